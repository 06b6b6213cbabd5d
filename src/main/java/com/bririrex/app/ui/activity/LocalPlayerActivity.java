package com.bririrex.app.ui.activity;

import android.app.Activity;

/** A dash-cam screen that the app keeps out of AutoSize's adaptation (JacApp); only its name is known. */
public class LocalPlayerActivity extends Activity {
}
