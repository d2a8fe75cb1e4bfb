// Stand-in for the AMap location SDK (com.amap.api.location, 5.5.0 API): a latitude/longitude pair.
package com.amap.api.location;

public class DPoint {

    final double latitude;
    final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
