// Stand-in for the AMap location SDK (com.amap.api.location, 5.5.0 API): the great-circle distance in
// metres between two points (haversine on the WGS-84 equatorial radius).
package com.amap.api.location;

public class CoordinateConverter {

    public static float calculateLineDistance(DPoint a, DPoint b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
