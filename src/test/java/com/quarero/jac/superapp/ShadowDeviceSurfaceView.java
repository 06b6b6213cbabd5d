/*
 * A Robolectric shadow gives SurfaceView a holder that behaves like a device's. Attaching the view
 * registers a global-layout listener and a detach listener. Each layout passes the view's size to
 * Holder, which fires surfaceCreated once that size is positive and surfaceChanged for each new
 * effective size. Detaching removes the layout listener and fires surfaceDestroyed. A drawing
 * thread locks a canvas on the holder's bitmap buffer and posts it; the post copies the buffer
 * into lastFrame and invalidates the view, and dispatchDraw then scales that frame to the view.
 */
package com.quarero.jac.superapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's side of a SurfaceView's surface, as a device gives it: the surface is created once
 * the attached view has a size (surfaceCreated, then surfaceChanged with the view's size, or the
 * holder's fixed size), changes with them, and is destroyed when the view leaves the window. The
 * holder's canvas draws on a bitmap of the surface's size; each posted frame is kept and drawn where
 * the view stands when the view is drawn (e.g. in a screenshot).
 */
@Implements(SurfaceView.class)
public class ShadowDeviceSurfaceView extends ShadowSurfaceView {
    private final Holder holder = new Holder();
    /**
     * Passes the view's size on every global layout, which creates or resizes the surface as that
     * size changes.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layout =
            () -> holder.layout(realView.getWidth(), realView.getHeight());
    private final View.OnAttachStateChangeListener detach = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Without this removal, a later layout pass could fire surfaceCreated again on a view
            // that has left its window.
            v.getViewTreeObserver().removeOnGlobalLayoutListener(layout);
            holder.destroy();
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        realView.getViewTreeObserver().addOnGlobalLayoutListener(layout);
        // Removing before adding keeps a single detach listener when the view is attached more
        // than once.
        realView.removeOnAttachStateChangeListener(detach);
        realView.addOnAttachStateChangeListener(detach);
    }

    @Implementation
    protected void dispatchDraw(Canvas canvas) {
        Bitmap frame = holder.lastFrame;
        if (frame != null) {
            // Stretches the frame to the view's bounds, so a fixed-size surface still fills the
            // view.
            canvas.drawBitmap(frame, null, new Rect(0, 0, realView.getWidth(), realView.getHeight()), null);
        }
    }

    /** The last frame posted to the surface, or null. */
    public Bitmap lastFrame() {
        return holder.lastFrame;
    }

    private class Holder implements SurfaceHolder {
        /**
         * Copy-on-write, so a callback may add or remove callbacks while being notified without
         * breaking the loop.
         */
        private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
        /**
         * volatile because drawing threads read it in lockCanvas and isValid while it is set on
         * the main thread.
         */
        private volatile boolean created;
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return created;
            }
        };
        private int viewWidth;
        private int viewHeight;
        private int fixedWidth;
        private int fixedHeight;
        /**
         * The size last reported to surfaceChanged, 0 while not created; drawing threads read it.
         */
        private volatile int width;
        private volatile int height;
        /**
         * Only reported to surfaceChanged; the buffer is ARGB_8888 whatever this holds.
         */
        private int format = PixelFormat.RGB_565;
        private Bitmap buffer;
        volatile Bitmap lastFrame;

        void layout(int w, int h) {
            viewWidth = w;
            viewHeight = h;
            // Creation waits for a positive size, so a 0×0 layout leaves the surface pending.
            if (!created && w > 0 && h > 0) {
                created = true;
                for (Callback callback : callbacks) {
                    callback.surfaceCreated(this);
                }
            }
            // Called after creation, so surfaceChanged follows surfaceCreated with the first size:
            // a 320×240 layout fires created and then changed(320, 240).
            resize();
        }

        private void resize() {
            // Each fixed dimension overrides the view's on its own: fixed 640×0 on a 320×240 view
            // gives 640×240.
            int w = fixedWidth > 0 ? fixedWidth : viewWidth;
            int h = fixedHeight > 0 ? fixedHeight : viewHeight;
            // Before creation, setFixedSize only records the size for later; an unchanged size
            // fires nothing.
            if (!created || (w == width && h == height)) {
                return;
            }
            width = w;
            height = h;
            for (Callback callback : callbacks) {
                callback.surfaceChanged(this, format, w, h);
            }
        }

        void destroy() {
            if (!created) {
                return;
            }
            for (Callback callback : callbacks) {
                callback.surfaceDestroyed(this);
            }
            // Reset after the callbacks, so they still see a valid surface and its size while
            // tearing down.
            created = false;
            width = 0;
            height = 0;
            // Clearing the frame leaves dispatchDraw nothing to draw after detach.
            lastFrame = null;
        }

        @Override
        public void addCallback(Callback callback) {
            // Duplicates are ignored, so each callback hears each event once.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
            fixedWidth = width;
            fixedHeight = height;
            resize();
        }

        @Override
        public void setSizeFromLayout() {
            // A zero fixed size means resize follows the view again.
            setFixedSize(0, 0);
        }

        @Override
        public void setFormat(int format) {
            this.format = format;
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public synchronized Canvas lockCanvas(Rect dirty) {
            int w = width;
            int h = height;
            // Returns null whenever no surface exists, as between destroy and the next create.
            if (!created || w <= 0 || h <= 0) {
                return null;
            }
            // The buffer is reused while the size holds, so earlier drawing stays in it; a size
            // change starts from a blank bitmap.
            if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
                buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            return new Canvas(buffer);
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            if (created && buffer != null) {
                // The copy keeps later drawing into the buffer from altering the posted frame;
                // postInvalidate is used because the post may come from a drawing thread.
                lastFrame = buffer.copy(Bitmap.Config.ARGB_8888, false);
                realView.postInvalidate();
            }
        }

        @Override
        public Rect getSurfaceFrame() {
            // 0×0 while the surface is not created.
            return new Rect(0, 0, width, height);
        }

        @Override
        public Surface getSurface() {
            return surface;
        }
    }
}
