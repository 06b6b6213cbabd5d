package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend stand-in's endpoints for the bluetooth digital key (Api.API_BLUE_HEAD_URL): the
 * user's cars (owned, or lent by a grant in force), grants given and revoked, and the key list the
 * key SDK fetches. The user is the "mobile" header. /stub/blue/vehicle gives a user a car, and
 * /stub/blue/grants lists a user's grants the way the grant screen gets them.
 */
class BlueApi {
    private static final String BASE = "/api/blue/";
    /** Cars by owner's mobile: vin, plateLicenseNo, seriesName. */
    private static final Map<String, List<JsonObject>> CARS = new ConcurrentHashMap<>();
    /** Grants: uuid, vin, owner, phone, name, startTime, endTime, revoked. */
    private static final List<JsonObject> GRANTS = new CopyOnWriteArrayList<>();

    static void register() {
        VendorBackend.route(BASE + "public/digitalKey/getAllVehicle", request -> ok(usable(request.headers.getFirst("mobile"))));
        VendorBackend.route(BASE + "kpp/dkList", request -> {
            JsonArray vins = new JsonArray();
            for (JsonElement car : usable(request.headers.getFirst("mobile"))) {
                vins.add(car.getAsJsonObject().get("vin"));
            }
            return ok(vins);
        });
        VendorBackend.route(BASE + "public/digitalKey/share", BlueApi::share);
        VendorBackend.route(BASE + "public/digitalKey/revoke", request -> {
            for (JsonObject grant : GRANTS) {
                if (grant.get("uuid").getAsString().equals(request.param("uuid"))
                        && grant.get("owner").getAsString().equals(request.headers.getFirst("mobile"))
                        && !grant.get("revoked").getAsBoolean()) {
                    grant.addProperty("revoked", true);
                    return ok(null);
                }
            }
            return fail("授权不存在");
        });
        VendorBackend.route("/stub/blue/vehicle", request -> {
            JsonObject car = new JsonObject();
            for (String key : new String[]{"vin", "plateLicenseNo", "seriesName"}) {
                car.addProperty(key, request.param(key));
            }
            CARS.computeIfAbsent(request.param("mobile"), k -> new CopyOnWriteArrayList<>()).add(car);
            return ok(null);
        });
        VendorBackend.route("/stub/blue/grants", request -> ok(grants(request.param("mobile"))));
    }

    private static JsonObject share(VendorBackend.Request request) {
        String owner = request.headers.getFirst("mobile");
        JsonObject car = owned(owner, request.param("vin"));
        String phone = request.param("phone");
        long start = Long.parseLong(request.param("startTime"));
        long end = Long.parseLong(request.param("endTime"));
        if (car == null) {
            return fail("不是您的车辆");
        }
        if (phone == null || !phone.matches("1\\d{10}") || phone.equals(owner)) {
            return fail("手机号不正确");
        }
        if (end <= start || end <= System.currentTimeMillis()) {
            return fail("授权时间不正确");
        }
        JsonObject grant = new JsonObject();
        grant.addProperty("uuid", UUID.randomUUID().toString());
        grant.addProperty("vin", car.get("vin").getAsString());
        grant.addProperty("owner", owner);
        grant.addProperty("phone", phone);
        grant.addProperty("name", request.param("name"));
        grant.addProperty("startTime", start);
        grant.addProperty("endTime", end);
        grant.addProperty("revoked", false);
        GRANTS.add(grant);
        JsonObject data = new JsonObject();
        data.add("uuid", grant.get("uuid"));
        return ok(data);
    }

    private static JsonObject owned(String owner, String vin) {
        for (JsonObject car : CARS.getOrDefault(owner == null ? "" : owner, new CopyOnWriteArrayList<>())) {
            if (car.get("vin").getAsString().equals(vin)) {
                return car;
            }
        }
        return null;
    }

    private static JsonObject ownerCar(String vin) {
        for (String owner : CARS.keySet()) {
            JsonObject car = owned(owner, vin);
            if (car != null) {
                return car;
            }
        }
        return null;
    }

    /** The user's own cars and those lent to the user now. */
    private static JsonArray usable(String mobile) {
        JsonArray cars = new JsonArray();
        for (JsonObject car : CARS.getOrDefault(mobile == null ? "" : mobile, new CopyOnWriteArrayList<>())) {
            cars.add(car);
        }
        long now = System.currentTimeMillis();
        for (JsonObject grant : GRANTS) {
            if (grant.get("phone").getAsString().equals(mobile) && !grant.get("revoked").getAsBoolean()
                    && grant.get("startTime").getAsLong() <= now && now < grant.get("endTime").getAsLong()) {
                cars.add(ownerCar(grant.get("vin").getAsString()));
            }
        }
        return cars;
    }

    /** Grants the user gave or received; "second" is the other person. */
    private static JsonArray grants(String mobile) {
        JsonArray list = new JsonArray();
        for (JsonObject grant : GRANTS) {
            boolean given = grant.get("owner").getAsString().equals(mobile);
            if (!given && !grant.get("phone").getAsString().equals(mobile)) {
                continue;
            }
            JsonObject car = ownerCar(grant.get("vin").getAsString());
            JsonObject item = grant.deepCopy();
            item.add("secondUserName", given ? grant.get("name") : null);
            item.add("secondPhone", grant.get(given ? "phone" : "owner"));
            item.add("vehiclePlate", car.get("plateLicenseNo"));
            item.add("vehicleModel", car.get("seriesName"));
            list.add(item);
        }
        return list;
    }

    private static JsonObject ok(Object data) {
        return VendorBackend.answer(0, "success", data == null ? null : VendorBackend.GSON.toJsonTree(data));
    }

    private static JsonObject fail(String msg) {
        return VendorBackend.answer(1, msg, null);
    }
}
