/*
 * Lists the current user's interactions for the current course session, fetched with sendFlag 2
 * and filtered through five tab-style TextViews. Tapping a tab restyles the tabs through
 * changeInteractionTypeColorAndData, sets interactionTypeId and calls getInteractionList, which
 * posts a JSON body and replaces the rows with the response. Pull-to-refresh calls the same method
 * with the current filter. Tapping a row with status 0 first calls changeStatus to set its status
 * to 1 on the server, which reloads the list and then opens a screen; other rows open their screen
 * directly. adapterList is shared by the request callbacks and the click handlers, which index it
 * by row position.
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
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.interaction.activity.ChatActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckInteractionDetailActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckInteractionTaskAnswerActivity;
import com.evtatra.mobilestudent.home.interaction.activity.CheckPersonalInteractionAnswerActivity;
import com.evtatra.mobilestudent.home.interaction.adapter.EndInteractionAdapter;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
import com.evtatra.mobilestudent.work.bean.InteractionBean;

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
 * Registered with the adapter in initView as its row-click, child-click and child-long-click
 * listener.
 */
public class EndInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {


    /**
     * The five tabs; initView tags them 1 to 5, the numbers changeInteractionTypeColorAndData
     * switches on.
     */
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
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Made visible whenever a load yields an empty or null list, a code 500 or a network failure,
     * and hidden again when rows arrive.
     */
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    EndInteractionAdapter adapter;
    /**
     * Rows on screen; a successful load assigns the response's list to this field instead of
     * copying into it, so later clear calls act on that list.
     */
    List<InteractionBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Type filter sent with every load. It is null until a tab is tapped, while the All tab sets
     * it to the empty string, so the first load and a load after All do not send the same value.
     */
    String interactionTypeId;


    public static EndInteractionFragment newInstance() {
        return new EndInteractionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_interaction;
    }

    @Override
    protected void initView() {
        // onClick casts getTag to int, so these tags must stay Integer values.
        tvInteractonAll.setTag(1);
        tvInteractionDiscuss.setTag(2);
        tvInteractionAnswerQuestion.setTag(3);
        tvInteractionTask.setTag(4);
        tvInteractionMind.setTag(5);
        adapter = new EndInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_send,this);
        // Long-pressing a row's name calls onChildLongClick, which shows the full name in a
        // dialog.
        adapter.setOnChildLongClickListener(R.id.tv_interaction_name,this);
        // Pull-to-refresh reloads with whatever interactionTypeId the last tab click set.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInteractionList();
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on initView having created the adapter; the first load runs with the initial null
        // filter.
        recyclerview.setAdapter(adapter);
        getInteractionList();
    }

    /**
     * Builds the query from the current user, course session, sendFlag and filter and enqueues it.
     * On code 200, null or empty data clears the rows and shows the no-data view; otherwise the
     * response list replaces adapterList and that view is hidden. Code 500 and network failure
     * also clear the rows and show the view. Any other code leaves the current rows as they are.
     * Each response overwrites the rows, so with two requests in flight the one that finishes last
     * decides what is shown.
     */
    private void getInteractionList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The Common values are read when the request is built, so a change to the current
            // user or session takes effect on the next load.
            dataobj.put("userAccount", Common.currentUserId);
            dataobj.put("courseTimeId", Common.currentCourseTimeId);
            dataobj.put("sendFlag", "2");
            dataobj.put("interactionTypeId", interactionTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A response without a body still stops the refresh animation and the
                        // loading state, but the previous rows stay in place.
                        if (response == null || response.body() == null) {
                            refreshLayout.finishRefresh();
                            toast("");
                            showComplete();
                            return;
                        }
                        showComplete();
                        refreshLayout.finishRefresh();
                        // The TypeToken keeps the generic type so that Gson builds InteractionBean
                        // items for the data list.
                        Type type = new TypeToken<BaseListBean<InteractionBean>>() {
                        }.getType();
                        BaseListBean<InteractionBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        if (code == 200) {
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                // The list is cleared and handed back, so the adapter is given an
                                // empty list rather than the stale rows.
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                            } else {
                                // From here on, onItemClick indexes this response list by row
                                // position.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.GONE);
                            }
                        } else if (code == 500) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            // The server's message is shown only for code 500.
                            toast(bean.getMsg());
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure shows no toast and, unlike a response without a body,
                        // also clears the rows.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                });
    }

    /**
     * Each tab restyles the tabs by its tag, stores its type value and reloads. All maps to the
     * empty string and the others to one less than their tag; for example, the task tab has tag 4
     * and sends interactionTypeId 3.
     */
    @OnClick({R.id.tv_interacton_all, R.id.tv_interaction_discuss, R.id.tv_interaction_answer_question, R.id.tv_interaction_task, R.id.tv_interaction_mind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_interacton_all:
                changeInteractionTypeColorAndData((int) view.getTag());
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

    /**
     * Clears the rows and gives the emptied list to the adapter, without a request and without
     * changing the no-data view.
     */
    private void updateData() {
        adapterList.clear();
        adapter.setData(adapterList);
    }

    /**
     * Highlights one tab: the tab whose tag equals flag gets the filled background and white text,
     * the other four get the outlined background and text666. The calls come in a different order
     * in each case, but every case sets all five tabs, so the result depends only on flag. A flag
     * outside 1 to 5 changes nothing.
     */
    public void changeInteractionTypeColorAndData(int flag) {
        switch (flag) {
            case 1:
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
            case 2:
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
            case 3:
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
            case 4:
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
            case 5:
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
     * The local interactionTypeId hides the filter field, so routing uses the tapped row's own
     * type and not the selected tab. A row with status 0 goes through changeStatus first, whatever
     * its type. Otherwise type 2 opens ChatActivity in finish mode, type 1 opens
     * CheckPersonalInteractionAnswerActivity with the status, and types 3 and 4 open
     * CheckInteractionTaskAnswerActivity; any other type opens nothing.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        String detailId = adapterList.get(position).getDetailId();
        int interactionStatus = adapterList.get(position).getStatus();
        String interactionId = adapterList.get(position).getInteractionId();
        String interactionTypeId = adapterList.get(position).getInteractionTypeId();
        String interactionName = adapterList.get(position).getInteractionName();
        String interactionSendId = adapterList.get(position).getInteractionSendId();
        if(interactionTypeId.equals("2")){
            if(interactionStatus == 0){
                changeStatus(detailId,interactionId,interactionTypeId,interactionName,interactionSendId);
            }else{
                // Unlike the ChatActivity intent sent after changeStatus, this one carries no
                // detailId.
                Intent intent2 = new Intent(getContext(), ChatActivity.class);
                intent2.putExtra("type","finish");
                intent2.putExtra("interactionId", interactionId);
                intent2.putExtra("interactionSendId",interactionSendId);
                startActivity(intent2);
            }
        }else{
            if(interactionStatus == 0){
                changeStatus(detailId,interactionId,interactionTypeId,interactionName,interactionSendId);
            }else {
                if (interactionTypeId.equals("1")) {
                    Intent intent = new Intent(getContext(), CheckPersonalInteractionAnswerActivity.class);
                    intent.putExtra("interactionStatus", interactionStatus);
                    intent.putExtra("detailId", detailId);
                    startActivity(intent);
                } else if (interactionTypeId.equals("3") || interactionTypeId.equals("4")) {
                    Intent intent = new Intent(getContext(), CheckInteractionTaskAnswerActivity.class);
                    intent.putExtra("interactionName", interactionName);
                    intent.putExtra("detailId", detailId);
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Sends status 1 for detailId; the other arguments are only carried into the callback to build
     * the intents. Only a code 200 reloads the list and opens a screen. On that path a type 1 row
     * opens CheckInteractionDetailActivity, a different screen from the one a type 1 row opens
     * when its status is already nonzero. Any other code shows the server message and opens
     * nothing.
     */
    private void changeStatus(String detailId,String interactionId,String interactionTypeId,String interactionName,String interactionSendId){
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("detailId", detailId);
            dataobj.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().updateInteractionStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Returns without calling showComplete; changeStatus itself never calls
                        // showLoading.
                        if (response == null || response.body() == null) {
                            return;
                        }
                        showComplete();
                        Type type = new TypeToken<BaseDataBean>() {
                        }.getType();
                        BaseDataBean bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        if (code == 200) {
                            // The reload is enqueued before the new screen starts, so its result
                            // arrives while that screen is in front.
                            getInteractionList();
                            //讨论
                            if (interactionTypeId.equals("1")) {
                                Intent intent = new Intent(getContext(), CheckInteractionDetailActivity.class);
                                intent.putExtra("detailId", detailId);
                                intent.putExtra("interactionId", interactionId);
                                startActivity(intent);
                            //抢答
                            }else if(interactionTypeId.equals("2")){
                                Intent intent2 = new Intent(getContext(), ChatActivity.class);
                                intent2.putExtra("type","finish");
                                intent2.putExtra("detailId", detailId);
                                intent2.putExtra("interactionId", interactionId);
                                intent2.putExtra("interactionSendId",interactionSendId);
                                startActivity(intent2);
                            }else if(interactionTypeId.equals("3") || interactionTypeId.equals("4")){
                                Intent intent = new Intent(getContext(), CheckInteractionTaskAnswerActivity.class);
                                intent.putExtra("detailId", detailId);
                                intent.putExtra("interactionName", interactionName);
                                startActivity(intent);
                            }
                        } else {
                            toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On failure only the throwable's message is shown; the rows and the row's
                        // status are left unchanged on the device.
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        int aChild = childView.getId();
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        int aChild = childView.getId();
        // The dialog shows the full name of the row at that position in adapterList under a fixed
        // title. Both listener callbacks are empty, so either button changes no state in this
        // fragment.
        if (aChild == R.id.tv_interaction_name) {
            new MessageDialog.Builder(getActivity())
                    .setTitle("互动名称")
                    .setMessage(adapterList.get(position).getInteractionName())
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
        }
    }

}
