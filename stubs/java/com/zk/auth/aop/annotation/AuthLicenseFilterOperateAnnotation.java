package com.zk.auth.aop.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the host platform: an operation that the host's licence filter guards (the filter reads it; the stand-in has none).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface AuthLicenseFilterOperateAnnotation {
    String opName();

    String licenseCode();
}
