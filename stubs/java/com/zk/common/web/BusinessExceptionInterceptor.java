package com.zk.common.web;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.zk.common.exception.ZKBusinessException;

/**
 * Stand-in for the host platform: answers a ZKBusinessException that a screen action throws as
 * {"ret": code, "msg": message}.
 */
public class BusinessExceptionInterceptor extends AbstractInterceptor {

    private static final long serialVersionUID = 1L;

    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        try {
            return invocation.invoke();
        } catch (ZKBusinessException e) {
            ((CrudAction<?, ?>) invocation.getAction()).writerRetResult(e.getCode(), e.getMessage());
            return null;
        }
    }
}
