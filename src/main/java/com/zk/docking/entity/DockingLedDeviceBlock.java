/*
 * Serializable bean of one block of an LED screen. The block points back to its owning screen
 * through ledDevice and holds the send data shown in it. Every field is read and written through a
 * plain accessor, with no checks on ranges or nulls.
 */
package com.zk.docking.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A window (block) of an LED screen: its place and size in pixels, font and effect codes, default
 * content, and the send data shown in it. blockKey is "title", "time" or the block number.
 */
public class DockingLedDeviceBlock implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    /**
     * The screen this block belongs to.
     */
    private DockingLedDevice ledDevice;

    private String blockKey;

    /**
     * Left edge in pixels. LedScreens.block stores 64x16 blocks, so blocks at x 0 and x 64 lie
     * side by side on a 128-wide screen.
     */
    private Short xCoor;

    private Short yCoor;

    private Short blockWidth;

    /**
     * Height in pixels. The field, the accessors, the test layout JSON and the SQL column all
     * spell it "Hight", so renaming only one of them breaks the match.
     */
    private Short blockHight;

    /** Font size code, 0 to 5 (12 to 48 pixels). */
    private Short blockFont;

    /** Effect code, 0 to 5; 4 scrolls. */
    private Short blockEffect;

    private String defaultContent;

    /**
     * Starts as an empty set, so a new block never returns null here. There is no setter, so
     * callers add to or clear the returned set itself.
     */
    private Set<DockingExtSendData> dockingExtSendDataSet = new HashSet<DockingExtSendData>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DockingLedDevice getLedDevice() {
        return ledDevice;
    }

    public void setLedDevice(DockingLedDevice ledDevice) {
        this.ledDevice = ledDevice;
    }

    public String getBlockKey() {
        return blockKey;
    }

    public void setBlockKey(String blockKey) {
        this.blockKey = blockKey;
    }

    public Short getXCoor() {
        return xCoor;
    }

    public void setXCoor(Short xCoor) {
        this.xCoor = xCoor;
    }

    public Short getYCoor() {
        return yCoor;
    }

    public void setYCoor(Short yCoor) {
        this.yCoor = yCoor;
    }

    public Short getBlockWidth() {
        return blockWidth;
    }

    public void setBlockWidth(Short blockWidth) {
        this.blockWidth = blockWidth;
    }

    public Short getBlockHight() {
        return blockHight;
    }

    public void setBlockHight(Short blockHight) {
        this.blockHight = blockHight;
    }

    public Short getBlockFont() {
        return blockFont;
    }

    public void setBlockFont(Short blockFont) {
        this.blockFont = blockFont;
    }

    public Short getBlockEffect() {
        return blockEffect;
    }

    public void setBlockEffect(Short blockEffect) {
        this.blockEffect = blockEffect;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    /**
     * Returns the block's own set, not a copy, so changes made through it change the block.
     */
    public Set<DockingExtSendData> getDockingExtSendDataSet() {
        return dockingExtSendDataSet;
    }
}
