/*
 * Shows the feedback photos from FeedBackActivity's static mFeedBackPics list in a grid. The entry
 * "addPhoto" is a marker rather than a path: it draws an add tile, and every other entry is loaded
 * as an image with a delete button. The list is shared state that this adapter changes directly
 * from its click handlers. After each change a handler updates FeedBackActivity.tvFeedBackPicCount
 * and calls notifyDataSetChanged, so getView binds every cell again with fresh positions.
 */
package com.evtatra.mobilestudent.home.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hjq.base.BaseActivity;
import com.hjq.image.ImageLoader;
import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.home.me.activity.FeedBackActivity;
import com.evtatra.mobilestudent.ui.activity.PhotoActivity;

import java.util.List;

public class FeedBackPhotosAdapter extends BaseAdapter {
    Context context;
    public FeedBackPhotosAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count includes the "addPhoto" marker when it is in the list, so the add tile gets
        // its own cell.
        return FeedBackActivity.mFeedBackPics.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The ViewHolder is stored as the view's tag so a recycled convertView can skip repeating
        // findViewById.
        ViewHolder viewHolder = null;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.feedback_gridviewitem,null);
            viewHolder.feedbackPhotoIV = convertView.findViewById(R.id.feedbackgridviewIV);
            viewHolder.feedbackOptionDeleteIV = convertView.findViewById(R.id.feedbackOptionDelete);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (FeedBackActivity.mFeedBackPics.get(position).equals("addPhoto")){
            viewHolder.feedbackOptionDeleteIV.setVisibility(View.GONE);
            viewHolder.feedbackPhotoIV.setImageResource(R.mipmap.opinion_increase);
        }else {
            viewHolder.feedbackOptionDeleteIV.setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(FeedBackActivity.mFeedBackPics.get(position)).into(viewHolder.feedbackPhotoIV);
        }

        viewHolder.feedbackPhotoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this cell was bound. It stays correct
                // because every change to the list ends in notifyDataSetChanged, which binds the
                // cells again.
                if (FeedBackActivity.mFeedBackPics.get(position).equals("addPhoto")){
                    // Up to 7 minus the list size may be picked. For example, 2 photos plus the
                    // marker give size 3, so 4 more are allowed, for a total of 6 photos.
                    PhotoActivity.start((BaseActivity) context, 7-FeedBackActivity.mFeedBackPics.size(), new PhotoActivity.OnPhotoSelectListener() {
                        @Override
                        public void onSelect(List<String> data) {
                            // Drops the last entry, which is where these handlers always put the
                            // marker, so the new picks go after the existing photos.
                            FeedBackActivity.mFeedBackPics.remove(FeedBackActivity.mFeedBackPics.size()-1);
                            FeedBackActivity.mFeedBackPics.addAll(data);
                            FeedBackActivity.tvFeedBackPicCount.setText(FeedBackActivity.mFeedBackPics.size()+"");
                            // The marker is added back unless there are exactly 6 photos, which
                            // hides the add tile once the grid is full.
                            if (FeedBackActivity.mFeedBackPics.size()!=6){
                                FeedBackActivity.mFeedBackPics.add("addPhoto");
                            }
                            notifyDataSetChanged();
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
                }

            }
        });
        viewHolder.feedbackOptionDeleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the marker is present, the displayed count subtracts 1 to leave it out. If it
                // is absent, the grid was full, so after the removal the marker is appended to
                // bring the add tile back.
                if (FeedBackActivity.mFeedBackPics.contains("addPhoto")){
                    FeedBackActivity.mFeedBackPics.remove(position);
                    FeedBackActivity.tvFeedBackPicCount.setText((FeedBackActivity.mFeedBackPics.size()-1)+"");
                }else {
                    FeedBackActivity.mFeedBackPics.remove(position);
                    FeedBackActivity.tvFeedBackPicCount.setText(FeedBackActivity.mFeedBackPics.size()+"");
                    FeedBackActivity.mFeedBackPics.add("addPhoto");
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        ImageView feedbackPhotoIV,feedbackOptionDeleteIV;
    }
}
