package com.zk.docking.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.docking.dao.IDockingIvideoControlEntityDao;
import com.zk.docking.entity.DockingIvideoControlEntity;

import org.springframework.stereotype.Repository;

/**
 * @Description: 视频联动数据层接口实现类
 */
@Repository
public class DockingIvideoControlEntityDao extends BaseDao<DockingIvideoControlEntity> implements
        IDockingIvideoControlEntityDao {

}
