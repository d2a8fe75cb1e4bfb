/*
 * Shows the current user's sent interactions for the current course in a pull-to-refresh list,
 * filtered by five type tabs, and routes a tapped row to the matching detail, chat or answer
 * screen. getInteractionList posts a JSON query built from Common's user and course ids and the
 * selected type, then fills adapterList and the adapter from the reply. onItemClick reads the row
 * from that same list, so row positions map straight to list indexes. Rows still at status 0 first
 * go through changeStatus, which marks them as 1 on the server, reloads the list and then opens
 * the screen. An EventBus message "refreshSendInteraction" also triggers a reload.
 */
package com.evtatra.mobilestudent.home.interaction.fragment;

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
import com.evtatra.mobilestudent.home.interaction.adapter.UnderWayInteractionAdapter;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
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
 * Acts as its own row, child-view and long-press listener, so the adapter callbacks below all read
 * from adapterList.
 */
public class UnderWayInteractionFragment extends MyLazyFragment implements
        BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_interacton_all)
    TextView tvInteractonAll;
    @BindView(R.id.tv_interaction_discuss)
    TextView tvInteractionDiscuss;
    @BindView(R.id.tv_interaction_answer_question)
    TextView tvInteractionAnswerQuestion;
    @BindView(R.id.tv_interaction_task)
    TextView tvInteractionTask;
    @BindView(R.id.tv_interaction_mind)
    TextView tvInteractionMind;
    /**
     * Built in initView and attached to the RecyclerView in initData, so initData relies on
     * initView having run first.
     */
    UnderWayInteractionAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * Type filter sent with each list query. It stays null until a tab is clicked; the tabs then
     * set "" for all and "1" to "4" for the other four types.
     */
    String interactionTypeId;
    /**
     * Mirrors what the adapter shows. A successful load replaces it with the server's list, and
     * empty, error and failure replies clear it, so positions from adapter callbacks index into
     * it.
     */
    List<InteractionBean> adapterList = new ArrayList<>();
    /**
     * Shared by both callbacks to parse the string bodies that Retrofit returns.
     */
    Gson gson = new Gson();

    public static UnderWayInteractionFragment newInstance() {
        return new UnderWayInteractionFragment();
    }

    /**
     * Registers here and unregisters in onDestroy, so refreshInteractionList receives events from
     * start until the fragment is destroyed.
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment returns to view, and the isRegistered check
        // keeps those repeat calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_interaction;
    }

    @Override
    protected void initView() {
        // Tags 1 to 5 are the flags that changeInteractionTypeColorAndData expects. They are not
        // the interactionTypeId values: tag 2 (discuss) maps to type "1", and so on up to tag 5
        // mapping to "4".
        tvInteractonAll.setTag(1);
        tvInteractionDiscuss.setTag(2);
        tvInteractionAnswerQuestion.setTag(3);
        tvInteractionTask.setTag(4);
        tvInteractionMind.setTag(5);
        adapter = new UnderWayInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Only tv_send gets a child click and only tv_interaction_name gets a long press, so
        // onChildLongClick can check for that one id.
        adapter.setOnChildClickListener(R.id.tv_send, this);
        adapter.setOnChildLongClickListener(R.id.tv_interaction_name, this);

        // A pull reloads with whatever interactionTypeId is selected at that moment, and the
        // reply's callbacks call finishRefresh to end the pull animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInteractionList();
            }
        });
    }

    @Override
    protected void initData() {
        // Attaches the adapter before the first request so the reply's setData lands in a list
        // that is already shown.
        recyclerview.setAdapter(adapter);
        getInteractionList();
    }

    /**
     * Shows loading, posts the query and updates the list and the empty-state view once the reply
     * arrives. Every branch of both callbacks ends with showComplete or finishRefresh, so neither
     * the spinner nor the pull stays up after a reply.
     */
    private void getInteractionList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userAccount", Common.currentUserId);
            dataobj.put("courseTimeId", Common.currentCourseTimeId);
            // sendFlag is always "1" here, whatever the type filter is.
            dataobj.put("sendFlag", "1");
            dataobj.put("interactionTypeId", interactionTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text posted under the media type "json/plain", and the reply comes
        // back as a raw String to be parsed below.
        Call<String> call = MyApplication.getInstance().getInterfaces().queryInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only a reply with a body is parsed. Otherwise the else branch just ends the
                // refresh, shows a toast and hides loading, leaving the list unchanged.
                if (response != null && response.body() != null) {
                    showComplete();
                    refreshLayout.finishRefresh();
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // InteractionBean items and not untyped maps.
                    Type type = new TypeToken<BaseListBean<InteractionBean>>() {
                    }.getType();
                    BaseListBean<InteractionBean> bean = gson.fromJson(response.body(), type);
                    // Code 200 fills the list, code 500 clears it and shows the server message,
                    // and any other code only hides the loading and ends the refresh, keeping the
                    // old rows.
                    if (bean.getCode() == 200) {
                        // A null or empty data list is treated the same as no results: the rows
                        // are cleared and ll_no_data_bg is shown in their place.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                        } else {
                            // Reassigns the field to the parsed list, not a copy, so later clicks
                            // index into exactly the rows just handed to the adapter.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                        }
                    } else if (bean.getCode() == 500) {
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
                // On a network failure the rows are cleared and the empty-state view is shown, but
                // no toast appears, unlike the 500 branch.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                showComplete();
            }
        });

    }

    /**
     * Each tab first restyles the bar using its tag and then reloads with its own type id. For
     * example, the answer-question tab passes tag 3 to restyle and sets interactionTypeId to "2".
     */
    @OnClick({R.id.tv_interacton_all, R.id.tv_interaction_discuss, R.id.tv_interaction_answer_question, R.id.tv_interaction_task, R.id.tv_interaction_mind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_interacton_all:
                changeInteractionTypeColorAndData((int) view.getTag());
                // Setting the filter before getInteractionList matters, because the request reads
                // the field when it builds the JSON.
                interactionTypeId = "";
                getInteractionList();
                break;
            case R.id.tv_interaction_discuss:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId = "1";
                getInteractionList();
                break;
            case R.id.tv_interaction_answer_question:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId = "2";
                getInteractionList();
                break;
            case R.id.tv_interaction_task:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId = "3";
                getInteractionList();
                break;
            case R.id.tv_interaction_mind:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId = "4";
                getInteractionList();
                break;
        }
    }

    private void updateData() {
        adapterList.clear();
        adapter.setData(adapterList);
    }

    /**
     * Gives the tab matching the flag the bg_interaction_zi_kuang background and white text, and
     * resets the other four to bg_interaction_white_kuang with text666. A flag outside 1 to 5
     * leaves every tab as it was.
     */
    public void changeInteractionTypeColorAndData(int flag) {
        switch (flag) {
            case 1://全部
                tvInteractonAll.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
                tvInteractonAll.setTextColor(getResources().getColor(R.color.white));
                tvInteractionDiscuss.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionDiscuss.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionAnswerQuestion.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionAnswerQuestion.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionTask.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionTask.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionMind.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionMind.setTextColor(getResources().getColor(R.color.text666));
                break;
            case 2://讨论
                tvInteractonAll.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractonAll.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionDiscuss.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
                tvInteractionDiscuss.setTextColor(getResources().getColor(R.color.white));
                tvInteractionAnswerQuestion.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionAnswerQuestion.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionTask.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionTask.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionMind.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionMind.setTextColor(getResources().getColor(R.color.text666));
                break;
            case 3://问答
                tvInteractonAll.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractonAll.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionAnswerQuestion.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
                tvInteractionAnswerQuestion.setTextColor(getResources().getColor(R.color.white));
                tvInteractionDiscuss.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionDiscuss.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionTask.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionTask.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionMind.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionMind.setTextColor(getResources().getColor(R.color.text666));
                break;
            case 4://任务
                tvInteractionTask.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
                tvInteractionTask.setTextColor(getResources().getColor(R.color.white));
                tvInteractionDiscuss.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionDiscuss.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionAnswerQuestion.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionAnswerQuestion.setTextColor(getResources().getColor(R.color.text666));
                tvInteractonAll.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractonAll.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionMind.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionMind.setTextColor(getResources().getColor(R.color.text666));
                break;
            case 5://脑图
                tvInteractonAll.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractonAll.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionMind.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
                tvInteractionMind.setTextColor(getResources().getColor(R.color.white));
                tvInteractionDiscuss.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionDiscuss.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionAnswerQuestion.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionAnswerQuestion.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionTask.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionTask.setTextColor(getResources().getColor(R.color.text666));
                break;
        }
    }

    /**
     * Picks the target screen from the row's type id and status. For example, a type "3" row at
     * status 2 opens CheckInteractionTaskAnswerActivity with status 2, its name and its detail id.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        String detailId = adapterList.get(position).getDetailId();
        int interactionStatus = adapterList.get(position).getStatus();
        String interactionId = adapterList.get(position).getInteractionId();
        String interactionTypeId = adapterList.get(position).getInteractionTypeId();
        String interactionName = adapterList.get(position).getInteractionName();
        String interactionSendId = adapterList.get(position).getInteractionSendId();

        // Type "2" rows are handled here and return early. Status 0 goes through changeStatus, and
        // every other status opens ChatActivity in "unfinish" mode.
        if (interactionTypeId.equals("2")) {// 问答类型
            if (interactionStatus == 0) {//更改状态
                changeStatus(detailId, interactionId, interactionTypeId, interactionName, interactionSendId);
            } else {
                Intent intent2 = new Intent(getContext(), ChatActivity.class);
                intent2.putExtra("type", "unfinish");
                intent2.putExtra("detailId", detailId);
                intent2.putExtra("interactionId", interactionId);
                intent2.putExtra("interactionSendId", interactionSendId);
                startActivity(intent2);
            }
            return;
        }

        // For the remaining types, status 0 is first set to 1 on the server, status 1 opens the
        // editable screens, and any other status opens the read-only check screens. Types other
        // than "1", "3" and "4" open nothing in the last two branches.
        if (interactionStatus == 0) {//进入要更改状态
            changeStatus(detailId, interactionId, interactionTypeId, interactionName, interactionSendId);
        } else if (interactionStatus == 1) {

            if (interactionTypeId.equals("1")) {
                Intent intent = new Intent(getContext(), InteractionDetailActivity.class);
                intent.putExtra("detailId", detailId);
                intent.putExtra("interactionId", interactionId);
                startActivity(intent);
            } else if (interactionTypeId.equals("3") || interactionTypeId.equals("4")) {
                Intent intent = new Intent(getContext(), InteractionTaskAnswerActivity.class);
                intent.putExtra("interactionName", interactionName);
                intent.putExtra("detailId", detailId);
                startActivity(intent);
            }
        } else {
            if (interactionTypeId.equals("1")) {
                Intent intent = new Intent(getContext(), CheckPersonalInteractionAnswerActivity.class);
                intent.putExtra("interactionStatus", interactionStatus);
                intent.putExtra("detailId", detailId);
                startActivity(intent);
            } else if (interactionTypeId.equals("3") || interactionTypeId.equals("4")) {
                Intent intent = new Intent(getContext(), CheckInteractionTaskAnswerActivity.class);
                intent.putExtra("interactionStatus", interactionStatus);
                intent.putExtra("interactionName", interactionName);
                intent.putExtra("detailId", detailId);
                startActivity(intent);
            }
        }
    }

    /**
     * Posts status "1" for one detailId and, on code 200, reloads the list and opens the same
     * screen that a status-1 row of that type would open. The other arguments are only carried
     * into the Intent extras.
     */
    private void changeStatus(String detailId, String interactionId, String interactionTypeId, String interactionName, String interactionSendId) {
        showComplete();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("detailId", detailId);
            // The status sent is always "1", whatever the row's current status is.
            dataobj.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> call = MyApplication.getInstance().getInterfaces().updateInteractionStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    // Any code other than 200 shows the server message and opens nothing. A reply
                    // without a body does nothing at all.
                    if (bean.getCode() == 200) {
                        // The reload is queued before the screen opens, so the list shows the
                        // row's new status when the user returns.
                        getInteractionList();
                        if (interactionTypeId.equals("1")) {
                            Intent intent = new Intent(getContext(), InteractionDetailActivity.class);
                            intent.putExtra("detailId", detailId);
                            intent.putExtra("interactionId", interactionId);
                            startActivity(intent);
                        } else if (interactionTypeId.equals("2")) {
                            Intent intent2 = new Intent(getContext(), ChatActivity.class);
                            intent2.putExtra("type", "unfinish");
                            intent2.putExtra("detailId", detailId);
                            intent2.putExtra("interactionId", interactionId);
                            intent2.putExtra("interactionSendId", interactionSendId);
                            startActivity(intent2);
                        } else if (interactionTypeId.equals("3") || interactionTypeId.equals("4")) {
                            Intent intent = new Intent(getContext(), InteractionTaskAnswerActivity.class);
                            intent.putExtra("detailId", detailId);
                            intent.putExtra("interactionName", interactionName);
                            startActivity(intent);
                        }
                    } else {
                        toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed request shows the exception message, and the list and the selected row
                // stay unchanged.
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        childView.getId();
    }

    /**
     * Runs on the main thread so the reload can touch the views, and reacts only to the
     * "refreshSendInteraction" message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInteractionList(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refreshSendInteraction")) {
            getInteractionList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so after destruction no event can start a
        // request against this fragment's views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Long-pressing the name opens a MessageDialog showing the row's full interaction name. Both
     * listener methods are empty, so confirm and cancel take no further action.
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        int id = childView.getId();
        if (id == R.id.tv_interaction_name) {
            new MessageDialog.Builder(getActivity())
                    .setTitle("互动名称")
                    .setMessage(adapterList.get(position).getInteractionName())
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
        }
    }
}
