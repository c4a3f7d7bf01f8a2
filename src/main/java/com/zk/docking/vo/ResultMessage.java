/*
 * Reply envelope of the docking interfaces. The code and message start at the success constants,
 * and the constructors or factories overwrite them; data stays null unless it is given.
 * failed(code) keeps the caller's code and pairs it with the fail message, so only the code tells
 * one failure from another.
 */
package com.zk.docking.vo;

import com.zk.docking.util.DockingConstUtil;

/**
 * Reply of the docking interfaces: code 0 and message "success" unless a failure sets them, with
 * the data asked for.
 */
public class ResultMessage {

    private int code = DockingConstUtil.OP_SUCCESS;

    private String message = DockingConstUtil.SUCCESS;

    private Object data;

    public ResultMessage() {
    }

    public ResultMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Keeps the success code and message and sets only data.
     */
    public ResultMessage(Object data) {
        this.data = data;
    }

    public static ResultMessage success() {
        return new ResultMessage();
    }

    public static ResultMessage failed(int code) {
        return new ResultMessage(code, DockingConstUtil.FAIL);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
