/*
 * Shows the homework attached to the current instructional design and lets the user delete or
 * disable items. The list loads once in initData and again whenever an EventBus message "refresh"
 * or "refreshHomework" arrives. Each load posts the design id from Common.instructionalDesignBean
 * and fills the adapter. Empty, error and failed results show the no-data background, and
 * Common.teachPlanBean's plan status decides whether the create button appears. Each row's action
 * button opens a confirm dialog chosen by whetherSend, and a successful delete or disable reloads
 * the list.
 */
package com.evtatra.mobilestudent.home.lessonpreparation.fragment;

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
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.lessonpreparation.adapter.InstructionalDesignHomeworkAdapter;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
import com.evtatra.mobilestudent.work.activity.QuestionLibraryActivity;
import com.evtatra.mobilestudent.work.bean.HomeworkBean;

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
 * Handles only child clicks on the row action button; plain item clicks are received but ignored.
 */
public class InstructionalDesignHomeWorkFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.tv_instruction_design_create_homework)
    TextView tvInstructionDesignCreateHomework;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * Built in initView; the event handler rebuilds it if it is still null when a refresh message
     * arrives.
     */
    InstructionalDesignHomeworkAdapter adapter;
    /**
     * Backs the adapter and is indexed by row position in onChildClick, so it must stay the same
     * list the adapter was last given. A non-empty load replaces the reference; every other
     * outcome clears it in place.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();

    /**
     * One Gson instance is shared by all three response parsers.
     */
    Gson gson = new Gson();

    public static InstructionalDesignHomeWorkFragment newInstance() {
        return new InstructionalDesignHomeWorkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructional_design_homework;
    }

    @Override
    protected void initView() {
        // Only clicks on tv_deal_with_homework are routed to onChildClick; other child views in a
        // row produce no callback here.
        adapter = new InstructionalDesignHomeworkAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_deal_with_homework, this);
    }

    @Override
    protected void initData() {
        // The adapter is attached here and not in initView, and the first load starts right after.
        recyclerview.setAdapter(adapter);
        getHomeworkListFromInstructionDesign();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life, and EventBus rejects a second
        // registration of the same subscriber, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so the load can be started and views touched directly. Both
     * accepted messages trigger the same reload; any other message text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshResourceList(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refresh")) {
            if (adapter == null) {
                adapter = new InstructionalDesignHomeworkAdapter(getContext());
            }
            getHomeworkListFromInstructionDesign();
        } else if (messageEvent.getMsg().equals("refreshHomework")) {
            if (adapter == null) {
                adapter = new InstructionalDesignHomeworkAdapter(getContext());
            }
            getHomeworkListFromInstructionDesign();
        }
    }

    private void getHomeworkListFromInstructionDesign() {
        // Request body is {"designId": <id>}; a JSONException is only printed, so the request
        // would still go out without the key.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryHomeworkListByDesignId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null body leaves the list and views untouched, and so does any code
                        // other than 200 or 500, since the switch has no default.
                        if (response != null
                                && response.body() != null) {
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // builds HomeworkBean items instead of generic maps.
                            Type type = new TypeToken<BaseListBean<HomeworkBean>>() {
                            }.getType();
                            BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            switch (code) {
                                case 200:
                                    // A 200 with null or zero items is treated exactly like the
                                    // 500 branch, but without a toast.
                                    if (bean.getData() == null || bean.getData().size() == 0) {
                                        adapterList.clear();
                                        adapter.setData(adapterList);
                                        llNoDataBg.setVisibility(View.VISIBLE);
                                        // Plan status 0 hides the create button and 1 shows it;
                                        // any other value keeps its current visibility. The
                                        // non-empty branch below never changes it.
                                        if (Common.teachPlanBean.getPlanStatus() == 0) {
                                            tvInstructionDesignCreateHomework.setVisibility(View.GONE);
                                        } else if (Common.teachPlanBean.getPlanStatus() == 1) {
                                            tvInstructionDesignCreateHomework.setVisibility(View.VISIBLE);
                                        }
                                        showComplete();
                                    } else {
                                        // Takes the parsed list itself as the backing list, so
                                        // later clear() calls empty that object.
                                        adapterList = bean.getData();
                                        adapter.setData(adapterList);
                                        llNoDataBg.setVisibility(View.GONE);
                                        showComplete();
                                    }
                                    break;
                                case 500:
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    if (Common.teachPlanBean.getPlanStatus() == 0) {
                                        tvInstructionDesignCreateHomework.setVisibility(View.GONE);
                                    } else if (Common.teachPlanBean.getPlanStatus() == 1) {
                                        tvInstructionDesignCreateHomework.setVisibility(View.VISIBLE);
                                    }
                                    // Shows the server's own message for a 500 reply.
                                    toast(bean.getMsg());
                                    showComplete();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure gives the same empty screen as an empty result, with
                        // no message shown.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        if (Common.teachPlanBean.getPlanStatus() == 0) {
                            tvInstructionDesignCreateHomework.setVisibility(View.GONE);
                        } else if (Common.teachPlanBean.getPlanStatus() == 1) {
                            tvInstructionDesignCreateHomework.setVisibility(View.VISIBLE);
                        }
                        showComplete();
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The position indexes adapterList, which is why that list must match what the adapter
        // displays.
        HomeworkBean bean = adapterList.get(position);
        if (childView.getId() == R.id.tv_deal_with_homework) {
            operateResource(bean);
        }
    }

    private void operateResource(HomeworkBean bean) {
        // whetherSend 0 offers deletion and 1 offers disabling; any other value opens no dialog.
        switch (bean.getWhetherSend()) {
            case 0:
                // 未发布状态
                new MessageDialog.Builder(getActivity())
                        .setTitle("删除下面作业")
                        .setMessage(bean.getHomeworkName())
                        // 确定按钮文本
                        .setConfirm("删除")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The listener captures the clicked bean, so the id sent belongs
                                // to the row that was tapped even if the list reloads meanwhile.
                                deleteHomework(bean.getSdHomeworkId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case 1:
                // 已发布状态
                new MessageDialog.Builder(getActivity())
                        .setTitle("停用下面作业")
                        .setMessage(bean.getHomeworkName())
                        // 确定按钮文本
                        .setConfirm("停用")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                disableHomework(bean.getSdHomeworkId());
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
     * Posts {"sdHomeworkId": id, "status": "0"}, with status as a string. The loading indicator is
     * shown first and closed on every path; a success reloads the list.
     */
    private void disableHomework(String sdHomeworkId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdHomeworkId", sdHomeworkId);
            dataobj.put("status", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().disableHomeworkBySdHomeworkId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null
                                && response.body() != null) {
                            // Closed before parsing, so the reload started on success manages its
                            // own completion.
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                toast("停用成功");
                                // Reloading from the server, rather than editing adapterList
                                // locally, keeps the list and row positions in line with the
                                // server.
                                getHomeworkListFromInstructionDesign();
                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure here only closes the loading indicator, without a
                        // toast.
                        showComplete();
                    }
                });
    }

    /**
     * Posts {"sdHomeworkId": id} to deleteHomeworkBySdResourceId and follows the same loading,
     * toast and reload steps as disableHomework.
     */
    private void deleteHomework(String sdHomeworkId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdHomeworkId", sdHomeworkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().deleteHomeworkBySdResourceId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null
                                && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                toast("删除成功");
                                getHomeworkListFromInstructionDesign();
                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Unlike disableHomework, a failed delete shows the throwable's message.
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }


    @OnClick(R.id.tv_instruction_design_create_homework)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_instruction_design_create_homework:
                // Opens the question library to create homework; this list updates only when a
                // refresh message arrives or another load runs.
                startActivity(QuestionLibraryActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here instead of in onStop keeps the subscription alive while the fragment
        // is stopped, so refresh messages posted from another screen still reload the list.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
