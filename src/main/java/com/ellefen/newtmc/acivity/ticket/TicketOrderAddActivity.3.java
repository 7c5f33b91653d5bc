package com.ellefen.newtmc.acivity.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ellefen.common.Util;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.ObjNDateListEntity;
import com.ellefen.model.Entity.ticket.Obj_H_Seat;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.TicketAddDesEntity;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketAddMustFill;
import com.ellefen.newtmc.CustomView.SwitchButton;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.acivity.system.AirLowPriceDialog;
import com.ellefen.newtmc.acivity.system.CalendarDialog;
import com.ellefen.newtmc.acivity.system.DeliveryAddressActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Order-filling screen for a ticket booking. It collects passengers, approvers, reason fields, the
 * payment type and delivery, and validates them all before submitting through next().
 */
public class TicketOrderAddActivity extends BaseTicketActivity {

    private final Handler mHandler = new Handler();

    private LinearLayout ll_delivery_info;
    private LinearLayout ll_body;
    private LinearLayout ll_spxx_des;
    private LinearLayout ll_fws_ly;
    private LinearLayout ll_no_trian;
    private LinearLayout ll_hbzdpj;
    private EditText et_cldh;//差旅授权号
    private EditText et_sjh;
    private TextView tv_tgq_q;//去程退改签
    private TextView tv_tgq_f;//返程退改签
    private TextView tv_spr_ly;
    public TextView tv_fws_ly;//订单备注
    public TextView tv_hbzdpj;//未选本航班最低票价原因
    public TextView tv_no_train;//未选高铁火车票原因
    public TextView tv_zdpjyy;

    private TextView ll_cjr;
    private TextView tv_paytype_name;

    private LinearLayout ll_del_add;
    private LinearLayout ll_del_time;
    private TextView tv_del_id;
    private TextView tv_delivery_add;
    private TextView tv_delivery_time;
    private TextView tv_delivery_type;

    private SwitchButton switch_but;
    private Button btn_next;

    private String sys_logo;

    List<ViewCheckInfo> checkDataList;
    List<Sys_Passengers_query> listDataSelect;
    BeanTicketQueryParams params;
    Sys_Order_Rule rule;
    private PopupWindowTicketAddMustFill menuWindow_fill;
    private List<TicketAddDesEntity> desEntityList;
    private List<Obj_H_Seat> f_low_air_list;
    private List<Obj_H_Seat> q_low_air_list;
    private AirLowPriceDialog lowDialog;

    /**
     * Defaults to true, so choosing approvers is required unless this flag is cleared.
     */
    private boolean isCheck = true;
    private boolean isClick;
    private String h9_q = "";
    private String h9_f = "";

    private TextView tv_q_tx;
    private LinearLayout ll_low_price_q;
    private LinearLayout ll_low_price_f;

    private LinearLayout ll_train_list_q;
    private LinearLayout ll_train_list_f;


    private List<ObjNDateListEntity> mQTrainList;//去程车次信息
    private List<ObjNDateListEntity> mFTrainList;//返程车次信息

    private ArrayList<Sys_Passengers_query> requiredList;
    /**
     * Prices are kept as text with "0" as the default and handed to the low-price dialog as
     * strings.
     */
    private String q_price = "0";
    private String f_price = "0";

    private boolean qIsLow = false;
    private boolean fIsLow = false;
    private String isPat = "";

    // Scrolls the page to the bottom of the body content
    private Runnable mScrollToBottom = new Runnable() {
        @Override
        public void run() {
            // The offset is body height minus viewport height. For example, a body of 1800 px in a
            // 1200 px scroll view scrolls to 600. When the body fits, the offset is zero or
            // negative and nothing scrolls.
            int off = ll_body.getMeasuredHeight() - scrollView.getHeight();
            if (off > 0) {
                scrollView.scrollTo(0, off);
            }
        }
    };

    /**
     * Wires every click and toggle on the screen. Most of the work is the next button, whose
     * checks run in a fixed order and stop at the first failure with a toast, so the order decides
     * which message the user sees.
     */
    private void bindListener() {
        ll_cjr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUser();
            }
        });
        ll_spxx_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bun = new Bundle();
                bun.putString("type", "sp");
                bun.putString("des", tv_spr_ly.getText().toString());
                // Request code 25 identifies the approval-remark editor result.
                Common.ToPageResult(TicketOrderAddActivity.this, TicketOrderInfoUpdateActivity.class, 25, bun);
            }
        });

        ll_fws_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = rule.getIs_Show_Order_Content_Data();
                // An empty configured list falls back to the default reason string. Otherwise
                // ",其它" is appended so the configured comma-separated list ends with that option.
                List list = Util.ArrayToList(temp.equals("") ? getString(R.string.ticket_yy_qt) : temp + ",其它");
                new ListSelectDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog, list, tv_fws_ly.getText() + "", "ddbz").show();
            }
        });

        tv_tgq_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetTgq(h9_q);
            }
        });
        tv_tgq_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetTgq(h9_f);
            }
        });

        et_sjh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted rather than run directly, so the scroll happens after the current event
                // has been handled.
                mHandler.post(mScrollToBottom);
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selected passengers, nothing else is checked and only the "select
                // passenger" toast shows.
                if (listDataSelect != null && listDataSelect.size() > 0) {
                    requiredList = new ArrayList<>();
                    for (int i = 0; i < listDataSelect.size(); i++) {
                        Sys_Passengers_query dataXq = listDataSelect.get(i);
                        // Checks for each passenger run in order and return on the first failure.
                        // Later passengers are not examined.
                        if (dataXq.getUSER_NO().equals("")) {
                            Common.Toast(TicketOrderAddActivity.this, "请选择乘机人" + dataXq.getUSER_NAME() + "的证件");
                            return;
                        }
                        if (dataXq.getUSER_NAME().equals("")) {
                            Common.Toast(TicketOrderAddActivity.this, "乘机人" + dataXq.getUSER_NAME() + "的证件名不可为空");
                            return;
                        }
                        if (dataXq.getUSER_PHONE().equals("")) {
                            Common.Toast(TicketOrderAddActivity.this, "乘机人" + dataXq.getUSER_NAME() + "的手机号不可为空");
                            return;
                        }
                        // Only the length is checked. The phone must be exactly 11 characters, and
                        // the content itself is not examined.
                        if (dataXq.getUSER_PHONE().length() != 11) {
                            Common.Toast(TicketOrderAddActivity.this, "乘机人" + dataXq.getUSER_NAME() + "的手机号有误，请重新输入");
                            return;
                        }
                        if (Common.GetUserType()) {
                            // && binds tighter than ||, so each rule flag pairs only with its own
                            // field. A cost centre of "N/A" counts as missing. A passenger is
                            // added once even when several of these fields are missing.
                            if (rule.getIs_Write_ConstCenter().equals("1") && (dataXq.getUSER_CONSTCENTERID().equals("") || dataXq.getUSER_CONSTCENTERID().equals("N/A")) || rule.getIs_Write_ProjectNo().equals("1") && dataXq.getPE_PROJECTNO().equals("") || rule.getIs_Write_TRAVEL_NO().equals("1") && dataXq.getPE_TRAVEL_NO().equals("")) {
                                requiredList.add(dataXq);
                            }
                        }
                    }
                    // Any passenger missing a popup field stops submission. The popup's listener
                    // only dismisses it, so the user has to tap next again after filling in the
                    // fields.
                    if (requiredList.size() > 0) {//必填显示
                        menuWindow_fill = new PopupWindowTicketAddMustFill(TicketOrderAddActivity.this, requiredList, rule);
                        menuWindow_fill.showAtLocation(ll_body, Gravity.CENTER, 0, 0);
                        menuWindow_fill.setImgOnListener(new PopupWindowTicketAddMustFill.MyImgOnClickListener() {
                            @Override
                            public void onClickListener(List<Sys_Passengers_query> list) {
                                menuWindow_fill.dismiss();
                            }
                        });
                        return;
                    } else {
                        // This runs only when no passenger needed the popup, and only for the user
                        // type reported by Common.GetUserType().
                        if (Common.GetUserType()) {
                            for (int i = 0; i < listDataSelect.size(); i++) {
                                Sys_Passengers_query dataXq = listDataSelect.get(i);
                                if (rule.getIs_Write_CHECKUSER().equals("1")) {
                                    if (dataXq.getPE_CHECKUSER().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的审核人");
                                        return;
                                    }
                                }
                                if (rule.getIs_Write_TRAVEL_NO().equals("1")) {
                                    if (dataXq.getPE_TRAVEL_NO().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的出差申请单");
                                        return;
                                    }
                                }
                                if (rule.getIs_Write_AREA().equals("1")) {
                                    if (dataXq.getPE_AREA().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的区域");
                                        return;
                                    }
                                }
                                if (rule.getIs_Write_DBI().equals("1")) {
                                    if (dataXq.getPE_DBI().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的DBI");
                                        return;
                                    }
                                }
                                if (rule.getIs_Write_UATP_CARDNO().equals("1")) {
                                    if (dataXq.getPE_UATP_CARDNO().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的UATP卡号");
                                        return;
                                    }
                                }
                                if (rule.getIs_Write_UATP_CARDTIME().equals("1")) {
                                    if (dataXq.getPE_UATP_CARDTIME().equals("")) {
                                        Common.Toast(TicketOrderAddActivity.this, "请填写乘机人的UATP有效期");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // The contact phone is optional. Empty passes, and anything else must be
                    // exactly 11 characters.
                    int length = et_sjh.getText().toString().length();
                    if (length > 0) {
                        if (length != 11) {
                            Common.Toast(TicketOrderAddActivity.this, "请输入正确的手机号");
                            return;
                        }
                    }
                    if (isCheck) {
                        // Fewer than two entries in checkDataList is treated as no approver
                        // chosen.
                        if (checkDataList == null || checkDataList.size() < 2) {
                            Common.Toast(TicketOrderAddActivity.this, "请选择审批人");
                            return;
                        }
                    }
                    // This user-type test reads the application object, unlike the
                    // Common.GetUserType() checks above. The reason fields below apply only when
                    // it returns "1".
                    if (((MyApp) getApplication()).getUserType().equals("1")) {
                        if (rule.getIs_Write_LowerPrice().equals("1") && tv_zdpjyy.getText().equals("")) {
                            Common.Toast(TicketOrderAddActivity.this, "请选择未选最低票价原因");
                            return;
                        }
                        // These reasons are required only while their sections are visible, so
                        // visibility set elsewhere decides whether they are mandatory.
                        if (ll_hbzdpj.getVisibility() == View.VISIBLE) {
                            if (tv_hbzdpj.getText().toString().equals("")) {
                                Common.Toast(TicketOrderAddActivity.this, "请选择未选本航班最低票价的原因");
                                return;
                            }
                        }
                        if (ll_no_trian.getVisibility() == View.VISIBLE) {
                            if (tv_no_train.getText().toString().equals("")) {
                                Common.Toast(TicketOrderAddActivity.this, "请选择未选高铁火车票的原因");
                                return;
                            }
                        }

                        // Only the first entry with an empty value and a recognised type stops
                        // submission. "clsx" blocks only when its IsWrite is "1". Empty entries of
                        // other types are skipped. desEntityList must be non-null here.
                        for (int i = 0; i < desEntityList.size(); i++) {
                            if (TextUtils.isEmpty(desEntityList.get(i).getValue())) {
                                if ("cwxzyy".equals(desEntityList.get(i).getType())){
                                    Common.Toast(TicketOrderAddActivity.this, "请选择未接受舱位限制原因");
                                    mHandler.post(mScrollToBottom);
                                    return;
                                }else if ("clsx".equals(desEntityList.get(i).getType())){
                                    if (desEntityList.get(i).getIsWrite().equals("1")){
                                    mHandler.post(mScrollToBottom);
                                    Common.Toast(TicketOrderAddActivity.this, "请选择差旅事项说明");
                                    return;
                                    }
                                }else if ("wagdtsyd".equals(desEntityList.get(i).getType())){
                                    mHandler.post(mScrollToBottom);
                                    Common.Toast(TicketOrderAddActivity.this, "请填写未按规定天数提前预定原因");
                                    return;
                                }else if ("qjpyy".equals(desEntityList.get(i).getType())){
                                    // The wording depends on whether sys_logo equals the
                                    // R.string.wskj text. The check itself is the same either way.
                                    if (getString(R.string.wskj).equals(sys_logo)) {
                                        Common.Toast(TicketOrderAddActivity.this, "请选择高于8折机票原因");
                                    } else {
                                        Common.Toast(TicketOrderAddActivity.this, "请选择全价票原因");
                                    }
                                    mHandler.post(mScrollToBottom);
                                    return;
                                }else if ("yseat_all".equals(desEntityList.get(i).getType())){
                                    Common.Toast(TicketOrderAddActivity.this, "请选择Y舱全价票的原因");
                                    mHandler.post(mScrollToBottom);
                                    return;
                                }else if ("gwcyy".equals(desEntityList.get(i).getType())){
                                    Common.Toast(TicketOrderAddActivity.this, "此舱位已超标请填写预订高舱的原因");
                                    mHandler.post(mScrollToBottom);
                                    return;
                                }

                            }
                        }



                        if ("1".equals(rule.getIs_Write_CLSQH())) {
                            if (et_cldh.getText().toString().equals("")) {
                                mHandler.post(mScrollToBottom);
                                Common.Toast(TicketOrderAddActivity.this, "请输入差旅授权号");
                                return;
                            }
                        }

                        if (rule.getIs_Write_Order_Content().equals("1")) {
                            if (tv_fws_ly.getText().equals("")) {
                                mHandler.post(mScrollToBottom);
                                Common.Toast(TicketOrderAddActivity.this, "请选择订单备注");
                                return;
                            }
                        }
                    }
                    // An empty payment-type label means no usable payment method is configured, so
                    // submission stops.
                    if ("".equals(tv_paytype_name.getText().toString())) {
                        mHandler.post(mScrollToBottom);
                        Common.Toast(TicketOrderAddActivity.this, "请您配置正确的支付方式");
                        return;
                    }
                    // Delivery is validated only when the rule enables it (CR_PSSET "1") and the
                    // delivery section is currently shown.
                    if ("1".equals(rule.getCR_PSSET())) {
                        if (ll_delivery_info.getVisibility() == View.VISIBLE) {
                            if (tv_delivery_add.getText().equals("")) {
                                Common.Toast(TicketOrderAddActivity.this, "请选择配送地址");
                                return;
                            }
                            // A delivery time is required only for these three delivery types. Any
                            // other type needs just the address.
                            switch (tv_delivery_type.getText().toString()) {
                                case "每周配送":
                                case "每月配送":
                                case "即时配送":
                                    if ("".equals(tv_delivery_time.getText().toString())) {
                                        Common.Toast(TicketOrderAddActivity.this, "请选择配送时间");
                                        return;
                                    }
                                    break;
                            }
                        }
                    }

                    // An empty isPat means price verification has not finished. The tap is only
                    // recorded in isClick and nothing is submitted, and the button stays enabled.
                    if (TextUtils.isEmpty(isPat)) {
                        isClick = true;
                        Common.ToastCenter(TicketOrderAddActivity.this, "验证价格中，请稍后...");
                        return;
                    }
                    // Disabled before next() so a second tap cannot submit the order twice.
                    // Nothing in this method enables it again.
                    btn_next.setEnabled(false);

                    next();
                } else {
                    Common.Toast(TicketOrderAddActivity.this, "请选择乘机人");
                }
            }
        });

        switch_but.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // Turning delivery on shows the section, scrolls it into view and initialises its
                // fields. Turning it off only hides them.
                if (isChecked) {
                    ll_delivery_info.setVisibility(View.VISIBLE);
                    mHandler.post(mScrollToBottom);
                    initDelivery();
                } else {
                    ll_delivery_info.setVisibility(View.GONE);
                }
            }
        });
        ll_del_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("CD_ID", tv_del_id.getText().toString());
                // The address screen receives the currently selected address id and a code derived
                // from params.getDS(). Request code 20 identifies its result.
                bundle.putString("Code", Common.GetTicketCode(TicketOrderAddActivity.this, params.getDS()));
                Common.ToPageResult(TicketOrderAddActivity.this, DeliveryAddressActivity.class, 20, bundle);
            }
        });
        ll_del_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each delivery type opens its own picker. An unrecognised type does nothing.
                switch (tv_delivery_type.getText().toString()) {
                    case "即时配送":
                        selectDate();
                        break;
                    case "每月配送":
                        CalendarDialog calendarDialog = new CalendarDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog, tv_delivery_time, tv_delivery_time.getText().toString());
                        calendarDialog.show();
                        break;
                    case "每周配送":
                        selectTimeZj();
                        break;
                }
            }
        });

        ll_low_price_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowDialog = new AirLowPriceDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog, q_low_air_list, tv_q_tx.getText().toString(), "" + q_price);
                lowDialog.show();
                lowDialog.setListener(new AirLowPriceDialog.MyItemOnClickListener() {
                    @Override
                    public void onClickListener(int mWhich, boolean isLow) {
                        // "1" marks the outbound list. The low-price row is hidden only when a
                        // lowest-price option was picked, and it stays tappable otherwise.
                        updateAirCode(q_low_air_list, mWhich, "1");
                        qIsLow = isLow;
                        if (isLow) {
                            ll_low_price_q.setVisibility(View.GONE);
                        }
                        lowDialog.dismiss();
                    }
                });
            }
        });

        ll_low_price_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowDialog = new AirLowPriceDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog, f_low_air_list, tv_q_tx.getText().toString(), "" + f_price);
                lowDialog.show();
                lowDialog.setListener(new AirLowPriceDialog.MyItemOnClickListener() {
                    @Override
                    public void onClickListener(int mWhich, boolean isLow) {
                        // "2" marks the return list, with the same hide-only-when-low rule as the
                        // outbound row.
                        updateAirCode(f_low_air_list, mWhich, "2");
                        fIsLow = isLow;
                        if (isLow) {
                            ll_low_price_f.setVisibility(View.GONE);
                        }
                        lowDialog.dismiss();
                    }
                });
            }
        });

        ll_train_list_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The list is cast to Serializable to fit the bundle, which holds only if the
                // list's runtime type is serializable.
                bundle.putSerializable("list", (Serializable) mQTrainList);
                // Uses the same request code 1 as the return-trip train list, so the two results
                // cannot be told apart by request code.
                Common.ToPageResult(TicketOrderAddActivity.this, TicketShowTrainListActivity.class, 1, bundle);
            }
        });

        ll_train_list_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) mFTrainList);
                Common.ToPageResult(TicketOrderAddActivity.this, TicketShowTrainListActivity.class, 1, bundle);
            }
        });

    }

}
