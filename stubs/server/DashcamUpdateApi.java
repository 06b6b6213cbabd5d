package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.VendorBackend.answer;

/**
 * The backend stand-in's area for the dash-cam's updates: the newest firmware of each camera model
 * and the newest e-dog (speed camera) data. A check with a camera's model, firmware version and
 * e-dog data version answers the packages newer than what the camera has.
 * {@code /stub/dashcam/update/publish?type=firmware|edog&model=&version=} publishes one (e-dog data
 * is for every model), {@code /stub/dashcam/update/clear} takes them all back.
 */
class DashcamUpdateApi {
    /** "firmware:<model>" or "edog" to {version, url, size, description}. */
    private static final Map<String, String[]> PUBLISHED = new ConcurrentHashMap<>();

    static void register() {
        VendorBackend.route("/api/dashcam/update/check", request -> {
            String model = request.param("model");
            JsonArray offers = new JsonArray();
            offer(offers, "firmware", PUBLISHED.get("firmware:" + model), request.param("version"));
            offer(offers, "edog", PUBLISHED.get("edog"), request.param("edog_version"));
            return answer(0, "", offers);
        });
        VendorBackend.route("/stub/dashcam/update/publish", request -> {
            String type = request.param("type");
            String version = request.param("version");
            if (version == null || !("firmware".equals(type) || "edog".equals(type))) {
                return answer(1, "type and version needed", null);
            }
            String key = "edog".equals(type) ? "edog" : "firmware:" + request.param("model");
            String url = "http://127.0.0.1:" + VendorBackend.PORT + "/stub/dashcam/update/" + type + "/" + version;
            PUBLISHED.put(key, new String[]{version, url, String.valueOf(1024 * 1024), type + " " + version});
            return answer(0, "", null);
        });
        VendorBackend.route("/stub/dashcam/update/clear", request -> {
            PUBLISHED.clear();
            return answer(0, "", null);
        });
    }

    private static void offer(JsonArray offers, String type, String[] published, String have) {
        if (published == null || compare(published[0], have) <= 0) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("version", published[0]);
        o.addProperty("url", published[1]);
        o.addProperty("size", Long.parseLong(published[2]));
        o.addProperty("description", published[3]);
        offers.add(o);
    }

    /** Dotted versions compared part by part as numbers; a missing version is the oldest. */
    static int compare(String a, String b) {
        if (b == null || b.isEmpty()) {
            return 1;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0;
            long q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
