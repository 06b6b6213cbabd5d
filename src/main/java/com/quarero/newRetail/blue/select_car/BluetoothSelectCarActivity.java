/*
 * Loads the user's cars from the digital-key backend, lists them by plate and series, and returns
 * the tapped one to the caller. The request starts in onCreate behind a progress dialog. carList
 * parses the reply on the callback's thread, and only the list update and the dismissal run on the
 * UI thread. The cars field feeds both the row labels and the click result, so row positions match
 * its indices.
 */
package com.quarero.newRetail.blue.select_car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quarero.newRetail.R;
import com.quarero.newRetail.activity.BaseActivity;
import com.quarero.newRetail.blue.Api;
import com.quarero.newRetail.blue.BlueToothOkHttpUtils;
import com.quarero.newRetail.blue.interfaces.BlueCallBackListener;
import com.quarero.newRetail.model.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the user's cars for a grant; the result carries it as "carData".
 */
@Route(path = "/new_retail/BluetoothSelectCarActivity")
public class BluetoothSelectCarActivity extends BaseActivity {
    private final List<VehicleInfo> cars = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_bluetooth_select_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("选择车辆");
        // Back closes without setResult, so the caller gets RESULT_CANCELED and no carData.
        rl_back.setOnClickListener(v -> finish());
        final ListView list = findViewById(R.id.lv_blue_car);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // VehicleInfo is put as an extra, so it is Serializable or Parcelable; position
                // indexes cars directly because names was built from it in the same order.
                setResult(RESULT_OK, new Intent().putExtra("carData", cars.get(position)));
                finish();
            }
        });
        showProgressDialog();
        BlueToothOkHttpUtils.getRequest(Api.API_BLUE_HEAD_URL + "public/digitalKey/getAllVehicle", new BlueCallBackListener() {
            @Override
            public void onFailure(String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(String data) {
                // Parsed before runOnUiThread, so the JSON work stays off the UI thread.
                final List<VehicleInfo> got = carList(data);
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    cars.addAll(got);
                    List<String> names = new ArrayList<>();
                    for (VehicleInfo car : cars) {
                        // Two spaces join plate and series; for example, plate A12345 and series
                        // S1 show as "A12345  S1".
                        names.add(car.getPlateLicenseNo() + "  " + car.getSeriesName());
                    }
                    list.setAdapter(new ArrayAdapter<>(BluetoothSelectCarActivity.this, android.R.layout.simple_list_item_1, names));
                });
            }
        }, getClass().getSimpleName());
    }

    /** The cars of a getAllVehicle reply. */
    public static List<VehicleInfo> carList(String reply) {
        // Expects a JSON object whose data member is an array; for example, {"data":[{...},{...}]}
        // gives two cars. Gson maps each element onto VehicleInfo by field name, and a reply that
        // is not a JSON object throws here.
        JsonObject json = new JsonParser().parse(reply).getAsJsonObject();
        return new Gson().fromJson(json.get("data"), new TypeToken<List<VehicleInfo>>() {
        }.getType());
    }
}
