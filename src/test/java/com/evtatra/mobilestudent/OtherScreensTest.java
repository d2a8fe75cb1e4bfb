/*
 * Robolectric tests drive the question, discussion, photo upload, leave-message and mark-dialog
 * screens against a local backend that is started before each test and stopped after it. The tests
 * tap views through the shared helpers `open`, `page`, `row` and `text` from TaskCheckTest, plus
 * AppRun. They then wait on toasts, log tags or adapter counts, because the answers arrive
 * asynchronously. The `pick` helper finishes the picture picker by writing a small PNG into the
 * cache and returning its Uri as the activity result. The upload checks read the FTP connection
 * log, and they also check the failure toast once the server is stopped.
 */
package com.evtatra.mobilestudent;

import static com.evtatra.mobilestudent.TaskCheckTest.open;
import static com.evtatra.mobilestudent.TaskCheckTest.page;
import static com.evtatra.mobilestudent.TaskCheckTest.row;
import static com.evtatra.mobilestudent.TaskCheckTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobilestudent.home.askquestion.activity.AskQuestionMarkActivity;
import com.evtatra.mobilestudent.home.askquestion.activity.CheckAskQuestionActivity;
import com.evtatra.mobilestudent.home.askquestion.activity.InitiateQuestionsActivity;
import com.evtatra.mobilestudent.home.askquestion.fragment.RaiseHandsFragment;
import com.evtatra.mobilestudent.home.interaction.activity.PartakeAnswerStuActivity;
import com.evtatra.mobilestudent.home.interaction.activity.QuestionAnswerDiscussActivity;
import com.evtatra.mobilestudent.home.interaction.model.DayiMessageModel;
import com.evtatra.mobilestudent.home.resource.activity.ChooseStudentAndSendActivity;
import com.evtatra.mobilestudent.home.resource.activity.ResourceDetailActivity;
import com.evtatra.mobilestudent.rentiewei.PhotoUploadActivity;
import com.evtatra.mobilestudent.ui.activity.ImageActivity;
import com.evtatra.mobilestudent.ui.activity.PhotoActivity;
import com.evtatra.mobilestudent.ui.dialog.AnalysisDialog;
import com.evtatra.mobilestudent.ui.dialog.ClassAssessmentGiveMarkDialog;
import com.evtatra.mobilestudent.ui.dialog.HomeworkGiveMarkDialog;
import com.hjq.base.BaseDialog;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Initiate question, question check, discussion, photo upload, resource leave message, mark dialogs. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Holds the backend for one test; the second test also stops it partway through to make the
     * FTP upload fail.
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

    /** Answers the picture picker that {@code from} opened last with a new picture (or cancels it). */
    private static String pick(Activity from, boolean choose) throws Exception {
        // Takes the PhotoActivity that `from` started most recently, then answers the activity
        // that the picker itself started for a result.
        PhotoActivity picker = AppRun.next(from, PhotoActivity.class);
        // The nanoTime suffix gives each pick its own file, so the three picks in the upload test
        // don't overwrite one another.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 ARGB bitmap saved as PNG at quality 100 gives the app a real, decodable image
            // file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // `receiveResult` needs the exact intent the picker started; on cancel the data Intent is
        // still passed, and the screen shows its cancel toast instead of using it.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                choose ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(file)));
        // The path is returned so the caller can compare it with the path the app passes on, for
        // example in the ImageActivity "images" extra.
        return file.getPath();
    }

    @Test
    public void askQuestionsDiscussAndUploadPhotosOverTheAppsFtp() throws Exception {
        AppRun.loginToHome("2020010101");
        // The "questionType" extra becomes the screen's title, which the next line checks.
        InitiateQuestionsActivity initiate = open(InitiateQuestionsActivity.class, new Intent().putExtra("questionType", "点名提问"));
        assertEquals("点名提问", text(initiate, R.id.tv_title));
        // The send button on the first row of the RaiseHandsFragment on page 0 opens the student
        // chooser.
        AppRun.click(row(page(initiate, 0, RaiseHandsFragment.class), 0).findViewById(R.id.tv_send));
        AppRun.next(initiate, ChooseStudentAndSendActivity.class);
        AppRun.click(initiate.findViewById(R.id.tv_initiate_question));
        AskQuestionMarkActivity courses = AppRun.next(initiate, AskQuestionMarkActivity.class);
        // The course list the backend returns for this student has four entries.
        assertEquals(4, ((RecyclerView) courses.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // "IS2" picks a discussion that already has four messages, so sending one more brings the
        // list to five.
        QuestionAnswerDiscussActivity discuss = open(QuestionAnswerDiscussActivity.class, new Intent().putExtra("interactionSendId", "IS2"));
        ListView messages = discuss.findViewById(R.id.dayi_listview);
        ((TextView) discuss.findViewById(R.id.dayi_sendET)).setText("请结合实例说明");
        AppRun.click(discuss.findViewById(R.id.dayi_sendBtn));
        // The new message is appended at index 4 with role "T", and the input field is cleared
        // after sending.
        assertEquals(5, messages.getCount());
        DayiMessageModel sent = (DayiMessageModel) messages.getAdapter().getItem(4);
        assertEquals("请结合实例说明", sent.getContent());
        assertEquals("T", sent.getUserRole());
        assertEquals("", text(discuss, R.id.dayi_sendET));
        AppRun.click(discuss.findViewById(R.id.iv_dayi_stu));
        PartakeAnswerStuActivity students = AppRun.next(discuss, PartakeAnswerStuActivity.class);
        // The title fills in only after the participants' answer arrives, so the test polls it;
        // here one student took part.
        AppRun.waitFor(() -> text(students, R.id.tv_title).equals("参与答疑的学生（1）"));   // the discussion's students

        // photo upload: pick 3 photos, delete one, then "upload" connects to the school's FTP (the stand-in)
        PhotoUploadActivity upload = open(PhotoUploadActivity.class, null);
        // Uploading with no pictures only shows a toast.
        AppRun.click(upload.findViewById(R.id.button1));
        assertEquals("没有图片", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = upload.findViewById(R.id.recycler_view);
        // Each tap on a slot's image opens the picker, and the picked file fills that slot.
        for (int i = 0; i < 3; i++) {
            AppRun.click(row(grid, i).findViewById(R.id.img));
            pick(upload, true);
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        // Only filled slots show their delete button; slot 2 is filled after three picks.
        assertEquals(View.VISIBLE, row(grid, 2).findViewById(R.id.imageview_delete1).getVisibility());
        // Deleting slot 1 keeps three slots: the later picture moves up into slot 1, and slot 2
        // becomes empty with its delete button hidden.
        AppRun.click(row(grid, 1).findViewById(R.id.imageview_delete1));
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.imageview_delete1).getVisibility());
        assertEquals(View.GONE, row(grid, 2).findViewById(R.id.imageview_delete1).getVisibility());
        AppRun.click(upload.findViewById(R.id.button1));
        // The upload runs off the main thread, so success is detected by polling for its log tag.
        AppRun.waitFor(() -> !ShadowLog.getLogsForTag("链接ftp服务处成功").isEmpty());
        // The logged port equals this backend's FTP port, which shows the app connected to the
        // test server.
        assertEquals(String.valueOf(server.ftpPort()), ShadowLog.getLogsForTag("测试ftp地址端口").get(0).msg);
    }

    @Test
    public void uploadFailsWhenTheFtpServerIsDownAndChecksShowScores() throws Exception {
        AppRun.loginToHome("2020010101");
        PhotoUploadActivity upload = open(PhotoUploadActivity.class, null);
        AppRun.click(row((RecyclerView) upload.findViewById(R.id.recycler_view), 0).findViewById(R.id.img));
        pick(upload, true);
        // With the server stopped, the FTP connection fails and the app reports it with a toast.
        server.stop();
        AppRun.click(upload.findViewById(R.id.button1));
        AppRun.waitFor(() -> "ftp上传失败".equals(ShadowToast.getTextOfLatestToast()));

        CheckAskQuestionActivity check = open(CheckAskQuestionActivity.class, null);
        RecyclerView students = check.findViewById(R.id.recyclerview);
        // Row 1 already has a score of 8.0, so its button reads as a re-score; row 0 has none, so
        // the mark is hidden and a status icon is shown.
        View rescored = row(students, 1);
        assertEquals("重新评分", text(rescored, R.id.tv_stu_give_mark));
        assertEquals("8.0分", text(rescored, R.id.tv_stu_performence_mark));
        View unscored = row(students, 0);
        assertEquals("评分", text(unscored, R.id.tv_stu_give_mark));
        assertEquals(View.GONE, unscored.findViewById(R.id.tv_stu_performence_mark).getVisibility());
        assertEquals(View.VISIBLE, unscored.findViewById(R.id.iv_score_status).getVisibility());
    }

    @Test
    public void leaveMessageWithPhotosAndMarkDialogs() throws Exception {
        // No login here; the screen and the dialogs need only an activity.
        ResourceLeaveMessageActivity leave = open(ResourceLeaveMessageActivity.class, null);
        ViewGroup content = leave.findViewById(R.id.ll_leave_message_content);
        // The layout may already hold children, so later counts are taken relative to this
        // starting count.
        int before = content.getChildCount();
        AppRun.click(leave.findViewById(R.id.tv_insert_photo_or_video));
        pick(leave, false);
        assertEquals("取消了", ShadowToast.getTextOfLatestToast());
        AppRun.click(leave.findViewById(R.id.tv_insert_photo_or_video));
        String path = pick(leave, true);
        // A picked picture adds two children: a picture group, then a text view after it.
        assertEquals(before + 2, content.getChildCount());
        ViewGroup picture = (ViewGroup) content.getChildAt(before);
        View text = content.getChildAt(before + 1);
        // Child 0 of the picture group opens ImageActivity, with the picked path first in
        // "images".
        AppRun.click(picture.getChildAt(0));
        assertEquals(path, AppRun.next(leave, ImageActivity.class).getIntent().getStringArrayListExtra("images").get(0));
        // Child 1 removes the picture group, leaving the text view that was added with it.
        AppRun.click(picture.getChildAt(1));
        assertEquals(before + 1, content.getChildCount());
        // DEL pressed in that text view removes it too, bringing the count back to where it
        // started.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(before, content.getChildCount());
        AppRun.click(leave.findViewById(R.id.ll_resource_detail));
        AppRun.next(leave, ResourceDetailActivity.class);

        // the dialogs, built the way the app builds its dialogs (Builder(activity)...show())
        BaseDialog homework = new HomeworkGiveMarkDialog.Builder(leave).setTitle("第1题").show();
        AppRun.waitFor(homework::isShowing);
        ((ScaleRatingBar) homework.findViewById(R.id.srb_score)).setRating(4.5f);
        // The score shown is twice the rating: 4.5 stars gives 9.0 points, and 3 stars on the next
        // dialog gives 6.0.
        assertEquals("9.0分", text(homework.getWindow().getDecorView(), R.id.tv_question_score));
        AppRun.click(homework.findViewById(R.id.iv_address_closer));
        assertFalse(homework.isShowing());
        BaseDialog assessment = new ClassAssessmentGiveMarkDialog.Builder(leave).setTitle("课堂评价").show();
        AppRun.waitFor(assessment::isShowing);
        ((ScaleRatingBar) assessment.findViewById(R.id.srb_stu_listen_score)).setRating(3f);
        assertEquals("6.0分", text(assessment.getWindow().getDecorView(), R.id.tv_stu_listen_mark));
        // Rating only the listening bar leaves the whole-class mark at 0.0.
        assertEquals("0.0分", text(assessment.getWindow().getDecorView(), R.id.tv_stu_whole_mark));
        AnalysisDialog.Builder analysis = new AnalysisDialog.Builder(leave).setTitle("解析");
        BaseDialog shown = analysis.show();
        AppRun.waitFor(shown::isShowing);
        assertEquals("解析", text(shown.getWindow().getDecorView(), R.id.tv_address_title));
        // Calling `run()` on the builder closes the dialog that builder showed.
        analysis.run();
        assertFalse(shown.isShowing());
    }
}
