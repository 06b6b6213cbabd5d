/*
 * Started through startDownload, the service runs the download on a worker thread because OkHttp's
 * execute() blocks. The file name comes from SPVersion's target version and the URL from
 * SPVersion's download address; MainPresenter.checkUpgradeVersion stores both. On success it sets
 * the downloaded flag before opening the installer through a FileProvider URI; on failure it shows
 * a toast. Either way the service then stops itself by its start id.
 */
package com.quarero.newRetail.network.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.quarero.app.common.utils.FileUtils;
import com.quarero.app.common.utils.ToastUtils;
import com.quarero.newRetail.mananger.OkhttpMananger;
import com.quarero.newRetail.utils.CacheUtils;
import com.quarero.newRetail.utils.SPVersion;
import com.quarero.newRetail.utils.ThreadUtil;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the upgrade package that the last check offered (SPVersion's target version and
 * address) into the download cache, marks it downloaded and opens the installer.
 */
public class DownloadService extends Service {

    public static void startDownload(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        ThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // Naming the file after the target version gives each offer its own file, e.g.
                // 2.1.0 goes to jac_2.1.0.apk; a repeat of the same version overwrites it, because
                // append is false.
                File apk = new File(CacheUtils.getDownloadCache(), "jac_" + SPVersion.getTargetVersionName() + ".apk");
                if (download(SPVersion.getDownloadUrl(), apk)) {
                    SPVersion.saveDownApkFlag(true);
                    install(apk);
                } else {
                    ToastUtils.showShort("下载失败，请稍后重试");
                }
                // stopSelf(startId) stops the service only if no later start has arrived, so a
                // second request's download keeps running.
                stopSelf(startId);
            }
        });
        // Not sticky: if the process is killed, the download is not restarted.
        return START_NOT_STICKY;
    }

    private static boolean download(String url, File apk) {
        // try-with-resources closes the response and its body stream on every path; any exception,
        // a malformed URL included, turns into false.
        try (Response response = OkhttpMananger.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() && response.body() != null
                    && FileUtils.writeFileFromIS(apk.getAbsolutePath(), response.body().byteStream(), false);
        } catch (Exception e) {
            return false;
        }
    }

    private void install(File apk) {
        // The authority must match a declared FileProvider named packageName plus .fileProvider,
        // or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getApplicationInfo().packageName + ".fileProvider", apk);
        // NEW_TASK is required to start an activity from a service, and the read grant lets the
        // installer open the file behind the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
