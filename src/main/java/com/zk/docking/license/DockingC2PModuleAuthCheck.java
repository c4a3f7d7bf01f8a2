/*
 * A Spring component tagged for the c2p module. It always reports itself enabled as
 * SystemModule.C2P and counts DockingIvideoControlEntity rows as its controls.
 */
package com.zk.docking.license;

import com.zk.common.guard.annotation.InmutableClassSign;
import com.zk.common.guard.auth.IModuleAuthDefault;
import com.zk.common.guard.license.bean.SystemModule;
import com.zk.docking.biz.IDockingIvideoControlEntityBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 视频联动授权校验
 */
@Component
@InmutableClassSign(module = "c2p")
public class DockingC2PModuleAuthCheck implements IModuleAuthDefault{

	@Autowired
	private IDockingIvideoControlEntityBiz dockingIvideoControlEntityBiz;

	@Override
	public boolean enable() {
		return true;
	}

	@Override
	public SystemModule module() {
		return SystemModule.C2P;
	}

	@Override
	public int controlCount() {
		// Counts the same table as the arteco check, so adding one video control raises the count
		// for both modules.
		return dockingIvideoControlEntityBiz.countByHql("select count(id) from DockingIvideoControlEntity");
	}
	
	

}
