/*
 * Fills StudentSignRecordListActivity's view fields with views found under a root view, and
 * forwards clicks on the date label to the activity's onClick. unbind nulls those fields and
 * removes the listener, and it may run only once.
 */
package com.evtatra.mobilestudent.signsystem.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.widget.HorzProgressView;

public class StudentSignRecordListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private StudentSignRecordListActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's field has been nulled.
     */
    private View tvCurrentDateView;

    @UiThread
    public StudentSignRecordListActivity_ViewBinding(StudentSignRecordListActivity target) {
        // Looks views up under the window's decor view, which contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentSignRecordListActivity_ViewBinding(final StudentSignRecordListActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the id is absent. The message names the field and the click method that both
        // depend on this view.
        view = Utils.findRequiredView(source, R.id.tv_current_date, "field 'tvCurrentDate' and method 'onClick'");
        target.tvCurrentDate = Utils.castView(view, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
        tvCurrentDateView = view;
        // The ButterKnife debouncing listener filters rapid repeated taps, so a burst of taps does
        // not open several date dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views get no listener. Each lookup also fails if the view is not of the
        // stated type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.horzProgressView = Utils.findRequiredViewAsType(source, R.id.horzProgressView, "field 'horzProgressView'", HorzProgressView.class);
        target.signPercent = Utils.findRequiredViewAsType(source, R.id.signPercent, "field 'signPercent'", TextView.class);
        target.totalCount = Utils.findRequiredViewAsType(source, R.id.totalCount, "field 'totalCount'", TextView.class);
        target.signedCount = Utils.findRequiredViewAsType(source, R.id.signedCount, "field 'signedCount'", TextView.class);
        target.tvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tvSurplusTime'", TextView.class);
        target.rlSignlefttime = Utils.findRequiredViewAsType(source, R.id.rl_signlefttime, "field 'rlSignlefttime'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentSignRecordListActivity target = this.target;
        // A second unbind throws, because there is nothing left to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the activity stops referencing its views.
        target.tvCurrentDate = null;
        target.recyclerview = null;
        target.horzProgressView = null;
        target.signPercent = null;
        target.totalCount = null;
        target.signedCount = null;
        target.tvSurplusTime = null;
        target.rlSignlefttime = null;

        // Uses the saved reference, because tvCurrentDate has just been nulled.
        tvCurrentDateView.setOnClickListener(null);
        tvCurrentDateView = null;
    }
}
