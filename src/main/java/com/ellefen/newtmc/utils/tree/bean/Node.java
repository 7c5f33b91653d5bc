package com.ellefen.newtmc.utils.tree.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a tree list, built from an entity's @TreeNodeId, @TreeNodePid and @TreeNodeLabel
 * fields.
 */
public class Node {
    private String id;
    /**
     * 父节点id；根节点的父id在数据中找不到
     */
    private String pId;
    private String name;
    /**
     * 展开/收起图标，-1 表示叶子节点无图标
     */
    private int icon = -1;
    private boolean isExpand = false;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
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

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 层级，根节点为 0
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node also collapses everything below it.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    /**
     * Visible when every ancestor is expanded.
     */
    public boolean isParentExpand() {
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }
}
