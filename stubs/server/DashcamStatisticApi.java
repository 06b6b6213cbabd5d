package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.VendorBackend.answer;

/**
 * The backend stand-in's area for the dash-cam module's usage statistics: each reported use of a
 * counted function (preview, playback, video download) adds one to its count.
 * {@code /stub/dashcam/statistic/state} shows the counts, {@code /stub/dashcam/statistic/clear} clears them.
 */
class DashcamStatisticApi {
    private static final Map<String, Integer> COUNTS = new ConcurrentHashMap<>();

    static void register() {
        VendorBackend.route("/api/dashcam/statistic/count", request -> {
            String key = request.param("key");
            if (key == null || key.isEmpty()) {
                return answer(1, "key needed", null);
            }
            COUNTS.merge(key, 1, Integer::sum);
            return answer(0, "", null);
        });
        VendorBackend.route("/stub/dashcam/statistic/state", request -> {
            JsonObject state = new JsonObject();
            for (Map.Entry<String, Integer> e : COUNTS.entrySet()) {
                state.addProperty(e.getKey(), e.getValue());
            }
            return state;
        });
        VendorBackend.route("/stub/dashcam/statistic/clear", request -> {
            COUNTS.clear();
            return answer(0, "", null);
        });
    }
}
