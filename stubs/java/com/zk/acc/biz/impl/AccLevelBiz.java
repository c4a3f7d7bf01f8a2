package com.zk.acc.biz.impl;

import com.zk.acc.biz.IAccLevelBiz;
import com.zk.acc.dao.AccDaos.AccLevelDao;
import com.zk.acc.dao.AccDaos.AccPersonDao;
import com.zk.acc.entity.AccLevel;
import com.zk.acc.entity.AccPerson;
import com.zk.base.util.BaseStringUtil;
import com.zk.common.biz.generic.BaseBiz;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: access levels and their bindings to access persons.
 */
@Service
public class AccLevelBiz extends BaseBiz<AccLevel, AccLevelDao> implements IAccLevelBiz {

    @Autowired
    private AccPersonDao accPersonDao;

    @Override
    public AccLevel getLevelByName(String name) {
        return dao.findUniqueBy("name", name);
    }

    @Override
    public List<AccLevel> getLevelByPersonId(String personId) {
        return dao.find("select l from AccPerson p join p.accLevelSet l where p.id = ? order by l.id",
                Integer.valueOf(personId));
    }

    @Override
    public List<Integer> getLevelIdByPersonId(Integer personId) {
        return dao.find("select l.id from AccPerson p join p.accLevelSet l where p.id = ? order by l.id", personId);
    }

    @Override
    public List<Integer> getPersonIdsByLevelId(Integer levelId) {
        return dao.find("select p.id from AccPerson p join p.accLevelSet l where l.id = ? order by p.id", levelId);
    }

    /**
     * Ids that match no person or level are skipped without notice, and 0 comes back in every
     * case.
     */
    @Override
    public int addPersonLevel(String levelIds, String personIds) {
        for (Integer personId : BaseStringUtil.stringToList(personIds)) {
            AccPerson accPerson = accPersonDao.get(personId);
            for (Integer levelId : BaseStringUtil.stringToList(levelIds)) {
                AccLevel level = dao.get(levelId);
                if (accPerson != null && level != null) {
                    accPerson.getAccLevelSet().add(level);
                }
            }
        }
        return 0;
    }

    /**
     * As with adding, unknown person ids are skipped and the result is always 0.
     */
    @Override
    public int immeDelPersonLevel(String levelIds, String personIds) {
        List<Integer> levels = BaseStringUtil.stringToList(levelIds);
        for (Integer personId : BaseStringUtil.stringToList(personIds)) {
            AccPerson accPerson = accPersonDao.get(personId);
            if (accPerson != null) {
                accPerson.getAccLevelSet().removeIf(level -> levels.contains(level.getId()));
            }
        }
        return 0;
    }
}
