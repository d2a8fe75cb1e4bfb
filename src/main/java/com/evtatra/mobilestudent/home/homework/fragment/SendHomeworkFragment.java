/*
 * Shows the current user's homework list for the current term and course time, fetched from the
 * server with sendStatus "0", and opens a detail screen that depends on each item's status.
 * getHomeworkList is the single loader: initData calls it once, then pull-to-refresh, a
 * "refreshSendHomework" EventBus message and a confirmed status change each call it again. Every
 * load replaces the contents of adapterList and the adapter together, so the click handlers can
 * index adapterList by adapter position. Tapping an unread item first sets its status to "1" on
 * the server and opens the detail screen only after the server answers with code 200.
 */
package com.evtatra.mobilestudent.home.homework.fragment;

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
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.homework.activity.HomeworkCommitedDetailActivity;
import com.evtatra.mobilestudent.home.homework.activity.HomeworkDetailActivity;
import com.evtatra.mobilestudent.home.homework.adapter.UnSendHomeworkAdapter;
import com.evtatra.mobilestudent.home.resource.activity.ChooseStudentAndSendActivity;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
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
 * @Description: 已发布作业.
 */
public class SendHomeworkFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    UnSendHomeworkAdapter adapter;
    /**
     * Holds the same list the adapter displays; click handlers read items from it by adapter
     * position. A successful load replaces the reference with the parsed list, and clear() empties
     * whichever list is current.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    public static SendHomeworkFragment newInstance() {
        return new SendHomeworkFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run more than once in the fragment's life, so the isRegistered check keeps
        // EventBus from registering this object twice. onDestroy removes the registration, so
        // refresh events are still received while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_homework;
    }

    @Override
    protected void initView() {
        // Click listeners go on the whole item, on the tv_send child (tap) and on the
        // tv_homework_name child (long press); other child views produce no callbacks here.
        adapter = new UnSendHomeworkAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_send, this);
        adapter.setOnChildLongClickListener(R.id.tv_homework_name, this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHomeworkList();
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter built in initView is attached before the first load, so the first response
        // has an adapter to fill.
        recyclerview.setAdapter(adapter);
        getHomeworkList();
    }

    /**
     * 获取作业列表.
     */
    private void getHomeworkList() {
        // The request filters on the values held in Common at call time, so a reload after those
        // values change fetches a different list. The JSONException catch only logs; if it fired,
        // the request would go out with whatever keys were added before it.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("receiverId", Common.currentUserId);
            dataobj.put("sendStatus", "0");
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("courseTimeId", Common.currentCourseTimeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> call = MyApplication.getInstance().getInterfaces().getHomeWorkTeacherSend(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // With no body the list stays as it was; only the refresh indicator and progress
                // state end.
                if (response == null || response.body() == null) {
                    refreshLayout.finishRefresh();
                    showComplete();
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic argument HomeworkBean, which
                // Gson needs to build HomeworkBean items instead of generic maps.
                Type type = new TypeToken<BaseListBean<HomeworkBean>>() {
                }.getType();
                BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                int code = bean.getCode();
                if (code == 200) {
                    // An empty or missing list and code 500 both show the no-data background over
                    // an emptied list. Any code other than 200 or 500 leaves the list as it was
                    // and only ends the refresh.
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        showComplete();
                    } else {
                        // Replacing the reference instead of copying keeps adapterList and the
                        // adapter's data the same list, so positions match.
                        adapterList = bean.getData();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else if (code == 500) {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    toast(bean.getMsg());
                    showComplete();
                } else {
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or parse failure is shown the same way as an empty result: cleared
                // list and the no-data background, with no message.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Every status check calls equals on homeworkStatus, so an item whose status is null would
        // throw here. Status "0" leads to changeStatus, "1" opens the detail screen, "2" or "3"
        // opens the submitted-detail screen with the status attached, and any other value does
        // nothing.
        String homeworkStatus = adapterList.get(position).getHomeworkStatus();
        String homeworkSendId = adapterList.get(position).getHomeworkSendId();
        String homeworkId = adapterList.get(position).getHomeworkId();
        if (homeworkStatus.equals("0")) {//未读作业
            // 设置作业已读
            changeStatus(homeworkSendId, homeworkId);
        } else if (homeworkStatus.equals("1")) {//已读作业
            Intent intent = new Intent(getContext(), HomeworkDetailActivity.class);
            intent.putExtra("homeWorkId", homeworkId);
            intent.putExtra("homeworkSendId", homeworkSendId);
            startActivity(intent);
        } else if (homeworkStatus.equals("2") || homeworkStatus.equals("3")) {//已提交、已过期作业
            Intent intent = new Intent(getContext(), HomeworkCommitedDetailActivity.class);
            intent.putExtra("homeWorkId", homeworkId);
            intent.putExtra("homeworkSendId", homeworkSendId);
            intent.putExtra("homeworkStatus", homeworkStatus);
            startActivity(intent);
        }

    }

    /**
     * Sends homeworkStatus "1" for one homeworkSendId. On code 200 it reloads the list so the item
     * shows its new status, then opens HomeworkDetailActivity with the same extras the "1" branch
     * of onItemClick uses. Other codes only show the server message.
     */
    private void changeStatus(String homeworkSendId, String homeworkId) {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkSendId", homeworkSendId);
            dataobj.put("homeworkStatus", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> call = MyApplication.getInstance().getInterfaces().updateHomeWorkStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // This early return skips showComplete, unlike the other paths in this callback.
                if (response == null || response.body() == null) {
                    return;
                }
                showComplete();
                Type type = new TypeToken<BaseDataBean>() {
                }.getType();
                // BaseDataBean is used only for its code and message; the rest of the response is
                // not read.
                BaseDataBean bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {
                    getHomeworkList();
                    Intent intent = new Intent(getContext(), HomeworkDetailActivity.class);
                    intent.putExtra("homeWorkId", homeworkId);
                    intent.putExtra("homeworkSendId", homeworkSendId);
                    startActivity(intent);
                } else {
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Runs on the main thread because getHomeworkList touches views in its callbacks. Other
     * message texts are ignored, and a null message would throw at equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSendHomeworkList(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refreshSendHomework")) {
            getHomeworkList();
        }

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.tv_send) {
            // The send screen opens with no extras, so it gets nothing about the tapped item at
            // this position.
            startActivity(ChooseStudentAndSendActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // Shows the full homework name of the long-pressed item in a dialog. Both listener methods
        // are empty, so neither button does anything more here.
        if (childView.getId() == R.id.tv_homework_name) {
            new MessageDialog.Builder(getActivity())
                    .setTitle("作业名称")
                    .setMessage(adapterList.get(position).getHomeworkName())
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
