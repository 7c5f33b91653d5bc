package com.ellefen.newtmc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;

/**
 * Row holder for CommonAdapter: finds each child view once and offers setters by view id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * 加载网络图片，加载中与失败时显示 defResId
     */
    public ViewHolder setImageUrl(int viewId, String url, int defResId) {
        GildeImageUtils.showImageView(mContext, defResId, url, (ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The tag lets the listener tell which row's data was tapped.
     */
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        view.setOnClickListener(listener);
        return this;
    }
}
