package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in for the dash-cam's live video server (the camera's streaming side), a TCP server on
 * this machine, port = system property "dashcam.stream.port" (default: "dashcam.port" + 1, as the
 * camera stand-in has it). A client sends one line "PLAY /live/camera/stream" (camera front or
 * rear, stream main or sub; "PLAY /live" takes the channel that the camera was last told to stream,
 * see select, or the recording it plays back, see playback) and gets, ten times a second, a frame: a
 * 4-byte big-endian length and a PNG that it draws (the channel and a frame counter, or the file and
 * the second), until either side closes. Other paths are closed at once. The lines "SELECT camera
 * stream", "PLAYBACK second file" and "LIVE" set what "PLAY /live" gets.
 */
public final class DashcamLiveStream {
    public static final String PORT_PROPERTY = "dashcam.stream.port";
    private static ServerSocket server;
    private static volatile String camera = "front";
    private static volatile String stream = "main";
    private static volatile String recording;
    private static volatile long recordingFrom;

    private DashcamLiveStream() {
    }

    public static int port() {
        return Integer.getInteger(PORT_PROPERTY, Integer.getInteger("dashcam.port", 18091) + 1);
    }

    /** The live URL of a channel: rtsp://host:port/live/camera/stream (any scheme will do). */
    public static String url(String host, String camera, String stream) {
        // The rtsp scheme is only a label: the server on this port does not speak RTSP, so it
        // never reads an RTSP/1.0 request, sends no status reply and no RTP packets; it takes one
        // text line and answers with PNG images, each after a 4-byte length.
        return "rtsp://" + host + ":" + port() + "/live/" + camera + "/" + stream;
    }

    /** The channel that "PLAY /live" gets (the camera's command side sets it). */
    public static void select(String camera, String stream) {
        tell("SELECT " + camera + " " + stream);
    }

    /**
     * What "PLAY /live" gets while the camera plays a recording back (the command side sets it): the
     * file from the given second on; null goes back to the live channel.
     */
    public static void playback(String fileName, long fromSecond) {
        tell(fileName == null ? "LIVE" : "PLAYBACK " + fromSecond + " " + fileName);
    }

    /**
     * The choice goes to the running server over its port, since the server that holds the port may
     * have been started by another class loader (a test sandbox) of this process.
     */
    private static void tell(String line) {
        try (Socket socket = new Socket("127.0.0.1", port())) {
            socket.getOutputStream().write((line + "\n").getBytes(StandardCharsets.US_ASCII));
            socket.getInputStream().read();
        } catch (IOException e) {
            // no stream server: nothing to tell
        }
    }

    /** Starts the server once; a second call does nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        try {
            socket.bind(new InetSocketAddress("127.0.0.1", port()));
        } catch (BindException e) {
            // Another class loader of this process serves the port already.
            socket.close();
            return;
        }
        server = socket;
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = server.accept();
                    Thread sender = new Thread(() -> serve(client), "dashcam-stream-client");
                    sender.setDaemon(true);
                    sender.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "dashcam-stream");
        accept.setDaemon(true);
        accept.start();
    }

    private static void serve(Socket client) {
        try (Socket socket = client) {
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine();
            String[] words = line == null ? new String[0] : line.split(" ", 3);
            if (words.length == 3 && words[0].equals("SELECT")) {
                camera = words[1];
                stream = words[2];
                return;
            } else if (words.length == 3 && words[0].equals("PLAYBACK")) {
                recordingFrom = Long.parseLong(words[1]);
                recording = words[2];
                return;
            } else if (words.length == 1 && words[0].equals("LIVE")) {
                recording = null;
                return;
            }
            String path = line != null && line.startsWith("PLAY ") ? line.substring(5).trim() : "";
            String[] parts = path.equals("/live") ? new String[] {"", "live", camera, stream} : path.split("/");
            if (parts.length != 4 || !parts[1].equals("live") || !parts[2].matches("front|rear") || !parts[3].matches("main|sub")) {
                return;
            }
            String cam = parts[2];
            String str = parts[3];
            String file = path.equals("/live") ? recording : null;
            long from = recordingFrom;
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            for (int frame = 1; ; frame++) {
                byte[] png = file != null
                        ? draw(0x6A3D9A, 640, 360, "PLAYBACK " + (from + frame / 10) + " s", file, frame)
                        : draw(cam.equals("front") ? 0x1E46A0 : 0x1E8C3C, str.equals("main") ? 640 : 320,
                        str.equals("main") ? 360 : 180, cam.toUpperCase() + " " + str.toUpperCase(), "frame " + frame, frame);
                out.writeInt(png.length);
                out.write(png);
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    /**
     * A frame: live front is blue, rear green, main 640x360, sub 320x180; a recording is purple.
     * A bar moves with the frames.
     */
    static byte[] draw(int rgb, int width, int height, String title, String line, int frame) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.fillRect(frame * 8 % width, height - height / 12, width / 16, height / 12);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, height / 10));
        g.drawString(title, width / 20, height / 6);
        g.drawString(line, width / 20, height / 3);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
