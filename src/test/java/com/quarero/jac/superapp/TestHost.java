package com.quarero.jac.superapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.quarero.newRetail.constant.ConstantHttp;
import com.quarero.newRetail.mananger.OkhttpMananger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.VendorBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the start and the tests share: the backend stand-in, the user's grants, the launcher start,
 * waiting on the main looper, and reading the screen.
 */
public class TestHost {

    /**
     * Called at the top of nearly every helper, so it runs many times per test. Each call invokes
     * VendorBackend.start() and re-points ARouter before returning the test's Application.
     */
    public static Application app() {
        VendorBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // ARouter is set up once per class loader, but each test has its own Application: point
        // ARouter's context (which starts activities for navigation() with no context) at this one.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(TestHost.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        return app;
    }

    /**
     * Calls the backend stand-in (POST when json is given) with the given header name and value
     * pairs (a null value is left out); the reply's text.
     */
    public static String backend(String path, String json, String... headers) {
        app();
        // The host comes from the app's own constant, so the request goes to the same place the
        // app's calls go.
        Request.Builder request = new Request.Builder().url(ConstantHttp.getHttpHostCurrentGlobal() + path);
        // Headers come in name/value pairs and a trailing name without a value is ignored, e.g.
        // ("a", "1", "b", null, "c") sends only a: 1.
        for (int i = 0; i + 1 < headers.length; i += 2) {
            if (headers[i + 1] != null) {
                request.header(headers[i], headers[i + 1]);
            }
        }
        // Without json the builder's default GET is sent.
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try {
            // Uses the app's own OkHttp client, so the app's client configuration applies. An
            // IOException becomes an AssertionError so that it fails the test.
            return OkhttpMananger.getInstance().getClient().newCall(request.build()).execute().body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Grants the start-up permissions, as the user does at the system prompt. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the launcher activity the way the home screen does. */
    public static ActivityController<Activity> launch() throws ClassNotFoundException {
        // The launcher component is resolved from the manifest through the package manager. setup
        // takes the activity through create, start and resume.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Starts the activity that the given one asked for last. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the following start. A missing or different activity fails with the received intent in
        // the message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Runs the main looper until the condition holds, letting background calls finish. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 10 s of wall-clock time. A condition that already holds returns without
        // idling. Otherwise each round advances the main looper by 10 ms, running what falls due,
        // then sleeps 20 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle(long millis) {
        // Runs every main-looper task due within the next millis of looper time; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The visible texts under a view, in layout order. */
    public static void texts(View view, List<String> out) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so none of its descendants'
        // texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts are included, while empty
        // texts are skipped. A parent's text comes before its children's, which are visited depth
        // first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the views, each over the one before and centred, into a PNG. */
    public static void screenshot(File file, View... views) throws IOException {
        // At least one view is required, and the first one sets the image size. The 1-pixel
        // minimum keeps createBitmap from failing on a view that was never laid out.
        View base = views[0];
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View view : views) {
            int save = canvas.save();
            // Centres each view on the base: a 1080x1920 screen and a 900x600 dialog give an
            // offset of (90, 660). save and restoreToCount stop one view's offset from adding to
            // the next.
            canvas.translate((base.getWidth() - view.getWidth()) / 2f, (base.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
        // Creates missing directories such as target/ before writing. PNG is lossless, so the
        // quality value 100 has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
