/*
 * Receives RabbitMQ deliveries for the student app, acknowledges each one, then either asks
 * RabbitHandler to send its queued message when the body is the plain text "done", or parses the
 * body as JSON and dispatches on its CMD number. Each CMD handler copies fields from the JSON into
 * static Common fields and posts EventBus events naming a target screen or dialog, so subscribers
 * read the fresh Common values after the event arrives. A lock held for the whole delivery keeps
 * one message's Common updates from interleaving with another's.
 */
package com.evtatra.mobilestudent.rabbitmq;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.bean.FirstEvent;
import com.evtatra.mobilestudent.bean.MessageEvent;
import com.evtatra.mobilestudent.bean.SecondEvent;
import com.evtatra.mobilestudent.home.onclass.OnClassFragment;
import com.evtatra.mobilestudent.home.onclass.activity.OnClassActivity;
import com.evtatra.mobilestudent.home.onclass.activity.PutHandDialog;
import com.evtatra.mobilestudent.home.onclass.activity.RabbitMqOnClassActivity;
import com.evtatra.mobilestudent.home.onclass.activity.TeacherAskQuestionDialog;
import com.evtatra.mobilestudent.signsystem.activity.StudentSignRecordListActivity;
import com.evtatra.mobilestudent.ui.activity.HomeActivity;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监听rabbitmq发来的命令消息
 */

public class RabbitMessageListener extends DefaultConsumer {
    public static String TAG = RabbitMessageListener.class.getSimpleName();
    /**
     * Same channel as the one given to super; used only to acknowledge deliveries manually.
     */
    Channel sendACKChannel;
    /**
     * Guards the whole of handleDelivery on this instance, so Common writes and event posts for
     * one message finish before the next starts.
     */
    Lock lock = new ReentrantLock();

    public RabbitMessageListener(Channel channel) {
        super(channel);
        this.sendACKChannel = channel;
    }

    @Override
    public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {

        try {
            // Taken inside the try so the finally block releases it even when JSON parsing fails
            // or basicAck throws.
            lock.lock();
            String message = new String(body, "UTF-8");
            // Acknowledges this single delivery (multiple=false) before the body is parsed, so a
            // body that is not valid JSON is still acked and not redelivered.
            sendACKChannel.basicAck(envelope.getDeliveryTag(), false);
            //自定义发送成功
            if ("done".equals(message)) {
                // The "done" text is checked before any JSON parsing, because it is not a JSON
                // object.
                RabbitHandler.getInstance().sendQueueMessage();
            } else {
                JSONObject json = new JSONObject(message);
                // A missing or non-numeric CMD yields -1, which matches no case, so the message is
                // dropped silently; numbers 4 and 6 are also ignored.
                int CMD = json.optInt("CMD", -1);
                switch (CMD) {
                    case 1:         //收到签到信息
                        operateCMD1(json);
                        break;
                    case 2: //老师开始上课,接收到课堂状态为开始上课，学生进入上课界面
                        operateCMD2(json);
                        break;
                    case 3://停止上课 老师点击下课
                        operateCMD3(json);
                        break;
                    case 5://举手回答
                        operateCMD5(json);
                        break;
                    case 7: //老师发出提问
                        operateCMD7(json);
                        break;
                    case 8://教师端获取学生提问回答得分
                        operateCMD8(json);
                        break;
                    case 9: //清除老师的提问动作
                        operateCMD9(json);
                        break;
                }
            }
        } catch (JSONException e) {
            // Only new JSONObject throws here; an IOException from basicAck is not caught and
            // propagates after the lock is released.
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 清除老师的提问动作
     */
    private void operateCMD9(JSONObject json) {
        // Both in-class screens get a status refresh, and the hand-raise dialog is told to lower
        // the hand.
        EventBus.getDefault().post(new SecondEvent(RabbitMqOnClassActivity.class.getSimpleName(), "refreshRabitMqClassStatus"));
        EventBus.getDefault().post(new SecondEvent(OnClassActivity.class.getSimpleName(), "refreshClassStatus"));
        //通知举手弹窗放下手
        EventBus.getDefault().post(new FirstEvent("putDownHand", PutHandDialog.class.getSimpleName()));
    }

    /**
     * 教师端获取学生提问回答得分
     */
    private void operateCMD8(JSONObject json) {
        //每次先要清空上一次的成绩
        Common.stuAskQuestionScore = null;
        // Entries look like "55|60": if currentUserId is "55", the score becomes "60". When
        // several entries match, the last one wins; when none match, the score stays null.
        try {
            JSONArray scoreObj = json.getJSONArray("stuScores");
            //数据例如 "55|60" 下标0为学生的id号
            for (int i = 0; i < scoreObj.length(); i++) {
                String[] strArr = ((String) scoreObj.get(i)).split("\\|");
                if (strArr[0].equals(Common.currentUserId)) {
                    //下标为1的是学生的提问成绩
                    Common.stuAskQuestionScore = strArr[1];
                }
            }
        } catch (JSONException e) {
            // A missing stuScores array lands here with the score left null, and the events below
            // are still posted.
            e.printStackTrace();
        }
        EventBus.getDefault().post(new FirstEvent("giveMark", TeacherAskQuestionDialog.class.getSimpleName()));
        EventBus.getDefault().post(new FirstEvent("stuScore", HomeActivity.class.getSimpleName()));
    }


    /**
     * 老师发出提问
     */
    private void operateCMD7(JSONObject json) {
        //通知举手弹窗放下手
        EventBus.getDefault().post(new FirstEvent("putDownHand", PutHandDialog.class.getSimpleName()));
        // Any raised hand is put down first, then the home screen is told a question was asked.
        EventBus.getDefault().post(new FirstEvent("teaAskQuestion", HomeActivity.class.getSimpleName()));
    }

    /**
     * 举手回答
     * 开始点名举手
     */
    private void operateCMD5(JSONObject json) {
        //记录点名信息 点名类型   点名老师 点名id 等
        Common.teachQuesId = json.optString("teachQuesId");
        // optString returns "" for an absent key, so these fields become empty strings rather than
        // null.
        Common.askQuestionTeacherId = json.optString("askQuestionTeacherId");
        Common.askQuestionTeacherName = json.optString("askQuestionTeacherName");
        Common.askQuestionType = json.optString("askQuestionType");
        EventBus.getDefault().post(new FirstEvent("putHand", HomeActivity.class.getSimpleName()));
    }

    /**
     * 停止上课 老师点击下课
     */
    private void operateCMD3(JSONObject json) {
        // OnClassActivity receives both stopClass and stopRabbitMqClass, and the fragment is asked
        // to refresh its status.
        EventBus.getDefault().post(new SecondEvent(OnClassActivity.class.getSimpleName(), "stopClass"));
        EventBus.getDefault().post(new SecondEvent(RabbitMqOnClassActivity.class.getSimpleName(), "stopRabbitMqClass"));
        EventBus.getDefault().post(new SecondEvent(OnClassActivity.class.getSimpleName(), "stopRabbitMqClass"));
        EventBus.getDefault().post(new FirstEvent("refreshOnClassStatus", OnClassFragment.class.getSimpleName()));

    }

    /**
     * 上课中
     */
    private void operateCMD2(JSONObject json) {
        // Every field is overwritten, with "" for absent keys, before the events fire. Note that
        // onClassClassId is filled from the key "onClassId".
        Common.onClassCourseName = json.optString("onClassCourseName");
        Common.onClassCourseId = json.optString("onClassCourseId");
        Common.onClassTeacherName = json.optString("onClassTeacherName");
        Common.onClassCourseStartTime = json.optString("onClassCourseStartTime");
        Common.onClassCourseEndTime = json.optString("onClassCourseEndTime");
        Common.onClassName = json.optString("onClassName");
        Common.onClassDistrictName = json.optString("onClassDistrictName");
        Common.onClassStuCount = json.optString("onClassStuCount");
        Common.classStartTime = json.optString("classStartTime");
        Common.onClassCourseTimeId = json.optString("onClassCourseTimeId");
        // The JSON key here is "onClassId", not "onClassClassId".
        Common.onClassClassId = json.optString("onClassId");
        Common.onClassTeacherId = json.optString("onClassTeacherId");
        //老师点击开始上课了
        EventBus.getDefault().post(new FirstEvent("onClass", HomeActivity.class.getSimpleName()));
        EventBus.getDefault().post(new SecondEvent(OnClassActivity.class.getSimpleName(), "refreshClassStatus"));
    }

    /**
     * Handles a sign-in notice: finds this user's sign id in "studentId|signId" entries, stores
     * the sign details in Common, then notifies the home screen and the sign record list.
     */
    private void operateCMD1(JSONObject json) {
        // Cleared first, so a sign id from an earlier notice does not survive when this user is
        // absent from signIds.
        Common.signId = null;
        try {
            JSONArray uuidObj = json.getJSONArray("signIds");
            for (int i = 0; i < uuidObj.length(); i++) {
                //0下标是学生id 1下标是签到id
                String[] strArr = ((String) uuidObj.get(i)).split("\\|");
                if (strArr[0].equals(Common.currentUserId)) {
                    Common.signId = strArr[1];
                }
            }
            // These reads sit after the loop inside the try, so a missing signIds array skips all
            // of them and the earlier sign values stay in Common.
            Common.signCourseName = json.optString("signCourseName");
            Common.signDistrictName = json.optString("signDistrictName");
            Common.signStartTime = json.optString("signStartTime");
            Common.signEndTime = json.optString("signEndTime");
            Common.signCommand = json.optString("signCommand");
            Common.signType = json.optString("signType");
            Common.teacherName = json.optString("teacherName");
            Common.signLongitudeLatitude = json.optString("signLongitudeLatitude");
            Common.signCourseTimeId = json.optString("signCourseTimeId");
            //二维码签到信息
            Common.signQrMsg = json.optString("signQrMsg");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted even when parsing above failed.
        EventBus.getDefault().post(new FirstEvent("onSign", HomeActivity.class.getSimpleName()));
        EventBus.getDefault().post(new MessageEvent("refresh", StudentSignRecordListActivity.class.getSimpleName()));
    }
}
