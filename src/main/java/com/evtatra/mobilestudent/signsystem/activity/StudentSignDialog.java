/*
 * Shows a sign-in dialog for one sign session whose details come from static Common fields, counts
 * down its remaining time, tracks the device location and submits the student's sign-in. initView
 * sets things up in order: the countdown, then an asynchronous fetch of the allowed radius, then
 * repeated AMap location fixes every 2 seconds. Each successful fix updates the student
 * coordinates and position name, and onClick reads them to check the distance to the session point
 * before posting. Countdown ticks and close requests arrive as EventBus MessageEvents. The dialog
 * closes when the time reaches zero, on cancel, on a closeSign event, or after a server reply with
 * code 200.
 */
package com.evtatra.mobilestudent.signsystem.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evtatra.mobilestudent.signsystem.bean.SignRangeModel;
import com.evtatra.mobilestudent.utils.DateUtil;
import com.evtatra.mobilestudent.utils.GPS;
import com.evtatra.mobilestudent.utils.GPSConverterUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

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

//学生签到窗体
public class StudentSignDialog extends MyActivity {
    @BindView(R.id.signCourseName)
    TextView signCourseName;
    @BindView(R.id.signDistrictName)
    TextView signDistrictName;
    @BindView(R.id.teacherName)
    TextView teacherName;
    @BindView(R.id.signStartTime)
    TextView signStartTime;
    @BindView(R.id.leftTime)
    TextView leftTime;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_commit_sign)
    TextView tvCommitSign;
    @BindView(R.id.et_sign_command)
    EditText etSignCommand;
    @BindView(R.id.ll_sign_command)
    LinearLayout llSignCommand;
    @BindView(R.id.tv_curren_position)
    TextView tvCurrenPosition;
    private Context context;
    /**
     * The bd fields hold the session point parsed from Common in Baidu coordinates; the gd fields
     * hold the same point after conversion for AMap distance checks.
     */
    private double bdLongitude, bdLatitude;//百度经纬度
    private double gdLongitude, gdLatitude;//高德经纬度
    private String stuPosition;//学生的地理位置
    /**
     * These fields hold the last successful fix. They stay 0 and null until the first one, and a
     * later failed fix does not clear them, so onClick uses stuPosition to tell whether any fix
     * exists.
     */
    private double stuLongitude, stuLatitude;//签到同学的坐标
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_student_sign;
    }

    @Override
    protected void initView() {
        context = this;
        String signType = Common.signType;
        // The password input row is made visible only for sign type "1"; for other types it keeps
        // its layout visibility.
        if (signType.equals("1")) {//口令签到
            llSignCommand.setVisibility(View.VISIBLE);
        }
        // initTimer may call finish(), which only schedules closing, so the range fetch and
        // location client still start and are released in onDestroy.
        initTimer();
        initSignRange();
        initLocation();
    }

    @Override
    protected void initData() {
        signCourseName.setText(Common.signCourseName + "发起签到");
        signDistrictName.setText(Common.signDistrictName);
        teacherName.setText(Common.teacherName);
        signStartTime.setText(Common.signStartTime);
    }
    /**
     * Whole seconds left in the session, set by initTimer.
     */
    long left;

    private void initTimer() {
        //获取签到的倒计时
        long endTimeMilliSec = getMiliseTime(Common.signEndTime);//结束时间的时间戳
        long currentTimeMilliSec = System.currentTimeMillis();
        // Integer division truncates. For example, if the end is 90,000 ms away minus 500 ms, that
        // is 89,500 ms, which gives 89 seconds. A negative difference means the session has
        // already ended.
        left = (endTimeMilliSec - currentTimeMilliSec) / 1000;//剩余秒数
        if (left > 0) {//在签到中
            // The remaining seconds are written to Common before the timer is restarted; the cast
            // to int is fine for any realistic session length.
            Common.qiandaoTime = (int) left;
            //开启签到计时器
            MyApplication.getInstance().stopQiandaoTimer();
            MyApplication.getInstance().startQiandaoTimer();
        } else {//不在签到中
            // This branch is also taken when the end time fails to parse, because getMiliseTime
            // then returns -1, which makes left a large negative number.
            MyApplication.getInstance().stopQiandaoTimer();
            finish();
        }
    }

    /**
     * Maximum allowed distance in meters. The default of 100 applies until the range response
     * arrives, and stays if the request fails or the body is null.
     */
    float maxSignDistent = 100;//签到的最大距离
    Gson gson = new Gson();

    private void initSignRange() {
        //　获取签到距离范围
        JSONObject dataobj = new JSONObject();
        MyApplication.getInstance().getInterfaces().getSignRange(RequestBody.create(MediaType.parse("text/plain"),
                dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                SignRangeModel model = gson.fromJson(response.body(),
                        SignRangeModel.class);
                // The server returns the radius as a string, which is parsed to a float and then
                // compared directly with the AMap line distance in meters.
                maxSignDistent = Float.parseFloat(model.getData().getDataValue());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    private void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        // The options ask for high-accuracy fixes repeated every 2000 ms, with reverse-geocoded
        // addresses so that getPoiName is filled in.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // From here the listener receives a fix every interval until destroyLocation stops the
        // client.
        startLocation();
    }

    //获得默认的定位参数
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // setLocationProtocol is a static setter, so it applies to every AMap location client in
        // the process and not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    /**
     * The date is parsed with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone,
     * and the method returns -1 when the text does not match the pattern.
     */
    private long getMiliseTime(String date) {
        //　把日期转化成时间戳
        long milSecond = -1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = simpleDateFormat.parse(date);
            milSecond = d1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milSecond;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check and the nulling afterwards let destroyLocation run more than once without
        // error.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                StringBuffer sb = new StringBuffer();
                // An error code of 0 marks a successful fix; any other code goes to the failure
                // branch.
                if (amapLocation.getErrorCode() == 0) {
                    stuLongitude = amapLocation.getLongitude();//经度
                    stuLatitude = amapLocation.getLatitude();//纬度
                    stuPosition = amapLocation.getPoiName();//签到的兴趣点
                    // 计算当前位置和签到位置的距离，由当前位置和签到位置都是高德坐标系的
                    bdLongitude = Double.parseDouble(Common.signLongitudeLatitude.split(",")[0]);//签到的地位置（百度坐标系）
                    bdLatitude = Double.parseDouble(Common.signLongitudeLatitude.split(",")[1]);//签到的地位置（百度坐标系）
                    // The converter takes latitude first, and DPoint below also takes latitude
                    // first.
                    GPS gps = GPSConverterUtils.bd09_To_Gcj02(bdLatitude, bdLongitude);

                    gdLongitude = gps.getLon();//签到的地位置（高德坐标系）
                    gdLatitude = gps.getLat();//签到的地位置（高德坐标系）
                    DPoint stuLocation = new DPoint(stuLatitude, stuLongitude);//当前位置
                    DPoint teaLocation = new DPoint(gdLatitude, gdLongitude);//签到位置
                    // calculateLineDistance gives the straight-line distance in meters between the
                    // two points.
                    float calDistance = CoordinateConverter.calculateLineDistance(stuLocation, teaLocation);
                    // The text is the same in both branches; only the color shows whether the
                    // student is in range. The boundary is inclusive, so exactly maxSignDistent
                    // meters counts as in range.
                    if (calDistance <= maxSignDistent) {
                        tvCurrenPosition.setText("当前位置： " + stuPosition);
                        tvCurrenPosition.setTextColor(Color.parseColor("#00af97"));
                    } else {
                        tvCurrenPosition.setText("当前位置： " + stuPosition);
                        tvCurrenPosition.setTextColor(Color.RED);
                    }

                    //解析定位结果
                    sb.append("经    度    : " + amapLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + amapLocation.getLatitude() + "\n");
                    sb.append("兴趣点    : " + amapLocation.getPoiName() + "\n");
                } else {
                    // On a failed fix, the error code is shown in red, while the coordinates from
                    // any earlier successful fix are kept.
                    sb.append("定位失败" + "," + "\n");
                    sb.append(amapLocation.getErrorCode() + "\n");
                    tvCurrenPosition.setText(sb.toString());
                    tvCurrenPosition.setTextColor(Color.RED);
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshQianDaoleftTime(MessageEvent messageEvent) {
        // A qiandaoLeft event carries the remaining seconds in its time field, which is formatted
        // for display.
        if (messageEvent.getMsg().equals("qiandaoLeft")) {//倒计时
            int shengyu = messageEvent.time;
            // Zero or fewer seconds left closes the dialog.
            if (shengyu <= 0) {
                finish();
            } else {
                leftTime.setText(DateUtil.secToFormatTime(messageEvent.time));
            }
        } else if (messageEvent.getMsg().equals("closeSign")) {//关闭签到窗口
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run several times for one instance, and EventBus throws when the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown stops and releases the location client, stops receiving events, and stops the
        // countdown timer.
        super.onDestroy();
        destroyLocation();
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().stopQiandaoTimer();
    }

    @OnClick({R.id.tv_cancle, R.id.tv_commit_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle://取消
                // Cancelling stops the countdown before closing; onDestroy stops it again.
                MyApplication.getInstance().stopQiandaoTimer();
                finish();
                break;
            case R.id.tv_commit_sign:
                //提交
                String signType = Common.signType;//签到的类型
                String signCommand = Common.signCommand;
                // 计算当前位置和签到位置的距离
                bdLongitude = Double.parseDouble(Common.signLongitudeLatitude.split(",")[0]);//签到的地位置（百度坐标系）
                bdLatitude = Double.parseDouble(Common.signLongitudeLatitude.split(",")[1]);//签到的地位置（百度坐标系）
                GPS gps = GPSConverterUtils.bd09_To_Gcj02(bdLatitude, bdLongitude);
                gdLongitude = gps.getLon();//签到的地位置（高德坐标系）
                gdLatitude = gps.getLat();//签到的地位置（高德坐标系）
                DPoint stuLocation = new DPoint(stuLatitude, stuLongitude);//当前位置
                DPoint teaLocation = new DPoint(gdLatitude, gdLongitude);//签到位置
                float calDistance = CoordinateConverter.calculateLineDistance(stuLocation, teaLocation);
                // An empty point-of-interest name is treated the same as having no fix.
                if (stuPosition == null || stuPosition.equals("")) {
                    Toast.makeText(this, "无法定位当前位置，GPS信号弱", Toast.LENGTH_SHORT).show();
                } else {
                    // The same inclusive bound as in the location listener applies here.
                    if (calDistance <= maxSignDistent) {
                        if (signType.equals("3")) {//位置签到
                            //向服务器提交签到
                            stuSignToServer();
                            // The loading indicator is shown after the asynchronous request is
                            // queued; the Retrofit callback hides it again.
                            showLoading();
                        } else if (signType.equals("1")) {//口令签到
                            //向服务器提交签到
                            String command = etSignCommand.getText().toString();
                            // An empty password is rejected before it is compared.
                            if (TextUtils.isEmpty(command)) {
                                toast("请输入签到口令");
                                return;
                            }
                            // The typed password must match Common.signCommand exactly, including
                            // letter case.
                            if (!signCommand.equals(command)) {
                                toast("口令错误");
                                return;
                            } else {
                                stuSignToServer();
                                showLoading();
                            }
                        } else if (signType.equals("2")) {//二维码签到

                        }
                    } else {
                        Toast.makeText(this, "不在签到范围内", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    /**
     * Posts the session id with a fixed signStatus of "9" as a JSON text/plain body; only a reply
     * with code 200 closes the dialog.
     */
    private void stuSignToServer() {
        //提交签到
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("signId", Common.signId);//签到id
            dataobj.put("signStatus", "9");//签到状态
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().studentSign(RequestBody.create(MediaType.parse("text/plain"),
                dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                showComplete();
                // The TypeToken here resolves to the plain BaseDataBean type, since the type has
                // no generic parameters.
                Type type = new TypeToken<BaseDataBean>() {
                }.getType();
                BaseDataBean signTypeBean = gson.fromJson(response.body(),
                        type);
                // Code 200 means the sign-in was accepted and the dialog closes with a success
                // toast. Any other code keeps the dialog open and shows the server's message.
                if (signTypeBean.getCode() == 200) {
                    finish();
                    showComplete();
                    toast("签到成功");
                } else {
                    showComplete();
                    toast(signTypeBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast("");
                // On a network failure, the loading indicator is hidden and the dialog stays open,
                // so the student can try again.
                showComplete();
            }
        });
    }
}
