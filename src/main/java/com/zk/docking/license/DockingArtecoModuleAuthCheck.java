/*
 * A Spring component tagged for the arteco module. It tells the license guard that the module is
 * always enabled, that it is SystemModule.ARTECO, and that it has one control per stored video
 * control entity.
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
@InmutableClassSign(module = "arteco")
public class DockingArtecoModuleAuthCheck implements IModuleAuthDefault{

	@Autowired
	private IDockingIvideoControlEntityBiz dockingIvideoControlEntityBiz;

	@Override
	public boolean enable() {
		return true;
	}

	@Override
	public SystemModule module() {
		return SystemModule.ARTECO;
	}

	@Override
	public int controlCount() {
		// Uses the same HQL count as the C2P check, so both modules report one shared number.
		return dockingIvideoControlEntityBiz.countByHql("select count(id) from DockingIvideoControlEntity");
	}
	
	

}
