package com.zk.pers.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.util.List;

/**
 * Stand-in for the host platform: the cards of persons.
 */
public interface IPersCardBiz extends IBaseBiz<PersCard> {

    List<PersCard> getCardListByPin(String pin);

    List<String> getsupplyCardNoByPin(String pin);

    boolean hasMainCardNo(String pin);

    /** Replaces the person's cards with this main card and these comma-separated supply cards. */
    void updatePersonCardInfo(PersPerson person, String mainCardNo, String supplyCardNos);
}
