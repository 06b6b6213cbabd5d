package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.VendorBackend.answer;

/**
 * The backend stand-in's endpoints for the home screen (vehicles, H5 user, upgrade, adverts, statistics).
 * It keeps the published version, the advert, the live event, the statistics points and the TBox
 * wakes; the users' vehicles are MapApi's. A call for a user's data without a token is answered 403. The /stub/home/ endpoints set that state and show it, for a run or a test.
 */
class HomeApi {
    private static final String HOME = "/api/jac-app/home/";
    private static final Map<String, Integer> POINTS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> WAKES = new ConcurrentHashMap<>();
    private static final List<String> UPGRADES = new ArrayList<>();
    private static volatile String version = "3.3.2";
    private static volatile String advert;
    private static volatile JsonObject live;

    static void register() {
        VendorBackend.route("/api/jac-admin/admin/advertisingManagement/searchAdvertisingManagementOne", request ->
                advert == null || !"1".equals(request.param("status")) ? answer(1, "暂无广告", null) : answer(0, "", data("url", advert)));
        VendorBackend.route(HOME + "remotePreview", request -> !request.signedIn() ? expired()
                : MapApi.vehicles(request.param("mobile")).isEmpty() ? answer(1, "请先绑定车辆", null) : answer(0, "", null));
        VendorBackend.route(HOME + "tboxWakeup", request -> {
            if (!request.signedIn()) {
                return expired();
            }
            String vin = request.param("vin");
            if (MapApi.vehicles(request.param("mobile")).contains(vin)) {
                WAKES.merge(vin, 1, Integer::sum);
                return answer(0, "", null);
            }
            return answer(1, "车辆不存在", null);
        });
        VendorBackend.route(HOME + "checkVersion", request -> {
            JsonObject data = data("versionNumber", version);
            data.addProperty("downloadUrl", "http://127.0.0.1:" + VendorBackend.PORT + HOME + "download?v=" + version);
            return answer(0, "", data);
        });
        // The body is the text "APK " followed by the version, not an Android package. A real APK
        // is a ZIP archive, so Android's package installer rejects these bytes; a run can check
        // that the download arrives, not that it installs.
        VendorBackend.route(HOME + "download", request -> ("APK " + request.param("v")).getBytes(StandardCharsets.UTF_8));
        VendorBackend.route(HOME + "upgradeResult", request -> {
            synchronized (UPGRADES) {
                UPGRADES.add(request.param("versionName"));
            }
            return answer(0, "", null);
        });
        VendorBackend.route(HOME + "liveActivity", request -> answer(0, "", live));
        VendorBackend.route(HOME + "statisticsPoint", request -> {
            POINTS.merge(request.param("point"), 1, Integer::sum);
            return answer(0, "", null);
        });

        VendorBackend.route("/stub/home/publish", request -> {
            version = request.param("version");
            return answer(0, "", null);
        });
        VendorBackend.route("/stub/home/advert", request -> {
            advert = request.param("url");
            return answer(0, "", null);
        });
        VendorBackend.route("/stub/home/live", request -> {
            live = request.param("imgUrl") == null ? null : data("imgUrl", request.param("imgUrl"));
            if (live != null) {
                live.addProperty("activityId", Integer.parseInt(request.param("activityId")));
            }
            return answer(0, "", null);
        });
        VendorBackend.route("/stub/home/state", request -> {
            JsonObject state = new JsonObject();
            state.add("points", VendorBackend.GSON.toJsonTree(POINTS));
            state.add("wakes", VendorBackend.GSON.toJsonTree(WAKES));
            synchronized (UPGRADES) {
                state.add("upgrades", VendorBackend.GSON.toJsonTree(UPGRADES));
            }
            return state;
        });
    }

    private static JsonObject data(String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        return data;
    }

    private static JsonObject expired() {
        return answer(403, "登录已失效，请重新登录", null);
    }
}
