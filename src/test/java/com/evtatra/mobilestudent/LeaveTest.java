/*
 * Exercises the leave-request flow of the student app under Robolectric against a local backend.
 * It fills in a type, start and end times, a reason and a photo, then submits, saves a draft on
 * back, and reads the records, the detail and the covered courses before revoking. The helpers act
 * as the user: openRequest reaches the request screen from the workbench, and pickType, pickTime
 * and addPhoto drive the dialog and the child activities. Activities started for a result are not
 * run by Robolectric, so pickTime and addPhoto build or answer them and hand the result back by
 * hand. find walks a view tree, and each test logs in before calling the helpers.
 */
package com.evtatra.mobilestudent;

import static com.evtatra.mobilestudent.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;
import com.evtatra.mobilestudent.ui.activity.PhotoActivity;
import com.evtatra.mobilestudent.work.leavemanagement.LeaveCourseListActivity;
import com.evtatra.mobilestudent.work.leavemanagement.LeaveRecordListActivity;
import com.evtatra.mobilestudent.work.leavemanagement.activity.AskForLeaveActivity;
import com.evtatra.mobilestudent.work.leavemanagement.activity.LeaveChooseDateActivity;
import com.evtatra.mobilestudent.work.leavemanagement.activity.OnceLeaveDetailsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Leave request (type, times, reason, photos over FTP), draft, records, detail, revoke, covered courses. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    /**
     * Backend for the current test, started fresh in setUp.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The workbench's leave tile: the request screen, once its draft query has answered. */
    private static AskForLeaveActivity openRequest(HomeActivity home) {
        // The first tap switches home to the workbench, and the leave tile there opens the request
        // screen.
        AppRun.click(home.findViewById(R.id.tv_home_work));
        AppRun.click(home.findViewById(R.id.rl_study_leave));
        AskForLeaveActivity ask = AppRun.next(home, AskForLeaveActivity.class);
        RecyclerView photos = ask.findViewById(R.id.gv_feedback_photos);
        // The photo list's last item is the add tile that addPhoto taps, so an empty list means
        // the screen is not ready yet.
        AppRun.waitFor(() -> photos.getAdapter().getItemCount() > 0);
        return ask;
    }

    /** Taps the row at {@code position} once the list has laid it out. */
    private static void tapRow(RecyclerView rv, int position) {
        // RecyclerView makes holders only for positions that are laid out. Each attempt scrolls,
        // runs the main looper for 20 ms and checks again until the holder exists.
        AppRun.waitFor(() -> {
            rv.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        AppRun.click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void pickType(AskForLeaveActivity ask, String type) {
        // Each attempt taps the type row again and inspects the newest dialog, until its list has
        // been filled from the server.
        AppRun.waitFor(() -> {   // the types come with their own answer
            AppRun.click(ask.findViewById(R.id.rl_leave_type));
            return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null).getCount() > 0;
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView rows = find(picker, ListView.class, null);
        // Clicks every row whose text equals type. getChildAt(i) matches position i only while all
        // rows are on screen, and with no match the confirm is still tapped with nothing chosen.
        for (int i = 0; i < rows.getCount(); i++) {
            if (type.equals(rows.getItemAtPosition(i))) {
                rows.performItemClick(rows.getChildAt(i), i, i);
            }
        }
        AppRun.click(find(picker, TextView.class, "确定"));
    }

    /** Opens the time picker from {@code row}, turns the wheels to hour:minute of the shown day and returns the choice. */
    private static void pickTime(AskForLeaveActivity ask, int row, int hour, int minute) {
        // The row starts LeaveChooseDateActivity for a result; Robolectric only records the
        // intent, so the activity is built here from it.
        AppRun.click(ask.findViewById(row));
        ShadowActivity.IntentForResult started = shadowOf(ask).getNextStartedActivityForResult();
        LeaveChooseDateActivity choose = Robolectric.buildActivity(LeaveChooseDateActivity.class, started.intent).setup().get();
        // Opens the time section so the hour and minute wheels are in use.
        AppRun.click(choose.findViewById(R.id.rl_leave_time));
        turn(choose.findViewById(R.id.wv_leave_hour), hour);
        turn(choose.findViewById(R.id.wv_leave_minute), minute);
        AppRun.click(choose.findViewById(R.id.tv_confirm));
        assertTrue(choose.isFinishing());
        // Hands the chosen time back to the request screen, which checks it against the other time
        // and may refuse it with a toast.
        shadowOf(ask).receiveResult(started.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        AppRun.waitFor(() -> true);
    }

    /**
     * NumberPicker.setValue does not notify the value-change listener, so the listener is called
     * by hand with the old and new values.
     */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** Taps the photo tile and picks {@code file} in the system picker that PhotoActivity opens. */
    private static void addPhoto(AskForLeaveActivity ask, File file) {
        RecyclerView photos = ask.findViewById(R.id.gv_feedback_photos);
        // The last item is the add tile, so photos already added are never tapped.
        tapRow(photos, photos.getAdapter().getItemCount() - 1);
        PhotoActivity photo = AppRun.next(ask, PhotoActivity.class);
        // PhotoActivity asks for content through ACTION_GET_CONTENT; the test answers with a file
        // URI as the chosen image.
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRun.waitFor(() -> true);
    }

    /**
     * Writes a real 8×8 JPEG into the cache directory, so the file decodes as an image and has a
     * name that can be checked on the server.
     */
    private static File picture(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return f;
    }

    @Test
    public void requestWithPhotoThenRecordDetailCoursesAndRevoke() throws Exception {
        HomeActivity home = AppRun.loginToHome("2020010101");
        AskForLeaveActivity ask = openRequest(home);
        // "请选择" is the placeholder shown while no type is chosen.
        assertEquals("请选择", text(ask, R.id.tv_leave_type));
        pickType(ask, "病假");
        pickTime(ask, R.id.rl_leave_start_time, 9, 0);
        pickTime(ask, R.id.rl_leave_end_time, 16, 0);
        // 09:00 to 16:00 gives 7 hours, shown as 7.00. The course span depends on a separate
        // reply, so it is waited for.
        assertEquals("7.00", text(ask, R.id.tv_leave_span));
        AppRun.waitFor(() -> "4.00".equals(text(ask, R.id.tv_course_leave_span)));
        ((TextView) ask.findViewById(R.id.et_leave_reason)).setText("发烧去医院");
        addPhoto(ask, picture(ask, "sick_note.jpg"));
        assertEquals("1", text(ask, R.id.tv_feeback_pic_count));

        AppRun.click(ask.findViewById(R.id.tv_leave_confirm));
        AppRun.waitFor(ask::isFinishing);
        assertEquals("请假成功", ShadowToast.getTextOfLatestToast());
        // The photo is uploaded under resource/mobile in the server's file directory.
        assertTrue(new File(server.filesDir(), "resource/mobile/sick_note.jpg").isFile());

        AskForLeaveActivity again = openRequest(home);
        AppRun.click(again.findViewById(R.id.tv_show_leave_record));
        LeaveRecordListActivity records = AppRun.next(again, LeaveRecordListActivity.class);
        RecyclerView rows = records.findViewById(R.id.recyclerview);
        // Three records: the one just sent plus two held on the server, with the new one at row 0.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        tapRow(rows, 0);
        OnceLeaveDetailsActivity detail = AppRun.next(records, OnceLeaveDetailsActivity.class);
        AppRun.waitFor(() -> "病假".equals(text(detail, R.id.tv_leave_type)));
        assertEquals("发烧去医院", text(detail, R.id.tv_leave_reason));
        assertEquals("1", text(detail, R.id.tv_leave_pic_count));
        assertTrue(text(detail, R.id.tv_leave_start_time).endsWith(" 09:00"));
        // A new dialog appearing while the detail loads would also count as not showing, so this
        // relies on the latest dialog being the loading one.
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // its course count has come too

        AppRun.click(detail.findViewById(R.id.tv_check_leave_course_details));
        LeaveCourseListActivity courses = AppRun.next(detail, LeaveCourseListActivity.class);
        // The detail's course count and hours are handed on to the course list, and 4.00 matches
        // the span on the request screen.
        assertEquals("3节课", text(courses, R.id.tv_leave_course_count));
        assertEquals("4.00小时", text(courses, R.id.tv_leave_course_span));
        RecyclerView days = courses.findViewById(R.id.recyclerview);
        AppRun.waitFor(() -> days.getAdapter().getItemCount() == 1);

        // Revoke asks for confirmation first; confirming finishes the detail screen.
        AppRun.click(detail.findViewById(R.id.tv_leave_revoke));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        AppRun.waitFor(detail::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
    }

    /** As AppRun.loginToHome, for the school whose FTP type is "ftps" (photos go through FtpUtilsS). */
    private static HomeActivity loginAtFtpsSchool() {
        // Builds the login activity directly with userId and flag extras, so a different school is
        // selected than AppRun.loginToHome uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentLoginActivity.class)
                .putExtra("userId", "2020010101").putExtra("flag", "10002");
        StudentLoginActivity login = Robolectric.buildActivity(StudentLoginActivity.class, intent).setup().get();
        AppRun.waitFor(login::isFinishing);
        // Confirms that this login set the FTP type to "ftps", so the photo later in the test is
        // uploaded through that path.
        assertEquals("ftps", Common.ftpType);
        return AppRun.next(login, HomeActivity.class);
    }

    @Test
    public void draftIsSavedOnBackAndRestored() throws Exception {
        HomeActivity home = loginAtFtpsSchool();
        AskForLeaveActivity ask = openRequest(home);
        pickType(ask, "事假");
        pickTime(ask, R.id.rl_leave_start_time, 14, 30);
        ((TextView) ask.findViewById(R.id.et_leave_reason)).setText("家里有事");
        addPhoto(ask, picture(ask, "note.jpg"));
        // The system back key saves the draft before finishing, and the photo is uploaded already
        // at that point.
        ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.waitFor(ask::isFinishing);
        assertTrue(new File(server.filesDir(), "resource/mobile/note.jpg").isFile());

        AskForLeaveActivity draft = openRequest(home);
        AppRun.waitFor(() -> "事假".equals(text(draft, R.id.tv_leave_type)));
        assertTrue(text(draft, R.id.tv_leave_start_time).endsWith(" 14:30"));
        // Only the start time was picked, so the end time comes back as the placeholder.
        assertEquals("请选择", text(draft, R.id.tv_leave_end_time));
        assertEquals("家里有事", text(draft, R.id.et_leave_reason));
        assertEquals("1", text(draft, R.id.tv_feeback_pic_count));
        AppRun.click(draft.findViewById(R.id.iv_back));   // the back arrow saves the draft again
        AppRun.waitFor(draft::isFinishing);

        AskForLeaveActivity again = openRequest(home);
        AppRun.waitFor(() -> "事假".equals(text(again, R.id.tv_leave_type)));
        // The restored draft lacks only the end time, so picking it completes the request.
        pickTime(again, R.id.rl_leave_end_time, 17, 30);
        AppRun.click(again.findViewById(R.id.tv_leave_confirm));
        AppRun.waitFor(again::isFinishing);
        assertEquals("请假成功", ShadowToast.getTextOfLatestToast());
        // After submitting, a newly opened request screen has no draft left.
        assertEquals("请选择", text(openRequest(home), R.id.tv_leave_type));   // the draft became the request
    }

    @Test
    public void timeChecksAndIncompleteRequest() throws Exception {
        AskForLeaveActivity ask = openRequest(AppRun.loginToHome("2020010101"));
        // The end time cannot be chosen before a start time exists.
        AppRun.click(ask.findViewById(R.id.rl_leave_end_time));
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(ask, R.id.rl_leave_start_time, 10, 0);
        // Equal times give a zero span; the end time is refused and reset to the placeholder.
        pickTime(ask, R.id.rl_leave_end_time, 10, 0);
        assertEquals("请假时间不可等于0", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择", text(ask, R.id.tv_leave_end_time));
        // An end before the start is refused in the same way.
        pickTime(ask, R.id.rl_leave_end_time, 8, 0);
        assertEquals("开始时间不可大于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择", text(ask, R.id.tv_leave_end_time));
        pickTime(ask, R.id.rl_leave_end_time, 12, 0);
        // 10:00 to 12:00 gives 2.00.
        assertEquals("2.00", text(ask, R.id.tv_leave_span));
        pickTime(ask, R.id.rl_leave_start_time, 13, 0);   // refused: the start stays 10:00
        assertEquals("开始时间不可大于结束时间", ShadowToast.getTextOfLatestToast());
        // 10:00 to 14:00 gives 4.00, which shows the refused 13:00 start did not replace 10:00.
        pickTime(ask, R.id.rl_leave_end_time, 14, 0);
        assertEquals("4.00", text(ask, R.id.tv_leave_span));

        pickType(ask, "公假");
        ((TextView) ask.findViewById(R.id.et_leave_reason)).setText("参加比赛");
        // Type, times and reason are set but no photo has been added.
        AppRun.click(ask.findViewById(R.id.tv_leave_confirm));   // no photo yet: nothing is sent
        // The wait is measured on the wall clock, not the looper, so real background work has a
        // second to run.
        long end = System.currentTimeMillis() + 1000;   // an upload and a request would be done by then
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
        String leaves = MyApplication.getInstance().getInterfaces().queryLeaveListByStudent(
                RequestBody.create(MediaType.parse("json/plain"), "{}")).execute().body();
        // Passing leaves as the message prints the body on failure. 发烧就医 is a record already on
        // the server, and 参加比赛 must not be there.
        assertTrue(leaves, leaves.contains("发烧就医") && !leaves.contains("参加比赛"));
    }

    /**
     * Depth-first search that returns the first match in pre-order, or null. A null text matches
     * any view of the type, and a non-null text casts to TextView, so type must then be a TextView
     * kind.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
