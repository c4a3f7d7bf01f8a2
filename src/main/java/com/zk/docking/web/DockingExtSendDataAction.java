/*
 * Serves the admin pages for external LED send-data records: the list, the add/edit form, saving,
 * deleting, and the tree of LED devices and their display blocks. edit() reads the chosen
 * departments and block ids from the request. It rejects blocks whose device is disabled or set
 * not to auto-display, saves the record according to its data type, and pushes text or statistics
 * to the screens. It then sends a clear to each block that was selected before but is no longer.
 * For the person-table type, edit() packs the chosen fields into decimal digits of extSendContent,
 * and getById() and getSendContent() unpack them, so all three must use the same digit layout.
 */
package com.zk.docking.web;

import com.zk.auth.aop.annotation.AuthLicenseFilterOperateAnnotation;
import com.zk.auth.aop.annotation.AuthLicenseFilterOperateAnnotations;
import com.zk.base.util.BaseConstUtil;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.aop.annotation.LogOperateObject;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.common.bean.PagerBean;
import com.zk.common.exception.ZKBusinessException;
import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.PageUtil;
import com.zk.common.util.Validator;
import com.zk.common.web.CrudAction;
import com.zk.docking.biz.IDockingExtSendDataBiz;
import com.zk.docking.biz.IDockingLedDeviceBlockBiz;
import com.zk.docking.entity.DockingExtSendData;
import com.zk.docking.entity.DockingLedDeviceBlock;
import com.zk.docking.util.DockingConstUtil;
import com.zk.pers.biz.IPersDepartmentBiz;
import com.zk.pers.entity.PersDepartment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 绑定在 <code>CrudAction<DockingExtSendData, IDockingExtSendDataBiz></code>
 */
@Controller
@Scope("prototype")
@AuthLicenseFilterOperateAnnotations(@AuthLicenseFilterOperateAnnotation(opName = "dockingExtSendData", licenseCode = "led"))
@LogOperateObject("${docking_leftMenu_extSendData}")
public class DockingExtSendDataAction extends CrudAction<DockingExtSendData, IDockingExtSendDataBiz> {
    /** logger */
    private static Logger logger = Logger.getLogger(DockingExtSendDataAction.class);

    /**
     * Entity the request works on: getAll passes it to the base listing, edit saves it, and
     * isExist checks it for duplicates.
     */
    private DockingExtSendData dockingExtSendData = new DockingExtSendData();

    /** The led photo. */
    private File ledPhoto;

    /** The led photo file name. */
    private String ledPhotoFileName;

    @Autowired
    private IPersDepartmentBiz persDepartmentBiz;

    /**
     * Used by edit to load each selected block's device for the enabled and auto-display checks,
     * and to resolve dropped blocks so they can be cleared.
     */
    @Autowired
    private IDockingLedDeviceBlockBiz dockingLedDeviceBlockBiz;

    @Override
    public String getAll() {
        // The base class's getAll works on the inherited entity field, so the bound entity has to
        // be assigned to it first.
        entity = dockingExtSendData;
        return super.getAll();
    }

    @LogDB(items = {
            @LogDBItem(idsNameInReq = "ids", entityClass = "DockingExtSendData", entityFields = "name")})
    public String del() {
        // A missing ids parameter makes split throw a NullPointerException before anything is
        // cleared or deleted.
        String[] ids = request.getParameter("ids").split(",");
        // 先删除之前发送到LED屏的内容
        biz.delTextToLed(ids);
        // 删除数据
        biz.deleteByIds(ids);
        writerRetResult(retStr, msgStr);
        return null;
    }

    /**
     * With no id this prepares an empty entity for the add form. With an id it loads the record
     * and exposes the departments, block strings, devices and, for type 3, the unpacked field
     * flags as request attributes. Any exception is logged and the edit page is still returned.
     */
    public String getById() {
        try {
            String id = request.getParameter("id");
            DockingExtSendData tempAccExtSendData = new DockingExtSendData();
            JSONObject devJson = biz.getLedDev();
            if (id != null) {
                tempAccExtSendData = biz.get(Integer.parseInt(id));
                // 将部门集合转化成部门ID和Name
                Set<PersDepartment> deptSet = tempAccExtSendData.getDeptSet();
                // Built as comma-separated "id^name^parentId" entries; the trailing comma is
                // trimmed below.
                StringBuffer deptCallDatas = new StringBuffer();
                //得到已绑定的block串
                List<String> ledBlockList = biz.getLedBlock(tempAccExtSendData);
                if (null != deptSet) {
                    for (PersDepartment dept : deptSet) {
                        // 最上层部门的父节点id为-999
                        if (null == dept.getParentDept()) {
                            deptCallDatas.append(dept.getId() + "^" + dept.getName() + "^" + "-999" + ",");
                        } else {
                            // 串格式为:id^name^parentDeptId
                            deptCallDatas.append(dept.getId() + "^" + dept.getName() + "^" + dept.getParentDept().getId() + ",");
                        }
                    }
                }
                //如果为EXTabel,要选择的内容设置在request里
                if (tempAccExtSendData.getDataType() == 3) {
                    // Unpacks the digits that edit() packed. Outside zh_CN, 10101 gives dept 1,
                    // pin 0, name 1, lastName 0, point 1. In zh_CN there is no lastName digit, so
                    // 1011 gives dept 1, pin 1, name 0, point 1.
                    Integer checkDept = 0;
                    Integer checkPin = 0;
                    Integer checkName = 0;
                    Integer checkLastName = 0;
                    Integer checkPoint = 0;
                    // A null content is treated as 0, so every flag comes out 0.
                    Integer cont = tempAccExtSendData.getExtSendContent() != null ? tempAccExtSendData.getExtSendContent()
                            : 0;
                    checkDept = cont % 10;
                    checkPin = (cont / 10) % 10;
                    checkName = (cont / 100) % 10;

                    // This language test must match the ones in edit and getSendContent, or a
                    // stored value would be read with shifted meanings.
                    if (!EnvironmentUtil.getInstallLanguage().equalsIgnoreCase("zh_CN")) {
                        checkLastName = (cont / 1000) % 10;
                        checkPoint = (cont / 10000) % 10;
                    } else {
                        checkPoint = (cont / 1000) % 10;
                    }

                    request.setAttribute("idPersonInfoDeptData", checkDept);
                    request.setAttribute("idPersonInfoPinData", checkPin);
                    request.setAttribute("idPersonInfoNameData", checkName);
                    request.setAttribute("idPersonInfoLastNameData", checkLastName);
                    request.setAttribute("idPersonInfoPointData", checkPoint);
                }
                // 数据放在request中前端展示
                request.setAttribute("tempAccExtSendData", tempAccExtSendData);
                // An empty buffer gives "", otherwise the trailing comma is cut, e.g.
                // "5^Sales^-999,7^HR^5," becomes "5^Sales^-999,7^HR^5".
                request.setAttribute("deptCallDatas", ("".equals(deptCallDatas.toString()) ? "" : deptCallDatas
                        .substring(0, deptCallDatas.length() - 1)));
                // Indexes 0 to 2 of getLedBlock's list go to the LED block string, the block key
                // string and the block ids, so that list needs at least three entries.
                request.setAttribute("ledBlockDataStr", ledBlockList.get(0));
                request.setAttribute("blockKeyDataStr", ledBlockList.get(1));
                request.setAttribute("blockIds", ledBlockList.get(2));
                request.setAttribute("devData", devJson.get("data"));
                request.setAttribute("editPage", true);
            } else {// 增加按钮的效果
                request.setAttribute("tempAccExtSendData", tempAccExtSendData);
                request.setAttribute("deptCallDatas", null);
                request.setAttribute("ledBlockDataStr", null);
                request.setAttribute("blockKeyDataStr", null);
                request.setAttribute("blockIds", null);
                request.setAttribute("devData", devJson.get("data"));
            }
        } catch (Exception e) {
            logger.error("exception", e);
            return "editPage";
        } finally {
            // Runs on both the normal and the exception path, so the pager is reset either way.
            pager = new PagerBean();
        }
        return "editPage";
    }

    /**
     * 获得LED控制的点阵块树
     */
    public String getLedBlockTree() {
        // Writes a tree whose root has id 0, one node per LED device labelled "name<ip>", and one
        // leaf per block of that device. A leaf is pre-checked when its "devId_blockKey" appears
        // in the blockKeys parameter. If the device lookup does not report success, nothing is
        // written; on an exception "false" is written.
        JSONObject devJson = new JSONObject();
        try {
            // When blockKeys is null, strToJson catches the failure and returns an empty object,
            // so no leaf is checked.
            JSONObject keyJson = strToJson(request.getParameter("blockKeys"));

            devJson = biz.getLedDev();
            if (Validator.isNotNull(devJson) && devJson.get("ret").equals(BaseConstUtil.SUCCESS)) {
                JSONArray devArray = new JSONArray(devJson.getString("data"));
                // 点阵块树（json格式，用于展示）
                JSONArray proTree = new JSONArray();
                for (int i = 0; i < devArray.length(); i++) {
                    JSONObject dev = new JSONObject(String.valueOf(devArray.get(i)));
                    // 当前LED设备下的点阵json树节点
                    JSONObject proJson = new JSONObject();
                    JSONObject dataJson = null;
                    JSONArray dataArray = new JSONArray();
                    JSONObject devIdJson = new JSONObject();
                    devIdJson.put("devId", dev.get("devId"));
                    proJson.put("id", dev.get("devId"));
                    proJson.put("text", dev.get("devName") + "<" + dev.get("ipAddress") + ">");
                    proJson.put("im0", "folderOpen.gif");
                    proJson.put("im1", "folderOpen.gif");
                    proJson.put("im2", "folderOpen.gif");
                    proJson.put("open", 1);
                    //获得点阵块
                    JSONObject blockJson = biz.getLedDevBlock(devIdJson);
                    if (Validator.isNotNull(blockJson) && blockJson.get("ret").equals(BaseConstUtil.SUCCESS)) {
                        JSONArray blockArr = new JSONArray(blockJson.getString("data"));
                        for (int j = 0; j < blockArr.length(); j++) {
                            dataJson = new JSONObject();
                            JSONObject block = new JSONObject(String.valueOf(blockArr.get(j)));
                            // For devId 3, blockKey 2 and blockId 15, the leaf id is "3_2-15" and
                            // the checked lookup key is "3_2".
                            dataJson.put("id", dev.get("devId") + "_" + block.get("blockKey") + "-"
                                    + block.get("blockId"));
                            dataJson.put("text", "${docking_gapb_block}" + block.get("blockKey"));
                            dataJson.put("im0", "leaf.gif");
                            dataJson.put("open", "1");
                            // 已勾选项检查
                            if (keyJson.has(dev.get("devId") + "_" + block.get("blockKey"))) {
                                dataJson.put("checked", "1");
                            }
                            dataArray.put(dataJson);
                        }
                    }
                    proJson.put("item", dataArray);
                    proTree.put(proJson);
                }

                // 最上层根节点
                JSONObject proJson = new JSONObject();
                proJson.put("id", 0);
                // With no devices, the root is written without an item key.
                if (proTree.length() > 0) {
                    proJson.put("item", proTree);
                }
                printWriter(proJson);
            }
        } catch (Exception e) {
            printWriter("false");
            logger.error("exception", e);
        }
        return null;
    }

    @LogRequest(requestParams = "dockingExtSendData.name")
    public String edit() {
        // 获取LED串 当前LEDBlock串
        String ledBlockDatas = request.getParameter("ledBlockDataStr");
        // 新block串
        String[] blockIds = request.getParameter("blockKeyDataStr").split(",");
        // 旧的block串。用来对比 已点阵块是否发生变化；变化就需要清屏
        String[] oldBlockIds = request.getParameter("oldBlockIdsStr").split(",");
        String[] deptIds = request.getParameter("deptIds").split(",");
        String deptName = request.getParameter("idPersonInfoDeptData");
        String pin = request.getParameter("idPersonInfoPinData");
        String name = request.getParameter("idPersonInfoNameData");
        String lastName = request.getParameter("idPersonInfoLastNameData");
        String point = request.getParameter("idPersonInfoPointData");
        Set<PersDepartment> deptSet = new HashSet<PersDepartment>();
        Set<DockingLedDeviceBlock> dockingLedDeviceBlockSet = new HashSet<DockingLedDeviceBlock>();
        // Splitting an empty parameter yields one empty string, so skipping blanks turns it into
        // an empty set.
        for (String deptId : deptIds) {
            if (!"".equals(deptId)) {
                PersDepartment dept = new PersDepartment();
                dept.setId(Integer.parseInt(deptId));
                deptSet.add(dept);
            }
        }
        // Every block is validated before any merge. A ZKBusinessException from a disabled or
        // non-auto-display device therefore aborts the edit without saving anything.
        for (String blockId : blockIds) {
            if (!"".equals(blockId)) {
                DockingLedDeviceBlock block = new DockingLedDeviceBlock();
                block.setId(Integer.parseInt(blockId));
                //如果存在禁用的设备，就不能自动发送
                if (dockingLedDeviceBlockBiz.get(Integer.parseInt(blockId)).getLedDevice().getEnabled() == false) {
                    throw new ZKBusinessException("500", dockingLedDeviceBlockBiz.get(Integer.parseInt(blockId))
                            .getLedDevice().getName() + "${docking_led_disAutoSend}");
                }
                //如果设备设置了取消自动显示信息
                if (dockingLedDeviceBlockBiz.get(Integer.parseInt(blockId)).getLedDevice().getIsAutoDisData() == DockingConstUtil.AUTO_DIS_DATA_NO) {
                    throw new ZKBusinessException("500", "${docking_led_notAutoSend}");
                }
                dockingLedDeviceBlockSet.add(block);
            }
        }
        dockingExtSendData.setDeptSet(deptSet);
        dockingExtSendData.setDockingLedDeviceBlockSet(dockingLedDeviceBlockSet);
        //更改数据类型时去掉之前关联的数据
        if (dockingExtSendData.getDataType() == DockingConstUtil.DATA_TYPE_TEXT) {
            dockingExtSendData.setDeptSet(null);
            dockingExtSendData.setZoneId(null);
            dockingExtSendData.setExtSendContent(null);

            // For text, the department, zone and content settings are cleared before saving, and
            // the text is sent to the blocks described by ledBlockDatas.
            biz.merge(dockingExtSendData);
            biz.sendTextToLed(dockingExtSendData.getText(), ledBlockDatas);
        } else if (dockingExtSendData.getDataType() == DockingConstUtil.DATA_TYPE_ZONE) {
            //更改数据类型时去掉之前的数据
            dockingExtSendData.setText(null);

            //先保存数据
            biz.merge(dockingExtSendData);
            //发送统计数据到LED
            biz.sendStatisticsToLed(dockingExtSendData, ledBlockDatas);
        } else {
            // Each checkbox submits a fixed value, and a match adds one decimal digit. Outside
            // zh_CN, checking dept, name and point gives 1 + 100 + 10000 = 10101. In zh_CN the
            // point flag uses the thousands digit instead. This branch saves but sends nothing to
            // the screens.
            Integer sendContent = 0;
            if (deptName != null && deptName.equals("1")) {
                sendContent = sendContent + 1;
            }
            if (pin != null && pin.equals("2")) {
                sendContent = sendContent + 10;
            }
            if (name != null && name.equals("4")) {
                sendContent = sendContent + 100;
            }
            if (!EnvironmentUtil.getInstallLanguage().equalsIgnoreCase("zh_CN")) {
                if (lastName != null && lastName.equals("5")) {
                    sendContent = sendContent + 1000;
                }
                if (point != null && point.equals("8")) {
                    sendContent = sendContent + 10000;
                }
            } else {
                if (point != null && point.equals("8")) {
                    sendContent = sendContent + 1000;
                }
            }

            //更改数据类型时去掉之前的数据
            dockingExtSendData.setText(null);
            dockingExtSendData.setDeptSet(null);
            dockingExtSendData.setZoneId(null);
            dockingExtSendData.setExtSendContent(sendContent);

            biz.merge(dockingExtSendData);
        }
        //提交时比较前后点阵块是否有变化，变化了增将清屏
        for (String oldBlockId : oldBlockIds) {
            // Clears each old block that is no longer selected ("ip_blockKey", as getLedBlock builds it).
            if (Validator.isNotNull(oldBlockId) && !Arrays.asList(blockIds).contains(oldBlockId)) {
                // Only old ids that are no longer in the new list reach here. For example, old
                // "4,7" and new "7,9" clear block 4 after the record has been saved.
                DockingLedDeviceBlock oldBlock = dockingLedDeviceBlockBiz.get(Integer.parseInt(oldBlockId));
                biz.sendNullToLed(oldBlock.getLedDevice().getIp() + "_" + oldBlock.getBlockKey());
            }
        }
        writerRetResult(retStr, msgStr);
        return null;
    }

    /**
     * 字符转json
     */
    public JSONObject strToJson(String blockKeys) {
        // Each comma-separated key becomes a property with an empty value, used only for has()
        // lookups. Duplicates collapse into one key, and a null input is logged and yields an
        // empty object.
        JSONObject keyJson = new JSONObject();
        try {
            String[] key = blockKeys.split(",");
            for (int i = 0; i < key.length; i++) {
                keyJson.put(key[i], "");
            }
        } catch (Exception e) {
            logger.error("exception", e);
        }
        return keyJson;
    }

    /**
     * 检查实体是否存在
     */
    public String isExist() {
        // When a name parameter is present, the duplicate check runs only if the bound name
        // differs from it, ignoring case. Otherwise the inherited isExist value is written
        // unchanged. The biz result is negated, so true means the name is free. An exception, such
        // as a null bound name, is logged and the current value is still written.
        try {
            if (request.getParameter("name") != null) {
                if (!dockingExtSendData.getName().toLowerCase().equals(request.getParameter("name").toLowerCase())) {
                    this.isExist = !biz.isExist(dockingExtSendData);
                }
            } else {
                this.isExist = !biz.isExist(dockingExtSendData);
            }
        } catch (Exception e) {
            logger.error("exception", e);

        }
        writerRetResult(isExist);
        return null;
    }

    /**
     * 获得所有部门
     */
    public String getAllJsonData() {
        // Writes a JSON array of deptId, code and name for each department. The encoding is set
        // before printWriter writes the body. On failure the error is only logged and nothing is
        // written.
        try {
            List<PersDepartment> deptList = persDepartmentBiz.getAll();
            this.response.setCharacterEncoding("UTF-8");
            JSONArray jsonArray = new JSONArray();
            // 保存部门信息
            for (PersDepartment tempDept : deptList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deptId", tempDept.getId());
                jsonObject.put("code", tempDept.getCode());
                jsonObject.put("name", tempDept.getName());
                jsonArray.put(jsonObject);
            }
            printWriter(jsonArray);
        } catch (Exception e) {
            logger.error("exception", e);
        }
        return null;
    }

    /**
     * 如果为EXTABLE类型,根据值设置其对应关系
     */
    public String getSendContent(Object id, HttpServletRequest request) {
        // Builds a list-column label. For type 3 it joins the labels of the digits equal to 1 with
        // "/", so 101 gives the department label and the name label. For other types, 1 and 2 map
        // to the zone labels and anything else stays "". A null content also gives "".
        String result = "";
        DockingExtSendData accExtSendData = biz.get(Integer.parseInt(id.toString()));
        Integer cont = accExtSendData.getExtSendContent();
        if (cont != null) {
            if (accExtSendData.getDataType().shortValue() == 3) {
                result += (cont % 10 == 1 ? PageUtil.i18n("${pers_dept_deptName}") + "/" : "");
                result += ((cont / 10) % 10 == 1 ? PageUtil.i18n("${pers_person_pin}") + "/" : "");
                result += ((cont / 100) % 10 == 1 ? PageUtil.i18n("${pers_person_name}") + "/" : "");
                if (!EnvironmentUtil.getInstallLanguage().equalsIgnoreCase("zh_CN")) {
                    result += ((cont / 1000) % 10 == 1 ? PageUtil.i18n("${pers_person_lastName}") + "/" : "");
                    result += ((cont / 10000) % 10 == 1 ? PageUtil.i18n("${docking_gapb_lastAccessReader}") : "");
                } else {
                    result += ((cont / 1000) % 10 == 1 ? PageUtil.i18n("${docking_gapb_lastAccessReader}") : "");
                }
                // The last label may be one of the earlier ones with a slash, so the trailing
                // slash is cut.
                if (result.endsWith("/")) {
                    result = result.substring(0, result.length() - 1);
                }
            } else {
                if (cont == 1) {
                    result = PageUtil.i18n("${docking_gapb_zoneTotal}");
                } else if (cont == 2) {
                    result = PageUtil.i18n("${docking_gapb_zoneDept}");
                }
            }
        }
        return result;
    }

    /**
     * 获取Led Block
     */
    public String getLedBlockInfo(Object id, HttpServletRequest request) {
        String result = "";
        DockingExtSendData accExtSendData = biz.get(Integer.parseInt(id.toString()));
        // Returns the same first entry of getLedBlock that getById exposes as ledBlockDataStr.
        result = biz.getLedBlock(accExtSendData).get(0);
        return result;
    }

    public DockingExtSendData getDockingExtSendData() {
        return dockingExtSendData;
    }

    public void setDockingExtSendData(DockingExtSendData dockingExtSendData) {
        this.dockingExtSendData = dockingExtSendData;
    }

    public File getLedPhoto() {
        return ledPhoto;
    }

    public void setLedPhoto(File ledPhoto) {
        this.ledPhoto = ledPhoto;
    }

    public String getLedPhotoFileName() {
        return ledPhotoFileName;
    }

    public void setLedPhotoFileName(String ledPhotoFileName) {
        this.ledPhotoFileName = ledPhotoFileName;
    }

}
