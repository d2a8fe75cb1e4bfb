/*
 * Runs the 我的 tab flows under Robolectric against a BackendServer that each test starts and stops:
 * profile, change password, update check, settings, logout and feedback. setUp does not log in, so
 * each test logs in itself through meTab or AppRun.loginToHome; the feedback test instead builds
 * its screen without a login. changePassword fills the three password fields and submits them.
 * login sends a login request straight through the app's own network interface and returns the
 * reply's code. assertBackToLogin checks what a logout leaves behind.
 */
package com.evtatra.mobilestudent;

import static com.evtatra.mobilestudent.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.me.activity.AboutUsActivity;
import com.evtatra.mobilestudent.home.me.activity.ChangePasswordActivity;
import com.evtatra.mobilestudent.home.me.activity.FeedBackActivity;
import com.evtatra.mobilestudent.home.me.activity.MySettingActivity;
import com.evtatra.mobilestudent.home.me.activity.PersonalInfoActivity;
import com.evtatra.mobilestudent.rabbitmq.RabbitHandler;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import update.UpdateAppActivity;

/** The 我的 tab, personal info, change password, settings, update check, logout, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Started in setUp and stopped in tearDown for each test.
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

    private static HomeActivity meTab() {
        HomeActivity home = AppRun.loginToHome("2020010101");
        // Switches HomeActivity to the 我的 tab, whose views the tests then read from home itself.
        AppRun.click(home.findViewById(R.id.tv_home_me));
        return home;
    }

    /**
     * Sets all three fields on every call, empty ones included, so a call never keeps values from
     * the one before.
     */
    private static void changePassword(ChangePasswordActivity activity, String old, String now, String again) {
        ((TextView) activity.findViewById(R.id.et_forget_password_input_old)).setText(old);
        ((TextView) activity.findViewById(R.id.et_forget_password_input_new)).setText(now);
        ((TextView) activity.findViewById(R.id.et_forget_password_input_new_again)).setText(again);
        AppRun.click(activity.findViewById(R.id.btn_modify));
    }

    private static int login(String password) throws Exception {
        // Built by string concatenation, so the password goes into the JSON as given.
        String body = "{\"userAccount\":\"2020010101\",\"userPassword\":\"" + password + "\",\"userType\":\"1\"}";
        // execute() sends the request on this thread and waits; the body is parsed as JSON and
        // only its code is returned, e.g. 200 for the new password and 500 for the old one in the
        // test below.
        return new JSONObject(MyApplication.getInstance().getInterfaces()
                .login(RequestBody.create(MediaType.parse("json/plain"), body)).execute().body()).getInt("code");
    }

    private static void assertBackToLogin(HomeActivity home) {
        // Checks that home closed, that the next activity it started is StudentLoginActivity, and
        // that the stored token is empty; getNextStartedActivity takes the intent, so a second
        // check on the same home would find none.
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StudentLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SPStaticUtils.getString("token"));
    }

    /**
     * Changing the password closes the change screen, the info screen and home, returning to
     * login; a direct login then accepts only the new password.
     */
    @Test
    public void profileThenChangedPasswordLogsIn() throws Exception {
        HomeActivity home = meTab();
        assertEquals("张三", text(home, R.id.my_tv_user_name));
        assertEquals("学号 : 2020010101", text(home, R.id.my_tv_user_account));

        AppRun.click(home.findViewById(R.id.my_tv_user_name));
        PersonalInfoActivity info = AppRun.next(home, PersonalInfoActivity.class);
        assertEquals("张三", text(info, R.id.tv_user_name));
        assertEquals("2020010101", text(info, R.id.tv_user_account));
        AppRun.click(info.findViewById(R.id.rl_change_password));
        ChangePasswordActivity change = AppRun.next(info, ChangePasswordActivity.class);
        changePassword(change, "123456", "654321", "654321");
        AppRun.waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertBackToLogin(home);

        assertEquals(200, login("654321"));
        assertEquals(500, login("123456"));
        AppRun.restartApp();   // the saved server was cleared: the next start must still come up
        assertFalse(Common.nWebSite.isEmpty());
    }

    /**
     * The three empty-field messages appear at once and are asserted directly, while the wrong old
     * password and the mismatched repeat are awaited; through all of them the screen stays open
     * and the token is kept.
     */
    @Test
    public void changePasswordErrorsShowTheirMessages() {
        AppRun.loginToHome("2020010101");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        changePassword(change, "", "", "");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        changePassword(change, "123456", "", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        changePassword(change, "123456", "654321", "");
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        changePassword(change, "111111", "654321", "654321");
        AppRun.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        changePassword(change, "123456", "654321", "654322");
        AppRun.waitFor(() -> "两次输入的新密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertFalse(SPStaticUtils.getString("token").isEmpty());
    }

    /**
     * With the installed version the check toasts 当前是最新版本; once the package manager shadow reports
     * version code 5600, the same click starts another activity, whose intent is caught and used
     * to build UpdateAppActivity.
     */
    @Test
    public void updateCheckSaysLatestOrOffersTheNewVersion() {
        HomeActivity home = meTab();
        AppRun.click(home.findViewById(R.id.rl_my_update));
        AppRun.waitFor(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(5600);
        AppRun.click(home.findViewById(R.id.rl_my_update));
        // A one-element array, since the lambda cannot assign a local variable; the wait stores
        // the intent in it as it polls.
        Intent[] started = new Intent[1];
        AppRun.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        UpdateAppActivity update = Robolectric.buildActivity(UpdateAppActivity.class, started[0]).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        // Confirming the 发现新版本 dialog finishes the screen, and update.apk is then a file in the
        // cache directory.
        AppRun.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.waitFor(update::isFinishing);
        assertTrue(new File(app.getCacheDir(), "update.apk").isFile());
    }

    /**
     * Writes 4096 bytes to the cache so the shown size is not 0K; clearing deletes the file and
     * shows 0kb with a toast.
     */
    @Test
    public void settingsClearCacheAboutAndLogout() throws Exception {
        HomeActivity home = meTab();
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[4096]);
        AppRun.click(home.findViewById(R.id.rl_my_setting));
        MySettingActivity settings = AppRun.next(home, MySettingActivity.class);
        assertNotEquals("0K", text(settings, R.id.textview_size));
        AppRun.click(settings.findViewById(R.id.rl_my_clear));
        assertEquals("0kb", text(settings, R.id.textview_size));
        assertEquals("清理成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());

        AppRun.click(settings.findViewById(R.id.rl_my_about));
        AboutUsActivity about = AppRun.next(settings, AboutUsActivity.class);
        assertEquals("Version V5.6.1.20201124_RC", text(about, R.id.tv_current_version));

        // Logging out from settings closes settings and home and empties both the stored token and
        // Common.token.
        AppRun.click(settings.findViewById(R.id.btn_login_out));
        assertTrue(settings.isFinishing());
        assertBackToLogin(home);
        assertEquals("", Common.token);
    }

    /**
     * After login both RabbitMQ connections are awaited open; logging out from the tab empties the
     * stored userId and closes both.
     */
    @Test
    public void logoutFromMeTabClosesRabbitMq() {
        HomeActivity home = meTab();
        RabbitHandler mq = RabbitHandler.getInstance();
        AppRun.waitFor(() -> mq.getReceiveConnectIsOpen() && mq.getSendConnectIsOpen());
        AppRun.click(home.findViewById(R.id.btn_login_out));
        assertBackToLogin(home);
        assertEquals("", SPStaticUtils.getString("userId"));
        AppRun.waitFor(() -> !mq.getReceiveConnectIsOpen() && !mq.getSendConnectIsOpen());
    }

    /**
     * Runs without logging in; the empty content and then the empty contact are refused, and the
     * counter shows 8 for the eight characters of 希望增加夜间模式.
     */
    @Test
    public void feedbackChecksItsFieldsThenSubmits() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        AppRun.click(feedback.findViewById(R.id.btn_modify));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_feedback_content)).setText("希望增加夜间模式");
        assertEquals("8", text(feedback, R.id.tv_current_content_length));
        AppRun.click(feedback.findViewById(R.id.btn_modify));
        assertEquals("请输入微信号或者手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_feedback_phone)).setText("13800000000");
        AppRun.click(feedback.findViewById(R.id.btn_modify));
        assertFalse(feedback.isFinishing());
        // The submit does not finish the screen at once: after two seconds of main-looper time the
        // toast reads 提交成功 and the screen has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
