/*
 * Plays audio files through a single, lazily created MediaPlayer shared via getInstance. play
 * resumes the same path when it is paused and re-prepares in every other case. It retries a
 * failing play up to twice, each time with a fresh MediaPlayer. stop and release clear the
 * remembered path, so the next play always prepares again.
 */
package com.bririrex.app.sdk.media;

import android.media.MediaPlayer;

import com.bririrex.app.sdk.utils.VLog;

/**
 * 音频播放实现
 * 
 */
public class AudioPlayer {
	private static AudioPlayer instance;
	private MediaPlayer mediaPlayer;
	private boolean playing;
	private String currentPath = null;
	private int errorCount = 0;
	private static String TAG = "AudioPlayer";
	private AudioPlayer() {
		mediaPlayer = new MediaPlayer();
	}

	public static AudioPlayer getInstance() {
		if (instance == null) {
			instance = new AudioPlayer();
		}
		return instance;
	}
	
	/**
	 * 
	 * 描述：播放音频
	 * 
	 * @param path	文件路径
	 * @param looping	是否开启循环播放
	 */
	public void play(String path, boolean looping) {
		// A null or empty path stops playback instead of playing.
		if (path == null || path.isEmpty()) {
			stop();
			currentPath = "";
			return;
		}

		try {
			// 路径不同或仍处于播放状态时重新准备，否则直接继续播放
			if (!path.equals(this.currentPath) || this.playing) {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(path);
				mediaPlayer.setLooping(looping);
				mediaPlayer.prepare();
			}
			mediaPlayer.start();
			this.currentPath = path;
			this.playing = true;
			errorCount = 0;
		} catch (Exception e) {
			VLog.e(TAG, e);
			errorCount++;
			//异常重现 播放2次
			if (errorCount < 3) {
				VLog.e(TAG, ":replay again");
				release();
				mediaPlayer = new MediaPlayer();
				play(path, looping);
			}
		}
	}

	/**
	 * 
	 * 描述：暂停播放
	 *
	 */
	public void pause() {
		try {
			if (!this.playing) {
				return;
			}
			// The flag is cleared only if the MediaPlayer reports that it really was playing.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				this.playing = false;
			}
		} catch (Exception e) {
			VLog.e(TAG, e);
		}

	}

	/**
	 * 
	 * 描述：停止播放
	 *
	 */
	public void stop() {
		currentPath = null;
		try {
			if (!this.playing) {
				return;
			}
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		} catch (Exception e) {
			VLog.e(TAG, e);
		}

		this.playing = false;
	}

	public void release() {
		currentPath = null;
		try {
			// The released MediaPlayer stays in the field; only the retry path in play replaces
			// it.
			mediaPlayer.release();
		} catch (Exception e) {
			VLog.e(TAG, e);
		}
		this.playing = false;
	}

}
