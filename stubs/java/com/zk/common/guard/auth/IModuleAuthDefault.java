package com.zk.common.guard.auth;

import com.zk.common.guard.license.bean.SystemModule;

/**
 * Stand-in for the host platform: a module's licence check; the host's licence guard asks every
 * enabled one for the number of controls it holds.
 */
public interface IModuleAuthDefault {

    boolean enable();

    SystemModule module();

    int controlCount();
}
