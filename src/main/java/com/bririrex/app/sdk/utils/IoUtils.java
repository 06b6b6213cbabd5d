/*
 * Stream helpers: quiet closing, reading a whole stream as UTF-8, and a blocking JSON POST over
 * HttpURLConnection.
 */
package com.bririrex.app.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class IoUtils {

    /** Closes a stream, file or writer; null and a failing close are ignored. */
    public static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            // Any exception from close is dropped, runtime ones included, so cleanup in finally
            // blocks doesn't replace the first failure.
            c.close();
        } catch (Exception ignored) {
        }
    }

    /** Reads a stream to its end as UTF-8 text. */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reads until read returns -1. The bytes are decoded only at the end, so a multi-byte
        // character split across two buffers stays whole.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** POSTs a JSON body to an HTTP address; the answer as text (an error status throws). */
    public static String postJson(String url, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Ten seconds each for connecting and for waiting on data; a stall past either limit
            // throws an IOException.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            // HttpURLConnection throws here for error statuses such as 404 or 500, so only a
            // success body is read.
            InputStream in = conn.getInputStream();
            String text = readText(in);
            in.close();
            return text;
        } finally {
            // Runs both on return and on every throw, releasing the connection.
            conn.disconnect();
        }
    }
}
