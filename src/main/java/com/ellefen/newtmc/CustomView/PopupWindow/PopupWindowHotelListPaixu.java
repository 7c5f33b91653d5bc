/*
 * Shows a bottom popup with two price options, tvprice_s/radio_s and tvprice_d/radio_d, of which
 * at most one stays checked, plus confirm, clear and cancel rows. The constructor inflates the
 * layout and binds the internal listeners through bindViewOnClick. It then checks the radio that
 * matches the DESC already stored in the shared params object. Tapping a label toggles its radio,
 * and each radio's change listener unchecks the other and keeps the label highlight in step.
 * Confirm writes the choice back into params and hands the click to the caller's listener; cancel,
 * or a touch released above pop_layout, dismisses the popup.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellefen.model.BeanHotelScreenParams;
import com.ellefen.newtmc.R;

public class PopupWindowHotelListPaixu extends PopupWindow {
    private Activity context;
    private View mMenuView;
    private LinearLayout ll_ok, ll_clear, ll_cancel;
    private BeanHotelScreenParams params;
    private TextView tvprice_s, tvprice_d;
    private RadioButton radio_s, radio_d;

    /**
     * params is held by reference, so the value set on confirm lands in the caller's own object.
     * itemsOnClick is captured by the confirm handler and runs only from there.
     */
    public PopupWindowHotelListPaixu(final Activity context, BeanHotelScreenParams params, View.OnClickListener itemsOnClick) {
        super(context);
        this.params = params;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_hotel_list_paixu, null);

        ll_ok = mMenuView.findViewById(R.id.ll_ok);
        ll_clear = mMenuView.findViewById(R.id.ll_clear);
        ll_cancel = mMenuView.findViewById(R.id.ll_cancel);

        tvprice_s = mMenuView.findViewById(R.id.dialog_hotel_list_paixu_prices);
        tvprice_d = mMenuView.findViewById(R.id.dialog_hotel_list_paixu_priced);
        radio_s = mMenuView.findViewById(R.id.dialog_hotel_list_paixu_radios);
        radio_d = mMenuView.findViewById(R.id.dialog_hotel_list_paixu_radiod);
        // Only the confirm row goes to the caller's listener, after the choice is written to the
        // params' DESC ("1" low to high, "2" high to low, "0" neither); the option labels, radios
        // and cancel row are handled inside this class.
        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                params.setDESC(radio_s.isChecked() ? "1" : radio_d.isChecked() ? "2" : "0");
                // No dismiss happens here. Closing the popup after confirm is left to
                // itemsOnClick, which receives the confirm row as its view.
                itemsOnClick.onClick(view);
            }
        });
        // Listeners are bound before the saved order is applied below. That way setChecked(true)
        // fires the radio's change listener and highlights the matching label as well. Done the
        // other way round, the radio would be checked but its label would stay unselected.
        bindViewOnClick();
        // The saved order is shown checked when the popup opens.
        radio_s.setChecked("1".equals(params.getDESC()));
        radio_d.setChecked("2".equals(params.getDESC()));
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);

        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        // Touches that reach the root view are all consumed, and on release a y above the top of
        // pop_layout closes the popup. For example, with pop_layout's top at 400 px, lifting at y
        // = 250 dismisses and lifting at y = 500 does not.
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
    }

    /**
     * Shared by both labels. Tapping the label of a checked option unchecks it, leaving neither
     * checked. Tapping an unchecked one checks it and clears the other, so the two are never both
     * checked.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.dialog_hotel_list_paixu_prices:
                    if (radio_s.isChecked()) {
                        tvprice_s.setSelected(false);
                        radio_s.setChecked(false);
                    } else {
                        tvprice_s.setSelected(true);
                        radio_s.setChecked(true);
                        tvprice_d.setSelected(false);
                        radio_d.setChecked(false);
                    }
                    break;
                case R.id.dialog_hotel_list_paixu_priced:
                    if (radio_d.isChecked()) {
                        tvprice_d.setSelected(false);
                        radio_d.setChecked(false);
                    } else {
                        tvprice_d.setSelected(true);
                        radio_d.setChecked(true);
                        tvprice_s.setSelected(false);
                        radio_s.setChecked(false);
                    }
                    break;
            }
        }
    };

    private void bindViewOnClick() {
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvprice_s.setOnClickListener(itemOnClick);
        tvprice_d.setOnClickListener(itemOnClick);
        // Checking one radio unchecks the other, which fires that radio's listener with b false
        // and drops its label highlight. Labels and radios therefore stay in step whether the
        // change came from a label tap, a radio tap or the constructor.
        radio_s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvprice_s.setSelected(true);
                    tvprice_d.setSelected(false);
                    radio_d.setChecked(false);
                } else {
                    tvprice_s.setSelected(false);
                }
            }
        });
        radio_d.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvprice_d.setSelected(true);
                    tvprice_s.setSelected(false);
                    radio_s.setChecked(false);
                } else {
                    tvprice_d.setSelected(false);
                }
            }
        });
    }
}
