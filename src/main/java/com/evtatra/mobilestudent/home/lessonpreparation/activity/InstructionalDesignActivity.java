/*
 * Shows the instructional designs of one lesson plan, named by the sdPlanId and planStatus intent
 * extras, with a collapsing header for the selected design and four tabbed pages below it.
 * initView reads the extras, builds the picker and fetches the design list. The first design
 * returned is stored in Common.instructionalDesignBean, its designId is posted as a "refresh"
 * MessageEvent, and updateUI renders it. Picking another design repeats that same assign, post and
 * render sequence. Header buttons open dialogs that create, rename, disable or delete the current
 * design through Retrofit calls, and each success fetches the list again, which selects the first
 * returned design. planStatus decides which action buttons and which floating create button
 * appear, while the selected tab, kept in currentPager, decides what that create button opens.
 */
package com.evtatra.mobilestudent.home.lessonpreparation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.interaction.activity.CreateInteractionActivity;
import com.evtatra.mobilestudent.home.lessonpreparation.fragment.InstructionalDesignFragment;
import com.evtatra.mobilestudent.home.lessonpreparation.fragment.InstructionalDesignHomeWorkFragment;
import com.evtatra.mobilestudent.home.lessonpreparation.fragment.InstructionalDesignInteractionFragment;
import com.evtatra.mobilestudent.home.lessonpreparation.fragment.InstructionalDesignResourceFragment;
import com.evtatra.mobilestudent.home.resource.activity.ResourceLibraryActivity;
import com.evtatra.mobilestudent.ui.dialog.InputDialog;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
import com.evtatra.mobilestudent.widget.XCollapsingToolbarLayout;
import com.evtatra.mobilestudent.work.activity.QuestionLibraryActivity;
import com.evtatra.mobilestudent.work.bean.InstructionalDesignBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the scrim listener so the header can react when the collapsing toolbar folds or
 * unfolds; see onScrimsStateChange.
 */
public class InstructionalDesignActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    /**
     * Pager pages in tab order. Index i here pairs with index i of titles, and the adapter reads
     * both lists by the same position, so the two must keep the same size and order.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    /**
     * Tab labels. onPageSelected also uses them as switch keys that set currentPager, so renaming
     * a label means renaming it in that switch and in openTask as well.
     */
    List<String> titles = new ArrayList<>();

    /**
     * Designs from the last successful list fetch. The picker is given this list and its listener
     * indexes into it by the chosen row, so the field must be reassigned and passed to setPicker
     * together.
     */
    List<InstructionalDesignBean> options1Items = new ArrayList<>();
    /**
     * 当前选择的是  教学  资源  互动  作业
     */
    String currentPager = "教学设计";
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_change_instructional_design)
    RelativeLayout rlChangeInstructionalDesign;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_instructional_design_title)
    TextView tvInstructionalDesignTitle;
    @BindView(R.id.tv_instructional_design_date)
    TextView tvInstructionalDesignDate;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rl_instructional_job_create)
    RelativeLayout rlInstructionalJobCreate;
    @BindView(R.id.iv_instructional_job_create)
    ImageView ivInstructionalJobCreate;
    @BindView(R.id.rl_instructional_job_edit)
    RelativeLayout rlInstructionalJobEdit;
    @BindView(R.id.iv_instructional_job_edit)
    ImageView ivInstructionalJobEdit;
    @BindView(R.id.rl_instructional_delete)
    RelativeLayout rlInstructionalDelete;
    @BindView(R.id.iv_instructional_delete)
    ImageView ivInstructionalDelete;

    @BindView(R.id.iv_change_knowledge)
    ImageView ivChangeKnowledge;
    @BindView(R.id.rl_instructional_disable)
    RelativeLayout rlInstructionalDisable;
    @BindView(R.id.iv_instructional_disable)
    ImageView ivInstructionalDisable;
    @BindView(R.id.rl_tab_bg)
    RelativeLayout rlTabBg;
    @BindView(R.id.ll_design_info)
    LinearLayout llDesignInfo;
    @BindView(R.id.rl_bg_design_info)
    RelativeLayout rlBgDesignInfo;
    @BindView(R.id.tv_design_status)
    TextView tvDesignStatus;
    @BindView(R.id.rl_create)
    RelativeLayout rlCreate;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    /**
     * Lesson plan id from the launching intent, sent as the only field of the list query.
     */
    String sdPlanId;
    /**
     * Lesson plan status from the launching intent; the code handles "0" and "1". equals is called
     * on it directly, so the intent must carry this extra.
     */
    String planStatus;

    /**
     * One picker, built once in initOptionPicker and refilled after every successful list fetch.
     */
    private OptionsPickerView pvOptions;
    /**
     * Shared Gson instance that parses every response body by hand.
     */
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instructional_design;
    }

    @Override
    protected void initView() {
        // Lets the immersion bar library pad the toolbar below the status bar.
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        sdPlanId = getIntent().getStringExtra("sdPlanId");
        planStatus = getIntent().getStringExtra("planStatus");

        // Plan status "0" hides the floating create button from the start, and onPageSelected
        // keeps it hidden on every tab for that status.
        if (planStatus.equals("0")) {//0-未备课
            rlCreate.setVisibility(View.GONE);
        } else if (planStatus.equals("1")) {//1-已备课 正常创建
            rlCreate.setVisibility(View.VISIBLE);
        }

        /*
         * 初始化选项选择器
         */
        initOptionPicker();
        /*
         * 网络，获取教学设计数据
         */
        getInstructionDesignList();
    }

    /**
     * 网络，获取教学设计数据
     */
    private void getInstructionDesignList() {

        // The loading view is shown before the request, and every branch of both callbacks below
        // calls showComplete to close it.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // A JSONException is only logged, so the request still goes out with whatever fields
            // were put.
            dataobj.put("sdPlanId", sdPlanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call returns the raw body as a String, and Gson parses it in the callback.
        MyApplication.getInstance().getInterfaces().queryInstructionDesignBySdPlanId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response or null body skips parsing entirely and takes the else branch.
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass keeps the generic argument that erasure
                    // would drop, so Gson builds InstructionalDesignBean elements rather than
                    // untyped maps.
                    Type dataType = new TypeToken<BaseListBean<InstructionalDesignBean>>() {
                    }.getType();
                    BaseListBean<InstructionalDesignBean> beans = gson.fromJson(response.body(), dataType);
                    // For any code other than 200, the server's msg is shown as the toast text.
                    int code = beans.getCode();
                    if (code == 200) {
                        // A null or empty data list means the plan has no designs left, and that
                        // path closes the screen instead of rendering.
                        if (beans.getData() != null && beans.getData().size() != 0) {
                            // Reassigning the field alone would leave the picker showing the old
                            // list, so setPicker is called with the new list straight after.
                            options1Items = beans.getData();
                            pvOptions.setPicker(options1Items);

                            /*
                             * 更新教学设计UI
                             */
                            Common.instructionalDesignBean = beans.getData().get(0);
                            // Common is assigned before the event is posted, so the posted
                            // designId and the bean that updateUI renders both come from the first
                            // design in the server list.
                            EventBus.getDefault().post(new MessageEvent("refresh", Common.instructionalDesignBean.getDesignId()));
                            updateUI(Common.instructionalDesignBean);
                            showComplete();
                        } else {
                            //本节课所对应的教学设计都已被删除，请重新创建
                            toast("教学设计都已被删除，请重新创建");
                            // With no design left, the screen closes after the toast is queued,
                            // and showComplete still runs to end the loading state.
                            finish();
                            showComplete();
                        }

                    } else {
                        toast(beans.getMsg());
                        showComplete();
                    }

                } else {
                    // A missing response or body shows a toast with empty text and ends the
                    // loading state without changing the screen.
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network and conversion failures show the exception message.
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    /**
     * 更新教学设计UI
     *
     * @param instructionalDesignBean
     */
    private void updateUI(InstructionalDesignBean instructionalDesignBean) {
        // Title and date are set for every status combination; only colours, images and button
        // visibility depend on the statuses below.
        tvInstructionalDesignTitle.setText(instructionalDesignBean.getDesignName());
        // formatTime needs a createTime of at least 11 characters.
        tvInstructionalDesignDate.setText(formatTime(instructionalDesignBean.getCreateTime()));

        int designStatus = instructionalDesignBean.getDesignStatus();//0-停用；1-启用
        int designCanDel = instructionalDesignBean.getDesignCanDel();//0 - 正常 - 不能删除；1 - 正常 - 可以删除；3 - 锁定

        // Rendering works as a lookup: plan status first, then design status, then designCanDel
        // for enabled designs. A value not listed falls through without touching the buttons,
        // which keep whatever the previous design set.
        if (planStatus.equals("0")) {//0-未备课

            if (designStatus == 1) {//启用

                iv.setImageResource(R.mipmap.job_design);
                ivDown.setImageResource(R.mipmap.job_under001);
                tvInstructionalDesignTitle.setTextColor(getResources().getColor(R.color.white));
                tvInstructionalDesignDate.setTextColor(getResources().getColor(R.color.white));
                rlBgDesignInfo.setBackgroundResource(R.mipmap.job_bg002);
                tvDesignStatus.setVisibility(View.GONE);

                // With plan status "0", codes 0 and 1 hide every action button. Code 3 matches no
                // case here and leaves the buttons as they were.
                switch (designCanDel) {//0-正常，不可删除；1-正常，可以删除；3-锁定
                    case 0://0 - 正常 - 不能删除
                    case 1://1 - 正常 - 可以删除
                        rlInstructionalJobCreate.setVisibility(View.GONE);
                        rlInstructionalJobEdit.setVisibility(View.GONE);
                        rlInstructionalDelete.setVisibility(View.GONE);
                        rlInstructionalDisable.setVisibility(View.GONE);
                        break;
                }

            } else if (designStatus == 0) {

                // A disabled design gets grey text, a grey background and the visible status
                // label. For an unprepared plan all four actions are hidden.
                iv.setImageResource(R.mipmap.job_design001);
                ivDown.setImageResource(R.mipmap.job_under002);
                tvInstructionalDesignTitle.setTextColor(getResources().getColor(R.color.text999));
                tvInstructionalDesignDate.setTextColor(getResources().getColor(R.color.text999));
                rlBgDesignInfo.setBackgroundResource(R.drawable.bg_up_grey_kuang_half);
                tvDesignStatus.setVisibility(View.VISIBLE);

                rlInstructionalJobCreate.setVisibility(View.GONE);
                rlInstructionalJobEdit.setVisibility(View.GONE);
                rlInstructionalDelete.setVisibility(View.GONE);
                rlInstructionalDisable.setVisibility(View.GONE);

            }
        } else if (planStatus.equals("1")) {//1-已备课

            if (designStatus == 1) {//启用

                iv.setImageResource(R.mipmap.job_design);
                ivDown.setImageResource(R.mipmap.job_under001);
                tvInstructionalDesignTitle.setTextColor(getResources().getColor(R.color.white));
                tvInstructionalDesignDate.setTextColor(getResources().getColor(R.color.white));
                rlBgDesignInfo.setBackgroundResource(R.mipmap.job_bg002);
                tvDesignStatus.setVisibility(View.GONE);

                switch (designCanDel) {//0-正常，不可删除；1-正常，可以删除；3-锁定
                    case 0://0 - 正常 - 不能删除
                        // Code 0 offers create, rename and disable but not delete; code 1 swaps
                        // disable for delete.
                        rlInstructionalJobCreate.setVisibility(View.VISIBLE);
                        rlInstructionalJobEdit.setVisibility(View.VISIBLE);
                        rlInstructionalDelete.setVisibility(View.GONE);
                        rlInstructionalDisable.setVisibility(View.VISIBLE);
                        break;
                    case 1://1 - 正常 - 可以删除
                        rlInstructionalJobCreate.setVisibility(View.VISIBLE);
                        rlInstructionalJobEdit.setVisibility(View.VISIBLE);
                        rlInstructionalDelete.setVisibility(View.VISIBLE);
                        rlInstructionalDisable.setVisibility(View.GONE);
                        break;
                    case 3://3 - 锁定
                        // A locked design hides rename, delete and disable. Create is not touched
                        // here, so it keeps its previous visibility.
                        rlInstructionalJobEdit.setVisibility(View.GONE);
                        rlInstructionalDelete.setVisibility(View.GONE);
                        rlInstructionalDisable.setVisibility(View.GONE);
                        break;
                }

            } else if (designStatus == 0) {

                iv.setImageResource(R.mipmap.job_design001);
                ivDown.setImageResource(R.mipmap.job_under002);
                tvInstructionalDesignTitle.setTextColor(getResources().getColor(R.color.text999));
                tvInstructionalDesignDate.setTextColor(getResources().getColor(R.color.text999));
                rlBgDesignInfo.setBackgroundResource(R.drawable.bg_up_grey_kuang_half);
                tvDesignStatus.setVisibility(View.VISIBLE);

                // For a prepared plan, a disabled design still lets the user create a new design,
                // while the other three actions are hidden.
                rlInstructionalJobCreate.setVisibility(View.VISIBLE);
                rlInstructionalJobEdit.setVisibility(View.GONE);
                rlInstructionalDelete.setVisibility(View.GONE);
                rlInstructionalDisable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the first 11 characters of a "yyyy-MM-dd HH:mm:ss" string, which are the date plus the
     * separator after it, then swaps hyphens for slashes. Shorter input makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private String formatTime(String time) {
        String substring = time.substring(0, 11);
        substring = substring.replace("-", "/");
        return substring;//2020-06-23 13:56:34-->2020/06/23
    }

    @Override
    protected void initData() {
        // Pages are added in the same order as the titles below: design, resources, interaction,
        // homework.
        fragments.add(InstructionalDesignFragment.newInstance());
        fragments.add(InstructionalDesignResourceFragment.newInstance());
        fragments.add(InstructionalDesignInteractionFragment.newInstance());
        fragments.add(InstructionalDesignHomeWorkFragment.newInstance());

        titles.add("教学设计");
        titles.add("资源");
        titles.add("互动");
        titles.add("作业");

        // The adapter returns the pre-built fragments rather than creating new ones, so each
        // position maps to one fixed instance for as long as the activity lives.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // setupWithViewPager builds the tabs from getPageTitle, so the tab labels come from
        // titles.
        tablayout.setupWithViewPager(viewpager);
        // A limit of 7 is above the four pages, so the pager keeps all of them attached while the
        // user swipes.
        viewpager.setOffscreenPageLimit(7);
        /**
         * 根据选项卡改变按钮
         */
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only a prepared plan changes the create button per tab; for "0" the button stays
                // hidden.
                if (planStatus.equals("1")) {
                    // This local shadows the field, so the field is written through
                    // InstructionalDesignActivity.this; openTask later reads that field.
                    String currentPager = titles.get(position);
                    switch (currentPager) {
                        case "教学设计":
                            InstructionalDesignActivity.this.currentPager = "教学设计";
                            // The design tab hides the create button. The other three tabs show it
                            // with a tab-specific icon.
                            rlCreate.setVisibility(View.GONE);
                            break;
                        case "资源":
                            InstructionalDesignActivity.this.currentPager = "资源";
                            rlCreate.setVisibility(View.VISIBLE);
                            ivCreate.setImageResource(R.mipmap.job_establish002);
                            break;
                        case "互动":
                            InstructionalDesignActivity.this.currentPager = "互动";
                            rlCreate.setVisibility(View.VISIBLE);
                            ivCreate.setImageResource(R.mipmap.job_establish003);
                            break;
                        case "作业":
                            InstructionalDesignActivity.this.currentPager = "作业";
                            rlCreate.setVisibility(View.VISIBLE);
                            ivCreate.setImageResource(R.mipmap.job_establish004);
                            break;
                    }
                } else if (planStatus.equals("0")) {
                    rlCreate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 初始化选项选择器
     */
    private void initOptionPicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(InstructionalDesignActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row index into the list last passed to setPicker, which is
                // options1Items. options2 and options3 are not read because the picker has one
                // column.
                Common.instructionalDesignBean = options1Items.get(options1);
                // Uses the same assign, post and render order as a list fetch, so subscribers
                // receive the picked design's id.
                EventBus.getDefault().post(new MessageEvent("refresh", Common.instructionalDesignBean.getDesignId()));
                updateUI(Common.instructionalDesignBean);

            }
        })
                .setTitleText("选择教学设计")
                .build();

        // The list is still empty here; real items arrive with the first successful fetch.
        pvOptions.setPicker(options1Items);

    }

    /**
     * One handler serves every listed view id, and a view needs an entry both in this annotation
     * and in the switch to do anything.
     */
    @OnClick({R.id.iv_back, R.id.rl_change_instructional_design, R.id.iv_change_knowledge, R.id.rl_instructional_job_create, R.id.rl_instructional_job_edit, R.id.rl_instructional_delete, R.id.rl_instructional_disable, R.id.rl_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            // Shows the picker filled by the last fetch; before any fetch succeeds it has no rows.
            case R.id.rl_change_instructional_design:

                /**
                 * 选择教学设计
                 */
                pvOptions.show();
                break;
            case R.id.rl_create:
                // openTask reads currentPager to decide what to open.
                openTask();
                break;
            case R.id.rl_instructional_job_create:

                /**
                 * 新建教学设计
                 */

                new InputDialog.Builder(this).setTitle("新建教学设计").setHint("请输入教学设计名称2～20")
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // Accepts names of 2 to 30 characters inclusive. For example, 1 or
                                // 31 characters is rejected with a toast and the dialog stays
                                // open.
                                if (!TextUtils.isEmpty(content) && content.length() <= 30 && content.length() >= 2) {
                                    /*
                                     * 联网，新建教学设计
                                     */
                                    createInstructionalDesign(content, dialog);
                                } else {
                                    toast("请输入教学设计名称2～30");
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();

                break;
            case R.id.rl_instructional_job_edit:

                /**
                 * 编辑教学设计名称
                 */
                new InputDialog.Builder(this).setTitle("编辑教学设计名称").setContent(Common.instructionalDesignBean.getDesignName()).setConfirm("确定")
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // Same 2-to-30 character rule as for a new design.
                                if (!TextUtils.isEmpty(content) && content.length() <= 30 && content.length() >= 2) {
                                    /*
                                     * 修改教学设计名称
                                     */
                                    changeInstructionalDesignName(content, dialog);
                                } else {
                                    toast("请输入教学设计名称2～30");
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();


                break;
            case R.id.rl_instructional_disable:

                /**
                 * 教学设计停用
                 */
                new MessageDialog.Builder(this)
                        // 标题可以不用填写
                        .setTitle("停用下面教学设计")
                        // 内容必须要填写
                        .setMessage(Common.instructionalDesignBean.getDesignName())
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                /**
                                 * 联网：停用设计
                                 */
                                disableInstructionalDesignStatus(Common.instructionalDesignBean, dialog);


                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();


                break;
            case R.id.rl_instructional_delete:

                /**
                 * 联网：删除设计
                 */
                new MessageDialog.Builder(this)
                        // 标题可以不用填写
                        .setTitle("删除下面教学设计")
                        // 内容必须要填写
                        .setMessage(Common.instructionalDesignBean.getDesignName())
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Delete needs only the design id; the dialog is not passed on.
                                deleteInstructionalDesign(Common.instructionalDesignBean.getDesignId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    private void openTask() {
        // No case matches the design tab, so nothing opens there.
        switch (currentPager) {
            case "资源":
                // The resources and homework tabs open a library screen directly, while the
                // interaction tab first asks which kind of interaction to create.
                startActivity(ResourceLibraryActivity.class);
                break;
            case "互动":
                // One Intent is shared by the four dialog buttons. Each button sets both extras
                // before starting it, so the tapped button's values are the ones sent.
                Intent intent = new Intent(this, CreateInteractionActivity.class);
                new BaseDialogFragment.Builder<>(getActivity()).setContentView(R.layout.dialog_create_interaction).setOnClickListener(R.id.iv_update_close, (BaseDialog.OnClickListener<ImageView>) (dialog, view) -> {
                            dialog.dismiss();
                        }).setOnClickListener(R.id.rl_create_discuss, (dialog, view) -> {
                            intent.putExtra("interactionName", "讨论");
                            // interactionType codes run "1" discussion, "2" Q&A, "3" task, "4"
                            // brainstorm, and each is sent with its label as interactionName.
                            intent.putExtra("interactionType", "1");
                            startActivity(intent);
                            dialog.dismiss();
                        })
                        .setOnClickListener(R.id.rl_create_answer, (dialog, view) -> {
                            intent.putExtra("interactionName", "答疑");
                            intent.putExtra("interactionType", "2");
                            startActivity(intent);
                            dialog.dismiss();
                        })
                        .setOnClickListener(R.id.rl_create_task, (dialog, view) -> {
                            intent.putExtra("interactionName", "任务");
                            intent.putExtra("interactionType", "3");
                            startActivity(intent);
                            dialog.dismiss();
                        })
                        .setOnClickListener(R.id.rl_create_mind, (dialog, view) -> {
                            intent.putExtra("interactionName", "脑暴");
                            intent.putExtra("interactionType", "4");
                            startActivity(intent);
                            dialog.dismiss();
                        })
                        .addOnShowListener(new BaseDialog.OnShowListener() {
                            @Override
                            public void onShow(BaseDialog dialog) {
                                /**
                                 * 显示dialog！
                                 */
                            }
                        })
                        .addOnCancelListener(new BaseDialog.OnCancelListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                                /**
                                 * dialog取消！
                                 */
                            }
                        })
                        .addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {
                                /**
                                 * dialog消失！
                                 */

                            }
                        })
                        .setOnKeyListener(new BaseDialog.OnKeyListener() {
                            @Override
                            public boolean onKey(BaseDialog dialog, KeyEvent event) {
                                /**
                                 * 将监听到的消息事件 传给系统进行处理
                                 */
                                return false;
                            }
                        }).show();

                break;
            case "作业":
                startActivity(QuestionLibraryActivity.class);
                break;
        }
    }

    /**
     * 停用设计
     *
     * @param instructionalDesignBean
     */
    private void disableInstructionalDesignStatus(InstructionalDesignBean instructionalDesignBean, BaseDialog baseDialog) {
        // Disabling is sent as an update of the whole design: name, design, course and term ids, a
        // prepareLessonsStatus of 2 and operationType DISABLE.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designName", instructionalDesignBean.getDesignName());
            dataobj.put("designId", instructionalDesignBean.getDesignId());
            dataobj.put("courseId", instructionalDesignBean.getCourseId());
            dataobj.put("termId", instructionalDesignBean.getTermId());
            dataobj.put("prepareLessonsStatus", 2);
            dataobj.put("operationType", "DISABLE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().disableInstructionalDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // showComplete runs before parsing here, and the refresh below shows loading
                    // again for its own request.
                    showComplete();
                    Type dataType = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean beans = gson.fromJson(response.body(), dataType);
                    int code = beans.getCode();
                    if (code == 200) {
                        toast("停用成功");
                        /**
                         * 刷新数据
                         */
                        getInstructionDesignList();
                        // The dialog is dismissed only on success; a non-200 code leaves it open
                        // and shows the server message.
                        baseDialog.dismiss();
                    } else {
                        toast(beans.getMsg());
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
     * 删除设计
     *
     * @param designId
     */
    private void deleteInstructionalDesign(String designId) {
        // Only designId goes into the delete request.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", designId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().deleteInstructionalDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type dataType = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean beans = gson.fromJson(response.body(), dataType);
                    int code = beans.getCode();
                    // After a delete, the refresh either selects the first remaining design or, if
                    // none remain, finishes the screen.
                    if (code == 200) {
                        toast("删除成功");
                        /**
                         * 刷新数据
                         */
                        getInstructionDesignList();

                    } else {
                        toast(beans.getMsg());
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
     * 修改教学设计名称
     *
     * @param content
     * @param baseDialog
     */
    private void changeInstructionalDesignName(String content, BaseDialog baseDialog) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {

            // The new name is sent with the design, course and term ids of the current design.
            dataobj.put("designName", content);
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            dataobj.put("courseId", Common.instructionalDesignBean.getCourseId());
            dataobj.put("termId", Common.instructionalDesignBean.getTermId());
            dataobj.put("prepareLessonsStatus", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().updateInstructionalDesignInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type dataType = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean beans = gson.fromJson(response.body(), dataType);
                    int code = beans.getCode();
                    if (code == 200) {
                        toast("修改成功");
                        /**
                         * 刷新数据
                         */
                        getInstructionDesignList();
                        // As with disabling, the dialog stays open when the server rejects the
                        // rename.
                        baseDialog.dismiss();
                    } else {
                        toast(beans.getMsg());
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
     * 联网，新建教学设计
     *
     * @param designName
     */
    private void createInstructionalDesign(String designName, BaseDialog baseDialog) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designName", designName);
            // The new design takes its plan, course and term from the current design and adds
            // Common.currentUserId as userId; designIndex is sent as "1".
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
            dataobj.put("courseId", Common.instructionalDesignBean.getCourseId());
            dataobj.put("termId", Common.instructionalDesignBean.getTermId());
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("prepareLessonsStatus", 2);
            dataobj.put("designIndex", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().createInstructionalDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type dataType = new TypeToken<BaseDataBean<InstructionalDesignBean>>() {
                    }.getType();
                    BaseDataBean<InstructionalDesignBean> beans = gson.fromJson(response.body(), dataType);
                    int code = beans.getCode();
                    if (code == 200) {
                        toast("创建成功");
                        /**
                         * 更新备课内容
                         * 刷新设计，选中第一个
                         */
                        Common.instructionalDesignBean = beans.getData();
                        // The created design is posted first, but getInstructionDesignList then
                        // replaces Common.instructionalDesignBean with the first design of the new
                        // list and posts again, so the selection ends on that first item.
                        EventBus.getDefault().post(new MessageEvent("refresh", Common.instructionalDesignBean.getDesignId()));
                        getInstructionDesignList();
                        baseDialog.dismiss();
                    } else {
                        toast(beans.getMsg());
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
     * 滚动下拉上来
     *
     * @param layout
     * @param shown
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // INVISIBLE rather than GONE keeps the info block's space in the layout while the toolbar
        // is collapsed.
        if (shown) {//收起，shown为true
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.white));
            llDesignInfo.setVisibility(View.INVISIBLE);
        } else {//展开，shown为false
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
            llDesignInfo.setVisibility(View.VISIBLE);
        }
    }

}
