/*
 * Exposes door lookups, remote open and close commands, and door-state queries under /door, all
 * delegating to IDockingApiBiz. Every remote command goes through operateDoor, whose first
 * argument selects the action and whose id and name arguments select the door. The returned text
 * is searched for a success key to choose between ResultMessage.success() and failed(-1). The
 * state queries share getDoorsState, passing an empty serial number and a null door id where no
 * such filter is given. They forward the client's timestamp unchanged.
 */
package com.zk.docking.api.controller;

import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.zk.common.util.PageUtil;
import com.zk.docking.api.vo.ApiDoor;
import com.zk.docking.api.vo.ApiDoorState;
import com.zk.docking.biz.IDockingApiBiz;
import com.zk.docking.util.DockingConstUtil;
import com.zk.docking.vo.ResultMessage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@Scope(value = "prototype") 
@RequestMapping("/door")
public class DoorRestful extends BaseRestful{
	
	@Autowired
	private IDockingApiBiz dockingApiBiz;
	
	@ApiOperation(value = "Get Door By Id", notes = "Return Door Object", response = ResultMessage.class)
	@RequestMapping(value="/get" ,method=RequestMethod.GET ,produces = "application/json")
	@ResponseBody
	public ResultMessage getDoorById(@ApiParam(name="id",value="",required=true) @RequestParam Integer id){
		ApiDoor door = dockingApiBiz.getDoorById(id);
		return new ResultMessage(door);
	}
	
	@ApiOperation(value = "Get Door List", notes = "Return Door List", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/list", method = RequestMethod.GET,produces = "application/json") 
	public ResultMessage list(@ApiParam(name="pageNo",value="Page Index",required=true) @RequestParam Integer pageNo,@ApiParam(name="pageSize",value="One Page Size",required=true) @RequestParam Integer pageSize){
		ResultMessage rs = new ResultMessage();
		// For example, pageNo=1 and pageSize=0 fail this check and return API_WRONG_PAGE without
		// querying doors.
		if(pageNo <= 0 || pageSize <= 0){
			rs = new ResultMessage(DockingConstUtil.API_WRONG_PAGE,PageUtil.i18n("${docking_app_pageValid}"));
		}else{
			List<ApiDoor> apiDoors = dockingApiBiz.getDoorList(pageNo, pageSize);
			rs.setData(apiDoors);
		}
		return rs;
	}
	
	@ApiOperation(value = "Remote Open By Id", notes = "Return Result Object", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/remoteOpenById", method = RequestMethod.POST,produces = "application/json") 
	public ResultMessage remoteOpenById(@ApiParam(name="doorId",value="",required=true) @RequestParam Integer doorId,@ApiParam(name="interval",value="",required=true) @RequestParam Integer interval){
		// Opens by id: the id is passed and the name is left as an empty string, and interval is
		// forwarded as given.
		String msgStr = dockingApiBiz.operateDoor("openDoor", interval, doorId, "");
		// operateDoor reports its outcome as message text, so success is detected by the substring
		// common_op_succeed. A null result or any other text becomes failed(-1), so callers see
		// one code for every failure cause.
		if(msgStr != null && msgStr.contains("common_op_succeed")){
			return ResultMessage.success();
		}else{
			return ResultMessage.failed(-1);
		}
	}
	
	@ApiOperation(value = "Remote Open By Name", notes = "Return Result Object", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/remoteOpenByName", method = RequestMethod.POST,produces = "application/json") 
	public ResultMessage remoteOpenByName(@ApiParam(name="doorName",value="",required=true) @RequestParam String doorName,@ApiParam(name="interval",value="",required=true) @RequestParam Integer interval){
		// By name, the id slot is null and the name is passed; the same substring test decides the
		// result.
		String msgStr = dockingApiBiz.operateDoor("openDoor", interval, null, doorName);
		if(msgStr != null && msgStr.contains("common_op_succeed")){
			return ResultMessage.success();
		}else{
			return ResultMessage.failed(-1);
		}
	}
	
	@ApiOperation(value = "Remote Close By Id", notes = "Return Result Object", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/remoteCloseById", method = RequestMethod.POST,produces = "application/json") 
	public ResultMessage remoteCloseById(@ApiParam(name="doorId",value="",required=true) @RequestParam Integer doorId){
		// Close takes no interval, so null is passed for it; the name slot is null here, whereas
		// open-by-id sends an empty string.
		String msgStr = dockingApiBiz.operateDoor("closeDoor", null, doorId, null);
		if(msgStr != null && msgStr.contains("common_op_succeed")){
			return ResultMessage.success();
		}else{
			return ResultMessage.failed(-1);
		}
	}
	
	@ApiOperation(value = "Remote Close By Name", notes = "Return Result Object", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/remoteCloseByName", method = RequestMethod.POST,produces = "application/json") 
	public ResultMessage remoteCloseByName(@ApiParam(name="doorName",value="",required=true) @RequestParam String doorName){
		// Only the name identifies the door here; interval and id are both null.
		String msgStr = dockingApiBiz.operateDoor("closeDoor", null, null, doorName);
		if(msgStr != null && msgStr.contains("common_op_succeed")){
			return ResultMessage.success();
		}else{
			return ResultMessage.failed(-1);
		}
	}

	@ApiOperation(value = "Get Doors State", notes = "Return Doors State", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/allDoorState", method = RequestMethod.GET,produces = "application/json") 
	public ResultMessage getAllDoorState(@ApiParam(name="timestamp",value="",required=true) @RequestParam String timestamp){
		ResultMessage rs = new ResultMessage();
		// Queries all doors with an empty serial number and a null id; the timestamp is forwarded
		// as a string for the business layer to interpret.
		List<ApiDoorState> apiDoorStates = dockingApiBiz.getDoorsState("", null, timestamp);
		rs.setData(apiDoorStates);
		return rs;
	}
	
	@ApiOperation(value = "Get Door State By Sn", notes = "Return Door State", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/doorStateBySn", method = RequestMethod.GET,produces = "application/json") 
	public ResultMessage doorStateBySn(@ApiParam(name="deviceSn",required=false) @RequestParam String deviceSn,@ApiParam(name="timestamp",value="",required=true) @RequestParam String timestamp){
		ResultMessage rs = new ResultMessage();
		// Filters by the deviceSn query parameter, while the door-id slot stays null.
		List<ApiDoorState> apiDoorStates = dockingApiBiz.getDoorsState(deviceSn, null, timestamp);
		rs.setData(apiDoorStates);
		return rs;
	}
	
	@ApiOperation(value = "Get Door State By Id", notes = "Return Door State", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/doorStateById", method = RequestMethod.GET,produces = "application/json") 
	public ResultMessage doorStateById(@ApiParam(name="doorId",required=false) @RequestParam Integer doorId,@ApiParam(name="timestamp",value="",required=true) @RequestParam String timestamp){
		ResultMessage rs = new ResultMessage();
		// Filters by doorId with an empty serial number, the reverse of doorStateBySn.
		List<ApiDoorState> apiDoorStates = dockingApiBiz.getDoorsState("", doorId, timestamp);
		rs.setData(apiDoorStates);
		return rs;
	}

}
