/*
 * Lets the user request a date change for passengers on an existing flight ticket order, using the
 * order, its flight legs and its passengers passed in through the starting Intent. onCreate builds
 * one BeanTicketOrderUpdateInfo per leg and fills the form from leg 0. A leg spinner appears for
 * round-trip and multi-leg orders, and changing it reloads the form and clears the checked
 * passengers. Each passenger that is checked is checked with the server, and may be unchecked
 * again if the server refuses. The query button validates the form, asks the server for a cache
 * code, stores the shared update info in MyApp, and opens one of two flight list screens depending
 * on the order's supplier.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTicketOrderUpdateInfo;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.Sys_Order;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderUpdateUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 【填写改签的机票信息】
 */

@ContentView(R.layout.activity_ticket_order_update_index)
public class TicketOrderUpdateIndexActivity extends BaseActivity {

    /**
     * Order, legs and passengers come from the Intent extras "orderinfo", "sailinfo" and
     * "cjrinfo"; they are read once in onCreate and not reloaded.
     */
    private Sys_Order order;
    private List<Sys_Sail> sailList;
    /**
     * Holds one entry per leg, in the same order as sailList, so a spinner position can be used
     * directly as an index here.
     */
    private List<BeanTicketOrderUpdateInfo> orderUpdateInfos;
    private List<Sys_Passengers_Info> passengers;
    private TicketOrderUpdateUserAdapter adapter;

    private XRefreshView xRefreshView;
    /**
     * Static, so the last refresh time outlives this activity instance and is restored by
     * resetData the next time the screen opens.
     */
    public static long lastRefreshTime;
    private ActionCommonImpl actionCommon;
    private ArrayList<String> spinnerData;
    /**
     * Cabin choices offered by cwOnClick; initXCInfo reloads them for each leg and clearCW may
     * narrow them.
     */
    private List<BeanSpinnerData> listData;
    /**
     * Passengers of the current leg who are still eligible, in list row order; adapter positions
     * index into this list.
     */
    private List<Sys_Passengers_Info> passsengerlist_xs;
    private String phone;
    /**
     * Passengers currently checked for the change; initXCInfo replaces it with an empty list each
     * time a leg is shown, and getTicketCode hands it on to the next screen.
     */
    public List<Sys_Passengers_Info> uids;


    /**
     * Cabin code and the two city codes of the leg on display; they are copied from
     * orderUpdateInfos by initXCInfo and sent with the query.
     */
    private String cw, scCode, ecCode;
    private double Discount;

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    @ViewInject(R.id.act_ticket_order_update_index_ecitycode)
    private TextView htv_ecity;
    @ViewInject(R.id.act_ticket_order_update_index_ecity)
    private TextView tv_ecity;
    @ViewInject(R.id.act_ticket_order_update_index_scitycode)
    private TextView htv_scity;
    @ViewInject(R.id.act_ticket_order_update_index_scity)
    private TextView tv_scity;
    @ViewInject(R.id.act_ticket_order_update_index_hkgs)
    private TextView tv_hkgs;
    @ViewInject(R.id.act_ticket_order_update_index_hkgscode)
    private TextView htv_hkgs;
    @ViewInject(R.id.act_ticket_order_update_index_date)
    private TextView tv_date;
    @ViewInject(R.id.act_ticket_order_update_index_cw)
    private TextView tv_cw;
    /**
     * Hidden cabin code that goes with the label in tv_cw; queryOnClick reads this value, not the
     * label.
     */
    @ViewInject(R.id.act_ticket_order_update_index_cwid)
    private TextView tv_cwid;
    @ViewInject(R.id.act_ticket_order_update_index_lv)
    private ListView cjr_lv;
    @ViewInject(R.id.act_ticket_order_update_index_ll_xc)
    private LinearLayout ll_xc;
    @ViewInject(R.id.act_ticket_order_update_index_spinner)
    private Spinner spinner;


    @ViewInject(R.id.act_ticket_order_update_add_gqyy)
    private TextView tv_gqyy;
    /**
     * Holds the code of the chosen change reason; queryOnClick reads it only for the special
     * supplier.
     */
    @ViewInject(R.id.act_ticket_order_update_add_gqyyid)
    private TextView tvReason;
    @ViewInject(R.id.ll_update_reason)
    private LinearLayout llUpdateReason;
    @ViewInject(R.id.ll_hkgs)
    private LinearLayout llAir;
    @ViewInject(R.id.v_hkgs)
    private View vAir;
    @ViewInject(R.id.ll_cw)
    private LinearLayout llSpace;
    @ViewInject(R.id.v_cw)
    private View vSpace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The call order matters: orderUpdateInfos must exist before bindData fills it, and
        // bindData shows leg 0 before the spinner listener is attached by bindListener.
        x.view().inject(this);
        order = (Sys_Order) getIntent().getSerializableExtra("orderinfo");
        sailList = (List<Sys_Sail>) getIntent().getSerializableExtra("sailinfo");
        passengers = (List<Sys_Passengers_Info>) getIntent().getSerializableExtra("cjrinfo");
        phone = getIntent().getStringExtra("phone");
        orderUpdateInfos = new ArrayList<>();

        bindTopInfo();

        initXCLin();

        bindData();

        bindListener();

        resetData();
    }

    private void bindTopInfo() {
        txtTitle.setText("改期申请");
        //根据不同手机状态，动态调整titlebar高度
        LinearLayout topLin = findViewById(R.id.ll_top_boot);
        // Sets the title bar to 44dp plus the top inset height that Util reports for this device.
        topLin.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }


    /**
     * 初始化行程滑动按钮
     */
    private void initXCLin() {
        // With no order, no leg, or a one-way order type "1", ll_xc keeps the visibility set in
        // the layout file.
        if (order == null) {
            return;
        }

        String order_Type = order.getORDER_TYPE();

        if ("1".equals(order_Type)) {//单程
            return;
        }

        if (sailList == null || sailList.size() == 0) {
            return;
        }


        // Type "2" with at least two legs gets fixed outbound and return labels; the spinner
        // position then matches the index in orderUpdateInfos.
        if ("2".equals(order_Type) && sailList.size() > 1) {//往返
            ll_xc.setVisibility(View.VISIBLE);
            spinnerData = new ArrayList<>();
            spinnerData.add(" 去 程 ");
            spinnerData.add(" 返 程 ");

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    this, android.R.layout.simple_spinner_item, spinnerData);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

        } else {
            ll_xc.setVisibility(View.GONE);

            // Type "3" gets one label per leg, so for 3 legs the spinner shows " 第1段 ", " 第2段 ", "
            // 第3段 ".
            if ("3".equals(order_Type) && sailList.size() > 1) {
                ll_xc.setVisibility(View.VISIBLE);
                spinnerData = new ArrayList<>();
                for(int i=0;i<sailList.size();i++) {
                    spinnerData.add(" 第"+(i+1)+"段 ");
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        this, android.R.layout.simple_spinner_item, spinnerData);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
            } else {
                ll_xc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        if (sailList == null || sailList.size() == 0) {
            return;
        }

        // Builds one update entry per leg; the three calls per city pick a display code, a display
        // name and a query code through getCityNameOrCode.
        for (int i = 0; i < sailList.size(); i++) {
            BeanTicketOrderUpdateInfo updateInfo = new BeanTicketOrderUpdateInfo();

            updateInfo.setSCityCode(getCityNameOrCode(sailList.get(i).getSAIL_SCITY(), sailList.get(i).getSAIL_SCITYNAME() + "", 1));
            updateInfo.setECityCode(getCityNameOrCode(sailList.get(i).getSAIL_ECITY(), sailList.get(i).getSAIL_ECITYNAME() + "", 1));

            updateInfo.setSCity(getCityNameOrCode(sailList.get(i).getSAIL_SCITY(), sailList.get(i).getSAIL_SCITYNAME() + "", 2));
            updateInfo.setECity(getCityNameOrCode(sailList.get(i).getSAIL_ECITY(), sailList.get(i).getSAIL_ECITYNAME() + "", 2));

            updateInfo.setSCCode(getCityNameOrCode(sailList.get(i).getSAIL_SCITY(), sailList.get(i).getSAIL_SCITYNAME() + "", 3));
            updateInfo.setECCode(getCityNameOrCode(sailList.get(i).getSAIL_ECITY(), sailList.get(i).getSAIL_ECITYNAME() + "", 3));

            updateInfo.setHKGS(sailList.get(i).getSAIL_ACNAME() + "");
            updateInfo.setHKGSCode(sailList.get(i).getSAIL_AC() + "");

            // Removes a trailing midnight time so that, for example, "yyyy-MM-dd 00:00:00" becomes
            // "yyyy-MM-dd" for the date field and the picker.
            updateInfo.setDate(sailList.get(i).getSAIL_SDATE().replace(" 00:00:00", ""));
            updateInfo.setCW(sailList.get(i).getSAIL_GREADE());
            updateInfo.setDiscount(sailList.get(i).getSAIL_END_SAIL_REBATE());

            //联查该行程下乘机人信息
            List<Sys_Passengers_Info> _pers = new ArrayList<>();
            // Links passengers to this leg by matching SAIL_ID; a passenger whose SAIL_ID matches
            // no leg appears under no leg.
            for (int j = 0; j < passengers.size(); j++) {
                if (sailList.get(i).getSAIL_ID().equals(passengers.get(j).getSAIL_ID())) {
                    _pers.add(passengers.get(j));
                }
            }

            updateInfo.setPassengers(_pers);

            orderUpdateInfos.add(updateInfo);
        }

        // Shows the first leg by default; the spinner listener later handles any other leg the
        // user picks.
        initXCInfo(0);

    }

    /**
     * The type argument selects the output: 1 gives the display code, 2 the city name, 3 the query
     * code. For the paired airport codes in the cases, type 1 returns an empty string and type 3 a
     * shared city code, so "PVG" with type 3 gives "SHA". Any other code returns itself for types
     * 1 and 3, and sailScityname for type 2.
     */
    private String getCityNameOrCode(String SAIL_SCITY, String sailScityname, int type) {
        switch (SAIL_SCITY) {
            case "PEK":
            case "PKX":
                if(type == 1) {
                    return "";
                } else if(type == 2) {
                    return "北京";
                } else {
                    return "BJS";
                }
            case "SHA":
            case "PVG":
                if(type == 1) {
                    return "";
                } else if(type == 2) {
                    return "上海";
                } else {
                    return "SHA";
                }
            case "TFU":
            case "CTU":
                if(type == 1) {
                    return "";
                } else if(type == 2) {
                    return "成都";
                } else {
                    return "CTU";
                }
            case "WMT":
            case "ZYI":
                if(type == 1) {
                    return "";
                } else if(type == 2) {
                    return "遵义";
                }else {
                    return "ZYI";
                }
            default:
                if(type == 1 || type == 3) {
                    return SAIL_SCITY;
                } else {
                    return sailScityname + "";
                }
        }
    }

    /**
     * 根据行程信息适配数据
     * @param i
     */
    private void initXCInfo(int i) {
        // A new empty list means any passengers checked on another leg are dropped when a leg is
        // shown.
        uids = new ArrayList<>();
        // For the special supplier code, airline and cabin rows are hidden and the change-reason
        // row is shown. For every other supplier it is the other way round.
        if("HUOLI".equals(order.getORDER_SUPPLIER().toUpperCase())) {
            llAir.setVisibility(View.GONE);
            vAir.setVisibility(View.GONE);
            llSpace.setVisibility(View.GONE);
            vSpace.setVisibility(View.GONE);
            llUpdateReason.setVisibility(View.VISIBLE);
        } else {
            llAir.setVisibility(View.VISIBLE);
            vAir.setVisibility(View.VISIBLE);
            llSpace.setVisibility(View.VISIBLE);
            vSpace.setVisibility(View.VISIBLE);
            llUpdateReason.setVisibility(View.GONE);
        }

        tv_scity.setText(orderUpdateInfos.get(i).getSCity() + "");
        htv_scity.setText(orderUpdateInfos.get(i).getSCityCode() + "");

        tv_ecity.setText(orderUpdateInfos.get(i).getECity() + "");
        htv_ecity.setText(orderUpdateInfos.get(i).getECityCode() + "");

        // The date was already trimmed in bindData; this replace has no effect unless some other
        // path puts a full timestamp in the entry.
        tv_date.setText(orderUpdateInfos.get(i).getDate().replace(" 00:00:00", ""));

        tv_hkgs.setText(orderUpdateInfos.get(i).getHKGS() + "");
        htv_hkgs.setText(orderUpdateInfos.get(i).getHKGSCode());
        scCode = orderUpdateInfos.get(i).getSCCode();
        ecCode = orderUpdateInfos.get(i).getECCode();

        Discount = orderUpdateInfos.get(i).getDiscount();

        // Loads the full cabin list from resources first; the Y branch keeps it, while C and F
        // replace it through clearCW.
        listData = Common.getSpinnerDatasByRes(this, R.array.cwObj);

        // Any cabin code other than Y, C or F leaves tv_cw, tv_cwid and cw with whatever values
        // they had before.
        if ("Y".equals(orderUpdateInfos.get(i).getCW())) {
            tv_cw.setText("经济舱");
            tv_cwid.setText("Y");
            cw = "Y";
        } else if ("C".equals(orderUpdateInfos.get(i).getCW())) {
            tv_cw.setText("公务舱");
            tv_cwid.setText("C");
            cw = "C";
            clearCW("C");
        } else if ("F".equals(orderUpdateInfos.get(i).getCW())) {
            tv_cw.setText("头等舱");
            tv_cwid.setText("F");
            cw = "F";
            clearCW("F");
        }

        List<Sys_Passengers_Info> _pers = orderUpdateInfos.get(i).getPassengers();
        passsengerlist_xs = new ArrayList<>();
        // Returning early here leaves the list view showing the adapter from the previous leg.
        if (_pers == null || _pers.size() == 0) {
            return;
        }
        for (int j = 0; j < _pers.size(); j++) {
            // Only passengers whose refund and sign-state fields are both exactly empty are
            // listed; a null in either field also excludes the passenger, because "".equals(null)
            // is false.
            if ("".equals(_pers.get(j).getPE_REFOUND()) && "".equals(_pers.get(j).getPE_Sign_States()))
                passsengerlist_xs.add(_pers.get(j));

        }
        // Clears the list so no rows remain from a previous leg, and tells the user nobody on this
        // leg can be changed.
        if(passsengerlist_xs.size() == 0) {
            cjr_lv.setAdapter(null);
            Common.Toast(TicketOrderUpdateIndexActivity.this, "当前无可改期的乘机人！");
            return;
        }
        adapter = new TicketOrderUpdateUserAdapter(this, passsengerlist_xs);
        cjr_lv.setAdapter(adapter);
        // Must run after setAdapter, because SetListViewHeight measures rows through the adapter
        // field.
        SetListViewHeight();
        adapter.setMyOnCheckedChangeListener(new TicketOrderUpdateUserAdapter.MyOnCheckedChangeListener() {
            @Override
            public void myOnCheckedChangeListener(int position, boolean isChecked) {
                if (isChecked) {
                    // Adds the passenger first and then asks the server; verifyIsUpdate may remove
                    // the passenger again when its callback arrives. The size check is always true
                    // right after the add.
                    uids.add(passsengerlist_xs.get(position));
                    if (uids.size() > 0) {
                        verifyIsUpdate(passsengerlist_xs.get(position));
                    }
                } else {
                    // Removes by object equality, using the same list element that was added.
                    uids.remove(passsengerlist_xs.get(position));
                }
            }
        });
    }

    /**
     * 清除当前舱位可选范围
     * @param str
     */
    private void clearCW(String str) {
        // For C the choices are C and F; for F only F. Any other code leaves an empty list.
        listData = new ArrayList<>();
        if("C".equals(str)) {
            BeanSpinnerData c = new BeanSpinnerData("C", "公务舱");
            BeanSpinnerData f = new BeanSpinnerData("F", "头等舱");
            listData.add(c);
            listData.add(f);
        } else if("F".equals(str)) {
            BeanSpinnerData f = new BeanSpinnerData("F", "头等舱");
            listData.add(f);
        }
    }

    /**
     * 绑定其他监听事件
     */
    private void bindListener() {
        // Selecting a leg reloads the whole form and resets uids for that leg's passengers.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                initXCInfo(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 舱位选择
     *
     * @param v
     */
    @Event(R.id.act_ticket_order_update_index_cwlin)
    private void cwOnClick(View v) {
        // Passes both the label view and the code view to the dialog along with the current label;
        // queryOnClick later reads the cabin code from tv_cwid.
        CustomSelectDialog dialog = new CustomSelectDialog(this, R.style.ThemeShouInfoDialog, listData, tv_cw.getText().toString(), tv_cw, tv_cwid, "选择舱位");
        dialog.show();
    }

    /**
     * 日期选择
     *
     * @param v
     */
    @Event(R.id.act_ticket_order_update_index_dzj)
    private void dateOnClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("date", tv_date.getText().toString());
        // Request code 13 is the one onActivityResult sends to setDateTv; the current date is
        // passed so the picker can start from it.
        Common.ToPageResult(this, CalendarSinglePickActivity.class, 13, bundle);
    }

    /**
     * 改期原因选择
     * @param view
     */
    @Event(R.id.ll_update_reason)
    private void gqReasonOnClick(View view) {
        // Reasons come from a resource array; tv_gqyy gets the label and tvReason the code.
        List<BeanSpinnerData> list = Common.getSpinnerDatasByRes(this, R.array.gqyy_official);
        CustomSelectDialog dialog = new CustomSelectDialog(this, R.style.ThemeShouInfoDialog, list, tv_gqyy.getText().toString(), tv_gqyy, tvReason, "选择改签原因");
        dialog.show();
    }

    /**
     * 查询改期航班
     *
     * @param v
     */
    @Event(R.id.act_ticket_order_update_index_query)
    private void queryOnClick(View v) {
        // The checks run in this order: reason (special supplier only), then a passenger
        // selection, then the date. The first failure shows a toast and stops the query.
        if("HUOLI".equals(order.getORDER_SUPPLIER().toUpperCase())) {
            if(TextUtils.isEmpty(tvReason.getText().toString())) {
                Common.Toast(this, "请选择改签原因");
                return;
            }else if("2".equals(tvReason.getText().toString())){
                Common.Toast(this, "请联系客服进行改签");
                return;
            }
        }
        if (uids == null || uids.size() == 0) {
            Common.Toast(this, "请选择乘机人");
            return;
        }

        //出发日期早于今天时，提示重新选择
        try {
            // Builds midnight today, so a date equal to today passes and yesterday's date is
            // rejected. If the text fails to parse, the exception is only printed and the query
            // goes ahead.
            Calendar endTime = Calendar.getInstance();
            endTime.set(Calendar.HOUR_OF_DAY, 0);
            endTime.set(Calendar.MINUTE, 0);
            endTime.set(Calendar.SECOND, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = Util.stringToDate(tv_date.getText().toString(), sdf);
            if (date.getTime() < endTime.getTimeInMillis()) {
                Common.Toast(this, "出发日期不能小于当前日期，请重新选择出发日期");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        BeanTicketQueryParams params = new BeanTicketQueryParams();
        params.setFG(1);
        params.setSC(htv_scity.getText().toString());
        params.setSCName(tv_scity.getText().toString());
        params.setEC(htv_ecity.getText().toString());
        params.setECName(tv_ecity.getText().toString());
        params.setSD(tv_date.getText().toString());
        params.setSA(scCode);
        params.setEA(ecCode);
        // A cabin code of "-1" is sent as an empty cabin filter.
        if(tv_cwid.getText().equals("-1")) {
            params.setSE("");
        }else {
            params.setSE(tv_cwid.getText().toString());
        }
        // For the special supplier both the airline and the cabin filters are cleared, overriding
        // the cabin set just above.
        if("HUOLI".equals(order.getORDER_SUPPLIER().toUpperCase())) {
            params.setCA("");
            params.setSE("");
        } else {
            params.setCA(htv_hkgs.getText().toString());
        }
        // Fixed values for the remaining query fields; the empty ED, ST and DA strings are also
        // inserted into the service request by getTicketCode.
        params.setASC(3);
        params.setDS(1);
        params.setED("");
        params.setST("");
        params.setDA("");
        // Clears any stored update code before the request, so a failed request does not leave the
        // previous code in place.
        Common.SetTicketUpdateCode(this, "");
        getTicketCode(params);

    }

    /**
     * 验证原订单是否可改签
     */
    private void verifyIsUpdate(final Sys_Passengers_Info peInfo) {
        // Builds the request from a string resource template filled with the user ID, order ID and
        // passenger number, then calls the ticket service.
        String userID = Common.GetUserUID(this);
        String params = String.format(getString(R.string.restricted_original_order), userID, order.getORDER_ID(), peInfo.getPE_NO());
        MyLog.I(params);

        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // A null reply, a FAG other than "1", or a missing RET are all ignored, and the
                // passenger stays checked.
                if (data == null || !"1".equals(data.getFAG()) || data.GetRET() == null) {
                    return;
                } else {

                    // DATA "0" means the passenger was already changed through customer service,
                    // so the passenger is taken out of uids.
                    if ("0".equals(data.GetRET().getDATA())) {
                        Common.Toast(TicketOrderUpdateIndexActivity.this, "该乘机人已通过客服进行改签，无法再进行改签操作");

                        // Removes only the first entry whose PE_USER_ID matches, then stops.
                        for (int i = 0; i < uids.size(); i++) {
                            if(uids.get(i).getPE_USER_ID().equals(peInfo.getPE_USER_ID())){
                                uids.remove(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }


    /**
     * 根据查询条件，获取缓存操作码
     *
     * @param params
     */
    private void getTicketCode(final BeanTicketQueryParams params) {
        String userID = Common.GetUserUID(this);
        // The argument order must match the placeholders of the get_ticket_code resource; the
        // literal "1" goes between DA and SA.
        String serviceParams = String.format(getString(R.string.get_ticket_code), userID, String.valueOf(params.getFG()), params.getSC(),
                params.getEC(), params.getSD(), params.getCA(), params.getSE(), params.getST(), params.getED(), params.getDA(), "1"
                , params.getSA(), params.getEA());
        MyLog.I(serviceParams);

        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), serviceParams, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Any missing part of the reply, or a FAG other than "1", gets the same busy
                // message and does not navigate.
                if (data == null || data.GetRET() == null || data.GetRET().getDATA() == null || !"1".equals(data.getFAG())) {
                    Common.Toast(TicketOrderUpdateIndexActivity.this, "系统繁忙，请稍后重试");
                    return;
                } else {

                    // Packs the order ID, phone, checked passengers and the leg's discount into a
                    // fresh info object kept on MyApp for the next screen; the uids list itself is
                    // stored, not a copy.
                    BeanTicketOrderUpdateInfo orderUpdateInfo = new BeanTicketOrderUpdateInfo();
                    orderUpdateInfo.setOrder_id(order.getORDER_ID());
                    orderUpdateInfo.setPhone(phone);
                    orderUpdateInfo.setUids(uids);
                    orderUpdateInfo.setDiscount(Discount);

                    MyApp.getInstance().setOrderUpdateInfo(orderUpdateInfo);

                    // Saves the code returned by the server; the next screen gets the query
                    // params, cabin and ORDER_ISWEB through the bundle.
                    Common.SetTicketUpdateCode(TicketOrderUpdateIndexActivity.this, data.GetRET().getDATA());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("params", params);
                    bundle.putString("cw", cw);
                    bundle.putString("type", order.getORDER_ISWEB());
                    // The special supplier goes to the official update list, and all other
                    // suppliers to the normal list; both use request code 19.
                    if("HUOLI".equals(order.getORDER_SUPPLIER().toUpperCase())){
                        Common.ToPageResult(TicketOrderUpdateIndexActivity.this, TicketOfficialOrderUpdateListActivity.class, 19, bundle);
                    } else {
                        Common.ToPageResult(TicketOrderUpdateIndexActivity.this, TicketOrderUpdateListActivity.class, 19, bundle);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取缓存Code-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 根据listview中item的多少重新设置listview的高度
     */
    public void SetListViewHeight() {
        // Measures each row with a zero spec, which is MeasureSpec.UNSPECIFIED, and adds up the
        // heights, then adds dividers between rows. For example, 3 rows of 100px with a 2px
        // divider give 300 + 2 × 2 = 304px.
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, cjr_lv);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        // 设置listview显示的个数
        ViewGroup.LayoutParams layoutParams = cjr_lv.getLayoutParams();
        layoutParams.height = height + cjr_lv.getDividerHeight() * (adapter.getCount() - 1);
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
        cjr_lv.setLayoutParams(layoutParams);
    }

    /**
     * 返回
     * @param v
     */
    @Event(R.id.txtLeft)
    private void backOnClick(View v) {
        // Closes the screen through Common and reports RESULT_OK to the caller.
        Common.PageCloseResult(this, Activity.RESULT_OK);
    }

    /**
     * 初始化日期控件
     *
     * @param new_Intent
     */
    private void setDateTv(Intent new_Intent) {
        // Reparses the picker's "dateStr" and rebuilds it with zero padding, so month 3 and day 5
        // become "03" and "05". A null, empty or unparseable value leaves tv_date unchanged.
        String dateStr = new_Intent.getStringExtra("dateStr");
        if (dateStr != null && dateStr.length() > 0) {
            Date date = null;
            try {
                date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                tv_date.setText(calendar.get(Calendar.YEAR) + "-" + (month > 9 ? (month) : ("0" + month)) + "-" + (day > 9 ? day : "0" + day));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 返回值
     *
     * @param requestCode
     * @param resultCode
     * @param new_Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent new_Intent) {
        super.onActivityResult(requestCode, resultCode, new_Intent);
        // A result with no Intent, such as a picker closed without data, is ignored for every
        // request code.
        if (new_Intent == null)
            return;

        // Only request code 13 from dateOnClick is handled; other request codes fall through with
        // no action.
        switch (requestCode) {
            case 13:
                setDateTv(new_Intent);
                break;
        }

    }

    private void resetData() {
        // Pull-to-refresh, load-more and auto-refresh are all turned off, so the view is mainly a
        // scroll container. The listener callbacks below just end any refresh or load after 1000
        // ms.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // 设置是否可以下拉刷新
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        // 设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(false);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(300);
        // 允许横向滑动
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);


        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopRefresh();
                        // Records the refresh time in the static field so a later instance can
                        // restore it through restoreLastRefreshTime.
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);

            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // A positive direction is logged as a pull down and anything else as a pull up;
                // nothing else happens on release.
                if (direction > 0) {
                    MyLog.I("下拉");
                } else {
                    MyLog.I("上拉");
                }
            }
        });

    }


}
