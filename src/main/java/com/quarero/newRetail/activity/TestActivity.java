/*
 * Test screen for a line-based socket client, a bitmap preview and a payment request through the
 * WeChat open SDK. The create button queues a connectService task on a single-thread executor.
 * That task connects, then runs receiveMsg until the stream ends or fails, showing each received
 * line as a toast on the UI thread. The scan button and onDestroy close the shared mSocket from
 * the UI thread, which ends the blocked read on the worker thread.
 */
package com.quarero.newRetail.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quarero.newRetail.R;
import com.quarero.newRetail.utils.FileUtil;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class TestActivity extends BaseActivity {
    private List<String> mdatas = new ArrayList<>();
    private ImageView mImageView;
    private ExecutorService mExecutorService;
    private Socket mSocket;
    private BufferedSink mSink;
    private BufferedSource mSource;
    private String text = "send text";
    private int mTargetScene = 0;
    IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK instance is created and registered once per activity and reused for every
        // request sent from onClick.
        wxapi = WXAPIFactory.createWXAPI(TestActivity.this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        mImageView = findViewById(R.id.iv);

        getWindowManager();

        // One thread: a create click while connected connects again only once the current
        // connection ends, so mSocket is never replaced while it is open.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_test;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_create:
                // The connection runs on the executor thread, while the bitmap is built and shown
                // on the UI thread in the same click.
                mExecutorService.execute(new connectService());
                Bitmap iv = FileUtil.createBitmapZXing("hahahaha");
                mImageView.setImageBitmap(iv);
                break;
            case R.id.bt_scan:
                if (mSocket != null) {
                    try {
                        // Closing the socket makes a readUtf8Line blocked on the worker thread
                        // throw, which returns from receiveMsg and ends that connection task.
                        mSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Every field of the payment request is a fixed literal, so each tap sends the
                // same request through wxapi.
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = "1900000109";
                request.prepayId = "1101000000140415649af9fc314aa427";
                request.packageValue = "Sign=WXPay";
                request.nonceStr = "1101000000140429eb40476f8896f4c9";
                request.timeStamp = "1398746574";
                request.sign = "7FFECB600D7157C5AA49810D2D8F28BC2811827B";
                wxapi.sendReq(request);
                FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(this);
                break;
            default:
                break;
        }

    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts the worker, but a blocking socket read does not react to
        // interrupts. Closing mSocket just after is what actually unblocks it.
        mExecutorService.shutdownNow();
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private class connectService implements Runnable {

        @Override
        public void run() {
            try {
                mSocket = new Socket(System.getProperty("socket.host", "127.0.0.1"), 8099);
                mSink = Okio.buffer(Okio.sink(mSocket));
                mSource = Okio.buffer(Okio.source(mSocket));
                // Blocks on this thread until the peer closes the stream or a read fails. Only
                // then is the socket closed.
                receiveMsg();
                mSocket.close();
                // Socket.isConnected stays true after close once a connection was made, so this
                // log reports past connection, not the current state.
                Log.e("BaseActivity", "connectService:" + mSocket.isConnected());
            } catch (Exception e) {
                Log.e("BaseActivity", "connectService:" + e.getMessage());
            }
        }
    }

    private void receiveMsg() {
        String string = null;
        while (true) {
            try {
                // Returns null at end of stream, which ends the loop. Each non-null line is handed
                // to the UI thread.
                string = mSource.readUtf8Line();
                if (string != null) {
                    Log.d("BaseActivity", "receiveMsg:" + string);
                    // The line is copied into a final local so the anonymous Runnable can capture
                    // it while the loop keeps reading.
                    final String finalReceiveMsg = string;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(finalReceiveMsg);
                        }
                    });

                } else {
                    // end of stream: the peer closed the connection
                    return;
                }
            } catch (IOException e) {
                Log.e("BaseActivity", "receiveMsg: ");
                e.printStackTrace();
                return;
            }
        }
    }
}
