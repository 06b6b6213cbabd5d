/*
 * Keeps a log of user operations for each camera through the given ContentResolver. save always
 * appends a row, and queryByDeviceUuid returns one camera's rows as beans in ID order.
 */
package com.bririrex.app.sdk.bz.vod.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.bririrex.app.sdk.bz.vod.model.LocalSaveUserOptBean;

import java.util.ArrayList;
import java.util.List;

/** Users' operations on cloud cameras kept on the phone (table localsaveuseroptbean, through VYProvider). */
public class UserOptDao {
    private final ContentResolver resolver;

    public UserOptDao(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * There is no update or de-duplication, so saving the same operation twice leaves two rows.
     */
    public void save(LocalSaveUserOptBean bean) {
        ContentValues values = new ContentValues();
        values.put(LocalSaveUserOptBeanContract.SERVER_USER_ID, bean.serverUserId);
        values.put(LocalSaveUserOptBeanContract.DEVICE_UUID, bean.deviceUuid);
        values.put(LocalSaveUserOptBeanContract.OPT, bean.opt);
        // Stored as 1 or 0; the query reads any non-zero value back as true.
        values.put(LocalSaveUserOptBeanContract.SYNCED, bean.synced ? 1 : 0);
        resolver.insert(LocalSaveUserOptBeanContract.CONTENT_URI, values);
    }

    /** The operations on one camera, oldest first. */
    public List<LocalSaveUserOptBean> queryByDeviceUuid(String deviceUuid) {
        List<LocalSaveUserOptBean> beans = new ArrayList<LocalSaveUserOptBean>();
        // Sorting by the row ID gives insertion order as long as IDs rise with each insert.
        Cursor c = resolver.query(LocalSaveUserOptBeanContract.CONTENT_URI, null,
                LocalSaveUserOptBeanContract.DEVICE_UUID + "=?", new String[]{deviceUuid},
                LocalSaveUserOptBeanContract.ID);
        // Without a cursor the list is empty, never null.
        if (c == null) {
            return beans;
        }
        try {
            while (c.moveToNext()) {
                // The uuid comes from the argument, since every returned row matched it.
                beans.add(new LocalSaveUserOptBean(
                        c.getString(c.getColumnIndexOrThrow(LocalSaveUserOptBeanContract.SERVER_USER_ID)),
                        deviceUuid,
                        c.getInt(c.getColumnIndexOrThrow(LocalSaveUserOptBeanContract.OPT)),
                        c.getInt(c.getColumnIndexOrThrow(LocalSaveUserOptBeanContract.SYNCED)) != 0));
            }
        } finally {
            c.close();
        }
        return beans;
    }
}
