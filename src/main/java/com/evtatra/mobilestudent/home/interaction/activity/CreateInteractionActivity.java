/*
 * Form that creates a new interaction of the type given in the launching intent and posts it to
 * the server as JSON. initView reads the type and its display name from the intent extras, sets
 * the title, and shows the question picker only for one type. Pressing the button checks the name,
 * builds the request from the shared current design, user, course and term, and sends it
 * asynchronously. A success code broadcasts a refresh event with the design id and closes the
 * screen. The loading state shown at the start is ended on each exit: failed validation, any
 * response, or a network failure.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.work.activity.QuestionLibraryActivity;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新建提问界面
 */
public class CreateInteractionActivity extends MyActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_interaction_name)
    ClearEditText etInteractionName;
    @BindView(R.id.rl_choose_question)
    SettingBar rlChooseQuestion;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.btn_create_and_send)
    AppCompatButton btnCreateAndSend;

    /**
     * Read from the "interactionType" extra and sent as interactionTypeId.
     */
    String interactionType;
    /**
     * Display name of the type, used only to build the title.
     */
    String interactionName;

    /**
     * One parser, reused for every response.
     */
    Gson gson= new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_interaction;
    }

    @Override
    protected void initView() {
        interactionType = getIntent().getStringExtra("interactionType");
        interactionName =getIntent().getStringExtra("interactionName");
        // For example, a name extra of X gives the title 新建X, meaning "New X".
        titleBar.setTitle("新建"+interactionName);
        // Only the "讨论" type ("1") shows the question picker and its divider line.
        if (interactionType.equals("1")){
            rlChooseQuestion.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }else {
            rlChooseQuestion.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }



    @OnClick({R.id.btn_create_and_send,R.id.rl_choose_question})
    public void onClick(View view){
        switch (view.getId()){
            // Creation runs asynchronously; the activity closes only after a success response.
            case R.id.btn_create_and_send:
                createInteraction();

                break;
            case R.id.rl_choose_question:
                // Opens the question library; nothing here reads a result back from it.
                startActivity(QuestionLibraryActivity.class);
                break;

        }
    }

    /**
     * 创建互动方式
     */
    private void createInteraction() {

        //验证

        showLoading();
        String interactionNmae = etInteractionName.getText().toString();
        // Accepts 2 to 20 characters inclusive. For example, "ab" passes, while 1 character or 21
        // characters is rejected.
        if (TextUtils.isEmpty(interactionNmae)||interactionNmae.length()>20||interactionNmae.length()<2){
            toast("请输入互动名称2～10");
            showComplete();
            return;
        }


        // questionId, interactionTrunk and interactionAnswer are sent empty. The other fields come
        // from the shared Common state, so a current design must be set before this screen runs.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId",Common.instructionalDesignBean.getDesignId());
            dataobj.put("interactionName",interactionNmae);
            dataobj.put("interactionTypeId",interactionType);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("questionId", "");
            dataobj.put("interactionTrunk", "");
            dataobj.put("interactionAnswer", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The request body is the JSON object's text; the response is read as a raw string and
        // parsed below.
        MyApplication.getInstance().getInterfaces().inserInteractionIntoInstrucetionDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response!=null&&response.body()!=null){
                    showComplete();
                    // A missing response or body skips parsing entirely and only shows a toast.
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean dataMsg = gson.fromJson(response.body(), type);
                    // The code inside the body, not the HTTP status, decides success; any code
                    // other than 200 shows the server's message.
                    if (dataMsg.getCode() == 200) {

                        // Posted before finish, so subscribers to "refreshInteraction" receive the
                        // id of the design whose interactions changed.
                        EventBus.getDefault().post(new MessageEvent("refreshInteraction", Common.instructionalDesignBean.getDesignId()));
                        toast("创建成功");
                        finish();

                    } else {
                        toast(dataMsg.getMsg());
                    }

                }else {
                    showComplete();
                    toast("");
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
               // A network failure ends the loading state and tells the user creation failed.
               showComplete();
               toast("创建失败");
            }
        });


    }


}
