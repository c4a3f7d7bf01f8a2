package com.zk.common.dao.generic.support;

import java.util.List;

/**
 * Stand-in for the host platform: one page of a query and the count of all its rows.
 */
public class Page {

    private final List<?> result;

    private final long totalCount;

    public Page(List<?> result, long totalCount) {
        this.result = result;
        this.totalCount = totalCount;
    }

    public List<?> getResult() {
        return result;
    }

    public long getTotalCount() {
        return totalCount;
    }
}
