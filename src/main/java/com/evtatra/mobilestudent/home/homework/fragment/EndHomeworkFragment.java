/*
 * Shows the current user's sent homework for the current term and course time, fetched by a JSON
 * POST through getHomeWorkTeacherSend and fetched again on pull-to-refresh. adapterList is the
 * shared state: reply handlers replace or clear it together with the adapter, and click handlers
 * index it by row position. A tap routes on the item's status string. Status "0" first posts a
 * status update, and only a 200 reply to that reloads the list and opens the detail screen.
 * Long-pressing the homework name shows its full text in a dialog.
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
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.homework.activity.CheckHomeworkDetailActivity;
import com.evtatra.mobilestudent.home.homework.activity.HomeworkCommitedDetailActivity;
import com.evtatra.mobilestudent.home.homework.adapter.EndHomeworkAdapter;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
import com.evtatra.mobilestudent.work.bean.HomeworkBean;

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

public class EndHomeworkFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener{
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    EndHomeworkAdapter adapter;
    /**
     * Kept in step with the adapter: each update passes this list to setData, so position p in a
     * click refers to the row shown at p.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    public static EndHomeworkFragment newInstance() {
        return new EndHomeworkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_homework;
    }

    @Override
    protected void initView() {
        adapter = new EndHomeworkAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Long clicks are wired only for the tv_homework_name child. onChildLongClick checks that
        // id again before it shows the dialog.
        adapter.setOnChildLongClickListener(R.id.tv_homework_name,this);
        // Pull-to-refresh reruns the same request. Every branch of its reply handling calls
        // finishRefresh, so the spinner stops whatever the outcome.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHomeworkList();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getHomeworkList();
    }

    private void getHomeworkList() {
        //根据登录用户id、学期id和课程时间id获取已发布的作业列表
        JSONObject dataobj = new JSONObject();
        try {
            // The Common values are read when each request is built, so a refresh uses whatever
            // user, term and course time are current at that moment.
            dataobj.put("receiverId", Common.currentUserId);
            dataobj.put("sendStatus", "1");
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("courseTimeId", Common.currentCourseTimeId);
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the request is still sent with the
            // keys added so far.
            e.printStackTrace();
        }
        // The JSON text is sent as the body under the "json/plain" media type. Retrofit on Android
        // runs these callbacks on the main thread, so the handlers change views directly.
        MyApplication.getInstance().getInterfaces().getHomeWorkTeacherSend(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Retrofit gives a null body for non-2xx replies. This ends the refresh
                        // and returns before any list update.
                        if (response == null || response.body() == null) {
                            refreshLayout.finishRefresh();
                            showComplete();
                            return;
                        }
                        // The anonymous TypeToken subclass keeps the generic
                        // BaseListBean<HomeworkBean> type, which Gson needs to build HomeworkBean
                        // items rather than maps.
                        Type type = new TypeToken<BaseListBean<HomeworkBean>>() {
                        }.getType();
                        BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                        // Only codes 200 and 500 change the list. Any other code leaves the list
                        // as it was and only ends the refresh.
                        int code = bean.getCode();
                        if (code == 200) {
                            if (bean.getData() != null && bean.getData().size() != 0) {
                                // The list reference is replaced by the parsed one, so later
                                // clicks and a later clear() act on this new list.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.GONE);
                                refreshLayout.finishRefresh();
                                showComplete();
                            } else {
                                // A 200 reply with empty or missing data empties the list and
                                // shows the no-data background.
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                refreshLayout.finishRefresh();
                                showComplete();
                            }
                        } else if (code == 500) {
                            // A 500 reply is handled like an empty result, plus a toast of the
                            // server's msg.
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
                        // On a failed call the list is emptied and the no-data background is
                        // shown, with no toast.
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
        //状态为 0 时先把作业状态改为 1，再跳转到作答页面
        String homeworkStatus = adapterList.get(position).getHomeworkStatus();
        // All three values come from adapterList at the tapped position. homeworkStatus must be
        // non-null because equals is called on it, and a status outside 0 to 3 does nothing.
        String homeworkSendId = adapterList.get(position).getHomeworkSendId();
        String homeworkId = adapterList.get(position).getHomeworkId();

        if (homeworkStatus.equals("0")) {
            changeStatus(homeworkSendId,homeworkId);
        } else if (homeworkStatus.equals("1")) {
            Intent intent = new Intent(getContext(), CheckHomeworkDetailActivity.class);
            intent.putExtra("homeWorkId",homeworkId);
            startActivity(intent);
        } else if (homeworkStatus.equals("2") || homeworkStatus.equals("3")) {
            //跳转到已提交的作业详情页面
            Intent intent = new Intent(getContext(), HomeworkCommitedDetailActivity.class);
            intent.putExtra("homeWorkId",homeworkId);
            intent.putExtra("homeworkSendId",homeworkSendId);
            intent.putExtra("homeworkStatus",homeworkStatus);
            startActivity(intent);
        }
    }

    /**
     * Posts homeworkStatus "1" for one send id. On a 200 reply it reloads the list and opens
     * CheckHomeworkDetailActivity; on any other code it only toasts the server message.
     */
    private void changeStatus(String homeworkSendId, String homeworkId) {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkSendId", homeworkSendId);
            dataobj.put("homeworkStatus", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().updateHomeWorkStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A missing body returns without showComplete or any message.
                        if (response == null || response.body() == null) {
                            return;
                        }
                        // showComplete runs before parsing, so it happens for every reply that has
                        // a body.
                        showComplete();
                        Type type = new TypeToken<BaseDataBean>() {
                        }.getType();
                        BaseDataBean bean = gson.fromJson(response.body(), type);

                        if (bean.getCode() == 200) {
                            // The reload is asynchronous: the activity starts at once, and the
                            // list updates whenever the new reply arrives.
                            getHomeworkList();

                            Intent intent = new Intent(getContext(), CheckHomeworkDetailActivity.class);
                            intent.putExtra("homeWorkId",homeworkId);
                            intent.putExtra("homeworkSendId",homeworkSendId);
                            startActivity(intent);

                        } else {
                            toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A call failure shows the throwable's message as a toast and leaves the
                        // list unchanged.
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // This id check matches the registration in initView, and other child ids are ignored.
        if (childView.getId() == R.id.tv_homework_name) {
            // The dialog message is the homework name read from adapterList at the pressed
            // position.
            new MessageDialog.Builder(getActivity())
                    .setTitle("作业名称")
                    .setMessage(adapterList.get(position).getHomeworkName())
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {

                        // Both listener bodies are empty, so the dialog only displays the name.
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
