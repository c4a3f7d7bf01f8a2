package com.zk.bll.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Stand-in for the host platform: "4,5," as {4, 5}; blank items are skipped.
 */
public class BllCommonUtil {

    public static Integer[] strToIntegerArray(String str) {
        List<Integer> values = new ArrayList<Integer>();
        for (String item : StringUtils.defaultString(str).split(",")) {
            if (StringUtils.isNotBlank(item)) {
                values.add(Integer.valueOf(item.trim()));
            }
        }
        return values.toArray(new Integer[0]);
    }
}
