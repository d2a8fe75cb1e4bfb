/*
 * Shows one student's submitted answer to a single interaction question, together with the score
 * and the correct answer. initView reads the detail id and status from the launching intent, and
 * initData then posts the id to the server. The response fills the shared fields
 * interactionDetailsBean, currentQuestion, optionDetailBeanList and listImage, adds placeholder
 * options for some question types, and then calls initInteraction. initInteraction reads those
 * fields, sets each option's checked and correct flags by question type, and fills the stem,
 * answer and score views. For type "4", attached image paths appear in a three-column grid, and
 * tapping an image opens a full-size viewer.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.app.AlertDialog;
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

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.homework.bean.QuestionDetailsBean;
import com.evtatra.mobilestudent.home.interaction.adapter.InteractionOptionListAdapter;
import com.evtatra.mobilestudent.home.interaction.bean.InteractionDetailsBean;
import com.evtatra.mobilestudent.home.interaction.bean.InteractionQuestionBean;
import com.evtatra.mobilestudent.rentiewei.holder.MyViewHolder;
import com.evtatra.mobilestudent.ui.activity.ImageActivity;

import java.lang.reflect.Type;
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

public class CheckPersonalInteractionAnswerActivity extends MyActivity {

    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.tv_zhuguan_stu_answer)
    ExpandableTextView tvZhuguanStuAnswer;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    @BindView(R.id.rl_homework_correct_answer)
    RelativeLayout rlHomeworkCorrectAnswer;
    @BindView(R.id.tv_stu_answer)
    TextView tvStuAnswer;
    @BindView(R.id.rl_homework_stu_answer)
    RelativeLayout rlHomeworkStuAnswer;
    @BindView(R.id.tv_stu_score)
    TextView tvStuScore;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Relative image paths from the response's resourceUri; every use prefixes them with
     * Common.nWebSite + "/". A response replaces the whole list with a fixed-size list from
     * Arrays.asList.
     */
    List<String> listImage = new ArrayList<>();

    String detailId;
    /**
     * Falls back to -1 when the intent lacks the extra; only the value 2 is checked, and only for
     * type "4", where it shows an ungraded label instead of the score.
     */
    int interactionStatus;
    InteractionQuestionBean currentQuestion;
    /**
     * Options handed to the option adapter; the response handler may append placeholder entries
     * before initInteraction sets their flags.
     */
    List<QuestionDetailsBean> optionDetailBeanList;
    InteractionOptionListAdapter adapter;
    InteractionDetailsBean interactionDetailsBean;
    Gson gson = new Gson();
    String resourceUri = "";

    String questionType;
    String questionTrunk;
    /**
     * Only the exact values 0 and 10 change the stem background or the correct flags; any other
     * score leaves them as they were.
     */
    double score;
    String stuAnswer;
    String questionAnswer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_score_personal_interaction_answer;
    }

    @Override
    protected void initView() {
        detailId = getIntent().getStringExtra("detailId");
        interactionStatus = getIntent().getIntExtra("interactionStatus", -1);
        adapter = new InteractionOptionListAdapter(this);
    }

    /**
     * Attaches the adapter that initView created and starts the request, so initView must already
     * have run for the list to have an adapter.
     */
    @Override
    protected void initData() {
        optionRecyclerView.setAdapter(adapter);
        getInteractionDetail();
    }

    /**
     * 展示互动的图片列表
     */
    public ArrayList<String> mFeedBackPics = new ArrayList<>();
    //图片展示
    RecyclerView.Adapter adapterImage = new RecyclerView.Adapter() {
        ImageView imageView;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(CheckPersonalInteractionAnswerActivity.this, R.layout.item4, null);
            imageView = view.findViewById(R.id.img);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Looks the image up from the holder being bound, so each row loads into its own view.
            ImageView imageView = holder.itemView.findViewById(R.id.img);
            Glide.with(CheckPersonalInteractionAnswerActivity.this).load(Common.nWebSite + "/" + listImage.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击放大图片
                    mFeedBackPics.clear();
                    // Rebuilds the full URL list on every tap, so the viewer gets all images and
                    // opens at the tapped position.
                    for (int i = 0; i < listImage.size(); i++) {
                        mFeedBackPics.add(Common.nWebSite + "/" + listImage.get(i));
                    }
                    ImageActivity.start(CheckPersonalInteractionAnswerActivity.this, mFeedBackPics, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listImage.size();
        }
    };

    /**
     * Posts {"detailId": detailId} and, on success, fills the shared fields and hands off to
     * initInteraction. The loading indicator started here is closed on every path: null response,
     * server reply and network failure.
     */
    private void getInteractionDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("detailId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        Call<String> call = MyApplication.getInstance().getInterfaces().queryStuInteractionCommitAndScoreInfo(body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body hides the whole content area instead of showing
                // partial data.
                if (response == null || response.body() == null) {
                    llAllView.setVisibility(View.GONE);
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                Type type = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {
                }.getType();
                // The body is parsed twice: once by Gson into the typed bean, and once below as a
                // raw JSONObject to read resourceUri.
                BaseDataBean<InteractionDetailsBean> bean = gson.fromJson(response.body(), type);
                // Any code other than 200 hides the content and shows the server's message.
                if (bean.getCode() == 200) {
                    llAllView.setVisibility(View.VISIBLE);
                    interactionDetailsBean = bean.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // getString throws when data has no resourceUri; the catch then leaves
                        // listImage unchanged, which is the empty initial list on a first load.
                        resourceUri = jsonObject.getJSONObject("data").getString("resourceUri");
                        // Values of two characters or fewer are ignored. "a.png,b.png" splits into
                        // two entries, and each becomes one grid cell.
                        if (resourceUri.length() > 2) {
                            listImage = Arrays.asList(resourceUri.split(","));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    currentQuestion = interactionDetailsBean.getQuestion();
                    optionDetailBeanList = currentQuestion.getQuestionDetails();
                    String typeId = currentQuestion.getTypeId();
                    // Type "6" gets two synthetic options, index 0 labelled 对 and index 1 labelled
                    // 错, both unchecked. The "6" branch of initInteraction addresses them as
                    // get(0) and get(1), so they must be the first two entries.
                    if (typeId.equals("6")) {
                        QuestionDetailsBean qb = new QuestionDetailsBean();
                        qb.setResourceContent("对");
                        qb.setStuChecked(0);
                        QuestionDetailsBean qb2 = new QuestionDetailsBean();
                        qb2.setResourceContent("错");
                        qb2.setStuChecked(0);
                        optionDetailBeanList.add(qb);
                        optionDetailBeanList.add(qb2);
                    } else if (typeId.equals("4")) {
                        QuestionDetailsBean qb = new QuestionDetailsBean();
                        qb.setResourceContent("");
                        optionDetailBeanList.add(qb);
                    } else if (typeId.equals("2") || typeId.equals("3")) {
                        if (optionDetailBeanList.size() == 0) {
                            QuestionDetailsBean qb = new QuestionDetailsBean();
                            qb.setResourceContent("");
                            optionDetailBeanList.add(qb);
                        }
                    }

                    // Runs only after currentQuestion, optionDetailBeanList and
                    // interactionDetailsBean are set, because initInteraction reads all three.
                    initInteraction();

                } else {
                    llAllView.setVisibility(View.GONE);
                    toast(bean.getMsg());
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
     * 初始化互动数据
     */
    private void initInteraction() {
        questionType = currentQuestion.getTypeId();
        // Html.fromHtml strips the markup, and tabs and newlines are removed so the stem shows as
        // one run of text after its type label.
        questionTrunk = Html.fromHtml(currentQuestion.getQuestionTrunk()).toString();
        questionTrunk = questionTrunk.replace("\t", "");
        questionTrunk = questionTrunk.replace("\n", "");
        score = interactionDetailsBean.getScore();
        stuAnswer = interactionDetailsBean.getInteractionAnswer();

        // A missing answer becomes "", so the contains, split and equals calls below never see
        // null.
        if (currentQuestion.getAnswer()==null){
            questionAnswer="";
        }else {
            questionAnswer = Html.fromHtml(currentQuestion.getAnswer()).toString();}
        questionAnswer = questionAnswer.replace("\t", "");
        questionAnswer = questionAnswer.replace("\n", "");

        // Red error frame for a zero score, plain white frame for a score of 10; the "4" branch
        // later overrides this with the white frame.
        if (score == 0) {
            llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
        } else if (score == 10) {
            llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
        }
        // questionType selects the display mode. The label each branch puts before the stem names
        // its kind; an unlisted type falls through, leaving the views as the layout defines them.
        switch (questionType) {
            case "0":
                // Single choice: only the option whose index equals the student's answer is
                // checked. The correct flag is set on every option from the score alone, so a
                // score of 10 marks all of them correct.
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    String optionIndex = optionDetailBeanList.get(i).getOptionIndex();
                    if (optionIndex.equals(stuAnswer)) {
                        optionDetailBeanList.get(i).setStuChecked(1);
                    } else {
                        optionDetailBeanList.get(i).setStuChecked(0);
                    }
                    if (score == 0) {
                        optionDetailBeanList.get(i).setCorrect(false);
                    } else if (score == 10) {
                        optionDetailBeanList.get(i).setCorrect(true);
                    }
                }
                tvQuestionStem.setText("【单选题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");
                tvRemark.setVisibility(View.GONE);
                break;
            case "1":
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    String optionIndex = optionDetailBeanList.get(i).getOptionIndex();
                    // Multiple choice uses substring tests. With stuAnswer "AC" and answer "AB",
                    // option A is checked and correct, C is checked but not correct, and B is
                    // neither checked nor correct.
                    if (stuAnswer.contains(optionIndex) && questionAnswer.contains(optionIndex)) {
                        optionDetailBeanList.get(i).setCorrect(true);
                    } else {
                        optionDetailBeanList.get(i).setCorrect(false);
                    }
                    if (stuAnswer.contains(optionIndex)) {
                        optionDetailBeanList.get(i).setStuChecked(1);
                    } else {
                        optionDetailBeanList.get(i).setStuChecked(0);
                    }
                }
                tvQuestionStem.setText("【多选题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");
                tvRemark.setVisibility(View.GONE);
                break;
            case "2":
                // Student blanks are '#'-separated while the key is comma-separated. With
                // stuAnswer "3#5" and answer "3,4", blank 0 shows "3" and is correct, while blank
                // 1 shows "5" and is wrong.
                String[] stuTianKong = stuAnswer.split("#");
                String[] ansTianKong = questionAnswer.split(",");
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    // split drops trailing empty blanks, so the arrays may be shorter than the blank list
                    optionDetailBeanList.get(i).setResourceContent(i < stuTianKong.length ? stuTianKong[i] : "");
                    // The bounds checks stop a short answer or a short key from indexing past its
                    // array; such blanks count as wrong.
                    if (i < stuTianKong.length && i < ansTianKong.length && stuTianKong[i].equals(ansTianKong[i])) {
                        optionDetailBeanList.get(i).setCorrect(true);
                    } else {
                        optionDetailBeanList.get(i).setCorrect(false);
                    }
                }
                tvQuestionStem.setText("【填空题有序】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");
                tvRemark.setVisibility(View.GONE);
                break;
            case "3":
                // Unordered blanks: each student blank counts as correct if it equals any one of
                // the comma-separated answers. With the answer "cat,dog", a blank "dog" is
                // correct in any position.
                String[] stuTianKongWuXu = stuAnswer.split("#");
                // Each blank row takes its text from the student's answer at the same position, or
                // "" when the student gave fewer parts than there are rows.
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    optionDetailBeanList.get(i).setResourceContent(i < stuTianKongWuXu.length ? stuTianKongWuXu[i] : "");
                    // The key is split again for every blank, and any listed answer matches any
                    // position, so two identical blanks that both match are both marked correct.
                    boolean dui = i < stuTianKongWuXu.length && Arrays.asList(questionAnswer.split(",")).contains(stuTianKongWuXu[i]);
                    if (dui) {
                        optionDetailBeanList.get(i).setCorrect(true);
                    } else {
                        optionDetailBeanList.get(i).setCorrect(false);
                    }
                }
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvQuestionStem.setText("【填空题无序】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");
                tvRemark.setVisibility(View.GONE);
                break;
            case "4":
                tvQuestionStem.setText("【主观题】" + questionTrunk);
                // Subjective answers are shown as expandable text instead of as options, so the
                // option list is hidden.
                tvZhuguanStuAnswer.setVisibility(View.VISIBLE);
                tvZhuguanStuAnswer.setContent("【学生答案】" + stuAnswer);
                optionRecyclerView.setVisibility(View.GONE);
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                // Status 2 shows 未评分 in place of the numeric score; every other status shows the
                // score.
                if (interactionStatus == 2) {
                    tvStuScore.setText("未评分");
                } else {
                    tvStuScore.setText(score + "分");
                }
                tvRemark.setVisibility(View.GONE);
                //图片展示
                recycler_view.setVisibility(View.VISIBLE);
                // The image grid is set up only in this branch, so other question types never show
                // the attached pictures.
                recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
                recycler_view.setAdapter(adapterImage);

                break;
            case "6":
                // True/false answers are "1" for 对 (index 0) and "2" for 错 (index 1); an empty
                // answer leaves both unchecked.
                if (stuAnswer.equals("")) {
                    optionDetailBeanList.get(0).setStuChecked(0);
                    optionDetailBeanList.get(1).setStuChecked(0);
                } else if (stuAnswer.equals("1")) {
                    // The chosen option's correct flag follows the score, and only a score of
                    // exactly 0 or 10 sets the flags. Any other score leaves both options
                    // unchecked.
                    if (score == 0) {
                        optionDetailBeanList.get(0).setStuChecked(1);
                        optionDetailBeanList.get(0).setCorrect(false);
                        optionDetailBeanList.get(1).setStuChecked(0);
                    } else if (score == 10) {
                        optionDetailBeanList.get(0).setStuChecked(1);
                        optionDetailBeanList.get(0).setCorrect(true);
                        optionDetailBeanList.get(1).setStuChecked(0);
                    }
                } else if (stuAnswer.equals("2")) {
                    if (score == 0) {
                        optionDetailBeanList.get(0).setStuChecked(0);
                        optionDetailBeanList.get(1).setCorrect(false);
                        optionDetailBeanList.get(1).setStuChecked(1);
                    } else if (score == 10) {
                        optionDetailBeanList.get(0).setStuChecked(0);
                        optionDetailBeanList.get(1).setCorrect(true);
                        optionDetailBeanList.get(1).setStuChecked(1);
                    }
                }
                tvQuestionStem.setText("【判断题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                // The key "1" or "2" is turned into its label; any other key leaves the
                // correct-answer text as the layout set it.
                if (questionAnswer.equals("1")) {
                    tvCorretAnswer.setText("【正确答案】 对");
                } else if (questionAnswer.equals("2")) {
                    tvCorretAnswer.setText("【正确答案】 错");
                }
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvStuScore.setText(score + "分");
                tvRemark.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Both the analysis and knowledge rows only show a notice toast; neither opens anything.
     */
    @OnClick({R.id.ll_analysis, R.id.ll_knowledge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_analysis:
            case R.id.ll_knowledge:
                toast("功能持续更新中");
                break;
        }
    }

    //图片轮播弹窗
    private AlertDialog dialog_sbjc = null;
    List<String> dataImage = new ArrayList<>();
    /**
     * One empty caption per image, so the banner gets image and caption lists of equal length.
     */
    List<String> dataBody = new ArrayList<>();

    /**
     * Rebuilds both lists from listImage on each call, so the banner shows every attached image as
     * a full URL.
     */
    private void showView(String url) {
        dataImage.clear();
        dataBody.clear();
        for (int i = 0; i < listImage.size(); i++) {
            dataImage.add(Common.nWebSite + "/" + listImage.get(i));
            dataBody.add("");
        }

        getLayoutInflater();
        View view_dialog = LayoutInflater.from(CheckPersonalInteractionAnswerActivity.this).inflate(R.layout.dialog_select_goods, null);
        BGABanner mContentBanner = view_dialog.findViewById(R.id.banner_guide_content);

        mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each banner page loads its URL center-cropped and without the fade animation.
                Glide.with(CheckPersonalInteractionAnswerActivity.this).load(model).centerCrop().dontAnimate().into(itemView);
            }
        });
        mContentBanner.setData(dataImage, dataBody);
        mContentBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Tapping any page closes the dialog.
                dialog_sbjc.dismiss();
            }
        });
        // The style R.style.dialog_fine is applied through the builder, before the window size and
        // content are set.
        dialog_sbjc = new AlertDialog.Builder(this, R.style.dialog_fine).create();
        dialog_sbjc.show();
        dialog_sbjc.setCancelable(true);
        Window window = dialog_sbjc.getWindow();
        WindowManager.LayoutParams lp = dialog_sbjc.getWindow().getAttributes();
        // The window is stretched to fill the screen in both directions before the banner view is
        // put in as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(view_dialog);
        dialog_sbjc.show();
    }

}
