package com.zk.base.dao;

import com.zk.base.entity.BaseArea;
import com.zk.common.dao.generic.BaseDao;

import org.springframework.stereotype.Repository;

/**
 * Stand-in for the host platform: the data access of areas.
 */
@Repository
public class BaseAreaDao extends BaseDao<BaseArea> {
}
