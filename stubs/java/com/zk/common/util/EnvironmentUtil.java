package com.zk.common.util;

/**
 * Stand-in for the host platform: the install language setting (install.language).
 */
public class EnvironmentUtil {

    public static String getInstallLanguage() {
        return PropertiesUtil.getValue("install.language");
    }
}
