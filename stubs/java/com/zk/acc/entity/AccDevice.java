package com.zk.acc.entity;

import com.zk.base.entity.BaseArea;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Stand-in for the host platform: an access controller, known by serial number.
 */
@Entity
@Table(name = "acc_device")
public class AccDevice {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String sn;

    private String alias;

    private Boolean enabled;

    @ManyToOne
    private BaseArea area;

    public Integer getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getAlias() {
        return alias;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public BaseArea getArea() {
        return area;
    }
}
