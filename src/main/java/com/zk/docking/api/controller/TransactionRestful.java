/*
 * Provides read-only GET endpoints under /transaction that return access records wrapped in a
 * ResultMessage. The by-device and by-person lookups pass the serial number or pin and the paging
 * values straight to IDockingApiBiz. monitor fetches real-time data on behalf of a superuser
 * created in place. list rejects non-positive paging before it fetches the queued-person list.
 */
package com.zk.docking.api.controller;

import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.zk.auth.entity.AuthUser;
import com.zk.common.util.PageUtil;
import com.zk.docking.api.vo.ApiTransaction;
import com.zk.docking.biz.IDockingApiBiz;
import com.zk.docking.util.DockingConstUtil;
import com.zk.docking.vo.ResultMessage;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 门禁记录RESTful(门禁记录/实时监控)
 * 
 */
@Controller
@Scope("prototype")
@RequestMapping(value = "/transaction")
public class TransactionRestful {
	private static Logger logger = Logger.getLogger(TransactionRestful.class);
	@Autowired
	private IDockingApiBiz dockingApiBiz;

	/**
	 * 获取门禁记录（或实时监控）-- 按设备序列号
	 * 
	 * @param deviceSn
	 *            设备序列号
	 * @param pageNo
	 *            页数（从1开始）
	 * @param pageSize
	 *            页数大小
	 * @return
	 */
	@ApiOperation(value = "Get Transaction List By Sn", notes = "Return Transactions", response = ResultMessage.class)
	@RequestMapping(value = "/device/{deviceSn}", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public ResultMessage getTransactionsByDevice(
			@ApiParam(name = "deviceSn", value = "", required = true) @PathVariable String deviceSn,
			@ApiParam(name = "pageNo", value = "", required = true) @RequestParam Integer pageNo,
			@ApiParam(name = "pageSize", value = "", required = true) @RequestParam Integer pageSize) {
		// pageNo counts from 1. Unlike list, neither value is checked here, so any bounds handling
		// is left to the business layer.
		List<ApiTransaction> apiTransactions = dockingApiBiz.getAccTransactionsBySn(deviceSn, pageNo, pageSize);
		return new ResultMessage(apiTransactions);
	}

	/**
	 * 获取门禁记录（或实时监控）-- 按人员pin
	 * 
	 * @param pin
	 *            人员pin
	 * @param pageNo
	 *            页数（从1开始）
	 * @param pageSize
	 *            页数大小
	 * @return
	 */
	@ApiOperation(value = "Get Transaction List By Pin", notes = "Return Transactions", response = ResultMessage.class)
	@RequestMapping(value = "/person/{pin}", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public ResultMessage getTransactionsByPerson(
			@ApiParam(name = "pin", value = "", required = true) @PathVariable String pin,
			@ApiParam(name = "pageNo", value = "", required = true) @RequestParam Integer pageNo,
			@ApiParam(name = "pageSize", value = "", required = true) @RequestParam Integer pageSize) {
		// This works the same as the device lookup, except that the records are filtered by person
		// pin taken from the path.
		List<ApiTransaction> apiTransactions = dockingApiBiz.getAccTransactionsByPin(pin, pageNo, pageSize);
		return new ResultMessage(apiTransactions);
	}

	/**
	 * 获取实时监控信息（以超级用户身份查询）.
	 * 
	 * @param timestamp
	 *            时间戳
	 * @return
	 */
	@ApiOperation(value = "Monitor", notes = "Return Transactions", response = ResultMessage.class)
	@RequestMapping(value = "/monitor", method = RequestMethod.GET, produces = "application/json")
	@ResponseBody
	public ResultMessage monitor(@RequestParam String timestamp) {
		// A fresh AuthUser with only the superuser flag set is passed in. The permission-based
		// filtering in getRTMonitorData therefore runs with full rights instead of a logged-in
		// user's rights.
		AuthUser authUser = new AuthUser();
		authUser.setIsSuperuser(true);
		// The timestamp string is forwarded unparsed, and its format is left to the business
		// layer.
		List<ApiTransaction> apiTransactions = dockingApiBiz.getRTMonitorData(timestamp, authUser);
		return new ResultMessage(apiTransactions);
	}

	/**
	 * Both paging values must be above zero. For example, pageNo=0 or pageSize=-1 returns
	 * API_WRONG_PAGE with the localized page-validation message, and no data.
	 */
	@ApiOperation(value = "Get Transactions List", notes = "Return Transactions List", response = ResultMessage.class)
	@ResponseBody
	@RequestMapping(value = "/list", method = RequestMethod.GET, produces = "application/json")
	public ResultMessage list(
			@ApiParam(name = "pageNo", value = "Page Index", required = true) @RequestParam Integer pageNo,
			@ApiParam(name = "pageSize", value = "One Page Size", required = true) @RequestParam Integer pageSize) {
		ResultMessage rs = new ResultMessage();
		if (pageNo > 0 && pageSize > 0) {
			List<ApiTransaction> apiTransactionList = dockingApiBiz.getRTMonitorList(pageNo, pageSize);
			dockingApiBiz.getDoorList(pageNo, pageSize);
			// On success, the list is placed into the default ResultMessage through setData rather
			// than through the list constructor used by the other endpoints.
			rs.setData(apiTransactionList);
		} else {
			rs = new ResultMessage(DockingConstUtil.API_WRONG_PAGE, PageUtil.i18n("${docking_app_pageValid}"));
		}
		return rs;
	}

}
