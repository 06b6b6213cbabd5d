/*
 * Runs rows of two provider tables, RatePlanContract and DevUserAuthorityModelContract, through a
 * ContentResolver. Rows are inserted, read back by their item URI, updated by selection and
 * deleted, and the returned URIs and counts are checked. read() is the shared helper: it queries
 * one URI and returns one column as a string, failing when no row comes back.
 */
package com.bririrex.app.sdk.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bririrex.app.sdk.bz.vod.db.DevUserAuthorityModelContract;
import com.bririrex.app.sdk.bz.vod.db.RatePlanContract;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VYProviderTest {

    private static String read(ContentResolver resolver, Uri uri, String column) {
        // A null projection returns every column, so any column name can be looked up.
        Cursor c = resolver.query(uri, null, null, null, null);
        try {
            // moveToFirst is false only on an empty cursor; the message names the URI that came
            // back empty.
            assertTrue(uri + " has a row", c.moveToFirst());
            return c.getString(c.getColumnIndexOrThrow(column));
        } finally {
            c.close();
        }
    }

    /** Insert, query by item URI, update and delete a row of two tables, as the DAOs do. */
    @Test
    public void rowsOfTwoTablesGoInReadBackChangeAndGo() {
        ContentResolver resolver = TestHost.app().getContentResolver();

        ContentValues plan = new ContentValues();
        plan.put(RatePlanContract.SIM_CCID, "8986001");
        plan.put(RatePlanContract.RATE_PLAN_TYPE, 1);
        plan.put(RatePlanContract.EXPIRY_DATE, 1000L);
        resolver.insert(RatePlanContract.CONTENT_URI, plan);
        // The same values are inserted twice; the second insert returns the content URI with "2"
        // appended, so ids start at 1 in the fresh table.
        Uri second = resolver.insert(RatePlanContract.CONTENT_URI, plan);
        assertEquals(Uri.withAppendedPath(RatePlanContract.CONTENT_URI, "2"), second);
        // The long 1000L reads back as "1000" through getString.
        assertEquals("1000", read(resolver, second, RatePlanContract.EXPIRY_DATE));

        ContentValues model = new ContentValues();
        model.put(DevUserAuthorityModelContract.DEVICE_UUID, "cam-1");
        model.put(DevUserAuthorityModelContract.NICK_NAME, "Li");
        Uri row = resolver.insert(DevUserAuthorityModelContract.CONTENT_URI, model);
        assertEquals("Li", read(resolver, row, DevUserAuthorityModelContract.NICK_NAME));

        ContentValues change = new ContentValues();
        change.put(RatePlanContract.EXPIRY_DATE, 2000L);
        // An update on the table URI with an _id selection touches only the second row and reports
        // 1.
        assertEquals(1, resolver.update(RatePlanContract.CONTENT_URI, change, "_id=?", new String[]{"2"}));
        assertEquals("2000", read(resolver, second, RatePlanContract.EXPIRY_DATE));
        change = new ContentValues();
        change.put(DevUserAuthorityModelContract.NICK_NAME, "Wang");
        assertEquals(1, resolver.update(DevUserAuthorityModelContract.CONTENT_URI, change,
                DevUserAuthorityModelContract.DEVICE_UUID + "=?", new String[]{"cam-1"}));
        assertEquals("Wang", read(resolver, row, DevUserAuthorityModelContract.NICK_NAME));

        // Both plan rows share the CCID value, so deleting by it removes 2.
        assertEquals(2, resolver.delete(RatePlanContract.CONTENT_URI, RatePlanContract.SIM_CCID + "=?", new String[]{"8986001"}));
        // A null selection deletes every row of the table, here the single model row.
        assertEquals(1, resolver.delete(DevUserAuthorityModelContract.CONTENT_URI, null, null));
        Cursor c = resolver.query(DevUserAuthorityModelContract.CONTENT_URI, null, null, null, null);
        // An empty cursor confirms the table is empty.
        assertFalse(c.moveToFirst());
        c.close();
    }
}
