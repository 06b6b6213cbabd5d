package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend stand-in's endpoints for the map, e-fence and track screens. It keeps each user's
 * vehicles (by mobile) with their last position, and each vehicle's e-fence and track switch. A
 * call without the signed-in user's token is answered 403 (login expired). /stub/vehicle adds a
 * vehicle to a user, as the vehicle's owner binding it would; /stub/map/location sets a vehicle's
 * position, as the vehicle reporting it would.
 */
class MapApi {
    private static final String ADMIN = "/api/jac-admin/admin/";
    private static final Map<String, List<String>> VEHICLES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> LOCATIONS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> FENCES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> TRACK = new ConcurrentHashMap<>();

    static void register() {
        VendorBackend.route("/stub/vehicle", request -> {
            String vin = request.param("vin");
            VEHICLES.computeIfAbsent(request.param("mobile"), k -> new CopyOnWriteArrayList<>()).add(vin);
            JsonObject location = new JsonObject();
            location.addProperty("lat", request.param("lat"));
            location.addProperty("lon", request.param("lon"));
            LOCATIONS.put(vin, location);
            return ok(JsonNull.INSTANCE);
        });
        VendorBackend.route("/stub/map/location", request -> {
            JsonObject location = new JsonObject();
            location.addProperty("lat", request.param("lat"));
            location.addProperty("lon", request.param("lon"));
            LOCATIONS.put(request.param("vin"), location);
            return ok(JsonNull.INSTANCE);
        });
        signedIn("vehicle/getVehicleList", request -> {
            JsonArray list = new JsonArray();
            for (String vin : vehicles(request.param("mobile"))) {
                JsonObject vehicle = new JsonObject();
                vehicle.addProperty("vin", vin);
                list.add(vehicle);
            }
            return ok(list);
        });
        signedIn("vehicle/getVehicleLocation", request -> {
            JsonObject location = LOCATIONS.get(String.valueOf(request.param("vin")));
            return ok(location == null ? JsonNull.INSTANCE : location);
        });
        signedIn("eFence/addEFence", request -> {
            double radius;
            try {
                radius = Double.parseDouble(request.param("radius"));
                Double.parseDouble(request.param("lat"));
                Double.parseDouble(request.param("lon"));
            } catch (RuntimeException e) {
                return error(400, "参数错误");
            }
            if (radius <= 0) {
                return error(400, "参数错误");
            }
            JsonObject fence = new JsonObject();
            fence.addProperty("radius", request.param("radius"));
            fence.addProperty("lat", request.param("lat"));
            fence.addProperty("lon", request.param("lon"));
            fence.addProperty("enabled", 1);
            FENCES.put(request.param("vin"), fence);
            return ok(fence);
        });
        signedIn("eFence/queryEFence", request -> fence(request, fence -> ok(fence)));
        signedIn("eFence/deleteEFence", request -> fence(request, fence -> {
            FENCES.remove(request.param("vin"));
            return ok(JsonNull.INSTANCE);
        }));
        signedIn("eFence/setEFenceSwitch", request -> fence(request, fence -> {
            fence.addProperty("enabled", "1".equals(request.param("enabled")) ? 1 : 0);
            return ok(fence);
        }));
        signedIn("track/queryTrackSwitch", request -> track(request.param("vin")));
        signedIn("track/setTrackSwitch", request -> {
            String state = request.param("state");
            if (!"0".equals(state) && !"1".equals(state) || !"TRACK".equals(request.param("switchType"))) {
                return error(400, "参数错误");
            }
            TRACK.put(request.param("vin"), Integer.parseInt(state));
            return track(request.param("vin"));
        });
    }

    /** The VINs bound to the user with this mobile. */
    static List<String> vehicles(String mobile) {
        return VEHICLES.getOrDefault(String.valueOf(mobile), new CopyOnWriteArrayList<>());
    }

    private static void signedIn(String path, VendorBackend.Endpoint endpoint) {
        VendorBackend.route(ADMIN + path, request -> {
            // Any non-empty token passes here, whatever its value, so this stub never answers 403
            // to a token that has expired or was never issued, while the login-expired message
            // points to a backend that checks more than the header's presence.
            if (!request.signedIn()) {
                return error(403, "登录已过期，请重新登录");
            }
            if (request.param("vin") == null && !path.equals("vehicle/getVehicleList")) {
                return error(400, "参数错误");
            }
            return endpoint.handle(request);
        });
    }

    private interface FenceCall {
        Object handle(JsonObject fence);
    }

    private static Object fence(VendorBackend.Request request, FenceCall call) {
        JsonObject fence = FENCES.get(request.param("vin"));
        return fence == null ? error(404, "数据不存在") : call.handle(fence);
    }

    private static Object track(String vin) {
        JsonObject data = new JsonObject();
        data.addProperty("switchType", "TRACK");
        data.addProperty("state", TRACK.getOrDefault(vin, 0));
        return ok(data);
    }

    private static String ok(JsonElement data) {
        return VendorBackend.answer(0, "success", data).toString();
    }

    private static String error(int code, String msg) {
        return VendorBackend.answer(code, msg, null).toString();
    }
}
