/*
 * A dialog that lists the seats from a supplied list whose 价格 is below a given price, one inflated
 * row per seat, under a title line. Tapping a row reports the seat's index in the full list and
 * whether its 价格 equals that of the list's first entry to the MyItemOnClickListener set through
 * setListener. The five-argument constructor supplies the list, title and price that onCreate's
 * bindData reads; the one-argument constructor sets none of them.
 */
package com.ellefen.newtmc.acivity.system;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.model.Entity.ticket.Obj_H_Seat;
import com.ellefen.newtmc.R;

import java.util.List;

public class AirLowPriceDialog extends Dialog {
    private Context context;
    private List<Obj_H_Seat> low_air_list;
    MyItemOnClickListener listener;
    private LinearLayout ll_air_list;
    private String title,price;
    private boolean isLow = false;
    /**
     * Holds the 价格 of low_air_list's first entry; bindData sets it and each row click compares
     * against it.
     */
    private int lprice;

    public AirLowPriceDialog(Context context) {
        super(context);
    }

    public AirLowPriceDialog(Context context, int themeResId,List<Obj_H_Seat> low_air_list,String title,String price) {
        super(context, themeResId);
        this.context = context;
        this.low_air_list = low_air_list;
        this.title = title;
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_low_price_data);
        initView();
        bindData();
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.diaog_low_price_data_time);
        ll_air_list = (LinearLayout) findViewById(R.id.diaog_low_price_data_ll);
        tv_title.setText(title);
    }

    private void bindData() {
        double p = 0.0;
        // A null or empty price leaves p at 0.0, so the strict greater-than filter below adds no
        // rows; with price "800" and seats at 600, 800 and 900, only the 600 seat is shown.
        if (price!=null && !"".equals(price)){
            p = Double.parseDouble(price);
        }
        for (int i = 0; i <low_air_list.size() ; i++) {
            if (p > low_air_list.get(i).get价格()){
                // The index passed on is the position in the full list, not among shown rows: with
                // seats 900 then 600 and price "800", the single row reports position 1.
                ll_air_list.addView(addView(ll_air_list, low_air_list.get(i), i));
            }
        }
        lprice = low_air_list.get(0).get价格();
    }

    private View addView(LinearLayout v, final Obj_H_Seat objHSeat, final int position) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflating with the parent but without attaching lets the layout params resolve, while
        // the caller at bindData does the single addView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_air_low_price_data, v, false);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        LinearLayout ll_items_air = (LinearLayout)view.findViewById(R.id.item_air_low_price_data_ll);
        TextView tv_time = (TextView)view.findViewById(R.id.item_air_low_price_data_time);
        TextView tv_price = (TextView)view.findViewById(R.id.item_air_low_price_data_price);
        TextView tv_ca = (TextView)view.findViewById(R.id.item_air_low_price_data_ca);
        tv_time.setText(objHSeat.getF3());
        // The carrier label is A2 and KEY joined with no separator.
        tv_ca.setText(objHSeat.getA2()+objHSeat.getKEY());
        tv_price.setText("￥"+objHSeat.get价格());

        ll_items_air.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLow is recomputed on every tap, so it always reflects the tapped row rather
                // than an earlier one.
                isLow = lprice == objHSeat.get价格();
                listener.onClickListener(position, isLow);
            }
        });
        return view;
    }

    public void setListener(MyItemOnClickListener listener) {
        this.listener = listener;
    }

    public interface MyItemOnClickListener{
        void onClickListener(int position, boolean isLow);
    }
}
