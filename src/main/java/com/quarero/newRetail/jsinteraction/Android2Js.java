/*
 * Exposes native actions to the H5 pages of the home screen's WebView: each public method marked
 * @JavascriptInterface can be called from script, and the private ones are helpers. Almost every
 * method hands its work to ui, which runs it through the activity's runOnUiThread. Screen launches
 * go through start or pickImage, so their Intents are started there too. getUserInfo instead
 * answers at once, reading the stored user fields from Config and SPUtil. The class keeps no state
 * of its own beyond the WebView and the MainActivity it was built with.
 */
package com.quarero.newRetail.jsinteraction;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.quarero.newRetail.activity.DateSelectActivity;
import com.quarero.newRetail.activity.LoginActivity;
import com.quarero.newRetail.activity.MainActivity;
import com.quarero.newRetail.activity.MapActivity;
import com.quarero.newRetail.activity.MapElectronicFenceActivity;
import com.quarero.newRetail.activity.OnlineWebActivity;
import com.quarero.newRetail.activity.RideRouteCalculateActivity;
import com.quarero.newRetail.activity.RouteNaviActivity;
import com.quarero.newRetail.activity.TrackSettingActivity;
import com.quarero.newRetail.activity.WebBrowserActivity;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.utils.SPUtil;

import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * The bridge that the H5 pages call as "js2android": it hands them the user, reaches what the home
 * screen offers them, and opens the native screens. Calls come on the WebView's bridge thread, so
 * each one runs on the UI thread. Results of the screens opened for a result (the scan, the photo
 * requests 516/517, a web page under WEBVIEW_CODE) come back through MainActivity.onActivityResult.
 */
public class Android2Js {
    /** A page opened in the in-app browser; coming back gives the H5 page the user's uid. */
    public static final int WEBVIEW_CODE = 513;
    /**
     * Kept apart from WEBVIEW_CODE and from each other, so MainActivity.onActivityResult can tell
     * camera, album and browser results apart.
     */
    public static final int REQ_CAMERA = 516;
    public static final int REQ_ALBUM = 517;

    private final WebView webView;
    private final MainActivity activity;

    public Android2Js(WebView webView, MainActivity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    /** The signed-in user as JSON text (empty fields when no one is signed in). */
    @JavascriptInterface
    public String getUserInfo() {
        // Answered directly, not through ui, because the page needs the string as the call's
        // return value, and a Runnable posted to the UI thread could not return it.
        JsonObject user = new JsonObject();
        // The login flag is stored as an object, so it is read with getObject and cast; the other
        // fields are strings from Config.
        user.addProperty("isLogin", (Boolean) SPUtil.getObject(Config.APP_LOGIN, false));
        user.addProperty("no", Config.getNo());
        user.addProperty("mobile", Config.getMobile());
        user.addProperty("tspId", Config.getTspId());
        user.addProperty("uid3A", Config.getUid3A());
        user.addProperty("userName", Config.getUserName());
        user.addProperty("token", Config.getToken());
        user.addProperty("vin", Config.getVin());
        // The keys always appear in this order: isLogin, no, mobile, tspId, uid3A, userName,
        // token, vin. For example, a signed-in user gives {"isLogin":true,"no":"…",…,"vin":"…"}.
        return user.toString();
    }

    /** Opens the login screen. */
    @JavascriptInterface
    public void login() {
        start(new Intent(activity, LoginActivity.class));
    }

    @JavascriptInterface
    public void showDialog() {
        // Pairs with hideDialog; both go through ui, so the progress dialog is only touched on the
        // UI thread.
        ui(new Runnable() {
            @Override
            public void run() {
                activity.showProgressDialog();
            }
        });
    }

    @JavascriptInterface
    public void hideDialog() {
        ui(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
            }
        });
    }

    @JavascriptInterface
    public void isDismissLoading() {
        ui(new Runnable() {
            @Override
            public void run() {
                activity.isDismissLoading();
            }
        });
    }

    @JavascriptInterface
    public void gotoMyIndex() {
        activity.gotoMyIndex();
    }

    @JavascriptInterface
    public void logout() {
        ui(new Runnable() {
            @Override
            public void run() {
                // Both steps run in one Runnable, so syncH5Info sees the state that logout has
                // just left.
                activity.logout();
                activity.syncH5Info();
            }
        });
    }

    @JavascriptInterface
    public void syncH5Info() {
        ui(new Runnable() {
            @Override
            public void run() {
                activity.syncH5Info();
            }
        });
    }

    @JavascriptInterface
    public void syncMain() {
        ui(new Runnable() {
            @Override
            public void run() {
                activity.syncMain();
            }
        });
    }

    @JavascriptInterface
    public void syncVehicleList() {
        ui(new Runnable() {
            @Override
            public void run() {
                activity.syncVehicleList();
            }
        });
    }

    /** Opens the dash-cam module, once the backend allows the user's remote preview. */
    @JavascriptInterface
    public void gotoDDP() {
        ui(new Runnable() {
            @Override
            public void run() {
                activity.gotoDDP();
            }
        });
    }

    @JavascriptInterface
    public void checkVersion() {
        ui(new Runnable() {
            @Override
            public void run() {
                activity.checkVersion();
            }
        });
    }

    @JavascriptInterface
    public void requestPermission() {
        ui(new Runnable() {
            @Override
            public void run() {
                activity.requestPermission();
            }
        });
    }

    /** Shows (true) or hides the native light-truck page in place of the H5 pages. */
    @JavascriptInterface
    public void showFragmentPage(final boolean isShow) {
        // final lets the Runnable capture the flag that the page passed.
        ui(new Runnable() {
            @Override
            public void run() {
                activity.showFragmentPage(isShow);
            }
        });
    }

    /** Scans a code; H5 gets it through getStatus(...). */
    @JavascriptInterface
    public void scan() {
        ui(new Runnable() {
            @Override
            public void run() {
                new IntentIntegrator(activity).initiateScan();
            }
        });
    }

    /** Takes a photo; H5 gets it through UploadNegative({type:"0", img}). */
    @JavascriptInterface
    public void takePhoto() {
        // Opens the same picker as choosePhoto, with the camera entry shown; only the request code
        // tells the two results apart.
        pickImage(true, REQ_CAMERA);
    }

    /** Picks a photo of the album; H5 gets it through UploadNegative({type:"1", img}). */
    @JavascriptInterface
    public void choosePhoto() {
        pickImage(false, REQ_ALBUM);
    }

    /** Opens a page in the in-app browser; coming back calls getParams(uid3A). */
    @JavascriptInterface
    public void openWebView(final String url) {
        ui(new Runnable() {
            @Override
            public void run() {
                // EXTRA_URL carries the page; WEBVIEW_CODE marks the result for MainActivity.
                activity.startActivityForResult(new Intent(activity, WebBrowserActivity.class).putExtra(WebBrowserActivity.EXTRA_URL, url), WEBVIEW_CODE);
            }
        });
    }

    @JavascriptInterface
    public void onlineService() {
        start(new Intent(activity, OnlineWebActivity.class));
    }

    @JavascriptInterface
    public void openMap() {
        start(new Intent(activity, MapActivity.class));
    }

    /** The e-fence of a vehicle: customerType "2" shows the given vin's fence, otherwise the user's vehicle. */
    @JavascriptInterface
    public void eFence(String customerType, String vin) {
        // Both extras are always sent as given; the choice between that vin and the user's vehicle
        // is left to MapElectronicFenceActivity.
        start(new Intent(activity, MapElectronicFenceActivity.class).putExtra("customerType", customerType).putExtra("vin", vin));
    }

    @JavascriptInterface
    public void trackSetting(String truckTypeId, String customerType) {
        // Passes the two ids on as extras under their own names.
        start(new Intent(activity, TrackSettingActivity.class).putExtra("truckTypeId", truckTypeId).putExtra("customerType", customerType));
    }

    /** Picks a day and a time span, starting from today. */
    @JavascriptInterface
    public void selectDate() {
        ui(new Runnable() {
            @Override
            public void run() {
                // The start day is taken when the Runnable runs; for example, opening it just
                // after midnight starts from the new day.
                DateSelectActivity.actionStart(activity, new Date());
            }
        });
    }

    /** Walk (type 1) or ride (type 2) navigation from the phone's place to the car's. */
    @JavascriptInterface
    public void navigation(int type, double myLat, double myLng, double carLat, double carLng) {
        // Sends gps true, the type and both positions as doubles; the car's longitude goes under
        // navi_cLog, so the receiver must read that key.
        start(new Intent(activity, RideRouteCalculateActivity.class).putExtra("gps", true).putExtra("navi_type", type)
                .putExtra("navi_myLat", myLat).putExtra("navi_myLng", myLng)
                .putExtra("navi_cLat", carLat).putExtra("navi_cLog", carLng));
    }

    /** Navigation along the route already calculated. */
    @JavascriptInterface
    public void routeNavi() {
        // Only the gps flag is sent; no coordinates are passed.
        start(new Intent(activity, RouteNaviActivity.class).putExtra("gps", true));
    }

    private void pickImage(final boolean camera, final int requestCode) {
        ui(new Runnable() {
            @Override
            public void run() {
                // single() limits the pick to one image, showCamera decides whether the camera
                // entry appears, and start opens the picker on the activity under the given
                // request code.
                MultiImageSelector selector = MultiImageSelector.create();
                selector.showCamera(camera);
                selector.single();
                selector.start(activity, requestCode);
            }
        });
    }

    /**
     * The Intent is built on the calling thread; only startActivity is deferred to the UI thread.
     */
    private void start(final Intent intent) {
        ui(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }

    private void ui(Runnable runnable) {
        // runOnUiThread runs the Runnable at once when already on the UI thread and posts it
        // otherwise, so calls from the bridge thread return before the work is done.
        activity.runOnUiThread(runnable);
    }
}
