/*
 * Robolectric tests of the teacher-side grouping screens, opened with TaskCheckTest's open, row
 * and text helpers without starting a backend or logging in. The first test goes from the grouping
 * list to the create form, taps through to the member and group-name pickers, and checks the add
 * icon's intent and back. It then checks the class student list and enters class from the
 * teaching-plan list. The second test opens the form in edit mode and checks which member rows
 * show the captain mark and which show the change-captain button.
 */
package com.evtatra.mobilestudent;

import static com.evtatra.mobilestudent.TaskCheckTest.open;
import static com.evtatra.mobilestudent.TaskCheckTest.row;
import static com.evtatra.mobilestudent.TaskCheckTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobilestudent.home.onclass.activity.ChooseGroupMemberActivity;
import com.evtatra.mobilestudent.home.onclass.activity.ChooseTeachPlanActivity;
import com.evtatra.mobilestudent.home.onclass.activity.ClassStudentActivity;
import com.evtatra.mobilestudent.home.onclass.activity.CreateGroupNameActivity;
import com.evtatra.mobilestudent.home.onclass.activity.CreateGroupingActivity;
import com.evtatra.mobilestudent.home.onclass.activity.OnClassActivity;
import com.evtatra.mobilestudent.home.onclass.activity.OnclassGroupingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Grouping and class students (teacher side). The app's interface has no roster or group calls,
 * so these screens show what their code builds: an empty grouping / student list, the create and
 * edit forms, the teaching-design choice that enters the class.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupingTest {

    @Test
    public void createGroupFromGroupingAndEnterClassFromTeachPlan() {
        OnclassGroupingActivity grouping = open(OnclassGroupingActivity.class, null);
        // A ListView count of 0 shows the grouping screen starts with no groups.
        assertEquals(0, ((ListView) grouping.findViewById(R.id.listview)).getCount());
        AppRun.click(grouping.findViewById(R.id.tv_onclass_grouping_create));
        // AppRun.next asserts that the started intent names CreateGroupingActivity before building
        // it, so a tap that opens another screen fails here.
        CreateGroupingActivity create = AppRun.next(grouping, CreateGroupingActivity.class);
        assertEquals("创建小组", create.getTitle().toString());
        assertEquals("创建", text(create, R.id.tv_button));
        // In create mode the member list is hidden. In edit mode it shows six rows, as the second
        // test checks.
        assertEquals(View.GONE, create.findViewById(R.id.recyclerview).getVisibility());
        AppRun.click(create.findViewById(R.id.sr_choose_groupmember));
        // The picker that next builds is not kept; building it only proves the tap started that
        // screen.
        AppRun.next(create, ChooseGroupMemberActivity.class);
        AppRun.click(create.findViewById(R.id.sr_create_group_name));
        AppRun.next(create, CreateGroupNameActivity.class);
        // The add icon opens the same form. Only its "type" extra is checked, so the intent is
        // read without building the screen.
        AppRun.click(grouping.findViewById(R.id.iv_onclass_grouping_add));
        assertEquals("创建", shadowOf(grouping).getNextStartedActivity().getStringExtra("type"));
        AppRun.click(grouping.findViewById(R.id.iv_back));
        // iv_back calls finish, which isFinishing reports at once.
        assertTrue(grouping.isFinishing());

        // The class student list opens empty as well.
        assertEquals(0, ((ListView) open(ClassStudentActivity.class, null).findViewById(R.id.listview)).getCount());

        ChooseTeachPlanActivity plans = open(ChooseTeachPlanActivity.class, null);
        // The teaching-plan list holds eight entries, built by the screen itself since no backend
        // runs in this test.
        assertEquals(8, ((RecyclerView) plans.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        AppRun.click(plans.findViewById(R.id.tv_join_class));
        // Only the target of the started intent is checked; OnClassActivity is not built.
        assertEquals(OnClassActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editModeListsMembersWithCaptainFirst() {
        // The "type" extra "编辑" switches the form to edit mode, which changes the title, the
        // button text and the member list visibility.
        CreateGroupingActivity edit = open(CreateGroupingActivity.class, new Intent().putExtra("type", "编辑"));
        assertEquals("编辑小组", edit.getTitle().toString());
        assertEquals("保存", text(edit, R.id.tv_button));
        RecyclerView members = edit.findViewById(R.id.recyclerview);
        assertEquals(6, members.getAdapter().getItemCount());
        // Row 0 is the captain: the captain icon is shown and the change-captain button is hidden.
        View captain = row(members, 0);
        assertEquals(View.VISIBLE, captain.findViewById(R.id.iv_is_captain).getVisibility());
        assertEquals(View.GONE, captain.findViewById(R.id.tv_change_captain).getVisibility());
        // Row 2 is an ordinary member, for which the same two views swap visibility.
        View member = row(members, 2);
        assertEquals(View.GONE, member.findViewById(R.id.iv_is_captain).getVisibility());
        assertEquals(View.VISIBLE, member.findViewById(R.id.tv_change_captain).getVisibility());
    }
}
