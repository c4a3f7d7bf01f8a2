package com.zk.docking.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.docking.biz.IDockingIvideoControlEntityBiz;
import com.zk.docking.dao.IDockingIvideoControlEntityDao;
import com.zk.docking.entity.DockingIvideoControlEntity;

import org.springframework.stereotype.Service;

/**
 * @Description: 视频联动业务实现类
 */
@Service
public class DockingIvideoControlEntityBiz extends BaseBiz<DockingIvideoControlEntity, IDockingIvideoControlEntityDao>
        implements IDockingIvideoControlEntityBiz {

}
