/*
 * Shows AMap turn-by-turn navigation and starts it as soon as the screen is created, without
 * calculating a route itself, so the AMapNavi instance must already hold a calculated route when
 * this activity opens. The gps intent extra picks real GPS guidance or simulated driving. The
 * activity registers as listener of the navigation engine and its view, forwards the view's
 * lifecycle calls, and on destroy stops navigation and unregisters. Apart from a toast when
 * initialisation fails, closing on cancel and onNaviBackClick returning false, every callback is
 * empty.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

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
import com.autonavi.tbt.TrafficFacilityInfo;
import com.quarero.newRetail.R;

public class RouteNaviActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {
    AMapNavi mAMapNavi;
    AMapNaviView mAMapNaviView;
    private double myLat;
    private double myLng;
    private double cLat;
    private double cLog;
    private int type;
    /**
     * Read from the intent in onCreate; true chooses GPSNaviMode, false EmulatorNaviMode.
     */
    private boolean gps = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局文件
        setContentView(R.layout.activity_route_navi);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        // The navigation view must receive the activity's lifecycle calls, starting with onCreate
        // here and continuing in onResume, onPause and onDestroy.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        // 获取 AMapNavi 实例
        mAMapNavi = AMapNavi.getInstance(this.getApplicationContext());
        // 添加监听回调，用于处理算路成功
        mAMapNavi.addAMapNaviListener(this);
        //设置模拟导航的行车速度
        mAMapNavi.setUseInnerVoice(true);
        // The emulator speed matters only when the simulated mode is chosen below.
        mAMapNavi.setEmulatorNaviSpeed(60);

        gps = getIntent().getBooleanExtra("gps", false);

        // startNavi runs directly in onCreate because onCalculateRouteSuccess is empty here and no
        // route is calculated on this screen.
        if (gps) {
            mAMapNavi.startNavi(AMapNavi.GPSNaviMode);
        } else {
            mAMapNavi.startNavi(AMapNavi.EmulatorNaviMode);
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
        // Stopping navigation and removing the listener keep the engine from calling back into
        // this finished activity.
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
    }

    /**
     * 导航初始化失败时，会回调该方法
     */
    @Override
    public void onInitNaviFailure() {
        // The toast is the only feedback; the activity stays open.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * 当选择的路径计算失败的时候会回调这个函数
     *
     * @param errorInfo 失败后的状态码
     * see{@link AMapCalcRouteResult}
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    /**
     * 返回按钮点击事件回调。
     */
    @Override
    public void onNaviCancel() {
        // Finishing leads to onDestroy, which stops navigation.
        finish();
    }

    //导航其他未实现回调_start
    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false and takes no other action on the view's back click.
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

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo amapNaviInfo) {
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int arg0) {

    }

    /**
     * Route calculation results are ignored, since this activity never requests a calculation
     * itself.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    /**
     * The end of a simulated run leaves the screen open until the user cancels.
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
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLockMap(boolean arg0) {

    }

    @Override
    public void onMapTypeChanged(int arg0) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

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
    public void onNaviViewShowMode(int arg0) {

    }

    @Override
    public void onPlayRing(int arg0) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] arg0) {

    }

    @Override
    public void onStartNavi(int arg0) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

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
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0, AMapNaviCameraInfo arg1, int arg2) {

    }

    /**
     * The traffic-facility and cross display callbacks need no handling here.
     */
    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }
}
