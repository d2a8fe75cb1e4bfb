// Stand-in for the AMap location SDK (com.amap.api.location, 5.5.0 API). The served SDK locates through
// AMap's servers (and needs their key), which this machine must not contact; this plain stand-in takes
// the position the way Android gives it (LocationManager, GPS and network providers, starting from the
// last known fix), converts it from WGS-84 to GCJ-02 as AMap reports it, names the place through
// Android's Geocoder (or, without one, by its coordinates) and reports it on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        try {
            Location last = null;
            for (String provider : PROVIDERS) {
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                Location l = manager.getLastKnownLocation(provider);
                last = l != null && (last == null || l.getTime() > last.getTime()) ? l : last;
                manager.requestLocationUpdates(provider, option.interval, 0, androidListener, Looper.getMainLooper());
            }
            final Location cached = last;
            if (cached != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(cached);
                    }
                });
            }
        } catch (SecurityException e) {
            // Only a SecurityException becomes an error result, coded 12, the code AMap uses for a
            // missing location permission; a device offering neither provider gets no callback at
            // all in this stub.
            deliver(new AMapLocation(12, "缺少定位权限", 0, 0, ""));
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(androidListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location wgs) {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        double[] gcj = toGcj02(wgs.getLatitude(), wgs.getLongitude());
        deliver(new AMapLocation(0, "success", gcj[0], gcj[1], placeName(wgs)));
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private String placeName(Location l) {
        try {
            List<Address> found = Geocoder.isPresent()
                    ? new Geocoder(context, Locale.CHINA).getFromLocation(l.getLatitude(), l.getLongitude(), 1) : null;
            if (found != null && !found.isEmpty() && found.get(0).getFeatureName() != null) {
                return found.get(0).getFeatureName();
            }
        } catch (Exception e) {
            // 没有逆地理编码服务：以坐标表示
        }
        return String.format(Locale.US, "%.6f,%.6f", l.getLongitude(), l.getLatitude());
    }

    /** WGS-84 -> GCJ-02 (the published conversion); outside China the coordinates stay as they are. */
    static double[] toGcj02(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double a = 6378245.0, ee = 0.00669342162296594323, x = lon - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI, magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat), sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }
}
