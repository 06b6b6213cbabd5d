package com.mob.tools;

import android.app.Activity;

/**
 * Stand-in for the MobTools SDK's screen host (not served): the activity that its share screens
 * run in; here it has no screens of its own.
 */
public class MobUIShell extends Activity {
}
