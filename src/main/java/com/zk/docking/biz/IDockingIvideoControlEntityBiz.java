package com.zk.docking.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.docking.entity.DockingIvideoControlEntity;

/**
 * 视频联动业务接口
 */
public interface IDockingIvideoControlEntityBiz extends IBaseBiz<DockingIvideoControlEntity> {

}
