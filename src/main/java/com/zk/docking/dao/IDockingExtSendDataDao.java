package com.zk.docking.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.docking.entity.DockingExtSendData;

/**
 * @Description: LED发送数据数据层接口类
 */
public interface IDockingExtSendDataDao extends IBaseDao<DockingExtSendData> {

}
