/*
 * Runs the student's profile tab: it shows the stored user name and ID and routes each tapped row
 * to a screen, a web page or a toast. Tapping "update" posts a version query, and when the
 * server's versionCode is higher than the installed one, it opens the UpdateAppUtils download
 * dialog. Its fields updateUrl and updateInfo carry data from that response into updateApp.
 * Logging out clears the stored credentials and Common.token and closes the RabbitHandler
 * connection. Between onStart and onDestroy the fragment listens on EventBus for a "finishToLogin"
 * message that sends the user back to the login screen.
 */
package com.evtatra.mobilestudent.home.me.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.StudentLoginActivity;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.bean.VersionInfoBean;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.common.MyLazyFragment;
import com.evtatra.mobilestudent.home.me.activity.MySettingActivity;
import com.evtatra.mobilestudent.home.me.activity.PersonalInfoActivity;
import com.evtatra.mobilestudent.rabbitmq.RabbitHandler;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;
import com.evtatra.mobilestudent.ui.activity.WebActivity;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import update.UpdateAppUtils;

/**
 *      desc  : 个人信息中心
 */
public final class MeFragment extends MyLazyFragment<HomeActivity> {

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {}

    /**
     * A single Gson instance, reused to parse every version-check response.
     */
    Gson gson = new Gson();

    @Override
    protected void initData() {
        // Reads from SPStaticUtils preferences. After loginOut these keys hold empty strings, so
        // the labels show blanks until the user logs in again.
        myTvUserName.setText(SPStaticUtils.getString("userName"));
        myTvUserAccount.setText("学号 : "+SPStaticUtils.getString("userId"));
    }

    @BindView(R.id.iv_right_person_info)
    ImageView ivRightPersonInfo;
    @BindView(R.id.my_tv_user_account)
    TextView myTvUserAccount;
    @BindView(R.id.my_iv_user_photo)
    ImageView myIvUserPhoto;
    @BindView(R.id.my_tv_user_name)
    TextView myTvUserName;
    @BindView(R.id.btn_login_out)
    AppCompatButton btnLoginOut;
    @BindView(R.id.rl_my_update)
    RelativeLayout rlMyUpdate;
    @BindView(R.id.rl_my_feedback)
    RelativeLayout rlMyFeedback;
    @BindView(R.id.rl_online_service)
    RelativeLayout rlOnlineService;

    String url;
    @OnClick({R.id.btn_login_out, R.id.rl_my_download, R.id.rl_my_collection, R.id.rl_my_history,
            R.id.iv_right_person_info, R.id.my_iv_user_photo , R.id.my_tv_user_name ,
            R.id.my_tv_user_account , R.id.rl_my_setting,R.id.rl_my_update,R.id.rl_my_feedback,
            R.id.rl_online_service,R.id.rl_my_help})
    public void onClick(View view) {
        // Several ids share one branch through fall-through. Download, collection, history and
        // feedback only show a "coming soon" toast. The avatar, name, account and arrow all open
        // PersonalInfoActivity.
        switch (view.getId()) {
            case R.id.btn_login_out: //退出登录
                loginOut();
                break;
            case R.id.rl_my_update: //检测更新
                checkCurrentVersion();
                break;
            case R.id.rl_my_download: //我的下载
            case R.id.rl_my_collection: //我的收藏
            case R.id.rl_my_history: //我的历史
            case R.id.rl_my_feedback: //意见反馈
                toast("功能持续更新中");
                break;
            case R.id.iv_right_person_info:
            case R.id.my_iv_user_photo:
            case R.id.my_tv_user_name:
            case R.id.my_tv_user_account:
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.rl_my_setting: //设置
                startActivity(MySettingActivity.class);
                break;
            case R.id.rl_online_service: //在线客服
                // The user id, school name and display name (with a student suffix) are each
                // percent-encoded with Uri.encode before being placed in the query string. The
                // result is stored in url and rebuilt on every tap.
                url = "http://demo.vendor.example:9010/?param0="+Uri.encode(String.valueOf(Common.currentUserId))+"&param1="+Uri.encode(String.valueOf(Common.schoolName))+"&param2=移动学习&param3="+Uri.encode(Common.currentUserName+"(学生)");
                WebActivity.start(getAttachActivity(),url);
                break;
            case R.id.rl_my_help:
                WebActivity.start(getAttachActivity(),"http://www.vendor.example/home/ydjx/index/catId/169.html");
                break;
        }
    }

    /**
     * Written by the checkCurrentVersion callback and read by updateApp, which is only called
     * after they have been set.
     */
    int updateVersion,currentVersion;
    String updateUrl,updateInfo;

    /**
     * 检查当前版本
     */
    private void checkCurrentVersion() {
        // put with a literal key and a string value does not fail in practice. The catch only
        // satisfies the checked JSONException.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("productMark", "ms");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent as a text/plain body. The response is read as a raw String and parsed
        // by hand with Gson.
        MyApplication.getInstance().getInterfaces().checkVersion(RequestBody.create(MediaType.parse("text/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response or body is ignored without a message, and showComplete runs only
                // on this path.
                if (null!=response&&null!=response.body()) {
                    showComplete();
                    VersionInfoBean versionInfoBean = gson.fromJson(response.body(), VersionInfoBean.class);
                    // Any code other than 200 does nothing. Only the first list entry is used, and
                    // parseInt throws if its versionCode is not numeric.
                    if (versionInfoBean.getCode()==200) {
                        updateVersion = Integer.parseInt(versionInfoBean.getList().get(0).getVersionCode());
                        updateUrl = versionInfoBean.getList().get(0).getUpdateUrl();
                        updateInfo = versionInfoBean.getList().get(0).getUpdateInfo();
                        currentVersion = AppUtils.getAppVersionCode();
                        // The comparison is strictly greater. For example, server 12 against
                        // installed 11 starts the update, while 11 against 11 shows the "already
                        // latest" toast.
                        if (updateVersion>currentVersion){
                            updateApp();
                        }else{
                            toast("当前是最新版本");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast("检查更新失败，请稍后重试");
            }
        });
    }

    /**
     * 下载并安装新版本
     */
    private void updateApp() {
        // The download is forced, checks for Wi-Fi first and verifies the MD5, with the app logo
        // used for the notification.
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setForce(true);
        updateConfig.setNeedCheckMd5(true);
        updateConfig.setDownloadBy(258);
        updateConfig.setNotifyImgRes(R.drawable.ic_logo);
        updateConfig.isShowNotification();

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");

        // Uses updateUrl and updateInfo from the last version check, so it depends on
        // checkCurrentVersion having filled them.
        UpdateAppUtils
                .getInstance()
                .apkUrl(updateUrl)
                .updateTitle("发现新版本")
                .updateContent(updateInfo)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    @Override
                    public void onResult(boolean result) {

                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }
                })
                .update();
    }

    /**
     * Clears all four stored keys and the in-memory token before closing the message-queue
     * connection. Only then does it open the login screen and finish the host activity, so the
     * login screen starts with no credentials left.
     */
    private void loginOut() {
        SPStaticUtils.put("token", "");
        SPStaticUtils.put("userId", "");
        SPStaticUtils.put("termId", "");
        SPStaticUtils.put("userName", "");
        Common.token = "";
        RabbitHandler.getInstance().closeConnection();
        startActivityFinish(StudentLoginActivity.class);
    }


    /**
     * Fixed title and content text used only by update(), which builds its dialog from these
     * fields instead of server data.
     */
    private String apkUrl = "http://203.0.113.10:8080/yk/update_signed.apk";
    private String updateTitle = "发现新版本V2.0.0";
    private String updateContent = "1、Kotlin重构版\n2、支持自定义UI\n3、增加md5校验\n4、更多功能等你探索";

    private void update() {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setNeedCheckMd5(true);
        updateConfig.setNotifyImgRes(R.drawable.ic_logo);

        UiConfig uiConfig = new UiConfig();
        // CUSTOM mode takes its dialog layout from the id set on the next line.
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);

        UpdateAppUtils
                .getInstance()
                .apkUrl("")
                .updateTitle(updateTitle)
                .updateContent(updateContent)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }
                })
                .update();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible. This check prevents registering
        // twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration pairs with onStart but happens only on destroy, so events still arrive
        // while the fragment is stopped.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Delivered on the main thread. Only the "finishToLogin" message acts; it opens the login
     * screen and finishes the host without clearing stored credentials.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("finishToLogin")){
            startActivityFinish(StudentLoginActivity.class);
        }
    }
}
