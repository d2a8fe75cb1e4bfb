package com.evtatra.mobilestudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import butterknife.internal.DebouncingOnClickListener;

import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.other.EventBusManager;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import backend.BackendServer;

/**
 * Test support: starts the backend stand-in, points the app's saved server at it and restarts the
 * real MyApplication start-up, and waits for answers that arrive on OkHttp's threads.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Common's plain values as the process started (Robolectric keeps static state between tests). */
    private static Map<Field, Object> startValues;

    /**
     * Starts a fresh backend stand-in and makes the app use it as its saved server. As on a device,
     * starting a screen that the manifest does not declare fails.
     */
    public static BackendServer startBackend() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        phoneApps();
        resetCommon();
        newEventBus();
        BackendServer server = BackendServer.start(0);
        SPStaticUtils.put("remoteWebSite", "http://127.0.0.1:" + server.port());
        restartApp();
        return server;
    }

    /** The phone's own files app, which picks images for the app and opens the files it hands on. */
    private static void phoneApps() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName files = new ComponentName("com.android.documentsui", "com.android.documentsui.FilesActivity");
        packages.addActivityIfNotPresent(files);
        IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        try {
            pick.addDataType("image/*");
            view.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        for (IntentFilter filter : new IntentFilter[]{pick, view}) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(files, filter);
        }
    }

    /** Puts Common's strings, numbers and flags back to their start values, as in a new process. */
    private static void resetCommon() {
        try {
            if (startValues == null) {
                startValues = new HashMap<>();
                for (Field field : Common.class.getFields()) {
                    Class<?> type = field.getType();
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && (type.isPrimitive() || type == String.class || type == Boolean.class)) {
                        startValues.put(field, field.get(null));
                    }
                }
            }
            for (Map.Entry<Field, Object> entry : startValues.entrySet()) {
                entry.getKey().set(null, entry.getValue());
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A new default EventBus, installed again with the app's index by the start-up: screens of earlier
     * tests get no events, and a main-thread post dropped at the end of an earlier test stops nothing.
     */
    private static void newEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field installed = EventBusManager.class.getDeclaredField("sInstalled");
            installed.setAccessible(true);
            installed.set(null, false);
            // ButterKnife re-enables clicks through a main-thread post, which an earlier test's end may have dropped
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs MyApplication's start-up again, as a new process would, reading the saved settings. */
    public static void restartApp() {
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /**
     * Logs in as the program does on a launch from the host app (StudentLoginActivity with userId and
     * the school code) and opens the HomeActivity it starts. Call startBackend() first.
     */
    public static HomeActivity loginToHome(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentLoginActivity.class)
                .putExtra("userId", userId).putExtra("flag", "10001");
        StudentLoginActivity login = Robolectric.buildActivity(StudentLoginActivity.class, intent).setup().get();
        waitFor(login::isFinishing);
        return next(login, HomeActivity.class);
    }

    /** Builds (create, start, resume, visible) the activity that {@code from} started last; it must be of type {@code type}. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of a TextView on the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view and idles the main looper (ButterKnife re-enables clicks through a post). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the network come back on it). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in 10 s");
    }
}
