/*
 * Exposes access-level operations under /accLevel as JSON endpoints, each delegating to the
 * injected IDockingApiBiz and wrapping the outcome in a ResultMessage. Lookups by id or name and
 * the paged list put whatever the business layer returns into the message data, and the list
 * rejects non-positive paging first. The three POST operations share one pattern. A zero return
 * from the business call leaves the freshly built message untouched, and a non-zero return becomes
 * the response code with the FAIL message. Any exception is logged and turned into
 * API_PROGRAM_ERROR with a localized text.
 */
package com.zk.docking.api.controller;

import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.zk.common.util.PageUtil;
import com.zk.docking.api.vo.ApiAccLevel;
import com.zk.docking.biz.IDockingApiBiz;
import com.zk.docking.util.DockingConstUtil;
import com.zk.docking.vo.ResultMessage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@Scope(value = "prototype") 
@RequestMapping("/accLevel")
public class AccLevelRestful extends BaseRestful{
	
	/**
	 * Business facade that every endpoint here delegates to; the controller holds no other state
	 * of its own.
	 */
	@Autowired
	private IDockingApiBiz dockingApiBiz;
	
	@ApiOperation(value = "Get AccLevel By Id", notes = "Return AccLevel Object", response = ResultMessage.class)
	@RequestMapping(value="/getById/{id}" ,method=RequestMethod.GET,produces = "application/json" ) 
	@ResponseBody
	public ResultMessage getById(@PathVariable Integer id){
		ResultMessage rs = new ResultMessage();
		ApiAccLevel accLevel = dockingApiBiz.getAccLevelById(id);
		rs.setData(accLevel);
		return rs;
	}
	
	@ApiOperation(value = "Get AccLevel By Name", notes = "Return AccLevel Object", response = ResultMessage.class)
	@RequestMapping(value="/getByName/{name}" ,method=RequestMethod.GET,produces = "application/json" ) 
	@ResponseBody
	public ResultMessage getByName(@PathVariable String name){
		ResultMessage rs = new ResultMessage();
		ApiAccLevel accLevel = dockingApiBiz.getAccLevelByName(name);
		rs.setData(accLevel);
		return rs;
	}
	
	@ApiOperation(value = "Get AccLevel List", notes = "Return AccLevel List", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/list", method = RequestMethod.GET,produces = "application/json") 
	public ResultMessage list(@ApiParam(name="pageNo",value="Page Index",required=true)  @RequestParam  Integer pageNo,@ApiParam(name="pageSize",value="One Page Size",required=true)@RequestParam Integer pageSize){
		ResultMessage rs = new ResultMessage();
		// Both values must be at least 1. For example, pageNo=0 and pageSize=20 never reach the
		// business layer and answer API_WRONG_PAGE with the localized page-validation text.
		if(pageNo <= 0 || pageSize <= 0){
			rs = new ResultMessage(DockingConstUtil.API_WRONG_PAGE,PageUtil.i18n("${docking_app_pageValid}"));
		}else{
			// pageNo and pageSize are passed through as given; how they map to rows is decided by
			// getAccLevels.
			List<ApiAccLevel> apiAccLevels = dockingApiBiz.getAccLevels(pageNo, pageSize);
			rs.setData(apiAccLevels);
		}
		return rs;
	}
	
	@ApiOperation(value = "Sync Person Level", notes = "Return Result Object", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/syncPerson", method = RequestMethod.POST,produces = "application/json") 
	public ResultMessage syncPerson(@ApiParam(name="pin",value="",required=true)  @RequestParam  String pin,@ApiParam(name="levelIds",value="",required=true)@RequestParam String levelIds){
		ResultMessage rs = new ResultMessage();
		try{
			// pin and levelIds are forwarded as raw strings, so any splitting of levelIds happens
			// in the business layer; a result of 0 means success.
			int ret = dockingApiBiz.syncPersonLevel(pin, levelIds);
			// A non-zero result is reported as the response code itself, e.g. ret=5 yields code 5
			// with message FAIL.
			if(ret != 0){
				rs.setCode(ret);
				rs.setMessage(DockingConstUtil.FAIL);
			}
		}catch(Exception e){
			logger.error("api accLevel/syncPerson error ", e);
			rs = new ResultMessage(DockingConstUtil.API_PROGRAM_ERROR,PageUtil.i18n("${docking_api_programError}"));
		}	
		return rs;
	}
	
	@ApiOperation(value = "Delete Person Level", notes = "Return Result Object", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/deleteLevel", method = RequestMethod.POST,produces = "application/json") 
	public ResultMessage deleteLevel(@ApiParam(name="pin",value="",required=true)  @RequestParam  String pin,@ApiParam(name="levelIds",value="",required=true)@RequestParam String levelIds){
		ResultMessage rs = new ResultMessage();
		try{
			// Same contract as syncPerson: zero is success and any other value becomes the error
			// code.
			int ret = dockingApiBiz.deletePersonLevel(pin, levelIds);
			if(ret != 0){
				rs.setCode(ret);
				rs.setMessage(DockingConstUtil.FAIL);
			}
		}catch(Exception e){
			logger.error("api accLevel/deleteLevel error ", e);
			rs = new ResultMessage(DockingConstUtil.API_PROGRAM_ERROR,PageUtil.i18n("${docking_api_programError}"));
		}	
		return rs;
	}

	@ApiOperation(value = "Sync Level", notes = "Return Result Object", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/syncLevel", method = RequestMethod.POST,produces = "application/json") 
	public ResultMessage syncLevel(@ApiParam(name="levelId",value="",required=true)  @RequestParam  Integer levelId){
		ResultMessage rs = new ResultMessage();
		try{
			// Synchronizes one level by its id, following the same zero-means-success rule for the
			// returned code.
			int ret = dockingApiBiz.syncLevel(levelId);
			if(ret != 0){
				rs.setCode(ret);
				rs.setMessage(DockingConstUtil.FAIL);
			}
		}catch(Exception e){
			logger.error("api accLevel/syncLevel error ", e);
			rs = new ResultMessage(DockingConstUtil.API_PROGRAM_ERROR,PageUtil.i18n("${docking_api_programError}"));
		}	
		return rs;
	}

}
