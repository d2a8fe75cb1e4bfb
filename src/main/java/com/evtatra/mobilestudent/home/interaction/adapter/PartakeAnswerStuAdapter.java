/*
 * Shows a list of StudentListBean items in a RecyclerView, one row per student with name, account
 * and a circular default avatar. onCreateViewHolder inflates a fresh item_partake_answer_stu row
 * and wraps it in the inner ViewHolder. When a row is shown, its onBindView reads the item at that
 * position through the adapter and fills the views.
 */
package com.evtatra.mobilestudent.home.interaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.home.interaction.bean.StudentListBean;

public class PartakeAnswerStuAdapter extends MyRecyclerViewAdapter<StudentListBean> {

    /**
     * Kept so each holder can pass it to ImageLoader.with when drawing the avatar.
     */
    Context context;

    public PartakeAnswerStuAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the row gets its layout
        // params from getRecyclerView() rather than from the parent argument.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_partake_answer_stu, getRecyclerView(), false);
        return new PartakeAnswerStuAdapter.ViewHolder(view);
    }

    /**
     * Non-static, so onBindView can reach getItem and the enclosing adapter's context.
     */
    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        @BindView(R.id.iv_groupmember_user_photo)
        ImageView ivGroupmemberUserPhoto;
        @BindView(R.id.stuname)
        TextView stuname;
        @BindView(R.id.stuaccount)
        TextView stuaccount;
        @BindView(R.id.iv_is_captain)
        ImageView ivIsCaptain;
        @BindView(R.id.rl_groupmember_bg)
        RelativeLayout rlGroupmemberBg;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {

            StudentListBean studentListBean = getItem(position);
            stuname.setText(studentListBean.getUserName());
            stuaccount.setText(studentListBean.getUserAccount());

            // 1 and 2 each pick a default avatar, cropped to a circle; any other value loads no
            // image and clears the view.
            switch (studentListBean.getUserSex()) {
                case 1:
                    ImageLoader.with(context).circle().load(R.mipmap.my_default001).into(ivGroupmemberUserPhoto);
                    break;
                case 2:
                    ImageLoader.with(context).circle().load(R.mipmap.my_default002).into(ivGroupmemberUserPhoto);
                    break;
                default:
                    // Recycled rows need this: without it a row would keep the avatar of the
                    // student it showed before.
                    ivGroupmemberUserPhoto.setImageDrawable(null);
                    break;
            }
        }
    }
}
