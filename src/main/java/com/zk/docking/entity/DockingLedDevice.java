/*
 * Holds one LED display's settings as a serializable bean: the controller card's network data (IP,
 * port, identity code, gateway, subnet mask), the screen size in pixels, the layout title, the
 * block count, display flags, and the display's blocks and layout model. Fields are reached only
 * through plain getters and setters. There are no checks, and no defaults beyond an empty block
 * list, so callers must validate values themselves.
 */
package com.zk.docking.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DockingLedDevice implements Serializable {

    /**
     * Fixed at 1, so serialized instances stay readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
	 * ID
	 */
    private Integer id;

    /** 显示屏名称 */
    private String name;

    /** 主控卡IP */
    private String ip;

    /** 主控卡端口 */
    private String port;

    /** 主控卡身份码 */
    private String idCode;

    /** 网关 */
    private String gateway;

    /** 子网掩码 */
    private String ipMast;

    /** 显示屏宽像素 */
    private Short screenWidth;

    /** 显示屏高像素 */
    private Short screenHeight;

    /** 排版模版名称 */
    private String title;

    /** 分屏块数目 */
    private Short blockCount;

    /** 是否显示时间 */
    private Short isShowTime;

    /**
     * A Short flag like isShowTime; no constructor sets it, so it stays null until
     * setIsShowMultiLine is called.
     */
    private Short isShowMultiLine;

    private Boolean enabled;
    
    /**
     * A Boolean object, so null is a third state besides true and false; only its setter writes
     * it.
     */
    private Boolean normalComm;
    
    /**
     * A Short flag that every constructor leaves null.
     */
    private Short isAutoDisData;

    /**
     * Starts as an empty ArrayList so a new device returns a usable list; setLedDeviceBlock can
     * still replace it with null.
     */
    private List<DockingLedDeviceBlock> ledDeviceBlock = new ArrayList<DockingLedDeviceBlock>();

    private DockingLedLayoutModel dockingLedLayoutModel;

    /**
     * Leaves every field null except the empty block list.
     */
    public DockingLedDevice() {
    }

    /**
     * Sets only the IP; all other fields stay null.
     */
    public DockingLedDevice(String ip) {
        this.ip = ip;
    }

    /**
     * Copies twelve values. id, isShowMultiLine, normalComm, isAutoDisData and the layout model
     * stay null, and the block list stays empty.
     */
    public DockingLedDevice(String name, String ip, String port, String idCode, String gateway, String ipMast,
            Short screenWidth, Short screenHeight, String title, Short blockCount, Short isShowTime,
            Boolean enabled) {
        this.name = name;
        this.ip = ip;
        this.port = port;
        this.idCode = idCode;
        this.gateway = gateway;
        this.ipMast = ipMast;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.title = title;
        this.blockCount = blockCount;
        this.isShowTime = isShowTime;
        this.enabled = enabled;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getIpMast() {
        return ipMast;
    }

    public void setIpMast(String ipMast) {
        this.ipMast = ipMast;
    }

    /**
     * A Short, so widths above 32767 pixels cannot be held; the same applies to the height.
     */
    public Short getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(Short screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Short getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(Short screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Short getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(Short blockCount) {
        this.blockCount = blockCount;
    }

    public Short getIsShowTime() {
        return isShowTime;
    }

    public void setIsShowTime(Short isShowTime) {
        this.isShowTime = isShowTime;
    }

    public Short getIsShowMultiLine() {
        return isShowMultiLine;
    }

    public void setIsShowMultiLine(Short isShowMultiLine) {
        this.isShowMultiLine = isShowMultiLine;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getNormalComm() {
		return normalComm;
	}

	public void setNormalComm(Boolean normalComm) {
		this.normalComm = normalComm;
	}

	public Short getIsAutoDisData() {
		return isAutoDisData;
	}

	public void setIsAutoDisData(Short isAutoDisData) {
		this.isAutoDisData = isAutoDisData;
	}

	/**
	 * Returns the stored list itself, so adding or removing blocks through it changes this device.
	 */
	public List<DockingLedDeviceBlock> getLedDeviceBlock() {
        return ledDeviceBlock;
    }

    /**
     * Stores the given reference as it is, so the caller's later changes to that list show through
     * this device.
     */
    public void setLedDeviceBlock(List<DockingLedDeviceBlock> ledDeviceBlock) {
        this.ledDeviceBlock = ledDeviceBlock;
    }

    public DockingLedLayoutModel getDockingLedLayoutModel() {
        return dockingLedLayoutModel;
    }

    public void setDockingLedLayoutModel(DockingLedLayoutModel dockingLedLayoutModel) {
        this.dockingLedLayoutModel = dockingLedLayoutModel;
    }

}
