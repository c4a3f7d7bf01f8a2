package com.zk.docking.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.docking.entity.DockingLedDeviceBlock;

import java.util.List;

/**
 * LED设备布局块业务接口
 * 
 */
public interface IDockingLedDeviceBlockBiz extends IBaseBiz<DockingLedDeviceBlock> {

	/**
	 * 根据id获取布局列表
	 * @param id
	 * @param blockIds
	 * @return
	 */
	public List<DockingLedDeviceBlock> getBlockById(Integer id,Integer []blockIds);
	/**
	 * 根据设备ID获取最大的SendDataId
	 * @param id
	 * @return
	 */
	public Integer getMaxSendDataIdById(Integer id);
	
}
