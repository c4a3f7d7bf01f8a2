package com.zk.acc.biz;

import com.zk.acc.entity.AccDevice;
import com.zk.common.biz.generic.IBaseBiz;

/**
 * Stand-in for the host platform: access controllers.
 */
public interface IAccDeviceBiz extends IBaseBiz<AccDevice> {

    /** The device with this serial number, or null. */
    AccDevice getDeviceBySn(String sn);
}
