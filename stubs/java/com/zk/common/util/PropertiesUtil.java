package com.zk.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the host platform: the host settings file (system.properties on the class path);
 * a -D system property of the same name overrides a setting.
 */
public class PropertiesUtil {

    private static final Properties FILE = new Properties();

    static {
        try (InputStream in = PropertiesUtil.class.getClassLoader().getResourceAsStream("system.properties")) {
            if (in != null) {
                FILE.load(new java.io.InputStreamReader(in, "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Properties getProperties() {
        Properties properties = new Properties();
        properties.putAll(FILE);
        for (String key : FILE.stringPropertyNames()) {
            String override = System.getProperty(key);
            if (override != null) {
                properties.setProperty(key, override);
            }
        }
        return properties;
    }

    public static String getValue(String key) {
        String override = System.getProperty(key);
        return override != null ? override : FILE.getProperty(key);
    }
}
