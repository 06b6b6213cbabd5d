package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.VendorBackend.answer;

/**
 * The backend stand-in's area for the dash-cam module's account calls: which user each camera
 * (by its uuid) is bound to, and the cameras shared with a user (by share id). Unbinding takes a
 * camera off its user; removing a share drops it. {@code /stub/dashcam/bind?uuid=&userId=} binds a
 * camera, {@code /stub/dashcam/share?id=&userId=} adds a share, {@code /stub/dashcam/state} shows both.
 */
class DashcamApi {
    private static final String DASHCAM = "/api/dashcam/";
    private static final Map<String, String> BINDINGS = new ConcurrentHashMap<>();
    private static final Map<String, String> SHARES = new ConcurrentHashMap<>();

    static void register() {
        VendorBackend.route(DASHCAM + "device/unbind", request -> {
            String user = request.param("userId");
            int done = 0;
            for (JsonElement uuid : list(request, "uuids")) {
                if (user != null && BINDINGS.remove(uuid.getAsString(), user)) {
                    done++;
                }
            }
            return done > 0 ? answer(0, "", null) : answer(1, "设备未绑定", null);
        });
        VendorBackend.route(DASHCAM + "share/remove", request -> {
            String user = request.param("userId");
            int done = 0;
            for (JsonElement id : list(request, "ids")) {
                if (user != null && SHARES.remove(id.getAsString(), user)) {
                    done++;
                }
            }
            return done > 0 ? answer(0, "", null) : answer(1, "分享不存在", null);
        });
        VendorBackend.route("/stub/dashcam/bind", request -> {
            BINDINGS.put(request.param("uuid"), request.param("userId"));
            return answer(0, "", null);
        });
        VendorBackend.route("/stub/dashcam/share", request -> {
            SHARES.put(request.param("id"), request.param("userId"));
            return answer(0, "", null);
        });
        VendorBackend.route("/stub/dashcam/state", request -> {
            JsonObject state = new JsonObject();
            state.add("bindings", VendorBackend.GSON.toJsonTree(BINDINGS));
            state.add("shares", VendorBackend.GSON.toJsonTree(SHARES));
            return state;
        });
    }

    private static JsonArray list(VendorBackend.Request request, String name) {
        JsonElement value = request.body.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }
}
