/*
 * Shows one submitted leave request, lets the student open the list of affected courses, and can
 * revoke the request. initView reads the "leaveId" extra and sets up the photo adapter. initData
 * lays out the photo grid and starts getOnceLeaveDetails; when that succeeds it fills
 * leaveDetailsBean and calls updateUI, which then starts calculationCourseLeaveSpan to fetch the
 * course count. The click handlers need leaveDetailsBean to be loaded, and the course-list screen
 * receives leaveCourseCount, which stays null until the second request succeeds. revokeLeave posts
 * status "0" for the same leaveId and closes the screen on success.
 */
package com.evtatra.mobilestudent.work.leavemanagement.activity;

import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.ui.activity.ImageActivity;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
import com.evtatra.mobilestudent.work.leavemanagement.LeaveCourseListActivity;
import com.evtatra.mobilestudent.work.leavemanagement.adapter.AskForLeaveDetailsPhotosAdapter;
import com.evtatra.mobilestudent.work.leavemanagement.bean.CourseLeaveSpanBean;
import com.evtatra.mobilestudent.work.leavemanagement.bean.LeaveDetailsBean;
import com.evtatra.mobilestudent.work.leavemanagement.bean.TabSdLeaveAnnexBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述 ：一次请假详情
 */
public class OnceLeaveDetailsActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener{

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.tv_leave_start_time)
    TextView tvLeaveStartTime;
    @BindView(R.id.rl_leave_start_time)
    RelativeLayout rlLeaveStartTime;
    @BindView(R.id.tv_leave_end_time)
    TextView tvLeaveEndTime;
    @BindView(R.id.rl_leave_end_time)
    RelativeLayout rlLeaveEndTime;
    @BindView(R.id.tv_leave_span)
    TextView tvLeaveSpan;
    @BindView(R.id.tv_course_leave_span)
    TextView tvCourseLeaveSpan;
    @BindView(R.id.tv_check_leave_course_details)
    TextView tvCheckLeaveCourseDetails;
    @BindView(R.id.tv_leave_reason)
    TextView tvLeaveReason;
    @BindView(R.id.tv_current_content_length)
    TextView tvCurrentContentLength;
    @BindView(R.id.tv_leave_pic_count)
    TextView tvLeavePicCount;
    @BindView(R.id.gv_feedback_photos)
    RecyclerView recyclerView;
    @BindView(R.id.tv_leave_revoke)
    TextView tvLeaveRevoke;
    @BindView(R.id.iv_is_revoke)
    ImageView ivIsRevoke;
    @BindView(R.id.tv_course_task_title)
    TextView tvCourseTaskTitle;
    @BindView(R.id.rl_my_update)
    RelativeLayout rlMyUpdate;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_my_download)
    RelativeLayout rlMyDownload;

    /**
     * Attachment records from the loaded details; updateUI replaces this list rather than merging
     * into it, then hands it to the adapter.
     */
    public List<TabSdLeaveAnnexBean> mAskForLeavePics = new ArrayList<>();
    /**
     * Full image URLs built from the attachments in the adapter's order, so a grid position in
     * onItemClick selects the matching image.
     */
    public ArrayList<String> mFeedBackPics = new ArrayList<>();
    /**
     * Read from the launching intent and sent unchanged in both the details request and the revoke
     * request; it is null if the extra is absent.
     */
    String leaveId;
    AskForLeaveDetailsPhotosAdapter adapter;
    /**
     * Null until the details request succeeds; both click handlers that use it check for null
     * first.
     */
    LeaveDetailsBean leaveDetailsBean;
    Gson gson = new Gson();
    /**
     * Stays null until calculationCourseLeaveSpan gets a code-200 reply, and it is passed to the
     * course list as it stands at click time.
     */
    String leaveCourseCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_once_leave_detail;
    }

    @Override
    protected void initView() {
        leaveId = getIntent().getStringExtra("leaveId");
        adapter = new AskForLeaveDetailsPhotosAdapter(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Three columns, filled row by row from top to bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Lets a long leave reason scroll inside its text view instead of being cut off.
        tvLeaveReason.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The adapter is attached while still empty; updateUI gives it data once the request
        // returns.
        recyclerView.setAdapter(adapter);
        getOnceLeaveDetails();
    }

    private void getOnceLeaveDetails() {
        // Each response branch calls showComplete to end the loading state started here.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The checked exception is only logged; the request is sent with whatever the object
            // holds.
            dataobj.put("leaveId", leaveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is read as a raw String and parsed below with Gson rather than by the call
        // adapter.
        MyApplication.getInstance().getInterfaces().queryLeaveSingle(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // a LeaveDetailsBean for data instead of a generic map.
                    Type jsonType = new TypeToken<BaseDataBean<LeaveDetailsBean>>() {
                    }.getType();
                    BaseDataBean<LeaveDetailsBean> costs = gson.fromJson(response.body(), jsonType);
                    // Only code 200 counts as success; any other code shows the server's msg.
                    if (costs.getCode() == 200) {
                        leaveDetailsBean = costs.getData();
                        updateUI();
                    } else {
                        toast(costs.getMsg());
                    }
                } else {
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    private void updateUI() {
        tvLeaveType.setText(leaveDetailsBean.getLeaveTypeName());
        tvLeaveType.setTextColor(getResources().getColor(R.color.text333));
        tvLeaveStartTime.setText(leaveDetailsBean.getStartTime());
        tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text333));
        tvLeaveEndTime.setText(leaveDetailsBean.getEndTime());
        tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text333));
        tvLeaveSpan.setText(leaveDetailsBean.getLeaveSpan());
        tvCourseLeaveSpan.setText(leaveDetailsBean.getCourseLeaveSpan());
        // Status "0" is shown as revoked; any other value shows the active revoke button. The
        // status must be non-null for equals to be called on it.
        if (leaveDetailsBean.getLeaveStatus().equals("0")) {
            tvLeaveRevoke.setText("请假已撤销");
            tvLeaveRevoke.setBackgroundColor(getResources().getColor(R.color.textccc));
            ivIsRevoke.setVisibility(View.VISIBLE);
        } else {
            tvLeaveRevoke.setText("撤销");
            tvLeaveRevoke.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
            ivIsRevoke.setVisibility(View.GONE);
        }
        // The course span is compared as text, so only the exact string "0.00" hides the link; "0"
        // or "0.0" would still show it.
        if (!leaveDetailsBean.getCourseLeaveSpan().equals("0.00")) {
            tvCheckLeaveCourseDetails.setVisibility(View.VISIBLE);
        } else {
            tvCheckLeaveCourseDetails.setVisibility(View.GONE);
        }
        tvLeaveReason.setText(leaveDetailsBean.getLeaveReason());
        // Shows the reason's length in chars, so a 12-character reason displays "12".
        tvCurrentContentLength.setText("" + leaveDetailsBean.getLeaveReason().length());
        mAskForLeavePics = leaveDetailsBean.getTabSdLeaveAnnex();
        // Each attachment path is joined to Common.nWebSite with a slash; a path "a/b.jpg" becomes
        // Common.nWebSite + "/a/b.jpg".
        for (int i = 0; i < mAskForLeavePics.size(); i++) {
            mFeedBackPics.add(Common.nWebSite + "/" + mAskForLeavePics.get(i).getAnnexUri());
        }
        tvLeavePicCount.setText(mAskForLeavePics.size() + "");
        adapter.setData(mAskForLeavePics);
        // Runs only after the details load, because the request needs the start and end times.
        calculationCourseLeaveSpan();
    }

    private void calculationCourseLeaveSpan() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("studentId", Common.currentUserId);
            // Adds seconds to the stored times, so "08:30" becomes "08:30:00".
            dataobj.put("startDate", leaveDetailsBean.getStartTime()+":00");
            dataobj.put("endDate", leaveDetailsBean.getEndTime()+":00");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryCourseLeaveSpan(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("devlog", "response." + response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    Type jsonType = new TypeToken<BaseDataBean<CourseLeaveSpanBean>>() {
                    }.getType();
                    BaseDataBean<CourseLeaveSpanBean> costs = gson.fromJson(response.body(), jsonType);
                    if (costs.getCode() == 200) {
                        CourseLeaveSpanBean courseLeaveSpanBean = costs.getData();
                        // Stored as text because it travels to the course list as a String extra.
                        leaveCourseCount = String.valueOf(courseLeaveSpanBean.getLeaveCourseCount());
                    } else {
                        toast(costs.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.iv_back, R.id.tv_check_leave_course_details, R.id.tv_leave_revoke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back controls close the screen.
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_leave_course_details:
                // Taps before the details load do nothing.
                if (leaveDetailsBean == null) {
                    break;
                }
                Intent leaveIntent = new Intent(this, LeaveCourseListActivity.class);
                // Uses the same ":00" suffix as the course-span request, so the list queries the
                // same time range.
                leaveIntent.putExtra("startDate", leaveDetailsBean.getStartTime()+":00");
                leaveIntent.putExtra("endDate", leaveDetailsBean.getEndTime()+":00");
                leaveIntent.putExtra("leaveSpan",leaveDetailsBean.getCourseLeaveSpan());
                leaveIntent.putExtra("leaveCourseCount",leaveCourseCount);
                startActivity(leaveIntent);
                break;
            case R.id.tv_leave_revoke:
                // The confirm dialog appears only for status "1"; for a revoked or any other
                // status the tap does nothing.
                if (leaveDetailsBean != null && leaveDetailsBean.getLeaveStatus().equals("1")) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle("是否确定撤销")
                            .setMessage()
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Only confirm sends the revoke; cancel just closes the
                                    // dialog.
                                    revokeLeave();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                }
                break;
        }
    }

    private void revokeLeave() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("leaveId", leaveId);
            // "0" is the same status value that updateUI shows as revoked.
            dataobj.put("status", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().commitLeaveInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // Parsed as a raw BaseDataBean, since only code and msg are read from this
                    // reply.
                    Type jsonType = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean costs = gson.fromJson(response.body(), jsonType);
                    if (costs.getCode() == 200) {
                        // Puts the screen into its revoked state, then closes it; the success
                        // toast shows after the activity closes.
                        tvLeaveRevoke.setText("请假已撤销");
                        tvLeaveRevoke.setBackgroundColor(getResources().getColor(R.color.textccc));
                        ivIsRevoke.setVisibility(View.VISIBLE);
                        finish();
                        toast("撤销成功");
                    } else {
                        toast(costs.getMsg());
                    }
                } else {
                    toast("撤销失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position indexes mFeedBackPics, which is built in the same order as the adapter's
        // data.
        ImageActivity.start(this, mFeedBackPics, position);
    }
}
