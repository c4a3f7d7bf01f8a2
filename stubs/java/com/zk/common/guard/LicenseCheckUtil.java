package com.zk.common.guard;

import com.zk.common.guard.license.bean.ModuleBean;

/**
 * Stand-in for the host platform's licence: it always refuses. No device is licensed and no module
 * licence exists.
 */
public class LicenseCheckUtil {

    public enum LicenseModule {
        LED, ATT, ARTECO, C2P
    }

    public static int getDeviceCount(LicenseModule module) {
        return 0;
    }

    public static ModuleBean getModuleInfo(LicenseModule module) {
        return null;
    }
}
