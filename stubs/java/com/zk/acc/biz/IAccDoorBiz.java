package com.zk.acc.biz;

import com.zk.acc.entity.AccDoor;
import com.zk.common.biz.generic.IBaseBiz;

import java.util.List;

/**
 * Stand-in for the host platform: doors.
 */
public interface IAccDoorBiz extends IBaseBiz<AccDoor> {

    AccDoor getDoorByName(String name);

    /** The doors of the device with this serial number, or the door of this id; all doors when both are empty. */
    List<AccDoor> getDoorsLinkSnOrId(String sn, Integer doorId);
}
