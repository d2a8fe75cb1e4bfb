/*
 * Lists the student's courses for a chosen term under a collapsing title bar. initView sets up the
 * bar listener, the term picker and the adapter. initData attaches the adapter and calls
 * getTermList, which fetches the terms, makes the first one current in the shared Common fields
 * and then calls selectStudertTeachTask to load that term's courses. Picking a term in the picker
 * loads its courses the same way, and tapping a course opens StudyResourceActivity with that
 * CourseBean. Both requests post a JSON body and parse the String reply with Gson into a
 * BaseListBean, treating code 200 as success.
 */
package com.evtatra.mobilestudent.work.study;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;
import com.evtatra.mobilestudent.work.bean.TermBean;
import com.evtatra.mobilestudent.work.study.activity.StudyResourceActivity;
import com.evtatra.mobilestudent.work.study.adapter.StudyMasterAdapter;
import com.evtatra.mobilestudent.work.study.bean.CourseBean;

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

public class StudyMasterActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    StudyMasterAdapter adapter;
    /**
     * onItemClick reads the tapped course from this list by position, so it has to stay in step
     * with what adapter.setData was last given.
     */
    List<CourseBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    //选择学期
    private OptionsPickerView pvOptions;
    /**
     * Terms from the last successful term reply. The picker's first-column index is an index into
     * this list.
     */
    List<TermBean> options1Items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_master;
    }

    @Override
    protected void initView() {
        // Lets ImmersionBar fit the toolbar to the status bar area, so the title is not drawn
        // under it.
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // pvOptions must be built before the term reply calls setPicker on it, or before a tap on
        // the term row calls show.
        initOptionPicker();
        adapter = new StudyMasterAdapter(StudyMasterActivity.this);
        adapter.setOnItemClickListener(this);
        // Shows whatever term name Common already holds until the term list arrives and replaces
        // it.
        tvClassDate.setText(Common.currentTerm);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getTermList();
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout collapsingToolbarLayout, boolean shown) {
        // When the scrim is shown, the title moves into the toolbar and the big title, term name
        // and dropdown arrow are hidden. Otherwise they come back with the current term.
        if (shown) {
            tvTitle.setText("课程列表");
            tvBigTitle.setText("");
            tvClassDate.setText("");
            ivClassDown.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.left_arrow);
            // Only this branch changes the scroll view background. The other branch leaves it as
            // it was last set.
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
        } else {
            tvBigTitle.setText("课程列表");
            tvClassDate.setText(Common.currentTerm);
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_choose_term})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_choose_term:
                //选择学期
                pvOptions.show();
                break;
        }

    }

    private void getTermList() {
        showLoading();
        JSONObject dataobj = new JSONObject();

        // Posts an empty JSON object. The reply arrives as a String and is parsed by hand below.
        MyApplication.getInstance().getInterfaces().queryTermList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response.body() == " + response.body());
                // Retrofit leaves body() null for non-2xx replies. That path only toasts and ends
                // loading.
                if (null != response && response.body() != null) {
                    Type type = new TypeToken<BaseListBean<TermBean>>() {
                    }.getType();
                    BaseListBean<TermBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // 200 with terms and 200 with an empty list are handled apart; any other code
                    // shows the server's message.
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            // The list from this reply replaces the earlier one, so picker indexes
                            // now refer to it.
                            options1Items = bean.getData();
                            pvOptions.setPicker(options1Items);
                            if (options1Items.size() > 0) {
                                // The first term is taken as current: its name is shown and its
                                // courses are loaded.
                                Common.currentTermId = options1Items.get(0).getTermId();
                                // getPickerViewText gives the same name the picker rows show, and
                                // it is reused for the header.
                                Common.currentTerm = options1Items.get(0).getPickerViewText();
                                tvClassDate.setText(Common.currentTerm);
                                // Loading is not ended on this path. selectStudertTeachTask shows
                                // loading again, and each of its callback paths ends it.
                                selectStudertTeachTask(Common.currentTermId);
                            }

                        } else {
                            toast(bean.getMsg());
                            showComplete();
                        }
                    } else {
                        toast(bean.getMsg());
                        showComplete();
                    }
                } else {
                    toast("");
                    showComplete();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    /*
    选择学期
     */
    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(StudyMasterActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the picked row's index in options1Items. Only the term name in
                // Common changes here; Common.currentTermId keeps the value set from the first
                // term.
                Common.currentTerm = options1Items.get(options1).getPickerViewText();
                tvClassDate.setText(Common.currentTerm);
                selectStudertTeachTask(options1Items.get(options1).getTermId());
            }
        }).setTitleText("选择学期").build();
        pvOptions.setPicker(options1Items);
    }

    /**
     * Posts {"termId": termId} and replaces the course list with the reply. Every reply path and a
     * failed call end the loading state.
     */
    private void selectStudertTeachTask(String termId) {
        showLoading();
        //课程安排
        JSONObject dataobj = new JSONObject();
        // A JSONException is only logged, and the request is still sent with whatever the object
        // holds.
        try {
            dataobj.put("termId", termId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("liub", "dataobj == " + dataobj);
        MyApplication.getInstance().getInterfaces().selectStudertTeachTask(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response.code() == " + response.code());
                Log.e("liub", "response.body() == " + response.body());
                if (null != response && response.body() != null) {
                    Type type = new TypeToken<BaseListBean<CourseBean>>() {
                    }.getType();
                    BaseListBean<CourseBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        // A non-empty list is shown and the no-data background hidden.
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            showComplete();
                        } else {
                            // Empty data, a code other than 200 and a failed call all clear the list
                            // and show the no-data background.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            showComplete();
                        }
                    } else {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        showComplete();
                    }
                } else {
                    // With no body, the current list and background stay as they were, unlike the
                    // non-200 and failure paths, which clear them.
                    toast("");
                    showComplete();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        intent.setClass(StudyMasterActivity.this, StudyResourceActivity.class);
        // CourseBean has to be Serializable or Parcelable for this putExtra call, and
        // StudyResourceActivity reads it back under the key "bean".
        intent.putExtra("bean", adapterList.get(position));
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        childView.getId();
    }
}
