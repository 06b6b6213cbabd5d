/*
 * Base for video players that keeps shared playback state, display settings and frame-buffer
 * limits, and sizes the SurfaceView that shows the picture. Subclasses supply the media calls
 * (setDataSource, setMedia, play, seekTo and the rest), and many setters here are empty hooks for
 * them to override. videoWidth, videoHeight, visibleWidth and visibleHeight are protected and are
 * not assigned in this class. Layout runs through the handler: requestLayout posts message 1,
 * handleMessage calls applyLayout, and applyLayout hands the stored parent size to layoutSurface.
 * layoutSurface then writes LinearLayout params and the holder's fixed size back to the current
 * SurfaceView.
 */
package com.bririrex.app.sdk.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import com.bririrex.app.sdk.handler.WeakHandler;
import com.bririrex.app.sdk.media.util.ScreenUtils;
import com.bririrex.app.sdk.config.player.DisplayConfig;
import com.bririrex.app.sdk.utils.VLog;

/**
 * 抽象多媒体播放器
 *
 */
public abstract class AbsMediaPlayer {
	/**
	 * Player states; in this class they change only through setPlayerState.
	 */
	public static enum PlayerState {
		PLAYER_IDLE,
		PLAYER_INITED,
		PLAYER_PREPARED,
		PLAYER_PREPARING,
		PLAYER_LOADING,
		PLAYER_PLAYING,
		PLAYER_PAUSE,
		PLAYER_PLAYBACK_END,
		PLAYER_STOP,
		PLAYER_ERR,
		PLAYER_END,
		PLAYER_UNCONNECT,
	};
	protected Context								context;

	public SurfaceView								surfaceView;
	protected SurfaceHolder.Callback				surfaceCallback;	

	// Layout
	protected int									scaleMode				= 2;
	private int										marginLeft				= 0;
	private int										marginTop				= 0;
	private int										marginRight				= 0;
	private int										marginBottom			= 0;
	protected int									videoWidth;
	protected int									videoHeight;
	protected int									visibleWidth;
	protected int									visibleHeight;
	/**
	 * The buffer size given to the holder's setFixedSize. It is zero until the first layoutSurface
	 * call and is then reset whenever the visible width changes.
	 */
	protected int									fixedWidth;
	protected int									fixedHeight;
	private boolean									showSurfaceViewBottom;
	protected boolean								muted					= false;
	protected int									frameIntervalMs			= 33;

	protected boolean								initialized;
	public boolean									loopEnabled;
	protected PlayerState							playerState				= PlayerState.PLAYER_IDLE;

	// Frame buffering
	protected int									maxBufferedFrames		= 4;
	protected int									minBufferedFrames		= 3;
	// Layout
	public boolean									layoutPending			= false;
	protected int									heldDrawCount			= 0;
	// Aspect ratio
	protected int									aspectNumerator			= 1;
	protected int									aspectDenominator		= 1;
	// Layout
	protected int									alignment				= 4;
	protected int									parentWidth;
	protected int									parentHeight;
	protected final int								baseMode				= 1;
	protected int									defaultMode				= DisplayConfig.defaultMode;
	public WeakHandler<AbsMediaPlayer>	messageHandler;
	
	/**
	 * 
	 * 构造父类
	 * @param context
	 */
	public AbsMediaPlayer(SurfaceView surfaceView, Context context) {
		// set message handler
		messageHandler = new WeakHandler<AbsMediaPlayer>(this) {
			@Override
			public void handleMessage(Message msg) {
				// Only what 1, posted by requestLayout, triggers a layout; other message codes are
				// ignored.
				if (msg.what == 1) {
					applyLayout(scaleMode);
				}
			}
		};
		this.context = context;
		this.surfaceView = surfaceView;
		
	}

	/**
	 * 初始化: 本地中调用
	 * 
	 * @return
	 */
	public abstract boolean setDataSource(String path);

	/**
	 * Does nothing here; subclasses override it if they need it, as with the other empty setters
	 * below.
	 */
	public void setDisplayFlag(boolean displayFlag) {

	}

	public void setFrameCount(int frameCount) {

	}

	/**
	 * set buffer count
	 */
	public void setBufferCount(int count) {

	}

	/**
	 * set auto retry flag
	 * @param openAutoRetry
	 */
	public void setAutoRetry(boolean openAutoRetry){
		
	}

	/**
	 * set the buffered percentage at which playing starts
	 */
	public void setPercentToStart(int percent) {

	}

	/**
	 * 刷新视频显示区域
	 */
	public abstract void refresh();

	/**
	 * 获取视频当前播放时间
	 * 
	 * @return
	 */
	public abstract long getCurrentPosition();

	public abstract void play();

	public abstract void pause();

	public abstract void release();

	public abstract void destroy();

	public abstract boolean isPlaying();

	public abstract boolean isPaused();

	/**
	 * 获取播放总时间
	 * 
	 * @return
	 */
	public abstract long getDuration();

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {

	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {

	}

	/**
	 * Uses the stored parentWidth and parentHeight; zero values make layoutSurface fall back to
	 * the screen size.
	 */
	private void applyLayout(int modeType) {
		layoutSurface(modeType, parentWidth, parentHeight);
	}

	// 如果将video显示在控件时, 控件宽度
	public int getParentWidth() {
		return parentWidth;
	}

	/**
	 * 如果将video显示在控件时, 控件宽度
	 */
	public void setParentWidth(int parent_width) {
		this.parentWidth = parent_width;
	}

	/**
	 * Opens the media at url and plays it.
	 * 
	 * @param url
	 *            stream or file address
	 * @param option
	 *            the caller's play type or start second
	 */
	public abstract int setMedia(String url, int option);

	/**
	 * Opens the media at url for a span of it.
	 * 
	 * @param url
	 * @param startSecond
	 * @param endSecond
	 * @return
	 */
	public int setMedia(String url, int startSecond, int endSecond) {
		// The end second is dropped and the start second is passed on as the option.
		return setMedia(url, startSecond);
	}

	public void setOptionLong(String key, int value, long def) {

	}

	/**
	 * Opens a file at url.
	 * 
	 * @param url
	 * @return
	 */
	public int setMedia(String url, int option, boolean flag) {
		// The flag is ignored; the call behaves like the two-argument setMedia.
		return setMedia(url, option);
	}

	/**
	 * set preview frame rate
	 * @param packetRate
	 */
	public void setPreviewFrameRate(int packetRate){
		// A rate of zero or less is rejected, which also keeps the division below from dividing by
		// zero.
		if(packetRate <= 0) {
			Log.v("AbsMediaPlayerLib", "preViewFrameView = " + packetRate +", invalid data.");
			return;
		}
		Log.v("AbsMediaPlayerLib", "preViewFrameView = " + packetRate);
		// Integer division: 30 gives 33 ms and 25 gives 40 ms.
		this.frameIntervalMs = 1000 / packetRate;
	}
	
	public void setScaleMode(int modeType) {
		scaleMode = modeType;
	}

	/**
	 * @param maxBufferedFrames
	 * @param minBufferedFrames
	 */
	public void setBufferedFrameLimits(int maxBufferedFrames, int minBufferedFrames) {
		// Stored as given, without checking that max is at least min.
		this.maxBufferedFrames = maxBufferedFrames;
		this.minBufferedFrames = minBufferedFrames;
	}

	public void setMargins(int left, int top, int right, int bottom) {
		marginLeft = left;
		marginTop = top;
		marginRight = right;
		marginBottom = bottom;
	}

	/**
	 * @param msecTime
	 */
	public abstract void seekTo(long msecTime);

	/**
	 * 请求处理Layout changes
	 */
	public void requestLayout() {
		// Marks the layout as pending, then defers the work to messageHandler instead of laying
		// out on the caller's stack.
		layoutPending = true;
		Message m = messageHandler.obtainMessage(1);
		messageHandler.sendMessage(m);
	}

	/**
	 * 根据显示模式计算并设置显示容器的大小和边距
	 */
	private void layoutSurface(int scaleMode, int parent_width, int parent_height) {
		DisplayMetrics screen = ScreenUtils.getDisplayMetrics(context);
		int tmpParentWidth = parent_width;
		int tmpParentHeight = parent_height;
		int aspectIgnored = 0;

		// With no parent size, the screen size is used for the fit. For the margin logic the
		// container height is taken as 16:9 of the width: a width of 1080 gives 1080*9/16 = 607.
		// aspectIgnored = 1 changes how lp.width is derived below.
		if (parent_width == 0 || parent_height == 0) {
			// 如果控件当前没有尺寸，使用默认的
			aspectIgnored = 1;
			parent_width = screen.widthPixels;
			parent_height = screen.heightPixels;
			VLog.v("AbsMediaPlayerLib", "screen.width:" + parent_width + ",screen.height :" + parent_height);
			tmpParentWidth = parent_width;
			tmpParentHeight = parent_width * 9 / 16;
		}
		// Check that we have the data needed to proceed
		if (parent_width * parent_height == 0 || getVisibleWidth() * getVisibleHeight() == 0) {
			VLog.w("AbsMediaPlayerLib", "Invalid surface size");
			return;
		}
		if (surfaceView == null) {
			VLog.w("AbsMediaPlayerLib", "Invalid surfaceView, return.");
			return;
		}
		// A non-unit aspect stretches the visible width. For example, 4/3 on a 720x576 area gives
		// a scaled width of 960 and a visibleRatio of 960/576 ≈ 1.667.
		double aspectRatio = (double) aspectNumerator / (double) aspectDenominator;
		double scaledVisibleWidth;
		double visibleRatio;
		if (aspectRatio == 1.0f) {
			scaledVisibleWidth = getVisibleWidth();
			visibleRatio = getVisibleWidth() / (double) getVisibleHeight();
		} else {
			scaledVisibleWidth = aspectRatio * getVisibleWidth();
			visibleRatio = scaledVisibleWidth / (double) getVisibleHeight();
		}
		double surfaceRatio = parent_width / (double) parent_height;

		// Compute ideal scaled size
		if (scaleMode == 8)
			scaleMode = this.scaleMode;
		double dwidth;
		double dheight;
		// Mode 1 fits inside the parent, 2 fills the parent width, 3 fills the parent height, 5
		// and 9 box to 16:9, 6 boxes to 4:3, and 7 keeps the actual size when it fits. Any other
		// mode stretches to the parent. Mode 8 was mapped above to the stored mode. Example for
		// mode 1: a 1080x1920 parent with 1280x720 visible gives surfaceRatio 0.5625 < 1.778, so
		// the size is 1080 x ceil(607.5) = 608.
		switch (scaleMode) {
			case 1:
				if (surfaceRatio < visibleRatio) {
					dwidth = parent_width;
					dheight = Math.ceil(parent_width / visibleRatio);
				} else {
					dwidth = Math.ceil(parent_height * visibleRatio);
					dheight = parent_height;
				}
				break;
			case 2:
				dwidth = parent_width;
				dheight = Math.ceil(parent_width / visibleRatio);
				break;
			case 3:
				dwidth = Math.ceil(parent_height * visibleRatio);
				dheight = parent_height;
				break;
			// 16:9
			case 5:
			case 9:
				// Letterboxes a 16:9 area. A parent narrower than 16:9 keeps its width, otherwise
				// it keeps its height.
				if (surfaceRatio < 1.7777777777777777) {
					dwidth = parent_width;
					dheight = Math.ceil(parent_width / 1.7777777777777777);
				} else {
					dwidth = Math.ceil(parent_height * 1.7777777777777777);
					dheight = parent_height;
				}
				break;
			// 4:3
			case 6:
				if (surfaceRatio < 1.3333333333333333) {
					dwidth = parent_width;
					dheight = Math.ceil(parent_width / 1.3333333333333333);
				} else {
					dwidth = Math.ceil(parent_height * 1.3333333333333333);
					dheight = parent_height;
				}
				break;
			// Actual size
			case 7:
				// Keeps the visible size only when both sides fit; otherwise it falls back to the
				// mode 1 fit.
				if (getVisibleHeight() <= parent_height && !(scaledVisibleWidth > parent_width)) {
					dwidth = scaledVisibleWidth;
					dheight = getVisibleHeight();
				} else if (surfaceRatio < visibleRatio) {
					dwidth = parent_width;
					dheight = Math.ceil(parent_width / visibleRatio);
				} else {
					dwidth = Math.ceil(parent_height * visibleRatio);
					dheight = parent_height;
				}
				break;
			default:
				dwidth = parent_width;
				dheight = parent_height;
				break;
		}

		// Handle the desired alignment
		int displayWidth = (getVisibleWidth() + alignment) & ~alignment;
		int scaledWidth = (int) dwidth;
		int scaledHeight = (int) dheight;

		// Set the size
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) surfaceView.getLayoutParams();

		// The whole video frame is scaled by the factor that maps the visible area onto the
		// target. Example: video height 736, visible 720, target 608 gives ceil(736*608/720) =
		// 622. The width is scaled this way only when aspectIgnored is 1; otherwise it is the
		// target width.
		lp.width = aspectIgnored == 0 ? scaledWidth : (int) Math.ceil(getVideoWidth() * scaledWidth / (double) getVisibleWidth());
		lp.height = (int) Math.ceil(getVideoHeight() * scaledHeight / (double) getVisibleHeight());

		// Make sure aspect ratio on screen is maintained
		double lpAspectRatio = scaledWidth / (double) scaledHeight;

		// Grows whichever side is short so that the params regain the target aspect ratio.
		if (lp.width / (double) lp.height > lpAspectRatio)
			lp.height = (int) (lp.width / lpAspectRatio);
		else
			lp.width = (int) Math.ceil(lp.height * lpAspectRatio);

		// 再加上与计算尺寸的差值
		lp.height += lp.height - scaledHeight;
		// Together with the line above, this adds each side's overshoot over the target a second
		// time. A height of 622 against a target of 608 becomes 636.
		lp.width += lp.width - scaledWidth;
		// Mode 9 adds 7 dp to the width.
		if (scaleMode == 9) {
			lp.width += ScreenUtils.dpToPx(context, 7f);
		}
		lp.leftMargin = 0;
		lp.topMargin = 0;

		// Filled on the first layout. The later check refreshes both values only when the visible
		// width changes.
		if (fixedHeight == 0 || fixedWidth == 0) {
			fixedWidth = getVisibleWidth() > 0 ? getVisibleWidth() : lp.width;
			fixedHeight = getVisibleHeight() > 0 ? getVisibleHeight() : lp.height;
		}
		if (getVisibleWidth() != 0 && fixedWidth != getVisibleWidth()) {
			fixedWidth = getVisibleWidth();
			fixedHeight = getVisibleHeight();
		}
		// 设置画面的实际大小
		surfaceView.getHolder().setFixedSize(fixedWidth, fixedHeight);
		// In mode 2 with the bottom flag set, a view taller than the container is shifted up by
		// half the excess. For example, 2000 against 1920 gives topMargin -40.
		if (scaleMode == 2) {
			if (showSurfaceViewBottom) {
				int containerHeight;
				if (tmpParentHeight < screen.heightPixels)
					containerHeight = tmpParentHeight;
				else
					containerHeight = screen.heightPixels;
				if (containerHeight != 0) {
					int heightDiff = lp.height - containerHeight;
					if (heightDiff > 0) {
						lp.topMargin = (-heightDiff / 2);
					}
				}
			}
		} else if (scaleMode == 1) {
			// Mode 1 centres horizontally against the screen width and vertically against the
			// container height.
			if (lp.width < screen.widthPixels) {
				int widthDiff = screen.widthPixels - lp.width;
				lp.leftMargin = widthDiff / 2;
			}
			int containerHeight;
			if (tmpParentHeight < screen.heightPixels)
				containerHeight = tmpParentHeight;
			else
				containerHeight = screen.heightPixels;
			if (lp.height < containerHeight) {
				int heightDiff = containerHeight - lp.height;
				lp.topMargin = heightDiff / 2;
			}
		}
		// A margin set through setMargins overrides the computed one; zero means the computed
		// margin is kept.
		if (marginLeft != 0)
			lp.leftMargin = marginLeft;
		if (marginTop != 0)
			lp.topMargin = marginTop;
		if (marginRight != 0)
			lp.rightMargin = marginRight;
		if (marginBottom != 0)
			lp.bottomMargin = marginBottom;
		// The cast above needs the SurfaceView's params to be LinearLayout.LayoutParams.
		surfaceView.setLayoutParams(lp);
		surfaceView.invalidate();
		// Stores the mode actually applied, so a later mode 8 request reuses it.
		this.scaleMode = scaleMode;
		VLog.v("AbsMediaPlayerLib", "mSurfaceView size,mVideoVisibleWidth:" + getVisibleWidth() + "-mVideoVisibleHeight" + getVisibleHeight()
				+ ",video.width:" + getVideoWidth() + ",video.height :" + getVideoHeight() + ",lp.width:" + lp.width + ",lp.height :" + lp.height
				+ ",alignedWidth:" + displayWidth + ",lp.leftMargin:" + lp.leftMargin + ",lp.topMargin:" + lp.topMargin + ",isShowSurfaceViewBottom:"
				+ showSurfaceViewBottom + ",tmpParentWidth:" + tmpParentWidth + ",tmpParentHeight:" + tmpParentHeight + ", modeType = " + scaleMode);
		VLog.v("AbsMediaPlayerLib", "mSurfaceView size,leftMargin:" + marginLeft + " topMargin:" + marginTop + " rightMargin:" + marginRight
				+ " bottomMargin:" + marginBottom + " ,setFixedSize ,videoWidth:" + fixedWidth + " videoHeight:" + fixedHeight);
	}

	public PlayerState getPlayerState() {
		return playerState;
	}

	/**
	 * 设置当前播放器状态 参见  {@link PlayerState}
	 * @param playerState
	 */
	public void setPlayerState(PlayerState playerState) {
		this.playerState = playerState;
	}

	/**
	 * 替换画面容器,会重新设置播放画面
	 * 
	 * @param newSurfaceView
	 */
	public void replaceSurfaceView(SurfaceView newSurfaceView) {
		// Passing the same view does nothing, so refresh runs only when the view really changes.
		if (surfaceView == newSurfaceView)
			return;
		setSurfaceView(newSurfaceView);
		refresh();
	}

	public void setSurfaceView(SurfaceView newSurfaceView) {
		this.surfaceView = newSurfaceView;
	}

	public void setDisplayView(View surface) {

	}

	public void setMuted(boolean isMuted) {
		muted = isMuted;
	}

	public void setShowSurfaceViewBottom(boolean isShow) {
		showSurfaceViewBottom = isShow;
	}

	public int getParentHeight() {
		return parentHeight;
	}

	/**
	 * 设置播放容器的高度
	 * @param height
	 */
	public void setParentHeight(int height) {
		this.parentHeight = height;
	}

	public void setLoopEnabled(boolean needLoop) {
		this.loopEnabled = needLoop;
	}

	public int getVisibleHeight() {
		return visibleHeight;
	}

	public int getVisibleWidth() {
		return visibleWidth;
	}

	/**
	 * 获取视频尺寸高度
	 * @return
	 */
	public int getVideoHeight() {
		return videoHeight;
	}

	/**
	 * 获取视频尺寸宽度
	 * @return
	 */
	public int getVideoWidth() {
		return videoWidth;
	}

	/**
	 * set default mode;
	 */
	public void setDefaultMode(int modeType) {
		defaultMode = modeType;
	}

	/**
	 * These defaults return 0 until a subclass overrides them.
	 */
	public int getAudioSessionId() {
		return 0;
	}

	public float getPlaybackSpeed() {
		return 0;
	}

	public float getVolume() {
		return 0;
	}

	/**
	 * 获取码率
	 * 
	 * @return
	 */
	public int getBitrate() {
		return 0;
	}
}
