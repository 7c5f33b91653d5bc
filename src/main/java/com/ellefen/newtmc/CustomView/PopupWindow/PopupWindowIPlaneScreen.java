/*
 * Shows a bottom filter popup, 320 dp tall, whose two tabs tvAir and tvTurning switch between two
 * RecyclerViews of options, plus the cbCheck box. initCompoundData turns the condition's airline
 * and turn point maps into option lists that start with a 不限 entry. It hands them to two
 * IPlaneListScreenAdapter instances, preselected from the passed index lists. OK reports both
 * adapters' selection maps and the checkbox as "1" or "0" to the OnListener set through
 * setListener, then dismisses. Clear resets both lists to their first row and unticks the box. The
 * activity window is dimmed on construction and restored on dismiss.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.iplane.IPlaneBaseOutData;
import com.ellefen.model.ViewModel.iplane.IPlaneQueryListData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.iplane.IPlaneListScreenAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 机票筛选弹窗
 */
public class PopupWindowIPlaneScreen extends PopupWindow {

    private View mMenuView;
    private Activity mContext;
    private final TextView tvAir;
    private final TextView tvTurning;
    private final RecyclerView rvAir;
    private final RecyclerView rvTurning;
    private final CheckBox cbCheck;
    private IPlaneListScreenAdapter airAdapter;
    private IPlaneListScreenAdapter turningAdapter;
    /**
     * Row positions to preselect, passed straight to the adapter's setSelect. Position 0 is the 不限
     * row that initCompoundData puts first.
     */
    private List<Integer> airChecked;
    private List<Integer> turningChecked;
    private String isThrough;
    private PopupWindowIPlaneScreen.OnListener mListener;

    /**
     * compoundCondition must not be null, because initCompoundData reads its maps without a check.
     */
    public PopupWindowIPlaneScreen(Activity context, IPlaneQueryListData.CompoundConditionBean compoundCondition,
                                   List<Integer> airChecked, List<Integer> turningChecked, String isThrough) {
        super(context);
        mContext = context;
        this.airChecked = airChecked;
        this.turningChecked = turningChecked;
        this.isThrough = isThrough;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.iplane_popup_screen, null);
        TextView tvOk = mMenuView.findViewById(R.id.popup_tv_ok);
        TextView tvClear = mMenuView.findViewById(R.id.popup_tv_clear);
        TextView tvCancel = mMenuView.findViewById(R.id.popup_tv_cancel);
        tvAir = mMenuView.findViewById(R.id.tv_air);
        tvTurning = mMenuView.findViewById(R.id.tv_turning);
        rvAir = mMenuView.findViewById(R.id.popup_recycler);
        rvTurning = mMenuView.findViewById(R.id.rv_turning);
        cbCheck = mMenuView.findViewById(R.id.cb_check);
        // Only the exact string "1" ticks the box; any other value, including null, leaves it
        // unticked.
        if ("1".equals(isThrough))
            cbCheck.setChecked(true);
        else
            cbCheck.setChecked(false);

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(Util.dip2px(mContext,320));
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        backgroundAlpha(context, 0.6f);
        this.setBackgroundDrawable(dw);
        // Touches reaching the root view are consumed, and a release above the top of pop_layout
        // dismisses. For example, with pop_layout's top at 40 px, releasing at y = 20 closes the
        // popup and releasing at y = 60 does not.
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
        //设置pop关闭监听，用于改变背景透明度
        this.setOnDismissListener(() ->
                backgroundAlpha(context, 1f));

        // Must run before the OK and clear handlers can fire, because both use airAdapter and
        // turningAdapter, which exist only after this call.
        initCompoundData(compoundCondition);
        // The two tabs are exclusive. Each one highlights itself in c_FE6536 on white, resets the
        // other to text_color on transparent, and shows only its own list. No tab is set here at
        // start, so the layout's own visibility decides which list shows first.
        tvAir.setOnClickListener(v -> {
            tvAir.setTextColor(mContext.getResources().getColor(R.color.c_FE6536));
            tvAir.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            tvTurning.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tvTurning.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

            rvAir.setVisibility(View.VISIBLE);
            rvTurning.setVisibility(View.GONE);
        });

        tvTurning.setOnClickListener(v -> {
            tvAir.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tvAir.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

            tvTurning.setTextColor(mContext.getResources().getColor(R.color.c_FE6536));
            tvTurning.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            rvAir.setVisibility(View.GONE);
            rvTurning.setVisibility(View.VISIBLE);
        });

        // Without a listener the tap does nothing and the popup stays open. With one, the checkbox
        // is mapped to "1" when ticked and "0" otherwise, and the popup closes after the callback
        // returns.
        tvOk.setOnClickListener(v -> {
            if (mListener != null){
                mListener.onSelected(airAdapter.getSelectSet(), turningAdapter.getSelectSet(),
                        cbCheck.isChecked() ? "1" : "0");
                dismiss();
            }
        });

        // Each adapter's selection map is emptied, then [0] is passed to setSelect, the position
        // of the 不限 row, and both lists are redrawn. Nothing reaches the listener until OK is
        // tapped, so cancelling after a clear keeps the caller's earlier choice.
        tvClear.setOnClickListener(v -> {
            airAdapter.getSelectSet().clear();
            List<Integer> list = new ArrayList<>();
            list.add(0);
            airAdapter.setSelect(list);

            turningAdapter.getSelectSet().clear();
            List<Integer> list1 = new ArrayList<>();
            list1.add(0);
            turningAdapter.setSelect(list1);
            airAdapter.notifyDataSetChanged();
            turningAdapter.notifyDataSetChanged();
            cbCheck.setChecked(false);
        });
    }

    /**
     * Each list starts with 不限 at position 0, followed by one entry per map key in the map's own
     * iteration order, with the key as dict code and its value as dict value. For a map with keys
     * A and B the rows are 不限, A, B or 不限, B, A. A null map leaves that list null, and the adapter
     * is built with null. Each adapter then gets its preselected position list.
     */
    private void initCompoundData(IPlaneQueryListData.CompoundConditionBean data) {
        List<IPlaneBaseOutData> air = null;
        List<IPlaneBaseOutData> turning = null;
        if (data.getAirlineList() != null) {
            air = new ArrayList<>();
            IPlaneBaseOutData all = new IPlaneBaseOutData();
            all.setDictCode("");
            all.setDictValue("不限");
            air.add(all);
            for (String key : data.getAirlineList().keySet()){
                IPlaneBaseOutData airlineInfo = new IPlaneBaseOutData();
                airlineInfo.setDictCode(key);
                airlineInfo.setDictValue(data.getAirlineList().get(key));
                air.add(airlineInfo);
            }
        }
        if (data.getTurnpointList() != null) {
            turning = new ArrayList<>();
            IPlaneBaseOutData all = new IPlaneBaseOutData();
            all.setDictCode("");
            all.setDictValue("不限");
            turning.add(all);
            for (String key : data.getTurnpointList().keySet()){
                IPlaneBaseOutData airlineInfo = new IPlaneBaseOutData();
                airlineInfo.setDictCode(key);
                airlineInfo.setDictValue(data.getTurnpointList().get(key));
                turning.add(airlineInfo);
            }
        }

        airAdapter = new IPlaneListScreenAdapter(air);
        rvAir.setAdapter(airAdapter);
        rvAir.setLayoutManager(new LinearLayoutManager(mContext));
        airAdapter.setSelect(airChecked);

        turningAdapter = new IPlaneListScreenAdapter(turning);
        rvTurning.setAdapter(turningAdapter);
        rvTurning.setLayoutManager(new LinearLayoutManager(mContext));
        turningAdapter.setSelect(turningChecked);
    }

    /**
     * Writes bgAlpha into the activity window's attributes and sets FLAG_DIM_BEHIND. The
     * constructor passes 0.6 and the dismiss listener passes 1.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Must be called before OK is tapped for the selection to be reported. A later call replaces
     * the earlier listener.
     */
    public void setListener(OnListener l){
        this.mListener = l;
    }

    /**
     * airList and turningList are the two adapters' selection maps as returned by getSelectSet.
     * checkIn is "1" when cbCheck is ticked and "0" otherwise.
     */
    public interface OnListener{
        void onSelected(HashMap<Integer, Object> airList, HashMap<Integer,Object> turningList, String checkIn);
    }
}
