/*
 * Lists the student's finished resources for the current course time. It fetches them from the
 * server and shows them in a pull-to-refresh RecyclerView. Every pull-down refresh and each time
 * the fragment becomes visible call studentSdResources. That method posts a JSON filter and, in
 * its callbacks, replaces adapterList, rebinds the adapter and toggles the no-data view. The click
 * handlers read the same adapterList by adapter position: tapping a row opens a screen chosen by
 * resource status, and long-pressing the name shows it in a dialog.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.evtatra.mobilestudent.home.resource.activity.ResourceCheckActivity;
import com.evtatra.mobilestudent.home.resource.activity.ResourceLeaveActivity;
import com.evtatra.mobilestudent.home.resource.adapter.EndResourceAdapter;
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

public class EndResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.linear_search)
    LinearLayout linear_search;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    EndResourceAdapter adapter;

    /**
     * Holds the rows the adapter shows. The success branch replaces this reference with the
     * server's list and passes it to the adapter, so the click handlers index into the list the
     * adapter was last given.
     */
    List<ResourceListBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();

    public static EndResourceFragment newInstance() {
        return new EndResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_resource;
    }

    @Override
    protected void initView() {
        // The empty list is bound first so the RecyclerView has an adapter before any data
        // arrives. Long clicks are registered only on the resource-name child view.
        adapter = new EndResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnChildLongClickListener(R.id.tv_teachplan_name, this);
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);

        // The search bar in the shared layout is hidden for this list.
        linear_search.setVisibility(View.GONE);

        // Pull-down reruns the same request. Every callback branch calls finishRefresh, so the
        // refresh spinner stops whatever the outcome.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                studentSdResources();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Reloads from the server every time the fragment turns visible, not just the first time.
     * Because initData is empty, this and pull-to-refresh are the only triggers for loading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            studentSdResources();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        // Status 3 opens ResourceCheckActivity with only the bean. Any other status opens
        // ResourceLeaveActivity with pageIndex 1 as well as the bean.
        if (adapterList.get(position).getResourceStatus() == 3) {
            intent.setClass(getContext(), ResourceCheckActivity.class);
            intent.putExtra("bean", adapterList.get(position));
        } else {
            intent.setClass(getContext(), ResourceLeaveActivity.class);
            intent.putExtra("pageIndex", 1);
            intent.putExtra("bean", adapterList.get(position));
        }
        startActivity(intent);
    }

    /**
     * Sends the query as a raw JSON body and handles the reply asynchronously. The loading
     * indicator shown here is cleared by showComplete in every callback branch.
     */
    private void studentSdResources() {
        showLoading("加载中...");
        JSONObject dataobj = new JSONObject();
        // If put throws, the object stays partly filled and the request is still sent.
        try {
            dataobj.put("sendStatus", 1);
            dataobj.put("courseTimeId", Common.currentCourseTimeId);

            // Ordering string passed to the server so rows come back sorted by end time, latest
            // first.
            dataobj.put("order", "rp.end_time DESC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .studentSdResources(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A missing response or body goes to the else branch, which empties the
                        // list and shows the no-data view.
                        if (null != response && null != response.body()) {
                            showComplete();
                            refreshLayout.finishRefresh();
                            // The TypeToken keeps the generic type BaseListBean<ResourceListBean>,
                            // so Gson builds ResourceListBean elements rather than untyped maps.
                            Type type = new TypeToken<BaseListBean<ResourceListBean>>() {}.getType();
                            BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            // Only codes 200 and 500 change the list. For any other code the
                            // previous rows stay on screen and only the loading and refresh
                            // indicators are cleared.
                            if (code==200){
                                // A null data array and an empty one are handled the same way:
                                // clear, rebind, and show the no-data background.
                                if (bean.getData()==null||bean.getData().size()==0){
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    showComplete();
                                }else {
                                    adapterList.clear();
                                    // The field now points at the server's list, which later
                                    // clicks index into.
                                    adapterList=bean.getData();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.GONE);
                                    showComplete();
                                }
                            }else if (code==500){
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                // For code 500 the server's msg text is shown as a toast.
                                toast(bean.getMsg());
                                showComplete();
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        refreshLayout.finishRefresh();
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        // On a network or conversion failure the list is emptied, the no-data view
                        // is shown, and the throwable's message is toasted.
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // Shows the full resource name in a message dialog. Both listener methods are empty, so
        // neither button triggers any further action.
        if (childView.getId() == R.id.tv_teachplan_name) {
            new MessageDialog.Builder(getActivity())
                    .setTitle("资源名称")
                    .setMessage(adapterList.get(position).getResourceName())
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
        }
    }
}
