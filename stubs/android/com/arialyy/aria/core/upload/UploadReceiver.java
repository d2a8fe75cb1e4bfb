// Stand-in for com.arialyy.aria.core.upload.UploadReceiver (Aria 3.x API): register() makes the
// generated <obj's class>$$UploadListenerProxy for obj; loadFtp() starts an FTP upload whose end is
// reported to that proxy.
package com.arialyy.aria.core.upload;

import android.util.Log;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.Map;
import java.util.WeakHashMap;

public class UploadReceiver {

    /**
     * Entries live only while the object is otherwise reachable; unlike Aria's receiver, this stub
     * has no unRegister, so events keep going to the object.
     */
    private static final Map<Object, AbsSchedulerListener<UploadTask, ?>> PROXIES = new WeakHashMap<>();

    private final Object obj;

    public UploadReceiver(Object obj) {
        this.obj = obj;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        try {
            Class<?> proxyClass = Class.forName(obj.getClass().getName() + "$$UploadListenerProxy");
            AbsSchedulerListener<UploadTask, ?> proxy =
                    (AbsSchedulerListener<UploadTask, ?>) proxyClass.getDeclaredConstructor().newInstance();
            proxy.setListener(obj);
            synchronized (PROXIES) {
                PROXIES.put(obj, proxy);
            }
        } catch (Exception e) {
            Log.w("Aria", "no upload listener proxy for " + obj.getClass().getName(), e);
        }
    }

    public FtpUploadTarget loadFtp(String filePath) {
        return new FtpUploadTarget(filePath, this);
    }

    AbsSchedulerListener<UploadTask, ?> proxy() {
        synchronized (PROXIES) {
            return PROXIES.get(obj);
        }
    }
}
