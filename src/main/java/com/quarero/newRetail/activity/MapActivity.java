/*
 * Shows a map that follows the device location. onCreate sets a dark status bar, wires the back
 * button, creates the MapView and takes its AMap controller, then init sets the zoom, the location
 * style and the listeners. Each non-null location fix updates mLatLng and mLatLonPoint_locate; the
 * first one also centres the camera and adds a marker. Tapping a marker opens a bottom sheet that
 * lists fixed text rows. The activity lifecycle and saved state are passed on to the MapView, and
 * a RouteSearch is registered with this activity as its listener.
 */
package com.quarero.newRetail.activity;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.quarero.newRetail.R;
import com.quarero.newRetail.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener {

    private MapView mapView;
    private AMap aMap;
    private LinearLayout llBack;
    private Display mD;
    /**
     * Stays true until the first non-null fix, so the camera move and the marker happen once per
     * activity instance.
     */
    private boolean isFirst = true;
    private LatLng mLatLng;
    private LatLonPoint mLatLonPoint_locate;
    /**
     * Fixed destination point, given as latitude then longitude.
     */
    private LatLonPoint toPath = new LatLonPoint(33.169647, 125.407332);//自己设置前往的位置
    private ListView mListView;
    /**
     * Backs the marker list. It lasts as long as the activity and is appended to on every marker
     * click.
     */
    private List<String> mdatas = new ArrayList<>();
    private RouteSearch routeSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // setStatusBarColor exists only from Lollipop on; older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_0e0e0e));
        }
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {//返回键
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mD = getWindowManager().getDefaultDisplay();//获取手机分辨率
        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets onCreate with the saved state before getMap is called. init below
        // relies on aMap being set.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        init();

    }

    private void init() {
        // Zoom 15 is applied before location starts. The first-fix move in onMyLocationChange
        // changes only the centre, so the user's position appears at this zoom.
        CameraUpdate cor = CameraUpdateFactory.zoomTo(15);
        aMap.moveCamera(cor);
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);//自动帮你定位
        // Requests a location update every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_map));//设置定位小蓝点图标
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);//定位时间监听

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {//负责地图加载完毕后回调的接口。
            @Override
            public void onMapLoaded() {
                Log.i("BaseActivity", "onMapLoaded: ");
            }
        });

        aMap.setOnMarkerClickListener(this);

        //路线规划信息设置
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);



    }

    MyLocationStyle myLocationStyle;


    //定位回调
    @Override
    public void onMyLocationChange(Location location) {
        // A null fix is ignored, which keeps the last stored position.
        if (location != null) {
            LogUtil.i("mapactivity ++++++ latitude", location.getLatitude() + "longtitude" + location.getLongitude());
            mLatLonPoint_locate = new LatLonPoint(location.getLatitude(), location.getLongitude());
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (isFirst) {//首次定位时，将地图移到定位点。
                isFirst = false;
                //定位，移至中心
                aMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
                //在定位处添加一个图标
                aMap.addMarker(new MarkerOptions().position(mLatLng).title("dd").snippet("DefaultMarker"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved map state comes back as savedInstanceState in onCreate, which passes it to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    private Marker marker;

    private Circle circle;

    //地图Marker点击回调
    @Override
    public boolean onMarkerClick(Marker arg0) {
        Log.i("BaseActivity", "onMarkerClick: "+arg0.getId());

        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CenterDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_map, null);
        mListView = (ListView) contentView.findViewById(R.id.listview);

        for (int i=0;i<8;i++){
            mdatas.add("垃圾水电费离开静安寺浪费空间埃里克司法局"+i);
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mdatas));
        dialog.setContentView(contentView);
        dialog.show();
        return true;
    }

    public void onClick(View view) {
        // Re-centres on the latest fix stored by onMyLocationChange, once there is one.
        if (mLatLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));//移动到定位中心点
        }

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult retult, int i) {
        // Only the walking result is printed, through its toString; the other route callbacks have
        // empty bodies.
        System.out.println(retult);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


}
