package com.zk.docking.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.docking.entity.DockingLedLayoutModel;

import org.codehaus.jettison.json.JSONArray;

/**
 * LED布局信息业务接口
 * 
 */
public interface IDockingLedLayoutModelBiz extends IBaseBiz<DockingLedLayoutModel> {

	/**
	 * 获取最大的模板编号
	 * 
	 * @return
	 */
	public Integer getMaxModelCode();

	/**
	 * 保存模板
	 * 
	 * @param layoutModel
	 * @param blockLayoutArray
	 * @return
	 */
	public String edit(DockingLedLayoutModel layoutModel, JSONArray blockLayoutArray);

	/**
	 * 删除模板
	 * 
	 * @param ids
	 * @return
	 */
	public String delLayoutModel(String ids);

	/**
	 * 检测模板名是否重复
	 * 
	 * @param name
	 * @return
	 */
	public Integer countByName(String name);
	
	/**
	 * 下发布局模板给设备
	 * @param layoutModel
	 * @param blockLayoutStr
	 */
	public void synBlockLayoutToLed(DockingLedLayoutModel layoutModel,String blockLayoutStr);
	
}
