/*
 * Connects SignDetailActivity's view fields to the views in its layout by id, and routes clicks on
 * the sign button to the activity's onClick; unbind later releases all of them. The one-argument
 * constructor searches the whole window, so it only works once the activity's content view has
 * been set. The two-argument constructor looks up each id under the given root, and a missing view
 * or a view of the wrong class makes the lookup throw with the field description passed in. unbind
 * may run only once, because a second call throws.
 */
package com.evtatra.mobilestudent.signsystem.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobilestudent.R;

public class SignDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can null the same fields the constructor filled; setting it to null in
   * unbind marks the binding as released.
   */
  private SignDetailActivity target;

  /**
   * Holds the sign button separately because unbind nulls target.tvSign before it removes the
   * click listener, and still needs the view for that.
   */
  private View viewTvSign;

  @UiThread
  public SignDetailActivity_ViewBinding(SignDetailActivity target) {
    // The decor view is the root of the whole window, so every id is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDetailActivity_ViewBinding(final SignDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given class. The quoted text is
    // only used in the error message when the view is absent or has another type.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.signPercent = Utils.findRequiredViewAsType(source, R.id.signPercent, "field 'signPercent'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.courseDistrict = Utils.findRequiredViewAsType(source, R.id.courseDistrict, "field 'courseDistrict'", TextView.class);
    target.unSignedCount = Utils.findRequiredViewAsType(source, R.id.unSignedCount, "field 'unSignedCount'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.totalCount, "field 'totalCount'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.courseTime, "field 'courseTime'", TextView.class);
    target.llSignRecordInfo = Utils.findRequiredViewAsType(source, R.id.ll_sign_record_info, "field 'llSignRecordInfo'", LinearLayout.class);
    target.rlSign1 = Utils.findRequiredViewAsType(source, R.id.rl_sign1, "field 'rlSign1'", RelativeLayout.class);
    target.tv1SignStatus = Utils.findRequiredViewAsType(source, R.id.tv1_sign_status, "field 'tv1SignStatus'", TextView.class);
    target.tv1SignTime = Utils.findRequiredViewAsType(source, R.id.tv1_sign_time, "field 'tv1SignTime'", TextView.class);
    target.rlSign2 = Utils.findRequiredViewAsType(source, R.id.rl_sign2, "field 'rlSign2'", RelativeLayout.class);
    target.tv2SignStatus = Utils.findRequiredViewAsType(source, R.id.tv2_sign_status, "field 'tv2SignStatus'", TextView.class);
    target.tv2SignTime = Utils.findRequiredViewAsType(source, R.id.tv2_sign_time, "field 'tv2SignTime'", TextView.class);
    target.rlSign3 = Utils.findRequiredViewAsType(source, R.id.rl_sign3, "field 'rlSign3'", RelativeLayout.class);
    target.tv3SignStatus = Utils.findRequiredViewAsType(source, R.id.tv3_sign_status, "field 'tv3SignStatus'", TextView.class);
    target.tv3SignTime = Utils.findRequiredViewAsType(source, R.id.tv3_sign_time, "field 'tv3SignTime'", TextView.class);
    target.tv1StartTime = Utils.findRequiredViewAsType(source, R.id.tv1_start_time, "field 'tv1StartTime'", TextView.class);
    target.tv1EndTime = Utils.findRequiredViewAsType(source, R.id.tv1_end_time, "field 'tv1EndTime'", TextView.class);
    target.tv2StartTime = Utils.findRequiredViewAsType(source, R.id.tv2_start_time, "field 'tv2StartTime'", TextView.class);
    target.tv2EndTime = Utils.findRequiredViewAsType(source, R.id.tv2_end_time, "field 'tv2EndTime'", TextView.class);
    target.tv3StartTime = Utils.findRequiredViewAsType(source, R.id.tv3_start_time, "field 'tv3StartTime'", TextView.class);
    target.tv3EndTime = Utils.findRequiredViewAsType(source, R.id.tv3_end_time, "field 'tv3EndTime'", TextView.class);
    // The sign button is looked up once as a plain View because that same view both fills tvSign
    // and receives the click listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    // A debouncing listener is used so that rapid repeated taps on the sign button do not each
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLeftTime = Utils.findRequiredViewAsType(source, R.id.rl_left_time, "field 'rlLeftTime'", RelativeLayout.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tv4StartTime = Utils.findRequiredViewAsType(source, R.id.tv4_start_time, "field 'tv4StartTime'", TextView.class);
    target.tv4EndTime = Utils.findRequiredViewAsType(source, R.id.tv4_end_time, "field 'tv4EndTime'", TextView.class);
    target.rlSign4 = Utils.findRequiredViewAsType(source, R.id.rl_sign4, "field 'rlSign4'", RelativeLayout.class);
    target.tv4SignStatus = Utils.findRequiredViewAsType(source, R.id.tv4_sign_status, "field 'tv4SignStatus'", TextView.class);
    target.tv4SignTime = Utils.findRequiredViewAsType(source, R.id.tv4_sign_time, "field 'tv4SignTime'", TextView.class);
    target.tv5StartTime = Utils.findRequiredViewAsType(source, R.id.tv5_start_time, "field 'tv5StartTime'", TextView.class);
    target.tv5EndTime = Utils.findRequiredViewAsType(source, R.id.tv5_end_time, "field 'tv5EndTime'", TextView.class);
    target.rlSign5 = Utils.findRequiredViewAsType(source, R.id.rl_sign5, "field 'rlSign5'", RelativeLayout.class);
    target.tv5SignStatus = Utils.findRequiredViewAsType(source, R.id.tv5_sign_status, "field 'tv5SignStatus'", TextView.class);
    target.tv5SignTime = Utils.findRequiredViewAsType(source, R.id.tv5_sign_time, "field 'tv5SignTime'", TextView.class);
    target.orderNumber1 = Utils.findRequiredViewAsType(source, R.id.orderNumber1, "field 'orderNumber1'", TextView.class);
    target.orderNumber2 = Utils.findRequiredViewAsType(source, R.id.orderNumber2, "field 'orderNumber2'", TextView.class);
    target.orderNumber3 = Utils.findRequiredViewAsType(source, R.id.orderNumber3, "field 'orderNumber3'", TextView.class);
    target.orderNumber4 = Utils.findRequiredViewAsType(source, R.id.orderNumber4, "field 'orderNumber4'", TextView.class);
    target.orderNumber5 = Utils.findRequiredViewAsType(source, R.id.orderNumber5, "field 'orderNumber5'", TextView.class);
    // The divider lines are stored as plain View with no cast, so any view class with these ids is
    // accepted.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
    target.viewLine4 = Utils.findRequiredView(source, R.id.viewLine4, "field 'viewLine4'");
    target.viewLine5 = Utils.findRequiredView(source, R.id.viewLine5, "field 'viewLine5'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null just
    // below.
    SignDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later when viewTvSign is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity no longer references its views after
    // unbinding.
    target.courseName = null;
    target.signPercent = null;
    target.teacherName = null;
    target.courseDistrict = null;
    target.unSignedCount = null;
    target.totalCount = null;
    target.courseTime = null;
    target.llSignRecordInfo = null;
    target.rlSign1 = null;
    target.tv1SignStatus = null;
    target.tv1SignTime = null;
    target.rlSign2 = null;
    target.tv2SignStatus = null;
    target.tv2SignTime = null;
    target.rlSign3 = null;
    target.tv3SignStatus = null;
    target.tv3SignTime = null;
    target.tv1StartTime = null;
    target.tv1EndTime = null;
    target.tv2StartTime = null;
    target.tv2EndTime = null;
    target.tv3StartTime = null;
    target.tv3EndTime = null;
    target.tvSign = null;
    target.rlLeftTime = null;
    target.tvLeftTime = null;
    target.tvPosition = null;
    target.tv4StartTime = null;
    target.tv4EndTime = null;
    target.rlSign4 = null;
    target.tv4SignStatus = null;
    target.tv4SignTime = null;
    target.tv5StartTime = null;
    target.tv5EndTime = null;
    target.rlSign5 = null;
    target.tv5SignStatus = null;
    target.tv5SignTime = null;
    target.orderNumber1 = null;
    target.orderNumber2 = null;
    target.orderNumber3 = null;
    target.orderNumber4 = null;
    target.orderNumber5 = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.viewLine4 = null;
    target.viewLine5 = null;

    // The listener is removed through the stored view, because target.tvSign was already cleared
    // above.
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
  }
}
