/*
 * Shows one vehicle's electronic fence on an AMap map as a car marker at the fence centre, a gray
 * circle of the fence radius, and an info window with the radius and an on/off toggle. onInit
 * picks the VIN, shows a progress dialog and sets up the map. Once the map has loaded, the marker
 * is drawn and the presenter is asked for data. Presenter callbacks and the result from the
 * settings screen write the shared fields radius, mRadius, latLng and mControlType, then redraw
 * the marker and circle on the UI thread. The button and toggle labels are compared as text to
 * decide what a click does.
 */
package com.quarero.newRetail.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cam.jac_app.R;
import com.quarero.app.common.base.BaseRxActivity;
import com.quarero.app.common.event.LoginEvent;
import com.quarero.app.common.ui.dialog.ClickCallback;
import com.quarero.app.common.ui.dialog.ReLoginDialog;
import com.quarero.app.common.utils.ToastUtils;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.model.EFenceResponse;
import com.quarero.newRetail.model.LocationResponse;
import com.quarero.newRetail.presenter.EFencePresenter;
import com.quarero.newRetail.utils.ThreadUtil;
import com.quarero.newRetail.viewfeatures.EFenceView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MapElectronicFenceActivity extends BaseRxActivity<EFencePresenter> implements
        AMap.InfoWindowAdapter, EFenceView {
    @BindView(R.id.rl_back)
    LinearLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_e_new)
    TextView tvEFenceNew;
    @BindView(R.id.rll_no_data)
    RelativeLayout rllNoData;
    @BindView(R.id.lly_fence_new)
    LinearLayout llyFenceNew;
    @BindView(R.id.rll_e_new)
    RelativeLayout rlyENew;

    private AMap aMap;
    /**
     * Default centre used until a fence arrives; the marker is first drawn here when the map
     * loads.
     */
    private LatLng latLng = new LatLng(31.169647, 121.407332);
    private Marker mMarkerCar;
    private Circle mCircleCar;
    private EFenceResponse mEFenceResponse;
    /**
     * Fence switch state from the server: 0 is treated as off and any other value as on, both here
     * and in onQueryEFence.
     */
    private int mControlType;
    private String customerType;
    private String vin;
    /**
     * Radius in kilometres as server text, shown with a "KM" suffix. It stays null until a fence
     * is known, and drawCarMarker opens the info window only when it is set.
     */
    private String radius;
    /**
     * Radius in metres, used for the zoom choice and the circle; for example "2.5" becomes 2500.
     */
    private double mRadius;
    /**
     * Toggle in the most recently inflated info window; onEFenceSwitch rewrites its label.
     */
    private TextView tvControl;
    /**
     * These labels double as state: onViewClick and the info-window click read them back from the
     * views.
     */
    private static final String CONTROL_TYPE_ON = "点击开启";
    private static final String CONTROL_TYPE_OFF = "点击关闭";
    private static final String NEW_TYPE = "新建围栏";
    /**
     * Starts the screen without extras, so customerType is null and the VIN comes from Config.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MapElectronicFenceActivity.class);
        context.startActivity(intent);
    }

    /**
     * lly_fence_new always opens the settings screen; rll_e_new opens it or asks to delete,
     * depending on its current label.
     */
    @OnClick({R.id.rl_back, R.id.rll_e_new, R.id.lly_fence_new})
    public void onViewClick(View view) {
        if (view.getId() == R.id.lly_fence_new) {
            MapEFenceSettingActivity.actionStart(this, customerType, vin);
        } else if (view.getId() == R.id.rll_e_new) {
            // The label reads NEW_TYPE after a delete and the delete label after a fence is loaded
            // or created.
            if (NEW_TYPE.equals(tvEFenceNew.getText().toString())) {
                MapEFenceSettingActivity.actionStart(this, customerType, vin);
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否要删除电子围栏？")
                        .setCancelable(false)
                        .setNeutralButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is dismissed by onDeleteEFence on success or
                                // showContent on error.
                                showProgressDialog();
                                mPresenter.deleteEFence(vin);
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        } else if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_map_e_fence;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.tbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        tvTitle.setText("电子围栏");
        // MapView must receive onCreate with the saved state before getMap; the lifecycle
        // overrides below forward the remaining events to it.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        customerType = getIntent().getStringExtra("customerType");
        // Only customerType "2" takes the VIN from the intent; the same check in onMapLoaded picks
        // which request to send.
        if (customerType != null && customerType.equals("2")) {
            vin = getIntent().getStringExtra("vin");
        } else {
            vin = Config.getVin();
        }
        // Stays up until a presenter callback dismisses it.
        showProgressDialog();
        init();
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
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15);
        aMap.moveCamera(cameraUpdate);
        aMap.setMyLocationEnabled(false);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomPosition(1);
        // Requests start only after the map reports loaded, and after the marker is drawn at the
        // current latLng.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                Timber.w("onMapLoaded: ");
                drawCarMarker();
                if (customerType != null && customerType.equals("2")) {
                    mPresenter.qureyEFence(vin);
                } else {
                    // Other customers request the vehicle list with the account values held in
                    // Config.
                    mPresenter.getVehicleList(Config.getNo(), Config.getTspId(), Config.getUid3A(), Config.getMobile());
                }

            }
        });

        aMap.setInfoWindowAdapter(this);
    }

    /**
     * Thresholds are in metres: mRadius 2500 falls through to the ">= 1000" branch and gets zoom
     * 14, and 0 (no fence yet) gets 15. The camera is re-centred on latLng before zooming.
     */
    private void drawCarMarker() {
        // Pick a zoom level so that the whole fence circle fits on screen
        int zoom = 15;
        if (mRadius >= 20 * 1000) {
            zoom = 9;
        } else if (mRadius >= 10 * 1000) {
            zoom = 10;
        } else if (mRadius >= 5 * 1000) {
            zoom = 12;
        } else if (mRadius >= 3 * 1000) {
            zoom = 13;
        } else if (mRadius >= 1000) {
            zoom = 14;
        } else {
            zoom = 15;
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        // Destroying the old marker keeps a single car marker across redraws.
        if (mMarkerCar != null) {
            mMarkerCar.destroy();
        }
        mMarkerCar = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title("上海迪士尼度假公寓")
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.tima_location_car_bg)));
        // Opening the window calls getInfoWindow, which reads radius and mControlType, so it opens
        // once a fence is known.
        if (radius != null) {
            mMarkerCar.showInfoWindow();
        }
    }

    /**
     * Removes any earlier circle first, so repeated calls leave one circle at latLng with radius
     * mRadius.
     */
    private void drawCarEfence() {
        if (mCircleCar != null) {
            mCircleCar.remove();
        }
        mCircleCar = aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(mRadius)
                .fillColor(getResources().getColor(R.color.new_colors_white_45))
                .strokeColor(Color.GRAY)
                .strokeWidth(2));
    }

    /**
     * Removes the circle but keeps the reference; drawCarEfence removes it again before redrawing.
     */
    private void dissCarEfence() {
        if (mCircleCar != null) {
            mCircleCar.remove();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The settings screen returns the new fence as an EFenceResponse under "result". Radius,
        // lat and lon arrive as strings and are parsed, so non-numeric text throws
        // NumberFormatException.
        if (requestCode == MapEFenceSettingActivity.requestCode && data != null) {
            mEFenceResponse = (EFenceResponse) data.getSerializableExtra("result");
            radius = mEFenceResponse.getData().getRadius();
            mControlType = mEFenceResponse.getData().getEnabled();
            rllNoData.setVisibility(View.GONE);
            tvEFenceNew.setText("删除围栏");
            // Kilometres to metres: "1.5" gives 1500.0.
            mRadius = Double.parseDouble(radius) * 1000;
            double lat = Double.parseDouble(mEFenceResponse.getData().getLat());
            double lon = Double.parseDouble(mEFenceResponse.getData().getLon());
            latLng = new LatLng(lat, lon);
            // The marker is drawn after mRadius is set, so the zoom matches the new radius and the
            // info window opens; here the circle is drawn whatever the enabled flag is.
            drawCarMarker();
            drawCarEfence();
        }
    }

    /**
     * Error path from the presenter: it clears the progress dialog, then prompts a re-login or
     * shows the message.
     */
    @Override
    public void showContent(int code, String errmsg) {
        dismissProgressDialog();
        // 403 forces a new login. The event is posted sticky so its subscriber still receives it
        // after it registers.
        if (code == 403) {
            new ReLoginDialog(this).show(new ClickCallback() {
                @Override
                public void clickPositiveBtn() {
                    EventBus.getDefault().postSticky(new LoginEvent(false));
                    startActivity(new Intent(MapElectronicFenceActivity.this, LoginActivity.class));
                }
            });
        } else {
            ThreadUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // A "data does not exist" message gets no toast, so a vehicle with no fence
                    // shows no error.
                    if (!"数据不存在".equals(errmsg)) {
                        ToastUtils.showShort(errmsg);
                    }
                }
            });
        }
    }

    /**
     * AMap calls this each time showInfoWindow runs; every call inflates a new view and repoints
     * tvControl at it. The toggle label follows mControlType.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_efence_info_window, null);
        tvControl = (TextView) view.findViewById(R.id.tv_info_control);
        TextView tvRadius = (TextView) view.findViewById(R.id.tv_info_radius);
        tvRadius.setText(radius + "KM");
        if (mControlType == 0) {
            tvControl.setText(CONTROL_TYPE_ON);
        } else {
            tvControl.setText(CONTROL_TYPE_OFF);
        }
        tvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = 0;
                // Any label other than the "off" one requests enabling: "点击开启" sends type 1,
                // "点击关闭" sends 0. The answer comes back through onEFenceSwitch.
                if (!CONTROL_TYPE_OFF.equals(tvControl.getText().toString())) {
                    type = 1;
                }
                showProgressDialog();
                mPresenter.setEFenceSwitch(vin, type);
            }
        });
        return view;
    }

    /**
     * The whole window comes from getInfoWindow, so no content view is supplied.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * It stores the new state so the next getInfoWindow shows the matching label. Type 0 removes
     * the circle; any other value draws it with the current mRadius and latLng.
     */
    @Override
    public void onEFenceSwitch(final int type) {
        dismissProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mControlType = type;
                if (type == 0) {
                    dissCarEfence();
                    tvControl.setText(CONTROL_TYPE_ON);
                } else {
                    tvControl.setText(CONTROL_TYPE_OFF);
                    drawCarEfence();
                }
            }
        });
    }

    @Override
    public void onNewEFence() {

    }

    /**
     * Restores the NEW_TYPE label, so the next rll_e_new click opens the settings screen instead
     * of the delete dialog.
     */
    @Override
    public void onDeleteEFence() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dissCarEfence();
                rllNoData.setVisibility(View.VISIBLE);
                tvEFenceNew.setText(NEW_TYPE);
            }
        });
        dismissProgressDialog();
    }

    /**
     * Parses the fence as onActivityResult does, but draws the circle only when the fence is
     * enabled. The marker is drawn first so the zoom uses the new radius.
     */
    @Override
    public void onQueryEFence(final EFenceResponse response) {
        dismissProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEFenceResponse = response;
                radius = mEFenceResponse.getData().getRadius();
                rllNoData.setVisibility(View.GONE);
                tvEFenceNew.setText("删除围栏");
                mRadius = Double.parseDouble(radius) * 1000;
                double lat = Double.parseDouble(mEFenceResponse.getData().getLat());
                double lon = Double.parseDouble(mEFenceResponse.getData().getLon());
                latLng = new LatLng(lat, lon);
                mControlType = mEFenceResponse.getData().getEnabled();
                drawCarMarker();
                if (mControlType != 0) {
                    drawCarEfence();
                }
            }
        });
    }

    @Override
    public void onVehicleLocation(LocationResponse response){

    }
}
