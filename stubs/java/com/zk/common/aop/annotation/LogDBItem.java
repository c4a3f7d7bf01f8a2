package com.zk.common.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the host platform: one entity of a LogDB entry (the host's operation log is not part of the stand-in).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.ANNOTATION_TYPE })
public @interface LogDBItem {
    String idsNameInReq() default "";

    String entityClass() default "";

    String[] entityFields() default {};
}
