/*
 * Shows the current student's leave records and opens a detail screen when one is tapped.
 * getLeaveRecordList posts the student id, parses the JSON reply into LeaveRecordListBean items
 * and pushes them to the adapter, toggling an empty-state view. It runs from initData, on every
 * onResume and on pull-to-refresh, and each response path stops the refresh animation and loading
 * indicator itself. onItemClick reads from adapterList, so that list is kept as the one last
 * handed to the adapter.
 */
package com.evtatra.mobilestudent.work.leavemanagement;

import android.content.Intent;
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
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.work.leavemanagement.activity.OnceLeaveDetailsActivity;
import com.evtatra.mobilestudent.work.leavemanagement.adapter.LeaveRecordListAdapter;
import com.evtatra.mobilestudent.work.leavemanagement.bean.LeaveRecordListBean;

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

public class LeaveRecordListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_course_task_title)
    TextView tvCourseTaskTitle;

    /**
     * Must match the adapter's contents position for position, because onItemClick indexes it with
     * the adapter position to find the leave id.
     */
    List<LeaveRecordListBean> adapterList = new ArrayList<>();

    LeaveRecordListAdapter adapter;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_record_list;
    }

    @Override
    protected void initView() {
        adapter = new LeaveRecordListAdapter(this);
        // The activity itself receives row taps through the OnItemClickListener it implements.
        adapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getLeaveRecordList();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getLeaveRecordList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLeaveRecordList();
    }

    private void getLeaveRecordList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("studentId", Common.currentUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only studentId is sent, so every refresh asks for the same set. If put throws, the
        // exception is just printed and an empty object is posted.
        RequestBody body = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        MyApplication.getInstance().getInterfaces().queryLeaveListByStudent(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // A reply without a body is handled like an error: the list is emptied, the
                // empty-state view is shown and a toast appears.
                if (response != null && response.body() != null) {
                    showComplete();
                    Type jsonType = new TypeToken<BaseListBean<LeaveRecordListBean>>() {
                    }.getType();

                    BaseListBean<LeaveRecordListBean> bean = gson.fromJson(response.body(), jsonType);

                    int code = bean.getCode();
                    if (code == 200) {
                        // Null data and empty data both count as no records and show the
                        // empty-state view instead of the list.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // Replaces the reference with the parsed list, so later clear() calls
                            // empty that list rather than the initial ArrayList.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }

                } else {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a failed call the list is emptied as well, so no rows from an earlier fetch
                // stay on screen.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(this, OnceLeaveDetailsActivity.class);
        // position is the adapter position; it points at the right record only because adapterList
        // is the same list the adapter last received.
        intent.putExtra("leaveId",adapterList.get(position).getLeaveId());
        startActivity(intent);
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
