/*
 * Lists the courses a student misses during one leave period. The caller supplies a start and end
 * date plus a precomputed hour span and course count. initView shows the span and count in the
 * header and wires pull-to-refresh, and initData attaches the adapter and fires the first fetch.
 * getLeaveCourseList posts the student id and both dates, parses the JSON reply into a typed list
 * and feeds it to the adapter, stopping the loading indicator on each outcome.
 */
package com.evtatra.mobilestudent.work.leavemanagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.work.leavemanagement.adapter.LeaveCourseListAdapter;
import com.evtatra.mobilestudent.work.leavemanagement.bean.LeaveCourseListBean;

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

public class LeaveCourseListActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_leave_course_count)
    TextView tvLeaveCourseCount;
    @BindView(R.id.tv_leave_course_span)
    TextView tvLeaveCourseSpan;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_course_task_title)
    TextView tvCourseTaskTitle;

    /**
     * Holds whatever list was last given to the adapter; a successful reply replaces the
     * reference, while empty and error replies clear it in place.
     */
    List<LeaveCourseListBean> adapterList = new ArrayList<>();
    LeaveCourseListAdapter adapter;
    Gson gson = new Gson();

    /**
     * Read once from the launching intent in initView and reused on every refresh, so pulling to
     * refresh repeats the same date range.
     */
    String startDate;
    String endDate;
    String leaveSpan;
    String leaveCourseCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_course_list;
    }

    @Override
    protected void initView() {
        startDate=getIntent().getStringExtra("startDate");
        endDate=getIntent().getStringExtra("endDate");
        leaveSpan=getIntent().getStringExtra("leaveSpan");
        leaveCourseCount=getIntent().getStringExtra("leaveCourseCount");
        // getStringExtra returns null for a missing extra, and string concatenation then shows the
        // text null in front of the suffix.
        tvLeaveCourseCount.setText(leaveCourseCount+"节课");
        tvLeaveCourseSpan.setText(leaveSpan+"小时");

        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setFocusable(false);
        recyclerview.setHasFixedSize(true);
        // Created here but attached to the RecyclerView only in initData, after the refresh
        // listener is in place.
        adapter = new LeaveCourseListAdapter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getLeaveCourseList();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        //上页面传递的两个时间来取得课程记录
        getLeaveCourseList();
    }

    private void getLeaveCourseList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("studentId", Common.currentUserId);
            dataobj.put("startDate", startDate);
            dataobj.put("endDate", endDate);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException from put is only printed, so the request still goes out with whatever
        // fields were added before it.
        RequestBody body = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        MyApplication.getInstance().getInterfaces().queryLeaveCourseList(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // A reply with a body stops the loader and the refresh animation before parsing,
                // so both end even when the code is neither 200 nor 500.
                if (response != null && response.body() != null ) {
                    showComplete();
                    refreshLayout.finishRefresh();
                    // The anonymous TypeToken subclass keeps the generic argument at runtime,
                    // letting Gson build LeaveCourseListBean items instead of untyped maps.
                    Type jsonType = new TypeToken<BaseListBean<LeaveCourseListBean>>() {
                    }.getType();

                    BaseListBean<LeaveCourseListBean> bean = gson.fromJson(response.body(), jsonType);

                    int code = bean.getCode();
                    if (code == 200) {
                        // A null data array and an empty one are treated the same: the adapter is
                        // given an empty list.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                        } else {
                            adapterList = bean.getData();
                            adapter.setData(adapterList);

                        }
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(bean.getMsg());
                        showComplete();
                    }

                } else {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call shows the throwable's message but keeps the list already
                // displayed, unlike the empty-body branch, which clears it.
                toast(t.getMessage());
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                finish();
                break;
        }
    }

}
