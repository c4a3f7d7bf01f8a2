package com.zk.common.util;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * Stand-in for the host platform: a collection as a comma-separated string.
 */
public class ConverterUtil {

    public static String collConvertStr(Collection<?> coll) {
        return coll == null ? "" : StringUtils.join(coll, ",");
    }
}
