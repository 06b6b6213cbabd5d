/*
 * Talks to a camera through CmdSender: getPlaybackFiles fetches and parses its file list, and
 * sendCommand sends the live or seek command and records the result in the connection's playMode.
 * The class holds no state, so its calls need no particular order.
 */
package com.bririrex.app.sdk.bz.playback.service;

import com.bririrex.app.sdk.bz.device.model.DeviceConnection;
import com.bririrex.app.sdk.bz.playback.model.PlaybackFileInfo;
import com.bririrex.app.sdk.cmd.CmdSender;
import com.bririrex.app.sdk.cmd.DevCmd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A camera's recorded files and its playback: the file list, and the switch between live and playback. */
public class PlaybackService {
    public static final int CMD_LIVE = 1;
    public static final int CMD_SEEK = 2;

    /** The camera's recorded files, sorted by start time. */
    public List<PlaybackFileInfo> getPlaybackFiles(DeviceConnection conn) {
        List<PlaybackFileInfo> files = new ArrayList<>();
        Object data = CmdSender.data(CmdSender.sendCmd(conn.getDevice(), DevCmd.DEV_GET_FILE_LIST, null));
        // A reply that is not a JSON array, a failed command included, gives an empty list.
        if (!(data instanceof JSONArray))
            return files;
        JSONArray arr = (JSONArray) data;
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            // Entries that are not objects are skipped; absent fields read as 0, except
            // time_scale, which reads as 1.
            if (o == null)
                continue;
            PlaybackFileInfo f = new PlaybackFileInfo();
            f.fileName = o.optString("name");
            f.startTime = o.optLong("start");
            f.endTime = o.optLong("end");
            f.size = o.optLong("size");
            f.timeScale = o.optLong("time_scale", 1);
            files.add(f);
        }
        Collections.sort(files, new Comparator<PlaybackFileInfo>() {
            @Override
            public int compare(PlaybackFileInfo a, PlaybackFileInfo b) {
                return Long.compare(a.startTime, b.startTime);
            }
        });
        return files;
    }

    /** CMD_LIVE: back to the live view; CMD_SEEK with the time (seconds): play the recording from there. */
    public boolean sendCommand(DeviceConnection conn, int cmd, String arg) {
        JSONObject body = new JSONObject();
        String name;
        try {
            // Example: CMD_SEEK with "3600" sends {"time":3600}, while an empty or non-numeric arg
            // throws in parseLong and returns false before anything is sent.
            if (cmd == CMD_SEEK) {
                name = DevCmd.DEV_PLAYBACK_SEEK;
                body.put("time", Long.parseLong(arg));
            } else if (cmd == CMD_LIVE) {
                name = DevCmd.DEV_PLAYBACK_LIVE;
            } else {
                // Unknown commands are refused without contacting the camera.
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Success means a faultNo of 0.
        boolean ok = CmdSender.sendCmd(conn.getDevice(), name, body).faultNo == 0;
        if (ok)
            conn.playMode = cmd == CMD_SEEK ? 1 : 0;
        return ok;
    }
}
