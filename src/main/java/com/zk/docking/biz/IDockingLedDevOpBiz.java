package com.zk.docking.biz;

import com.zk.docking.entity.DockingLedDevice;

import org.codehaus.jettison.json.JSONObject;

/**
 * LED控制器操作业务接口: talks to a screen's controller through the LED SDK.
 */
public interface IDockingLedDevOpBiz {

    /** Whether the screen's controller answers. */
    public boolean checkController(DockingLedDevice dev) throws Exception;

    /** Writes the network settings of dev to the controller now at oldDev's address, then restarts it. */
    public boolean setIpToDev(DockingLedDevice dev, DockingLedDevice oldDev) throws Exception;

    /**
     * Restarts the screen's controller.
     */
    public boolean restartDev(DockingLedDevice dev) throws Exception;

    /** Sets the clock, splits the screen and sends all its contents. */
    public boolean syncDataToDev(DockingLedDevice dev) throws Exception;

    /** Splits the screen and sends all its contents. */
    public boolean layoutTest(DockingLedDevice dev) throws Exception;

    /** Splits the screen into the windows of its blocks. */
    public JSONObject splitScreen(DockingLedDevice dev) throws Exception;

    /**
     * Sends the content kept for every block of the screen.
     */
    public JSONObject sendAllData(DockingLedDevice dev) throws Exception;

    /** Sends the content kept for one block. */
    public JSONObject sendData(DockingLedDevice dev, String blockKey) throws Exception;
}
