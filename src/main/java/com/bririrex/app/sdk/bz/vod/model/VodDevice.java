/*
 * Models one camera device with its stream URLs, status, location, configuration and share
 * statistics. Identity is deviceCId alone: equals and hashCode ignore every other field, so two
 * objects with the same id compare equal whatever their URLs or status. The rear-camera helpers
 * report and choose which camera remote control targets. creatShareUrl builds a share link from a
 * random token, the device id and a duration.
 */
package com.bririrex.app.sdk.bz.vod.model;

import com.bririrex.app.sdk.bz.usermgr.ShareConstants;

import java.io.Serializable;
import java.security.SecureRandom;

public class VodDevice implements Serializable {
	private static final long serialVersionUID = 2190744928226526171L;
	public static final int DEVICE_STATUS_LIVING=3;
	public static final int MQTT_STATUS_OFFLINE=0;
	public static final int MQTT_STATUS_ONLINE=1;
	public String deviceCId;
	public int rearState;// 是否有后视摄像头状态，0 关闭 1 打开,
	public int remoteOptCam;// 远程控制摄像头, 0 前 1 后
    public String rtmpUrl;
    /**用于获取url来访问hls服务，流媒体走过来的*/
    public String hlsUrl;
    public String coverUrl;
    public String type = "camera";
    public String accessToken;
    public int status = 0;// "0离线，1检测道视频，2检测到视频但录像停止，3 正在直播，4 正在录制，5 直播与录制同时进行"
    public int gpsState;
    public int gpsType = 0;// 0无gps 1 先锋 2 谷歌 3 全球航讯
    public double longitude;
    public double latitude;
    public String addrinfo;
    public int speed;
    public float latDirection;

    public VodCamConfInfo confInfo = new VodCamConfInfo();

    public String extraInfo;
    public boolean isOnline;
    public int mqttStatus;//mqtt连接，0断开，1连接
    public boolean isShared = false;
    public boolean isPublic = false;
    public VodDevShareInfo shareInfo = new VodDevShareInfo();
    public String bindvyouUserName ;
    //绑定APP端的账号
    public long bindUserId ;
    //绑定用户的头像地址
    public String bindUserCoverUrl ;

    //绑定用户名
    public String bindtopvdnUserName ;
    
    // 用于保持长连接中的dev id
    public String devUuid;

	public VodDevice() {

	}

	/**
	 * Sets only devUuid and leaves deviceCId null, so until deviceCId is set any two objects built
	 * this way are equal.
	 */
	public VodDevice(String devUuid) {
		this.devUuid = devUuid;
	}
	
	public VodDevice(String deviceId, String rtmpUrl) {
		this.deviceCId = deviceId;
		this.rtmpUrl = rtmpUrl;
	}
	
    /**
     * Each call draws a new random token from 0 to Integer.MAX_VALUE - 1 and prefixes it with "wx"
     * for channel 1 or "wb" for channel 2, leaving it bare for any other channel. The token,
     * deviceCId and duration then fill SHARE_URL_FORMAT in that order, so the format's
     * placeholders must match that order.
     */
    public String creatShareUrl(int duration, int channel) {
        String randomStr = String.valueOf(new SecureRandom().nextInt(Integer.MAX_VALUE));
        switch (channel) {
            case 1:// 微信
                randomStr = "wx" + randomStr;
                break;
            case 2:// 微博
                randomStr = "wb" + randomStr;
                break;
            default:
                break;
        }

        return String.format(ShareConstants.SHARE_URL_FORMAT, randomStr, deviceCId, duration);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only deviceCId, matching equals; changing deviceCId while the object sits in a
        // hash-based collection would make it unfindable there.
        result = prime * result + ((deviceCId == null) ? 0 : deviceCId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        VodDevice other = (VodDevice) obj;
        // Two null ids count as equal.
        if (deviceCId == null) {
            if (other.deviceCId != null)
                return false;
        } else if (!deviceCId.equals(other.deviceCId))
            return false;
        return true;
    }
    
    
    
    /**
     * After this, switchRemoteOptCam returns 0 until rearState is set to 1 again.
     */
    public void resetRearStateAndRemoteOptCam() {
        this.rearState = 0;
        this.remoteOptCam = 0;
    }
    
    /**
     * Reads mqttStatus only; the separate isOnline flag is not consulted.
     */
    public boolean isMqttOnline(){
        return this.mqttStatus == MQTT_STATUS_ONLINE;
    }

    
	@Override
	public String toString() {
		return "VodDevice [deviceCId=" + deviceCId + ", rearState=" + rearState + ", remoteOptCam=" + remoteOptCam
				+ ", bindUserName=" + bindtopvdnUserName + ", rtmpUrl=" + rtmpUrl + ", hlsUrl=" + hlsUrl + ", coverUrl="
				+ coverUrl + ", type=" + type + ", accessToken=" + accessToken + ", status=" + status + ", gpsType="
				+ gpsType + ", latitude=" + latitude + ", longitude=" + longitude+ ", addrinfo="+addrinfo+", confInfo=" + confInfo
				+", extraInfo=" + extraInfo + ", isShared=" + isShared
				+ ", isPublic=" + isPublic + ", shareInfo=" + shareInfo + "]";
					
	}

    public int getCurRemoteOptCam() {
        return this.remoteOptCam;
    }
    
    /**
     * Returns the target camera without storing it, so callers must assign remoteOptCam
     * themselves. rearState 1 with remoteOptCam 0 gives 1, remoteOptCam 1 gives 0, and rearState 0
     * always gives 0.
     */
    public int switchRemoteOptCam() {
        // 支持后摄像头且当前为前摄像头时切到后摄像头，否则切回前摄像头
        if (isSupportRemoteSwitchCam() && remoteOptCam == 0) {
            return 1;
        }
        return 0;
    }

    public boolean isSupportRemoteSwitchCam() {
        return this.rearState == 1;
    }

    public boolean isSharing(){
        return false;
    }
}
