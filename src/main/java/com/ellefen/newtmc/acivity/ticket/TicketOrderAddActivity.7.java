package com.ellefen.newtmc.acivity.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.system.Sys_Invoice_Title;
import com.ellefen.model.Entity.ticket.LInkCustomerEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_bx;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_Passengers_save;
import com.ellefen.model.Entity.ticket.TicketAddDesEntity;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderSave;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.utils.Common.Common;
import java.util.ArrayList;
import java.util.List;

public class TicketOrderAddActivity extends BaseTicketActivity {
    /**
     * This is static so the last refresh time outlives this activity and is restored by the next
     * instance.
     */
    public static long lastRefreshTime;
    BeanTicketQueryParams params;
    ViewTicketOrderUser entity;
    SysOrgEntity orgEntity;
    SysUserEntity userEntity;
    List<Sys_Passengers_query> listDataSelect;
    List<ViewCheckInfo> checkDataList;
    ViewTicketOrderInfo entityOrder;
    Sys_Order_Rule rule;
    private boolean isCheck = true;
    private Button btn_next;
    private EditText et_cldh;
    private EditText et_sjh;
    public TextView tv_fws_ly;
    private TextView tv_spr_ly;
    public TextView tv_zdpjyy;
    public LinearLayout ll_zdpjyy;
    private LinearLayout ll_hbzdpj;
    public TextView tv_hbzdpj;
    public TextView tv_no_train;
    private List<TicketAddDesEntity> desEntityList;
    private int premium;
    private boolean isPriceUpdate;
    private String luggageInfoQc;
    private String luggageInfoFc;
    private LinearLayout ll_delivery_info;
    private TextView tv_delivery_name;
    private TextView tv_delivery_phone;
    private TextView tv_delivery_type;
    private TextView tv_delivery_time;
    private TextView tv_delivery_add;
    private TextView tv_paytype_des;
    private TextView tv_paytype_name;
    private TextView tv_paytype_value;
    private XRefreshView xRefreshView;

    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        // Pull refresh and load more are both disabled. The listeners below only stop the
        // indicator after one second.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        // The time is saved back to the static field so the next
                        // restoreLastRefreshTime call shows it.
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                if (direction > 0) {
                    MyLog.I("下拉");
                } else {
                    MyLog.I("上拉");
                }
            }
        });
    }

    private void errorToast(String msg) {
        // This dialog cannot be cancelled, and its cancel button and divider are hidden, so OK is
        // the only way out.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                // After a price update the page closes with result 1 so the caller
                                // can react. Otherwise the user goes back to the main page.
                                if (isPriceUpdate) {
                                    Common.PageCloseResult(TicketOrderAddActivity.this, 1);
                                } else {
                                    Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                                }
                                break;
                        }
                    }
                })
                .create();
        TextView tv = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView tv_cancel = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View view = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        tv_cancel.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        tv.setText(msg);
        dialog.show();
    }

    private void next() {
        ViewTicketOrderSave entitySave = new ViewTicketOrderSave();
        entitySave.setCODE(Common.GetTicketCode(this,params.getDS()));
        entitySave.setORDER_NPCONTENT("");
        entitySave.setCheck_Content(tv_spr_ly.getText().toString());
        // The trailing comma on both sides makes this a whole-entry match against the
        // comma-separated rule list, e.g. list "A,B" becomes "A,B," and value "B" becomes "B,". A
        // listed value is stored as both type and content; any other text is stored with the
        // "other" type and kept as content. The same pattern is used for every reason field below.
        if ((rule.getIs_Show_Order_Content_Data() + ",").contains(tv_fws_ly.getText().toString() + ",")) {
            entitySave.setORDER_CONTENTTYPE(tv_fws_ly.getText().toString());
            entitySave.setORDER_CONTENT(tv_fws_ly.getText().toString());
        } else {
            entitySave.setORDER_CONTENTTYPE(getString(R.string.ticket_yy_qt));
            entitySave.setORDER_CONTENT(tv_fws_ly.getText().toString());
        }

        // There is no break, so if several entries have type "clsx" the last one wins.
        int indexSX = -1;
        for (int i = 0; i < desEntityList.size(); i++) {
            if("clsx".equals(desEntityList.get(i).getType())){
                indexSX = i;
            }
        }
        if (indexSX != -1) {
            if ((rule.getIs_Show_TRAVELCONTENT_Data() + ",").contains(desEntityList.get(indexSX).getValue() + ",")) {
                entitySave.setORDER_TRAVELTYPE(desEntityList.get(indexSX).getValue());
                entitySave.setORDER_TRAVELCONTENT(desEntityList.get(indexSX).getValue());
            } else {
                entitySave.setORDER_TRAVELTYPE(getString(R.string.ticket_yy_qt));
                entitySave.setORDER_TRAVELCONTENT(desEntityList.get(indexSX).getValue());
            }
        } else {
            entitySave.setORDER_TRAVELTYPE("");
            entitySave.setORDER_TRAVELCONTENT("");
        }
        if (Common.GetUserType()) {
            // Clear every reason pair first, so reasons that have no entry in desEntityList are
            // sent as empty strings. The switch below then overwrites only the types it finds, and
            // for a repeated type the last entry wins.
            entitySave.setORDER_NDPTYPE("");
            entitySave.setORDER_NDPCONTENT("");
            entitySave.setORDER_APTYPE("");
            entitySave.setORDER_APCONTENT("");
            entitySave.setORDER_NSAILTYPE("");
            entitySave.setORDER_NSAILCONTENT("");
            entitySave.setORDER_SELECTSEATYTYPE("");
            entitySave.setORDER_SELECTSEATYCONTENT("");
            entitySave.setORDER_NOBOOKINGTYPE("");
            entitySave.setORDER_NOBOOKINGCONTENT("");
            for (int i = 0; i < desEntityList.size(); i++) {
                // Switching on a String throws NullPointerException for a null type, so every
                // entry needs a non-null type.
                switch (desEntityList.get(i).getType()) {
                    case "qjpyy":
                        if ((rule.getIs_Show_AllPrice_Data() + ",").contains(desEntityList.get(i).getValue() + ",")) {
                            entitySave.setORDER_APTYPE(desEntityList.get(i).getValue());
                            entitySave.setORDER_APCONTENT(desEntityList.get(i).getValue());
                        } else {
                            entitySave.setORDER_APTYPE(getString(R.string.ticket_yy_qt));
                            entitySave.setORDER_APCONTENT(desEntityList.get(i).getValue());

                        }
                        break;
                    case "wagdtsyd":
                        if ((rule.getIs_Show_AccpectContent_Data() + ",").contains(desEntityList.get(i).getValue() + ",")) {
                            entitySave.setORDER_NDPTYPE(desEntityList.get(i).getValue());
                            entitySave.setORDER_NDPCONTENT(desEntityList.get(i).getValue());
                        } else {
                            entitySave.setORDER_NDPTYPE(getString(R.string.ticket_yy_qt));
                            entitySave.setORDER_NDPCONTENT(desEntityList.get(i).getValue());
                        }
                        break;
                    case "cwxzyy":
                        //无法购买指定坐席车票事由
                        if ((rule.getIs_Show_Seat_Data() + ",").contains(desEntityList.get(i).getValue() + ",")) {
                            entitySave.setORDER_NSAILTYPE(desEntityList.get(i).getValue());
                            entitySave.setORDER_NSAILCONTENT(desEntityList.get(i).getValue());
                        } else {
                            entitySave.setORDER_NSAILTYPE(getString(R.string.ticket_yy_qt));
                            entitySave.setORDER_NSAILCONTENT(desEntityList.get(i).getValue());
                        }
                        break;
                    case "gwcyy":
                        //购物车预订事由
                        entitySave.setORDER_NOBOOKINGTYPE(getString(R.string.ticket_yy_qt));
                        entitySave.setORDER_NOBOOKINGCONTENT(desEntityList.get(i).getValue());
                        break;
                    case "yseat_all":
                        //无座/站票事由
                        if ((rule.getIs_Show_SelectSeatYCause_Data() + ",").contains(desEntityList.get(i).getValue() + ",")) {
                            entitySave.setORDER_SELECTSEATYTYPE(desEntityList.get(i).getValue());
                            entitySave.setORDER_SELECTSEATYCONTENT(desEntityList.get(i).getValue());
                        } else {
                            entitySave.setORDER_SELECTSEATYTYPE(getString(R.string.ticket_yy_qt));
                            entitySave.setORDER_SELECTSEATYCONTENT(desEntityList.get(i).getValue());
                        }
                        break;
                    default:
                        break;
                }
            }

            // A hidden row's text is cleared so a stale value is not submitted. The empty text
            // still passes through the list check below.
            if (ll_zdpjyy.getVisibility() != View.VISIBLE) {
                tv_zdpjyy.setText("");
            }

            if ((rule.getIs_Show_LowerPrice_Data() + ",").contains(tv_zdpjyy.getText().toString() + ",")) {
                entitySave.setORDER_NPTYPE(tv_zdpjyy.getText().toString());
                entitySave.setORDER_NPCONTENT(tv_zdpjyy.getText().toString());
            } else {
                entitySave.setORDER_NPTYPE(getString(R.string.ticket_yy_qt));
                entitySave.setORDER_NPCONTENT(tv_zdpjyy.getText().toString());
            }

            // Same as above: hidden text is cleared before it is submitted.
            if (ll_hbzdpj.getVisibility() != View.VISIBLE) {
                tv_hbzdpj.setText("");
            }
            if ((rule.getIs_Show_WXZBHBZDPJYY_Data() + ",").contains(tv_hbzdpj.getText().toString() + ",")) {
                entitySave.setORDER_WXZBHBZDPJYY_TYPE(tv_hbzdpj.getText().toString());
                entitySave.setORDER_WXZBHBZDPJYY_CONTENT(tv_hbzdpj.getText().toString());
            } else {
                entitySave.setORDER_WXZBHBZDPJYY_TYPE(getString(R.string.ticket_yy_qt));
                entitySave.setORDER_WXZBHBZDPJYY_CONTENT(tv_hbzdpj.getText().toString());
            }

            if ((rule.getIs_Show_SelectTrainCause_Data() + ",").contains(tv_no_train.getText().toString() + ",")) {
                entitySave.setORDER_NTRAINTYPE(tv_no_train.getText().toString());
                entitySave.setORDER_NTRAINCONTENT(tv_no_train.getText().toString());
            } else {
                entitySave.setORDER_NTRAINTYPE(getString(R.string.ticket_yy_qt));
                entitySave.setORDER_NTRAINCONTENT(tv_no_train.getText().toString());
            }
        } else {
            entitySave.setORDER_NDPTYPE("");
            entitySave.setORDER_NDPCONTENT("");
            entitySave.setORDER_APTYPE("");
            entitySave.setORDER_APCONTENT("");
            entitySave.setORDER_NPTYPE("");
            entitySave.setORDER_NPCONTENT("");
            entitySave.setORDER_NSAILTYPE("");
            entitySave.setORDER_NSAILCONTENT("");
            entitySave.setORDER_SELECTSEATYTYPE("");
            entitySave.setORDER_SELECTSEATYCONTENT("");
            entitySave.setORDER_WXZBHBZDPJYY_TYPE("");
            entitySave.setORDER_WXZBHBZDPJYY_CONTENT("");
            entitySave.setORDER_NTRAINTYPE("");
            entitySave.setORDER_NTRAINCONTENT("");
            entitySave.setORDER_NOBOOKINGTYPE("");
            entitySave.setORDER_NOBOOKINGCONTENT("");
        }

        // The approval flag is sent as "1" or "0".
        if (isCheck) {
            entitySave.setIs_Check("1");
        } else {
            entitySave.setIs_Check("0");
        }

        List<Sys_Invoice_Title> listinvoice = new ArrayList<>();
        // Invoice titles are sent only when the rule requires them. A passenger without one gets a
        // default built from their name, and it is stored back on the passenger so later steps see
        // the same object.
        if ("1".equals(rule.getISNEED_INVOICE())) {
            for (int i = 0; i < listDataSelect.size(); i++) {
                if (listDataSelect.get(i).getSys_invoice_title() == null) {
                    Sys_Invoice_Title invoice_Title = new Sys_Invoice_Title(listDataSelect.get(i).getUSER_NAME(), "", "");
                    listDataSelect.get(i).setSys_invoice_title(invoice_Title);
                }
                listinvoice.add(listDataSelect.get(i).getSys_invoice_title());
            }
        }

        entitySave.setSys_Invoice_Title_List(listinvoice);

        List<Sys_Passengers_bx> listBX = new ArrayList<>();
        setBX();

        List<Sys_Passengers_save> listSave = new ArrayList<>();
        for (int j = 0; j < listDataSelect.size(); j++) {
            Sys_Passengers_query entityQuery = listDataSelect.get(j);
            Sys_Passengers_save entity = new Sys_Passengers_save(entityQuery.getUSER_UID(), entityQuery.getUSER_NAME(), entityQuery.getUSER_ORGID(),
                    entityQuery.getUSER_CONSTCENTERID(), entityQuery.getUSER_PHONE(), entityQuery.getUSER_EMAIL(),
                    entityQuery.getUSERNO_TYPE(), entityQuery.getUSER_NO(), entityQuery.getPE_AREA(),
                    entityQuery.getPE_CHECKUSER(), entityQuery.getPE_TRAVEL_NO(), entityQuery.getPE_DBI(),
                    entityQuery.getPE_UATP_CARDNO(), entityQuery.getPE_UATP_CARDTIME(), entityQuery.getPE_PROJECTNO());
            listSave.add(entity);
            // When both Is_Show_BX and Is_Write_BXBTX are "1", each leg's count is sent one higher
            // than the passenger's value (0 becomes "1"). Otherwise the passenger's own counts are
            // sent unchanged.
            int Q_BX = entityQuery.getQ_BX();
            int F_BX = entityQuery.getF_BX();
            if ("1".equals(rule.getIs_Show_BX()) && "1".equals(rule.getIs_Write_BXBTX())) {
                Q_BX = entityQuery.getQ_BX() + 1;
                F_BX = entityQuery.getF_BX() + 1;
            }
            // Every passenger always gets an entry for the Q leg. A second entry for the F leg
            // follows only when FG is 2, so the entries stay grouped per passenger in Q, F order.
            Sys_Passengers_bx entityBX = new Sys_Passengers_bx(entityQuery.getUSER_UID(), entityQuery.getQ_HBH(), Q_BX + "", premium + "");
            listBX.add(entityBX);
            if (params.getFG() == 2) {
                Sys_Passengers_bx entityBXGo = new Sys_Passengers_bx(entityQuery.getUSER_UID(), entityQuery.getF_HBH(), F_BX + "", premium + "");
                listBX.add(entityBXGo);
            }
        }
        List<Sys_Order_Link> listLink = new ArrayList<>();
        String userUid = "";
        String name = "";
        String email = "";
        String orgId = "";
        if (userEntity != null) {
            userUid = userEntity.getUSER_UID();
            name = userEntity.getUSER_NAME();
            email = userEntity.getUSER_EMAIL();

        }

        if (orgEntity != null) {
            orgId = orgEntity.getO_ID();
        }
        // The current user is always the first contact, with the phone taken from the input field.
        // Missing user or org data is sent as empty strings rather than skipped.
        Sys_Order_Link entityLink = new Sys_Order_Link(userUid, name, et_sjh.getText().toString(), email, orgId);
        listLink.add(entityLink);
        // Customer contacts follow the user, with empty uid and org. This assumes getRET() is
        // non-null; a null customer list simply adds nothing.
        List<LInkCustomerEntity> listCustomer = entityOrder.getRET().getLink_Customer();
        if (listCustomer != null) {
            for (int i = 0; i < listCustomer.size(); i++) {
                LInkCustomerEntity entityCustomer = listCustomer.get(i);
                Sys_Order_Link entityLinkCustomer = new Sys_Order_Link("", entityCustomer.getSL_NAME(), entityCustomer.getSL_PHONE(), entityCustomer.getSL_EMAIL(), "");
                listLink.add(entityLinkCustomer);
            }

        }

        List<SysOrgCheckEntity> listCheck = new ArrayList<>();

        // Approval records are built only from the second entry on. Each record pairs the first
        // entry's id with the entry's own id and its position as a string. For example, ids A, B,
        // C give (A, "1", B) and (A, "2", C). With one entry or none the list stays empty.
        if (isCheck) {
            if (checkDataList.size() > 1) {
                String id = checkDataList.get(0).getCheckId();
                for (int i = 1; i < checkDataList.size(); i++) {
                    ViewCheckInfo entityInfo = checkDataList.get(i);
                    SysOrgCheckEntity entity = new SysOrgCheckEntity(id, i + "", "", entityInfo.getCheckId(), "");
                    listCheck.add(entity);
                }
            }

        } else {

            entitySave.setSys_Org_Check(listCheck);
        }

        entitySave.setSys_Passengers(listSave);
        entitySave.setSys_Order_Link(listLink);
        entitySave.setSys_Org_Check(listCheck);
        entitySave.setSys_Passengers_bx(listBX);
        entitySave.setORDER_SUBPMTYPE(String.valueOf(tv_paytype_name.getText()));
        entitySave.setORDER_SUBPMTYPE_ID(String.valueOf(tv_paytype_value.getText()));
        entitySave.setORDER_PMTYPE(String.valueOf(tv_paytype_des.getText()));
        entitySave.setORDER_TRAVELNO(et_cldh.getText().toString());
        //派送信息
        if ("1".equals(rule.getCR_PSSET()) && ll_delivery_info.getVisibility() == View.VISIBLE) {
            entitySave.setORDER_ISDELIVERY("1");
            entitySave.setORDER_SIGNUSER(tv_delivery_name.getText().toString());
            entitySave.setORDER_LINKPHONE(tv_delivery_phone.getText().toString());
            entitySave.setORDER_DCDATE(tv_delivery_type.getText().toString() + " " + tv_delivery_time.getText().toString());
            entitySave.setORDER_DCADDRESS(tv_delivery_add.getText().toString());
        } else {
            entitySave.setORDER_ISDELIVERY("0");
            entitySave.setORDER_SIGNUSER("");
            entitySave.setORDER_LINKPHONE("");
            entitySave.setORDER_DCDATE("");
            entitySave.setORDER_DCADDRESS("");
        }

        String data = JsonHelper.objectToJson(entitySave);
        dialog = Common.LoadingDialogShow(this, "");
        // The request is the format string filled with the user UID and the order JSON, in that
        // order.
        String param = String.format(getString(R.string.save_ticket_order_info), Common.GetUserUID(this), data);
        MyLog.I(param);
        ActionCommonImpl<BeanOutString> actionCommon = new ActionCommonImpl<>(this
                , new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                // The button is re-enabled on every success. On failure only the "-2" branch
                // re-enables it.
                btn_next.setEnabled(true);
                // FAG "404" is treated as a timeout and sends the user back to the main page.
                if (data != null && "404".equals(data.getFAG())) {
                    Common.Toast(TicketOrderAddActivity.this, "操作超时，请重新查询！");
                    Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                } else {
                    // DATA "1" opens the confirm page with request code 27. "0" means the token is
                    // no longer valid, and the user must log in again. Any other value is shown to
                    // the user as the message.
                    switch (String.valueOf(data.GetRET().getDATA())) {
                        case "1":
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("params", params);
                            bundle.putBoolean("isCheck",isCheck);
                            bundle.putSerializable("rule",rule);
                            bundle.putString("qcLuggage", luggageInfoQc);
                            bundle.putString("fcLuggage",luggageInfoFc);
                            Common.ToPageResult(TicketOrderAddActivity.this, TicketOrderConfirmActivity.class, 27,bundle);
                            break;
                        case "0":
                            Common.Toast(TicketOrderAddActivity.this, getString(R.string.error_token_msg));
                            Common.ToLogin(TicketOrderAddActivity.this);
                            break;
                        default:
                            Common.Toast(TicketOrderAddActivity.this, String.valueOf(data.GetRET().getDATA()));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-保存订单信息-fag:" + fag + "msg:" + msg);
                // "-3" closes the loading dialog itself and shows the blocking message dialog.
                // Other codes are left to initError.
                if ("-3".equals(fag)) {
                    Common.LoadingDialogClose(dialog);
                    errorToast(getString(R.string.error_msg));
                } else if ("-2".equals(fag)) {
                    btn_next.setEnabled(true);
                    initError(fag, msg);
                } else {
                    initError(fag, msg);
                }
            }
        });
    }

}
