package com.zk.common.guard.license.bean;

/**
 * Stand-in for the host platform: the licensed system modules that the docking checks name.
 */
public enum SystemModule {
    LED, ARTECO, C2P
}
