package com.bririrex.app.sdk.utils.decoder;

import android.graphics.Bitmap;

import com.bririrex.app.sdk.media.MediaDecoderFactory;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import server.DashcamLiveStream;

/**
 * Stand-in for the native stream decoder (a JNI library on a device). It reads the camera's live
 * stream in the camera stand-in's wire format (server.DashcamLiveStream: the request line
 * "PLAY path", then per frame a 4-byte big-endian length and an image), decodes each frame with the
 * decoder that MediaDecoderFactory made last, keeps the pictures in a few slots for the player and
 * calls the IDecoderListener back: the size, the first frame, and a broken stream (-1).
 * The URL is "scheme://host[:port]/live/camera/stream", "scheme://host[:port]/live" or a bare
 * "host[:port]" (these two: the channel that the camera was told to stream); without a port, the
 * camera's stream port.
 */
public class RtspDecoderHandle {
    public boolean isInited;
    public int validCacheBitmapNum;
    public int refrshBitmapSlowNum;
    public boolean isNeedDropImage;

    private final CacheBitmap[] slots = new CacheBitmap[6];
    private AbsH264Decoder decoder;
    private IDecoderListener listener;
    private String url;
    private Socket stream;
    private long lastDts;

    public void init() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new CacheBitmap();
        }
        decoder = MediaDecoderFactory.currentDecoder != null ? MediaDecoderFactory.currentDecoder : new H264Decoder();
        isInited = true;
    }

    public void setDecoderListener(IDecoderListener listener) {
        this.listener = listener;
    }

    public void setRtspUrl(String url) {
        this.url = url;
    }

    /** Opens the stream (ending the one before) and decodes it on a thread of its own. */
    public void decode() throws IOException {
        decodeEnd(0);
        URI uri = URI.create(url.contains("://") ? url : "tcp://" + url);
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : DashcamLiveStream.port()), 3000);
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/live" : uri.getPath();
        socket.getOutputStream().write(("PLAY " + path + "\n").getBytes(StandardCharsets.US_ASCII));
        synchronized (this) {
            stream = socket;
            for (CacheBitmap slot : slots) {
                slot.isFree = true;
            }
            validCacheBitmapNum = 0;
        }
        new Thread(() -> read(socket), "stream-decoder").start();
    }

    private void read(Socket socket) {
        int width = 0;
        int height = 0;
        boolean first = true;
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                int length = in.readInt();
                if (length <= 0 || length > 16 << 20) {
                    throw new IOException("not a stream frame");
                }
                byte[] data = new byte[length];
                in.readFully(data);
                Bitmap bitmap = decoder.decodeFrame(data, data.length);
                if (bitmap == null) {
                    continue;
                }
                if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                    listener.formatChanged(new VMediaVideoFormater(width, height));
                }
                CacheBitmap slot = put(socket, bitmap);
                if (slot != null && first) {
                    first = false;
                    listener.onDecodeFristFrame(slot);
                }
            }
        } catch (IOException | RuntimeException e) {
            // A stream that decodeEnd did not close has broken.
            if (end(socket)) {
                listener.decodeEnd(-1);
            }
        }
    }

    /** Puts a frame in a free slot; with none free the frame is dropped. */
    private synchronized CacheBitmap put(Socket socket, Bitmap bitmap) {
        if (socket != stream) {
            return null;
        }
        if (isNeedDropImage) {
            isNeedDropImage = false;
            for (CacheBitmap slot : slots) {
                slot.isFree = true;
            }
            validCacheBitmapNum = 0;
        }
        for (CacheBitmap slot : slots) {
            if (slot.isFree) {
                lastDts = Math.max(System.currentTimeMillis(), lastDts + 1);
                slot.bitmap = bitmap;
                slot.dts = lastDts;
                slot.isFree = false;
                validCacheBitmapNum++;
                return slot;
            }
        }
        return null;
    }

    /** The oldest frame not drawn yet, or null. */
    public synchronized CacheBitmap getShowCacheBitmap() {
        CacheBitmap oldest = null;
        for (CacheBitmap slot : slots) {
            if (!slot.isFree && (oldest == null || slot.dts < oldest.dts)) {
                oldest = slot;
            }
        }
        return oldest;
    }

    /** Ends decoding the stream (errorNo 0: the player asked). */
    public void decodeEnd(int errorNo) {
        end(stream);
    }

    private synchronized boolean end(Socket socket) {
        if (socket == null || socket != stream) {
            return false;
        }
        stream = null;
        try {
            socket.close();
        } catch (IOException e) {
            // closed already
        }
        return true;
    }
}
