/*
 * Drives the teacher's lesson preparation screens under Robolectric against a BackendServer that
 * each test starts, logs into and stops. The static helpers do four jobs: wait for a RecyclerView
 * to reach an exact row count and lay out all its rows, find views in the dialogs ShadowDialog
 * recorded, check a row of a list dialog and press its 确定 button, and fill the one-field input
 * dialog. openPlans, which every test goes through, walks from the course list to the plan list of
 * 高等数学, and openDesign continues to the design of its first plan. tab selects a tab of the design
 * screen and hands back that tab's fragment view. Each test then clicks through a flow and asserts
 * toasts, labels and row texts.
 */
package com.evtatra.mobilestudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobilestudent.home.interaction.activity.CreateInteractionActivity;
import com.evtatra.mobilestudent.home.lessonpreparation.activity.CheckDisableTeachingPlanActivity;
import com.evtatra.mobilestudent.home.lessonpreparation.activity.InstructionalDesignActivity;
import com.evtatra.mobilestudent.home.lessonpreparation.activity.TeachingPlanListActivity;
import com.evtatra.mobilestudent.home.lessonpreparation.fragment.InstructionalDesignFragment;
import com.evtatra.mobilestudent.home.lessonpreparation.fragment.InstructionalDesignHomeWorkFragment;
import com.evtatra.mobilestudent.home.lessonpreparation.fragment.InstructionalDesignInteractionFragment;
import com.evtatra.mobilestudent.home.lessonpreparation.fragment.InstructionalDesignResourceFragment;
import com.evtatra.mobilestudent.home.resource.activity.ResourceLibraryActivity;
import com.evtatra.mobilestudent.work.activity.JobChooseCourseActivity;
import com.evtatra.mobilestudent.work.activity.QuestionLibraryActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Lesson preparation (teacher side): courses, plans, designs and their tabs, libraries, create interaction. */
@RunWith(RobolectricTestRunner.class)
public class LessonPreparationTest {

    /**
     * Started in setUp and stopped in tearDown, so each test runs against a backend of its own.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Started before the login, which needs the backend to answer.
        server = AppRun.startBackend();
        AppRun.loginToHome("2020010101");   // the stand-in answers only a logged-in app
    }

    @After
    public void tearDown() {
        // Runs after each test whether or not it failed.
        server.stop();
    }

    /**
     * Casts without a check: the view must be a TextView, and a null from an id not in the layout
     * ends in a NullPointerException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Polls rather than reads once, because these toasts follow a network answer and may not be
     * shown yet when the click returns.
     */
    private static void waitToast(String text) {
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Row {@code position} of a list once it has {@code count} rows. */
    private static View row(View list, int count, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Waits for the exact count, so a list still showing an earlier number of rows keeps the
        // wait going; e.g. after an insert, row(list, 3, 2) waits until the third row exists.
        AppRun.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // Measuring at exactly 8000 px high lets the RecyclerView bind every row instead of only
        // those that fit its real height; otherwise findViewHolderForAdapterPosition returns null
        // for an unlaid row and itemView throws. Rows lying past 8000 px are still left out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));   // every row laid out
        rv.layout(0, 0, rv.getWidth(), 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the dialog shown last that has it. */
    private static View dialog(int id) {
        // Walks the shown dialogs newest first and skips dismissed ones, so an id also present in
        // an older dialog resolves to the latest open one; null comes back when no open dialog has
        // it, and the caller's click or cast then fails.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            View v = d.isShowing() ? d.getWindow().getDecorView().findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Picks a row of the option picker (the dialog shown last) and confirms. */
    private static void pick(int position) {
        // Waits until the latest dialog is showing and holds a ListView.
        AppRun.waitFor(() -> picker() != null);
        // Only sets the ListView's checked state; no item click listener runs, so the choice takes
        // effect when 确定 is pressed.
        picker().setItemChecked(position, true);
        ArrayList<View> ok = new ArrayList<>();
        // Searches the whole dialog window for views whose text contains 确定; if there is none,
        // ok.get(0) throws IndexOutOfBoundsException.
        picker().getRootView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        AppRun.click(ok.get(0));
    }

    private static ListView picker() {
        // Looks only at the latest dialog; a dismissed one gives null, so the wait in pick keeps
        // going.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? find(d.getWindow().getDecorView()) : null;
    }

    private static ListView find(View root) {
        // Depth-first in child order, returning the first ListView found; a view that is neither a
        // ListView nor a ViewGroup yields null because the loop condition fails at once.
        if (root instanceof ListView) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = find(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void input(String content) {
        ((TextView) dialog(R.id.et_input_message)).setText(content);
        // Both lookups go through dialog, so the text field and the confirm button each come from
        // the latest open dialog that has that id.
        AppRun.click(dialog(R.id.tv_input_confirm));
    }

    /** The course list of the login term, then of a picked term (JobChooseCourseActivity, which nothing starts), to the plans of 高等数学. */
    private static TeachingPlanListActivity openPlans() {
        // Built directly; its first list is the login term's three courses, with 高等数学 at row 0.
        JobChooseCourseActivity courses = Robolectric.buildActivity(JobChooseCourseActivity.class).setup().get();
        assertEquals("高等数学", text(row(courses.findViewById(R.id.recyclerview), 3, 0).findViewById(R.id.tv_course_name)));
        // Row 0 of the term picker is the term the label then shows; the list is awaited again at
        // three rows before its first course is clicked.
        AppRun.click(courses.findViewById(R.id.rl_choose_term));
        pick(0);
        assertEquals("2026-2027学年第一学期", text(courses.findViewById(R.id.tv_class_date)));
        View course = row(courses.findViewById(R.id.recyclerview), 3, 0);
        assertEquals("高等数学", text(course.findViewById(R.id.tv_course_name)));
        AppRun.click(course);
        // Returns the TeachingPlanListActivity that the click started from the course screen.
        return AppRun.next(courses, TeachingPlanListActivity.class);
    }

    /** Plans of 高等数学, "继续备课" on the first plan. */
    private static InstructionalDesignActivity openDesign() {
        TeachingPlanListActivity plans = openPlans();
        // The plan list of 高等数学 holds two plans, the first for week 1.
        View plan = row(plans.findViewById(R.id.recyclerview), 2, 0);
        assertEquals("第1周 函数与极限", text(plan.findViewById(R.id.tv_plan_info)));
        AppRun.click(plan.findViewById(R.id.tv_continue_lesson_preparation));
        InstructionalDesignActivity design = AppRun.next(plans, InstructionalDesignActivity.class);
        // The title fills in after the screen opens, so it is awaited instead of asserted.
        AppRun.waitFor(() -> "函数与极限 教学设计".equals(text(design.findViewById(R.id.tv_instructional_design_title))));
        return design;
    }

    /** Selects a tab of the design screen and returns that tab's view. */
    private static View tab(InstructionalDesignActivity design, int index, Class<? extends Fragment> type) {
        ((TabLayout) design.findViewById(R.id.tablayout)).getTabAt(index).select();
        // The condition holds from the start, so this call adds only what AppRun.waitFor does
        // before its first check; the fragment lookup follows it.
        AppRun.waitFor(() -> true);
        // Finds the fragment by type among all attached fragments; if none matches, the
        // AssertionError names the expected class.
        for (Fragment f : design.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Opens the resources tab of the first plan's design, filters the resource library by one
     * knowledge point and inserts its first resource, which then appears as the tab's third row.
     */
    @Test
    public void coursePlanDesignAndResourceLibraryInsert() {
        InstructionalDesignActivity design = openDesign();
        // The design reached through 继续备课 shows the delete control; the design switched to in
        // designRenameCreateSwitchDisableAndDelete does not.
        assertTrue(design.findViewById(R.id.rl_instructional_delete).isShown());
        View resources = tab(design, 1, InstructionalDesignResourceFragment.class).findViewById(R.id.recyclerview);
        assertEquals("第一章 课件", text(row(resources, 2, 1).findViewById(R.id.tv_resource_name)));

        // With the resources tab selected, rl_create opens the resource library.
        AppRun.click(design.findViewById(R.id.rl_create));
        ResourceLibraryActivity library = AppRun.next(design, ResourceLibraryActivity.class);
        View list = library.findViewById(R.id.recyclerview);
        row(list, 5, 0);                       // every level-3 point of the course
        View tree = library.findViewById(R.id.knowledgePointRecyclerView);
        AppRun.click(row(tree, 2, 1));         // expand "1.1 函数与导数"
        // Expanding row 1 adds two child rows, four in all; row 3, the last, is the point 导数的定义.
        View point = row(tree, 4, 3);
        assertEquals("导数的定义", text(point.findViewById(R.id.tv_label)));
        AppRun.click(point.findViewById(R.id.cb_select));
        // Confirming the checked point narrows the list from five resources to two.
        AppRun.click(library.findViewById(R.id.btn_confirm));
        View resource = row(list, 2, 0);
        assertEquals("函数习题集", text(resource.findViewById(R.id.tv_resource_name)));
        AppRun.click(resource.findViewById(R.id.tv_insert_resource));
        // The insert closes the library and toasts 插入成功; the resources tab goes from two rows to
        // three, the new one last at index 2.
        AppRun.waitFor(library::isFinishing);
        assertEquals("插入成功", ShadowToast.getTextOfLatestToast());
        assertEquals("函数习题集", text(row(resources, 3, 2).findViewById(R.id.tv_resource_name)));
    }

    /**
     * Creates interactions of three kinds from the interactions tab, then deletes a homework and
     * inserts one from the question library.
     */
    @Test
    public void createInteractionAndHomeworkFromLibrary() {
        InstructionalDesignActivity design = openDesign();
        View interactions = tab(design, 2, InstructionalDesignInteractionFragment.class).findViewById(R.id.recyclerview);
        row(interactions, 5, 0);
        AppRun.click(design.findViewById(R.id.rl_create));
        AppRun.click(dialog(R.id.rl_create_discuss));   // a discussion can pick its question
        // Each AppRun.next builds the CreateInteractionActivity that the latest choice started;
        // the discussion kind shows rl_choose_question, while the answer kind below hides it.
        assertEquals(View.VISIBLE, AppRun.next(design, CreateInteractionActivity.class).findViewById(R.id.rl_choose_question).getVisibility());
        AppRun.click(design.findViewById(R.id.rl_create));
        AppRun.click(dialog(R.id.rl_create_answer));
        assertEquals(View.GONE, AppRun.next(design, CreateInteractionActivity.class).findViewById(R.id.rl_choose_question).getVisibility());
        AppRun.click(design.findViewById(R.id.rl_create));
        AppRun.click(dialog(R.id.rl_create_task));
        CreateInteractionActivity create = AppRun.next(design, CreateInteractionActivity.class);
        TextView name = create.findViewById(R.id.et_interaction_name);
        // A one-character name is refused with the 2 to 10 length message and the screen stays
        // open.
        name.setText("结");
        AppRun.click(create.findViewById(R.id.btn_create_and_send));
        assertEquals("请输入互动名称2～10", ShadowToast.getTextOfLatestToast());
        name.setText("函数图像小组任务");
        AppRun.click(create.findViewById(R.id.btn_create_and_send));
        AppRun.waitFor(create::isFinishing);
        // The five interactions become six, the new task last at index 5 with 【任务】 before its
        // name.
        assertEquals("【任务】函数图像小组任务", text(row(interactions, 6, 5).findViewById(R.id.tv_interaction_name)));

        View homework = tab(design, 3, InstructionalDesignHomeWorkFragment.class).findViewById(R.id.recyclerview);
        View second = row(homework, 2, 1);
        // The second homework's action reads 删除; confirming the dialog leaves one row.
        assertEquals("删除", text(second.findViewById(R.id.tv_deal_with_homework)));
        AppRun.click(second.findViewById(R.id.tv_deal_with_homework));
        AppRun.click(dialog(R.id.tv_message_confirm));
        row(homework, 1, 0);
        AppRun.click(design.findViewById(R.id.rl_create));
        QuestionLibraryActivity library = AppRun.next(design, QuestionLibraryActivity.class);
        View list = library.findViewById(R.id.recyclerview);
        // Row 0 is already in the design, so the library toasts 已在教学设计中 and stays open; inserting
        // row 1 closes it, and the homework list is back at two rows.
        AppRun.click(row(list, 2, 0).findViewById(R.id.tv_insert_homework));
        waitToast("已在教学设计中");
        assertFalse(library.isFinishing());
        AppRun.click(row(list, 2, 1).findViewById(R.id.tv_insert_homework));
        AppRun.waitFor(library::isFinishing);
        assertEquals("第二章 导数 作业", text(row(homework, 2, 1).findViewById(R.id.tv_homework_name)));
    }

    /**
     * Filters the plan list by week and deletes that week's plan, then creates a design for the
     * remaining plan, disables it and opens its read-only screens.
     */
    @Test
    public void planWeekDeleteDisableAndReadOnlyDesign() {
        TeachingPlanListActivity plans = openPlans();
        View list = plans.findViewById(R.id.recyclerview);
        AppRun.click(plans.findViewById(R.id.rl_choose_teach_week));
        // Row 2 of the week picker is 第2周, as the list title then shows; that week has one plan,
        // with the 删除 action.
        pick(2);
        assertEquals("授课计划列表 : 第2周", text(plans.findViewById(R.id.tv_teach_plan_list)));
        View second = row(list, 1, 0);
        assertEquals("删除", text(second.findViewById(R.id.tv_teach_plan_delete)));
        AppRun.click(second.findViewById(R.id.tv_teach_plan_delete));
        AppRun.click(dialog(R.id.tv_message_confirm));
        waitToast("删除成功");
        // Once that plan is deleted, the list shows its empty background.
        AppRun.waitFor(() -> plans.findViewById(R.id.ll_no_data_bg).isShown());

        AppRun.click(plans.findViewById(R.id.rl_choose_teach_week));
        // Row 0 of the week picker brings back a list of one plan.
        pick(0);
        View first = row(list, 1, 0);
        AppRun.click(first.findViewById(R.id.tv_instructional_design));
        // A one-character name is refused with the 2 to 30 message; a valid one creates the design
        // and opens its screen.
        input("设");
        assertEquals("请输入教学设计名称2～30", ShadowToast.getTextOfLatestToast());
        AppRun.click(first.findViewById(R.id.tv_instructional_design));
        input("极限的概念");
        waitToast("创建成功");
        AppRun.next(plans, InstructionalDesignActivity.class);
        // On a plan that now has a design, the same control disables it: the toast is 停用成功 and the
        // status turns to 已停用.
        AppRun.click(first.findViewById(R.id.tv_teach_plan_delete));
        AppRun.click(dialog(R.id.tv_message_confirm));
        waitToast("停用成功");
        AppRun.waitFor(() -> "已停用".equals(text(row(list, 1, 0).findViewById(R.id.tv_plan_status))));

        // On a disabled plan the edit action opens CheckDisableTeachingPlanActivity with the
        // plan's text, and the delete action opens the design screen with both create and edit
        // hidden.
        AppRun.click(row(list, 1, 0).findViewById(R.id.tv_edit_teach_plan));
        CheckDisableTeachingPlanActivity check = AppRun.next(plans, CheckDisableTeachingPlanActivity.class);
        assertEquals("第1周 函数与极限", text(check.findViewById(R.id.et_plan_info)));
        AppRun.click(row(list, 1, 0).findViewById(R.id.tv_teach_plan_delete));
        InstructionalDesignActivity design = AppRun.next(plans, InstructionalDesignActivity.class);
        AppRun.waitFor(() -> "函数与极限 教学设计".equals(text(design.findViewById(R.id.tv_instructional_design_title))));
        assertFalse(design.findViewById(R.id.rl_create).isShown());
        assertFalse(design.findViewById(R.id.rl_instructional_job_edit).isShown());
    }

    /**
     * Renames the design and creates a second one, then switches to another from the picker,
     * disables it and deletes the renamed design.
     */
    @Test
    public void designRenameCreateSwitchDisableAndDelete() {
        InstructionalDesignActivity design = openDesign();
        AppRun.click(design.findViewById(R.id.rl_instructional_job_edit));
        input("极限与连续 教学设计");
        waitToast("修改成功");
        TextView title = design.findViewById(R.id.tv_instructional_design_title);
        AppRun.waitFor(() -> "极限与连续 教学设计".equals(text(title)));

        AppRun.click(design.findViewById(R.id.rl_instructional_job_create));
        input("导数应用");
        waitToast("创建成功");
        // the design list is reloaded after the create answer: open the picker once it holds the new design
        AppRun.waitFor(() -> {
            // Each try opens the picker; if it does not yet hold three designs it is dismissed, so
            // the next try opens a fresh one.
            AppRun.click(design.findViewById(R.id.rl_change_instructional_design));
            boolean reloaded = picker().getCount() == 3;
            if (!reloaded) {
                ShadowDialog.getLatestDialog().dismiss();
            }
            return reloaded;
        });
        // Row 1 is 极限习题课, whose toolbar shows disable but not delete.
        pick(1);
        assertEquals("极限习题课", text(title));
        assertTrue(design.findViewById(R.id.rl_instructional_disable).isShown());
        assertFalse(design.findViewById(R.id.rl_instructional_delete).isShown());
        // The design tab shows the same name as the title.
        assertEquals("极限习题课", text(tab(design, 0, InstructionalDesignFragment.class).findViewById(R.id.tv_design_name)));
        AppRun.click(design.findViewById(R.id.rl_instructional_disable));
        AppRun.click(dialog(R.id.tv_message_confirm));
        waitToast("停用成功");

        // Disabling it brings the title back to the renamed design.
        AppRun.waitFor(() -> "极限与连续 教学设计".equals(text(title)));
        AppRun.click(design.findViewById(R.id.rl_instructional_delete));
        AppRun.click(dialog(R.id.tv_message_confirm));
        waitToast("删除成功");
        // Deleting that design leaves 极限习题课 on screen with its status label shown.
        AppRun.waitFor(() -> "极限习题课".equals(text(title)));
        assertTrue(design.findViewById(R.id.tv_design_status).isShown());
    }
}
