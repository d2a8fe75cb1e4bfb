/*
 * Course picker for homework: it lists the user's courses for a term and lets the user switch term
 * from a header picker. initView makes sure a term id exists in the shared Common state and
 * prepares the picker and the adapter; initData attaches the adapter and loads courses for that
 * term. Tapping the header fetches the term list, fills the picker and shows it, and choosing a
 * term writes it back to Common and reloads the courses. Tapping a course stores its id in Common
 * and opens the teaching plan list with the course passed along, while the collapsing toolbar
 * moves the title between the large header and the toolbar.
 */
package com.evtatra.mobilestudent.work.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.evtatra.mobilestudent.home.lessonpreparation.activity.TeachingPlanListActivity;
import com.evtatra.mobilestudent.home.lessonpreparation.adapter.LessonPreparationCourseListAdapter;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;
import com.evtatra.mobilestudent.work.bean.JobCourseListBean;
import com.evtatra.mobilestudent.work.bean.TermBean;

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
 * 作业选择课程
 */
public class JobChooseCourseActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener
        , BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    LessonPreparationCourseListAdapter adapter;
    List<JobCourseListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    //条件选择器
    private OptionsPickerView pvOptions;
    List<TermBean> options1Items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_choose_course;
    }

    @Override
    protected void initView() {
        // Sets a default shared term id for the first course query when no term has been chosen yet.
        // Common.currentTerm, shown in the header, is not changed here.
        if (TextUtils.isEmpty(Common.currentTermId)) {
            Common.currentTermId = "DIST3a157d4aadb842deb8f885342346e3fe";
        }
        // Lets ImmersionBar offset the toolbar by the status-bar height so the toolbar is not
        // drawn under the status bar.
        ImmersionBar.setTitleBar(this, mToolbar);
        //设置监听
        mCollapsingToolbarLayout.setOnScrimsListener(this);

        // Must run before any header tap, because getTermList calls pvOptions.setPicker and show
        // without a null check.
        initOptionPicker();

        // Created here but attached to the RecyclerView only in initData, which relies on this
        // having run first.
        adapter = new LessonPreparationCourseListAdapter(this);
        adapter.setOnItemClickListener(this);
        tvClassDate.setText(Common.currentTerm);

    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getCourseList(Common.currentTermId);
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown means the toolbar scrim is visible and the header is collapsed. In that case the
        // title moves to the small toolbar, and the large header text, the term label and the
        // arrow are hidden. Otherwise the header is restored from Common.currentTerm.
        if (shown) {
            tvTitle.setText("课程列表");
            tvBigTitle.setText("");
            tvClassDate.setText("");
            ivClassDown.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.left_arrow);
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));

        } else {
            tvBigTitle.setText("课程列表");
            tvClassDate.setText(Common.currentTerm);
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
        }
    }

    @OnClick({R.id.rl_choose_term, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_term:
                getTermList();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(this, TeachingPlanListActivity.class);
        // position indexes adapterList, which must be the same list last handed to
        // adapter.setData; getCourseList keeps the two in step.
        Common.currentCourseId = adapterList.get(position).getCourseId();
        intent.putExtra("courseInfo", adapterList.get(position));
        startActivity(intent);
    }

    /**
     * 获取学期列表
     */
    private void getTermList() {
        JSONObject dataobj = new JSONObject();
        // Posts an empty JSON object. Only code 200 with a non-empty list opens the picker; 200
        // with no data and 500 show the server message, and any other code does nothing.
        MyApplication.getInstance().getInterfaces().queryTermList(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Type listType = new TypeToken<BaseListBean<TermBean>>() {
                    }.getType();
                    BaseListBean<TermBean> bean = gson.fromJson(response.body(), listType);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            // The field is replaced before setPicker so that onOptionsSelect,
                            // which indexes options1Items, reads the same list the picker shows.
                            options1Items = bean.getData();
                            pvOptions.setPicker(options1Items);
                            pvOptions.show();
                        } else {
                            toast(bean.getMsg());
                        }
                    } else if (code == 500) {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
            }
        });
    }

    private void initOptionPicker() {
        // Only the first picker level is used, and options1 is an index into options1Items. For
        // example, choosing the second term gives 1 and reads options1Items.get(1).
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText();

                // Written to Common before the reload, so later screens see the chosen term. A
                // reopened JobChooseCourseActivity also skips the default id in initView, because
                // currentTermId is no longer empty.
                Common.currentTerm = tx;
                Common.currentTermId = options1Items.get(options1).getTermId();
                tvClassDate.setText(tx);
                getCourseList(options1Items.get(options1).getTermId());
            }
        }).setTitleText("选择学期").build();
        pvOptions.setPicker(options1Items);
    }

    /**
     * 根据学期ID更新课程列表
     *
     * @param termId
     */
    private void getCourseList(String termId) {
        // Each response and failure branch below ends in showComplete, so the loading state opened
        // here is closed on every outcome.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", termId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryCourseListByUserId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Type listType = new TypeToken<BaseListBean<JobCourseListBean>>() {
                    }.getType();
                    BaseListBean<JobCourseListBean> bean = gson.fromJson(response.body(), listType);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            // Reassigns adapterList to the server's list, so onItemClick indexes
                            // the same data just passed to the adapter.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            showComplete();
                        } else {
                            // An empty result clears the old courses and shows the no-data view,
                            // so a term with no courses does not leave the previous term's list on
                            // screen.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            showComplete();
                        }
                    } else if (code == 500) {
                        // Code 500 is treated like an empty result plus the server message. Other
                        // non-200 codes below only show the message and keep the current list.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        showComplete();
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
                // A network failure also empties the list and shows the no-data view.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                showComplete();
            }
        });
    }
}
