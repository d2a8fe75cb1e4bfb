/*
 * Measures and clears the app's internal cache directory, and its external cache directory when
 * external storage is mounted. getTotalCacheSize walks both trees, adding up file lengths
 * recursively, and formats the byte count. clearAllCache deletes the contents of the same two
 * directories but keeps the directories themselves.
 */
package com.evtatra.mobilestudent.rentiewei.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部缓存目录及外部缓存目录）的大小统计与清理
 */
public class DataCleanManager {

    /**
     * 缓存总大小，如 "1.25MB"，不足 1KB 为 "0K"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Sizes are summed as a long byte count and converted to text only once, at the end.
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only when storage is mounted. getExternalCacheDir can still
        // return null, and getFolderSize treats null as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        // Only the contents are removed; the cache directory itself stays, so the app can keep
        // writing to it.
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录中的内容（目录本身保留）
     */
    private static void deleteDir(File dir) {
        // A null directory, or a listing that fails and returns null, means there is nothing to
        // delete.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A child directory is emptied first, because File.delete fails on a directory that is
            // not empty.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // The result of delete is ignored, so a file that cannot be removed stays in place
            // without any error.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // If listFiles returns null, for example on an I/O error, that directory counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 不足 1KB 记为 "0K"（设置界面据此显示 "0kb"）
     */
    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // The first division turns bytes into KB, so units[0] matches the value before the loop
        // runs.
        size /= 1024;
        // Any total under 1024 bytes gives "0K"; for example, 900 bytes becomes 0.88 KB and
        // returns here.
        if (size < 1) {
            return "0K";
        }
        int i = 0;
        // The loop divides by 1024 while the value is at least 1024, stopping at TB. For example,
        // 1310720 bytes is 1280 KB, which becomes 1.25 with i = 1, giving "1.25MB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // The value is rounded half-up to two decimals. For example, 1.005 KB gives "1.01KB" or
        // "1.00KB", depending on the exact binary value of the double.
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
