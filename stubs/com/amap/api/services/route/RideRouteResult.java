package com.amap.api.services.route;

/**
 * Stand-in for AMap's search SDK (see RouteSearch): a route search result.
 */
public class RideRouteResult {
}
