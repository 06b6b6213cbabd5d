/*
 * Reads the signed-in user straight from the user table on every call, with no cache, so
 * isLoggedIn and getUser reflect the table at the moment of the call.
 */
package com.bririrex.app.sdk.bz.usermgr;

import android.database.Cursor;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.usermgr.model.account.User;
import com.bririrex.app.sdk.bz.usermgr.model.db.UserDao;

/** The module's signed-in user: the row of the user table that is marked logged on. */
public class UserManager {

    public static boolean isLoggedIn() {
        return loggedOnUser() != null;
    }

    public User getUser() {
        return loggedOnUser();
    }

    private static User loggedOnUser() {
        // Selects rows whose logon flag is 1; when several match, the first row returned is used.
        Cursor c = SdkContext.getInstance().context.getContentResolver().query(UserDao.CONTENT_URI, null,
                UserDao.IS_LOGON + "=1", null, null);
        if (c == null) {
            return null;
        }
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            User user = new User();
            user.serverUserId = c.getString(c.getColumnIndexOrThrow(UserDao.SERVER_USER_ID));
            user.nickName = c.getString(c.getColumnIndexOrThrow(UserDao.NICK_NAME));
            // Set directly, because the query only returns logged-on rows.
            user.isLogon = true;
            return user;
        } finally {
            c.close();
        }
    }
}
