/*
 * Tests TestActivity against LineServer. Pressing create connects a client and shows a QR code,
 * and each line the server sends appears as a toast. Pressing scan closes that connection, and the
 * payment request is answered with an error. The @Before method runs create for every test and
 * waits until exactly one more client is connected.
 */
package com.quarero.newRetail.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.LineServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private TestActivity activity;
    private int before;

    @Before
    public void start() throws Exception {
        TestHost.app();
        LineServer.start();
        // The server may still count clients from earlier tests, so the waits compare against this
        // number rather than an absolute one.
        before = LineServer.clients();
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.bt_create).performClick();
        TestHost.waitFor(() -> LineServer.clients() == before + 1);
    }

    @Test
    public void createShowsTheQrCodeAndEachLineThatComesIn() throws Exception {
        // The QR bitmap is read from the ImageView's pixels and decoded with ZXing, which checks
        // the content rather than just the presence of an image.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("hahahaha", new QRCodeReader().decode(image).getText());

        // Each line must become the latest toast in turn, which shows lines arrive in order and
        // that non-ASCII text survives the trip.
        LineServer.send("第一行");
        TestHost.waitFor(() -> "第一行".equals(ShadowToast.getTextOfLatestToast()));
        LineServer.send("second line");
        TestHost.waitFor(() -> "second line".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scanClosesTheSocketAndThePayRequestIsAnsweredUnpaid() {
        activity.findViewById(R.id.bt_scan).performClick();
        // Dropping back to the earlier count shows that scan closed this activity's socket.
        TestHost.waitFor(() -> LineServer.clients() == before);
        // lastReq and lastResp keep the payment request that was sent and the answer it got;
        // ERR_COMM is the unpaid answer.
        assertEquals("1101000000140415649af9fc314aa427", ((PayReq) activity.wxapi.lastReq).prepayId);
        assertEquals(BaseResp.ErrCode.ERR_COMM, activity.wxapi.lastResp.errCode);
    }
}
