// Stand-in for com.arialyy.aria.core.upload.UploadTask (Aria 3.x; the served 3.8.16 moved it): one
// upload; its key is the local file path.
package com.arialyy.aria.core.upload;

public class UploadTask {

    private final String key;

    public UploadTask(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
