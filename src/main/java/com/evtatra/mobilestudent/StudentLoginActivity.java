/*
 * Drives the student sign-in screen: it loads the school list from the server, stores the chosen
 * school's web, TCP and FTP endpoints, then posts a login request and opens the home screen on
 * success. A manual login needs a school picked in the option picker, which getSchoolList("2")
 * fills and shows. An auto-login runs when the launching intent carries a "userId":
 * getSchoolList("1") fetches the list, then autoLogin matches a school and logs in without a
 * password. Both login paths copy the returned session into static Common fields and into
 * SPStaticUtils preferences, and these two stores serve as the state the rest of the app reads.
 */
package com.evtatra.mobilestudent;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.PasswordEditText;
import com.tencent.bugly.crashreport.CrashReport;
import com.evtatra.mobilestudent.bean.CurrentSchoolModel;
import com.evtatra.mobilestudent.bean.DetailsBean;
import com.evtatra.mobilestudent.bean.LoginBean;
import com.evtatra.mobilestudent.bean.ResponseListBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;
import com.evtatra.mobilestudent.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学生登录界面
 */
public class StudentLoginActivity extends MyActivity {

    @BindView(R.id.et_login_phone)
    ClearEditText etLoginPhone;
    @BindView(R.id.et_login_password)
    PasswordEditText etLoginPassword;
    @BindView(R.id.btn_login_commit)
    Button mCommitView;

    /**
     * Row that opens the school picker; its click handler refetches the list before showing it.
     */
    @BindView(R.id.rl_login_choose_shool)
    RelativeLayout rlLoginChooseShool;
    /**
     * Label of the chosen school; its text doubles as selection state, because login refuses to
     * proceed while it still reads the placeholder "请选择学校".
     */
    @BindView(R.id.tv_current_school)
    TextView tvCurrentSchool;

    /**
     * One Gson instance is shared by every response callback to decode LoginBean and
     * CurrentSchoolModel bodies.
     */
    Gson gson = new Gson();
    String userId;//传入的用户id，不为空时自动登录
    /**
     * Intent extra; autoLogin compares each school's code against this field, so here it carries a
     * school code, unlike the "1"/"2" mode argument of getSchoolList, whose parameter shadows this
     * name.
     */
    String flag;
    /**
     * Built once in initOptionPicker and reused; each tap on the school row refills options1Items
     * before show is called.
     */
    private OptionsPickerView pvOptions;


    /**
     * School entries from the last list response, cleared and refilled on each fetch; the picker's
     * first-level index and autoLogin's loop both index into it.
     */
    List<ResponseListBean> options1Items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_login;
    }

    @Override
    protected void initView() {
        // Both extras may be null when the screen is opened normally; initData treats null and ""
        // alike for userId.
        userId = getIntent().getStringExtra("userId");
        flag = getIntent().getStringExtra("flag");
        getStatusBarConfig().statusBarDarkFont(false).init();
        // The picker has to exist before any getSchoolList("2") response can call
        // pvOptions.show().
        initOptionPicker();
    }

    @Override
    protected void initData() {
        // A non-empty userId passed by the caller starts the auto-login chain: school list first,
        // then autoLogin once the list has arrived.
        if (userId != null && !userId.equals("")) {
            //自动登录，先获取学校列表接口

            getSchoolList("1");

        }

        // This local shadows the field and reads the account saved by the last successful login,
        // only to prefill the account box.
        String userId = SPStaticUtils.getString("userId");
        if (userId != null && !userId.equals("")) {
            etLoginPhone.setText(userId);
        }

    }


    @OnClick({R.id.btn_login_commit, R.id.rl_login_choose_shool})
    public void onClick(View v) {
        // One handler serves both bound views and dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.btn_login_commit:
                login();
                break;

            case R.id.rl_login_choose_shool:
                getSchoolList("2");
                break;

        }
    }

    /**
     * Validates the school label, account and password, then sends an async login request; each
     * early return calls showComplete to close the loading state opened on the next line.
     */
    private void login() {
        showLoading();
        if (tvCurrentSchool.getText().toString().equals("请选择学校")) {
            toast("请选择学校");
            showComplete();
            return;
        }
        String userId = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(userId)) {
            toast("请输入用户名");
            showComplete();
            return;
        }

        String userPassword = etLoginPassword.getText().toString();
        if (TextUtils.isEmpty(userPassword)) {
            toast("请输入密码");
            showComplete();
            return;
        }

        // Request body with the typed credentials, userType "1" and device details; a
        // JSONException is only printed, so the request is still sent with whatever fields were
        // put.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userAccount", userId);
            dataobj.put("userPassword", userPassword);
            dataobj.put("userType", "1");
            dataobj.put("operatingSystem", "Android");
            dataobj.put("systemVersion", DeviceUtils.getSDKVersionName());
            dataobj.put("deviceBrand", DeviceUtils.getManufacturer());
            dataobj.put("deviceType", DeviceUtils.getModel());
            dataobj.put("deviceImei", DeviceUtils.getUniqueDeviceId());
            dataobj.put("appVersion", AppUtils.getAppVersionCode());//app内部版本号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as a text/plain body; enqueue returns at once and the outcome
        // arrives in one of the two callbacks below.
        Call<String> call = MyApplication.getInstance().getInterfaces().login(RequestBody.create(
                MediaType.parse("text/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                Log.e("登录返回", "response received, has body == " + (response.body() != null));
                if (response != null && response.body() != null) {
                    showComplete();
                    LoginBean loginBean = gson.fromJson(response.body(), LoginBean.class);
                    // Code 200 is the only success case; any other code shows the server's msg and
                    // leaves the user on this screen.
                    if (loginBean.getCode() == 200) {

                        String userId = loginBean.getData().getUser().getUserId();
                        String userName = loginBean.getData().getUser().getUserName();
                        String schoolName = loginBean.getData().getUser().getSchoolName();
                        String token = loginBean.getData().getToken();
                        String termId = loginBean.getData().getUser().getTerm().getTermId();
                        String userSex = loginBean.getData().getUser().getSex();
                        int termWeeks = loginBean.getData().getUser().getTerm().getTermWeeks();

                        // The static Common fields serve the running process, and the same values
                        // go to preferences below so they outlive it; the saved "userId" is what
                        // initData prefills next time.
                        Common.token = token;
                        Common.currentUserId = userId;
                        Common.currentTermId = termId;
                        Common.currentTermWeeks = termWeeks;
                        Common.currentUserName = userName;
                        Common.currentUserSex = userSex;
                        Common.schoolName = schoolName;

                        SPStaticUtils.put("token", token);
                        SPStaticUtils.put("userId", userId);
                        SPStaticUtils.put("termId", termId);
                        SPStaticUtils.put("termWeeks", termWeeks);
                        SPStaticUtils.put("userName", userName);
                        SPStaticUtils.put("userSex", userSex);
                        SPStaticUtils.put("schoolName", schoolName);

                        // The crash reporter's user id joins three parts with "=", e.g. account
                        // 1001 at school A gives "1001=A=学生".
                        CrashReport.setUserId(StudentLoginActivity.this, userId+"="+schoolName+"=学生");//登录后绑定用户id以及学校名称，方便bugly统计

                        // Opens the home screen and closes this one, so back navigation does not
                        // return to the login form.
                        startActivityFinish(HomeActivity.class);
                        finish();
                    } else {
                        toast(loginBean.getMsg());
                    }
                } else {
                    // A response with no body (for example a non-2xx status) only shows an empty
                    // toast and ends the loading state.
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast("错误" + t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Fetches the school list; the flag argument picks the follow-up, "1" to auto-login and "2" to
     * open the picker.
     */
    private void getSchoolList(final String flag) {//flag如果是1就自动登录，如果是2就弹框选择学校
        showLoading();
        Call<String> call = MyApplication.getInstance().getInterfaces().getSchoolList();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Log.e("登录的反馈", "school list received");
                    showComplete();
                    // Clearing first keeps repeated taps on the school row from stacking duplicate
                    // entries.
                    options1Items.clear();
                    CurrentSchoolModel classBean = gson.fromJson(response.body(), CurrentSchoolModel.class);
                    List<ResponseListBean> p = new ArrayList<>();
                    try {
                        // org.json pulls out the "responseList" array and parseList binds it to
                        // beans; if this throws, p stays the empty list created above.
                        JSONObject jsonObject = new JSONObject(response.body());
                        p = parseList(jsonObject.getJSONArray("responseList"), ResponseListBean.class);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(p==null){
                        Log.e("登录的反馈","序列号失败");
                    }else{
                        Log.e("登录的反馈","序列号成功");
                    }
                    // Refill happens before either follow-up, so autoLogin and the picker both
                    // read the fresh list.
                    options1Items.addAll(p);

                    if (flag.equals("1")) {//去自动登录
                        autoLogin();
                    } else if (flag.equals("2")) {//弹框选择学校
                        pvOptions.show();
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast("错误" + t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Builds the single-level school picker; its listener turns the chosen index into stored
     * connection settings and updates the school label.
     */
    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText();

                // Every endpoint comes from the first details entry of the school and the first
                // port of each port list; an empty list here throws IndexOutOfBoundsException.
                String remoteWebIp = options1Items.get(options1).getDetails().get(0).getRemoteWebIp();
                String remoteWebPort = options1Items.get(options1).getDetails().get(0).getRemoteWebPort().get(0);//取第一个端口

                String remoteTCPWebSite = options1Items.get(options1).getDetails().get(0).getRemoteTCPIp();
                String remoteTCPPort = options1Items.get(options1).getDetails().get(0).getRemoteTCPPort().get(0);//取第一个端口

                String remoteFTPWebSite = options1Items.get(options1).getDetails().get(0).getRemoteFTPIp();
                String remoteFTPPort = options1Items.get(options1).getDetails().get(0).getRemoteFTPPort().get(0);//取第一个端口

                Common.schoolName = tx;
                SPStaticUtils.put("schoolName", Common.schoolName);//存学校名称

                Common.nWebSite = "http://" + remoteWebIp + ":" + remoteWebPort;
                Common.resourceUrl = "http://" + remoteWebIp + ":" + remoteWebPort;
                SPStaticUtils.put("remoteWebSite", Common.nWebSite);//web地址

                Common.TCPWebSite = remoteTCPWebSite;
                SPStaticUtils.put("remoteTCPWebSite", Common.TCPWebSite);//tcp地址

                // Ports arrive as strings and are parsed to int; a non-numeric value throws
                // NumberFormatException before the later fields are stored.
                Common.TCPPort = Integer.parseInt(remoteTCPPort);
                SPStaticUtils.put("remoteTCPPort", Common.TCPPort);//tcp端口

                Common.FTPWebSite = remoteFTPWebSite;
                SPStaticUtils.put("remoteFTPWebSite", Common.FTPWebSite);//ftp地址

                Common.FTPPort = Integer.parseInt(remoteFTPPort);
                SPStaticUtils.put("remoteFTPPort", Common.FTPPort);//ftp端口

                Common.tcpUserName = options1Items.get(options1).getDetails().get(0).getTcpUserName();
                SPStaticUtils.put("tcpUserName", Common.tcpUserName);
                Common.ftpUserName = options1Items.get(options1).getDetails().get(0).getFtpUserName();
                SPStaticUtils.put("ftpUserName", Common.ftpUserName);
                Common.tcpPassword = options1Items.get(options1).getDetails().get(0).getTcpPassword();
                SPStaticUtils.put("tcpPassword",  Common.tcpPassword);
                Common.ftpPassword = options1Items.get(options1).getDetails().get(0).getFtpPassword();
                SPStaticUtils.put("ftpPassword",  Common.ftpPassword);
                Common.ftpType = options1Items.get(options1).getDetails().get(0).getFtpType();
                SPStaticUtils.put("ftpType",  Common.ftpType);

                // Runs only after all endpoint and account fields above are assigned in Common and
                // preferences.
                NetUtil.initNet();

                // Replacing the placeholder text is what lets login's school check pass.
                tvCurrentSchool.setText(tx);
            }
        }).setTitleText("选择学校")
                .setCancelColor(getResources().getColor(R.color.text666))
                .build();
        // Only the first level is supplied, so the listener uses options1 alone.
        pvOptions.setPicker(options1Items);//一级选择器

    }

    /**
     * Applies the endpoints of the school whose code equals the flag field, then logs in with the
     * intent's userId and no password.
     */
    private void autoLogin() {


        // The loop never breaks, so when several codes match, the last match's settings win; when
        // none match, Common keeps its earlier endpoints and the request below is still sent.
        for (int i = 0; i < options1Items.size(); i++) {
            if (options1Items.get(i).getSchoolCode().equals(flag)) {

                String remoteWebIp = options1Items.get(i).getDetails().get(0).getRemoteWebIp();
                String remoteWebPort = options1Items.get(i).getDetails().get(0).getRemoteWebPort().get(0);//取第一个端口

                String remoteTCPWebSite = options1Items.get(i).getDetails().get(0).getRemoteTCPIp();
                String remoteTCPPort = options1Items.get(i).getDetails().get(0).getRemoteTCPPort().get(0);//取第一个端口

                String remoteFTPWebSite = options1Items.get(i).getDetails().get(0).getRemoteFTPIp();
                String remoteFTPPort = options1Items.get(i).getDetails().get(0).getRemoteFTPPort().get(0);//取第一个端口

                Common.nWebSite = "http://" + remoteWebIp + ":" + remoteWebPort;
                Common.resourceUrl = "http://" + remoteWebIp + ":" + remoteWebPort;
                SPStaticUtils.put("remoteWebSite", Common.nWebSite);//web地址

                Common.TCPWebSite = remoteTCPWebSite;
                SPStaticUtils.put("remoteTCPWebSite", Common.TCPWebSite);//tcp地址

                Common.TCPPort = Integer.parseInt(remoteTCPPort);
                SPStaticUtils.put("remoteTCPPort", Common.TCPPort);//tcp端口

                Common.FTPWebSite = remoteFTPWebSite;
                SPStaticUtils.put("remoteFTPWebSite", Common.FTPWebSite);//ftp地址

                Common.FTPPort = Integer.parseInt(remoteFTPPort);
                SPStaticUtils.put("remoteFTPPort", Common.FTPPort);//ftp端口


                Common.tcpUserName = options1Items.get(i).getDetails().get(0).getTcpUserName();
                SPStaticUtils.put("tcpUserName", Common.tcpUserName);
                Common.ftpUserName = options1Items.get(i).getDetails().get(0).getFtpUserName();
                SPStaticUtils.put("ftpUserName", Common.ftpUserName);
                Common.tcpPassword = options1Items.get(i).getDetails().get(0).getTcpPassword();
                SPStaticUtils.put("tcpPassword",  Common.tcpPassword);
                Common.ftpPassword = options1Items.get(i).getDetails().get(0).getFtpPassword();
                SPStaticUtils.put("ftpPassword",  Common.ftpPassword);
                Common.ftpType = options1Items.get(i).getDetails().get(0).getFtpType();
                SPStaticUtils.put("ftpType",  Common.ftpType);

                NetUtil.initNet();

            }
        }

        // Same body as the manual login except that userPassword is absent and "status" is "1";
        // userAccount is the userId field from the intent.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userAccount", userId);
            dataobj.put("status", "1");
            dataobj.put("userType", "1");
            dataobj.put("operatingSystem", "Android");
            dataobj.put("systemVersion", DeviceUtils.getSDKVersionName());
            dataobj.put("deviceBrand", DeviceUtils.getManufacturer());
            dataobj.put("deviceType", DeviceUtils.getModel());
            dataobj.put("deviceImei", DeviceUtils.getUniqueDeviceId());
            dataobj.put("appVersion", AppUtils.getAppVersionCode());//app内部版本号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> call = MyApplication.getInstance().getInterfaces().login(RequestBody.create(
                MediaType.parse("text/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                Log.e("liub", "response received, has body == " + (response.body() != null));
                if (response != null && response.body() != null) {
                    showComplete();
                    // Success handling mirrors login, except that no crash-reporter user id is set
                    // on this path.
                    LoginBean loginBean = gson.fromJson(response.body(), LoginBean.class);
                    if (loginBean.getCode() == 200) {

                        String userId = loginBean.getData().getUser().getUserId();
                        String userName = loginBean.getData().getUser().getUserName();
                        String schoolName = loginBean.getData().getUser().getSchoolName();
                        String token = loginBean.getData().getToken();
                        String termId = loginBean.getData().getUser().getTerm().getTermId();
                        String userSex = loginBean.getData().getUser().getSex();
                        int termWeeks = loginBean.getData().getUser().getTerm().getTermWeeks();

                        Common.token = token;
                        Common.currentUserId = userId;
                        Common.currentTermId = termId;
                        Common.currentTermWeeks = termWeeks;
                        Common.currentUserName = userName;
                        Common.currentUserSex = userSex;
                        Common.schoolName = schoolName;

                        SPStaticUtils.put("token", token);
                        SPStaticUtils.put("userId", userId);
                        SPStaticUtils.put("termId", termId);
                        SPStaticUtils.put("termWeeks", termWeeks);
                        SPStaticUtils.put("userName", userName);
                        SPStaticUtils.put("userSex", userSex);
                        SPStaticUtils.put("schoolName", schoolName);

                        startActivityFinish(HomeActivity.class);
                        finish();
                    } else {
                        toast(loginBean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast("错误" + t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Turns the org.json array back into text and lets fastjson bind each element to clazz, e.g. a
     * two-element responseList gives two ResponseListBean objects.
     */
    public <T> List<T> parseList(JSONArray response, Class<T> clazz) throws JSONException {
        return JSON.parseArray(response.toString(), clazz);
    }
}
