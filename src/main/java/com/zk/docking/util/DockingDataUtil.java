/*
 * Instance helpers backed by a shared AccZoneBiz: one turns an access-zone id into the zone's
 * name, and the other decides from the LED license alone whether extra send data is shown.
 */
package com.zk.docking.util;

import com.zk.acc.biz.impl.AccZoneBiz;
import com.zk.acc.entity.AccZone;
import com.zk.common.guard.LicenseCheckUtil;
import com.zk.common.guard.license.bean.ModuleBean;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.Validator;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Element;

public class DockingDataUtil {
    
    /**
     * Looked up once, when the class is initialised, and shared by every instance.
     */
    private static AccZoneBiz accZoneBiz = ApplicationContextUtil.getContext().getBean(AccZoneBiz.class);
    
    public String convertAccZone(Object value, HttpServletRequest request)  {
        try {
            // Values that Validator.isNotNull rejects give an empty string. Anything else must
            // parse as an int id, and any failure is rethrown wrapped in a RuntimeException.
            if(!Validator.isNotNull(value)) {
                return "";
            }
            AccZone accZone = accZoneBiz.get(Integer.parseInt(value.toString()));
            return accZone.getName();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * led是否显示发送数据
     * @param headData 列名
     * @return
     */
    public boolean isShowExtSendData(Element headData) {
        boolean isShow = false;

        ModuleBean moduleBean = LicenseCheckUtil.getModuleInfo(LicenseCheckUtil.LicenseModule.LED);
        if(Validator.isNotNull(moduleBean)) {
            // Shown when LED module info exists and has zero or more license days left: 0 days
            // shows it, -1 hides it.
            if(moduleBean.getLeftLicenseDays() >= 0) {
                isShow = true;
            }
        }
        
        return isShow;
    }

}
