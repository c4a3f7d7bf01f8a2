/*
 * Manages LED screens: the license limit on how many may be stored, their blocks, and the send
 * data bound to them. Controller commands are passed straight to the device operations bean.
 * reSplitScreen adds the enabled and answering checks before it splits the screen and resends all
 * contents.
 */
package com.zk.docking.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.guard.LicenseCheckUtil;
import com.zk.docking.biz.IDockingExtSendDataBiz;
import com.zk.docking.biz.IDockingLedDevOpBiz;
import com.zk.docking.biz.IDockingLedDeviceBiz;
import com.zk.docking.biz.IDockingLedDeviceBlockBiz;
import com.zk.docking.dao.IDockingLedDeviceDao;
import com.zk.docking.entity.DockingExtSendData;
import com.zk.docking.entity.DockingLedDevice;
import com.zk.docking.entity.DockingLedDeviceBlock;
import com.zk.docking.util.DockingLedDeviceUtil;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: LED显示屏业务实现类
 */
@Service
public class DockingLedDeviceBiz extends BaseBiz<DockingLedDevice, IDockingLedDeviceDao> implements IDockingLedDeviceBiz {

    private static Logger logger = Logger.getLogger(DockingLedDeviceBiz.class);

    @Autowired
    private IDockingLedDevOpBiz dockingLedDevOpBiz;

    @Autowired
    private IDockingLedDeviceBlockBiz dockingLedDeviceBlockBiz;

    @Autowired
    private IDockingExtSendDataBiz dockingExtSendDataBiz;

    /**
     * With 5 screens licensed and 5 stored, a new screen gives true, while any stored screen gives
     * false. Because of the short-circuit, the count query runs only for a new screen.
     */
    @Override
    public boolean ckeckLicense(DockingLedDevice dev) {
        // Only a new screen adds to the count; a stored one is already counted.
        return dev.getId() == null && dao.countByHql("select count(id) from DockingLedDevice") >= LicenseCheckUtil
                .getDeviceCount(LicenseCheckUtil.LicenseModule.LED);
    }

    @Override
    public boolean checkController(DockingLedDevice dev) throws Exception {
        return dockingLedDevOpBiz.checkController(dev);
    }

    @Override
    public boolean setIpToDev(DockingLedDevice dev, DockingLedDevice oldDev) throws Exception {
        return dockingLedDevOpBiz.setIpToDev(dev, oldDev);
    }

    @Override
    public boolean restartDev(DockingLedDevice dev) throws Exception {
        return dockingLedDevOpBiz.restartDev(dev);
    }

    @Override
    public boolean syncDataToDev(DockingLedDevice dev) throws Exception {
        return dockingLedDevOpBiz.syncDataToDev(dev);
    }

    @Override
    public boolean layoutTest(DockingLedDevice dev) throws Exception {
        return dockingLedDevOpBiz.layoutTest(dev);
    }

    /**
     * DockingLedDeviceUtil turns blockIds into an Integer array. getBlockById then picks, for that
     * screen and array, the blocks that are deleted.
     */
    @Override
    public void delBlockByIds(Integer devId, String blockIds) {
        dockingLedDeviceBlockBiz.delete(dockingLedDeviceBlockBiz.getBlockById(devId,
                DockingLedDeviceUtil.strToIntegerArray(blockIds)));
    }

    /**
     * A null id marks a new block, which is saved; a block with an id is merged.
     */
    @Override
    public void updateDeviceBlock(DockingLedDeviceBlock block) {
        if (block.getId() == null) {
            dockingLedDeviceBlockBiz.save(block);
        } else {
            dockingLedDeviceBlockBiz.merge(block);
        }
    }

    /**
     * The split must come before the send, because contents go to the windows the split makes. A
     * null enabled flag counts as off. A disabled or silent screen is only logged and is not
     * reported to the caller. Errors are logged and rethrown unchecked.
     */
    @Override
    public void reSplitScreen(DockingLedDevice dev) {
        try {
            if (Boolean.TRUE.equals(dev.getEnabled()) && dockingLedDevOpBiz.checkController(dev)) {
                dockingLedDevOpBiz.splitScreen(dev);
                dockingLedDevOpBiz.sendAllData(dev);
            } else {
                logger.info("screen " + dev.getName() + " is disabled or does not answer: not split");
            }
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * The ids go in as one list parameter of the in clause. distinct stops a row that is bound to
     * several blocks of these screens from coming back more than once; for example, with devIds
     * "1,3", a row on blocks of both screens appears once.
     */
    @Override
    public List<DockingExtSendData> getByDeviceIds(String devIds) {
        return dockingExtSendDataBiz.find("select distinct d from DockingExtSendData d join d.dockingLedDeviceBlockSet b"
                + " where b.ledDevice.id in (?)", Arrays.asList(DockingLedDeviceUtil.strToIntegerArray(devIds)));
    }
}
