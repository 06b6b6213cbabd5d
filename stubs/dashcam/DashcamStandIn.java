package dashcam;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import server.DashcamLiveStream;

/**
 * Stand-in for the dash-cam (a device that can't be had here): a small HTTP server on this machine
 * that answers the SDK's commands as the SDK's CmdSender sends them (POST /?&lt;command&gt; with a
 * JSON body; answer {"errcode":N,"data":...}) and serves its recorded files at /files/&lt;name&gt;. It
 * keeps its state in memory: device info, recording/card and GPS state, settings (a value set reads
 * back; the rear camera's of their own), card format, front/rear association, recorded files, stream, IOV (car box) binding.
 * Settings: dashcam.host (127.0.0.1), dashcam.port (18091), dashcam.stream.port (port + 1),
 * dashcam.ssid (DVR_CAM_01), dashcam.bssid (02:1a:11:00:00:01), dashcam.wifi.password (12345678),
 * dashcam.uuid (cam-0001), the car's OBD box Wi-Fi dashcam.iov.ssid (IOV_BOX_01), dashcam.iov.bssid
 * (02:1a:22:00:00:01), dashcam.iov.password (box12345); bound to the box, the camera answers the
 * UDP query "iov_ip" on its port with its uuid. Run it alone with {@code java -cp target/classes dashcam.DashcamStandIn}.
 */
public class DashcamStandIn {
    public static final String HOST = System.getProperty("dashcam.host", "127.0.0.1");
    public static final int PORT = Integer.getInteger("dashcam.port", 18091);
    public static final int STREAM_PORT = DashcamLiveStream.port();
    public static final String SSID = System.getProperty("dashcam.ssid", "DVR_CAM_01");
    public static final String BSSID = System.getProperty("dashcam.bssid", "02:1a:11:00:00:01");
    public static final String WIFI_PASSWORD = System.getProperty("dashcam.wifi.password", "12345678");
    public static final String UUID = System.getProperty("dashcam.uuid", "cam-0001");
    /** The rear camera of the front/rear pair: its own uuid, Wi-Fi name and BSSID (dashcam.rear.bssid). */
    public static final String REAR_UUID = UUID + "-rear";
    public static final String REAR_SSID = SSID + "_REAR";
    public static final String REAR_BSSID = System.getProperty("dashcam.rear.bssid", "02:1a:11:00:00:02");
    public static final String IOV_SSID = System.getProperty("dashcam.iov.ssid", "IOV_BOX_01");
    public static final String IOV_BSSID = System.getProperty("dashcam.iov.bssid", "02:1a:22:00:00:01");
    public static final String IOV_PASSWORD = System.getProperty("dashcam.iov.password", "box12345");
    public static final long STORAGE_TOTAL = 32L * 1024 * 1024 * 1024;

    private static HttpServer server;
    private static final Map<String, JsonElement> PARAMS = new LinkedHashMap<>();
    /** The rear camera's settings (a command whose body has "camera":"rear" is for it). */
    private static final Map<String, JsonElement> REAR_PARAMS = new LinkedHashMap<>();
    /** Recorded files by name, in recording order: {start, end, bytes}. */
    private static final Map<String, Object[]> FILES = new LinkedHashMap<>();
    private static boolean recording = true;
    private static boolean streaming;
    private static boolean associated = true;
    private static boolean superDownload;
    /** The camera's GPS: 0 no fix (as on power-up), 1 a fix. */
    private static volatile int gpsStatus;
    private static String playMode = "live";
    private static String playback;
    private static String iovSsid;
    /** The camera is uploading to the cloud: it refuses to format its card (fault 11). */
    public static volatile boolean uploading;

    static {
        resetState();
    }

    /** The camera as it leaves the factory: default settings and three recordings. */
    private static synchronized void resetState() {
        PARAMS.clear();
        String[][] strings = {{"wdr_enable", "on"}, {"default_user", " "}, {"ldc_switch", "on"}, {"mic_switch", "on"},
                {"image_quality", "high"}, {"osd_switch", "on"}, {"osd_speedswitch", "on"}, {"start_sound_switch", "on"},
                {"edog_switch", "on"}, {"parking_mode_switch", "off"}, {"timelapse_rec_switch", "off"},
                {"quick_report", "off"}, {"wifi_ssid", SSID}, {"wifi_password", WIFI_PASSWORD},
                {"router_ssid", ""}, {"router_password", ""}, {"video_codec", "h264"}, {"power_guard_value", "mid"}, {"auto_record", "1"},
                {"resolution", "1920x1080"}, {"is_need_update", "0"}};
        for (String[] s : strings)
            PARAMS.put(s[0], new JsonPrimitive(s[1]));
        Object[][] ints = {{"gsensor_mode", 1}, {"cycle_record_space", 2}, {"speaker_turn", 60}, {"anti_fog", 0},
                {"event_after_time", 5}, {"event_before_time", 5}, {"display_mode", 0}, {"delay_poweroff_time", 30},
                {"ifcan_set_eventTime", 1}, {"iov_bind", 0}, {"parking_power_mgr", 1}};
        for (Object[] i : ints)
            PARAMS.put((String) i[0], new JsonPrimitive((Integer) i[1]));
        REAR_PARAMS.clear();
        REAR_PARAMS.putAll(PARAMS);
        REAR_PARAMS.put("wifi_ssid", new JsonPrimitive(REAR_SSID));
        REAR_PARAMS.put("resolution", new JsonPrimitive("1280x720"));
        REAR_PARAMS.put("speaker_turn", new JsonPrimitive(40));
        FILES.clear();
        long t = 1765846800L; // 2025-12-16 01:00 UTC
        for (int i = 0; i < 3; i++) {
            long start = t + i * 60;
            FILES.put(String.format("REC_%d_F.mp4", start), new Object[]{start, start + 60, recording(start, 64 * 1024 + i * 1000)});
        }
        recording = true;
        streaming = false;
        associated = true;
        superDownload = false;
        gpsStatus = 0;
        playback = null;
        playMode = "live";
        iovSsid = null;
        uploading = false;
    }

    /** A recording's bytes: a tagged header and a counter pattern, so a fetched copy can be told. */
    public static byte[] recording(long start, int size) {
        byte[] b = new byte[size];
        byte[] head = ("REC" + start).getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < size; i++)
            b[i] = i < head.length ? head[i] : (byte) (i * 31 + start);
        return b;
    }

    // What a run or a test asks of the camera goes to the server that holds the port over HTTP:
    // that server may belong to another class loader (a test sandbox) of this process, whose copy
    // of this class holds the camera's state.

    /** The camera as it leaves the factory: default settings and three recordings. */
    public static void reset() {
        control("/stub/reset", new byte[0]);
    }

    /** A recording made by the camera. */
    public static void addFile(String name, long start, long end, byte[] bytes) {
        control("/stub/file?name=" + encode(name) + "&start=" + start + "&end=" + end, bytes);
    }

    /** The camera's GPS gets (1) or loses (0) its fix. */
    public static void gps(int status) {
        control("/stub/gps?status=" + status, new byte[0]);
    }

    /** A recording's bytes as the camera serves them (null when it has none). */
    public static byte[] file(String name) {
        return control("/files/" + encode(name), null);
    }

    public static java.util.List<String> fileNames() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (JsonElement f : state().getAsJsonArray("files"))
            names.add(f.getAsString());
        return names;
    }

    /** A setting's value as the camera keeps it (null when it has none). */
    public static String param(String key) {
        JsonElement e = state().getAsJsonObject("params").get(key);
        return e == null ? null : e.getAsString();
    }

    public static boolean isStreaming() {
        return state().get("streaming").getAsBoolean();
    }

    public static boolean isAssociated() {
        return state().get("associated").getAsBoolean();
    }

    public static String iovSsid() {
        JsonElement e = state().get("iov_ssid");
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The recording the camera last played back and the second it played it from: "name second". */
    public static String playback() {
        JsonElement e = state().get("playback");
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject state() {
        return new JsonParser().parse(new String(control("/stub/state", null), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static synchronized JsonObject localState() {
        JsonObject st = new JsonObject();
        JsonArray files = new JsonArray();
        for (String name : FILES.keySet())
            files.add(name);
        st.add("files", files);
        JsonObject params = new JsonObject();
        for (Map.Entry<String, JsonElement> e : PARAMS.entrySet())
            params.add(e.getKey(), e.getValue());
        st.add("params", params);
        st.addProperty("streaming", streaming);
        st.addProperty("associated", associated);
        st.addProperty("iov_ssid", iovSsid);
        st.addProperty("playback", playback);
        return st;
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A control call to the running camera (POST when a body is given); the answer, null on 404. */
    private static byte[] control(String path, byte[] body) {
        start();
        java.net.HttpURLConnection conn = null;
        try {
            conn = (java.net.HttpURLConnection) new java.net.URL("http://" + HOST + ":" + PORT + path).openConnection();
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body);
                }
            }
            if (conn.getResponseCode() == 404)
                return null;
            try (InputStream in = conn.getInputStream()) {
                return read(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    /** Starts the server once; a second call, or one while another copy holds the port, does nothing. */
    public static synchronized void start() {
        if (server != null)
            return;
        try {
            server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", DashcamStandIn::serve);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "dashcam-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        Thread iov = new Thread(DashcamStandIn::answerIov, "dashcam-iov");
        iov.setDaemon(true);
        iov.start();
        try {
            DashcamLiveStream.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (path.startsWith("/stub/")) {
            out = stub(path, exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()));
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else if (path.startsWith("/files/")) {
            out = localFile(URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
            type = "video/mp4";
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else {
            String text = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject body = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
            String cmd = exchange.getRequestURI().getRawQuery();
            out = command(cmd == null ? "" : cmd, body).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static synchronized byte[] localFile(String name) {
        Object[] f = FILES.get(name);
        return f == null ? null : (byte[]) f[2];
    }

    /** The control calls of a run or a test (see reset, addFile, state). */
    private static byte[] stub(String path, String query, byte[] body) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        switch (path) {
            case "/stub/reset":
                resetState();
                break;
            case "/stub/file":
                synchronized (DashcamStandIn.class) {
                    FILES.put(q.get("name"), new Object[]{Long.parseLong(q.get("start")), Long.parseLong(q.get("end")), body});
                }
                break;
            case "/stub/gps":
                gpsStatus = Integer.parseInt(q.get("status"));
                break;
            case "/stub/state":
                return localState().toString().getBytes(StandardCharsets.UTF_8);
            default:
                return null;
        }
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject answer(int errcode, JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("errcode", errcode);
        if (data != null)
            a.add("data", data);
        return a;
    }

    /** One command of the SDK (DevCmd's names) and the camera's answer. */
    static synchronized JsonObject command(String cmd, JsonObject body) {
        switch (cmd) {
            case "query_devinfo": {
                JsonObject d = new JsonObject();
                d.addProperty("uuid", UUID);
                d.addProperty("name", SSID);
                d.addProperty("model", "Example Dashcam");
                d.addProperty("version", "1.0.0");
                d.addProperty("edog_version", "20251201");
                d.addProperty("ssid", SSID);
                d.addProperty("bssid", BSSID);
                d.addProperty("api_type", 1);
                d.addProperty("camera_type", 0);
                d.add("default_user", PARAMS.get("default_user"));
                JsonArray caps = new JsonArray();
                for (String c : new String[]{"record_status", "default_user", "mp4", "super_download", "third_party",
                        "double_camera", "sub_preview"})
                    caps.add(c);
                d.add("capabilities", caps);
                if (associated) {
                    JsonObject rear = new JsonObject();
                    rear.addProperty("uuid", REAR_UUID);
                    rear.addProperty("name", REAR_SSID);
                    rear.addProperty("ssid", REAR_SSID);
                    rear.addProperty("bssid", REAR_BSSID);
                    rear.add("capabilities", caps);
                    JsonArray pair = new JsonArray();
                    pair.add(rear);
                    d.add("associated", pair);
                }
                return answer(0, d);
            }
            case "query_state": {
                long used = 0;
                for (Object[] f : FILES.values())
                    used += ((byte[]) f[2]).length;
                JsonObject d = new JsonObject();
                d.addProperty("recording", recording);
                d.addProperty("storage_total", STORAGE_TOTAL);
                d.addProperty("storage_free", STORAGE_TOTAL - used);
                d.addProperty("formatting", false);
                d.addProperty("play_mode", playMode);
                d.addProperty("gps_status", gpsStatus);
                return answer(0, d);
            }
            case "get_params": {
                Map<String, JsonElement> params = params(body);
                JsonObject d = new JsonObject();
                JsonArray keys = body.has("keys") ? body.getAsJsonArray("keys") : null;
                if (keys == null) {
                    for (Map.Entry<String, JsonElement> e : params.entrySet())
                        d.add(e.getKey(), e.getValue());
                } else {
                    for (JsonElement k : keys) {
                        JsonElement v = params.get(k.getAsString());
                        if (v != null)
                            d.add(k.getAsString(), v);
                    }
                }
                return answer(0, d);
            }
            case "set_params": {
                Map<String, JsonElement> params = params(body);
                body.remove("camera");
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    if (!params.containsKey(e.getKey()))
                        return answer(2, null);
                }
                if (body.has("wifi_ssid") && body.get("wifi_ssid").getAsString().getBytes(StandardCharsets.UTF_8).length > 32)
                    return answer(2, null); // longer than a Wi-Fi name may be
                for (Map.Entry<String, JsonElement> e : body.entrySet())
                    params.put(e.getKey(), e.getValue());
                return answer(0, null);
            }
            case "set_auto_record": {
                String v = body.has("value") ? body.get("value").getAsString() : "";
                if (!"1".equals(v) && !"0".equals(v))
                    return answer(2, null);
                PARAMS.put("auto_record", new JsonPrimitive(v));
                return answer(0, null);
            }
            case "format_storage":
                if (uploading)
                    return answer(11, null);
                FILES.clear();
                return answer(0, null);
            case "unbind_association":
                associated = false;
                return answer(0, null);
            case "prepare_stream":
                streaming = true;
                DashcamLiveStream.select(body.has("camera") ? body.get("camera").getAsString() : "front", "main");
                return answer(0, null);
            case "query_stream_param": {
                JsonObject d = new JsonObject();
                d.addProperty("url", "rtsp://" + HOST + ":" + STREAM_PORT + "/live");
                d.addProperty("tcp", false);
                d.addProperty("port", STREAM_PORT);
                d.add("resolution", PARAMS.get("resolution"));
                return answer(streaming ? 0 : 3, d);
            }
            case "set_super_download":
                superDownload = body.has("enable") && body.get("enable").getAsBoolean();
                return answer(0, null);
            case "query_file_list": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Object[]> e : FILES.entrySet()) {
                    JsonObject f = new JsonObject();
                    f.addProperty("name", e.getKey());
                    f.addProperty("start", (Long) e.getValue()[0]);
                    f.addProperty("end", (Long) e.getValue()[1]);
                    f.addProperty("size", ((byte[]) e.getValue()[2]).length);
                    list.add(f);
                }
                return answer(0, list);
            }
            case "playback_live":
                playMode = "live";
                DashcamLiveStream.playback(null, 0);
                return answer(0, null);
            case "playback_seek": {
                if (!body.has("time"))
                    return answer(2, null);
                long time = body.get("time").getAsLong();
                for (Map.Entry<String, Object[]> f : FILES.entrySet()) {
                    if ((Long) f.getValue()[0] <= time && time < (Long) f.getValue()[1]) {
                        long from = time - (Long) f.getValue()[0];
                        playMode = "playback";
                        playback = f.getKey() + " " + from;
                        DashcamLiveStream.playback(f.getKey(), from);
                        return answer(0, null);
                    }
                }
                return answer(4, null);
            }
            case "iov_sync": {
                if (!body.has("ssid") || !body.has("password"))
                    return answer(2, null);
                iovSsid = body.get("ssid").getAsString();
                PARAMS.put("iov_bind", new JsonPrimitive(1));
                return answer(0, null);
            }
            case "iov_unbind":
                iovSsid = null;
                PARAMS.put("iov_bind", new JsonPrimitive(0));
                return answer(0, null);
            default:
                return answer(-2, null);
        }
    }

    /** The settings of the camera a command is for: the rear camera's while associated and named. */
    private static Map<String, JsonElement> params(JsonObject body) {
        return associated && body.has("camera") && "rear".equals(body.get("camera").getAsString()) ? REAR_PARAMS : PARAMS;
    }

    /** Bound to the box, the camera tells its uuid to whoever asks "iov_ip" on its port (UDP). */
    private static void answerIov() {
        try (java.net.DatagramSocket socket = new java.net.DatagramSocket(new InetSocketAddress(HOST, PORT))) {
            byte[] buf = new byte[64];
            while (true) {
                java.net.DatagramPacket query = new java.net.DatagramPacket(buf, buf.length);
                socket.receive(query);
                String q = new String(query.getData(), 0, query.getLength(), StandardCharsets.UTF_8);
                if ("iov_ip".equals(q) && iovSsid != null) {
                    byte[] uuid = UUID.getBytes(StandardCharsets.UTF_8);
                    socket.send(new java.net.DatagramPacket(uuid, uuid.length, query.getSocketAddress()));
                }
            }
        } catch (IOException e) {
            // port taken by another copy, or closed: no box answers
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0)
            buf.write(b, 0, n);
        return buf.toByteArray();
    }

    public static void main(String[] args) {
        start();
        System.out.println("dash-cam stand-in on " + HOST + ":" + PORT);
    }
}
