/*
 * Shows a leave request's attached images in a RecyclerView, one TabSdLeaveAnnexBean per row. Each
 * row inflates item_ask_for_leave, and onBindView joins Common.nWebSite with the bean's annex URI
 * and hands the result to ImageLoader.
 */
package com.evtatra.mobilestudent.work.leavemanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.Common;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyRecyclerViewAdapter;
import com.evtatra.mobilestudent.work.leavemanagement.bean.TabSdLeaveAnnexBean;

public class AskForLeaveDetailsPhotosAdapter extends MyRecyclerViewAdapter<TabSdLeaveAnnexBean> {


    public AskForLeaveDetailsPhotosAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false the row takes layout params from the view returned by
        // getRecyclerView() without being added to it; the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_leave, getRecyclerView(), false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final View root;


        @BindView(R.id.feedbackgridviewIV)
        ImageView feedbackgridviewIV;

        public ViewHolder(View view) {
            super(view);
            root = view;
        }

        @Override
        public void onBindView(int position) {
            TabSdLeaveAnnexBean tabSdLeaveAnnexBean = getItem(position);
            // The address is the base joined with a slash: base "B" and URI "x.jpg" give
            // "B/x.jpg", and a URI that already starts with a slash yields two slashes.
            ImageLoader.with(getContext())
                    .load(Common.nWebSite + "/" + tabSdLeaveAnnexBean.getAnnexUri())
                    .into(feedbackgridviewIV);
        }
    }
}
