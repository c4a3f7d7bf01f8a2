/*
 * Provides two POST endpoints under /third for outside systems, and both return a ResultMessage
 * that starts as the default and is replaced by a -1 code with localized text on each failure
 * path. openDoorAndCreateEvent looks up the person by pin and the door that owns the given reader,
 * and asks the access device command service to open it. When the command is issued, it also
 * appends a synthetic real-time event line to a Redis list. addAttTransaction checks that the
 * attendance module is present and that the licensed device count covers the request, then passes
 * the punch to the attendance service by reflection.
 */
package com.zk.docking.api.controller;

import com.wordnik.swagger.annotations.ApiParam;
import com.zk.acc.biz.IAccDevCmdBiz;
import com.zk.acc.biz.IAccDoorBiz;
import com.zk.acc.biz.IAccReaderBiz;
import com.zk.acc.entity.AccDoor;
import com.zk.acc.entity.AccReader;
import com.zk.acc.util.AccConstUtil;
import com.zk.auth.util.AuthOperateUtil;
import com.zk.base.util.InvokeUtil;
import com.zk.common.guard.LicenseCheckUtil;
import com.zk.common.util.PageUtil;
import com.zk.common.util.Redis;
import com.zk.common.util.Validator;
import com.zk.docking.api.vo.ApiPerson;
import com.zk.docking.biz.IDockingApiBiz;
import com.zk.docking.vo.ResultMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 第三方RESTful
 * 
 */
@Controller
@Scope("prototype")
@RequestMapping(value = "/third")
public class ThirdPartyRestful extends BaseRestful {
	@Autowired
	private IDockingApiBiz dockingApiBiz;

	@Autowired
	private IAccDoorBiz accDoorBiz;
	@Autowired
	private IAccReaderBiz accReaderBiz;
	@Autowired
	private IAccDevCmdBiz accDevCmdBiz;

	/**
	 * 远程开门，并产生实时事件
	 * 
	 * @param pin
	 *            人员PIN
	 * @param readerId
	 *            读卡器ID
	 */
	@RequestMapping(value = "/openDoorAndCreateEvent", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public ResultMessage openDoorAndCreateEvent(
			@ApiParam(name = "pin", value = "", required = true) @RequestParam String pin,
			@ApiParam(name = "readerId", value = "", required = true) @RequestParam String readerId) {
		ResultMessage rs = new ResultMessage();
		try {
			ApiPerson apiPerson = dockingApiBiz.getPersonByPin(pin);
			// The join matches the door whose reader list contains readerId, and only the first
			// door in the result is used.
			List<AccDoor> accDoors = accDoorBiz.find("select e from AccDoor e join e.accReaderList ar where ar.id=?", Integer
					.valueOf(readerId));
			// cmdId stays 0 unless both the door and its device are enabled. After open, its sign
			// picks the branch: 0 means the device is offline, a negative value means failure, and
			// a positive value means the command was issued.
			int cmdId = 0;
			if (Validator.isNotNull(apiPerson) && Validator.isNotNull(accDoors)) {
				AccDoor accDoor = accDoors.get(0);
				if (accDoor.getEnabled() && accDoor.getDevice().getEnabled()) {
					// The door number and lock delay are narrowed to short for the open command.
					cmdId = accDevCmdBiz.open("acc", accDoor.getDevice(), accDoor.getDoorNo().shortValue(), accDoor
							.getLockDelay().shortValue());
					// 远程开门命令
					if (cmdId == 0) {
						rs = new ResultMessage(-1, accDoor.getDevice().getAlias() + ","
								+ PageUtil.i18n("${common_dev_offlinePrompt}"));
					} else if (cmdId < 0) {
						rs = new ResultMessage(-1, PageUtil.i18n("${common_op_failed}"));
					} else {
						AccReader accReader = accReaderBiz.findUniqueBy("id", Integer.valueOf(readerId));
						JSONObject rtLogJson = new JSONObject();
						String deviceSn = accDoor.getDevice().getSn();
						String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
						// A missing card number becomes an empty string, so the log line never
						// contains the text "null".
						String cardno = Validator.isNull(apiPerson.getCardNo()) ? "" : apiPerson.getCardNo();
						// The event is built as tab-separated key=value pairs ending in CRLF. The
						// event code is fixed at 0, inoutstatus comes from the reader's state, and
						// the verify type is the "others" constant.
						String tempLog = String.format(
								"time=%s\tpin=%s\tcardno=%s\teventaddr=%s\tevent=%s\tinoutstatus=%s\tverifytype=%s\r\n",
								date, pin, cardno, accDoor.getDoorNo(), 0, accReader.getReaderState(),
								AccConstUtil.VERIFY_MODE_OTHERS);
						// The line is keyed by the device serial number and appended to the right
						// end of the Redis list RT_LOGS_ACC_0, so entries keep arrival order.
						rtLogJson.put(deviceSn, tempLog);
						Redis.getInstance().rpush("RT_LOGS_ACC_0", rtLogJson.toString());
					}
				} else {
					// A disabled door or device is reported with the door name plus the offline
					// prompt, not the device alias.
					rs = new ResultMessage(-1, accDoor.getName() + ","
							+ PageUtil.i18n("${common_dev_offlinePrompt}"));
				}
			} else {
				// A missing person gets the personNull message, and every other miss, such as no
				// matching door, gets the generic failure text.
				rs = new ResultMessage(-1, PageUtil.i18n(Validator.isNull(apiPerson) ? "${docking_app_personNull}"
						: "${common_op_failed}"));
			}
		} catch (JSONException e) {
			logger.error("exception", e);
		}
		return rs;
	}

	/**
	 * 同步考勤明细。
	 * 
	 * @param deviceNum
	 *            设备数量
	 * @param pin
	 *            人员pin
	 * @param time
	 *            刷卡时间
	 */
	@RequestMapping(value = "/addAttTransaction", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public ResultMessage addAttTransaction(
			@ApiParam(name = "deviceNum", value = "", required = true) @RequestParam Integer deviceNum,
			@ApiParam(name = "pin", value = "", required = true) @RequestParam String pin,
			@ApiParam(name = "time", value = "", required = true) @RequestParam String time) {
		ResultMessage rs = new ResultMessage();
		// The attendance module must be present in the system, or the call fails at once.
		if (AuthOperateUtil.isExistInSystemModule("att")) {
			int count = LicenseCheckUtil.getDeviceCount(LicenseCheckUtil.LicenseModule.ATT);
			// Example: with deviceNum 5 and a licensed attendance count of 3, the request is
			// rejected with the max-count message.
			if (deviceNum > count) {
				rs = new ResultMessage(-1, PageUtil.i18n("${common_license_maxCount}"));
			} else {
				// The bean named attTransactionBiz is called reflectively with its (String,
				// String) addAttTransaction method. On this path rs stays the default message.
				InvokeUtil.invokeObjMethod("attTransactionBiz", "addAttTransaction", new Class<?>[] { String.class,
						String.class }, new Object[] { pin, time }, true);
			}
		} else {
			rs = new ResultMessage(-1, PageUtil.i18n("${common_op_failed}"));
		}
		return rs;
	}
}
