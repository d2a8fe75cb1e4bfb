/*
 * Lets the signed-in user change their password and then forces a new login. The modify button
 * runs changePassWord, which checks the three fields and sends them with the account id as a JSON
 * text body through the shared Retrofit interface. The reply is handled asynchronously. A 200 code
 * wipes the saved session, closes the RabbitMQ connection and broadcasts finishToLogin over
 * EventBus.
 */
package com.evtatra.mobilestudent.home.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.widget.view.PasswordEditText;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.rabbitmq.RabbitHandler;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends MyActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_modify)
    AppCompatButton btnModify;
    @BindView(R.id.et_forget_password_input_old)
    PasswordEditText etForgetPasswordInputOld;
    @BindView(R.id.et_forget_password_input_new)
    PasswordEditText etForgetPasswordInputNew;
    @BindView(R.id.et_forget_password_input_new_again)
    PasswordEditText etForgetPasswordInputNewAgain;

    /**
     * One parser per instance, used only for the reply body.
     */
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_modify:
                changePassWord();
                break;
        }
    }

    /**
     * Fields are checked in the order old, new, then repeat. The first empty one stops the method
     * with its own toast, so no request goes out until all three hold text.
     */
    private void changePassWord() {

        String userPassWord = etForgetPasswordInputOld.getText().toString();
        if (TextUtils.isEmpty(userPassWord)) {
            toast("请输入旧密码");
            return;
        }
        String userNewPassWord = etForgetPasswordInputNew.getText().toString();
        if (TextUtils.isEmpty(userNewPassWord)) {
            toast("请输入新密码");
            return;
        }
        String userNewPassWordAgain = etForgetPasswordInputNewAgain.getText().toString();
        if (TextUtils.isEmpty(userNewPassWordAgain)) {
            toast("请再次输入新密码");
            return;
        }


        final JSONObject dataobj = new JSONObject();
        try {
            // The account comes from the global Common.currentUserId, not from any field on this
            // screen.
            dataobj.put("userAccount", Common.currentUserId);
            dataobj.put("userPassword", userPassWord);
            dataobj.put("userNewPassWord", userNewPassWord);
            dataobj.put("userNewPassWordConfirm", userNewPassWordAgain);
        } catch (JSONException e) {
            // If put failed, the trace is printed and the request still goes out with whatever
            // keys were added.
            e.printStackTrace();
        }
        // enqueue returns at once, and Retrofit later runs the callback on the Android main
        // thread, where toasts and finish are allowed.
        MyApplication.getInstance().getInterfaces().changePassWord(RequestBody.create(MediaType.parse("text/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean baseDataBean = gson.fromJson(response.body(), type);
                    // Only code 200 counts as success; any other code keeps the user on this
                    // screen and shows the server's msg text.
                    if (baseDataBean.getCode() == 200) {
                        toast("修改成功");
                        // Blanking these keys and setting termWeeks to -1 leaves no saved session
                        // values for the next start to reuse with the old password.
                        SPStaticUtils.put("token", "");
                        SPStaticUtils.put("userId", "");
                        SPStaticUtils.put("termId", "");
                        SPStaticUtils.put("termName", "");
                        SPStaticUtils.put("userName", "");
                        SPStaticUtils.put("termWeeks", -1);
                        SPStaticUtils.put("remoteWebSite", "");
                        RabbitHandler.getInstance().closeConnection();
                        // Posted before finish so that EventBus subscribers such as
                        // PersonalInfoActivity, which opens this screen, close as well.
                        EventBus.getDefault().post(new MessageEvent("finishToLogin"));
                        finish();
                    }else {
                        toast(baseDataBean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showComplete();
                // Transport errors such as no network land here; replies the server rejects arrive
                // in onResponse instead.
                toast("修改失败，请检查网络");
            }
        });
    }
}
