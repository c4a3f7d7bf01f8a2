package com.zk.common.util;

import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for the host platform: copies the properties of the same name, handing on to
 * commons-beanutils.
 */
public class BeanUtils {

    public static void copyProperties(Object dest, Object orig) throws IllegalAccessException,
            InvocationTargetException {
        org.apache.commons.beanutils.BeanUtils.copyProperties(dest, orig);
    }
}
