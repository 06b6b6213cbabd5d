/*
 * Moves a player between a camera's stream and its recorded files by playback time. findSeekPoint
 * maps a time to a file and an offset by binary search over the camera's recording list.
 * switchPlayback then either has the camera play from that time into its stream URL, or, for a
 * PlaybackPlayer, opens that file and seeks. currentUrl records what is open and decides whether a
 * camera command is sent first. releaseUrl sends command 1 and plays a given URL again, and
 * playNextFile moves on to the following file.
 */
package com.bririrex.app.ui.player;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.playback.model.PlaybackFileInfo;
import com.bririrex.app.sdk.media.AbsMediaPlayer;
import com.bririrex.app.sdk.media.PlaybackException;
import com.bririrex.app.sdk.media.PlaybackPlayer;
import com.bririrex.app.sdk.utils.StringUtils;
import com.bririrex.app.sdk.utils.VCallBack;
import com.bririrex.app.sdk.utils.VLog;

import java.util.List;

public class PlaySwitcherProxy {
    private AbsMediaPlayer player;
    /**
     * Empty while no recorded file is open; otherwise holds that file's full URL, or the stream URL
     * the camera plays its recording into.
     */
    private String currentUrl = "";
    /**
     * Camera whose connection supplies the commands, the file list and the URLs.
     */
    private CameraDevice playbackRecord;
    private VCallBack switchCallback;
    
    public static class SeekTarget {
        /**
         * A bare file name when set by findSeekPoint, but a full file URL in the object passed to
         * switchCallback.
         */
        public String url;
        public long offset;

        @Override
        public String toString() {
            return "url:" + url + ",offset:" +this.offset;
        }
    }
    
    public PlaySwitcherProxy(AbsMediaPlayer player, CameraDevice playbackRecord) {
        this.player = player;
        this.playbackRecord = playbackRecord;
    }
    
    /**
     * Returns the seek point on success and null on any failure, including a refused camera
     * command or an exception from the player.
     */
    public SeekTarget switchPlayback(int playMode, long seekTime) {
        SeekTarget seekPoint = findSeekPoint(seekTime);
        // For any other player, the camera plays from seekTime into its stream, which replaces the
        // current media. The returned seek point may be null, because it is not checked on this
        // path.
        if(!(player instanceof PlaybackPlayer)){
        	if (SdkContext.getInstance().playbackService.sendCommand(playbackRecord.getConnection(), 2, String.valueOf(seekTime))) {
                player.release();
                try {
                    player.setMedia(playbackRecord.getConnection().getStreamUrl(), 1);
                    currentUrl = playbackRecord.getConnection().getStreamUrl();
                    return seekPoint;
                } catch (PlaybackException e) {
                    VLog.e("PlaySwitcherProxy", e);
                }
            }
            return null;
        }
        if (seekPoint == null) {
            VLog.v("PlaySwitcherProxy", "get playback point failed.");
            return null;
        }
        try {
            ((PlaybackPlayer) player).setPlaybackFiles(SdkContext.getInstance().playbackService.getPlaybackFiles(SdkContext.getInstance().deviceService.getCurrentDevice().getConnection()));
            ((PlaybackPlayer) player).setPlaybackConfig(SdkContext.getInstance().deviceService.getCurrentDevice().getConnection());
            String fileUrl = playbackRecord.getConnection().getFileUrl(seekPoint.url);
            VLog.v("PlaySwitcherProxy", "spoint:"+seekPoint.toString()+" fileUrl:"+fileUrl);
            // Only a switch made while nothing is open sends the camera command. Later switches
            // reuse the open session and reload only when the file differs, ignoring case.
            if (StringUtils.isEmpty(currentUrl)) {
                if (SdkContext.getInstance().playbackService.sendCommand(playbackRecord.getConnection(), 2, String.valueOf(seekTime))) {
                    player.setDefaultMode(playbackRecord.getConnection().playMode);
                    player.setMedia(fileUrl, 1);
                    player.seekTo(seekPoint.offset);
                } else {
                    return null;
                }
            } else {
                if (fileUrl.equalsIgnoreCase(currentUrl)) {
                    player.seekTo(seekPoint.offset);
                } else {
                    player.setMedia(fileUrl, 1);
                    player.seekTo(seekPoint.offset);
                }
            }
            // Recorded only after the media is set, so an exception leaves the previous value.
            currentUrl = fileUrl;
            if(switchCallback != null){
            	SeekTarget seekTarget = new SeekTarget();
            	seekTarget.url = currentUrl;
            	seekTarget.offset = seekPoint.offset;
            	switchCallback.callBack(seekTarget);
            }
            return seekPoint;
        }catch (Exception e) {
            VLog.e("PlaySwitcherProxy", e);
        }
        return null;
    }

    /**
     * The search needs the list ordered by startTime. A hit is a file where startTime <= seekTime
     * <= endTime.
     */
    public SeekTarget findSeekPoint(long seekTime) {
        // 用于查找当前seekTime所在文件索引路径
        int currentIndex = -1;
        List<PlaybackFileInfo> filePlayList = SdkContext.getInstance().playbackService.getPlaybackFiles(playbackRecord.getConnection());

        int imin = 0;
        int imax = filePlayList.size() - 1;
        // 最后一次比较的索引
        int imid = -1;
        while (imin <= imax) {
            imid = (imin + imax) / 2;
            if (seekTime < filePlayList.get(imid).startTime) {
                imax = imid - 1;
            } else if (seekTime <= filePlayList.get(imid).endTime) {
                currentIndex = imid;
                break;
            } else {
                imin = imid + 1;
            }
        }
        //超出列表边界
        if (-1 == currentIndex && -1 != imid && imax >= 0) {
            currentIndex = Math.min(imin, filePlayList.size() - 1);
            VLog.i("PlaySwitcherProxy", "PlaybackFile seekTime is out of list");
        }

        if (-1 != currentIndex) {
            PlaybackFileInfo fileInfo = filePlayList.get(currentIndex);
            SeekTarget target = new SeekTarget();
            target.url = fileInfo.fileName;
            // The cast applies to the ceil result, so the *1000 is int arithmetic. For example,
            // seekTime 1500, startTime 1000 and timeScale 100 give 5000. A time before the file
            // (between two files) gives 0; after the last file the offset can exceed its length.
            target.offset = (int) Math.ceil((Math.max(seekTime, fileInfo.startTime) - fileInfo.startTime) / fileInfo.timeScale) * 1000;
            return target;
        }
        return null;
    }

    /**
     * Returns true at once when nothing recorded is open. Otherwise it sends camera command 1 and,
     * only if that succeeds, replays url in mode 0. currentUrl is cleared only when setMedia
     * succeeds.
     */
    public boolean releaseUrl(String url) {
    	if(StringUtils.isEmpty(currentUrl)){
    		return true;
    	}
        if (SdkContext.getInstance().playbackService.sendCommand(playbackRecord.getConnection(), 1, "")) {
            player.release();
            try {
                player.setDefaultMode(playbackRecord.getConnection().playMode);
                player.setMedia(url, 0);
            } catch (PlaybackException e) {
                VLog.e("PlaySwitcherProxy",e);
                return false;
            }
            currentUrl = "";
            return true;
        }
        return false;
    }

    /**
     * Matches url against the list's fileName values, ignoring case, so it matches a bare file
     * name rather than a URL from getFileUrl. Returns null when there is no match, when the match
     * is the last file, or when setMedia fails. No camera command is sent, and the player is not
     * released first.
     */
    public PlaybackFileInfo playNextFile(String url) {
        PlaybackFileInfo nextFile = null;
        List<PlaybackFileInfo> filePlayList = SdkContext.getInstance().playbackService.getPlaybackFiles(playbackRecord.getConnection());
        for (int i = 0; i < filePlayList.size(); i++) {
            if (filePlayList.get(i).fileName.equalsIgnoreCase(url)) {
                if ((i + 1) < filePlayList.size()) {//播放下一个
                    nextFile = filePlayList.get(i + 1);
                    break;
                }
            }
        }
        //播放下一个文件
        if (nextFile != null) {
            try {
                String fileUrl = playbackRecord.getConnection().getFileUrl(nextFile.fileName);
                player.setMedia(fileUrl, 1, false);
                currentUrl = fileUrl;
                if(switchCallback != null){
                	SeekTarget seekTarget = new SeekTarget();
                	seekTarget.url = currentUrl;
                	seekTarget.offset = 0;
                	switchCallback.callBack(seekTarget);
                }
                return nextFile;
            } catch (PlaybackException e) {
            	VLog.e("PlaySwitcherProxy",e);
            }
        }
        return null;
    }

    /**
     * After this, the next switchPlayback sends the camera command again before opening a file.
     */
    public void clearCurrentUrl() {
        currentUrl = "";
    }

    public String getCurrentUrl(){
    	return currentUrl;
    }
}
