package com.autonavi.tbt;

/**
 * Stand-in for AMap's navigation engine library (see com.amap.api.navi.AMapNavi): a traffic
 * facility notice, which the stand-in engine never produces.
 */
public class TrafficFacilityInfo {
}
