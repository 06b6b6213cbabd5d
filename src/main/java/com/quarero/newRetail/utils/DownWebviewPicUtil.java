/*
 * Saves a web image off the main thread: downPic hands save to ThreadUtil's pool and passes the
 * boolean result to the listener as 0 or 1. save writes either the decoded bytes of a base64 data
 * URL or the body of an OkHttp download into a time-named file in the public pictures folder. Only
 * a successful write sends the media-scanner broadcast.
 */
package com.quarero.newRetail.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.quarero.app.common.utils.FileUtils;
import com.quarero.newRetail.mananger.OkhttpMananger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves an image of an H5 page (an http(s) address or a base64 data URL) to the pictures folder
 * and tells the media scanner.
 */
public class DownWebviewPicUtil {

    public interface DownFinishListener {
        /** Called on a background thread: 0 when the image is saved, 1 when it is not. */
        void onFinish(int type);
    }

    public static void downPic(final Context context, final String url, final DownFinishListener listener) {
        ThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // The listener runs on the pool thread, so any UI work inside it must be posted,
                // for example with ThreadUtil.runOnUIThread.
                listener.onFinish(save(context, url) ? 0 : 1);
            }
        });
    }

    private static boolean save(Context context, String url) {
        if (url == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "jac_" + System.currentTimeMillis() + ".jpg");
        boolean saved;
        try {
            if (url.startsWith("data:image") && url.contains("base64,")) {
                // The 7 skips the marker "base64," itself, leaving only the encoded payload after
                // the comma.
                byte[] bytes = Base64.decode(url.substring(url.indexOf("base64,") + 7), Base64.DEFAULT);
                saved = FileUtils.writeFileFromIS(file.getAbsolutePath(), new ByteArrayInputStream(bytes), false);
            } else {
                Request request = new Request.Builder().url(url).build();
                try (Response response = OkhttpMananger.getInstance().getClient().newCall(request).execute()) {
                    // A failed status or a missing body hands writeFileFromIS a null stream in
                    // place of the body; its return value decides saved.
                    InputStream in = response.isSuccessful() && response.body() != null ? response.body().byteStream() : null;
                    saved = FileUtils.writeFileFromIS(file.getAbsolutePath(), in, false);
                }
            }
        } catch (Exception e) {
            saved = false;
        }
        if (saved) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return saved;
    }
}
