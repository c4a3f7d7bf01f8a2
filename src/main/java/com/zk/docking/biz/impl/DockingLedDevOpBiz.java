/*
 * Drives an LED controller through DockingLedSdkDeal and keeps per-device display state in Redis.
 * splitScreen turns the device's blocks into window rectangles and sends that layout. It also
 * stores, under FONT_WND_NO_ plus the dot-less IP, a JSON map from each block key to its font,
 * window index, effect, width and height. sendAllData and sendData read that map back, so
 * splitScreen must run before them. Block content is cached under "<dot-less IP>_<blockKey>";
 * upDateRedisKey moves those keys when the IP changes. Each public operation logs any exception
 * and rethrows it wrapped in RuntimeException.
 */
package com.zk.docking.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.DateUtils;
import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.Redis;
import com.zk.common.util.Validator;
import com.zk.docking.biz.IDockingExtSendDataBiz;
import com.zk.docking.biz.IDockingLedDevOpBiz;
import com.zk.docking.biz.IDockingLedDeviceBlockBiz;
import com.zk.docking.dao.IDockingLedDeviceDao;
import com.zk.docking.entity.DockingExtSendData;
import com.zk.docking.entity.DockingLedDevice;
import com.zk.docking.entity.DockingLedDeviceBlock;
import com.zk.docking.sdk.DockingLedSdkDeal;
import com.zk.docking.util.DockingConstUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DockingLedDevOpBiz extends BaseBiz<DockingLedDevice, IDockingLedDeviceDao> implements IDockingLedDevOpBiz {

    private static Logger logger = Logger.getLogger(DockingLedDevOpBiz.class);

    /**
     * Shared Redis client; every key used in this class is built from the device IP with its dots
     * removed.
     */
    private static Redis redis = Redis.getInstance();
    @Autowired
    private IDockingLedDeviceBlockBiz ledDeviceBlockBiz;
    @Autowired
    private IDockingExtSendDataBiz dockingExtSendDataBiz;
    /**
     * Compared with the device's isShowMultiLine flag in sendAllData; a matching value selects the
     * single-line clock format.
     */
    private static final Short SHOW_SINGLE_LINE = 0;

    /**
     * 检查LED控制器是否联通
     *
     * @throws Exception
     */
    @Override
    public boolean checkController(DockingLedDevice dev) throws Exception {
        boolean ret = false;
        // init with the device's address, port and id code must come before testController; a
        // non-numeric port string throws NumberFormatException, which is wrapped below.
        try {

            // 设备初始化
            DockingLedSdkDeal.init(dev.getIp(), Integer.parseInt(dev.getPort()), dev.getIdCode(), 600);
            // 测试控制器是否联通
            JSONObject result = DockingLedSdkDeal.testController(DockingConstUtil.LED_CARD_ID.shortValue());
            // The result stays false when the reply code differs from COMM_STATES_SUCCESS, while
            // connection errors surface as a RuntimeException instead.
            if (result.getInt("result") == DockingConstUtil.COMM_STATES_SUCCESS.shortValue()) {
                ret = true;
            }
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }

        return ret;

    }

    /**
     * 将Ip同步到设备
     *
     * @param dev IP等信息的
     * @param oldDev
     * @throws Exception
     */
    @Override
    public boolean setIpToDev(DockingLedDevice dev, DockingLedDevice oldDev) throws Exception {
        boolean ret = false;
        try {
            // The restart runs only after the network write succeeds, and the Redis keys move to
            // the new IP only after both steps succeed. If either step fails, the method returns
            // false and cached content stays keyed by the old IP.
            JSONObject result = DockingLedSdkDeal.writeNetworkParam(DockingConstUtil.LED_CARD_ID.shortValue(), dev.getIp(),
                    dev.getGateway(), dev.getIpMast(), Integer.parseInt(dev.getPort()), dev.getIdCode());
            // 设置网络信息之后重启系统
            if (result.getInt("result") == DockingConstUtil.COMM_STATES_SUCCESS.shortValue()) {
                result = DockingLedSdkDeal.restartSys(DockingConstUtil.LED_CARD_ID.shortValue());
                if (result.getInt("result") == DockingConstUtil.COMM_STATES_SUCCESS.shortValue()) {
                    upDateRedisKey(dev, oldDev);
                    ret = true;
                }
            }
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }
        return ret;
    }

    /**
     * 修改Redis中缓存的key值
     *
     * @param dev
     * @param oldDev
     */
    public void upDateRedisKey(DockingLedDevice dev, DockingLedDevice oldDev) {
        // 修改对应的分区信息在Redis中缓存的key
        List<DockingLedDeviceBlock> ledDeviceBlockList = oldDev.getLedDeviceBlock();
        // For each block of the old device, copies the cached content from "<old IP>_<key>" to
        // "<new IP>_<key>" and deletes the old key; blocks with no cached content are skipped.
        // Block keys come from oldDev only, and the FONT_WND_NO_ layout entry is not moved here.
        for (DockingLedDeviceBlock ledDeviceBlock : ledDeviceBlockList) {
            if (redis.exists(String.format("%s_%s", oldDev.getIp().replace(".", ""), ledDeviceBlock.getBlockKey()))) {
                // The value must be read before del removes the only copy.
                String msg = redis.get(String.format("%s_%s", oldDev.getIp().replace(".", ""), ledDeviceBlock.getBlockKey()));
                redis.del(new String[]{String.format("%s_%s", oldDev.getIp().replace(".", ""), ledDeviceBlock.getBlockKey())});
                redis.set(String.format("%s_%s", dev.getIp().replace(".", ""), ledDeviceBlock.getBlockKey()), msg);
            }
        }
    }

    /**
     * 重启LED设备
     *
     * @throws Exception
     */
    @Override
    public boolean restartDev(DockingLedDevice dev) throws Exception {
        boolean ret = false;
        try {
            JSONObject result = DockingLedSdkDeal.restartSys(DockingConstUtil.LED_CARD_ID.shortValue());
            if (result.getInt("result") == DockingConstUtil.COMM_STATES_SUCCESS.shortValue()) {
                // After a successful restart only the layout map is dropped, so splitScreen must
                // rebuild it before the next sendAllData or sendData; block content keys survive.
                String ip = dev.getIp().replace(".", "");
                if (redis.exists("FONT_WND_NO_" + ip)) {
                    redis.del(new String[]{"FONT_WND_NO_" + ip});
                }
                ret = true;
            }
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }

        return ret;
    }

    /**
     * 同步数据到LED设备
     *
     * @throws Exception
     */
    @Override
    public boolean syncDataToDev(DockingLedDevice dev) throws Exception {
        boolean ret = false;
        try {
            // Seven bytes in the order seconds, minutes, hours, weekday, day, month, year, each
            // cast to a byte.
            byte[] byTimeInfo = new byte[7];
            Date nowDate = new Date();
            byTimeInfo[0] = (byte) nowDate.getSeconds();
            byTimeInfo[1] = (byte) nowDate.getMinutes();
            byTimeInfo[2] = (byte) nowDate.getHours();
            int weekDay = DateUtils.getWeek(nowDate).getNumber();
            // A weekday number of 7 is sent as 0, while 1 to 6 pass through unchanged.
            byTimeInfo[3] = (byte) (weekDay == 7 ? 0 : weekDay);
            byTimeInfo[4] = (byte) DateUtils.getDay(nowDate);
            // The DateUtils month is sent plus one, and the year as its offset from 2000 so it
            // fits a byte.
            byTimeInfo[5] = (byte) (DateUtils.getMonth(nowDate) + 1);
            byTimeInfo[6] = (byte) (DateUtils.getYear(nowDate) - 2000);
            // The clock is set before the layout, and setTime's reply is not checked, so a failure
            // here does not stop the split and send.
            DockingLedSdkDeal.setTime(DockingConstUtil.LED_CARD_ID.byteValue(), byTimeInfo, dev);

            // 将屏幕进行分区
            JSONObject fontWndJson = splitScreen(dev);

            if (fontWndJson != null) {
                // 发送所有分区内容
                JSONObject sendTextJson = sendAllData(dev);
                // Success depends on sendAllData's result code matching SPLIT_SCREEN_SUCCESS; the
                // split reply's own code is not checked.
                if (Validator.isNotNull(sendTextJson) && sendTextJson.getInt("result") == DockingConstUtil.SPLIT_SCREEN_SUCCESS.shortValue()) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }
        return ret;
    }

    /**
     * 屏幕布局测试
     *
     * @throws Exception
     */
    @Override
    public boolean layoutTest(DockingLedDevice dev) throws Exception {
        boolean ret = false;
        try {
            // 将屏幕进行分区
            JSONObject fontWndJson = splitScreen(dev);

            if (fontWndJson != null) {
                // 发送所有分区内容
                JSONObject sendTextJson = sendAllData(dev);
                if (Validator.isNotNull(sendTextJson) && sendTextJson.getInt("result") == DockingConstUtil.SPLIT_SCREEN_SUCCESS.shortValue()) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }
        return ret;
    }

    /**
     * 初始化分布屏
     *
     * @throws Exception
     */
    @Override
    @SuppressWarnings("static-access")
    public JSONObject splitScreen(DockingLedDevice dev) throws Exception {
        JSONObject result = new JSONObject();
        try {
            List<DockingLedDeviceBlock> ledDeviceBlockList = dev.getLedDeviceBlock();
            JSONObject json = new JSONObject();
            JSONArray jsonArray = null;
            // wndRect holds four ints per block: left, top, right, bottom. index starts at -1, so
            // the first block fills slots 0 to 3; a block at x 0, y 16, width 64, height 16 yields
            // 0, 16, 64, 32.
            int wndCnt = ledDeviceBlockList.size();
            int[] wndRect = new int[wndCnt * 4];
            int index = -1;
            int i = 0;
            // 设置分布屏坐标
            for (DockingLedDeviceBlock ledDeviceBlock : ledDeviceBlockList) {
                jsonArray = new JSONArray();
                wndRect[index + 1] = ledDeviceBlock.getXCoor().shortValue();
                wndRect[index + 2] = ledDeviceBlock.getYCoor().shortValue();
                wndRect[index + 3] = ledDeviceBlock.getXCoor().shortValue() + ledDeviceBlock.getBlockWidth().shortValue();
                wndRect[index + 4] = ledDeviceBlock.getYCoor().shortValue() + ledDeviceBlock.getBlockHight().shortValue();
                index = index + 4;
                // The array order of font, window index, effect, width, height fixes the slot
                // numbers that sendAllData and sendData parse. i is the block's position in
                // wndRect and serves as its window number.
                jsonArray.put(ledDeviceBlock.getBlockFont());
                jsonArray.put(i);
                jsonArray.put(ledDeviceBlock.getBlockEffect());
                jsonArray.put(ledDeviceBlock.getBlockWidth());
                jsonArray.put(ledDeviceBlock.getBlockHight());
                // A duplicate block key overwrites the earlier map entry, although each block
                // still gets its own rectangle.
                json.put(ledDeviceBlock.getBlockKey(), jsonArray);
                i++;
            }

            String ip = dev.getIp().replace(".", "");
            // The map is written before the SDK call, so it is stored even if the split fails.
            redis.setJson("FONT_WND_NO_" + ip, json);
            // 屏幕初始化
            result = DockingLedSdkDeal.splitScreen(DockingConstUtil.LED_CARD_ID.shortValue(), dev.getScreenWidth().shortValue(), dev.getScreenHeight().shortValue(), wndCnt, wndRect, dev);
            // 等待屏幕分区完成
            Thread.sleep(3000);
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * 发送所有数据到屏幕上
     *
     * @throws Exception
     */
    @Override
    public JSONObject sendAllData(DockingLedDevice dev) throws Exception {
        JSONObject result = new JSONObject();
        try {
            String ip = dev.getIp().replace(".", "");
            JSONObject fontWndJson = redis.getJson("FONT_WND_NO_" + ip);
            List<DockingLedDeviceBlock> ledDeviceBlockSet = dev.getLedDeviceBlock();
            // Each block takes the first of four paths that applies: clock, title text (only when
            // the device has a title), cached Redis content, or the newest send-data record.
            // result keeps only the reply of the last sendText or sendPicture call; clock and
            // statistics sends leave it unchanged.
            for (DockingLedDeviceBlock ledDeviceBlock : ledDeviceBlockSet) {
                String fontWndNo = fontWndJson.getString(ledDeviceBlock.getBlockKey());
                // The block's entry, read as a string, is its bracketed array text, so the first
                // and last characters are stripped and the rest is split on commas. For example,
                // [1,0,4,64,32] gives font 1, window 0, effect 4, width 64, height 32.
                fontWndNo = fontWndNo.substring(1, fontWndNo.length() - 1);
                String[] fontWndNoArr = fontWndNo.split(",");
                // 如果有时间同步
                if ("time".equals(ledDeviceBlock.getBlockKey())) {
                    // The format code comes from two inputs: a Chinese install gives 7 for
                    // multi-line or 3 for single-line, and any other language gives 61 or 57.
                    int timeType = 7;
                    if (Validator.isNotNull(dev.getIsShowMultiLine()) && dev.getIsShowMultiLine() == SHOW_SINGLE_LINE) {
                        timeType = 3;
                    }
                    // 如果配置为非中文, 则返回英文日期
                    if(!"zh_CN".equalsIgnoreCase(EnvironmentUtil.getInstallLanguage())){
                        //设置英文时间格式
                        timeType = 61;
                        if (Validator.isNotNull(dev.getIsShowMultiLine()) && dev.getIsShowMultiLine() == SHOW_SINGLE_LINE) {
                            timeType = 57;
                        }
                    }
                    DockingLedSdkDeal.sendClock(DockingConstUtil.LED_CARD_ID.shortValue(), Integer.parseInt(fontWndNoArr[1]), 3, 0, timeType, 63, Integer.parseInt(fontWndNoArr[0]), 0xff, 0, 0, "", dev);
                    // 显示标题
                } else if ("title".equals(ledDeviceBlock.getBlockKey()) && Validator.isNotNull(dev.getTitle())) {
                    // 如果是滚动文字分区则默认传过来的effect为4，发送滚动文字的时候将此值设置为0
                    if (Integer.parseInt(fontWndNoArr[2]) == 4) {
                        // effectTran maps 4 to 11, so a scrolling title is sent with effect 11 and
                        // 0 in the second-to-last argument, whereas other effects pass 1 there.
                        result = DockingLedSdkDeal.sendText(DockingConstUtil.LED_CARD_ID.shortValue(), Integer.parseInt(fontWndNoArr[1]), dev.getTitle(), 0xff, fontSizeTran(Integer.parseInt(fontWndNoArr[0])), 14, effectTran(Integer.parseInt(fontWndNoArr[2])), 3, 0, dev);
                    } else {
                        result = DockingLedSdkDeal.sendText(DockingConstUtil.LED_CARD_ID.shortValue(), Integer.parseInt(fontWndNoArr[1]), dev.getTitle(), 0xff, fontSizeTran(Integer.parseInt(fontWndNoArr[0])), 14, effectTran(Integer.parseInt(fontWndNoArr[2])), 3, 1, dev);
                    }
                } else if (redis.exists(String.format("%s_%s", ip, ledDeviceBlock.getBlockKey()))) {
                    String msg = redis.get(String.format("%s_%s", ip, ledDeviceBlock.getBlockKey()));
                    // 如果是图片
                    if (msg.startsWith("imgPath:")) {
                        // For "imgPath:a/b.png" the split yields an empty first part and
                        // "a/b.png". Slashes become backslashes, and the path is joined to the web
                        // application's real root path; width and height come from slots 3 and 4.
                        String[] imgArr = msg.split("imgPath:");
                        String imagePath = ApplicationContextUtil.getApplication().getRealPath("") + File.separator + imgArr[1].replace("/", "\\");
                        result = DockingLedSdkDeal.sendPicture(DockingConstUtil.LED_CARD_ID.shortValue(), Integer.parseInt(fontWndNoArr[1]), 0, 0, Integer.parseInt(fontWndNoArr[3]), Integer.parseInt(fontWndNoArr[4]), imagePath, 14, effectTran(Integer.parseInt(fontWndNoArr[2])), 3, dev);
                    } else {
                        if (Validator.isNotNull(msg)) {
                            result = DockingLedSdkDeal.sendText(DockingConstUtil.LED_CARD_ID.shortValue(), Integer.parseInt(fontWndNoArr[1]), msg, 0xff, fontSizeTran(Integer.parseInt(fontWndNoArr[0])), 14, effectTran(Integer.parseInt(fontWndNoArr[2])), 3, 0, dev);
                        }
                    }
                } else {
                    // With nothing cached, this falls back to the newest send-data record linked
                    // to the block; blocks with no record are left unsent.
                    Integer sendDataId = ledDeviceBlockBiz.getMaxSendDataIdById(ledDeviceBlock.getId());
                    if (Validator.isNotNull(sendDataId)) {
                        DockingExtSendData dockingExtSendData = dockingExtSendDataBiz.get(sendDataId);
                        // 如果是静态文字
                        if (DockingConstUtil.DATA_TYPE_TEXT == dockingExtSendData.getDataType().shortValue()) {
                            // Caching the text makes later sendAllData and sendData calls take the
                            // Redis branch instead of querying again. This path passes 3000 where
                            // the other text sends pass 0xff.
                            redis.set(String.format("%s_%s", ip.replace(".", ""), ledDeviceBlock.getBlockKey()), dockingExtSendData.getText());
                            result = DockingLedSdkDeal.sendText(DockingConstUtil.LED_CARD_ID.shortValue(), Integer.parseInt(fontWndNoArr[1]), dockingExtSendData.getText(), 3000, fontSizeTran(Integer.parseInt(fontWndNoArr[0])), 14, effectTran(Integer.parseInt(fontWndNoArr[2])), 3, 0, dev);
                            // 如果是客流统计
                        } else if (DockingConstUtil.DATA_TYPE_ZONE == dockingExtSendData.getDataType().shortValue()) {
                            // Passenger-flow data is handed to dockingExtSendDataBiz with the
                            // first LED block it returns; getLedBlock must return at least one
                            // entry, or get(0) throws.
                            List<String> ledBlockList = dockingExtSendDataBiz.getLedBlock(dockingExtSendData);
                            dockingExtSendDataBiz.sendStatisticsToLed(dockingExtSendData, ledBlockList.get(0));
                        } else {
                            // 其它数据类型则设置为空字符
                            redis.set(String.format("%s_%s", ip.replace(".", ""), ledDeviceBlock.getBlockKey()), "");
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * 发送LED数据
     *
     * @throws Exception
     */
    @Override
    public JSONObject sendData(DockingLedDevice dev, String blockKey) throws Exception {
        JSONObject result = new JSONObject();
        try {
            String ip = dev.getIp().replace(".", "");
            JSONObject fontWndJson = redis.getJson("FONT_WND_NO_" + ip);
            // Sends one block's cached content and returns an empty JSONObject when no
            // "<IP>_<blockKey>" key exists. Unlike sendAllData it has no clock, title or database
            // fallback, and it sends text without a null check.
            String fontWndNo = fontWndJson.getString(blockKey);
            fontWndNo = fontWndNo.substring(1, fontWndNo.length() - 1);
            String[] fontWndNoArr = fontWndNo.split(",");
            if (redis.exists(String.format("%s_%s", ip, blockKey))) {
                String msg = redis.get(String.format("%s_%s", ip, blockKey));
                // 如果是图片
                if (msg.startsWith("imgPath:")) {
                    String[] imgArr = msg.split("imgPath:");
                    String imagePath = ApplicationContextUtil.getApplication().getRealPath("") + File.separator + imgArr[1].replace("/", "\\");
                    result = DockingLedSdkDeal.sendPicture(DockingConstUtil.LED_CARD_ID.shortValue(), Integer.parseInt(fontWndNoArr[1]), 0, 0, Integer.parseInt(fontWndNoArr[3]), Integer.parseInt(fontWndNoArr[4]), imagePath, 14, effectTran(Integer.parseInt(fontWndNoArr[2])), 3, dev);
                } else {
                    result = DockingLedSdkDeal.sendText(DockingConstUtil.LED_CARD_ID.shortValue(), Integer.parseInt(fontWndNoArr[1]), msg, 0xff, fontSizeTran(Integer.parseInt(fontWndNoArr[0])), 14, effectTran(Integer.parseInt(fontWndNoArr[2])), 3, 0, dev);
                }
            }
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * 字体大小转换
     */
    public int fontSizeTran(int size) {
        try {
            int fontSize = 12;
            // Maps the stored size code to a font size: 0 to 12, 1 to 16, 2 to 24, 3 to 32, 4 to
            // 40, 5 to 48; any other code falls back to 12.
            switch (size) {
                case 0:
                    fontSize = 12;
                    break;
                case 1:
                    fontSize = 16;
                    break;
                case 2:
                    fontSize = 24;
                    break;
                case 3:
                    fontSize = 32;
                    break;
                case 4:
                    fontSize = 40;
                    break;
                case 5:
                    fontSize = 48;
                    break;
                default:
                    fontSize = 12;
            }

            return fontSize;
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 特效转换
     */
    public int effectTran(int effect) {
        try {
            int effectSize = 0;
            // Maps the stored effect code to the SDK value: 0 and 1 stay the same, 2 to 6, 3 to 8,
            // 4 to 11, 5 to 10; any other code gives 0.
            switch (effect) {
                case 0:
                    effectSize = 0;
                    break;
                case 1:
                    effectSize = 1;
                    break;
                case 2:
                    effectSize = 6;
                    break;
                case 3:
                    effectSize = 8;
                    break;
                case 4:
                    effectSize = 11;
                    break;
                case 5:
                    effectSize = 10;
                    break;
                default:
                    effectSize = 0;
            }

            return effectSize;
        } catch (Exception e) {
            logger.error("exception", e);
            throw new RuntimeException(e);
        }
    }

}
