/*
 * Holds one latitude and longitude pair, set once in the constructor and read through getters;
 * GPSConverterUtils returns its results in this type.
 */
package com.evtatra.mobilestudent.utils;

/**
 * 一个经纬度坐标
 */
public class GPS {
    private double lat;
    private double lon;

    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
