/*
 * An empty ViewHolder that simply keeps the item view for the image grid adapter.
 */
package com.evtatra.mobilestudent.rentiewei.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 图片网格用的 ViewHolder
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
