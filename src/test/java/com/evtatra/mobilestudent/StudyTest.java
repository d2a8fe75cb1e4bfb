/*
 * Tests the study feature from the work tab: the list of courses for a term, a course's resources
 * with its two filter tabs, resource search, and switching to another term. setUp logs in and
 * opens the study screen before each test, and the rows and texts are read through ResourceTest's
 * helpers. The expected counts and names come from the backend's data for each term and course.
 */
package com.evtatra.mobilestudent;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evtatra.mobilestudent.ui.activity.HomeActivity;
import com.evtatra.mobilestudent.work.study.StudyMasterActivity;
import com.evtatra.mobilestudent.work.study.activity.StudyResourceActivity;
import com.evtatra.mobilestudent.work.study.activity.StudyResourceSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Study — the courses of a term, then a course's resources, filtered and searched. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    private BackendServer server;
    private StudyMasterActivity master;

    @Before
    public void setUp() {
        // The backend must be running before the login in the next line, which goes through it.
        server = AppRun.startBackend();
        HomeActivity home = AppRun.loginToHome("2020010101");
        AppRun.click(home.findViewById(R.id.tv_home_work));
        AppRun.click(home.findViewById(R.id.rl_study));
        master = AppRun.next(home, StudyMasterActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the text of view id inside the row at position, using ResourceTest's row and text
     * helpers.
     */
    private static String name(android.app.Activity activity, int position, int id) {
        return ResourceTest.text(ResourceTest.row(activity, position), id);
    }

    @Test
    public void termCoursesThenCourseResourcesFilteredAndSearched() {
        // The current term has three courses; waiting for them ensures the list has loaded before
        // its first row is read.
        AppRun.waitFor(() -> ResourceTest.rows(master) == 3);
        assertEquals("2026-2027学年第一学期", ResourceTest.text(master, R.id.tv_class_date));
        assertEquals("高等数学", name(master, 0, R.id.tv_course_name));
        assertEquals("王芳", name(master, 0, R.id.tv_teacher_name));

        AppRun.click(ResourceTest.row(master, 0));
        StudyResourceActivity course = AppRun.next(master, StudyResourceActivity.class);
        assertEquals("高等数学", ResourceTest.text(course, R.id.tv_title));
        AppRun.waitFor(() -> ResourceTest.rows(course) == 5);
        // The two filter tabs split the course's five resources into one and four.
        AppRun.click(course.findViewById(R.id.tv_2));
        AppRun.waitFor(() -> ResourceTest.rows(course) == 1);
        assertEquals("函数习题集", name(course, 0, R.id.tv_teachplan_name));
        AppRun.click(course.findViewById(R.id.tv_1));
        AppRun.waitFor(() -> ResourceTest.rows(course) == 4);

        AppRun.click(course.findViewById(R.id.iv_search));
        StudyResourceSearchActivity search = AppRun.next(course, StudyResourceSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("课件");
        AppRun.click(search.findViewById(R.id.tv_search));
        // The search results list may not exist until results arrive, so it is checked for null
        // before rows are counted.
        AppRun.waitFor(() -> search.findViewById(R.id.recyclerview) != null && ResourceTest.rows(search) == 1);
        assertEquals("第一章 课件", name(search, 0, R.id.tv_teachplan_name));
    }

    @Test
    public void otherTermAndCourseWithoutResources() {
        AppRun.waitFor(() -> ResourceTest.rows(master) == 3);
        AppRun.click(master.findViewById(R.id.rl_choose_term));
        ListView terms = null;
        // Later showing dialogs overwrite earlier matches, so the last showing dialog with a
        // ListView is the one used; with none, terms stays null and the next line throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ListView found = dialog.isShowing() ? list(dialog.getWindow().getDecorView()) : null;
            terms = found != null ? found : terms;
        }
        // Position 1 is the second term in the picker.
        terms.performItemClick(terms.getChildAt(1), 1, 1);
        // The confirm button is looked up from the root of the window that holds the term list.
        AppRun.click(text(terms.getRootView(), "确定"));
        AppRun.waitFor(() -> ResourceTest.rows(master) == 1);
        assertEquals("2025-2026学年第二学期", ResourceTest.text(master, R.id.tv_class_date));
        assertEquals("线性代数", name(master, 0, R.id.tv_course_name));

        AppRun.click(ResourceTest.row(master, 0));
        StudyResourceActivity course = AppRun.next(master, StudyResourceActivity.class);
        // A course with no resources shows the empty-state view, and the list is left with no
        // rows.
        AppRun.waitFor(() -> course.findViewById(R.id.ll_no_data_bg).getVisibility() == View.VISIBLE);
        assertEquals(0, ResourceTest.rows(course));
    }

    /**
     * Depth-first search that returns the first ListView under root, or null when there is none.
     */
    private static ListView list(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The TextView under root that shows the text, or null. */
    static TextView text(View root, String text) {
        // Only an exact match of the whole text counts, and the first match in depth-first order
        // is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
