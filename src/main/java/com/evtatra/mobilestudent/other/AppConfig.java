/*
 * Holds fixed application metadata: the debug flag comes from the generated BuildConfig, while the
 * package name, version name, version code and flavor are literals not read from the build.
 */
package com.evtatra.mobilestudent.other;

import com.evtatra.mobilestudent.BuildConfig;

/**
 * 应用程序配置类
 */
public final class AppConfig {

    /**
     * 是否开启debug模式
     */
    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    /**
     * 全局包名
     */
    public static String getPackageName() {
        return "com.evtatra.mobilestudent";
    }

    /**
     * 全局版本名
     */
    public static String getVersionName() {
        return "5.7.0";
    }

    /**
     * 全局版本号
     */
    public static int getVersionCode() {
        return 5700;
    }

    /**
     * 全局风味
     */
    public static String getProductFlavors() {
        return "baidu";
    }
}
