// Stand-in for com.hjq.toast.ToastUtils (getActivity's ToastUtils, not served): shows a short android
// Toast on the main thread, unless the interceptor drops it.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static ToastInterceptor sInterceptor = new ToastInterceptor();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {}

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(final CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
                if (!sInterceptor.intercept(toast, text)) {
                    toast.show();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}
