package com.zk.docking.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.docking.entity.DockingLedDeviceBlock;

import java.util.List;

/**
 * Block lookups on led devices and their send data sets.
 */
public interface IDockingLedDeviceBlockDao extends IBaseDao<DockingLedDeviceBlock> {

    /**
     * @Description 根据led设备id 和 blockId数组 获之除blockId数组blockId外led设备其他的自定义区域列表
     * @param devId
     * @param blockIds
     * @return
     */
    public List<DockingLedDeviceBlock> getBlockById(Integer devId, Integer[] blockIds);

    /**
     * Returns null when the entity has no send data rows.
     */
    public Integer getMaxSendDataIdById(Integer id);
}
