/*
 * Runs Hibernate Criteria queries over device blocks. One selects a device's blocks outside a
 * given id set, which synchronisation uses to find blocks dropped from a layout. The other finds
 * the highest id among a block's linked send-data records.
 */
package com.zk.docking.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.docking.dao.IDockingLedDeviceBlockDao;
import com.zk.docking.entity.DockingLedDeviceBlock;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * @Description: 点屏自定义区域数据层接口实现类
 */
@Repository
public class DockingLedDeviceBlockDao extends BaseDao<DockingLedDeviceBlock> implements IDockingLedDeviceBlockDao {

    @Override
    public List<DockingLedDeviceBlock> getBlockById(Integer devId, Integer[] blockIds) {
        // Selects blocks of device devId whose id is absent from blockIds. For a device holding
        // blocks 5 to 8, passing ids 5 and 8 yields 6 and 7.
        Criteria criteria = createCriteria().add(
                Restrictions.and(Restrictions.eq("ledDevice.id", devId),
                        Restrictions.not(Restrictions.in("id", blockIds))));
        return criteria.list();
    }

    @Override
    public Integer getMaxSendDataIdById(Integer id) {
        // Joins dockingExtSendDataSet as d and takes max(d.id). SQL MAX gives null when the block
        // has no such records.
        return (Integer) createCriteria().add(Restrictions.eq("id", id))
                .createCriteria("dockingExtSendDataSet", "d").setProjection(Projections.max("d.id")).uniqueResult();
    }
}
