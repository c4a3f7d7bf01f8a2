/*
 * Passes LED block lookups straight to the DAO: the blocks of one device chosen by an id list, and
 * the largest send-data id for one block, which DockingLedDevOpBiz uses to find a block's newest
 * content.
 */
package com.zk.docking.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.docking.biz.IDockingLedDeviceBlockBiz;
import com.zk.docking.dao.IDockingLedDeviceBlockDao;
import com.zk.docking.entity.DockingLedDeviceBlock;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DockingLedDeviceBlockBiz extends BaseBiz<DockingLedDeviceBlock, IDockingLedDeviceBlockDao> implements IDockingLedDeviceBlockBiz {

    @Override
    public List<DockingLedDeviceBlock> getBlockById(Integer devId, Integer[] blockIds) {
        return dao.getBlockById(devId, blockIds);
    }

    @Override
    public Integer getMaxSendDataIdById(Integer id) {
        return dao.getMaxSendDataIdById(id);
    }

}
