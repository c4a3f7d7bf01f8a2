package com.zk.base.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Stand-in for the host platform: comma-separated lists.
 */
public class BaseStringUtil {

    public static List<String> strToList(String str) {
        List<String> list = new ArrayList<String>();
        for (String item : StringUtils.defaultString(str).split(",")) {
            if (StringUtils.isNotBlank(item)) {
                list.add(item.trim());
            }
        }
        return list;
    }

    public static List<Integer> stringToList(String str) {
        List<Integer> list = new ArrayList<Integer>();
        for (String item : strToList(str)) {
            list.add(Integer.valueOf(item));
        }
        return list;
    }

    public static String join(Collection<?> items, String separator) {
        return StringUtils.join(items, separator);
    }

    public static String getSqlParamFromList(Collection<?> items, String separator) {
        return join(items, separator);
    }

    /** The text without its last character (a trailing comma); "" for an empty buffer. */
    public static String rmSbLastChar(StringBuffer buffer) {
        return buffer.length() == 0 ? "" : buffer.substring(0, buffer.length() - 1);
    }
}
