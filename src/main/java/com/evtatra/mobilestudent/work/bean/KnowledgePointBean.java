/*
 * Holds one flat knowledge-point node read through getters; nodeId and parentId carry the links,
 * and nodeLevel is an int level.
 */
package com.evtatra.mobilestudent.work.bean;

/**
 * 知识点树的一个节点
 */
public class KnowledgePointBean {
    private String nodeId;
    private String parentId;
    private String nodeName;
    private int nodeLevel;

    public String getNodeId() {
        return nodeId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public int getNodeLevel() {
        return nodeLevel;
    }
}
