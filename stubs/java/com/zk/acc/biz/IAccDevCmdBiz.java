package com.zk.acc.biz;

import com.zk.acc.entity.AccDevice;

/**
 * Stand-in for the host platform: commands to access controllers.
 */
public interface IAccDevCmdBiz {

    /** Queues an open-door command: its id (&gt;0), or 0 when the device is offline. */
    int open(String module, AccDevice device, short doorNo, short lockDelay);
}
