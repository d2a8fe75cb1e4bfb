/*
 * Shows one of five fixed sample answer results, picked by the "questionType" intent extra.
 * initView maps the extra to a number from 1 to 5, and initUI sets up the stem, the four option
 * rows, the correct-answer line and the stem background for that case. Every text and icon is
 * hard-coded, and initData does nothing, so the screen loads no data. Each case marks options by
 * swapping their images among class_teaching, class_error and class_correct, and by changing text
 * colour and weight.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

public class AnswerQuestionDetailActivity extends MyActivity {

    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_answer_a)
    ImageView ivAnswerA;
    @BindView(R.id.tv_answer_a)
    TextView tvAnswerA;
    @BindView(R.id.iv_answer_b)
    ImageView ivAnswerB;
    @BindView(R.id.tv_answer_b)
    TextView tvAnswerB;
    @BindView(R.id.iv_answer_c)
    ImageView ivAnswerC;
    @BindView(R.id.tv_answer_c)
    TextView tvAnswerC;
    @BindView(R.id.iv_answer_d)
    ImageView ivAnswerD;
    @BindView(R.id.tv_answer_d)
    TextView tvAnswerD;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_question_detail;
    }

    @Override
    protected void initView() {
        String questionType = getIntent().getStringExtra("questionType");
        // A switch on a null String throws NullPointerException, so the extra must be present. A
        // value that matches none of the five labels leaves the layout exactly as inflated.
        switch (questionType) {
            case "单选错误":
                initUI(1);
                break;
            case "单选正确":
                initUI(2);
                break;
            case "多选错误":
                initUI(3);
                break;
            case "判断错误":
                initUI(4);
                break;
            case "填空错误":
                initUI(5);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Only sets properties and never resets them, so it relies on the freshly inflated layout and
     * is called once per activity. Values outside 1 to 5 change nothing.
     */
    private void initUI(int type) {
        switch (type) {
            // Single-choice, answered wrong: option B gets the error icon, error text colour and
            // bold, and the stem uses the error background. The photo stays visible, and
            // tvCorretAnswer is not set.
            case 1:
                ivAnswerA.setImageResource(R.mipmap.class_teaching);
                ivAnswerC.setImageResource(R.mipmap.class_teaching);
                ivAnswerD.setImageResource(R.mipmap.class_teaching);
                ivAnswerB.setImageResource(R.mipmap.class_error);
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The "\n" and the run of leading spaces break these strings at fixed points,
                // indenting the second line under the option text. Changing the wording means
                // moving the breaks by hand.
                tvQuestionStem.setText("1.【单选题】 下图中体现了社会公德的哪些重\n要意义？(           )");
                tvAnswerA.setText("A、遵守社会公德是维护社会公共生活正常\n       秩序的必要条件。");
                tvAnswerB.setText("B、遵守社会公德是成为一个有道德的人的\n       最基本要求。");
                tvAnswerC.setText("C、社会公德建设是精神文明建设的基础性\n       工程，也是精神文明程度的窗口。");
                tvAnswerD.setText("D、以上都是");
                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
                break;
            // Single-choice, answered right: option D gets the correct icon, the
            // interaction_answer colour and bold. This is the only case that uses the
            // bg_my_white_kuang stem background instead of the error background.
            case 2:
                ivAnswerA.setImageResource(R.mipmap.class_teaching);
                ivAnswerC.setImageResource(R.mipmap.class_teaching);
                ivAnswerB.setImageResource(R.mipmap.class_teaching);
                ivAnswerD.setImageResource(R.mipmap.class_correct);
                tvAnswerD.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerD.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvQuestionStem.setText("1.【单选题】 下图中体现了社会公德的哪些重\n要意义？(           )");
                tvAnswerA.setText("A、遵守社会公德是维护社会公共生活正常\n       秩序的必要条件。");
                tvAnswerB.setText("B、遵守社会公德是成为一个有道德的人的\n       最基本要求。");
                tvAnswerC.setText("C、社会公德建设是精神文明建设的基础性\n       工程，也是精神文明程度的窗口。");
                tvAnswerD.setText("D、以上都是");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // Multiple-choice, answered wrong, without the photo: A gets the error icon and
            // colour, B and C get the correct icon and colour, and D keeps the class_teaching
            // icon. The correct-answer line is filled in.
            case 3:
                ivPhoto.setVisibility(View.GONE);
                ivAnswerA.setImageResource(R.mipmap.class_error);
                ivAnswerC.setImageResource(R.mipmap.class_correct);
                ivAnswerB.setImageResource(R.mipmap.class_correct);
                ivAnswerD.setImageResource(R.mipmap.class_teaching);
                tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerC.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvQuestionStem.setText("1.【多选题】 不属于社会主义道德建设体系中\n的四德有(           )");
                tvAnswerA.setText("A、社会公德、职业道德、家庭美德、个人品德");
                tvAnswerB.setText("B、公共道德、公民道德、传统美德、个人\n美德");
                tvAnswerC.setText("C、公共道德、集体道德、社会道德、家庭美德");
                tvAnswerD.setText("D、伦理道德、普通道德、社会道德、家庭美德");
                tvCorretAnswer.setText("【正确答案】 BCD");
                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
                break;
            // True/false, answered wrong: only rows A and B are used, for the two verdicts, and
            // both the icon and text views of rows C and D are hidden. The stem text reuses the
            // multiple-choice wording.
            case 4:
                ivPhoto.setVisibility(View.GONE);
                ivAnswerA.setImageResource(R.mipmap.class_error);
                ivAnswerB.setImageResource(R.mipmap.class_teaching);
                tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvQuestionStem.setText("1.【判断题】 不属于社会主义道德建设体系中\n的四德有(           )");
                tvAnswerA.setText("正确");
                tvAnswerB.setText("错误");
                ivAnswerC.setVisibility(View.GONE);
                ivAnswerD.setVisibility(View.GONE);
                tvAnswerC.setVisibility(View.GONE);
                tvAnswerD.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 错误");
                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
                break;
            // Fill-in-the-blank: rows A to C stand for the three blanks, marked wrong, right and
            // right. Row D is hidden, and the correct-answer line lists the expected words
            // separated by semicolons.
            case 5:
                ivPhoto.setVisibility(View.GONE);
                ivAnswerA.setImageResource(R.mipmap.class_error);
                ivAnswerB.setImageResource(R.mipmap.class_correct);
                ivAnswerC.setImageResource(R.mipmap.class_correct);
                tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerC.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvQuestionStem.setText("1.【填空题】 学风是指人们在学习过程中表现\n出来的(     )、(     )和(     )");
                tvAnswerA.setText("思维方式");
                tvAnswerB.setText("行为方式");
                tvAnswerC.setText("作风");
                ivAnswerD.setVisibility(View.GONE);
                tvAnswerD.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】态度；行为方式；作风");
                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
                break;
        }
    }
}
