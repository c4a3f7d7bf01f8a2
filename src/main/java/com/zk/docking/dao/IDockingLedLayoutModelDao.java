package com.zk.docking.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.docking.entity.DockingLedLayoutModel;

/**
 * @Description: 点屏型号数据层接口类
 */
public interface IDockingLedLayoutModelDao extends IBaseDao<DockingLedLayoutModel> {

    /**
     * 获取点屏型号编码的最大值
     *
     * @return
     */
    public Integer getMaxModelCode();

    /**
     * 根据名称获取点屏型号的数量
     *
     * @param name
     * @return
     */
    public Integer countByName(String name);

}
