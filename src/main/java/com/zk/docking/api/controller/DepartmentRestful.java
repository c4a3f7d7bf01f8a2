/*
 * Maps department create-or-update, delete and get onto /department, delegating each to
 * IDockingApiBiz. The two writing endpoints catch every exception, log it and answer
 * API_PROGRAM_ERROR with a localized message. A non-zero business result is copied into the
 * response code together with the FAIL message. The read endpoint returns the looked-up department
 * as data and does not catch errors.
 */
package com.zk.docking.api.controller;

import com.wordnik.swagger.annotations.ApiOperation;
import com.zk.common.util.PageUtil;
import com.zk.docking.api.vo.ApiDepartment;
import com.zk.docking.biz.IDockingApiBiz;
import com.zk.docking.util.DockingConstUtil;
import com.zk.docking.vo.ResultMessage;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@Scope(value = "prototype") 
@RequestMapping("/department")
public class DepartmentRestful extends BaseRestful{
	
	@Autowired
	private IDockingApiBiz dockingApiBiz;
	
	@ApiOperation(value = "Add Department", notes = "Create Or Update Department", response = ResultMessage.class)
	@RequestMapping(value="/add",method=RequestMethod.POST ,produces = "application/json")
	@ResponseBody
	public ResultMessage add(@RequestBody ApiDepartment department,HttpServletResponse response){
		ResultMessage rs = new ResultMessage();
		try{
			int ret = dockingApiBiz.updateDpartement(department);
			if(ret != 0){
				rs.setCode(ret);
				rs.setMessage(DockingConstUtil.FAIL);
			}
		}catch(Exception e){
			logger.error("api department/add error ", e);
			rs = new ResultMessage(DockingConstUtil.API_PROGRAM_ERROR,PageUtil.i18n("${docking_api_programError}"));
		}
		return rs;
	}
	
	@ApiOperation(value = "Delete Department", notes = "Delete Department By Code", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/delete/{code}", method = RequestMethod.DELETE,produces = "application/json") 
	public ResultMessage deleteByCode(@PathVariable String code){
		ResultMessage rs = new ResultMessage();
		try{
			int ret = dockingApiBiz.deleteDepartByCode(code);
			if(ret != 0){
				rs.setCode(ret);
				rs.setMessage(DockingConstUtil.FAIL);
			}
		}catch(Exception e){
			logger.error("api department/delete error ", e);
			rs = new ResultMessage(DockingConstUtil.API_PROGRAM_ERROR,PageUtil.i18n("${docking_api_programError}"));
		}	
		return rs;
	}
	
	@ApiOperation(value = "Get Department", notes = "Get Department By Code", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/get/{code}", method = RequestMethod.GET,produces = "application/json") 
	public ResultMessage getByCode(@PathVariable String code){
		ResultMessage rs = new ResultMessage();
		// A missing department is not treated as an error here; the data is simply whatever
		// getDepartByCode returned.
		ApiDepartment department = dockingApiBiz.getDepartByCode(code);
		rs.setData(department);
		return rs;
	}
	
	
}
