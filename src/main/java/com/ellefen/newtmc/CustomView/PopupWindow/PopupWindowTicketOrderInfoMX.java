/*
 * Shows a full-screen popup with an order-cost breakdown, filled with five ready-made strings from
 * the caller. The constructor sets each text view once and wires two ways to close the popup: a
 * tap on the ll_body container and an ACTION_UP above pop_layout. On any dismissal,
 * backgroundAlpha returns the host window to full alpha.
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

import com.ellefen.newtmc.R;

/**
 * 类描述：订单明细
 */

public class PopupWindowTicketOrderInfoMX extends PopupWindow {
    private View mMenuView;
    private Activity context;
    private LinearLayout ll_body;
    private TextView tv_zje, tv_jsry, tv_hyx,tv_jp,tv_fwf;

    /**
     * The arguments are shown exactly as given; their order is zje, jp, jsry, hyx, fwf, which
     * differs from the order the fields are declared in.
     */
    public PopupWindowTicketOrderInfoMX(Activity context, String zje, String jp, String jsry, String hyx, String fwf) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_ticket_order_info_mx, null);
        ll_body = (LinearLayout) mMenuView.findViewById(R.id.ll_body);
        tv_zje = (TextView) mMenuView.findViewById(R.id.tv_zje);
        tv_jsry = (TextView) mMenuView.findViewById(R.id.tv_jsry);
        tv_hyx = (TextView) mMenuView.findViewById(R.id.tv_hyx);
        tv_jp = (TextView) mMenuView.findViewById(R.id.tv_jp);
        tv_fwf = (TextView) mMenuView.findViewById(R.id.tv_fwf);

        tv_zje.setText(zje);
        tv_jp.setText(jp);
        tv_hyx.setText(hyx);
        tv_jsry.setText(jsry);
        tv_fwf.setText(fwf);


        /*****设置PopupWindow的View*****/
        this.setContentView(mMenuView);
        /*****设置PopupWindow弹出窗体的宽*****/
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /*****设置PopupWindow弹出窗体的高*****/
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        /*****设置PopupWindow弹出窗体可点击*****/
        this.setFocusable(true);
        /*****设置PopupWindow弹出窗体动画效果*****/
        this.setAnimationStyle(R.style.PopupAnimationRight);
        /*****实例化一个ColorDrawable颜色为半透明*****/
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        /*****设置PopupWindow弹出窗体的背景*****/
        this.setBackgroundDrawable(dw);
        /*****mMenuView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框*****/
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The cutoff is pop_layout's top edge inside its parent; with that top at 500 px,
                // an ACTION_UP at y = 300 dismisses the popup and one at 600 does not.
                int height = mMenuView.findViewById(R.id.pop_layout)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming the touch keeps the rest of the gesture coming to this view.
                return true;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // The window goes back to full alpha on every dismissal, whichever path triggered
                // it.
                backgroundAlpha(context, 1f);
            }
        });
        ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * This version clears the dim-behind flag again after applying the attributes, so only the
     * alpha change remains on the window.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
