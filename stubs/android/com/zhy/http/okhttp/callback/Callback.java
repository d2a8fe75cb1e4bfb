// Stand-in for com.zhy.http.okhttp.callback.Callback (okhttputils, not served): turns an okhttp3
// response into a result on the network thread (parseNetworkResponse); OkHttpUtils then calls
// onResponse or onError on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
