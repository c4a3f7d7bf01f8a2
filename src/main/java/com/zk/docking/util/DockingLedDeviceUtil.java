package com.zk.docking.util;

import com.zk.bll.util.BllCommonUtil;

/**
 * Helpers of the LED screens.
 */
public class DockingLedDeviceUtil {

    /**
     * "1,2," as {1, 2}; blank items are skipped.
     */
    public static Integer[] strToIntegerArray(String str) {
        // Delegates so that this and the shared helper split lists the same way.
        return BllCommonUtil.strToIntegerArray(str);
    }
}
