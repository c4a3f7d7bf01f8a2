package com.zk.auth.aop.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the host platform: an operation (the action named opName) that the host's licence filter
 * (LicenseFilterInterceptor) runs only under the licence of licenseCode.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface AuthLicenseFilterOperateAnnotation {
    String opName();

    String licenseCode();
}
