/*
 * Wires the six view fields of a group-member row holder to views found in its row layout, and
 * clears them again on unbind. The constructor looks each view up by ID in the source view through
 * ButterKnife's Utils.findRequiredViewAsType, which fails if the view is missing or of the wrong
 * type. unbind then nulls the same fields so the holder no longer keeps the views.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class GroupMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private GroupMemberAdapter.ViewHolder target;

    @UiThread
    public GroupMemberAdapter$ViewHolder_ViewBinding(GroupMemberAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
        target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
        target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
        target.rlGroupmemberBg = Utils.findRequiredViewAsType(source, R.id.rl_groupmember_bg, "field 'rlGroupmemberBg'", RelativeLayout.class);
        target.ivIsCaptain = Utils.findRequiredViewAsType(source, R.id.iv_is_captain, "field 'ivIsCaptain'", ImageView.class);
        target.tvChangeCaptain = Utils.findRequiredViewAsType(source, R.id.tv_change_captain, "field 'tvChangeCaptain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberAdapter.ViewHolder target = this.target;
        // A second unbind call finds target already null and throws, so unbind may run only once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGroupmemberUserPhoto = null;
        target.stuname = null;
        target.stuaccount = null;
        target.rlGroupmemberBg = null;
        target.ivIsCaptain = null;
        target.tvChangeCaptain = null;
    }
}
