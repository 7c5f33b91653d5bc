/*
 * Shows the given rows in a full-screen popup that slides in with PopupAnimationRight, with the
 * list drawn by a HotelOrderInfoMXAdapter that receives the rows, type and zje. Tapping ll_body,
 * tapping any list row, or releasing a touch above the top of pop_layout dismisses it. The dismiss
 * listener then sets the activity window alpha back to 1.0 through backgroundAlpha. addView builds
 * a single row view from one entry.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.hotel.HotelOrderInfoMXAdapter;

import java.util.List;

public class PopupWindowHotelOrderInfoMX extends PopupWindow {
    private Activity context;
    private List<BeanHotelOrderMXData> mxDataList;
    private HotelOrderInfoMXAdapter adapter;
    private View mMenuView;

    private LinearLayout ll_body;
    private LinearLayout ll_mx;
    private TextView pay_type;
    private TextView tv_zje;
    private ListView lv;
    private String type;
    private String zje;

    public PopupWindowHotelOrderInfoMX(final Activity context, List<BeanHotelOrderMXData> mxDataList, String type, String zje) {
        super(context);
        this.mxDataList = mxDataList;
        this.context = context;
        this.type = type;
        this.zje = zje;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_hotel_order_info_mx, null);

        ll_body = mMenuView.findViewById(R.id.ll_body);
        lv = mMenuView.findViewById(R.id.dialog_hotel_order_mx_lv);
        adapter = new HotelOrderInfoMXAdapter(mxDataList, context, type, zje);
        lv.setAdapter(adapter);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is MATCH_PARENT, so the root view spans the whole screen, and any release above
        // pop_layout in the touch listener below closes the popup.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimationRight);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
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
        // Sets the window alpha to 1.0 when the popup closes. Nothing in this constructor lowers
        // it, so this undoes a dim applied through the public backgroundAlpha.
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
        // A tap on any row closes the popup; the row position and id are not used.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dismiss();
            }
        });
    }

    /**
     * Inflates item_hotel_order_info_mx without attaching it. It fills date and zc as given, puts
     * "￥" before the price, and wraps the count in " X " and "间", so a num of 2 reads " X 2间".
     * With null data the row keeps its layout text.
     */
    private View addView(BeanHotelOrderMXData data) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_order_info_mx, ll_mx, false);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        TextView dateView = view.findViewById(R.id.item_hotel_order_mx_date);
        TextView zcView = view.findViewById(R.id.item_hotel_order_mx_zc);
        TextView priceView = view.findViewById(R.id.item_hotel_order_mx_price);
        TextView numView = view.findViewById(R.id.item_hotel_order_mx_num);
        if (data != null) {
            dateView.setText(data.getDate());
            zcView.setText(data.getZc());
            priceView.setText("￥" + data.getPrice());
            numView.setText(" X " + data.getNum() + "间");
        }
        return view;
    }

    /**
     * Writes bgAlpha into the activity window's attributes and sets FLAG_DIM_BEHIND. At 1.0 the
     * window is fully opaque, and lower values down to 0.0 make it more transparent.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
