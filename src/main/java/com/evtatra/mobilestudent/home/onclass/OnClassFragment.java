/*
 * Shows a student's courses for one chosen date, plus a banner for a course that is currently in
 * session. Each onStart fires two independent async requests. queryHavingCourse fills
 * studentSignListBean and toggles the animated banner. getStudentSignInfoByDate fills adapterList
 * and the adapter for the date held in dateTime. That date string, in yyyy-MM-dd form, is shared
 * by the request, the header text, the date dialog and the row-click handler. A row tap or a
 * banner tap copies the selection into static Common fields before starting OnClassActivity. A
 * "refreshOnClassStatus" FirstEvent reruns both requests.
 */
package com.evtatra.mobilestudent.home.onclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.bean.FirstEvent;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.onclass.activity.OnClassActivity;
import com.evtatra.mobilestudent.home.onclass.adapter.CourseListAdapter;
import com.evtatra.mobilestudent.signsystem.bean.StudentSignListBean;
import com.evtatra.mobilestudent.signsystem.bean.StudentSignListModel;
import com.evtatra.mobilestudent.signsystem.bean.StudentSignListModelDataBean;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;
import com.evtatra.mobilestudent.ui.dialog.DateDialog;
import com.evtatra.mobilestudent.utils.ZTUtils;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the collapsing toolbar's scrim listener to swap between small and large titles, and as
 * the click listener for course rows.
 */
public class OnClassFragment extends MyLazyFragment<HomeActivity> implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.abl_test_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;
    @BindView(R.id.rl_create)
    RelativeLayout rlCreate;

    /**
     * Rows currently handed to the adapter. onItemClick indexes into this list, so it must always
     * match what the adapter shows.
     */
    List<StudentSignListBean> adapterList = new ArrayList<>();
    CourseListAdapter adapter;
    /**
     * In-session course assembled by getOnClassCourse. It is created in initData and read by the
     * banner click.
     */
    StudentSignListBean studentSignListBean;
    Gson gson = new Gson();
    StudentSignListModelDataBean studentSignListModelDataBean;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Selected date as yyyy-MM-dd. Header code splits it on "-" and reads three parts, so it must
     * keep that shape.
     */
    String dateTime;
    @BindView(R.id.iv_onclass_course)
    ImageView ivOnclassCourse;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    public static OnClassFragment newInstance() {
        return new OnClassFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_onclass;
    }

    @Override
    protected void initView() {
        // RESOURCE caching stores the decoded result of the GIF, so later loads skip decoding the
        // raw drawable again.
        Glide.with(getContext()).asGif().load(R.drawable.onclass001).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivOnclassCourse);

        dateTime = ZTUtils.getCurrentDate();

        // The three parts year, month and day are joined with Chinese year, month and day
        // characters. Zero padding from the source string is kept.
        String[] dateArr = dateTime.split("-");
        String time = dateArr[0] + "年" + dateArr[1] + "月" + dateArr[2] + "日";
        tvClassDate.setText(time);
        // Lets ImmersionBar offset the toolbar for the status bar so the title is not drawn
        // beneath it.
        ImmersionBar.setTitleBar(getAttachActivity(), mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);

        adapter = new CourseListAdapter(getContext());
        adapter.setOnItemClickListener(this);

        // Pull-to-refresh reloads only the date's course list, not the in-session banner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseListFromServer();
            }
        });

    }

    @Override
    protected void initData() {
        // Must exist before the banner can be tapped, because onClick reads it directly.
        studentSignListBean = new StudentSignListBean();
        recyclerview.setAdapter(adapter);
    }

    /**
     * Posts the user id and parses the reply as BaseDataBean of StudentSignListModelDataBean. On
     * code 200 it updates the banner and copies the course fields into the reused
     * studentSignListBean. It never touches the refresh layout.
     */
    private void getOnClassCourse() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is typed as a plain String, so each callback parses it with Gson itself.
        MyApplication.getInstance().getInterfaces().queryHavingCourse(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }

                showComplete();
                // A TypeToken is needed because a plain class literal would lose the generic data
                // type to erasure.
                Type type = new TypeToken<BaseDataBean<StudentSignListModelDataBean>>() {
                }.getType();
                BaseDataBean<StudentSignListModelDataBean> bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {
                    studentSignListModelDataBean = bean.getData();
                    // The banner is shown only when the status is "0"; any other value hides it.
                    if (studentSignListModelDataBean.getCourseTimeStatus().equals("0")) {
                        ivOnclassCourse.setVisibility(View.VISIBLE);
                    } else {
                        ivOnclassCourse.setVisibility(View.GONE);
                    }

                    studentSignListBean.setCourseId(studentSignListModelDataBean.getCourseId());
                    studentSignListBean.setCourseTimeId(studentSignListModelDataBean.getCourseTimeId());

                    // Because studentSignListBean is reused across calls, a null name from the
                    // server leaves the previous name in place.
                    if (studentSignListModelDataBean.getCourseName() != null) {
                        studentSignListBean.setCourseName(studentSignListModelDataBean.getCourseName());
                    }

                    studentSignListBean.setCourseCode(studentSignListModelDataBean.getCourseCode());
                    studentSignListBean.setTeacherId(studentSignListModelDataBean.getTeacherId());
                    studentSignListBean.setTeacherName(studentSignListModelDataBean.getTeacherName());
                    studentSignListBean.setClassId(studentSignListModelDataBean.getClassId());
                    studentSignListBean.setClassName(studentSignListModelDataBean.getClassName());
                    // The numeric count is turned into text by concatenation with an empty string.
                    studentSignListBean.setCount(studentSignListModelDataBean.getCount() + "");
                    studentSignListBean.setCourseDistrict(studentSignListModelDataBean.getCourseDistrict());
                    studentSignListBean.setCourseTime(studentSignListModelDataBean.getCourseTime());
                    studentSignListBean.setDesignId(studentSignListModelDataBean.getDesignId());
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

    /*根据时间查询课程列表*/
    private void getCourseListFromServer() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("dateTime", dateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().getStudentSignInfoByDate(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing body is treated like an empty day: the list is cleared and the no-data
                // background is shown. The view updates run only while llNoDataBg is bound.
                if (response == null || response.body() == null) {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    if (llNoDataBg != null) {
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast("");
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                    return;
                }

                showComplete();

                // Unlike getOnClassCourse, this reply maps straight onto the concrete
                // StudentSignListModel class.
                StudentSignListModel bean = gson.fromJson(response.body(), StudentSignListModel.class);
                if (bean.getCode() == 200) {
                    StudentSignListModelDataBean sslmdb = bean.getData();
                    // An empty msgList clears the rows and shows the no-data background instead of
                    // an empty list.
                    if (sslmdb.getMsgList().size() == 0) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        showComplete();
                    } else {
                        // The field now points at the server's list object, so later clear() calls
                        // empty that same object.
                        adapterList = sslmdb.getMsgList();
                        adapter.setData(adapterList);
                        refreshLayout.finishRefresh();
                        llNoDataBg.setVisibility(View.GONE);
                        showComplete();
                    }
                } else {
                    // A non-200 code shows the server message and falls back to the empty state.
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast(bean.getMsg());
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows the throwable's message and uses the same empty state.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {
            tvTitle.setText("课程表");
            ivClassDown.setVisibility(View.GONE);
        } else {
            tvBigTitle.setText("课程表");
            String[] timeArr = dateTime.split("-");
            String time = timeArr[0] + "年" + timeArr[1] + "月" + timeArr[2] + "日";
            tvClassDate.setText(time);
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        //进入相关课程
        Common.currentDateTiem = dateTime;
        String designId = adapterList.get(position).getDesignId();
        // A null design id is stored as an empty string, so Common.currentDesignId is never left
        // null here.
        if (designId == null) {
            Common.currentDesignId = "";
        } else {
            Common.currentDesignId = designId;
        }
        Common.currentCourseTimeId = adapterList.get(position).getCourseTimeId();
        Common.currentCourseListBean = adapterList.get(position);
        startActivity(OnClassActivity.class);
    }

    @OnClick({R.id.iv_onclass_course, R.id.rl_choose_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_onclass_course:
                // Keeps the first ten characters of courseTime, the length of a yyyy-MM-dd date,
                // to use as the selected date.
                Common.currentDateTiem = studentSignListBean.getCourseTime().substring(0, 10);
                String designId = studentSignListBean.getDesignId();
                if (designId == null) {
                    Common.currentDesignId = "";
                } else {
                    Common.currentDesignId = designId;
                }
                Common.currentCourseTimeId = studentSignListBean.getCourseTimeId();
                Common.currentCourseListBean = studentSignListBean;
                startActivity(OnClassActivity.class);
                break;
            case R.id.rl_choose_date:
                //时间选择
                new DateDialog.Builder(getActivity())
                        .setTitle(getString(R.string.date_title))
                        // 初始日期
                        .setDate(dateTime)
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        // 设置日期拾取器回调
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                // The header shows the picked numbers unpadded, for example month
                                // 3 rather than 03.
                                tvClassDate.setText(year + getString(R.string.common_year) + month + getString(R.string.common_month) + day + getString(R.string.common_day));
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                // Calendar months are zero-based, so a picked month of 3 becomes
                                // index 2, which the format below prints back as "03".
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                // Only the date part is formatted, so the current time of day left
                                // in the Calendar does not affect dateTime.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                dateTime = format.format(calendar.getTime());
                                //根据选择的时间查询课程
                                getCourseListFromServer();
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
     * Runs on the main thread because it triggers requests whose callbacks update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在ui线程执行
    public void refresh(FirstEvent event) {
        if ("refreshOnClassStatus".equals(event.getMsg())) {
            // Recreates the adapter if it is missing, so getCourseListFromServer has one to call
            // setData on.
            if (adapter == null) {
                adapter = new CourseListAdapter(getContext());
            }
            getCourseListFromServer();
            getOnClassCourse();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests run on every start, so returning to this screen always reloads the banner
        // and the list.
        getOnClassCourse();
        getCourseListFromServer();
        // onStart can run many times, so the isRegistered check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy rather than onStop, so refresh events are still
        // received while the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
