package com.zk.pers.biz.impl;

import com.zk.base.util.BaseStringUtil;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.dao.PersDaos.PersCardDao;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: the cards of persons.
 */
@Service
public class PersCardBiz extends BaseBiz<PersCard, PersCardDao> implements IPersCardBiz {

    @Override
    public List<PersCard> getCardListByPin(String pin) {
        return dao.findBy("person.pin", pin);
    }

    @Override
    public List<String> getsupplyCardNoByPin(String pin) {
        return new ArrayList<String>(dao.<String>find(
                "select c.cardNo from PersCard c where c.person.pin = ? and c.cardType = ? order by c.id", pin,
                PersCard.SUPPLY_CARD));
    }

    @Override
    public boolean hasMainCardNo(String pin) {
        return dao.countByHql("select count(c) from PersCard c where c.person.pin = ? and c.cardType = ?", pin,
                PersCard.MAIN_CARD) > 0;
    }

    @Override
    public void updatePersonCardInfo(PersPerson person, String mainCardNo, String supplyCardNos) {
        dao.delete(dao.findBy("person.id", person.getId()));
        person.getPersCardList().clear();
        if (StringUtils.isNotBlank(mainCardNo)) {
            person.getPersCardList().add(new PersCard(person, mainCardNo.trim(), PersCard.MAIN_CARD));
        }
        for (String cardNo : BaseStringUtil.strToList(supplyCardNos)) {
            person.getPersCardList().add(new PersCard(person, cardNo, PersCard.SUPPLY_CARD));
        }
        for (PersCard card : person.getPersCardList()) {
            dao.save(card);
        }
    }
}
