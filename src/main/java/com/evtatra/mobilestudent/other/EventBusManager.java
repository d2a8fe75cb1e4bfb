/*
 * Installs the generated subscriber index into EventBus's default instance, once per process.
 */
package com.evtatra.mobilestudent.other;

import android.util.Log;

import com.evtatra.mobilestudent.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus 管理：把编译生成的订阅索引 MyEventBusIndex 装入默认的 EventBus
 */
public final class EventBusManager {

    /**
     * This flag is set before the install is attempted, so a failed install is never tried again.
     */
    private static boolean sInstalled;

    /**
     * 在 Application.onCreate 中、第一次使用 EventBus.getDefault() 之前调用；只执行一次
     */
    public static synchronized void init() {
        if (sInstalled) {
            return;
        }
        // The flag is set even if the next line throws, so later calls to init return early.
        sInstalled = true;
        try {
            // installDefaultEventBus throws EventBusException if EventBus.getDefault() has already
            // created the default bus. That is why init must run first.
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // 默认的 EventBus 已经创建，没有索引时按反射查找订阅方法
            Log.w("EventBusManager", "EventBus 索引未装入", e);
        }
    }

    /**
     * 索引中登记的订阅方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusManager event) {}
}
