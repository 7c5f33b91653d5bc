/*
 * Lists the user's train orders page by page, with pull-to-refresh and load-more. initView sets up
 * the RecyclerView, TrainOrderAdapter and refresh header and subscribes to EventBus. setData
 * triggers an automatic refresh that resets pageIndex to 1 and calls getData; reaching the end of
 * the list increments pageIndex and calls getData again. getData builds the query from the shared
 * filter fields, sends it with ActionCommonImpl and puts the parsed rows into the adapter. A
 * filter Bundle whose "activity_extra" is 1 rewrites those fields and reloads from page 1.
 */
package com.ellefen.newtmc.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.ViewModel.train.ViewTrarnOrderList;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.order.TrainOrderDetailNewActivity;
import com.ellefen.newtmc.acivity.order.TrainOrderUpdateDetailActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.order.TrainOrderAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 火车订单
 */
@ContentView(R.layout.fragment_train_order)
public class TrainOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @ViewInject(R.id.rv_train_order)
    private RecyclerView rvTrainOrder;
    private TrainOrderAdapter adapter;
    private ActionCommon actionCommon;
    @ViewInject(R.id.srl_train_order)
    private SmartRefreshLayout refreshLayout;
    /**
     * Set to the last page received by getData, and to the adapter's whole list when an item is
     * clicked.
     */
    private List<SysTrainOrderEntity> orders;//订单数据
    /**
     * Current page, starting at 1; refresh sets it back to 1, load-more adds one, and the failure
     * paths take the value onPageFailed returns.
     */
    private int pageIndex = 1;
    /**
     * Page length; a reply shorter than 10 rows ends load-more.
     */
    private int pageSize = 10;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    /**
     * Order-date range for every query, from six months before the current time up to today, set
     * in initView.
     */
    private String sDate;
    private String eDate;
    private String peName = "";
    private String sailSDate = "";
    private String sailEDate = "";
    /**
     * Sent in the flight-number slot of the query and filled from "activity_extra_4".
     */
    private String flightNo = "";
    /**
     * Second query argument after the user UID, replaced by "activity_extra_6" on a filter event.
     */
    private String filterType = "全部";
    /**
     * Read only in Event, after the bundle has overwritten it.
     */
    private String type = "3";

    @Override
    public void initView() {
        super.initView();
        // Needed for Event to receive the filter bundles.
        EventBus.getDefault().register(this);
        sDate = TimeUtils.getMonthAgo(TimeUtils.getCurrentDateTime(), 6);
        eDate = TimeUtils.getCurrentDate();
        rvTrainOrder.setItemAnimator(new DefaultItemAnimator());
        rvTrainOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter begins empty; rows come from getData.
        adapter = new TrainOrderAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        rvTrainOrder.setAdapter(adapter);
        // Scrolling to the last row makes the adapter call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvTrainOrder);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always goes back to the first page, so the rows are replaced rather
                // than appended.
                pageIndex = 1;
                getData();
            }
        });
    }

    @Override
    public void setData() {
        super.setData();
        // After a 200 ms delay the header refreshes and fires the listener set in initView,
        // loading page 1.
        refreshLayout.autoRefresh(200);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number rises before the call, for example from 2 to 3 when two pages are
        // already shown.
        pageIndex++;
        getData();
    }

    /**
     * 获取订单列表
     */
    private void getData() {
        // The fourteen arguments follow the get_trainorder_alldatalist template: user UID,
        // filterType, order date range, departure range, passenger name, two blanks, the
        // flight-number field, the fixed text "不含无效订单", a blank, then page index and page size.
        String params = String.format(getString(R.string.get_trainorder_alldatalist), Common.GetUserUID(getActivity()),
                filterType, sDate, eDate, sailSDate,
                sailEDate, peName, "", "", flightNo, "不含无效订单", "", "" + pageIndex, "" + pageSize);
        MyLog.I(params);

        // A new action is created per request; the TypeToken tells it to parse the reply as
        // ViewTrarnOrderList.
        actionCommon = new ActionCommonImpl<ViewTrarnOrderList>(getActivity(), new TypeToken<ViewTrarnOrderList>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), params,new ActionCallbackListener<ViewTrarnOrderList>() {
            @Override
            public void onSuccess(ViewTrarnOrderList viewOrderList){
                // Only FAG "1" counts as success. Any other value goes to onPageFailed.
                if (viewOrderList.getFAG().equals("1")) {
                    orders = viewOrderList.getRET().getSys_Train_Order();
                    // An empty page 1 clears the rows, closes the refresh header and shows
                    // fl_data_null; a later page ends load-more.
                    if (orders == null || orders.isEmpty()) {
                        pageIndex = onPageFailed(pageIndex, "2", adapter, refreshLayout, fl_data_null);
                    } else {
                        fl_data_null.setVisibility(View.GONE);
                        // A first page replaces the rows and reopens pull-up loading; any later
                        // page is appended and finishes the pending load-more.
                        if (pageIndex == 1) {
                            adapter.setNewData(orders);
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);//恢复上拉状态
                        } else {
                            adapter.addData(orders);
                            adapter.loadMoreComplete();
                        }
                        // A page of 10 rows keeps load-more open and a page of 4 closes it; an
                        // empty page after a full one goes to the empty branch above.
                        if (orders.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                        // Called after each filled page; each call sets the click listener again,
                        // replacing the previous one.
                        onItemClick();
                    }
                } else {
                    // A non-"1" FAG in a successful reply gets no toast and no login redirect;
                    // only onFailure does those.
                    pageIndex = onPageFailed(pageIndex, viewOrderList.getFAG(), adapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag,String msg){
                // Every failure goes to onPageFailed before code-specific handling.
                pageIndex = onPageFailed(pageIndex, fag, adapter, refreshLayout, fl_data_null);
                System.out.println("接口失败-获取订单列表-fag:"+fag+"msg:"+msg);
                // "2" is ignored; "-2" shows the server message; "0" shows it and moves to
                // LoginActivity; anything else shows error_msg.
                switch (fag) {
                    case "2":
                        break;
                    case "-2":
                        Common.Toast(getActivity(), msg);
                        break;
                    case "0":
                        Common.Toast(getActivity(), msg);
                        Common.ToPage(getActivity(), LoginActivity.class);
                        break;
                    default:
                        Common.Toast(getActivity(), getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    /**
     * 获取订单列表-筛选
     */
    private void getDataShaiXuan() {
        String params = String.format(getString(R.string.get_trainorder_datalist), Common.GetUserUID(getActivity()), sDate, eDate,
                sailSDate, sailEDate, peName, "", "", flightNo, "", "", "" + pageIndex, "" + pageSize);
        MyLog.I(params);

        actionCommon = new ActionCommonImpl<ViewTrarnOrderList>(getActivity(), new TypeToken<ViewTrarnOrderList>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), params,new ActionCallbackListener<ViewTrarnOrderList>() {
            @Override
            public void onSuccess(ViewTrarnOrderList viewOrderList){
                if (viewOrderList.getFAG().equals("1")) {
                    orders = viewOrderList.getRET().getSys_Train_Order();
                    if (orders == null || orders.isEmpty()) {
                        fl_data_null.setVisibility(View.VISIBLE);
                    } else {
                        if (pageIndex == 1) {
                            adapter.setNewData(orders);
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);//恢复上拉状态
                        } else {
                            adapter.addData(orders);
                            adapter.loadMoreComplete();
                        }
                        if (orders.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                        onItemClick();
                    }
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(String fag,String msg){
                adapter.loadMoreFail();
                System.out.println("接口失败-获取订单列表-fag:"+fag+"msg:"+msg);
                fl_data_null.setVisibility(View.VISIBLE);
                switch (fag) {
                    case "2":
                        break;
                    case "-2":
                        Common.Toast(getActivity(), msg);
                        break;
                    case "0":
                        Common.Toast(getActivity(), msg);
                        Common.ToPage(getActivity(), LoginActivity.class);
                        break;
                    default:
                        Common.Toast(getActivity(), getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    private void onItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//火车订单列表Item点击事件
                // Position indexes the adapter's full list, which spans every loaded page, so
                // orders is reloaded from it.
                orders = adapter.getData();
                Bundle bundle = new Bundle();
                // Both detail screens take the TR_ID value under "activity_extra".
                bundle.putString("activity_extra", orders.get(position).getTR_ID());
                // TR_ORDER_TYPE 2 opens TrainOrderUpdateDetailActivity; any other value opens
                // TrainOrderDetailNewActivity with the same bundle.
                if (orders.get(position).getTR_ORDER_TYPE() == 2) {//改签订单
                    Common.ToNextPage(getActivity(), TrainOrderUpdateDetailActivity.class, bundle);
                } else {
                    Common.ToNextPage(getActivity(), TrainOrderDetailNewActivity.class, bundle);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Bundle bundle) {
        // getInt yields 0 for a missing key, which this fragment ignores, as it does a bundle
        // posted for another list or without the filter keys.
        int msgCode = bundle.getInt("activity_extra");
        if (msgCode != 1 || !bundle.containsKey("activity_extra_5")) {
            return;
        }
        peName = bundle.getString("activity_extra_1");
        sailSDate = bundle.getString("activity_extra_2");
        sailEDate = bundle.getString("activity_extra_3");
        flightNo = bundle.getString("activity_extra_4");
        // A type of "1" keeps the new filter values but skips the reload below.
        type = bundle.getString("activity_extra_5");

        filterType = bundle.getString("activity_extra_6");
        // msgCode must already be 1 to get here, so the reload depends only on type.
        if (msgCode == 1 && !type.equals("1")) {
            fl_data_null.setVisibility(View.GONE);
            // Starting at page 1 makes the filtered reply replace the current rows.
            pageIndex = 1;
            getData();
        }
    }
}
