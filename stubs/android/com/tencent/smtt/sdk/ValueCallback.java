// Stand-in for Tencent X5's ValueCallback (see QbSdk here): the result of QbSdk.openFileReader.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
