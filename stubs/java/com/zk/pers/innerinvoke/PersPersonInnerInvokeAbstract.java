package com.zk.pers.innerinvoke;

import com.zk.pers.entity.PersPerson;

import java.util.Map;

/**
 * Stand-in for the host platform: tells the other modules of the host that a person changed.
 */
public abstract class PersPersonInnerInvokeAbstract {

    public abstract void edit(PersPerson person, Map<String, Object> paramMap);
}
