package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor backend (a server that can't be had): a small HTTP server on this
 * machine that keeps its state in memory and answers the endpoints that the app calls. Each area
 * registers its endpoints from its own class (see {@link #start()}). Run it alone with
 * {@code java -cp target/classes server.VendorBackend}.
 */
public class VendorBackend {
    public static final int PORT = Integer.getInteger("backend.port", 18090);
    private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();
    private static HttpServer server;
    public static final Gson GSON = new Gson();

    /** One call: its path, query parameters and JSON body (empty object when there is none). */
    public static class Request {
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final String method;
        /** The request's headers (the signed-in user's "token" among them). */
        public com.sun.net.httpserver.Headers headers;

        Request(String method, String path, Map<String, String> query, JsonObject body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** True when the call carries a token, as the signed-in user's calls do. */
        public boolean signedIn() {
            // Only the header's presence is checked; its value is never compared with a token
            // handed out at sign-in.
            String token = headers.getFirst("token");
            return token != null && !token.isEmpty();
        }

        public String param(String name) {
            if (body.has(name) && !body.get(name).isJsonNull()) {
                return body.get(name).getAsString();
            }
            return query.get(name);
        }
    }

    public interface Endpoint {
        /** The JSON text to answer with. */
        Object handle(Request request);
    }

    /** The backend's reply: {code, msg, data}, without data when there is none. */
    public static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    public static void route(String path, Endpoint endpoint) {
        ENDPOINTS.put(path, endpoint);
    }

    /** Starts the server once; a second call, or one while another copy holds the port, does nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        Debug.register();
        AccountApi.register();
        HomeApi.register();
        MapApi.register();
        BlueApi.register();
        DashcamApi.register();
        DashcamUpdateApi.register();
        DashcamStatisticApi.register();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", VendorBackend::serve);
        server.start();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        String text = read(exchange.getRequestBody());
        JsonObject body = new JsonObject();
        if (text.trim().startsWith("{")) {
            body = new JsonParser().parse(text).getAsJsonObject();
        } else if (!text.isEmpty()) {
            for (Map.Entry<String, String> e : parseQuery(text).entrySet()) {
                body.addProperty(e.getKey(), e.getValue());
            }
        }
        Endpoint endpoint = ENDPOINTS.get(uri.getPath());
        byte[] out;
        int status = 200;
        String type = "application/json;charset=utf-8";
        if (endpoint == null) {
            status = 404;
            out = "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            Request request = new Request(exchange.getRequestMethod(), uri.getPath(), query, body);
            request.headers = exchange.getRequestHeaders();
            Object answer = endpoint.handle(request);
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "application/octet-stream";
            } else {
                String json = answer instanceof String ? (String) answer : GSON.toJson(answer);
                if (json.startsWith("<")) {
                    type = "text/html;charset=utf-8";
                }
                out = json.getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                map.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                map.put(pair, "");
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("vendor backend on http://127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }
}
