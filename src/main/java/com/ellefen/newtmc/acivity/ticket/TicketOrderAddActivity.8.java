package com.ellefen.newtmc.acivity.ticket;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.BeanUpdateCheckParams;
import com.ellefen.model.Entity.system.SysCustomerDeliveryEntity;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_PayMent;
import com.ellefen.model.Entity.ticket.TicketAddDesEntity;
import com.ellefen.model.ViewModel.system.ViewDeliveryAddressData;
import com.ellefen.model.ViewModel.system.ViewOrg;
import com.ellefen.model.ViewModel.ticket.GetNoShowParams;
import com.ellefen.model.ViewModel.ticket.NoShowHintData;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderAddDesAdapter;
import com.ellefen.newtmc.adapter.ticket.TicketOrderUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机票下单
 */
public class TicketOrderAddActivity extends BaseTicketActivity {

    List<Sys_Passengers_query> listDataSelect;
    private List<Sys_Passengers_query> listDataSelect_add;
    private List<TicketAddDesEntity> desEntityList;
    private List<SysCustomerDeliveryEntity> deliveryData;
    private TicketOrderAddDesAdapter addDesAdapter;
    private TicketOrderUserAdapter adapter;
    private String isSure;
    private int premium;
    private float fwf_q = 0;
    private float fwf_f = 0;
    private boolean IsCwxx = false;
    private String q_price = "0", f_price = "0";
    private int q_sf = 0;
    private int f_sf = 0;

    public TextView tv_fws_ly;
    private TextView tv_spr_ly;
    private TextView tv_zje;

    ActionCommon actionCommon;
    BeanTicketQueryParams params;
    ViewTicketOrderInfo entityOrder;
    List<ViewCheckInfo> checkDataList;
    Sys_Order_Rule rule;


    /**
     * Recomputes the order total from the selected passengers. Each passenger adds the outbound
     * service fee, insurance copies times premium, the ticket price and taxes; return-leg amounts
     * are added the same way. Example: 2 passengers, fwf_q 10, one copy at premium 20, q_price
     * "500", q_sf 50 gives (10+20+500+50)×2 = 1160.0.
     */
    public void SetSumJE() {
        setBX();
        if (listDataSelect.size() > 0) {
            float q_bx_je = 0, q_cy_je = 0, q_sf_je = 0;
            float f_bx_je = 0, f_cy_je = 0, f_sf_je = 0;
            float fwf_je = 0;
            int q_bx = 0, f_bx = 0;
            for (int i = 0; i < listDataSelect.size(); i++) {
                // When both rule flags are "1", each passenger is charged one more insurance copy
                // than the stored count, so a stored Q_BX of 0 still bills one premium.
                if ("1".equals(rule.getIs_Show_BX()) && "1".equals(rule.getIs_Write_BXBTX())) {
                    q_bx = listDataSelect.get(i).getQ_BX() + 1;
                    f_bx = listDataSelect.get(i).getF_BX() + 1;
                } else {
                    q_bx = listDataSelect.get(i).getQ_BX();
                    f_bx = listDataSelect.get(i).getF_BX();
                }
                fwf_je += fwf_q;
                q_bx_je += q_bx * premium;
                // q_price and f_price are strings parsed on every pass; a non-numeric value throws
                // NumberFormatException out of this method.
                q_cy_je += Float.parseFloat(String.valueOf(q_price));
                q_sf_je += q_sf;

                //是否是往返
                if (params.getFG() == 2) {
                    //有返程信息
                    if (entityOrder.getRET().getObj_H_SeatList() != null && entityOrder.getRET().getObj_H_SeatList().size() > 1) {
                        // Return-leg amounts are counted only when FG is 2 and the seat list holds
                        // more than one segment; otherwise all f_* sums stay 0.
                        fwf_je += fwf_f;
                        f_bx_je += f_bx * premium;
                        f_cy_je += Float.parseFloat(f_price);
                        f_sf_je += f_sf;
                    }
                }
            }

            float total = q_bx_je + q_cy_je + q_sf_je + f_bx_je + f_cy_je + f_sf_je + fwf_je;
            tv_zje.setText(String.valueOf(total));
        } else {
            // An empty selection shows "0.0", the same text String.valueOf gives for a zero float
            // total.
            tv_zje.setText("0.0");
        }
    }

    /**
     * Finds the current user among the linked users to read the cost center; LoadDefuntUser runs
     * on every path, with empty strings when nothing is found.
     */
    private void getUserInfo() {
        String strDataClick = getString(R.string.get_ticket_order_user_list_cy_new);
        String Url = String.format(strDataClick, Common.GetUserUID(this), "", "");
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), Url, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser obj) {
                String constCenterId = "",constCenterName = "";
                List<Sys_Passengers_query> listData;
                if (obj != null && obj.getRET() != null && obj.getRET().getSys_Link_User_Data() != null) {
                    listData = obj.getRET().getSys_Link_User_Data();
                    for(int i=0;i<listData.size();i++){
                        if(listData.get(i).getUSER_UID().equals(Common.GetUserUID(TicketOrderAddActivity.this))){
                            constCenterId = listData.get(i).getUSER_CONSTCENTERID() + "";
                            constCenterName = listData.get(i).getUSER_CONSTCENTERNAME() + "";
                            break;
                        }
                    }

                    LoadDefuntUser(constCenterId,constCenterName);
                } else {
                    LoadDefuntUser("","");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取用户信息-fag:" + fag + "msg:" + msg);
                // A failed request still loads the default user before the error is shown.
                LoadDefuntUser("","");
                initError(fag, msg);
            }
        });
    }

    /**
     * "-1" shows the policy dialog with empty text and sends no request.
     */
    public void GetTgq(final String is_tgq) {
        if ("-1".equals(is_tgq)) {
            SpannableStringBuilder spb = Common.formatText("", "", "");
            Common.showRuleDlg(this, spb, "退改签政策");
        } else {
            String strDataClick = getString(R.string.get_tgq_data);
            String Url = String.format(strDataClick, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()), String.valueOf(params.getDS()), "" +is_tgq);
            actionCommon = new ActionCommonImpl<ViewTgqInfo>(this, new TypeToken<ViewTgqInfo>() {}.getType());
            actionCommon.run(getString(R.string.methodname_ticket), Url, new ActionCallbackListener<ViewTgqInfo>() {
                @Override
                public void onSuccess(ViewTgqInfo obj) {
                    // Exceptions while reading the response are swallowed, and no dialog is shown
                    // then.
                    try {
                        if (obj != null && obj.getRET().getTGX_Data() != null) {
                            ViewTgqInfo.RETEntity.TGXDataEntity data = obj.getRET().getTGX_Data();
                            SpannableStringBuilder spb = Common.formatText(data.getT0(), data.getT1(), data.getT2());
                            Common.showRuleDlg(TicketOrderAddActivity.this, spb, "退改签政策");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String fag, String msg) {
                    MyLog.I("接口失败-获取退改签信息-fag:" + fag + "msg:" + msg);
                    initError(fag, msg);
                }
            });
        }
    }

    /**
     * Keeps the "cwxzyy" reason only for a company-pay user with passengers selected, IsCwxx set
     * and the server answering "1"; every other path removes it.
     */
    private void RightUserSeat() {
        if(!Common.GetUserType()){
            deleteDesReason("cwxzyy");
            return;
        }

        if (listDataSelect != null && listDataSelect.size() != 0) {
            if (!IsCwxx) {
                deleteDesReason("cwxzyy");
                return;
            }

            StringBuilder strUserId = new StringBuilder();
            for (int i = 0; i < listDataSelect.size(); i++) {
                strUserId.append(listDataSelect.get(i).getUSER_UID()).append(",");
            }
            // Drops the trailing comma; the list is non-empty here, so at least one id was
            // appended.
            strUserId.deleteCharAt(strUserId.length() - 1);
            String strDataClick = getString(R.string.get_right_user_seat);
            String Url = String.format(strDataClick, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()), strUserId.toString());
            MyLog.I(Url);
            actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {}.getType());
            actionCommon.run(getString(R.string.methodname_ticket), Url, new ActionCallbackListener<BeanOutString>() {
                @Override
                public void onSuccess(BeanOutString obj) {
                    // A missing result or a 404 FAG sends the user back to the main page.
                    if (obj != null && obj.GetRET() != null && !"404".equals(obj.getFAG())) {
                        if (obj.GetRET().getDATA().equals("1"))
                            addCwxxReason();
                        else
                            deleteDesReason("cwxzyy");
                    } else {
                        Common.Toast(TicketOrderAddActivity.this, "操作超时，请重新查询！");
                        Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                    }
                }

                @Override
                public void onFailure(String fag, String msg) {
                    MyLog.I("接口失败-验证乘机人是否违反舱位限制-fag:" + fag + "msg:" + msg);
                    initError(fag, msg);
                }
            });
        } else {
            deleteDesReason("cwxzyy");
        }
    }

    /**
     * Removes only the first entry of the given type and refreshes the adapter only when one was
     * found.
     */
    private void deleteDesReason(String type) {
        int index = -1;
        for (int i = 0; i < desEntityList.size(); i++) {
            if (type.equals(desEntityList.get(i).getType())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            desEntityList.remove(index);
            addDesAdapter.notifyDataSetChanged();
        }
    }


    /**
     * A passenger with no department still gets an approval entry with empty id and name, and
     * approvers are loaded anyway.
     */
    private void getOrgOfUserId(String USER_UID, int type) {
        String strDataClick = getString(R.string.get_org_of_useriD);
        String Url = String.format(strDataClick, Common.GetUserUID(this), USER_UID);
        actionCommon = new ActionCommonImpl<ViewOrg>(this, new TypeToken<ViewOrg>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), Url, new ActionCallbackListener<ViewOrg>() {
            @Override
            public void onSuccess(ViewOrg obj) {

                String oid = "", oname = "";
                if (obj != null && obj.getRET() != null && obj.getRET().getSys_Org() != null) {
                    oid = obj.getRET().getSys_Org().getO_ID();
                    oname = obj.getRET().getSys_Org().getO_NAME();
                } else {
                    Common.Toast(TicketOrderAddActivity.this, "当前乘机人未分配部门，请先联系管理员");
                }
                checkDataList = new ArrayList<>();
                checkDataList.add(new ViewCheckInfo("0", "审批部门", oid, oname));
                LoadCheckUser(type);
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取乘机人的审批部门-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Results are told apart by resultCode alone; requestCode is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result without an Intent is ignored for every result code.
        if (data == null)
            return;

        if (resultCode == 22) {
            String ugroupid = data.getStringExtra("orgId");
            String ugroupname = data.getStringExtra("orgName");
            checkDataList = new ArrayList<>();
            // An empty orgId leaves checkDataList empty and loads no approvers.
            if (!ugroupid.equals("")) {
                dialog = Common.LoadingDialogShow(TicketOrderAddActivity.this, "");
                checkDataList.add(new ViewCheckInfo("0", "审批部门", ugroupid, ugroupname));
                LoadCheckUser(2);
            }
        }

        if (resultCode == 20) {
            listDataSelect = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect_cjr");
            listDataSelect_add = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect");

            // The passenger cache is updated only for a non-empty selection, but the list, total,
            // seat check and NoShow query below run either way.
            if (listDataSelect != null && listDataSelect.size() > 0) {
                upDateCheckInfo(listDataSelect, 2);//更新审批和乘机人信息缓存
                if ("0".equals(isSure)) {
                    addGwcReason();//添加乘机人差旅备注
                } else {
                    deleteDesReason("gwcyy");//删除乘机人差旅备注
                }
            }
            BindOrderUserList();//已选乘机人
            SetSumJE();//重新合计下金额
            RightUserSeat();//验证乘机人是否违反舱位限制
            getNoShowInfo(); // 查询乘机人的 NoShow 提示信息
        }

        // Code 23 rebinds passengers and totals without refreshing the server cache or NoShow
        // data.
        if (resultCode == 23) {
            listDataSelect = (List<Sys_Passengers_query>) data.getSerializableExtra("listDataSelect");
            BindOrderUserList();//已选乘机人
            SetSumJE();//重新合计下金额
            RightUserSeat();//验证乘机人是否违反舱位限制
        }

        if (resultCode == 25) {
            String des = data.getStringExtra("des");
            tv_spr_ly.setText(des);
        }

        if (resultCode == 26) {
            String des = data.getStringExtra("des");
            tv_fws_ly.setText(des);
        }

        if (resultCode == 21) {
            SysCustomerDeliveryEntity delivery = (SysCustomerDeliveryEntity) data.getSerializableExtra("delivery");
            // The delivery choice is applied only after getDeliveryData has stored a list; before
            // that, or after a failed load, it is dropped.
            if (deliveryData == null) {
                return;
            }
            setTextView(delivery);
        }
    }

    /**
     * 查询各航段下乘机人的 NoShow 提示信息，并将返回的订单号写回乘机人
     */
    private void getNoShowInfo() {
        // Builds one query entry per segment and passenger pair, so 2 segments and 3 passengers
        // send 6 entries.
        List<GetNoShowParams> Data = new ArrayList<>();
        for (int j = 0; j < entityOrder.getRET().getObj_H_SeatList().size(); j++) {
            for (int i = 0; i < listDataSelect.size(); i++) {
                GetNoShowParams getNoShowParams = new GetNoShowParams();
                getNoShowParams.setSAIL_SCITY(((AirDataEntity) entityOrder.getRET().getObj_H_SeatList().get(j)).getP4());
                getNoShowParams.setSAIL_ECITY(((AirDataEntity) entityOrder.getRET().getObj_H_SeatList().get(j)).getP44());
                getNoShowParams.setPE_NAME(listDataSelect.get(i).getUSER_NAME());
                getNoShowParams.setPE_CLASS(listDataSelect.get(i).getUSERNO_TYPE());
                getNoShowParams.setPE_NO(listDataSelect.get(i).getUSER_NO());
                Data.add(getNoShowParams);
            }
        }

        // The entries go under the "Data" key and are serialized to JSON inside the request URL.
        Map map = new HashMap();
        map.put("Data", Data);
        String strDataClick = getString(R.string.get_passage_noshow);
        String Url = String.format(strDataClick, Common.GetUserUID(this), JsonHelper.objectToJson(map));
        actionCommon = new ActionCommonImpl<NoShowHintData>(this, new TypeToken<NoShowHintData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), Url, new ActionCallbackListener<NoShowHintData>() {
            @Override
            public void onSuccess(NoShowHintData obj) {
                if (obj != null && obj.getRET() != null && obj.getRET().getDATA() != null) {
                    // Order ids are written back only when FAG is "1"; a failed call is ignored
                    // and leaves the passengers unchanged.
                    if ("1".equals(obj.getFAG())) {
                        for (int i = 0; i < listDataSelect.size(); i++) {
                            for (int j = 0; j < obj.getRET().getDATA().size(); j++) {
                                NoShowHintData.RETBean.DATABean item = (NoShowHintData.RETBean.DATABean) obj.getRET().getDATA().get(j);
                                // A response item matches a passenger by both name and ID number;
                                // if several items match, the last one's order id is kept.
                                if (item.getPE_NAME().equals(listDataSelect.get(i).getUSER_NAME()) && item.getPE_NO().equals(listDataSelect.get(i).getUSER_NO())) {
                                    listDataSelect.get(i).setORDER_ID(item.getORDER_ID());
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        SetListViewHeight();
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {

            }
        });

    }

    /**
     * Returns null for a null or empty list; otherwise keeps only methods whose label matches the
     * user type, which can leave an empty list.
     */
    private List<BeanSpinnerData> bindPayType(List<Sys_PayMent> listData) {
        if (listData != null && listData.size() > 0) {
            List<BeanSpinnerData> listSpinner = new ArrayList<>();
            boolean GetUserType = Common.GetUserType();
            if (GetUserType)//公司支付
            {
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getPT_G_OR_S().equals("公司支付")) {
                        listSpinner.add(new BeanSpinnerData(listData.get(i).getPT_RE_ID(), listData.get(i).getPT_NAME(), listData.get(i).getPT_G_OR_S()));
                    }
                }
            } else {
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getPT_G_OR_S().equals("个人支付")) {
                        listSpinner.add(new BeanSpinnerData(listData.get(i).getPT_RE_ID(), listData.get(i).getPT_NAME(), listData.get(i).getPT_G_OR_S()));
                    }
                }
            }
            return listSpinner;
        } else {
            return null;
        }
    }

    private void getDeliveryData() {
        String strDataClick = getString(R.string.get_cddata);
        String url = String.format(strDataClick, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()));
        actionCommon = new ActionCommonImpl<ViewDeliveryAddressData>(this, new TypeToken<ViewDeliveryAddressData>() {}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewDeliveryAddressData>() {
            @Override
            public void onSuccess(ViewDeliveryAddressData obj) {
                if (obj != null && obj.getRET() != null && obj.getRET().getSys_Customer_Delivery() != null &&
                        obj.getRET().getSys_Customer_Delivery().size() != 0 && !"!1".equals(obj.getFAG())) {
                    deliveryData = obj.getRET().getSys_Customer_Delivery();
                } else {
                    // Any unusable response still stores an empty list, so deliveryData becomes
                    // non-null once a response arrives.
                    deliveryData = new ArrayList<>();
                }
            }

            // A failed request leaves deliveryData as it was.
            @Override
            public void onFailure(String fag, String msg) {

            }
        });
    }

    /**
     * Type 2 opens the loading dialog that getOrderCheck closes; type 1 also calls getOrderPat
     * before the order check.
     */
    private void upDateCheckInfo(List<Sys_Passengers_query> listData, final int type) {

        if (type == 2) {
            dialog = Common.LoadingDialogShow(this, "");
        }

        for (int i = 0; i < listData.size(); i++) {
            // Copies each USER_UID into PE_USER_ID on the caller's list before it is serialized.
            listData.get(i).setPE_USER_ID(listData.get(i).getUSER_UID());
        }

        BeanUpdateCheckParams update = new BeanUpdateCheckParams();
        update.setCODE(Common.GetTicketCode(this, params.getDS()));
        update.setSys_Passengers(listData);
        String strJsonData = JsonHelper.objectToJson(update);

        String strDataClick = getString(R.string.update_passenger_cache);
        String url = String.format(strDataClick, Common.GetUserUID(this), strJsonData);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString obj) {
                // Any response without FAG "1" and a DATA value sends the user back to the main
                // page.
                if (obj == null || !"1".equals(obj.getFAG()) || obj.GetRET() == null || obj.GetRET().getDATA() == null) {
                    Common.Toast(TicketOrderAddActivity.this, "系统繁忙，请重新查询！");
                    Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                } else {
                    // A DATA value other than "1" ends the chain without requesting the order.
                    if ("1".equals(obj.GetRET().getDATA())) {
                        if (type == 1)
                            getOrderPat();
                        getOrderCheck(type);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.Toast(TicketOrderAddActivity.this, "系统繁忙，请重新查询！");
                Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
            }
        });
    }

    private void getOrderCheck(final int type) {

        String strDataClick = getString(R.string.get_ticket_order);
        String url = String.format(strDataClick, Common.GetUserUID(this), Common.GetTicketCode(this, params.getDS()));
        actionCommon = new ActionCommonImpl<ViewTicketOrderInfo>(this, new TypeToken<ViewTicketOrderInfo>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTicketOrderInfo>() {
            @Override
            public void onSuccess(ViewTicketOrderInfo obj) {
                // The dialog is closed before the response is checked, so every successful
                // callback closes it.
                Common.LoadingDialogClose(dialog);
                // A 404 FAG sends the user to the main page without replacing entityOrder.
                if (obj != null && "404".equals(obj.getFAG())) {
                    Common.Toast(TicketOrderAddActivity.this, "系统繁忙，请重新查询！");
                    Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
                    return;
                }

                entityOrder = obj;

                // With no passengers the refreshed order is stored but approval data is not
                // rebuilt.
                if (listDataSelect.size() == 0) {
                    return;
                }
                // Approval data is bound from the first selected passenger only.
                BindCheckDataList(listDataSelect.get(0).getUSER_UID(), type);
                updateGWCReason();
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.Toast(TicketOrderAddActivity.this, "系统繁忙，请重新查询！");
                Common.ToPage(TicketOrderAddActivity.this, MainNewActivity.class);
            }
        });

    }
}
