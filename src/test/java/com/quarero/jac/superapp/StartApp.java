/*
 * Drives the app from its launcher screen through at most two following screens. Each screen is
 * printed and saved by show, and the first dialog is accepted through its positive button. After
 * each pause, the activity the current screen asked for is built from that same intent. The run
 * stops early when nothing was started or the started class cannot be loaded.
 */
package com.quarero.jac.superapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the Application and the launcher screen under Robolectric, with
 * the backend stand-in running. Prints each screen's texts and saves it as a PNG under target/;
 * then accepts the agreement, as a user would, and shows the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + TestHost.app().getClass().getName());
        TestHost.grantPermissions();
        Activity screen = TestHost.launch().get();
        // Read right after launch, so it is the dialog the launcher opened during setup, or null
        // when none was shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        show(screen, dialog, "target/start-1.png");
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(com.quarero.newRetail.R.id.positive).performClick();
        }
        // Steps 2 and 3 name the images start-2.png and start-3.png. Each step first runs 2.5 s of
        // main-looper time, so delayed starts have fired before the started intent is read.
        for (int step = 2; step <= 3; step++) {
            TestHost.idle(2500);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("-> " + next.getComponent().getClassName());
            try {
                // The started intent is handed to the new activity, so it sees the extras the
                // previous screen put in; setup takes it through to resumed.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                System.out.println("   (not in the build yet)");
                break;
            }
            // Clears the dialog record so that getLatestDialog below can only return a dialog
            // opened by the new screen, not one left from the screen before.
            ShadowDialog.reset();
            TestHost.idle(500);
            show(screen, ShadowDialog.getLatestDialog(), "target/start-" + step + ".png");
        }
    }

    private static void show(Activity screen, Dialog dialog, String png) throws Exception {
        List<String> texts = new ArrayList<>();
        View root = screen.getWindow().getDecorView();
        TestHost.texts(root, texts);
        System.out.println("Screen " + screen.getClass().getName() + ": " + texts);
        // The dialog is printed and drawn centred over the screen only while it is showing; a
        // dismissed dialog is left out of both the print and the image.
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            List<String> dialogTexts = new ArrayList<>();
            TestHost.texts(dialogRoot, dialogTexts);
            System.out.println("Dialog " + dialog.getClass().getSimpleName() + ": " + dialogTexts);
            TestHost.screenshot(new File(png), root, dialogRoot);
        } else {
            TestHost.screenshot(new File(png), root);
        }
        System.out.println("Saved " + png);
    }
}
