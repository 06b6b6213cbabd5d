/*
 * Splash screen that holds app start behind runtime permissions and, on first open, a consent
 * dialog, then fades in the logo and navigates away when the fade ends. onCreate goes through
 * getPermission on Android M and newer, or straight to init below it. getPermission and
 * onRequestPermissionsResult both lead into init only when no requested permission is refused, and
 * a refusal closes the screen. init builds the consent text with coloured, clickable links,
 * creates the fade, and either shows the dialog or starts the fade at once. The animation listener
 * is the one place that leaves the screen.
 */
package com.quarero.newRetail.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.quarero.app.common.BaseApp;
import com.quarero.app.common.utils.AppManager;
import com.quarero.app.common.utils.SPUtils;
import com.quarero.newRetail.R;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.constant.ConstantHttp;
import com.quarero.newRetail.dialog.UserServicesAndPrivacyAgreementsDialog;
import com.quarero.newRetail.utils.SPUtil;
import com.quarero.newRetail.utils.SPVersion;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    private String TAG = SplashActivity.class.getSimpleName();
    /**
     * Matched in onRequestPermissionsResult so only results of this activity's own permission
     * request are handled.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 262;
    private ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logo = findViewById(R.id.iv_splash);
        // Below Android M, permissions declared in the manifest are granted at install time, so
        // there is nothing to ask at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPermission();
        } else {
            init();
        }
    }

    @Override
    public int getLayout() {
        // requestWindowFeature must run before the window gets any content, or Android throws, so
        // this method has to be called before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void getPermission() {
        // Collects only permissions that are still missing. For example, if only location is
        // already granted, the request carries phone state and external storage.
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // With nothing missing, no system dialog appears and the flow goes straight to init.
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_PHONE_PERMISSIONS);
        } else {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PHONE_PERMISSIONS) {
            // An empty result array, which Android delivers when the request is interrupted, calls
            // neither init nor finish, so the splash stays on screen.
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    // Any single refused permission closes the splash; init runs only when the
                    // loop finds no refusal.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        finish();
                        return;
                    }
                }
                init();
            }
        }
    }

    /**
     * Builds the consent text and the logo fade. Only after consent (first open) or immediately
     * (later opens) is the fade started, and its end triggers navigation.
     */
    private void init() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getResources().getString(R.string.start_user_services_and_privacy_agreements));
        spannableStringBuilder.append(colorService(getResources().getString(R.string.content_user_services)));
        spannableStringBuilder.append(colorService(getResources().getString(R.string.and)));
        spannableStringBuilder.append(colorService(getResources().getString(R.string.content_privacy_agreements)));
        spannableStringBuilder.append(getResources().getString(R.string.end_user_services_and_privacy_agreements));
        // The span offsets are absolute positions in the concatenated text. They only cover the
        // intended words while the string resources keep their current lengths, so editing those
        // strings means recomputing the numbers.
        spannableStringBuilder.setSpan(clickableSpanUserServices(), 91, 97, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpanPrivacyAgreements(), 98, 104, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The logo fades from 10% to full opacity over 2000 ms. The splash therefore lasts about
        // two seconds after the fade starts.
        final AlphaAnimation mAnimation = new AlphaAnimation(0.1f, 1.0f);
        mAnimation.setDuration(2000);
        // On first open, the fade, and with it navigation, waits until the user accepts in the
        // dialog.
        if (SPVersion.isFirstOpen()) {
            final UserServicesAndPrivacyAgreementsDialog dialog = new UserServicesAndPrivacyAgreementsDialog(this);
            dialog.setTitle(getResources().getString(R.string.title_user_services_and_privacy_agreements))
                    .setContent(spannableStringBuilder)
                    .setNegtive(getResources().getString(R.string.give_up_and_quit)).setPositive(getResources().getString(R.string.continue_to_use))
                    .setOnClickBottomListener(new UserServicesAndPrivacyAgreementsDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            logo.startAnimation(mAnimation);
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                            // Declining resets the versionName and isFirstOpen entries in the
                            // SPVersion store, then closes every activity tracked by AppManager.
                            SPUtils.put(BaseApp.getInstance(), "SPVersion", "versionName", "");
                            SPUtils.put(BaseApp.getInstance(), "SPVersion", "isFirstOpen", true);
                            AppManager.getInstance().finishAll();
                        }
                    }).show();
        } else {
            logo.startAnimation(mAnimation);
        }
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both branches end in nav2Home. A logged-in user first has Config cleared when a
                // stored environment exists and differs from
                // ConstantHttp.HTTP_HOST_CURRENT_GLOBAL.
                if (!(boolean) SPUtil.getObject("APP_LOGIN", false)) {
                    nav2Home();
                } else {
                    String env = Config.getCurrentEnv();
                    if (!TextUtils.isEmpty(env) && !ConstantHttp.HTTP_HOST_CURRENT_GLOBAL.equals(env)){
                        Config.clear();
                    }
                    nav2Home();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public SpannableString colorService(String serviceString) {
        SpannableString s = new SpannableString(serviceString);
        // Colours the whole given string, from 0 to its length, with one fixed colour. init uses
        // it for both link texts and the joining word.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#38ADFF")), 0, serviceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public ClickableSpan clickableSpanUserServices() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the span opens WebBrowserActivity on a fixed page, with the title taken
                // from a string resource.
                WebBrowserActivity.actionStart(SplashActivity.this, "https://app.example/pdf/protocol.html", SplashActivity.this.getResources().getString(R.string.title_user_services), false);
            }
        };
    }

    public ClickableSpan clickableSpanPrivacyAgreements() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebBrowserActivity.actionStart(SplashActivity.this, "https://app.example/pdf/privacy.html", SplashActivity.this.getResources().getString(R.string.title_privacy_agreements), false);
            }
        };
    }

    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
