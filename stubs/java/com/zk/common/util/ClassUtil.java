package com.zk.common.util;

import java.io.File;

/**
 * Stand-in for the host platform: the web root folder (setting web.root), without a trailing
 * separator.
 */
public class ClassUtil {

    public static String getRootPath() {
        return new File(PropertiesUtil.getValue("web.root")).getAbsolutePath();
    }
}
