/*
 * Serves a paged list of attendance areas and a single-area lookup under /attAreaPerson. Both pass
 * their arguments straight to IDockingApiBiz and wrap the result with the data-carrying
 * ResultMessage constructor. Neither method validates input or catches exceptions, so those
 * concerns rest with the business layer and the framework.
 */
package com.zk.docking.api.controller;

import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.zk.docking.api.vo.ApiBaseArea;
import com.zk.docking.biz.IDockingApiBiz;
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
@RequestMapping("/attAreaPerson")
public class AttAreaPersonRestful extends BaseRestful{
	
	@Autowired
	private IDockingApiBiz dockingApiBiz;
	
	@ApiOperation(value = "Get Area List", notes = "Return Area List", response = ResultMessage.class)
	@RequestMapping(value="/area/list",method=RequestMethod.POST,produces = "application/json" ) 
	@ResponseBody
	public ResultMessage listArea(@ApiParam(name="pageNo",value="",required=true)  @RequestParam  Integer pageNo,@ApiParam(name="pageSize",value="",required=true)  @RequestParam Integer pageSize){
		List<ApiBaseArea> apiBaseAreas = dockingApiBiz.getApiBaseAreaList(pageNo, pageSize);
		return new ResultMessage(apiBaseAreas);
	}
	@ApiOperation(value = "Get Area By Code", notes = "Return Area", response = ResultMessage.class)
	@RequestMapping(value="/area/get/{code}",method=RequestMethod.GET,produces = "application/json" ) 
	@ResponseBody
	public ResultMessage getArea(@ApiParam(name="code",value="",required=true)  @PathVariable  String code){
		ApiBaseArea apiBaseArea = dockingApiBiz.getApiBaseAreaByCode(code);
		return new ResultMessage(apiBaseArea);
	}
}
