/*
 * Lets a traveller pick a replacement seat for an existing train ticket and then submit the
 * change. initView reads three intent extras, and getUpdateInfo fetches the change data with them.
 * On success, initMessage fills in the trip, passenger, phone and payment fields, and initSeatData
 * turns the seat string into seatDataLists and the list adapter. Tapping a row, or the adapter's
 * child callback, records seatName, seattype and price and calls isShowChooseSeat, which shows the
 * seat-position checkboxes; their listener keeps idList to at most one entry. next() requires a
 * chosen seat, builds an order cache from entityOrder plus those choices, uploads it as JSON and
 * opens the confirm screen with request code 10.
 */
package com.ellefen.newtmc.acivity.tctrain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTrainCacheOutString;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.Sys_PayMentEntity;
import com.ellefen.model.Entity.train.Sys_Train_Order;
import com.ellefen.model.Entity.train.TrainChoosesSeatsEntity;
import com.ellefen.model.ViewModel.train.ViewTrainOrderCache;
import com.ellefen.model.ViewModel.train.ViewTrainSeatData;
import com.ellefen.model.ViewModel.train.ViewTrainUpdateInfoData;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTCTrainCode;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.train.TrainUpdateSeatAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen for choosing the new seat in a train ticket change; it also receives the adapter's row
 * callback through OnChildItemListener, which routes to the same handler as a list row tap.
 */
@ContentView(R.layout.activity_tctrain_update_add)
public class TCTrainUpdateAddActivity extends BaseActivityNew implements TrainUpdateSeatAdapter.OnChildItemListener{

    @ViewInject(R.id.tb_title)
    private TitleBar tbTitle;

    @ViewInject(R.id.act_train_order_add_trainId)
    private TextView tvTrainId;

    @ViewInject(R.id.act_train_order_add_cfrq)
    private TextView tvcfrq;

    @ViewInject(R.id.act_train_order_add_ddrq)
    private TextView tvddrq;

    @ViewInject(R.id.act_train_order_add_cfcz)
    private TextView tvcfcz;
    
    @ViewInject(R.id.act_train_order_add_ddcz)
    private TextView tvddcz;

    @ViewInject(R.id.act_train_order_add_cfsj)
    private TextView tvcfsj;
    
    @ViewInject(R.id.act_train_order_add_ddsj)
    private TextView tvddsj;
    
    @ViewInject(R.id.act_train_order_add_duration)
    private TextView tvduration;
    
    @ViewInject(R.id.act_train_order_add_sjh)
    private EditText etsjhp;

    @ViewInject(R.id.act_train_order_add_lvseat)
    private ListView seatlv;
    
    @ViewInject(R.id.act_train_order_add_fwsly)
    private TextView tv_fws_ly;
    
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    @ViewInject(R.id.ll_paytype_name)
    private LinearLayout ll_paytype_name;

    @ViewInject(R.id.act_train_order_add_paytype_name)
    private TextView tv_paytype_name;

    @ViewInject(R.id.act_train_order_add_paytype_value)
    private TextView tv_paytype_value;

    @ViewInject(R.id.act_train_order_add_paytype_des)
    private TextView tv_paytype_des;

    @ViewInject(R.id.tv_passenger_name)
    private TextView tvPassengerName;

    @ViewInject(R.id.tv_passenger_card)
    private TextView tvPassengerCard;

    @ViewInject(R.id.tv_train_sleeper_price_toast)
    private TextView tvSleeper;


    /**
     * 座位选择区域
     */
    @ViewInject(R.id.view_train_seat_ll)
    private LinearLayout llTrainSeat;

    @ViewInject(R.id.train_seat_cb_b)
    private CheckBox seat1B;
    @ViewInject(R.id.train_seat_cb_two_b)
    private CheckBox seat2B;

    @ViewInject(R.id.train_seat_cb_d)
    private CheckBox seat1D;
    @ViewInject(R.id.train_seat_cb_two_d)
    private CheckBox seat2D;

    @ViewInject(R.id.train_seat_num)
    private TextView tvSeatNum;
    @ViewInject(R.id.train_seat_toast)
    private TextView tvSeatToast;
    @ViewInject(R.id.view_line)
    private View vLine;
    @ViewInject(R.id.train_seat_line)
    private View vSeatLine;
    @ViewInject(R.id.ll_seat)
    private LinearLayout llSeat;

    /**
     * Display name of the seat class picked in the list; next() refuses to continue while this is
     * null or empty.
     */
    private String seatName;
    /**
     * Seat class code of the picked row (for example "rz2"); it decides which seat-position
     * checkboxes are shown.
     */
    private String seattype;
    /**
     * Ticket price of the picked row, parsed from its price string; next() adds the service fee to
     * it to get the totals.
     */
    private double price;
    /**
     * Response kept from getUpdateInfo so that next() can copy the trip, contact and passenger
     * data into the new order; it stays null until a valid response arrives.
     */
    private ViewTrainUpdateInfoData entityOrder;
    /**
     * Seat positions currently checked, in the order they were checked; clearSelect trims it so
     * that at most one remains.
     */
    private List<TrainChoosesSeatsEntity> idList;
    /**
     * Price the passenger paid on the existing ticket, taken from the loaded passenger record and
     * handed to the confirm screen as activity_extra.
     */
    private double oldPrice;
    private TrainUpdateSeatAdapter seatAdapter;
    /**
     * Parsed seat classes backing the list adapter; row taps flip their checked flags in place.
     */
    private List<ViewTrainSeatData> seatDataLists = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        tbTitle.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The three extras are passed unchanged into the request format string after the user UID
        // and the train code.
        String entityMain = getIntent().getStringExtra("activity_extra");
        String entityProName = getIntent().getStringExtra("activity_extra_1");
        String entityProNo = getIntent().getStringExtra("activity_extra_2");

        // 选中车座
        idList = new ArrayList<>();
        // idList is created before the request so that seat callbacks and next() never see it as
        // null.
        getUpdateInfo(entityMain, entityProName, entityProNo);
    }
    
    private void getUpdateInfo(final String entityMain, final String entityProName,
                               final String entityProNo){
        // The loading dialog is closed in onSuccess before the response is checked.
        dialog = Common.LoadingDialogShow(this,"");
        // The request string is built from a string resource with five slots: the user UID, the
        // app's train code, then the three extras in order.
        final String parameters = String.format(getString(R.string.get_train_order_change_data),
                Common.GetUserUID(this), MyApp.getInstance().getTrainStrCode(), entityMain, entityProName, entityProNo);
        new ActionCommonImpl<ViewTrainUpdateInfoData>(this, new TypeToken<ViewTrainUpdateInfoData>() {
        }.getType()).run(getString(R.string.methodname_train), parameters, new ActionCallbackListener<ViewTrainUpdateInfoData>() {
            @Override
            public void onSuccess(ViewTrainUpdateInfoData data) {
                Common.LoadingDialogClose(dialog);
                // A response only counts as valid when it is present, carries RET and has FAG "1";
                // anything else shows the empty-data view and leaves entityOrder unset.
                if (data == null || data.getRET() == null || !"1".equals(data.getFAG())){
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }
                ll_body.setVisibility(View.VISIBLE);
                // Stored before the render calls, so that next() can later read the same response.
                entityOrder = data;
                // 渲染Message
                initMessage(data);
                // 渲染座位
                initSeatData(data);
            }

            @Override
            public void onFailure(String FAG, String msg) {
                fl_data_null.setVisibility(View.VISIBLE);
                initError(FAG, msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initMessage(final ViewTrainUpdateInfoData data){
        // Dates pass through Util.dateStrFormatHan for display, while next() sends the raw IDATE
        // and EDATE values.
        tvTrainId.setText(data.getRET().getNumber());
        tvcfrq.setText(Util.dateStrFormatHan(data.getRET().getIDATE()));
        tvddrq.setText(Util.dateStrFormatHan(data.getRET().getEDATE()));
        tvcfcz.setText(data.getRET().getF_name());
        tvddcz.setText(data.getRET().getT_name());
        tvcfsj.setText(data.getRET().getF_time());
        tvddsj.setText(data.getRET().getT_time());
        tvduration.setText(Util.CalculateTime(data.getRET().getDuration()));

        // 人员信息
        if (data.getRET().getSys_Train_PassengersList() != null){
            // Passenger fields and oldPrice are filled only when the response has a passenger
            // record; otherwise oldPrice stays 0.
            tvPassengerName.setText(data.getRET().getSys_Train_PassengersList().getTP_PE_NAME());
            tvPassengerCard.setText(data.getRET().getSys_Train_PassengersList().getTP_PE_CLASS() 
            + " " + data.getRET().getSys_Train_PassengersList().getTP_PE_NO());
            oldPrice = data.getRET().getSys_Train_PassengersList().getTP_PRICE();
        }

        // 手机号
        if (data.getRET().getSys_Customer_Link() != null){
            etsjhp.setText(data.getRET().getSys_Customer_Link().getSL_PHONE());
        }

        // 支付方式
        final List<BeanSpinnerData> listData = bindPayType(data.getRET().getSys_PayMent());
        // A null or empty pay-type list skips this block, so the payment labels keep their layout
        // text and tapping the row does nothing.
        if (listData != null && listData.size() > 0){
            // The first filtered payment option is preselected; the dialog later rewrites the name
            // and value labels, but not the description.
            tv_paytype_name.setText(listData.get(0).getText());
            tv_paytype_value.setText(listData.get(0).getValue());
            tv_paytype_des.setText(listData.get(0).getDes());
            ll_paytype_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the current name as the selected item and writes the
                    // user's choice back into the name and value TextViews.
                    new CustomSelectDialog(TCTrainUpdateAddActivity.this, R.style.ThemeShouInfoDialog,listData,
                            tv_paytype_name.getText().toString(),tv_paytype_name,tv_paytype_value,"选择支付方式").show();
                }
            });
        }
    }

    private void initSeatData(final ViewTrainUpdateInfoData data){
        // EART_DATA holds one entry per seat class separated by "|", each written as
        // code,name,price,remaining, e.g. "rz2,二等座,553.5,12".
        String seat = data.getRET().getEART_DATA();
        String[] arrs = seat.split("\\|");
        for (String arr : arrs) {
            // Each entry needs at least four comma-separated parts, because indexes 0 to 3 are
            // read without a length check.
            String[] crr = arr.split(",");
            ViewTrainSeatData bean = new ViewTrainSeatData();
            bean.setCode(crr[0]);
            bean.setName(crr[1]);
            bean.setPrice(crr[2]);
            bean.setYupiao(crr[3]);
            bean.setIschecked(false);
            // Only rows whose price looks numeric are listed: "553.5" is kept, while a text price
            // such as "--" drops the row.
            if (bean.getPrice().matches("^[0-9]+(.[0-9]{1,2})?$")) {
                seatDataLists.add(bean);
            }
        }
        //判断卧舖是否添加
        if (seat.contains("卧")){
            // The sleeper price note and its divider appear whenever the raw seat string contains
            // the sleeper character anywhere.
            tvSleeper.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }else{
            tvSleeper.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        // The adapter shares seatDataLists, so later changes to the checked flags show up after
        // notifyDataSetChanged.
        seatAdapter = new TrainUpdateSeatAdapter(this, seatDataLists,
                data.getRET().getService_Fee());
        seatlv.setAdapter(seatAdapter);
        // Must run after setAdapter, because the height is measured from the adapter's own rows.
        SetSeatListViewHeight();
    }
    /**
     * xUtils routes clicks on the three listed view ids to this method.
     */
    @Event(value = {R.id.tv_update_next, R.id.act_train_order_add_trainId, R.id.act_train_order_add_fwsly})
    private void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_update_next:
                next();
                break;
            case R.id.act_train_order_add_trainId:
                // Tapping the train number opens a popup for the number currently shown, centred
                // over the body layout.
                PopupWindowTCTrainCode pop = new PopupWindowTCTrainCode(this, tvTrainId.getText().toString());
                pop.showAtLocation(ll_body, Gravity.CENTER, 0, 0);
                break;

            case R.id.act_train_order_add_fwsly:
                // Opens the remark editor with type "fws" and the current text, using request code
                // 26; onActivityResult writes the edited text back.
                Bundle bundlefws = new Bundle();
                bundlefws.putString("type","fws");
                bundlefws.putString("des", tv_fws_ly.getText().toString());
                Common.ToPageResult(this,TicketOrderInfoUpdateActivity.class,26,bundlefws);
                break;
        }
    }

    private void next(){
        // The only guard before building the order is that a seat class was picked; a seat
        // position is not required.
        if (seatName == null || "".equals(seatName)){
            Common.Toast(TCTrainUpdateAddActivity.this,"请选择车票");
            return;
        }
        ViewTrainOrderCache cache = new ViewTrainOrderCache();
        // SEAT is set from the train number label, not from the chosen seat.
        cache.setCODE(MyApp.getInstance().getTrainStrCode());
        cache.setSEAT(tvTrainId.getText().toString());

        final List<SysTrainPassengersEntity> listTrainPassengers = new ArrayList<>();
        SysTrainPassengersEntity entity;
        // Reads the passenger record from entityOrder without a null check, so this path expects
        // the loaded order to contain a passenger.
        final SysTrainPassengersEntity entityPas = entityOrder.getRET().getSys_Train_PassengersList();
        // The new passenger entry reuses the old identity fields together with the new seat name,
        // code and price. The service fee is parsed from its string each time it is used, e.g.
        // price 553.5 plus fee "5" gives a total of 558.5, and the passenger type is always "成人".
        entity = new SysTrainPassengersEntity(entityPas.getTP_PE_NAME(),entityPas.getTP_USER_ID(),
                entityPas.getTP_PE_CLASS(),entityPas.getTP_PE_NO(), entityPas.getTP_PE_PHONE(), seatName, seattype,
                price, Double.parseDouble(entityOrder.getRET().getService_Fee()),
                price + Double.parseDouble(entityOrder.getRET().getService_Fee()),
                entityPas.getTP_ORG_ID(), entityPas.getTP_COST_ID(), entityPas.getTP_PROJECT_NO(),"成人",
                entityPas.getTP_TRAVELNO());
        listTrainPassengers.add(entity);

        // The order uses an empty contact name and email when there is no customer link, but the
        // phone always comes from the editable field.
        final Sys_Train_Order entityMain = new Sys_Train_Order(entityOrder.getRET().getIDATE(),
                entityOrder.getRET().getF_name(), entityOrder.getRET().getF_time(), entityOrder.getRET().getT_name(),
                entityOrder.getRET().getT_time(), entityOrder.getRET().getNumber(), entityOrder.getRET().getDuration(),
                entityOrder.getRET().getSys_Customer_Link() == null ? "" : entityOrder.getRET().getSys_Customer_Link().getSL_NAME(), etsjhp.getText().toString(),
                entityOrder.getRET().getSys_Customer_Link() == null ? "" : entityOrder.getRET().getSys_Customer_Link().getSL_EMAIL(),
                price, Double.parseDouble(entityOrder.getRET().getService_Fee()),
                price + Double.parseDouble(entityOrder.getRET().getService_Fee()),
                tv_fws_ly.getText().toString(), tv_paytype_name.getText().toString(),
                tv_paytype_value.getText().toString(), tv_paytype_des.getText().toString());
        entityMain.setTR_EDATE(entityOrder.getRET().getEDATE());
        cache.setSys_Train_Passengers(listTrainPassengers);
        cache.setSys_Train_Order(entityMain);

        // Checks remaining tickets for the picked class: with one passenger the check fails only
        // when that class's remaining count parses to 0 or less.
        for (int i = 0; i < seatDataLists.size(); i++) {
            if (seatName.equals(seatDataLists.get(i).getName())){
                // The remaining count must be an integer string here, even though it was never
                // validated during parsing.
                int num = Integer.parseInt(seatDataLists.get(i).getYupiao());
                if (listTrainPassengers.size() > num) {
                    Common.Toast(TCTrainUpdateAddActivity.this,"余票不足，请您重新选择！");
                    return;
                }
            }
        }
        // Joins the names of the checked seat positions with no separator, e.g. "2D"; it stays
        // empty when no position was picked.
        final StringBuilder seatInfo = new StringBuilder();
        for (int a = 0; a < idList.size(); a++) {
            seatInfo.append(idList.get(a).getSeatName());
        }
        // 缓存（json字符串）
        String strtrain = JsonHelper.objectToJson(cache);
        // The whole cache travels as one JSON string inside the formatted request.
        String parameters = String.format(getString(R.string.add_cache_change_data),Common.GetUserUID(this), strtrain);
        new ActionCommonImpl<BeanTrainCacheOutString>(this, new TypeToken<BeanTrainCacheOutString>() {
        }.getType()).run(getString(R.string.methodname_train), parameters, new ActionCallbackListener<BeanTrainCacheOutString>() {
            @Override
            public void onSuccess(BeanTrainCacheOutString data) {
                // Moves on only when the nested flag is "1"; the returned content is passed to the
                // confirm screen as trainCode.
                if ("1".equals(data.getRET().getFag())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("trainCode", data.getRET().getContent());
                    bundle.putString("seatInfo",seatInfo.toString());
                    // activity_extra carries the old ticket price and activity_extra_1 carries the
                    // passenger's TP_ID, so the confirm screen can relate the change to the
                    // original ticket.
                    bundle.putDouble("activity_extra",oldPrice);
                    bundle.putString("activity_extra_1",entityPas.getTP_ID());
                    Common.ToPageResult(TCTrainUpdateAddActivity.this, TCTrainUpdateConfirmActivity.class,10,bundle);
                }else{
                    Common.Toast(TCTrainUpdateAddActivity.this,"保存订单信息失败");
                }
            }

            @Override
            public void onFailure(String FAG, String msg) {
                MyLog.I("接口失败-保存订单信息-fag:" + FAG + "msg:" + msg);
                initError(FAG,msg);
            }
        });
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Row taps give radio-style selection: the tapped row is marked checked and every other
        // row is cleared.
        seatlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < seatDataLists.size(); i++) {
                    if(position == i){
                        seatDataLists.get(i).setIschecked(true);
                        String newPrice = seatDataLists.get(i).getPrice();
                        // The price must parse as a double; rows reached this list only after
                        // passing the numeric price pattern.
                        price = Double.parseDouble(newPrice);
                        // Picking a class also refreshes the seat-position panel for the new class
                        // code.
                        TCTrainUpdateAddActivity.this.isShowChooseSeat(seatDataLists.get(i).getName(), seatDataLists.get(i).getCode());
                    }else{
                        seatDataLists.get(i).setIschecked(false);
                    }
                }
                // Redraws the rows so the check state follows the new flags.
                seatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shared by row taps and the adapter callback; records the chosen class and either shows or
     * hides the seat-position panel.
     */
    public void isShowChooseSeat(String seatName, String seattype) {
        this.seatName = seatName;
        this.seattype = seattype;


        // The panel appears only when Util.isShowTrainSeat accepts the train number and class code
        // and the code is non-empty.
        if (Util.isShowTrainSeat(tvTrainId.getText().toString(), this.seattype) && !TextUtils.isEmpty(this.seattype)){
            // The counter text takes the form picked/1, e.g. "已选择0/1个" before any position is
            // checked.
            tvSeatNum.setText("已选择"+(idList.size() > 0 ? idList.size() : 0 )+"/"+ 1 +"个");
            llTrainSeat.setVisibility(View.VISIBLE);
            llSeat.setVisibility(View.VISIBLE);

            // Only the B and D checkboxes of both rows are shown or hidden here; class codes not
            // listed keep whatever visibility they had before.
            switch (this.seattype){
                case "rz1"://一等座
                    seat1B.setVisibility(View.GONE);
                    seat1D.setVisibility(View.VISIBLE);
                    seat2B.setVisibility(View.GONE);
                    seat2D.setVisibility(View.VISIBLE);
                    break;
                case "rz2"://二等座
                    seat1B.setVisibility(View.VISIBLE);
                    seat1D.setVisibility(View.VISIBLE);
                    seat2B.setVisibility(View.VISIBLE);
                    seat2D.setVisibility(View.VISIBLE);
                    break;
                case "swz"://商务座
                case "tdz"://特等座
                    seat1B.setVisibility(View.GONE);
                    seat1D.setVisibility(View.GONE);
                    seat2B.setVisibility(View.GONE);
                    seat2D.setVisibility(View.GONE);
                    break;
            }

            //清除已选座位
            if (idList.size() > 0) {
                // Unchecking a box fires onCheckedChange, which removes that box's entry from
                // idList, so the loop walks a copy to avoid changing the list it iterates.
                List<TrainChoosesSeatsEntity> seatsEntities = new ArrayList<TrainChoosesSeatsEntity>(idList);
                for (int i = 0; i < seatsEntities.size(); i++) {
                    final CheckBox cb = (CheckBox) findViewById(seatsEntities.get(i).getSeatId());
                    cb.setChecked(false);
                }
            }
        }else {
            // When the panel is hidden, every checked position is cleared through the same
            // copy-then-uncheck approach, so idList empties through the listener.
            for (TrainChoosesSeatsEntity chosen : new ArrayList<TrainChoosesSeatsEntity>(idList)) {
                ((CheckBox) findViewById(chosen.getSeatId())).setChecked(false);
            }
            llTrainSeat.setVisibility(View.GONE);
            llSeat.setVisibility(View.GONE);
        }
    }


    /**
     * Handles all ten seat-position checkboxes: checking one appends its label and view id to
     * idList, and unchecking removes it. clearSelect then runs after every change.
     */
    @Event(value = {R.id.train_seat_cb_a, R.id.train_seat_cb_b, R.id.train_seat_cb_c, R.id.train_seat_cb_d, R.id.train_seat_cb_f,
            R.id.train_seat_cb_two_a, R.id.train_seat_cb_two_b, R.id.train_seat_cb_two_c, R.id.train_seat_cb_two_d, R.id.train_seat_cb_two_f},
            type = CompoundButton.OnCheckedChangeListener.class)
    private void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.train_seat_cb_a:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("1A", R.id.train_seat_cb_a));
                } else {
                    removeCurrent(R.id.train_seat_cb_a);
                }
                break;
            case R.id.train_seat_cb_b:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("1B", R.id.train_seat_cb_b));
                } else {
                    removeCurrent(R.id.train_seat_cb_b);
                }
                break;
            case R.id.train_seat_cb_c:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("1C", R.id.train_seat_cb_c));
                } else {
                    removeCurrent(R.id.train_seat_cb_c);
                }
                break;
            case R.id.train_seat_cb_d:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("1D", R.id.train_seat_cb_d));
                } else {
                    removeCurrent(R.id.train_seat_cb_d);
                }
                break;
            case R.id.train_seat_cb_f:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("1F", R.id.train_seat_cb_f));
                } else {
                    removeCurrent(R.id.train_seat_cb_f);
                }
                break;
            case R.id.train_seat_cb_two_a:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("2A", R.id.train_seat_cb_two_a));
                } else {
                    removeCurrent(R.id.train_seat_cb_two_a);
                }
                break;
            case R.id.train_seat_cb_two_b:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("2B", R.id.train_seat_cb_two_b));
                } else {
                    removeCurrent(R.id.train_seat_cb_two_b);
                }
                break;
            case R.id.train_seat_cb_two_c:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("2C", R.id.train_seat_cb_two_c));
                } else {
                    removeCurrent(R.id.train_seat_cb_two_c);
                }
                break;
            case R.id.train_seat_cb_two_d:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("2D", R.id.train_seat_cb_two_d));
                } else {
                    removeCurrent(R.id.train_seat_cb_two_d);
                }
                break;
            case R.id.train_seat_cb_two_f:
                if (isChecked) {
                    idList.add(new TrainChoosesSeatsEntity("2F", R.id.train_seat_cb_two_f));
                } else {
                    removeCurrent(R.id.train_seat_cb_two_f);
                }
                break;
        }
        clearSelect();
    }

    /**
     * Finds the first idList entry with this view id and removes it.
     */
    private void removeCurrent(int id) {
        int currentDelectPosition = 0;
        for (int i = 0; i < idList.size(); i++) {
            if(id == idList.get(i).getSeatId()) {
                currentDelectPosition = i;
                break;
            }
        }
        idList.remove(currentDelectPosition);

    }

    private void clearSelect() {
        // Limits the choice to one seat. When a second box is checked, the oldest entry is
        // unchecked, which re-enters onCheckedChange and removes it. For example, checking 1D and
        // then 2D leaves idList as [2D].
        if (idList.size() > 1) {
            CheckBox cb = (CheckBox) findViewById(idList.get(0).getSeatId());
            cb.setChecked(false);
        }
        // Runs again after the nested call, so the final counter reflects the trimmed list.
        tvSeatNum.setText("已选择"+(idList.size() > 0 ? idList.size() : 0 )+"/"+ 1 +"个");
        // The divider and the selection hint show only while a position is picked; the divider
        // keeps its space when hidden.
        if (idList.size() > 0) {
            vSeatLine.setVisibility(View.VISIBLE);
            tvSeatToast.setVisibility(View.VISIBLE);
        }else {
            vSeatLine.setVisibility(View.INVISIBLE);
            tvSeatToast.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored, so backing out of the remark editor leaves the current
        // text in place.
        if (data == null){
            return;
        }
        // The switch looks at the result code, and 26 is the code that returns edited remark text
        // in "des".
        switch (resultCode){
            case 26:
                String des = data.getStringExtra("des");
                tv_fws_ly.setText(des);
                break;
        }
    }

    /**
     * 设置list长度
     */
    public void SetSeatListViewHeight() {
        // Makes the list tall enough for every row by measuring each row view and adding the
        // dividers. For example, three rows of 40px with a 1px divider give 122px.
        int height = 0;
        for (int i = 0; i < seatAdapter.getCount(); i++) {
            // Each row is freshly inflated through the adapter only to measure it; the views are
            // not kept.
            View listItem = seatAdapter.getView(i, null, seatlv);
            //预先计算出listItem的高宽。
            listItem.measure(0, 0);
            //遍历得到所有item高度的相加
            height += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = seatlv.getLayoutParams();
        //得到listview的布局参数，并且设置好高度。
        params.height = height + (seatlv.getDividerHeight() * (seatAdapter.getCount() - 1));
        // The cast expects the ListView's parent to provide margin layout params; the margins are
        // then reset to zero.
        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) params;
        mParams.setMargins(0, 0, 0, 0);
        seatlv.setLayoutParams(params);

    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Filters the payment options by the user's account type, keeping only the company-payment
     * ones for company users and only the personal-payment ones otherwise. It returns null for a
     * null or empty input, and an empty list when nothing matches.
     */
    private List<BeanSpinnerData> bindPayType(List<Sys_PayMentEntity> listRET){
        if (listRET == null || listRET.size() <= 0){
            return null;
        }

        List<BeanSpinnerData> listData = new ArrayList<>();
        BeanSpinnerData bean;
        boolean isCompany = Common.GetUserType();
        if (isCompany){
            // 公司
            for (int i = 0; i < listRET.size(); i++) {
                // Compares against the category text with getPT_G_OR_S() as the receiver, so a
                // null category on an entry would throw.
                if (listRET.get(i).getPT_G_OR_S().equals("公司支付")){
                    bean= new BeanSpinnerData(listRET.get(i).getPT_RE_ID(),listRET.get(i).getPT_NAME(),listRET.get(i).getPT_G_OR_S());
                    listData.add(bean);
                }
            }
        }else{
            // 个人
            for (int i = 0; i < listRET.size(); i++) {
                if (listRET.get(i).getPT_G_OR_S().equals("个人支付")){
                    bean= new BeanSpinnerData(listRET.get(i).getPT_RE_ID(),listRET.get(i).getPT_NAME(),listRET.get(i).getPT_G_OR_S());
                    listData.add(bean);
                }
            }
        }
        return listData;
    }

    /**
     * Adapter callback that passes the seat name and code straight through, giving the same panel
     * behaviour as a row tap.
     */
    @Override
    public void onChildItemClick(String s, String s1) {
        isShowChooseSeat(s, s1);
    }
}
