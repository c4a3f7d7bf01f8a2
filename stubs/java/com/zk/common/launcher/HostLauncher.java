package com.zk.common.launcher;

import com.zk.common.guard.LicenseCheckUtil;
import com.zk.common.guard.auth.IModuleAuthDefault;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.PropertiesUtil;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.apache.log4j.Logger;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.struts2.dispatcher.filter.StrutsPrepareAndExecuteFilter;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.orm.hibernate5.support.OpenSessionInViewFilter;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Stand-in for the host platform: starts the web server on 127.0.0.1:&lt;port&gt; with the host's
 * Spring context, Spring MVC on /api/* and Struts 2 on *.action, then runs the licence guard.
 * Settings come from system.properties; a -D system property overrides each.
 */
public class HostLauncher {

    private static Logger logger = Logger.getLogger(HostLauncher.class);

    public static void main(String[] args) throws Exception {
        start().join();
    }

    public static Server start() throws Exception {
        // Struts logs through the Log4j 2 API; without an implementation it writes to the console
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        File webRoot = new File(PropertiesUtil.getValue("web.root"));
        webRoot.mkdirs();
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(HostConfig.class);
        ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
        handler.setResourceBase(webRoot.getAbsolutePath());
        handler.addEventListener(new ContextLoaderListener(context));
        handler.addFilter(OpenSessionInViewFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        handler.addFilter(StrutsPrepareAndExecuteFilter.class, "*.action", EnumSet.of(DispatcherType.REQUEST));
        handler.addServlet(new ServletHolder(new DispatcherServlet(context)), "/api/*");
        Server server = new Server(new InetSocketAddress("127.0.0.1",
                Integer.parseInt(PropertiesUtil.getValue("port"))));
        server.setHandler(handler);
        server.start();
        ApplicationContextUtil.setContext(context);
        ApplicationContextUtil.setApplication(handler.getServletContext());
        SecurityUtils.setSecurityManager(new DefaultSecurityManager());
        for (IModuleAuthDefault check : context.getBeansOfType(IModuleAuthDefault.class).values()) {
            if (check.enable()) {
                logger.info("licence guard: module " + check.module() + " holds " + check.controlCount()
                        + " controls, licensed " + LicenseCheckUtil.getDeviceCount(
                        LicenseCheckUtil.LicenseModule.valueOf(check.module().name())));
            }
        }
        logger.info("host started on " + server.getURI());
        return server;
    }
}
