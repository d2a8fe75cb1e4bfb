/*
 * Renders a chat message list with BaseQuickAdapter and two row layouts. A message whose discusser
 * id equals Common.currentUserId uses the right-hand (sent) layout; every other message uses the
 * left-hand (received) one. The multi-type delegate maps each message to a type code, and its
 * registry maps each code to a layout, so the constructor sets up both before any row is built.
 * convert then hands each row to setContent, which fills in the text, user name, send time and a
 * default avatar chosen by role and sex code.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.home.interaction.bean.Message;

import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Layout resource ids registered for the two row kinds: the left layout is for received
     * messages, the right one for sent messages.
     */
    private static  final int RECEIVE_TEXT=R.layout.f_dayi_listview_item_msg_text_left;
    private static  final int SEND_TEXT=R.layout.f_dayi_listview_item_msg_text_right;

    /**
     * Type codes only need to differ from each other and match the registration below.
     */
    private static final int TYPE_SEND_TEXT=1;
    private static final int TYPE_RECEIVE_TEXT=2;

    /**
     * Used by ImageLoader.with when loading avatars.
     */
    Context context;

    public ChatAdapter(Context context,List<Message> data){
        super(data);
        this.context=context;
        setMultiTypeDelegate(new MultiTypeDelegate<Message>() {
            @Override
            protected int getItemType(Message message) {
                // equals is called on the message's discusser id, so a null id throws a
                // NullPointerException. A null Common.currentUserId makes every message count as
                // received.
                boolean isSend = message.getDiscusserId().equals(Common.currentUserId);
                if (isSend){
                    return TYPE_SEND_TEXT;
                }else {
                    return TYPE_RECEIVE_TEXT;
                }
            }
        });
        // Pairs type 1 with the sent layout and type 2 with the received layout. A type without a
        // registered layout would have no row to inflate.
        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT);
    }
    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        setContent(helper,item);
    }

    /**
     * Every row gets its text fields set on each bind, so recycled rows never show an earlier
     * message's text.
     */
    private void setContent(BaseViewHolder helper, Message item){
        String msgBody=item.getDiscussContent();
        helper.setText(R.id.tv_chatcontent, msgBody);
        helper.setText(R.id.tv_username, item.getUserName());
        helper.setText(R.id.tv_sendtime, item.getCreateTime());
        //设置发送者头像  教师和学生
        int msgType=item.getDiscusserType();
        // Only type 0 or 1 with sex code "1" or "2" loads an avatar. Any other combination leaves
        // the image view untouched, also when the sex code is null.
        String UserSex=item.getUserSex();
        //0：学生 1：老师
        if (msgType==0){
            // Students (type 0) get avatars my_default003 and my_default004. Teachers (type 1) use
            // my_default001 and my_default002.
            if("1".equals(UserSex)){
                //男
                ImageLoader.with(context)
                        .circle()
                        .load(R.mipmap.my_default003)
                        .into((ImageView) helper.getView(R.id.iv_userhead));
            }else if ("2".equals(UserSex)){
                //女
                ImageLoader.with(context)
                        .circle()
                        .load(R.mipmap.my_default004)
                        .into((ImageView) helper.getView(R.id.iv_userhead));
            }
        }else if (msgType==1){
            if("1".equals(UserSex)){
                //男
                ImageLoader.with(context)
                        .circle()
                        .load(R.mipmap.my_default001)
                        .into((ImageView) helper.getView(R.id.iv_userhead));
            }else if ("2".equals(UserSex)){
                //女
                ImageLoader.with(context)
                        .circle()
                        .load(R.mipmap.my_default002)
                        .into((ImageView) helper.getView(R.id.iv_userhead));
            }
        }

    }
}
