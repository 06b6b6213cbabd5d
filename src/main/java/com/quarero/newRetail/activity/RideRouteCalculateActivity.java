/*
 * Calculates a walking or riding route between two coordinates passed in the launching intent and,
 * once the AMap navigation engine reports success, starts turn-by-turn navigation on it in GPS or
 * simulated mode. onCreate wires the AMapNaviView and the AMapNavi instance to this activity as
 * listener, reads the extras and requests the route; onCalculateRouteSuccess then starts
 * navigation. The map view's lifecycle calls are forwarded from the activity's own, and onDestroy
 * stops navigation and unregisters the listener. Most callbacks are empty because both listener
 * interfaces require them.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.quarero.app.common.utils.ToastUtils;
import com.quarero.newRetail.R;

public class RideRouteCalculateActivity extends Activity implements AMapNaviListener, AMapNaviViewListener{

    /**
     * Read from the gps extra; true picks GPS navigation, false the simulated mode.
     */
    private boolean gps=false;
    AMapNavi mAMapNavi;
    AMapNaviView mAMapNaviView;
    private double myLat;
    private double myLng;
    private double cLat;
    private double cLog;
    /**
     * Route kind from the navi_type extra: 1 for walking, 2 for riding, and 0, the default when
     * the extra is missing, aborts.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局文件
        setContentView(R.layout.activity_basic_navi);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        // The navigation view must get the activity's lifecycle calls, starting with onCreate here
        // and continuing with onResume, onPause and onDestroy below.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        mAMapNavi = AMapNavi.getInstance(this.getApplicationContext());

        // The listener is registered before any route is requested, so the success callback that
        // starts navigation reaches this activity.
        mAMapNavi.addAMapNaviListener(this);
        //设置模拟导航的行车速度
        mAMapNavi.setUseInnerVoice(true);
        mAMapNavi.setEmulatorNaviSpeed(60);
        gps=getIntent().getBooleanExtra("gps", false);
        type = getIntent().getIntExtra("navi_type",0);
        myLat = getIntent().getDoubleExtra("navi_myLat",0.0);
        myLng = getIntent().getDoubleExtra("navi_myLng",0.0);
        cLat = getIntent().getDoubleExtra("navi_cLat",0.0);
        cLog = getIntent().getDoubleExtra("navi_cLog",0.0);

        // A missing extra reads as 0 or 0.0, so an absent type or coordinate shows the
        // location-failure toast and no route is requested; a coordinate of exactly 0.0 is treated
        // the same way. A type other than 0, 1 or 2 requests nothing and shows nothing.
        if (type == 0 || myLat == 0.0 || myLng == 0.0 || cLat == 0.0 || cLog == 0.0){
            ToastUtils.showShort("定位获取失败");
        }else {
            if (type == 1){
                // The route runs from myLat, myLng to the destination.
                mAMapNavi.calculateWalkRoute(new NaviLatLng(myLat, myLng), new NaviLatLng(cLat, cLog));
            }else if (type == 2){
                mAMapNavi.calculateRideRoute(new NaviLatLng(myLat, myLng), new NaviLatLng(cLat, cLog));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNaviView.onDestroy();
        // Stopping navigation and removing the listener keep the engine from driving guidance or
        // calling back into this finished activity.
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
    }


    @Override
    public void onInitNaviSuccess() {

    }

    /**
     * 返回按钮点击事件回调。
     */
    @Override
    public void onNaviCancel() {
        // Finishing leads to onDestroy, which stops navigation and unregisters the listener.
        finish();
    }


    /**
     * 当选择的路径计算失败的时候会回调这个函数
     * @param errorInfo 失败后的状态码
     * see{@link AMapCalcRouteResult}
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {

    }



    //导航其他未实现回调_start
    @Override
    public void onGetNavigationText(String s) {

    }
    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }
    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {

    }
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }


    @Override
    public boolean onNaviBackClick() {
        // Takes no action of its own on the view's back click and returns false.
        return false;
    }
    @Override
    public void onNaviMapMode(int arg0) {

    }
    @Override
    public void onNaviTurnClick() {
    }
    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {

    }


    //导航其他未实现回调_end
    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void notifyParallelRoad(int arg0) {

    }

    /**
     * Arrival does nothing here; the activity stays open until the user cancels.
     */
    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int arg0) {

    }

    /**
     * A failed calculation is ignored, so the screen stays open with no navigation and no message.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {
        //按GPS或模拟模式开始导航
        // Navigation starts on the route just calculated.
        if(gps){
            // Starting waits for this callback because navigation needs a route that has finished
            // calculating.
            mAMapNavi.startNavi(AMapNavi.GPSNaviMode);
        }else{
            mAMapNavi.startNavi(AMapNavi.EmulatorNaviMode);
        }

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    /**
     * The end of a simulated run is ignored as well, leaving the screen open.
     */
    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int arg0, String arg1) {

    }

    @Override
    public void onGpsOpenStatus(boolean arg0) {

    }

    @Override
    public void onGpsSignalWeak(boolean arg0) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onLockMap(boolean arg0) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo arg0) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviViewLoaded() {

    }
    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {

    }
    @Override
    public void onMapTypeChanged(int i) {

    }
    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onStartNavi(int arg0) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    /**
     * The cross, lane and camera display callbacks from here on carry no handling in this
     * activity.
     */
    @Override
    public void showCross(AMapNaviCross arg0) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo arg0) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat arg0) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0, AMapNaviCameraInfo arg1, int arg2) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

}
