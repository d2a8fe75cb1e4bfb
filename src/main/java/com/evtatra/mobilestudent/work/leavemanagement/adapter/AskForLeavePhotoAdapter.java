/*
 * Backs the photo grid of a leave request, where each item is a String: either the marker
 * "addPhoto" for the add tile or an image path or URI to show. onBindView picks between these
 * cases and sets the delete icon's visibility in both, since rows are reused.
 */
package com.evtatra.mobilestudent.work.leavemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;

public class AskForLeavePhotoAdapter extends MyRecyclerViewAdapter<String> {

    public AskForLeavePhotoAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows come from feedback_gridviewitem, whose views
        // AskForLeavePhotoAdapter$ViewHolder_ViewBinding binds into the fields below.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.feedback_gridviewitem, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;

        @BindView(R.id.feedbackgridviewIV)
        ImageView feedbackgridviewIV;
        @BindView(R.id.feedbackOptionDelete)
        ImageView feedbackOptionDelete;
        @BindView(R.id.rl_whole_item)
        RelativeLayout rlWholeItem;

        public ViewHolder(View view) {
            super(view);
            root = view;
        }

        @Override
        public void onBindView(int position) {
            String leavePic = getItem(position);
            // Items must not be null, because equals is called on the item; the marker shows the
            // opinion_increase image with no delete icon.
            if (leavePic.equals("addPhoto")) {
                feedbackOptionDelete.setVisibility(View.GONE);
                feedbackgridviewIV.setImageResource(R.mipmap.opinion_increase);
            } else {
                feedbackOptionDelete.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext())
                        .load(leavePic)
                        .into(feedbackgridviewIV);
            }
        }
    }
}
