/*
 * Drives the teacher's course-task checking screens under Robolectric against a backend that each
 * test starts and stops. Each test opens CourseTasksCorrectActivity directly with intent extras,
 * switches its ViewPager pages, lays out list rows and clicks them, then checks the next started
 * activity or the text on the screen it leads to. The static helpers keep no state of their own:
 * open builds a resumed activity, page finds a page's list by fragment type, row forces a layout
 * so a row's view holder exists, settle runs animation frames, and text reads a TextView. The
 * third test stops the server partway through to reach the app's empty-list branch.
 */
package com.evtatra.mobilestudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.homework.activity.CheckHomeworkDetailActivity;
import com.evtatra.mobilestudent.home.homework.activity.CheckPersonalHomeworkActivity;
import com.evtatra.mobilestudent.home.homework.activity.CheckPersonalHomeworkMarkActivity;
import com.evtatra.mobilestudent.home.homework.activity.HomeworkCommitedDetailActivity;
import com.evtatra.mobilestudent.home.homework.fragment.EndHomeworkFragment;
import com.evtatra.mobilestudent.home.homework.fragment.NoScorePersonalHomeworkFragment;
import com.evtatra.mobilestudent.home.interaction.activity.AnswerQuestionDetailActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckPersonalInteractionActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckTeamInteractionActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckTeamInteractionMarkActivity;
import com.evtatra.mobilestudent.home.interaction.activity.InteractionDetailActivity;
import com.evtatra.mobilestudent.home.interaction.fragment.AlreadyScorePersonalInteractionFragment;
import com.evtatra.mobilestudent.home.interaction.fragment.AlreadyScoreTeamInteractionFragment;
import com.evtatra.mobilestudent.home.interaction.fragment.SendInteractionNewFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.AlreadyScorePersonalResourceFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.AlreadyScoreTeamResourceFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.EndingResourceFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.NoScorePersonalResourceFragment;
import com.evtatra.mobilestudent.home.resource.activity.CheckMarkActivity;
import com.evtatra.mobilestudent.home.resource.activity.CheckNoScorePersonalLeaveMessageActivity;
import com.evtatra.mobilestudent.home.resource.activity.CheckNoScoreTeamLeaveMessageActivity;
import com.evtatra.mobilestudent.home.resource.activity.CheckPersonalLeaveMessageActivity;
import com.evtatra.mobilestudent.home.resource.activity.CheckTeamLeaveMessageActivity;
import com.evtatra.mobilestudent.home.resource.activity.CheckTeamMarkActivity;
import com.evtatra.mobilestudent.home.resource.activity.GiveMarkActivity;
import com.evtatra.mobilestudent.work.activity.CourseTasksCorrectActivity;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** Course-task checking (teacher side): resource / interaction / homework tabs, personal and team checks, marks. */
@RunWith(RobolectricTestRunner.class)
public class TaskCheckTest {

    /**
     * A new server is started before each test and stopped after it;
     * homeworkBranchesSubmittedEmptyAndPersonalMarks also stops it partway through.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // This also runs after the third test has already called stop itself.
        server.stop();
    }

    /** Opens a screen that nothing in the app starts, as Android would from its declaration. */
    static <T extends Activity> T open(Class<T> type, Intent extras) {
        // An explicit intent naming the class, so Robolectric builds exactly this activity;
        // putExtras copies only the extras of the given intent, so its own component or action has
        // no effect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() runs create, start, postCreate, resume and visible, so the views and first
        // fragments exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows page {@code page} of the activity's ViewPager and returns the list of its fragment of type {@code type}. */
    static RecyclerView page(FragmentActivity activity, int page, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        AppRun.waitFor(() -> true);
        // ViewPager keeps neighbouring pages attached as well, so the fragment type, not the page
        // index, picks the list, and the first attached fragment of that type wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // This assumes the fragment's layout has a view with the id recyclerview; getView
                // is non-null only once the fragment's view has been created.
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        // This is reached when no attached fragment has that type, for example when the pager has
        // not created that page yet.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The page's root view (the list's fragment). */
    static View pageView(RecyclerView list) {
        View v = list;
        // This walks up until the parent is the ViewPager itself, so the result is the page's root
        // view, where ll_no_data_bg is looked up beside the list; if no ancestor is the ViewPager,
        // it stops at the topmost View.
        while (v.getParent() instanceof View && ((View) v.getParent()).getId() != R.id.viewpager) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Lays the list out at {@code position} and returns that row. */
    static View row(RecyclerView list, int position) {
        // Scrolling alone binds no rows in a test; the explicit measure and layout at 320 by 2000
        // pixels make RecyclerView create and bind the view holders around position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        // If the row is still not laid out, this gives null and the caller fails with a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the frames of a view's scroll animation (time passes and each frame scrolls it, as drawing does on a device). */
    static void settle(View view) {
        // Twenty frames of 30 ms each give 600 ms for the animation to finish; DrawerLayout's
        // computeScroll advances its drag helper one step per frame.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
            view.computeScroll();
        }
    }

    /**
     * This fails with a ClassCastException when the id is not a TextView, and with a
     * NullPointerException when it is absent under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // The id is searched in the whole window, so views inside the pager's pages are found as
        // well as the activity's header.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void checkCourseTasksFromHomeworkTabToMarks() throws Exception {
        AppRun.loginToHome("2020010101");
        // whichTab 2 starts on the homework page, and the assertion below expects the title to
        // echo taskType.
        Intent extras = new Intent().putExtra("taskType", "作业批改").putExtra("whichTab", 2);
        CourseTasksCorrectActivity tasks = open(CourseTasksCorrectActivity.class, extras);
        assertEquals("作业批改", text(tasks, R.id.tv_course_task_title));

        // 作业: the ended homework the stand-in lists; the unread one is marked read, then opened
        RecyclerView homework = page(tasks, 2, EndHomeworkFragment.class);
        // The test waits until both homework rows have loaded: row 0 is the unread one opened
        // here, and row 1 is the submitted one that the third test opens.
        AppRun.waitFor(() -> homework.getAdapter().getItemCount() == 2);
        View unread = row(homework, 0);
        assertEquals("第二章 导数 作业", text(unread, R.id.tv_homework_name));
        AppRun.click(unread);
        // peekNextStartedActivity only looks, while getNextStartedActivity removes the intent, so
        // later checks see only newer starts.
        AppRun.waitFor(() -> shadowOf(tasks).peekNextStartedActivity() != null);
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        assertEquals(CheckHomeworkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("H2", detail.getStringExtra("homeWorkId"));
        assertEquals("HS5", detail.getStringExtra("homeworkSendId"));
        // This asks the backend directly through the app's own interface for homework with
        // sendStatus 1, to check that opening the row left it with homeworkStatus 1.
        String kept = MyApplication.getInstance().getInterfaces().getHomeWorkTeacherSend(RequestBody.create(
                MediaType.parse("json/plain"), "{\"sendStatus\":\"1\"}")).execute().body();
        assertEquals("1", new JSONObject(kept).getJSONArray("data").getJSONObject(0).getString("homeworkStatus"));

        // 资源: a personal row's leave messages, then a mark
        AppRun.click(((com.google.android.material.tabs.TabLayout) tasks.findViewById(R.id.tablayout)).getTabAt(0).view);
        // Clicking tab 0 switches the title to the resource label.
        assertEquals("资源批改", text(tasks, R.id.tv_course_task_title));
        RecyclerView resources = page(tasks, 0, EndingResourceFragment.class);
        AppRun.click(row(resources, 0).findViewById(R.id.tv_leave_meassage));
        CheckPersonalLeaveMessageActivity personal = AppRun.next(tasks, CheckPersonalLeaveMessageActivity.class);
        // Page 1 lists unscored personal work; row 3 may be below the first screen, which row()
        // handles by scrolling before the layout.
        AppRun.click(row(page(personal, 1, NoScorePersonalResourceFragment.class), 3));
        CheckNoScorePersonalLeaveMessageActivity message = AppRun.next(personal, CheckNoScorePersonalLeaveMessageActivity.class);
        AppRun.click(message.findViewById(R.id.tv_score));
        GiveMarkActivity mark = AppRun.next(message, GiveMarkActivity.class);
        ((ScaleRatingBar) mark.findViewById(R.id.srb_score)).setRating(3.5f);
        // The rating is doubled into the shown score: 3.5 stars gives 7.0分.
        assertEquals("7.0分", text(mark, R.id.tv_mark));
        ((TextView) mark.findViewById(R.id.et_mark_content)).setText("观点清楚");
        // The counter shows the entered text's length in characters, and 观点清楚 has four.
        assertEquals("4", text(mark, R.id.tv_current_content_length));
        // The personal screen is still alive under the later screens, so its page 2 of
        // already-scored rows can be opened next.
        AppRun.click(row(page(personal, 2, AlreadyScorePersonalResourceFragment.class), 0));
        CheckMarkActivity checked = AppRun.next(personal, CheckMarkActivity.class);
        assertTrue(text(checked, R.id.etv).startsWith("评语"));
    }

    @Test
    public void teamRowsAndInteractionChecksOpenTheirScreens() {
        // There is no whichTab here, and the same button both opens and closes the drawer.
        CourseTasksCorrectActivity tasks = open(CourseTasksCorrectActivity.class, new Intent().putExtra("taskType", "资源批改"));
        DrawerLayout drawer = tasks.findViewById(R.id.main_drawer_layout);
        AppRun.click(tasks.findViewById(R.id.tv_choose_course_task));
        // Without these frames the drawer would still be mid-animation and would not yet count as
        // open.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(tasks.findViewById(R.id.main_left_drawer_layout)));
        AppRun.click(tasks.findViewById(R.id.tv_choose_course_task));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(tasks.findViewById(R.id.main_left_drawer_layout)));

        // a team (小组) resource row leads to the team leave messages, an already-scored team, its group messages
        AppRun.click(row(page(tasks, 0, EndingResourceFragment.class), 1).findViewById(R.id.tv_leave_meassage));
        CheckTeamLeaveMessageActivity team = AppRun.next(tasks, CheckTeamLeaveMessageActivity.class);
        // Page 2 holds the already-scored teams, and its first row shows 9.0分.
        View scored = row(page(team, 2, AlreadyScoreTeamResourceFragment.class), 0);
        assertEquals("9.0分", text(scored, R.id.tv_go_score));
        AppRun.click(scored);
        CheckTeamMarkActivity teamMark = AppRun.next(team, CheckTeamMarkActivity.class);
        AppRun.click(teamMark.findViewById(R.id.tv_check_team_leave_message));
        AppRun.next(teamMark, CheckNoScoreTeamLeaveMessageActivity.class);

        // 互动: type label; the row opens the detail with its type; 小组 / 个人 pick the check screen
        RecyclerView interactions = page(tasks, 1, SendInteractionNewFragment.class);
        // Switching to page 1 changes the title to the interaction label.
        assertEquals("互动批改", text(tasks, R.id.tv_course_task_title));
        assertEquals("[任务]", text(row(interactions, 2), R.id.tv_interaction_type));
        AppRun.click(row(interactions, 1));
        // Only the interactionType extra of the detail opened by row 1 is checked here.
        assertEquals("答疑", shadowOf(tasks).getNextStartedActivity().getStringExtra("interactionType"));
        // Row 2 leads to the team check screen and row 0, below, to the personal one.
        AppRun.click(row(interactions, 2).findViewById(R.id.tv_check_interaction));
        CheckTeamInteractionActivity teamCheck = AppRun.next(tasks, CheckTeamInteractionActivity.class);
        AppRun.click(row(page(teamCheck, 2, AlreadyScoreTeamInteractionFragment.class), 0));
        AppRun.next(teamCheck, CheckTeamInteractionMarkActivity.class);
        AppRun.click(row(interactions, 0).findViewById(R.id.tv_check_interaction));
        CheckPersonalInteractionActivity personalCheck = AppRun.next(tasks, CheckPersonalInteractionActivity.class);
        AppRun.click(row(page(personalCheck, 2, AlreadyScorePersonalInteractionFragment.class), 2));
        AnswerQuestionDetailActivity answer = AppRun.next(personalCheck, AnswerQuestionDetailActivity.class);
        assertEquals("【正确答案】 BCD", text(answer, R.id.tv_corret_answer));
        // teamCheck is still alive behind the later screens, so its header can be clicked after
        // the personal check was opened.
        AppRun.click(teamCheck.findViewById(R.id.ll_resource_detail));
        assertEquals(InteractionDetailActivity.class.getName(),
                shadowOf(teamCheck).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeworkBranchesSubmittedEmptyAndPersonalMarks() {
        AppRun.loginToHome("2020010101");
        // There is no taskType here; only the homework page is used.
        CourseTasksCorrectActivity tasks = open(CourseTasksCorrectActivity.class, new Intent().putExtra("whichTab", 2));
        RecyclerView homework = page(tasks, 2, EndHomeworkFragment.class);
        AppRun.waitFor(() -> homework.getAdapter().getItemCount() == 2);
        // Row 1 is the submitted homework: it opens HomeworkCommitedDetailActivity with
        // homeworkStatus 2, not the check screen that row 0 opens.
        AppRun.click(row(homework, 1));
        Intent committed = shadowOf(tasks).getNextStartedActivity();
        assertEquals(HomeworkCommitedDetailActivity.class.getName(), committed.getComponent().getClassName());
        assertEquals("2", committed.getStringExtra("homeworkStatus"));

        // without an answer from the server the list is emptied and the empty view shown
        server.stop();
        // This second activity is opened after the server stops, so its homework request gets no
        // answer.
        CourseTasksCorrectActivity other = open(CourseTasksCorrectActivity.class, new Intent().putExtra("whichTab", 2));
        RecyclerView none = page(other, 2, EndHomeworkFragment.class);
        // ll_no_data_bg sits in the page root beside the list, hence the walk up through pageView.
        View empty = pageView(none).findViewById(R.id.ll_no_data_bg);
        AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, none.getAdapter().getItemCount());

        // personal homework check: the score distribution folds, a row opens the student's homework to mark
        CheckPersonalHomeworkActivity check = open(CheckPersonalHomeworkActivity.class, null);
        assertEquals(View.GONE, check.findViewById(R.id.ll_score_distribution).getVisibility());
        // Each click on the fold button flips the distribution, and clicking twice checks both
        // directions.
        AppRun.click(check.findViewById(R.id.rl_fold_button));
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_score_distribution).getVisibility());
        AppRun.click(check.findViewById(R.id.rl_fold_button));
        assertEquals(View.GONE, check.findViewById(R.id.ll_score_distribution).getVisibility());
        AppRun.click(row(page(check, 1, NoScorePersonalHomeworkFragment.class), 0));
        AppRun.next(check, CheckPersonalHomeworkMarkActivity.class);
    }
}
