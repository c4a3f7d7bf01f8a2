package com.zk.pers.biz.impl;

import com.zk.base.util.BaseStringUtil;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.PropertiesUtil;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.dao.PersDaos.PersCardDao;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.math.BigInteger;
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
        if (StringUtils.isNotBlank(mainCardNo)) {
            dao.save(new PersCard(person, normalize(mainCardNo.trim()), PersCard.MAIN_CARD));
        }
        for (String cardNo : BaseStringUtil.strToList(supplyCardNos)) {
            dao.save(new PersCard(person, normalize(cardNo), PersCard.SUPPLY_CARD));
        }
    }

    /** Card numbers are kept without leading zeros, in hexadecimal when pers.cardHex is 1. */
    private static String normalize(String cardNo) {
        int radix = "1".equals(PropertiesUtil.getValue("pers.cardHex")) ? 16 : 10;
        return new BigInteger(cardNo, radix).toString(radix);
    }
}
