/*
 * Sends one command to a camera over HTTP and wraps the reply. sendCmd builds the URL from the
 * device's address and the command, posts the JSON arguments, and turns every failure (connect,
 * non-200 status, unreadable body) into a RspMsg with faultNo -1. data then pulls the "data"
 * member out of a successful JsonRspMsg. sendCmd blocks its caller until the answer comes or a
 * timeout ends it.
 */
package com.bririrex.app.sdk.cmd;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.transport.msg.JsonRspMsg;
import com.bririrex.app.sdk.transport.msg.RspMsg;
import com.bririrex.app.sdk.utils.IoUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one command to a camera: an HTTP POST to http://&lt;ip&gt;:&lt;port&gt;/?&lt;command&gt; with the
 * command's arguments as a JSON body; the camera answers {"errcode":N,"data":...}. errcode becomes
 * the answer's faultNo; no answer gives faultNo -1. A rear camera is reached through its front one,
 * its commands marked "camera":"rear".
 */
public final class CmdSender {
    /**
     * In milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 5000;

    private CmdSender() {
    }

    public static RspMsg sendCmd(CameraDevice device, String cmd, JSONObject extra) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL("http://" + device.ipAddrStr + ":" + device.port + "/?" + cmd);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            // When extra is given, it is the caller's own object, so the rear-camera marker below
            // is written into it as well.
            JSONObject args = extra == null ? new JSONObject() : extra;
            if (device.isPostCamDev())
                args.put("camera", "rear");
            byte[] body = args.toString().getBytes(StandardCharsets.UTF_8);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200 is reported as faultNo -1 without reading the body.
            if (conn.getResponseCode() != 200)
                return new RspMsg(-1);
            InputStream in = conn.getInputStream();
            String text = IoUtils.readText(in);
            in.close();
            // A JSON body without errcode also gives faultNo -1; a body that is not JSON throws
            // and falls to the catch below, which again gives -1.
            return new JsonRspMsg(new JSONObject(text).optInt("errcode", -1), text);
        } catch (Exception e) {
            return new RspMsg(-1);
        } finally {
            // disconnect runs on every path, including the early returns.
            if (conn != null)
                conn.disconnect();
        }
    }

    /** The "data" of a successful answer, or null. */
    public static Object data(RspMsg rsp) {
        // Only an answer with faultNo 0 that kept its JSON text can carry data; the plain RspMsg
        // of a failure gives null.
        if (rsp == null || rsp.faultNo != 0 || !(rsp instanceof JsonRspMsg))
            return null;
        try {
            // opt gives null when there is no "data" member; otherwise the value comes back as
            // sent, whether a JSONObject, a JSONArray or a plain value.
            return new JSONObject(((JsonRspMsg) rsp).content).opt("data");
        } catch (Exception e) {
            return null;
        }
    }
}
