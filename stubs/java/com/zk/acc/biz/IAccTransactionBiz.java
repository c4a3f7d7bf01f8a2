package com.zk.acc.biz;

import com.zk.acc.entity.AccTransaction;
import com.zk.common.biz.generic.IBaseBiz;
import com.zk.common.dao.generic.support.Page;

/**
 * Stand-in for the host platform: stored access events.
 */
public interface IAccTransactionBiz extends IBaseBiz<AccTransaction> {

    Page getAccTransactionsBySn(String sn, Integer pageNo, Integer pageSize);

    Page getAccTransactionsByPin(String pin, Integer pageNo, Integer pageSize);
}
