/*
 * Loads one interaction question for the id passed in the intent, shows it according to its type
 * code, collects the student's answer and submits it. getInteractionDetail fills currentQuestion
 * and optionDetailBeanList, and initInteractionUI then picks the views. Option taps and EventBus
 * text updates change that same list in place. On submit, changeQuestionStatus turns the list and
 * the text box into a local answer, and commit builds the request. For subjective questions with
 * images, commit first chains FTP uploads through UpdateImage and the handler, one file at a time,
 * and only then posts the answer. Every answer handler reads the list, so the detail request must
 * have succeeded first.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.homework.adapter.OptionListAdapter;
import com.evtatra.mobilestudent.home.homework.bean.QuestionDetailsBean;
import com.evtatra.mobilestudent.home.interaction.bean.InteractionDetailsBean;
import com.evtatra.mobilestudent.home.interaction.bean.InteractionQuestionBean;
import com.evtatra.mobilestudent.rentiewei.holder.MyViewHolder;
import com.evtatra.mobilestudent.rentiewei.tool.SetImageTool;
import com.evtatra.mobilestudent.rentiewei.tool.r_l;
import com.evtatra.mobilestudent.ui.activity.ImageActivity;
import com.evtatra.mobilestudent.ui.activity.PhotoActivity;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
import com.evtatra.mobilestudent.utils.FtpUtilsS;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the option check icons in the option list, and as the long-click
 * listener for the interaction name.
 */
public class InteractionDetailActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener, View.OnLongClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    @BindView(R.id.tv_interaction_name)
    TextView tvInteractionName;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;
    @BindView(R.id.rl_zhuguan)
    RelativeLayout rlZhuguan;
    @BindView(R.id.et_zhuguan_content)
    EditText etZhuguanContent;
    /**
     * One Gson instance is shared by the detail and submit callbacks.
     */
    Gson gson = new Gson();
    OptionListAdapter adapter;
    /**
     * interactionId is sent when loading the question; detailId identifies the record that the
     * answer is submitted against.
     */
    String interactionId, detailId;
    InteractionDetailsBean interactionDetailsBean;
    /**
     * Holds the question being answered. changeQuestionStatus writes its local answer and answered
     * flag, and commit reads them back.
     */
    InteractionQuestionBean currentQuestion;
    /**
     * The question's own option list, with extra local entries added by type. The same list object
     * is passed to the option adapter, so changes here show on the next setData.
     */
    List<QuestionDetailsBean> optionDetailBeanList;
    /**
     * Reused for every answer build; changeQuestionStatus empties it first so earlier taps do not
     * pile up.
     */
    StringBuffer sbStuAnswer = new StringBuffer();
    /**
     * Number of checked options or non-empty blanks found in the last changeQuestionStatus pass;
     * zero marks the question as unanswered.
     */
    int checkedCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interaction_detail;
    }

    @Override
    protected void initView() {
        // Registered so updateTianKongContent receives typed blank contents; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        interactionId = getIntent().getStringExtra("interactionId");
        detailId = getIntent().getStringExtra("detailId");
        tvInteractionName.setOnLongClickListener(this);
        adapter = new OptionListAdapter(this);
        // Only taps on the check-status icon of an option row reach onChildClick.
        adapter.setOnChildClickListener(R.id.iv_option_check_status, this);
        // The image grid starts with one "add" tile and no files. A tile whose position equals
        // fileList.size() is always this placeholder.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.opinion_increase);
        bitmapList.add(bitmap);
        // Three columns, matching the limit of three attached images.
        recycler_view.setLayoutManager(new GridLayoutManager(InteractionDetailActivity.this, 3));
        recycler_view.setAdapter(adapterImage);
    }

    @Override
    protected void initData() {
        //设置适配器
        optionRecyclerView.setAdapter(adapter);
        getInteractionDetail();
    }

    /**
     * Shows loading and posts the interaction id. On success it normalises the option list by type
     * code and builds the UI. On a null body, a non-200 code or a network failure, it hides the
     * whole content view and shows a toast.
     */
    private void getInteractionDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionId", interactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryInteractionDetails(RequestBody.create(MediaType.parse("json/plain"),
                dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response or body is handled before parsing, so Gson never sees null here.
                if (null == response || null == response.body()) {
                    llAllView.setVisibility(View.GONE);
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                // A TypeToken keeps the generic type InteractionDetailsBean, which a plain class
                // literal would lose.
                Type type = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {
                }.getType();
                BaseDataBean<InteractionDetailsBean> bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {
                    llAllView.setVisibility(View.VISIBLE);
                    interactionDetailsBean = bean.getData();
                    currentQuestion = interactionDetailsBean.getQuestion();
                    optionDetailBeanList = currentQuestion.getQuestionDetails();
                    String typeId = currentQuestion.getTypeId();
                    // True/false questions get two local options with contents 对 and 错, both
                    // unchecked. changeQuestionStatus later maps them to "1" and "2" by comparing
                    // this text.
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
                    initInteractionUI();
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
     * Sets the title and the type-tagged stem, then shows either the option list or the subjective
     * text box and image area.
     */
    private void initInteractionUI() {
        tvInteractionName.setText(interactionDetailsBean.getInteractionName());
        questionType = currentQuestion.getTypeId();
        // Html.fromHtml turns the stem markup into plain text. Tabs and line breaks are then
        // removed so the stem runs on after its type tag.
        questionTrunk = Html.fromHtml(currentQuestion.getQuestionTrunk()).toString();
        questionTrunk = questionTrunk.replace("\t", "");
        questionTrunk = questionTrunk.replace("\n", "");
        // Cases "0" and "2" have no break and run on into "1" and "3", so each pair shares one
        // body. The image area is hidden for every type except "4". An unknown code matches no
        // case and leaves the layout's default visibility.
        switch (questionType) {
            case "0":
                recycler_view111.setVisibility(View.GONE);
            case "1":
                recycler_view111.setVisibility(View.GONE);
                // Both "0" and "1" arrive here, so the tag (单选题 single choice, 多选题 multiple
                // choice) is chosen by testing the code again.
                if (questionType.equals("0")) {
                    tvQuestionStem.setText("【单选题】" + questionTrunk);
                } else if (questionType.equals("1")) {
                    tvQuestionStem.setText("【多选题】" + questionTrunk);
                }
                rlZhuguan.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                break;
            case "2":
                recycler_view111.setVisibility(View.GONE);
            case "3":
                recycler_view111.setVisibility(View.GONE);
                rlZhuguan.setVisibility(View.GONE);
                tvQuestionStem.setText("【填空题】" + questionTrunk);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                break;
            // For subjective questions the option list is hidden and the adapter is not given
            // data; the answer comes from etZhuguanContent and the image grid.
            case "4":
                recycler_view111.setVisibility(View.VISIBLE);
                rlZhuguan.setVisibility(View.VISIBLE);
                tvQuestionStem.setText("【主观题】" + questionTrunk);
                optionRecyclerView.setVisibility(View.GONE);
                break;
            case "6":
                recycler_view111.setVisibility(View.GONE);
                rlZhuguan.setVisibility(View.GONE);
                tvQuestionStem.setText("【判断题】" + questionTrunk);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, "6");
                break;
        }
    }

    /**
     * Back asks for confirmation before closing; the next-question button submits the current
     * answer.
     */
    @OnClick({R.id.iv_back, R.id.tv_next_question})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The activity closes only on confirm. Cancel leaves the activity as it is, since
                // its listener body is empty.
                new MessageDialog.Builder(this)
                        .setTitle("退出作答？")//设置标题
                        .setMessage("退出将不保留作答进度哦")//设置message
                        .setConfirm(getString(R.string.common_confirm))//设置确定按钮
                        .setCancel(getString(R.string.common_cancel))//设置取消按钮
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
            case R.id.tv_next_question:
                commit();
                break;
        }
    }

    /**
     * Set in initInteractionUI and read by changeQuestionStatus, commit and onChildClick.
     */
    String questionType, questionTrunk;

    /**
     * Rebuilds currentQuestion's local answer and answered flag from the current UI state. The
     * counter and buffer are reset first, so calling it more than once gives the same result.
     */
    private void changeQuestionStatus() {
        checkedCount = 0;
        sbStuAnswer.delete(0, sbStuAnswer.length());
        switch (questionType) {
            case "0":
            case "1":
                // Checked choice options are joined by commas and the trailing comma is cut. For
                // example, options with indexes 1 and 3 give "1,3," and then "1,3".
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    if (optionDetailBeanList.get(i).getStuChecked() == 1) {
                        sbStuAnswer.append(optionDetailBeanList.get(i).getOptionIndex() + ",");
                        checkedCount++;
                    }
                }
                if (checkedCount == 0) {
                    currentQuestion.setAlreadyAnswer(false);
                } else {
                    currentQuestion.setAlreadyAnswer(true);
                }
                String single = sbStuAnswer.toString();
                // With nothing checked the buffer is empty, so the empty string is stored as it is
                // and no substring of length minus one is taken.
                if (single.equals("")) {
                    currentQuestion.setLocalAnswer(single);
                } else {
                    currentQuestion.setLocalAnswer(single.substring(0, single.length() - 1));
                }
                break;
            case "2":
            case "3":
                // Each blank is joined with "#". A null input becomes a single space, and a space
                // or an empty input does not count as answered. Inputs "x" and null give "x# #",
                // which becomes "x# " after the last "#" is cut.
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    String tiankong = optionDetailBeanList.get(i).getStuInput();
                    if (tiankong == null) tiankong = " ";
                    if (tiankong.equals(" ") || tiankong.equals("")) {
                    } else {
                        checkedCount++;
                    }
                    sbStuAnswer.append(tiankong + "#");
                }
                if (checkedCount == 0) {
                    currentQuestion.setAlreadyAnswer(false);
                } else {
                    currentQuestion.setAlreadyAnswer(true);
                }
                String tkAnswer = sbStuAnswer.toString();
                // Cutting one character is safe here because getInteractionDetail keeps at least
                // one entry, so the buffer always ends in "#".
                currentQuestion.setLocalAnswer(tkAnswer.substring(0, tkAnswer.length() - 1));
                break;
            case "4":
                // The typed text is stored on the placeholder entry at index 0 and used as the
                // local answer; empty text marks the question as unanswered.
                String content = etZhuguanContent.getText().toString();
                optionDetailBeanList.get(0).setResourceContent(content);
                if (!TextUtils.isEmpty(content)) {
                    currentQuestion.setAlreadyAnswer(true);
                    currentQuestion.setLocalAnswer(content);
                } else {
                    currentQuestion.setLocalAnswer(content);
                    currentQuestion.setAlreadyAnswer(false);
                }
                break;
            case "6":
                // onChildClick keeps at most one true/false option checked, so at most one of "1"
                // (对) or "2" (错) is set. With none checked, the answer is cleared to "".
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    if (optionDetailBeanList.get(i).getStuChecked() == 1) {
                        if (optionDetailBeanList.get(i).getResourceContent().equals("对")) {
                            currentQuestion.setLocalAnswer("1");
                        } else if (optionDetailBeanList.get(i).getResourceContent().equals("错")) {
                            currentQuestion.setLocalAnswer("2");
                        }
                        checkedCount++;
                    }
                }
                if (checkedCount == 0) {
                    currentQuestion.setLocalAnswer("");
                    currentQuestion.setAlreadyAnswer(false);
                } else {
                    currentQuestion.setAlreadyAnswer(true);
                }
                break;
        }
    }

    /**
     * Builds the submission from the refreshed answer. Taps while an FTP upload is running are
     * ignored, so the same answer is not sent twice.
     */
    private void commit() {
        if (uploading) {
            return;
        }
        changeQuestionStatus();
        JSONObject dataobj = new JSONObject();
        // Each attached file's name is prefixed with the remote directory and the names are joined
        // by commas, with no trailing comma. Files /sd/a.jpg and /sd/b.png give
        // "/resource/mobile/a.jpg,/resource/mobile/b.png", the same paths UpdateImage uploads to.
        StringBuilder leaveAnnexUriBuilder = new StringBuilder();
        for (int t = 0; t < fileList.size(); t++) {
            if (t == fileList.size() - 1) {
                leaveAnnexUriBuilder.append("/resource/mobile/" + getFileName(fileList.get(t).getPath()));
            } else {
                leaveAnnexUriBuilder.append("/resource/mobile/" + getFileName(fileList.get(t).getPath()) + ",");
            }
        }
        try {
            dataobj.put("detailId", detailId);
            dataobj.put("status", "2");
            dataobj.put("interactionAnswer", currentQuestion.getLocalAnswer());
            dataobj.put("resourceUri", leaveAnnexUriBuilder.toString());
            // Only objective questions also send their question id, type and stored reference
            // answer.
            if (!questionType.equals("4")) {
                dataobj.put("questionId", currentQuestion.getQuestionId());
                dataobj.put("questionType", currentQuestion.getTypeId());
                dataobj.put("answer", currentQuestion.getAnswer());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (questionType.equals("4")) {
            // A subjective answer needs either typed text or at least one image; otherwise a
            // prompt is shown.
            if (currentQuestion.isAlreadyAnswer() || fileList.size() > 0) {
                //ftp上传
                if (fileList.size() > 0) {
                    // Queues every file path, restarts the upload index at zero and keeps the
                    // finished body until the handler sees the last success.
                    localList.clear();
                    updateNum = 0;
                    for (int t = 0; t < fileList.size(); t++) {
                        String local = fileList.get(t).getPath();
                        localList.add(local);
                    }
                    pendingCommitArg = dataobj.toString();
                    uploading = true;
                    showLoading();
                    UpdateImage();
                } else {
                    // With no files the submission is sent straight away. With files it is sent
                    // once the last upload has finished.
                    continueCommit(dataobj.toString());
                }
            } else {
                toast("请您上传图片或作答");
            }
        } else {
            // Other types need a local answer that is not blank after trimming; for example, a
            // single choice with nothing checked gives "" and shows the prompt.
            if (currentQuestion.getLocalAnswer().trim().length() > 0) {
                continueCommit(dataobj.toString());
            } else {
                toast("请作答!");
            }
        }
    }

    /**
     * Posts the prepared JSON. On code 200 it posts "refreshSendInteraction" on EventBus and
     * closes the activity. Any other code only shows the server message, so the student can submit
     * again.
     */
    private void continueCommit(String commitArg) {
        showLoading();
        MyApplication.getInstance().getInterfaces().commitInteractionAnswerByStu(RequestBody.create(MediaType.parse("json/plain"), commitArg)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (null == response || null == response.body()) {
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                // The raw BaseDataBean type is used because only the code and message are read.
                Type type = new TypeToken<BaseDataBean>() {
                }.getType();
                BaseDataBean bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {
                    toast("提交成功");
                    EventBus.getDefault().post(new MessageEvent("refreshSendInteraction"));
                    finish();
                } else {
                    toast(bean.getMsg());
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
     * Single-choice and true/false taps act like radio buttons: the tapped row is checked and all
     * others are cleared. Multiple-choice taps toggle the row between 0 and 1. The list is handed
     * to the adapter again for every type so the icons redraw.
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.iv_option_check_status) {
            if (questionType.equals("0")) {
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    if (position == i) {
                        optionDetailBeanList.get(i).setStuChecked(1);
                    } else {
                        optionDetailBeanList.get(i).setStuChecked(0);
                    }
                }
            } else if (questionType.equals("1")) {
                int stuCheck = optionDetailBeanList.get(position).getStuChecked();
                if (stuCheck == 0) {
                    optionDetailBeanList.get(position).setStuChecked(1);
                } else if (stuCheck == 1) {
                    optionDetailBeanList.get(position).setStuChecked(0);
                }
            } else if (questionType.equals("6")) {
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    if (position == i) {
                        optionDetailBeanList.get(i).setStuChecked(1);
                    } else {
                        optionDetailBeanList.get(i).setStuChecked(0);
                    }
                }
            }
            adapter.setData(optionDetailBeanList, questionType);
        }
    }

    /**
     * Catches the back key to show the same exit confirmation as the back button. Returning true
     * consumes the key, so the activity is not closed directly; other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
            new MessageDialog.Builder(this)
                    .setTitle("退出作答？")//设置标题
                    .setMessage("退出将不保留作答进度哦")//设置message
                    .setConfirm(getString(R.string.common_confirm))//设置确定按钮
                    .setCancel(getString(R.string.common_cancel))//设置取消按钮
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
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread. An "updateContent" event carries the blank's index in time and the
     * typed text in msgType, and the text is stored as that entry's stuInput for
     * changeQuestionStatus. Events with any other message are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTianKongContent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("updateContent")) {
            optionDetailBeanList.get(messageEvent.time).setStuInput(messageEvent.getMsgType());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the full interaction name in a dialog. Both listener bodies are empty, and returning
     * false reports the long click as not consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        new MessageDialog.Builder(getActivity())
                // 标题可以不用填写
                .setTitle("互动名称")
                // 内容必须要填写
                .setMessage(interactionDetailsBean.getInteractionName())
                // 确定按钮文本
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
        return false;
    }

    /**
     * commit writes the same directory string into resourceUri, so both must stay identical for
     * the submitted paths to match the uploaded files.
     */
    public final String remoteUploadFileDirectory = "/resource/mobile/";
    /**
     * One FTP helper serves every chained upload and the final disconnect.
     */
    FtpUtilsS myFtp = new FtpUtilsS();
    /**
     * Image grid backed by bitmapList, with fileList holding the picked files in the same order.
     * While there are fewer than three files, bitmapList has one extra trailing entry for the add
     * tile.
     */
    RecyclerView.Adapter adapterImage = new RecyclerView.Adapter() {
        ImageView imageView;
        ImageView imageview_delete1;

        @Override
        public int getItemCount() {
            return bitmapList.size();
        }

        // Views are looked up again from the holder in onBindViewHolder, which is what the bind
        // code uses.
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(InteractionDetailActivity.this, R.layout.item4, null);
            imageView = (ImageView) view.findViewById(R.id.img);
            imageview_delete1 = view.findViewById(R.id.imageview_delete1);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ImageView imageView = holder.itemView.findViewById(R.id.img);
            final ImageView imageview_delete1 = holder.itemView.findViewById(R.id.imageview_delete1);
            imageView.setImageBitmap(bitmapList.get(position));
            // A delete icon shows on every real image: all but the last tile, or all tiles when
            // three files fill the grid. With one file, position 0 shows it and the add tile at
            // position 1 does not.
            if (position < bitmapList.size() - 1 || fileList.size() == 3) {
                imageview_delete1.setVisibility(View.VISIBLE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add tile opens the picker allowing only the remaining 3 -
                    // fileList.size() images.
                    if (position == fileList.size()) {
                        PhotoActivity.start(InteractionDetailActivity.this, 3 - fileList.size(), new PhotoActivity.OnPhotoSelectListener() {

                            @Override
                            public void onSelect(List<String> data) {
                                // Each picked path becomes a File and a bitmap, decoded with
                                // SetImageTool's options and rotated by the degree read from the
                                // picture. The trailing add tile is replaced by the image, and a
                                // new add tile is appended while there are fewer than three
                                // entries. Picking two images from empty goes [+] to [a,+] to
                                // [a,b,+].
                                for (int i = 0; i < data.size(); i++) {
                                    Uri imageUri = Uri.parse("file:///" + data.get(i));
                                    File PostFile = r_l.uriToFile(imageUri, InteractionDetailActivity.this);
                                    fileList.add(PostFile);
                                    Bitmap bitmap = BitmapFactory.decodeFile(data.get(i), SetImageTool.getSetImageTool().getOptions(data.get(i)));
                                    Bitmap bitmap1 = SetImageTool.getSetImageTool().rotaingImageView(SetImageTool.getSetImageTool().readPictureDegree(data.get(i)), bitmap);
                                    bitmapList.remove(bitmapList.size() - 1);
                                    bitmapList.add(bitmap1);
                                    if (bitmapList.size() < 3) {
                                        Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.mipmap.opinion_increase);
                                        bitmapList.add(placeholder);
                                    }
                                }
                                adapterImage.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        // Tapping a real image previews all attached file paths, starting at the
                        // tapped one.
                        mFeedBackPics.clear();
                        for (int i = 0; i < fileList.size(); i++) {
                            mFeedBackPics.add(fileList.get(i).getPath());
                        }
                        ImageActivity.start(InteractionDetailActivity.this, mFeedBackPics, position);
                    }
                }
            });
            imageview_delete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same index is removed from both lists to keep them aligned. When two
                    // files remain, the add tile is restored, because a full grid had none.
                    // Deleting b from [a,b,c] gives [a,c,+].
                    bitmapList.remove(position);
                    fileList.remove(position);
                    //bitmapList  加号
                    if (fileList.size() == 2) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.opinion_increase);
                        bitmapList.add(bitmap);
                    }
                    // Setting the layout manager and adapter again rebinds every tile, so each
                    // tile's captured position and delete icon are refreshed.
                    recycler_view.setLayoutManager(new GridLayoutManager(InteractionDetailActivity.this, 3));
                    recycler_view.setAdapter(adapterImage);
                }
            });
        }
    };

    /**
     * On a new thread, connects and uploads the file at localList[updateNum] into the remote
     * directory under its own name. FtpUtilsS.upload is given the handler, and the result comes
     * back as an UPLOAD_SUCCESS or UPLOAD_FAIL message.
     */
    public void UpdateImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Log.e("测试ftp地址", Common.FTPWebSite);
                    Log.e("测试ftp地址端口", "" + Common.FTPPort);
                    Log.e("测试ftp地址用户名", Common.ftpUserName);
                    // The connect result is only logged; the upload is tried either way.
                    boolean sflj = myFtp.connect(Common.FTPWebSite, Common.FTPPort, Common.ftpUserName, Common.ftpPassword);
                    if (sflj) {
                        Log.e("链接ftp服务处成功", "......");
                    } else {
                        Log.e("链接ftp服务处失败", "......");
                    }
                    // The remote name is the last segment after "/", the same rule getFileName
                    // uses for resourceUri.
                    String[] str = localList.get(updateNum).split("/");
                    String fileName = str[str.length - 1];
                    Log.e("测试ftp上传文件", localList.get(updateNum) + "物理地址" + remoteUploadFileDirectory + fileName);
                    myFtp.upload(InteractionDetailActivity.this, localList.get(updateNum), remoteUploadFileDirectory + fileName, handler);
                } catch (IOException e) {
                    if (handler != null) {
                        Log.e("开国大将", "上传失败");
                    }
                    try {
                        myFtp.disconnect();
                    } catch (IOException ignored) {
                    }
                    // An IOException is reported to the handler as UPLOAD_FAIL, which clears
                    // loading and shows the failure toast.
                    handler.sendEmptyMessage(FtpUtilsS.UPLOAD_FAIL);
                }
            }
        }).start();
    }

    /**
     * 根据一个网络连接(本地全路径)获取文件名
     *
     * @param localFileDirectory 要截取文件名的全路径的地址
     * @return 文件名
     */
    private String getFileName(String localFileDirectory) {
        // For "/storage/pics/a.jpg" this gives "a.jpg"; a path with no "/" is returned whole.
        String[] str = localFileDirectory.split("/");
        return str[str.length - 1];
    }

    /**
     * Rebuilt from fileList before each preview so ImageActivity gets the current paths.
     */
    public ArrayList<String> mFeedBackPics = new ArrayList<>();
    List<File> fileList = new ArrayList<>();
    List<Bitmap> bitmapList = new ArrayList<>();
    List<String> localList = new ArrayList<>();
    /**
     * Index into localList of the file being uploaded; it is advanced only on UPLOAD_SUCCESS.
     */
    int updateNum = 0;
    /**
     * True from the start of an upload chain until its last success or any failure.
     */
    boolean uploading;
    /**
     * The finished submission body, kept while uploads run and sent after the last one.
     */
    String pendingCommitArg;

    /**
     * Created while the activity is being built on the main thread, so messages posted from the
     * upload threads are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // UPLOAD_SUCCESS moves on to the next queued file. After the last one, the FTP connection
                // is closed on a background thread, the same way the uploads run.
                case FtpUtilsS.UPLOAD_SUCCESS:
                    updateNum++;
                    if (updateNum < localList.size()) {
                        UpdateImage();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.e("开国大将", "彻底结束");
                                    myFtp.disconnect();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        uploading = false;
                        continueCommit(pendingCommitArg);
                    }
                    break;
                // The remaining files are left unsent. Clearing uploading lets a new submit tap
                // start again from the first file, because commit resets localList and updateNum.
                case FtpUtilsS.UPLOAD_FAIL:
                    uploading = false;
                    showComplete();
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(InteractionDetailActivity.this, "ftp上传失败", 1).show();
                    break;

            }
        }
    };
    /**
     * recycler_view is the image grid; recycler_view111 wraps the image area that only subjective
     * questions show.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.recycler_view111)
    RelativeLayout recycler_view111;

}
