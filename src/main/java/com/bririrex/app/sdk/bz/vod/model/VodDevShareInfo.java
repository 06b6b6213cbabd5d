/*
 * Collects sharing statistics for one device. Viewer counts are stored directly. A share duration
 * and a local scan duration grow through the two add methods. Two long counters are rendered by
 * the string helpers as MB or G text truncated to two decimals. The user list is returned
 * directly, not copied, so callers edit the same list that cleareLastState empties.
 */
package com.bririrex.app.sdk.bz.vod.model;

import com.bririrex.app.sdk.bz.usermgr.model.account.User;
import com.bririrex.app.sdk.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VodDevShareInfo implements Serializable{

    private static final long serialVersionUID = 6088441482380727925L;

    
    /* 处于活跃状态的人数*/
    public int watchingNum;

    /*分享给多少次人看(至今共看过多少次)*/
    public int watchedTotalNum;

    public long LocalScanTimeDura;
    
    /*总的分享时长*/
    public long shareTimeDuration;

    /*
     * 当前人数的总流量使用,B为单位.
    */
    public long currentUsed;

    /**
     * 一般是小于1G,单位M;等于1G为单位G
     * 剩余共享流量
     */
    public long currentSpareDataFlow;

    private List<User> watchingUserList = new ArrayList<>();

    public List<User> getShareUserList(){
        return watchingUserList;
    }
    
    /**
     * For example 512000 becomes 500.0, padded to "500.0000" and cut two places after the point to
     * "500.00MB"; 3145728 becomes 3.0 and is cut to the integer part's length plus three
     * characters, "3.00G". The appended "000" keeps enough digits for the cut, and extra digits
     * are dropped, not rounded.
     */
    public String currentSpareDataFlowStr(){
        String des = "";
        if (currentSpareDataFlow < 1024*1024) {
            float flow = currentSpareDataFlow/1024f;
            des = String.valueOf(flow)+"000";
            des = des.subSequence(0, des.indexOf(".") + 3) + "MB";
        } else {
            float flow = currentSpareDataFlow/1024f/1024f;
            des = String.valueOf(flow)+"000";
            des = des.substring(0,String.valueOf((int)flow).length() + 3) + "G";
        }
        return des;
    }
    
    /**
     * Same conversion as currentSpareDataFlowStr, applied to currentUsed.
     */
    public String getCurUsedFlowStr() {
        String des = "";
        if (currentUsed < 1024*1024) {
            float flow = currentUsed/1024f;
            des = String.valueOf(flow)+"000";
            des = des.subSequence(0, des.indexOf(".") + 3) + "MB";
        } else {
            float flow = currentUsed/1024f/1024f;
            des = String.valueOf(flow)+"000";
            des = des.substring(0,String.valueOf((int)flow).length() + 3) + "G";
        }
        return des;
    }
    
    public String getFlowUsedStr() {
        return getCurUsedFlowStr();
    }
    
    /**
     * 重新选择选定设备后，之前分享信息失效
     */
    public void cleareLastState(){
        // watchingNum and LocalScanTimeDura keep their values; only the counters below and the
        // user list are reset.
        watchedTotalNum = 0;
        shareTimeDuration = 0;
        currentUsed = 0;
        currentSpareDataFlow = 0;
        watchingUserList.clear();
    }

    public String getShareDurationStr() {
        return TimeUtils.generateTime(shareTimeDuration);
    }
    
    public String getLocalScanTimeDura(){
        return TimeUtils.generateTime(LocalScanTimeDura);
    }

    public void shareDurationAdd(long shareTimeDuration) {
        this.shareTimeDuration += shareTimeDuration;
    }

    @Override
    public String toString() {
        return "VodDevShareInfo [" + ", shareTimeDuration=" + shareTimeDuration + ", watchedTotalNum=" + watchedTotalNum
                + ", currentUsed=" + currentUsed + "]";
    }

    public void localDurationAdd(long scanTimeDura ) {
        this.LocalScanTimeDura += scanTimeDura;
    }
}
