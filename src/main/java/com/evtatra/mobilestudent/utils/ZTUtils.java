/*
 * Returns today's date as yyyy-MM-dd in the device's default time zone, and builds a new
 * SimpleDateFormat on each call.
 */
package com.evtatra.mobilestudent.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class ZTUtils {

    /**
     * 今天的日期，格式 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
