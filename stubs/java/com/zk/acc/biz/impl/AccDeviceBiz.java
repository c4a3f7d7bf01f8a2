package com.zk.acc.biz.impl;

import com.zk.acc.biz.IAccDeviceBiz;
import com.zk.acc.dao.AccDaos.AccDeviceDao;
import com.zk.acc.entity.AccDevice;
import com.zk.common.biz.generic.BaseBiz;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: access controllers.
 */
@Service
public class AccDeviceBiz extends BaseBiz<AccDevice, AccDeviceDao> implements IAccDeviceBiz {

    @Override
    public AccDevice getDeviceBySn(String sn) {
        return dao.findUniqueBy("sn", sn);
    }
}
