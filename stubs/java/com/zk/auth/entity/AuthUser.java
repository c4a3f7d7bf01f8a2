package com.zk.auth.entity;

/**
 * Stand-in for the host platform: an operator of the platform.
 */
public class AuthUser {

    private String username;

    private Boolean isSuperuser = false;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIsSuperuser(Boolean isSuperuser) {
        this.isSuperuser = isSuperuser;
    }
}
