package com.zk.docking.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.docking.dao.IDockingExtSendDataDao;
import com.zk.docking.entity.DockingExtSendData;

import org.springframework.stereotype.Repository;

/**
 * @Description: LED发送数据数据层接口实现类
 */
@Repository
public class DockingExtSendDataDao extends BaseDao<DockingExtSendData> implements IDockingExtSendDataDao {

}
