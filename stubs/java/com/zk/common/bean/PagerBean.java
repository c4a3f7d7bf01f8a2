package com.zk.common.bean;

/**
 * Stand-in for the host platform: the page of a list that a screen asks for (0: all rows).
 */
public class PagerBean {

    private int pageNo;

    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
