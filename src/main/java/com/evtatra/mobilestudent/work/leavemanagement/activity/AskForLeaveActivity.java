/*
 * Screen where a student fills in, saves and submits a leave request. On start it loads the leave
 * types and any saved draft, then lets the user pick a type, start and end times, a reason and up
 * to six attachment pictures; the hour span is computed locally and the course span is asked from
 * the server. Both the back action and the confirm button run the same upload loop: uploadNow
 * sends one picture, the result comes back through handler, which advances currentUploadItem and
 * re-enters uploadMediaFile or saveMediaFile according to type. Once the index passes the end, the
 * form is posted with status "1" (save) or "2" (submit). mFeedBackPics is shared by the adapter,
 * the upload loop and the click handlers, and ends with the "addPhoto" sentinel tile while it
 * holds fewer than six pictures.
 */
package com.evtatra.mobilestudent.work.leavemanagement.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Upload;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.upload.UploadTask;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.DemoBean;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.ui.activity.ImageActivity;
import com.evtatra.mobilestudent.ui.activity.PhotoActivity;
import com.evtatra.mobilestudent.utils.FtpUtilsS;
import com.evtatra.mobilestudent.work.leavemanagement.LeaveCourseListActivity;
import com.evtatra.mobilestudent.work.leavemanagement.LeaveRecordListActivity;
import com.evtatra.mobilestudent.work.leavemanagement.adapter.AskForLeavePhotoAdapter;
import com.evtatra.mobilestudent.work.leavemanagement.bean.CourseLeaveSpanBean;
import com.evtatra.mobilestudent.work.leavemanagement.bean.LeaveDetailsBean;
import com.evtatra.mobilestudent.work.leavemanagement.bean.LeaveTypeBean;
import com.evtatra.mobilestudent.work.leavemanagement.bean.TabSdLeaveAnnexBean;

import java.io.IOException;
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

/***
 * 请假管理
 */
public class AskForLeaveActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {
    /**
     * FTP client used when Common.ftpType is not "ftp". It connects and uploads on worker threads
     * and, for "ftps", is disconnected on another thread after the last picture has been
     * processed.
     */
    FtpUtilsS myFtp = new FtpUtilsS();
    /*添加图片List*/
    public ArrayList<String> mFeedBackPics = new ArrayList<>();
    /**
     * Single-column leave-type picker; its option list is options1TWItems, which getLeaveType
     * fills only after the request returns.
     */
    private OptionsPickerView twpvOptions;
    @BindView(R.id.et_leave_reason)
    EditText etLeaveReason;
    @BindView(R.id.tv_current_content_length)
    TextView tvCurrentContentLength;
    @BindView(R.id.tv_feeback_pic_count)
    TextView tvFeedBackPicCount;
    /**
     * Shows mFeedBackPics as thumbnails, with the sentinel entry rendered as the add tile.
     */
    AskForLeavePhotoAdapter adapter;
    @BindView(R.id.gv_feedback_photos)
    RecyclerView ryLeaveAnnexPhotos;
    @BindView(R.id.tv_test_uploadpic)
    TextView tvTestUploadpic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_whole_ui)
    LinearLayout llWholeUi;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.rl_leave_start_time)
    RelativeLayout rlLeaveStartTime;
    @BindView(R.id.rl_leave_end_time)
    RelativeLayout rlLeaveEndTime;
    @BindView(R.id.rl_leave_reason)
    RelativeLayout rlLeaveReason;
    @BindView(R.id.rl_confirm)
    RelativeLayout rlConfirm;
    @BindView(R.id.ll_hh)
    LinearLayout llHh;
    @BindView(R.id.ll_leave_reason)
    LinearLayout llLeaveReason;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_show_leave_record)
    TextView tvShowLeaveRecord;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.tv_leave_start_time)
    TextView tvLeaveStartTime;
    @BindView(R.id.tv_leave_end_time)
    TextView tvLeaveEndTime;
    @BindView(R.id.tv_leave_span)
    TextView tvLeaveSpan;
    @BindView(R.id.tv_course_leave_span)
    TextView tvCourseLeaveSpan;
    @BindView(R.id.tv_leave_confirm)
    TextView tvLeaveConfirm;
    @BindView(R.id.tv_check_leave_course_details)
    TextView tvCheckLeaveCourseDetails;
    /**
     * Form values are copied from the views by saveLeaveInfo or checkLeaveDetails just before the
     * upload loop starts. startDate and endDate carry seconds (":00") and go to the course-span
     * query; leaveId is set only from a saved draft, so save() can send it back.
     */
    String leaveType, leaveStartTime, leaveEndTime, leaveReason, leaveSpan, leaveCourseSpan, leaveId, startDate, endDate;
    /**
     * Epoch milliseconds of the chosen start and end; both stay 0 until set, and onActivityResult
     * compares them to reject empty or reversed ranges.
     */
    long start, end;
    /**
     * Leave type names from the server, wrapped as picker items.
     */
    List<DemoBean> options1TWItems = new ArrayList<>();
    /**
     * Course count from the last course-span query, passed as a string to the course list screen.
     */
    int leaveCourseCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_for_leave_new;
    }

    /**
     * Registers this activity with the Aria upload scheduler so taskComplete and taskFaile receive
     * FTP upload results, and routes the photo grid's tile clicks and delete-button clicks to this
     * class.
     */
    @Override
    protected void initView() {
        Aria.upload(this).register();
        adapter = new AskForLeavePhotoAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.feedbackOptionDelete, this);
        // 请假理由变化时更新字数并刷新提交按钮状态
        etLeaveReason.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contentLength = etLeaveReason.getText().toString();
                tvCurrentContentLength.setText("" + contentLength.length());
                changeButtonStatus();
            }
        });
        initOptionPicker();
    }

    @Override
    protected void initData() {
        // Three-column grid for the attachments; both requests below are started without waiting
        // on each other, so they may finish in either order.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        ryLeaveAnnexPhotos.setLayoutManager(layoutManager);
        ryLeaveAnnexPhotos.setAdapter(adapter);
        getLeaveType();
        getSaveLeaveInfo();

    }

    private void getLeaveType() {
        //请假类型
        JSONObject dataObj = new JSONObject();
        MyApplication.getInstance().getInterfaces().getLeaveTypeList(
                RequestBody.create(MediaType.parse("json/plain"), dataObj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Each returned type name is appended to the same list object the picker was given
                // in initOptionPicker.
                if (response != null && response.body() != null) {
                    LeaveTypeBean json = gson.fromJson(response.body(), LeaveTypeBean.class);
                    List<String> list = json.getList();
                    for (int i = 0; i < list.size(); i++) {
                        DemoBean leaveTypeItem = new DemoBean(list.get(i));
                        options1TWItems.add(leaveTypeItem);
                    }
                } else {
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
            }
        });
    }

    /**
     * Loads the draft saved earlier for Common.currentUserId and fills the form from it; the
     * spinner is hidden on every path.
     */
    private void getSaveLeaveInfo() {
        //保存的请假信息
        showLoading();
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("studentId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().querySaveLeaveInfo(RequestBody.create(MediaType.parse("json/plain"), dataObj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<LeaveDetailsBean>>() {
                    }.getType();
                    BaseDataBean<LeaveDetailsBean> bean = gson.fromJson(response.body(), type);
                    // Only code 200 applies the draft; its leaveId is kept so a later save()
                    // includes it.
                    if (bean.getCode() == 200) {
                        LeaveDetailsBean leaveDetailsBean = bean.getData();
                        leaveId = leaveDetailsBean.getLeaveId();
                        updateUI(leaveDetailsBean);
                        changeButtonStatus();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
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
     * Each field shows either the placeholder "请选择" in grey or the saved value in dark text.
     * changeButtonStatus, checkLeaveDetails and save() test for these exact placeholder texts, so
     * they must stay identical everywhere.
     */
    private void updateUI(LeaveDetailsBean leaveDetailsBean) {

        if (leaveDetailsBean.getLeaveTypeName() == null) {
            tvLeaveType.setText("请选择");
            tvLeaveType.setTextColor(getResources().getColor(R.color.text999));
        } else {
            tvLeaveType.setText(leaveDetailsBean.getLeaveTypeName());
            tvLeaveType.setTextColor(getResources().getColor(R.color.text333));
        }
        if (leaveDetailsBean.getStartDate() == null) {
            tvLeaveStartTime.setText("请选择");
            tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text999));
        } else {
            // Saved dates come without seconds; ":00" is appended before parsing to milliseconds.
            // The display keeps the first 16 characters, the date plus hours and minutes.
            startDate = leaveDetailsBean.getStartDate() + ":00";
            start = TimeUtils.string2Millis(startDate);
            tvLeaveStartTime.setText(leaveDetailsBean.getStartDate().substring(0, 16));
            tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text333));
        }
        if (leaveDetailsBean.getEndDate() == null) {
            tvLeaveEndTime.setText("请选择");
            tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text999));
        } else {
            endDate = leaveDetailsBean.getEndDate() + ":00";
            end = TimeUtils.string2Millis(endDate);
            tvLeaveEndTime.setText(leaveDetailsBean.getEndDate().substring(0, 16));
            tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text333));
        }
        if (leaveDetailsBean.getLeaveSpan() == null) {
            //自动计算
            tvLeaveSpan.setText("自动计算");
        } else {
            tvLeaveSpan.setText(leaveDetailsBean.getLeaveSpan());
        }
        if (leaveDetailsBean.getCourseLeaveSpan() == null) {
            //自动计算
            tvCourseLeaveSpan.setText("自动计算");
        } else {
            tvCourseLeaveSpan.setText(leaveDetailsBean.getCourseLeaveSpan());
            // A course span other than "0.00" means courses fall in the period, so the details
            // link is shown and the span is queried again, which also fills leaveCourseCount.
            if (!leaveDetailsBean.getCourseLeaveSpan().equals("0.00")) {
                tvCheckLeaveCourseDetails.setVisibility(View.VISIBLE);
                calculationCourseLeaveSpan();
            } else {
                tvCheckLeaveCourseDetails.setVisibility(View.GONE);
            }
        }
        if (leaveDetailsBean.getLeaveReason() != null) {
            etLeaveReason.setText(leaveDetailsBean.getLeaveReason());
        }
        // With no saved attachments the list holds only the sentinel. With N attachments each
        // becomes a URL under Common.nWebSite, and the sentinel is appended unless N is 6, for
        // example [url1, url2, "addPhoto"] with the counter at 2.
        if (leaveDetailsBean.getTabSdLeaveAnnex() == null) {
            //0条数据
            mFeedBackPics.add("addPhoto");
            tvFeedBackPicCount.setText("0");
        } else {
            //N条数据
            List<TabSdLeaveAnnexBean> leaveAnnexBeans = leaveDetailsBean.getTabSdLeaveAnnex();
            for (int i = 0; i < leaveAnnexBeans.size(); i++) {
                mFeedBackPics.add(Common.nWebSite + "/" + leaveAnnexBeans.get(i).getAnnexUri());
            }
            tvFeedBackPicCount.setText("" + leaveAnnexBeans.size());
            if (leaveAnnexBeans.size() != 6) {
                mFeedBackPics.add("addPhoto");
            }
        }
        adapter.setData(mFeedBackPics);
    }

    /**
     * The picker is built before any leave types have arrived and reads options1TWItems when an
     * item is selected.
     */
    private void initOptionPicker() {//条件选择器初始化
        twpvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1TWItems == null) return;
                // An empty type list is ignored here because get(options1) would otherwise throw.
                if (options1TWItems.size() == 0) return;
                final String tx = options1TWItems.get(options1).getPickerViewText();
                tvLeaveType.setText(tx);
                tvLeaveType.setTextColor(getResources().getColor(R.color.text333));
                changeButtonStatus();
            }
        })
                .setTitleText("请假类型")
                .setSubmitColor(getResources().getColor(R.color.colorButtonPressed))
                .setCancelColor(getResources().getColor(R.color.text666))
                .build();

        //加载数据
        twpvOptions.setPicker(options1TWItems);
    }

    @OnClick({R.id.rl_back, R.id.tv_show_leave_record, R.id.rl_leave_type, R.id.rl_leave_start_time, R.id.rl_leave_end_time,
            R.id.ll_leave_reason, R.id.tv_leave_confirm, R.id.iv_back, R.id.tv_check_leave_course_details,
            R.id.tv_test_uploadpic, R.id.rl_leave_reason, R.id.ll_hh})
    public void onClick(View view) {
        // Only the two time rows use this chooser intent: request code 1 stands for the start time
        // and 2 for the end time.
        Intent intent = new Intent(this, LeaveChooseDateActivity.class);
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                // type must be set before the loop starts, because handler reads it to decide
                // whether to continue with saveMediaFile or uploadMediaFile.
                type = "保存";
                saveLeaveInfo();
                break;
            case R.id.tv_show_leave_record:
                startActivity(LeaveRecordListActivity.class);
                break;
            case R.id.rl_leave_type:
                twpvOptions.show();
                break;
            case R.id.rl_leave_start_time:
                // The shown value is kept with ":00" added so onActivityResult can restore it with
                // substring(0, 16) if the new choice is rejected; the placeholder is kept
                // unchanged.
                lastStartTime = tvLeaveStartTime.getText().toString();
                if (!lastStartTime.equals("请选择")) {
                    lastStartTime = lastStartTime + ":00";
                }
                Log.e("德玛西亚时间", lastStartTime + "结果");
                intent.putExtra("date", lastStartTime);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_leave_end_time:
                // An end time needs a chosen start first, so the end-time checks in
                // onActivityResult always compare against a real start.
                if (tvLeaveStartTime.getText().toString().equals("请选择")) {
                    toast("请先选择开始时间");
                    break;
                }
                lastEndTime = tvLeaveEndTime.getText().toString();
                if (!lastEndTime.equals("请选择")) {
                    lastEndTime = lastEndTime + ":00";
                }
                intent.putExtra("date", lastEndTime);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_leave_confirm:
                // Submit path: checkLeaveDetails validates the form and then starts the upload
                // loop.
                type = "提交";
                checkLeaveDetails();
                break;
            case R.id.ll_leave_reason:
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.tv_check_leave_course_details:
                Intent leaveIntent = new Intent(this, LeaveCourseListActivity.class);
                leaveIntent.putExtra("startDate", startDate);
                leaveIntent.putExtra("endDate", endDate);
                leaveIntent.putExtra("leaveSpan", tvCourseLeaveSpan.getText().toString());
                leaveIntent.putExtra("leaveCourseCount",String.valueOf(leaveCourseCount));
                startActivity(leaveIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Index into mFeedBackPics of the next picture to process; only handler advances it, on
     * UPLOAD_SUCCESS, and only a successful commit() resets it.
     */
    int currentUploadItem = 0;
    /**
     * save() and commit() build leaveAnnexUri with this same directory as a literal, so the two
     * must stay in step.
     */
    public final String remoteUploadFileDirectory = "/resource/mobile/";
    /**
     * Either "提交" (submit) or "保存" (save); handler compares it on every success.
     */
    String type;

    private void uploadMediaFile() {
        if (currentUploadItem < mFeedBackPics.size()) {
            Log.e("开国大将", "王云生");
            if (!mFeedBackPics.get(currentUploadItem).contains("http://")) {
                uploadNow(mFeedBackPics.get(currentUploadItem));
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(FtpUtilsS.UPLOAD_SUCCESS);
                }
            }
        } else {
            Log.e("开国大将", "陈赓");
            // Only the FtpUtilsS path keeps a connection open; the Aria path used for "ftp" needs
            // no disconnect here.
            if ("ftps".equals(Common.ftpType)) {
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
            }
            commit();
        }
    }

    /**
     * Same loop as uploadMediaFile but it ends in save(), which posts a draft. With an empty list
     * it goes straight to save().
     */
    private void saveMediaFile() {
        if (currentUploadItem < mFeedBackPics.size()) {// 上传
            if (!mFeedBackPics.get(currentUploadItem).contains("http://")) {
                uploadNow(mFeedBackPics.get(currentUploadItem));
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(FtpUtilsS.UPLOAD_SUCCESS);
                }
            }
        } else {
            if ("ftps".equals(Common.ftpType)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            myFtp.disconnect();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            save();
        }
    }

    //上传文件
    private void uploadNow(String local) {
        // The remote name is just the text after the last "/" of the local path, placed under
        // remoteUploadFileDirectory. This matches what save() and commit() later send as
        // leaveAnnexUri.
        showLoading("上传第" + (currentUploadItem + 1) + "张图片");
        Log.e("运行记录", "上传第" + (currentUploadItem + 1) + "张图片地址==》" + local);
        String[] fileName = local.split("/");//将地址用/拆分
        String lastFileName = fileName[fileName.length - 1];
        // For "ftp" the upload goes to Aria, and the outcome returns through taskComplete or
        // taskFaile. Otherwise FtpUtilsS connects and uploads on a new thread and reports to
        // handler, which it receives as an argument; an IOException is reported as UPLOAD_FAIL.
        if ("ftp".equals(Common.ftpType)) {
            Log.e("开国大将", "赵刚");
            //ftp上传
            Aria.upload(this)
                    .loadFtp(local)
                    .charSet("UTF-8")
                    .setUploadUrl("ftp://" + Common.FTPWebSite + ":" + Common.FTPPort + remoteUploadFileDirectory)
                    .login(Common.ftpUserName, Common.ftpPassword)
                    .start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("开国大将", "李云龙");
                    try {
                        Log.e("测试ftp地址", Common.FTPWebSite);
                        Log.e("测试ftp地址端口", Common.FTPPort + "");
                        Log.e("测试ftp地址用户名", Common.ftpUserName);
                        // A connect is issued for every picture, before each upload.
                        myFtp.connect(Common.FTPWebSite, Common.FTPPort, Common.ftpUserName, Common.ftpPassword);
                        myFtp.upload(AskForLeaveActivity.this, local, remoteUploadFileDirectory + lastFileName, handler);
                    } catch (IOException e) {
                        if (handler != null) {
                            Log.e("开国大将", "翠花");
                        }
                        handler.sendEmptyMessage(FtpUtilsS.UPLOAD_FAIL);
                    }
                }
            }).start();
        }

    }

    /**
     * Aria success is turned into UPLOAD_SUCCESS, so both upload paths continue the loop the same
     * way on the main thread.
     */
    @Upload.onTaskComplete
    void taskComplete(UploadTask task) {
        showComplete();
        if (handler != null) {
            handler.sendEmptyMessage(FtpUtilsS.UPLOAD_SUCCESS);
        }
    }

    /**
     * An Aria failure becomes UPLOAD_FAIL, which stops the loop at the current index.
     */
    @Upload.onTaskFail
    void taskFaile(UploadTask task) {
        showComplete();
        if (handler != null) {
            handler.sendEmptyMessage(FtpUtilsS.UPLOAD_FAIL);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FtpUtilsS.UPLOAD_SUCCESS:// 上传成功
                    currentUploadItem++;

                    if (type.equals("提交")) {
                        Log.e("运行记录", "上传准备");
                        uploadMediaFile();
                    } else {
                        Log.e("运行记录", "上传保存");
                        saveMediaFile();
                    }
                    break;
                case FtpUtilsS.UPLOAD_FAIL:// 上传失败
                    showComplete();
                    Toast.makeText(AskForLeaveActivity.this, "ftp上传失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Shared Gson used by every response parser in this class.
     */
    Gson gson = new Gson();

    //保存
    private void saveLeaveInfo() {
        // Reached from the back row, the back icon and the back key. It snapshots the view text
        // into fields, removes the sentinel, which is always the last element, so only real
        // pictures are processed, and starts the save loop.
        leaveType = tvLeaveType.getText().toString();
        leaveStartTime = tvLeaveStartTime.getText().toString();
        leaveEndTime = tvLeaveEndTime.getText().toString();
        leaveReason = etLeaveReason.getText().toString();
        leaveSpan = tvLeaveSpan.getText().toString();
        leaveCourseSpan = tvCourseLeaveSpan.getText().toString();
        if (mFeedBackPics.contains("addPhoto")) {
            mFeedBackPics.remove(mFeedBackPics.size() - 1);
        }
        saveMediaFile();
    }

    private void save() {
        //保存的请假信息
        StringBuilder leaveAnnexUriBuilder = new StringBuilder();
        for (int i = 0; i < mFeedBackPics.size(); i++) {
            if (i == mFeedBackPics.size() - 1) {//是最后一个图片就不加逗号
                leaveAnnexUriBuilder.append("/resource/mobile/" + getFileName(mFeedBackPics.get(i)));
            } else {//不是最后一个图片就加逗号
                leaveAnnexUriBuilder.append("/resource/mobile/" + getFileName(mFeedBackPics.get(i)) + ",");
            }
        }
        JSONObject dataObj = new JSONObject();
        try {
            if (leaveId != null) {
                dataObj.put("leaveId", leaveId);
            }
            dataObj.put("studentId", Common.currentUserId);
            if (!leaveType.equals("请选择")) {
                dataObj.put("leaveTypeName", leaveType);
            }
            if (!leaveStartTime.equals("请选择")) {
                dataObj.put("startDate", leaveStartTime + ":00");
            }
            if (!leaveEndTime.equals("请选择")) {
                dataObj.put("endDate", leaveEndTime + ":00");
            }
            if (!leaveSpan.equals("自动计算")) {
                dataObj.put("leaveSpan", leaveSpan);
            }
            if (!leaveCourseSpan.equals("自动计算")) {
                dataObj.put("courseLeaveSpan", leaveCourseSpan);
            }
            if (leaveReason != null) {
                dataObj.put("leaveReason", leaveReason);
            }
            if (mFeedBackPics.size() != 0) {
                dataObj.put("leaveAnnexUri", leaveAnnexUriBuilder.toString());
            }
            dataObj.put("status", "1");//状态值保存时为“1”
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveAndFinish(dataObj.toString());
    }

    /**
     * Posts the draft and finishes the activity on every outcome; a failure only shows a toast.
     */
    private void saveAndFinish(String obj) {
        showLoading();
        MyApplication.getInstance().getInterfaces().commitLeaveInfo(RequestBody.create(MediaType.parse("json/plain"), obj)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        finish();
                    } else {
                        finish();
                        toast(bean.getMsg());
                    }
                } else {
                    finish();
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                finish();
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * The back key is consumed (returns true) so the screen closes only through saveAndFinish,
     * after the draft has been posted.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            type = "保存";
            saveLeaveInfo();//保存后退出
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only switches the confirm background between enabled and disabled looks; clicks still reach
     * checkLeaveDetails, which repeats the same checks. A picture list holding just the sentinel
     * counts as having no attachment.
     */
    private void changeButtonStatus() {
        String leaveType = tvLeaveType.getText().toString();
        String leaveStartTime = tvLeaveStartTime.getText().toString();
        String leaveEndTime = tvLeaveEndTime.getText().toString();
        String leaveReason = etLeaveReason.getText().toString();
        //1 如果未选择的情况下 显示不能选择 选择后的情况下 显示能选
        if (leaveType.equals("请选择") || leaveStartTime.equals("请选择")
                || leaveEndTime.equals("请选择") || leaveReason.equals("")
                || (mFeedBackPics.contains("addPhoto") && mFeedBackPics.size() == 1)) {
            tvLeaveConfirm.setBackgroundResource(R.drawable.bg_start_random_disable);
        } else {
            tvLeaveConfirm.setBackgroundResource(R.drawable.bg_start_random);
        }
    }

    /**
     * Returns silently at the first missing field, in the same order as changeButtonStatus. It
     * then captures the span texts as shown, removes the sentinel and starts the submit loop.
     */
    private void checkLeaveDetails() {
        leaveType = tvLeaveType.getText().toString();
        if (leaveType.equals("请选择")) {//1如果用户没有选择请假类型
            return;
        }
        leaveStartTime = tvLeaveStartTime.getText().toString();
        if (leaveStartTime.equals("请选择")) {//2如果用户没有选择请假开始时间
            return;
        }
        leaveEndTime = tvLeaveEndTime.getText().toString();
        if (leaveEndTime.equals("请选择")) {//3如果用户没有选择请假结束时间
            return;
        }
        leaveReason = etLeaveReason.getText().toString();
        if (leaveReason.equals("")) {//4如果用户没有填写请假理由
            return;
        }
        leaveSpan = tvLeaveSpan.getText().toString();
        leaveCourseSpan = tvCourseLeaveSpan.getText().toString();
        if (mFeedBackPics.contains("addPhoto") && mFeedBackPics.size() == 1) {//如果有添加图片并且图片是只有一个
            return;
        }
        if (mFeedBackPics.contains("addPhoto")) {
            mFeedBackPics.remove(mFeedBackPics.size() - 1);
        }
        Log.e("运行记录", "第一次初始化");
        uploadMediaFile();
    }

    /**
     * Sends every field without placeholder checks, relying on checkLeaveDetails having run first.
     * On code 200 it resets currentUploadItem and finishes; on other codes the screen stays open
     * with the message.
     */
    private void commit() {
        showLoading();
        StringBuilder leaveAnnexUriBuilder = new StringBuilder();
        for (int i = 0; i < mFeedBackPics.size(); i++) {
            if (i == mFeedBackPics.size() - 1) {//是最后一个图片就不加逗号
                leaveAnnexUriBuilder.append("/resource/mobile/" + getFileName(mFeedBackPics.get(i)));
            } else {//不是最后一个图片就加逗号
                leaveAnnexUriBuilder.append("/resource/mobile/" + getFileName(mFeedBackPics.get(i)) + ",");
            }
        }
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("studentId", Common.currentUserId);
            dataObj.put("leaveTypeName", leaveType);
            dataObj.put("startDate", leaveStartTime + ":00");
            dataObj.put("endDate", leaveEndTime + ":00");
            dataObj.put("leaveSpan", leaveSpan);
            dataObj.put("courseLeaveSpan", leaveCourseSpan);
            dataObj.put("leaveReason", leaveReason);
            dataObj.put("leaveAnnexUri", leaveAnnexUriBuilder.toString());
            dataObj.put("status", "2");//“2”：提交
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().commitLeaveInfo(RequestBody.create(MediaType.parse("json/plain"), dataObj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        currentUploadItem = 0;
                        toast("请假成功");
                        finish();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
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
     * Returns the text after the last "/". A path without "/" is returned whole, and trailing
     * empty parts are dropped by split.
     */
    private String getFileName(String localFileDirectory) {
        String[] fileName = localFileDirectory.split("/");//将地址用/拆分
        return fileName[fileName.length - 1];
    }

    /**
     * Turns the chooser's text with 年/月/日 markers into "yyyy-MM-dd HH:mm", zero-padding a
     * one-digit month or day (month "3" becomes "03"). It expects a single space between the date
     * and the time.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == LeaveChooseDateActivity.RESULT_CHOOSE_DATE) {//返回操作
            if (data == null) return;
            String nowStr = data.getStringExtra("leaveDate");//获取数据
            nowStr = nowStr.replace("年", "-")
                    .replace("月", "-")
                    .replace("日", ""); //将格式替换
            String[] nwStr = nowStr.split(" ");
            String[] dateStr = nwStr[0].split("-");
            if (dateStr[1].length() == 1) {
                dateStr[1] = "0" + dateStr[1];
            }
            if (dateStr[2].length() == 1) {
                dateStr[2] = "0" + dateStr[2];
            }
            String leaveDate1 = dateStr[0] + "-" + dateStr[1] + "-" + dateStr[2] + " " + nwStr[1];
            if (requestCode == 1) {//用户选择开始时间
                String prevStartDate = startDate;
                long prevStart = start;
                startDate = leaveDate1 + ":00";
                start = TimeUtils.string2Millis(startDate);
                // A start choice is checked only once an end exists. On rejection both startDate
                // and start get their previous values back and the old text is restored from
                // lastStartTime.
                if (endDate != null) {
                    //判断开始时间是否大于结束时间
                    if (start == end) {
                        toast("请假时间不可等于0");
                        if (lastStartTime.equals("请选择")) {
                            tvLeaveStartTime.setText(lastStartTime);
                            tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text999));
                        } else {
                            tvLeaveStartTime.setText(lastStartTime.substring(0, 16));
                            tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text333));
                        }
                        startDate = prevStartDate;
                        start = prevStart;
                        return;
                    } else if (start > end) {
                        toast("开始时间不可大于结束时间");
                        if (lastStartTime.equals("请选择")) {
                            tvLeaveStartTime.setText(lastStartTime);
                            tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text999));
                        } else {
                            tvLeaveStartTime.setText(lastStartTime.substring(0, 16));
                            tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text333));
                        }
                        startDate = prevStartDate;
                        start = prevStart;
                        return;
                    } else {
                        // The span is recomputed only when an end exists, because otherwise end is
                        // still 0.
                        calculation();
                    }
                }
                tvLeaveStartTime.setText(leaveDate1);
                tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text333));
                changeButtonStatus();
            } else if (requestCode == 2) {//用户选择结束时间
                // An end choice is always checked against start, which onClick guarantees has been
                // chosen; a rejection restores endDate, end and the old text.
                String prevEndDate = endDate;
                long prevEnd = end;
                endDate = leaveDate1 + ":00";
                end = TimeUtils.string2Millis(endDate);
                if (start == end) {
                    toast("请假时间不可等于0");
                    if (lastEndTime.equals("请选择")) {
                        tvLeaveEndTime.setText(lastEndTime);
                        tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text999));
                    } else {
                        tvLeaveEndTime.setText(lastEndTime.substring(0, 16));
                        tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text333));
                    }
                    endDate = prevEndDate;
                    end = prevEnd;
                    return;
                } else if (start > end) {
                    toast("开始时间不可大于结束时间");
                    if (lastEndTime.equals("请选择")) {
                        tvLeaveEndTime.setText(lastEndTime);
                        tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text999));
                    } else {
                        tvLeaveEndTime.setText(lastEndTime.substring(0, 16));
                        tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text333));
                    }
                    endDate = prevEndDate;
                    end = prevEnd;
                    return;
                }
                tvLeaveEndTime.setText(leaveDate1);
                tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text333));
                changeButtonStatus();
                calculation();
            }
        }
    }

    String lastStartTime, lastEndTime;

    /**
     * Converts the millisecond difference to hours with two decimals; 90 minutes is 5,400,000 /
     * 3,600,000 = 1.5, shown as "1.50". It then asks the server for the course span.
     */
    private void calculation() {
        float leaveTime = end - start;
        float spanTime = leaveTime / 3600000f;
        tvLeaveSpan.setText("" + String.format("%.2f", spanTime));//保留两位小数
        calculationCourseLeaveSpan();
    }

    /**
     * Posts the current startDate and endDate. On code 200 it shows the course span, stores
     * leaveCourseCount, and shows the details link only when the span is not "0.00", the same rule
     * updateUI uses.
     */
    private void calculationCourseLeaveSpan() {
        //计算课程请假时间
        showLoading();
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("studentId", Common.currentUserId);
            dataObj.put("startDate", startDate);
            dataObj.put("endDate", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryCourseLeaveSpan(RequestBody.create(MediaType.parse("json/plain"), dataObj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response." + response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<CourseLeaveSpanBean>>() {
                    }.getType();
                    BaseDataBean<CourseLeaveSpanBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        CourseLeaveSpanBean courseLeaveSpanBean = bean.getData();
                        tvCourseLeaveSpan.setText(courseLeaveSpanBean.getCourseLeaveSpan());
                        leaveCourseCount = courseLeaveSpanBean.getLeaveCourseCount();
                        if (!courseLeaveSpanBean.getCourseLeaveSpan().equals("0.00")) {
                            tvCheckLeaveCourseDetails.setVisibility(View.VISIBLE);
                        } else {
                            tvCheckLeaveCourseDetails.setVisibility(View.GONE);
                        }
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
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
     * The sentinel tile opens the picker limited to 7 − size, where size counts the sentinel: two
     * pictures plus the sentinel allow 4 more, never exceeding six in total.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (mFeedBackPics.get(position).equals("addPhoto")) {
            PhotoActivity.start(this, 7 - mFeedBackPics.size(), new PhotoActivity.OnPhotoSelectListener() {
                @Override
                public void onSelect(List<String> data) {
                    // The sentinel is the last element whenever the add tile is visible, so
                    // removing the last entry drops it before the new paths are appended.
                    mFeedBackPics.remove(mFeedBackPics.size() - 1);
                    mFeedBackPics.addAll(data);
                    tvFeedBackPicCount.setText("" + mFeedBackPics.size());//设置图片个数
                    if (mFeedBackPics.size() != 6) {
                        mFeedBackPics.add("addPhoto");
                    }
                    adapter.setData(mFeedBackPics);
                    changeButtonStatus();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // Other tiles open the preview with the sentinel removed, so positions map onto real
            // pictures; the sentinel is appended back afterwards.
            boolean hasAddPhoto = mFeedBackPics.contains("addPhoto");
            if (hasAddPhoto) {
                mFeedBackPics.remove(mFeedBackPics.size() - 1);
            }
            Log.e("预览的地址", mFeedBackPics.toString());
            ImageActivity.start(this, mFeedBackPics, position);
            if (hasAddPhoto) {
                mFeedBackPics.add("addPhoto");
            }
        }
    }

    /**
     * Deletes one picture. If the sentinel is present the counter excludes it (size − 1). If the
     * list was full at six, the sentinel is appended again because there is room for another
     * picture.
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.feedbackOptionDelete) {
            if (mFeedBackPics.contains("addPhoto")) {
                mFeedBackPics.remove(position);
                tvFeedBackPicCount.setText("" + (mFeedBackPics.size() - 1));
            } else {
                mFeedBackPics.remove(position);
                tvFeedBackPicCount.setText("" + mFeedBackPics.size());
                mFeedBackPics.add("addPhoto");
            }
            adapter.setData(mFeedBackPics);
            changeButtonStatus();
        }
    }
}
