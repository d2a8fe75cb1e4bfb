/*
 * Lists the current user's interactions, using a query with sendFlag "1", with pull-to-refresh and
 * an empty-state background. Each tap is routed by the item's interactionTypeId string and its
 * integer status. Status 0 first asks the server to set the detail's status to 1, then reloads the
 * list and opens the same screen a status-1 tap would open. Type "2" opens the chat screen for any
 * status. Types "1", "3" and "4" open answering screens at status 1 and review screens at other
 * statuses. The list is reloaded on first load, on pull, after a successful status change, and
 * when a "refreshSendInteraction" MessageEvent arrives.
 */
package com.evtatra.mobilestudent.work.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.interaction.activity.ChatActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckInteractionTaskAnswerActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckPersonalInteractionAnswerActivity;
import com.evtatra.mobilestudent.home.interaction.activity.InteractionDetailActivity;
import com.evtatra.mobilestudent.home.interaction.activity.InteractionTaskAnswerActivity;
import com.evtatra.mobilestudent.work.adapter.WorkInteractionAdapter;
import com.evtatra.mobilestudent.work.bean.InteractionBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only whole-row taps are handled here; rows have no separate child-click targets.
 */
public class WorkInteractionListFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    /**
     * Each reply path of getInteractionList calls finishRefresh, whether the call succeeds, has no
     * body, or fails, so the pull spinner always stops.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    WorkInteractionAdapter adapter;
    /**
     * Must stay the list last given to the adapter, because onItemClick reads the tapped item from
     * here by position.
     */
    List<InteractionBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    public static WorkInteractionListFragment newInstance() {
        return new WorkInteractionListFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_interaction;
    }

    @Override
    protected void initView() {
        adapter = new WorkInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // A pull simply reruns the same query; no paging or incremental loading is done.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInteractionList();
            }
        });
    }

    @Override
    protected void initData() {
        // Unlike the homework list, this assumes initView has already created the adapter and that
        // the views are bound.
        recyclerview.setAdapter(adapter);
        getInteractionList();
    }

    /**
     * Shows loading first; every reply and failure path calls showComplete, so the loading state
     * is always ended.
     */
    private void getInteractionList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The user id is sent as userAccount, and sendFlag "1" selects which interactions come
            // back.
            dataobj.put("userAccount",Common.currentUserId);
            dataobj.put("sendFlag","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().queryInteraction(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null){
                    // Loading and the pull spinner are stopped before parsing, so they stop even
                    // when the code is neither 200 nor 500.
                    showComplete();
                    refreshLayout.finishRefresh();
                    Type type = new TypeToken<BaseListBean<InteractionBean>>() {}.getType();
                    BaseListBean<InteractionBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Code 200 with items shows them. Code 200 with null or empty data, and code
                    // 500, both clear the list and show the empty background; only 500 also shows
                    // the server message. Other codes change nothing.
                    if (code==200){
                        if (bean.getData() != null && bean.getData().size() !=0){
                            // adapterList becomes the parsed list itself, not a copy, so later
                            // clear() calls also empty what the adapter holds.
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
                        showComplete();
                    }
                } else {
                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call is shown as an empty list, with no message.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                showComplete();
            }
        });

    }

    /**
     * Only detailId and the new status "1" are sent. The other arguments are carried through only
     * to pick and fill the screen opened after the server accepts the change.
     */
    private void changeStatus(String detailId,String interactionId,String interactionTypeId, String interactionName,String interactionSendId) {
        showComplete();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("detailId",detailId);
            dataobj.put("status","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().updateInteractionStatus(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null){
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {}.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200){
                        // The reload starts before the isAdded check, so the list refreshes even
                        // if no screen is opened afterwards.
                        getInteractionList();
                        if (!isAdded()){
                            return;   // the screen was left before the answer came
                        }
                        // These destinations and extras match the status-1 branches of
                        // onItemClick, so a first tap and later taps land on the same screen. A
                        // type other than "1" to "4" opens nothing.
                        if (interactionTypeId.equals("1")){
                            Intent intent = new Intent(getContext(),InteractionDetailActivity.class);
                            intent.putExtra("detailId",detailId);
                            intent.putExtra("interactionId",interactionId);
                            startActivity(intent);
                        } else if (interactionTypeId.equals("2")){
                            Intent intent = new Intent(getContext(), ChatActivity.class);
                            intent.putExtra("type","unfinish");
                            intent.putExtra("detailId",detailId);
                            intent.putExtra("interactionId",interactionId);
                            intent.putExtra("interactionSendId",interactionSendId);
                            startActivity(intent);
                        } else if (interactionTypeId.equals("3") || interactionTypeId.equals("4")){
                            //跳转问答
                            Intent intent = new Intent(getContext(), InteractionTaskAnswerActivity.class);
                            intent.putExtra("detailId",detailId);
                            intent.putExtra("interactionName",interactionName);
                            startActivity(intent);
                        }

                    } else {
                        toast(bean.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The status stays 0 on failure, so the next tap on the item tries the update
                // again.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInteractionList(MessageEvent messageEvent){
        // Runs on the main thread; any other message text is ignored.
        if (messageEvent.getMsg().equals("refreshSendInteraction")) {
            getInteractionList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart repeats and EventBus rejects a second registration.
        // Unregistering waits until onDestroy, so refresh events are still handled while the
        // fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Worked example: a type "3" item at status 0 goes through changeStatus and then opens
     * InteractionTaskAnswerActivity. At status 1 it opens that screen directly. At status 2 it
     * opens CheckInteractionTaskAnswerActivity, with 2 passed as the integer interactionStatus
     * extra.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        String detailId = adapterList.get(position).getDetailId();
        int interactionStatus = adapterList.get(position).getStatus();
        String interactionId = adapterList.get(position).getInteractionId();
        String interactionTypeId = adapterList.get(position).getInteractionTypeId();
        String interactionName = adapterList.get(position).getInteractionName();
        String interactionSendId = adapterList.get(position).getInteractionSendId();

        // Chat items skip the answer and review split: any non-zero status opens the chat with
        // type "unfinish".
        if (interactionTypeId.equals("2")){
            if (interactionStatus == 0){
                changeStatus(detailId,interactionId,interactionTypeId,interactionName,interactionSendId);
            } else {
                Intent intent1 = new Intent(getContext(), ChatActivity.class);
                intent1.putExtra("type","unfinish");
                intent1.putExtra("detailId",detailId);
                intent1.putExtra("interactionId",interactionId);
                intent1.putExtra("interactionSendId",interactionSendId);
                startActivity(intent1);
            }
        } else {
            if (interactionStatus == 0){
                changeStatus(detailId,interactionId,interactionTypeId,interactionName,interactionSendId);

            } else if (interactionStatus == 1){
                if (interactionTypeId.equals("1")){
                    Intent intent = new Intent(getContext(), InteractionDetailActivity.class);
                    intent.putExtra("detailId",detailId);
                    intent.putExtra("interactionId",interactionId);
                    startActivity(intent);
                } else if (interactionTypeId.equals("3") || interactionTypeId.equals("4")) {
                    Intent intent = new Intent(getContext(), InteractionTaskAnswerActivity.class);
                    intent.putExtra("interactionName",interactionName);
                    intent.putExtra("detailId",detailId);
                    startActivity(intent);
                }
            } else {
                //提交完成
                if (interactionTypeId.equals("1")){
                    Intent intent = new Intent(getContext(), CheckPersonalInteractionAnswerActivity.class);
                    intent.putExtra("interactionStatus", interactionStatus);
                    intent.putExtra("detailId", detailId);
                    startActivity(intent);
                } else if (interactionTypeId.equals("3") || interactionTypeId.equals("4")){
                    Intent intent = new Intent(getContext(), CheckInteractionTaskAnswerActivity.class);
                    intent.putExtra("interactionStatus", interactionStatus);
                    intent.putExtra("interactionName", interactionName);
                    intent.putExtra("detailId", detailId);
                    startActivity(intent);
                }
            }
        }
    }
}
