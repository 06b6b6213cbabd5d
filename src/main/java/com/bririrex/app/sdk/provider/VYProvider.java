/*
 * Exposes a set of SQLite tables through one content-provider authority, turning each request URI
 * into a table (and, for item URIs, an _id filter) through a static UriMatcher and a QueryBuilder.
 * onCreate must run first, since every other method reads the DbHelper it creates. Reads go
 * through createQueryForMatch, which accepts both collection and item URIs, while delete and
 * update go through createQuery and insert through its own switch, all three accepting only
 * collection URIs. Each write then notifies observers of the request URI, and applyBatch runs a
 * list of operations against these same methods inside one transaction.
 */
package com.bririrex.app.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bririrex.app.sdk.bz.album.db.VImageContract;
import com.bririrex.app.sdk.bz.album.db.VideoAlbumContract;
import com.bririrex.app.sdk.bz.album.db.VideoContract;
import com.bririrex.app.sdk.bz.bootscreen.db.APPBootScreenContract;
import com.bririrex.app.sdk.bz.device.db.DeviceContract;
import com.bririrex.app.sdk.bz.feedback.db.FeedbackContract;
import com.bririrex.app.sdk.bz.feedback.db.FeedbackMsgContract;
import com.bririrex.app.sdk.bz.paiyouq.db.StoryContract;
import com.bririrex.app.sdk.bz.paiyouq.db.TrackContract;
import com.bririrex.app.sdk.bz.paiyouq.db.TrackPointContract;
import com.bririrex.app.sdk.bz.statistic.db.StatisticCountContract;
import com.bririrex.app.sdk.bz.statistic.db.StatisticStatusContract;
import com.bririrex.app.sdk.bz.sysconfig.db.SysConfigContract;
import com.bririrex.app.sdk.bz.update.db.UpdateInfoContract;
import com.bririrex.app.sdk.bz.usermgr.model.db.UserDao;
import com.bririrex.app.sdk.bz.uuid.db.DeviceUUIDContract;
import com.bririrex.app.sdk.bz.vod.db.DevUserAuthorityModelContract;
import com.bririrex.app.sdk.bz.vod.db.LocalSaveUserOptBeanContract;
import com.bririrex.app.sdk.bz.vod.db.RatePlanContract;

import java.util.ArrayList;

/**
 * Adding a table needs a code pair below, a pair of addURI calls, and a case in createQuery,
 * createQueryForMatch, getType and insert; a path registered without those cases makes the
 * matching operation throw UnsupportedOperationException.
 */
public class VYProvider extends ContentProvider {

	/**
	 * The codes below are compile-time constants, so this initializer still sees their values even
	 * though it comes before their declarations in the source.
	 */
	private static final UriMatcher URI_MATCHER = buildUriMatcher();
	// **********************URI******************************
	// devcie_table
	static final int DEV = 1;
	/**
	 * Each collection code is k*256+1 and its item code is one more; for example DEV is 0*256+1=1
	 * with DEV_ITEM 2, and VALBUM is 1*256+1=257 with VALBUM_ITEM 258. Codes must stay distinct
	 * because the switches below dispatch on them alone.
	 */
	static final int DEV_ITEM = 2;
	// video_album_table
	static final int VALBUM = 257;
	static final int VALBUM_ITEM = 258;
	// video_table
	static final int VVIDEO = 513;
	static final int VVIDEO_ITEM = 514;
	// image_table
	static final int VIMAGE = 769;
	static final int VIMAGE_ITEM = 770;
	// update_table
	static final int VUPDATEINFO = 1025;
	static final int VUPDATEINFO_ITEM = 1026;
	// sysconfig_table
	static final int VCONFIG = 1281;
	static final int VCONFIG_ITEM = 1282;
	// user_table
	static final int USER_DATA = 1537;
	static final int USER_DATA_ITEM = 1538;
	// story_table
	static final int STORY = 2305;
	static final int STORY_ITEM = 2306;
	// track_table
	static final int TRACK = 2049;
	static final int TRACK_ITEM = 2050;
	// trackpoint_table
	static final int TRACK_POINT = 3585;
	static final int TRACK_POINT_ITEM = 3586;
	// deviceuuid_table
	static final int UUID = 1793;
	static final int UUID_ITEM = 1794;
    // interact_table (no URI is registered for it)
    static final int INTERACT = 2561;
    // userpush_table (no URI is registered for it)
    static final int PUSH = 2817;
    // feedback_table
    static final int FEEDBACK = 3073;
    static final int FEEDBACK_ITEM = 3074;
    // feedbackmsg_table
    static final int FEEDBACKMSG = 3329;
    static final int FEEDBACKMSG_ITEM = 3330;
    // BoughtRatePlan_table
    static final int BOUGHTRATEPLAN = 3841;
    static final int BOUGHTRATEPLAN_ITEM = 3842;
    // LocalSaveUserOptBean_table
    static final int LOCAL_SAVE_USER_OPT_BEAN = 4353;
    static final int LOCAL_SAVE_USER_OPT_BEAN_ITEM = 4354;

	static final int APP_BOOT_SCREEN = 4097;
	static final int APP_BOOT_SCREEN_ITEM = 4098;

	// DevUserAuthorityModel
	static final int device_user_authority_model_table = 4609;
	static final int device_user_authority_model_table_item = 4610;

	// 统计次数表
	static final int STATISTIC_COUNT = 4865;
	static final int STATISTIC__COUNT_ITEM = 4866;

	// 统计状态表
	static final int STATISTIC_STATUS = 5121;
	static final int STATISTIC__STATUS_ITEM = 5122;

	/**
	 * Maps each path to its code; UriMatcher.NO_MATCH (-1) comes back for anything else, including
	 * the bare authority with no path and paths with more than two segments. Path text must match
	 * exactly, case included, so "boughtrateplan" does not match "BoughtRatePlan".
	 */
	private static UriMatcher buildUriMatcher() {
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Must stay equal to the authority of ProviderAuthority.contentUri, or URIs built from
		// that constant will not match.
		String authority = "com.jac_app.apps.camera.c05";

		// dcim
		matcher.addURI(authority, "device", DEV);
		// The "*" wildcard matches any single segment, not only digits, so "device/abc" matches
		// DEV_ITEM and "abc" becomes the _id argument.
		matcher.addURI(authority, "device/*", DEV_ITEM);

		matcher.addURI(authority, "valbum", VALBUM);
		matcher.addURI(authority, "valbum/*", VALBUM_ITEM);

		matcher.addURI(authority, "vvideo", VVIDEO);
		matcher.addURI(authority, "vvideo/*", VVIDEO_ITEM);

		matcher.addURI(authority, "vimage", VIMAGE);
		matcher.addURI(authority, "vimage/*", VIMAGE_ITEM);

		// update
		matcher.addURI(authority, "vupdateinfo", VUPDATEINFO);
		matcher.addURI(authority, "vupdateinfo/*", VUPDATEINFO_ITEM);

		// sysconfig
		matcher.addURI(authority, "vconfig", VCONFIG);
		matcher.addURI(authority, "vconfig/*", VCONFIG_ITEM);

		// user_table
		matcher.addURI(authority, "user", USER_DATA);
		matcher.addURI(authority, "user/*", USER_DATA_ITEM);

		// story
		matcher.addURI(authority, "story", STORY);
		matcher.addURI(authority, "story/*", STORY_ITEM);

		// track
		matcher.addURI(authority, "track", TRACK);
		matcher.addURI(authority, "track/*", TRACK_ITEM);

		// trackpoint
		matcher.addURI(authority, "trackpoint", TRACK_POINT);
		matcher.addURI(authority, "trackpoint/*", TRACK_POINT_ITEM);

		// deviceuuid
		matcher.addURI(authority, "devuuid", UUID);
		matcher.addURI(authority, "devuuid/*", UUID_ITEM);

		// feedback
		matcher.addURI(authority, "feedback", FEEDBACK);
		matcher.addURI(authority, "feedback/*", FEEDBACK_ITEM);

		// feedbackmsg
		matcher.addURI(authority, "feedbackmsg", FEEDBACKMSG);
		matcher.addURI(authority, "feedbackmsg/*", FEEDBACKMSG_ITEM);

		//BoughtRatePlan
		matcher.addURI(authority, "BoughtRatePlan", BOUGHTRATEPLAN);
		matcher.addURI(authority, "BoughtRatePlan/*", BOUGHTRATEPLAN_ITEM);
		matcher.addURI(authority, "appbootscreen", APP_BOOT_SCREEN);
		matcher.addURI(authority, "appbootscreen/*", APP_BOOT_SCREEN_ITEM);

		// LocalSaveUserOptBean
		matcher.addURI(authority, "LocalSaveUserOptBean", LOCAL_SAVE_USER_OPT_BEAN);
		matcher.addURI(authority, "LocalSaveUserOptBean/*", LOCAL_SAVE_USER_OPT_BEAN_ITEM);

		matcher.addURI(authority, "DevUserAuthorityModel", device_user_authority_model_table);
		matcher.addURI(authority, "DevUserAuthorityModel/*", device_user_authority_model_table_item);

		matcher.addURI(authority, "statisticcount", STATISTIC_COUNT);
		matcher.addURI(authority, "statisticcount/*", STATISTIC__COUNT_ITEM);


		matcher.addURI(authority, "statisticstatus", STATISTIC_STATUS);
		matcher.addURI(authority, "statisticstatus/*", STATISTIC__STATUS_ITEM);
		return matcher;
	}

	/**
	 * Assigned in onCreate; every other method dereferences it.
	 */
	private DbHelper dbHelper;

	/**
	 * Resolves only collection codes to a table, for delete and update. Item URIs and unmatched
	 * URIs fall to the default and throw; for example "device/5" matches code 2, which has no case
	 * here, giving "Unknown uri for 2: ...".
	 */
	private QueryBuilder createQuery(Uri uri) {
		QueryBuilder result = new QueryBuilder();
		String tableName ;
		switch (URI_MATCHER.match(uri)) {
		case DEV:
			// Table names differ from URI paths in places: "device" maps to vdev, "vupdateinfo" to
			// vupdate and "devuuid" to uuid.
			tableName = "vdev";
			break;
		case VALBUM:
			tableName = "valbum";
			break;
		case VVIDEO:
			tableName = "vvideo";
			break;
		case VIMAGE:
			tableName = "vimage";
			break;
		case VUPDATEINFO:
			tableName = "vupdate";
			break;
		case VCONFIG:
			tableName = "vconfig";
			break;
		case USER_DATA:
			tableName = "user";
			break;
		case STORY:
			tableName = "story";
			break;
		case TRACK:
			tableName = "track";
			break;
		case TRACK_POINT:
			tableName = "trackpoint";
			break;
		case UUID:
			tableName = "uuid";
			break;
		case INTERACT:
			tableName = "interact";
			break;
		case PUSH:
			tableName = "push";
			break;
		case FEEDBACK:
			tableName = "feedback";
			break;
		case FEEDBACKMSG:
			tableName = "feedbackmsg";
			break;
		case BOUGHTRATEPLAN:
			tableName = "boughtrateplan";
			break;
		case APP_BOOT_SCREEN:
			tableName = "appbootscreen";
			break;
		case LOCAL_SAVE_USER_OPT_BEAN:
			tableName = "localsaveuseroptbean";
			break;
		case device_user_authority_model_table:
			tableName = "devuserauthoritymodel";
			break;
			case STATISTIC_COUNT:
				tableName = "statisticcount";
				break;
			case STATISTIC_STATUS:
				tableName = "statisticstatus";
				break;
		default:
			throw new UnsupportedOperationException("Unknown uri for "
					+ URI_MATCHER.match(uri) + ": " + uri);
		}
		// table() returns the builder, so callers chain where() and then delete or update on it.
		return result.table(tableName);
	}
	
	/**
	 * Used by query with the code already matched. Item codes add an "_id=?" filter whose argument
	 * is the second path segment; for "vimage/17" the segments are ["vimage", "17"], so the row
	 * with _id 17 is selected. The id is passed as a bound argument, not pasted into the SQL.
	 */
	private QueryBuilder createQueryForMatch(Uri uri,int match) {
		QueryBuilder result = new QueryBuilder();
		switch (match) {
		case DEV:
			return result.table("vdev");
		case DEV_ITEM:
			// get(1) always exists here because the matcher returns an item code only for a path
			// with exactly two segments.
			return result.table("vdev").where("_id=?", uri.getPathSegments().get(1));
		case VALBUM:
			return result.table("valbum");
		case VALBUM_ITEM:
			return result.table("valbum").where("_id=?", uri.getPathSegments().get(1));
		case VVIDEO:
			return result.table("vvideo");
		case VVIDEO_ITEM:
			return result.table("vvideo").where("_id=?", uri.getPathSegments().get(1));
		case VIMAGE:
			return result.table("vimage");
		case VIMAGE_ITEM:
			return result.table("vimage").where("_id=?", uri.getPathSegments().get(1));
		case VUPDATEINFO:
			return result.table("vupdate");
		case VUPDATEINFO_ITEM:
			return result.table("vupdate").where("_id=?", uri.getPathSegments().get(1));
		case VCONFIG:
			return result.table("vconfig");
		case VCONFIG_ITEM:
			return result.table("vconfig").where("_id=?", uri.getPathSegments().get(1));
		case USER_DATA:
			return result.table("user");
		case USER_DATA_ITEM:
			return result.table("user").where("_id=?", uri.getPathSegments().get(1));
		case STORY:
			return result.table("story");
		case STORY_ITEM:
			return result.table("story").where("_id=?", uri.getPathSegments().get(1));
		case TRACK:
			return result.table("track");
		case TRACK_ITEM:
			return result.table("track").where("_id=?", uri.getPathSegments().get(1));
		case TRACK_POINT:
			return result.table("trackpoint");
		case TRACK_POINT_ITEM:
			return result.table("trackpoint").where("_id=?", uri.getPathSegments().get(1));
		case UUID:
			return result.table("uuid");
		case UUID_ITEM:
			return result.table("uuid").where("_id=?", uri.getPathSegments().get(1));
		case FEEDBACK:
			return result.table("feedback");
		case FEEDBACK_ITEM:
			return result.table("feedback").where("_id=?", uri.getPathSegments().get(1));
		case FEEDBACKMSG:
			return result.table("feedbackmsg");
		case FEEDBACKMSG_ITEM:
			return result.table("feedbackmsg").where("_id=?", uri.getPathSegments().get(1));
		case BOUGHTRATEPLAN:
			return result.table("boughtrateplan");
		case BOUGHTRATEPLAN_ITEM:
			return result.table("boughtrateplan").where("_id=?", uri.getPathSegments().get(1));
			case APP_BOOT_SCREEN:
				return result.table("appbootscreen");
			case APP_BOOT_SCREEN_ITEM:
				return result.table("appbootscreen").where("_id=?", uri.getPathSegments().get(1));
		case LOCAL_SAVE_USER_OPT_BEAN:
			return result.table("localsaveuseroptbean");
		case LOCAL_SAVE_USER_OPT_BEAN_ITEM:
			return result.table("localsaveuseroptbean").where("_id=?", uri.getPathSegments().get(1));
		case device_user_authority_model_table:
			return result.table("devuserauthoritymodel");
		case device_user_authority_model_table_item:
			return result.table("devuserauthoritymodel").where("_id=?", uri.getPathSegments().get(1));
			case STATISTIC_COUNT:
				return result.table("statisticcount");
			case STATISTIC__COUNT_ITEM:
				return result.table("statisticcount").where("_id=?", uri.getPathSegments().get(1));
			case STATISTIC_STATUS:
				return result.table("statisticstatus");
			case STATISTIC__STATUS_ITEM:
				return result.table("statisticstatus").where("_id=?", uri.getPathSegments().get(1));
		default:
			// Reached with -1 when the URI matched no registered path.
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
	}
	
	/**
	 * Runs every operation inside one transaction on the writable database; each operation calls
	 * back into insert, update or delete on this provider. The shared results array lets an
	 * operation read results of earlier ones in the list.
	 */
	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		// The transaction is opened before any operation runs so that all of them commit or roll
		// back together.
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			final int size = operations.size();
			final ContentProviderResult[] results = new ContentProviderResult[size];
			for (int i = 0; i < size; i++) {
				// Each operation's notifyChange fires as it runs, before the commit at the end.
				results[i] = operations.get(i).apply(this, results, i);
			}
			// Reached only if every operation returned without throwing; otherwise endTransaction
			// in the finally block rolls back all changes from the batch and the exception
			// propagates to the caller.
			db.setTransactionSuccessful();
			return results;
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The root-URI test below is reference identity, so only the ProviderAuthority.contentUri
	 * object itself takes that path; an equal URI parsed elsewhere is a different object, reaches
	 * createQuery, matches nothing and throws. The shortcut reports 1 without touching the
	 * database or notifying observers.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deleting through the root content URI instance is a no-op
		if (uri == ProviderAuthority.contentUri){
			return 1;
		}
		int rc = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Item URIs throw here, so deleting one row means passing an _id selection with the
		// collection URI.
		rc = createQuery(uri).where(selection, selectionArgs).delete(db);
		// Observers are notified even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return rc;
	}

	/**
	 * Returns the dir MIME type for collection codes and the item type for item codes; unmatched
	 * URIs throw instead of returning null.
	 */
	@Override
	public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
		case DEV:
			return "vnd.android.cursor.dir/vnd.vy.app.device";
		case DEV_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.device";
		case VALBUM:
			return "vnd.android.cursor.dir/vnd.vy.app.valbum";
		case VALBUM_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.valbum";
		case VVIDEO:
			return "vnd.android.cursor.dir/vnd.vy.app.vvideo";
		case VVIDEO_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.vvideo";
		case VIMAGE:
			return "vnd.android.cursor.dir/vnd.vy.app.vimage";
		case VIMAGE_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.vimage";
		case VUPDATEINFO:
			return "vnd.android.cursor.dir/vnd.vy.app.vupdateinfo";
		case VUPDATEINFO_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.vupdateinfo";
		case VCONFIG:
			return "vnd.android.cursor.dir/vnd.vy.app.vconfig";
		case VCONFIG_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.vconfig";
		case USER_DATA:
			return "vnd.android.cursor.dir/vnd.vy.app.user";
		case USER_DATA_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.user";
		case STORY:
			return "vnd.android.cursor.dir/vnd.vy.app.story";
		case STORY_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.story";
		case TRACK:
			return "vnd.android.cursor.dir/vnd.vy.app.track";
		case TRACK_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.track";
		case TRACK_POINT:
			return "vnd.android.cursor.dir/vnd.vy.app.trackpoint";
		case TRACK_POINT_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.trackpoint";
		case UUID:
			return "vnd.android.cursor.dir/vnd.vy.app.devuuid";
		case UUID_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.devuuid";
		case FEEDBACK:
			return "vnd.android.cursor.dir/vnd.vy.app.feedback";
		case FEEDBACK_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.feedback";
		case FEEDBACKMSG:
			return "vnd.android.cursor.dir/vnd.vy.app.feedbackmsg";
		case FEEDBACKMSG_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.feedbackmsg";
		case BOUGHTRATEPLAN:
			return "vnd.android.cursor.dir/vnd.vy.app.BoughtRatePlan";
		case BOUGHTRATEPLAN_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.BoughtRatePlan";
			case APP_BOOT_SCREEN:
				return "vnd.android.cursor.dir/vnd.vy.app.appbootscreen";
			case APP_BOOT_SCREEN_ITEM:
				return "vnd.android.cursor.item/vnd.vy.app.appbootscreen";
		case LOCAL_SAVE_USER_OPT_BEAN:
			return "vnd.android.cursor.dir/vnd.vy.app.LocalSaveUserOptBean";
		case LOCAL_SAVE_USER_OPT_BEAN_ITEM:
			return "vnd.android.cursor.item/vnd.vy.app.LocalSaveUserOptBean";
		case device_user_authority_model_table:
			return "vnd.android.cursor.dir/vnd.vy.app.DevUserAuthorityModel";
		case device_user_authority_model_table_item:
			return "vnd.android.cursor.item/vnd.vy.app.DevUserAuthorityModel";
			case STATISTIC_COUNT:
				return "vnd.android.cursor.dir/vnd.vy.app.statisticcount";
			case STATISTIC__COUNT_ITEM:
				return "vnd.android.cursor.item/vnd.vy.app.statisticcount";
			case STATISTIC_STATUS:
				return "vnd.android.cursor.dir/vnd.vy.app.statisticstatus";
			case STATISTIC__STATUS_ITEM:
				return "vnd.android.cursor.item/vnd.vy.app.statisticstatus";
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
	}

	/**
	 * Accepts only collection URIs; item and unmatched URIs throw. insertOrThrow raises
	 * SQLException instead of returning -1, so rowId is always a real row id when the return
	 * statement is reached.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri result;
		// Assigned in every case that does not throw, which lets the compiler accept its use after
		// the switch.
		long rowId;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (URI_MATCHER.match(uri)) {
		case DEV:
			// notifyChange runs only after a successful insert, since a failure throws first.
			rowId = db.insertOrThrow("vdev", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			// The base of the returned URI comes from the table's contract class rather than from
			// the request URI; notifications still go to the request URI.
			result = DeviceContract.CONTENT_URI;
			break;
		case VALBUM:
			rowId = db.insertOrThrow("valbum", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = VideoAlbumContract.CONTENT_URI;
			break;
		case VVIDEO:
			rowId = db.insertOrThrow("vvideo", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = VideoContract.CONTENT_URI;
			break;
		case VIMAGE:
			rowId = db.insertOrThrow("vimage", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = VImageContract.CONTENT_URI;
			break;
		case VUPDATEINFO:
			rowId = db.insertOrThrow("vupdate", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = UpdateInfoContract.CONTENT_URI;
			break;
		case VCONFIG:
			rowId = db.insertOrThrow("vconfig", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = SysConfigContract.CONTENT_URI;
			break;
		case USER_DATA:
			rowId = db.insertOrThrow("user", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = UserDao.CONTENT_URI;
			break;
		case STORY:
			rowId = db.insertOrThrow("story", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = StoryContract.CONTENT_URI;
			break;
		case TRACK:
			rowId = db.insertOrThrow("track", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = TrackContract.CONTENT_URI;
			break;
		case TRACK_POINT:
			rowId = db.insertOrThrow("trackpoint", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = TrackPointContract.CONTENT_URI;
			break;
		case UUID:
			rowId = db.insertOrThrow("uuid", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = DeviceUUIDContract.CONTENT_URI;
			break;
		case FEEDBACK:
			rowId = db.insertOrThrow("feedback", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = FeedbackContract.CONTENT_URI;
			break;
		case FEEDBACKMSG:
			rowId = db.insertOrThrow("feedbackmsg", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = FeedbackMsgContract.CONTENT_URI;
			break;
		case BOUGHTRATEPLAN:
			rowId = db.insertOrThrow("boughtrateplan", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = RatePlanContract.CONTENT_URI;
			break;
		case APP_BOOT_SCREEN:
			rowId = db.insertOrThrow("appbootscreen", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = APPBootScreenContract.CONTENT_URI;
			break;
		case LOCAL_SAVE_USER_OPT_BEAN:
			rowId = db.insertOrThrow("localsaveuseroptbean", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = LocalSaveUserOptBeanContract.CONTENT_URI;
			break;
		case device_user_authority_model_table:
			rowId = db.insertOrThrow("devuserauthoritymodel", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = DevUserAuthorityModelContract.CONTENT_URI;
				break;
			case STATISTIC_COUNT:
				rowId = db.insertOrThrow("statisticcount", null, values);
				getContext().getContentResolver().notifyChange(uri, null);
				result = StatisticCountContract.CONTENT_URI;
				break;
			case STATISTIC_STATUS:
				rowId = db.insertOrThrow("statisticstatus", null, values);
				getContext().getContentResolver().notifyChange(uri, null);
				result = StatisticStatusContract.CONTENT_URI;
				break;
		default:
			// Reached for item codes as well as unmatched URIs.
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		// The returned URI is the contract's CONTENT_URI plus the new row's id. For example, the
		// 42nd DEV row yields DeviceContract.CONTENT_URI + "/42".
		return result.buildUpon().appendPath(String.valueOf(rowId)).build();
	}

	/**
	 * Only constructs the helper and reports success; the database handle is fetched inside each
	 * operation.
	 */
	@Override
	public boolean onCreate() {
		this.dbHelper = new DbHelper(getContext());
		return true;
	}

	/**
	 * Unlike delete, update and insert, accepts item URIs as well as collection URIs; an unmatched
	 * URI (code -1) throws in createQueryForMatch.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The code is computed once and handed to createQueryForMatch, which switches on it
		// directly.
		int match = URI_MATCHER.match(uri);
		// The caller's selection and arguments are added through a second where call on a builder
		// that may already hold the _id filter.
		return createQueryForMatch(uri, match).where(selection, selectionArgs).query(
				db, projection, sortOrder);
	}

	/**
	 * Goes through createQuery, so item URIs throw as in delete; rc is the count returned by
	 * QueryBuilder.update, and observers are notified even when it is 0.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rc = createQuery(uri).where(selection, selectionArgs)
				.update(db, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return rc;
	}
}
