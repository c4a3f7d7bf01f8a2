package com.zk.auth.util;

import com.zk.auth.entity.AuthUser;

/**
 * Stand-in for the host platform's sign-in: the signed-in operator is always the superuser
 * "admin".
 */
public class AuthPermUtil {

    public static AuthUser getCurrentUser() {
        AuthUser user = new AuthUser();
        user.setUsername("admin");
        user.setIsSuperuser(true);
        return user;
    }
}
