/*
 * Shows the students who took part in one sent interaction in a two-column vertical grid, with
 * their count in the title. initView reads interactionSendId from the Intent and wires up the
 * adapter and layout manager; initData then requests the list once. A code-200 reply with data
 * replaces adapterList and updates the title. An empty list, a 500 code, a null body or a failed
 * call clears the list and hands it to the adapter again.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.interaction.adapter.PartakeAnswerStuAdapter;
import com.evtatra.mobilestudent.home.interaction.bean.StudentListBean;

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

public class PartakeAnswerStuActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    PartakeAnswerStuAdapter adapter;
    /**
     * The list the adapter was last given; it starts empty and is replaced by the server's list on
     * success.
     */
    List<StudentListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Read from the launching Intent and sent as the only field of the request body.
     */
    String interactionSendId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partake_answer_stu;
    }

    @Override
    protected void initView() {
        interactionSendId = getIntent().getStringExtra("interactionSendId");
        adapter = new PartakeAnswerStuAdapter(this);
        // A span count of 2 lays the students out two per row, filling downwards.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getPartakeStuList();
    }

    private void getPartakeStuList(){
        // Each path below calls showComplete; the call at the top of a non-null response already
        // covers codes other than 200 and 500.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryStuDiscussDetail(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response != null &&  null !=response.body() ) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<StudentListBean>>() {
                    }.getType();
                    // Parsed as a BaseListBean of StudentListBean, whose data is a list of
                    // students.
                    BaseListBean<StudentListBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        // Both null and empty data fall through to the else branch, which shows an
                        // empty grid.
                        if(bean.getData() !=null && bean.getData().size() !=0){
                            // Takes the server's list object itself, so a later clear() empties
                            // that same list.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            // For example, five returned students make the title end in （5）.
                            tvTitle.setText("参与答疑的学生（"+adapterList.size()+"）");
                            showComplete();
                        }else{
                            // The title is left unchanged here, so it keeps its earlier text.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            showComplete();
                        }
                    }else if(code == 500){
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(bean.getMsg());
                        showComplete();
                    }
                }else{
                    adapterList.clear();
                    adapter.setData(adapterList);
                    toast("");
                    showComplete();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call empties the grid, just as a null body does, and toasts the
                // throwable's message.
                adapterList.clear();
                adapter.setData(adapterList);                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // The back icon is the only bound view, and it just closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
