/*
 * Shows and sends discussion messages for one interaction. onCreate reads interactionId,
 * interactionSendId, detailId and type from the intent, hides the input bar when type is "finish",
 * and requests the participating students. Only when that list is non-empty are the messages
 * loaded into a RecyclerView through ChatAdapter. Sending posts the text and then reloads the
 * list. A timer started through MyApplication in initChatUi and FirstEvent events from EventBus
 * drive refreshChat, which reloads without scrolling. The EventBus registration made in onStart
 * and the timer are both released in onDestroy.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.base.BaseDataBean;
import com.evtatra.mobilestudent.base.BaseListBean;
import com.evtatra.mobilestudent.bean.FirstEvent;
import com.evtatra.mobilestudent.common.MyApplication;
import com.evtatra.mobilestudent.home.interaction.adapter.ChatAdapter;
import com.evtatra.mobilestudent.home.interaction.bean.Message;
import com.evtatra.mobilestudent.home.interaction.bean.StudentListBean;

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

public class ChatActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_dayi_stu)
    ImageView ivDayiStu;
    @BindView(R.id.rv_chat_list)
    RecyclerView mRvChat;

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.dayi_sendBtn)
    Button mBtnSend;
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.ll_chat_botom)
    LinearLayout llChatBotom;

    private ChatAdapter mAdapter;
    /**
     * Starts empty and is replaced as a whole by each successful load.
     */
    List<Message> mMsgList = new ArrayList<>();



    /**
     * Shared by all three response handlers, which parse the raw String bodies themselves.
     */
    Gson gson =new Gson();

    /**
     * Set once from intent extras in onCreate and sent unchanged in every request body.
     */
    String interactionId,interactionSendId,detailId,type;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        interactionId = getIntent().getStringExtra("interactionId");
        interactionSendId = getIntent().getStringExtra("interactionSendId");
        detailId = getIntent().getStringExtra("detailId");
        type = getIntent().getStringExtra("type");

        // The intent must carry a type extra, since equals is called on it directly; "finish"
        // hides the bottom input bar so the discussion can only be read.
        if (type.equals("finish")){
            llChatBotom.setVisibility(View.GONE);
        }else {
            llChatBotom.setVisibility(View.VISIBLE);
        }
        // Messages are loaded only from this request's callback, which arrives after onCreate
        // returns, so mAdapter from initContent already exists when it is used.
        getPartakeStuList();

        initContent();

    }

    /**
     * Posts both ids; on code 200 with a non-empty list it replaces the adapter rows and jumps to
     * the last message. An empty list, another code or a failure leaves the current messages on
     * screen.
     */
    private void initData() {
        //获取列表数据
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionId",interactionId);
            dataobj.put("interactionSendId",interactionSendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object goes out as a raw request body, and the reply comes back as a String for
        // Gson to parse.
        MyApplication.getInstance().getInterfaces().queryDiscussContent(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response!=null && response.body()!=null){
                    // The TypeToken keeps the generic Message element type, which a plain class
                    // literal would lose to erasure.
                    Type type = new TypeToken<BaseListBean<Message>>() {}.getType();
                    BaseListBean<Message> bean = gson.fromJson(response.body(),type);
                    if (bean.getCode() == 200){
                        if (bean.getData()!=null && bean.getData().size()!=0){
                            mMsgList = bean.getData();
                            mAdapter.replaceData(mMsgList);
                            // For example, 12 messages give an item count of 12 and position 11,
                            // so the newest message shows at the bottom.
                            mRvChat.scrollToPosition(mAdapter.getItemCount()-1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });

    }

    /**
     * Must run before any load callback, since both loaders call into mAdapter.
     */
    private void initContent() {
        ButterKnife.bind(this);
        // Starts with no rows; data arrives later through replaceData.
        mAdapter = new ChatAdapter(this,new ArrayList<>());
        LinearLayoutManager mLinearLayout = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(mLinearLayout);
        mRvChat.setAdapter(mAdapter);
        initChatUi();
    }
    private void initChatUi() {
        // 开启计时任务刷新聊天信息
        MyApplication.getInstance().startRefreshChatTimer();

        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the list's bottom edge moves up, for example because the soft keyboard
                // shrinks it, the list scrolls to the last message. post waits until layout has
                // finished before scrolling.
                if (bottom < oldBottom) {
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        // 触摸聊天列表时隐藏键盘
        mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideSoftInput(ChatActivity.this);
                mEtContent.clearFocus();
                // Returning false lets the RecyclerView still handle the touch, so scrolling keeps
                // working.
                return false;
            }
        });
    }


    //查询参与讨论的学生
    private void getPartakeStuList() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId",interactionSendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryStuDiscussDetail(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response!=null && response.body()!=null){
                    Type type = new TypeToken<BaseListBean<StudentListBean>>() {}.getType();
                    BaseListBean<StudentListBean> bean = gson.fromJson(response.body(),type);
                    if (bean.getCode() == 200){
                        if (bean.getData()!=null && bean.getData().size()!=0){
                            initData();
                            // With 5 students the title reads 答疑（5）.
                            tvTitle.setText("答疑（"+bean.getData().size()+"）");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });

    }
    /**
     * One handler serves back, the participant list and send.
     */
    @OnClick({R.id.iv_back, R.id.iv_dayi_stu, R.id.dayi_sendBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_dayi_stu:
                Intent intent  = new Intent(this, PartakeAnswerStuActivity.class);
                // Only interactionSendId is passed on to the participant screen.
                intent.putExtra("interactionSendId",interactionSendId);
                startActivity(intent);
                break;
            case R.id.dayi_sendBtn:
                sendTextMsg();
                // The field is cleared at once, before the send request returns; sendTextMsg has
                // already copied the text into chatContent.
                mEtContent.setText("");
                break;
        }
    }

    String chatContent;
    /**
     * Empty text returns without a request. A sent message carries the current user id with
     * discusserType 0 and all three ids. On code 200 the full list is reloaded and scrolled;
     * otherwise the server message is shown as a toast.
     */
    private void sendTextMsg() {
        chatContent = mEtContent.getText().toString();
        if (chatContent == null || chatContent.equals("")) {
             return;
        }
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("discusserId", Common.currentUserId);
            dataobj.put("discusserType",0);
            dataobj.put("discussContent",chatContent);
            dataobj.put("interactionId",interactionId);
            dataobj.put("interactionSendId",interactionSendId);
            dataobj.put("detailId",detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().sendDiscussContent(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response!=null && response.body()!=null){
                Type type = new TypeToken<BaseDataBean>() {}.getType();
                BaseDataBean bean = gson.fromJson(response.body(),type);
                if (bean.getCode() == 200){
                    initData();
                }else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }else {
                ToastUtils.showShort("");
            }
        }
        @Override
        public void onFailure(Call<String> call, Throwable t) {
            // Network failures show the exception's message.
            ToastUtils.showShort(t.getMessage());
        }
    });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents a second registration, because onStart runs again each time the
        // activity comes back to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    //回调刷新聊天信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChat(FirstEvent event) {
        if (ChatActivity.class.getSimpleName().equals(event.getMsg())
                && "refreshChatList".equals(event.getMsgType())) {
            initDataNoRefresh();
        }
    }
    /**
     * Sends the same query as initData but does not scroll, so a timed refresh keeps the reader's
     * place among older messages.
     */
    private void initDataNoRefresh() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionId",interactionId);
            dataobj.put("interactionSendId",interactionSendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryDiscussContent(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response!=null && response.body()!=null){
                    Type type = new TypeToken<BaseListBean<Message>>() {}.getType();
                    BaseListBean<Message> bean = gson.fromJson(response.body(),type);
                    if (bean.getCode() == 200){
                        if (bean.getData()!=null && bean.getData().size()!=0){
                            mMsgList = bean.getData();
                            mAdapter.replaceData(mMsgList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity, and stopping the timer
        // ends the periodic refreshes.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //关闭api计时任务
        MyApplication.getInstance().stopRefreshChatTimer();
    }
}
