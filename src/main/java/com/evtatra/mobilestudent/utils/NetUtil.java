/*
 * Gives one static entry point that asks the application instance to rebuild its network request
 * interfaces after the server address changes.
 */
package com.evtatra.mobilestudent.utils;

import com.evtatra.mobilestudent.common.MyApplication;

/**
 * 网络工具
 */
public final class NetUtil {

    /**
     * 服务器地址（Common.nWebSite）改变后，重新创建网络请求接口
     */
    public static void initNet() {
        MyApplication.getInstance().initInterfaces();
    }
}
