package com.zk.base.util;

/**
 * Stand-in for the host platform: the "ret" value of a successful answer.
 */
public class BaseConstUtil {

    public static final String SUCCESS = "ok";
}
