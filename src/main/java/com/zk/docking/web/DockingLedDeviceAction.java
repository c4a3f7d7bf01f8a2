/*
 * Handles the web requests for LED display devices: listing, the edit page and its block-tree
 * JSON, saving a device with its screen blocks, deletion, enabling and disabling, layout tests,
 * reboots, IP changes, bulk data sync and pushing custom block text. Most actions report back
 * through the inherited writerRetResult with a status such as "ok", "500" (refused, with a message
 * key in msgStr) or "400", and return null; getById and getDevIdsBySyncData return view names
 * instead. The bound dockingLedDevice and ledDeviceBlockList carry the submitted form, and edit
 * passes the bound device to updateLedParam only after the controller, enabled and license checks
 * pass. Hardware access, persistence and message sending all go through the injected biz services,
 * and most actions that touch a device call checkController first.
 */
package com.zk.docking.web;

import com.zk.auth.aop.annotation.AuthLicenseFilterResourceAnnotation;
import com.zk.bll.util.BllCommonUtil;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.common.bean.PagerBean;
import com.zk.common.util.PageUtil;
import com.zk.common.util.ProcessUtil;
import com.zk.common.util.Validator;
import com.zk.common.web.CrudAction;
import com.zk.docking.biz.IDockingExtSendDataBiz;
import com.zk.docking.biz.IDockingLedDeviceBiz;
import com.zk.docking.biz.IDockingLedDeviceBlockBiz;
import com.zk.docking.biz.IDockingLedLayoutModelBiz;
import com.zk.docking.entity.DockingExtSendData;
import com.zk.docking.entity.DockingLedDevice;
import com.zk.docking.entity.DockingLedDeviceBlock;
import com.zk.docking.entity.DockingLedLayoutModel;
import com.zk.docking.util.DockingConstUtil;
import com.zk.docking.util.DockingLedDeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope makes Spring create a new instance each time the bean is requested, so the
 * instance fields below hold the state of a single request.
 */
@Controller
@Scope("prototype")
@AuthLicenseFilterResourceAnnotation("led")
public class DockingLedDeviceAction extends CrudAction<DockingLedDevice, IDockingLedDeviceBiz> {

	/**
	 * Device the actions work on; edit, updateIpAddr, isExist and customData read it, and
	 * updateLedParam replaces it with the merged result.
	 */
	private DockingLedDevice dockingLedDevice = new DockingLedDevice();

	private static Logger logger = Logger.getLogger(DockingLedDeviceAction.class);

	/**
	 * Submitted blocks read only by customData, which uses each entry's id, defaultContent and
	 * blockKey.
	 */
	private List<DockingLedDeviceBlock> ledDeviceBlockList = new ArrayList<DockingLedDeviceBlock>();
	
	@Autowired
	private IDockingLedDeviceBlockBiz dockingLedDeviceBlockBiz;

	@Autowired
	private IDockingExtSendDataBiz dockingExtSendDataBiz;

	@Autowired
	private IDockingLedLayoutModelBiz dockingLedLayoutModelBiz;
	
	@Override
	public String getAll() {
		try {
			// Puts the bound device into the inherited entity field before delegating, so the
			// inherited listing sees it; any exception is only logged.
			entity = dockingLedDevice;
			super.getAll();
		}catch(Exception e) {
			logger.error("exception", e);
		}
		
		return null;
	}

	public String getById() {
		try {
			String id = request.getParameter("id");
			String type = request.getParameter("type");

			DockingLedDevice tempLedDevice = new DockingLedDevice();

			// Loaded before the id check, so both the new-device branch and the edit branch have
			// the layout models in the request.
			List<DockingLedLayoutModel> ledLayoutModelList = dockingLedLayoutModelBiz.getAll("id", true);

			request.setAttribute("ledLayoutModelList", ledLayoutModelList);

			// No id means a new device; a blank device and an empty layout string go into the
			// session rather than into request attributes.
			if (id == null) {
				request.getSession().setAttribute("tempLedDevice", tempLedDevice);
				request.getSession().setAttribute("blockLayoutJsonArray", "");
				return "editPage";
			}

			// A non-numeric id makes parseInt throw; the catch below then returns editPage without
			// the device attributes.
			tempLedDevice = biz.get(Integer.parseInt(id));

			// 生成JavaScript的JsonArray
			List<DockingLedDeviceBlock> ledDeviceBlockList = tempLedDevice.getLedDeviceBlock();
			JSONArray arrays = new JSONArray();
			List<DockingLedDeviceBlock> ledDeviceBlocks = new ArrayList<DockingLedDeviceBlock>();
			// Every block goes into the JSON array, but title and time blocks stay out of
			// ledDeviceBlocks; blocks [title, 1, time] give three JSON entries and a one-item
			// list.
			for (DockingLedDeviceBlock ledDeviceBlock : ledDeviceBlockList) {
				JSONObject retJson = new JSONObject();
				retJson.put("id", ledDeviceBlock.getId());
				retJson.put("blockKey", ledDeviceBlock.getBlockKey());
				retJson.put("xCoor", ledDeviceBlock.getXCoor());
				retJson.put("yCoor", ledDeviceBlock.getYCoor());
				retJson.put("blockWidth", ledDeviceBlock.getBlockWidth());
				retJson.put("blockHight", ledDeviceBlock.getBlockHight());
				retJson.put("blockFont", ledDeviceBlock.getBlockFont());
				retJson.put("blockEffect", ledDeviceBlock.getBlockEffect());
				retJson.put("defaultContent", ledDeviceBlock.getDefaultContent());

				if (!"title".equals(ledDeviceBlock.getBlockKey()) && !"time".equals(ledDeviceBlock.getBlockKey())) {
					ledDeviceBlocks.add(ledDeviceBlock);
				}
				arrays.put(retJson);
			}
			request.setAttribute("tempLedDevice", tempLedDevice);
			// Double quotes become single quotes in the serialized array, so {"id":3} is sent as
			// {'id':3}; double quotes inside defaultContent are changed too.
			request.setAttribute("blockLayoutJsonArray", arrays.toString().replaceAll("\"", "'"));
			request.setAttribute("ledDeviceBlocks", ledDeviceBlocks);

			if (tempLedDevice.getDockingLedLayoutModel() != null)
				request.setAttribute("model", tempLedDevice.getDockingLedLayoutModel().getCode());

			// The type parameter picks the view: "updateIpAddr" and "customData" get their own
			// pages, and anything else falls back to editPage.
			request.setAttribute("editPage", true);
			//点击修改设置页面ip按钮跳转到此页面
			if (type != null && type.equals("updateIpAddr")) {
				return "updateIpAddr";
			}
			// 点击自定义显示按钮跳转到此页面
			if (type != null && type.equals("customData")) {
				return "customData";
			}
			return "editPage";
		} catch (Exception e) {
			logger.error("exception", e);
			return "editPage";
		} finally {
			// Resets the inherited pager on every exit path, the error path included.
			pager = new PagerBean();
		}
	}

	/**
	 * <p>
	 * getLedBlockTree是获取节目块信息
	 * </p>
	 */
	public String getLedBlockTree() {
		try {
			String blockCount = request.getParameter("blockCount");
			String title = request.getParameter("title");
			String isShowTime = request.getParameter("isShowTime");

			// With a blank blockCount nothing is written and null is returned.
			if (StringUtils.isNotBlank(blockCount)) {
				boolean addArea = false;

				JSONArray proTree = new JSONArray();
				JSONArray jsonArr = new JSONArray();
				JSONObject subArea = new JSONObject();
				JSONObject titleJson = new JSONObject();
				JSONObject sysTimeJson = new JSONObject();

				// The title leaf is added first, so it stays at the top of the list.
				if (StringUtils.isNotBlank(title)) {
					titleJson.put("id", "pro_title");
					titleJson.put("text", "${docking_led_blockTitle}");
					titleJson.put("im0", "leaf.gif");
					jsonArr.put(titleJson);
				}
				subArea.put("item", jsonArr);

				// Runs from 1 through blockCount inclusive, so "3" gives pro_1, pro_2 and pro_3;
				// zero or a negative count adds no leaves and leaves addArea false, and a
				// non-numeric count throws and writes "false".
				for (int i = 1; i < Integer.parseInt(blockCount) + 1; i++) {
					JSONObject devJson = new JSONObject();
					devJson.put("id", "pro_" + i);
					devJson.put("text", "${docking_led_block}" + i);
					devJson.put("im0", "leaf.gif");
					subArea.getJSONArray("item").put(devJson);
					addArea = true;
				}
				// The time leaf is added only when isShowTime is exactly "1", and it is added
				// last.
				if ("1".equals(isShowTime)) {
					sysTimeJson.put("id", "pro_time");
					sysTimeJson.put("text", "${docking_led_blockTime}");
					sysTimeJson.put("im0", "leaf.gif");
					subArea.getJSONArray("item").put(sysTimeJson);
				}

				// With at least one numbered block, every leaf is wrapped in the open "program"
				// folder; otherwise "item" was already set above, so the title and time leaves, if
				// any, become the top level themselves.
				if (addArea) {
					subArea.put("id", "program");
					subArea.put("text", "${docking_led_bloProgram}");
					subArea.put("im0", "folderOpen.gif");
					subArea.put("im1", "folderOpen.gif");
					subArea.put("im2", "folderOpen.gif");
					subArea.put("open", 1);
					proTree.put(subArea);
				} else if (!subArea.isNull("item")) {
					proTree = subArea.getJSONArray("item");
				}

				JSONObject proJson = new JSONObject();
				proJson.put("id", 0);
				// An empty tree (no blocks, no title, no time) gets a placeholder folder with id
				// "_". For blockCount=2, a title and isShowTime=1 the result is
				// {id:0,item:[{id:program,item:[pro_title,pro_1,pro_2,pro_time]}]}.
				if (proTree.length() > 0) {
					proJson.put("item", proTree);
				} else {
					JSONObject parentJson = new JSONObject();
					parentJson.put("id", "_");
					parentJson.put("im0", "folderOpen.gif");
					parentJson.put("text", "${docking_led_bloProgram}");
					proJson.put("item", new JSONArray().put(parentJson));
				}
				printWriter(proJson);
			}
		} catch (Exception e) {
			printWriter("false");
			logger.error("exception", e);
		}
		return null;
	}

	@LogRequest(requestParams = "dockingLedDevice.name/dockingLedDevice.ip")
	public String edit() {
		try {
			// The checks run in order: controller reachable, then existing devices must be
			// enabled, then the license; only when all three pass is the device saved. Exceptions
			// give "400", and the finally block always writes the result.
			retStr = checkControCommun(dockingLedDevice);
			if ("500".equals(retStr)){//验证控制器与平台通信
				msgStr = "${docking_led_CommWarning}";
			} else if (!dockingLedDevice.getEnabled() && Validator.isNotNull(dockingLedDevice.getId())) {
				retStr = "500";
				msgStr = "${docking_led_devNotOpForDisable}";
			} else if (biz.ckeckLicense(dockingLedDevice)) {//验证是否超过支持的屏数
				retStr = "500";
				msgStr = "${docking_led_licenseWarning}";
			}else {
				updateLedParam();
				retStr = "ok";
			}
		} catch (Exception e) {
			retStr = "400";
			logger.error("exception", e);
		} finally {
			writerRetResult(retStr, msgStr);
		}

		return null;
	}
	/**
	 * <p>checkControCommun保存或者更新前先和控制器通信</p>
	 * @param dev
	 * @return 500 失败
	 */
	private String checkControCommun(DockingLedDevice dev) {
		// Defaults to "500", so an exception thrown by checkController also counts as failed
		// communication.
		String ret = "500";
		try {
			boolean result = biz.checkController(dev);
			if(result){
				ret = "ok";
			}
		} catch(Exception e) {
			logger.error("exception", e);
		}
		return ret;
	}

	/**
	 * Saves the device and then its blocks: layout model, new-device defaults or removal of listed
	 * blocks, flags, merge, blocks, optional clearing, and finally reSplitScreen. Any exception is
	 * rethrown as a RuntimeException, which edit reports as "400".
	 */
	public void updateLedParam() {
		try {
			String blockLayout = request.getParameter("blockLayoutJson");
			String isShowTime = request.getParameter("sysTime");
			String autoDisData = request.getParameter("autoDisData");
			String blockIdList = request.getParameter("blockIdList");
			String isDelData = request.getParameter("isDelData");
			String model = request.getParameter("model");
			String isShowMultiLine = request.getParameter("isShowMultiLine");
			DockingLedDeviceBlock ledProBlock = null;

			if (Validator.isNotNull(model)) {
				DockingLedLayoutModel ledLayoutModel = dockingLedLayoutModelBiz.findUniqueBy("code", Integer.parseInt(model));
				dockingLedDevice.setDockingLedLayoutModel(ledLayoutModel);
			}

			if (Validator.isNull(dockingLedDevice.getId())) {
				String[] ips = dockingLedDevice.getIp().split("\\.");
				String gateway = ips[0] + "." + ips[1] + "." + ips[2] + ".1";
				dockingLedDevice.setGateway(gateway);
				dockingLedDevice.setIpMast("255.255.255.0");
				dockingLedDevice.setEnabled(true);
			} else if (Validator.isNotNull(blockIdList)) {
				biz.delBlockByIds(dockingLedDevice.getId(), blockIdList);
			}

			// sysTime must be present and numeric, because Short.parseShort throws on null or
			// text.
			dockingLedDevice.setIsShowTime(Short.parseShort(isShowTime));
			// Only "1" turns auto display on, and any other value, missing included, turns it off;
			// for multi-line only "0" gives 0, and a missing value gives 1.
			dockingLedDevice.setIsAutoDisData("1".equals(autoDisData) ? DockingConstUtil.AUTO_DIS_DATA : DockingConstUtil.AUTO_DIS_DATA_NO);
			dockingLedDevice.setIsShowMultiLine("0".equals(isShowMultiLine) ? (short) 0 : (short) 1);
			dockingLedDevice.setNormalComm(true);

			// merge returns the saved instance; reassigning it here makes the blocks below link to
			// and append onto that instance.
			dockingLedDevice = biz.merge(dockingLedDevice);
			if (StringUtils.isNotBlank(blockLayout)) {
				JSONArray jsonArr = new JSONArray(blockLayout);
				for (int i = 0; i < jsonArr.length(); i++) {
					ledProBlock = new DockingLedDeviceBlock();
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					// A block is looked up by blockId, unless that is the literal "null" or
					// "undefined", and then by id, which wins when both are present; with neither,
					// a new block is built.
					if (jsonObj.has("blockId") && !"null".equals(jsonObj.getString("blockId")) && !"undefined".equals(jsonObj.getString("blockId"))) {
						ledProBlock = dockingLedDeviceBlockBiz.get(Integer.parseInt(jsonObj.getString("blockId")));
					}
					if (jsonObj.has("id")) {
						ledProBlock = dockingLedDeviceBlockBiz.get(Integer.parseInt(jsonObj.getString("id")));
					}
					if (jsonObj.has("defaultContent") && !"null".equals(jsonObj.getString("defaultContent")))
						ledProBlock.setDefaultContent(jsonObj.getString("defaultContent"));

					// A time block while time display is off, or a title block while the title is
					// empty, is deleted instead of saved. Every other block gets its geometry cast
					// to short, which wraps values outside -32768..32767.
					if (("time".equals(jsonObj.getString("blockKey")) && dockingLedDevice.getIsShowTime().shortValue() == 0)
							|| ("title".equals(jsonObj.getString("blockKey")) && Validator.isNull(dockingLedDevice.getTitle()))) {
						dockingLedDeviceBlockBiz.delete(ledProBlock);
					}else{
						ledProBlock.setLedDevice(dockingLedDevice);
						ledProBlock.setBlockKey(jsonObj.getString("blockKey"));
						ledProBlock.setXCoor((short) jsonObj.getInt("xCoor"));
						ledProBlock.setYCoor((short) jsonObj.getInt("yCoor"));
						ledProBlock.setBlockWidth((short) jsonObj.getInt("blockWidth"));
						ledProBlock.setBlockHight((short) jsonObj.getInt("blockHight"));
						ledProBlock.setBlockFont((short) jsonObj.getInt("blockFont"));
						ledProBlock.setBlockEffect((short) jsonObj.getInt("blockEffect"));
						biz.updateDeviceBlock(ledProBlock);
						dockingLedDevice.getLedDeviceBlock().add(ledProBlock);
					}

				}
			}

			// When isDelData is "1", an empty message is sent for each block on the device, using
			// the updated block list.
			if ("1".equals(isDelData)) {
				List<DockingLedDeviceBlock> tempBlockList = dockingLedDevice.getLedDeviceBlock();
				JSONObject showJson = null;
				for (DockingLedDeviceBlock block : tempBlockList) {
					showJson = new JSONObject();
					showJson.put("devIp", dockingLedDevice.getIp());
					showJson.put("blockKey", block.getBlockKey());
					showJson.put("msg", "");
					dockingExtSendDataBiz.sendMsg(showJson);
				}
			}

			// Runs last, after all blocks are saved, so it works on the final layout.
			biz.reSplitScreen(dockingLedDevice);

		} catch (Exception e) {
			logger.error("exception", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reports blocks that still have ext send data attached. With keys 1 and 2 both holding data,
	 * msgStr becomes "${docking_led_block}-1,${docking_led_block}-2${docking_message_dataNotDel}"
	 * once the trailing comma is trimmed; retStr is written unchanged.
	 */
	public String blockSendData() {

		String devId = request.getParameter("devId");
		String blockIdList = request.getParameter("blockIdList");
		String blockStr = "";
		if (Validator.isNotNull(blockIdList)) {
			Integer[] blockIds = BllCommonUtil.strToIntegerArray(blockIdList);			
			// devId must be numeric whenever blockIdList is given, because parseInt throws
			// otherwise.
			List<DockingLedDeviceBlock> ledDeviceBlocks = dockingLedDeviceBlockBiz.getBlockById(Integer.parseInt(devId), blockIds);
			for (DockingLedDeviceBlock block : ledDeviceBlocks) {
				if (Validator.isNotNull(block.getDockingExtSendDataSet()))
					blockStr += "${docking_led_block}" + "-" + block.getBlockKey() + ",";
			}
			if (Validator.isNotNull(blockStr))
				msgStr = blockStr.substring(0, blockStr.length() - 1) + "${docking_message_dataNotDel}";
		}
		writerRetResult(retStr, msgStr);

		return null;
	}

	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "DockingLedDevice", entityFields = { "name", "ip" }))
	public String del() {
		try {
			// The split array feeds the delete, while the raw comma list feeds the lookup. If any
			// send data is linked to any of the devices, none of them is deleted.
			String[] ids = request.getParameter("ids").split(",");

			List<DockingExtSendData> dataList = biz.getByDeviceIds(request.getParameter("ids"));
			if (Validator.isNotNull(dataList)) {
				retStr = "500";
				msgStr = "${docking_message_deviceNotDel}";
			} else {
				biz.deleteByIds(ids);
				retStr = "ok";
			}
		} catch (Exception e) {
			retStr = "400";
			logger.error("exception", e);
		} finally {
			writerRetResult(retStr, msgStr);
		}
		return null;
	}

	/**
	 * <p>enable在 接口设备中显示设备的启用功能</p>
	 * @return
	 */
	@LogDBItem(entityClass = "DockingLedDevice", entityFields = { "name", "ip" }, idsNameInReq = "ids")
	public String enable() {
		try {
			// Preset to "400", so a failed lookup or a thrown exception reports "400".
			retStr = "400";
			String ids = request.getParameter("ids");
			if (enableOrDisableDev(true, ids)) {
				retStr = "ok";
			}
		} catch (Exception e) {
			logger.error("exception", e);
		} finally {
			writerRetResult(retStr, msgStr);
		}
		return null;
	}

	/**
	 * <p>disable在 接口设备中显示设备的禁用功能</p>
	 * @return
	 */
	@LogDBItem(entityClass = "DockingLedDevice", entityFields = { "name", "ip" }, idsNameInReq = "ids")
	public String disable() {
		try {
			retStr = "400";
			String ids = request.getParameter("ids");
			if (enableOrDisableDev(false, ids)) {
				retStr = "ok";
			}
		} catch (Exception e) {
			logger.error("exception", e);
		} finally {
			writerRetResult(retStr, msgStr);
		}
		return null;
	}

	
	/**
	 * <p>enableOrDisableDev 接口设备的启用、禁用功能</p>
	 * @param isEnable  启用｜禁用
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	private boolean enableOrDisableDev(boolean isEnable, String ids) throws Exception {
		// Merges only the devices whose flag actually changes, and returns true once the loop has
		// run. An unparsable id throws partway through, after the earlier devices have already
		// been merged.
		String[] idArr = ids.split(",");
		boolean ret = false;
		for (int i = 0; i < idArr.length; i++) {
			DockingLedDevice ledDevice = biz.get(Integer.parseInt(idArr[i]));
			if (!ledDevice.getEnabled().equals(isEnable)) {	//判断是否已经修改
				ledDevice.setEnabled(isEnable);
				biz.merge(ledDevice);
			}
			ret = true;
		}
		return ret;
	}
	
	/**
	 * <p>编辑led屏时测试模板功能</p>
	 */
	public void blockLayoutTest() {
		try {
			// Builds a transient device from request parameters that is never persisted. With a
			// blank blockLayout, or when layoutTest returns false, the current retStr and msgStr
			// are written as they are.
			DockingLedDevice dev = new DockingLedDevice();
			String blockLayout = request.getParameter("blockLayout");
			List<DockingLedDeviceBlock> ledProBlockSet = new ArrayList<DockingLedDeviceBlock>();
			if (StringUtils.isNotBlank(blockLayout)) {
				dev.setIp(request.getParameter("ip"));
				dev.setPort(request.getParameter("port"));
				dev.setIdCode(request.getParameter("idCode"));
				dev.setIsShowTime("1".equals(request.getParameter("isShowTime")) ? (short) 1 : (short) 0);
				dev.setScreenWidth(Short.parseShort(request.getParameter("screenWidth")));
				dev.setScreenHeight(Short.parseShort(request.getParameter("screenHeight")));
				dev.setTitle(request.getParameter("title"));
				if (biz.checkController(dev)) {
					JSONArray jsonArr = new JSONArray(blockLayout);
					for (int i = 0; i < jsonArr.length(); i++) {
						DockingLedDeviceBlock ledProBlock = new DockingLedDeviceBlock();
						JSONObject jsonObj = jsonArr.getJSONObject(i);
						ledProBlock.setBlockKey(jsonObj.getString("blockKey"));
						ledProBlock.setXCoor((short) jsonObj.getInt("xCoor"));
						ledProBlock.setYCoor((short) jsonObj.getInt("yCoor"));
						ledProBlock.setBlockWidth((short) jsonObj.getInt("blockWidth"));
						ledProBlock.setBlockHight((short) jsonObj.getInt("blockHight"));
						ledProBlock.setBlockFont((short) jsonObj.getInt("blockFont"));
						ledProBlock.setBlockEffect((short) jsonObj.getInt("blockEffect"));

						ledProBlockSet.add(ledProBlock);
					}
					dev.setLedDeviceBlock(ledProBlockSet);
					if (biz.layoutTest(dev)) {
						retStr = "ok";
					}

				} else {
					retStr = "500";
					msgStr = "${docking_led_CommWarning}";
				}
			}
			writerRetResult(retStr, msgStr);
		} catch (Exception e) {
			logger.error("exception", e);
			writerRetResult("400", msgStr);
		}
	}

	/**
	 * <p>rebootDevice 重启设备</p>
	 * @return
	 */
	@LogDBItem(entityClass = "DockingLedDevice", entityFields = { "name", "ip" }, idsNameInReq = "ids")
	public String rebootDevice() {
		// Uses the inherited ids and idsArr. Disabled or unreachable devices are named in offLine
		// and set "500", but the remaining devices are still restarted.
		StringBuffer offLine = new StringBuffer("");
		try {
			retStr = "ok";
			if(Validator.isNotNull(ids)){
				List<DockingLedDevice> devList = biz.findIn("id", idsArr);
				for(DockingLedDevice dev : devList) {
					if(dev.getEnabled() && biz.checkController(dev)) {
						biz.restartDev(dev);
					} else {
						offLine.append(dev.getName()+",");
						retStr = "500";
					}
				}
				// offLine ends with a comma before the prompt key, e.g.
				// "B,${common_dev_offlinePrompt}" when device B is offline.
				if (retStr.equals("500")) {
					offLine.append("${common_dev_offlinePrompt}");
				}
			}
		} catch (Exception e) {
			retStr = "400";
			logger.error("exception", e);
		}
		// "ok" sends the translated reboot message; "500" sends the offline names. "400" also
		// sends offLine, holding whatever names were collected before the exception.
		if (retStr.equals("ok")) {
			msgStr = PageUtil.i18n("${docking_gapb_rebootMsg}");
			writerRetResult(retStr, msgStr);
		} else {
			writerRetResult(retStr, offLine.toString());
		}
		return null;
	}

	
	@LogRequest(requestParams = "dockingLedDevice.ip")
	public String updateIpAddr() {
		try {
			// The new addressing is sent to the stored device first; the stored record's ip,
			// gateway and mask change only when setIpToDev succeeds. On success retStr keeps its
			// inherited value.
			DockingLedDevice dev = biz.get(dockingLedDevice.getId());
			if (biz.checkController(dev)) {
				if (biz.setIpToDev(dockingLedDevice, dev)) {
					dev.setIp(dockingLedDevice.getIp());
					dev.setGateway(dockingLedDevice.getGateway());
					dev.setIpMast(dockingLedDevice.getIpMast());
					biz.merge(dev);
					msgStr = PageUtil.i18n("${docking_gapb_rebootMsg}");
				}else{
					retStr = "500";
					msgStr = "${docking_led_setIpWarning}";
				}
			} else {
				retStr = "500";
				msgStr = "${docking_led_CommWarning}";
			}
		} catch (Exception e) {
			retStr = "400";
			logger.error("exception", e);
		} finally {
			writerRetResult(retStr, msgStr);
		}
		return null;
	}
	/**
	 * 同步数据：根据id列表查询启用的设备id及名称，跳转到同步页面
	 */

	public String getDevIdsBySyncData() {
		try {
			// Splits the devices into enabled ids and names and disabled names, each comma-joined
			// with the trailing comma trimmed, or null when empty. Device 1 "A" enabled and device
			// 2 "B" disabled give devids "1", devicesName "A" and disabledDevName "B". The view is
			// returned even on error.
			List<DockingLedDevice> devList = biz.findIn("id", idsArr);
			StringBuffer devName = new StringBuffer("");
			StringBuffer disabledDevName = new StringBuffer("");
			DockingLedDevice dev = null;
			StringBuffer retIds = new StringBuffer();
			for (int i = 0, len = devList.size(); i < len; i++) {
				dev = devList.get(i);
				if (dev.getEnabled()){
					retIds.append(dev.getId()).append(",");
					devName.append(dev.getName() + ",");
				}else
					disabledDevName.append(dev.getName() + ",");
			}
			request.setAttribute("devids", retIds.length() > 0 ? retIds.substring(0, retIds.length() - 1) : null);
			request.setAttribute("devicesName", devName.length() > 0 ? devName.substring(0, devName.length() - 1) : null);
			request.setAttribute("disabledDevName", disabledDevName.length() > 0 ? disabledDevName.substring(0, disabledDevName.length() - 1) : null);
		}catch(Exception e) {
			logger.error("exception", e);
		}
		return "syncAllData";
	}
	/**
	 * 同步数据 到接口屏接口id
	 * 
	 */
	@LogDBItem(entityClass = "DockingLedDevice", entityFields = { "name", "ip" }, idsNameInReq = "devIds")
	public String syncAllData() {
		// Progress steps per device: lastTotal=(i+0.3)/size*100 before the sync and
		// total=(i+1)/size*100 after it. With size 4 and i=1 these are 32 and 50. An empty list
		// skips the loop, so nothing is divided by zero.
		ProcessUtil processUtil = new ProcessUtil();
		try {
			processUtil.beginProcess("${common_op_processing}...<br/>");
			List<DockingLedDevice> list = biz.findIn("id", DockingLedDeviceUtil.strToIntegerArray(request.getParameter("devIds")));
			int size = list.size();
			for (int i = 0; i < size; i++) {
				DockingLedDevice dev = list.get(i);
				int total = (int) ((float) (i + 1) / size * 100);
				int lastTotal = (int) ((i + 0.3) / size * 100);
				// A disabled or unreachable device is reported as failed at its full share and is
				// not synced.
				if (dev.getEnabled() && biz.checkController(dev)) {
					processUtil.setProcess(new ProcessUtil.ProcessBean(processUtil, 30, lastTotal, dev.getName() + ":" + "${common_dev_syncPrompt}" + "<br/>"));
					biz.syncDataToDev(dev);
					processUtil.setProcess(new ProcessUtil.ProcessBean(processUtil, 100, total, dev.getName() + ":" + "${common_dev_syncSuccess}" + "<br/>"));
				} else {
					processUtil.setProcess(new ProcessUtil.ProcessBean(processUtil, 100, total, dev.getName() + ":" + "${docking_led_syncFaile}" + "<br/>"));
				}
			}
			retStr = "ok";
		} catch(Exception e) {
			retStr = "400";
			logger.error("exception", e);
			// Rethrown after logging; the finally block still closes the progress and writes
			// "400".
			throw new RuntimeException(e);
		} finally {
			processUtil.finishProcess("${docking_led_finish}");
			writerRetResult(retStr, msgStr);
		}
			
		return null;
	}

	public String isExist() {
		// Writes the negation of biz.isExist into the inherited isExist flag.
		isExist = !biz.isExist(dockingLedDevice);
		writerRetResult(isExist);
		return null;
	}

	@LogRequest(requestParams = "dockingLedDevice.name/dockingLedDevice.ip")
	public String customData() {
		try {
			DockingLedDevice ledDevice = biz.get(dockingLedDevice.getId());
			// 如没关闭页面刷新
			if (ledDevice.getIsAutoDisData() ==  DockingConstUtil.AUTO_DIS_DATA) {
				ledDevice.setIsAutoDisData(DockingConstUtil.AUTO_DIS_DATA_NO);
				biz.merge(ledDevice);
			}

			DockingLedDeviceBlock deviceBlock;
			// A single JSON object is reused for every block; each put overwrites the previous
			// block's values before sendMsg is called.
			JSONObject showJson = new JSONObject();
			for (int i = 0; i < ledDeviceBlockList.size(); i++) {
				deviceBlock = dockingLedDeviceBlockBiz
						.get(ledDeviceBlockList.get(i).getId());

				deviceBlock.setDefaultContent(ledDeviceBlockList.get(i).getDefaultContent());
				dockingLedDeviceBlockBiz.merge(deviceBlock);
				// Each block is loaded by its submitted id, given the submitted text and merged,
				// and it is sent to the bound device's IP only when its id is set.
				if (Validator.isNotNull(deviceBlock.getId())) {
					dockingLedDeviceBlockBiz.merge(deviceBlock);

					showJson.put("devIp", dockingLedDevice.getIp());
					showJson.put("blockKey", ledDeviceBlockList.get(i).getBlockKey());
					showJson.put("msg", deviceBlock.getDefaultContent());
					dockingExtSendDataBiz.sendMsg(showJson);
				}
			}
		} catch (JSONException e) {
			// Only JSONException is caught and wrapped; other exceptions leave the method before
			// any result is written.
			throw new RuntimeException(e);
		}

		writerRetResult(retStr, msgStr);

		return null;
	}

	public DockingLedDevice getDockingLedDevice() {
		return dockingLedDevice;
	}

	public void setDockingLedDevice(DockingLedDevice dockingLedDevice) {
		this.dockingLedDevice = dockingLedDevice;
	}

	public List<DockingLedDeviceBlock> getLedDeviceBlockList() {
		return ledDeviceBlockList;
	}

	public void setLedDeviceBlockList(List<DockingLedDeviceBlock> ledDeviceBlockList) {
		this.ledDeviceBlockList = ledDeviceBlockList;
	}

}
