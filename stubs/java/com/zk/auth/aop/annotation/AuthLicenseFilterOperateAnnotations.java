package com.zk.auth.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the host platform: the operations of an action class that the host's licence filter
 * (LicenseFilterInterceptor) enforces.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AuthLicenseFilterOperateAnnotations {
    AuthLicenseFilterOperateAnnotation[] value();
}
