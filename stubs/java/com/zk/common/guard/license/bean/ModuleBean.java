package com.zk.common.guard.license.bean;

/**
 * Stand-in for the host platform: the licence of one module. The stand-in licence never issues
 * one.
 */
public class ModuleBean {

    private int leftLicenseDays;

    public int getLeftLicenseDays() {
        return leftLicenseDays;
    }
}
