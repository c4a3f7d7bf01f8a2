/*
 * Serves the admin pages for LED layout models: the list, the edit form, saving a block layout,
 * deleting, and name checks. edit() and saveBlockModel() both parse the blockLayoutJson parameter
 * into a JSONArray and pass it to biz.edit together with the bound model. edit() first syncs the
 * layout to the LED screens when the model already has an id. del() reports model names that the
 * biz returns as a localized warning.
 */
package com.zk.docking.web;

import com.zk.base.util.JSONObjectUtil;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.aop.annotation.LogOperateObject;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.common.util.PageUtil;
import com.zk.common.util.Validator;
import com.zk.common.web.CrudAction;
import com.zk.docking.biz.IDockingLedLayoutModelBiz;
import com.zk.docking.entity.DockingLedLayoutModel;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
@LogOperateObject("${docking_model_management}")
public class DockingLedLayoutModelAction extends CrudAction<DockingLedLayoutModel, IDockingLedLayoutModelBiz> {
    /**
     * Entity the request works on, used by edit, isExist and saveBlockModel.
     */
    private DockingLedLayoutModel dockingLedLayoutModel = new DockingLedLayoutModel();

    @Override
    public String getAll() {

        return super.getAll();
    }

    /**
     * Without an id, an empty model is put on the page and the editPage flag is not set, which is
     * what makes it the add form.
     */
    public String getById() {
        String id = request.getParameter("id");
        DockingLedLayoutModel layoutModel = new DockingLedLayoutModel();
        if (Validator.isNotNull(id)) {
            layoutModel = biz.get(Integer.parseInt(id));
            request.setAttribute("editPage", true);
        }
        request.setAttribute("layoutModel", layoutModel);
        return "editPage";
    }

    @LogRequest(requestParams = "dockingLedLayoutModel.code/dockingLedLayoutModel.name")
    public String edit() {
        String blockLayout = request.getParameter("blockLayoutJson");
        // A blank layout skips both the sync and the save, but a result is still written.
        if (StringUtils.isNotBlank(blockLayout)) {
            try {
                // A new model has no id yet, so only existing models get their layout pushed to
                // the screens, and this happens before the save.
                if (Validator.isNotNull(dockingLedLayoutModel.getId())) {
                    biz.synBlockLayoutToLed(dockingLedLayoutModel, blockLayout);
                }

                JSONArray blockLayoutArray = new JSONArray(blockLayout);
                biz.edit(dockingLedLayoutModel, blockLayoutArray);
            } catch (JSONException e) {
                // A malformed layout is rethrown unchecked, so no result is written for it.
                throw new RuntimeException(e);
            }
        }
        writerRetResult(retStr, msgStr);
        return null;
    }

    @LogDB(items = {
            @LogDBItem(idsNameInReq = "modelIds", entityClass = "DockingLedLayoutModel", entityFields = { "code",
                    "name" }) })
    public String del() {
        // 获取需要用到删除的模板ids
        String modelIds = request.getParameter("modelIds");
        if (Validator.isNotNull(modelIds)) {
            String useModelName = biz.delLayoutModel(modelIds);
            if (Validator.isNotNull(useModelName)) {
                // A non-empty result ends in one separator character, which is cut before the
                // names go into the localized warning through String.format.
                useModelName = useModelName.substring(0, useModelName.length() - 1);
                msgStr = String.format(PageUtil.i18n("${docking_model_delWarnMsg}"), useModelName);
            }
        }

        writerRetResult(retStr, msgStr);
        return null;

    }

    public String isExist() {
        // Same check as in the other action: when a name parameter is present, the query runs only
        // if the bound name differs from it, ignoring case, and true means the name is free. There
        // is no try block, so a null bound name escapes as an exception.
        if (request.getParameter("name") != null) {
            if (!dockingLedLayoutModel.getName().toLowerCase().equals(request.getParameter("name").toLowerCase())) {
                this.isExist = !biz.isExist(dockingLedLayoutModel);
            }
        } else {
            this.isExist = !biz.isExist(dockingLedLayoutModel);
        }
        writerRetResult(isExist);
        return null;
    }

    public String saveBlockModel() {
        String name = request.getParameter("name");
        String blockCount = request.getParameter("blockCount");
        String screenHeight = request.getParameter("screenHeight");
        String screenWidth = request.getParameter("screenWidth");
        String isShowTime = request.getParameter("isShowTime");
        String isShowTitle = request.getParameter("isShowTitle");
        String blockLayout = request.getParameter("blockLayoutJson");
        String isShowMultiLine = request.getParameter("isShowMultiLine");
        JSONObject retJson = new JSONObject();
        dockingLedLayoutModel.setName(name);
        // Short.parseShort throws NumberFormatException on a missing or non-numeric count or size,
        // before anything is saved.
        dockingLedLayoutModel.setBlockCount(Short.parseShort(blockCount));
        dockingLedLayoutModel.setScreenHeight(Short.parseShort(screenHeight));
        dockingLedLayoutModel.setScreenWidth(Short.parseShort(screenWidth));
        dockingLedLayoutModel.setIsShowMultiLine(Short.parseShort(isShowMultiLine));
        // isShowTime becomes 1 only for the value "1", while isShowTitle becomes 1 for any value
        // Validator.isNotNull accepts.
        if (Validator.isNotNull(isShowTime) && "1".equals(isShowTime)) {
            dockingLedLayoutModel.setIsShowTime((short) 1);
        } else {
            dockingLedLayoutModel.setIsShowTime((short) 0);
        }

        if (Validator.isNotNull(isShowTitle)) {
            dockingLedLayoutModel.setIsShowTitle((short) 1);
        } else {
            dockingLedLayoutModel.setIsShowTitle((short) 0);
        }
        // With a blank layout nothing is saved and the returned JSON stays empty. Otherwise the
        // code and isShowTitle are read after biz.edit.
        if (StringUtils.isNotBlank(blockLayout)) {
            try {
                JSONArray blockLayoutArray = new JSONArray(blockLayout);
                biz.edit(dockingLedLayoutModel, blockLayoutArray);
                JSONObjectUtil.setToJson(retJson, "code", dockingLedLayoutModel.getCode());
                JSONObjectUtil.setToJson(retJson, "isShowTitle", dockingLedLayoutModel.getIsShowTitle());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        writerRetData(retStr, msgStr, retJson);
        return null;
    }

    public String isExistName() {
        String name = request.getParameter("name");
        int nameCount = biz.countByName(name);
        // A count above zero means the name is taken, so false is written.
        if (nameCount > 0) {
            isExist = false;
        } else {
            isExist = true;
        }
        writerRetResult(isExist);
        return null;
    }

    public DockingLedLayoutModel getDockingLedLayoutModel() {
        return dockingLedLayoutModel;
    }

    public void setDockingLedLayoutModel(DockingLedLayoutModel dockingLedLayoutModel) {
        this.dockingLedLayoutModel = dockingLedLayoutModel;
    }

}
