package com.zk.att.biz;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform's attendance module: records (logs) the punches handed to it.
 */
@Service("attTransactionBiz")
public class AttTransactionBiz {

    private static Logger logger = Logger.getLogger(AttTransactionBiz.class);

    public void addAttTransaction(String pin, String time) {
        logger.info("attendance punch of " + pin + " at " + time);
    }
}
