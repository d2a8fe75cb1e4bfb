/*
 * Feeds a ListView with discussion messages held in a list the caller owns. getItemViewType picks
 * a side for each message from its role. getView inflates the matching bubble layout only when no
 * recycled row is offered, then fills the text and a default avatar on every bind.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.home.interaction.model.DayiMessageModel;

import java.util.List;

/**
 * 答疑讨论列表（ListView）：老师（userRole "T"）的消息在右侧，学生（"S"）的在左侧
 */
public class DayiChatMsgAdapter extends BaseAdapter {

    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;

    private final Context mContext;
    /**
     * Not final, because setData swaps the reference itself rather than copying into it.
     */
    private List<DayiMessageModel> mData;

    public DayiChatMsgAdapter(Context context, List<DayiMessageModel> data) {
        mContext = context;
        mData = data;
    }

    public void setData(List<DayiMessageModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public DayiMessageModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the ListView hand back only rows of the same side as convertView; without
        // this, a left bubble could be reused for a teacher message.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact, case-sensitive string "T" goes right; "S", null or any other role goes
        // left.
        return "T".equals(getItem(position).getUserRole()) ? TYPE_RIGHT : TYPE_LEFT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is chosen only for new rows, because a recycled row already matches this
        // position's type.
        if (convertView == null) {
            int layout = getItemViewType(position) == TYPE_RIGHT
                    ? R.layout.f_dayi_listview_item_msg_text_right : R.layout.f_dayi_listview_item_msg_text_left;
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        // Rows keep no holder, so every bind looks the four views up again with findViewById.
        DayiMessageModel model = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(model.getContent());
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(model.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_sendtime)).setText(model.getDateTime());
        // 头像地址（userPhoto）在外网，这里只显示本地的老师/学生默认头像
        ImageLoader.with(mContext).circle().load("T".equals(model.getUserRole()) ? R.mipmap.my_default003 : R.mipmap.my_default001)
                .into((ImageView) convertView.findViewById(R.id.iv_userhead));
        return convertView;
    }
}
