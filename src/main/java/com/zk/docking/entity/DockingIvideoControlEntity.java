package com.zk.docking.entity;

import java.io.Serializable;

/**
 * A video linkage control; the video licence checks (arteco, c2p) count them.
 */
public class DockingIvideoControlEntity implements Serializable {

    /**
     * Fixed serial version; changing it stops instances serialized before from being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The licence checks use only the number of these rows, so id is the sole field.
     */
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
