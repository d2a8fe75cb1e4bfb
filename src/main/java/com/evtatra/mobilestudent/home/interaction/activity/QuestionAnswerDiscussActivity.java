/*
 * A chat-style discussion screen: initView seeds a list with four fixed messages and binds it to a
 * ListView through DayiChatMsgAdapter. The send button appends the typed text as a new message
 * stamped with the current time and carrying the same user fields as the first seeded message. It
 * then refreshes the adapter, clears the input and hides the keyboard. The student icon opens
 * PartakeAnswerStuActivity and forwards this screen's own interactionSendId extra. Nothing here
 * reads from or writes to the network, so appended messages exist only in adapterList.
 */
package com.evtatra.mobilestudent.home.interaction.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;
import com.evtatra.mobilestudent.home.interaction.adapter.DayiChatMsgAdapter;
import com.evtatra.mobilestudent.home.interaction.model.DayiMessageModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerDiscussActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.dayi_listview)
    ListView dayiListview;
    @BindView(R.id.iv_dayi_stu)
    ImageView ivDayiStu;
    @BindView(R.id.dayi_sendET)
    EditText dayiSendET;
    @BindView(R.id.dayi_sendBtn)
    Button dayiSendBtn;

    DayiChatMsgAdapter adapter;
    /**
     * Holds every message shown: the seeded entries first, then sent ones appended in order.
     */
    private List<DayiMessageModel> adapterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_answer_discuss;
    }

    @Override
    protected void initView() {

        // Each seeded message sets a date-time string, user name, photo address, content and role
        // letter; the first uses role "T" and the other three use "S".
        DayiMessageModel model = new DayiMessageModel();
        model.setDateTime("2019-11-20 13:38:40");
        model.setUserName("陈明远");
        model.setUserPhoto("https://b-ssl.duitang.com/uploads/item/201811/04/20181104223950_vygmz.thumb.700_0.jpeg");
        model.setContent("社会公德有哪些重要意义？");
        model.setUserRole("T");

        DayiMessageModel model2 = new DayiMessageModel();
        model2.setDateTime("2019-11-20 13:39:17");
        model2.setUserName("刘晓岚");
        model2.setUserPhoto("https://b-ssl.duitang.com/uploads/item/201807/11/20180711091152_FakCJ.thumb.700_0.jpeg");
        model2.setContent("遵守社会公德是维护社会公共生活正常秩序的必要条件");
        model2.setUserRole("S");

        DayiMessageModel model3 = new DayiMessageModel();
        model3.setDateTime("2019-11-20 13:39:38");
        model3.setUserName("孙立新");
        model3.setUserPhoto("https://b-ssl.duitang.com/uploads/item/201811/04/20181104223952_zfhli.thumb.700_0.jpeg");
        model3.setContent("遵守社会公德是成为一个有道德的人的最基本要求");
        model3.setUserRole("S");

        DayiMessageModel model4 = new DayiMessageModel();
        model4.setDateTime("2019-11-20 13:40:21");
        model4.setUserName("周雨桐");
        model4.setUserPhoto("https://b-ssl.duitang.com/uploads/item/201810/30/20181030153225_mixve.thumb.700_0.jpg");
        model4.setContent("社会公德建设市精神文明建设的基础性工程，也是精神文明程度的窗口");
        model4.setUserRole("S");

        // Added in ascending order of their timestamps.
        adapterList.add(model);
        adapterList.add(model2);
        adapterList.add(model3);
        adapterList.add(model4);

        // The adapter is built only after all four entries are in the list.
        adapter = new DayiChatMsgAdapter(this,adapterList);
        dayiListview.setAdapter(adapter);
    }

    /**
     * Left empty because all content is set up in initView.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.iv_dayi_stu, R.id.dayi_sendBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_dayi_stu://参与答疑的学生
                Intent intent = new Intent(this, PartakeAnswerStuActivity.class);
                // The extra is passed through unchanged; if this screen was started without it,
                // the student list screen receives null.
                intent.putExtra("interactionSendId", getIntent().getStringExtra("interactionSendId"));
                startActivity(intent);
                break;
            case R.id.dayi_sendBtn://提交留言
                // Nothing is sent to a server; the message is only appended locally.
                updateUI();
                break;
        }
    }



    /**
     * Any text, including empty text, becomes a new message; the user fields and role "T" match
     * the first seeded entry.
     */
    private void updateUI(){
        DayiMessageModel dayiMessageModel = new DayiMessageModel();
        // TimeUtils.getNowString gives the current time as a formatted string for the message's
        // date-time field.
        String currentDate = TimeUtils.getNowString();
        // Read before the input is cleared below, which would otherwise lose the text.
        String dayiContent = dayiSendET.getText().toString();
        dayiMessageModel.setDateTime(currentDate);
        dayiMessageModel.setUserName("陈明远");
        dayiMessageModel.setUserPhoto("https://b-ssl.duitang.com/uploads/item/201811/04/20181104223950_vygmz.thumb.700_0.jpeg");
        dayiMessageModel.setContent(dayiContent);
        dayiMessageModel.setUserRole("T");
        adapterList.add(dayiMessageModel);

        // setData is handed the same list again after the add so the adapter picks up the new
        // entry.
        adapter.setData(adapterList);
        dayiSendET.setText("");
        // Hides the keyboard once the input is cleared, leaving the updated list in view.
        KeyboardUtils.hideSoftInput(this);
    }



}
