package com.zk.auth.util;

import java.util.Arrays;

import com.zk.common.util.PropertiesUtil;

/**
 * Stand-in for the host platform: whether a module is installed (setting system.modules).
 */
public class AuthOperateUtil {

    public static boolean isExistInSystemModule(String module) {
        return Arrays.asList(PropertiesUtil.getValue("system.modules").split(",")).contains(module);
    }
}
