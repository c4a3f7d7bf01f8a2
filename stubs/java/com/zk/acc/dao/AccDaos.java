package com.zk.acc.dao;

import com.zk.acc.entity.AccDevice;
import com.zk.acc.entity.AccDoor;
import com.zk.acc.entity.AccLevel;
import com.zk.acc.entity.AccPerson;
import com.zk.acc.entity.AccReader;
import com.zk.acc.entity.AccTransaction;
import com.zk.acc.entity.AccZone;
import com.zk.common.dao.generic.BaseDao;

import org.springframework.stereotype.Repository;

/**
 * Stand-in for the host platform: the data access of the access control entities.
 */
public class AccDaos {

    @Repository
    public static class AccDeviceDao extends BaseDao<AccDevice> {
    }

    @Repository
    public static class AccDoorDao extends BaseDao<AccDoor> {
    }

    @Repository
    public static class AccLevelDao extends BaseDao<AccLevel> {
    }

    @Repository
    public static class AccPersonDao extends BaseDao<AccPerson> {
    }

    @Repository
    public static class AccReaderDao extends BaseDao<AccReader> {
    }

    @Repository
    public static class AccTransactionDao extends BaseDao<AccTransaction> {
    }

    @Repository
    public static class AccZoneDao extends BaseDao<AccZone> {
    }
}
