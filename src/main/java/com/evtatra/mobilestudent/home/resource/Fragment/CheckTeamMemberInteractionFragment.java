/*
 * Shows one fixed true/false question with up to four answer options, each made of an icon and a
 * label. initView calls initUI, which sets the stem and the texts of the first two answers. It
 * marks answer A with the error icon, a highlight colour and bold text, and gives answer B another
 * icon. It hides options C and D, since a true/false question uses only two. initData does
 * nothing, so nothing is loaded beyond these fixed values.
 */
package com.evtatra.mobilestudent.home.resource.Fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyLazyFragment;

/**
 * 学生页面：查看小组作品——小组成员交互的界面
 */
public class CheckTeamMemberInteractionFragment extends MyLazyFragment {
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

    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;


    public static CheckTeamMemberInteractionFragment newInstance() {
        return new CheckTeamMemberInteractionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_team_member_interaction;
    }

    @Override
    protected void initView() {
        initUI();
    }

    //写死的示例题目
    private void initUI() {
        ivAnswerA.setImageResource(R.mipmap.class_error);
        ivAnswerB.setImageResource(R.mipmap.class_teaching);

        tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
        tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvQuestionStem.setText("1.【判断题】 不属于社会主义道德建设体系中\n的四德有(           )");
        tvAnswerA.setText("正确");
        tvAnswerB.setText("错误");

        // Both the icon and the label of C and D are set to GONE, so they take no space and the
        // options end after B.
        ivAnswerC.setVisibility(View.GONE);
        ivAnswerD.setVisibility(View.GONE);
        tvAnswerC.setVisibility(View.GONE);
        tvAnswerD.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }
}
