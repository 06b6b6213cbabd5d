/*
 * Tests the track-recording switch of TrackSettingActivity after
 * MapElectronicFenceActivityTest.signIn. Turning the switch on is stored, so a newly opened screen
 * reads it back as checked. With an empty token the change is refused: the switch reverts and an
 * AlertDialog leads to LoginActivity. open() starts the screen through actionStart from a blank
 * activity and waits with settled() before reading the switch.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;

import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarero.newRetail.activity.MapElectronicFenceActivityTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackSettingActivityTest {

    /**
     * The screen is started through actionStart from a plain caller, so it receives the intent the
     * app itself builds, and settled() lets the initial state load before the switch is read.
     */
    private static SwitchCompat open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrackSettingActivity.actionStart(caller);
        TrackSettingActivity screen = TestHost.next(caller, TrackSettingActivity.class).get();
        settled();
        return screen.findViewById(R.id.sw_setting);
    }

    /** A finger on the switch: it is pressed while it toggles. */
    private static void touch(SwitchCompat view) {
        // The code idles 600 ms first, then clicks with the view pressed on both sides of the
        // click, as a real touch would.
        TestHost.idle(600);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    @Test
    public void theSwitchIsSetAndReadBack() {
        MapElectronicFenceActivityTest.signIn();
        SwitchCompat recording = open();
        assertFalse(recording.isChecked());
        touch(recording);
        settled();
        assertTrue(recording.isChecked());
        // A second, fresh screen reads the setting anew, so it being checked proves the value was
        // stored and not only toggled on the first screen.
        assertTrue(open().isChecked());
    }

    @Test
    public void aRefusedSetPutsTheSwitchBackAndAsksToSignIn() {
        MapElectronicFenceActivityTest.signIn();
        SwitchCompat recording = open();
        // Clearing the token makes the backend refuse the change, which should put the switch back
        // and show the sign-in dialog.
        SPUtil.putString(Config.APP_TOKEN, "");
        touch(recording);
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(recording.isChecked());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle(10);
        // The switch's context is the activity hosting it, which is the one expected to start
        // LoginActivity.
        Activity screen = (Activity) recording.getContext();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
