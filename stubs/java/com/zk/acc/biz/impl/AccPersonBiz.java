package com.zk.acc.biz.impl;

import com.zk.acc.biz.IAccPersonBiz;
import com.zk.acc.dao.AccDaos.AccPersonDao;
import com.zk.acc.entity.AccPerson;
import com.zk.common.biz.generic.BaseBiz;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: access persons.
 */
@Service
public class AccPersonBiz extends BaseBiz<AccPerson, AccPersonDao> implements IAccPersonBiz {

    @Override
    public List<Integer> getAccLevelIdByAccPersonId(String accPersonId) {
        return dao.find("select l.id from AccPerson p join p.accLevelSet l where p.id = ? order by l.id",
                Integer.valueOf(accPersonId));
    }
}
