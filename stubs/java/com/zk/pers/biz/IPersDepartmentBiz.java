package com.zk.pers.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersDepartment;

import java.util.Map;

/**
 * Stand-in for the host platform: departments.
 */
public interface IPersDepartmentBiz extends IBaseBiz<PersDepartment> {

    PersDepartment getPersDepartmentByCode(String code);

    /** {"ret": "ok"} when none of the departments has persons or child departments. */
    Map<String, String> isMayDel(String[] deptIds);
}
