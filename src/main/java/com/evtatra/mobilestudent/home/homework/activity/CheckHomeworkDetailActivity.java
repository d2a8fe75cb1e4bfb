/*
 * Loads one homework by the id passed in the intent, then shows its questions one at a time for
 * viewing. getHomeWorkDetail posts the id as a JSON body to queryHomeWorkDetail and parses the
 * reply with Gson into BaseDataBean<HomeWorkDetailBean>. On a 200 code it stores the question list
 * and renders the first question through initHomeWorkUI. The shared fields currentQuestionNumber
 * (1-based) and totalQuestionCount drive the "(n/total)" title, the next-question button state and
 * which list entry initHomeWorkUI draws. The user moves either by the next button or by picking a
 * question in MarkCardDialog. Both paths update the same fields before re-rendering.
 */
package com.evtatra.mobilestudent.home.homework.activity;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.homework.adapter.OptionListAdapter;
import com.evtatra.mobilestudent.home.homework.bean.HomeWorkDetailBean;
import com.evtatra.mobilestudent.home.homework.bean.QtQuestionVosBean;
import com.evtatra.mobilestudent.home.homework.bean.QuestionDetailsBean;
import com.evtatra.mobilestudent.ui.dialog.MarkCardDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckHomeworkDetailActivity extends MyActivity {
    @BindView(R.id.iv_answer_card)
    ImageView ivAnswerCard;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.iv_groupmember_user_photo)
    ImageView ivGroupmemberUserPhoto;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.tv_zhuguan_stu_answer)
    TextView tvZhuguanStuAnswer;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    @BindView(R.id.rl_homework_correct_answer)
    RelativeLayout rlHomeworkCorrectAnswer;
    @BindView(R.id.tv_stu_answer)
    TextView tvStuAnswer;
    @BindView(R.id.rl_homework_stu_answer)
    RelativeLayout rlHomeworkStuAnswer;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_give_mark)
    TextView tvGiveMark;
    @BindView(R.id.tv_stu_score)
    TextView tvStuScore;
    @BindView(R.id.rl_correct_status)
    RelativeLayout rlCorrectStatus;
    @BindView(R.id.tv_leave_message_date)
    TextView tvLeaveMessageDate;
    @BindView(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    @BindView(R.id.tv_go_score)
    TextView tvGoScore;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;

    /**
     * 1-based number of the question on screen; initHomeWorkUI subtracts one to index
     * questionList.
     */
    private int currentQuestionNumber = 1;
    /**
     * Stays 0 until a successful response, so the title first reads "(1/0)".
     */
    private int totalQuestionCount;
    /**
     * Replaced wholesale by the list from the response; the answer-card dialog receives whatever
     * list this field holds when it is opened.
     */
    List<QtQuestionVosBean> questionList = new ArrayList<>();
    String homeworkId;
    OptionListAdapter adapter;

    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_homework_detail;
    }

    @Override
    protected void initView() {
        // The intent key is "homeWorkId" while the JSON field sent is "homeworkId"; both are used
        // exactly as written.
        homeworkId = getIntent().getStringExtra("homeWorkId");
        rlPersonalInfo.setVisibility(View.GONE);
        rlCorrectStatus.setVisibility(View.GONE);
        // Shows the placeholder title before any data arrives, with a total of 0.
        tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
        adapter = new OptionListAdapter(this);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request so setData in initHomeWorkUI has a bound list
        // to fill.
        optionRecyclerView.setAdapter(adapter);
        getHomeWorkDetail();
    }

    private void getHomeWorkDetail() {
        // Every path through onResponse and onFailure calls showComplete, so the loading state
        // always ends.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // With Android's org.json, a null id removes the key instead of storing it. A
            // JSONException is only printed, and the request is still sent.
            dataobj.put("homeworkId", homeworkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryHomeWorkDetail(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // can build the nested HomeWorkDetailBean instead of a plain map.
                            Type type = new TypeToken<BaseDataBean<HomeWorkDetailBean>>() {
                            }.getType();
                            BaseDataBean<HomeWorkDetailBean> bean = gson.fromJson(response.body(), type);
                            // Only code 200 shows content; any other code hides the whole view and
                            // toasts the server's message.
                            if (bean.getCode() == 200) {
                                //默认查看第一道题
                                llAllView.setVisibility(View.VISIBLE);
                                HomeWorkDetailBean homeWorkDetailBean = bean.getData();
                                questionList = homeWorkDetailBean.getQtQuestionVos();
                                // Setting the total here makes the title and the last-question
                                // checks use the real count.
                                totalQuestionCount = questionList.size();
                                tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                                // With one question there is nowhere to go, so the next button is
                                // disabled at once. With more questions it keeps its current state
                                // until navigation reaches the end.
                                if (questionList.size() == 1) {
                                    tvNextQuestion.setClickable(false);
                                    tvNextQuestion.setText("这是最后一题");
                                    tvNextQuestion.setBackgroundColor(Color.parseColor("#5CEED8"));
                                    tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                                }
                                // currentQuestionNumber is still 1 on this first load, so the
                                // first question is drawn.
                                initHomeWorkUI(currentQuestionNumber);
                            } else {
                                llAllView.setVisibility(View.GONE);
                                toast(bean.getMsg());
                            }
                        } else {
                            llAllView.setVisibility(View.GONE);
                            // A null response or body gives an empty toast and hides the content.
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        llAllView.setVisibility(View.GONE);
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name. For example, 3 renders
     * questionList.get(2).
     */
    private void initHomeWorkUI(int currentQuestionNumber) {
        QtQuestionVosBean questionVosBean = questionList.get(currentQuestionNumber - 1);
        String questionType = questionVosBean.getTypeId();
        // Html.fromHtml turns markup into text, and the tabs and newlines are then stripped so the
        // stem shows on one line. For example, "<p>2+2=?</p>" becomes "2+2=?".
        String questionTrunk = Html.fromHtml(questionVosBean.getQuestionTrunk()).toString().replace("\t", "").replace("\n", "");
        String questionAnswer = Html.fromHtml(questionVosBean.getAnswer()).toString().replace("\t", "").replace("\n", "");

        List<QuestionDetailsBean> questionDetailsBean = questionVosBean.getQuestionDetails();
        // Type ids are compared as strings. Going by the labels, "0"/"1" are single/multiple
        // choice, "2"/"3" are ordered/unordered fill-in, "4" is subjective and "6" is true/false.
        // Any other id matches no case, so the views keep the previous question's content.
        switch (questionType) {
            //单选和多选
            case "0":
            case "1":
                // Both ids share one body, so this inner check only picks the label.
                if (questionType.equals("0")) {
                    tvQuestionStem.setText(currentQuestionNumber + ".【单选题】" + questionTrunk);
                } else if (questionType.equals("1")) {
                    tvQuestionStem.setText(currentQuestionNumber + ".【多选题】" + questionTrunk);
                }
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                // The adapter gets the option details together with the type id so it can draw the
                // choices for that type.
                adapter.setData(questionDetailsBean, questionType);
                //正确答案
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                //学生答案
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                // The score text is a fixed literal, not taken from the bean.
                tvStuScore.setText("0.0分");
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;

            case "2":
            case "3":
                if (questionType.equals("2")) {
                    tvQuestionStem.setText(currentQuestionNumber + ".【填空题有序】" + questionTrunk);
                } else if (questionType.equals("3")) {
                    tvQuestionStem.setText(currentQuestionNumber + ".【填空题无序】" + questionTrunk);
                }
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                // The option list is hidden for fill-in questions, but the adapter still receives
                // their details.
                optionRecyclerView.setVisibility(View.GONE);
                adapter.setData(questionDetailsBean, questionType);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                //正确答案
                tvCorretAnswer.setText("【正确答案】" + questionAnswer);
                //学生答案
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                tvStuScore.setText("0.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;

            //主观题
            case "4":
                tvQuestionStem.setText(currentQuestionNumber + ".【主观题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.GONE);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                //正确答案
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                //学生答案
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                tvGiveMark.setText("完成批改");
                // The mark text is set even though the view was just hidden, and the score is the
                // fixed literal "8.0分".
                tvStuScore.setText("8.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;

            case "6":
                tvQuestionStem.setText(currentQuestionNumber + ".【判断题】" + questionTrunk);
                optionRecyclerView.setVisibility(View.VISIBLE);
                // The literal "6" equals questionType in this branch.
                adapter.setData(questionDetailsBean, "6");
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                //正确答案
                //答案: 1为正确，2为错误
                if (questionAnswer.equals("2")) {
                    questionAnswer = "错";
                } else if (questionAnswer.equals("1")) {
                    questionAnswer = "对";
                }
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                //学生答案
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                tvStuScore.setText("0.0分");
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;

        }
    }

    @OnClick({R.id.ll_knowledge, R.id.ll_analysis, R.id.iv_back, R.id.tv_next_question, R.id.iv_answer_card})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both knowledge and analysis only show a "feature still being updated" toast.
            case R.id.ll_knowledge:
            case R.id.ll_analysis:
                toast("功能持续更新中");
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_answer_card:
                // The dialog reports a 0-based position, which becomes the 1-based question
                // number.
                new MarkCardDialog.Builder(this, questionList).setListener(new MarkCardDialog.OnListener() {
                    @Override
                    public void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean questionVosBean, int position) {
                        currentQuestionNumber = position + 1;
                        // Choosing the last question disables next. Any other choice re-enables it
                        // and restores its "下一题" text and colour, undoing an earlier last-question
                        // state.
                        if (currentQuestionNumber == totalQuestionCount) {
                            tvNextQuestion.setClickable(false);
                            tvNextQuestion.setText("这是最后一题");
                            tvNextQuestion.setBackgroundColor(Color.parseColor("#5CEED8"));
                            tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            initHomeWorkUI(currentQuestionNumber);
                        } else {
                            tvNextQuestion.setClickable(true);
                            tvNextQuestion.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
                            tvNextQuestion.setText("下一题");
                            tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            initHomeWorkUI(currentQuestionNumber);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
                break;
            case R.id.tv_next_question:
                // For example, with 5 questions, moving from 4 to 5 hits the total and disables
                // the button, so further taps cannot step past the end.
                currentQuestionNumber = currentQuestionNumber + 1;
                if (currentQuestionNumber == totalQuestionCount) {
                    tvNextQuestion.setClickable(false);
                    tvNextQuestion.setText("这是最后一题");
                    tvNextQuestion.setBackgroundColor(Color.parseColor("#5CEED8"));
                    tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                    initHomeWorkUI(currentQuestionNumber);
                } else {
                    // This branch leaves the text and colour alone, because the button is only
                    // clickable here when it is not in its last-question state.
                    tvNextQuestion.setClickable(true);
                    tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                    initHomeWorkUI(currentQuestionNumber);
                }
                break;
        }
    }


}
