package com.zk.common.dao.generic.support;

import java.util.List;

/**
 * Stand-in for the host platform: one page of a query.
 */
public class Page {

    private final List<?> result;

    public Page(List<?> result) {
        this.result = result;
    }

    public List<?> getResult() {
        return result;
    }
}
