/*
 * Shows a train order's fee breakdown, built only from intent extras in initView. When
 * activity_extra_2 is 2, the change-fee block is filled from the first endorse record and the
 * booking block is hidden. Any other value lists the booking passengers with their summed
 * should-fee. The refund block appears only when the refund list is non-empty. The total line
 * shows activity_extra_3 as it was passed.
 */
package com.ellefen.newtmc.acivity.order;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.model.Entity.train.TrainPassengersEndorseEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.train.TrainOrderPriceDetailAdapter;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/** 火车票费用详情*/
@ContentView(R.layout.activity_train_price_detail)
public class TrainPriceDetailActivity extends BaseActivityNew {

    @ViewInject(R.id.title)
    private TitleBar title;
    @ViewInject(R.id.tv_book_hint)
    private TextView tvBookHint;
    @ViewInject(R.id.ll_book_hint)
    private LinearLayout llBookHint;
    @ViewInject(R.id.rv_book_detail)
    private RecyclerView rvBook;
    @ViewInject(R.id.tv_book_price)
    private TextView tvBookPrice;
    @ViewInject(R.id.tv_refund_hint)
    private TextView tvRefundHint;
    @ViewInject(R.id.ll_refund_hint)
    private LinearLayout llRefundHint;
    @ViewInject(R.id.rv_refund_detail)
    private RecyclerView rvRefund;
    @ViewInject(R.id.tv_refund_price)
    private TextView tvRefundPrice;
    @ViewInject(R.id.tv_total_price)
    private TextView tvTotalPrice;

    @ViewInject(R.id.tv_update_hint)
    private TextView tvUpdateHint;
    @ViewInject(R.id.ll_update_hint)
    private LinearLayout llUpdateHint;
    @ViewInject(R.id.tv_update_price)
    private TextView tvUpdatePrice;
    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;
    @ViewInject(R.id.tv_cost_center_or_price)
    private TextView tvUpdateCha;
    @ViewInject(R.id.tv_price_one)
    private TextView tvPriceOne;
    @ViewInject(R.id.tv_price_two)
    private TextView tvPriceTwo;
    @ViewInject(R.id.item_tv_price_total)
    private TextView itemTvPrice;
    @ViewInject(R.id.ll_price)
    private LinearLayout llPrice;// 改签对象的费用


    /**
     * Refund passengers from the intent, kept so they can be checked and passed to initRefund.
     */
    private List<SysTrainPassengersEntity> refundPassengers;

    @Override
    public void initView() {
        super.initView();
        title.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Defaults to 1, so a missing extra shows the booking breakdown.
        int isBook = getIntent().getIntExtra("activity_extra_2", 1);
        String totalPrice = getIntent().getStringExtra("activity_extra_3");
        List<SysTrainPassengersEntity> passengers = (List<SysTrainPassengersEntity>) getIntent().getSerializableExtra("activity_extra");
        refundPassengers = (List<SysTrainPassengersEntity>) getIntent().getSerializableExtra("activity_extra_1");
        List<TrainPassengersEndorseEntity> endorseEntityList= (List<TrainPassengersEndorseEntity>) getIntent().getSerializableExtra("activity_extra_4");
        // The change view shows the endorse block, fills it via initUpdate, and hides all booking
        // views.
        if (isBook== 2) {//非预订
            tvUpdateHint.setVisibility(View.VISIBLE);
            tvUpdatePrice.setVisibility(View.VISIBLE);
            llUpdateHint.setVisibility(View.VISIBLE);
            initUpdate(endorseEntityList);
            tvBookHint.setVisibility(View.GONE);
            tvBookPrice.setVisibility(View.GONE);
            llBookHint.setVisibility(View.GONE);
            rvBook.setVisibility(View.GONE);
        } else {
            llPrice.setVisibility(View.GONE);
            // The booking list must be present here, since initPassengerDetail iterates it.
            initPassengerDetail(passengers);
        }
        if (refundPassengers != null && !refundPassengers.isEmpty()) {
            llRefundHint.setVisibility(View.VISIBLE);
            tvRefundHint.setVisibility(View.VISIBLE);
            rvRefund.setVisibility(View.VISIBLE);
            tvRefundPrice.setVisibility(View.VISIBLE);
            initRefund(refundPassengers);
        }
        // The total is shown as passed, without formatting or recalculation.
        tvTotalPrice.setText("应收合计：" + totalPrice);
    }
    @SuppressLint("SetTextI18n")
    private void initPassengerDetail(List<SysTrainPassengersEntity>passengers) {
        TrainOrderPriceDetailAdapter adapter = new TrainOrderPriceDetailAdapter(passengers, 1);
        rvBook.setAdapter(adapter);
        rvBook.setLayoutManager(new LinearLayoutManager(this));
        rvBook.setNestedScrollingEnabled(false);
        double total = 0;
        for (SysTrainPassengersEntity item : passengers) {
            total += item.getTP_PE_SHOULD_FEE();
        }
        tvBookPrice.setText("总计：" + total);
    }
    @SuppressLint("SetTextI18n")
    private void initRefund(List<SysTrainPassengersEntity>refunds) {
        TrainOrderPriceDetailAdapter adapter = new TrainOrderPriceDetailAdapter(refunds, 2);
        rvRefund.setAdapter(adapter);
        rvRefund.setLayoutManager(new LinearLayoutManager(this));
        rvRefund.setNestedScrollingEnabled(false);
        double total = 0;
        for (SysTrainPassengersEntity item : refunds) {
            total += item.getTP_TMONEY_FEE();
        }
        tvRefundPrice.setText("总计：" + total);
    }
    @SuppressLint("SetTextI18n")
    private void initUpdate(List<TrainPassengersEndorseEntity> endorseEntityList) {
        if (endorseEntityList == null || endorseEntityList.isEmpty()) {
            return;
        }
        int position = 0;
        tvUserName.setText(endorseEntityList.get(position).getTP_PE_NAME());
        tvUpdateCha.setText(endorseEntityList.get(position).getTP_SIGN_CHA_FEE() - endorseEntityList.get(position).getTP_SIGN_SERVICE_FEE() + "");
        tvPriceOne.setText(endorseEntityList.get(position).getTP_PE_SERVICE_FEE() + "");
        tvPriceTwo.setText(endorseEntityList.get(position).getTP_SIGN_SERVICE_FEE() + "");
        itemTvPrice.setText(endorseEntityList.get(position).getTP_SIGN_ACTUAL_FEE() + "");
        tvUpdatePrice.setText("总计：" + endorseEntityList.get(position).getTP_SIGN_ACTUAL_FEE());
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }
}
