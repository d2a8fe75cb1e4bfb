/*
 * Wraps an upload body so that each chunk OkHttp writes reports a running byte count to a
 * callback. Content type and length come straight from the wrapped body. writeTo puts a counting
 * ForwardingSink between OkHttp's sink and the wrapped body, then flushes so that every byte
 * arrives.
 */
package com.evtatra.mobilestudent.home.resource.http_tools;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装上传的请求体，写出时通过 NetProcessCallBack.onProcess 报告已写字节数
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody mBody;
    private final NetProcessCallBack mCallBack;
    /**
     * The tag is passed back unchanged in each callback, so one callback can tell several
     * concurrent uploads apart.
     */
    private final int mTag;

    public ProgressRequestBody(RequestBody body, NetProcessCallBack callBack, int tag) {
        mBody = body;
        mCallBack = callBack;
        mTag = tag;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is read once per write. If the wrapped body reports -1 (unknown length),
        // written never equals total and the done flag stays false.
        final long total = contentLength();
        // A new sink, and so a new counter starting at 0, is created on every writeTo call. An
        // upload that OkHttp writes again therefore counts again from zero.
        BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The bytes are passed downstream before they are counted, so each report reflects
                // data already handed on. For example, a 10000-byte body arriving as 8192 bytes
                // and then 1808 bytes reports (8192, 10000, false) and then (10000, 10000, true).
                super.write(source, byteCount);
                written += byteCount;
                if (mCallBack != null) {
                    // The callback runs on whatever thread OkHttp writes the request on, so any
                    // view update must be posted to the main thread.
                    mCallBack.onProcess(written, total, written == total, mTag);
                }
            }
        });
        mBody.writeTo(progressSink);
        // progressSink buffers its input. Without this flush, the last bytes would stay in the
        // buffer, never reach the real sink, and the final callback would never fire.
        progressSink.flush();
    }
}
