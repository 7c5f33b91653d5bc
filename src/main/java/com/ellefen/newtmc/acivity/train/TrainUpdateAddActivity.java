/*
 * Loads the ticket-change data for one train order, shows the trip, passenger, contact phone,
 * payment options and seat classes, and lets the user pick a seat class and at most one specific
 * seat before saving a change cache on the server. initView reads three intent extras and calls
 * getUpdateInfo. On success, that stores the response in entityOrder and fills the views through
 * initMessage and initSeatData. Row clicks and adapter callbacks set seatName, seattype and price
 * through isShowChooseSeat. Seat checkboxes keep idList at one entry. next() combines entityOrder,
 * the selected class and idList into a ViewTrainOrderCache, posts it as JSON, and opens the
 * confirm page.
 */
package com.ellefen.newtmc.acivity.train;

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
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainCode;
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
 * 火车改签-添加
 */
@ContentView(R.layout.activity_tctrain_update_add)
public class TrainUpdateAddActivity extends BaseActivityNew implements TrainUpdateSeatAdapter.OnChildItemListener {
    @ViewInject(R.id.tb_title)
    private TitleBar tbTitle;
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.tv_passenger_name)
    private TextView tvPassengerName;
    @ViewInject(R.id.act_train_order_add_trainId)
    private TextView tvTrainId;
    @ViewInject(R.id.act_train_order_add_cfcz)
    private TextView tvcfcz;
    @ViewInject(R.id.act_train_order_add_ddcz)
    private TextView tvddcz;
    @ViewInject(R.id.act_train_order_add_cfrq)
    private TextView tvcfrq;
    @ViewInject(R.id.act_train_order_add_ddrq)
    private TextView tvddrq;
    @ViewInject(R.id.act_train_order_add_cfsj)
    private TextView tvcfsj;
    @ViewInject(R.id.act_train_order_add_ddsj)
    private TextView tvddsj;
    @ViewInject(R.id.act_train_order_add_duration)
    private TextView tvduration;
    @ViewInject(R.id.act_train_order_add_sjh)
    private EditText etsjhp;
    @ViewInject(R.id.act_train_order_add_fwsly)
    private TextView tv_fws_ly;
    @ViewInject(R.id.act_train_order_add_paytype_name)
    private TextView tv_paytype_name;
    @ViewInject(R.id.act_train_order_add_paytype_value)
    private TextView tv_paytype_value;
    @ViewInject(R.id.act_train_order_add_paytype_des)
    private TextView tv_paytype_des;
    @ViewInject(R.id.ll_paytype_name)
    private LinearLayout ll_paytype_name;

    /**
     * Set only when the change-info request succeeds; next() reads its RET without a null check,
     * so saving depends on that load having finished.
     */
    private ViewTrainUpdateInfoData entityOrder;
    /**
     * Filled by isShowChooseSeat from the chosen class; next() refuses to continue while seatName
     * is null or empty.
     */
    private String seatName, seattype;

    @ViewInject(R.id.act_train_order_add_lvseat)
    private ListView seatlv;
    /**
     * Seat classes parsed from EART_DATA, in the same order as the adapter rows, so a ListView
     * position indexes this list directly.
     */
    private List<ViewTrainSeatData> seatDataLists = new ArrayList<>();
    private TrainUpdateSeatAdapter seatAdapter;
    /**
     * Ticket price the passenger originally paid; it stays 0 when the response has no passenger
     * and is passed to the confirm page as "activity_extra".
     */
    private double oldPrice;
    /**
     * Specific seats ticked on the seat map, in the order they were checked; clearSelect trims it
     * back to one entry whenever a second seat is added.
     */
    private List<TrainChoosesSeatsEntity> idList;
    @ViewInject(R.id.tv_passenger_card)
    private TextView tvPassengerCard;//卡信息
    @ViewInject(R.id.train_seat_line)
    private View vSeatLine;
    @ViewInject(R.id.train_seat_toast)
    private TextView tvSeatToast;
    @ViewInject(R.id.train_seat_num)
    private TextView tvSeatNum;
    @ViewInject(R.id.train_seat_cb_b)
    private CheckBox seat1B;
    @ViewInject(R.id.train_seat_cb_d)
    private CheckBox seat1D;
    @ViewInject(R.id.train_seat_cb_two_b)
    private CheckBox seat2B;
    @ViewInject(R.id.train_seat_cb_two_d)
    private CheckBox seat2D;
    @ViewInject(R.id.ll_seat)
    private LinearLayout llSeat;
    @ViewInject(R.id.tv_train_sleeper_price_toast)
    private TextView tvSleeper;
    @ViewInject(R.id.view_train_seat_ll)
    private LinearLayout llTrainSeat;
    @ViewInject(R.id.view_line)
    private View vLine;
    /**
     * Price of the selected seat class, parsed on row click; next() uses it as the ticket price
     * and adds the service fee to it for the total.
     */
    private double price;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Reads the order number and two more strings from the extras "activity_extra", "_1" and "_2"
     * and passes them straight into the change-info request.
     */
    @Override
    public void initView() {
        super.initView();
        this.tbTitle.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        String orderNum = getIntent().getStringExtra("activity_extra");
        String wsName = getIntent().getStringExtra("activity_extra_1");
        String wsPhone = getIntent().getStringExtra("activity_extra_2");
        idList = new ArrayList<>();
        getUpdateInfo(orderNum, wsName, wsPhone);
    }

    /**
     * 改签信息
     *
     * @param orderNum
     * @param wsName
     * @param wsPhone
     */
    private void getUpdateInfo(String orderNum, String wsName, String wsPhone) {
        // Fills the request format string with the user UID, the app's train code, the order
        // number and the two extra strings, then runs it through ActionCommonImpl, typed to parse
        // the reply as ViewTrainUpdateInfoData.
        dialog = Common.LoadingDialogShow(TrainUpdateAddActivity.this, "");
        String hthy_get_train_order_change = getString(R.string.hthy_get_train_order_change_data);
        String conStr = String.format(hthy_get_train_order_change,
                Common.GetUserUID(TrainUpdateAddActivity.this),
                MyApp.getInstance().getTrainStrCode(),
                orderNum,
                wsName,
                wsPhone);
        ActionCommonImpl actionComm = new ActionCommonImpl<>(TrainUpdateAddActivity.this,
                new TypeToken<ViewTrainUpdateInfoData>() {
                }.getType()
        );
        actionComm.run(getString(R.string.methodname_train), conStr, new ActionCallbackListener<ViewTrainUpdateInfoData>() {
            @Override
            public void onSuccess(ViewTrainUpdateInfoData dateInfoOutString) {
                Common.LoadingDialogClose(dialog);
                // The request counts as successful only when the body and its RET are non-null and
                // FAG is "1". Otherwise the empty-data frame is shown and ll_body stays hidden.
                // entityOrder is assigned before the two init calls, and initMessage runs before
                // initSeatData.
                if (null != dateInfoOutString && dateInfoOutString.getRET() != null && "1".equals(dateInfoOutString.getFAG())) {
                    ll_body.setVisibility(View.VISIBLE);
                    entityOrder = dateInfoOutString;
                    initMessage(dateInfoOutString);
                    initSeatData(dateInfoOutString);
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String fag, String errorEvent) {
                // On a transport or server failure, the empty-data frame is shown and base-class
                // handling reports the error.
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, errorEvent);
            }
        });
    }

    /**
     * 初始化订单信息
     *
     * @param dateInfoOutString
     */
    @SuppressLint("SetTextI18n")
    private void initMessage(ViewTrainUpdateInfoData dateInfoOutString) {
        // Copies the trip fields from RET into the header views; dates go through
        // Util.dateStrFormatHan and the duration through Util.CalculateTime.
        tvTrainId.setText(dateInfoOutString.getRET().getNumber());
        tvcfrq.setText(Util.dateStrFormatHan(dateInfoOutString.getRET().getIDATE()));
        tvddrq.setText(Util.dateStrFormatHan(dateInfoOutString.getRET().getEDATE()));
        tvcfcz.setText(dateInfoOutString.getRET().getF_name());
        tvddcz.setText(dateInfoOutString.getRET().getT_name());
        tvcfsj.setText(dateInfoOutString.getRET().getF_time());
        tvddsj.setText(dateInfoOutString.getRET().getT_time());
        tvduration.setText(Util.CalculateTime(dateInfoOutString.getRET().getDuration()));
        // The passenger block is optional. Without it, the name and card views keep their layout
        // text and oldPrice stays 0; next() later stops with a toast.
        if (null != dateInfoOutString.getRET().getSys_Train_PassengersList()) {
            tvPassengerName.setText(dateInfoOutString.getRET().getSys_Train_PassengersList().getTP_PE_NAME());
            // The card line joins the passenger's document class and number with a single space.
            tvPassengerCard.setText(dateInfoOutString.getRET().getSys_Train_PassengersList().getTP_PE_CLASS() + " " + dateInfoOutString.getRET().getSys_Train_PassengersList().getTP_PE_NO());
            oldPrice = dateInfoOutString.getRET().getSys_Train_PassengersList().getTP_PRICE();
        }
        if (null != dateInfoOutString.getRET().getSys_Customer_Link()) {
            // The contact phone is prefilled but editable; next() sends the edited value, not the
            // original.
            etsjhp.setText(dateInfoOutString.getRET().getSys_Customer_Link().getSL_PHONE());
        }
        // Only payment types that match the user type survive bindPayType. The first one is
        // preselected, and the row opens the selection dialog only when at least one exists.
        List<BeanSpinnerData> listData = bindPayType(dateInfoOutString.getRET().getSys_PayMent());
        if (null != listData && listData.size() > 0) {
            tv_paytype_name.setText(listData.get(0).getText());
            tv_paytype_value.setText(listData.get(0).getValue());
            tv_paytype_des.setText(listData.get(0).getDes());
            ll_paytype_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the current name so it can mark it, and it writes the
                    // chosen option back into the name and value views that next() reads.
                    new CustomSelectDialog(TrainUpdateAddActivity.this, R.style.ThemeShouInfoDialog, listData, tv_paytype_name.getText().toString(), tv_paytype_name, tv_paytype_value, "选择支付方式").show();
                }
            });
        }
    }

    /**
     * 初始化车次数据
     *
     * @param dateInfoOutString
     */
    private void initSeatData(ViewTrainUpdateInfoData dateInfoOutString) {
        // EART_DATA holds seat classes separated by "|", each as code,name,price,remaining. For
        // example, "a,X,100.5,12|b,Y,--,0" gives two groups; every group needs at least four comma
        // parts, or the index reads throw.
        String EART_DATA = dateInfoOutString.getRET().getEART_DATA();//车票信息
        String[] str1 = EART_DATA.split("\\|");//以 | 为分隔符，拆分为车票种类
        for (String value : str1) {
            String[] str2 = value.split(",");//每个车票种类的 代码，名称，价格，余票
            ViewTrainSeatData seatData = new ViewTrainSeatData();
            seatData.setCode(str2[0]);
            seatData.setName(str2[1]);
            seatData.setPrice(str2[2]);
            seatData.setYupiao(str2[3]);
            seatData.setIschecked(false);
            // Only classes whose price is digits with an optional short fraction are kept. In the
            // example above, "100.5" is kept, while "--" drops class Y from the list entirely.
            if (seatData.getPrice().matches("^[0-9]+(.[0-9]{1,2})?$")) {
                seatDataLists.add(seatData);
            }
        }
        // The sleeper price notice and its divider appear when the raw EART_DATA text contains "卧"
        // anywhere, including in dropped classes.
        if (EART_DATA.contains("卧")) {
            tvSleeper.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvSleeper.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        // The adapter receives the service fee string from RET, along with the same list instance
        // that the click handler mutates.
        seatAdapter = new TrainUpdateSeatAdapter(TrainUpdateAddActivity.this, seatDataLists, dateInfoOutString.getRET().getService_Fee());
        seatlv.setAdapter(seatAdapter);
        // The height is fixed only after the adapter is attached, because the measurement inflates
        // rows from it.
        SetSeatListViewHeight();
    }

    /**
     * 设置listview的高度
     */
    public void SetSeatListViewHeight() {
        // Inflates and measures every row, then sums the heights plus one divider between each
        // pair, so the list shows all rows at full length. For example, three 100px rows with 2px
        // dividers give 300 + 2×2 = 304.
        int totalHeight = 0;
        for (int i = 0; i < seatAdapter.getCount(); i++) {
            View listItem = seatAdapter.getView(i, null, seatlv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = seatlv.getLayoutParams();
        params.height = totalHeight + (seatlv.getDividerHeight() * (seatAdapter.getCount() - 1));//更新listView的长度
        // The cast requires the parent layout to supply margin-capable layout params; the margins
        // are then zeroed before the params are reapplied.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) params;
        p.setMargins(0, 0, 0, 0);
        seatlv.setLayoutParams(params);
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Marks only the clicked row as checked and clears the rest. It takes the clicked class's
        // price, which passed the filter in initSeatData, and refreshes the seat-map state through
        // isShowChooseSeat before the adapter redraws.
        seatlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < seatDataLists.size(); i++) {
                    if (position == i) {
                        seatDataLists.get(i).setIschecked(true);
                        String orderPrice = seatDataLists.get(i).getPrice();
                        price = Double.parseDouble(orderPrice);
                        isShowChooseSeat(seatDataLists.get(i).getName(), seatDataLists.get(i).getCode());
                    } else {
                        seatDataLists.get(i).setIschecked(false);
                    }
                }
                seatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 选择席别后返回数据
     *
     * @param name 席别名称
     * @param type 席别代码，用于显示座位图标
     */
    public void isShowChooseSeat(String name, String type) {
        // Util.isShowTrainSeat decides from the train number and class code whether a seat map
        // applies. Without a map, or with an empty code, both seat layouts are hidden, but
        // seatName still counts as a selection for next().
        seatName = name;
        seattype = type;
        //true显示座位图，false不显示座位图
        boolean is = Util.isShowTrainSeat(tvTrainId.getText().toString(), seattype);
        if (is && !TextUtils.isEmpty(seattype)) {
            // The counter always shows the current idList size over a limit of 1, for example
            // "已选择0/1个" before any seat is ticked.
            tvSeatNum.setText("已选择" + (idList.size() > 0 ? idList.size() : 0) + "/" + 1 + "个");
            llTrainSeat.setVisibility(View.VISIBLE);
            llSeat.setVisibility(View.VISIBLE);
            // The switch only toggles the B and D columns of both rows: "rz2" shows all four,
            // "rz1" only D, and "swz" or "tdz" none. Any other code leaves them as the previous
            // class set them.
            switch (seattype) {
                case "rz2":
                    seat1B.setVisibility(View.VISIBLE);
                    seat1D.setVisibility(View.VISIBLE);
                    seat2B.setVisibility(View.VISIBLE);
                    seat2D.setVisibility(View.VISIBLE);
                    break;
                case "rz1":
                    seat1B.setVisibility(View.GONE);
                    seat1D.setVisibility(View.VISIBLE);
                    seat2B.setVisibility(View.GONE);
                    seat2D.setVisibility(View.VISIBLE);
                    break;
                case "swz":
                case "tdz":
                    seat1B.setVisibility(View.GONE);
                    seat1D.setVisibility(View.GONE);
                    seat2B.setVisibility(View.GONE);
                    seat2D.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            if (idList.size() > 0) {
                // Iterates over a copy because each setChecked(false) fires onCheckedChange, which
                // removes the entry from idList; looping over idList itself would skip entries as
                // it shrinks.
                List<TrainChoosesSeatsEntity> selectedList = new ArrayList<>(idList);
                for (int i = 0; i < selectedList.size(); ++i) {
                    CheckBox seatCb = ((CheckBox) findViewById(selectedList.get(i).getSeatId()));
                    seatCb.setChecked(false);
                }
            }
        } else {
            llTrainSeat.setVisibility(View.GONE);
            llSeat.setVisibility(View.GONE);
        }
    }

    /**
     * xUtils binds these three view ids to this handler. The train number opens a popup for that
     * number, and the service-reason row opens an edit page with type "fws" and the current text,
     * under request code 26.
     */
    @Event(value = {R.id.tv_update_next, R.id.act_train_order_add_trainId, R.id.act_train_order_add_fwsly})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_next:
                next();
                break;
            case R.id.act_train_order_add_trainId:
                PopupWindowTrainCode popupWindowCarTime = new PopupWindowTrainCode(this, tvTrainId.getText().toString());
                popupWindowCarTime.showAtLocation(ll_body, Gravity.CENTER, 0, 0);
                break;
            case R.id.act_train_order_add_fwsly:
                Bundle bundle = new Bundle();
                bundle.putString("type", "fws");
                bundle.putString("des", tv_fws_ly.getText().toString());
                Common.ToPageResult(TrainUpdateAddActivity.this, TicketOrderInfoUpdateActivity.class, 26, bundle);
                break;
        }
    }

    /**
     * Validates the selection, copies the passenger with the new seat name, code and price, and
     * wraps both into a cache object. The later steps check remaining tickets and post the cache.
     */
    private void next() {
        if (seatName == null || "".equals(seatName)) {
            Common.Toast(TrainUpdateAddActivity.this, "请选择车票");
            return;
        }
        ViewTrainOrderCache orderCache = new ViewTrainOrderCache();
        orderCache.setCODE(MyApp.getInstance().getTrainStrCode());
        orderCache.setSEAT(tvTrainId.getText().toString());
        List<SysTrainPassengersEntity> listPasserName = new ArrayList<>();
        SysTrainPassengersEntity passenger = entityOrder.getRET().getSys_Train_PassengersList();
        if (passenger == null) {
            Common.Toast(TrainUpdateAddActivity.this, "保存订单信息失败");
            return;
        }
        // Ticket price and total are computed here. For example, a price of 100.5 and a
        // Service_Fee of "5" give a fee of 5.0 and a total of 105.5; Service_Fee must parse as a
        // double or this throws. The passenger type is fixed to "成人".
        SysTrainPassengersEntity passenger1 = new SysTrainPassengersEntity(passenger.getTP_PE_NAME(),
                passenger.getTP_USER_ID(),
                passenger.getTP_PE_CLASS(),
                passenger.getTP_PE_NO(),
                passenger.getTP_PE_PHONE(),
                seatName,
                seattype,
                price,
                Double.parseDouble(entityOrder.getRET().getService_Fee()),
                price + Double.parseDouble(entityOrder.getRET().getService_Fee()),
                passenger.getTP_ORG_ID(),
                passenger.getTP_COST_ID(),
                passenger.getTP_PROJECT_NO(),
                "成人",
                passenger.getTP_TRAVELNO());
        listPasserName.add(passenger1);
        // The order takes the trip fields from RET and the edited phone. Contact name and email
        // become null when there is no contact link. The same price, fee and total as the
        // passenger are used, along with the service reason and the three payment texts.
        Sys_Train_Order sysTrainOrderEntity = new Sys_Train_Order(entityOrder.getRET().getIDATE(),
                entityOrder.getRET().getF_name(),
                entityOrder.getRET().getF_time(),
                entityOrder.getRET().getT_name(),
                entityOrder.getRET().getT_time(),
                entityOrder.getRET().getNumber(),
                entityOrder.getRET().getDuration(),
                entityOrder.getRET().getSys_Customer_Link() == null ? null : entityOrder.getRET().getSys_Customer_Link().getSL_NAME(),
                etsjhp.getText().toString(),
                entityOrder.getRET().getSys_Customer_Link() == null ? null : entityOrder.getRET().getSys_Customer_Link().getSL_EMAIL(),
                price,
                Double.parseDouble(entityOrder.getRET().getService_Fee()),
                price + Double.parseDouble(entityOrder.getRET().getService_Fee()),
                tv_fws_ly.getText().toString(),
                tv_paytype_name.getText().toString(),
                tv_paytype_value.getText().toString(),
                tv_paytype_des.getText().toString());
        sysTrainOrderEntity.setTR_EDATE(entityOrder.getRET().getEDATE());
        orderCache.setSys_Train_Passengers(listPasserName);
        orderCache.setSys_Train_Order(sysTrainOrderEntity);
        // Compares the one-passenger list with the remaining count of every class named seatName.
        // A remaining count of "0" blocks the save, and the value must parse as an integer.
        for (int i = 0; i < seatDataLists.size(); i++) {
            if (seatName.equals(seatDataLists.get(i).getName())) {
                String yupiao = seatDataLists.get(i).getYupiao();
                if (listPasserName.size() > Integer.parseInt(yupiao)) {
                    Common.Toast(TrainUpdateAddActivity.this, "余票不足，请您重新选择！");
                    return;
                }
            }
        }
        // Concatenates the chosen seat labels, such as "2D"; it stays empty when no seat was
        // ticked on the map, and it goes to the confirm page as "seatInfo".
        StringBuilder seatForMessage = new StringBuilder();
        for (int i = 0; i < idList.size(); ++i) {
            seatForMessage.append(idList.get(i).getSeatName());
        }
        // The whole cache is serialised to JSON and inserted, together with the user UID, into the
        // save-request format string.
        String json = JsonHelper.objectToJson(orderCache);
        String hthy_add_cache_train_order = getString(R.string.hthy_add_cache_change_data);
        String conStr = String.format(hthy_add_cache_train_order,
                Common.GetUserUID(TrainUpdateAddActivity.this),
                json);
        ActionCommonImpl actionComm = new ActionCommonImpl<BeanTrainCacheOutString>(TrainUpdateAddActivity.this,
                new TypeToken<BeanTrainCacheOutString>() {
                }.getType()
        );
        actionComm.run(getString(R.string.methodname_train), conStr, new ActionCallbackListener<BeanTrainCacheOutString>() {
            @Override
            public void onSuccess(BeanTrainCacheOutString result) {
                // The save counts only when RET's fag is "1". The confirm page then receives the
                // returned content as "trainCode", the seat labels, oldPrice and the passenger
                // TP_ID, under request code 10.
                if ("1".equals(result.getRET().getFag())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("trainCode", result.getRET().getContent());
                    bundle.putString("seatInfo", seatForMessage.toString());
                    bundle.putDouble("activity_extra", oldPrice);
                    bundle.putString("activity_extra_1", passenger.getTP_ID());
                    Common.ToPageResult(TrainUpdateAddActivity.this, TrainUpdateConfirmActivity.class, 10, bundle);
                } else {
                    Common.Toast(TrainUpdateAddActivity.this, "保存订单信息失败");
                }
            }

            @Override
            public void onFailure(String fag, String errorEvent) {
                MyLog.I("接口失败-保存订单信息-fag:" + fag + "msg:" + errorEvent);
                initError(fag, errorEvent);
            }
        });
    }

    /**
     * Every checkbox in both seat rows maps to a label of row number plus column letter. Checking
     * appends that label and the view id to idList, unchecking removes it, and clearSelect then
     * enforces the single-seat limit.
     */
    @Event(type = CompoundButton.OnCheckedChangeListener.class,
            value = {R.id.train_seat_cb_a,
                    R.id.train_seat_cb_b,
                    R.id.train_seat_cb_c,
                    R.id.train_seat_cb_d,
                    R.id.train_seat_cb_f,
                    R.id.train_seat_cb_two_a,
                    R.id.train_seat_cb_two_b,
                    R.id.train_seat_cb_two_c,
                    R.id.train_seat_cb_two_d,
                    R.id.train_seat_cb_two_f})
    private void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.train_seat_cb_a:
                if (isChecked)
                    idList.add(new TrainChoosesSeatsEntity("1A", R.id.train_seat_cb_a));
                else
                    removeCurrent(R.id.train_seat_cb_a);
                break;
            case R.id.train_seat_cb_b:
                if (isChecked)
                    idList.add(new TrainChoosesSeatsEntity("1B", R.id.train_seat_cb_b));
                else
                    removeCurrent(R.id.train_seat_cb_b);
                break;
            case R.id.train_seat_cb_c:
                if (isChecked)
                    idList.add(new TrainChoosesSeatsEntity("1C", R.id.train_seat_cb_c));
                else
                    removeCurrent(R.id.train_seat_cb_c);
                break;
            case R.id.train_seat_cb_d:
                if (isChecked)
                    idList.add(new TrainChoosesSeatsEntity("1D", R.id.train_seat_cb_d));
                else
                    removeCurrent(R.id.train_seat_cb_d);
                break;
            case R.id.train_seat_cb_f:
                if (isChecked)
                    idList.add(new TrainChoosesSeatsEntity("1F", R.id.train_seat_cb_f));
                else
                    removeCurrent(R.id.train_seat_cb_f);
                break;
            case R.id.train_seat_cb_two_a:
                if (isChecked)
                    idList.add(new TrainChoosesSeatsEntity("2A", R.id.train_seat_cb_two_a));
                else
                    removeCurrent(R.id.train_seat_cb_two_a);
                break;
            case R.id.train_seat_cb_two_b:
                if (isChecked)
                    idList.add(new TrainChoosesSeatsEntity("2B", R.id.train_seat_cb_two_b));
                else
                    removeCurrent(R.id.train_seat_cb_two_b);
                break;
            case R.id.train_seat_cb_two_c:
                if (isChecked)
                    idList.add(new TrainChoosesSeatsEntity("2C", R.id.train_seat_cb_two_c));
                else
                    removeCurrent(R.id.train_seat_cb_two_c);
                break;
            case R.id.train_seat_cb_two_d:
                if (isChecked)
                    idList.add(new TrainChoosesSeatsEntity("2D", R.id.train_seat_cb_two_d));
                else
                    removeCurrent(R.id.train_seat_cb_two_d);
                break;
            case R.id.train_seat_cb_two_f:
                if (isChecked)
                    idList.add(new TrainChoosesSeatsEntity("2F", R.id.train_seat_cb_two_f));
                else
                    removeCurrent(R.id.train_seat_cb_two_f);
                break;
            default:
                break;
        }
        clearSelect();
    }

    /**
     * 在已选座位列表中删除该座位
     *
     * @param viewId
     */
    private void removeCurrent(int viewId) {
        // Linear search for the entry holding this checkbox id; that position is then removed from
        // idList.
        int remove = 0;
        for (int i = 0; i < idList.size(); ++i) {
            if (viewId == idList.get(i).getSeatId()) {
                remove = i;
                break;
            }
        }
        idList.remove(remove);
    }

    /**
     * 取消非法选择
     * 选中超过一个座位时，最早选中的checkbox被取消选中状态
     */
    private void clearSelect() {
        // When a second seat is ticked, the earliest one is unchecked, which re-enters
        // onCheckedChange and removes it. For example, with 1D checked and then 2D checked, idList
        // goes from [1D, 2D] to [2D]; both the nested call and this one then show 1/1.
        if (idList.size() > 1) {
            CheckBox firstCb = (CheckBox) findViewById(idList.get(0).getSeatId());
            firstCb.setChecked(false);
        }
        tvSeatNum.setText("已选择" + (idList.size() > 0 ? idList.size() : 0) + "/" + 1 + "个");
        // Any chosen seat shows the seat notice and its line. Otherwise the line becomes
        // INVISIBLE, keeping its space, and the notice GONE.
        if (idList.size() > 0) {
            vSeatLine.setVisibility(View.VISIBLE);
            tvSeatToast.setVisibility(View.VISIBLE);
        } else {
            vSeatLine.setVisibility(View.INVISIBLE);
            tvSeatToast.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. A result code of 26, which the service-reason page
        // uses, copies the returned "des" text into the reason view that next() sends.
        if (data == null) {
            return;
        }
        if (resultCode == 26) {
            String des = data.getStringExtra("des");
            tv_fws_ly.setText(des);
        }
    }

    /**
     * 按用户类型筛选支付方式（公司支付或个人支付）
     *
     * @param list
     * @return
     */
    private List<BeanSpinnerData> bindPayType(List<Sys_PayMentEntity> list) {
        // Common.GetUserType picks the filter: true keeps entries whose PT_G_OR_S is "公司支付", false
        // keeps "个人支付". A null or empty input gives null, while a list with no matches gives an
        // empty list; initMessage treats both as no options.
        if (list != null && list.size() > 0) {
            List<BeanSpinnerData> spinnerList = new ArrayList<>();
            boolean isCompany = Common.GetUserType();
            int i = 0;
            if (isCompany) {
                for (; i < list.size(); i++) {
                    if (list.get(i).getPT_G_OR_S().equals("公司支付")) {
                        spinnerList.add(new BeanSpinnerData(list.get(i).getPT_RE_ID(), list.get(i).getPT_NAME(),
                                list.get(i).getPT_G_OR_S()));
                    }
                }
            } else {
                for (; i < list.size(); i++) {
                    if (list.get(i).getPT_G_OR_S().equals("个人支付")) {
                        spinnerList.add(new BeanSpinnerData(list.get(i).getPT_RE_ID(), list.get(i).getPT_NAME(),
                                list.get(i).getPT_G_OR_S()));
                    }
                }
            }
            return spinnerList;
        }
        return null;
    }

    @Override
    public void onChildItemClick(String name, String type) {
        isShowChooseSeat(name, type);
    }
}
