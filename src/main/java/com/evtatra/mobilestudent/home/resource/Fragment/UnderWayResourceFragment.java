/*
 * Shows a pull-to-refresh list of resources loaded from the studentSdResources endpoint, filtered
 * by pageIndex and, on page 1, by a three-way status toggle. The host sets pageIndex and key
 * through the setters before the view is built. initView reads pageIndex once to show or hide the
 * filter bar. initData attaches the adapter and issues the first load, and each later onResume
 * reloads. Every reply path updates adapterList, toggles the empty-state view and stops the
 * refresh spinner. Taps open a check or leave-message screen chosen by the row's resource status.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.resource.activity.ChooseStudentAndSendActivity;
import com.evtatra.mobilestudent.home.resource.activity.ResourceCheckActivity;
import com.evtatra.mobilestudent.home.resource.activity.ResourceLeaveActivity;
import com.evtatra.mobilestudent.home.resource.adapter.UnderWayResourceAdapter;
import com.evtatra.mobilestudent.home.resource.bean.ResourceListBean;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;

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

public class UnderWayResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    UnderWayResourceAdapter adapter;
    /**
     * Backing list for the adapter and the list that click handlers index by position. A
     * successful load swaps this reference for the response list and hands that same list to the
     * adapter, so positions match what is displayed.
     */
    List<ResourceListBean> adapterList = new ArrayList<>();
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    /**
     * Resource-name filter passed to every load, but only pages 2 and 4 put it into the request.
     * It stays null unless setKey is called.
     */
    private String key;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    /**
     * Request mode from 0 to 4, and the adapter gets the same value. Any other value sends an
     * empty JSON object. initView reads it only once, so a later change still alters requests and
     * the adapter on resume, but not the filter bar.
     */
    private int pageIndex = 0;
    /**
     * Stays true until initData runs, so onResume does not load before the adapter is attached and
     * the first request has gone out.
     */
    private boolean isFirst = true;
    /**
     * Page-1 status filter set by showButon. A value of 0 sends no sendStatus, 1 sends sendStatus
     * 0, and 2 sends sendStatus 1.
     */
    private int searchStatus = 0;
    Gson gson = new Gson();

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public static UnderWayResourceFragment newInstance() {
        UnderWayResourceFragment fragment = new UnderWayResourceFragment();

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_resource;
    }

    @Override
    protected void initView() {
        adapter = new UnderWayResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // onResume repeats this call, so a pageIndex changed while the fragment was paused reaches
        // the adapter before the reload.
        adapter.setPageIndex(pageIndex);
        adapter.setOnChildClickListener(R.id.tv_send, this);
        adapter.setOnChildLongClickListener(R.id.tv_teachplan_name, this);

        // The toggle bar is shown only on page 1, the only page whose request reads searchStatus.
        if (pageIndex == 1) {
            linear_search.setVisibility(View.VISIBLE);
        } else {
            linear_search.setVisibility(View.GONE);
        }
        // Pulling down reloads with the current key. The spinner is stopped inside the response
        // callbacks, not here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                               @Override
                                               public void onRefresh(RefreshLayout refreshlayout) {
                                                   studentSdResources(key);
                                               }
                                           }
        );
    }

    @Override
    protected void initData() {
        // The adapter is attached before isFirst is cleared, so from this point on every onResume
        // reloads into a bound list.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
        isFirst = false;
        studentSdResources(key);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            adapter.setPageIndex(pageIndex);
            studentSdResources(key);
        }
    }

    /**
     * Builds the page's JSON filter, posts it and replaces the list with the reply. For example,
     * pageIndex 1 with searchStatus 2 sends coueseId, userId and sendStatus 1, while pageIndex 3
     * sends only sendStatus 0. A JSONException is only printed, and the request still goes out
     * with the keys added before it.
     */
    private void studentSdResources(String resourceName) {
        // The loading indicator is closed by showComplete in both onResponse and onFailure.
        showLoading("加载中...");
        JSONObject dataobj = new JSONObject();
        try {
            if (pageIndex == 0) {
                dataobj.put("sendStatus", 0);
                dataobj.put("courseTimeId", Common.currentCourseTimeId);
            } else if (pageIndex == 1) {
                dataobj.put("coueseId", Common.study_couese_id);
                dataobj.put("userId", Common.study_teacher_id);
                if (searchStatus == 1) {
                    dataobj.put("sendStatus", 0);
                } else if (searchStatus == 2) {
                    dataobj.put("sendStatus", 1);
                }
            } else if (pageIndex == 2) {
                dataobj.put("resourceName", resourceName);
                dataobj.put("coueseId", Common.study_couese_id);
                dataobj.put("userId", Common.study_teacher_id);
            } else if (pageIndex == 3) {
                dataobj.put("sendStatus", 0);
            } else if (pageIndex == 4) {
                dataobj.put("resourceName", resourceName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The filter object is sent as its JSON text. The reply comes back as a raw string and is
        // parsed with Gson below.
        MyApplication.getInstance().getInterfaces().studentSdResources(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                showComplete();
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // ResourceListBean items instead of plain maps.
                    Type listType = new TypeToken<BaseListBean<ResourceListBean>>() {
                    }.getType();
                    BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), listType);
                    int code = bean.getCode();
                    // Code 200 with rows shows them. Code 200 with null or empty data, and code
                    // 500, both show the empty state, and 500 also toasts the server message. Any
                    // other code leaves the list as it was and only stops the refresh.
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            adapterList.clear();
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                        } else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                        }
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                    }
                    // This runs for every parsed reply, whatever its code.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    // A missing response or body empties the list and shows the empty state, just
                    // as a 500 does.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    adapterList.clear();
                    adapter.setData(adapterList);
                    refreshLayout.finishRefresh();
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                refreshLayout.finishRefresh();

                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                //失败的原因
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        if (adapterList.get(position).getResourceStatus() == 3) {
            intent.setClass(getContext(), ResourceCheckActivity.class);
            intent.putExtra("bean", adapterList.get(position));
        } else {
            intent.setClass(getContext(), ResourceLeaveActivity.class);
            intent.putExtra("pageIndex", 0);
            intent.putExtra("bean", adapterList.get(position));
        }
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_send:
                startActivity(ChooseStudentAndSendActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_send:
                break;
            case R.id.tv_teachplan_name:
                new MessageDialog.Builder(getActivity())
                        .setTitle("资源名称")
                        .setMessage(adapterList.get(position).getResourceName())
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_all})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                showButon(0);
                break;
            case R.id.tv_1:
                showButon(1);
                break;
            case R.id.tv_2:
                showButon(2);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the index, resets all three toggles to the white frame with black text, then
     * highlights the chosen one. For example, index 1 highlights tv_1 and makes a page-1 load send
     * sendStatus 0.
     */
    private void showButon(int index) {
        searchStatus = index;
        tv_all.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
        tv_1.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
        tv_2.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
        tv_all.setTextColor(getResources().getColor(R.color.black));
        tv_1.setTextColor(getResources().getColor(R.color.black));
        tv_2.setTextColor(getResources().getColor(R.color.black));
        if (index == 0) {
            tv_all.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
            tv_all.setTextColor(getResources().getColor(R.color.white));
        } else if (index == 1) {
            tv_1.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
            tv_1.setTextColor(getResources().getColor(R.color.white));
        } else if (index == 2) {
            tv_2.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
            tv_2.setTextColor(getResources().getColor(R.color.white));
        }
        // Passing "" instead of key changes nothing on page 1, the only page that shows these
        // toggles, because that page never sends resourceName.
        studentSdResources("");
    }
}
