package com.zk.acc.biz.impl;

import com.zk.acc.biz.IAccTransactionBiz;
import com.zk.acc.dao.AccDaos.AccTransactionDao;
import com.zk.acc.entity.AccTransaction;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.dao.generic.support.Page;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: stored access events.
 */
@Service
public class AccTransactionBiz extends BaseBiz<AccTransaction, AccTransactionDao> implements IAccTransactionBiz {

    @Override
    public Page getAccTransactionsBySn(String sn, Integer pageNo, Integer pageSize) {
        return dao.pagedQuery(pageNo, pageSize, Restrictions.eq("devSn", sn));
    }

    @Override
    public Page getAccTransactionsByPin(String pin, Integer pageNo, Integer pageSize) {
        return dao.pagedQuery(pageNo, pageSize, Restrictions.eq("pin", pin));
    }
}
