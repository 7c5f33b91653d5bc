/*
 * Drives a grid of city entries grouped under headings, where each entity's TYPE picks a view
 * type, a layout and the number of grid spans the cell takes. Headings (TYPE 0 and 2) use the
 * title layout and fill a whole row. TYPE 3 and 4 use a separate city layout, and any other TYPE
 * uses the content layout. Tapping a city name reports its adapter position to the listener given
 * through setListener, and the caller maps that position back into the list it passed in.
 */
package com.ellefen.newtmc.adapter.iplane;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellefen.model.Entity.iplane.IPlaneCityListEntity;
import com.ellefen.newtmc.R;

import java.util.List;

public class MyGroupCityRvAdapter extends RecyclerView.Adapter<MyGroupCityRvAdapter.MyHolder> {

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 分组标题
     */
    private static final int TYPE_TITLE = 0;
    /**
     * 其他
     */
    private static final int TYPE_CONTENT = 1;
    /**
     * 搜索分组标题
     */
    private static final int TYPE_TITLE_1 = 2;
    /**
     * 其他
     */
    private static final int TYPE_CONTENT_1 = 3;

    /**
     * 分组标题+其他item的布局文件ID
     */
    private int titleLayout, contentLayout;

    /**
     * 数据源
     */
    private List<IPlaneCityListEntity> cityData;

    /**
     * Stays null until setListener is called, and taps made before then are ignored.
     */
    private OnItemClickListener mListener;

    /**
     * 设置点击事件
     *
     * @param mListener 监听器
     */
    public void setListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 点击接口
     */
    public interface OnItemClickListener {
        void onClickListener(int position);
    }

    /**
     * The list is stored as given, not copied, so the caller's later changes to it appear after a
     * notify call.
     */
    public MyGroupCityRvAdapter(Context mContext, int titleLayout, int contentLayout, List<IPlaneCityListEntity> cityData) {
        this.mContext = mContext;
        this.titleLayout = titleLayout;
        this.contentLayout = contentLayout;
        this.cityData = cityData;

    }

    @Override
    public int getItemViewType(int position) {
        // Entity TYPE 0 maps to TYPE_TITLE, 2 to TYPE_TITLE_1, and 3 or 4 to TYPE_CONTENT_1; every
        // other value, 1 included, maps to TYPE_CONTENT.
        if (cityData.get(position).getTYPE() == 0) {
            return TYPE_TITLE;
        } else if (cityData.get(position).getTYPE() == 2) {
            return TYPE_TITLE_1;
        } else if (cityData.get(position).getTYPE() == 3 || cityData.get(position).getTYPE() == 4) {
            return TYPE_CONTENT_1;
        } else {
            return TYPE_CONTENT;
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == TYPE_TITLE || viewType == TYPE_TITLE_1) {
            itemView = LayoutInflater.from(mContext).inflate(this.titleLayout, parent, false);
        } else if (viewType == TYPE_CONTENT_1) {
            // TYPE_CONTENT_1 ignores contentLayout and always inflates item_iplane_city_back,
            // which needs a tv_city_name view for binding; both title types need tv_index in
            // titleLayout.
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_iplane_city_back, parent, false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(this.contentLayout, parent, false);
        }
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_TITLE) {
            TextView head_first_letter = holder.itemView.findViewById(R.id.tv_index);
            head_first_letter.setText(cityData.get(position).getIndex());
        } else if (holder.getItemViewType() == TYPE_TITLE_1) {
            TextView head_first_letter = holder.itemView.findViewById(R.id.tv_index);
            head_first_letter.setText(cityData.get(position).getIndex());
            // Only search headings get the smaller gray text, and plain headings are never reset.
            // This holds because RecyclerView pools holders by view type, so a TYPE_TITLE holder
            // never receives this styling.
            head_first_letter.setTextSize(14);
            head_first_letter.setTextColor(mContext.getResources().getColor(R.color.text_color_gray_999999));
        } else if (holder.getItemViewType() == TYPE_CONTENT_1) {
            TextView education_content = holder.itemView.findViewById(R.id.tv_city_name);
            education_content.setText(cityData.get(position).getCityEntity().getCITY_NAME());

            // The position is captured when the row is bound, and every rebind replaces the click
            // listener.
            setTextViewClick(education_content, position);
        } else {
            TextView education_content = holder.itemView.findViewById(R.id.tv_city_name);
            education_content.setText(cityData.get(position).getCityEntity().getCITY_NAME());

            setTextViewClick(education_content, position);
        }
    }

    private void setTextViewClick(TextView tv, int position) {
        tv.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityData.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The cast needs a GridLayoutManager, or no manager at all, on the attached RecyclerView;
        // with no manager, the default span sizes stay in place.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 4, headings take all 4 spans, TYPE 4 cells take 1 so
                    // four fit a row, and other cities take 2 so two fit a row.
                    return (cityData.get(position).getTYPE() == 0 || cityData.get(position).getTYPE() == 2) ? gridLayoutManager.getSpanCount() :
                            (cityData.get(position).getTYPE() == 4) ? 1 : 2;//分组标题占满一行，TYPE为4的元素占1个，其他元素占2个
                }
            });
        }
    }

    /**
     * The holder caches no views, so each bind looks up tv_index or tv_city_name again.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
