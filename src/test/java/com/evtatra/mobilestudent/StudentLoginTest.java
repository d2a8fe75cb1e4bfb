/*
 * Tests the login screen against a backend started fresh for each test. A shared path opens the
 * school picker, takes the first school, fills the account fields and taps commit. The tests then
 * check the screen that comes next, the token and user values kept in Common and in SPStaticUtils
 * preferences, and whether both survive an app restart. The school choice has to come before
 * login, because without it the screen only shows its choose-a-school message.
 */
package com.evtatra.mobilestudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Start from the launcher, log in through the school picker, auto-login, restart. */
@RunWith(RobolectricTestRunner.class)
public class StudentLoginTest {

    /**
     * A new backend per test, so logins and saved state from one test do not meet another's
     * server.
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

    private StudentLoginActivity launch(Intent intent) {
        // setup() takes the screen to resumed, so its views can be tapped at once.
        return Robolectric.buildActivity(StudentLoginActivity.class, intent).setup().get();
    }

    /** Opens the school picker, picks the first school and confirms. */
    private void chooseSchool(StudentLoginActivity activity) {
        AppRun.click(activity.findViewById(R.id.rl_login_choose_shool));
        // The picker opens as a dialog, so this waits until a showing dialog that holds a ListView
        // exists.
        AppRun.waitFor(() -> picker() != null);
        View picker = picker();
        ListView rows = find(picker, ListView.class, null);
        // getView builds row 0 directly from the adapter, so the name can be read whether or not
        // the row is laid out; this relies on the row view being a TextView.
        assertEquals("示范职业技术学院", ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
        // performItemClick passes the on-screen child for position 0, so the list has to be laid
        // out by now.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The confirm button has no id lookup here and is found by its text inside the picker's
        // window.
        AppRun.click(find(picker, TextView.class, "确定"));
    }

    /** The showing picker dialog's view (the one holding the list of schools). */
    private static View picker() {
        // getShownDialogs also lists dialogs that have since been dismissed, hence the isShowing
        // check; the first showing one that contains a ListView wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View root = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && find(root, ListView.class, null) != null) {
                return root;
            }
        }
        return null;
    }

    private void login(StudentLoginActivity activity, String account, String password) {
        ((TextView) activity.findViewById(R.id.et_login_phone)).setText(account);
        ((TextView) activity.findViewById(R.id.et_login_password)).setText(password);
        // Field checks happen right after the tap, since the tests read their messages
        // immediately; only the server answer needs waiting for.
        AppRun.click(activity.findViewById(R.id.btn_login_commit));
    }

    @Test
    public void launcherLoginWithChosenSchoolOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StudentLoginActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(app instanceof MyApplication);

        StudentLoginActivity activity = launch(launch);
        chooseSchool(activity);
        TextView school = activity.findViewById(R.id.tv_current_school);
        assertEquals("示范职业技术学院", school.getText().toString());
        // Picking the school stores the address of this test's backend, port included, which later
        // requests use.
        String site = "http://127.0.0.1:" + server.port();
        assertEquals(site, SPStaticUtils.getString("remoteWebSite"));

        login(activity, "2020010101", "123456");
        // A successful login finishes the login screen, so isFinishing marks that the server
        // answered.
        AppRun.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Common.token.isEmpty());
        // The token is kept both in memory and in saved preferences; the restart test depends on
        // the saved copy.
        assertEquals(Common.token, SPStaticUtils.getString("token"));
        assertEquals("2020010101", SPStaticUtils.getString("userId"));
        assertEquals("张三", Common.currentUserName);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("课表", ((TextView) home.findViewById(R.id.tv_home_onclass)).getText().toString());
        // Home shows its fragments under the tags home0 and home2, and the "me" tab switches to
        // home2.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home0").isVisible());
        AppRun.click(home.findViewById(R.id.tv_home_me));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home2").isVisible());
    }

    @Test
    public void autoLoginFromIntentOpensHome() {
        AppRun.loginToHome("2020010101");
        assertEquals("2020010101", Common.currentUserId);
        assertFalse(Common.token.isEmpty());
    }

    @Test
    public void restartKeepsSavedLoginAndServer() throws Exception {
        StudentLoginActivity activity = launch(new Intent());
        chooseSchool(activity);
        login(activity, "2020010101", "123456");
        AppRun.waitFor(activity::isFinishing);
        String token = Common.token;

        // Both in-memory values are overwritten, so the assertions after the restart can pass only
        // if the restart restores them from saved preferences.
        Common.token = "";
        Common.nWebSite = "http://203.0.113.7:8087";
        AppRun.restartApp();
        assertEquals(token, Common.token);
        assertEquals("http://127.0.0.1:" + server.port(), Common.nWebSite);
        // A real request through the app's interface shows the restored address reaches the
        // backend, not only that the field was set.
        String answer = MyApplication.getInstance().getInterfaces().queryTermList(
                RequestBody.create(MediaType.parse("json/plain"), "{}")).execute().body();
        assertEquals(200, new JSONObject(answer).getInt("code"));
    }

    @Test
    public void loginErrorsShowTheirMessages() {
        StudentLoginActivity activity = launch(new Intent());
        // With no school chosen, this message comes first even though both fields are filled.
        login(activity, "2020010101", "123456");
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());

        chooseSchool(activity);
        login(activity, "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login(activity, "2020010101", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login(activity, "2020010101", "wrong");
        // A wrong password is judged by the server, so this waits for the message rather than
        // reading the latest toast at once.
        AppRun.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    /**
     * Depth-first search that returns the first view of the type, and when text is given, also
     * with exactly that text. A text filter only works when the type is TextView or a subclass,
     * because of the cast. Returns null when nothing matches.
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
