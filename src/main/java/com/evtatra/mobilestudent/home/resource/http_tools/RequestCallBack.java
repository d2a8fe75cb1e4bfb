/*
 * Callback that receives parsed data by tag, or the failed request with its error.
 */
package com.evtatra.mobilestudent.home.resource.http_tools;

import okhttp3.Request;

public interface RequestCallBack<T> {

    void onResponse(int tag, T data);

    void onError(Request request, Exception e, String exception);
}
