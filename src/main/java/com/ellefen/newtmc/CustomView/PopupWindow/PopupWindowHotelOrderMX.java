/*
 * Builds a bottom popup with one inflated row per BeanHotelOrderMXData under a header that shows
 * type and "￥" plus zje, and an optional service fee row. Both constructors store their arguments
 * and call initView, which inflates the layout, fills the rows, sets up dismissal and dims the
 * activity window. Only the longer constructor sets servicePrice; the shorter one leaves it at 0.
 * Tapping ll_body or the row container, or releasing above pop_layout, dismisses the popup, and
 * the dismiss listener puts the window alpha back to 1.0.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.newtmc.R;

import java.util.List;

public class PopupWindowHotelOrderMX extends PopupWindow {
    private Activity context;
    private List<BeanHotelOrderMXData> mxDataList;
    private View mMenuView;

    private LinearLayout ll_body;
    private LinearLayout ll_mx;
    private TextView pay_type;
    private TextView tv_zje;
    private String type;
    private String zje;
    private int servicePrice;
    /**
     * servicePrice stays at 0 here, so initView does not make the service fee row visible.
     */
    public PopupWindowHotelOrderMX(final Activity context, List<BeanHotelOrderMXData> mxDataList, String type, String zje) {
        super(context);
        this.mxDataList = mxDataList;
        this.context = context;
        this.type = type;
        this.zje = zje;
        initView();
    }

    public PopupWindowHotelOrderMX(final Activity context, List<BeanHotelOrderMXData> mxDataList, String type, String zje, int servicePrice) {
        super(context);
        this.mxDataList = mxDataList;
        this.context = context;
        this.type = type;
        this.zje = zje;
        this.servicePrice = servicePrice;
        initView();
    }

    /**
     * Must run after the fields are set, as both constructors do, because it reads type, zje,
     * mxDataList and servicePrice directly. Rows are added in list order. An empty list leaves the
     * container empty but still fills the header.
     */
    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_hotel_order_mx, null);
        ll_body = mMenuView.findViewById(R.id.ll_body);
        ll_mx = mMenuView.findViewById(R.id.dialog_hotel_order_mx_lin);
        pay_type = mMenuView.findViewById(R.id.dialog_hotel_order_mx_type);
        tv_zje = mMenuView.findViewById(R.id.dialog_hotel_order_mx_zje);
        pay_type.setText(type);
        tv_zje.setText("￥" + zje);
        for (int i = 0; i < mxDataList.size(); i++) {
            ll_mx.addView(addView(mxDataList.get(i)));
        }
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        // The window is dimmed when the popup is built rather than when it is shown. Only the
        // dismiss listener below sets alpha back to 1.0.
        backgroundAlpha(context, 0.6f);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1.0f);
            }
        });

        ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Row views get no click handler of their own here, so tapping the row area closes the
        // popup through this container.
        ll_mx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 如果有服务费，显示服务费
        if (servicePrice > 0){
            // Reached only when servicePrice is above 0. Zero, the default from the shorter
            // constructor, or a negative value leaves this row as the layout defines it.
            LinearLayout serviceLL = mMenuView.findViewById(R.id.dialog_hotel_order_mx_service_price_ll);
            TextView serviceTV = mMenuView.findViewById(R.id.dialog_hotel_order_mx_service_price);
            TextView serviceNumTV = mMenuView.findViewById(R.id.dialog_hotel_order_mx_service_num);
            serviceLL.setVisibility(View.VISIBLE);
            // servicePrice is an int, so 30 shows as "￥30", with no decimal part.
            serviceTV.setText("￥" + servicePrice);
            // 显示默认服务费的条数，和房间数保持一致
            if (!mxDataList.isEmpty()){
                // The count comes from the first entry only. With servicePrice 30 and a first
                // entry whose num is 2, the row reads "￥30" and " X 2间". An empty list leaves the
                // count text from the layout.
                serviceNumTV.setText(" X " + mxDataList.get(0).getNum() + "间");
            }
        }
    }

    /**
     * Inflates item_hotel_order_mx against ll_mx to get layout params but does not attach it;
     * initView adds it. Date and zc are shown as given, and the count as " X " + num + "间".
     */
    private View addView(BeanHotelOrderMXData data) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_order_mx, ll_mx, false);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        TextView dateView = view.findViewById(R.id.item_hotel_order_mx_date);
        TextView zcView = view.findViewById(R.id.item_hotel_order_mx_zc);
        TextView priceView = view.findViewById(R.id.item_hotel_order_mx_price);
        TextView numView = view.findViewById(R.id.item_hotel_order_mx_num);
        if (data != null) {
            dateView.setText(data.getDate());
            zcView.setText(data.getZc());
            // The price string is shown as given, so "268.9" shows as "￥268.9". A null price
            // shows only "￥".
            priceView.setText("￥" + (data.getPrice() == null ? "" : data.getPrice()));
            numView.setText(" X " + data.getNum() + "间");
        }
        return view;
    }

    /**
     * Writes bgAlpha into the activity window's attributes and sets FLAG_DIM_BEHIND. initView
     * passes 0.6 and the dismiss listener passes 1.0.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
