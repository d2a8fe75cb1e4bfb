/*
 * Shows the current user's homework for the current term as a tappable list, loaded by posting a
 * JSON query and parsing the string reply with Gson. Each tap is routed by the item's status
 * string. Status "0" first asks the server to set status "1", then reloads the list and opens the
 * detail screen. Status "1" opens the detail screen directly, and "2" or "3" opens the
 * committed-detail screen. The list is reloaded on first load, after a successful status change,
 * and when a "refreshSendHomework" MessageEvent arrives on EventBus. adapterList is both the
 * adapter's data and what click positions index into.
 */
package com.evtatra.mobilestudent.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.homework.activity.HomeworkCommitedDetailActivity;
import com.evtatra.mobilestudent.home.homework.activity.HomeworkDetailActivity;
import com.evtatra.mobilestudent.home.resource.activity.ChooseStudentAndSendActivity;
import com.evtatra.mobilestudent.work.adapter.WorkHomeworkAdapter;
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
 * Handles both whole-row taps and taps on the send button inside a row, which are wired up in
 * initView.
 */
public class WorkHomeworkListFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    /**
     * Stays null until initView runs, which is why initData checks it before attaching.
     */
    WorkHomeworkAdapter adapter;
    /**
     * Must always be the same list the adapter was last given, because onItemClick looks up the
     * tapped position here rather than asking the adapter.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static WorkHomeworkListFragment newInstance() {
        return new WorkHomeworkListFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in a fragment's life, and EventBus throws if the same
        // subscriber registers twice, so registration is guarded. Unregistering happens only in
        // onDestroy, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_way_homework;
    }

    @Override
    protected void initView() {
        adapter = new WorkHomeworkAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        // Only the view with id tv_send raises onChildClick, so onChildClick's id check always
        // matches.
        adapter.setOnChildClickListener(R.id.tv_send, this);
    }

    @Override
    protected void initData() {
        // Attaches the adapter only when both the bound view and the adapter exist; the list
        // request is sent either way.
        if (recyclerview !=null && adapter!=null){
            recyclerview.setAdapter(adapter);
        }
        getHomeworkList();
    }

    /**
     * Asks for homework whose receiverId is the current user, with sendStatus "0", in the current
     * term, and rebuilds the list from the reply.
     */
    private void getHomeworkList() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("receiverId",Common.currentUserId);
            dataobj.put("sendStatus","0");
            dataobj.put("termId",Common.currentTermId);
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key, which cannot happen with these literal
            // keys; if it did, the log shows it and the body is sent with the fields put so far.
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getHomeWorkTeacherSend(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null){
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds HomeworkBean items rather than untyped maps.
                    Type type = new TypeToken<BaseListBean<HomeworkBean>>() {}.getType();
                    BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Code 200 with items shows the items. Code 200 with a null or empty data
                    // list, and code 500, both clear the list and show the empty background; only
                    // 500 also shows the server message. Any other code leaves the screen as it
                    // was.
                    if (code== 200){
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            // adapterList now points at the list parsed from this reply, not a
                            // copy, so a later clear() empties the adapter's list too.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            if (llNoDataBg != null){
                                llNoDataBg.setVisibility(View.GONE);
                            }
                            showComplete();
                        }else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            showComplete();
                        }
                    }  else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        showComplete();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure looks the same as an empty result, with no message shown.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                showComplete();
            }
        });
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // All three values come from the list at the tapped position; a status other than "0" to
        // "3" does nothing on tap.
        String homeworkStatus = adapterList.get(position).getHomeworkStatus();
        String homeworkSendId = adapterList.get(position).getHomeworkSendId();
        String homeworkId = adapterList.get(position).getHomeworkId();

        if (homeworkStatus.equals("0")){
            changeStatus(homeworkSendId,homeworkId);
        } else if (homeworkStatus.equals("1")){
            Intent intent = new Intent(getContext(),HomeworkDetailActivity.class);
            intent.putExtra("homeWorkId", homeworkId);
            intent.putExtra("homeworkSendId",homeworkSendId);
            startActivity(intent);
        } else if (homeworkStatus.equals("2") || homeworkStatus.equals("3")){
            Intent intent = new Intent(getContext(), HomeworkCommitedDetailActivity.class);
            intent.putExtra("homeWorkId", homeworkId);
            intent.putExtra("homeworkSendId",homeworkSendId);
            intent.putExtra("homeworkStatus",homeworkStatus);
            startActivity(intent);
        }
    }

    /**
     * Sends only homeworkSendId with the new status "1". The homeworkId is kept only to open the
     * detail screen once the server accepts the change.
     */
    private void changeStatus(String homeworkSendId, String homeworkId) {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkSendId",homeworkSendId);
            dataobj.put("homeworkStatus","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().updateHomeWorkStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null){
                    // Loading is ended before the reply is parsed, so it ends whatever code comes
                    // back.
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {}.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200){
                        // The reload is started before the isAdded check, so the list refreshes
                        // even when the detail screen is not opened.
                        getHomeworkList();
                        if (!isAdded()){
                            return;   // the screen was left before the answer came
                        }
                        Intent intent = new Intent(getContext(),HomeworkDetailActivity.class);
                        intent.putExtra("homeWorkId", homeworkId);
                        intent.putExtra("homeworkSendId",homeworkSendId);
                        startActivity(intent);
                    } else {
                        toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Shows the failure's own message; the list is not reloaded, so the item keeps
                // status "0" and tapping it tries again.
                toast(t.getMessage());
                showComplete();
            }
        });
    }


    /**
     * Delivered on the main thread so the reload and the view updates it causes run where views
     * may be touched; messages with any other text are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSendHomeworkList(MessageEvent messageEvent){
        if (messageEvent.getMsg().equals("refreshSendHomework")) {
            getHomeworkList();
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.tv_send){
            // Opens the send screen with no extras; the tapped position is not used.
            startActivity(ChooseStudentAndSendActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onStart.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
