package com.zk.docking.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.docking.entity.DockingIvideoControlEntity;

/**
 * @Description: 视频联动数据层接口类
 */
public interface IDockingIvideoControlEntityDao extends IBaseDao<DockingIvideoControlEntity> {

}
