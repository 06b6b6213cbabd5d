/*
 * The stub client calls it at most once per start.
 */
package com.amap.api.location;

/** Stand-in for the AMap location SDK (a location device that needs a vendor key): see AMapLocationClient. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
