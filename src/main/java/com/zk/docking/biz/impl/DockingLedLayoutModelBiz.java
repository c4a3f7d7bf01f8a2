/*
 * Manages LED screen layout models. It creates and updates model records together with an XML
 * template file of block layouts, deletes models that no device still uses, and pushes a model's
 * block layout onto every device bound to it. edit assigns the next model code, writes the
 * template through createTemplateXML, and then saves or merges the record. synBlockLayoutToLed
 * matches each incoming JSON block to a device's existing blocks by blockKey, then updates or
 * creates blocks. It deletes the rest through the block service and finally asks the device
 * service to re-split the screen.
 */
package com.zk.docking.biz.impl;

import com.zk.auth.entity.AuthUser;
import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.util.BllCommonUtil;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.exception.ZKBusinessException;
import com.zk.common.util.ClassUtil;
import com.zk.common.util.Validator;
import com.zk.docking.biz.IDockingLedDeviceBiz;
import com.zk.docking.biz.IDockingLedDeviceBlockBiz;
import com.zk.docking.biz.IDockingLedLayoutModelBiz;
import com.zk.docking.dao.IDockingLedLayoutModelDao;
import com.zk.docking.entity.DockingLedDevice;
import com.zk.docking.entity.DockingLedDeviceBlock;
import com.zk.docking.entity.DockingLedLayoutModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 点屏型号业务实现类
 */
@Service
public class DockingLedLayoutModelBiz extends BaseBiz<DockingLedLayoutModel, IDockingLedLayoutModelDao> implements
        IDockingLedLayoutModelBiz {

    /**
     * Used to find the devices bound to a model and to re-split a device's screen after its blocks
     * change.
     */
    @Autowired
    private IDockingLedDeviceBiz dockingLedDeviceBiz;

    /**
     * Stores, looks up and deletes the per-device blocks during synchronisation.
     */
    @Autowired
    private IDockingLedDeviceBlockBiz dockingLedDeviceBlockBiz;

    @Override
    public Integer getMaxModelCode() {
        // Null when no model exists yet.
        return dao.getMaxModelCode();
    }

    /**
     * A missing id means create; otherwise the call is an update. In both branches the template
     * file is rewritten from blockLayoutArray before the record is stored, so a JSON or file error
     * stops the save.
     */
    @Override
    public String edit(DockingLedLayoutModel newLedLayoutModel, JSONArray blockLayoutArray) {
        AuthUser user = AuthPermUtil.getCurrentUser();
        Date time = new Date();
        String xmlPath = null;
        if (newLedLayoutModel == null || newLedLayoutModel.getId() == null) {
            // Reading the current maximum and saving the new record happen under one lock on this
            // bean, so two creations through it cannot take the same next code.
            synchronized (this) {
                Integer maxCode = dao.getMaxModelCode();
                // No models yet gives code 1. A maximum of 7 gives code 8 and the template path
                // /docking/xml/template/model8.xml.
                newLedLayoutModel.setCode(Validator.isNotNull(maxCode) ? maxCode + 1 : 1);
                xmlPath = "/docking/xml/template/model" + newLedLayoutModel.getCode() + ".xml";
                newLedLayoutModel.setXmlPath(xmlPath);
                // The file is written under the application root, but the record stores only the
                // relative path, which delLayoutModel later joins to the root again.
                this.createTemplateXML(blockLayoutArray, ClassUtil.getRootPath() + xmlPath);
                newLedLayoutModel.setCreateTime(time);
                newLedLayoutModel.setChangeTime(time);
                newLedLayoutModel.setCreateOperator(user.getUsername());
                newLedLayoutModel.setChangeOperator(user.getUsername());
                this.save(newLedLayoutModel);
            }

        } else {
            DockingLedLayoutModel dockingLedLayoutModel = this.get(newLedLayoutModel.getId());
            // The path is rebuilt from the code sent by the caller, so the template already at
            // that path is overwritten in place.
            xmlPath = "/docking/xml/template/model" + newLedLayoutModel.getCode() + ".xml";
            this.createTemplateXML(blockLayoutArray, ClassUtil.getRootPath() + xmlPath);
            newLedLayoutModel.setXmlPath(xmlPath);
            newLedLayoutModel.setChangeTime(time);
            // The creator is taken from the stored record, so merging the caller's object keeps
            // the original creator.
            newLedLayoutModel.setCreateOperator(dockingLedLayoutModel.getCreateOperator());
            newLedLayoutModel.setChangeOperator(user.getUsername());
            this.merge(newLedLayoutModel);
        }

        return null;
    }

    // 生成xml模板文件
    private void createTemplateXML(JSONArray blockLayoutArray, String xmlPath) {

        // Builds a root rows element holding one row per JSON object, with a child element for
        // every key except blockId and id, and writes it pretty-printed as UTF-8. For
        // [{"id":3,"blockKey":"a","xCoor":0}] the row holds blockKey with text a and xCoor with
        // text 0, in the order keys() yields them.
        File templateFile = new File(xmlPath);

        // Creates missing directories so the first template can be written.
        if (!templateFile.getParentFile().exists()) {
            templateFile.getParentFile().mkdirs();
        }

        Document document = DocumentHelper.createDocument();

        // 建立rows子节点
        Element rowsElement = document.addElement("rows");
        try {
            for (int i = 0; i < blockLayoutArray.length(); i++) {
                // 建立row子节点
                Element rowElement = rowsElement.addElement("row");
                JSONObject blockLayout = blockLayoutArray.getJSONObject(i);
                Iterator blockLayoutKeys = blockLayout.keys();

                while (blockLayoutKeys.hasNext()) {
                    String blockLayoutKey = blockLayoutKeys.next().toString();
                    // blockId and id are identifiers and are left out of the template.
                    if (!"blockId".equals(blockLayoutKey) && !"id".equals(blockLayoutKey)) {
                        // 建立row下的子节点
                        Element cellElement = rowElement.addElement(blockLayoutKey);
                        cellElement.setText(blockLayout.getString(blockLayoutKey));
                    }
                }
            }
            // 输出rows 节点信息
            OutputFormat format = OutputFormat.createPrettyPrint();
            format.setEncoding("utf-8");
            // This overwrites any earlier template at the same path. The stream is closed even if
            // write throws.
            try (FileOutputStream out = new FileOutputStream(new File(xmlPath))) {
                XMLWriter writer = new XMLWriter(out, format);
                writer.write(document);
                writer.close();
            }
        } catch (JSONException e) {
            // Every JSON or file error is rethrown as ZKBusinessException carrying only the
            // message, which stops edit before it stores the record.
            throw new ZKBusinessException(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            throw new ZKBusinessException(e.getMessage());
        } catch (FileNotFoundException e) {
            throw new ZKBusinessException(e.getMessage());
        } catch (IOException e) {
            throw new ZKBusinessException(e.getMessage());
        }

    }

    @Override
    public String delLayoutModel(String ids) {
        // ids is a comma-separated list such as "3,4". A non-numeric entry makes Integer.valueOf
        // throw NumberFormatException and ends the loop.
        String[] modelIds = ids.split(",");
        String useModelName = "";
        for (String modelId : modelIds) {
            List<DockingLedDevice> ledDeviceList = dockingLedDeviceBiz.findBy("dockingLedLayoutModel.id",
                    Integer.valueOf(modelId));
            DockingLedLayoutModel ledLayoutModel = this.get(Integer.parseInt(modelId));
            // A model still referenced by any device is kept and its name collected. Otherwise the
            // record is deleted, followed by its template file.
            if (ledDeviceList.size() > 0) {
                useModelName += ledLayoutModel.getName() + ",";
            } else {
                File file = new File(ClassUtil.getRootPath() + ledLayoutModel.getXmlPath());
                this.delete(ledLayoutModel);
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        // Holds the comma-terminated names of the kept models, for example "ModelB," when model 4
        // was in use. An empty string means every listed model was deleted.
        return useModelName;
    }

    @Override
    public Integer countByName(String name) {
        return dao.countByName(name);
    }

    @Override
    public void synBlockLayoutToLed(DockingLedLayoutModel dockingLedLayoutModel, String blockLayoutStr) {
        // Example: a device with blocks A(5), B(6) and C(7) receives JSON keys A and D. A updates
        // block 5, D creates a new block (say 8), reLayoutBlockId becomes "5,8,", and blocks 6 and
        // 7 are then deleted.
        List<DockingLedDevice> ledDeviceList = dockingLedDeviceBiz.findBy("dockingLedLayoutModel.id",
                dockingLedLayoutModel.getId());
        try {
            JSONArray blockLayoutArray = new JSONArray(blockLayoutStr);
            for (DockingLedDevice ledDevice : ledDeviceList) {
                String reLayoutBlockId = "";
                List<DockingLedDeviceBlock> ledDeviceBlockList = ledDevice.getLedDeviceBlock();
                List<DockingLedDeviceBlock> newLedDeviceBlockList = new ArrayList<DockingLedDeviceBlock>();
                for (int i = 0; i < blockLayoutArray.length(); i++) {
                    JSONObject jsonObj = blockLayoutArray.getJSONObject(i);
                    // The labelled break stops at the first block with a matching key. A new block
                    // is created only when the scan reaches the last block without a match.
                    loop: for (int j = 0; j < ledDeviceBlockList.size(); j++) {
                        DockingLedDeviceBlock ledDeviceBlock = ledDeviceBlockList.get(j);
                        String blockKey = ledDeviceBlock.getBlockKey();
                        if (blockKey.equals(jsonObj.getString("blockKey"))) {
                            // The (short) casts keep only the low 16 bits, so 70000 would be
                            // stored as 4464.
                            ledDeviceBlock.setXCoor((short) jsonObj.getInt("xCoor"));
                            ledDeviceBlock.setYCoor((short) jsonObj.getInt("yCoor"));
                            ledDeviceBlock.setBlockWidth((short) jsonObj.getInt("blockWidth"));
                            ledDeviceBlock.setBlockHight((short) jsonObj.getInt("blockHight"));
                            ledDeviceBlock.setBlockFont((short) jsonObj.getInt("blockFont"));
                            ledDeviceBlock.setBlockEffect((short) jsonObj.getInt("blockEffect"));
                            dockingLedDeviceBlockBiz.merge(ledDeviceBlock);
                            reLayoutBlockId += ledDeviceBlock.getId() + ",";
                            break loop;
                        } else {
                            if (j == (ledDeviceBlockList.size() - 1)) {
                                DockingLedDeviceBlock newLedDeviceBlock = new DockingLedDeviceBlock();
                                newLedDeviceBlock.setLedDevice(ledDevice);
                                newLedDeviceBlock.setBlockKey(jsonObj.getString("blockKey"));
                                newLedDeviceBlock.setXCoor((short) jsonObj.getInt("xCoor"));
                                newLedDeviceBlock.setYCoor((short) jsonObj.getInt("yCoor"));
                                newLedDeviceBlock.setBlockWidth((short) jsonObj.getInt("blockWidth"));
                                newLedDeviceBlock.setBlockHight((short) jsonObj.getInt("blockHight"));
                                newLedDeviceBlock.setBlockFont((short) jsonObj.getInt("blockFont"));
                                newLedDeviceBlock.setBlockEffect((short) jsonObj.getInt("blockEffect"));
                                // The merged instance is kept because it carries the generated id
                                // needed in reLayoutBlockId.
                                newLedDeviceBlock = dockingLedDeviceBlockBiz.merge(newLedDeviceBlock);
                                reLayoutBlockId += newLedDeviceBlock.getId() + ",";
                                newLedDeviceBlockList.add(newLedDeviceBlock);
                            }
                        }
                    }
                }

                if (Validator.isNotNull(reLayoutBlockId)) {
                    // Every block id kept or created is listed here, so getBlockById returns only
                    // the device's blocks absent from the new layout. Those blocks are deleted and
                    // dropped from the device's collection.
                    Integer[] blockIds = BllCommonUtil.strToIntegerArray(reLayoutBlockId);
                    List<DockingLedDeviceBlock> ledDeviceBlocks = dockingLedDeviceBlockBiz.getBlockById(
                            ledDevice.getId(), blockIds);
                    dockingLedDeviceBlockBiz.delete(ledDeviceBlocks);
                    if (ledDeviceBlocks != null) {
                        ledDevice.getLedDeviceBlock().removeAll(ledDeviceBlocks);
                    }
                }
                if (newLedDeviceBlockList != null) {
                    // New blocks are added after the removal, so the in-memory collection matches
                    // the stored blocks before reSplitScreen runs.
                    ledDevice.getLedDeviceBlock().addAll(newLedDeviceBlockList);
                }
                ledDevice.setScreenHeight(dockingLedLayoutModel.getScreenHeight());
                ledDevice.setScreenWidth(dockingLedLayoutModel.getScreenWidth());
                ledDevice.setBlockCount(dockingLedLayoutModel.getBlockCount());
                ledDevice.setIsShowTime(dockingLedLayoutModel.getIsShowTime());
                // The title is cleared when the model's title flag is null or 0; otherwise the
                // device keeps its title.
                if (Validator.isNull(dockingLedLayoutModel.getIsShowTitle())
                        || 0 == dockingLedLayoutModel.getIsShowTitle()) {
                    ledDevice.setTitle("");
                }
                ledDevice.setBlockCount(dockingLedLayoutModel.getBlockCount());
                // Runs last, once the blocks and screen settings have been copied from the model.
                dockingLedDeviceBiz.reSplitScreen(ledDevice);
            }

        } catch (JSONException e) {
            // A malformed blockLayoutStr or a missing key raises JSONException, which is reported
            // as ZKBusinessException.
            throw new ZKBusinessException(e.getMessage());
        }
    }
}
