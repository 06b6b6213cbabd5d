/*
 * Every backend call goes through post, which wraps an Answer (a BackendCall) so that each handler
 * gets one shape: code, msg and the data element. Success arrives as code 0; an error arrives with
 * its code and message. A null Answer becomes a no-op, so fire-and-forget calls still post.
 * checkUpgradeVersion stores an offer in SPVersion for DownloadService and, when an automatic
 * check finds no upgrade, goes on to getLiveActivityInfo. getVehicleList keeps Config's current
 * vin valid, and updateDkList talks to the digital-key SDK rather than the backend.
 */
package com.quarero.newRetail.presenter;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.base.BaseRxPresenter;
import com.quarero.jac.superapp.BuildConfig;
import com.quarero.newRetail.activity.MainActivity;
import com.quarero.newRetail.blue.BlueControlHelpUtils;
import com.quarero.newRetail.blue.interfaces.BlueSdkListener;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.model.LiveActivityResponse;
import com.quarero.newRetail.model.VersionInfoResponse;
import com.quarero.newRetail.utils.GsonUtil;
import com.quarero.newRetail.utils.SPVersion;
import com.quarero.newRetail.viewfeatures.MainView;

import com.trustkernel.kppsdkv2.digitalkey.exception.KPPException;

import timber.log.Timber;

/**
 * The home screen's calls to the backend: the user's vehicles, the upgrade check, the live event,
 * statistics points, the dash-cam remote preview and TBox wake; and the digital-key SDK's key list. Answers
 * reach the view on the UI thread, as long as the screen is there.
 */
public class MainPresenter extends BaseRxPresenter<MainView> {
    private static final String HOME = "/api/jac-app/home/";

    public MainPresenter(MainView view, BaseRxActivity activity) {
        super(view, activity);
    }

    /** Reads the user's vehicles; the first becomes the current one when none of them is. */
    public void getVehicleList(String no, String tspId, String uid3A, String mobile) {
        post("/api/jac-admin/admin/vehicle/getVehicleList", user(no, tspId, uid3A, mobile), new Answer() {
            @Override
            void onAnswer(int code, String msg, JsonElement data) {
                // Only a non-empty array counts: an empty list or an error leaves the current vin
                // and the sync flag alone, but onVehicleResult still runs.
                if (code == 0 && data != null && data.isJsonArray() && data.getAsJsonArray().size() > 0) {
                    if (!hasVin(data.getAsJsonArray(), Config.getVin())) {
                        // Example: current vin V9 with the list [V1, V2] switches to V1; an empty
                        // current vin also falls back to the first entry, because hasVin never
                        // matches an empty vin.
                        Config.setVin(vinOf(data.getAsJsonArray().get(0)));
                    }
                    // hasSyncVehicle works once: it is cleared before isHasCar, so the next list
                    // refresh does not report again.
                    if (Config.hasSyncVehicle) {
                        Config.hasSyncVehicle = false;
                        getView().isHasCar();
                    }
                }
                // Called for every outcome, success or error, always with false as the third
                // argument.
                getView().onVehicleResult(code, msg, false);
            }
        });
    }

    /** Asks for the newest version; manual checks tell the user when there is none. */
    public void checkUpgradeVersion(final boolean isManualUpdate) {
        // Only manual checks show a progress dialog, but dismissProgressDialog runs on every
        // answer.
        if (isManualUpdate) {
            getView().showProgressDialogNoCharacter();
        }
        JsonObject body = new JsonObject();
        body.addProperty("versionName", BuildConfig.VERSION_NAME);
        body.addProperty("platform", "android");
        post(HOME + "checkVersion", body, new Answer() {
            @Override
            void onAnswer(int code, String msg, JsonElement data) {
                getView().dismissProgressDialog();
                // version is null when data is missing or not an object, which leads to the
                // up-to-date branch on code 0.
                VersionInfoResponse.DataBean version = data == null || !data.isJsonObject() ? null
                        : GsonUtil.gsonToBean(data.toString(), VersionInfoResponse.DataBean.class);
                if (code != 0) {
                    getView().showContent(code, msg, isManualUpdate);
                } else if (version != null && compareVersion(version.getVersionNumber(), BuildConfig.VERSION_NAME) > 0) {
                    // Example: server 2.10.0 against app 2.9.3 compares 10 with 9 at the second
                    // part, so it is an upgrade, where a string comparison would say the opposite;
                    // the three values are stored before the view hears of it, so a download
                    // started from onUpgradeVersion finds the name and URL.
                    SPVersion.putHasUpgradle(true);
                    SPVersion.putTargetVersionName(version.getVersionNumber());
                    SPVersion.putDownloadUrl(version.getDownloadUrl());
                    getView().onUpgradeVersion(version, isManualUpdate);
                } else {
                    // code is 0 here, so showContent gets success with the up-to-date message;
                    // automatic checks then ask for the live event instead.
                    getView().showContent(code, "已是最新版本", isManualUpdate);
                    if (!isManualUpdate) {
                        getLiveActivityInfo();
                    }
                }
            }
        });
    }

    /** Tells the backend that this install reached the version it was offered. */
    public void upgradeVersionResult() {
        JsonObject body = new JsonObject();
        body.addProperty("versionName", BuildConfig.VERSION_NAME);
        body.addProperty("no", Config.getNo());
        // No Answer is given, so the result is ignored through post's no-op Answer.
        post(HOME + "upgradeResult", body, null);
    }

    public void getLiveActivityInfo() {
        post(HOME + "liveActivity", new JsonObject(), new Answer() {
            @Override
            void onAnswer(int code, String msg, JsonElement data) {
                // Errors and non-object data are dropped without a word; only a usable event
                // reaches the view.
                if (code == 0 && data != null && data.isJsonObject()) {
                    getView().onLiveActivity(GsonUtil.gsonToBean(data.toString(), LiveActivityResponse.DataBean.class));
                }
            }
        });
    }

    public void sendStatisticsPoint(String point) {
        JsonObject body = new JsonObject();
        body.addProperty("point", point);
        body.addProperty("no", Config.getNo());
        post(HOME + "statisticsPoint", body, null);
    }

    /** Asks whether the user may open the dash-cam's remote preview. */
    public void remotePreviewVideo(String no, String tspId, String uid3A, String mobile) {
        // The answer dismisses the dialog for both success and error codes.
        getView().showProgressDialogNoCharacter();
        post(HOME + "remotePreview", user(no, tspId, uid3A, mobile), new Answer() {
            @Override
            void onAnswer(int code, String msg, JsonElement data) {
                getView().dismissProgressDialog();
                getView().on2DDP(code, msg);
            }
        });
    }

    /** Wakes the car's TBox for the dash-cam's remote preview. */
    public void remotePreviewVideo(String vin) {
        // Overloaded by arguments: one vin wakes the TBox, and four user strings ask for preview
        // permission.
        JsonObject body = new JsonObject();
        body.addProperty("vin", vin);
        body.addProperty("mobile", Config.getMobile());
        post(HOME + "tboxWakeup", body, new Answer() {
            @Override
            void onAnswer(int code, String msg, JsonElement data) {
                if (code == 0) {
                    getView().onTboxSuccess();
                } else {
                    getView().onTboxFailure(code, msg);
                }
            }
        });
    }

    /** Has the digital-key SDK fetch the user's key list again. */
    public void updateDkList(final String tag, final MainActivity.UpdateDKListCallBack callBack) {
        // tag only labels the failure log; there is no move to the UI thread here, unlike the
        // backend answers.
        BlueControlHelpUtils.getInstance().updateInstructionListSdk(new BlueSdkListener() {
            @Override
            public void onSuccess() {
                callBack.onComplete();
            }

            @Override
            public void onFailure(KPPException e) {
                Timber.tag(tag).w("updateDkList failed: " + e.getMessage());
                callBack.onError();
            }
        });
    }

    /** Compares dotted version names part by part as numbers. */
    static int compareVersion(String a, String b) {
        // A null name counts as having no parts, which read as zeros, so compareVersion(null,
        // "0.0") is 0.
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        // The shorter name is padded with zeros, so 1.2 equals 1.2.0 and 1.2.1 is greater than
        // 1.2.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // trim allows spaces around a part; a non-numeric part such as 3-beta counts as 0.
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean hasVin(JsonArray vehicles, String vin) {
        for (JsonElement vehicle : vehicles) {
            // An empty or null vin never matches, so the caller falls back to the first vehicle.
            if (!TextUtils.isEmpty(vin) && vin.equals(vinOf(vehicle))) {
                return true;
            }
        }
        return false;
    }

    private static String vinOf(JsonElement vehicle) {
        JsonElement vin = vehicle.getAsJsonObject().get("vin");
        // A missing or JSON-null vin gives the empty string instead of throwing.
        return vin == null || vin.isJsonNull() ? "" : vin.getAsString();
    }

    private static JsonObject user(String no, String tspId, String uid3A, String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("no", no);
        body.addProperty("tspId", tspId);
        body.addProperty("uid3A", uid3A);
        body.addProperty("mobile", mobile);
        return body;
    }

    /** An answer {code, msg, data}, handed over on the UI thread while the view is there. */
    private abstract class Answer extends BackendCall {
        Answer() {
            super(MainPresenter.this);
        }

        abstract void onAnswer(int code, String msg, JsonElement data);

        @Override
        void onAnswer(JsonObject json) {
            // Success reaches the handler as code 0, with msg defaulting to empty and data passed
            // unchanged, which may be null.
            JsonElement msg = json.get("msg");
            onAnswer(0, msg == null || msg.isJsonNull() ? "" : msg.getAsString(), json.get("data"));
        }

        @Override
        void onError(int code, String msg) {
            // Errors carry no data, so handlers must check data for null before using it.
            onAnswer(code, msg, null);
        }
    }

    private void post(String path, JsonObject body, Answer answer) {
        // Without an Answer there would be no BackendCall to post through, so a no-op one is
        // created.
        if (answer == null) {
            answer = new Answer() {
                @Override
                void onAnswer(int code, String msg, JsonElement data) {
                }
            };
        }
        answer.post(path, body);
    }
}
