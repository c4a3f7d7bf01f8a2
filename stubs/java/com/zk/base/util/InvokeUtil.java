package com.zk.base.util;

import com.zk.common.exception.ZKBusinessException;
import com.zk.common.util.ApplicationContextUtil;

import org.apache.log4j.Logger;

/**
 * Stand-in for the host platform: calls a method of another module's named Spring bean by
 * reflection; a failure is thrown when throwException is set, logged otherwise.
 */
public class InvokeUtil {

    private static Logger logger = Logger.getLogger(InvokeUtil.class);

    public static Object invokeObjMethod(String beanName, String methodName, Class<?>[] types, Object[] args,
            boolean throwException) {
        try {
            Object bean = ApplicationContextUtil.getContext().getBean(beanName);
            return bean.getClass().getMethod(methodName, types).invoke(bean, args);
        } catch (Exception e) {
            if (throwException) {
                throw new ZKBusinessException(e.getMessage());
            }
            logger.error("invoke " + beanName + "." + methodName + " failed", e);
            return null;
        }
    }
}
