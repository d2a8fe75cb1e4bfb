/*
 * Lists the interactions of the instructional design held in Common.instructionalDesignBean,
 * filtered by type, and lets the user delete unsent ones or disable sent ones, or open a dialog
 * that starts creating a new one. initView tags the five filter tabs and builds the adapter, and
 * initData attaches it and runs the first load. Tapping a tab restyles the tabs, sets
 * interactionTypeId and reloads through getInteractionListFromInstructionDesign. The same reload
 * runs after a successful delete or disable, and on "refresh" or "refreshInteraction" EventBus
 * messages, which arrive between registration in onStart and removal in onDestroy. adapterList is
 * shared by the load callbacks and onChildClick, so a tapped row position maps to the list the
 * adapter is showing.
 */
package com.evtatra.mobilestudent.home.lessonpreparation.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.interaction.activity.CreateInteractionActivity;
import com.evtatra.mobilestudent.home.lessonpreparation.adapter.InstructionalDesignInteractionAdapter;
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
 * @ClassName: InstructionalDesignInteractionFragment
 * @Description: 教学设计互动
 */
public class InstructionalDesignInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {
    /**
     * The five filter tabs. initView gives them tags 1 to 5, which onClick passes to
     * changeInteractionTypeColorAndData so it highlights one tab and resets the other four.
     */
    @BindView(R.id.tv_interacton_all)
    TextView tvInteractonAll;
    @BindView(R.id.tv_interaction_discuss)
    TextView tvInteractionDiscuss;
    @BindView(R.id.tv_interaction_answer_question)
    TextView tvInteractionAnswerQuestion;
    @BindView(R.id.tv_interaction_task)
    TextView tvInteractionTask;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_interaction_mind)
    TextView tvInteractionMind;
    /**
     * Empty-state panel. It is shown when a load returns no items, returns code 500 or fails on
     * the network, and it is hidden when items arrive.
     */
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    /**
     * Create button inside the empty state. After each empty or failed load its visibility follows
     * Common.teachPlanBean's plan status: 0 hides it, 1 shows it, and any other value leaves it as
     * it was.
     */
    @BindView(R.id.tv_instruction_design_create_interaction)
    TextView tvInstructionDesignCreateInteraction;

    public static InstructionalDesignInteractionFragment newInstance() {
        return new InstructionalDesignInteractionFragment();
    }

    /**
     * Created in initView and attached to the RecyclerView in initData, so initView must run
     * first. Each load replaces its data through setData.
     */
    InstructionalDesignInteractionAdapter adapter;
    /**
     * Type filter sent with every list request. It is null until a tab is tapped, so
     * JSONObject.put leaves the key out of the first request. The all tab sets it to "", and the
     * other tabs set "1" to "4".
     */
    String interactionTypeId;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructional_design_interaction;
    }

    @Override
    protected void initView() {
        // Tags are highlight indexes for changeInteractionTypeColorAndData, not request type ids.
        // The discuss tab has tag 2 but filters with "1".
        tvInteractonAll.setTag(1);
        tvInteractionDiscuss.setTag(2);
        tvInteractionAnswerQuestion.setTag(3);
        tvInteractionTask.setTag(4);
        tvInteractionMind.setTag(5);
        adapter = new InstructionalDesignInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Child clicks are registered only for the row's action view, so onChildClick sees only
        // that id.
        adapter.setOnChildClickListener(R.id.tv_deal_with_interaction, this);

    }

    @Override
    protected void initData() {
        // Attaching the adapter here, before the first load, means setData in the callback updates
        // a RecyclerView that already shows it.
        recyclerview.setAdapter(adapter);
        getInteractionListFromInstructionDesign();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while unregistering happens only in onDestroy. EventBus
        // throws if the same subscriber is registered twice, so the guard is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread because the reload it starts ends by changing views. Both message
     * texts lead to the same reload with the current filter, and any other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInteractionList(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refresh")) {
            if (adapter == null) {
                adapter = new InstructionalDesignInteractionAdapter(getContext());
            }
            getInteractionListFromInstructionDesign();
        } else if (messageEvent.getMsg().equals("refreshInteraction")) {
            if (adapter == null) {
                adapter = new InstructionalDesignInteractionAdapter(getContext());
            }
            getInteractionListFromInstructionDesign();
        }
    }

    /**
     * List last handed to the adapter. onChildClick indexes into it, so every branch that changes
     * the adapter's data also replaces or clears this list first.
     */
    List<InteractionBean> adapterList = new ArrayList<>();
    /**
     * One Gson instance is reused to parse every response in this fragment.
     */
    Gson gson = new Gson();

    /**
     * @Description: 根据教学设计id获取互动列表
     */
    private void getInteractionListFromInstructionDesign() {
        // Request body holds the current design id and the type filter.
        // Common.instructionalDesignBean must already be set before any load runs.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            dataobj.put("interactionTypeId", interactionTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call runs asynchronously. Retrofit on Android delivers these callbacks on the main
        // thread, which lets them touch views directly.
        MyApplication.getInstance().getInterfaces().queryInteractionListByDesignId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body changes nothing, so the list and the empty state stay
                // as they were.
                if (null != response && null != response.body()) {
                    // TypeToken keeps the generic argument, so Gson builds InteractionBean items
                    // instead of maps.
                    java.lang.reflect.Type type = new TypeToken<BaseListBean<InteractionBean>>() {
                    }.getType();
                    BaseListBean<InteractionBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Only codes 200 and 500 are handled. Any other code leaves the views
                    // unchanged.
                    if ((code == 200)) {
                        if ((null != bean.getData()) && (bean.getData().size() != 0)) {
                            // The list reference from the response is kept as-is, not copied, and
                            // the same object goes to the adapter.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            showComplete();
                        } else {
                            // Null data and an empty list are both treated as no results. Clearing
                            // in place also empties the list the adapter holds from the previous
                            // load.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            if (Common.teachPlanBean.getPlanStatus()==0){
                                tvInstructionDesignCreateInteraction.setVisibility(View.GONE);
                            }else if(Common.teachPlanBean.getPlanStatus()==1){
                                tvInstructionDesignCreateInteraction.setVisibility(View.VISIBLE);
                            }
                            showComplete();
                        }

                    } else if (code == 500) {
                        // A server error is shown like an empty result, plus a toast with the
                        // server's message.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        if (Common.teachPlanBean.getPlanStatus()==0){
                            tvInstructionDesignCreateInteraction.setVisibility(View.GONE);
                        }else if(Common.teachPlanBean.getPlanStatus()==1){
                            tvInstructionDesignCreateInteraction.setVisibility(View.VISIBLE);
                        }
                        toast(bean.getMsg());
                        showComplete();
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is shown like an empty result, with no toast.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                if (Common.teachPlanBean.getPlanStatus()==0){
                    tvInstructionDesignCreateInteraction.setVisibility(View.GONE);
                }else if(Common.teachPlanBean.getPlanStatus()==1){
                    tvInstructionDesignCreateInteraction.setVisibility(View.VISIBLE);
                }
                showComplete();
            }
        });
    }

    /**
     * Row taps do nothing; only the action view inside a row responds.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The position indexes adapterList, which mirrors the adapter's current data.
        InteractionBean bean = adapterList.get(position);
        if (childView.getId() == R.id.tv_deal_with_interaction) {
            operateInteraction(bean);
        }
    }

    /**
     * @param bean 要处理的互动
     * @Description: 未发送的互动询问删除，已发送的互动询问停用
     */
    private void operateInteraction(InteractionBean bean) {
        // whetherSend picks the action. 0 asks to delete and 1 asks to disable, and any other
        // value shows no dialog.
        int whetherSend = bean.getWhetherSend();
        switch (whetherSend) {
            case 0:
                new MessageDialog.Builder(getActivity())
                        .setTitle("删除下面互动")
                        .setMessage(bean.getInteractionName())
                        // 确定按钮文本
                        .setConfirm("删除")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Deletion starts only after the user confirms. The id comes from
                                // the bean captured when the row was tapped.
                                deleteInteraction(bean.getInteractionId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case 1:
                new MessageDialog.Builder(getActivity())
                        .setTitle("停用下面互动")
                        .setMessage(bean.getInteractionName())
                        // 确定按钮文本
                        .setConfirm("停用")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Disabling starts only after confirmation. The list reload after
                                // success shows the changed state.
                                disableInteraction(bean.getInteractionId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * @Description: 停用
     */
    private void disableInteraction(String interactionId) {
        // The loading indicator shown here is dismissed with showComplete in every callback
        // branch.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionId", interactionId);
            // The request names the interaction and asks for the DISABLE operation.
            dataobj.put("operationType", "DISABLE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().disableInteractionByIneraticonId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (null != response && null != response.body()) {
                    // Loading is dismissed before parsing, so a parse problem cannot leave the
                    // indicator showing.
                    showComplete();
                    java.lang.reflect.Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    // On 200 the list reloads with the current filter. Other codes only show the
                    // server message.
                    if (bean.getCode() == 200) {
                        toast("停用成功");
                        getInteractionListFromInstructionDesign();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    // An empty response shows a blank toast and then hides the loading indicator.
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows the throwable's message and keeps the current list.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * @Description: 删除
     */
    private void deleteInteraction(String interactionId) {
        // Same pattern as disableInteraction: show loading, send the id, then reload on success.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Only the interaction id is sent to the delete endpoint.
            dataobj.put("interactionId", interactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().deleteInteractionBySdResourceId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (null != response && null != response.body()) {
                    // Loading is dismissed before the result is parsed.
                    showComplete();
                    java.lang.reflect.Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        toast("删除成功");
                        // Reloading removes the deleted item from the list. If it was the last
                        // one, the reload shows the empty state.
                        getInteractionListFromInstructionDesign();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    // An empty response gets a blank toast, and loading is still dismissed.
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure nothing is reloaded and the throwable's message is shown.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * The five tabs each restyle, set the filter and reload. The create button opens a dialog
     * instead.
     */
    @OnClick({R.id.tv_interacton_all, R.id.tv_interaction_discuss, R.id.tv_interaction_answer_question, R.id.tv_interaction_task, R.id.tv_interaction_mind, R.id.tv_instruction_design_create_interaction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_interacton_all://全部
                // Each tab first restyles by its tag, then sets the filter and reloads. Tag n maps
                // to type id n - 1 (for example, tag 5 becomes "4"), and the all tab maps to "".
                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_discuss://讨论

                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "1";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_answer_question://答疑
                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "2";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_task://任务
                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "3";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_mind://脑暴
                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "4";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_instruction_design_create_interaction://发起互动
                // One Intent is shared by the four create options. Each option sets both extras
                // before starting, so the values always match the option tapped.
                Intent intent = new Intent(getContext(), CreateInteractionActivity.class);
                // The dialog offers a close button and four create options, and each option
                // dismisses the dialog after starting the activity.
                new BaseDialogFragment.Builder<>(getActivity()).setContentView(R.layout.dialog_create_interaction).setOnClickListener(R.id.iv_update_close, new BaseDialog.OnClickListener<ImageView>() {
                    @Override
                    public void onClick(BaseDialog dialog, ImageView view) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.rl_create_discuss, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // Create type ids use the same 1 to 4 scheme as the list filter.
                        intent.putExtra("interactionName", "讨论");
                        intent.putExtra("interactionType", "1");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.rl_create_answer, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        intent.putExtra("interactionName", "答疑");
                        intent.putExtra("interactionType", "2");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.rl_create_task, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        intent.putExtra("interactionName", "任务");
                        intent.putExtra("interactionType", "3");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.rl_create_mind, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        intent.putExtra("interactionName", "脑暴");
                        intent.putExtra("interactionType", "4");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                        // 设置显示监听
                        .addOnShowListener(new BaseDialog.OnShowListener() {
                            @Override
                            public void onShow(BaseDialog dialog) {
                            }
                        })
                        // 设置取消监听
                        .addOnCancelListener(new BaseDialog.OnCancelListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        // 设置销毁监听
                        .addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {
                            }
                        })
                        // 设置按键监听
                        .setOnKeyListener(new BaseDialog.OnKeyListener() {
                            // Returning false leaves key events, including back, to the dialog's
                            // default handling.
                            @Override
                            public boolean onKey(BaseDialog dialog, KeyEvent event) {
                                return false;
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * @param flag 选中的互动类型标记
     * @Description: 改变互动状态的显示
     */
    public void changeInteractionTypeColorAndData(int flag) {
        // The chosen tab gets the bg_interaction_zi_kuang background with white text, and every
        // other tab gets bg_interaction_white_kuang with text666. A flag outside 1 to 5 changes
        // nothing.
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
                // The order of views differs from the other cases, but the result is the same:
                // only the task tab is highlighted.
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
     * Unregistering here, not in onStop, keeps refresh messages arriving while the fragment is
     * stopped but not destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
