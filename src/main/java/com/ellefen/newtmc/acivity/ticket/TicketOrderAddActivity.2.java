package com.ellefen.newtmc.acivity.ticket;

import android.annotation.SuppressLint;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.ObjHSeatPATEntity;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderPatData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.utils.Common.Common;
import java.util.List;

public class TicketOrderAddActivity extends BaseTicketActivity {
    private TextView tv_pj_q, tv_pj_f;//去程、返程票价
    private TextView tv_sf_q, tv_sf_f;//去程、返程税费
    ActionCommon actionCommon;
    BeanTicketQueryParams params;
    ViewTicketOrderInfo entityOrder;
    private boolean isPriceUpdate=false;//价格变化信息
    private boolean isClick=false;//是否点击下一步操作
    private String q_price="0", f_price="0";//去程、返程单价
    private int q_sf=0,f_sf=0;//去程、返程税费（机建+燃油）
    private  String isPat="";//价格变化信息判断
    private void getOrderPat() {
        String url = getString(R.string.get_order_pat);
        // The local params shadows the field, so the field is read through this.params.
        String params = String.format(url, Common.GetUserUID(TicketOrderAddActivity.this), Common.GetTicketCode(TicketOrderAddActivity.this, this.params.getDS()));
        actionCommon = new ActionCommonImpl<ViewTicketOrderPatData>(TicketOrderAddActivity.this, new TypeToken<ViewTicketOrderPatData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewTicketOrderPatData>() {
            @Override
            public void onSuccess(ViewTicketOrderPatData data) {
                // Only a non-null RET with FAG "1" is acted on; any other reply does nothing,
                // shows no toast and does not move on, even after a click.
                if (data != null && data.getRET() != null && "1".equals(data.getFAG())) {
                    isPat=data.getRET().getPAT_RET();
                    // "0" means the price changed: the new prices are shown and any pending next
                    // step runs. "-1" blocks with an error; any other value lets the order go on.
                    if ("0".equals(data.getRET().getPAT_RET())) {
                        Common.ToastCenter(TicketOrderAddActivity.this, getString(R.string.price_toast_one));
                        UpdatePatPrice(data.getRET().getObj_H_Seat_PAT());//更新票价信息
                    } else if ("-1".equals(data.getRET().getPAT_RET())) {
                        isPriceUpdate=true;
                        errorToast(TicketOrderAddActivity.this.getString(R.string.price_toast_two));
                    }else {
                        if(isClick){
                            next();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // A failed request is handled like a "-1" reply.
                isPriceUpdate=true;
                errorToast(TicketOrderAddActivity.this.getString(R.string.price_toast_two));
            }
        });

    }
    @SuppressLint("SetTextI18n")
    private void UpdatePatPrice(List<ObjHSeatPATEntity> entityPAT) {
        if(entityPAT!=null&&!entityPAT.isEmpty()){
            for (int i=0;i<entityPAT.size();i++){
                // Only NO "1" (outbound) and "2" (return) are applied; other values are skipped.
                switch (entityPAT.get(i).getNO()){
                    case "1"://更新去程单价
                        tv_pj_q.setText("￥"+entityPAT.get(i).getAFTERPAT_T_FEE());
                        q_price=entityPAT.get(i).getAFTERPAT_T_FEE();
                        // Tax is airport fee plus fuel as ints, e.g. 50 + 20 shows "￥70".
                        q_sf=entityPAT.get(i).getAFTERPAT_PLANE_FEE()+entityPAT.get(i).getAFTERPAT_FUEL_FEE();
                        tv_sf_q.setText("￥"+q_sf);
                        break;
                    case "2"://更新返程单价
                        tv_pj_f.setText("￥"+entityPAT.get(i).getAFTERPAT_T_FEE());
                        f_price=entityPAT.get(i).getAFTERPAT_T_FEE();
                        f_sf=entityPAT.get(i).getAFTERPAT_PLANE_FEE()+entityPAT.get(i).getAFTERPAT_FUEL_FEE();
                        tv_sf_f.setText("￥"+f_sf);
                        break;
                }
            }
            // Totals are recalculated once, after both legs are updated. An empty or null list
            // changes nothing and never calls next().
            SetSumJE();//更新价格
            if(isClick){
                next();
            }
        }

    }
    private void BindDefuntUser() {
        // getRET() must be non-null whenever entityOrder is set.
        if (entityOrder != null && entityOrder.getRET().getObj_H_SeatList() != null && entityOrder.getRET().getObj_H_SeatList().size() > 0) {
            getUserInfo();
        } else {
            Common.ToLogin(TicketOrderAddActivity.this);
        }
    }

}
