/*
 * Callback for file transfers keyed by tag: final data, an error message, and byte progress
 * updates.
 */
package com.evtatra.mobilestudent.home.resource.http_tools;

public interface NetProcessCallBack<T> {

    void onFileSuccess(int tag, T data);

    void onFileError(int tag, String errorMsg);

    void onProcess(long currentLenghth, long totalLength, boolean isSuccess, int tag);
}
