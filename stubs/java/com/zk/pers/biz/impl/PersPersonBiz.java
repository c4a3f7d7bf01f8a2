package com.zk.pers.biz.impl;

import com.zk.acc.biz.IAccLevelBiz;
import com.zk.acc.biz.IAccPersonBiz;
import com.zk.acc.entity.AccPerson;
import com.zk.base.util.BaseStringUtil;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.PropertiesUtil;
import com.zk.pers.bean.PersPersonBean;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.dao.PersDaos.PersPersonDao;
import com.zk.pers.entity.PersPerson;
import com.zk.pers.util.PersPersonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: persons, saved with their cards, their access person (same id)
 * and its level bindings.
 */
@Service
public class PersPersonBiz extends BaseBiz<PersPerson, PersPersonDao> implements IPersPersonBiz {

    @Autowired
    private IPersCardBiz persCardBiz;

    @Autowired
    private IAccPersonBiz accPersonBiz;

    @Autowired
    private IAccLevelBiz accLevelBiz;

    @Override
    public PersPerson getPersonByPin(String pin) {
        return dao.findUniqueBy("pin", pin);
    }

    @Override
    public void editPerson(PersPersonBean personBean) {
        try {
            PersPerson person = getPersonByPin(personBean.getPin());
            if (person == null) {
                person = new PersPerson();
                person.setPin(personBean.getPin());
            }
            person.setName(personBean.getName());
            if (StringUtils.isNotBlank(personBean.getPersonPwd())) {
                person.setPersonPwd(personBean.getPersonPwd());
            }
            if (StringUtils.isNotBlank(personBean.getBirthdayStr())) {
                person.setBirthday(new SimpleDateFormat("yyyy-MM-dd").parse(personBean.getBirthdayStr()));
            }
            // a form without a new photo leaves the stored one
            String photoPath = personBean.getPersonPhotoPath();
            if (StringUtils.isNotBlank(photoPath) && !"null".equals(photoPath)) {
                person.setPhotoPath(photoPath);
            }
            if (person.getId() == null) {
                dao.save(person);
            }
            persCardBiz.updatePersonCardInfo(person, personBean.getCardNo(), personBean.getSupplyCards());

            AccPerson accPerson = accPersonBiz.get(person.getId());
            if (accPerson == null) {
                accPerson = new AccPerson(person.getId());
            }
            if (Boolean.TRUE.equals(personBean.getParamMap().get("accPerson#isSetValidTime"))) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                accPerson.setIsSetValidTime(true);
                accPerson.setStartTime(format.parse(personBean.getAccStartTime()));
                accPerson.setEndTime(format.parse(personBean.getAccEndTime()));
            }
            accPersonBiz.merge(accPerson);
            String personId = person.getId().toString();
            accLevelBiz.immeDelPersonLevel(personBean.getAccDelAccLevelIds(), personId);
            accLevelBiz.addPersonLevel(personBean.getAccAddAccLevelIds(), personId);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void delRealByPin(List<String> pins) {
        for (String pin : pins) {
            PersPerson person = getPersonByPin(pin);
            if (person != null) {
                persCardBiz.updatePersonCardInfo(person, null, null);
                AccPerson accPerson = accPersonBiz.get(person.getId());
                if (accPerson != null) {
                    accPersonBiz.delete(accPerson);
                }
                dao.delete(person);
                PersPersonUtil.delHeadportrait(person.getPhotoPath());
            }
        }
    }

    @Override
    public Integer getCountByPersonIdAndPwd(String personId, String personPwd) {
        return dao.countByHql("select count(p) from PersPerson p where p.personPwd = ? and p.id <> ?", personPwd,
                Integer.valueOf(personId));
    }

    @Override
    public Integer getCountByPersonPwd(String personPwd) {
        return dao.countByHql("select count(p) from PersPerson p where p.personPwd = ?", personPwd);
    }

    @Override
    public List<String> getForcePwdList() {
        return BaseStringUtil.strToList(PropertiesUtil.getValue("pers.forcePwds"));
    }
}
