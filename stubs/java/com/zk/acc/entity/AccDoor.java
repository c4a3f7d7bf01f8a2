package com.zk.acc.entity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Stand-in for the host platform: a door of an access controller, with its readers.
 */
@Entity
@Table(name = "acc_door")
public class AccDoor {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String name;

    private Short doorNo;

    private Boolean enabled;

    private Short lockDelay;

    @ManyToOne
    private AccDevice device;

    @OneToMany(mappedBy = "accDoor")
    private List<AccReader> accReaderList = new ArrayList<AccReader>();

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Short getDoorNo() {
        return doorNo;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Short getLockDelay() {
        return lockDelay;
    }

    public AccDevice getDevice() {
        return device;
    }

    public List<AccReader> getAccReaderList() {
        return accReaderList;
    }
}
