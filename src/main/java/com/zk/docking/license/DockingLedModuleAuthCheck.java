/*
 * A Spring component tagged for the led module. It always reports itself enabled as
 * SystemModule.LED to the license guard.
 */
package com.zk.docking.license;

import com.zk.common.guard.annotation.InmutableClassSign;
import com.zk.common.guard.auth.IModuleAuthDefault;
import com.zk.common.guard.license.bean.SystemModule;
import com.zk.docking.biz.IDockingLedDeviceBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * led授权校验
 */
@Component
@InmutableClassSign(module = "led")
public class DockingLedModuleAuthCheck implements IModuleAuthDefault{

	@Autowired
	private IDockingLedDeviceBiz dockingLedDeviceBiz;

	@Override
	public boolean enable() {
		return true;
	}

	@Override
	public SystemModule module() {
		return SystemModule.LED;
	}

	@Override
	public int controlCount() {
		// Each stored DockingLedDevice row counts as one control whatever its enabled flag,
		// because the query has no condition.
		return dockingLedDeviceBiz.countByHql("select count(id) from DockingLedDevice");
	}
	
	

}
