/*
 * Runs Hibernate Criteria queries on layout models: one gets the highest code, which is used to
 * assign the next one, and the other counts how many models carry a given name.
 */
package com.zk.docking.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.docking.dao.IDockingLedLayoutModelDao;
import com.zk.docking.entity.DockingLedLayoutModel;

import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * @Description: 点屏型号数据层接口实现类
 */
@Repository
public class DockingLedLayoutModelDao extends BaseDao<DockingLedLayoutModel> implements IDockingLedLayoutModelDao {

    @Override
    public Integer getMaxModelCode() {
        // SQL MAX returns null on an empty table, which edit turns into code 1.
        return (Integer) createCriteria().setProjection(Projections.max("code")).uniqueResult();
    }

    @Override
    public Integer countByName(String name) {
        Object result = createCriteria().add(Restrictions.eq("name", name)).setProjection(Projections.rowCount())
                .uniqueResult();
        // rowCount yields a Long; a null result counts as 0 before narrowing to int.
        long nameCount = result == null ? 0 : (Long) result;
        return (int) nameCount;
    }

}
