/*
 * Lets the user create a circular electronic fence around a vehicle's current position on an AMap
 * map. onInit sets up the map, centres it on coordinates saved in SPUtil if there are any, and
 * once the map has loaded asks the presenter for the vehicle location. onVehicleLocation stores
 * that point in mLatLng and draws a car marker and a circle of mRadius. The OK button sends the
 * typed radius and mLatLng to the presenter, and onNewEFence returns an EFenceResponse built from
 * those same values in the "result" extra. The progress dialog shown in onInit is dismissed on
 * each callback path, and showContent handles errors, opening a re-login dialog on code 403.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.event.LoginEvent;
import com.quarero.app.common.ui.dialog.ClickCallback;
import com.quarero.app.common.ui.dialog.ReLoginDialog;
import com.quarero.app.common.utils.ToastUtils;
import com.quarero.newRetail.R;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.model.EFenceResponse;
import com.quarero.newRetail.model.LocationResponse;
import com.quarero.newRetail.presenter.EFencePresenter;
import com.quarero.newRetail.utils.AMapUtil;
import com.quarero.newRetail.utils.SPUtil;
import com.quarero.newRetail.utils.ThreadUtil;
import com.quarero.newRetail.viewfeatures.EFenceView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * @des 高德电子围栏
 */

public class MapEFenceSettingActivity extends BaseRxActivity<EFencePresenter> implements EFenceView {

    /**
     * Request code passed to startActivityForResult by actionStart, so the caller can match the
     * returned result to this screen.
     */
    public static final int requestCode = 0x301;
    @BindView(R.id.map)
    MapView mapView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_setting)
    EditText etSetting;

    private AMap aMap;

    private String vin;

    private String customerType;

    // 中心坐标点
    private LatLng mLatLng;
    /**
     * Radius in metres for the preview circle and for picking the zoom level. It is only set here,
     * so the preview always uses 1000 m, whatever text is typed.
     */
    private int mRadius = 1000;

    private Marker mMarkerCar;

    private Circle mCircleCar;

    /**
     * Holds the trimmed text from the last OK click, so onNewEFence can send back exactly the
     * value that was submitted.
     */
    private String radius = "";

    public static void actionStart(Activity activity, String customerType, String vin) {
        Intent intent = new Intent(activity, MapEFenceSettingActivity.class);
        intent.putExtra("customerType", customerType);
        intent.putExtra("vin", vin);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.rl_back, R.id.tv_ok})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_ok:
                // The radius is sent as the raw trimmed string and is never parsed here, so any
                // non-empty text passes this check.
                radius = etSetting.getText().toString().trim();
                // mLatLng is only set by a successful onVehicleLocation, so nothing can be
                // submitted until the car's position is known.
                if (mLatLng == null) {
                    ToastUtils.showShort("无车辆位置信息，无法设置围栏！");
                    return;
                }
                if (!TextUtils.isEmpty(radius)) {
                    // The request is sent, and the progress dialog shown, only when
                    // Config.checkingVin returns true. Otherwise nothing happens here.
                    if (Config.checkingVin(this)) {
                        showProgressDialog();
                        // The coordinates are turned into strings by concatenation, giving the
                        // default Double.toString form.
                        mPresenter.newEFence(vin, "0", mLatLng.latitude + "", mLatLng.longitude + "", radius);
                    }
                } else {
                    ToastUtils.showShort("请设置围栏半径");
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_map_efence_setting;
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.tbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        tvTitle.setText("新建围栏");
        // Pre-fills the field, so pressing OK right away submits "1.0".
        etSetting.setText("1.0");
        // MapView must get onCreate before getMap is used. The lifecycle overrides below pass on
        // onResume, onPause, onSaveInstanceState and onDestroy for the same reason.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // 获取传过来的信息
        customerType = getIntent().getStringExtra("customerType");
        vin = getIntent().getStringExtra("vin");

        init();
        // The dialog stays up until the map-loaded listener dismisses it, or until a location or
        // error callback does.
        showProgressDialog();
    }

    @Override
    protected EFencePresenter bindPresenter() {
        return new EFencePresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    private void init() {
        // Both values are read as strings. Only latitude is checked for emptiness, so a stored
        // latitude with an empty longitude makes parseDouble throw.
        String LATITUDE = SPUtil.getString("MAP_ADDRESS_LATITUDE", "");
        String LONGITUDE = SPUtil.getString("MAP_ADDRESS_LONGITUDE", "");

        if (!TextUtils.isEmpty(LATITUDE)) {
            LatLng latLng = new LatLng(Double.parseDouble(LATITUDE), Double.parseDouble(LONGITUDE));
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }

        // Zoom 15 is applied whether or not a saved centre was found. drawCarMarker later replaces
        // it.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomPosition(1);

        // The location request waits until the map has loaded, so the marker and circle are drawn
        // on a ready map.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                Timber.w("onMapLoaded: ");
                if (Config.checkingVin(MapEFenceSettingActivity.this)) {
                    mPresenter.getCarLocation(MapEFenceSettingActivity.this, vin, customerType);
                } else {
                    dismissProgressDialog();
                }
            }
        });
    }

    private void drawCarMarker() {

        // The zoom is chosen from the largest threshold the radius reaches: 1000 gives 14, 4000
        // gives 13, 25000 gives 9, and anything under 1000 gives 15. A larger fence gets a wider
        // view.
        int level;
        if (mRadius >= 20000) {
            level = 9;
        } else if (mRadius >= 10000) {
            level = 10;
        } else if (mRadius >= 5000) {
            level = 12;
        } else if (mRadius >= 3000) {
            level = 13;
        } else if (mRadius >= 1000) {
            level = 14;
        } else {
            level = 15;
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
        // Removing the old marker first means repeated location results leave only one car marker.
        if (mMarkerCar != null) {
            mMarkerCar.destroy();
        }
        mMarkerCar = aMap.addMarker(new MarkerOptions().position(mLatLng)
                .title("上海迪士尼度假公寓").anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.tima_location_car_bg)));
    }

    private void drawCarEfence() {
        // As with the marker, the previous circle is removed so only one fence preview is shown.
        if (mCircleCar != null) {
            mCircleCar.remove();
        }
        mCircleCar = aMap.addCircle(new CircleOptions()
                .center(mLatLng)
                .radius(mRadius)
                .fillColor(ContextCompat.getColor(this, R.color.new_colors_white_45))
                .strokeColor(Color.GRAY)
                .strokeWidth(2)
        );
    }

    @Override
    public void onNewEFence() {
        // 返回上一个界面
        dismissProgressDialog();

        // The reply is built from the values that were submitted, not from a server response, and
        // is marked enabled with 1.
        EFenceResponse eFenceResponse = new EFenceResponse();
        EFenceResponse.DataBean dataBean = new EFenceResponse.DataBean();
        dataBean.setRadius(radius);
        dataBean.setLat(mLatLng.latitude + "");
        dataBean.setLon(mLatLng.longitude + "");
        dataBean.setEnabled(1);
        eFenceResponse.setData(dataBean);

        Intent intent = new Intent();
        intent.putExtra("result", eFenceResponse);
        // The caller has to read the "result" extra rather than test for RESULT_OK.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onQueryEFence(EFenceResponse response) {
    }

    @Override
    public void onDeleteEFence() {

    }

    @Override
    public void onEFenceSwitch(int state) {
    }

    @Override
    public void onVehicleLocation(LocationResponse response) {
        dismissProgressDialog();
        // The map drawing and toasts are done inside runOnUiThread, while the dialog is dismissed
        // before it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocationResponse.DataBean dataBean = response.getData();
                // Both coordinate strings must be non-empty. Non-numeric text would still make
                // parseDouble throw.
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getLat()) && !TextUtils.isEmpty(dataBean.getLon())) {
                    double lat = Double.parseDouble(dataBean.getLat());
                    double lon = Double.parseDouble(dataBean.getLon());
                    // mLatLng changes only when AMapUtil.checkLocation accepts the pair. Otherwise
                    // the previous value, or null, is kept.
                    if (AMapUtil.checkLocation(lat, lon)) {
                        mLatLng = new LatLng(lat, lon);
                        drawCarMarker();
                        drawCarEfence();

                    } else {
                        ToastUtils.showShort("非法坐标位置信息");
                    }
                } else {
                    ToastUtils.showShort("无车辆位置信息");
                }
            }
        });
    }

    @Override
    public void showContent(int code, String errmsg) {
        dismissProgressDialog();
        // On 403 the user is asked to log in again. Confirming posts a sticky LoginEvent(false)
        // before LoginActivity opens, so the event is waiting there.
        if (code == 403) {
            ReLoginDialog reLoginDialog = new ReLoginDialog(this);
            reLoginDialog.show(new ClickCallback() {
                @Override
                public void clickPositiveBtn() {
                    EventBus.getDefault().postSticky(new LoginEvent(false));
                    startActivity(new Intent(MapEFenceSettingActivity.this, LoginActivity.class));
                }
            });
        } else {
            // Other error messages are shown as a toast through ThreadUtil on the UI thread.
            ThreadUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(errmsg);
                }
            });
        }
    }
}
