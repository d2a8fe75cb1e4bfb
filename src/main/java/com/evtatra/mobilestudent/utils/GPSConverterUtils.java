/*
 * Converts a BD-09 coordinate to GCJ-02 by removing a fixed offset and a small sine and cosine
 * correction, then returns the result as a GPS.
 */
package com.evtatra.mobilestudent.utils;

/**
 * 坐标系转换
 */
public class GPSConverterUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标（BD-09）转火星坐标（GCJ-02，高德使用）
     */
    public static GPS bd09_To_Gcj02(double bdLat, double bdLon) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // Turns polar back into Cartesian form: the sine term becomes latitude and the cosine term
        // longitude, which matches the GPS(lat, lon) argument order.
        return new GPS(z * Math.sin(theta), z * Math.cos(theta));
    }
}
