package com.zk.pers.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.pers.biz.IPersDepartmentBiz;
import com.zk.pers.dao.PersDaos.PersDepartmentDao;
import com.zk.pers.entity.PersDepartment;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: departments.
 */
@Service
public class PersDepartmentBiz extends BaseBiz<PersDepartment, PersDepartmentDao> implements IPersDepartmentBiz {

    @Override
    public PersDepartment getPersDepartmentByCode(String code) {
        return dao.findUniqueBy("code", code);
    }

    @Override
    public Map<String, String> isMayDel(String[] deptIds) {
        Map<String, String> ret = new HashMap<String, String>();
        ret.put("ret", "ok");
        for (String deptId : deptIds) {
            Integer id = Integer.valueOf(deptId);
            if (dao.countByHql("select count(p) from PersPerson p where p.persDepartment.id = ?", id) > 0
                    || dao.countByHql("select count(d) from PersDepartment d where d.parentDept.id = ?", id) > 0) {
                ret.put("ret", "500");
                ret.put("msg", "${pers_dept_delHasPersonOrChild}");
            }
        }
        return ret;
    }
}
