/*
 * A bottom popup that filters hotels by grade and price, seeded from a BeanHotelQueryParams. The
 * constructor reads the comma-separated GRADE into selected buttons and two parallel lists, grade
 * codes in grades_arr and display labels in grades_xs_arr, and reads PRICE1 and PRICE2 into the
 * seek bar, the Lprice and Hprice fields and the price text. bindTextViewOnClick then wires the
 * grade toggles, the reset and the seek bar, which keep those public fields current. The caller's
 * listener runs on tv_ok and can read the fields at that moment. Constructing the popup dims the
 * host activity, and dismissing it restores full opacity.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellefen.model.BeanHotelQueryParams;
import com.ellefen.newtmc.CustomView.priceRangeSeekBar.RangeSeekBar;
import com.ellefen.newtmc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店首页筛选
 */
public class PopupWindowHotelIndexScreen extends PopupWindow {
    private View mMenuView;
    private TextView tv_ok;
    private TextView tv_clear;
    private TextView tv_cancel;
    private TextView tv_bxian;
    private TextView tv_twoStar;
    private TextView tv_threeStar;
    private TextView tv_fourStar;
    private TextView tv_fiveStar;
    private TextView tv_gongyu;
    /**
     * Shows the chosen range as text; it is written by the constructor, the clear button and the
     * seek bar listener.
     */
    public TextView tvprice;
    private RangeSeekBar seekBar;
    //页面选中的数据
    public String Hprice, Lprice;
    /**
     * grades_arr and grades_xs_arr grow and shrink together, a code and its label at the same
     * index; both empty means 不限 is selected. Reset paths replace them with new lists rather than
     * clearing them, so a reference taken earlier keeps the old contents.
     */
    public List<String> grades_arr = new ArrayList<>();
    public List<String> grades_xs_arr = new ArrayList<>();
    Activity context;
    private BeanHotelQueryParams params;


    @SuppressLint("InflateParams")
    public PopupWindowHotelIndexScreen(Activity context, BeanHotelQueryParams params, View.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.params = params;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_hotel_index_screen, null);
        tv_ok = mMenuView.findViewById(R.id.tv_ok);
        tv_clear = mMenuView.findViewById(R.id.tv_clear);
        tv_cancel = mMenuView.findViewById(R.id.tv_cancel);
        tv_bxian = mMenuView.findViewById(R.id.hotel_index_screen_bx);
        tv_twoStar = mMenuView.findViewById(R.id.hotel_index_screen_two);
        tv_threeStar = mMenuView.findViewById(R.id.hotel_index_screen_three);
        tv_fourStar = mMenuView.findViewById(R.id.hotel_index_screen_four);
        tv_fiveStar = mMenuView.findViewById(R.id.hotel_index_screen_five);
        tv_gongyu = mMenuView.findViewById(R.id.hotel_index_screen_gongy);
        seekBar = mMenuView.findViewById(R.id.hotel_index_screen_seekbar);
        tvprice = mMenuView.findViewById(R.id.hotel_index_screen_price);
        //初始化seekbar
        seekBar.setRules(0, 1500, 300f, 5);
        //初始化选中
        if (params.getGRADE() == null || "".equals(params.getGRADE())) {
            // A null or empty GRADE selects only 不限 and leaves both lists empty.
            tv_bxian.setSelected(true);
        } else {
            // Example: "3,A" selects the three-star and apartment buttons and gives grades_arr
            // ["3", "A"].
            String[] arr = params.getGRADE().split(",");
            for (int i = 0; i < arr.length; i++) {
                switch (arr[i]) {
                    // Codes 0, 1 and 2 all fold into the two-star button and code "2", so GRADE
                    // "1,2" adds "2" and its label twice.
                    case "0":
                    case "1":
                    case "2":
                        tv_twoStar.setSelected(true);
                        grades_xs_arr.add("经济/客栈");
                        grades_arr.add("2");
                        break;
                    case "3":
                        tv_threeStar.setSelected(true);
                        grades_arr.add("3");
                        grades_xs_arr.add("三星/舒适");
                        break;
                    case "4":
                        tv_fourStar.setSelected(true);
                        grades_arr.add("4");
                        grades_xs_arr.add("四星/高档");
                        break;
                    case "5":
                        tv_fiveStar.setSelected(true);
                        grades_arr.add("5");
                        grades_xs_arr.add("五星/豪华");
                        break;
                    case "A":
                        tv_gongyu.setSelected(true);
                        grades_arr.add("A");
                        grades_xs_arr.add("公寓");
                        break;
                    // An unknown code selects 不限 without clearing other selections, so "3,X"
                    // leaves both three-star and 不限 selected.
                    default:
                        tv_bxian.setSelected(true);
                        break;
                }
            }
        }
        // These defaults match the 0 and 1500 bounds given to setRules and are kept when a price
        // is missing.
        float PRICE1 = 0f;
        float PRICE2 = 1500f;
        //价格初始化
        if (params.getPRICE1() == null || "".equals(params.getPRICE1()) || "100".equals(params.getPRICE1())) {
            // A missing or "100" lower price keeps the slider at 0 but shows and stores "100", the
            // same way onRangeChanged treats a lower end of 0.
            Lprice = "100";
        } else {
            PRICE1 = Float.parseFloat(params.getPRICE1());
            // Float.parseFloat throws NumberFormatException on non-numeric text; "250.5" sets the
            // slider to 250.5 and Lprice to "250".
            Lprice = (int) Float.parseFloat(params.getPRICE1()) + "";
        }

        if (params.getPRICE2() == null || "".equals(params.getPRICE2()) || "100000".equals(params.getPRICE2())) {
            // A missing upper price or "100000" leaves the slider at 1500 and stores the 不限 string
            // in Hprice.
            Hprice = "不限";
        } else {
            PRICE2 = Float.parseFloat(params.getPRICE2());
            Hprice = (int) Float.parseFloat(params.getPRICE2()) + "";
        }
        seekBar.setValue(PRICE1, PRICE2);
        // 不限 gets no currency sign: "¥100 - 不限" versus "¥100 - ¥800".
        if ("不限".equals(Hprice)) {
            tvprice.setText("¥" + Lprice + " - " + Hprice);
        } else {
            tvprice.setText("¥" + Lprice + " - ¥" + Hprice);
        }
        bindTextViewOnClick();
        // tv_ok gets only the caller's listener and no dismiss here, so closing after OK is up to
        // that listener.
        tv_ok.setOnClickListener(onClickListener);
        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // Dimming happens at construction, before any show call; the dismiss listener below
        // restores alpha 1.
        backgroundAlpha(context, 0.6f);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout's top edge within the root view; a touch lifted above it is in the
                // translucent area outside the panel and dismisses the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view.
                return true;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * Installs the listeners for cancel, clear, the seek bar, 不限 and the five grade buttons; it
     * runs once, from the constructor.
     */
    private void bindTextViewOnClick() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear resets grades like setBuXianData and also resets the price.
                grades_arr = new ArrayList<>();
                grades_xs_arr = new ArrayList<>();
                tv_bxian.setSelected(true);
                tv_twoStar.setSelected(false);
                tv_threeStar.setSelected(false);
                tv_fourStar.setSelected(false);
                tv_fiveStar.setSelected(false);
                tv_gongyu.setSelected(false);
                seekBar.setValue(0, 1500);
                tvprice.setText("¥100 - 不限");
                Lprice = "100";
                // Hprice holds "1500" after a clear while the text shows 不限; the constructor
                // stores the 不限 string for the same range.
                Hprice = "1500";
            }
        });
        seekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float lprice, float hprice) {
                // Values are truncated to int. Example: lprice 0 and hprice 900 store "100" and
                // "900" and show "¥100 - ¥900"; hprice 1500 stores "1500" but shows 不限 because it
                // is above 1200.
                Hprice = (int) hprice + "";
                Lprice = (int) lprice + "";
                if (lprice == 0) {
                    Lprice = "100";
                }
                if (hprice <= 1200) {
                    tvprice.setText("¥" + Lprice + " - ¥" + Hprice);
                } else {
                    tvprice.setText("¥" + Lprice + " - 不限");
                }
            }
        });
        tv_bxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping 不限 while it is already selected does nothing; otherwise every grade
                // selection is cleared.
                if (!tv_bxian.isSelected()) {
                    setBuXianData();
                }
            }
        });
        tv_twoStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap deselects and removes every copy of the code and its label,
                // including duplicates seeded from GRADE.
                if (tv_twoStar.isSelected()) {
                    tv_twoStar.setSelected(false);
                    for (int i = 0; i < grades_arr.size(); i++) {
                        if ("2".equals(grades_arr.get(i))) {
                            grades_arr.remove(i);
                            // remove shifts later items left, so the index steps back to test the
                            // item that moved into slot i.
                            i--;
                        }
                    }
                    for (int i = 0; i < grades_xs_arr.size(); i++) {
                        if ("经济/客栈".equals(grades_xs_arr.get(i))) {
                            grades_xs_arr.remove(i);
                            i--;
                        }
                    }
                } else {
                    tv_twoStar.setSelected(true);
                    tv_bxian.setSelected(false);
                    grades_arr.add("2");
                    grades_xs_arr.add("经济/客栈");
                }
                // Reaching five entries or none resets to 不限. The count includes duplicates.
                if (grades_arr.size() == 5 || grades_arr.size() == 0) {
                    // Size 0 is reached when the last grade is deselected, and 不限 is then
                    // reselected.
                    setBuXianData();
                }
            }
        });
        tv_threeStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as two-star, for code "3".
                if (tv_threeStar.isSelected()) {
                    tv_threeStar.setSelected(false);
                    for (int i = 0; i < grades_arr.size(); i++) {
                        if ("3".equals(grades_arr.get(i))) {
                            grades_arr.remove(i);
                            i--;
                        }
                    }
                    for (int i = 0; i < grades_xs_arr.size(); i++) {
                        if ("三星/舒适".equals(grades_xs_arr.get(i))) {
                            grades_xs_arr.remove(i);
                            i--;
                        }
                    }
                } else {
                    tv_threeStar.setSelected(true);
                    tv_bxian.setSelected(false);
                    grades_arr.add("3");
                    grades_xs_arr.add("三星/舒适");
                }
                if (grades_arr.size() == 5 || grades_arr.size() == 0) {
                    setBuXianData();
                }
            }
        });
        tv_fourStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as two-star, for code "4".
                if (tv_fourStar.isSelected()) {
                    tv_fourStar.setSelected(false);
                    for (int i = 0; i < grades_arr.size(); i++) {
                        if ("4".equals(grades_arr.get(i))) {
                            grades_arr.remove(i);
                            i--;
                        }
                    }
                    for (int i = 0; i < grades_xs_arr.size(); i++) {
                        if ("四星/高档".equals(grades_xs_arr.get(i))) {
                            grades_xs_arr.remove(i);
                            i--;
                        }
                    }
                } else {
                    tv_fourStar.setSelected(true);
                    tv_bxian.setSelected(false);
                    grades_arr.add("4");
                    grades_xs_arr.add("四星/高档");
                }
                if (grades_arr.size() == 5 || grades_arr.size() == 0) {
                    setBuXianData();
                }
            }
        });
        tv_fiveStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as two-star, for code "5".
                if (tv_fiveStar.isSelected()) {
                    tv_fiveStar.setSelected(false);
                    for (int i = 0; i < grades_arr.size(); i++) {
                        if ("5".equals(grades_arr.get(i))) {
                            grades_arr.remove(i);
                            i--;
                        }
                    }
                    for (int i = 0; i < grades_xs_arr.size(); i++) {
                        if ("五星/豪华".equals(grades_xs_arr.get(i))) {
                            grades_xs_arr.remove(i);
                            i--;
                        }
                    }
                } else {
                    tv_fiveStar.setSelected(true);
                    tv_bxian.setSelected(false);
                    grades_arr.add("5");
                    grades_xs_arr.add("五星/豪华");
                }
                if (grades_arr.size() == 5 || grades_arr.size() == 0) {
                    setBuXianData();
                }
            }
        });
        tv_gongyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as two-star, for code "A".
                if (tv_gongyu.isSelected()) {
                    tv_gongyu.setSelected(false);
                    for (int i = 0; i < grades_arr.size(); i++) {
                        if ("A".equals(grades_arr.get(i))) {
                            grades_arr.remove(i);
                            i--;
                        }
                    }
                    for (int i = 0; i < grades_xs_arr.size(); i++) {
                        if ("公寓".equals(grades_xs_arr.get(i))) {
                            grades_xs_arr.remove(i);
                            i--;
                        }
                    }
                } else {
                    tv_gongyu.setSelected(true);
                    tv_bxian.setSelected(false);
                    grades_arr.add("A");
                    grades_xs_arr.add("公寓");
                }
                // The apartment button also resets at five entries.
                if (grades_arr.size() == 5 || grades_arr.size() == 0) {
                    setBuXianData();
                }
            }
        });

    }

    /**
     * Resets only the grade state; the price range and its text stay as they are.
     */
    private void setBuXianData() {
        grades_arr = new ArrayList<>();
        grades_xs_arr = new ArrayList<>();
        tv_bxian.setSelected(true);
        tv_twoStar.setSelected(false);
        tv_threeStar.setSelected(false);
        tv_fourStar.setSelected(false);
        tv_fiveStar.setSelected(false);
        tv_gongyu.setSelected(false);
    }

    /**
     * activity 透明程度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changing alpha on the attributes has no effect until setAttributes applies them; 0.6
        // makes the activity window partly transparent and 1 makes it opaque again.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call, including the restore call, and this class never
        // clears it.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
