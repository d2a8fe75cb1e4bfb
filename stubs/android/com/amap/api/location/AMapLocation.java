// Stand-in for the AMap location SDK (com.amap.api.location, 5.5.0 API): one location result as
// AMapLocationClient reports it (GCJ-02 coordinates, or an error code and text).
package com.amap.api.location;

public class AMapLocation {

    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String poiName;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude, String poiName) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiName = poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiName() {
        return poiName;
    }
}
