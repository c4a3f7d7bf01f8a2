package com.zk.acc.biz.impl;

import com.zk.acc.biz.IAccReaderBiz;
import com.zk.acc.dao.AccDaos.AccReaderDao;
import com.zk.acc.entity.AccReader;
import com.zk.common.biz.generic.BaseBiz;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: readers.
 */
@Service
public class AccReaderBiz extends BaseBiz<AccReader, AccReaderDao> implements IAccReaderBiz {
}
