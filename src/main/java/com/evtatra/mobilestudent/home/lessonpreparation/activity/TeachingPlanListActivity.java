/*
 * Shows the teaching plans of one course handed in through the intent, and lets the user filter
 * them by week, create a plan, or act on a listed plan: open, edit, delete, disable, or start an
 * instructional design. The course bean is read in initView, then initData fills the week picker
 * and loads the list, and onResume reloads it so changes made in screens launched from here appear
 * on return. Every server call posts a JSON body through the app's Retrofit interfaces, parses the
 * String reply with the shared Gson, and on code 200 either refreshes the list or opens another
 * screen. The load callback, the create button and the row handlers all share adapterList, and the
 * selected row is stored in Common.teachPlanBean before any row action branches.
 */
package com.evtatra.mobilestudent.home.lessonpreparation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.base.DemoBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.lessonpreparation.adapter.TeachingPlanListAdapter;
import com.evtatra.mobilestudent.ui.dialog.InputDialog;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
import com.evtatra.mobilestudent.work.bean.InstructionalDesignBean;
import com.evtatra.mobilestudent.work.bean.JobCourseListBean;
import com.evtatra.mobilestudent.work.bean.TeachPlanBean;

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
 * Only child views inside a row react to taps, because onItemClick has an empty body; all row
 * actions go through onChildClick.
 */
public class TeachingPlanListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_code)
    TextView tvCourseCode;
    @BindView(R.id.tv_class_hour)
    TextView tvClassHour;
    @BindView(R.id.tv_teach_plan_list)
    TextView tvTeachPlanList;
    @BindView(R.id.rl_choose_teach_week)
    RelativeLayout rlChooseTeachWeek;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_job_create_teach_plan)
    TextView tvJobCreateTeachPlan;
    /**
     * Built in initView and attached to the RecyclerView in initData, so it exists before the
     * first load callback calls setData.
     */
    TeachingPlanListAdapter adapter;
    /**
     * Mirrors what the adapter shows, so row positions in onChildClick index into it; a successful
     * load replaces it with the server's list, and other outcomes clear it.
     */
    List<TeachPlanBean> adapterList = new ArrayList<>();
    /**
     * Built once in initTWOptionPicker and shown when the week row is tapped.
     */
    private OptionsPickerView twpvOptions;
    /**
     * Index 0 is "全部" (all), and indexes 1 to 16 are weeks 1 to 16, so the picker index doubles as
     * the planWeek value sent to the server.
     */
    List<DemoBean> options1TWItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_plan;
    }

    /**
     * One Gson instance serves every response callback in this screen.
     */
    Gson gson = new Gson();

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        // The picker is given options1TWItems here, while that list is only filled later in
        // initData.
        initTWOptionPicker();
        // The launching screen must pass a JobCourseListBean under "courseInfo"; every request and
        // the create, edit and check screens read course and term ids from it, and a missing extra
        // makes the next line throw NullPointerException.
        courseListBean = (JobCourseListBean) getIntent().getSerializableExtra("courseInfo");
        tvCourseName.setText(courseListBean.getCourseName());
        tvCourseCode.setText(courseListBean.getCourseId());
        // For example, a count of 32 shows "32课时".
        tvClassHour.setText(courseListBean.getCount() + "课时");
        adapter = new TeachingPlanListAdapter(this);
        adapter.setOnItemClickListener(this);
        // All four child ids route to onChildClick, which switches on the tapped view's id.
        adapter.setOnChildClickListener(R.id.tv_instructional_design, this);
        adapter.setOnChildClickListener(R.id.tv_edit_teach_plan, this);
        adapter.setOnChildClickListener(R.id.tv_teach_plan_delete, this);
        adapter.setOnChildClickListener(R.id.tv_continue_lesson_preparation, this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        options1TWItems.add(new DemoBean("全部"));
        // Adds 16 entries after "全部", giving 17 options in all, from "第1周" to "第16周".
        for (int i = 0; i < 16; i++) {
            options1TWItems.add(new DemoBean("第" + (i + 1) + "周"));
        }
        getTeachPlanList();
    }

    private JobCourseListBean courseListBean;
    /**
     * Null until a week is picked; org.json's put with a null value leaves the key out, so the
     * first load sends no planWeek, while "" means all weeks and "3" means week 3.
     */
    String planWeek;

    @Override
    protected void onResume() {
        // Reloads on every return to this screen, so plans created, edited, deleted or disabled in
        // launched activities are shown with the current week filter.
        super.onResume();
        getTeachPlanList();
    }

    /**
     * Any outcome other than code 200 with a non-empty list empties the adapter and shows the
     * no-data background, and every branch calls showComplete to end the loading state started
     * here.
     */
    private void getTeachPlanList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", courseListBean.getTermId());
            dataobj.put("courseId", courseListBean.getCourseId());
            dataobj.put("planWeek", planWeek);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryTeachPlanList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Retrofit gives a null body for non-2xx HTTP responses, so those also
                        // land in the empty-list branch below.
                        if (response != null && response.body() != null) {
                            Type type = new TypeToken<BaseListBean<TeachPlanBean>>() {
                            }.getType();
                            BaseListBean<TeachPlanBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                if (bean.getData() == null || bean.getData().size() == 0) {
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    showComplete();
                                } else {
                                    // The list object now belongs to the server reply; later
                                    // clear() calls empty this same object.
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.GONE);
                                    showComplete();
                                }

                            } else {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                // Shows the server's message for a non-200 code while the list is
                                // emptied.
                                toast(bean.getMsg());
                                showComplete();
                            }
                        } else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures clear the list just like a server error
                        // and toast the exception message.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    private void initTWOptionPicker() {
        twpvOptions = new OptionsPickerBuilder(TeachingPlanListActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the picker index; picking index 3 shows "第3周" and sets planWeek to
                // "3", and picking index 0 shows "全部" and sets planWeek to "".
                String tx = options1TWItems.get(options1).getPickerViewText();
                tvTeachPlanList.setText("授课计划列表 : " + tx);
                if (options1 == 0) {
                    planWeek = "";
                } else {
                    planWeek = options1 + "";
                }
                // Reloads at once with the new filter; later onResume reloads reuse the same
                // planWeek.
                getTeachPlanList();
            }
        })
                .setTitleText("选择教学周")
                .build();
        twpvOptions.setPicker(options1TWItems);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @OnClick({R.id.iv_back, R.id.rl_choose_teach_week, R.id.iv_create_teaching_plan, R.id.tv_job_create_teach_plan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_choose_teach_week:
                twpvOptions.show();
                break;
            case R.id.tv_job_create_teach_plan:
            case R.id.iv_create_teaching_plan:
                Intent intent = new Intent(this, CreateTeachingPlanActivity.class);
                // The next plan number is the size of the list currently shown, plus one; with
                // four plans listed it sends "5", and with a week filter active it counts only
                // that week's plans.
                intent.putExtra("planCount", (adapterList.size() + 1) + "");
                intent.putExtra("courseInfo", courseListBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The tapped plan is stored in static Common.teachPlanBean before branching, so the dialog
        // callback below and the launched screens read this row; the position must match
        // adapterList, which the adapter was given.
        Common.teachPlanBean = adapterList.get(position);
        switch (childView.getId()) {
            case R.id.tv_instructional_design:
                new InputDialog.Builder(this)
                        .setTitle("新建教学设计")
                        .setHint("请输入教学设计名称2～20")
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // Accepts names of 2 to 30 characters; "a" is rejected with a
                                // toast, while 2 or 30 characters go on to the request.
                                if (TextUtils.isEmpty(content) || content.length() > 30 || content.length() < 2) {
                                    toast("请输入教学设计名称2～30");
                                } else {
                                    createInstructionalDesign(content, Common.teachPlanBean);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.tv_edit_teach_plan:
                // Status 0 opens the read-only check screen and status 1 opens the editor; any
                // other status does nothing.
                if (Common.teachPlanBean.getPlanStatus() == 0) {
                    Intent intent = new Intent(this, CheckDisableTeachingPlanActivity.class);
                    intent.putExtra("sdPlanId", Common.teachPlanBean.getSdPlanId());
                    intent.putExtra("courseInfo", courseListBean);
                    startActivity(intent);
                } else if (Common.teachPlanBean.getPlanStatus() == 1) {
                    Intent intent = new Intent(this, EditTeachingPlanActivity.class);
                    intent.putExtra("sdPlanId", Common.teachPlanBean.getSdPlanId());
                    intent.putExtra("courseInfo", courseListBean);
                    startActivity(intent);
                }
                break;
            case R.id.tv_teach_plan_delete:
                // What the delete button does depends on the plan's status and preparation status;
                // see oprateTeachPlan.
                oprateTeachPlan(Common.teachPlanBean);
                break;
            case R.id.tv_continue_lesson_preparation:
                Intent intent = new Intent(this, InstructionalDesignActivity.class);
                // Common.currentSdPlanId is set before launching, alongside the planStatus "1"
                // extra passed as a String.
                Common.currentSdPlanId = Common.teachPlanBean.getSdPlanId();
                intent.putExtra("planStatus", "1");
                intent.putExtra("sdPlanId", Common.teachPlanBean.getSdPlanId());
                startActivity(intent);
                break;
            default:
        }
    }

    /**
     * Sends the design name with the plan, course, term and user ids, the plan's preparation
     * status and designIndex "1"; on code 200 it opens the design screen for the created design.
     */
    private void createInstructionalDesign(String designName, TeachPlanBean bean) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designName", designName);
            dataobj.put("sdPlanId", bean.getSdPlanId());
            dataobj.put("courseId", courseListBean.getCourseId());
            dataobj.put("termId", courseListBean.getTermId());
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("prepareLessonsStatus", bean.getPrepareLessonsStatus());
            dataobj.put("designIndex", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().createInstructionalDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            // showComplete runs before parsing, and again in the null-body branch,
                            // so the loading state ends on every path.
                            showComplete();
                            Type type = new TypeToken<BaseDataBean<InstructionalDesignBean>>() {
                            }.getType();
                            BaseDataBean<InstructionalDesignBean> bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                toast("创建成功");
                                InstructionalDesignBean instructionalDesignBean = bean.getData();
                                Intent intent = new Intent(TeachingPlanListActivity.this, InstructionalDesignActivity.class);
                                // Takes the sdPlanId from the server's returned design instead of
                                // the tapped row.
                                Common.currentSdPlanId = instructionalDesignBean.getSdPlanId();
                                intent.putExtra("planStatus", "1");
                                intent.putExtra("sdPlanId", instructionalDesignBean.getSdPlanId());
                                startActivity(intent);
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
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    // A disabled plan opens its design read-only; an active one is deleted or disabled depending on its preparation status
    private void oprateTeachPlan(TeachPlanBean bean) {
        // Preparation status 0 offers deletion, 1 or 2 offers disabling, and any other value does
        // nothing; a planStatus other than 0 or 1 also does nothing.
        int prepareLessonStatus = bean.getPrepareLessonsStatus();
        int planStatus = bean.getPlanStatus();
        if (planStatus == 0) {
            Intent intent = new Intent(this, InstructionalDesignActivity.class);
            Common.currentSdPlanId = bean.getSdPlanId();
            intent.putExtra("planStatus", "0");
            intent.putExtra("sdPlanId", bean.getSdPlanId());
            startActivity(intent);
        } else if (planStatus == 1) {
            switch (prepareLessonStatus) {
                case 0:
                    new MessageDialog.Builder(TeachingPlanListActivity.this)
                            .setTitle("删除下面授课计划")
                            .setMessage(bean.getPlanInfo())
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The dialog callback captures the bean parameter, so it
                                    // deletes the plan that was tapped even if
                                    // Common.teachPlanBean changes meanwhile.
                                    deleteTeachPlan(bean.getSdPlanId());
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            }).show();
                    break;
                case 1:
                case 2:
                    new MessageDialog.Builder(TeachingPlanListActivity.this)
                            .setTitle("停用下面授课计划")
                            .setMessage(bean.getPlanInfo())
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Sends the plan's preparation status along with the disable
                                    // request.
                                    disableTeachPlan(bean.getSdPlanId(), bean.getPrepareLessonsStatus());
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            }).show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts only the plan id; on code 200 it reloads the list with the current week filter, so the
     * deleted row disappears.
     */
    private void deleteTeachPlan(String sdPlanId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdPlanId", sdPlanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().deleteTeachPlan(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            // The raw BaseDataBean type is enough here because only the code and
                            // message are read.
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                toast("删除成功");
                                getTeachPlanList();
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
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * Sends operationType "DISABLE" with the plan id and preparation status; on code 200 it
     * reloads the list, so the row shows its new status.
     */
    private void disableTeachPlan(String sdPlanId, int prepareLessonStatus) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdPlanId", sdPlanId);
            dataobj.put("operationType", "DISABLE");
            dataobj.put("prepareLessonsStatus", prepareLessonStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().disableTeachPlan(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                toast("停用成功");
                                getTeachPlanList();
                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            // A null body toasts an empty string and ends loading without
                            // reloading the list.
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
}
