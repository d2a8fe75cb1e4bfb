/*
 * Loads and shows the question list for one course session, with pull-to-refresh reloading it.
 * initView creates the adapter and the refresh listener, and initData attaches the adapter and
 * starts the first request, so it relies on initView having run first. The request sends the
 * session id and student id as JSON, and the Retrofit callback parses the text body with Gson.
 * Every outcome updates adapterList and the adapter, stops the refresh animation and calls
 * showComplete. The no-data background is hidden only when rows arrive.
 */
package com.evtatra.mobilestudent.home.askquestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.evtatra.mobilestudent.bean.AskQuestionListBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.askquestion.adapter.AskQuestionListAdapter;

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
 * 提问界面
 **/
public class AskQuestionActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Pulling down reruns the same query; each callback branch calls finishRefresh, so the refresh
     * animation always stops.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Made visible whenever the list ends up empty, whether from no data, a non-200 code, a
     * missing body or a failure.
     */
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /* 列表 */
    AskQuestionListAdapter adapter;
    /**
     * Rows the adapter shows. The callback replaces this list with the server data on success and
     * clears it on empty data, a code other than 200, a missing body or a failure.
     */
    List<AskQuestionListBean> adapterList = new ArrayList<>();

    /**
     * One Gson instance is shared by every response parse.
     */
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_question;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false)
                .init();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAskQuestionListByCourseTime();
            }
        });

        // The adapter is only created here; initData attaches it to the RecyclerView and fills it.
        adapter = new AskQuestionListAdapter(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // The adapter starts with the empty list, so nothing shows until the first response
        // arrives.
        adapter.setData(adapterList);

        getAskQuestionListByCourseTime();
    }

    /**
     * 功能描述: 根据课程场次查询某堂课的提问列表
     */
    private void getAskQuestionListByCourseTime() {
        // Every callback path calls showComplete, which ends the loading state started here.
        showLoading();
        JSONObject dataobj = new JSONObject();
        // If put throws, the exception is only printed and the request is still sent with the keys
        // added before the failure.
        try {
            // Reads the shared Common.currentCourseListBean, so that bean must be set before this
            // screen opens, or this line throws a NullPointerException.
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent as the raw request body, and the reply comes back as a String that is
        // parsed by hand below.
        MyApplication.getInstance().getInterfaces().getAskQuestionListByCourseTime(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null response or a null body skips parsing and goes to the final else
                        // branch, which empties the list.
                        if (response != null && response.body() != null) {
                            showComplete();
                            // 自定义数据传入
                            Type type = new TypeToken<BaseListBean<AskQuestionListBean>>() {
                            }.getType();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // AskQuestionListBean items instead of plain maps.
                            BaseListBean<AskQuestionListBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            // Only code 200 counts as success; any other code clears the list and
                            // toasts the server's msg.
                            if (code == 200) {
                                // A null data list and an empty one are handled the same way:
                                // clear the list and show the no-data background.
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    // Swaps the field for the server's list, so later clear calls
                                    // empty that list in place.
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);
                                    refreshLayout.finishRefresh();
                                    llNoDataBg.setVisibility(View.GONE);
                                    showComplete();
                                } else {
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    refreshLayout.finishRefresh();
                                    llNoDataBg.setVisibility(View.VISIBLE);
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
                        // Retrofit calls this on network errors, and on errors while turning the
                        // response into a String. The list is cleared and the throwable's message
                        // is toasted.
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

    }

    /**
     * ButterKnife routes the back arrow here; the id check makes it close the screen only for that
     * view.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
