// Stand-in for com.zhy.http.okhttp.OkHttpUtils (okhttputils, not served): GET requests through okhttp3,
// with the Callback's onResponse / onError called on the main thread (id is always 0).
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {}

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * GetBuilder takes only a URL, unlike okhttputils, whose builder also takes headers, params, a
     * tag and an id; here the id passed to the callback is fixed at 0.
     */
    public static final class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static final class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * A null callback throws a NullPointerException here, unlike okhttputils, which runs the
         * request with a default callback when none is given.
         */
        public <T> void execute(final Callback<T> callback) {
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(callback, call, e);
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            throw new IOException("request failed, response's code is : " + r.code());
                        }
                        final T result = callback.parseNetworkResponse(r, 0);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, 0);
                            }
                        });
                    } catch (Exception e) {
                        fail(callback, call, e);
                    }
                }
            });
        }

        private static void fail(final Callback<?> callback, final Call call, final Exception e) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e, 0);
                }
            });
        }
    }
}
