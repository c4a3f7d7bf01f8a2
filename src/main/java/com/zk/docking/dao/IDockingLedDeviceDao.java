package com.zk.docking.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.docking.entity.DockingLedDevice;

/**
 * @Description: LED显示屏数据层接口类
 */
public interface IDockingLedDeviceDao extends IBaseDao<DockingLedDevice> {

}
