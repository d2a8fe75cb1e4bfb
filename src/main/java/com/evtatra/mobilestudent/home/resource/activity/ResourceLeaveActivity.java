/*
 * Shows one resource passed in through the intent and lets the student leave a written message on
 * it. initData reads the ResourceListBean extra and picks the page mode. A sendStatus of 1 or a
 * resourceStatus of 2 makes the page read-only. A resourceStatus of 0 asks the server whether a
 * message may still be sent, and a resourceStatus of 2 loads the earlier message into the edit
 * box. The submit button runs resourceFeedback, while the back icon and the hardware back key both
 * go through showExitDialog02. Each request posts a JSON body keyed by the bean's resourceDetailId
 * and shows the loading view until its callback ends.
 */
package com.evtatra.mobilestudent.home.resource.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.resource.EditHitDialog;
import com.evtatra.mobilestudent.home.resource.PublicUtil;
import com.evtatra.mobilestudent.home.resource.bean.CommentBean;
import com.evtatra.mobilestudent.home.resource.bean.ResourceDetailsBean;
import com.evtatra.mobilestudent.home.resource.bean.ResourceListBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResourceLeaveActivity extends MyActivity {

    /**
     * One Gson instance, shared by all three callbacks, turns the String response bodies into the
     * typed wrapper beans.
     */
    Gson gson =new Gson();

    /**
     * Resource handed over by the caller; the read-only checks and every request body read its
     * fields. The callbacks declare a local bean of their own that hides this field inside
     * onResponse.
     */
    ResourceListBean bean;

    @BindView(R.id.tv_resource_name)
    TextView tv_resource_name;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.et_mark_content)
    EditText et_mark_content;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_leave;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The caller must put a ResourceListBean under the key "bean"; if the extra is missing
        // this is null and the next line throws.
        bean = (ResourceListBean) getIntent().getSerializableExtra("bean");
        tv_resource_name.setText(bean.getResourceName());

        // The resource's mediaId decides what iv_select shows, through PublicUtil.
        PublicUtil.setResourceType(iv_select,bean.getMediaId());

        // An already sent resource is read-only: submit is hidden and the text box cannot be
        // edited.
        if (bean.getSendStatus() == 1){
            tv_score.setVisibility(View.GONE);
            et_mark_content.setEnabled(false);
            et_mark_content.setText(" ");
        }

        // Only status 0 checks with the server and only status 2 loads the stored message; any
        // other status leaves the page editable with no request.
        if (bean.getResourceStatus() == 0){
            //判断该条资料是否可提交
            resourceCheckTime();
        }else if (2 == bean.getResourceStatus()){

            // The box is disabled first and then filled with the server's feedbackInfo once
            // resourceDetailComment gets a 200 reply.
            tv_score.setVisibility(View.GONE);
            et_mark_content.setText(" ");
            et_mark_content.setEnabled(false);
            //从接口获取页面信息
            resourceDetailComment();
        }





    }

    @OnClick({R.id.iv_back, R.id.tv_score, R.id.linear_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon takes the same exit path as the hardware back key in onKeyDown.
                showExitDialog02();
                break;
            case R.id.tv_score:

                // Trimming makes whitespace-only input count as empty, so "   " shows the prompt
                // and sends nothing.
                String temp = et_mark_content.getText().toString().trim();
                if (temp == null || "".equals(temp)){
                    toast("请输入留言");
                    return;
                }
                // The check uses the trimmed text, but resourceFeedback reads the edit box again
                // and sends it untrimmed.
                resourceFeedback();
                break;
            case R.id.linear_info:
                // Opens the details page with the same bean under the same "bean" key.
                Intent intent = new Intent();
                intent.setClass(this,ResourceInfoActivity.class);
                intent.putExtra("bean",bean);

                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showExitDialog02() {

        // These are the same two read-only conditions used in initData. A 500 reply from
        // resourceCheckTime only changes the views and not the bean, so exiting after it still
        // shows the dialog.
        if (bean.getSendStatus() == 1 || 2 == bean.getResourceStatus()){

            finish();
            return ;
        }

        // The dialog is given a Handler, and any message it sends finishes this activity.
        EditHitDialog editHitDialog = new EditHitDialog(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                finish();
            }
        });
        editHitDialog.show();
    }


    /**
     * Asks the server whether this resource can still take a message. The server's answer can only
     * take editing away and never adds it.
     */
    private void resourceCheckTime() {
        showLoading();

        JSONObject dataobj = new JSONObject();

        try {
            // A JSONException here is only logged, and the request is still sent with whatever
            // fields made it in.
            dataobj.put("resourceDetailId",bean.getResourceDetailId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().resourceCheckTime(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && (response.body() != null)) {
                    // Loading is hidden before parsing, so code 200 needs no more UI work, 500 makes
                    // the page read-only, and any other code leaves the page as it is.
                    showComplete();
                    Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                    }.getType();
                    // The body is parsed as a list wrapper, but only its code is read.
                    BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);

                    int code = bean.getCode();
                    switch (code) {
                        case 200:

                            break;
                        case 500:
                            showComplete();
                            tv_score.setVisibility(View.GONE);
                            et_mark_content.setEnabled(false);

                            break;
                    }

                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures show the throwable's message and remove the
                // loading view.
                toast(t.getMessage());
                showComplete();
            }
        });

    }


    /**
     * Sends the message with the resource id. A 200 reply shows a success toast and closes the
     * page, a 500 reply shows the server's msg and keeps the text, and other codes show nothing.
     */
    private void resourceFeedback() {
        showLoading();

        JSONObject dataobj = new JSONObject();

        try {
            dataobj.put("feedbackInfo",et_mark_content.getText());
            dataobj.put("resourceDetailId",bean.getResourceDetailId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().resourceFeedback(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && (response.body() != null)) {
                    if (response != null && (response.body() != null)) {
                        Type type = new TypeToken<BaseDataBean<ResourceDetailsBean>>() {
                        }.getType();
                        BaseDataBean<ResourceDetailsBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        switch (code) {
                            case 200:
                                toast("提交留言成功");
                                finish();
                                break;

                            case 500:
                                toast(bean.getMsg());
                                break;
                        }

                    } else {
                        toast("");
                        showComplete();
                    }


                }
                // This runs after every non-null response, so loading is also hidden for codes
                // other than 200 and 500.
                showComplete();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    /**
     * Fetches the saved message for a status-2 resource. On a 200 reply its feedbackInfo replaces
     * the placeholder in the disabled box.
     */
    private void resourceDetailComment() {
        showLoading();

        JSONObject dataobj = new JSONObject();

        try {
            dataobj.put("resourceDetailId",bean.getResourceDetailId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().resourceDetailComment(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && (response.body() != null)) {
                    if (response != null && (response.body() != null)) {
                        Type type = new TypeToken<BaseDataBean<CommentBean>>() {
                        }.getType();
                        BaseDataBean<CommentBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        switch (code) {
                            case 200:
                                CommentBean commentBean = bean.getData();

                                et_mark_content.setText(commentBean.getFeedbackInfo());

                                break;

                            case 500:
                                toast(bean.getMsg());
                                break;
                        }
                        showComplete();

                    } else {
                        toast("");
                        showComplete();
                    }


                }
                showComplete();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    /**
     * Returning true consumes the back key, so the default finish does not run and
     * showExitDialog02 decides whether the page closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键监听
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showExitDialog02();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
