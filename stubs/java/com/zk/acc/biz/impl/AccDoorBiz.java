package com.zk.acc.biz.impl;

import com.zk.acc.biz.IAccDoorBiz;
import com.zk.acc.dao.AccDaos.AccDoorDao;
import com.zk.acc.entity.AccDoor;
import com.zk.common.biz.generic.BaseBiz;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: doors.
 */
@Service
public class AccDoorBiz extends BaseBiz<AccDoor, AccDoorDao> implements IAccDoorBiz {

    @Override
    public AccDoor getDoorByName(String name) {
        return dao.findUniqueBy("name", name);
    }

    @Override
    public List<AccDoor> getDoorsLinkSnOrId(String sn, Integer doorId) {
        // A non-blank serial number wins, and doorId is then ignored. With neither given, every
        // door comes back ordered by id.
        if (StringUtils.isNotBlank(sn)) {
            return dao.findBy("device.sn", sn);
        }
        return doorId != null ? dao.findBy("id", doorId) : dao.getAll("id", true);
    }
}
