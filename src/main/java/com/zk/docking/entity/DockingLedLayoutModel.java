/*
 * Serializable bean of an LED layout model. It holds the screen size, the block count, which of
 * the title and time blocks are shown, and audit fields for creation and change. The show flags
 * are Short codes rather than booleans, so callers compare them with 1 or 0. changeTime and
 * changeOperator have setters but no getters, so this class lets them be written but not read
 * back.
 */
package com.zk.docking.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A layout model of LED screens: the screen size and its blocks, kept as an XML template under the
 * web root (xmlPath); code numbers the models from 1.
 */
public class DockingLedLayoutModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Row key, separate from code.
     */
    private Integer id;

    private Integer code;

    private String name;

    private String xmlPath;

    private Short screenWidth;

    private Short screenHeight;

    /**
     * Count of blocks the model defines. It is kept as a plain number and is not checked against
     * anything here.
     */
    private Short blockCount;

    /** 1: the screens show a time block. */
    private Short isShowTime;

    /** 1: the screens show a title block. */
    private Short isShowTitle;

    /** 0: the time shows on one line. */
    private Short isShowMultiLine;

    /**
     * Nothing in this bean fills it in. The caller sets it when a model is created, and changeTime
     * and changeOperator likewise when it changes.
     */
    private Date createTime;

    private Date changeTime;

    private String createOperator;

    private String changeOperator;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXmlPath() {
        return xmlPath;
    }

    public void setXmlPath(String xmlPath) {
        this.xmlPath = xmlPath;
    }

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

    public Short getIsShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(Short isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public Short getIsShowMultiLine() {
        return isShowMultiLine;
    }

    public void setIsShowMultiLine(Short isShowMultiLine) {
        this.isShowMultiLine = isShowMultiLine;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Has no matching getter, so a change time set here leaves the object only through
     * serialisation.
     */
    public void setChangeTime(Date changeTime) {
        this.changeTime = changeTime;
    }

    public String getCreateOperator() {
        return createOperator;
    }

    public void setCreateOperator(String createOperator) {
        this.createOperator = createOperator;
    }

    /**
     * Write-only on this class, like setChangeTime.
     */
    public void setChangeOperator(String changeOperator) {
        this.changeOperator = changeOperator;
    }
}
