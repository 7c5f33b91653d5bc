/*
 * Builds the filter popup for the ticket change list, with a time-slot tab and a cabin tab, each
 * backed by its own ListView. The selection lists are stored on the host
 * TicketOrderUpdateListActivity (listDataSD, listDataCW) and cast from myContext, so the popup
 * must be opened from that activity. On first show, each list is loaded from a resource or, for
 * cabins, from a fixed set chosen by cw; the entries named in params are then ticked. Each bind or
 * clear also puts clone() copies into the activity's listDataSDTemp and listDataCWTemp. The
 * confirm button runs the caller's listener, and touching above pop_layout dismisses the popup.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ellefen.common.Util;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUpdateListActivity;
import com.ellefen.newtmc.adapter.ticket.TicketUpdateListScreenCWAdapter;
import com.ellefen.newtmc.adapter.ticket.TicketUpdateListScreenSDAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票改签列表筛选弹出框（时段、舱位）
 */
public class PopupWindowTicketUpdateListScreen extends PopupWindow {
    /**
     * Declared as Activity, but every bind and clear method casts it to
     * TicketOrderUpdateListActivity, so any other activity type throws ClassCastException at
     * construction.
     */
    Activity myContext;
    private View mMenuView;
    private TextView tv_ok;
    private TextView tv_clear;
    private TextView tv_cancel;

    private TextView tv_sd;//时段
    private TextView tv_cw;//舱位
    private TextView tv_hkgs;//航空公司

    /**
     * Public so code holding the popup can reach the two lists directly.
     */
    public ListView lv_sd;//时段列表
    public ListView lv_cw;//舱位列表

    /**
     * 数据筛选时需要的原始条件
     */
    private BeanTicketQueryParams params;
    /**
     * Cabin code that limits the cabin choices: "C" gives 不限, 公务舱 and 头等舱; "F" gives 不限 and 头等舱;
     * any other value, including null, uses the cwObj resource array.
     */
    private String cw;



    /**
     * params and its getST() and getSE() values must be non-null when the activity's lists are
     * empty, because bindSD and bindCW call equals on them.
     */
    public PopupWindowTicketUpdateListScreen(final Activity context, View.OnClickListener itemsOnClick,BeanTicketQueryParams params,String cw) {
        super(context);
        this.myContext = context;
        this.params = params;
        this.cw = cw;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_ticket_list_screen, null);

        tv_ok = (TextView) mMenuView.findViewById(R.id.tv_ok);
        tv_clear = (TextView) mMenuView.findViewById(R.id.tv_clear);
        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);

        tv_sd = (TextView) mMenuView.findViewById(R.id.tv_sd);
        tv_cw = (TextView) mMenuView.findViewById(R.id.tv_cw);
        tv_hkgs = (TextView) mMenuView.findViewById(R.id.tv_hkgs);

        lv_sd = (ListView) mMenuView.findViewById(R.id.lv_sd);
        lv_cw = (ListView) mMenuView.findViewById(R.id.lv_cw);

        btnClick = (Button) mMenuView.findViewById(R.id.btnClick);
        tv_hkgs.setVisibility(View.GONE);//隐藏航空公司数据

        // 取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });

        // The session and network checks below only show a toast or open the login page. Neither
        // returns early, so the reset further down still runs.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查用户会话是否还有效
                if (!Common.GetSessionStatus(context)){//会话无效
                    System.out.println("用户会话失效************************************");
                    Toast toast = Toast.makeText(context, "用户会话失效，请重新登录系统", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0); // 设置提示信息显示在正中间
                    toast.show();
                    Common.ToPage(context, LoginActivity.class);// 页面跳转
                }
                if (Util.getNetworkType(context) == 0) {//当前设备未联网
                    System.out.println("当前设备未联网************************************");
                    Toast toast = Toast.makeText(context, "当前设备未联网，请联网后再使用", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0); // 设置提示信息显示在正中间
                    toast.show();
                }
                // Switches back to the time-slot tab so the user sees the reset list first.
                tv_sd.setSelected(true);
                tv_cw.setSelected(false);
                lv_sd.setVisibility(View.VISIBLE);
                lv_cw.setVisibility(View.GONE);
                // Both clear methods rebuild the adapters and the Temp lists only, so the
                // activity's listDataSD and listDataCW keep their earlier selections.
                clretSD();//清空时段筛选条件
                clretCW();//清空舱位筛选条件
            }
        });

        // 点击确定按钮事件
        tv_ok.setOnClickListener(itemsOnClick);

        // The two tab handlers mirror each other: only one tab is marked selected, and only its
        // list is visible.
        tv_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_sd.setSelected(true);
                tv_cw.setSelected(false);
                lv_sd.setVisibility(View.VISIBLE);
                lv_cw.setVisibility(View.GONE);
            }
        });
        tv_cw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_sd.setSelected(false);
                tv_cw.setSelected(true);
                lv_sd.setVisibility(View.GONE);
                lv_cw.setVisibility(View.VISIBLE);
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
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // getTop() is measured inside mMenuView, so a finger released anywhere above the
                // panel, in the translucent area, dismisses the popup. Returning true consumes
                // every touch on mMenuView.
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

        // The two binds are independent: each reads and writes only its own activity list pair.
        bindSD();

        bindCW();

        // Opens on the time-slot tab. Only the label state is set here; the list visibility comes
        // from the layout.
        tv_sd.setSelected(true);
    }

    /**
     * Binds an empty adapter first, fills the activity's listDataSD only when it is null or empty,
     * and then rebinds onto that list. A list kept from an earlier popup is therefore reused with
     * its ticks unchanged.
     */
    private void bindSD() {

        // 时段数据
        List<BeanTicketListScreen> listDates = new ArrayList<BeanTicketListScreen>();
        //先设置空数据
        TicketUpdateListScreenSDAdapter adapter = new TicketUpdateListScreenSDAdapter(myContext,listDates,1,lv_sd);

        lv_sd.setAdapter(adapter);
        lv_sd.setCacheColorHint(0);//去掉部分机型ListView滑动时的黑色背景(防闪)
        // 缓存中没有数据时重新获取
        if (((TicketOrderUpdateListActivity)myContext).listDataSD == null || ((TicketOrderUpdateListActivity)myContext).listDataSD.size() <= 0) {
            // The sdObj array must give at least one entry, because the empty-ST branch ticks
            // entry 0.
            listDates = Common.getTicketListScreenByRes(myContext, R.array.sdObj);
            ((TicketOrderUpdateListActivity)myContext).listDataSD = listDates;
            // 如果参数为空则默认选中第一项（全部）
            if (params.getST().equals("")) {
                ((TicketOrderUpdateListActivity)myContext).listDataSD.get(0).setIsCheck(true);
            } else {
                //选中符合条件的时段
                for (int i = 0; i <((TicketOrderUpdateListActivity)myContext).listDataSD.size(); i++) {
                    // Matching is by substring on the whole ST string. For example, ST "1,3" ticks
                    // the entries with codes "1" and "3", and also an entry coded ",3".
                    boolean isCut = params.getST().contains(((TicketOrderUpdateListActivity)myContext).listDataSD.get(i).getCode());
                    if (isCut) ((TicketOrderUpdateListActivity)myContext).listDataSD.get(i).setIsCheck(true);
                }
            }
        }
        ((TicketOrderUpdateListActivity)myContext).listDataSDTemp = new ArrayList<BeanTicketListScreen>();
        // Snapshots the list as it stands when the popup opens, copying each entry with clone()
        // into a new Temp list.
        for (int i = 0; i <((TicketOrderUpdateListActivity)myContext).listDataSD.size(); i++) {
            ((TicketOrderUpdateListActivity)myContext).listDataSDTemp.add((BeanTicketListScreen) ((TicketOrderUpdateListActivity)myContext).listDataSD.get(i).clone());
        }

        // This adapter is built over the activity's own list object, not a copy.
        TicketUpdateListScreenSDAdapter dataAdapter = new TicketUpdateListScreenSDAdapter(myContext,((TicketOrderUpdateListActivity)myContext).listDataSD,1,lv_sd);
        // 设置适配器
        lv_sd.setAdapter(dataAdapter);
    }

    /**
     * Follows the bindSD pattern for cabins. A null or empty listDataCW is rebuilt by clearCW
     * according to cw, and then ticked from the SE parameter.
     */
    private void bindCW() {
        // 舱位数据
        List<BeanTicketListScreen> listDates = new ArrayList<BeanTicketListScreen>();
        //先设置空数据
        TicketUpdateListScreenCWAdapter adapter = new TicketUpdateListScreenCWAdapter(myContext,listDates,2,lv_cw);

        lv_cw.setAdapter(adapter);
        lv_cw.setCacheColorHint(0);//去掉部分机型ListView滑动时的黑色背景 (防闪)
        // 缓存中没有数据时重新获取
        if (((TicketOrderUpdateListActivity)myContext).listDataCW == null || ((TicketOrderUpdateListActivity)myContext).listDataCW.size() == 0) {
            //舱位数据--全新获取数据（保存成缓存数据）
            clearCW(cw);
            //判断传过来的筛选条件是否查询所有的，如果是，则选中缓存数据中的第0条
            if (params.getSE().equals("")) {
                ((TicketOrderUpdateListActivity)myContext).listDataCW.get(0).setIsCheck(true);
            } else {

                //选中之前选择的条件
                for (int i = 0; i < ((TicketOrderUpdateListActivity)myContext).listDataCW.size(); i++) {
                    // Same substring rule as the time slots. For example, SE "C" ticks only the
                    // "C" entry, since no other fixed code contains it.
                    boolean isCut = params.getSE().contains(((TicketOrderUpdateListActivity)myContext).listDataCW.get(i).getCode());
                    if (isCut) ((TicketOrderUpdateListActivity)myContext).listDataCW.get(i).setIsCheck(true);
                }
            }
        }
        //保存临时数据
        ((TicketOrderUpdateListActivity)myContext).listDataCWTemp = new ArrayList<BeanTicketListScreen>();
        for (int i = 0; i <((TicketOrderUpdateListActivity)myContext).listDataCW.size(); i++) {
            ((TicketOrderUpdateListActivity)myContext).listDataCWTemp.add((BeanTicketListScreen) ((TicketOrderUpdateListActivity)myContext).listDataCW.get(i).clone());
        }
        TicketUpdateListScreenCWAdapter dataAdapter = new TicketUpdateListScreenCWAdapter(myContext,((TicketOrderUpdateListActivity)myContext).listDataCW,2,lv_cw);
        // 设置适配器
        lv_cw.setAdapter(dataAdapter);
    }

    /**
     * 清空时段筛选
     */
    private void clretSD(){

        // 时段数据
        List<BeanTicketListScreen> listDates = new ArrayList<BeanTicketListScreen>();
        //先设置空数据
        TicketUpdateListScreenSDAdapter adapter = new TicketUpdateListScreenSDAdapter(myContext,listDates,1,lv_sd);
        // Shows an empty list while the default list is loaded.
        lv_sd.setAdapter(adapter);
        listDates = new ArrayList<BeanTicketListScreen>();
        lv_sd.setCacheColorHint(0);//去掉部分机型ListView滑动时的黑色背景(防闪)
        // Loads a fresh default list from the resource, separate from the activity's listDataSD.
        listDates = Common.getTicketListScreenByRes(myContext, R.array.sdObj);
        // Ticks "all" (entry 0) in the displayed list; an empty result is left without a tick.
        if(listDates!=null && listDates.size()>0){
            listDates.get(0).setIsCheck(true);
        }

        ((TicketOrderUpdateListActivity)myContext).listDataSDTemp = new ArrayList<BeanTicketListScreen>();
        // Copies each default entry into a new Temp list with clone().
        for (int i = 0; i <listDates.size(); i++) {
            ((TicketOrderUpdateListActivity)myContext).listDataSDTemp.add((BeanTicketListScreen) listDates.get(i).clone());
        }

        TicketUpdateListScreenSDAdapter dataAdapter = new TicketUpdateListScreenSDAdapter(myContext,listDates,1,lv_sd);
        // 设置适配器
        lv_sd.setAdapter(dataAdapter);
        //初始化时段筛选条件为空
        for (int i = 0; i < ((TicketOrderUpdateListActivity)myContext).listDataSDTemp.size(); i++) {
            // Ticks only entry 0, and only if its code is "-1"; every other entry is unticked. If
            // entry 0 had another code, Temp would have nothing ticked, while the displayed list
            // still ticks entry 0.
            if(i==0 && ((TicketOrderUpdateListActivity)myContext).listDataSDTemp.get(i).getCode().equals("-1")){
                ((TicketOrderUpdateListActivity)myContext).listDataSDTemp.get(i).setIsCheck(true);
            }else{
                ((TicketOrderUpdateListActivity)myContext).listDataSDTemp.get(i).setIsCheck(false);
            }
        }
    }

    /**
     * 清空舱位筛选
     */
    private void clretCW(){
        // 舱位数据
        List<BeanTicketListScreen> listDates = new ArrayList<BeanTicketListScreen>();
        //先设置空数据
        TicketUpdateListScreenCWAdapter adapter = new TicketUpdateListScreenCWAdapter(myContext,listDates,2,lv_cw);
        lv_cw.setAdapter(adapter);
        lv_cw.setCacheColorHint(0);//去掉部分机型ListView滑动时的黑色背景 (防闪)
        // Builds the defaults for the current cw without touching the activity's listDataCW.
        listDates = clearCWData(cw);
        if(listDates!=null && listDates.size()>0) {
            listDates.get(0).setIsCheck(true);
        }
        //保存临时数据
        ((TicketOrderUpdateListActivity)myContext).listDataCWTemp = new ArrayList<BeanTicketListScreen>();
        for (int i = 0; i <listDates.size(); i++) {
            ((TicketOrderUpdateListActivity)myContext).listDataCWTemp.add((BeanTicketListScreen) listDates.get(i).clone());
        }
        TicketUpdateListScreenCWAdapter dataAdapter = new TicketUpdateListScreenCWAdapter(myContext,listDates,2,lv_cw);
        // 设置适配器
        lv_cw.setAdapter(dataAdapter);
        //初始化舱位筛选条件为空
        for (int i = 0; i < ((TicketOrderUpdateListActivity)myContext).listDataCWTemp.size(); i++) {
            // Same rule as the time-slot reset: only an entry 0 coded "-1" stays ticked in Temp.
            if(i==0 && ((TicketOrderUpdateListActivity)myContext).listDataCWTemp.get(i).getCode().equals("-1")){
                ((TicketOrderUpdateListActivity)myContext).listDataCWTemp.get(i).setIsCheck(true);
            }else{
                ((TicketOrderUpdateListActivity)myContext).listDataCWTemp.get(i).setIsCheck(false);
            }
        }
    }

    private Button btnClick;

    /**
     * 处理舱位数据
     */
    private List<BeanTicketListScreen> clearCWData(String cw){
        // Returns a new, unticked list built by the same cw rule as clearCW. clretCW uses it so
        // the reset does not overwrite the activity's listDataCW.
        List<BeanTicketListScreen> listDates =new ArrayList<BeanTicketListScreen>();
        if("C".equals(cw)){//只公务舱
            BeanTicketListScreen bean1 = new BeanTicketListScreen("-1","不限","",false);
            BeanTicketListScreen bean4 = new BeanTicketListScreen("C","公务舱","",false);
            BeanTicketListScreen bean5 = new BeanTicketListScreen("F","头等舱","",false);
            listDates.add(bean1);
            listDates.add(bean4);
            listDates.add(bean5);
        }else if("F".equals(cw)){//只头等舱
            BeanTicketListScreen bean1 = new BeanTicketListScreen("-1","不限","",false);
            BeanTicketListScreen bean5 = new BeanTicketListScreen("F","头等舱","",false);
            listDates.add(bean1);
            listDates.add(bean5);
        }else{
            listDates = Common.getTicketListScreenByRes(myContext, R.array.cwObj);
        }
        return listDates;
    }

    /**
     * Writes straight into the activity's listDataCW, replacing any previous list. It is called
     * only when that list is null or empty.
     */
    private void clearCW(String cw){
        // 舱位数据
        ((TicketOrderUpdateListActivity)myContext).listDataCW = new ArrayList<BeanTicketListScreen>();
        if("C".equals(cw)){//只公务舱
            BeanTicketListScreen bean1 = new BeanTicketListScreen("-1","不限","",false);
            BeanTicketListScreen bean4 = new BeanTicketListScreen("C","公务舱","",false);
            BeanTicketListScreen bean5 = new BeanTicketListScreen("F","头等舱","",false);
            ((TicketOrderUpdateListActivity)myContext).listDataCW.add(bean1);
            ((TicketOrderUpdateListActivity)myContext).listDataCW.add(bean4);
            ((TicketOrderUpdateListActivity)myContext).listDataCW.add(bean5);
        }else if("F".equals(cw)){//只头等舱
            BeanTicketListScreen bean1 = new BeanTicketListScreen("-1","不限","",false);
            BeanTicketListScreen bean5 = new BeanTicketListScreen("F","头等舱","",false);
            ((TicketOrderUpdateListActivity)myContext).listDataCW.add(bean1);
            ((TicketOrderUpdateListActivity)myContext).listDataCW.add(bean5);
        }else{
            ((TicketOrderUpdateListActivity)myContext).listDataCW = Common.getTicketListScreenByRes(myContext,R.array.cwObj);
        }
    }
}
