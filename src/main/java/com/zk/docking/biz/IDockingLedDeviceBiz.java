package com.zk.docking.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.docking.entity.DockingExtSendData;
import com.zk.docking.entity.DockingLedDevice;
import com.zk.docking.entity.DockingLedDeviceBlock;

import java.util.List;

/**
 * LED显示屏业务接口
 */
public interface IDockingLedDeviceBiz extends IBaseBiz<DockingLedDevice> {

    /**
     * 是否超过授权的屏数
     * @return true when saving this new screen would go past the licensed screen count
     */
    public boolean ckeckLicense(DockingLedDevice dev);

    /**
     * The implementation only hands these calls on to IDockingLedDevOpBiz.
     */
    public boolean checkController(DockingLedDevice dev) throws Exception;

    /**
     * dev holds the new network settings, oldDev the address the controller has now.
     */
    public boolean setIpToDev(DockingLedDevice dev, DockingLedDevice oldDev) throws Exception;

    public boolean restartDev(DockingLedDevice dev) throws Exception;

    public boolean syncDataToDev(DockingLedDevice dev) throws Exception;

    public boolean layoutTest(DockingLedDevice dev) throws Exception;

    /**
     * 删除屏幕的分区: the screen's blocks that are not named in blockIds
     * @param blockIds 以逗号分隔的分区ID of the blocks that stay
     */
    public void delBlockByIds(Integer devId, String blockIds);

    /** Saves a new block or updates a stored one. */
    public void updateDeviceBlock(DockingLedDeviceBlock block);

    /** Splits an enabled screen whose controller answers, and sends all its contents. */
    public void reSplitScreen(DockingLedDevice dev);

    /**
     * @param devIds 以逗号分隔的设备ID
     * @return the send data bound to blocks of these screens
     */
    public List<DockingExtSendData> getByDeviceIds(String devIds);
}
