// Stand-in for update.UpdateAppUtils (UpdateAppUtils 2.x, not served): collects the update's APK URL,
// title, content, options and listeners; update() opens UpdateAppActivity, which shows them in a dialog
// and downloads the APK when confirmed.
package update;

import android.app.Application;
import android.content.Intent;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

public final class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    String apkUrl;
    String title;
    String content;
    UiConfig uiConfig = new UiConfig();
    UpdateConfig updateConfig = new UpdateConfig();
    Md5CheckResultListener md5CheckResultListener;
    UpdateDownloadListener updateDownloadListener;

    private UpdateAppUtils() {}

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        this.md5CheckResultListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.updateDownloadListener = listener;
        return this;
    }

    public void update() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
        app.startActivity(new Intent(app, UpdateAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
