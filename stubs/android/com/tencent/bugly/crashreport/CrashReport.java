// Stand-in for Tencent Bugly's CrashReport (crash-reporting service). The served Bugly 4.0.4 sends its
// reports to Tencent's servers, which this machine must not contact, so this plain stand-in only keeps
// the app id and the user id the app gives it and logs them.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static String sAppId;
    private static String sUserId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        sAppId = appId;
        Log.i("CrashReport", "crash reporting stand-in initialised for " + appId);
    }

    public static void setUserId(Context context, String userId) {
        sUserId = userId;
        Log.i("CrashReport", "user " + userId + " (app " + sAppId + ")");
    }
}
