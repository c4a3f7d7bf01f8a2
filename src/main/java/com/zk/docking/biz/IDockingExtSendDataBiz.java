package com.zk.docking.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.docking.entity.DockingExtSendData;

import java.util.List;

import org.codehaus.jettison.json.JSONObject;

/**
 * LED发送数据业务接口. A block item is "ip_blockKey"; a screen's content for a block is kept in Redis
 * under "&lt;ip without dots&gt;_&lt;blockKey&gt;".
 */
public interface IDockingExtSendDataBiz extends IBaseBiz<DockingExtSendData> {

    /** {"ret": ok, "data": "[{devId, devName, ipAddress}]"} of all screens. */
    public JSONObject getLedDev();

    /** {"ret": ok, "data": "[{blockKey, blockId}]"} of the screen {"devId"}. */
    public JSONObject getLedDevBlock(JSONObject devIdJson);

    /** The blocks bound to the send data: "ip_blockKey,...", "devId_blockKey,...", "blockId,...". */
    public List<String> getLedBlock(DockingExtSendData sendData);

    /** Keeps {devIp, blockKey, msg} and shows it when the screen is enabled, split and answering. */
    public void sendMsg(JSONObject showJson);

    /**
     * Shows text in each block of the comma-separated "ip_blockKey" list; a null or empty list
     * sends nothing.
     */
    public void sendTextToLed(String text, String ledBlockDatas);

    /**
     * Clears those blocks by sending an empty text.
     */
    public void sendNullToLed(String ledBlockDatas);

    /** Clears the blocks of these send data rows. */
    public void delTextToLed(String[] ids);

    /** Sends the count of persons inside the send data's zone. */
    public void sendStatisticsToLed(DockingExtSendData sendData, String ledBlockDatas);
}
