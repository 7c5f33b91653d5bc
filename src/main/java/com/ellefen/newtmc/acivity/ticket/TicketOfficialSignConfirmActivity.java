/*
 * Renders the same rebooking summary as the add page from the "info" extra and shows the contact
 * phone passed as "linkPhone". Submission is allowed only after the agreement checkbox is ticked.
 * addSignOrder writes the phone into the passenger, wraps the order in OfficialSignAddOrderParams
 * and serializes it to JSON. It sends the JSON with the user UID, and on a "1" flag opens
 * TicketOfficialSignOkActivity with the order id, the route and the displayed total. A luggage
 * lookup runs alongside the rendering and fills its row when data returns. setData must store
 * orderInfo and linkPhone before any click handler uses them.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.ticket.OfficialSignAddData;
import com.ellefen.model.ViewModel.ticket.OfficialSignAddOrderParams;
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

@ContentView(R.layout.activity_ticket_official_sign_confirm)
public class TicketOfficialSignConfirmActivity extends BaseActivityNew {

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

    @ViewInject(R.id.tv_zj_info)
    private TextView tvZjInfo;

    @ViewInject(R.id.tv_zje)
    private TextView tvTotal;

    @ViewInject(R.id.tv_username)
    private TextView tvName;

    @ViewInject(R.id.tv_link_phone)
    private TextView tvPhone;


    @ViewInject(R.id.cb_check_hint)
    private CheckBox cbHint;

    @ViewInject(R.id.tv_jp)
    private TextView tvJp;

    @ViewInject(R.id.tv_jsry)
    private TextView tvSignFee;

    @ViewInject(R.id.tv_fwf)
    private TextView tvFwf;

    @ViewInject(R.id.tv_luggage_qc)
    private TextView tvLuggage;

    @ViewInject(R.id.ll_luggage_qc)
    private LinearLayout llLuggage;

    /**
     * Order object from the intent; it is mutated in addSignOrder before being serialized.
     */
    private OfficialUpdateAddData.RETBean orderInfo;

    /**
     * Phone typed on the add page; it is displayed here and written into the passenger at submit
     * time.
     */
    private String linkPhone;

    @Override
    public void initView() {
        super.initView();

        title.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


    }

    @Override
    public void setData() {
        super.setData();

        orderInfo = (OfficialUpdateAddData.RETBean) getIntent().getSerializableExtra("info");
        // This is null if the caller did not supply the key; it is displayed and submitted as
        // received.
        linkPhone = getIntent().getStringExtra("linkPhone");

        // Guards the same objects as the add page, because initOrderData dereferences them
        // directly; on failure only the empty view is shown.
        if (orderInfo == null || orderInfo.getFlights() == null || orderInfo.getFlights().isEmpty() || orderInfo.getFeeDetail() == null || orderInfo.getSelectCabin() == null || orderInfo.getPassage() == null) {
            flDataNull.setVisibility(View.VISIBLE);
            return;
        }

        initOrderData();
    }


    @SuppressLint("SetTextI18n")
    private void initOrderData() {
        llData.setVisibility(View.VISIBLE);

        // Only the first flight segment is shown, and its date text after the slash-to-dash
        // replacement also drives the weekday label.
        OfficialUpdateAddData.RETBean.FlightsBean flightsBean = orderInfo.getFlights().get(0);
        tvStartDate.setText(flightsBean.getDepDate().replace("/", "-"));
        tvDepWeek.setText(Util.getWeekOfString(tvStartDate.getText().toString()));

        tvStartTime.setText(flightsBean.getDepTime());
        tvEndTime.setText(flightsBean.getArrTime());

        tvAir.setText(flightsBean.getCompanyName() + flightsBean.getFlightNo());
        tvStartCity.setText(orderInfo.getDepCityName());
        tvEndCity.setText(orderInfo.getArrCityName());
        // The city name is stripped from the airport name, leaving only the airport's own part.
        tvStartAir.setText(orderInfo.getDepAirportName().replace(orderInfo.getDepCityName(), ""));
        tvEndAir.setText(orderInfo.getArrAirportName().replace(orderInfo.getArrCityName(), ""));

        tvTicketPrice.setText("￥" + orderInfo.getSelectCabin().getFare());
        List<OfficialUpdateAddData.RETBean.SelectCabinBean.SeatsBean> seats = orderInfo.getSelectCabin().getSeats();
        if (seats != null && seats.size() > 0) {
            if (seats.get(0).getDiscount() == 1) {
                tvSpace.setText("(" + seats.get(0).getCabin() + "舱/全价" + ")");
            } else {
                DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
                // A discount of 0.75 becomes 7.5 and is shown as "7.5折"; the US symbols keep the
                // decimal point parseable under any locale.
                double zk = Double.parseDouble(df.format(seats.get(0).getDiscount() * 10));
                tvSpace.setText("(" + seats.get(0).getCabin() + "舱/" + (zk) + "折" + ")");
            }
            // Luggage is looked up only when a seat exists, so the luggage row stays hidden
            // otherwise.
            getLuggageInfo(flightsBean.getCompanyCode(), seats.get(0).getCabin());
        }
        // The casts truncate, so 99.9 shows as ￥99.
        tvPriceSpreed.setText("￥" + (int)orderInfo.getFeeDetail().getTicketDiffPrice());
        tvSignPrice.setText("￥" + (int) orderInfo.getFeeDetail().getRerouteFee());
        tvServicePrice.setText("￥" + (int) orderInfo.getFeeDetail().getService_charge());

        tvName.setText(orderInfo.getPassage().getPE_Name());
        tvZjInfo.setText(orderInfo.getPassage().getPE_Class() + " " + orderInfo.getPassage().getPE_No());

        tvPhone.setText(linkPhone);

        // This untruncated text is later passed unchanged to the success page as "price", so the
        // two pages show the same figure.
        tvTotal.setText(String.valueOf(orderInfo.getFeeDetail().getTotalPayPrice() + orderInfo.getFeeDetail().getService_charge()));

        // The same three fees are repeated in a second block, truncated the same way but without
        // the ￥ prefix.
        tvJp.setText((int)orderInfo.getFeeDetail().getTicketDiffPrice() + "");
        tvSignFee.setText((int) orderInfo.getFeeDetail().getRerouteFee() + "");
        tvFwf.setText((int) orderInfo.getFeeDetail().getService_charge() + "");

    }

    @Event({R.id.tv_tgq_q, R.id.btn_next, R.id.btn_top})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Submission is blocked until the terms checkbox is ticked; nothing is sent before
                // that.
                if (!cbHint.isChecked()) {
                    Common.ToastCenter(this, "请阅读并同意相关条款");
                    return;
                }

                // 需要通过组装信息去提交订单
                addSignOrder();
                break;
            case R.id.btn_top:
                // Going back returns to the previous page, where the phone can still be edited.
                onBackPressed();
                break;
            case R.id.tv_tgq_q:
                Common.showRuleDlg(this, orderInfo.getSelectCabin().getRule(), "退改签规则");
                break;
            default:
                break;
        }
    }

    // 官网提交改签
    private void addSignOrder() {
        // This must run before serialization so the JSON carries the phone; it also changes the
        // shared orderInfo object in place.
        orderInfo.getPassage().setContactPhone(linkPhone);
        OfficialSignAddOrderParams orderParams = new OfficialSignAddOrderParams();
        orderParams.setCONFIRMDATA(orderInfo);
        // The submit user name and content are sent as empty strings.
        orderParams.setSUBMITUSERNAME("");
        orderParams.setCONTENT("");
        String orderInfoStr = JsonHelper.objectToJson(orderParams);
        // The format arguments are the user UID followed by the order JSON.
        String params = String.format(getString(R.string.submit_signticket), Common.GetUserUID(this), orderInfoStr);
        // The loading dialog is kept in the base-class field so the success callback can close it.
        dialog = Common.LoadingDialogShow(this, "");
        new ActionCommonImpl<OfficialSignAddData>(this, new TypeToken<OfficialSignAddData>() {
        }.getType()).run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<OfficialSignAddData>() {
            @Override
            public void onSuccess(OfficialSignAddData data) {
                // The dialog is closed before the response is inspected, so every success path
                // ends with it dismissed.
                Common.LoadingDialogClose(dialog);
                // RET is checked before FAG. A failed response without RET shows data.getError()
                // when it has one; otherwise a response without RET shows the generic error message.
                if (data == null || data.getRET() == null) {
                    Common.Toast(TicketOfficialSignConfirmActivity.this, data != null && !"1".equals(data.getFAG()) && data.getError() != null && !data.getError().isEmpty() ? data.getError() : getString(R.string.error_msg));
                    return;
                }

                // 提交结果
                if ("1".equals(data.getFAG())) {
                    Bundle orderOk = new Bundle();
                    // The order id from the response becomes the success page's order number,
                    // which that page later uses to open the order detail.
                    orderOk.putString("orderId", data.getRET().getOrderId());
                    // The route label is built from the response's city names, for example "A -
                    // B".
                    orderOk.putString("info", data.getRET().getDepCityName() + " - " + data.getRET().getArrCityName());
                    // The price is the total text already displayed here, not a value taken from
                    // the response.
                    orderOk.putString("price", tvTotal.getText().toString());
                    Common.ToNextPage(TicketOfficialSignConfirmActivity.this, TicketOfficialSignOkActivity.class, orderOk);
                } else {
                    // For a non-"1" flag the server's error text is shown as returned.
                    Common.Toast(TicketOfficialSignConfirmActivity.this, data.getError());
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Network or parse failures go to the base class's initError.
                initError(errorEvent, message);
            }
        });
    }

    /**
     * 加载行李信息
     */
    private void getLuggageInfo(String coed, String cabin) {
        // The format arguments are the user UID, the cabin and the company code, in that order.
        String params = String.format(getString(R.string.get_base_luggage), Common.GetUserUID(this), cabin, coed);
        MyLog.I(params);
        new ActionCommonImpl<ViewBaseLuggageData>(this, new TypeToken<ViewBaseLuggageData>() {
        }.getType()).run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewBaseLuggageData>() {
            @Override
            public void onSuccess(ViewBaseLuggageData data) {
                // Luggage text is built only when the response carries luggage data; onFailure
                // ignores errors.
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
        // Identifies the title bar view for the base activity.
        return R.id.title;
    }
}
