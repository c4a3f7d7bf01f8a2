package com.zk.common.exception;

/**
 * Stand-in for the host platform: the business error that actions and bizs throw; the host's
 * action layer answers it as {"ret": code, "msg": message}.
 */
public class ZKBusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private String code = "500";

    public ZKBusinessException() {
        super();
    }

    public ZKBusinessException(String message) {
        super(message);
    }

    public ZKBusinessException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
