/*
 * Connects an OnClassActivity to its views. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also routes clicks on the clickable views to
 * target.onClicked through DebouncingOnClickListener. Those clickable views are kept in this
 * object's own fields as well, so unbind can detach their listeners after the activity's fields
 * are cleared. Construction needs the activity's content already in place, because every lookup is
 * a required one. unbind may run once per binding.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtatra.mobilestudent.R;

public class OnClassActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private OnClassActivity target;

  /**
   * Kept separately from the activity's fields so unbind can still reach each clickable view to
   * remove its listener after the activity's references are nulled.
   */
  private View ivBackView;

  private View rlOnclassGroupingView;

  private View rlOnclassStudentView;

  private View rlOnclassResourceView;

  private View rlOnclassInteractionView;

  private View rlOnclassAssessmentView;

  private View rlOnclassHomeworkView;

  private View rlStudentAssessmentView;

  private View rlOnclassSignView;

  private View rlAskQuestionView;

  private View ivGiveFabulousView;

  private View llGiveFabulousView;

  /**
   * rl_bg_raise_hand has a click handler but no activity field, so this is the only reference
   * unbind has for clearing its listener.
   */
  private View rlBgRaiseHandView;

  @UiThread
  public OnClassActivity_ViewBinding(OnClassActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window's hierarchy
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnClassActivity_ViewBinding(final OnClassActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method and goes into the error raised when the id
    // is absent from source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    // castView checks that the found view is an ImageView before it is stored in the activity
    // field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing ignores a click that follows another too closely, so a quick double tap reaches
    // onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Each clickable view repeats the same steps: find it, cast it into the activity field,
    // remember it, and attach a listener. Every listener passes the clicked view to the same
    // onClicked, which must tell views apart by id.
    view = Utils.findRequiredView(source, R.id.rl_onclass_grouping, "field 'rlOnclassGrouping' and method 'onClicked'");
    target.rlOnclassGrouping = Utils.castView(view, R.id.rl_onclass_grouping, "field 'rlOnclassGrouping'", RelativeLayout.class);
    rlOnclassGroupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_student, "field 'rlOnclassStudent' and method 'onClicked'");
    target.rlOnclassStudent = Utils.castView(view, R.id.rl_onclass_student, "field 'rlOnclassStudent'", RelativeLayout.class);
    rlOnclassStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_resource, "field 'rlOnclassResource' and method 'onClicked'");
    target.rlOnclassResource = Utils.castView(view, R.id.rl_onclass_resource, "field 'rlOnclassResource'", RelativeLayout.class);
    rlOnclassResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_interaction, "field 'rlOnclassInteraction' and method 'onClicked'");
    target.rlOnclassInteraction = Utils.castView(view, R.id.rl_onclass_interaction, "field 'rlOnclassInteraction'", RelativeLayout.class);
    rlOnclassInteractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_assessment, "field 'rlOnclassAssessment' and method 'onClicked'");
    target.rlOnclassAssessment = Utils.castView(view, R.id.rl_onclass_assessment, "field 'rlOnclassAssessment'", RelativeLayout.class);
    rlOnclassAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_homework, "field 'rlOnclassHomework' and method 'onClicked'");
    target.rlOnclassHomework = Utils.castView(view, R.id.rl_onclass_homework, "field 'rlOnclassHomework'", RelativeLayout.class);
    rlOnclassHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_student_assessment, "field 'rlStudentAssessment' and method 'onClicked'");
    target.rlStudentAssessment = Utils.castView(view, R.id.rl_student_assessment, "field 'rlStudentAssessment'", RelativeLayout.class);
    rlStudentAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_sign, "field 'rlOnclassSign' and method 'onClicked'");
    target.rlOnclassSign = Utils.castView(view, R.id.rl_onclass_sign, "field 'rlOnclassSign'", RelativeLayout.class);
    rlOnclassSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Display-only views. findRequiredViewAsType finds and casts in one call, and no listener or
    // extra reference is kept, so unbind only nulls the field.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseCode = Utils.findRequiredViewAsType(source, R.id.tv_course_code, "field 'tvCourseCode'", TextView.class);
    // Typed as plain View, so no cast check is done for this id.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.ivClassTime = Utils.findRequiredViewAsType(source, R.id.iv_class_time, "field 'ivClassTime'", ImageView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.ivIsCoursing = Utils.findRequiredViewAsType(source, R.id.iv_is_coursing, "field 'ivIsCoursing'", ImageView.class);
    target.ivClassPeople = Utils.findRequiredViewAsType(source, R.id.iv_class_people, "field 'ivClassPeople'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_class_count, "field 'tvClassCount'", TextView.class);
    target.ivClassPosition = Utils.findRequiredViewAsType(source, R.id.iv_class_position, "field 'ivClassPosition'", ImageView.class);
    target.tvCourseDistrict = Utils.findRequiredViewAsType(source, R.id.tv_course_district, "field 'tvCourseDistrict'", TextView.class);
    target.llOnclassInfoBg = Utils.findRequiredViewAsType(source, R.id.ll_onclass_info_bg, "field 'llOnclassInfoBg'", LinearLayout.class);
    target.ivOnclassPlay = Utils.findRequiredViewAsType(source, R.id.iv_onclass_play, "field 'ivOnclassPlay'", ImageView.class);
    target.tvClassStatus = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tvClassStatus'", TextView.class);
    target.tvAlreadyClassTime = Utils.findRequiredViewAsType(source, R.id.tv_already_class_time, "field 'tvAlreadyClassTime'", TextView.class);
    target.tvOnlineStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_online_student_count, "field 'tvOnlineStudentCount'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.rlOnclassButtonBg = Utils.findRequiredViewAsType(source, R.id.rl_onclass_button_bg, "field 'rlOnclassButtonBg'", RelativeLayout.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    // Clickable views resume here among the display-only ones. The order of lookups does not
    // matter, because each looks up its own id.
    view = Utils.findRequiredView(source, R.id.rl_ask_question, "field 'rlAskQuestion' and method 'onClicked'");
    target.rlAskQuestion = Utils.castView(view, R.id.rl_ask_question, "field 'rlAskQuestion'", RelativeLayout.class);
    rlAskQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.myLlContent = Utils.findRequiredViewAsType(source, R.id.my_ll_content, "field 'myLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_give_fabulous, "field 'ivGiveFabulous' and method 'onClicked'");
    target.ivGiveFabulous = Utils.castView(view, R.id.iv_give_fabulous, "field 'ivGiveFabulous'", ImageView.class);
    ivGiveFabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The refresh layout is only stored; any refresh listener is attached by the activity.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_give_fabulous, "field 'llGiveFabulous' and method 'onClicked'");
    target.llGiveFabulous = Utils.castView(view, R.id.ll_give_fabulous, "field 'llGiveFabulous'", LinearLayout.class);
    llGiveFabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvRaiseHand = Utils.findRequiredViewAsType(source, R.id.tv_raise_hand, "field 'tvRaiseHand'", TextView.class);
    // Only a listener is wired here. No activity field receives the view, so onClicked sees it
    // only through its View argument.
    view = Utils.findRequiredView(source, R.id.rl_bg_raise_hand, "method 'onClicked'");
    rlBgRaiseHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnClassActivity target = this.target;
    // target is nulled before any clearing, so a second call fails here instead of running again
    // on already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity holding views after unbinding. Any later use of
    // them in the activity sees null.
    target.ivBack = null;
    target.rlOnclassGrouping = null;
    target.rlOnclassStudent = null;
    target.rlOnclassResource = null;
    target.rlOnclassInteraction = null;
    target.rlOnclassAssessment = null;
    target.rlOnclassHomework = null;
    target.rlStudentAssessment = null;
    target.rlOnclassSign = null;
    target.tvCourseName = null;
    target.tvCourseCode = null;
    target.view = null;
    target.tvTeacherName = null;
    target.ivClassTime = null;
    target.tvCourseTime = null;
    target.ivIsCoursing = null;
    target.ivClassPeople = null;
    target.tvClassName = null;
    target.tvClassCount = null;
    target.ivClassPosition = null;
    target.tvCourseDistrict = null;
    target.llOnclassInfoBg = null;
    target.ivOnclassPlay = null;
    target.tvClassStatus = null;
    target.tvAlreadyClassTime = null;
    target.tvOnlineStudentCount = null;
    target.tvPraiseCount = null;
    target.rlOnclassButtonBg = null;
    target.ivHand = null;
    target.rlAskQuestion = null;
    target.myLlContent = null;
    target.ivGiveFabulous = null;
    target.refreshLayout = null;
    target.llGiveFabulous = null;
    target.tvRaiseHand = null;

    // Removing each listener drops the view's callback that refers to the activity. The field is
    // then nulled, so a second pass could not reach it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlOnclassGroupingView.setOnClickListener(null);
    rlOnclassGroupingView = null;
    rlOnclassStudentView.setOnClickListener(null);
    rlOnclassStudentView = null;
    rlOnclassResourceView.setOnClickListener(null);
    rlOnclassResourceView = null;
    rlOnclassInteractionView.setOnClickListener(null);
    rlOnclassInteractionView = null;
    rlOnclassAssessmentView.setOnClickListener(null);
    rlOnclassAssessmentView = null;
    rlOnclassHomeworkView.setOnClickListener(null);
    rlOnclassHomeworkView = null;
    rlStudentAssessmentView.setOnClickListener(null);
    rlStudentAssessmentView = null;
    rlOnclassSignView.setOnClickListener(null);
    rlOnclassSignView = null;
    rlAskQuestionView.setOnClickListener(null);
    rlAskQuestionView = null;
    ivGiveFabulousView.setOnClickListener(null);
    ivGiveFabulousView = null;
    llGiveFabulousView.setOnClickListener(null);
    llGiveFabulousView = null;
    rlBgRaiseHandView.setOnClickListener(null);
    rlBgRaiseHandView = null;
  }
}
