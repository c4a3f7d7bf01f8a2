/*
 * Entity for one content item sent to LED screen blocks. It links the item to the blocks that show
 * it and, for per-department counts, to the departments counted. The zone is held by its id, while
 * departments and blocks are held as entity sets. The sets start empty, so their getters return
 * null only after a setter has put null in.
 */
package com.zk.docking.entity;

import com.zk.pers.entity.PersDepartment;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Content sent to LED screen blocks. dataType 1: a text; 2: the count of persons inside the zone
 * zoneId (extSendContent 1: in all, 2: per department of deptSet); 3: person information, whose fields
 * extSendContent holds as decimal digits.
 */
public class DockingExtSendData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    private Short dataType;

    private String text;

    private Integer zoneId;

    /**
     * Its meaning depends on dataType: a count mode for type 2 and a field selection for type 3.
     * DockingExtSendDataBiz only compares it with 2.
     */
    private Integer extSendContent;

    /**
     * Read only for per-department counts; sendStatisticsToLed sorts it by id and counts the
     * zone's persons for each member.
     */
    private Set<PersDepartment> deptSet = new HashSet<PersDepartment>();

    /**
     * The blocks that show this item. getLedBlock builds the IP, screen and id lists from it, and
     * every block's screen must be set for that to work.
     */
    private Set<DockingLedDeviceBlock> dockingLedDeviceBlockSet = new HashSet<DockingLedDeviceBlock>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Short getDataType() {
        return dataType;
    }

    public void setDataType(Short dataType) {
        this.dataType = dataType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public Integer getExtSendContent() {
        return extSendContent;
    }

    public void setExtSendContent(Integer extSendContent) {
        this.extSendContent = extSendContent;
    }

    public Set<PersDepartment> getDeptSet() {
        return deptSet;
    }

    public void setDeptSet(Set<PersDepartment> deptSet) {
        this.deptSet = deptSet;
    }

    public Set<DockingLedDeviceBlock> getDockingLedDeviceBlockSet() {
        return dockingLedDeviceBlockSet;
    }

    public void setDockingLedDeviceBlockSet(Set<DockingLedDeviceBlock> dockingLedDeviceBlockSet) {
        this.dockingLedDeviceBlockSet = dockingLedDeviceBlockSet;
    }
}
