/*
 * Robolectric tests of the student resource screens, run against a local backend that is started
 * before each test, with a student logged in. Static helpers lay a RecyclerView out at a fixed
 * size so its view holders exist, read TextViews, count adapter items, and open a resource screen
 * with a ResourceListBean that Gson parses from short JSON written in the test. `kept()` and
 * direct calls to the app's own API interface read back what the backend stored. This lets a test
 * prove that a message or a viewed status reached the server, not just the screen. Tests poll
 * toasts, texts or visibility because answers arrive asynchronously.
 */
package com.evtatra.mobilestudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.resource.Fragment.EndResourceFragment;
import com.evtatra.mobilestudent.home.resource.Fragment.UnderWayResourceFragment;
import com.evtatra.mobilestudent.home.resource.activity.ResourceCheckActivity;
import com.evtatra.mobilestudent.home.resource.activity.ResourceInfoActivity;
import com.evtatra.mobilestudent.home.resource.activity.ResourceLeaveActivity;
import com.evtatra.mobilestudent.home.resource.activity.ResourceListActivity;
import com.evtatra.mobilestudent.home.resource.bean.ResourceListBean;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;
import com.evtatra.mobilestudent.work.homeWork.activity.HomeWorkResourceActivity;
import com.evtatra.mobilestudent.work.study.activity.StudyResourceSearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

/** Resources — list, search, leave a message, teacher's score, open, download, collect. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTest {

    private BackendServer server;
    /**
     * The home screen reached after login; the first test starts its navigation from here.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        server = AppRun.startBackend();
        home = AppRun.loginToHome("2020010101");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list's row at the position, laid out so that it can be tapped. */
    static View row(Activity activity, int position) {
        // Uses the activity's list with id `recyclerview`.
        return row((RecyclerView) activity.findViewById(R.id.recyclerview), position);
    }

    static View row(RecyclerView list, int position) {
        // Measuring at exactly 480 wide and at most 4000 high, then laying out, makes the
        // RecyclerView bind its holders. Without this, `findViewHolderForAdapterPosition` returns
        // null; it is also null for a position that is not laid out, and the next line then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity activity) {
        // Counts adapter items, not laid-out rows, so no layout is needed.
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type, String beanJson) {
        // Gson's `fromJson(String)` reads leniently, so test JSON such as {resourceId:R1} with
        // unquoted keys parses; a null beanJson yields a null "bean" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("bean", new Gson().fromJson(beanJson, ResourceListBean.class));
        // `setup()` takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What the stand-in keeps for a resource sent to me (through the app's own API). */
    private static JSONObject kept(String resourceDetailId) throws Exception {
        // Sends the resource detail id as a JSON body through the app's own interface, so the read
        // uses the same base address and client as the app.
        String answer = MyApplication.getInstance().getInterfaces().resourceDetailComment(RequestBody.create(
                MediaType.parse("json/plain"), "{\"resourceDetailId\":\"" + resourceDetailId + "\"}")).execute().body();
        // Only the "data" object of the answer is returned; a missing "data" makes `getJSONObject`
        // throw.
        return new JSONObject(answer).getJSONObject("data");
    }

    @Test
    public void workbenchResourceTabLeaveMessageIsKept() throws Exception {
        // The work tab, then its homework entry, opens the resource tabs screen.
        AppRun.click(home.findViewById(R.id.tv_home_work));
        AppRun.click(home.findViewById(R.id.rl_homework));
        HomeWorkResourceActivity tabs = AppRun.next(home, HomeWorkResourceActivity.class);
        // The list fills after the server answers; this student has four resources.
        AppRun.waitFor(() -> rows(tabs) == 4);
        View first = row(tabs, 0);
        assertEquals("函数图像", text(first, R.id.tv_teachplan_name));
        assertEquals("高等数学", text(first, R.id.tv_name));
        assertEquals("王芳", text(first, R.id.tv_teacher));
        // A long press on the name opens a dialog; the test waits until a view in it shows that
        // name.
        first.findViewById(R.id.tv_teachplan_name).performLongClick();
        AppRun.waitFor(() -> StudyTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "函数图像") != null);

        AppRun.click(first);
        ResourceLeaveActivity leave = AppRun.next(tabs, ResourceLeaveActivity.class);
        assertEquals("函数图像", text(leave, R.id.tv_resource_name));
        // Submitting with an empty message only shows a prompt toast.
        AppRun.click(leave.findViewById(R.id.tv_score));
        assertEquals("请输入留言", ShadowToast.getTextOfLatestToast());
        ((TextView) leave.findViewById(R.id.et_mark_content)).setText("图像很直观");
        AppRun.click(leave.findViewById(R.id.tv_score));
        // A successful submit finishes the screen, so the toast is checked only once finishing has
        // begun.
        AppRun.waitFor(leave::isFinishing);
        assertEquals("提交留言成功", ShadowToast.getTextOfLatestToast());
        // "RD5" is the detail id of the first row, so the backend must now hold the typed message
        // for it.
        assertEquals("图像很直观", kept("RD5").getString("feedbackInfo"));
    }

    /** The root view of the list activity's page fragment of the type. */
    private static View page(ResourceListActivity activity, Class<?> type) {
        // Returns the view of the first attached fragment of the type, or null if that fragment
        // has no view yet.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails with the fragment's name when no such fragment is attached, for example when its
        // tab was never selected.
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void endedResourceShowsTeachersScoreAndComment() {
        // Clears the static course state so the list asks the backend for course time "CT101"
        // alone.
        Common.currentCourseListBean = null;
        Common.currentCourseTimeId = "CT101";
        ResourceListActivity list = Robolectric.buildActivity(ResourceListActivity.class).setup().get();
        View going = page(list, UnderWayResourceFragment.class);
        // Nothing is in progress for that course time, so the first page shows its no-data
        // background.
        AppRun.waitFor(() -> going.findViewById(R.id.ll_no_data_bg).getVisibility() == View.VISIBLE);

        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select();
        RecyclerView ended = page(list, EndResourceFragment.class).findViewById(R.id.recyclerview);
        AppRun.waitFor(() -> ended.getAdapter() != null && ended.getAdapter().getItemCount() == 1);
        AppRun.click(row(ended, 0));
        // The intent is used twice below, so both check screens load the same resource.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ResourceCheckActivity.class.getName(), open.getComponent().getClassName());
        // 评语的回复到达前就关闭：晚到的回复不再填已关闭的界面；再打开的照常显示
        Robolectric.buildActivity(ResourceCheckActivity.class, open).create().destroy();
        // This second instance shows only what its own request returns.
        ResourceCheckActivity check = Robolectric.buildActivity(ResourceCheckActivity.class, open).setup().get();
        // The score text is empty until the answer arrives, so the checks wait on it.
        AppRun.waitFor(() -> !text(check, R.id.tv_go_score).isEmpty());
        assertEquals("函数习题集", text(check, R.id.tv_resource_name));
        assertEquals("9.0分", text(check, R.id.tv_go_score));
        assertEquals("习题已完成。", text(check, R.id.etv));
        assertEquals("王芳", text(check, R.id.tv_teacher));
        assertEquals("完成得很好，继续保持。", text(check, R.id.etv_techer));

        AppRun.click(check.findViewById(R.id.linear_info));
        AppRun.next(check, ResourceInfoActivity.class);
    }

    @Test
    public void openVideoAudioFileAndImage() throws Exception {
        ResourceInfoActivity video = open(ResourceInfoActivity.class, "{resourceId:R1}");
        AppRun.waitFor(() -> "函数与极限 教学视频".equals(text(video, R.id.tv_title)));
        assertEquals(View.VISIBLE, video.findViewById(R.id.jz_video_player).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.rl_mp3).getVisibility());

        // Registers the exact URL the app will play, with a 60000 ms duration, so the shadow media
        // player can prepare it.
        String mp3 = "http://127.0.0.1:" + server.port() + "/resource/files/limit.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ResourceInfoActivity audio = open(ResourceInfoActivity.class, "{resourceId:R2}");
        AppRun.waitFor(() -> "limit.mp3".equals(text(audio, R.id.tv_mp3_name)));   // the layout shows the bar before the answer
        assertEquals(View.VISIBLE, audio.findViewById(R.id.rl_mp3).getVisibility());
        AppRun.click(audio.findViewById(R.id.iv_mp3));
        android.widget.SeekBar seek = audio.findViewById(R.id.seekBar);
        // After play is tapped, the seek bar's maximum becomes the track duration, 60000.
        AppRun.waitFor(() -> seek.getMax() == 60000);

        // R3 is a file resource: its file row appears, and tapping it downloads the file and then
        // starts an ACTION_VIEW intent.
        ResourceInfoActivity file = open(ResourceInfoActivity.class, "{resourceId:R3}");
        AppRun.waitFor(() -> file.findViewById(R.id.rl_file).getVisibility() == View.VISIBLE);
        assertEquals("chapter1.pptx", text(file, R.id.tv_file_name));
        AppRun.click(file.findViewById(R.id.rl_file));
        Intent[] started = new Intent[1];   // skips screens that pushes (RabbitMQ) may open meanwhile
        AppRun.waitFor(() -> (started[0] = shadowOf(file).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(started[0].getAction()));
        Intent view = started[0];
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith(".pptx"));
        // The viewed file is read from external storage by the Uri's last segment, which proves
        // the download wrote its bytes there.
        assertEquals("stand-in file chapter1.pptx\n", new String(
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), view.getData().getLastPathSegment()).toPath()),
                StandardCharsets.UTF_8));

        ResourceInfoActivity image = open(ResourceInfoActivity.class, "{resourceId:R5}");
        // An image resource shows its cover and hides the file row.
        AppRun.waitFor(() -> image.findViewById(R.id.iv_cover).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, image.findViewById(R.id.rl_file).getVisibility());
    }

    @Test
    public void downloadAndCollectOnce() throws Exception {
        // The backend doesn't know R9, so the screen keeps no download address and the download
        // button only shows a toast.
        ResourceInfoActivity gone = open(ResourceInfoActivity.class, "{resourceId:R9}");
        AppRun.waitFor(() -> "资源不存在".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(gone.findViewById(R.id.iv_down));
        assertEquals("暂无下载地址", ShadowToast.getTextOfLatestToast());

        ResourceInfoActivity info = open(ResourceInfoActivity.class, "{resourceId:R1}");
        AppRun.waitFor(() -> !text(info, R.id.tv_title).isEmpty());

        AppRun.click(info.findViewById(R.id.iv_down));
        // Downloading R1 writes limit.mp4 to external storage, and a completion toast follows.
        AppRun.waitFor(() -> "文件下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("stand-in file limit.mp4\n", new String(Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "limit.mp4").toPath()), StandardCharsets.UTF_8));

        // Collecting twice: the first tap succeeds, and the second gets the already-collected
        // answer from the backend.
        AppRun.click(info.findViewById(R.id.linear_focus));
        AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(info.findViewById(R.id.linear_focus));
        AppRun.waitFor(() -> "您已收藏过该资源".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leaveScreenReadOnlyStatesAndExitQuestion() throws Exception {
        // A resource with a saved message loads it read-only: the submit button is hidden, the
        // input is disabled, and back finishes at once.
        ResourceLeaveActivity saved = open(ResourceLeaveActivity.class, "{resourceId:R3,resourceDetailId:RD3,mediaId:'2',resourceStatus:2}");
        AppRun.waitFor(() -> "课件很清楚。".equals(text(saved, R.id.et_mark_content)));
        assertEquals(View.GONE, saved.findViewById(R.id.tv_score).getVisibility());
        assertFalse(saved.findViewById(R.id.et_mark_content).isEnabled());
        AppRun.click(saved.findViewById(R.id.iv_back));
        assertTrue(saved.isFinishing());

        // With sendStatus 1, the input is disabled and submit is hidden even though no message was
        // loaded.
        ResourceLeaveActivity ended = open(ResourceLeaveActivity.class, "{resourceId:R6,resourceDetailId:RD6,sendStatus:1}");
        assertFalse(ended.findViewById(R.id.et_mark_content).isEnabled());
        assertEquals(View.GONE, ended.findViewById(R.id.tv_score).getVisibility());

        // 未看的资源：打开即记为已看；有未提交的留言时返回先询问
        ResourceLeaveActivity fresh = open(ResourceLeaveActivity.class, "{resourceId:R1,resourceDetailId:RD1,resourceStatus:0}");
        AppRun.click(fresh.findViewById(R.id.iv_back));
        // Back on this screen shows a confirmation dialog and doesn't finish until the positive
        // button is tapped.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(fresh.isFinishing());
        AppRun.click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(fresh.isFinishing());
        // Polls the backend's search for "教学视频" until the first result reports resourceStatus 1,
        // which shows that opening the screen marked it as viewed.
        AppRun.waitFor(() -> new JSONObject(MyApplication.getInstance().getInterfaces().studentSdResources(RequestBody.create(
                MediaType.parse("json/plain"), "{\"resourceName\":\"教学视频\"}")).execute().body())
                .getJSONArray("data").getJSONObject(0).getInt("resourceStatus") == 1);
    }

    @Test
    public void searchAllMyResourcesByName() {
        // Built directly; the logged-in session from setUp is enough to search.
        HomeWorkResourceActivity tabs = Robolectric.buildActivity(HomeWorkResourceActivity.class).setup().get();
        AppRun.click(tabs.findViewById(R.id.iv_search));
        StudyResourceSearchActivity search = AppRun.next(tabs, StudyResourceSearchActivity.class);
        // Searching with an empty name only shows a prompt toast.
        AppRun.click(search.findViewById(R.id.tv_search));
        assertEquals("请输入资源名称", ShadowToast.getTextOfLatestToast());

        ((TextView) search.findViewById(R.id.et_search)).setText("函数");
        AppRun.click(search.findViewById(R.id.tv_search));
        // The list view may not exist until results are shown, so it is checked for null before
        // rows are counted.
        AppRun.waitFor(() -> search.findViewById(R.id.recyclerview) != null && rows(search) == 3);
        assertEquals("函数图像", text(row(search, 0), R.id.tv_teachplan_name));

        ((TextView) search.findViewById(R.id.et_search)).setText("没有这个");
        AppRun.click(search.findViewById(R.id.tv_search));
        // A name that matches nothing shows the no-data background, and the adapter ends with zero
        // items.
        AppRun.waitFor(() -> search.findViewById(R.id.ll_no_data_bg) != null
                && search.findViewById(R.id.ll_no_data_bg).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(search));
    }
}
