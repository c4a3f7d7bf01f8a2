package com.zk.acc.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Stand-in for the host platform: a reader of a door; readerState 0 reads in, 1 out.
 */
@Entity
@Table(name = "acc_reader")
public class AccReader {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String name;

    private Short readerState;

    @ManyToOne
    private AccDoor accDoor;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Short getReaderState() {
        return readerState;
    }

    public AccDoor getAccDoor() {
        return accDoor;
    }
}
