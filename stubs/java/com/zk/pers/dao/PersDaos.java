package com.zk.pers.dao;

import com.zk.common.dao.generic.BaseDao;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersDepartment;
import com.zk.pers.entity.PersPerson;

import org.springframework.stereotype.Repository;

/**
 * Stand-in for the host platform: the data access of the personnel entities.
 */
public class PersDaos {

    @Repository
    public static class PersPersonDao extends BaseDao<PersPerson> {
    }

    @Repository
    public static class PersCardDao extends BaseDao<PersCard> {
    }

    @Repository
    public static class PersDepartmentDao extends BaseDao<PersDepartment> {
    }
}
