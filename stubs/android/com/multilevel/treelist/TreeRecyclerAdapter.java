// Stand-in for com.multilevel.treelist.TreeRecyclerAdapter (MultilevelTreeList, JitPack only, not
// served): builds a tree from a flat list of Nodes and shows the nodes whose parents are expanded
// (levels below defaultExpandLevel start expanded). Tapping a row expands or collapses it; each row is
// indented by its level. A subclass makes the rows (onCreateViewHolder) and fills them
// (onBindViewHolder(Node, holder, position)), using getIcon() for the expand icon and setChecked for
// its checkbox.
package com.multilevel.treelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    /** Every node, each parent followed by its children. */
    protected final List<Node> mAllNodes = new ArrayList<>();
    /** The rows shown now. */
    protected final List<Node> mNodes = new ArrayList<>();
    private final int mIconExpand;
    private final int mIconNoExpand;

    public TreeRecyclerAdapter(RecyclerView tree, Context context, List<Node> datas,
                               int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mIconExpand = iconExpand;
        mIconNoExpand = iconNoExpand;
        Map<String, Node> byId = new HashMap<>();
        for (Node node : datas) {
            node.getChildren().clear();
            node.setParent(null);
            byId.put(node.getId(), node);
        }
        for (Node node : datas) {
            Node parent = byId.get(node.getpId());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        for (Node node : datas) {
            if (node.getParent() == null) {
                addSorted(node, defaultExpandLevel);
            }
        }
        refresh();
    }

    private void addSorted(Node node, int defaultExpandLevel) {
        mAllNodes.add(node);
        node.setExpand(node.getLevel() < defaultExpandLevel);
        for (Node child : node.getChildren()) {
            addSorted(child, defaultExpandLevel);
        }
    }

    /** Recomputes the shown rows and their icons. */
    private void refresh() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            node.setIcon(node.isLeaf() ? -1 : node.isExpand() ? mIconExpand : mIconNoExpand);
            Node parent = node.getParent();
            while (parent != null && parent.isExpand()) {
                parent = parent.getParent();
            }
            if (parent == null) {
                mNodes.add(node);
            }
        }
        notifyDataSetChanged();
    }

    public List<Node> getAllNodes() {
        return mAllNodes;
    }

    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refresh();
        }
    }

    /** Checks or unchecks the node and everything below it; a parent is checked while any child is. */
    protected void setChecked(Node node, boolean checked) {
        setChildChecked(node, checked);
        for (Node parent = node.getParent(); parent != null; parent = parent.getParent()) {
            boolean any = false;
            for (Node child : parent.getChildren()) {
                any |= child.isChecked();
            }
            parent.setChecked(any);
        }
        notifyDataSetChanged();
    }

    private void setChildChecked(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            setChildChecked(child, checked);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        Node node = mNodes.get(position);
        int indent = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        holder.itemView.setPadding(node.getLevel() * indent, 3, 3, 3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    expandOrCollapse(pos);
                }
            }
        });
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return mNodes.size();
    }
}
