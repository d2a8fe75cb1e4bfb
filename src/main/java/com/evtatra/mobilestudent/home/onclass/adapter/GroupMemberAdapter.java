/*
 * Shows a group's members as RecyclerView rows built from OnceSignInfoBean items. Each holder's
 * onBindView styles its row only by position: the first row is the captain row, with its own
 * background, captain icon and text colour, while the last row and the middle rows get two other
 * backgrounds. Holders are recycled, so onBindView first restores the colours and visibilities
 * captured from the freshly inflated row.
 */
package com.evtatra.mobilestudent.home.onclass.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.signsystem.bean.OnceSignInfoBean;

import java.util.List;

/**
 * 小组成员适配器
 */
public class GroupMemberAdapter extends MyRecyclerViewAdapter<OnceSignInfoBean> {
    public GroupMemberAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false: the parent only supplies the layout params, and the RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_group_member, getRecyclerView(), false));
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.rl_groupmember_bg)
        RelativeLayout rlGroupmemberBg;

        @BindView(R.id.iv_groupmember_user_photo)
        ImageView ivGroupmemberUserPhoto;

        @BindView(R.id.stuname)
        TextView stuname;

        @BindView(R.id.stuaccount)
        TextView stuaccount;

        @BindView(R.id.iv_is_captain)
        ImageView ivIsCaptain;

        @BindView(R.id.tv_change_captain)
        TextView tvChangeCaptain;

        private final View root;

        /**
         * Layout defaults, captured on the first bind so that later binds can undo styling left by
         * a previous row.
         */
        private ColorStateList defaultNameColors;
        private ColorStateList defaultAccountColors;
        private int defaultCaptainVisibility;
        private int defaultChangeCaptainVisibility;

        @Override
        public void onBindView(int position) {
            if (defaultNameColors == null) {
                defaultNameColors = stuname.getTextColors();
                defaultAccountColors = stuaccount.getTextColors();
                defaultCaptainVisibility = ivIsCaptain.getVisibility();
                defaultChangeCaptainVisibility = tvChangeCaptain.getVisibility();
            }
            // Without this reset, a holder that once showed row 0 would keep the captain icon and
            // captain colours when reused for another row.
            ivIsCaptain.setVisibility(defaultCaptainVisibility);
            tvChangeCaptain.setVisibility(defaultChangeCaptainVisibility);
            stuname.setTextColor(defaultNameColors);
            stuaccount.setTextColor(defaultAccountColors);
            if (position == 0) {
                rlGroupmemberBg.setBackgroundResource(R.mipmap.class_bg005);
                ivIsCaptain.setVisibility(View.VISIBLE);
                tvChangeCaptain.setVisibility(View.GONE);
                stuname.setTextColor(getResources().getColor(R.color.classtime));
                stuaccount.setTextColor(getResources().getColor(R.color.classtime));
            } else if (position == getData().size() - 1) {
                rlGroupmemberBg.setBackgroundResource(R.mipmap.class_bg007);
            } else {
                rlGroupmemberBg.setBackgroundResource(R.mipmap.class_bg008);
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }
    }

    @Nullable
    @Override
    public List<OnceSignInfoBean> getData() {
        return super.getData();
    }
}
