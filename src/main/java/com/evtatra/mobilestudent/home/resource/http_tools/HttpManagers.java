/*
 * Sends HTTP requests through OkHttp from one shared instance. It keeps one client for ordinary
 * calls and a second client with long timeouts for file upload and download. Public methods build
 * a Request and hand it to a private call method, which checks connectivity first and then
 * enqueues the call. Results and failures go to ResultTools, which passes them to the caller's
 * callback along with the request tag. Callbacks from enqueue run on OkHttp's background threads,
 * not the UI thread.
 */
package com.evtatra.mobilestudent.home.resource.http_tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class HttpManagers {

    /**
     * Holds the context from the first getInstance call; later calls reuse it, because the
     * instance is built only once.
     */
    private Context context;

    private static HttpManagers mInstance;
    private OkHttpClient mOkHttpClient;
    private OkHttpClient fileClient;
    /**
     * Timeouts are in seconds: 30 for ordinary calls, and 60 * 60 = 3600, one hour, for file
     * transfers.
     */
    private final int URL_CONNECT_TIMEOUT = 30;
    private final int URL_WRITE_TIMEOUT = 30;
    private final int URL_READ_TIMEOUT = 30;
    private final int FILE_CONNECT_TIMEOUT = 60 * 60;
    private final int FILE_WRITE_TIMEOUT = 60 * 60;
    private final int FILE_READ_TIMEOUT = 60 * 60;
    private final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public JSONObject json;
    public String url;
    public Map<String, String> mapParams;
    /**
     * Turns responses and errors into callback calls; it is built in the constructor with the same
     * context.
     */
    private ResultTools resultTools;
    public int requstType = 0;
    public int tag;
    public RequestCallBack callback;

    // 单例模式
    private HttpManagers(Context context) {
        this.context = context;
        resultTools = new ResultTools(context);
        // Both clients share one HTTP cache directory named cache in external storage, capped at
        // 10 * 1024 * 1024 = 10485760 bytes.
        File sdcache = new File(Environment.getExternalStorageDirectory(), "cache");
        int cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(sdcache.getAbsoluteFile(), cacheSize);
        // Both builders start from SSLUtil.getHttpsClient(), so they inherit its settings and
        // override only the timeouts and the cache.
        OkHttpClient.Builder builder = SSLUtil.getHttpsClient().newBuilder()
                .connectTimeout(URL_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(URL_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(URL_READ_TIMEOUT, TimeUnit.SECONDS)
                .cache(cache);
        mOkHttpClient = builder.build();

        OkHttpClient.Builder fileBuilder = SSLUtil.getHttpsClient().newBuilder()
                .connectTimeout(FILE_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(FILE_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(FILE_READ_TIMEOUT, TimeUnit.SECONDS)
                .cache(cache);
        fileClient = fileBuilder.build();
    }


    // 获得请求类
    public static HttpManagers getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (HttpManagers.class) {
                if (mInstance == null) {
                    mInstance = new HttpManagers(context);
                }
            }
        }
        return mInstance;
    }


    /**
     * 上传文件
     * @param url      上传文件的服务器地址
     * @param file     文件
     * @param fileName 文件名
     * @param callBack 响应回调
     * @param tag      请求标记
     */
    public void uploadFile(String url, File file, String fileName, Map<String, String> mapParams, NetProcessCallBack callBack, int tag) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Each map entry becomes a text form field ahead of the file part; a null map adds none.
        if (mapParams != null)
            for (String key : mapParams.keySet()) {
                builder.addFormDataPart(key, mapParams.get(key));
            }
        // The file is sent under the form name file, with the given fileName and a generic
        // octet-stream type.
        builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(new ProgressRequestBody(multipartBody, callBack, tag))
                .build();
        callFileNetworks(callBack, request, tag);
    }


    /**
     * 下载文件
     * @param url      下载文件的服务器地址
     * @param fileName 保存文件的文件名
     * @param callBack 回调接口
     * @param tag      标志
     */
    public void downloadFile(String url, String fileName, NetProcessCallBack callBack, int tag) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        callLoadFileNetworks(callBack, fileName, request, tag);
    }

    public void downloadVideo(String url, String fileName, NetProcessCallBack callBack, int tag) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        callLoadVideoNetworks(callBack, fileName, request, tag);
    }



    private void callNetworks(RequestCallBack callBack, Request request, int tag) {
        // With no network, the error is reported at once on the calling thread, with a fixed
        // message and a null exception, and no request is made.
        if (!NetUtils.isNetworkAvailable(context)) {
            resultTools.errorResult(request, null, "网络连接不可用，请检查网络", callBack);
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                resultTools.errorResult(request, e, null, callBack);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // string() reads the whole body into memory. Any HTTP status arrives here,
                // including error statuses, because only transport failures go to onFailure.
                String responseBody = response.body().string();
                resultTools.successResult(request, tag, responseBody, callBack);

            }
        });
    }

    //上传文件
    private void callFileNetworks(NetProcessCallBack callBack, Request request, int tag) {
        if (!NetUtils.isNetworkAvailable(context)) {
            resultTools.errorFileResult(tag, null, "网络连接不可用，请检查网络", callBack);
            return;
        }
        // Uploads use fileClient for its one-hour timeouts.
        Call call = fileClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                resultTools.errorFileResult(tag, e, null, callBack);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String responseBody = response.body().string();
                resultTools.successUpLoadFileResult(request, tag, responseBody, callBack);

            }
        });
    }

    //下载文件
    private void callLoadFileNetworks(NetProcessCallBack callBack, String fileName, Request request, int tag) {
        if (!NetUtils.isNetworkAvailable(context)) {
            resultTools.errorFileResult(tag, null, "网络连接不可用，请检查网络", callBack);
            return;
        }
        Call call = fileClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                resultTools.errorFileResult(tag, e, null, callBack);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The unread Response and fileName are passed on, so consuming the body is left to
                // successDownLoadFileResult.
                resultTools.successDownLoadFileResult(request, fileName, tag, response, callBack);

            }
        });
    }

    //下载录播视频
    private void callLoadVideoNetworks(NetProcessCallBack callBack, String fileName, Request request, int tag) {
        if (!NetUtils.isNetworkAvailable(context)) {
            resultTools.errorFileResult(tag, null, "网络连接不可用，请检查网络", callBack);
            return;
        }
        Call call = fileClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                resultTools.errorFileResult(tag, e, null, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Same flow as the file download, but completion goes to
                // successDownLoadVideoResult.
                resultTools.successDownLoadVideoResult(request, fileName, tag, response, callBack);
            }
        });
    }
}
