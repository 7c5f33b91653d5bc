package com.ellefen.newtmc.acivity.ticket;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellefen.common.Util;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.Entity.ticket.OLowestAirListEntity;
import com.ellefen.model.Entity.ticket.Obj_H_Seat;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.TicketAddDesEntity;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderInfo;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketYtankSelect;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderAddDesAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @包名： com.ellefen.newtmc.acivity.ticket
 * @描述：机票订单填写页
 */


public class TicketOrderAddActivity extends BaseTicketActivity {

    private TextView tv_cfcs_q, tv_ddcs_q, tv_cfrq_q, tv_sj_q, tv_pj_q, tv_sf_q, tv_cw_q, tv_cfsj_q, tv_ddsj_q, tv_hkgs_q, tv_hbh_q, tv_cfxq_q, tv_pj_f,
            tv_cfcs_f, tv_ddcs_f, tv_cfrq_f, tv_sj_f, tv_sf_f, tv_cw_f, tv_cfsj_f, tv_ddsj_f, tv_hkgs_f, tv_hbh_f, tv_cfxq_f, tv_lc_q, tv_lc_f,
            tv_qjppz_q, tv_qjppz_f, tv_fwf_q, tv_fwf_f, tv_cldh_ts_xt, tv_ddbz_ts_xt;
    public TextView tv_hbzdpj, tv_no_train, tv_zdpjyy;
    private TextView tv_q_tx;
    private LinearLayout ll_fws_ly, ll_body;
    public LinearLayout ll_zdpjyy;
    private LinearLayout ll_delivery_check, ll_hbzdpj, llTrainShow, ll_no_trian;
    private float fwf_q = 0, fwf_f = 0;
    ViewTicketOrderInfo entityOrder;
    private EditText et_sjh;
    private TextView tv_paytype_name, tv_paytype_value, tv_paytype_des;
    private ImageView iv_hkgs_logo_f, iv_hkgs_logo_q;
    private RecyclerView recycDes;
    private List<TicketAddDesEntity> desEntityList;
    private TicketOrderAddDesAdapter addDesAdapter;
    Sys_Order_Rule rule;
    private LinearLayout ll_paytype_name, ll_cldh;
    private View ll_cldh_line, ll_zdpjyy_line,ll_hbzdpj_all_line;
    private String h9_q = "", h9_f = "", sys_logo;
    private boolean IsCwxx = false;
    private PopupWindowTicketYtankSelect menuWindow;
    private TextView tv_cfjc_q, tv_ddjc_q, tv_cfjc_f, tv_ddjc_f;
    private List<Obj_H_Seat> q_low_air_list, f_low_air_list;
    private String q_price = "0", f_price = "0";
    private int q_sf = 0, f_sf = 0;


    /**
     * Fills the order form from entityOrder. Seat list entry 0 is always the outbound leg and
     * entry 1, if present, the return leg. It needs a non-empty seat list; otherwise it only sends
     * the user to login.
     */
    @SuppressLint("SetTextI18n")
    private void bindTicketInfo() throws ParseException {
        if (entityOrder != null && entityOrder.getRET() != null && entityOrder.getRET().getObj_H_SeatList() != null && entityOrder.getRET().getObj_H_SeatList().size() > 0) {
            rule = entityOrder.getRET().getSys_Order_Rule();
            //预订须知
            if (rule.getIs_Show_Order_Content().equals("1") || rule.getIs_Write_Order_Content().equals("1")) {
                ll_fws_ly.setVisibility(View.VISIBLE);
                // The hint text is hidden only when writing is required and Common.GetUserType()
                // is true.
                if (rule.getIs_Write_Order_Content().equals("1") && Common.GetUserType()) {
                    tv_ddbz_ts_xt.setVisibility(View.GONE);
                } else {
                    tv_ddbz_ts_xt.setVisibility(View.VISIBLE);
                }
            }
            // The list is cleared before it is rebuilt, so calling this again does not duplicate
            // reason entries.
            desEntityList.clear();
            //差旅事项说明
            if (rule.getIs_Show_TRAVELCONTENT().equals("1") || rule.getIs_Write_TRAVELCONTENT().equals("1")) {
                desEntityList.add(new TicketAddDesEntity("差旅事项说明", "", "clsx", rule.getIs_Write_TRAVELCONTENT(), rule.getIs_Show_TRAVELCONTENT_Data()));
            }
            if ("1".equals(rule.getCR_PSSET())) {
                ll_delivery_check.setVisibility(View.VISIBLE);
                getDeliveryData();
            } else {
                ll_delivery_check.setVisibility(View.GONE);
            }
            //低价提示
            List<OLowestAirListEntity> list = entityOrder.getRET().getoLowestAirList();
            // The low-price hint appears only when IsOpen is "1" and the list has entries. If
            // several entries share the same No, the last one wins.
            if ("1".equals(entityOrder.getRET().getIsOpen())) {
                if (list != null && list.size() > 0) {
                    tv_q_tx.setText("前后" + Util.unitDateRange(entityOrder.getRET().getDateRange()) + "内各航班最低票价");
                    for (int i = 0; i < list.size(); i++) {
                        if ("1".equals(list.get(i).getNo())) {//1去程   2返程
                            q_low_air_list = list.get(i).getObj_H_SeatList();
                        } else if ("2".equals(list.get(i).getNo())) {
                            f_low_air_list = list.get(i).getObj_H_SeatList();
                        }
                    }
                    setLowPriceData();
                }
            }

            // The reason entries, phone block and reason pickers below exist only for user type
            // "1". The order of the adds sets the display order in recycDes.
            if (((MyApp) getApplication()).getUserType().equals("1")) {
                if (rule.getIs_Show_AccpectContent().equals("1") || rule.getIs_Write_AccpectContent().equals("1")) {
                    desEntityList.add(new TicketAddDesEntity(getString(R.string.wagdtsyd), "", "wagdtsyd", "", rule.getIs_Show_AccpectContent_Data()));
                }
                if (rule.getIs_Show_AllPrice().equals("1") || rule.getIs_Write_AllPrice().equals("1")) {
                    // The label changes only when sys_logo equals the R.string.wskj text. The
                    // entry type stays "qjpyy" either way.
                    if (getString(R.string.wskj).equals(sys_logo)) {
                        desEntityList.add(new TicketAddDesEntity("选择高于8折机票原因", "", "qjpyy", "", rule.getIs_Show_AllPrice_Data()));
                    } else {
                        desEntityList.add(new TicketAddDesEntity(getString(R.string.xzqjpyy), "", "qjpyy", "", rule.getIs_Show_AllPrice_Data()));
                    }
                }
                if ("1".equals(rule.getIs_Show_SelectSeatYCause()) || "1".equals(rule.getIs_Write_SelectSeatYCause())) {
                    desEntityList.add(new TicketAddDesEntity(getString(R.string.selectseatycause), "", "yseat_all", "", rule.getIs_Show_SelectSeatYCause_Data()));
                }
                if (rule.getIs_Show_Seat().equals("1") || rule.getIs_Write_Seat().equals("1")) {
                    desEntityList.add(new TicketAddDesEntity(getString(R.string.wjscwxzyy), "", "cwxzyy", "", rule.getIs_Show_Seat_Data()));
                    // IsCwxx records whether the cabin-reason entry was added in this pass.
                    IsCwxx = true;
                } else {
                    IsCwxx = false;
                }

                if ("1".equals(rule.getIs_show_CLSQH()) || "1".equals(rule.getIs_Write_CLSQH())) {
                    ll_cldh.setVisibility(View.VISIBLE);
                    // This divider depends on the size of desEntityList at this point. It must
                    // stay after every reason entry is added, or it will not match the list shown
                    // above it.
                    if (desEntityList.size() > 0) {
                        ll_cldh_line.setVisibility(View.VISIBLE);
                    } else {
                        ll_cldh_line.setVisibility(View.GONE);
                    }
                    if ("1".equals(rule.getIs_Write_CLSQH())) {
                        tv_cldh_ts_xt.setVisibility(View.GONE);
                    } else {
                        tv_cldh_ts_xt.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_cldh.setVisibility(View.GONE);
                    ll_cldh_line.setVisibility(View.GONE);
                }
                //最低票价原因
                if (rule.getIs_Show_LowerPrice().equals("1") || rule.getIs_Write_LowerPrice().equals("1")) {
                    // The divider follows whatever visibility tv_q_tx already has. This step must
                    // come after the low-price hint block above.
                    if (tv_q_tx.getVisibility() == View.VISIBLE) {
                        ll_zdpjyy_line.setVisibility(View.VISIBLE);
                    } else {
                        ll_zdpjyy_line.setVisibility(View.GONE);
                    }
                    ll_zdpjyy.setVisibility(View.VISIBLE);
                } else {
                    ll_zdpjyy.setVisibility(View.GONE);
                    ll_zdpjyy_line.setVisibility(View.GONE);
                }
                //航班最低票价原因
                if("1".equals(rule.getIs_Show_WXZBHBZDPJYY()) || "1".equals(rule.getIs_Write_WXZBHBZDPJYY())){
                    ll_hbzdpj.setVisibility(View.VISIBLE);
                    // This reads the ll_zdpjyy visibility set just above, so the two blocks must
                    // keep this order.
                    if(ll_zdpjyy.getVisibility()==View.VISIBLE){
                        ll_hbzdpj_all_line.setVisibility(View.VISIBLE);

                    }else {
                        ll_hbzdpj_all_line.setVisibility(View.GONE);
                    }
                }else {
                    ll_hbzdpj.setVisibility(View.GONE);
                    ll_hbzdpj_all_line.setVisibility(View.GONE);
                }
                if ("1".equals(rule.getIs_Show_SelectTrainCause()) || "1".equals(rule.getIs_Write_SelectTrainCause())) {
                    llTrainShow.setVisibility(View.VISIBLE);
                    ll_no_trian.setVisibility(View.VISIBLE);
                    // Train data is fetched only when the train-reason row is shown.
                    getTrainData();
                } else {
                    llTrainShow.setVisibility(View.GONE);
                    ll_no_trian.setVisibility(View.GONE);
                }
                ll_zdpjyy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value = rule.getIs_Show_LowerPrice_Data();
                        // The options are a comma-joined string. Empty data gives only
                        // R.string.ticket_yy_qt. Otherwise ",其它" is appended, so "A,B" becomes
                        // "A,B,其它". The current text is passed so the dialog can show the existing
                        // choice.
                        List<String> list = Util.ArrayToList(value.equals("") ? getString(R.string.ticket_yy_qt) : value + ",其它");
                        new ListSelectDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog, list, tv_zdpjyy.getText() + "", "zdpjyy").show();
                    }
                });
                ll_hbzdpj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value =rule.getIs_Show_WXZBHBZDPJYY_Data();
                        List<String> listValue = Util.ArrayToList(value.equals("")?getString(R.string.ticket_yy_qt):value+",其它");
                        new ListSelectDialog(TicketOrderAddActivity.this,R.style.ThemeShouInfoDialog,listValue,tv_hbzdpj.getText().toString() + "","hbzdpjyy").show();
                    }
                });
                ll_no_trian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String value =rule.getIs_Show_SelectTrainCause_Data();
                        List<String> listValue = Util.ArrayToList(value.equals("")?getString(R.string.ticket_yy_qt):value+",其它");
                        new ListSelectDialog(TicketOrderAddActivity.this,R.style.ThemeShouInfoDialog,listValue,tv_no_train.getText().toString() + "","notrainyy").show();
                    }
                });
            }


            // A new adapter is built on each call, but it wraps the same desEntityList instance,
            // which the reason listener below changes in place.
            addDesAdapter = new TicketOrderAddDesAdapter(R.layout.item_ticket_add_des, desEntityList);
            recycDes.setAdapter(addDesAdapter);
            recycDes.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recycDes.setLayoutManager(new LinearLayoutManager(this));
            recycDes.setNestedScrollingEnabled(false);
            //原因点击事件
            addDesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ListSelectReasonDialog dialog = null;
                    // Only the types added in this method and "gwcyy" open a dialog. Any other
                    // type leaves dialog null and the tap does nothing.
                    switch (desEntityList.get(position).getType()) {
                        case "wagdtsyd":
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "wagdtsyd");
                            break;
                        case "qjpyy"://全价票原因
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "qjpyy");
                            break;
                        case "cwxzyy"://舱位选择原因
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "cwxzyy");
                            break;
                        case "clsx"://差旅事项说明
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "clsx");
                            break;
                        case "yseat_all":
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "yseat_all");
                            break;
                        case "gwcyy":
                            dialog = new ListSelectReasonDialog(TicketOrderAddActivity.this, desEntityList.get(position).getData(), desEntityList.get(position).getValue(), "gwcyy");
                            break;
                    }
                    if (dialog != null) {
                        dialog.show();
                        // The chosen text is written back to the tapped entry, and the whole list
                        // is refreshed so its row shows the new value.
                        dialog.setReasonListener(new ListSelectReasonDialog.MyItemOnClickListener() {
                            @Override
                            public void onClickListener(String name) {
                                desEntityList.get(position).setValue(name);
                                addDesAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                }
            });
            //支付方式
            final List<BeanSpinnerData> listData = bindPayType(entityOrder.getRET().getSys_PayMent());
            // The first pay type is preselected. The picker is attached only when at least one pay
            // type exists.
            if (listData != null && listData.size() > 0) {
                tv_paytype_name.setText(listData.get(0).getText());
                tv_paytype_value.setText(listData.get(0).getValue());
                tv_paytype_des.setText(listData.get(0).getDes());
                ll_paytype_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomSelectDialog dialog = new CustomSelectDialog(TicketOrderAddActivity.this, R.style.ThemeShouInfoDialog,
                                listData, tv_paytype_name.getText().toString(), tv_paytype_name, tv_paytype_value, "选择支付方式");
                        dialog.show();
                    }
                });
            }
            // Entry 0 is the outbound leg; the guard at the top ensures it exists.
            final AirDataEntity ticket = entityOrder.getRET().getObj_H_SeatList().get(0);
            et_sjh.setText(entityOrder.getRET().getLink_User() + "");
            //去程
            tv_cfcs_q.setText(ticket.getP3() + "");//起飞城市
            tv_ddcs_q.setText(ticket.getP33() + "");//抵达城市
            tv_cfsj_q.setText(ticket.getF3() + "");//起飞时间
            tv_ddsj_q.setText(ticket.getF5() + "");//抵达时间
            // The airport label is P2 followed by F10 and may start with the city name.
            tv_cfjc_q.setText(ticket.getP2() + ticket.getF10());
            tv_ddjc_q.setText(ticket.getP22() + ticket.getF11());
            tv_lc_q.setText(Util.CalculateTime(ticket.getF6() + ""));
            // replace removes every occurrence of the city text, not just the leading one. With P3
            // "上海", P2 "上海虹桥" and F10 "T2", the label becomes "虹桥T2".
            if (ticket.getP2().indexOf(ticket.getP3()) == 0) {//截取起飞机场  起飞城市和起飞站点有包含关系，则去除城市名称
                tv_cfjc_q.setText(tv_cfjc_q.getText().toString().replace(tv_cfcs_q.getText().toString(), ""));
            }
            if (ticket.getP22().indexOf(ticket.getP33()) == 0) {//截取抵达机场 到达城市和到达站点有包含关系，则去除城市名称
                tv_ddjc_q.setText(tv_ddjc_q.getText().toString().replace(tv_ddcs_q.getText().toString(), ""));
            }
            tv_hkgs_q.setText(ticket.getA2() + "");//航空公司
            tv_hbh_q.setText(ticket.getKEY() + "");//航班号
            tv_cfrq_q.setText(ticket.get起飞日期() + "");
            Date date = Util.stringToDate(ticket.get起飞日期() + "", new SimpleDateFormat("yyyy-MM-dd"));
            Date dateDd = Util.stringToDate(ticket.get到达日期() + "", new SimpleDateFormat("yyyy-MM-dd"));
            String cfsj = ticket.get起飞时间() + "";
            String ddsj = ticket.get到达时间() + "";
            tv_cfxq_q.setText(Util.getWeekOfDate(date));
            // hourBetween is called with the arrival time first and the departure time second.
            // Both use the "yyyy-MM-dd HH:mm:ss" format.
            tv_sj_q.setText(Util.hourBetween(Util.stringToDate(ddsj, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), Util.stringToDate(cfsj, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));//飞行时间
            tv_pj_q.setText("￥" + ticket.get价格() + "");
            q_price = ticket.get价格() + "";
            // Taxes are F13 + F14. The same sum is kept in q_sf for later use.
            tv_sf_q.setText("￥" + (ticket.getF13() + ticket.getF14()));
            q_sf = ticket.getF13() + ticket.getF14();
            //全价票不显示折扣
            String heh_h = ticket.getH1() == 10 ? "/全价" : ticket.getH1() > 10 ? "" : "/" + ticket.getH1() + "折";
            tv_cw_q.setText("(" + ticket.getH7() + "舱" + heh_h + ")");
            tv_fwf_q.setText("￥" + ticket.getService_Money_Fee());
            // The fee is also held as a float in fwf_q beside the displayed text.
            fwf_q = (float) ticket.getService_Money_Fee();
            h9_q = ticket.getH9() + "";
            // The full-fare cabin entry shows only when SeatY_URL is non-null and non-empty.
            if (ticket.getSeatY_URL() == null || "".equals(ticket.getSeatY_URL())) {
                tv_qjppz_q.setVisibility(View.GONE);
            } else {
                tv_qjppz_q.setVisibility(View.VISIBLE);
                tv_qjppz_q.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view is made unclickable before the popup opens, so repeated taps
                        // cannot stack popups. The view is handed to the popup.
                        tv_qjppz_q.setClickable(false);
                        menuWindow = new PopupWindowTicketYtankSelect(TicketOrderAddActivity.this, ticket.getSeatY_URL(), tv_qjppz_q);
                        menuWindow.showAtLocation(findViewById(R.id.ll_body), Gravity.CENTER, 0, 0);
                    }
                });

            }
            // The logo is fetched only for a non-empty CA code, lower-cased into the file name:
            // "AB" loads ".../ab.png". R.mipmap.icon_null is passed as the placeholder.
            if (!ticket.getCA().equals("")) {
                GildeImageUtils.showImageView(Glide.with(this), R.mipmap.icon_null, "https://android.tmc-images.example/Images/Img/Air/" + ticket.getCA().toLowerCase() + ".png", iv_hkgs_logo_q);
            }
            //行李信息
            getLuggageInfo("qc", ticket.getH7(), ticket.getCA());
            //返程
            if (entityOrder.getRET().getObj_H_SeatList().size() > 1) {
                final AirDataEntity ticket_f = entityOrder.getRET().getObj_H_SeatList().get(1);
                tv_cfcs_f.setText(ticket_f.getP3() + "");//起飞城市
                tv_ddcs_f.setText(ticket_f.getP33() + "");//抵达城市
                tv_cfsj_f.setText(ticket_f.getF3() + "");//起飞时间
                tv_ddsj_f.setText(ticket_f.getF5() + "");//抵达时间
                tv_cfjc_f.setText(ticket_f.getP2() + ticket_f.getF10());//起飞机场
                tv_ddjc_f.setText(ticket_f.getP22() + ticket_f.getF11());//抵达机场
                // This trims the city name from the airport label the same way as the outbound
                // leg, with the same every-occurrence replace.
                if (ticket_f.getP2().indexOf(ticket_f.getP3()) == 0) {//截取起飞机场  起飞城市和起飞站点有包含关系，则去除城市名称
                    tv_cfjc_f.setText(tv_cfjc_f.getText().toString().replace(tv_cfcs_f.getText().toString(), ""));
                }
                if (ticket_f.getP22().indexOf(ticket_f.getP33()) == 0) {//截取抵达机场 到达城市和到达站点有包含关系，则去除城市名称
                    tv_ddjc_f.setText(tv_ddjc_f.getText().toString().replace(tv_ddcs_f.getText().toString(), ""));
                }
                tv_hkgs_f.setText(ticket_f.getA2() + "");//航空公司
                tv_hbh_f.setText(ticket_f.getKEY() + "");//航班号
                tv_lc_f.setText(Util.CalculateTime(ticket_f.getF6() + ""));
                tv_cfrq_f.setText(ticket_f.get起飞日期() + "");
                Date date_f = Util.stringToDate(ticket_f.get起飞日期() + "", new SimpleDateFormat("yyyy-MM-dd"));
                Date dateDd_f = Util.stringToDate(ticket_f.get到达日期() + "", new SimpleDateFormat("yyyy-MM-dd"));
                String cfsj_f = ticket_f.get起飞时间() + "";
                String ddsj_f = ticket_f.get到达时间() + "";
                tv_cfxq_f.setText(Util.getWeekOfDate(date_f));
                tv_sj_f.setText(Util.hourBetween(Util.stringToDate(ddsj_f, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), Util.stringToDate(cfsj_f, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))));//飞行时间
                tv_pj_f.setText("￥" + ticket_f.get价格() + "");
                f_price = ticket_f.get价格() + "";
                tv_sf_f.setText("￥" + (ticket_f.getF13() + ticket_f.getF14()));
                f_sf = ticket_f.getF13() + ticket_f.getF14();
                //全价票不显示折扣
                String heh_h_f = ticket_f.getH1() == 10 ? "/全价" : ticket_f.getH1() > 10 ? "" : "/" + ticket_f.getH1() + "折";
                tv_cw_f.setText("(" + ticket_f.getH7() + "舱" + heh_h_f + ")");
                tv_fwf_f.setText("￥" + ticket.getService_Money_Fee());
                fwf_f = (float) ticket.getService_Money_Fee();
                h9_f = ticket_f.getH9() + "";
                if (ticket_f.getSeatY_URL() == null || "".equals(ticket_f.getSeatY_URL())) {
                    tv_qjppz_f.setVisibility(View.GONE);
                } else {
                    tv_qjppz_f.setVisibility(View.VISIBLE);
                    tv_qjppz_f.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This prevents stacked popups on repeated taps, as on the outbound
                            // leg.
                            tv_qjppz_f.setClickable(false);
                            menuWindow = new PopupWindowTicketYtankSelect(TicketOrderAddActivity.this, ticket_f.getSeatY_URL(), tv_qjppz_f);
                            menuWindow.showAtLocation(findViewById(R.id.ll_body), Gravity.CENTER, 0, 0);
                        }
                    });

                }
                // The logo follows the same rule as the outbound leg: it loads only when the CA
                // code is non-empty.
                if (!ticket_f.getCA().equals("")) {
                    GildeImageUtils.showImageView(Glide.with(this), R.mipmap.icon_null, "https://android.tmc-images.example/Images/Img/Air/" + ticket_f.getCA().toLowerCase() + ".png", iv_hkgs_logo_f);
                }
                //行李信息
                getLuggageInfo("fc", ticket_f.getH7(), ticket_f.getCA());
            }


            //用户信息、默认同行人信息
            SetUserList();
            // Passenger data is bound only after all flight and rule fields are set.
            BindDefuntUser();


        } else {
            // Reached when the order, its RET or its seat list is missing or empty.
            Common.ToLogin(this);
        }

    }

}
