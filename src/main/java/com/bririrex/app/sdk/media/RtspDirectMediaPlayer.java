/*
 * Plays a live RTSP stream by drawing decoded frames onto a SurfaceView. setMedia builds an
 * RtspDecoderHandle through refresh when needed and runs its decode on a background task. The
 * handle reports back to this player as its IDecoderListener: first frame, format change and end
 * of decoding. The first frame sets the state to playing, posts event 0 and starts a
 * RefreshFrameThread. That thread pulls ready bitmaps from the handle, draws them scaled into
 * drawRect, paces itself to frameIntervalMs and asks the handle to drop images when drawing falls
 * behind. The surface callback keeps surfaceReady and drawRect current and releases the player
 * when the surface goes away.
 */
package com.bririrex.app.sdk.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.wifi.AppConfig;
import com.bririrex.app.sdk.utils.VTimer;
import com.bririrex.app.sdk.utils.VasyncTaskUtil;
import com.bririrex.app.sdk.utils.decoder.CacheBitmap;
import com.bririrex.app.sdk.utils.decoder.IDecoderListener;
import com.bririrex.app.sdk.utils.decoder.RtspDecoderHandle;
import com.bririrex.app.sdk.utils.decoder.VMediaVideoFormater;

import java.util.TimerTask;

import org.videolan.libvlc.EventHandler;

/**
 * Tcp协议的码流回放播放器
 */
public class RtspDirectMediaPlayer extends AbsMediaPlayer implements IDecoderListener{

	/**
	 * Target of every drawn frame, set to the full surface size in surfaceChanged; each bitmap is
	 * scaled to fill it, so the picture stretches to the surface's shape.
	 */
	protected Rect drawRect = new Rect();
	
	/**
	 * Created on the refresh thread only when AppConfig.isStatRefreshFrame is set; once a second
	 * it logs and resets drawnFrameCount, and it is cancelled when that thread ends.
	 */
	private VTimer countRefreshFrameTimer;
	/**
	 * Counted only when AppConfig.isDebug is set, so in other builds the per-second log reports 0.
	 */
	private int drawnFrameCount;
	// The time played (ms): the time between the pictures drawn while playing. A new URL starts it
	// at 0; while paused no picture is drawn, so it holds.
	private volatile long playedMs;
	
	// 第一帧是否已到达
	private boolean firstFrameReceived = false;
	
	/**
	 * Only builds the surface callback; refresh is what adds it to the holder, so no surface event
	 * reaches this player before refresh runs.
	 */
	public RtspDirectMediaPlayer(SurfaceView view, Context context) {
		super(view, context);
		surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            	VLog.v("RtspDirectMediaPlayer", "--surfaceChanged--:width-" + width +",height-"+height+",format:"+format+"mSurfaceView.getWidth():"+surfaceView.getWidth()+",mSurfaceView.getHeight():"+surfaceView.getHeight());
            	// Clearing layoutPending lets the refresh thread draw again at once instead of
            	// holding frames for the layout.
            	drawRect.set(0, 0, width, height);
            	layoutPending = false;
            }
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            	VLog.v("RtspDirectMediaPlayer", "--surfaceCreated-- "+holder.getSurface().isValid());
            	// Read by the refresh thread as the gate for drawing.
            	surfaceReady = true;
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            	// Drawing needs a live surface, so losing it stops decoding and drawing through
            	// release; setMedia clears released again.
            	surfaceReady = false;
            	VLog.v("RtspDirectMediaPlayer", "--surfaceDestroyed--");
            	released = true;
            	release();
            }
        };
	}
	
	/**
	 * Covers a surface that already exists when the callback is added; only a true result sets
	 * surfaceReady, and a false one leaves it as it was.
	 */
	private boolean ensureSurfaceValid() {
        if (surfaceView != null && surfaceView.getHolder() != null && !surfaceView.getHolder().isCreating()) {
            if (surfaceView.getHolder().getSurface().isValid()) {
            	VLog.v("RtspDirectMediaPlayer", "mSurfaceView.isValid=true");
                surfaceReady = true;
                return true;
            }
        }
        return false;
    }

    public boolean surfaceReady = false;
    public boolean released = false;

    /**
     * Replaced on each refresh; the refresh thread reads frames and buffer counters from it, so it
     * must be set before play or the first-frame callback starts that thread.
     */
    public  RtspDecoderHandle decoderHandle;
 
    @Override
    public int setMedia(final String url,int option) {
        // A new handle is built when there is none or it is not inited. Decoding runs on a
        // background task. Any exception there releases the player and posts event 266 with
        // isOutFromVlc set.
        if(decoderHandle==null||decoderHandle.isInited==false)
            refresh();
        VLog.v("RtspDirectMediaPlayer", "LIVE set media:" + url);
        playerState = PlayerState.PLAYER_PREPARING;
        released = false;
        // Cleared so onDecodeFristFrame treats the next frame as the first again, posting event 0
        // and starting drawing for the new stream.
        firstFrameReceived = false;
        playedMs = 0;
        VasyncTaskUtil.asyncTaskExec(new AsyncTask<Object, Void, Void>() {
			@Override
			protected Void doInBackground(Object... params) {
				try {
                    // Stops a thread left from an earlier stream before the new URL is decoded, so
                    // the first-frame callback starts a fresh one.
                    stopRefreshThread();
                    decoderHandle.setRtspUrl(url);
                    decoderHandle.decode();
		        } catch (Exception e) {
		        	release();
		            VLog.e("RtspDirectMediaPlayer", e);
		            Bundle data = new Bundle();
		            data.putBoolean("isOutFromVlc", true);
		            EventHandler.getInstance().callback(266, data);
		        }   
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				
			}
		});
        // Returns at once; how decoding went is reported later through the listener callbacks and
        // event 266.
        return 0;
    }

    @Override
    public boolean setDataSource(String path) {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        // Position and duration both return the played time, so for this live stream they always
        // match.
        return playedMs;
    }

    @Override
    public long getDuration() {
        return playedMs;
    }

    @Override
    public boolean isPlaying() {
        return playerState == PlayerState.PLAYER_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return playerState == PlayerState.PLAYER_PAUSE;
    }

    @Override
    public void play() {
    	VLog.v("RtspDirectMediaPlayer", "play");
        if(decoderHandle!=null&&refreshThread==null){
           // This starts drawing frames (unless a refresh thread already draws) and sets the
           // state to playing.
           refreshThread = new RefreshFrameThread("frame_refresh");
           refreshThread.setPriority(Thread.MAX_PRIORITY - 2);
           refreshThread.start();
        }
        playerState = PlayerState.PLAYER_PLAYING;
    }

    @Override
    public void destroy() {
        VLog.v("RtspDirectMediaPlayer", "destory");
        // Unlike release, also detaches the surface callback; refresh is what adds it back.
        released = true;
        release();
        if(surfaceView!=null)
           surfaceView.getHolder().removeCallback(surfaceCallback);
        playerState = PlayerState.PLAYER_IDLE;
        firstFrameReceived = false;
        
    }

    @Override
    public void pause() {
    	VLog.v("RtspDirectMediaPlayer", "pause");
    	if(refreshThread!=null){
    		refreshThread.requestStop();
    		refreshThread = null;
        }
        playerState = PlayerState.PLAYER_PAUSE;
    }

    @Override
    public void release() {
    	VLog.v("RtspDirectMediaPlayer", "stop");
    	if(decoderHandle!=null)
    		decoderHandle.decodeEnd(0);
    	if(refreshThread!=null){
    		refreshThread.requestStop();
    		refreshThread = null;
    	}
        playerState = PlayerState.PLAYER_IDLE;
        firstFrameReceived = false;
        // Drops any queued message 1 on messageHandler so nothing queued before release runs after
        // it.
        messageHandler.removeMessages(1);
    }

    @Override
    public void seekTo(long delta) {
  
    }
    
    @Override
    public void refresh(){
    	VLog.v("RtspDirectMediaPlayer", "init");
        // Each call adds the callback and creates a new handle; the listener is set after init so
        // the handle's first frame, format and end events reach this player.
        surfaceView.getHolder().addCallback(surfaceCallback);
        ensureSurfaceValid();
        decoderHandle = new RtspDecoderHandle();
        decoderHandle.init();
        decoderHandle.setDecoderListener(this);
    }
    
    @Override
    public void decodeEnd(int errorNo){
        // Only a nonzero code posts event 266 with isOutFromVlc, the same report an exception in
        // setMedia gives; a zero code is silent.
        if(errorNo!=0){
            Bundle data = new Bundle();
            data.putBoolean("isOutFromVlc", true);
            EventHandler.getInstance().callback(266, data);
        }
    }
    
    @Override
    public void onDecodeFristFrame(CacheBitmap cmap){
        // tcp解码器的第一帧回调
        if (!firstFrameReceived) {
            firstFrameReceived = true;
            playerState = PlayerState.PLAYER_PLAYING;
        	VLog.v("RtspDirectMediaPlayer","the tcp first frame is come.");
            EventHandler.getInstance().callback(0, null);
            // 刷新线程
            if(refreshThread==null){
               refreshThread = new RefreshFrameThread("frame_refresh");
               refreshThread.setPriority(Thread.MAX_PRIORITY - 2);
               refreshThread.start();
            }
        }
    }
    
    @Override
    public void formatChanged(VMediaVideoFormater fmt){
        // The visible size is kept as sent, while videoWidth and videoHeight are rounded up to the
        // next multiple of 8: width 1270 has remainder 6, so it becomes 1270 + 2 = 1272, and 1280
        // stays. Aspect is then set to 1:1 before a new layout is requested.
        visibleHeight = fmt.height;
        visibleWidth = fmt.width;
        videoWidth = (visibleWidth%8==0)?visibleWidth:visibleWidth+(8-visibleWidth%8);
        videoHeight= (visibleHeight%8==0)?visibleHeight:visibleHeight+(8-visibleHeight%8);
        aspectNumerator = 1;
        aspectDenominator = 1;
        requestLayout();
    }
    
    
    /**
     * requestStop only signals the thread, which finishes its current pass before exiting; the
     * field is cleared at once so a new thread can be started.
     */
    public void stopRefreshThread(){
    	if(refreshThread != null){
    		refreshThread.requestStop();
    		refreshThread = null;
        }
    }
    
    private RefreshFrameThread refreshThread;
    
    private class RefreshFrameThread extends Thread {
        /**
         * Set true at the top of run and false by requestStop; the loop tests it once per pass.
         */
        private boolean running = false;
        /**
         * Guards the 5 ms wait when no frame is ready and the pacing step; requestStop notifies it
         * to cut the short wait.
         */
        private Object lockObj = new Object();

        public RefreshFrameThread(String name) {
            super(name);
        }
        
        /**
         * running is cleared before the notify so the woken thread sees the stop; the caller may
         * block while the pacing spin holds lockObj.
         */
        public void requestStop() {
            running = false;
            synchronized (lockObj) {
                lockObj.notify();
            }
        }
        
        @Override
        public void run() {
            running = true;
            VLog.v("RtspDirectMediaPlayer", "RefreshFrameThread started...");
            CacheBitmap cmap = null;
            Canvas c = null;
            long wTime = 0;
            // Time of the last drawn frame; 0 means none yet in this thread, so the first draw
            // adds nothing to playedMs, and frames drawn 40 ms apart add 40 each.
            long lastDrawn = 0;
            while (running) {
            	long curTime = System.currentTimeMillis();
                // Null means no frame is ready: the thread waits 5 ms on lockObj, which
                // requestStop can cut short, and tries again.
                cmap = decoderHandle.getShowCacheBitmap();
                if(AppConfig.isDebug)
                	Log.v("RtspDirectMediaPlayer","getShowCacheBitmap cost = "+(System.currentTimeMillis()-curTime)+", cmap == null : "+(cmap==null));
                if(cmap==null){
                	try {
            			synchronized (lockObj) {
                            lockObj.wait(5);
                        }
            		} catch (InterruptedException e) {
            		}
                	continue;
                }
                
                try {
                	if(surfaceReady==true){
                		// While a layout is pending, frames are held; after 6 held passes the
                		// thread draws anyway and clears layoutPending, so a layout that never
                		// reaches surfaceChanged cannot stall the picture.
                		if(!layoutPending||heldDrawCount>=6){
            				heldDrawCount = 0;
            				layoutPending = false;
                       // A canvas left locked by an earlier pass is posted first, because the
                       // holder must get it back before lockCanvas hands out another.
                       if (c != null) {
                        surfaceView.getHolder().unlockCanvasAndPost(c);
                       }
                    		if (surfaceView.getHolder().getSurface().isValid()) {
                    			c = surfaceView.getHolder().lockCanvas();
                   if (c != null) {
                        if(cmap != null && cmap.bitmap != null && !cmap.bitmap.isRecycled()){
                        	long curT1 = System.currentTimeMillis();
                            c.drawBitmap(cmap.bitmap, null, drawRect, null);
                            if (lastDrawn > 0)
                                playedMs += curTime - lastDrawn;
                            lastDrawn = curTime;
                        	if(AppConfig.isDebug)
                				Log.v("RtspDirectMediaPlayer","cmap.dts  drawBitmap="+(System.currentTimeMillis()-curT1));//测试代码
                            // Marks the bitmap free and lowers the handle's count of buffered
                            // frames, which the pacing step below reads.
                            cmap.isFree = true;
                            decoderHandle.validCacheBitmapNum--;
                            if(AppConfig.isDebug){
                            	drawnFrameCount++;
                            	Log.v("RtspDirectMediaPlayer","cmap.dts="+cmap.dts+", wTime = "+wTime+", drawBitmap cost = "+(System.currentTimeMillis()-curTime));
                            }
                        }
                        // If a layout became pending during the draw, the canvas stays locked and
                        // is posted at the start of the next draw, or when the thread ends.
                        if(surfaceReady&&layoutPending==false){
                           surfaceView.getHolder().unlockCanvasAndPost(c);
                           c = null;
                        }
                   }
                    		}else{
                    			if(AppConfig.isDebug)
                    				Log.v("RtspDirectMediaPlayer","mSurfaceView.getHolder().getSurface().isValid()");
                    		}	
                		}else{
                			heldDrawCount++;
                		}
                	}
                    synchronized (lockObj) {
                    		int waitAdjustMs = 0;
                    		// The wait is tuned by how many decoded frames are buffered: fewer
                    		// than minBufferedFrames adds 10 ms, more than maxBufferedFrames
                    		// takes off 3 ms. With a 40 ms frameIntervalMs, a 12 ms pass and few
                    		// frames, wTime = 40 - 12 + 10 = 38.
                    		if(decoderHandle.validCacheBitmapNum<minBufferedFrames &&
                    				decoderHandle.validCacheBitmapNum>=0)
                    			waitAdjustMs = 10;
                    		else if(decoderHandle.validCacheBitmapNum>maxBufferedFrames)
                    			waitAdjustMs = -3;
                    		// curTime was taken before the frame was fetched, so both fetch and
                    		// draw time count against the interval.
                    		wTime = frameIntervalMs-(System.currentTimeMillis()-curTime)+waitAdjustMs;
                    		if(wTime>0){
                    			if(AppConfig.isDebug)//测试代码
                    			 Log.v("RtspDirectMediaPlayer","before lockObj.wait wTime = "+wTime);
                    			// The spin holds lockObj, so requestStop's notify cannot end it
                    			// early; it exits only when wTime has passed or 1000 ms have gone
                    			// by.
                    			long curT2 = System.currentTimeMillis();
                    			// 忙等待，最多等待1秒
                    			while(System.currentTimeMillis()-curT2<wTime
                    					&&System.currentTimeMillis()-curT2<=1000);
                    			if(AppConfig.isDebug)//测试代码
                   			     Log.v("RtspDirectMediaPlayer","after lockObj.wait wTime = "+wTime+" cost:"+(System.currentTimeMillis()-curT2));//测试代码
                    		}else{
                    			// When late, the drop flag on the handle is set only with at least
                    			// 5 frames buffered. Over 20 ms late sets it at once, over 10 ms
                    			// after 3 late passes, and over 5 ms after 4, all sharing
                    			// refrshBitmapSlowNum, which resets each time the flag is set. For
                    			// example, three passes at wTime -12 with 6 frames buffered set
                    			// the flag on the third.
                    			if(wTime<-20){
                    				if(decoderHandle.validCacheBitmapNum>=5){//代表会显示的太慢，此时应该丢掉后面的图片
                        				decoderHandle.refrshBitmapSlowNum=0;
                        				decoderHandle.isNeedDropImage = true;
                        				if(AppConfig.isDebug)
                                 			 Log.v("RtspDirectMediaPlayer","show slow wTime 111 = "+wTime+", need drop image.");//测试代码
                        			}
                    			}else if(wTime<-10){
                    				if(decoderHandle.validCacheBitmapNum>=5){//代表会显示的太慢，此时应该丢掉后面的图片
                        				decoderHandle.refrshBitmapSlowNum++;
                        				if(decoderHandle.refrshBitmapSlowNum>=3){
                        					decoderHandle.refrshBitmapSlowNum=0;
                            				decoderHandle.isNeedDropImage = true;
                            				if(AppConfig.isDebug)
                                     			 Log.v("RtspDirectMediaPlayer","show slow wTime 222 = "+wTime+", need drop image.");//测试代码
                        				}
                        			}
                    			}else if(wTime<-5){
                    			     if(decoderHandle.validCacheBitmapNum>=5){//代表会显示的太慢，此时应该丢掉后面的图片
                                			decoderHandle.refrshBitmapSlowNum++;
                                			if(decoderHandle.refrshBitmapSlowNum>=4){
                                				decoderHandle.refrshBitmapSlowNum=0;
                                   				decoderHandle.isNeedDropImage = true;
                                   				if(AppConfig.isDebug)
                                                	 Log.v("RtspDirectMediaPlayer","show slow wTime 333 = "+wTime+", need drop image.");//测试代码
                                			}
                                	    }
                    			}
                    		}
                    }
                } catch (Exception e) {
                	// A failed pass is only logged; the loop goes on to the next frame.
                	VLog.e("RtspDirectMediaPlayer", e);
                }
                finally{
                   // The stats timer is created on the first pass that reaches here and is reused
                   // by later passes.
                   if(AppConfig.isStatRefreshFrame && countRefreshFrameTimer==null){
                	    countRefreshFrameTimer = new VTimer("log_refresh_num");
                	    countRefreshFrameTimer.schedule(new TimerTask() {
    						@Override
    						public void run() {
    							if(AppConfig.isDebug)
    							    Log.e("RtspDirectMediaPlayer", "refreshNum num = "+drawnFrameCount+", validCacheBitmapNum = "+decoderHandle.validCacheBitmapNum);
    							drawnFrameCount = 0;
    						}
    					}, 1000, 1000);
                    }
                }
                if(AppConfig.isDebug)
                	Log.v("RtspDirectMediaPlayer","runOneRoune cost = "+(System.currentTimeMillis()-curTime));
            }
            // Posts a canvas still locked because a layout was pending, so the thread does not end
            // with the surface locked.
            if (c != null) {
                surfaceView.getHolder().unlockCanvasAndPost(c);
            }
            VLog.v("RtspDirectMediaPlayer", "RefreshFrameThread exit...");
            // Cancelling here lets the next thread's first pass create a new timer.
            if(AppConfig.isStatRefreshFrame && countRefreshFrameTimer!=null){
        	   VLog.v("RtspDirectMediaPlayer", "destory countRefreshFrameTimer.cancel() ");
        	   countRefreshFrameTimer.cancel();
        	   countRefreshFrameTimer = null;
            }
        }
    }
}
