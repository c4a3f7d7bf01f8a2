package com.zk.common.bean;

/**
 * Stand-in for the host platform: the paging state of a screen's list; the stand-in's lists show
 * all rows.
 */
public class PagerBean {
}
