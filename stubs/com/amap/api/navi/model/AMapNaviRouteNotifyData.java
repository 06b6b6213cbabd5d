package com.amap.api.navi.model;

/**
 * Stand-in for AMap's navigation SDK (see com.amap.api.navi.AMapNavi): a guidance data type that
 * the stand-in engine never produces.
 */
public class AMapNaviRouteNotifyData {
}
