package com.zk.common.util;

import org.apache.log4j.Logger;

/**
 * Stand-in for the host platform's progress display of long operations: each step is logged.
 */
public class ProcessUtil {

    private static Logger logger = Logger.getLogger(ProcessUtil.class);

    public void beginProcess(String message) {
        logger.info(PageUtil.i18n(message));
    }

    public void setProcess(ProcessBean bean) {
        logger.info(bean.total + "% " + PageUtil.i18n(bean.message));
    }

    public void finishProcess(String message) {
        logger.info(PageUtil.i18n(message));
    }

    public static class ProcessBean {

        private final int total;

        private final String message;

        public ProcessBean(ProcessUtil processUtil, int step, int total, String message) {
            this.total = total;
            this.message = message;
        }
    }
}
