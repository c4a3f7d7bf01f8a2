package com.zk.common.web;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.zk.auth.aop.annotation.AuthLicenseFilterOperateAnnotation;
import com.zk.auth.aop.annotation.AuthLicenseFilterOperateAnnotations;
import com.zk.auth.aop.annotation.AuthLicenseFilterResourceAnnotation;
import com.zk.common.guard.LicenseCheckUtil;
import com.zk.common.guard.license.bean.ModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host platform: the host's licence filter. An action class annotated as a licensed
 * resource, or an action whose name is one of the class's licensed operations, runs only while the
 * licence holds that module with no fewer than 0 days left; otherwise it is answered with
 * {"ret": "500", "msg": the host's licence message} and does not run.
 */
public class LicenseFilterInterceptor extends AbstractInterceptor {

    private static final long serialVersionUID = 1L;

    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        Class<?> actionClass = invocation.getAction().getClass();
        List<String> codes = new ArrayList<String>();
        AuthLicenseFilterResourceAnnotation resource = actionClass.getAnnotation(AuthLicenseFilterResourceAnnotation.class);
        if (resource != null) {
            codes.add(resource.value());
        }
        AuthLicenseFilterOperateAnnotations operates = actionClass.getAnnotation(AuthLicenseFilterOperateAnnotations.class);
        if (operates != null) {
            for (AuthLicenseFilterOperateAnnotation operate : operates.value()) {
                if (operate.opName().equals(invocation.getProxy().getActionName())) {
                    codes.add(operate.licenseCode());
                }
            }
        }
        for (String code : codes) {
            ModuleBean module = LicenseCheckUtil.getModuleInfo(LicenseCheckUtil.LicenseModule.valueOf(code.toUpperCase()));
            if (module == null || module.getLeftLicenseDays() < 0) {
                ((CrudAction<?, ?>) invocation.getAction()).writerRetResult("500", "${common_license_moduleRefused}");
                return null;
            }
        }
        return invocation.invoke();
    }
}
