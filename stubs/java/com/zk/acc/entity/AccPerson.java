package com.zk.acc.entity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

/**
 * Stand-in for the host platform: the access side of a person (same id as the person), with its
 * validity and its access levels.
 */
@Entity
@Table(name = "acc_person")
public class AccPerson {

    @Id
    private Integer id;

    private Boolean isSetValidTime = false;

    private Date startTime;

    private Date endTime;

    @ManyToMany
    @JoinTable(name = "acc_level_person")
    private Set<AccLevel> accLevelSet = new HashSet<AccLevel>();

    public AccPerson() {
    }

    public AccPerson(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsSetValidTime() {
        return isSetValidTime;
    }

    public void setIsSetValidTime(Boolean isSetValidTime) {
        this.isSetValidTime = isSetValidTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Set<AccLevel> getAccLevelSet() {
        return accLevelSet;
    }
}
