// Stand-in for update.UpdateAppActivity (UpdateAppUtils 2.x, not served): a see-through activity with a
// dialog showing the update's title and content. "立即更新" downloads the APK with okhttp3 to
// <cache dir>/update.apk and reports onStart / onDownload(%) / onFinish / onError; with needCheckMd5 it
// then reports whether the APK is signed like this app. "暂不更新" (absent when forced) closes it.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppActivity extends Activity {

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final UpdateAppUtils mUtils = UpdateAppUtils.getInstance();
    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean force = mUtils.updateConfig.isForce();
        // UiConfig is never read here, so the dialog is a plain AlertDialog whatever uiType or
        // custom layout was set, unlike UpdateAppUtils, which builds its dialog from that config.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(mUtils.title)
                .setMessage(mUtils.content)
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) {
            builder.setNegativeButton("暂不更新", null);
        }
        mDialog = builder.create();
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        mDialog.show();
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                download();
            }
        });
    }

    private void download() {
        // checkWifi and the notification settings of UpdateConfig are never read, so the download
        // always starts at once with no notification, unlike UpdateAppUtils, which follows those
        // options.
        final File file = new File(getCacheDir(), "update.apk");
        mDialog.setMessage("正在下载…");
        if (mUtils.updateDownloadListener != null) {
            mUtils.updateDownloadListener.onStart();
        }
        Request request;
        try {
            request = new Request.Builder().url(mUtils.apkUrl).build();
        } catch (IllegalArgumentException e) {
            failed(e);
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    long total = r.body().contentLength();
                    long done = 0;
                    int shown = -1;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != shown) {
                                shown = progress;
                                progress(progress);
                            }
                        }
                    }
                    finished(file);
                } catch (Exception e) {
                    failed(e);
                }
            }
        });
    }

    private void progress(final int progress) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                mDialog.setMessage("正在下载 " + progress + "%");
                if (mUtils.updateDownloadListener != null) {
                    mUtils.updateDownloadListener.onDownload(progress);
                }
            }
        });
    }

    private void finished(final File file) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mUtils.updateDownloadListener != null) {
                    mUtils.updateDownloadListener.onFinish();
                }
                if (mUtils.updateConfig.getNeedCheckMd5() && mUtils.md5CheckResultListener != null) {
                    mUtils.md5CheckResultListener.onResult(sameSignature(file));
                }
                // The dialog just closes once the download is done and the APK is not installed,
                // unlike UpdateAppUtils, which goes on to install the downloaded APK.
                mDialog.dismiss();
            }
        });
    }

    private void failed(final Exception e) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                mDialog.setMessage("下载失败：" + e.getMessage());
                mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                if (mUtils.updateDownloadListener != null) {
                    mUtils.updateDownloadListener.onError(e);
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    private boolean sameSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return info != null && info.signatures != null && Arrays.equals(info.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
