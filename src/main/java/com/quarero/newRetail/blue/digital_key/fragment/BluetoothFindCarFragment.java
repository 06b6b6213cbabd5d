/*
 * Shows a find-car animation made of a radar GIF loaded through Glide and a car light that blinks
 * on a 1500 ms cycle. The blink is a handler message that schedules itself again; onInit starts it
 * and only onDetach cancels it. findCarFailure posts a second message type that hides the radar.
 * The three views are injected by the matching binding class, no presenter is bound, and every
 * other view callback is empty.
 */
package com.quarero.newRetail.blue.digital_key.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.quarero.app.common.base.BaseRxFragment;
import com.quarero.newRetail.R;
import com.quarero.newRetail.blue.digital_key.BluetoothDigitalKeyPresent;
import com.quarero.newRetail.blue.digital_key.BluetoothDigitalKeyView;

@Route(path = "/new_retail/BluetoothFindCarFragment")
public class BluetoothFindCarFragment extends BaseRxFragment<BluetoothDigitalKeyPresent> implements BluetoothDigitalKeyView {

    //雷达动画
    @BindView(R.id.iv_blue_radar_gif)
    ImageView ivBlueRadarGif;
    //车身图
    @BindView(R.id.iv_blue_num_key_car)
    ImageView ivBlueNumKeyCar;
    //车灯
    @BindView(R.id.iv_blue_num_key_car_light)
    ImageView ivBlueNumKeyCarLight;

    /**
     * Message 0 is the blink tick and message 1 is the failure signal. Returning true marks both
     * as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                //车灯闪烁
                case 0:
                    // Each tick flips the light and queues the next tick. Because onInit makes the
                    // light visible first, it is hidden at 1.5 s, shown at 3 s and hidden at 4.5
                    // s, and this continues until onDetach removes the pending tick.
                    if(ivBlueNumKeyCarLight.getVisibility() == View.GONE){
                        ivBlueNumKeyCarLight.setVisibility(View.VISIBLE);
                    } else{
                        ivBlueNumKeyCarLight.setVisibility(View.GONE);
                    }
                    handler.sendEmptyMessageDelayed(0, 1500);
                    break;
                //取消寻车 雷达
                case 1:
                    // The radar is hidden only if it is currently shown, so a repeated failure
                    // changes nothing.
                    if (ivBlueRadarGif != null && ivBlueRadarGif.getVisibility() == View.VISIBLE) {
                        ivBlueRadarGif.setVisibility(View.GONE);
                    }
                    break;
            }
            return true;
        }
    });

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_blue_find_car;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        ivBlueNumKeyCarLight.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.blue_radar_gif).into(ivBlueRadarGif);
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    public void onDetach() {
        // Removing all pending messages is what ends the blink loop. Without it, the handler would
        // keep rescheduling itself after the fragment detaches.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    protected BluetoothDigitalKeyPresent bindPresenter() {
        // No presenter is created, and nothing in this class calls one.
        return null;
    }

    @Override
    public void show(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void connecting() {

    }

    @Override
    public void connectBleSuccess() {

    }

    @Override
    public void connectBleFailure() {

    }

    @Override
    public void buildSecureSessionSuccess() {

    }

    @Override
    public void showCarData(String message) {

    }

    @Override
    public void showCarStatus(Object message) {

    }

    @Override
    public void setErrorCode(int errorCode) {

    }

    @Override
    public void openBluetooth() {

    }

    @Override
    public void onReceiveData2Api(Object receiveData, boolean result) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void findCarFailure() {
        // The update is posted rather than applied directly, so the radar is hidden on the
        // handler's thread whichever thread calls this.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void requestPermission() {

    }

    @Override
    public void showPromptDialog(String message) {

    }
}
