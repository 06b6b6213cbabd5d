/*
 * The fixed serialVersionUID keeps serialized users readable as long as the fields stay the same.
 */
package com.bririrex.app.sdk.bz.usermgr.model.account;

import java.io.Serializable;

/** A user of the module's cloud account. */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    public String serverUserId;
    public String nickName;
    public boolean isLogon;
}
