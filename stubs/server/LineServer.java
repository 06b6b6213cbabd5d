package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the line server that TestActivity reads (port 8099; the system property
 * "socket.host" points the app at it, by default this machine): a TCP server that sends each line
 * it is given to every connected client, as UTF-8 ending in a newline, and forgets a client once it
 * closes its side.
 */
public class LineServer {
    public static final int PORT = 8099;
    private static final List<Socket> CLIENTS = new CopyOnWriteArrayList<>();
    private static ServerSocket server;

    /** Starts the server once; a second call does nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", PORT));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    watch(server.accept());
                } catch (IOException e) {
                    return;
                }
            }
        }, "line-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Keeps the client until it closes: the clients never write, so a read ends only then. */
    private static void watch(Socket client) {
        CLIENTS.add(client);
        Thread reader = new Thread(() -> {
            try (InputStream in = client.getInputStream()) {
                while (in.read() != -1) {
                    // the clients send nothing
                }
            } catch (IOException e) {
                // closed
            }
            CLIENTS.remove(client);
        }, "line-server-client");
        reader.setDaemon(true);
        reader.start();
    }

    public static int clients() {
        return CLIENTS.size();
    }

    public static void send(String line) {
        for (Socket client : CLIENTS) {
            try {
                OutputStream out = client.getOutputStream();
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                CLIENTS.remove(client);
            }
        }
    }
}
