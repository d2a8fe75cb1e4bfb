/*
 * Connects ClassAssessmentActivity's annotated fields to views in its layout and connects its
 * onClick handler to the back arrow. The constructor looks up each id under a root view, checks
 * the view's type and assigns it into the activity. It also keeps a reference to the back arrow so
 * that the arrow's listener can be removed later. unbind reverses this: it detaches the activity,
 * sets every bound field back to null and clears the listener. It can succeed only once per
 * binding.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.widget.CircularProgressView;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;

public class ClassAssessmentActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks this binding as already cleared.
     */
    private ClassAssessmentActivity target;

    /**
     * Kept separately because unbind sets the activity's ivBack field to null before it removes
     * the listener from this view.
     */
    private View ivBackView;

    @UiThread
    public ClassAssessmentActivity_ViewBinding(ClassAssessmentActivity target) {
        // Uses the window's decor view as the root, so ids are resolved across the whole activity
        // layout; the layout must already be inflated, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassAssessmentActivity_ViewBinding(final ClassAssessmentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is missing under
        // source or when the view has another class; the quoted text names the field in that
        // message.
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // The back arrow is looked up once and serves both as the field and as the click source,
        // which is why its description names both.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Saved so that unbind can clear the listener without depending on the activity's field.
        ivBackView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // processed, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes on the clicked view so that onClick can branch on its id.
                target.onClick(p0);
            }
        });
        target.ablTestBar = Utils.findRequiredViewAsType(source, R.id.abl_test_bar, "field 'ablTestBar'", AppBarLayout.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvInterPercent = Utils.findRequiredViewAsType(source, R.id.tv_inter_percent, "field 'tvInterPercent'", TextView.class);
        target.cpvInterPercent = Utils.findRequiredViewAsType(source, R.id.cpv_inter_percent, "field 'cpvInterPercent'", CircularProgressView.class);
        target.tvResourcePercent = Utils.findRequiredViewAsType(source, R.id.tv_resource_percent, "field 'tvResourcePercent'", TextView.class);
        target.cpvResourcePercent = Utils.findRequiredViewAsType(source, R.id.cpv_resource_percent, "field 'cpvResourcePercent'", CircularProgressView.class);
        target.tvRaisehandPercent = Utils.findRequiredViewAsType(source, R.id.tv_raisehand_percent, "field 'tvRaisehandPercent'", TextView.class);
        target.cpvRaisehandPercent = Utils.findRequiredViewAsType(source, R.id.cpv_raisehand_percent, "field 'cpvRaisehandPercent'", CircularProgressView.class);
        target.tvSignPercent = Utils.findRequiredViewAsType(source, R.id.tv_sign_percent, "field 'tvSignPercent'", TextView.class);
        target.cpvSignPercent = Utils.findRequiredViewAsType(source, R.id.cpv_sign_percent, "field 'cpvSignPercent'", CircularProgressView.class);
        target.tvInterAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_interAvgScore, "field 'tvInterAvgScore'", TextView.class);
        target.tvResourceAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_resourceAvgScore, "field 'tvResourceAvgScore'", TextView.class);
        target.tvQusetionAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_qusetionAvgScore, "field 'tvQusetionAvgScore'", TextView.class);
        target.tvGiveFabulousCount = Utils.findRequiredViewAsType(source, R.id.tv_giveFabulousCount, "field 'tvGiveFabulousCount'", TextView.class);
        // viewLine2 is declared as a plain View, so the lookup needs no cast.
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
        target.srbClassScore = Utils.findRequiredViewAsType(source, R.id.srb_class_score, "field 'srbClassScore'", ScaleRatingBar.class);
        target.tvClassScore = Utils.findRequiredViewAsType(source, R.id.tv_class_score, "field 'tvClassScore'", TextView.class);
        target.tvTeaGiveClassMark = Utils.findRequiredViewAsType(source, R.id.tv_tea_give_class_mark, "field 'tvTeaGiveClassMark'", TextView.class);
        target.llResourceDetail = Utils.findRequiredViewAsType(source, R.id.ll_resource_detail, "field 'llResourceDetail'", LinearLayout.class);
        target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
        target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
        target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
        target.rlGroupmemberBg = Utils.findRequiredViewAsType(source, R.id.rl_groupmember_bg, "field 'rlGroupmemberBg'", RelativeLayout.class);
        target.srbStuPerformenceScore = Utils.findRequiredViewAsType(source, R.id.srb_stu_performence_score, "field 'srbStuPerformenceScore'", ScaleRatingBar.class);
        target.tvStuInterPercent = Utils.findRequiredViewAsType(source, R.id.tv_stu_inter_percent, "field 'tvStuInterPercent'", TextView.class);
        target.tvStuResourcePercent = Utils.findRequiredViewAsType(source, R.id.tv_stu_resource_percent, "field 'tvStuResourcePercent'", TextView.class);
        target.tvStuRaisehandPercent = Utils.findRequiredViewAsType(source, R.id.tv_stu_raisehand_percent, "field 'tvStuRaisehandPercent'", TextView.class);
        target.tvStuSignPercent = Utils.findRequiredViewAsType(source, R.id.tv_stu_sign_percent, "field 'tvStuSignPercent'", TextView.class);
        target.tvStuInterAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_interAvgScore, "field 'tvStuInterAvgScore'", TextView.class);
        target.tvStuResourceAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_resourceAvgScore, "field 'tvStuResourceAvgScore'", TextView.class);
        target.tvStuQusetionAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_qusetionAvgScore, "field 'tvStuQusetionAvgScore'", TextView.class);
        target.tvStuGiveFabulousCount = Utils.findRequiredViewAsType(source, R.id.tv_stu_giveFabulousCount, "field 'tvStuGiveFabulousCount'", TextView.class);
        target.tvStuMark = Utils.findRequiredViewAsType(source, R.id.tv_stu_mark, "field 'tvStuMark'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassAssessmentActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; activity code that runs
        // later, such as the refreshLayout checks in its network callbacks, has to allow for null.
        target.mCollapsingToolbarLayout = null;
        target.mToolbar = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ablTestBar = null;
        target.tvClassName = null;
        target.tvInterPercent = null;
        target.cpvInterPercent = null;
        target.tvResourcePercent = null;
        target.cpvResourcePercent = null;
        target.tvRaisehandPercent = null;
        target.cpvRaisehandPercent = null;
        target.tvSignPercent = null;
        target.cpvSignPercent = null;
        target.tvInterAvgScore = null;
        target.tvResourceAvgScore = null;
        target.tvQusetionAvgScore = null;
        target.tvGiveFabulousCount = null;
        target.viewLine2 = null;
        target.srbClassScore = null;
        target.tvClassScore = null;
        target.tvTeaGiveClassMark = null;
        target.llResourceDetail = null;
        target.ivGroupmemberUserPhoto = null;
        target.stuname = null;
        target.stuaccount = null;
        target.rlGroupmemberBg = null;
        target.srbStuPerformenceScore = null;
        target.tvStuInterPercent = null;
        target.tvStuResourcePercent = null;
        target.tvStuRaisehandPercent = null;
        target.tvStuSignPercent = null;
        target.tvStuInterAvgScore = null;
        target.tvStuResourceAvgScore = null;
        target.tvStuQusetionAvgScore = null;
        target.tvStuGiveFabulousCount = null;
        target.tvStuMark = null;
        target.refreshLayout = null;

        // Removes the listener, because the anonymous listener captures target and would otherwise
        // keep the view pointing back at the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
