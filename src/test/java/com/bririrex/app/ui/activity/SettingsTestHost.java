/*
 * Helpers shared by the settings tests. They connect the camera, then open DeviceSettingActivity
 * with the uuid and bssid intent and wait until the camera's values are on screen. Because the
 * screen loads and writes on AsyncTask's pool, settle waits for that pool to drain, and open,
 * tapUntil and reload call it so a later step does not race an older load or write. Checks can be
 * made on the screen's texts or on DashcamStandIn's parameters. Changes can come from taps, from
 * the camera's own commands, or from a reload message.
 */
package com.bririrex.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.cmd.CmdSender;
import com.bririrex.app.sdk.cmd.DevCmd;
import com.bririrex.app.ui.widget.switcher.Switch;
import com.cam.jac_app.R;
import com.quarero.jac.superapp.TestHost;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

import dashcam.DashcamStandIn;

/**
 * What the settings tests share: the camera connected and its settings screen opened with the
 * intent the live view's menu sends, taps, the camera stand-in's values, a reload of the screen.
 */
public class SettingsTestHost {

    /** The module set up and the camera stand-in connected through the device manager. */
    public static CameraDevice connect() {
        DashcamTestHost.start();
        return DashcamTestHost.connectCamera();
    }

    /** The intent of the live view's menu item setting_menu for the camera. */
    public static Intent menuIntent(CameraDevice dev) {
        Intent it = new Intent(TestHost.app(), DeviceSettingActivity.class);
        it.putExtra("extra_uuid", dev.uuid);
        it.putExtra("extra_bssid", dev.bssid);
        return it;
    }

    /** The camera connected and its settings screen open, its parameters shown. */
    public static DeviceSettingActivity open() {
        return open(menuIntent(connect()));
    }

    public static DeviceSettingActivity open(Intent intent) {
        DeviceSettingActivity a = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        // loaded and shown: the camera's volume on screen
        TextView voice = a.findViewById(R.id.voice_desc_text);
        // The screen counts as loaded when the volume text equals the camera's speaker_turn plus a
        // percent sign; with speaker_turn 50 it waits for "50%".
        waitFor(() -> voice.getText().toString().equals(DashcamStandIn.param("speaker_turn") + "%"));
        // Another load may still be running once the text matches; settle lets it end, so the test
        // starts from a quiet screen.
        settle();
        return a;
    }

    /** Waits until the screen has shown the parameters it loaded. */
    public static void waitShown(Activity a) {
        TextView voice = a.findViewById(R.id.voice_desc_text);
        // Any non-empty text passes, so a caller that needs a new load to be the one shown clears
        // the text first.
        TestHost.waitFor(() -> voice.getText().length() > 0);
    }

    /** The camera tells that its parameters changed: the screen loads and shows them again. */
    public static void reload(Activity a) {
        // a load still running (e.g. from a connect event) shows its older values first
        settle();
        ((TextView) a.findViewById(R.id.voice_desc_text)).setText("");
        // With the text cleared just before, waitShown below can only pass after the load started
        // by this message writes it again.
        SdkContext.getInstance().devMgr.notifyMessage(263170, null);
        waitShown(a);
    }

    public static Switch switchOf(Activity a, int id) {
        return a.findViewById(id);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and waits until the camera's value of key is the expected one. */
    public static void tapUntil(Activity a, int id, String key, String expected) {
        a.findViewById(id).performClick();
        // Waits on the camera's value rather than the screen; settle then lets the screen's own
        // write and reload end, and the idle lets their results be drawn.
        TestHost.waitFor(() -> expected.equals(DashcamStandIn.param(key)));
        settle();
        TestHost.idle(50);
    }

    /** The screen's loads and writes still running have ended and their results are shown. */
    static void settle() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // No active thread and an empty queue mean no load or write is left; the cast relies on
        // AsyncTask's pool being a ThreadPoolExecutor.
        waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
        TestHost.idle(10);
    }

    /** Sets a value on the camera itself (as its own menu does). */
    public static void cameraSets(String key, Object value) throws Exception {
        CameraDevice dev = DashcamTestHost.camera();
        // Goes to the camera directly with DEV_SET_PARAMS and a one-key JSON object, without
        // passing through the settings screen.
        CmdSender.sendCmd(dev, DevCmd.DEV_SET_PARAMS, new JSONObject().put(key, value));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the confirm dialog on screen. */
    public static void tapDialog(int buttonId) {
        dialog().findViewById(buttonId).performClick();
        TestHost.idle(10);
    }

    /** Waits up to the given seconds (for the jobs that sleep between their steps, as the Wi-Fi switch does). */
    public static void waitFor(int seconds, java.util.function.BooleanSupplier condition) {
        // Each failed TestHost.waitFor is counted as ten seconds. With seconds 25, failures 1 and
        // 2 retry and the third is rethrown (30 >= 25). With 10 or less, the first failure is
        // rethrown.
        for (int i = 1; ; i++) {
            try {
                TestHost.waitFor(condition);
                return;
            } catch (AssertionError e) {
                if (i * 10 >= seconds)
                    throw e;
            }
        }
    }

    /** TestHost.waitFor, telling on a time-out what the worker threads were doing. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        try {
            TestHost.waitFor(condition);
        } catch (AssertionError e) {
            // Prints only the threads whose stack mentions bririrex or AsyncTask, then rethrows
            // the same AssertionError so the test still fails.
            for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                StringBuilder b = new StringBuilder("DEBUG THREAD " + t.getKey().getName() + " " + t.getKey().getState());
                for (StackTraceElement el : t.getValue()) b.append("\n    ").append(el);
                if (b.indexOf("bririrex") >= 0 || b.indexOf("AsyncTask") >= 0) System.out.println(b);
            }
            throw e;
        }
    }

    /** Presses back; the closing fragment area's animation plays out, as the screen draws it. */
    public static void back(Activity a) {
        a.onBackPressed();
        // The animation is read after onBackPressed has had the chance to set it; when there is
        // none, only the idle runs.
        android.view.animation.Animation closing = a.findViewById(R.id.fragment_area_layout).getAnimation();
        if (closing != null) {
            android.view.animation.Transformation t = new android.view.animation.Transformation();
            long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
            closing.getTransformation(now, t);
            // Asking for the transformation at the start time and then just past its duration hint
            // brings the animation to its end at once, without waiting for real frames.
            closing.getTransformation(now + closing.computeDurationHint() + 1, t);
        }
        TestHost.idle(50);
    }

    /** Waits until a toast has said the text. */
    public static void waitToast(String text) {
        TestHost.waitFor(() -> ShadowToast.showedToast(text));
    }
}
