/*
 * Provides read-only lookups of access-control devices under /device: one device by serial number
 * and a paged device list. Both delegate to IDockingApiBiz. The list rejects non-positive paging
 * values before calling it, and neither method catches exceptions.
 */
package com.zk.docking.api.controller;

import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.zk.common.util.PageUtil;
import com.zk.docking.api.vo.ApiDevice;
import com.zk.docking.biz.IDockingApiBiz;
import com.zk.docking.util.DockingConstUtil;
import com.zk.docking.vo.ResultMessage;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@Scope(value = "prototype") 
@RequestMapping("/device")
public class DeviceRestful extends BaseRestful{
	@Autowired
	private IDockingApiBiz dockingApiBiz;
	private static Logger logger = Logger.getLogger(DeviceRestful.class);
		@ApiOperation(value = "Get Acc Device Info By Sn", notes = "Return Acc Device Object", response = ResultMessage.class)
		@RequestMapping(value="/getAcc" ,method=RequestMethod.GET,produces = "application/json" ) 
		@ResponseBody
		public ResultMessage getBySn(@ApiParam(name="sn",value="sn",required=true) @RequestParam String sn){
			ApiDevice apiDevice = dockingApiBiz.getAccDevice(sn);
			return new ResultMessage(apiDevice);
		}
		
		@ApiOperation(value = "Get Acc Devices", notes = "Return Acc Device List", response = ResultMessage.class)
		@ResponseBody
		@RequestMapping(value = "/accList", method = RequestMethod.GET,produces = "application/json") 
		public ResultMessage list(@ApiParam(name="pageNo",value="Page Index",required=true) @RequestParam Integer pageNo,@ApiParam(name="pageSize",value="One Page Size",required=true) @RequestParam Integer pageSize){
			ResultMessage rs = new ResultMessage();
			// Non-positive paging short-circuits; for example, pageSize=-1 returns API_WRONG_PAGE
			// without any business call.
			if(pageNo <= 0 || pageSize <= 0){
				rs = new ResultMessage(DockingConstUtil.API_WRONG_PAGE,PageUtil.i18n("${docking_app_pageValid}"));
			}else{
				// Reached only when pageNo and pageSize are both at least 1.
				List<ApiDevice> apiDevices = dockingApiBiz.getAccDevices(pageNo, pageSize);
				rs.setData(apiDevices);
			}
			return rs;
		}
}
