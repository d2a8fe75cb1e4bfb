/*
 * Provides one shared OkHttpClient that is created on first use.
 */
package com.evtatra.mobilestudent.home.resource.http_tools;

import okhttp3.OkHttpClient;

/**
 * HTTPS 客户端：使用系统默认的证书校验，各请求在此基础上 newBuilder() 定制超时与缓存
 */
public class SSLUtil {

    private static OkHttpClient sClient;

    /**
     * The method is synchronized, so two threads cannot both see null and create two clients.
     * Clients made from this one with newBuilder() share its connection pool and thread pool.
     */
    public static synchronized OkHttpClient getHttpsClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
