/*
 * Settings screen with four actions: log out, open the about page, clear the cache and check for
 * an update. The cache size comes from DataCleanManager and is shown when the view is built and
 * again after a clear. The update check posts a product mark, stores the first version entry of
 * the reply in fields and compares its code with the installed version code. When the remote code
 * is newer, those fields go to UpdateAppUtils, which shows the download dialog. Logging out closes
 * the RabbitMQ connection, drops the token and broadcasts finishToLogin before closing.
 */
package com.evtatra.mobilestudent.home.me.activity;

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
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.bean.VersionInfoBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.rabbitmq.RabbitHandler;
import com.evtatra.mobilestudent.rentiewei.tool.DataCleanManager;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import update.UpdateAppUtils;

public class MySettingActivity extends MyActivity {

    @BindView(R.id.btn_login_out)
    AppCompatButton btnLoginOut;
    @BindView(R.id.rl_my_clear)
    RelativeLayout rlMyClear;
    @BindView(R.id.rl_my_about)
    RelativeLayout rlMyAbout;
    @BindView(R.id.textview_size)
    TextView textview_size;
    @BindView(R.id.rl_my_update)
    RelativeLayout rlMyUpdate;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    String url;
    /**
     * Set by checkCurrentVersion from the first list entry and read by updateApp, so updateApp
     * depends on a completed check having filled it.
     */
    String updateUrl;
    int updateVersion;
    int currentVersion;
    String updateInfo;

    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }


    @Override
    protected void initView() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textview_size.setText(getCacheSize());
            }
        });

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.iv_back, R.id.rl_my_update, R.id.rl_my_clear, R.id.rl_my_about, R.id.btn_login_out, R.id.textview_size})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login_out:
                loginOut();
                break;
            case R.id.rl_my_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.rl_my_clear://清除缓存
                // The clear and the size re-read run one after the other in this runnable, so the
                // label shows the size measured after cleaning.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cleanCache();
                        // A size reported as "0K" is shown as "0kb"; any other value, such as a
                        // few leftover kilobytes, is shown exactly as DataCleanManager formats it.
                        if (getCacheSize().equals("0K")) {
                            textview_size.setText("0kb");
                        } else {
                            textview_size.setText(getCacheSize());
                        }

                        toast("清理成功!");
                    }
                });
                break;
            case R.id.rl_my_update:
                checkCurrentVersion();
                break;
        }
    }

    private void checkCurrentVersion() {
        final JSONObject dataobj = new JSONObject();
        try {
            // The request body holds only the product mark "ms".
            dataobj.put("productMark", "ms");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().checkVersion(RequestBody.create(MediaType.parse("text/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    VersionInfoBean versionInfoBean = gson.fromJson(response.body(), VersionInfoBean.class);
                    // A reply with any code other than 200 ends here with no toast and no dialog.
                    if (versionInfoBean.getCode() == 200) {
                        // Only the first list entry is used, and its versionCode string must parse
                        // as an integer. For example, "12" against an installed code of 11 opens
                        // the update dialog, while 11 or lower toasts that this is the latest
                        // version.
                        updateVersion = Integer.parseInt(versionInfoBean.getList().get(0).getVersionCode());
                        updateUrl = versionInfoBean.getList().get(0).getUpdateUrl();
                        updateInfo = versionInfoBean.getList().get(0).getUpdateInfo();
                        //适用于版本号递增的情况
                        currentVersion = AppUtils.getAppVersionCode();
                        if (updateVersion > currentVersion) {
                            updateApp();
                        } else {
                            toast("当前是最新版本");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showComplete();
                toast("检查更新失败");
            }
        });

    }

    /**
     * 显示更新框
     */
    private void updateApp() {

        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);//是否需要wifi下更新
        updateConfig.setForce(true);//是否强制更新
        updateConfig.setDownloadBy(258);
        updateConfig.setNotifyImgRes(R.drawable.ic_logo);
        updateConfig.isShowNotification();

        //自定义弹窗样式
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");//整体样式
        // The builder reads updateUrl and updateInfo captured by the last check, and together with
        // the two configs it produces the dialog that offers the download.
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
                    public void onDownload(int i) {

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

    private void loginOut() {
        // The message connection is closed first, and then both the saved and the in-memory token
        // are blanked. Unlike a password change, userId and the other saved keys are kept.
        RabbitHandler.getInstance().closeConnection();
        SPStaticUtils.put("token", "");
        Common.token = "";
        // EventBus subscribers such as PersonalInfoActivity finish themselves on this message
        // before this screen closes.
        EventBus.getDefault().post(new MessageEvent("finishToLogin"));
        finish();
    }

    //获取缓存文件大小
    private String getCacheSize() {
        // Starts empty so that if DataCleanManager throws, the trace is printed and the label is
        // set to an empty string.
        String cacheSize = "";
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    //清除缓存
    private void cleanCache() {
        // The result is not checked here; callers re-read the size afterwards to show the effect.
        DataCleanManager.clearAllCache(getActivity());
    }

}
