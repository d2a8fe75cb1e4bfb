/*
 * Shows a student's submitted answer to one interaction task, with its score and the teacher's
 * comment. initView reads the task name, detail id and status from the launching intent. When the
 * status is 2 it hides the answer, count and comment blocks, then posts the detail id to the
 * backend. The Retrofit callback parses the JSON reply with Gson and fills the views on success,
 * or shows a toast otherwise. initData only copies the task name into the header, and the back
 * icon closes the screen.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.interaction.bean.InteractionDetailsBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @pace: 查看互动任务答案
 */
public class CheckInteractionTaskAnswerActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_interaction_name)
    TextView tvInteractionName;
    @BindView(R.id.tv_mark_content)
    ExpandableTextView tvMarkContent;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_stu_answer)
    TextView tvStuAnswer;
    @BindView(R.id.tv_stu_score)
    TextView tvStuScore;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_homework_stu_answer)
    RelativeLayout rlHomeworkStuAnswer;
    @BindView(R.id.rl_class_stu_count)
    RelativeLayout rlClassStuCount;
    @BindView(R.id.iv_teacher_photo)
    ImageView ivTeacherPhoto;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_teacher_date)
    TextView tvTeacherDate;
    @BindView(R.id.etv_techer)
    ExpandableTextView etvTecher;
    @BindView(R.id.ll_teacher_comment)
    LinearLayout llTeacherComment;
    /**
     * Set from the intent extras in initView; detailId is the only key sent in the detail request.
     */
    String interactionName;
    String detailId;
    Gson gson = new Gson();
    /**
     * Holds -1 when the intent lacks the extra; only the value 2 changes which blocks are shown.
     */
    int interactionStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_interaction_task;
    }

    @Override
    protected void initView() {
        interactionName = getIntent().getStringExtra("interactionName");
        detailId = getIntent().getStringExtra("detailId");
        interactionStatus = getIntent().getIntExtra("interactionStatus", -1);
        // With status 2 the three blocks are hidden before the request is sent. The reply still
        // fills their views, which simply stay invisible.
        if (interactionStatus == 2) {
            //状态为2时，隐藏学生答案和教师评语
            rlHomeworkStuAnswer.setVisibility(View.GONE);
            rlClassStuCount.setVisibility(View.GONE);
            llTeacherComment.setVisibility(View.GONE);
        }

        getInteractionDetail();
    }

    private void getInteractionDetail() {
        showLoading();
        // If put fails, the error is only logged and an empty JSON object is sent in its place.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("detailId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call is queued asynchronously, and Retrofit on Android delivers both callbacks on
        // the main thread, so they update views directly.
        MyApplication.getInstance().getInterfaces().queryStuInteractionCommitAndScoreInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body covers HTTP error statuses and empty replies. These go to the else
                // branch, which shows the status code and message.
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // an InteractionDetailsBean inside the wrapper rather than a plain map.
                    Type type = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {
                    }.getType();
                    BaseDataBean<InteractionDetailsBean> bean = gson.fromJson(response.body(), type);
                    // Success is the code field inside the JSON body, not the HTTP status. Any
                    // other code shows the server's msg text.
                    if (bean.getCode() == 200) {
                        tvMarkContent.setContent(bean.getData().getInteractionAnswer());
                        tvTeacherDate.setText(bean.getData().getCommentTime());
                        etvTecher.setContent(bean.getData().getCommentInfo());
                        // The unit 分 is appended to the score, so a score of 85 reads 85分.
                        tvStuScore.setText(bean.getData().getScore() + "分");
                        tvTeacher.setText(bean.getData().getUserName());
                        String userSex = bean.getData().getUserSex();
                        // Picks a bundled circular avatar by sex code: "1" and "2" load different
                        // images. Any other value, including null, leaves the image view as the
                        // layout set it.
                        if ("1".equals(userSex)) {
                            ImageLoader.with(CheckInteractionTaskAnswerActivity.this).circle().load(R.mipmap.my_default003).into(ivTeacherPhoto);
                        } else if ("2".equals(userSex)) {
                            ImageLoader.with(CheckInteractionTaskAnswerActivity.this).circle().load(R.mipmap.my_default002).into(ivTeacherPhoto);
                        }

                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    // If response were null the toast text is empty; otherwise it reads like "404
                    // Not Found".
                    toast(response == null ? "" : response.code() + " " + response.message());
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network and conversion failures show the throwable's message, then leave the
                // loading state.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    protected void initData() {
        tvInteractionName.setText(interactionName);
    }

    /**
     * Only the back icon is routed here, and tapping it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
