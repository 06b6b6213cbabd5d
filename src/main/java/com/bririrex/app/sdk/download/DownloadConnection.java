/*
 * Pairs an HttpURLConnection with its URL and two progress counters. open connects and returns the
 * same object so calls can chain; close only closes the response body and never calls disconnect.
 */
package com.bririrex.app.sdk.download;

import java.io.IOException;
import java.net.HttpURLConnection;

/** One download's HTTP connection with its address and how far it has come. */
public class DownloadConnection {
    public final String url;
    public final HttpURLConnection connection;
    /**
     * Both counters start at 0, and nothing here updates them.
     */
    public long totalLength;
    public long downloadedBytes;

    public DownloadConnection(String url, HttpURLConnection connection) {
        this.url = url;
        this.connection = connection;
    }

    /** Connects; the answer's headers can be read then. */
    public DownloadConnection open() throws IOException {
        connection.connect();
        return this;
    }

    /** Closes the answer's body, so its socket is let go. */
    public void close() {
        try {
            // getInputStream throws for an error status or a dead connection; the catch makes
            // close a no-op then.
            connection.getInputStream().close();
        } catch (Exception ignore) {
        }
    }
}
