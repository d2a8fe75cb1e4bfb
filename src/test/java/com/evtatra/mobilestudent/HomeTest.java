/*
 * Robolectric tests of the home screen and its timetable against a BackendServer. home() starts
 * the backend, logs in as a fixed student and waits until the timetable adapter has rows. tearDown
 * stops whichever server the test stored in the field. Helpers scroll rows into view before
 * reading them, join row texts into one string and drive the date dialog. The tests cover tab
 * switching and workbench tiles, the crash screen shown through CustomActivityOnCrash, the day's
 * courses and entering class, and the cases with no ongoing course, no courses on a day or no
 * server.
 */
package com.evtatra.mobilestudent;

import static com.evtatra.mobilestudent.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.provider.CaocInitProvider;

import com.blankj.utilcode.util.SPStaticUtils;
import com.evtatra.mobilestudent.home.onclass.activity.OnClassActivity;
import com.evtatra.mobilestudent.ui.activity.CrashActivity;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;
import com.evtatra.mobilestudent.work.homeWork.activity.HomeWorkResourceActivity;
import com.evtatra.mobilestudent.work.leavemanagement.activity.AskForLeaveActivity;
import com.evtatra.mobilestudent.work.study.StudyMasterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Home (tabs, workbench, crash screen) and timetable (courses of a day, date picker, class entry). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Every test assigns this, either through home() or directly, and tearDown relies on that.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private HomeActivity home() {
        server = AppRun.startBackend();
        HomeActivity home = AppRun.loginToHome("2020010101");
        // The timetable arrives from the network and is handed back on the main looper, so the
        // wait keeps tests from reading an empty list.
        AppRun.waitFor(() -> list(home).getAdapter().getItemCount() > 0);
        return home;
    }

    private static RecyclerView list(Activity home) {
        return home.findViewById(R.id.recyclerview);
    }

    /** Row {@code i} of the timetable as the list shows it (scrolled into view). */
    private static View row(Activity home, int i) {
        // Scrolling and then idling 100 ms lets RecyclerView lay out the row, so
        // findViewHolderForAdapterPosition does not return null for a position that was off
        // screen.
        list(home).scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list(home).findViewHolderForAdapterPosition(i).itemView;
    }

    /** The texts of the timetable's rows: "course|time|class;". */
    private static String rows(Activity home) {
        // Each row adds three texts, with '|' after the course name and time and ';' after the
        // class name. For example, one row gives "高等数学|08:00-09:40|计算机2001班(42人);".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list(home).getAdapter().getItemCount(); i++) {
            View row = row(home, i);
            for (int id : new int[]{R.id.tv_course_name, R.id.tv_course_time, R.id.tv_class_name}) {
                b.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.tv_class_name ? ';' : '|');
            }
        }
        return b.toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the date picker, sets the day and confirms; waits until the list of that day is in. */
    private static void pickDate(HomeActivity home, LocalDate day, Callable<Boolean> loaded) {
        // The caller supplies what "loaded" means, because the chosen day may have rows or none.
        AppRun.click(home.findViewById(R.id.rl_choose_date));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请选择日期", ((TextView) dialog.findViewById(R.id.tv_date_title)).getText().toString());
        ((DatePicker) dialog.findViewById(R.id.dp_date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        AppRun.click(dialog.findViewById(R.id.tv_date_confirm));
        AppRun.waitFor(loaded);
    }

    @Test
    public void homeTabsAndWorkbenchTiles() {
        HomeActivity home = home();
        // The tabs are found by the tags "home0" to "home2", which the checks below depend on.
        Fragment[] tabs = new Fragment[3];
        for (int i = 0; i < 3; i++) {
            tabs[i] = home.getSupportFragmentManager().findFragmentByTag("home" + i);
        }
        // At start only the first tab is visible; the other two are added but hidden.
        assertTrue(tabs[0].isVisible() && tabs[1].isHidden() && tabs[2].isHidden());
        AppRun.click(home.findViewById(R.id.tv_home_work));
        assertTrue(tabs[1].isVisible() && tabs[0].isHidden() && home.findViewById(R.id.tv_home_work).isSelected());
        assertEquals("工作台", ((TextView) tabs[1].getView().findViewById(R.id.tv_title)).getText().toString());

        // The three arrays are matched by index: each tile has a label and the screen it opens.
        int[] tiles = {R.id.rl_homework, R.id.rl_study, R.id.rl_study_leave};
        String[] labels = {"资源作业", "学习", "请假"};
        List<Class<? extends Activity>> screens = Arrays.asList(HomeWorkResourceActivity.class, StudyMasterActivity.class, AskForLeaveActivity.class);
        for (int i = 0; i < tiles.length; i++) {
            ViewGroup tile = tabs[1].getView().findViewById(tiles[i]);
            // The label is read as the tile's second child, so reordering the tile layout breaks
            // this check.
            assertEquals(labels[i], ((TextView) tile.getChildAt(1)).getText().toString());
            AppRun.click(tile);
            // next asserts the started class before building it, and the built screen must still
            // be open after setup.
            assertFalse(AppRun.next(home, screens.get(i)).isFinishing());
        }
        // These four tiles open no screen: each shows the same toast and starts nothing.
        // ShadowToast.reset keeps an earlier toast from satisfying the check.
        for (int id : new int[]{R.id.rl_resource_library, R.id.rl_study_test, R.id.rl_study_statistics, R.id.rl_study_sign}) {
            ShadowToast.reset();
            AppRun.click(tabs[1].getView().findViewById(id));
            assertEquals("功能持续更新中", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }

        // Switching to the third tab and back to the first checks that only one tab is visible at
        // a time.
        AppRun.click(home.findViewById(R.id.tv_home_me));
        assertTrue(tabs[2].isVisible() && tabs[1].isHidden());
        AppRun.click(home.findViewById(R.id.tv_home_onclass));
        assertTrue(tabs[0].isVisible() && tabs[2].isHidden());
    }

    /** CustomActivityOnCrash ends the process after showing the error screen; under test it must not (robolectric.properties). */
    @Implements(CustomActivityOnCrash.class)
    public static class KeepProcess {
        /**
         * An empty body replaces the library's process kill, so the test can still inspect the
         * started CrashActivity afterwards.
         */
        @Implementation
        protected static void killCurrentProcess() {
        }
    }

    @Test
    public void crashShowsCrashScreenWithTheError() {
        HomeActivity home;
        // The JVM's handler is saved and restored in finally, so later tests keep their normal
        // uncaught-exception handling even if this setup throws.
        Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // Android creates the library's CaocInitProvider (declared in the manifest) at process start; Robolectric does not
            Thread.setDefaultUncaughtExceptionHandler(null);
            Robolectric.setupContentProvider(CaocInitProvider.class);
            home = home();
            // The default handler installed during start-up is called directly, as the runtime
            // would call it for an uncaught exception on this thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(jvm);
        }
        // The started intent is read from the application's shadow, not from home, because the
        // crash handling starts CrashActivity from the application.
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        assertTrue(text(crash, R.id.tv_crash_message).startsWith("java.lang.IllegalStateException: 测试崩溃"));
        // The restart target carried in the intent's config is HomeActivity.
        assertEquals(HomeActivity.class, CustomActivityOnCrash.getConfigFromIntent(intent).getRestartActivityClass());
    }

    @Test
    public void timetableShowsTheDayAndOpensTheClass() {
        HomeActivity home = home();
        LocalDate today = LocalDate.now();
        // The first date label pads month and day to two digits, but the label after a pick
        // (below) does not. For example, month 3, day 7 shows "03月07日" at start and "3月7日" after a
        // pick.
        assertEquals(today.getYear() + "年" + String.format("%02d月%02d日", today.getMonthValue(), today.getDayOfMonth()),
                text(home, R.id.tv_class_date));
        // Today's three seed courses appear in time order.
        assertEquals("高等数学|08:00-09:40|计算机2001班(42人);高等数学|10:00-11:40|计算机2001班(42人);"
                + "大学英语|14:00-15:40|计算机2001班(42人);", rows(home));
        // 第二节课正在上：行内显示上课中标记，并出现进入课堂的入口
        assertEquals(View.VISIBLE, row(home, 1).findViewById(R.id.iv_is_coursing).getVisibility());
        assertEquals(View.GONE, row(home, 2).findViewById(R.id.iv_is_coursing).getVisibility());
        // The enter-class icon may appear after the rows, so the test waits for it instead of
        // asserting at once.
        AppRun.waitFor(() -> shown(home, R.id.iv_onclass_course));

        // Tapping the icon stores the ongoing course's time id and today's date in Common before
        // OnClassActivity is opened.
        AppRun.click(home.findViewById(R.id.iv_onclass_course));
        assertEquals("CT102", Common.currentCourseTimeId);
        assertEquals(today.toString(), Common.currentDateTiem);
        OnClassActivity onClass = AppRun.next(home, OnClassActivity.class);
        assertEquals("高等数学", text(onClass, R.id.tv_course_name));

        // Tapping the row of a course that is not in progress still starts OnClassActivity, with
        // that row's ids stored in Common.
        AppRun.click(row(home, 2));
        assertEquals("CT103", Common.currentCourseTimeId);
        assertEquals("大学英语", Common.currentCourseListBean.getCourseName());
        assertEquals(OnClassActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        LocalDate tomorrow = today.plusDays(1);
        // Tomorrow's list is recognised by its single row.
        pickDate(home, tomorrow, () -> list(home).getAdapter().getItemCount() == 1);
        assertEquals(tomorrow.getYear() + "年" + tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日", text(home, R.id.tv_class_date));
        assertEquals("大学英语|10:00-11:40|计算机2001班(42人);", rows(home));
        AppRun.click(row(home, 0));
        // Entering class from a picked day stores that day, not today, as the current date.
        assertEquals(tomorrow.toString(), Common.currentDateTiem);
        assertEquals("CT105", Common.currentCourseTimeId);
    }

    @Test
    public void timetableWithoutClassOrCoursesOrServer() throws Exception {
        // String.replace swaps every "ongoing" in a copy of the seed for "ended", so no course is
        // in progress, and the server is started on that copy.
        Path data = Files.createTempFile("data", ".json");
        String seed = new String(Files.readAllBytes(Paths.get(BackendServer.DEFAULT_DATA)), StandardCharsets.UTF_8);
        Files.write(data, seed.replace("\"ongoing\"", "\"ended\"").getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed as in startBackend, and the bound port is read back from server.port().
        server = BackendServer.start(0, -1, data.toString());
        // Unlike startBackend, this path does not reset Common, the EventBus or the manifest
        // check; it only saves the address and reruns start-up so MyApplication reads it.
        SPStaticUtils.put("remoteWebSite", "http://127.0.0.1:" + server.port());
        AppRun.restartApp();
        HomeActivity home = AppRun.loginToHome("2020010101");
        AppRun.waitFor(() -> list(home).getAdapter().getItemCount() == 3);
        // 没有正在上的课：入口不出现
        assertFalse(shown(home, R.id.iv_onclass_course));
        assertFalse(shown(home, R.id.ll_no_data_bg));

        // Three days ahead has no seed courses, so the no-data background is what marks that load
        // as done.
        pickDate(home, LocalDate.now().plusDays(3), () -> shown(home, R.id.ll_no_data_bg));
        assertEquals(0, list(home).getAdapter().getItemCount());
        assertTrue(shown(home, R.id.ll_no_data_bg));

        // Picking today again brings the three rows back and hides the no-data view.
        pickDate(home, LocalDate.now(), () -> list(home).getAdapter().getItemCount() == 3);
        assertFalse(shown(home, R.id.ll_no_data_bg));
        // With the server stopped, the refresh request fails. Idling two seconds of main-looper
        // time lets autoRefresh's delayed work run, after which the list is emptied and the
        // no-data view shows.
        server.stop();
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.waitFor(() -> shown(home, R.id.ll_no_data_bg));
        assertEquals(0, list(home).getAdapter().getItemCount());
    }
}
