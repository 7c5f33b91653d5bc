/*
 * Shows a summary of a rebooking order received as the "info" intent extra and forwards it, with
 * an editable contact phone, to TicketOfficialSignConfirmActivity. setData reads the extra, then
 * either shows the empty placeholder or calls initOrderData. initOrderData fills the flight,
 * cabin, fee and passenger views from the first flight segment and the first seat. When a seat
 * exists it also starts an asynchronous luggage lookup whose callback reveals the luggage row. The
 * click handler reads the orderInfo field that setData stored, so it depends on setData having run
 * with valid data.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.ticket.OfficialUpdateAddData;
import com.ellefen.model.ViewModel.ticket.ViewBaseLuggageData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ticket_offcial_sign_add)
public class TicketOfficialSignAddActivity extends BaseActivityNew {

    @ViewInject(R.id.title)
    private TitleBar title;

    @ViewInject(R.id.fl_data_null)
    private FrameLayout flDataNull;

    @ViewInject(R.id.ll_data)
    private LinearLayout llData;

    @ViewInject(R.id.tv_cfrq_q)
    private TextView tvStartDate;

    @ViewInject(R.id.tv_cfxq_q)
    private TextView tvDepWeek;

    @ViewInject(R.id.tv_cfsj_q)
    private TextView tvStartTime;

    @ViewInject(R.id.tv_ddsj_q)
    private TextView tvEndTime;

    @ViewInject(R.id.tv_hkgs_q)
    private TextView tvAir;

    @ViewInject(R.id.tv_cfcs_q)
    private TextView tvStartCity;

    @ViewInject(R.id.tv_ddcs_q)
    private TextView tvEndCity;

    @ViewInject(R.id.tv_cfjc_q)
    private TextView tvStartAir;

    @ViewInject(R.id.tv_ddjc_q)
    private TextView tvEndAir;

    @ViewInject(R.id.tv_cw_q)
    private TextView tvSpace;

    @ViewInject(R.id.tv_pj_q)
    private TextView tvTicketPrice;

    @ViewInject(R.id.tv_price_spread)
    private TextView tvPriceSpreed;

    @ViewInject(R.id.tv_sign_price)
    private TextView tvSignPrice;

    @ViewInject(R.id.tv_fwf_q)
    private TextView tvServicePrice;

    @ViewInject(R.id.tv_username)
    private TextView tvName;

    @ViewInject(R.id.tv_zj_info)
    private TextView tvZjInfo;

    @ViewInject(R.id.tv_zje)
    private TextView tvTotal;

    @ViewInject(R.id.et_sjh)
    private EditText etPhone;

    @ViewInject(R.id.et_link_name)
    private EditText etLinkName;

    @ViewInject(R.id.tv_luggage_qc)
    private TextView tvLuggage;

    @ViewInject(R.id.ll_luggage_qc)
    private LinearLayout llLuggage;


    /**
     * Order data taken from the intent in setData; it is read by initOrderData and the click
     * handler and is forwarded unchanged to the confirm page.
     */
    private OfficialUpdateAddData.RETBean orderInfo;

    @Override
    public void initView() {
        super.initView();

        title.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


    }

    @Override
    public void setData() {
        super.setData();

        // The "info" key must match the key the caller used; the confirm page reads the same key
        // from the bundle this page builds.
        orderInfo = (OfficialUpdateAddData.RETBean) getIntent().getSerializableExtra("info");

        // Checks the flights list, fee detail, selected cabin and passenger, because initOrderData
        // dereferences them without further checks; if any is missing only the empty view is made
        // visible and initOrderData is skipped.
        if (orderInfo == null || orderInfo.getFlights() == null || orderInfo.getFlights().isEmpty() || orderInfo.getFeeDetail() == null || orderInfo.getSelectCabin() == null || orderInfo.getPassage() == null) {
            flDataNull.setVisibility(View.VISIBLE);
            return;
        }

        initOrderData();
    }


    @SuppressLint("SetTextI18n")
    private void initOrderData() {
        llData.setVisibility(View.VISIBLE);

        // Only the first flight segment is displayed, even if the list holds more.
        OfficialUpdateAddData.RETBean.FlightsBean flightsBean = orderInfo.getFlights().get(0);
        // A date written with slashes, such as yyyy/MM/dd, becomes yyyy-MM-dd; the next line takes
        // the weekday from this replaced text, not from the raw value.
        tvStartDate.setText(flightsBean.getDepDate().replace("/", "-"));
        tvDepWeek.setText(Util.getWeekOfString(tvStartDate.getText().toString()));

        tvStartTime.setText(flightsBean.getDepTime());
        tvEndTime.setText(flightsBean.getArrTime());

        tvAir.setText(flightsBean.getCompanyName() + flightsBean.getFlightNo());
        tvStartCity.setText(orderInfo.getDepCityName());
        tvEndCity.setText(orderInfo.getArrCityName());
        // Every occurrence of the city name is removed from the airport name, so an airport named
        // city plus suffix shows only the suffix.
        tvStartAir.setText(orderInfo.getDepAirportName().replace(orderInfo.getDepCityName(), ""));
        tvEndAir.setText(orderInfo.getArrAirportName().replace(orderInfo.getArrCityName(), ""));

        tvTicketPrice.setText("￥" + orderInfo.getSelectCabin().getFare());
        List<OfficialUpdateAddData.RETBean.SelectCabinBean.SeatsBean> seats = orderInfo.getSelectCabin().getSeats();
        if (seats != null && seats.size() > 0) {
            // A discount of exactly 1 is labelled full fare (全价) instead of with a 折 figure.
            if (seats.get(0).getDiscount() == 1) {
                tvSpace.setText("(" + seats.get(0).getCabin() + "舱/全价" + ")");
            } else {
                // Multiplying by 10 turns the fraction into 折 notation, so 0.75 gives 7.5, shown
                // as "7.5折". The US symbols keep the decimal point a dot, so Double.parseDouble
                // can read the formatted text on any device locale.
                DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
                double zk = Double.parseDouble(df.format(seats.get(0).getDiscount() * 10));
                tvSpace.setText("(" + seats.get(0).getCabin() + "舱/" + (zk) + "折" + ")");
            }
            // The luggage lookup is started only when a seat exists, using the first flight's
            // company code and the first seat's cabin; without seats the luggage row is never
            // revealed.
            getLuggageInfo(flightsBean.getCompanyCode(), seats.get(0).getCabin());
        }
        // The int casts truncate toward zero, so a fee of 99.9 shows as ￥99.
        tvPriceSpreed.setText("￥" + (int)orderInfo.getFeeDetail().getTicketDiffPrice());
        tvSignPrice.setText("￥" + (int) orderInfo.getFeeDetail().getRerouteFee());
        tvServicePrice.setText("￥" + (int) orderInfo.getFeeDetail().getService_charge());

        tvName.setText(orderInfo.getPassage().getPE_Name());
        tvZjInfo.setText(orderInfo.getPassage().getPE_Class() + " " + orderInfo.getPassage().getPE_No());
        etPhone.setText(orderInfo.getPassage().getContactPhone());

        // This sum of the total pay price and the service charge is shown without truncation and
        // without the ￥ prefix, unlike the fee lines above.
        tvTotal.setText(String.valueOf(orderInfo.getFeeDetail().getTotalPayPrice() + orderInfo.getFeeDetail().getService_charge()));

    }

    @Event({R.id.tv_tgq_q, R.id.btn_next})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tgq_q:
                Common.showRuleDlg(this, orderInfo.getSelectCabin().getRule(), "退改签规则");
                break;
            case R.id.btn_next:
                // Only the phone field is required before moving on; etLinkName is neither read
                // nor forwarded.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    Common.Toast(this, "请输入联系人姓名或电话");
                    return;
                }
                Bundle toConfirm = new Bundle();
                // The same order object goes on under "info", so the confirm page's guard and
                // rendering see identical data. The phone travels separately as "linkPhone"
                // because the passenger's contact phone is not updated here.
                toConfirm.putSerializable("info", orderInfo);
                toConfirm.putString("linkPhone", etPhone.getText().toString());
                Common.ToNextPage(this, TicketOfficialSignConfirmActivity.class, toConfirm);
                break;
            default:
                break;
        }
    }

    /**
     * 加载行李信息
     */
    private void getLuggageInfo(String coed, String cabin) {
        // The format arguments are the user UID, the cabin and then the company code, in that
        // order.
        String params = String.format(getString(R.string.get_base_luggage), Common.GetUserUID(this), cabin, coed);
        MyLog.I(params);
        new ActionCommonImpl<ViewBaseLuggageData>(this, new TypeToken<ViewBaseLuggageData>() {
        }.getType()).run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewBaseLuggageData>() {
            @Override
            public void onSuccess(ViewBaseLuggageData data) {
                // The row is shown only when the response carries luggage data; empty responses
                // and failures leave it untouched.
                if (data != null && data.getRET() != null && data.getRET().getOBase_Luggage() != null) {
                    llLuggage.setVisibility(View.VISIBLE);
                    String str = "手提行李：" + data.getRET().getOBase_Luggage().getCARRYON_NUMBER() + "件，每件" + data.getRET().getOBase_Luggage().getCARRYON_KG() + "kg，" + data.getRET().getOBase_Luggage().getCARRYON_REMARK() + "\n托运行李：" + data.getRET().getOBase_Luggage().getREGISTERED_KG() + "kg，" + data.getRET().getOBase_Luggage().getREGISTERED_REMARK();
                    tvLuggage.setText(str);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    @Override
    protected int getTitleBarId() {
        // Tells the base activity which view is the title bar.
        return R.id.title;
    }
}
