/*
 * Lets a student view, edit and submit the answer stored for one interaction detail. initView
 * reads the interaction name and detail id from the launching Intent, hooks a text watcher that
 * recolors the submit view, and starts a request whose result fills the answer box; initData puts
 * the name in the title. Tapping the submit view requires non-blank text. commit then posts the
 * detail id, status "2" and the answer, and on code 200 broadcasts a "refreshSendInteraction"
 * event on EventBus and closes. Both requests send a JSON string body, read the reply as a string
 * and parse it with the shared Gson.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.interaction.bean.InteractionDetailsBean;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InteractionTaskAnswerActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_interaction_name)
    TextView tvInteractionName;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.et_mark_content)
    EditText etMarkContent;

    /**
     * Both are set once from Intent extras in initView; detailId keys both the detail query and
     * the submission, while interactionName is only displayed.
     */
    String interactionName, detailId ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interaction_task22;
    }

    @Override
    protected void initView() {

        interactionName = getIntent().getStringExtra("interactionName");
        detailId = getIntent().getStringExtra("detailId");

        etMarkContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText that fills in the loaded answer, so
                // the submit color follows the current text.
                changeButtonStatus();
            }
        });
        getInteractionDetail();
    }

    // 设置按钮状态
    private void changeButtonStatus() {
        // Compares the untrimmed text, so a whitespace-only answer gets the pressed color here
        // even though onClick rejects it after trimming.
        if (etMarkContent.getText().toString().equals("")) {
            tvScore.setBackgroundColor(getResources().getColor(R.color.textButtonDisableColor));
        } else {
            tvScore.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
        }
    }

    /**
     * One instance shared by the detail and commit callbacks for parsing their string bodies.
     */
    Gson gson = new Gson();
    //课堂互动详情
    private void getInteractionDetail(){
        // Each callback path below calls showComplete to end this loading state.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("detailId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON object text holding only detailId; on Android, Retrofit delivers
        // the callback on the main thread, which lets it update views directly.
        MyApplication.getInstance().getInterfaces().queryStuInteractionCommitAndScoreInfo(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response != null &&  null !=response.body() ) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {
                    }.getType();
                    // Parsed as a BaseDataBean wrapping InteractionDetailsBean; its code decides
                    // between filling the answer box and showing the server message.
                    BaseDataBean<InteractionDetailsBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        // Replaces whatever the user had typed so far with the stored answer.
                        etMarkContent.setText(bean.getData().getInteractionAnswer());

                    }else{
                        toast(bean.getMsg());
                    }
                }else{
                    // A null body shows an empty toast and ends loading without touching the
                    // answer box.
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



    @Override
    protected void initData() {
        // Only the name is shown here; the answer text arrives later through getInteractionDetail.
        tvInteractionName.setText(interactionName);
    }

    @OnClick({R.id.iv_back, R.id.tv_score})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaving discards unsent edits, so back first asks for confirmation; only confirm
                // finishes the screen, and cancel does nothing further.
                new MessageDialog.Builder(InteractionTaskAnswerActivity.this)
                        .setTitle("退出作答？")
                        .setMessage("退出将不保留作答进度哦")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                finish();
                            }
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.tv_score://提交
                // Trimmed so blank input such as three spaces counts as empty and shows the
                // answer-first toast instead of submitting.
                String temp = etMarkContent.getText().toString().trim();
                if(temp == null || "".equals(temp)){
                    toast("请先作答");
                    break;
                }
                commit();
                break;
        }
    }


    private void commit(){
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("detailId", detailId);
            // The status goes out as the string "2", and the answer is sent untrimmed, exactly as
            // typed.
            dataobj.put("status", "2");
            dataobj.put("interactionAnswer", etMarkContent.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().commitInteractionAnswerByStu(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response != null &&  null !=response.body() ) {
                    showComplete();
                    // Parsed as a raw BaseDataBean, since only code and msg are read from this
                    // reply.
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        toast("提交成功");
                        // Posted before finish so subscribers to this event learn of the
                        // submission before the screen closes; a non-200 code keeps the screen
                        // open and shows the server message.
                        EventBus.getDefault().post(new MessageEvent("refreshSendInteraction"));
                        finish();
                    }else{
                        toast(bean.getMsg());
                    }
                }else{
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



}
