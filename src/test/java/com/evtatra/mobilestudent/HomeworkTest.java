/*
 * Robolectric tests of the homework screens against a BackendServer started before each test.
 * After each test, every screen the test built is destroyed before the server stops. The tests
 * answer a six-question homework reached from the workbench, upload a photo and submit it, then
 * review it. They also review a graded homework, try to submit it again and leave the answer
 * screen, and open the class homework lists. The static helpers record every built screen in
 * OPENED for closeAll, and wait on the main looper for network answers and started intents.
 */
package com.evtatra.mobilestudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtatra.mobilestudent.home.homework.activity.CheckHomeworkDetailActivity;
import com.evtatra.mobilestudent.home.homework.activity.HomeworkCommitedDetailActivity;
import com.evtatra.mobilestudent.home.homework.activity.HomeworkDetailActivity;
import com.evtatra.mobilestudent.home.homework.activity.HomeworkListActivity;
import com.evtatra.mobilestudent.home.homework.adapter.HomeworkOptionListAdapter;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;
import com.evtatra.mobilestudent.ui.activity.PhotoActivity;
import com.evtatra.mobilestudent.work.adapter.WorkHomeworkAdapter;
import com.evtatra.mobilestudent.work.homeWork.activity.HomeWorkResourceActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Homework from the workbench (answer every question type, a photo by FTP, submit, review) and the class lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        closeAll();
        server.stop();
    }

    @Test
    public void answerSubmitAndReviewHomeworkFromWorkbench() throws Exception {
        HomeWorkResourceActivity tasks = openTasks();
        // Tab 2 is the homework list; tab() waits until it has laid-out rows.
        RecyclerView list = tab(tasks, 2);
        assertEquals("第一章 函数与极限 作业", text(row(list, 1), R.id.tv_homework_name));
        HomeworkDetailActivity answer = open(tasks, row(list, 1), HomeworkDetailActivity.class);
        // The title counts current/total questions, so "1/6" shows the questions have loaded.
        AppRun.waitFor(() -> text(answer, R.id.tv_title).equals("作业作答(1/6)"));
        RecyclerView options = answer.findViewById(R.id.optionRecyclerView);
        assertEquals("1.【单选题】函数 y=1/x 的定义域是？", text(answer, R.id.tv_question_stem));
        // Question 1 takes the second option.
        check(options, 1);
        next(answer);
        // Question 2 takes two ticks, options 0 and 2.
        check(options, 0);
        check(options, 2);
        next(answer);
        ((TextView) options.getChildAt(0).findViewById(R.id.et_content)).setText("3");
        ((TextView) options.getChildAt(1).findViewById(R.id.et_content)).setText("4");
        // Question 3's two blanks were filled by setting their views' text, not by typing.
        next(answer);
        next(answer);   // 第 4 题不作答
        assertEquals("5.【主观题】简述函数极限的定义，可拍照上传解题过程。", text(answer, R.id.tv_question_stem));
        ((TextView) answer.findViewById(R.id.et_zhuguan_content)).setText("极限的定义");
        // The upload runs off the main thread, so the test waits until the file appears under
        // resource/mobile in the backend's file store.
        pickPhoto(answer, answer.findViewById(R.id.recycler_view), "limit.png");
        AppRun.waitFor(() -> new File(server.filesDir(), "resource/mobile/limit.png").exists());
        next(answer);
        check(options, 0);
        // On the last question the next button reads 提交, and tapping it opens the answer card
        // instead of moving on.
        assertEquals("提交", text(answer, R.id.tv_next_question));
        next(answer);

        Dialog card = ShadowDialog.getLatestDialog();
        // The answer card row for question 4, found by its number text, shows its iv_answer_status
        // mark.
        assertEquals(View.VISIBLE, ((View) find(card, "4").getParent()).findViewById(R.id.iv_answer_status).getVisibility());
        AppRun.click(card.findViewById(R.id.tv_commited));
        // Because question 4 is blank, submitting asks for confirmation first.
        assertEquals("你还有题目未作答，确认提交", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message_title));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        // The screen finishes only once the server has accepted the submit.
        AppRun.waitFor(answer::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // 已提交（有主观题，待评分）：查看作业，不显示正确答案
        AppRun.waitFor(() -> ((WorkHomeworkAdapter) list.getAdapter()).getItem(1).getHomeworkStatus().equals("2"));
        HomeworkCommitedDetailActivity review = open(tasks, row(list, 1), HomeworkCommitedDetailActivity.class);
        AppRun.waitFor(() -> text(review, R.id.tv_title).equals("查看作业(1/6)"));
        // The total reads 10.0 points while question 5, a subjective one, still reads 未评分 below.
        assertEquals("10.0分", text(review, R.id.tv_stu_score));
        assertEquals(View.GONE, review.findViewById(R.id.rl_homework_correct_answer).getVisibility());
        AppRun.click(review.findViewById(R.id.iv_answer_card));
        AppRun.click(((View) find(ShadowDialog.getLatestDialog(), "5").getParent()));
        assertEquals("查看作业(5/6)", text(review, R.id.tv_title));
        assertEquals("【学生答案】极限的定义", text(review, R.id.tv_zhuguan_stu_answer));
        assertEquals("未评分", text(review, R.id.tv_stu_score));
        // The answer's image grid holds one item: the uploaded photo.
        assertEquals(1, ((RecyclerView) review.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // 第 4 题（无序填空）未作答：空着的两空都不算对，尽管答案 "x²,cos x" 里有空格
        AppRun.click(review.findViewById(R.id.iv_answer_card));
        AppRun.click(((View) find(ShadowDialog.getLatestDialog(), "4").getParent()));
        HomeworkOptionListAdapter blanks = (HomeworkOptionListAdapter) ((RecyclerView) review.findViewById(R.id.optionRecyclerView)).getAdapter();
        // The correct answer text keeps its space after the comma.
        assertEquals("【正确答案】 x²,cos x", text(review, R.id.tv_corret_answer));
        assertFalse(blanks.getItem(0).isCorrect() || blanks.getItem(1).isCorrect());
    }

    @Test
    public void gradedReviewRepeatSubmitAndLeaving() throws Exception {
        HomeWorkResourceActivity tasks = openTasks();
        RecyclerView list = tab(tasks, 2);
        // Row 0 is the graded homework, which scores 10.
        assertEquals("10分", text(row(list, 0), R.id.tv_homework_score));
        HomeworkCommitedDetailActivity review = open(tasks, row(list, 0), HomeworkCommitedDetailActivity.class);
        AppRun.waitFor(() -> text(review, R.id.tv_title).equals("查看作业(1/2)"));
        assertEquals("【正确答案】 A", text(review, R.id.tv_corret_answer));
        next(review);
        assertEquals("【正确答案】 错", text(review, R.id.tv_corret_answer));
        assertEquals("0.0分", text(review, R.id.tv_stu_score));
        assertEquals("这是最后一题", text(review, R.id.tv_next_question));

        // 再次作答同一份已评分的作业：服务器拒绝，界面保留
        Intent again = new Intent(tasks, HomeworkDetailActivity.class).putExtra("homeWorkId", "H2").putExtra("homeworkSendId", "HS2");
        // The answer screen is built directly with ids H2 and HS2, the homework already graded
        // above, rather than from a list tap.
        HomeworkDetailActivity answer = build(HomeworkDetailActivity.class, again);
        AppRun.waitFor(() -> text(answer, R.id.tv_title).equals("作业作答(1/2)"));
        // The first question is answered and the second skipped; the second next on the last
        // question opens the answer card.
        check((RecyclerView) answer.findViewById(R.id.optionRecyclerView), 0);
        next(answer);
        next(answer);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commited));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        AppRun.waitFor(() -> "作业已提交，不能重复提交".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected submit leaves the screen open with the answers kept.
        assertFalse(answer.isFinishing());

        // Back is sent as a key event so the screen's own onKeyDown asks before leaving.
        answer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出作答？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message_title));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        assertTrue(answer.isFinishing());

        // 点了未读的作业就离开工作台：已读的回复晚到，列表照样刷新，不再打开作答
        row(list, 1).performClick();
        // performClick without idling leaves the read request pending. closeAll then destroys the
        // screens and idles, so the reply arrives after they are gone. Status "1" shows the list
        // applied it anyway.
        closeAll();
        AppRun.waitFor(() -> "1".equals(((WorkHomeworkAdapter) list.getAdapter()).getItem(1).getHomeworkStatus()));
    }

    @Test
    public void classHomeworkListsOpenEndedHomeworkWithItsKey() {
        // Login sets up Common; its currentCourseListBean is then pointed at the ongoing course.
        AppRun.loginToHome("2020010101");
        Common.currentCourseListBean.setCourseTimeId("CT102");   // 课表中点了进行中的课（OnClassFragment）
        HomeworkListActivity lists = build(HomeworkListActivity.class, null);
        RecyclerView ongoing = page(lists, 0);
        // getChildCount counts laid-out rows, so 1 means the ongoing page shows exactly one
        // homework.
        AppRun.waitFor(() -> ongoing.getChildCount() == 1);
        assertEquals("第二章 导数 作业", text(row(ongoing, 0), R.id.tv_homework_name));

        RecyclerView ended = page(lists, 1);
        AppRun.waitFor(() -> ended.getChildCount() == 1);
        // The ended homework opens its answer-key screen.
        CheckHomeworkDetailActivity key = open(lists, row(ended, 0), CheckHomeworkDetailActivity.class);
        AppRun.waitFor(() -> text(key, R.id.tv_title).equals("查看作业(1/2)"));
        assertEquals("【正确答案】 A", text(key, R.id.tv_corret_answer));
        next(key);
        assertEquals("2.【判断题】可导函数一定不连续。", text(key, R.id.tv_question_stem));
        assertEquals("【正确答案】 错", text(key, R.id.tv_corret_answer));
    }

    // ---------- helpers (also used by InteractionTest) ----------

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Builds and shows a screen; closeAll() closes it again. */
    static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup() runs create through visible. The controller is kept so closeAll can drive the
        // rest of the lifecycle.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /**
     * Closes the screens a test opened, so their EventBus subscriptions and timers do not reach the next test, and
     * delivers what is still queued for the main thread (EventBus stops delivering to it if its queued post is dropped).
     */
    static void closeAll() {
        // Screens are closed in reverse order, so those opened later go first, as on a back stack.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
        // Idling after destroy delivers the main-thread posts still queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, opens the workbench tab and its homework tile (资源作业). */
    static HomeWorkResourceActivity openTasks() {
        HomeActivity home = AppRun.loginToHome("2020010101");
        AppRun.click(home.findViewById(R.id.tv_home_work));
        // The homework tile is tapped only after the workbench tab is selected.
        return open(home, home.findViewById(R.id.rl_homework), HomeWorkResourceActivity.class);
    }

    /** Shows the tab's page and waits for its list to be filled. */
    static RecyclerView tab(Activity host, int index) {
        RecyclerView list = page(host, index);
        // Waiting for at least one laid-out row means the list's first answer has come back.
        AppRun.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    static RecyclerView page(Activity host, int index) {
        ViewPager pager = host.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        PagerAdapter pages = pager.getAdapter();
        // The page fragment is taken from the adapter for its actual class. Its view may not exist
        // until the pager attaches it, hence the wait.
        Fragment page = pages instanceof FragmentPagerAdapter ? ((FragmentPagerAdapter) pages).getItem(index)
                : ((FragmentStatePagerAdapter) pages).getItem(index);
        AppRun.waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recyclerview);
    }

    /** Taps a view and builds the screen of this type that it starts (once the request before it has returned). */
    static <T extends Activity> T open(Activity from, View tap, Class<T> type) {
        AppRun.click(tap);
        // The intent comes from started(), so intents for other classes that were queued first do
        // not break the match.
        return build(type, started(from, type.getName()));
    }

    /** The next started intent for this class (or action); others, such as pushed class dialogs, are passed over. */
    static Intent started(Activity from, String classOrAction) {
        Intent[] found = new Intent[1];
        AppRun.waitFor(() -> {
            // Each getNextStartedActivity call removes one intent, so non-matching intents are
            // dropped while searching; for example, a class dialog queued ahead is skipped and
            // lost.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // Intents without a component, such as the picker's ACTION_GET_CONTENT, are
                // matched by their action.
                if (classOrAction.equals(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // If nothing matches within the wait, waitFor fails, so this is never returned as null.
        return found[0];
    }

    /** The row view at this adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the image grid's add tile and picks a new file in the system picker PhotoActivity opens. */
    static File pickPhoto(Activity screen, RecyclerView grid, String name) throws Exception {
        // The grid's last child is the add tile.
        PhotoActivity photo = open(screen, grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img), PhotoActivity.class);
        Intent pick = started(photo, Intent.ACTION_GET_CONTENT);
        File file = new File(screen.getCacheDir(), name);
        // Four bytes are enough for a real file to exist and be uploaded.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The pick result is delivered to PhotoActivity as the picker would deliver it, with the
        // file's Uri.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    static void check(RecyclerView options, int row) {
        // The option row's check icon takes the tap, not the row itself.
        AppRun.click(options.getChildAt(row).findViewById(R.id.iv_option_check_status));
    }

    static void next(Activity screen) {
        AppRun.click(screen.findViewById(R.id.tv_next_question));
    }

    static String text(Activity screen, int id) {
        // Searching from the window's decor view covers the whole screen, including views outside
        // the content layout.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view in the dialog showing exactly this text. */
    static View find(Dialog dialog, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches case-insensitively on any part of the text, so "4" could also
        // return a "14" row; the exact-equality loop keeps only the view whose text equals it.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        throw new AssertionError("no " + text);
    }
}
