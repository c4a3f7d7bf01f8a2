/*
 * Handles person create-or-update, delete and lookup under /person, delegating to IDockingApiBiz
 * and wrapping results in ResultMessage. The add endpoint turns known business result codes into
 * specific localized messages. The delete endpoint uses the generic zero-or-FAIL rule, and both of
 * these endpoints log exceptions and convert them to API_PROGRAM_ERROR. The lookup reports an
 * unknown pin as PERSONID_NOTEXIST instead of returning empty data.
 */
package com.zk.docking.api.controller;

import com.wordnik.swagger.annotations.ApiOperation;
import com.zk.common.util.PageUtil;
import com.zk.docking.api.vo.ApiPerson;
import com.zk.docking.biz.IDockingApiBiz;
import com.zk.docking.util.DockingConstUtil;
import com.zk.docking.vo.ResultMessage;
import com.zk.pers.biz.IPersPersonBiz;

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
@RequestMapping("/person")
public class PersonRestful extends BaseRestful{
	
	@Autowired
	private IDockingApiBiz dockingApiBiz;
	
	@Autowired
	private IPersPersonBiz persPersonBiz;
	
	@ApiOperation(value = "Add Person", notes = "Create Or Update Person", response = ResultMessage.class)
	@RequestMapping(value="/add",method=RequestMethod.POST ,produces = "application/json")
	@ResponseBody
	public ResultMessage add(@RequestBody ApiPerson person,HttpServletResponse response){
		ResultMessage rs = new ResultMessage();
		try{
			// addPerson returns 0 on success or a DockingConstUtil code that names why the person
			// was rejected.
			int ret = dockingApiBiz.addPerson(person);
			// The specific codes are tested before the generic ret != 0 branch. Moving that branch
			// up would replace the localized texts below with a plain FAIL.
			if(ret == DockingConstUtil.CART_HASUSE){
				rs = new ResultMessage(ret,PageUtil.i18n("${pers_person_cardDuress}"));
			}else if(ret == DockingConstUtil.PERSON_PWD_HASUSE){
				rs = new ResultMessage(ret,PageUtil.i18n("${pers_person_duressPwdError}"));
			}else if(ret == DockingConstUtil.PERSON_PHOTO_FILESIZE){
				rs = new ResultMessage(ret,PageUtil.i18n("${per_person_photoFileSize}"));
			}else if(ret == DockingConstUtil.PERSON_PHOTO_INVALID){
				rs = new ResultMessage(ret,PageUtil.i18n("${pers_person_selectPhotoInvalid}"));
			}else if(ret != 0){
				rs.setCode(ret);
				rs.setMessage(DockingConstUtil.FAIL);
			}
		}catch(Exception e){
			logger.error("api person/add error ", e);
			rs = new ResultMessage(DockingConstUtil.API_PROGRAM_ERROR,PageUtil.i18n("${docking_api_programError}"));
		}
		return rs;
	}
	
	@ApiOperation(value = "Delete Person", notes = "Delete Person By Pin", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/delete/{pin}", method = RequestMethod.DELETE,produces = "application/json") 
	public ResultMessage deleteByPin(@PathVariable String pin){
		ResultMessage rs = new ResultMessage();
		try{
			// The pin from the path identifies the person to delete, and 0 means the delete
			// succeeded.
			int ret = dockingApiBiz.deletePersonByPin(pin);
			if(ret != 0){
				rs.setCode(ret);
				rs.setMessage(DockingConstUtil.FAIL);
			}
		}catch(Exception e){
			logger.error("api person/delete error ", e);
			rs = new ResultMessage(DockingConstUtil.API_PROGRAM_ERROR,PageUtil.i18n("${docking_api_programError}"));
		}	
		return rs;
	}
	
	@ApiOperation(value = "Get Person", notes = "Get Person By Pin", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/get/{pin}", method = RequestMethod.GET,produces = "application/json") 
	public ResultMessage getByPin(@PathVariable String pin){
		ResultMessage rs = new ResultMessage();
		ApiPerson apiPerson = dockingApiBiz.getPersonByPin(pin);
		// A null lookup becomes an explicit PERSONID_NOTEXIST error with a localized text, so
		// clients can tell a missing person from a found one.
		if(apiPerson == null){
			rs = new ResultMessage(DockingConstUtil.PERSONID_NOTEXIST,PageUtil.i18n("${docking_app_personNull}"));
		}else{
			// Clears the message so that a successful lookup carries only the person data and no
			// text.
			rs.setMessage(null);
			rs.setData(apiPerson);
		}
		
		return rs;
	}
	
	
}
