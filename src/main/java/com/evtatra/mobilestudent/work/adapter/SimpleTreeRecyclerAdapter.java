/*
 * Shows tree nodes from the tree-list library as rows of item_tree_node, each with a checkbox, an
 * icon and a name taken from its Node. mInflater and setChecked come from the TreeRecyclerAdapter
 * base class, and this class only inflates rows and binds them.
 */
package com.evtatra.mobilestudent.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobilestudent.R;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;

import java.util.List;

/**
 * 知识点树：每行一个勾选框、展开/收起图标和名称，点行展开或收起，勾选会带上下级
 */
public class SimpleTreeRecyclerAdapter extends TreeRecyclerAdapter {

    /**
     * Passes every argument unchanged to the base adapter.
     */
    public SimpleTreeRecyclerAdapter(RecyclerView tree, Context context, List<Node> datas,
                                     int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        super(tree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TreeHolder(mInflater.inflate(R.layout.item_tree_node, parent, false));
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, int position) {
        final TreeHolder treeHolder = (TreeHolder) holder;
        treeHolder.cbSelect.setChecked(node.isChecked());
        // Uses a click listener rather than a checked-change listener, so the setChecked call
        // above does not fire it while a row is rebound. By the time onClick runs the box has
        // already toggled, so isChecked reads the new state.
        treeHolder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(node, treeHolder.cbSelect.isChecked());
            }
        });
        // An icon of -1 hides the image. INVISIBLE keeps its space, so labels stay aligned across
        // rows; the VISIBLE branch undoes this on recycled rows.
        if (node.getIcon() == -1) {
            treeHolder.ivIcon.setVisibility(View.INVISIBLE);
        } else {
            treeHolder.ivIcon.setVisibility(View.VISIBLE);
            treeHolder.ivIcon.setImageResource(node.getIcon());
        }
        treeHolder.tvLabel.setText(node.getName());
    }

    /**
     * Keeps the three row views, looked up once for each inflated row.
     */
    static class TreeHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        ImageView ivIcon;
        TextView tvLabel;

        TreeHolder(View itemView) {
            super(itemView);
            cbSelect = itemView.findViewById(R.id.cb_select);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvLabel = itemView.findViewById(R.id.tv_label);
        }
    }
}
