package com.ellefen.newtmc.utils.tree.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ellefen.newtmc.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ListView adapter that shows a list of entities as a tree. The entities mark their id, parent id
 * and label fields with @TreeNodeId, @TreeNodePid and @TreeNodeLabel. Tapping a row with children
 * expands or collapses it; subclasses draw the rows in getConvertView.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * 所有节点（按树的先序排列）
     */
    protected List<Node> mAllNodes;
    /**
     * 当前可见的节点
     */
    protected List<Node> mNodes;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    /**
     * @param defaultExpandLevel nodes above this level start expanded
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllNodes = sortNodes(toNodes(datas), defaultExpandLevel);
        mNodes = filterVisible();
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * 展开或收起某个节点
     */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (node != null && !node.isLeaf()) {
            node.setExpand(!node.isExpand());
            setIcons();
            mNodes = filterVisible();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // 按层级缩进
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    private List<Node> toNodes(List<T> datas) throws IllegalArgumentException, IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        if (datas == null) {
            return nodes;
        }
        for (T t : datas) {
            String id = null, pId = null, label = null;
            for (Field f : t.getClass().getDeclaredFields()) {
                if (f.getAnnotation(TreeNodeId.class) != null) {
                    f.setAccessible(true);
                    id = String.valueOf(f.get(t));
                } else if (f.getAnnotation(TreeNodePid.class) != null) {
                    f.setAccessible(true);
                    pId = String.valueOf(f.get(t));
                } else if (f.getAnnotation(TreeNodeLabel.class) != null) {
                    f.setAccessible(true);
                    label = String.valueOf(f.get(t));
                }
            }
            nodes.add(new Node(id, pId, label));
        }
        Map<String, Node> byId = new HashMap<>();
        for (Node n : nodes) {
            byId.put(n.getId(), n);
        }
        for (Node n : nodes) {
            Node parent = byId.get(n.getpId());
            if (parent != null && parent != n) {
                n.setParent(parent);
                parent.getChildren().add(n);
            }
        }
        return nodes;
    }

    /**
     * Orders the nodes root by root, each followed by its subtree, and applies the default
     * expansion.
     */
    private List<Node> sortNodes(List<Node> nodes, int defaultExpandLevel) {
        List<Node> result = new ArrayList<>();
        for (Node n : nodes) {
            if (n.isRoot()) {
                addNode(result, n, defaultExpandLevel);
            }
        }
        mAllNodes = result;
        setIcons();
        return result;
    }

    private void addNode(List<Node> result, Node node, int defaultExpandLevel) {
        result.add(node);
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(result, child, defaultExpandLevel);
        }
    }

    private void setIcons() {
        for (Node n : mAllNodes) {
            if (n.isLeaf()) {
                n.setIcon(-1);
            } else {
                n.setIcon(n.isExpand() ? R.mipmap.icon_expand : R.mipmap.icon_log_select);
            }
        }
    }

    private List<Node> filterVisible() {
        List<Node> visible = new ArrayList<>();
        for (Node n : mAllNodes) {
            if (n.isParentExpand()) {
                visible.add(n);
            }
        }
        return visible;
    }
}
