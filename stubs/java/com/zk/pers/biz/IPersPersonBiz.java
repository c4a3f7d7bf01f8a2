package com.zk.pers.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.bean.PersPersonBean;
import com.zk.pers.entity.PersPerson;

import java.util.List;

/**
 * Stand-in for the host platform: persons.
 */
public interface IPersPersonBiz extends IBaseBiz<PersPerson> {

    PersPerson getPersonByPin(String pin);

    /** Creates or updates the person of the bean's pin, with its cards, access person and levels. */
    void editPerson(PersPersonBean personBean);

    /** Deletes the persons with all they hold: cards, access person, level bindings, photo. */
    void delRealByPin(List<String> pins);

    /** Persons other than this one that have the password. */
    Integer getCountByPersonIdAndPwd(String personId, String personPwd);

    Integer getCountByPersonPwd(String personPwd);

    /** The duress passwords (setting pers.forcePwds), which no person may take. */
    List<String> getForcePwdList();
}
