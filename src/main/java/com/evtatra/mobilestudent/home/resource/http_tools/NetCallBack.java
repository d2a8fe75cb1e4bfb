/*
 * Callback contract that supplies JSON or map request parameters per tag and receives errors or
 * data.
 */
package com.evtatra.mobilestudent.home.resource.http_tools;

import java.util.Map;

import org.json.JSONObject;

public interface NetCallBack {
    JSONObject getJson(int tag);

    Map<String, String> getMap(int tag);

    void onError(int tag, Object result);

    void showData(int tag, Object result);
}
