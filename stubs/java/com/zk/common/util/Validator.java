package com.zk.common.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;

/**
 * Stand-in for the host platform: null checks where a blank string, an empty collection, map or
 * array and a JSONObject with no keys count as null.
 */
public class Validator {

    public static boolean isNull(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof String) {
            return ((String) value).trim().isEmpty();
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length() == 0;
        }
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }

    public static boolean isNotNull(Object value) {
        return !isNull(value);
    }
}
