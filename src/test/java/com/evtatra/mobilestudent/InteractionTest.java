/*
 * Drives the student app's classroom-interaction screens under Robolectric against a local backend
 * server that is started before each test and stopped after it. Each test opens a list (the task
 * tab of the homework-resource screen, or the interaction list), taps a row into an answer screen
 * and submits. It then taps the same row again, which now opens a result screen, and checks the
 * text the backend sent back. Row lookup and screen opening come from HomeworkTest helpers. status
 * reads a row's state from the list adapter, discussion reads the stored Q&A messages through the
 * app's own interface, and post sends raw HTTP as a second logged-in client.
 */
package com.evtatra.mobilestudent;

import static com.evtatra.mobilestudent.HomeworkTest.check;
import static com.evtatra.mobilestudent.HomeworkTest.open;
import static com.evtatra.mobilestudent.HomeworkTest.openTasks;
import static com.evtatra.mobilestudent.HomeworkTest.page;
import static com.evtatra.mobilestudent.HomeworkTest.pickPhoto;
import static com.evtatra.mobilestudent.HomeworkTest.row;
import static com.evtatra.mobilestudent.HomeworkTest.tab;
import static com.evtatra.mobilestudent.HomeworkTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.interaction.activity.ChatActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckInteractionDetailActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckInteractionTaskAnswerActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckPersonalInteractionAnswerActivity;
import com.evtatra.mobilestudent.home.interaction.activity.InteractionDetailActivity;
import com.evtatra.mobilestudent.home.interaction.activity.InteractionListActivity;
import com.evtatra.mobilestudent.home.interaction.activity.InteractionTaskAnswerActivity;
import com.evtatra.mobilestudent.home.interaction.activity.PartakeAnswerStuActivity;
import com.evtatra.mobilestudent.work.adapter.WorkInteractionAdapter;
import com.evtatra.mobilestudent.work.homeWork.activity.HomeWorkResourceActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Classroom interactions (answer with a photo, task answer, Q&A chat and its participants, results). */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {

    /**
     * Backend for the current test; setUp starts a new one for every test and tearDown stops it.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // Screens are closed before the server stops, so none of them keeps running against a
        // stopped backend.
        HomeworkTest.closeAll();
        server.stop();
    }

    @Test
    public void answerWithPhotoAndTaskThenSeeResults() throws Exception {
        HomeWorkResourceActivity tasks = openTasks();
        // Tab 1 holds the interaction rows the tests use: row 0 is the photo answer, row 1 the
        // task and row 2 the Q&A chat.
        RecyclerView list = tab(tasks, 1);
        assertEquals("极限的应用 拍照作答", text(row(list, 0), R.id.tv_homework_name));
        // open taps the row and returns the activity of the given class that the tap started.
        InteractionDetailActivity answer = open(tasks, row(list, 0), InteractionDetailActivity.class);
        AppRun.waitFor(() -> text(answer, R.id.tv_interaction_name).equals("极限的应用 拍照作答"));
        assertEquals("【主观题】举一个生活中用到极限的例子，可拍照上传。", text(answer, R.id.tv_question_stem));
        ((TextView) answer.findViewById(R.id.et_zhuguan_content)).setText("汽车刹车");
        // Attaches brake.png through the answer screen's photo list; the later wait on the
        // server's file directory confirms that it was uploaded.
        pickPhoto(answer, answer.findViewById(R.id.recycler_view), "brake.png");
        AppRun.click(answer.findViewById(R.id.tv_next_question));
        // A successful submit finishes the screen and leaves the success toast. The upload is
        // checked with a wait because the file can arrive after the toast.
        AppRun.waitFor(answer::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> new File(server.filesDir(), "resource/mobile/brake.png").exists());

        // After submission the row's status becomes 2, and from then on the same row opens the
        // personal result screen rather than the answer screen.
        AppRun.waitFor(() -> status(list, 0) == 2);
        CheckPersonalInteractionAnswerActivity result = open(tasks, row(list, 0), CheckPersonalInteractionAnswerActivity.class);
        AppRun.waitFor(() -> text(result, R.id.tv_zhuguan_stu_answer).equals("【学生答案】汽车刹车"));
        assertEquals("未评分", text(result, R.id.tv_stu_score));
        assertEquals("【正确答案】 言之有理即可", text(result, R.id.tv_corret_answer));
        // The result's photo list has exactly one entry, the photo attached above.
        assertEquals(1, ((RecyclerView) result.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // 任务：未读的先标为已读再打开；空内容不能提交
        InteractionTaskAnswerActivity task = open(tasks, row(list, 1), InteractionTaskAnswerActivity.class);
        assertEquals("函数图像绘制任务", text(task, R.id.tv_interaction_name));
        // With the content still empty, tapping submit only shows a toast and the screen stays
        // open.
        AppRun.click(task.findViewById(R.id.tv_score));
        assertEquals("请先作答", ShadowToast.getTextOfLatestToast());
        ((TextView) task.findViewById(R.id.et_mark_content)).setText("画出 y=1/x 的图像");
        AppRun.click(task.findViewById(R.id.tv_score));
        AppRun.waitFor(task::isFinishing);
        // The task row reaches status 2 in the same way, so its next tap opens the task result
        // screen.
        AppRun.waitFor(() -> status(list, 1) == 2);
        CheckInteractionTaskAnswerActivity taskResult = open(tasks, row(list, 1), CheckInteractionTaskAnswerActivity.class);
        AppRun.waitFor(() -> text(taskResult, R.id.tv_mark_content).equals("画出 y=1/x 的图像"));
        // No teacher comment exists yet, so the comment block is hidden.
        assertEquals(View.GONE, taskResult.findViewById(R.id.ll_teacher_comment).getVisibility());
    }

    @Test
    public void chatSendsRefreshesByTimerAndListsParticipants() throws Exception {
        HomeWorkResourceActivity tasks = openTasks();
        RecyclerView list = tab(tasks, 1);
        ChatActivity chat = open(tasks, row(list, 2), ChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.rv_chat_list);
        // The chat starts with the two messages the server already holds.
        AppRun.waitFor(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("答疑（1）", text(chat, R.id.tv_title));
        ((TextView) chat.findViewById(R.id.et_content)).setText("切线斜率就是导数值");
        // Sending adds a third row with the sender's name and clears the input field.
        AppRun.click(chat.findViewById(R.id.dayi_sendBtn));
        AppRun.waitFor(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("张三", text(row(messages, 2), R.id.tv_username));
        assertEquals("", text(chat, R.id.et_content));
        // Reads back from the server that the message was stored at index 2, after the two
        // existing ones.
        JSONObject mine = discussion().getJSONObject(2);
        assertEquals("切线斜率就是导数值", mine.getString("discussContent"));
        assertEquals(0, mine.getInt("discusserType"));   // 0：学生（显示学生头像）

        // 另一位同学发言，5 秒的刷新定时器把它带到列表里
        String token = new JSONObject(post("login", "{\"userAccount\":\"2020010102\",\"userPassword\":\"123456\"}", null))
                .getJSONObject("data").getString("token");
        // The second student posts to the same interaction ids (I2, IS2) that the chat and
        // discussion use.
        post("sendDiscussContent", "{\"discusserType\":0,\"discussContent\":\"还可以求切线方程\",\"interactionId\":\"I2\","
                + "\"interactionSendId\":\"IS2\",\"detailId\":\"ID6\"}", token);
        // Nothing is done in the chat itself, so the fourth row can only come from the periodic
        // refresh.
        AppRun.waitFor(() -> messages.getAdapter().getItemCount() == 4);
        assertEquals("还可以求切线方程", discussion().getJSONObject(3).getString("discussContent"));

        // The participants screen, opened from the chat's student icon, now counts both students.
        PartakeAnswerStuActivity students = open(chat, chat.findViewById(R.id.iv_dayi_stu), PartakeAnswerStuActivity.class);
        AppRun.waitFor(() -> text(students, R.id.tv_title).equals("参与答疑的学生（2）"));

        // 点了未读的互动就离开工作台：已读的回复晚到，列表照样刷新，不再打开互动
        row(list, 1).performClick();
        // Closing everything straight after the tap means the mark-as-read reply arrives with no
        // screen open.
        HomeworkTest.closeAll();
        // Status 1 is the read state; a submitted row would show 2.
        AppRun.waitFor(() -> status(list, 1) == 1);
    }

    @Test
    public void classInteractionsFilterRequireAnAnswerAndShowTheKey() {
        // Logs in as student 2020010101 and lands on the home screen.
        AppRun.loginToHome("2020010101");
        Common.currentCourseListBean.setCourseTimeId("CT102");   // 课表中点了进行中的课（OnClassFragment）
        // Built with no intent extras, so the list depends only on the login and the course-time
        // id set above.
        InteractionListActivity lists = HomeworkTest.build(InteractionListActivity.class, null);
        RecyclerView ongoing = tab(lists, 0);
        // The ongoing tab first shows all four interactions.
        AppRun.waitFor(() -> ongoing.getAdapter().getItemCount() == 4);
        // The filter button lives three view parents above the list; after it is tapped only two
        // rows remain.
        AppRun.click(((View) ongoing.getParent().getParent().getParent()).findViewById(R.id.tv_interaction_discuss));
        AppRun.waitFor(() -> ongoing.getAdapter().getItemCount() == 2);
        assertEquals("极限概念小测", text(row(ongoing, 1), R.id.tv_interaction_name));

        InteractionDetailActivity answer = open(lists, row(ongoing, 1), InteractionDetailActivity.class);
        AppRun.waitFor(() -> text(answer, R.id.tv_question_stem).equals("【单选题】lim(x→0) sin x / x = ?"));
        // With no option chosen, submit shows a toast and does not finish the screen.
        AppRun.click(answer.findViewById(R.id.tv_next_question));
        assertEquals("请作答!", ShadowToast.getTextOfLatestToast());
        assertFalse(answer.isFinishing());
        // Chooses option index 1, which is the correct answer B shown later.
        check(answer.findViewById(R.id.optionRecyclerView), 1);
        AppRun.click(answer.findViewById(R.id.tv_next_question));
        AppRun.waitFor(answer::isFinishing);
        // The list row shows the score as "10分", while the result screen shows "10.0分".
        AppRun.waitFor(() -> text(row(ongoing, 1), R.id.tv_interaction_score).equals("10分"));
        CheckPersonalInteractionAnswerActivity result = open(lists, row(ongoing, 1), CheckPersonalInteractionAnswerActivity.class);
        AppRun.waitFor(() -> text(result, R.id.tv_stu_score).equals("10.0分"));
        assertEquals("【正确答案】 B", text(result, R.id.tv_corret_answer));

        // Page 1 is the ended tab. The wait is on laid-out children because row needs a laid-out
        // view to tap.
        RecyclerView ended = page(lists, 1);
        AppRun.waitFor(() -> ended.getChildCount() == 1);
        // An ended interaction opens the answer-key screen instead of an answer screen.
        CheckInteractionDetailActivity key = open(lists, row(ended, 0), CheckInteractionDetailActivity.class);
        AppRun.waitFor(() -> text(key, R.id.tv_corret_answer).equals("【正确答案】 B"));
    }

    /**
     * Casts the adapter to WorkInteractionAdapter; a list with any other adapter fails with
     * ClassCastException.
     */
    private static int status(RecyclerView list, int row) {
        return ((WorkInteractionAdapter) list.getAdapter()).getItem(row).getStatus();
    }

    /** The Q&A messages the stand-in keeps, asked through the app's own interface. */
    private static JSONArray discussion() throws Exception {
        // execute runs the call synchronously on the test thread, using the same interaction ids
        // as the chat.
        String answer = MyApplication.getInstance().getInterfaces().queryDiscussContent(RequestBody.create(MediaType.parse("json/plain"),
                "{\"interactionId\":\"I2\",\"interactionSendId\":\"IS2\"}")).execute().body();
        // Returns the data array in the server's stored order, which the tests index by position.
        return new JSONObject(answer).getJSONArray("data");
    }

    /** A request to the stand-in as another client (the other student's phone). */
    private String post(String path, String body, String token) throws Exception {
        // Builds the URL from the running server's port under the /mobile/ path.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/mobile/" + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        // Login is sent without a token; later calls pass the token the login returned.
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole body a single token. An empty body makes next
            // throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }
}
