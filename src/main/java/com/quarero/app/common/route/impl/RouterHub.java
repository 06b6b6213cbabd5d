/*
 * Declares route path strings, each built from a group prefix plus a screen or service segment;
 * for example APP_MAINACTIVITY resolves to "/app/MainActivity". Interface fields are implicitly
 * public static final, and every value is concatenated only from constant strings, so each path is
 * a compile-time constant that can be used in annotation values and switch cases.
 */
package com.quarero.app.common.route.impl;

public interface RouterHub {
    /**
     * Group prefix for the two paths below; both are built by concatenation, so changing it
     * changes both.
     */
    String APP = "/app";

    String APP_MAINACTIVITY = APP + "/MainActivity";
    String APP_SPLASHACTIVITY = APP + "/SplashActivity";
    //*********************************************CarNet************************************************************************
    String CAR_NET = "/car_net";
    //服务
    String SERVICE_CARNET_SERVICE = CAR_NET + "/service/CarNetService";

    //********************************************** DD_PAI********************************************************
    String DD_PAI = "/dd_pai";
    //服务
    String SERVICE_DDPAI_SERVICE = DD_PAI + "/service/DDPaiService";

    //**********************************************NEW_retail********************************************************
    String NEW_RETAIL = "/new_retail";
    //apis
    String SERVICE_NEW_RETAILS_ERVICE = NEW_RETAIL + "/service/NewRetailService";
    /**
     * These routes sit directly under the prefix, as in "/new_retail/LoginActivity". The service
     * route above adds an extra "/service" segment.
     */
    String SERVICE_NEW_LOGINACTIVITY = NEW_RETAIL + "/LoginActivity";
    String SERVICE_NEW_HOMEACTIVITY = NEW_RETAIL + "/HomeActivity";

    String BLUE_ACTIVITY = NEW_RETAIL + "/BlueActivity";
    String BLUE_CAR_LIST_ACTIVITY = NEW_RETAIL + "/BluetoothCarListActivity";
    String BLUE_AUTH_ACTIVITY = NEW_RETAIL + "/BluetoothAuthorizationActivity";
    String BLUE_AUTH_SELECT_CAR_ACTIVITY = NEW_RETAIL + "/BluetoothSelectCarActivity";
    String BLUE_AUTH_DETAIL_ACTIVITY = NEW_RETAIL + "/BluetoothAuthDetailActivity";
    String BLUE_DIGITAL_KEY_ACTIVITY = NEW_RETAIL + "/BluetoothDigitalKeyActivity";

    /**
     * Fragment routes reuse the NEW_RETAIL prefix, so only their last segment tells them apart
     * from the activity routes above.
     */
    String BLUE_DIGITAL_KEY_FRAGMENT = NEW_RETAIL + "/BluetoothDigitalKeyFragment";
    String BLUE_FIND_CAR_FRAGMENT = NEW_RETAIL + "/BluetoothFindCarFragment";


    //************************************其他*********************************************************************
    String SERVICE="/service";

    //*******************************测试**********************************************
    String TEST_HOMEACTIVITY="/TEST/TestActivity";
    /**
     * Test routes spell out a literal "/TEST" prefix instead of using a shared constant, so they
     * share no group string with the routes above.
     */
    String TEST_FRAGMENT="/TEST/TestFragment";

}
