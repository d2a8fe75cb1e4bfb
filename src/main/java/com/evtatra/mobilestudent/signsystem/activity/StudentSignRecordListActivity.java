/*
 * Shows one student's sign records for a single date, together with the signed count, the total
 * count and a coloured percentage bar. The date comes from Common.currentDateTiem in initView and
 * onResume, from the date dialog, or from today's date when an EventBus "refresh" message arrives.
 * Every date change calls getStudentSignRecordList, which posts the user id and date, then fills
 * the adapter and adapterList and the counters. Tapping a row opens SignDetailActivity with fields
 * split out of that row's signInfo. EventBus registration happens in onStart and is removed in
 * onDestroy.
 */
package com.evtatra.mobilestudent.signsystem.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.signsystem.adapter.StudentSignListAdapter;
import com.evtatra.mobilestudent.signsystem.bean.StudentSignListBean;
import com.evtatra.mobilestudent.signsystem.bean.StudentSignListModel;
import com.evtatra.mobilestudent.signsystem.bean.StudentSignListModelDataBean;
import com.evtatra.mobilestudent.ui.dialog.DateDialog;
import com.evtatra.mobilestudent.widget.HorzProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * <pre>
 *     desc   : 签到记录列表
 * </pre>
 */

public class StudentSignRecordListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.horzProgressView)
    HorzProgressView horzProgressView;
    @BindView(R.id.signPercent)
    TextView signPercent;
    @BindView(R.id.totalCount)
    TextView totalCount;
    @BindView(R.id.signedCount)
    TextView signedCount;
    @BindView(R.id.tv_surplus_time)
    TextView tvSurplusTime;
    @BindView(R.id.rl_signlefttime)
    RelativeLayout rlSignlefttime;

    /**
     * Created in initView. initData attaches it to the RecyclerView, so it must exist by then.
     */
    StudentSignListAdapter adapter;

    /**
     * The date sent with every request and shown in tvCurrentDate. The dialog and getCurrentDate
     * both write it as yyyy-MM-dd.
     */
    private String dateTime;
    /**
     * Must hold the same list the adapter shows, because onItemClick looks rows up here by adapter
     * position.
     */
    List<StudentSignListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Copied from the last non-empty response and read only by updateUpUI.
     */
    private int mSignedCount = 0;
    private int mTotalCount = 0;
    private String mSignPercent = "";
    private List<String> signLeftTimes = new ArrayList<>();
    long left;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_sign_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible. Registering an already registered
        // subscriber makes EventBus throw, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        dateTime = Common.currentDateTiem;
        tvCurrentDate.setText(dateTime);
        tvCurrentDate.setText(dateTime);
        adapter = new StudentSignListAdapter(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getStudentSignRecordList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a date picked in the dialog is replaced by
        // Common.currentDateTiem when the activity comes back to the front.
        dateTime = Common.currentDateTiem;
        tvCurrentDate.setText(dateTime);
        getStudentSignRecordList();
    }

    // 学生签到列表
    private void getStudentSignRecordList() {
        // Each path through the callback below calls showComplete, which ends this loading state.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("dateTime", dateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is a JSON object holding userId and dateTime.
        MyApplication.getInstance().getInterfaces()
                .getStudentSignInfoByDate(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // With no body, the list and counters keep their previous values.
                        if (response == null || response.body() == null) {
                            toast("");
                            showComplete();
                            return;
                        }
                        showComplete();
                        StudentSignListModel model = gson.fromJson(response.body(), StudentSignListModel.class);
                        // Any code other than 200 leaves the list and counters unchanged.
                        if (model.getCode() == 200) {
                            StudentSignListModelDataBean sslmdb = model.getData();
                            // An empty list shows zero counts and 0.0% and no rows.
                            if (sslmdb.getMsgList().size() == 0) {
                                adapter.setData(adapterList = sslmdb.getMsgList());
                                signedCount.setText("0次");
                                totalCount.setText("0次");
                                horzProgressView.setCurrentNum(0d);
                                signPercent.setText("0.0%");
                            } else {
                                // The counts and percent are stored in fields first, because
                                // updateUpUI reads them from there.
                                adapterList = sslmdb.getMsgList();
                                mSignedCount = sslmdb.getSignedCount(); //获取的是学生签到成功的次数
                                mTotalCount = sslmdb.getTotalCount();//获取的是学生签到的全部次数
                                mSignPercent = sslmdb.getSignPercent();//获取的是学生签到成功的比例
                                adapter.setData(adapterList);
                                updateUpUI();
                            }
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
     * Sets the counters and the bar from the stored fields. For example, "85.5%" split on "%"
     * gives "85.5", which sets the bar to 85.5. That value is at least 60 and below 99.9, so it is
     * drawn amber (#f2a804). A value of 45 is drawn red, and 100 is drawn green. A null percent
     * sets the bar to 0 and the text to "0.0%", and leaves the colours unchanged.
     */
    private void updateUpUI() {
        signedCount.setText(mSignedCount + "次");
        totalCount.setText(mTotalCount + "次");
        String[] arrSingPercent = {};
        if (mSignPercent != null) {
            arrSingPercent = mSignPercent.split("%");
            horzProgressView.setCurrentNum(Double.parseDouble(arrSingPercent[0]));
        } else {
            horzProgressView.setCurrentNum(0d);
        }
        if (mSignPercent != null) {
            if (Double.parseDouble(arrSingPercent[0]) < 60d) {
                signPercent.setTextColor(Color.RED);
                horzProgressView.setOutLineColor(Color.RED);
            } else if (Double.parseDouble(arrSingPercent[0]) < 99.9) {
                signPercent.setTextColor(Color.parseColor("#f2a804"));
                horzProgressView.setOutLineColor(Color.parseColor("#f2a804"));
            } else {
                signPercent.setTextColor(Color.GREEN);
                horzProgressView.setOutLineColor(Color.GREEN);
            }
            signPercent.setText(mSignPercent);
        } else {
            signPercent.setText("0.0%");
        }
    }

    /**
     * Formats the device's current date as yyyy-MM-dd in the default time zone.
     */
    private String getCurrentDate() {
        Date dd = new Date();
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        return sim.format(dd);
    }

    /**
     * Bound through the view binding's click listener on tv_current_date. The chosen date replaces
     * dateTime and triggers a reload.
     */
    @OnClick({R.id.tv_current_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_current_date:
                //展示日期选择器
                new DateDialog.Builder(getActivity())
                        .setTitle(getString(R.string.date_title))
                        .setDate(dateTime)
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                //返回时间为年月日
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                // The dialog gives months starting at 1, but Calendar counts
                                // months from 0, so month 3 becomes Calendar.MARCH.
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                Date setTime = calendar.getTime();
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                // The time of day from Calendar.getInstance is kept, but the
                                // format drops it, leaving only the date.
                                dateTime = format.format(setTime);
                                tvCurrentDate.setText(dateTime);
                                getStudentSignRecordList();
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
     * Runs on the main thread because it touches views. Only the message "refresh" acts, and it
     * resets the date to today, not to Common.currentDateTiem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refresh")) {
            dateTime = getCurrentDate();
            tvCurrentDate.setText(dateTime);
            getStudentSignRecordList();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // position is an adapter position, valid only while adapterList is the list the adapter
        // holds.
        StudentSignListBean model = adapterList.get(position);
        String signInfo = model.getSignInfo();
        String signId = model.getSignId();

        // 签到ID存在则传入签到详情信息
        Intent intent = new Intent(StudentSignRecordListActivity.this, SignDetailActivity.class);
        intent.putExtra("courseId", model.getCourseId());
        intent.putExtra("courseTimeId", model.getCourseTimeId());

        if (signId != null && !signId.equals("")) {
            // 签到类型 | 口令或二维码信息 | 签到结束时间 | 签到经纬度
            String[] signInfoArr = signInfo.split("\\|", -1);
            intent.putExtra("signType", signInfoArr[0]);
            intent.putExtra("signId", signId);
            intent.putExtra("signEndTime", signInfoArr[2]);
            intent.putExtra("signlonLat", signInfoArr[3]);

            // Type "1" puts the middle field in as signCommand, and type "2" puts it in as
            // signQrMsg. Any other type gets only the shared extras.
            if (signInfoArr[0].equals("1")) {  // 签到口令签到
                intent.putExtra("signCommand", signInfoArr[1]);
            } else if (signInfoArr[0].equals("2")) { // 二维码签到
                intent.putExtra("signQrMsg", signInfoArr[1]);
            }
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
