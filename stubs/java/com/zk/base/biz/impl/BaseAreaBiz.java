package com.zk.base.biz.impl;

import com.zk.base.biz.IBaseAreaBiz;
import com.zk.base.dao.BaseAreaDao;
import com.zk.base.entity.BaseArea;
import com.zk.common.biz.generic.BaseBiz;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: areas.
 */
@Service
public class BaseAreaBiz extends BaseBiz<BaseArea, BaseAreaDao> implements IBaseAreaBiz {
}
