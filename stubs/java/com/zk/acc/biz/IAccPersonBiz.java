package com.zk.acc.biz;

import com.zk.acc.entity.AccPerson;
import com.zk.common.biz.generic.IBaseBiz;

import java.util.List;

/**
 * Stand-in for the host platform: access persons (the access side of a person).
 */
public interface IAccPersonBiz extends IBaseBiz<AccPerson> {

    List<Integer> getAccLevelIdByAccPersonId(String accPersonId);
}
