package com.bririrex.app.sdk.bz.usermgr;

import com.bririrex.app.sdk.bz.usermgr.model.account.User;

/** The module's signed-in user. */
public class UserManager {
    private static User user;

    public static boolean isLoggedIn() {
        User u = user;
        return u != null && u.isLogon;
    }

    public User getUser() {
        return user;
    }
}
