package com.zk.acc.util;

/**
 * Stand-in for the host platform: access constants.
 */
public class AccConstUtil {

    /** Verify mode of an event that no reader verified (e.g. a remote opening). */
    public static final int VERIFY_MODE_OTHERS = 200;
}
