// Stand-in for com.arialyy.aria.core.Aria (Aria 3.x API; the served 3.8.16 has another one and no FTP
// module): entry point of the FTP upload in UploadReceiver / FtpUploadTarget.
package com.arialyy.aria.core;

import com.arialyy.aria.core.upload.UploadReceiver;

public final class Aria {

    private Aria() {}

    /** @param obj the object whose $$UploadListenerProxy receives the upload events */
    public static UploadReceiver upload(Object obj) {
        return new UploadReceiver(obj);
    }
}
