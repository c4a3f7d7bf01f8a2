/*
 * Serves the LED screen side of the docking interfaces. It lists screens and their blocks as JSON,
 * works out which blocks a send data row feeds, and pushes texts to those blocks. Every text goes
 * through sendMsg. sendMsg first stores the text in Redis under the screen's dotless IP and the
 * block key. It then asks the device operations to show the text, but only for a known, enabled,
 * answering screen whose last split made that block. sendTextToLed, sendNullToLed, delTextToLed
 * and sendStatisticsToLed all lead into sendMsg, so the stored content is updated even when the
 * screen is not reached.
 */
package com.zk.docking.biz.impl;

import com.zk.acc.biz.impl.AccZoneBiz;
import com.zk.base.util.BaseConstUtil;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.Redis;
import com.zk.docking.biz.IDockingExtSendDataBiz;
import com.zk.docking.biz.IDockingLedDevOpBiz;
import com.zk.docking.biz.IDockingLedDeviceBlockBiz;
import com.zk.docking.dao.IDockingExtSendDataDao;
import com.zk.docking.dao.IDockingLedDeviceDao;
import com.zk.docking.entity.DockingExtSendData;
import com.zk.docking.entity.DockingLedDevice;
import com.zk.docking.entity.DockingLedDeviceBlock;
import com.zk.docking.util.DockingConstUtil;
import com.zk.pers.biz.IPersDepartmentBiz;
import com.zk.pers.entity.PersDepartment;
import com.zk.pers.entity.PersPerson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: LED发送数据业务实现类
 */
@Service
public class DockingExtSendDataBiz extends BaseBiz<DockingExtSendData, IDockingExtSendDataDao> implements
        IDockingExtSendDataBiz {

    private static Logger logger = Logger.getLogger(DockingExtSendDataBiz.class);

    /**
     * One Redis client, shared by all instances, holds the block contents and the window maps of
     * the last split, keyed by the screen IP with its dots removed.
     */
    private static Redis redis = Redis.getInstance();

    @Autowired
    private IDockingLedDeviceDao dockingLedDeviceDao;

    @Autowired
    private IDockingLedDeviceBlockBiz dockingLedDeviceBlockBiz;

    @Autowired
    private IDockingLedDevOpBiz dockingLedDevOpBiz;

    @Autowired
    private IPersDepartmentBiz persDepartmentBiz;

    @Autowired
    private AccZoneBiz accZoneBiz;

    /**
     * Lists every screen in id order. The device list goes into "data" as a JSON string, not a
     * nested array, so clients have to parse it a second time.
     */
    @Override
    public JSONObject getLedDev() {
        try {
            JSONArray devArray = new JSONArray();
            for (DockingLedDevice dev : dockingLedDeviceDao.getAll("id", true)) {
                devArray.put(new JSONObject().put("devId", dev.getId()).put("devName", dev.getName())
                        .put("ipAddress", dev.getIp()));
            }
            return new JSONObject().put(DockingConstUtil.RET, BaseConstUtil.SUCCESS)
                    .put(DockingConstUtil.DATA, devArray.toString());
        } catch (JSONException e) {
            // jettison's JSONException is checked; it is rethrown unchecked so that the interface
            // method declares no exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * devIdJson must hold an integer "devId"; a missing key throws a JSONException, which surfaces
     * as a RuntimeException. Blocks come out in id order, each as its key and id, and are again
     * serialized into a string under "data".
     */
    @Override
    public JSONObject getLedDevBlock(JSONObject devIdJson) {
        try {
            JSONArray blockArray = new JSONArray();
            for (DockingLedDeviceBlock block : dockingLedDeviceBlockBiz.<DockingLedDeviceBlock>find(
                    "from DockingLedDeviceBlock b where b.ledDevice.id = ? order by b.id", devIdJson.getInt("devId"))) {
                blockArray.put(new JSONObject().put("blockKey", block.getBlockKey()).put("blockId", block.getId()));
            }
            return new JSONObject().put(DockingConstUtil.RET, BaseConstUtil.SUCCESS)
                    .put(DockingConstUtil.DATA, blockArray.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns three comma-joined strings, always in this order: index 0 holds the "ip_blockKey"
     * items that sendTextToLed reads, index 1 holds "devId_blockKey", and index 2 holds the block
     * ids. For example, blocks 4 (key "A") and 9 (key "B") on screen 2 with IP ip give
     * "ip_A,ip_B", "2_A,2_B" and "4,9". An empty block set gives three empty strings.
     */
    @Override
    public List<String> getLedBlock(DockingExtSendData sendData) {
        List<DockingLedDeviceBlock> blocks = new ArrayList<DockingLedDeviceBlock>(sendData.getDockingLedDeviceBlockSet());
        // A set has no order, so sorting by id lines the three lists up item by item and keeps the
        // output the same from call to call. A block with a null id would make the comparison
        // throw.
        blocks.sort(Comparator.comparing(DockingLedDeviceBlock::getId));
        List<String> ipKeys = new ArrayList<String>();
        List<String> devKeys = new ArrayList<String>();
        List<Integer> blockIds = new ArrayList<Integer>();
        for (DockingLedDeviceBlock block : blocks) {
            ipKeys.add(block.getLedDevice().getIp() + "_" + block.getBlockKey());
            devKeys.add(block.getLedDevice().getId() + "_" + block.getBlockKey());
            blockIds.add(block.getId());
        }
        return new ArrayList<String>(Arrays.asList(StringUtils.join(ipKeys, ","), StringUtils.join(devKeys, ","),
                StringUtils.join(blockIds, ",")));
    }

    /**
     * showJson needs "devIp", "blockKey" and "msg"; any missing key throws. The message is stored
     * before any device check, so the kept content is current even when nothing is shown now.
     */
    @Override
    public void sendMsg(JSONObject showJson) {
        try {
            String ip = showJson.getString("devIp");
            String blockKey = showJson.getString("blockKey");
            // String.replace treats the dot literally, not as a regex, and removes every dot, so
            // IP "a.b" with block "k" is stored under "ab_k".
            redis.set(String.format("%s_%s", ip.replace(".", ""), blockKey), showJson.getString("msg"));
            // Contents go to the windows of the last split; a block that it did not make shows them at the next.
            DockingLedDevice dev = dockingLedDeviceDao.findUniqueBy("ip", ip);
            JSONObject windows = redis.getJson("FONT_WND_NO_" + ip.replace(".", ""));
            // The cheap checks run first. The controller is contacted only when the screen exists,
            // is enabled (a null flag counts as off) and has a window for the block.
            if (dev != null && Boolean.TRUE.equals(dev.getEnabled()) && windows != null && windows.has(blockKey)
                    && dockingLedDevOpBiz.checkController(dev)) {
                dockingLedDevOpBiz.sendData(dev, blockKey);
            }
        } catch (Exception e) {
            // The failure is logged and rethrown unchecked. The Redis write made before the
            // failure stays in place, and a caller looping over blocks stops at the first failing
            // one.
            logger.error("exception", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * ledBlockDatas is item 0 of getLedBlock. A null or empty value sends nothing.
     * StringUtils.split skips empty items, so "a_k,,b_k" gives two sends.
     */
    @Override
    public void sendTextToLed(String text, String ledBlockDatas) {
        try {
            // Each item is "ip_blockKey".
            for (String item : StringUtils.split(StringUtils.defaultString(ledBlockDatas), ",")) {
                // The item is split at the first underscore, so a block key that contains
                // underscores stays whole, e.g. "ip_x_y" gives block "x_y".
                sendMsg(new JSONObject().put("devIp", StringUtils.substringBefore(item, "_"))
                        .put("blockKey", StringUtils.substringAfter(item, "_")).put("msg", text));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Blanks the blocks by storing and showing an empty string; the Redis entries are not removed.
     */
    @Override
    public void sendNullToLed(String ledBlockDatas) {
        sendTextToLed("", ledBlockDatas);
    }

    /**
     * Blank ids and ids for which get returns null are skipped. A non-numeric id throws
     * NumberFormatException from Integer.valueOf. Only the "ip_blockKey" string, item 0 of
     * getLedBlock, is used.
     */
    @Override
    public void delTextToLed(String[] ids) {
        for (String id : ids) {
            DockingExtSendData sendData = StringUtils.isBlank(id) ? null : get(Integer.valueOf(id));
            if (sendData != null) {
                sendNullToLed(getLedBlock(sendData).get(0));
            }
        }
    }

    @Override
    public void sendStatisticsToLed(DockingExtSendData sendData, String ledBlockDatas) {
        // Unless extSendContent is 2, the text is just the number of persons in the zone, e.g.
        // "5".
        List<PersPerson> persons = accZoneBiz.getPersonsInZone(sendData.getZoneId());
        String text = String.valueOf(persons.size());
        // 2: the count of each department of the send data, e.g. "Sales:3 Support:1"
        if (Integer.valueOf(2).equals(sendData.getExtSendContent())) {
            List<PersDepartment> depts = new ArrayList<PersDepartment>(sendData.getDeptSet());
            // Departments are sorted by id so the order on the screen is stable. A person with no
            // department, or with one outside deptSet, is counted under no name.
            depts.sort(Comparator.comparing(PersDepartment::getId));
            List<String> counts = new ArrayList<String>();
            for (PersDepartment dept : depts) {
                int count = 0;
                for (PersPerson person : persons) {
                    if (person.getPersDepartment() != null && dept.getId().equals(person.getPersDepartment().getId())) {
                        count++;
                    }
                }
                // The name comes from a fresh lookup, not from the entity in the set. Each
                // department in the set must still exist, because the lookup's result is used
                // without a check. For example, six persons with two in Sales, one in Support and
                // three elsewhere, with deptSet Sales and Support, give "Sales:2 Support:1". An
                // empty deptSet gives an empty text.
                counts.add(persDepartmentBiz.get(dept.getId()).getName() + ":" + count);
            }
            text = StringUtils.join(counts, " ");
        }
        sendTextToLed(text, ledBlockDatas);
    }
}
