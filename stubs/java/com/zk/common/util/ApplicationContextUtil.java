package com.zk.common.util;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationContext;

/**
 * Stand-in for the host platform: the Spring context and the ServletContext, set by the launcher.
 */
public class ApplicationContextUtil {

    private static ApplicationContext context;

    private static ServletContext application;

    public static ApplicationContext getContext() {
        return context;
    }

    public static void setContext(ApplicationContext context) {
        ApplicationContextUtil.context = context;
    }

    public static ServletContext getApplication() {
        return application;
    }

    public static void setApplication(ServletContext application) {
        ApplicationContextUtil.application = application;
    }
}
