// Stand-in for listener.Md5CheckResultListener (UpdateAppUtils 2.x, not served): whether the downloaded
// APK is signed like the running app (checked when UpdateConfig.setNeedCheckMd5(true)).
package listener;

public interface Md5CheckResultListener {

    void onResult(boolean result);
}
