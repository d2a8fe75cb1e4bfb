/*
 * Shows one course session's sign-in record for the current student and lets them sign in while an
 * open sign-in window lasts. initView reads the session's identifiers and sign settings from the
 * intent, requests the allowed sign radius, and starts continuous AMap location. initData starts
 * the countdown through the application and fetches the session details, which updateUI spreads
 * over up to five fixed row slots. Each location fix recolours the sign button by distance from
 * the sign point. A tap on the button checks the fix, the distance and the remaining time, then
 * signs directly or through a command dialog; EventBus messages update or hide the countdown.
 */
package com.evtatra.mobilestudent.signsystem.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.signsystem.bean.QueryStuOnceDetailsBean;
import com.evtatra.mobilestudent.signsystem.bean.QueryStuOnceSignInfoBean;
import com.evtatra.mobilestudent.signsystem.bean.SignRangeBean;
import com.evtatra.mobilestudent.utils.DateUtil;
import com.evtatra.mobilestudent.utils.GPS;
import com.evtatra.mobilestudent.utils.GPSConverterUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public class SignDetailActivity extends MyActivity {

    /**
     * Header views filled by updateUI from the details response; they keep whatever text the
     * layout gives them until that response arrives with code 200.
     */
    @BindView(R.id.teacherName)
    TextView teacherName;
    @BindView(R.id.courseName)
    TextView courseName;

    /**
     * tvPosition, tvSign and rlLeftTime are always shown or hidden together, in initData, after a
     * successful sign-in and in refreshSignUI; tvPosition's text and colour come from each
     * location fix.
     */
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.signPercent)
    TextView signPercent;
    @BindView(R.id.courseDistrict)
    TextView courseDistrict;
    @BindView(R.id.courseTime)
    TextView courseTime;
    @BindView(R.id.unSignedCount)
    TextView unSignedCount;
    @BindView(R.id.totalCount)
    TextView totalCount;
    @BindView(R.id.ll_sign_record_info)
    LinearLayout llSignRecordInfo;
    /**
     * Text is rewritten by refreshSignUI on every "signDetails" event; its background and colour
     * switch between the in-range and out-of-range styles in the location listener.
     */
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.rl_left_time)
    RelativeLayout rlLeftTime;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    /**
     * Five fixed row slots: updateUI puts record n-1 into slot n, so only the first five records
     * of a session can appear, and a sixth or later record has no slot.
     */
    @BindView(R.id.rl_sign1)
    RelativeLayout rlSign1;
    @BindView(R.id.rl_sign2)
    RelativeLayout rlSign2;
    @BindView(R.id.rl_sign3)
    RelativeLayout rlSign3;
    @BindView(R.id.rl_sign4)
    RelativeLayout rlSign4;
    @BindView(R.id.rl_sign5)
    RelativeLayout rlSign5;
    @BindView(R.id.tv1_start_time)
    TextView tv1StartTime;
    @BindView(R.id.tv1_end_time)
    TextView tv1EndTime;
    @BindView(R.id.tv1_sign_status)
    TextView tv1SignStatus;
    @BindView(R.id.tv1_sign_time)
    TextView tv1SignTime;
    @BindView(R.id.tv2_start_time)
    TextView tv2StartTime;
    @BindView(R.id.tv2_end_time)
    TextView tv2EndTime;
    @BindView(R.id.tv2_sign_status)
    TextView tv2SignStatus;
    @BindView(R.id.tv2_sign_time)
    TextView tv2SignTime;
    @BindView(R.id.tv3_start_time)
    TextView tv3StartTime;
    @BindView(R.id.tv3_end_time)
    TextView tv3EndTime;
    @BindView(R.id.tv3_sign_status)
    TextView tv3SignStatus;
    @BindView(R.id.tv3_sign_time)
    TextView tv3SignTime;
    @BindView(R.id.tv4_start_time)
    TextView tv4StartTime;
    @BindView(R.id.tv4_end_time)
    TextView tv4EndTime;
    @BindView(R.id.tv4_sign_status)
    TextView tv4SignStatus;
    @BindView(R.id.tv4_sign_time)
    TextView tv4SignTime;
    @BindView(R.id.tv5_start_time)
    TextView tv5StartTime;
    @BindView(R.id.tv5_end_time)
    TextView tv5EndTime;
    @BindView(R.id.tv5_sign_status)
    TextView tv5SignStatus;
    @BindView(R.id.tv5_sign_time)
    TextView tv5SignTime;
    /**
     * Each divider and order number is made visible together with its row slot, so a slot shows
     * its line and number only when a record fills it.
     */
    @BindView(R.id.viewLine1)
    View viewLine1;
    @BindView(R.id.viewLine2)
    View viewLine2;
    @BindView(R.id.viewLine3)
    View viewLine3;
    @BindView(R.id.viewLine4)
    View viewLine4;
    @BindView(R.id.viewLine5)
    View viewLine5;
    @BindView(R.id.orderNumber1)
    TextView orderNumber1;
    @BindView(R.id.orderNumber2)
    TextView orderNumber2;
    @BindView(R.id.orderNumber3)
    TextView orderNumber3;
    @BindView(R.id.orderNumber4)
    TextView orderNumber4;
    @BindView(R.id.orderNumber5)
    TextView orderNumber5;

    /**
     * courseId and courseTimeId come from the intent and are sent by getSignDetailInfo to pick the
     * session whose records are shown.
     */
    private String courseId;
    /**
     * signType chooses the sign method in onClick: "3" signs at once, "1" asks for a command
     * first, "2" takes no action in this activity; any other value also does nothing.
     */
    String signType;
    /**
     * The only identifier stuSignToServer sends, so it has to name the open sign-in the student is
     * answering.
     */
    String signId;
    private String courseTimeId;

    /**
     * Parsed with the pattern "yyyy-MM-dd HH:mm:ss" by getMiliseTime; null or empty means no
     * sign-in is open, which hides the sign button and countdown.
     */
    String signEndTime;
    /**
     * Expected as "longitude,latitude" separated by one comma; both onClick and the location
     * listener split it and read index 0 as longitude and index 1 as latitude.
     */
    String signlonLat;//签到经纬度
    /**
     * Compared character for character with the text typed in the command dialog; it has to be
     * non-null when signType is "1".
     */
    String signCommand;
    String signQrMsg;

    /**
     * The bd fields hold the parsed sign point and the gd fields its converted form; both are
     * overwritten on every fix and every tap, so they only hold the latest conversion.
     */
    private double bdLongitude;
    private double bdLatitude;
    private double gdLongitude;
    private double gdLatitude;

    /**
     * Stays 0.0 until the first successful fix; onClick treats latitude and longitude both being 0
     * as having no fix yet.
     */
    private double stuLongitude;//当前经纬度
    private double stuLatitude;
    private String stuPosition;//当前位置详细信息
    private String signCourseTimeId;
    /**
     * Created in initLocation and released and nulled in destroyLocation; the option object
     * follows the same lifetime.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    Gson gson = new Gson();
    /**
     * Upper bound for the distance between the student and the sign point; it is 100 until
     * initSignRange's response replaces it, and a failed or non-200 response leaves it at 100.
     */
    float maxSignDistent = 100;//最大签到范围
    /**
     * These dialog views are looked up each time showCommand builds a dialog and stay null until
     * then.
     */
    @Nullable
    TextView tvCancle;
    @Nullable
    TextView tvConform;
    @Nullable
    EditText etSignKouLing;
    /**
     * Holds whichever dialog was built last, the district dialog or the command dialog; initData
     * and a successful stuSignToServer dismiss it if it exists.
     */
    MyDialog mMyDialog;

    /**
     * Seconds left in the sign window, computed only in initData and never counted down here, so
     * onClick's check uses the value from when the screen loaded.
     */
    long left;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_detail;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Every extra is read with getStringExtra, so any one missing from the intent is null;
        // later code depends on signlonLat, signType and signCommand being set when the sign path
        // uses them.
        courseId = getIntent().getStringExtra("courseId");
        courseTimeId = getIntent().getStringExtra("courseTimeId");
        signType = getIntent().getStringExtra("signType");
        signId = getIntent().getStringExtra("signId");
        signEndTime = getIntent().getStringExtra("signEndTime");
        signCommand = getIntent().getStringExtra("signCommand");
        signQrMsg = getIntent().getStringExtra("signQrMsg");
        signlonLat = getIntent().getStringExtra("signlonLat");

        //获取最大签到签到范围
        initSignRange();


        //初始化定位
        initLocation();



    }

    /**
     * Fetches the allowed sign radius asynchronously and stores it in maxSignDistent; until the
     * callback runs, location fixes and taps are judged against the default of 100.
     */
    private void initSignRange() {
        JSONObject dataobj = new JSONObject();
        // The request carries an empty JSON object, so the server's reply does not depend on this
        // course or student.
        RequestBody rb = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        // enqueue returns at once, and Retrofit delivers the callback on the Android main thread,
        // so the field write below happens on the UI thread.
        MyApplication.getInstance().getInterfaces().getSignRange(rb).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body returns without touching maxSignDistent, keeping the
                // current radius.
                if (response == null || response.body() == null) {
                    return;
                }
                Type type = new TypeToken<BaseDataBean<SignRangeBean>>() {
                }.getType();
                BaseDataBean<SignRangeBean> bean = gson.fromJson(response.body(), type);
                // Only code 200 changes the radius; the data value has to be numeric text, so
                // "150" becomes 150.0f, while non-numeric text makes Float.parseFloat throw
                // NumberFormatException.
                if (bean.getCode() == 200) {
                    maxSignDistent = Float.parseFloat(bean.getData().getDataValue());
                }
            }

            // Network failures are ignored, and the radius stays at its current value.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });

    }

    /**
     * Sets up one AMap client with the options from getDefaultOption and attaches locationListener
     * before starting, so no fix is delivered before a listener exists.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // The option is applied here and again inside startLocation; the second call applies the
        // same object.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        // Location updates continue every 2000 ms until destroyLocation runs, because
        // getDefaultOption turns off one-shot mode.
        startLocation();//开始定位
    }


    @Override
    protected void initData() {
        if (signEndTime != null && !signEndTime.equals("")) {
            // Seconds left come from whole-second integer division: an end time 90,500 ms after
            // now gives 90, and an end time already passed gives a negative value.
            long signEndTimeMillis = getMiliseTime(signEndTime);
            long currentMillis = System.currentTimeMillis();
            left = (signEndTimeMillis - currentMillis) / 1000;
            rlLeftTime.setVisibility(View.VISIBLE);
            rlLeftTime.setVisibility(View.VISIBLE);
            tvSign.setVisibility(View.VISIBLE);
            tvPosition.setVisibility(View.VISIBLE);
            long endTime = getMiliseTime(signEndTime);
            long currentTime = System.currentTimeMillis();
            left = (endTime - currentTime) / 1000;
            // Only a positive remainder starts the countdown; it is stored as an int in
            // Common.leftTime before the application timer starts. A parse failure makes
            // getMiliseTime return -1, so left is negative and this branch is skipped.
            if (left > 0) {
                Common.leftTime = (int) left;
                MyApplication.getInstance().startLeftTimer();
            } else {
                // With no time left, an existing dialog is closed; on first load mMyDialog is
                // usually still null, so nothing happens.
                if (mMyDialog != null) {
                    mMyDialog.dismiss();
                }
            }

        } else {
            // No end time means no open sign-in, so the countdown row, sign button and position
            // text are hidden.
            rlLeftTime.setVisibility(View.GONE);
            tvSign.setVisibility(View.GONE);
            tvPosition.setVisibility(View.GONE);
        }

        // Runs on both paths, so the record rows load whether or not a sign-in is open.
        getSignDetailInfo();
    }

    @Nullable
    TextView tvDiDian;

    /**
     * Shows the course district in a cancelable dialog and stores it in mMyDialog, replacing any
     * earlier reference; before the details arrive the bean is the empty initial one.
     */
    private void showDisPlace() {
        View views = getLayoutInflater().inflate(R.layout.dialog_layout_dis, null);
        mMyDialog = new MyDialog(this, 0, 0, views, R.style.DialogTheme);
        tvDiDian = views.findViewById(R.id.tv_didian);
        tvDiDian.setText(queryStuOnceDetailBean.getCourseDistrict());
        mMyDialog.setCancelable(true);
        mMyDialog.show();
    }

    @OnClick({R.id.tv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:

                // Needs signlonLat to be non-null and to contain a comma; text like "116.40,39.91"
                // gives longitude 116.40 and latitude 39.91.
                bdLongitude = Double.parseDouble(signlonLat.split(",")[0]);
                bdLatitude = Double.parseDouble(signlonLat.split(",")[1]);
                // The converter takes latitude first and longitude second, the reverse of the
                // stored string's order.
                GPS gps = GPSConverterUtils.bd09_To_Gcj02(bdLatitude, bdLongitude);
                gdLongitude = gps.getLon();
                gdLatitude = gps.getLat();

                // DPoint takes latitude then longitude; both points are in the converted system so
                // the distance compares like with like.
                DPoint startLonLat = new DPoint(stuLatitude, stuLongitude);
                DPoint endLonLat = new DPoint(gdLatitude, gdLongitude);
                // The distance is computed before the fix check; with no fix yet it is measured
                // from (0,0), but the next check discards it.
                float distence = CoordinateConverter.calculateLineDistance(startLonLat, endLonLat);

                // Both coordinates at exactly 0 mean no successful fix has arrived yet, so the
                // student is told location failed instead of out of range.
                if (stuLatitude == 0 && stuLongitude == 0) {
                    Toast.makeText(this, "无法定位当前位置，GPS信号弱", Toast.LENGTH_SHORT).show();
                } else {
                    // Inclusive comparison: with the default radius, a distance of exactly 100
                    // still passes.
                    if (distence <= maxSignDistent) {
                        // Uses the left value from initData rather than the current time, so it
                        // stays positive after the window ends until the screen reloads;
                        // refreshSignUI hides the button when the countdown reaches zero.
                        if (signEndTime != null && !signEndTime.equals("") && left > 0) {
                            // signType must be non-null here, otherwise equals throws a
                            // NullPointerException.
                            if (signType.equals("3")) {//主动签到
                                stuSignToServer();
                            } else if (signType.equals("1")) {//口令
                                showCommand();
                            } else if (signType.equals("2")) {//扫码
                            }
                        } else {
                            toast("没有可签到课程");
                        }
                    } else {
                        Toast.makeText(this, "不在签到范围内", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Builds a fresh command dialog on every call and stores it in mMyDialog, replacing any
     * earlier dialog reference; the dialog closes on cancel or after a successful sign.
     */
    private void showCommand() {
        View views = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        tvCancle = views.findViewById(R.id.tv_cancle);
        tvConform = views.findViewById(R.id.tv_conform);
        etSignKouLing = views.findViewById(R.id.et_sign_kouling);
        // The dialog is built after the three views are looked up from the same inflated layout,
        // so the listeners below act on the views this dialog shows.
        mMyDialog = new MyDialog(this, 0, 0, views, R.style.DialogTheme);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        tvConform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is used as entered, with no trimming, so a leading or trailing
                // space makes the match fail.
                String cmd = etSignKouLing.getText().toString();
                if (TextUtils.isEmpty(cmd)) {
                    toast("请输入签到口令");
                } else {
                    // Exact, case-sensitive match with signCommand: "abc" against "ABC" or "abc "
                    // shows the wrong-command message and the dialog stays open for another try.
                    if (!signCommand.equals(cmd)) {
                        toast("口令错误");
                    } else {
                        // Success does not close the dialog here; stuSignToServer dismisses
                        // mMyDialog once the server answers with code 200.
                        stuSignToServer();
                    }
                }

            }
        });
        mMyDialog.setCancelable(true);
        mMyDialog.show();
    }

    /**
     * Requests this student's records for the session and, on code 200, replaces
     * queryStuOnceDetailBean and signRecordsBean before calling updateUI; it also runs after a
     * successful sign and on a "stopLeftTimer" event.
     */
    private void getSignDetailInfo() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Common.currentUserId is sent as the userId, so the records returned are the current
            // user's for this course and session.
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", courseId);
            dataobj.put("courseTimeId", courseTimeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody rb = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        MyApplication.getInstance().getInterfaces().getSignDetailInfoByCourseId(rb).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing body hides the loading indicator and stops; the old records stay on
                // screen.
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                Type type = new TypeToken<BaseDataBean<QueryStuOnceDetailsBean>>() {
                }.getType();
                BaseDataBean<QueryStuOnceDetailsBean> queryStuOnceDetailBeans = gson.fromJson(response.body(), type);

                // Only code 200 changes the screen; any other code hides the loading indicator and
                // leaves the current rows as they are.
                int code = queryStuOnceDetailBeans.getCode();
                if (code == 200) {
                    // Both fields are replaced before updateUI reads them; the detail list must be
                    // non-null, or updateUI's size check throws.
                    queryStuOnceDetailBean = queryStuOnceDetailBeans.getData();
                    signRecordsBean = queryStuOnceDetailBean.getDetailsList();
                    updateUI();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Shows the failure message and hides the loading indicator; shown data stays as
                // it was.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Starts as an empty bean and an empty list, so code reading them before the first response
     * sees empty values and updateUI would show no rows.
     */
    QueryStuOnceDetailsBean queryStuOnceDetailBean = new QueryStuOnceDetailsBean();
    List<QueryStuOnceSignInfoBean> signRecordsBean = new ArrayList<>();

    /**
     * Returns the second space-separated token, so "yyyy-MM-dd HH:mm:ss" yields "HH:mm:ss"; input
     * without a space throws ArrayIndexOutOfBoundsException, and a null input throws
     * NullPointerException.
     */
    private String subTime(String time) {
        String[] split = time.split(" ");
        return split[1];
    }

    // 签到状态：0未签到，1迟到，2早退，3/4/6请假，5旷课，9已签到
    private void updateUI() {
        // Fills the header, then fills as many row slots as there are records, from one to five.
        // Views are only ever set VISIBLE here, never hidden again, and a list of zero or more
        // than five records fills no slot at all.
        courseName.setText(queryStuOnceDetailBean.getCourseName());
        signPercent.setText(queryStuOnceDetailBean.getSignPercent());
        teacherName.setText(queryStuOnceDetailBean.getTeacherName());
        courseDistrict.setText(queryStuOnceDetailBean.getCourseDistrict());
        // unSignedCount shows the bean's max sign count, while totalCount shows how many records
        // the list holds.
        unSignedCount.setText(queryStuOnceDetailBean.getMaxSignCount() + "");
        totalCount.setText(signRecordsBean.size() + "");
        // Keeps the first 16 characters, which for a start in "yyyy-MM-dd HH:mm:ss" form drops the
        // seconds, plus everything from index 27 on; a string shorter than 27 characters throws
        // StringIndexOutOfBoundsException.
        String shangkeTime = queryStuOnceDetailBean.getCourseTime();
        String qian = shangkeTime.substring(0, 16);
        String hou = shangkeTime.substring(27);
        courseTime.setText(qian + " -" + hou);

        // Each branch writes the window times, makes its slots, lines and numbers visible, and
        // sets every slot's status badge from that record's status code.
        if (signRecordsBean.size() == 1) {

            QueryStuOnceSignInfoBean bean1 = signRecordsBean.get(0);
            rlSign1.setVisibility(View.VISIBLE);
            tv1StartTime.setText(subTime(bean1.getEnableSignTimeStart()));
            tv1EndTime.setText(subTime(bean1.getEnableSignTimeEnd()));
            viewLine1.setVisibility(View.VISIBLE);
            orderNumber1.setVisibility(View.VISIBLE);
            String signStatus = signRecordsBean.get(0).getSignStatus();
            // Switching on a null status throws NullPointerException, so every record needs a
            // status string.
            switch (signStatus) {
                case "0":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("未签到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                // Codes "3" and "4" fall through to "6", so all three end with the same leave
                // label and plain background; the break after "6" stops them.
                case "3":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                // Codes 9, 1, 2 and 5 use the signed background and also show the record's sign
                // time; codes 0, 3, 4 and 6 leave the sign-time view untouched.
                case "9":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("已签到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());

                    break;
                case "1":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("迟到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                case "2":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("早退");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                case "5":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("旷课");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                // An unknown code leaves the badge in whatever state the layout gave it.
                default:
                    break;
            }
        }
        else if (signRecordsBean.size() == 2) {

            // Two records: slots 1 and 2 are filled from indexes 0 and 1 with the same status
            // rules as the single-record case.
            QueryStuOnceSignInfoBean bean1 = signRecordsBean.get(0);
            QueryStuOnceSignInfoBean bean2 = signRecordsBean.get(1);
            tv1StartTime.setText(subTime(bean1.getEnableSignTimeStart()));
            tv1EndTime.setText(subTime(bean1.getEnableSignTimeEnd()));
            tv2StartTime.setText(subTime(bean2.getEnableSignTimeStart()));
            tv2EndTime.setText(subTime(bean2.getEnableSignTimeEnd()));

            rlSign1.setVisibility(View.VISIBLE);
            rlSign2.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            orderNumber1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            orderNumber2.setVisibility(View.VISIBLE);

            String signStatus = signRecordsBean.get(0).getSignStatus();
            switch (signStatus) {
                case "0":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("未签到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("已签到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());

                    break;
                case "1":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("迟到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                case "2":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("早退");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                case "5":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("旷课");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                default:
                    break;
            }
            // Slot 2 reads record 1 and writes only tv2 views, so a change to one slot's rules
            // must be repeated in every branch that fills that slot.
            String signStatus1 = signRecordsBean.get(1).getSignStatus();
            switch (signStatus1) {
                case "0":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("未签到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("已签到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());

                    break;
                case "1":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("迟到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                case "2":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("早退");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                case "5":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("旷课");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                default:
                    break;
            }
        }
        else if (signRecordsBean.size() == 3) {
            // Three records fill slots 1 to 3; each slot's window times come from subTime, so
            // every start and end value needs a space.
            QueryStuOnceSignInfoBean bean1 = signRecordsBean.get(0);
            QueryStuOnceSignInfoBean bean2 = signRecordsBean.get(1);
            QueryStuOnceSignInfoBean bean3 = signRecordsBean.get(2);
            tv1StartTime.setText(subTime(bean1.getEnableSignTimeStart()));
            tv1EndTime.setText(subTime(bean1.getEnableSignTimeEnd()));
            tv2StartTime.setText(subTime(bean2.getEnableSignTimeStart()));
            tv2EndTime.setText(subTime(bean2.getEnableSignTimeEnd()));
            tv3StartTime.setText(subTime(bean3.getEnableSignTimeStart()));
            tv3EndTime.setText(subTime(bean3.getEnableSignTimeEnd()));

            rlSign1.setVisibility(View.VISIBLE);
            rlSign2.setVisibility(View.VISIBLE);
            rlSign3.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            orderNumber1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            orderNumber2.setVisibility(View.VISIBLE);
            viewLine3.setVisibility(View.VISIBLE);
            orderNumber3.setVisibility(View.VISIBLE);

            String signStatus = signRecordsBean.get(0).getSignStatus();
            switch (signStatus) {
                case "0":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("未签到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("已签到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());

                    break;
                case "1":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("迟到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                case "2":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("早退");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                case "5":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("旷课");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                default:
                    break;
            }
            String signStatus1 = signRecordsBean.get(1).getSignStatus();
            switch (signStatus1) {
                case "0":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("未签到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("已签到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());

                    break;
                case "1":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("迟到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                case "2":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("早退");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                case "5":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("旷课");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                default:
                    break;
            }

            // Slot 3 follows the same status mapping as the others, reading record index 2.
            String signStatus2 = signRecordsBean.get(2).getSignStatus();
            switch (signStatus2) {
                case "0":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("未签到");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("请假");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("请假");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("请假");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("已签到");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());

                    break;
                case "1":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("迟到");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());
                    break;
                case "2":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("早退");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());
                    break;
                case "5":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("旷课");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());
                    break;
                default:
                    break;
            }
        }

        else if (signRecordsBean.size() == 4) {
            // Four records fill slots 1 to 4; slot 5 stays as the layout left it.
            QueryStuOnceSignInfoBean bean1 = signRecordsBean.get(0);
            QueryStuOnceSignInfoBean bean2 = signRecordsBean.get(1);
            QueryStuOnceSignInfoBean bean3 = signRecordsBean.get(2);
            QueryStuOnceSignInfoBean bean4 = signRecordsBean.get(3);
            tv1StartTime.setText(subTime(bean1.getEnableSignTimeStart()));
            tv1EndTime.setText(subTime(bean1.getEnableSignTimeEnd()));
            tv2StartTime.setText(subTime(bean2.getEnableSignTimeStart()));
            tv2EndTime.setText(subTime(bean2.getEnableSignTimeEnd()));
            tv3StartTime.setText(subTime(bean3.getEnableSignTimeStart()));
            tv3EndTime.setText(subTime(bean3.getEnableSignTimeEnd()));
            tv4StartTime.setText(subTime(bean4.getEnableSignTimeStart()));
            tv4EndTime.setText(subTime(bean4.getEnableSignTimeEnd()));

            rlSign1.setVisibility(View.VISIBLE);
            rlSign2.setVisibility(View.VISIBLE);
            rlSign3.setVisibility(View.VISIBLE);
            rlSign4.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            orderNumber1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            orderNumber2.setVisibility(View.VISIBLE);
            viewLine3.setVisibility(View.VISIBLE);
            orderNumber3.setVisibility(View.VISIBLE);
            viewLine4.setVisibility(View.VISIBLE);
            orderNumber4.setVisibility(View.VISIBLE);

            String signStatus = signRecordsBean.get(0).getSignStatus();
            switch (signStatus) {
                case "0":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("未签到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("已签到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());

                    break;
                case "1":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("迟到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                case "2":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("早退");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                case "5":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("旷课");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                default:
                    break;
            }
            String signStatus1 = signRecordsBean.get(1).getSignStatus();
            switch (signStatus1) {
                case "0":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("未签到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("已签到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());

                    break;
                case "1":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("迟到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                case "2":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("早退");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                case "5":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("旷课");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                default:
                    break;
            }

            String signStatus2 = signRecordsBean.get(2).getSignStatus();
            switch (signStatus2) {
                case "0":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("未签到");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("请假");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("请假");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("请假");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("已签到");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());

                    break;
                case "1":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("迟到");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());
                    break;
                case "2":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("早退");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());
                    break;
                case "5":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("旷课");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());
                    break;
                default:
                    break;
            }

            // Slot 4 reads record index 3; a status outside the listed codes leaves its badge
            // untouched.
            String signStatus3 = signRecordsBean.get(3).getSignStatus();
            switch (signStatus3) {
                case "0":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("未签到");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("请假");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("请假");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("请假");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("已签到");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv4SignTime.setVisibility(View.VISIBLE);
                    tv4SignTime.setText(signRecordsBean.get(3).getCurrentSignTime());

                    break;
                case "1":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("迟到");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv4SignTime.setVisibility(View.VISIBLE);
                    tv4SignTime.setText(signRecordsBean.get(3).getCurrentSignTime());
                    break;
                case "2":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("早退");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv4SignTime.setVisibility(View.VISIBLE);
                    tv4SignTime.setText(signRecordsBean.get(3).getCurrentSignTime());
                    break;
                case "5":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("旷课");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv4SignTime.setVisibility(View.VISIBLE);
                    tv4SignTime.setText(signRecordsBean.get(3).getCurrentSignTime());
                    break;
                default:
                    break;
            }
        }
        else if (signRecordsBean.size() == 5) {
            // Five records, the largest count this method handles, fill every slot.
            QueryStuOnceSignInfoBean bean1 = signRecordsBean.get(0);
            QueryStuOnceSignInfoBean bean2 = signRecordsBean.get(1);
            QueryStuOnceSignInfoBean bean3 = signRecordsBean.get(2);
            QueryStuOnceSignInfoBean bean4 = signRecordsBean.get(3);
            QueryStuOnceSignInfoBean bean5 = signRecordsBean.get(4);

            tv1StartTime.setText(subTime(bean1.getEnableSignTimeStart()));
            tv1EndTime.setText(subTime(bean1.getEnableSignTimeEnd()));
            tv2StartTime.setText(subTime(bean2.getEnableSignTimeStart()));
            tv2EndTime.setText(subTime(bean2.getEnableSignTimeEnd()));
            tv3StartTime.setText(subTime(bean3.getEnableSignTimeStart()));
            tv3EndTime.setText(subTime(bean3.getEnableSignTimeEnd()));
            tv4StartTime.setText(subTime(bean4.getEnableSignTimeStart()));
            tv4EndTime.setText(subTime(bean4.getEnableSignTimeEnd()));
            tv5StartTime.setText(subTime(bean5.getEnableSignTimeStart()));
            tv5EndTime.setText(subTime(bean5.getEnableSignTimeEnd()));

            rlSign1.setVisibility(View.VISIBLE);
            rlSign2.setVisibility(View.VISIBLE);
            rlSign3.setVisibility(View.VISIBLE);
            rlSign4.setVisibility(View.VISIBLE);
            rlSign5.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            orderNumber1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            orderNumber2.setVisibility(View.VISIBLE);
            viewLine3.setVisibility(View.VISIBLE);
            orderNumber3.setVisibility(View.VISIBLE);
            viewLine4.setVisibility(View.VISIBLE);
            orderNumber4.setVisibility(View.VISIBLE);
            viewLine5.setVisibility(View.VISIBLE);
            orderNumber5.setVisibility(View.VISIBLE);

            String signStatus = signRecordsBean.get(0).getSignStatus();
            switch (signStatus) {
                case "0":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("未签到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("请假");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("已签到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());

                    break;
                case "1":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("迟到");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                case "2":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("早退");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                case "5":
                    tv1SignStatus.setVisibility(View.VISIBLE);
                    tv1SignStatus.setText("旷课");
                    tv1SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv1SignTime.setVisibility(View.VISIBLE);
                    tv1SignTime.setText(signRecordsBean.get(0).getCurrentSignTime());
                    break;
                default:
                    break;
            }
            String signStatus1 = signRecordsBean.get(1).getSignStatus();
            switch (signStatus1) {
                case "0":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("未签到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("请假");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("已签到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());

                    break;
                case "1":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("迟到");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                case "2":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("早退");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                case "5":
                    tv2SignStatus.setVisibility(View.VISIBLE);
                    tv2SignStatus.setText("旷课");
                    tv2SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv2SignTime.setVisibility(View.VISIBLE);
                    tv2SignTime.setText(signRecordsBean.get(1).getCurrentSignTime());
                    break;
                default:
                    break;
            }

            String signStatus2 = signRecordsBean.get(2).getSignStatus();
            switch (signStatus2) {
                case "0":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("未签到");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("请假");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("请假");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("请假");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("已签到");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());

                    break;
                case "1":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("迟到");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());
                    break;
                case "2":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("早退");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());
                    break;
                case "5":
                    tv3SignStatus.setVisibility(View.VISIBLE);
                    tv3SignStatus.setText("旷课");
                    tv3SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv3SignTime.setVisibility(View.VISIBLE);
                    tv3SignTime.setText(signRecordsBean.get(2).getCurrentSignTime());
                    break;
                default:
                    break;
            }

            String signStatus3 = signRecordsBean.get(3).getSignStatus();
            switch (signStatus3) {
                case "0":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("未签到");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("请假");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("请假");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("请假");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("已签到");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv4SignTime.setVisibility(View.VISIBLE);
                    tv4SignTime.setText(signRecordsBean.get(3).getCurrentSignTime());

                    break;
                case "1":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("迟到");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv4SignTime.setVisibility(View.VISIBLE);
                    tv4SignTime.setText(signRecordsBean.get(3).getCurrentSignTime());
                    break;
                case "2":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("早退");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv4SignTime.setVisibility(View.VISIBLE);
                    tv4SignTime.setText(signRecordsBean.get(3).getCurrentSignTime());
                    break;
                case "5":
                    tv4SignStatus.setVisibility(View.VISIBLE);
                    tv4SignStatus.setText("旷课");
                    tv4SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv4SignTime.setVisibility(View.VISIBLE);
                    tv4SignTime.setText(signRecordsBean.get(3).getCurrentSignTime());
                    break;
                default:
                    break;
            }

            // Slot 5 reads the last record, index 4, with the same status mapping.
            String signStatus4 = signRecordsBean.get(4).getSignStatus();
            switch (signStatus4) {
                case "0":
                    tv5SignStatus.setVisibility(View.VISIBLE);
                    tv5SignStatus.setText("未签到");
                    tv5SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "3":
                    tv5SignStatus.setVisibility(View.VISIBLE);
                    tv5SignStatus.setText("请假");
                    tv5SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "4":
                    tv5SignStatus.setVisibility(View.VISIBLE);
                    tv5SignStatus.setText("请假");
                    tv5SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                case "6":
                    tv5SignStatus.setVisibility(View.VISIBLE);
                    tv5SignStatus.setText("请假");
                    tv5SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_no_sign);
                    break;
                case "9":
                    tv5SignStatus.setVisibility(View.VISIBLE);
                    tv5SignStatus.setText("已签到");
                    tv5SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv5SignTime.setVisibility(View.VISIBLE);
                    tv5SignTime.setText(signRecordsBean.get(4).getCurrentSignTime());

                    break;
                case "1":
                    tv5SignStatus.setVisibility(View.VISIBLE);
                    tv5SignStatus.setText("迟到");
                    tv5SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv5SignTime.setVisibility(View.VISIBLE);
                    tv5SignTime.setText(signRecordsBean.get(4).getCurrentSignTime());
                    break;
                case "2":
                    tv5SignStatus.setVisibility(View.VISIBLE);
                    tv5SignStatus.setText("早退");
                    tv5SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv5SignTime.setVisibility(View.VISIBLE);
                    tv5SignTime.setText(signRecordsBean.get(4).getCurrentSignTime());
                    break;
                case "5":
                    tv5SignStatus.setVisibility(View.VISIBLE);
                    tv5SignStatus.setText("旷课");
                    tv5SignStatus.setBackgroundResource(R.drawable.bg_rounded_rectangle_already_sign);
                    tv5SignTime.setVisibility(View.VISIBLE);
                    tv5SignTime.setText(signRecordsBean.get(4).getCurrentSignTime());
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Marks the sign-in named by signId as signed. On code 200 it reloads the records, hides the
     * sign controls and closes any dialog; otherwise it shows the server message and leaves the
     * controls, so the student can try again.
     */
    private void stuSignToServer() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("signId", signId);
            // Status "9" is the signed code in the status list above updateUI.
            dataobj.put("signStatus", "9");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb = RequestBody.create(MediaType.parse("text/plain"), dataobj.toString());
        MyApplication.getInstance().getInterfaces().studentSign(rb).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing body hides the loading indicator and returns, leaving the sign
                // controls and any open dialog in place.
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                Type type = new TypeToken<BaseDataBean>() {
                }.getType();
                BaseDataBean bean = gson.fromJson(response.body(), type);
                // Only code 200 counts as success; the countdown timer keeps running afterwards
                // until a "stopLeftTimer" event or onDestroy stops it.
                if (bean.getCode() == 200) {
                    toast("签到成功");
                    // Reloading the records makes the signed slot show its new status and time,
                    // and the sign controls are hidden so a second tap is not possible.
                    getSignDetailInfo();
                    rlLeftTime.setVisibility(View.GONE);
                    tvSign.setVisibility(View.GONE);
                    tvPosition.setVisibility(View.GONE);
                    if (mMyDialog != null) {
                        mMyDialog.dismiss();
                    }
                } else {
                    // On a rejected sign the dialog stays open and the message comes from the
                    // server response.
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

    /****************************定位*************************************/
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Runs on every fix, about every 2000 ms, storing the student's position and recolouring
        // the sign controls by whether the current distance is within maxSignDistent.
        @Override
        public void onLocationChanged(AMapLocation location) {
            // With signlonLat null there is no sign point to measure against, so the fix is
            // ignored and the stored coordinates stay at 0.
            if (null != location && signlonLat != null) {// 没有进行中的签到时没有签到位置
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    // Coordinates change only on a successful fix, so onClick always uses the last
                    // good position.
                    stuLongitude = location.getLongitude();//获取经度
                    stuLatitude = location.getLatitude();//获取纬度
                    stuPosition = location.getPoiName();


                    // The sign point is reparsed and reconverted on every fix, with the same
                    // format rules as in onClick.
                    bdLongitude = Double.parseDouble(signlonLat.split(",")[0]);
                    bdLatitude = Double.parseDouble(signlonLat.split(",")[1]);
                    GPS gps = GPSConverterUtils.bd09_To_Gcj02(bdLatitude, bdLongitude);
                    gdLongitude = gps.getLon();
                    gdLatitude = gps.getLat();

                    DPoint startLonLat = new DPoint(stuLatitude, stuLongitude);
                    DPoint endLonLat = new DPoint(gdLatitude, gdLongitude);
                    float distence = CoordinateConverter.calculateLineDistance(startLonLat, endLonLat);
                    // Uses the same inclusive test as onClick, so the button colour matches what a
                    // tap would decide at this position.
                    if (distence <= maxSignDistent) {
                        tvSign.setBackgroundResource(R.drawable.bg_circle_sign);
                        tvLeftTime.setBackgroundResource(R.drawable.bg_rounded_rectangle_sign_time);
                        tvLeftTime.setTextColor(Color.parseColor("#fc0314"));
                        tvPosition.setTextColor(Color.parseColor("#525253"));
                    } else {
                        // Out of range switches the sign button and countdown to their red
                        // backgrounds and turns the position text red.
                        tvSign.setBackgroundResource(R.drawable.bg_circle_sign_red);
                        tvLeftTime.setBackgroundResource(R.drawable.bg_rounded_rectangle_sign_time_red);
                        tvLeftTime.setTextColor(Color.WHITE);
                        tvPosition.setTextColor(Color.RED);
                    }
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");
                    // The shown position is the POI name from the fix; a fix without one displays
                    // whatever getPoiName returns.
                    tvPosition.setText("当前位置： " + stuPosition);
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    // A failed fix leaves the stored coordinates and the button colours from the
                    // last successful fix.
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }
            }
        }
    };

    /**
     * 获取配置好的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy location every 2000 ms, with reverse-geocoded address data, so
        // each fix includes the POI name shown in tvPosition.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(2000);//定位间隔2秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // setLocationProtocol is a static call, so it sets the protocol for the whole class, not
        // only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }

    /**
     * Parses text in "yyyy-MM-dd HH:mm:ss" form in the device's default time zone and returns
     * epoch milliseconds; text that fails to parse logs the exception and returns -1.
     */
    private long getMiliseTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            return date.getTime();//得到毫秒值
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The -1 result makes a caller's remaining-time calculation negative, so initData treats
        // an unreadable end time as expired.
        return -1;
    }

    /**
     * Runs on the main thread, so it can touch views directly. "signDetails" carries the remaining
     * seconds, and "stopLeftTimer" ends the countdown and reloads the records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignUI(MessageEvent messageEvent) {

        if (messageEvent.getMsg().equals("signDetails")) {
            int shengyu = messageEvent.time;
            // Zero or fewer seconds hides the countdown, sign button and position; the stored left
            // value is not changed.
            if (shengyu <= 0) {
                rlLeftTime.setVisibility(View.GONE);
                tvSign.setVisibility(View.GONE);
                tvPosition.setVisibility(View.GONE);
            } else {
                // The remaining seconds are formatted by DateUtil.secToFormatTime before display.
                tvLeftTime.setText("签到剩余：" + DateUtil.secToFormatTime(messageEvent.time));
            }
        } else if (messageEvent.getMsg().equals("stopLeftTimer")) {
            // Hides the sign controls, stops the application's countdown timer and requests fresh
            // records, so the rows show the statuses after the window closed.
            rlLeftTime.setVisibility(View.GONE);
            tvSign.setVisibility(View.GONE);
            tvPosition.setVisibility(View.GONE);
            MyApplication.getInstance().stopLeftTimer();
            getSignDetailInfo();
        }

    }


    /**
     * Applies the stored option again before starting; locationClient has to exist, so this can
     * only run after initLocation and before destroyLocation.
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    // 停止定位
    private void stopLocation() {
        locationClient.stopLocation();
    }

    // 销毁定位
    private void destroyLocation() {
        // Nulling the client and option makes any repeated call a no-op.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Releases the location client and stops the application's countdown timer, which initData may
     * have started, before unregistering from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyLocation();
        MyApplication.getInstance().stopLeftTimer();
        // Unregistering only here means the activity keeps handling events while stopped but still
        // alive; registration from onStart is matched once, when the activity is destroyed.
        EventBus.getDefault().unregister(this);

    }

}
