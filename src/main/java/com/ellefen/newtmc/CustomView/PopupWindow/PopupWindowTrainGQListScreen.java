/*
 * Builds a bottom popup that lets the user pick options from three lists, KSSD, JSSD and type, and
 * switch between them with three header tabs. Each list's items live in fields of the host
 * activity, which the code casts to TrainUpdateListActivity. The construction order is: wire the
 * buttons and tabs, set the window properties, then bind the three lists. Each bind step reuses
 * the activity's list if it already has items. Otherwise it loads the list from a string-array
 * resource and checks items against the saved ScreenParmas. It then stores clones of the items in
 * the matching Temp field. The clear button rebuilds all three lists from resources, while
 * applying the selection is left to the listener the caller passes for the OK button. The host
 * window is dimmed while the popup exists and restored on dismiss.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ellefen.common.Util;
import com.ellefen.model.BeanTrainScreenParams;
import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.train.TrainUpdateListActivity;
import com.ellefen.newtmc.adapter.train.TrainGQListScreenJSSDAdapter;
import com.ellefen.newtmc.adapter.train.TrainGQListScreenKSSDAdapter;
import com.ellefen.newtmc.adapter.train.TrainGQListScreenTypeAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowTrainGQListScreen extends PopupWindow {
    /**
     * Root of the inflated layout; it serves as the popup content and receives the touches that
     * decide outside-tap dismissal.
     */
    private View mMenuView;
    /**
     * Tab headers; the click handlers keep exactly one of them selected.
     */
    private TextView tv_kssd, tv_jssd, tv_type;
    /**
     * Option lists; each tab handler leaves only the list for its header VISIBLE and sets the
     * other two to GONE.
     */
    private ListView lv_kssd, lv_jssd, lv_type;

    /**
     * Host activity; every bind and clear method casts it to TrainUpdateListActivity, so any other
     * Activity subclass throws ClassCastException when the constructor reaches the bind calls.
     */
    private Activity myContext;
    /**
     * Saved filter values; their getters are read only while the matching activity list is null or
     * empty.
     */
    private BeanTrainScreenParams ScreenParmas;

    /**
     * The caller's itemsOnClick becomes the OK button handler, so reading the check states and
     * applying them is the caller's job. ScreenParmas must not be null whenever an activity list
     * still needs loading.
     */
    public PopupWindowTrainGQListScreen(final Activity context, View.OnClickListener itemsOnClick, BeanTrainScreenParams ScreenParmas) {

        super(context);
        myContext = context;
        this.ScreenParmas = ScreenParmas;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // A null root means the layout's own root params are not applied; the popup's width and
        // height are set explicitly further down.
        mMenuView = inflater.inflate(R.layout.dialog_train_list_screen, null);

        TextView btn_train_ok = (TextView) mMenuView.findViewById(R.id.act_train_screen_ok);
        TextView btn_train_clear = (TextView) mMenuView.findViewById(R.id.act_train_screen_clear);
        TextView btn_train_cancel = (TextView) mMenuView.findViewById(R.id.act_train_screen_cancel);

        tv_kssd = (TextView) mMenuView.findViewById(R.id.act_train_screen_kssd);
        tv_jssd = (TextView) mMenuView.findViewById(R.id.act_train_screen_jssd);
        tv_type = (TextView) mMenuView.findViewById(R.id.act_train_screen_type);
        lv_kssd = (ListView) mMenuView.findViewById(R.id.act_train_screen_kssdlv);
        lv_jssd = (ListView) mMenuView.findViewById(R.id.act_train_screen_jssdlv);
        lv_type = (ListView) mMenuView.findViewById(R.id.act_train_screen_typelv);

        // 取消按钮
        btn_train_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        // Neither the session check nor the network check returns early, so the reset below runs
        // even after the login page has been opened or the offline toast has been shown.
        btn_train_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A false session status shows a centred toast and navigates to LoginActivity via
                // Common.ToPage.
                if (Common.GetSessionStatus(context) == false) {
                    Toast toast = Toast.makeText(context, "用户会话失效，请重新登录系统",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    Common.ToPage(context, LoginActivity.class);
                }
                // A network type of 0 only triggers a warning toast here.
                if (Util.getNetworkType(context) == 0) {
                    Toast toast = Toast.makeText(context, "当前设备未联网，请联网后再使用",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                // Clearing also moves the view back to the KSSD tab before the three lists are
                // rebuilt.
                tv_kssd.setSelected(true);
                tv_jssd.setSelected(false);
                tv_type.setSelected(false);
                lv_kssd.setVisibility(View.VISIBLE);
                lv_jssd.setVisibility(View.GONE);
                lv_type.setVisibility(View.GONE);
                // The clear methods give the adapters new lists loaded from resources and reset
                // the Temp fields, but they leave listDataKSSD, listDataJSSD and listDataType on
                // the activity as they were.
                clretKSSD();
                clretJSSD();
                clretType();
            }
        });
        // 设置按钮监听
        btn_train_ok.setOnClickListener(itemsOnClick);

        // The three tab handlers differ only in which header is selected and which list is shown.
        tv_kssd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tv_kssd.setSelected(true);
                tv_jssd.setSelected(false);
                tv_type.setSelected(false);
                lv_kssd.setVisibility(View.VISIBLE);
                lv_jssd.setVisibility(View.GONE);
                lv_type.setVisibility(View.GONE);
            }
        });
        tv_jssd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tv_kssd.setSelected(false);
                tv_jssd.setSelected(true);
                tv_type.setSelected(false);
                lv_kssd.setVisibility(View.GONE);
                lv_jssd.setVisibility(View.VISIBLE);
                lv_type.setVisibility(View.GONE);
            }
        });
        tv_type.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tv_kssd.setSelected(false);
                tv_jssd.setSelected(false);
                tv_type.setSelected(true);
                lv_kssd.setVisibility(View.GONE);
                lv_jssd.setVisibility(View.GONE);
                lv_type.setVisibility(View.VISIBLE);
            }
        });


        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // The host window is dimmed as soon as the popup is constructed, not when it is shown; the
        // dismiss listener below is what returns it to full opacity.
        backgroundAlpha(context, 0.6f);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // The header's top is measured within its parent, and the touch y is local to
            // mMenuView. For example, with a top of 400 px, a finger lifted at y=250 dismisses the
            // popup, while one lifted at y=500 does not. Returning true consumes every touch that
            // reaches this root view.
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.act_train_screen_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // This runs on every dismissal, whether from cancel, an outside tap or the system, so
        // alpha is reset to 1 in each case.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });


        // Binding must come after the lv_ fields are assigned above, because each bind method sets
        // adapters on them.
        bindKSSD();
        bindJSSD();
        bindType();


        // Only the KSSD header is marked selected here; which list starts visible is left to the
        // layout.
        tv_kssd.setSelected(true);
    }

    /**
     * A placeholder adapter over an empty list is set first and replaced at the end. If the
     * activity already holds items, they are reused, so the check marks from the last opening
     * survive. The list is loaded from R.array.kssdObj only when the activity's list is null or
     * empty.
     */
    private void bindKSSD() {

        TrainGQListScreenKSSDAdapter adapterKSSD = new TrainGQListScreenKSSDAdapter(myContext, new ArrayList<BeanTicketListScreen>(), 1, lv_kssd);
        lv_kssd.setAdapter(adapterKSSD);
        lv_kssd.setCacheColorHint(0);

        if (null == ((TrainUpdateListActivity) myContext).listDataKSSD || ((TrainUpdateListActivity) myContext).listDataKSSD.size() <= 0) {//初始化数据源
            ((TrainUpdateListActivity) myContext).listDataKSSD = Common.getTicketListScreenByRes(myContext, R.array.kssdObj);
            // The match is a substring test on S_TIME, not a split on separators. With S_TIME
            // "1,3", items with code "1" and "3" are checked, as is any other item whose code text
            // occurs inside that string. With no saved value, only item 0 is checked, which
            // requires the resource list to be non-empty.
            if (ScreenParmas.getS_TIME() != null && !ScreenParmas.getS_TIME().equals("")) {//之前已选过条件
                //遍历选中条件
                for (int i = 0; i < ((TrainUpdateListActivity) myContext).listDataKSSD.size(); i++) {
                    if (ScreenParmas.getS_TIME().contains(((TrainUpdateListActivity) myContext).listDataKSSD.get(i).getCode())) {
                        ((TrainUpdateListActivity) myContext).listDataKSSD.get(i).setIsCheck(true);
                    }
                }
            } else {
                ((TrainUpdateListActivity) myContext).listDataKSSD.get(0).setIsCheck(true);
            }
        }


        ((TrainUpdateListActivity) myContext).listDataKSSDTemp = new ArrayList<BeanTicketListScreen>();
        // Temp receives clone() of each item as it stands at this point, giving a second list
        // object alongside the one the adapter shows.
        for (int i = 0; i < ((TrainUpdateListActivity) myContext).listDataKSSD.size(); i++) {
            ((TrainUpdateListActivity) myContext).listDataKSSDTemp.add((BeanTicketListScreen) ((TrainUpdateListActivity) myContext).listDataKSSD.get(i).clone());
        }

        // This adapter wraps the activity's own list object, so any change the adapter makes to
        // its items is seen through listDataKSSD.
        TrainGQListScreenKSSDAdapter adapter2 = new TrainGQListScreenKSSDAdapter(myContext, ((TrainUpdateListActivity) myContext).listDataKSSD, 1, lv_kssd);
        lv_kssd.setAdapter(adapter2);
    }

    /**
     * Same flow as bindKSSD, using R.array.jssdObj, E_TIME and the listDataJSSD fields.
     */
    private void bindJSSD() {

        TrainGQListScreenJSSDAdapter adapterJSSD = new TrainGQListScreenJSSDAdapter(myContext, new ArrayList<BeanTicketListScreen>(), 2, lv_jssd);
        lv_jssd.setAdapter(adapterJSSD);
        lv_jssd.setCacheColorHint(0);

        if (null == ((TrainUpdateListActivity) myContext).listDataJSSD || ((TrainUpdateListActivity) myContext).listDataJSSD.size() <= 0) {//初始化数据源
            ((TrainUpdateListActivity) myContext).listDataJSSD = Common.getTicketListScreenByRes(myContext, R.array.jssdObj);

            // Substring match on E_TIME, as in bindKSSD; the else branch assumes the loaded list
            // has at least one item.
            if (ScreenParmas.getE_TIME() != null && !ScreenParmas.getE_TIME().equals("")) {//之前已选过条件
                //遍历选中条件
                for (int i = 0; i < ((TrainUpdateListActivity) myContext).listDataJSSD.size(); i++) {
                    if (ScreenParmas.getE_TIME().contains(((TrainUpdateListActivity) myContext).listDataJSSD.get(i).getCode())) {
                        ((TrainUpdateListActivity) myContext).listDataJSSD.get(i).setIsCheck(true);
                    }
                }
            } else
                ((TrainUpdateListActivity) myContext).listDataJSSD.get(0).setIsCheck(true);
        }


        ((TrainUpdateListActivity) myContext).listDataJSSDTemp = new ArrayList<BeanTicketListScreen>();
        for (int i = 0; i < ((TrainUpdateListActivity) myContext).listDataJSSD.size(); i++) {
            ((TrainUpdateListActivity) myContext).listDataJSSDTemp.add((BeanTicketListScreen) ((TrainUpdateListActivity) myContext).listDataJSSD.get(i).clone());
        }

        TrainGQListScreenJSSDAdapter adapter2 = new TrainGQListScreenJSSDAdapter(myContext, ((TrainUpdateListActivity) myContext).listDataJSSD, 2, lv_jssd);
        lv_jssd.setAdapter(adapter2);
    }

    /**
     * Same flow as bindKSSD, using R.array.typeObj and the listDataType fields.
     */
    private void bindType() {

        TrainGQListScreenTypeAdapter adapterType = new TrainGQListScreenTypeAdapter(myContext, new ArrayList<BeanTicketListScreen>(), 3, lv_type);
        lv_type.setAdapter(adapterType);
        lv_type.setCacheColorHint(0);

        if (null == ((TrainUpdateListActivity) myContext).listDataType || ((TrainUpdateListActivity) myContext).listDataType.size() <= 0) {//初始化数据源
            ((TrainUpdateListActivity) myContext).listDataType = Common.getTicketListScreenByRes(myContext, R.array.typeObj);
            // The type list is matched against TYPE, the saved train-type selection.
            if (ScreenParmas.getTYPE() != null && !ScreenParmas.getTYPE().equals("")) {//之前已选过条件
                //遍历选中条件
                for (int i = 0; i < ((TrainUpdateListActivity) myContext).listDataType.size(); i++) {
                    // Each type code found anywhere inside the TYPE string is checked.
                    if (ScreenParmas.getTYPE().contains(((TrainUpdateListActivity) myContext).listDataType.get(i).getCode())) {
                        ((TrainUpdateListActivity) myContext).listDataType.get(i).setIsCheck(true);
                    }
                }
            } else
                ((TrainUpdateListActivity) myContext).listDataType.get(0).setIsCheck(true);
        }


        ((TrainUpdateListActivity) myContext).listDataTypeTemp = new ArrayList<BeanTicketListScreen>();
        for (int i = 0; i < ((TrainUpdateListActivity) myContext).listDataType.size(); i++) {
            ((TrainUpdateListActivity) myContext).listDataTypeTemp.add((BeanTicketListScreen) ((TrainUpdateListActivity) myContext).listDataType.get(i).clone());
        }

        TrainGQListScreenTypeAdapter adapter2 = new TrainGQListScreenTypeAdapter(myContext, ((TrainUpdateListActivity) myContext).listDataType, 3, lv_type);
        lv_type.setAdapter(adapter2);
    }

    /**
     * 清除出发时段筛选列表选择
     */
    private void clretKSSD() {


        // Loads a fresh copy of the resource list, and only item 0 is checked when the list is
        // non-empty. The adapter then shows this new list rather than listDataKSSD.
        TrainGQListScreenKSSDAdapter adapter1 = new TrainGQListScreenKSSDAdapter(myContext, new ArrayList<BeanTicketListScreen>(), 1, lv_kssd);
        lv_kssd.setAdapter(adapter1);
        lv_kssd.setCacheColorHint(0);

        List<BeanTicketListScreen> list = Common.getTicketListScreenByRes(myContext, R.array.kssdObj);

        if (list.size() > 0)
            list.get(0).setIsCheck(true);

        ((TrainUpdateListActivity) myContext).listDataKSSDTemp = new ArrayList<BeanTicketListScreen>();
        for (int i = 0; i < list.size(); i++) {
            ((TrainUpdateListActivity) myContext).listDataKSSDTemp.add((BeanTicketListScreen) list.get(i).clone());
        }

        TrainGQListScreenKSSDAdapter adapter = new TrainGQListScreenKSSDAdapter(myContext, list, 1, lv_kssd);
        lv_kssd.setAdapter(adapter);

        // After cloning, Temp is normalised: index 0 stays checked only when its code is "-1", and
        // every other item is unchecked. If the first code is anything else, nothing in Temp is
        // checked, even though item 0 is checked in the displayed list.
        for (int i = 0; i < ((TrainUpdateListActivity) myContext).listDataKSSDTemp.size(); i++)
            if (i == 0 && ((TrainUpdateListActivity) myContext).listDataKSSDTemp.get(i).getCode().equals("-1")) {
                ((TrainUpdateListActivity) myContext).listDataKSSDTemp.get(i).setIsCheck(true);
            } else {
                ((TrainUpdateListActivity) myContext).listDataKSSDTemp.get(i).setIsCheck(false);
            }
    }

    /**
     * 清除到达时段筛选列表选择
     */
    private void clretJSSD() {


        // Same reset as clretKSSD, applied to R.array.jssdObj, lv_jssd and listDataJSSDTemp.
        TrainGQListScreenJSSDAdapter adapter1 = new TrainGQListScreenJSSDAdapter(myContext, new ArrayList<BeanTicketListScreen>(), 2, lv_jssd);
        lv_jssd.setAdapter(adapter1);
        lv_jssd.setCacheColorHint(0);

        List<BeanTicketListScreen> list = Common.getTicketListScreenByRes(myContext, R.array.jssdObj);

        if (list.size() > 0)
            list.get(0).setIsCheck(true);

        ((TrainUpdateListActivity) myContext).listDataJSSDTemp = new ArrayList<BeanTicketListScreen>();
        for (int i = 0; i < list.size(); i++) {
            ((TrainUpdateListActivity) myContext).listDataJSSDTemp.add((BeanTicketListScreen) list.get(i).clone());
        }

        TrainGQListScreenJSSDAdapter adapter = new TrainGQListScreenJSSDAdapter(myContext, list, 2, lv_jssd);
        lv_jssd.setAdapter(adapter);

        // Leaves only a first item coded "-1" checked in listDataJSSDTemp.
        for (int i = 0; i < ((TrainUpdateListActivity) myContext).listDataJSSDTemp.size(); i++)
            if (i == 0 && ((TrainUpdateListActivity) myContext).listDataJSSDTemp.get(i).getCode().equals("-1")) {
                ((TrainUpdateListActivity) myContext).listDataJSSDTemp.get(i).setIsCheck(true);
            } else {
                ((TrainUpdateListActivity) myContext).listDataJSSDTemp.get(i).setIsCheck(false);
            }
    }

    /**
     * 清除类型筛选列表选择
     */
    private void clretType() {


        // Same reset as clretKSSD, applied to R.array.typeObj, lv_type and listDataTypeTemp.
        TrainGQListScreenTypeAdapter adapter1 = new TrainGQListScreenTypeAdapter(myContext, new ArrayList<BeanTicketListScreen>(), 3, lv_type);
        lv_type.setAdapter(adapter1);
        lv_type.setCacheColorHint(0);

        List<BeanTicketListScreen> list = Common.getTicketListScreenByRes(myContext, R.array.typeObj);

        if (list.size() > 0)
            list.get(0).setIsCheck(true);

        ((TrainUpdateListActivity) myContext).listDataTypeTemp = new ArrayList<BeanTicketListScreen>();
        for (int i = 0; i < list.size(); i++) {
            ((TrainUpdateListActivity) myContext).listDataTypeTemp.add((BeanTicketListScreen) list.get(i).clone());
        }

        TrainGQListScreenTypeAdapter adapter = new TrainGQListScreenTypeAdapter(myContext, list, 3, lv_type);
        lv_type.setAdapter(adapter);

        // Leaves only a first item coded "-1" checked in listDataTypeTemp.
        for (int i = 0; i < ((TrainUpdateListActivity) myContext).listDataTypeTemp.size(); i++)
            if (i == 0 && ((TrainUpdateListActivity) myContext).listDataTypeTemp.get(i).getCode().equals("-1")) {
                ((TrainUpdateListActivity) myContext).listDataTypeTemp.get(i).setIsCheck(true);
            } else {
                ((TrainUpdateListActivity) myContext).listDataTypeTemp.get(i).setIsCheck(false);
            }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity bgActivity, float bgAlpha) {
        // The attributes are edited and then passed back through setAttributes, which is what
        // applies the change to the window. An alpha of 1 is fully opaque and lower values make
        // the whole activity window more transparent. FLAG_DIM_BEHIND is added on every call,
        // including the restoring call with 1f, and is never cleared here.
        WindowManager.LayoutParams lp = bgActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        bgActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bgActivity.getWindow().setAttributes(lp);
    }
}
