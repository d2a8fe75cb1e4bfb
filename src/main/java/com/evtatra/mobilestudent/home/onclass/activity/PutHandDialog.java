/*
 * Dialog-styled screen that asks the student to answer a teacher's question, either by raising a
 * hand or by rushing to answer, depending on the shared Common.askQuestionType. On confirm it
 * posts a JSON body with the question and student ids through the app's Retrofit interface. It
 * parses the reply into a BaseDataBean with Gson and, on code 200, sends a RabbitMQ message to the
 * asking teacher before closing. It also subscribes to EventBus, so a putDownHand event can close
 * it from elsewhere. Common must hold the question type, ids and teacher name before this screen
 * starts.
 */
package com.evtatra.mobilestudent.home.onclass.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.bean.FirstEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.rabbitmq.RabbitHandler;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PutHandDialog extends MyActivity {
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_commit_sign)
    TextView tvCommitSign;
    /**
     * Shared by both response callbacks to parse server replies.
     */
    Gson gson = new Gson();
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_onclass_puthand;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy so putHand events reach only a live
        // screen; EventBus throws if the same object registers twice.
        EventBus.getDefault().register(this);

        // Common.askQuestionType must be non-null here. Type "0" names the teacher in the prompt,
        // and every other value shows the generic prompt.
        if (Common.askQuestionType.equals("0")){
            tvNotice.setText(Common.askQuestionTeacherName + "老师发起提问，是否举手");
        }else {
            tvNotice.setText("是否抢答");
        }
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void putHand(FirstEvent event) {
        String msg = event.getMsg();
        if ("putDownHand".equals(msg)){
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_commit_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_commit_sign:
                // For any type other than "0" or "2" a commit tap does nothing and the dialog
                // stays open.
                if (Common.askQuestionType.equals("0")){
                    raiseHandUp();
                }else if (Common.askQuestionType.equals("2")){
                    //抢答
                    responderQuestion();
                }
                break;
        }
    }

    private void responderQuestion() {
        // The loading indicator is hidden by showComplete in every callback branch.
        this.showLoading();

        JSONObject dataobj = new JSONObject();
        // A failed put is only logged, so the request still goes out with whatever fields were
        // set.
        try {

            dataobj.put("teachQuesId", Common.teachQuesId);
            dataobj.put("studentId",Common.currentUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().responder(RequestBody.create(MediaType.parse("json/plain"),
                dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply with no body falls to the else branch, and the responder dialog stays
                // open for another try.
                if (response != null && response.body() != null) {
                    showComplete();

                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    // Only code 200 notifies the teacher; any other code closes the dialog and
                    // shows the server's message.
                    if (bean.getCode() == 200) {
                        toast("抢答成功");
                        //通知老师，学生抢答成功，教师应该刷新学生抢答结果列表
                        noticeTeacherRefreshResponder();
                        finish();
                    } else {
                        finish();
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On network failure the responder dialog stays open, while the hand-raise path
                // closes on failure.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    private void noticeTeacherRefreshResponder() {
        // The same order of factory setup, then connection, then send is followed in both notice
        // methods, and setup runs on every notice.
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();

        JSONArray targetArr = new JSONArray();

        try {
            // The single target at index 0 is the asking teacher, so only that teacher is
            // addressed.
            targetArr.put(0,Common.askQuestionTeacherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject obj = new JSONObject();
        try {
            // CMD 10 is sent after a successful responder request; noticeTeacher sends 6 with the
            // same kind of target list.
            obj.put("CMD",10);
            obj.put("targetIds",targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //举手
    private void raiseHandUp() {
        this.showLoading();

        JSONObject dataobj = new JSONObject();
        try {

            dataobj.put("teachQuestionId", Common.teachQuesId);
            dataobj.put("studentId",Common.currentUserId);
            // raiseStatus "1" is sent as a string, and this body names its id key teachQuestionId
            // where the responder body uses teachQuesId.
            dataobj.put("raiseStatus","1");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().putHandUp(RequestBody.create(MediaType.parse("json/plain"),
                dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();

                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        // The teacher is notified only after the server accepts the raise, and
                        // then the dialog closes.
                        noticeTeacher();
                        finish();
                    } else {
                        finish();
                        toast(bean.getMsg());
                    }
                } else {
                    // Unlike the responder path, an empty reply also closes this dialog.
                    finish();
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                finish();
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    private void noticeTeacher() {
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();

        JSONArray targetArr = new JSONArray();

        try {
            targetArr.put(0,Common.askQuestionTeacherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject obj = new JSONObject();
        try {

            obj.put("CMD",6);
            obj.put("targetIds",targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
