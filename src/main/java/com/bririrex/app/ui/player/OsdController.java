/*
 * Shows an overlay view and hides it again after a run of timer ticks carried as messages on its
 * own handler. The constructor registers that handler with libvlc's EventHandler singleton, and
 * detach removes it. show posts an immediate tick, and each tick reposts itself every hideDelay ms
 * until the view is hidden.
 */
package com.bririrex.app.ui.player;

import android.os.Message;
import android.view.View;

import com.bririrex.app.sdk.media.AbsMediaPlayer;
import com.bririrex.app.sdk.media.AbsMediaPlayer.PlayerState;
import com.bririrex.app.sdk.handler.WeakHandler;
import com.bririrex.app.sdk.utils.VLog;

import org.videolan.libvlc.EventHandler;

public class OsdController {
	private View osdView;
	private EventHandler eventHandler;
	public int orientation;
	public int screenMode;
	protected AbsMediaPlayer player;//媒体播放器
	
	//刷新布局时间段
	protected int hideDelay = 500;
	//计时隐藏操作模块
	protected int refreshCount = 0;
	//正在拖动select
	protected boolean seeking = false;
	
	public boolean enabled = true;

	protected boolean pendingRefresh;

	public OsdController(AbsMediaPlayer player,View view){
		this.osdView = view;
		this.player = player;
		// handler is a field initializer, so it already exists when registerHandler runs here.
		registerHandler();
	}
	
	@SuppressWarnings("unchecked")
	private void registerHandler(){
		eventHandler = EventHandler.getInstance();
		if(eventHandler != null){
			eventHandler.addHandler(handler);
		}
	}
	
	public void detach() {
        if (eventHandler != null) {
        	eventHandler.removeHandler(handler);
        }
    }
	
	public void onRefresh(){
		
	}
	
	public void onSpeedChanged(int speed){
		
	}
	
	public void onTimeChanged(int time){
		
	}
	
	public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
	
	public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

	/**
	 * Does nothing while disabled. Otherwise it posts an immediate tick to start the hide chain.
	 * refreshCount is reset, so each show keeps the OSD up for the full delay.
	 */
	public void show() {
        if (!enabled) {
        	return;
        }
        refreshCount = 0;
        if (osdView != null) {
        	osdView.setVisibility(View.VISIBLE);
        }
        if(handler != null){
        	handler.sendEmptyMessage(2);
        }
    }
	
	public void hide() {
        if (osdView != null) {
        	osdView.setVisibility(View.GONE);
        }
        if(handler != null){
        	handler.removeMessages(2);
        }
    }
	
	public boolean isShowing() {
        return this.osdView != null &&
        	   this.osdView.getVisibility() == View.VISIBLE;
    }
	
	public void scheduleHide() {
		this.handler.sendEmptyMessageDelayed(2, this.hideDelay);
    }

	/**
	 * Message 2 is the hide tick. From show, the first tick runs at once with a count of 1, and
	 * later ones follow every hideDelay. With 500 ms, the 11th tick hides the view about 5 s after
	 * show; one more tick is still posted, and it stops because the view is no longer showing.
	 */
	public WeakHandler<OsdController> handler = new WeakHandler<OsdController>(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
	            case 3:
	            	onRefresh();
	                break;
	            case 2:
	            	// Drops queued ticks so that only one chain runs, even when show and
	            	// scheduleHide have both posted one.
	            	handler.removeMessages(2);
	            	refreshCount++;
	                if (isShowing()) {
	                    if (refreshCount > 10) {
	                    	VLog.v("OsdController", "mRefreshCount hide OSD.");
	                        hide();
	                        refreshCount = 0;
	                    }
	                    // Both branches post the same delayed tick.
	                    if (null != player && player.getPlayerState() != PlayerState.PLAYER_PLAYING) {
	                        handler.sendEmptyMessageDelayed(2, hideDelay);
	                    } else {
	                        scheduleHide();
	                    }
	                }
           		break;
            	case 1 :
    				hide();
    			break;
    			case 265:
    				// Marks a refresh as pending and restarts the tick chain without resetting the
    				// count.
    				pendingRefresh = true;
    				scheduleHide();
    			break;
    			case 4:
    				// Message 3 arrives after 3 s and calls onRefresh, which is empty in this
    				// class.
    				handler.sendEmptyMessageDelayed(3, 3000);
    			break;
            }
        }
    };
}
