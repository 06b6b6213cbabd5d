/*
 * Reads and writes authorisations through the SDK's shared DAOs and compares them with the user
 * that UserManager reads from the database. The server calls post a JSON body holding the user's
 * id and a list to the backend. They report success only when the answer's code is 0.
 */
package com.bririrex.app.sdk.bz.vod.service;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.usermgr.model.account.User;
import com.bririrex.app.sdk.bz.vod.model.DevUserAuthorityModel;
import com.bririrex.app.sdk.bz.vod.model.LocalSaveUserOptBean;
import com.bririrex.app.sdk.utils.VLog;
import com.quarero.newRetail.constant.ConstantHttp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The signed-in user's rights on cloud cameras: which user a 4G camera is authorised to (its
 * "exclusive user", kept on the phone), the user's operations kept until the server has them,
 * and the server calls that unbind cameras from the user and remove cameras shared with the user.
 */
public class DevAuthorityService {
    private static final String TAG = "DevAuthorityService";
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * One client serves every call of this service, so its connections can be reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    /** 0 authorised to nobody, 1 to the signed-in user, 2 to another user. */
    public int getAuthorityStatus(CameraDevice device) {
        // Looked up by the camera's uuid in the stored authorisations rather than asked of the
        // server.
        DevUserAuthorityModel model = SdkContext.getInstance().dbManager.authorityDao.query(device.uuid);
        if (model == null)
            return 0;
        User user = SdkContext.getInstance().userMgr.getUser();
        // With nobody signed in, an authorised camera still counts as another user's (2); so does
        // a stored row without a user id.
        return user != null && model.serverUserId != null && model.serverUserId.equals(user.serverUserId) ? 1 : 2;
    }

    /** The nickname of the user the camera is authorised to ("" when none). */
    public String getAuthorityUserName(CameraDevice device) {
        DevUserAuthorityModel model = SdkContext.getInstance().dbManager.authorityDao.query(device.uuid);
        return model == null || model.nickName == null ? "" : model.nickName;
    }

    public void saveUserOpt(LocalSaveUserOptBean bean) {
        // Always appends a new row; earlier operations on the camera are kept.
        SdkContext.getInstance().dbManager.userOptDao.save(bean);
    }

    public void saveAuthorityModel(DevUserAuthorityModel model) {
        // Replaces any earlier authorisation of the same camera, because AuthorityDao.save deletes
        // it first.
        SdkContext.getInstance().dbManager.authorityDao.save(model);
    }

    public void clearAuthority(CameraDevice device) {
        SdkContext.getInstance().dbManager.authorityDao.delete(device.uuid);
    }

    /** Unbinds the cameras (uuids) from the signed-in user on the server; true when it did. */
    public boolean unbindDevices(String[] uuids) {
        return post("device/unbind", "uuids", uuids);
    }

    /** Removes the cameras shared with the signed-in user (share ids) on the server. */
    public boolean removeShareDevices(String[] ids) {
        return post("share/remove", "ids", ids);
    }

    /**
     * Body example: {"userId": "u1", "uuids": ["a", "b"]}, posted to /api/dashcam/device/unbind on
     * the backend. Without a signed-in user the method returns false and sends nothing.
     */
    private boolean post(String path, String name, String[] values) {
        User user = SdkContext.getInstance().userMgr.getUser();
        if (user == null)
            return false;
        try {
            JSONObject body = new JSONObject();
            body.put("userId", user.serverUserId);
            body.put(name, new JSONArray(Arrays.asList(values)));
            Request request = new Request.Builder()
                    .url(ConstantHttp.getHttpHostCurrentGlobal() + "/api/dashcam/" + path)
                    .post(RequestBody.create(JSON, body.toString()))
                    .build();
            // execute() blocks until the server answers, so this must run off Android's main
            // thread.
            Response response = client.newCall(request).execute();
            try {
                // A missing code reads as -1, so only an explicit 0 counts as success; the
                // response is closed even when parsing fails.
                return new JSONObject(response.body().string()).optInt("code", -1) == 0;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            // Network, JSON and HTTP errors all end as false after logging, so callers cannot tell
            // them apart.
            VLog.e(TAG, e);
            return false;
        }
    }
}
