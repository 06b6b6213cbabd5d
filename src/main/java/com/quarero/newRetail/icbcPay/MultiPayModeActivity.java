package com.quarero.newRetail.icbcPay;

import android.support.v7.app.AppCompatActivity;

/** The order's pay-mode screen; the home screen closes it when a payment succeeds. */
public class MultiPayModeActivity extends AppCompatActivity {
}
