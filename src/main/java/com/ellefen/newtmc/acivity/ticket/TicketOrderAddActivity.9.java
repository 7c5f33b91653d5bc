package com.ellefen.newtmc.acivity.ticket;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.OBaseLuggageEntity;
import com.ellefen.model.Entity.ticket.ObjNDateListEntity;
import com.ellefen.model.Entity.ticket.Obj_H_Seat;
import com.ellefen.model.Entity.ticket.SysPEOutTimeRule;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.TicketAddDesEntity;
import com.ellefen.model.ViewModel.ticket.ViewBaseLuggageData;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketShowTrainData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderAddDesAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import java.util.List;

/**
 * Ticket order screen. It keeps the list of reason items the user fills in, panels showing the
 * cheapest fares, luggage allowance for each leg, and train options.
 */
public class TicketOrderAddActivity extends BaseTicketActivity  {
    private TicketOrderAddDesAdapter addDesAdapter;
    private List<TicketAddDesEntity> desEntityList;

    /***
     * 存储乘机人信息
     */
    List<Sys_Passengers_query> listDataSelect;
    ActionCommon actionCommon;
    BeanTicketQueryParams params;
    ViewTicketOrderInfo entityOrder;
    Sys_Order_Rule rule;
    private String isSure;
    private String opentime;
    private SysPEOutTimeRule outTimeRule;






    /**
     * Runs only when Common.GetUserType() is true. A null out-time rule leaves the reason list as
     * it is. With IsSure "0", any staff member who may not book gets the policy dialog, and the
     * cabin reason is removed instead of added. Any other IsSure value also removes it.
     */
    private void updateGWCReason() {
        if (Common.GetUserType())
        {
            outTimeRule = entityOrder.getRET().getSys_PE_OutTimeRule();
            if (null != outTimeRule)
            {
                isSure = outTimeRule.getIsSure();
                opentime = outTimeRule.getTIMERANGE();
                List<SysUserEntity> list = outTimeRule.getNoBookingPEs();
                if ("0".equals(isSure)) {
                    //存在不可预订人员时弹框提示,否则添加超标原因
                    if (null != list && list.size() > 0) {
                        showGWCRule(opentime);
                        this.deleteDesReason("gwcyy");
                    } else {
                        addGwcReason();
                    }

                } else {
                    //删除预订超标准原因
                    this.deleteDesReason("gwcyy");
                }
            }

        }

    }

    /***
     * 添加预订超标舱位原因(若尚未添加)
     */
    private void addGwcReason() {
        // The loop does not stop at the first match. Only "no match" (-1) matters here, and it
        // keeps "gwcyy" from being added twice.
        int index = -1;
        for (int i = 0; i < desEntityList.size(); i++) {
            if ("gwcyy".equals(desEntityList.get(i).getType())) {
                index = i;
            }
        }

        if (index == -1) {
            // outTimeRule must already be set, which updateGWCReason does before calling this.
            desEntityList.add(new TicketAddDesEntity("预订超标舱位的原因", "", "gwcyy", "", outTimeRule.getCauserData()));
            addDesAdapter.notifyDataSetChanged();
        }
    }
    /***
     * 添加 cwxzyy 类型的原因项(若尚未添加)
     */
    private void addCwxxReason() {
        int index = -1;
        for (int i = 0; i < desEntityList.size(); i++) {
            if ("cwxzyy".equals(desEntityList.get(i).getType())) {
                index = i;
            }
        }
        // Same duplicate guard as addGwcReason, keyed on "cwxzyy". It reads rule, so rule must be
        // non-null.
        if (index == -1) {
            desEntityList.add(new TicketAddDesEntity(getString(R.string.wjscwxzyy), "", "cwxzyy", "", rule.getIs_Show_Seat_Data()));
            addDesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When true, the matching cheap-fare panel is hidden even if the list has entries.
     */
    private boolean qIsLow = false;
    private boolean fIsLow = false;
    private List<Obj_H_Seat> q_low_air_list;  //去程特价机票
    private List<Obj_H_Seat> f_low_air_list;  //返程特价机票
    private LinearLayout ll_low_price_q, ll_low_price_f;
    private TextView tv_q_tx;
    private TextView tv_q_tx_time, tv_q_tx_ca, tv_q_tx_price;
    private TextView tv_f_tx_time, tv_f_tx_ca, tv_f_tx_price;
    @SuppressLint("SetTextI18n")
    private void setLowPriceData() {
        if (!qIsLow) {
            if (q_low_air_list != null && q_low_air_list.size() > 0){
                ll_low_price_q.setVisibility(View.VISIBLE);
                tv_q_tx_time.setText(q_low_air_list.get(0).getF3()+"-"+q_low_air_list.get(0).getF5());
                tv_q_tx_ca.setText(q_low_air_list.get(0).getA2()+q_low_air_list.get(0).getKEY());
                tv_q_tx_price.setText("￥"+q_low_air_list.get(0).get价格());
            } else {
                ll_low_price_q.setVisibility(View.GONE);
            }
        } else {
            ll_low_price_q.setVisibility(View.GONE);
        }

        if (!fIsLow) {
            if (f_low_air_list != null && f_low_air_list.size() > 0) {
                ll_low_price_f.setVisibility(View.VISIBLE);
                tv_f_tx_time.setText(f_low_air_list.get(0).getF3()+"-"+f_low_air_list.get(0).getF5());
                tv_f_tx_ca.setText(f_low_air_list.get(0).getA2()+f_low_air_list.get(0).getKEY());
                tv_f_tx_price.setText("￥"+f_low_air_list.get(0).get价格());
            } else {
                ll_low_price_f.setVisibility(View.GONE);
            }
        } else {
            ll_low_price_f.setVisibility(View.GONE);
        }

        // Must run after both panels are set. The shared header follows the panels: it shows if
        // either panel is visible and hides when both are gone.
        if (ll_low_price_q.getVisibility() == View.VISIBLE || ll_low_price_f.getVisibility() == View.VISIBLE) {
            tv_q_tx.setVisibility(View.VISIBLE);
        } else {
            tv_q_tx.setVisibility(View.GONE);
        }

    }




    /***
     * 通过type来操作去程信息和返程信息
     * @param pType qc代表去程 fc代表返程
     * @param params 对应的参数
     */
    private void getLuggageInfo(final String pType, String params, String Key){
        String urlLuggage = String.format(getString(R.string.get_base_luggage),Common.GetUserUID(this), params, Key);
        MyLog.I(urlLuggage);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewBaseLuggageData>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), urlLuggage, new ActionCallbackListener<ViewBaseLuggageData>() {
            @Override
            public void onSuccess(ViewBaseLuggageData data) {
                if (null != data && null != data.getRET() && null != data.getRET().getOBase_Luggage()){
                    // Any pType other than "qc" is treated as the return leg.
                    if (pType.equals("qc")) {
                        luggageInfoQc = initLuggageInfo(data.getRET().getOBase_Luggage());
                        if (luggageInfoQc.isEmpty()) {
                            llLuggageQc.setVisibility(View.GONE);
                        } else {
                            llLuggageQc.setVisibility(View.VISIBLE);
                            tvLuggageQc.setText(luggageInfoQc);
                        }
                    } else {
                        luggageInfoFc = initLuggageInfo(data.getRET().getOBase_Luggage());
                        if (luggageInfoFc.isEmpty()) {
                            llLuggageFc.setVisibility(View.GONE);
                        } else {
                            llLuggageFc.setVisibility(View.VISIBLE);
                            tvLuggageFc.setText(luggageInfoFc);
                        }
                    }
                } else {
                    // A missing result clears the cached text, so a stale allowance from an
                    // earlier call is not kept.
                    if (pType.equals("qc")) {
                        luggageInfoQc = "";
                        llLuggageQc.setVisibility(View.GONE);
                    } else {
                        luggageInfoFc = "";
                        llLuggageFc.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    private String luggageInfoQc; //去程机票行李额
    private String luggageInfoFc; //返程机票行李额
    private LinearLayout llLuggageQc, llLuggageFc;
    private TextView tvLuggageQc, tvLuggageFc;
    /**
     * Builds two lines, carry-on then checked. For example, 1 piece of 5 kg gives
     * "手提行李：1件，每件5kg，…".
     */
    private String initLuggageInfo(OBaseLuggageEntity data) {
        String str = "手提行李：" + data.getCARRYON_NUMBER() + "件，每件" + data.getCARRYON_KG() + "kg，" + data.getCARRYON_REMARK();
        str = str +"\n托运行李：" + data.getREGISTERED_KG() + "kg，" + data.getREGISTERED_REMARK();
        return str;
    }

    private LinearLayout ll_train_list_q, ll_train_list_f;  //火车票去程列表  火车票返程列表

    private List<ObjNDateListEntity> mQTrainList;  //火车票去程信息
    private List<ObjNDateListEntity> mFTrainList;  //火车票返程信息
    /***
     * 获取火车票信息
     */
    private void getTrainData() {
        String urlTrain = String.format(getString(R.string.get_ntrainftimelist), Common.GetUserUID(this),
                Common.GetTicketCode(this, params.getDS()), "");
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTicketShowTrainData>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), urlTrain, new ActionCallbackListener<ViewTicketShowTrainData>() {
            @Override
            public void onSuccess(ViewTicketShowTrainData data) {
                // An empty result returns early, leaving the lists and layouts as they were.
                if (null == data.getRET() || null == data.getRET().getSys_Order_TrainBase_Data()
                        || data.getRET().getSys_Order_TrainBase_Data().size() == 0) {
                    return;
                }

                // Entry 0 is the outbound leg and entry 1 the return. Any further entries are
                // ignored.
                if (data.getRET().getSys_Order_TrainBase_Data().size() > 1) { //说明存在去返程
                    mQTrainList = data.getRET().getSys_Order_TrainBase_Data().get(0).getObj_N_DateList();
                    mFTrainList = data.getRET().getSys_Order_TrainBase_Data().get(1).getObj_N_DateList();
                } else {
                    mQTrainList = data.getRET().getSys_Order_TrainBase_Data().get(0).getObj_N_DateList();
                }

                if (mQTrainList != null && mQTrainList.size() > 0) {
                    ll_train_list_q.setVisibility(View.VISIBLE);
                }
                if (mFTrainList != null && mFTrainList.size() > 0) {
                    ll_train_list_f.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is dropped on a fast repeat. Without the down event the views start no
        // press, so the second tap never reaches them.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            if (Common.isFastDoubleClick()){
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showGWCRule(String opentime) {
        // -2 is the wrap-content size. The dialog cannot be cancelled, so OK is the only way out.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(-2)
                .setContentWidth(-2)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                // OK removes the first selected passenger, if there is one, before
                                // closing.
                                if (listDataSelect.size() > 0) {
                                    RemoveListViewItem(0);
                                }
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        TextView textViewMessage = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView textViewContent = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View vline = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        textViewMessage.setText("根据贵公司差旅政策，该行程飞行时间小于" + opentime + "小时，该舱位不可预订。");
        // The cancel button and its divider are hidden, leaving a single OK button.
        textViewContent.setVisibility(View.GONE);
        vline.setVisibility(View.GONE);
        dialog.show();
    }


    /***
     * 解析数量,为空、空串或"A"时返回100
     * @param num
     * @return
     */
    private int getSpaceNum(String num){
        // null, "" and "A" give 100. For example, "3" gives 3. Any other non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        int numInt=100;
        if(num!=null && !"A".equals(num) && !"".equals(num)){
            numInt= Integer.parseInt(num);
        }
        return numInt;
    }



}
