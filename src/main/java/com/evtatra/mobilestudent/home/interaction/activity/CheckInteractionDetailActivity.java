/*
 * Shows one interaction question read-only, together with its correct answer. MyActivity gets the
 * layout from getLayoutId. initView reads interactionId and builds the option adapter, and
 * initData attaches that adapter and starts the detail request, so initView must run first. On
 * code 200, the stored detail and question beans drive initInteraction, which uses the question
 * type to choose the stem label and which views to show. Any other result hides the whole content
 * view.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.homework.adapter.OptionListAdapter;
import com.evtatra.mobilestudent.home.homework.bean.QuestionDetailsBean;
import com.evtatra.mobilestudent.home.interaction.bean.InteractionDetailsBean;
import com.evtatra.mobilestudent.home.interaction.bean.InteractionQuestionBean;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckInteractionDetailActivity extends MyActivity {

    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.tv_zhuguan_stu_answer)
    TextView tvZhuguanStuAnswer;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    @BindView(R.id.rl_interaction_answer)
    RelativeLayout rlInteractionAnswer;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;


    /**
     * Created in initView and attached in initData, so it exists before any response arrives.
     */
    OptionListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interation_question_detail;
    }

    String interactionId;
    @Override
    protected void initView() {
        interactionId   = getIntent().getStringExtra("interactionId");
        llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
        adapter = new OptionListAdapter(this);
    }

    @Override
    protected void initData() {
        optionRecyclerView.setAdapter(adapter);
        getInteractionDetail();

    }

    /**
     * Shows a loading indicator first; every branch of both callbacks ends it with showComplete.
     */
    private void getInteractionDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionId",interactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryInteractionDetails(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response!=null && response.body()!=null){
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {}.getType();
                    BaseDataBean<InteractionDetailsBean> bean = gson.fromJson(response.body(),type);
                    if (bean.getCode() == 200){
                        llAllView.setVisibility(View.VISIBLE);
                        currentInteractionDetailsBean = bean.getData();
                        // initInteraction reads only this question bean, taken from the detail
                        // bean.
                        currentInteractionQuestionBean = currentInteractionDetailsBean.getQuestion();
                      initInteraction();
                    }else {
                        // Non-200 codes hide all content and toast the server's message.
                        llAllView.setVisibility(View.GONE);
                        toast(bean.getMsg());
                    }
                }else {
                    llAllView.setVisibility(View.GONE);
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

    /**
     * Set only on a successful response and read by initInteraction right afterwards.
     */
    InteractionDetailsBean currentInteractionDetailsBean ;
    InteractionQuestionBean currentInteractionQuestionBean;
    Gson gson =new Gson();
    /**
     * Stem and answer may contain HTML. fromHtml turns them into plain text and tabs and line
     * breaks are then removed, so for example "<p>A</p>" shows as "A" on one line.
     */
    private void initInteraction() {
        //根据互动类型加载不同题型
        String questionType = currentInteractionQuestionBean.getTypeId();
        String questionTrunk = Html.fromHtml(currentInteractionQuestionBean.getQuestionTrunk()).toString().replace("\t","").replace("\n","");
        String questionAnswer = Html.fromHtml(currentInteractionQuestionBean.getAnswer()).toString().replace("\t","").replace("\n","");
        List<QuestionDetailsBean> questionDetailsBean =  currentInteractionQuestionBean.getQuestionDetails();
        // Type ids are compared as strings. An id that matches no case sets no stem or answer text
        // and leaves every view as laid out.
        switch (questionType){
            // Choice types "0" and "1" show their options in the list and differ only in the stem
            // label.
            case "0":
            case  "1":
                if (questionType.equals("0")){
                    tvQuestionStem.setText("【单选题】"+questionTrunk);
                }else if (questionType.equals("1")) {
                    tvQuestionStem.setText("【多选题】"+questionTrunk);
                }
                // The student answer view is hidden in every handled type.
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean,questionType);
                tvCorretAnswer.setText("【正确答案】 "+questionAnswer);
                break;
            // Fill-in types "2" and "3" work like the choice types, with their own stem labels.
            case  "2":
            case "3":
                if (questionType.equals("2")){
                    tvQuestionStem.setText("【填空题有序】"+questionTrunk);
                }else if (questionType.equals("3")) {
                    tvQuestionStem.setText("【填空题无序】"+questionTrunk);
                }
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean,questionType);
                tvCorretAnswer.setText("【正确答案】"+questionAnswer);
                break;
            // Type "4" has no options, so the list is hidden and only the stem and answer show.
            case "4":
                tvQuestionStem.setText("【主观题】"+questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 "+questionAnswer);
                break;
            // Type "6" stores its answer as "1" or "2", shown here as 对 or 错. Any other value is
            // shown unchanged.
            case "6":
                tvQuestionStem.setText("【判断题】"+questionTrunk);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean,questionType);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                if (questionAnswer.equals("2")){
                    questionAnswer = "错";
                }else if (questionAnswer.equals("1")) {
                    questionAnswer = "对";
                }
                tvCorretAnswer.setText("【正确答案】 "+questionAnswer);
                break;
        }
    }
}
