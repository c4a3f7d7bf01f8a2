package com.zk.acc.biz;

import com.zk.acc.entity.AccLevel;
import com.zk.common.biz.generic.IBaseBiz;

import java.util.List;

/**
 * Stand-in for the host platform: access levels.
 */
public interface IAccLevelBiz extends IBaseBiz<AccLevel> {

    AccLevel getLevelByName(String name);

    List<AccLevel> getLevelByPersonId(String personId);

    List<Integer> getLevelIdByPersonId(Integer personId);

    List<Integer> getPersonIdsByLevelId(Integer levelId);

    /** Binds each level to each access person (comma-separated ids); 0 when done. */
    int addPersonLevel(String levelIds, String personIds);

    /** Unbinds each level from each access person (comma-separated ids); 0 when done. */
    int immeDelPersonLevel(String levelIds, String personIds);
}
