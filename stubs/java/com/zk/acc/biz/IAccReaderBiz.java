package com.zk.acc.biz;

import com.zk.acc.entity.AccReader;
import com.zk.common.biz.generic.IBaseBiz;

/**
 * Stand-in for the host platform: readers.
 */
public interface IAccReaderBiz extends IBaseBiz<AccReader> {
}
