package com.zk.acc.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stand-in for the host platform: an access zone; access events record who enters (readerState 0) and leaves it.
 */
@Entity
@Table(name = "acc_zone")
public class AccZone {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String name;

    public String getName() {
        return name;
    }
}
