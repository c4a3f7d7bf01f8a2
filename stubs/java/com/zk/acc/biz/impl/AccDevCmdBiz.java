package com.zk.acc.biz.impl;

import com.zk.acc.biz.IAccDevCmdBiz;
import com.zk.acc.entity.AccDevice;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: the command queue of the access controllers. There are no
 * controllers to take the commands: an enabled device is taken to be online and its command is
 * logged.
 */
@Service
public class AccDevCmdBiz implements IAccDevCmdBiz {

    private static Logger logger = Logger.getLogger(AccDevCmdBiz.class);

    private final AtomicInteger cmdIds = new AtomicInteger();

    @Override
    public int open(String module, AccDevice device, short doorNo, short lockDelay) {
        if (!Boolean.TRUE.equals(device.getEnabled())) {
            return 0;
        }
        int cmdId = cmdIds.incrementAndGet();
        logger.info("command " + cmdId + " to " + device.getSn() + ": open door " + doorNo + " for " + lockDelay + "s");
        return cmdId;
    }
}
