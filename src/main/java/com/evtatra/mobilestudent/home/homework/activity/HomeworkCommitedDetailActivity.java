/*
 * Shows a student's submitted homework one question at a time, with the student's answer, the
 * correct answer and the score. initView reads the intent extras. initData attaches the option
 * adapter and calls getHomeWorkDetail, which posts a request and parses the reply into
 * questionList. It then pads each question's option rows to suit its type and renders the first
 * question through initHomeWorkUI. The next button and the answer-card dialog change the shared
 * 1-based currentQuestionNumber and call initHomeWorkUI again. listImage holds the current
 * question's image paths and is read by both the image grid adapter and showView.
 */
package com.evtatra.mobilestudent.home.homework.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.homework.adapter.HomeworkOptionListAdapter;
import com.evtatra.mobilestudent.home.homework.bean.HomeWorkDetailBean;
import com.evtatra.mobilestudent.home.homework.bean.QtQuestionVosBean;
import com.evtatra.mobilestudent.home.homework.bean.QuestionDetailsBean;
import com.evtatra.mobilestudent.rentiewei.holder.MyViewHolder;
import com.evtatra.mobilestudent.ui.activity.ImageActivity;
import com.evtatra.mobilestudent.ui.dialog.AnswerCardDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkCommitedDetailActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_answer_card)
    ImageView ivAnswerCard;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.tv_zhuguan_stu_answer)
    TextView tvZhuguanStuAnswer;
    @BindView(R.id.tv_stu_answer)
    TextView tvStuAnswer;
    @BindView(R.id.tv_stu_score)
    TextView tvStuScore;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    @BindView(R.id.rl_correct_status)
    RelativeLayout rlCorrectStatus;
    @BindView(R.id.rl_homework_correct_answer)
    RelativeLayout rlHomeworkCorrectAnswer;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.rl_homework_stu_answer)
    RelativeLayout rlHomeworkStuAnswer;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    /**
     * 1-based position of the question on screen; initHomeWorkUI subtracts one to index
     * questionList, and it must stay between 1 and totalQuestionCount.
     */
    private int currentQuestionNumber = 1;// 当前在做第几题
    Gson gson = new Gson();
    /**
     * Replaced as a whole by the parsed response in getHomeWorkDetail; stays empty until the
     * request succeeds.
     */
    List<QtQuestionVosBean> questionList = new ArrayList<>();
    /**
     * Points at the current question's own details list, not a copy, so the stuChecked and correct
     * flags set in initHomeWorkUI are written into the beans inside questionList.
     */
    List<QuestionDetailsBean> questionDetailsBean = new ArrayList<>();
    /**
     * Rebuilt for each question by splitting its resource URI on commas; the list Arrays.asList
     * returns has a fixed size.
     */
    List<String> listImage = new ArrayList<>(); // 主观题学生作业图片
    /**
     * Filled only when a grid image is tapped, with the full URL of every image, so the viewer can
     * page through all of them.
     */
    public ArrayList<String> mFeedBackPics = new ArrayList<>();
    /**
     * Three-column grid of the current question's images; each item loads Common.nWebSite + "/" +
     * path, so "a.jpg,b.jpg" gives two cells.
     */
    RecyclerView.Adapter adapterImage = new RecyclerView.Adapter() {
        ImageView imageView;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(HomeworkCommitedDetailActivity.this, R.layout.item4, null);
            imageView = (ImageView) view.findViewById(R.id.img);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads the image view from this holder's own item view, so each bound position loads
            // into its own cell.
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img);
            Glide.with(HomeworkCommitedDetailActivity.this).load(Common.nWebSite + "/" + listImage.get(position)
            ).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before refilling so repeated taps do not add the same URLs again;
                    // the list keeps the order of listImage.
                    mFeedBackPics.clear();
                    for (int i = 0; i < listImage.size(); i++) {
                        mFeedBackPics.add(Common.nWebSite + "/" + listImage.get(i)
                        );
                    }
                    // The tapped position is the start index into the full list just built.
                    ImageActivity.start(HomeworkCommitedDetailActivity.this, mFeedBackPics, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listImage.size();
        }
    };
    /**
     * Kept as a field so the banner's click delegate in showView can dismiss the dialog that holds
     * it.
     */
    private AlertDialog dialog_sbjc = null;
    /**
     * dataImage and dataBody are parallel banner lists: one full URL and one empty caption per
     * image.
     */
    List<String> dataImage = new ArrayList<>();
    List<String> dataBody = new ArrayList<>();
    String homeworkId;
    String questionType;
    HomeworkOptionListAdapter adapter;
    String score;
    String questionAnswer;
    String stuAnswer;
    /**
     * Set once after loading; the next button and the answer card compare currentQuestionNumber
     * with it to detect the last question.
     */
    private int totalQuestionCount;
    /**
     * The question being shown, taken from questionList by initHomeWorkUI.
     */
    QtQuestionVosBean questionVosBean;
    String homeworkSendId;
    HomeWorkDetailBean homeWorkDetailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_commited_homeword_detail;
    }

    @Override
    protected void initView() {
        // Both ids are sent back to the server in the detail request.
        homeworkId = getIntent().getStringExtra("homeWorkId");
        homeworkSendId = getIntent().getStringExtra("homeworkSendId");
        // Placeholder counter until the real count arrives in the response.
        tvTitle.setText("查看作业(0/0)");
        adapter = new HomeworkOptionListAdapter(this);
        // Only status "3" shows the correct-answer block; every other status hides it for all
        // questions.
        if (getIntent().getStringExtra("homeworkStatus").equals("3")) {
            rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
        } else {
            rlHomeworkCorrectAnswer.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        // The adapter is attached before the request starts, so initHomeWorkUI only has to call
        // setData on it later.
        optionRecyclerView.setAdapter(adapter);
        getHomeWorkDetail();
    }

    private void getHomeWorkDetail() {
        // Every way out of the request calls showComplete: success, a JSON error, an empty
        // response and a network failure.
        showLoading();
        // A JSONException from put is only logged, and the request is still sent with whatever
        // fields were added.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("receiverId", Common.currentUserId);
            dataobj.put("homeworkSendId", homeworkSendId);
            dataobj.put("homeworkId", homeworkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the JSON text as the request body and handles the reply asynchronously; the
        // callbacks update views directly.
        MyApplication.getInstance().getInterfaces().queryUnGiveMarkHomeWorkDetail(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        showComplete();
                        // Only code 200 fills the screen; any other code ends the loading state
                        // and leaves the content hidden.
                        int code = jsonObject.getInt("code");
                        jsonObject.getString("msg");
                        if (code == 200) {
                            // The "data" object is parsed with fastjson, and then the content
                            // container is made visible.
                            homeWorkDetailBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), HomeWorkDetailBean.class);
                            llAllView.setVisibility(View.VISIBLE);
                            questionList = homeWorkDetailBean.getQtQuestionVos();
                            // Pads each question's option rows so the cases in initHomeWorkUI can
                            // index them safely. Type "6" gets "对" and "错" appended, so index 0 is
                            // true and index 1 is false. Type "4" gets one empty row. Types "2"
                            // and "3" get one empty row only when they have none.
                            for (int i = 0; i < questionList.size(); i++) {
                                String typeId = questionList.get(i).getTypeId();
                                List<QuestionDetailsBean> qdList = questionList.get(i).getQuestionDetails();
                                if (typeId.equals("6")) { //判断题没有做出来选项
                                    QuestionDetailsBean qb = new QuestionDetailsBean();
                                    qb.setResourceContent("对");
                                    qb.setStuChecked(0);
                                    QuestionDetailsBean qb2 = new QuestionDetailsBean();
                                    qb2.setResourceContent("错");
                                    qb2.setStuChecked(0);
                                    qdList.add(qb);
                                    qdList.add(qb2);

                                }

                                if (typeId.equals("4")) {//主观题，初始化问题选项
                                    QuestionDetailsBean qb = new QuestionDetailsBean();
                                    qb.setResourceContent("");
                                    qdList.add(qb);

                                }

                                if (typeId.equals("2") || typeId.equals("3")) {
                                    if (qdList.size() == 0) {
                                        QuestionDetailsBean qb = new QuestionDetailsBean();
                                        qb.setResourceContent("");
                                        qdList.add(qb);
                                    }

                                }
                            }

                            // The count comes from the padded list; the title then reads, for
                            // example, "查看作业(1/5)".
                            totalQuestionCount = questionList.size();
                            tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");

                            // With a single question, the first question is also the last, so the
                            // next button is disabled and relabelled here; onClick never reaches
                            // that check.
                            if (questionList.size() == 1) {
                                tvNextQuestion.setClickable(false);
                                tvNextQuestion.setText("这是最后一题");
                                tvNextQuestion.setBackgroundColor(Color.parseColor("#5CEED8"));
                                tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            }
                            // Always renders question 1 after a load, since currentQuestionNumber
                            // starts at 1.
                            initHomeWorkUI(currentQuestionNumber);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showComplete();
                    }
                } else {
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showComplete();
            }
        });
    }


    /**
     * Fills the screen for the question at the given 1-based index: it flattens the HTML texts,
     * picks the stem background from the score, and then switches on the type id to set option
     * flags and visibility.
     */
    private void initHomeWorkUI(int currentQuestionNumber) {
        if (questionList.size() > 0) {
            questionVosBean = questionList.get(currentQuestionNumber - 1);
        }

        questionType = questionVosBean.getTypeId();
        // The HTML stem is turned into plain text, and tabs and newlines are removed so it fits on
        // the one stem line.
        String questionTrunk = Html.fromHtml(questionVosBean.getQuestionTrunk()).toString().replace("\t", "").replace("\n", "");
        score = questionVosBean.getScore();
        stuAnswer = questionVosBean.getStuAnswer();

        // Image paths are comma separated and relative to Common.nWebSite; the grid adapter and
        // showView both read this list.
        listImage = Arrays.asList(questionVosBean.getResourceUri().split(","));

        // A null answer becomes "" so the later equals, contains and split calls have a string to
        // work on.
        if (questionVosBean.getAnswer() != null) {
            questionAnswer = Html.fromHtml(questionVosBean.getAnswer()).toString();
            questionAnswer = questionAnswer.replace("\t", "");
            questionAnswer = questionAnswer.replace("\n", "");
        } else {
            questionAnswer = "";
        }

        // Scores are compared as text, so only null or exactly "0.0" gets the error background;
        // for example "0" or "5.0" gets the white frame.
        if (score == null || score.equals("0.0")) {
            llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
        } else if (score.equals("10.0")) {
            llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
        } else {
            llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
        }
        // Keeps the same list reference, so the flag changes below are stored in the question bean
        // itself.
        questionDetailsBean = questionVosBean.getQuestionDetails();
        switch (questionType) {
            // Single choice: only the row whose optionIndex equals stuAnswer is checked, for
            // example "B" out of A to D. Correctness is set only for a score of exactly "0.0" or
            // "10.0"; any other score leaves the rows' earlier correct flags as they were.
            case "0":
                recycler_view.setVisibility(View.GONE);
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    String optionIndex = questionDetailsBean.get(i).getOptionIndex();
                    if (optionIndex.equals(stuAnswer)) {
                        questionDetailsBean.get(i).setStuChecked(1);
                    } else {
                        questionDetailsBean.get(i).setStuChecked(0);
                    }
                    if ("0.0".equals(score)) {
                        questionDetailsBean.get(i).setCorrect(false);
                    } else if ("10.0".equals(score)) {
                        questionDetailsBean.get(i).setCorrect(true);
                    }
                }
                tvQuestionStem.setText(currentQuestionNumber + ".【单选题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");

                break;
            // Multiple choice: a row is correct when its index appears in both the student's
            // answer and the key, tested with substring contains. With answer "AC" and key "AB",
            // row A is correct and rows B and C are not. The stuChecked flags are not changed
            // here.
            case "1":
                recycler_view.setVisibility(View.GONE);
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    String optionIndex = questionDetailsBean.get(i).getOptionIndex();
                    if (stuAnswer.contains(optionIndex) && questionAnswer.contains(optionIndex)) {
                        questionDetailsBean.get(i).setCorrect(true);
                    } else {
                        questionDetailsBean.get(i).setCorrect(false);
                    }
                }
                tvQuestionStem.setText(currentQuestionNumber + ".【多选题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");
                break;
            // Ordered fill-in: the student's blanks are split on "#" with limit -1, so trailing
            // empty blanks are kept. The key is split on "," and trailing empties are dropped.
            // Each row's content becomes blank i and is compared exactly with key i, so "3#5"
            // against "3,4" gives correct then wrong. Both arrays need an entry for every row.
            case "2":
                recycler_view.setVisibility(View.GONE);
                String[] stuTianKong = stuAnswer.split("#", -1);
                String[] ansTianKong = questionAnswer.split(",");
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    questionDetailsBean.get(i).setResourceContent(stuTianKong[i]);
                    if (stuTianKong[i].equals(ansTianKong[i])) {
                        questionDetailsBean.get(i).setCorrect(true);
                    } else {
                        questionDetailsBean.get(i).setCorrect(false);
                    }
                }

                tvQuestionStem.setText(currentQuestionNumber + ".【填空题有序】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");

                break;
            case "3":
                recycler_view.setVisibility(View.GONE);
                // Unordered fill-in: each student blank is correct if it equals any one of the
                // comma-separated keys, so position does not matter. For example, "4#3" against
                // key "3,4" marks both rows correct.
                String[] stuTianKongWuXu = stuAnswer.split("#", -1);
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    // The row's content is overwritten with the student's text, which is what the
                    // adapter shows for this type.
                    questionDetailsBean.get(i).setResourceContent(stuTianKongWuXu[i]);
                    if (Arrays.asList(questionAnswer.split(",")).contains(stuTianKongWuXu[i])) {
                        questionDetailsBean.get(i).setCorrect(true);
                    } else {
                        questionDetailsBean.get(i).setCorrect(false);
                    }
                }
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvQuestionStem.setText(currentQuestionNumber + ".【填空题无序】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");
                break;
            case "4":
                // Subjective: setting the adapter again each time makes the grid show the
                // listImage just rebuilt for this question. The option list is hidden and the
                // student's typed answer is shown instead.
                recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
                recycler_view.setAdapter(adapterImage);
                recycler_view.setVisibility(View.VISIBLE);
                tvQuestionStem.setText(currentQuestionNumber + ".【主观题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.VISIBLE);
                tvZhuguanStuAnswer.setText("【学生答案】" + stuAnswer);
                optionRecyclerView.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                // An empty score shows "未评分" and resets the stem to the white frame, replacing the
                // background chosen from the score above.
                if (score.equals("")) {
                    rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                    tvStuScore.setText("未评分");
                    llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                } else {
                    rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                    tvStuScore.setText(score + "分");
                }

                break;
            // True or false: stuAnswer "1" checks row 0 ("对") and "2" checks row 1 ("错"), which
            // relies on the two rows appended in getHomeWorkDetail. Flags change only for scores
            // "0.0" and "10.0"; an empty answer clears both checks.
            case "6":
                recycler_view.setVisibility(View.GONE);
                if (stuAnswer.equals("")) {
                    questionDetailsBean.get(0).setStuChecked(0);
                    questionDetailsBean.get(1).setStuChecked(0);
                } else if (stuAnswer.equals("1")) {
                    if (score.equals("0.0")) {
                        questionDetailsBean.get(0).setStuChecked(1);
                        questionDetailsBean.get(0).setCorrect(false);
                        questionDetailsBean.get(1).setStuChecked(0);
                    } else if (score.equals("10.0")) {
                        questionDetailsBean.get(0).setStuChecked(1);
                        questionDetailsBean.get(0).setCorrect(true);
                        questionDetailsBean.get(1).setStuChecked(0);
                    }

                } else if (stuAnswer.equals("2")) {
                    if (score.equals("0.0")) {
                        questionDetailsBean.get(0).setStuChecked(0);
                        questionDetailsBean.get(1).setCorrect(false);
                        questionDetailsBean.get(1).setStuChecked(1);
                    } else if (score.equals("10.0")) {
                        questionDetailsBean.get(0).setStuChecked(0);
                        questionDetailsBean.get(1).setCorrect(true);
                        questionDetailsBean.get(1).setStuChecked(1);
                    }
                }

                tvQuestionStem.setText(currentQuestionNumber + ".【判断题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                // Key "1" is shown as "对" and "2" as "错"; any other key shows an empty answer.
                if (questionAnswer.equals("1")) {
                    tvCorretAnswer.setText("【正确答案】 对");
                } else if (questionAnswer.equals("2")) {
                    tvCorretAnswer.setText("【正确答案】 错");
                } else {
                    tvCorretAnswer.setText("【正确答案】 ");
                }
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvStuScore.setText(score + "分");
                break;

        }
    }

    /**
     * Handles back, next question, answer card, and the analysis and knowledge rows.
     */
    @OnClick({R.id.iv_back, R.id.iv_answer_card, R.id.tv_next_question, R.id.ll_analysis, R.id.ll_knowledge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next_question:
                // Moves forward one question. At the last question the button becomes unclickable,
                // so the counter cannot pass totalQuestionCount through this button. Otherwise the
                // button is restyled as "下一题" and the title is updated before re-rendering.
                currentQuestionNumber++;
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
                break;
            case R.id.ll_knowledge:
            // Both rows only show a "feature still being updated" toast.
            case R.id.ll_analysis:
                toast("功能持续更新中");
                break;
            case R.id.iv_answer_card:
                // Opens the answer card over questionList. A chosen 0-based position becomes
                // currentQuestionNumber = position + 1, and the same last-question check as the
                // next button runs, so jumping back from the last question makes the button
                // clickable again.
                AnswerCardDialog.Builder cardDialog = new AnswerCardDialog.Builder(this, questionList)
                        .setListener(new AnswerCardDialog.OnListener() {
                            @Override
                            public void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean questionVosBean, int position) {
                                currentQuestionNumber = position + 1;
                                if (currentQuestionNumber == totalQuestionCount) {
                                    tvNextQuestion.setClickable(false);
                                    tvNextQuestion.setText("这是最后一题");
                                    tvNextQuestion.setBackgroundColor(Color.parseColor("#5CEED8"));
                                    tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                                    initHomeWorkUI(currentQuestionNumber);
                                } else {
                                    tvNextQuestion.setClickable(true);
                                    tvNextQuestion.setText("下一题");
                                    tvNextQuestion.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
                                    tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                                    initHomeWorkUI(currentQuestionNumber);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        });
                cardDialog.show();
                break;
        }

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {

    }

    /***
     * 全屏查看图片
     * @param url
     */
    private void showView(String url) {
        // Rebuilds both banner lists from the current listImage each time, so the banner shows
        // only the question on screen.
        dataImage.clear();
        dataBody.clear();
        for (int i = 0; i < listImage.size(); i++) {
            dataImage.add(Common.nWebSite + "/" + listImage.get(i)
            );
            dataBody.add("");
        }
        getLayoutInflater();
        // Inflates the banner layout; each banner item loads its URL center-cropped without
        // animation.
        View view_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_select_goods, null);
        BGABanner mContentBanner = (BGABanner) view_dialog.findViewById(R.id.banner_guide_content);

        mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, final ImageView itemView, String model, int position) {
                Glide.with(HomeworkCommitedDetailActivity.this).load(model).centerCrop().dontAnimate().into(itemView);
            }
        });
        mContentBanner.setData(dataImage, dataBody);
        mContentBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Tapping any image closes the full-screen dialog.
                dialog_sbjc.dismiss();
            }
        });

        // The dialog is styled with dialog_fine, sized to fill the screen in both directions, and
        // its content is replaced by the banner view.
        dialog_sbjc = new AlertDialog.Builder(this,
                R.style.dialog_fine)
                .create();
        dialog_sbjc.show();
        dialog_sbjc.setCancelable(true);
        Window window = dialog_sbjc.getWindow();
        WindowManager.LayoutParams lp = dialog_sbjc.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(view_dialog);
        dialog_sbjc.show();
    }
}
