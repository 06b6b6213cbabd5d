/*
 * Serves seeded random bytes from a loopback HttpServer, so download tests can compare a file with
 * data byte for byte. handle answers every path. A POST is read whole into uploaded. Any other
 * request gets data, or the slice that its Range header asks for. Tests open the server in
 * try-with-resources, so close stops it.
 */
package com.bririrex.app.sdk.download;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Random;

/**
 * Test helper: an HTTP server on this machine (a free port) that serves one block of bytes at
 * /file, honouring "Range: bytes=a-b" with 206 (at /chunked without a length; /whole ignores it), and keeps the body
 * of the last POST to /upload.
 */
public class ByteServer implements HttpHandler, AutoCloseable {
    public final byte[] data;
    /**
     * volatile because handle runs on the server's thread while the test reads the field on its
     * own thread.
     */
    public volatile byte[] uploaded;
    private final HttpServer server;

    public ByteServer(int size) throws IOException {
        data = new byte[size];
        // Seeded with the size, so two servers of the same size hold the same bytes.
        new Random(size).nextBytes(data);
        // Port 0 lets the system pick a free port, and url reads back the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            uploaded = body.toByteArray();
            // A length of 2 matches the two bytes of "ok".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
            return;
        }
        int from = 0;
        int to = data.length - 1;
        // /whole never reads Range, so a ranged client gets all the bytes with status 200.
        String range = exchange.getRequestURI().getPath().equals("/whole") ? null : exchange.getRequestHeaders().getFirst("Range");
        if (range != null) {
            // Parses "bytes=a-b" and "bytes=a-", where an open end keeps to at the last byte. For
            // example, "bytes=1000-1499" on 2500 bytes gives from 1000, to 1499, Content-Range
            // "bytes 1000-1499/2500" and 500 bytes.
            String[] parts = range.substring("bytes=".length()).split("-");
            from = Integer.parseInt(parts[0]);
            if (parts.length > 1 && !parts[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(parts[1]));
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        boolean chunked = exchange.getRequestURI().getPath().equals("/chunked");
        // A length of 0 makes HttpServer use chunked encoding, so /chunked answers without a
        // Content-Length.
        exchange.sendResponseHeaders(range != null ? 206 : 200, chunked ? 0 : to - from + 1);
        OutputStream out = exchange.getResponseBody();
        out.write(data, from, to - from + 1);
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
