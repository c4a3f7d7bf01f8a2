package com.zk.docking.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.docking.dao.IDockingLedDeviceDao;
import com.zk.docking.entity.DockingLedDevice;

import org.springframework.stereotype.Repository;

/**
 * @Description: LED显示屏数据层接口实现类
 */
@Repository
public class DockingLedDeviceDao extends BaseDao<DockingLedDevice> implements IDockingLedDeviceDao {

}
