package com.evtatra.mobilestudent;

import static com.evtatra.mobilestudent.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.askquestion.AskQuestionActivity;
import com.evtatra.mobilestudent.home.onclass.activity.CheckStudentAssessmentActivity;
import com.evtatra.mobilestudent.home.onclass.activity.ClassAssessmentActivity;
import com.evtatra.mobilestudent.home.onclass.activity.OnClassActivity;
import com.evtatra.mobilestudent.home.onclass.activity.OnClassDialog;
import com.evtatra.mobilestudent.home.onclass.activity.PutHandDialog;
import com.evtatra.mobilestudent.home.onclass.activity.RabbitMqOnClassActivity;
import com.evtatra.mobilestudent.home.onclass.activity.StuScoreDialog;
import com.evtatra.mobilestudent.home.onclass.activity.StudentAssessmentActivity;
import com.evtatra.mobilestudent.home.onclass.activity.TeacherAskQuestionDialog;
import com.evtatra.mobilestudent.rabbitmq.RabbitHandler;
import com.evtatra.mobilestudent.signsystem.activity.StudentSignDialog;
import com.evtatra.mobilestudent.signsystem.activity.StudentSignRecordListActivity;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;
import com.google.gson.JsonObject;
import com.willy.ratingbar.BaseRatingBar;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Teacher;

/**
 * The teacher's pushes over RabbitMQ (the real rabbitmq-server on 127.0.0.1:5672), the
 * class screen, class assessment and rating the teacher, the questions I was asked.
 */
@RunWith(RobolectricTestRunner.class)
public class OnClassTest {
    /** A student whom no other test logs in as, so no other app in the process listens on this queue. */
    private static final String ME = "2020010103";
    /** WGS-84 of a spot a few metres from the teacher's sign-in point "116.404,39.915" (BD-09). */
    private static final double NEAR_LAT = 39.90765, NEAR_LON = 116.39128;
    /**
     * Started in setUp, which also takes its Teacher; stopped last in tearDown.
     */
    private BackendServer server;
    /**
     * Sends pushes as the teacher and records what the app sends back.
     */
    private Teacher teacher;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        teacher = server.teacher();
        // Fails at once, with this message, when the teacher cannot connect to the broker.
        assertTrue("rabbitmq-server must run on 127.0.0.1:5672", teacher.connected());
        // 如同换了账号重新登录：先断开本进程里之前的连接（接收队列以登录的用户 id 命名）
        RabbitHandler mq = RabbitHandler.getInstance();
        mq.closeConnection();
        // Waits until both connections report closed, so the next login starts with none open.
        AppRun.waitFor(() -> !mq.getReceiveConnectIsOpen() && !mq.getSendConnectIsOpen());
    }

    @After
    public void tearDown() {
        // Closes this test's RabbitMQ connections before the backend stops.
        RabbitHandler.getInstance().closeConnection();
        server.stop();
    }

    private HomeActivity login() {
        HomeActivity home = AppRun.loginToHome(ME);
        // The teacher sends pushes only after seeing ME online, so the app is listening when they
        // come.
        AppRun.waitFor(() -> teacher.online(ME));
        return home;
    }

    /** Builds the activity started next by anything (pushes arrive on RabbitMQ's threads); it must be of that type. */
    private <T extends Activity> ActivityController<T> start(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // peek leaves the intent in place while waiting; getNextStartedActivity then takes it, so
        // the next call waits for a later start.
        AppRun.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A different class fails the test, e.g. when a push opens a screen other than the one
        // expected next.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so its extras reach the activity.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private <T extends Activity> T opened(Class<T> type) {
        return start(type).get();
    }

    /** Today's timetable row of the class going on now (CT102, 高等数学 10:00, the second of the day). */
    private ActivityController<OnClassActivity> classScreen(HomeActivity home) {
        return classScreen(home, 1);
    }

    /** The class screen of today's timetable row (0 CT101 08:00, 1 CT102 10:00, 2 CT103 14:00). */
    private ActivityController<OnClassActivity> classScreen(HomeActivity home, int row) {
        // The timetable list lives in the fragment tagged home0; it is awaited at exactly three
        // rows, today's classes.
        RecyclerView rows = home.getSupportFragmentManager().findFragmentByTag("home0").getView().findViewById(R.id.recyclerview);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Scrolls first so the row gets a view holder, then waits for it before clicking.
        rows.scrollToPosition(row);
        AppRun.waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null);
        AppRun.click(rows.findViewHolderForAdapterPosition(row).itemView);
        return start(OnClassActivity.class);
    }

    /** Opens the class assessment from a class screen and waits for both answers. */
    private ClassAssessmentActivity assessment(OnClassActivity onClass) {
        AppRun.click(onClass.findViewById(R.id.rl_onclass_assessment));
        ClassAssessmentActivity assessment = opened(ClassAssessmentActivity.class);
        // Waits for both the student's name and a class score ending in 分, the two answers the doc
        // comment mentions.
        AppRun.waitFor(() -> "王五".equals(text(assessment, R.id.stuname)) && text(assessment, R.id.tv_class_score).endsWith("分"));
        return assessment;
    }

    /** The device's position as Android's location service reports it (WGS-84). */
    private static void deviceAt(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Stamped with the current time before simulateLocation hands it to the LocationManager as
        // the GPS reading.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // A condition true from the start, so only what AppRun.waitFor does before its first check
        // follows the simulated reading.
        AppRun.waitFor(() -> true);
    }

    /** 大学英语 (CT103) 的口令签到（6666），老师在 "116.404,39.915"（百度坐标）；等到定位出来。 */
    private StudentSignDialog signPush() {
        // Course CT103, round 1, code 6666, teacher at the given point; the dialog is built from
        // the push and awaited until its position line starts with 当前位置.
        teacher.openSign("CT103", "1", "6666", "116.404,39.915");
        StudentSignDialog sign = opened(StudentSignDialog.class);
        AppRun.waitFor(() -> text(sign, R.id.tv_curren_position).startsWith("当前位置"));
        return sign;
    }

    /** The n-th message (from 1) the students' apps sent to the teacher. */
    private JsonObject sent(int n) {
        // Waits until at least n messages have arrived, then returns the one at index n - 1; e.g.
        // sent(2) is the second message.
        AppRun.waitFor(() -> teacher.received().size() >= n);
        return teacher.received().get(n - 1);
    }

    private static void toastIs(String text) {
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * One pass through each push: a sign-in with the right code, the class start dialog into the
     * class screen, a praise, a hand-up question, a score and the class end.
     */
    @Test
    public void teacherPushesOpenTheirScreens() {
        login();
        deviceAt(NEAR_LAT, NEAR_LON);
        StudentSignDialog sign = signPush();
        assertEquals("大学英语发起签到", text(sign, R.id.signCourseName));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_sign_command).getVisibility());
        ((TextView) sign.findViewById(R.id.et_sign_command)).setText("6666");
        AppRun.click(sign.findViewById(R.id.tv_commit_sign));
        toastIs("签到成功");
        assertTrue(sign.isFinishing());

        teacher.startClass("CT103");
        OnClassDialog start = opened(OnClassDialog.class);
        assertEquals("大学英语正在上课", text(start, R.id.courseName));
        AppRun.click(start.findViewById(R.id.tv_commit_sign));
        RabbitMqOnClassActivity onClass = opened(RabbitMqOnClassActivity.class);
        AppRun.waitFor(() -> "上课中".equals(text(onClass, R.id.tv_class_status)));
        assertEquals("大学英语", text(onClass, R.id.tv_course_name));
        AppRun.click(onClass.findViewById(R.id.ll_give_fabulous));
        // A praise goes out as CMD 4, with targetIds holding the single id 1000000001.
        assertEquals(4, sent(1).get("CMD").getAsInt());
        assertEquals("[\"1000000001\"]", sent(1).get("targetIds").toString());

        String question = teacher.ask("CT103", "0");
        PutHandDialog hand = opened(PutHandDialog.class);
        assertEquals("刘伟老师发起提问，是否举手", text(hand, R.id.tv_notice));
        AppRun.click(hand.findViewById(R.id.tv_commit_sign));
        // Raising the hand sends CMD 6 with ME as userId, and the dialog then closes.
        assertEquals(6, sent(2).get("CMD").getAsInt());
        assertEquals(ME, sent(2).get("userId").getAsString());
        AppRun.waitFor(hand::isFinishing);

        teacher.score(question, ME, 8);
        // A score of 8 opens StuScoreDialog showing that number.
        assertEquals("本次提问您的分数为8分", text(opened(StuScoreDialog.class), R.id.tv_notice));

        teacher.endClass("CT103");
        // Ending the class updates the status of the class screen that is still open.
        AppRun.waitFor(() -> "已结束".equals(text(onClass, R.id.tv_class_status)));
    }

    /**
     * The attendance list counts sign-in rounds even while paused under the sign dialog, and
     * counts ME as signed once it is resumed after signing.
     */
    @Test
    public void openAttendanceListRefreshesOnASignInPush() {
        OnClassActivity onClass = classScreen(login()).get();
        AppRun.click(onClass.findViewById(R.id.rl_onclass_sign));
        ActivityController<StudentSignRecordListActivity> list = Robolectric.buildActivity(StudentSignRecordListActivity.class,
                shadowOf(onClass).getNextStartedActivity()).setup();
        AppRun.waitFor(() -> "0次".equals(text(list.get(), R.id.totalCount)));
        deviceAt(NEAR_LAT, NEAR_LON);
        StudentSignDialog sign = signPush();
        // Paused as it would be behind the dialog; the round total still goes from 0次 to 1次.
        list.pause();   // under the sign dialog
        AppRun.waitFor(() -> "1次".equals(text(list.get(), R.id.totalCount)));
        ((TextView) sign.findViewById(R.id.et_sign_command)).setText("6666");
        AppRun.click(sign.findViewById(R.id.tv_commit_sign));
        toastIs("签到成功");
        list.resume();
        // After resuming, one signed round out of one gives 1次 and 100.0%.
        AppRun.waitFor(() -> "1次".equals(text(list.get(), R.id.signedCount)));
        assertEquals("100.0%", text(list.get(), R.id.signPercent));
    }

    /**
     * Sends sign-in, race, single-question and class-start pushes down their other branches.
     */
    @Test
    public void pushBranches() {
        login();
        // 只有签到名单里有我时才弹出签到；离得太远、口令为空或不对都签不上
        teacher.send(ME, "{\"CMD\":1,\"signIds\":[\"2020010101|S3\"],\"signEndTime\":\"2099-01-01 00:00:00\"}");
        // The sign list names only 2020010101, not ME, so Common.signId is expected to stay null.
        AppRun.waitFor(() -> Common.signId == null);
        // Kilometres away from the teacher's point, out of sign-in range.
        deviceAt(39.95, 116.50);
        StudentSignDialog sign = signPush();
        AppRun.click(sign.findViewById(R.id.tv_commit_sign));
        // The checks run in order: range first, then an empty code, then a wrong one; each message
        // is shown at once, so each is read without waiting.
        assertEquals("不在签到范围内", ShadowToast.getTextOfLatestToast());
        deviceAt(NEAR_LAT, NEAR_LON);
        AppRun.click(sign.findViewById(R.id.tv_commit_sign));
        assertEquals("请输入签到口令", ShadowToast.getTextOfLatestToast());
        ((TextView) sign.findViewById(R.id.et_sign_command)).setText("1234");
        AppRun.click(sign.findViewById(R.id.tv_commit_sign));
        assertEquals("口令错误", ShadowToast.getTextOfLatestToast());
        AppRun.click(sign.findViewById(R.id.tv_cancle));
        // 抢答：老师结束提问时弹窗关闭；再次抢答成功后通知老师
        String question = teacher.ask("CT103", "2");
        PutHandDialog race = opened(PutHandDialog.class);
        // Asking in mode 2 opens the dialog as a race, reading 是否抢答.
        assertEquals("是否抢答", text(race, R.id.tv_notice));
        teacher.closeQuestion("CT103", question);
        AppRun.waitFor(race::isFinishing);
        teacher.ask("CT103", "2");
        race = opened(PutHandDialog.class);
        AppRun.click(race.findViewById(R.id.tv_commit_sign));
        toastIs("抢答成功");
        // The successful race is the first message sent, with CMD 10.
        assertEquals(10, sent(1).get("CMD").getAsInt());
        // 老师单独提问我，评分后提示框显示得分
        question = teacher.askStudent("CT103", ME);
        TeacherAskQuestionDialog asked = opened(TeacherAskQuestionDialog.class);
        assertEquals("老师向你提问，请回答", text(asked, R.id.tv_notice));
        teacher.score(question, ME, 9);
        // Scoring a single question updates the open dialog's text and also starts StuScoreDialog,
        // which is taken here so the next opened call gets the class start dialog.
        AppRun.waitFor(() -> "本次提问您的分数为9分".equals(text(asked, R.id.tv_notice)));
        opened(StuScoreDialog.class);
        // 还没进入课堂老师就下课了：提示框关闭
        teacher.startClass("CT103");
        OnClassDialog start = opened(OnClassDialog.class);
        teacher.endClass("CT103");
        // Ending the class before the student enters closes the start dialog.
        AppRun.waitFor(start::isFinishing);
    }

    /**
     * The CT102 class screen from the timetable: teacher, running timer, raising a hand, praising
     * twice, then the student-list and attendance buttons.
     */
    @Test
    public void classScreenFromTimetable() {
        HomeActivity home = login();
        // 老师点名：先关掉弹窗，再到课堂界面举手
        teacher.ask("CT102", "0");
        AppRun.click(opened(PutHandDialog.class).findViewById(R.id.tv_cancle));
        OnClassActivity onClass = classScreen(home).get();
        assertEquals("高等数学", text(onClass, R.id.tv_course_name));
        assertEquals("王芳老师", text(onClass, R.id.tv_teacher_name));
        AppRun.waitFor(() -> "上课中".equals(text(onClass, R.id.tv_class_status)));
        AppRun.waitFor(() -> text(onClass, R.id.tv_already_class_time).startsWith("05:"));   // 5 分钟前开始上课，计时走着
        AppRun.waitFor(() -> "未举手".equals(text(onClass, R.id.tv_raise_hand)));
        AppRun.click(onClass.findViewById(R.id.rl_bg_raise_hand));
        AppRun.waitFor(() -> "已举手".equals(text(onClass, R.id.tv_raise_hand)));
        // The hand-up is the first message of this test: CMD 6 sent to 2006280028.
        assertEquals(6, sent(1).get("CMD").getAsInt());
        assertEquals("[\"2006280028\"]", sent(1).get("targetIds").toString());

        AppRun.click(onClass.findViewById(R.id.ll_give_fabulous));
        // Praise toggles: the count goes to 1 and back to 0, each click sends a message, and the
        // third message is CMD 4.
        AppRun.waitFor(() -> "1".equals(text(onClass, R.id.tv_praise_count)));
        assertEquals("[\"2006280028\"]", sent(2).get("targetIds").toString());
        AppRun.click(onClass.findViewById(R.id.ll_give_fabulous));
        AppRun.waitFor(() -> "0".equals(text(onClass, R.id.tv_praise_count)));
        assertEquals(4, sent(3).get("CMD").getAsInt());

        AppRun.click(onClass.findViewById(R.id.rl_onclass_student));
        // The student list only shows a toast; attendance starts StudentSignRecordListActivity,
        // which is checked by class name without being built.
        assertEquals("功能持续更新中", ShadowToast.getTextOfLatestToast());
        AppRun.click(onClass.findViewById(R.id.rl_onclass_sign));
        assertEquals("com.evtatra.mobilestudent.signsystem.activity.StudentSignRecordListActivity",
                shadowOf(onClass).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds up a record in two classes, checks each class assessment, rates the teacher, checks
     * the stored rating, and then finds rating refused after a leave covering the class.
     */
    @Test
    public void classAssessmentAndRatingTheTeacher() throws Exception {
        // 高等数学（CT102，42 人）：举手、点赞，老师单独提问我并打 9 分
        HomeActivity home = login();
        OnClassActivity onClass = classScreen(home).get();
        AppRun.waitFor(() -> "未举手".equals(text(onClass, R.id.tv_raise_hand)));
        AppRun.click(onClass.findViewById(R.id.rl_bg_raise_hand));
        AppRun.waitFor(() -> "已举手".equals(text(onClass, R.id.tv_raise_hand)));
        AppRun.click(onClass.findViewById(R.id.ll_give_fabulous));
        AppRun.waitFor(() -> "1".equals(text(onClass, R.id.tv_praise_count)));
        String question = teacher.askStudent("CT102", ME);
        opened(TeacherAskQuestionDialog.class);
        teacher.score(question, ME, 9);
        opened(StuScoreDialog.class);
        ClassAssessmentActivity assessment = assessment(onClass);
        assertEquals("2.4%", text(assessment, R.id.tv_raisehand_percent));   // 1 hand of 42 students for 1 question
        // The one question scored 9 averages 9.0; the single praise gives a count of 1.
        assertEquals("9.0", text(assessment, R.id.tv_qusetionAvgScore));
        assertEquals("1", text(assessment, R.id.tv_giveFabulousCount));
        assertEquals("8.6分", text(assessment, R.id.tv_class_score));      // the teacher's mark
        // ME raised a hand for the one question, giving 100.0; there was no sign-in in this class,
        // giving 0.0.
        assertEquals("100.0", text(assessment, R.id.tv_stu_raisehand_percent));
        assertEquals("0.0", text(assessment, R.id.tv_stu_sign_percent));
        assertEquals("9.0分", text(assessment, R.id.tv_stu_mark));

        AppRun.click(onClass.findViewById(R.id.rl_student_assessment));
        StudentAssessmentActivity rate = opened(StudentAssessmentActivity.class);
        ((BaseRatingBar) rate.findViewById(R.id.srb_teaching_attitude)).setRating(4);
        ((BaseRatingBar) rate.findViewById(R.id.srb_teaching_method)).setRating(5);
        // An attitude rating of 4 shows as 8.0分, twice the stars.
        assertEquals("8.0分", text(rate, R.id.tv_teaching_attitude_score));
        AppRun.click(rate.findViewById(R.id.tv_commit_score));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        toastIs("评分成功");
        assertTrue(rate.isFinishing());

        AppRun.click(onClass.findViewById(R.id.rl_student_assessment));
        CheckStudentAssessmentActivity check = opened(CheckStudentAssessmentActivity.class);
        // The stored rating shows method 5 as 10.0分, the same doubling.
        assertEquals("10.0分", text(check, R.id.tv_teaching_method_score));
        assertEquals("3.6分", text(check, R.id.tv_score));

        // 请了这节课的假就不能评价
        String day = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA).format(new Date());
        String leave = "{\"leaveTypeName\":\"病假\",\"startDate\":\"" + day + "08:00\",\"endDate\":\"" + day + "12:00\",\"leaveReason\":\"发烧\"}";
        // Sent synchronously through the app's interface; the reply must contain 请假成功.
        assertTrue(MyApplication.getInstance().getInterfaces().commitLeaveInfo(
                RequestBody.create(MediaType.parse("json/plain"), leave)).execute().body().contains("请假成功"));
        AppRun.click(onClass.findViewById(R.id.rl_student_assessment));
        // The next rating attempt is refused with this toast.
        toastIs("请假状态不可以进行评价");

        // 大学英语（CT103）：口令签到，举手后老师打 7 分，没有点赞
        deviceAt(NEAR_LAT, NEAR_LON);
        StudentSignDialog sign = signPush();
        ((TextView) sign.findViewById(R.id.et_sign_command)).setText("6666");
        AppRun.click(sign.findViewById(R.id.tv_commit_sign));
        toastIs("签到成功");
        question = teacher.ask("CT103", "0");
        PutHandDialog hand = opened(PutHandDialog.class);
        AppRun.click(hand.findViewById(R.id.tv_commit_sign));
        AppRun.waitFor(hand::isFinishing);
        teacher.score(question, ME, 7);
        opened(StuScoreDialog.class);
        // Timetable row 2 is CT103, where the sign-in and the score of 7 fall.
        ClassAssessmentActivity other = assessment(classScreen(home, 2).get());
        assertEquals("1.2%", text(other, R.id.tv_sign_percent));   // 1 sign of 42 students in 2 rounds
        // One hand among 42 students for one question: 1 / 42 rounds to 2.4%.
        assertEquals("2.4%", text(other, R.id.tv_raisehand_percent));
        assertEquals("7.0", text(other, R.id.tv_qusetionAvgScore));
        assertEquals("0", text(other, R.id.tv_giveFabulousCount));
        // ME signed in and was scored 7, with no praise given.
        assertEquals("100.0", text(other, R.id.tv_stu_sign_percent));
        assertEquals("7.0分", text(other, R.id.tv_stu_mark));
    }

    /**
     * The asked-questions list is empty before any question; after one scored and one unscored
     * single question it shows two rows.
     */
    @Test
    public void questionsTheTeacherAskedMe() {
        OnClassActivity onClass = classScreen(login()).get();
        AppRun.click(onClass.findViewById(R.id.rl_ask_question));
        AskQuestionActivity empty = opened(AskQuestionActivity.class);
        AppRun.waitFor(() -> empty.findViewById(R.id.ll_no_data_bg).getVisibility() == View.VISIBLE);

        String question = teacher.askStudent("CT102", ME);
        opened(TeacherAskQuestionDialog.class);
        teacher.score(question, ME, 9);
        opened(StuScoreDialog.class);
        teacher.askStudent("CT102", ME);
        opened(TeacherAskQuestionDialog.class);
        AppRun.click(onClass.findViewById(R.id.rl_ask_question));
        AskQuestionActivity list = opened(AskQuestionActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Reads rows by child order rather than adapter position: the scored question comes first
        // with 9.0 分, and the unscored one shows the not-marked label.
        AppRun.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("随机提问", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_ask_question_type)).getText().toString());
        assertEquals("9.0 分", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_ask_question_stu_count)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tv_un_give_mark).getVisibility());
    }
}
