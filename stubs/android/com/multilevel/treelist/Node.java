// Stand-in for com.multilevel.treelist.Node (MultilevelTreeList, JitPack only, not served): one entry of
// a tree shown by TreeRecyclerAdapter, joined to its parent by pId == parent's id; keeps its own bean.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node {

    private final String id;
    private final String pId;
    private final String name;
    public Object bean;

    private Node parent;
    private final List<Node> children = new ArrayList<>();
    private boolean expand;
    private boolean checked;
    private int icon = -1;

    public Node(String id, String pId, String name, Object bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    /** 0 for a root. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public Node getParent() {
        return parent;
    }

    void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    /** Collapsing a node also collapses everything below it. */
    public void setExpand(boolean expand) {
        this.expand = expand;
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The expand / collapse icon resource, or -1 for a leaf. */
    public int getIcon() {
        return icon;
    }

    void setIcon(int icon) {
        this.icon = icon;
    }
}
