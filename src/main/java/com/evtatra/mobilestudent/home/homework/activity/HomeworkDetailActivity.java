/*
 * Shows one homework's questions one at a time, keeps each question's answer in its question bean,
 * uploads pictures attached to type "4" questions over FTP, and submits all answers at the end.
 * initView reads the homework ids and registers for EventBus, then initData calls
 * getHomeWorkDetail, which loads the questions, fills in option lists by type and renders question
 * 1 through initHomeWorkUI. Before any move to another question, changeQuestionStatus writes the
 * current question's answer into its bean, because questionVosBean, questionType,
 * questionDetailsBean, fileList and bitmapList always describe only the question on screen.
 * Submitting goes through commitHomeWork, which builds the JSON payload, and continueCommit, which
 * posts it. While a picture upload chain runs, sfOnclick is false and navigation and submission
 * are refused.
 */
package com.evtatra.mobilestudent.home.homework.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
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
import com.evtatra.mobilestudent.home.homework.bean.HomeWorkDetailBean;
import com.evtatra.mobilestudent.home.homework.bean.QtQuestionVosBean;
import com.evtatra.mobilestudent.home.homework.bean.QuestionDetailsBean;
import com.evtatra.mobilestudent.rentiewei.holder.MyViewHolder;
import com.evtatra.mobilestudent.rentiewei.tool.SetImageTool;
import com.evtatra.mobilestudent.rentiewei.tool.r_l;
import com.evtatra.mobilestudent.ui.activity.ImageActivity;
import com.evtatra.mobilestudent.ui.activity.PhotoActivity;
import com.evtatra.mobilestudent.ui.dialog.CheckAnswerCardDialog;
import com.evtatra.mobilestudent.ui.dialog.MessageDialog;
import com.evtatra.mobilestudent.utils.FtpUtilsS;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnChildClickListener so that taps on an option's check icon, the only child view
 * registered in initView, arrive in onChildClick.
 */
public class HomeworkDetailActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.iv_answer_card)
    ImageView ivAnswerCard;
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    @BindView(R.id.et_zhuguan_content)
    EditText etZhuguanContent;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.rl_zhuguan)
    RelativeLayout rlZhuguan;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;

    /**
     * currentQuestionNumber is 1-based and initHomeWorkUI subtracts 1 from it to index
     * questionList; totalQuestionCount is set once the homework has loaded.
     */
    private int currentQuestionNumber = 1, totalQuestionCount;
    OptionListAdapter adapter;
    /**
     * Replaced by the server's list in getHomeWorkDetail; each bean keeps its own answer state
     * (local answer, answered flag, files, bitmaps), so answers survive moving between questions.
     */
    List<QtQuestionVosBean> questionList = new ArrayList<>();
    /**
     * The list that getQuestionDetails returns for the question on screen; onChildClick and
     * updateTianKongContent change its items, and changeQuestionStatus reads the answers back
     * through the bean.
     */
    List<QuestionDetailsBean> questionDetailsBean = new ArrayList<>();
    String questionType,homeworkId,homeworkSendId;
    HomeWorkDetailBean homeWorkDetailBean;
    QtQuestionVosBean questionVosBean;
    /**
     * Scratch buffer used only by changeQuestionStatus, which empties it before building each
     * answer string.
     */
    StringBuffer sbStuAnswer=new StringBuffer();
    /**
     * answerQuestionCount is counted in commitHomeWork from the answered flags; checkedCount is
     * reset and counted in changeQuestionStatus for the question being saved.
     */
    int answerQuestionCount,checkedCount;
    /**
     * Picture area looked up in initData; it is shown only for type "4" questions.
     */
    RelativeLayout recycler_sctp;
    /**
     * Picture files of the type "4" question on screen; initHomeWorkUI swaps it for that
     * question's list. The picker allows 3 - fileList.size() more, so it holds at most 3 files.
     */
    List<File> fileList = new ArrayList<>();
    List<File> fileList2= new ArrayList<>();
    /**
     * Thumbnails for the grid: index i matches fileList index i, followed by one "add" placeholder
     * while fewer than 3 pictures exist, so the placeholder sits at index fileList.size().
     */
    List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Paths handed to ImageActivity for full-screen preview; rebuilt from fileList on every
     * preview tap.
     */
    public ArrayList<String> mFeedBackPics = new ArrayList<>();
    /**
     * Grid adapter for the picture area: one tile per bitmapList entry, where the placeholder tile
     * opens the picker and the other tiles open a preview or delete a picture.
     */
    RecyclerView.Adapter adapterImage = new RecyclerView.Adapter() {
        ImageView imageView;
        ImageView imageview_delete1;

        // The two view fields are overwritten each time a holder is created, so onBindViewHolder
        // looks its views up again from holder.itemView rather than relying on them.
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(HomeworkDetailActivity.this, R.layout.item4, null);

            imageView = (ImageView) view.findViewById(R.id.img);

            imageview_delete1 = (ImageView) view.findViewById(R.id.imageview_delete1);

            MyViewHolder holder = new MyViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img);
            ImageView imageview_delete1 = (ImageView) holder.itemView.findViewById(R.id.imageview_delete1);
            imageView.setImageBitmap(bitmapList.get(position));

            // Delete icon goes on real pictures only: every tile before the last one, or every
            // tile when 3 files exist and there is no placeholder. Example: 2 files give
            // bitmapList [a, b, add], so positions 0 and 1 get the icon and position 2 does not.
            if (position < bitmapList.size() - 1 || fileList.size() == 3) {
                imageview_delete1.setVisibility(View.VISIBLE);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position == fileList.size() is the placeholder tile, so a tap there opens
                    // the picker limited to the free slots; any other position is a picture and
                    // opens the preview.
                    if (position == fileList.size()) {
                        PhotoActivity.start(HomeworkDetailActivity.this, 3 - fileList.size(), new PhotoActivity.OnPhotoSelectListener() {
                            @Override
                            public void onSelect(List<String> data) {
                                // localList2 holds only this batch's paths and updateNum restarts
                                // at 0, so the upload chain started below walks the new batch from
                                // its first file.
                                localList2.clear();
                                updateNum = 0;
                                for (int i = 0; i < data.size(); i++) {
                                    Uri imageUri = Uri.parse("file:///" + data.get(i));
                                    // The file from r_l.uriToFile goes into both the upload list
                                    // and fileList, so the path uploaded and the path later named
                                    // in resourceUri share one file name.
                                    File PostFile = r_l.uriToFile(imageUri, HomeworkDetailActivity.this);
                                    localList2.add(PostFile.getPath());

                                    fileList.add(PostFile);
                                    String s = data.get(i);
                                    SetImageTool.getSetImageTool();
                                    Bitmap bitmap = BitmapFactory.decodeFile(s, SetImageTool.getOptions(data.get(i)));

                                    // Each new picture replaces the trailing placeholder, and a
                                    // fresh placeholder is appended while fewer than 3 tiles
                                    // exist. Example: [a, add] plus two picks becomes [a, b, add]
                                    // after the first and [a, b, c] after the second, with no
                                    // placeholder.
                                    bitmapList.remove(bitmapList.size() - 1);
                                    bitmapList.add(bitmap);

                                    if (bitmapList.size() < 3) {
                                        Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.mipmap.opinion_increase);
                                        bitmapList.add(placeholder);
                                    }

                                }
                                adapterImage.notifyDataSetChanged();
                                // Starts uploading localList2 at index updateNum; the handler
                                // uploads the remaining paths one at a time as each upload
                                // succeeds.
                                UpdateImage();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // Preview lists only real files, so the tapped position indexes the same
                        // picture in ImageActivity.
                        mFeedBackPics.clear();
                        for (int i = 0; i < fileList.size(); i++) {
                            mFeedBackPics.add(fileList.get(i).getPath());
                        }
                        ImageActivity.start(HomeworkDetailActivity.this, mFeedBackPics, position);
                    }
                }
            });
            imageview_delete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same index is removed from both lists to keep thumbnails aligned with
                    // files. A full grid has no placeholder, so one is appended when exactly 2
                    // files remain; with fewer files the placeholder is already at the end.
                    // Example: [a, b, c] minus b gives [a, c, add].
                    bitmapList.remove(position);
                    fileList.remove(position);

                    if (fileList.size() == 2) {
                        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.opinion_increase);
                        bitmapList.add(bitmap1);
                    }
                    // Setting the adapter again rebinds every tile, so each click listener gets
                    // its new position and the grid reflects the shorter list.
                    recycler_view.setLayoutManager(new GridLayoutManager(HomeworkDetailActivity.this, 3));
                    recycler_view.setAdapter(adapterImage);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the placeholder tile too, so the grid shows up to 3 tiles.
            return bitmapList.size();
        }
    };

    /**
     * Remote folder used both as the FTP target in UpdateImage and as the prefix of each
     * resourceUri in commitHomeWork, so the submitted paths name the uploaded files.
     */
    public final String remoteUploadFileDirectory = "/resource/mobile/";
    FtpUtilsS myFtp = new FtpUtilsS(); //定义ftp对象
    List<String> localList = new ArrayList();
    List<String> localList2 = new ArrayList();
    /**
     * Index into localList2 of the file being uploaded; the handler increments it after each
     * success.
     */
    int updateNum = 0;//ftp上传的计数
    /**
     * The handler sets it false while more files of a batch remain and true when the batch
     * finishes or an upload fails; onClick and commitHomeWork check it.
     */
    boolean sfOnclick = true; //记录上传时，能否继续点击下一个按钮

    /**
     * UPLOAD_FAIL reports a failed upload. UPLOAD_SUCCESS advances to the next path in localList2
     * until all of them are done.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread whose looper the Handler was created with, so the toast and
            // showComplete act on the UI from the upload thread's messages.
            super.handleMessage(msg);
            switch (msg.what) {
                case FtpUtilsS.UPLOAD_FAIL:
                    // A failure ends the chain: UpdateImage is not called again, so later paths of
                    // the batch are not uploaded and clicks are allowed again.
                    Toast.makeText(HomeworkDetailActivity.this, "网络连接不畅，上传失败请退出重试！", Toast.LENGTH_SHORT).show();
                    showComplete();
                    sfOnclick = true;
                    break;
                case FtpUtilsS.UPLOAD_SUCCESS:
                    // Example with 3 paths: the first success makes updateNum 1 and uploads path
                    // 1, the second makes it 2 and uploads path 2, and the third makes it 3, which
                    // equals the size, so loading is hidden and clicks are allowed again.
                    updateNum = updateNum + 1;
                    if (updateNum < localList2.size()) {
                        sfOnclick = false;
                        UpdateImage();
                    } else {
                        showComplete();
                        sfOnclick = true;
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_commit_question_detail;
    }

    /**
     * Registers for EventBus before anything can post fill-in text, reads both homework ids from
     * the intent, and shows a 0/0 title until the questions load; onDestroy unregisters.
     */
    @Override
    protected void initView() {
        // 注册eventbus
        EventBus.getDefault().register(this);

        homeworkId=getIntent().getStringExtra("homeWorkId");
        homeworkSendId=getIntent().getStringExtra("homeworkSendId");
        tvTitle.setText("作业作答(0/0）");

        adapter = new OptionListAdapter(this);
        adapter.setOnChildClickListener(R.id.iv_option_check_status, this);
    }

    /**
     * The option adapter is attached before the request so that initHomeWorkUI only has to push
     * data into it.
     */
    @Override
    protected void initData() {
        recycler_sctp =findViewById(R.id.recycler_sctp);
        optionRecyclerView.setAdapter(adapter);
        getHomeWorkDetail();
    }

    /**
     * Sends {"homeworkId": id} as the request body; the response string is parsed with org.json
     * for code and msg and with fastjson for the data object.
     */
    private void getHomeWorkDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkId", homeworkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().queryHomeWorkDetail(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response!=null&&response.body()!=null){
                    showComplete();
                    new TypeToken<BaseDataBean<HomeWorkDetailBean>>() {
                    }.getType();
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // Success is the string code "200"; any other code hides the content and
                        // shows the server's msg.
                        if (jsonObject.getString("code").equals("200")) {
                            llAllView.setVisibility(View.VISIBLE);

                            homeWorkDetailBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), HomeWorkDetailBean.class);
                            questionList = homeWorkDetailBean.getQtQuestionVos();//作业题目
                            // Each question gets its own list holding one placeholder bitmap, so a
                            // type "4" question starts with only the "add" tile.
                            for (int i = 0; i < questionList.size(); i++) {
                                List<Bitmap> list = new ArrayList<>();
                                Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.opinion_increase);
                                bitmapList.add(bitmap1);
                                list.add(bitmap1);
                                questionList.get(i).setBitmapList(list);
                            }

                            // Fills in detail lists so every type can be rendered and saved. Type
                            // "6" gets two unchecked options "对" and "错" for the option adapter,
                            // type "4" gets one empty detail whose index 0 holds the text answer,
                            // and types "2" and "3" with no blanks get one empty blank, which
                            // keeps changeQuestionStatus's substring from running on an empty
                            // string.
                            for (int i = 0; i < questionList.size(); i++) {
                                String typeId = questionList.get(i).getTypeId();//题目类型
                                List<QuestionDetailsBean> qdList = questionList.get(i).getQuestionDetails();
                                if (typeId.equals("6")) {
                                    QuestionDetailsBean qb = new QuestionDetailsBean();
                                    qb.setResourceContent("对");
                                    qb.setStuChecked(0);

                                    QuestionDetailsBean qb2 = new QuestionDetailsBean();
                                    qb2.setResourceContent("错");
                                    qb2.setStuChecked(0);

                                    qdList.add(qb);
                                    qdList.add(qb2);
                                }
                                if (typeId.equals("4")) {
                                    QuestionDetailsBean qb = new QuestionDetailsBean();
                                    qb.setResourceContent("");
                                    qdList.add(qb);
                                }
                                if ((typeId.equals("2") || typeId.equals("3")) && qdList.size() == 0) {
                                    QuestionDetailsBean qb = new QuestionDetailsBean();
                                    qb.setResourceContent("");
                                    qdList.add(qb);
                                }
                            }
                            // Title reads current/total, for example 1/5 for a five-question
                            // homework.
                            totalQuestionCount = questionList.size();
                            tvTitle.setText("作业作答(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            initHomeWorkUI(currentQuestionNumber);
                        } else {
                            llAllView.setVisibility(View.GONE);
                            toast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }else {
                    // A response with no body also hides the content and shows a blank toast.
                    llAllView.setVisibility(View.GONE);
                    toast("");
                    showComplete();
                }
        }

    // Network failure: content stays hidden and the throwable's message is shown.
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        llAllView.setVisibility(View.GONE);
        toast(t.getMessage());
        showComplete();
    }
    });
    }

    private void initHomeWorkUI(int currentQuestionNumber) {
        // Points questionVosBean at question N, so the current question's answer must be saved
        // with changeQuestionStatus before this is called for another number.
        questionVosBean = questionList.get(currentQuestionNumber - 1);
        questionType = questionVosBean.getTypeId();//作业类型,目前包含单选，多选，判断，填空，主观题

        // Html.fromHtml turns the stem's markup into text, and tabs and newlines are then removed
        // so the stem fits on the label.
        String questionTrunk = Html.fromHtml(questionVosBean.getQuestionTrunk()).toString().replace("\t", "").replace("\n","");//作业题干
        // Types "4" and unlisted types leave questionDetailsBean unchanged; type "4" reads its
        // single detail directly further down.
        switch (questionType) {
            case "0":
            case "1":
                questionDetailsBean = questionVosBean.getQuestionDetails();//选项
                break;
            case "2":
            case "3":
                questionDetailsBean = questionVosBean.getQuestionDetails();//填空
                break;
            case "6":
                questionDetailsBean = questionVosBean.getQuestionDetails();//判断
                break;
        }

        // A one-question homework shows the submit label at once, because the navigation code sets
        // it only when moving onto the last question.
        if (questionList.size() == 1) {
            tvNextQuestion.setText("提交");
        }

        switch (questionType) {
            // Case "0" falls through into "1" and "2" into "3", so the inner ifs pick the stem
            // label for each type while the rest of the setup is shared.
            case "0":
                recycler_sctp.setVisibility(View.GONE);
            case "1":
                recycler_sctp.setVisibility(View.GONE);
                if(questionType.equals("0")){
                    tvQuestionStem.setText(currentQuestionNumber + ".【单选题】" + questionTrunk);
                }else   if(questionType.equals("1")){
                    tvQuestionStem.setText(currentQuestionNumber + ".【多选题】" + questionTrunk);
                }
                rlZhuguan.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                break;
            case "2":
                recycler_sctp.setVisibility(View.GONE);
            case "3":
                recycler_sctp.setVisibility(View.GONE);
                if(questionType.equals("2")){
                    tvQuestionStem.setText(currentQuestionNumber + ".【填空题有序】" + questionTrunk);
                }else  if(questionType.equals("3")){
                    tvQuestionStem.setText(currentQuestionNumber + ".【填空题无序】" + questionTrunk);
                }
                rlZhuguan.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                break;
            case "4":
                // Type "4" brings back the saved text and swaps in this question's file and bitmap
                // lists, so the grid, the picker and the uploads all act on this question's
                // pictures.
                recycler_sctp.setVisibility(View.VISIBLE);
                rlZhuguan.setVisibility(View.VISIBLE);
                tvQuestionStem.setText(currentQuestionNumber + ".【主观题】"+questionTrunk);
                optionRecyclerView.setVisibility(View.GONE);
                etZhuguanContent.setText(questionVosBean.getQuestionDetails().get(0).getResourceContent());//主观题的答案只有一个，所以是查询第一个
                fileList = questionVosBean.getFileList();
                bitmapList = questionVosBean.getBitmapList();

                recycler_view.setLayoutManager(new GridLayoutManager(HomeworkDetailActivity.this, 3));
                recycler_view.setAdapter(adapterImage);
                break;
            case "6":
                recycler_sctp.setVisibility(View.GONE);
                rlZhuguan.setVisibility(View.GONE);
                tvQuestionStem.setText(currentQuestionNumber + ".【判断题】" + questionTrunk);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, "6");
                break;
        }
    }

    @OnClick({R.id.iv_answer_card, R.id.iv_back, R.id.tv_next_question})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_answer_card:
                if(sfOnclick){
                    // Saves the current answer first so the answer card shows its up-to-date
                    // answered state.
                    changeQuestionStatus();//计算当前题目选中状态，作答状态
                    CheckAnswerCardDialog.Builder builder = new CheckAnswerCardDialog.Builder(HomeworkDetailActivity.this,questionList, "弹出答题卡");
                    builder.setListener(new CheckAnswerCardDialog.OnListener() {
                        @Override
                        public void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean questionVosBean, int position) {
                            //选中答题卡中的题目之后
                            currentQuestionNumber = position + 1;
                            // The dialog's position is 0-based; landing on the last question shows
                            // the submit label, and any other question restores the next-question
                            // label and colour.
                            if (currentQuestionNumber == totalQuestionCount) {
                                tvNextQuestion.setText("提交");
                                tvTitle.setText("作业作答(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                                initHomeWorkUI(currentQuestionNumber);
                            } else {
                                tvNextQuestion.setClickable(true);
                                tvNextQuestion.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
                                tvNextQuestion.setText("下一题");
                                tvTitle.setText("作业作答(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                                initHomeWorkUI(currentQuestionNumber);
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }

                        @Override
                        public void onCommited(BaseDialog dialog) {

                        }
                    }).show();
                }else{
                    Toast.makeText( HomeworkDetailActivity.this, "图片上传中，请稍等片刻！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                // Leaves only after the user confirms in the dialog; cancelling keeps the activity
                // open.
                new MessageDialog.Builder(HomeworkDetailActivity.this)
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
            case R.id.tv_next_question:
                if(sfOnclick){
                    changeQuestionStatus();//计算当前题目，选中状态，作答状态
                    // The button's label decides the action: "提交" opens the answer card in submit
                    // mode, whose onCommited calls commitHomeWork, and any other label moves
                    // forward one question.
                    if (tvNextQuestion.getText().toString().equals("提交")) {
                        CheckAnswerCardDialog.Builder commitDialog = new CheckAnswerCardDialog.Builder(HomeworkDetailActivity.this,questionList,"提交完成");
                        commitDialog.setListener(new CheckAnswerCardDialog.OnListener() {
                            @Override
                            public void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean questionVosBean, int position) {
                                currentQuestionNumber=position+1;
                                if (currentQuestionNumber == totalQuestionCount) {
                                    tvNextQuestion.setText("提交");
                                    tvTitle.setText("作业作答(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                                    initHomeWorkUI(currentQuestionNumber);
                                } else {
                                    tvNextQuestion.setClickable(true);
                                    tvNextQuestion.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
                                    tvNextQuestion.setText("下一题");
                                    tvTitle.setText("作业作答(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                                    initHomeWorkUI(currentQuestionNumber);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }

                            @Override
                            public void onCommited(BaseDialog dialog) {
                                commitHomeWork();
                            }
                        }).show();
                    }else{
                        // Cannot pass the last question, because reaching it changes the label to
                        // "提交" and the submit branch above runs instead. Example: with 5
                        // questions, pressing next on 4 gives 5, which equals the total.
                        currentQuestionNumber=currentQuestionNumber+1;
                        if (currentQuestionNumber == totalQuestionCount) {
                            tvNextQuestion.setText("提交");
                            tvTitle.setText("作业作答(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            initHomeWorkUI(currentQuestionNumber);
                        } else {
                            tvNextQuestion.setClickable(true);
                            tvTitle.setText("作业作答(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            initHomeWorkUI(currentQuestionNumber);
                        }
                    }
                }else {
                    Toast.makeText( HomeworkDetailActivity.this, "图片上传中，请稍等片刻！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void changeQuestionStatus() {
        // Saves the question on screen into questionVosBean as a local answer string plus an
        // answered flag, using a different format for each type.
        checkedCount = 0;//表示当前有多少选项被选中
        sbStuAnswer.delete(0, sbStuAnswer.length());
        if(questionType.equals("0")||questionType.equals("1")){
            recycler_sctp.setVisibility(View.GONE);
            List<QuestionDetailsBean> qdList = questionVosBean.getQuestionDetails();

            // Single and multiple choice: the optionIndex of every checked option is joined with
            // commas, for example indexes x and y give "x,y" once the trailing comma is cut; with
            // nothing checked the answer stays "".
            for (int i = 0; i < qdList.size(); i++) {//学生作答的选项
                if (qdList.get(i).getStuChecked() == 1) {
                    sbStuAnswer.append(qdList.get(i).getOptionIndex() + ",");
                    checkedCount++;
                }
            }
            if (checkedCount == 0) {
                questionVosBean.setAlreadyAnswer(false);
            } else {
                questionVosBean.setAlreadyAnswer(true);
            }

            String s = sbStuAnswer.toString();
            if (s.equals("")) {
                questionVosBean.setLocalAnswer(s);
            } else {
                questionVosBean.setLocalAnswer(s.substring(0, s.length() - 1));
            }
        }else if(questionType.equals("2")||questionType.equals("3")){
            recycler_sctp.setVisibility(View.GONE);
            List<QuestionDetailsBean> qdList = questionVosBean.getQuestionDetails();
            // Fill-in: each blank is written in order and followed by "#", with null or empty
            // input stored as one space so the positions stay fixed, and only non-space blanks
            // count as answered. Example: "a", null, "c" gives "a# #c".
            for (int i = 0; i < qdList.size(); i++) {
                String stuInput = qdList.get(i).getStuInput();
                if (stuInput == null) {
                    stuInput = " ";
                }
                if (stuInput.equals("")) {
                    stuInput = " ";
                }

                if (!stuInput.equals(" ")) {
                    checkedCount++;
                }

                sbStuAnswer.append(stuInput + "#");
            }
            if (checkedCount == 0) {
                questionVosBean.setAlreadyAnswer(false);
            } else {
                questionVosBean.setAlreadyAnswer(true);
            }
            String ss = sbStuAnswer.toString();

            questionVosBean.setLocalAnswer(ss.substring(0, ss.length() - 1));
        }else if(questionType.equals("4")){
            recycler_sctp.setVisibility(View.VISIBLE);
            List<QuestionDetailsBean> qdList = questionVosBean.getQuestionDetails();
            // Subjective: the text goes into detail 0 and the bean, and the question counts as
            // answered if it has text or at least one picture; the file and bitmap lists are
            // stored in both cases.
            String content = etZhuguanContent.getText().toString();
            qdList.get(0).setResourceContent(content);//判断学生作答了，具体判断条件如下
            qdList.get(0).setBitmapList(bitmapList);
            qdList.get(0).setFileList(fileList);
            if (TextUtils.isEmpty(content) && fileList.size() <= 0) {
                questionVosBean.setAlreadyAnswer(false);
                questionVosBean.setLocalAnswer(content);
                questionVosBean.setFileList(fileList);
                questionVosBean.setBitmapList(bitmapList);
            } else {
                questionVosBean.setAlreadyAnswer(true);
                questionVosBean.setLocalAnswer(content);
                questionVosBean.setFileList(fileList);
                questionVosBean.setBitmapList(bitmapList);
            }
        }else if(questionType.equals("6")){
            recycler_sctp.setVisibility(View.GONE);
            List<QuestionDetailsBean> qdList = questionVosBean.getQuestionDetails();
            // True/false: a checked "对" is saved as "1" and a checked "错" as "2"; with neither
            // checked the answer is "".
            for (int i = 0; i < qdList.size(); i++) {
                if (qdList.get(i).getStuChecked() == 1) {
                    if (qdList.get(i).getResourceContent().equals("对")) {
                        questionVosBean.setLocalAnswer("1");
                    } else if (qdList.get(i).getResourceContent().equals("错")) {
                        questionVosBean.setLocalAnswer("2");
                    }
                    checkedCount++;
                }
            }
            if (checkedCount == 0) {
                questionVosBean.setLocalAnswer("");
                questionVosBean.setAlreadyAnswer(false);
            } else {
                questionVosBean.setAlreadyAnswer(true);
            }
        }
    }

    private void commitHomeWork() {
        // Builds the payload from receiverId, both homework ids and a detailList with one object
        // per question, using the answers already saved by changeQuestionStatus; the loop leaves
        // questionVosBean and questionType on the last question.
        answerQuestionCount=0;
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            dataobj.put("receiverId", Common.currentUserId);
            dataobj.put("homeworkSendId", homeworkSendId);
            dataobj.put("homeworkId", homeworkId);
            for (int i = 0; i < questionList.size(); i++) {
                StringBuilder leaveAnnexUriBuilder = new StringBuilder();
                // resourceUri joins the remote paths of the question's files with commas and adds
                // no trailing comma. Example: /x/a.jpg and /y/b.png give
                // "/resource/mobile/a.jpg,/resource/mobile/b.png".
                for (int t = 0; t < questionList.get(i).getFileList().size(); t++) {
                    if (t == questionList.get(i).getFileList().size() - 1) {
                        leaveAnnexUriBuilder.append(remoteUploadFileDirectory + getFileName(questionList.get(i).getFileList().get(t).getPath()));
                    } else {
                        leaveAnnexUriBuilder.append(remoteUploadFileDirectory + getFileName(questionList.get(i).getFileList().get(t).getPath()) + ",");
                    }
                }

                questionVosBean = questionList.get(i);
                questionType = questionVosBean.getTypeId();
                if (questionVosBean.isAlreadyAnswer()) {
                    answerQuestionCount = answerQuestionCount + 1;
                }

                JSONObject obj = new JSONObject();
                obj.put("questionId", questionVosBean.getQuestionId());
                obj.put("typeId", questionType);
                obj.put("homeworkSendId",homeworkSendId);
                obj.put("questionAnswer", questionVosBean.getLocalAnswer());
                obj.put("resourceUri", leaveAnnexUriBuilder.toString());

                jsonArray.put(obj);
            }
            dataobj.put("detailList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If fewer questions are answered than exist and localList is empty, the user must confirm
        // before sending; otherwise the payload goes straight to continueCommit.
        if ((localList.size() == 0 && answerQuestionCount != questionList.size()) ) {
            new MessageDialog.Builder(HomeworkDetailActivity.this)
                    .setTitle("你还有题目未作答，确认提交")
                    .setMessage(" ")
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // The confirm button also checks the upload flag, so a payload is
                            // never sent while pictures are still uploading.
                            if(sfOnclick){
                                continueCommit(dataobj.toString());
                            }else{
                                Toast.makeText( HomeworkDetailActivity.this, "图片上传中，请稍等片刻！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        } else {
            if(sfOnclick){
                continueCommit(dataobj.toString());
            }else{
                Toast.makeText( HomeworkDetailActivity.this, "图片上传中，请稍等片刻！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void continueCommit(String commitArg) {
        // Posts the payload; on code "200" it posts the "refreshSendHomework" event so subscribers
        // can reload the homework list, then closes the activity; any other code shows the
        // server's msg.
        showLoading();
        MyApplication.getInstance().getInterfaces().commitHomeWorkByStu(RequestBody.create(MediaType.parse("json/plain"), commitArg)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if(response != null && response.body() != null){
                        JSONObject jsonObject = new JSONObject(response.body());
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");

                        showComplete();
                        new TypeToken<BaseDataBean>() {
                        }.getType();

                        if (code.equals("200")) {
                            toast("提交成功");
                            EventBus.getDefault().post(new MessageEvent("refreshSendHomework"));//通知刷新作业列表
                            finish();
                        }else{
                            toast(msg);
                        }
                    }
                    else{
                        toast("");
                        showComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /********************
     * 功能：接受eventbus post的消息
     *******************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTianKongContent(MessageEvent messageEvent) {
        // An "updateContent" event carries the blank's index in time and the typed text in
        // msgType; the text goes into the current question's detail, where changeQuestionStatus
        // reads it as stuInput.
        if (messageEvent.getMsg().equals("updateContent")) {
            questionDetailsBean.get(messageEvent.time).setStuInput(messageEvent.getMsgType());
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.iv_option_check_status) {
            if(questionType.equals("0")){//单选
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    if (position == i) {
                        questionDetailsBean.get(i).setStuChecked(1);
                    } else {
                        questionDetailsBean.get(i).setStuChecked(0);
                    }
                }
            }else if(questionType.equals("1")){//多选
                int stuCheck = questionDetailsBean.get(position).getStuChecked();
                if(stuCheck==0){
                    questionDetailsBean.get(position).setStuChecked(1);
                }else if (stuCheck==1){
                    questionDetailsBean.get(position).setStuChecked(0);
                }
            }else if (questionType.equals("6")) {
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    if (position == i) {
                        questionDetailsBean.get(i).setStuChecked(1);
                    } else {
                        questionDetailsBean.get(i).setStuChecked(0);
                    }
                }
            }
            adapter.setData(questionDetailsBean,questionType);
        }
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key shows the same exit confirmation as the back icon; returning true
            // consumes the key so the activity does not close without it.
            new MessageDialog.Builder(HomeworkDetailActivity.this)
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
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber that initView registered.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public <T> List<T> parseList(JSONArray response, Class<T> clazz) throws JSONException {
        // fastjson parses the array's JSON text into a list of clazz.
        return JSON.parseArray(response.toString(), clazz);
    }

    private String getFileName(String localFileDirectory) {
        // Returns the part after the last "/", for example "/storage/pics/a.jpg" gives "a.jpg"; a
        // path with no slash is returned whole.
        String[] pathParts = localFileDirectory.split("/");
        return pathParts[pathParts.length - 1];
    }

    /**
     * 通过FTP上传当前待上传的图片
     */
    public void UpdateImage() {
        // Uploads localList2[updateNum] on a new thread because connecting and uploading block. A
        // new connection is made for each file, the remote name is the remote folder plus the file
        // name, and the handler is passed to upload; its handleMessage acts on
        // FtpUtilsS.UPLOAD_SUCCESS and UPLOAD_FAIL.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (localList2.size() > 0) {
                    try {
                        myFtp.connect(Common.FTPWebSite, Common.FTPPort, Common.ftpUserName, Common.ftpPassword);
                        String[] pathParts = localList2.get(updateNum).split("/");
                        String fileName = pathParts[pathParts.length - 1];//文件名

                        myFtp.upload(HomeworkDetailActivity.this, localList2.get(updateNum), remoteUploadFileDirectory + fileName, handler);
                    } catch (IOException e) {
                        // Only IOException is reported, as UPLOAD_FAIL.
                        if (handler != null) {
                            handler.sendEmptyMessage(FtpUtilsS.UPLOAD_FAIL);
                        }
                    }
                }
            }
        }).start();
    }
}
