/*
 * Formats a number of seconds as a zero-padded clock string, without hours below one hour.
 */
package com.evtatra.mobilestudent.utils;

/**
 * 时间格式化
 */
public class DateUtil {

    /**
     * 秒数转为 "mm:ss"，满一小时为 "HH:mm:ss"
     */
    public static String secToFormatTime(int time) {
        // Zero and negative input both give "00:00".
        if (time <= 0) {
            return "00:00";
        }
        // For 3725 s, this gives hour 1, minute 125/60 = 2 and second 5, so "01:02:05". For 125 s
        // it gives "02:05". Hours are not capped.
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour == 0) {
            return unitFormat(minute) + ":" + unitFormat(second);
        }
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
    }

    private static String unitFormat(int i) {
        // Pads single digits only, so 100 stays "100".
        return i < 10 ? "0" + i : String.valueOf(i);
    }
}
