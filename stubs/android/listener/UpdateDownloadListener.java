// Stand-in for listener.UpdateDownloadListener (UpdateAppUtils 2.x, not served): progress of the APK
// download started from the update dialog, reported on the main thread.
package listener;

import org.jetbrains.annotations.NotNull;

public interface UpdateDownloadListener {

    void onStart();

    /** @param progress 0-100 */
    void onDownload(int progress);

    void onFinish();

    void onError(@NotNull Throwable e);
}
