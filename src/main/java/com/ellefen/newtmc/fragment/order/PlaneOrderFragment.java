/*
 * Shows the signed-in user's flight orders as a paged list with pull-to-refresh and load-more.
 * initView wires up the RecyclerView, adapter and refresh header and registers with EventBus.
 * setData starts an automatic refresh, whose listener resets pageIndex to 1 and calls getData.
 * getData formats a query string from the shared filter fields and page counters, sends it through
 * ActionCommonImpl, then replaces or appends rows, closes load-more on a short page and rebinds
 * item clicks. A filter Bundle posted on EventBus overwrites the filter fields and reloads from
 * page 1.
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
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.model.ViewModel.ticket.ViewOrderList;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.order.PlaneOrderAdapter;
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
 * 机票订单-全部订单
 */
@ContentView(R.layout.fragment_plane_order)
public class PlaneOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @ViewInject(R.id.rv_plane_order)
    private RecyclerView rvPlaneOrder;//订单列表
    private PlaneOrderAdapter adapter;//订单列表适配器
    @ViewInject(R.id.srl_plane_order)
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the last fetched page after a request, but the whole adapter list after an item click,
     * since both paths assign it.
     */
    private List<SysOrderEntity> orders;//订单数据
    private ActionCommon actionCommon;
    /**
     * One-based page counter shared by refresh, load-more and the reply handlers; on the failure
     * paths it is reassigned from the value onPageFailed returns.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request; a reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 10;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;//数据为空布局
    /**
     * Order date window sent with every query, set in initView to six months back through today.
     */
    private String sDate;
    private String eDate;
    private String peName = "";//乘机人
    private String sailSDate = "";//起飞时间
    private String sailEDate = "";
    private String flightNo = "";//航班号
    /**
     * Sent as the second format argument, right after the user UID, and replaced by
     * "activity_extra_6" when a filter event arrives.
     */
    private String filterType = "全部";
    /**
     * Only read in Event, after the bundle has overwritten it, so this default is never sent or
     * compared.
     */
    private String type = "3";

    /**
     * xutils初始化
     */
    @Override
    public void initView() {
        super.initView();
        // Registration is what lets the @Subscribe Event method receive filter bundles.
        EventBus.getDefault().register(this);
        sDate = TimeUtils.getMonthAgo(TimeUtils.getCurrentDateTime(), 6);
        eDate = TimeUtils.getCurrentDate();
        rvPlaneOrder.setItemAnimator(new DefaultItemAnimator());
        rvPlaneOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; the first page arrives through setNewData in getData.
        adapter = new PlaneOrderAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        rvPlaneOrder.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, rvPlaneOrder);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, so the reply replaces the rows
                // instead of appending.
                pageIndex = 1;
                getData();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so getData asks for the next page; after pages 1 and 2
        // are shown, this sends pageIndex 3.
        pageIndex++;
        getData();
    }

    @Override
    public void setData() {
        super.setData();
        // Shows the refresh header after 200 ms, which fires the OnRefreshListener set in initView
        // and so loads page 1.
        refreshLayout.autoRefresh(200);
    }

    /**
     * 获取订单列表
     */
    private void getData() {
        // The fourteen arguments must line up with the placeholders of the get_order_alldatalist
        // template: user UID, filterType, order date window, departure window, passenger name, two
        // blanks, flight number, two blanks, then page index and page size.
        String params = String.format(getString(R.string.get_order_alldatalist), Common.GetUserUID(getActivity()),
                filterType, "" + sDate, "" + eDate, ""
                        + sailSDate, "" + sailEDate, "" + peName, "", "", "" + flightNo, "", "", "" + pageIndex, "" + pageSize);

        MyLog.I(params);
        // A fresh action is built for each request, with a Gson TypeToken so the reply is parsed
        // into ViewOrderList.
        actionCommon = new ActionCommonImpl<ViewOrderList>(getActivity(), new TypeToken<ViewOrderList>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params,new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList viewOrderList){
                // Only FAG "1" counts as success. Any other value goes to onPageFailed.
                if (viewOrderList.getFAG().equals("1")) {
                    orders = viewOrderList.getRET().getSys_Order();
                    // An empty page ends load-more; on page 1 it also clears the list, closes the
                    // refresh header and shows fl_data_null.
                    if (orders == null || orders.isEmpty()) {
                        pageIndex = onPageFailed(pageIndex, "2", adapter, refreshLayout, fl_data_null);
                    } else {
                        fl_data_null.setVisibility(View.GONE);
                        // Page 1 replaces all rows and reopens pull-up loading, which an earlier
                        // short page may have closed; later pages append and end the current
                        // load-more spinner.
                        if (pageIndex == 1) {
                            adapter.setNewData(orders);
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);//恢复上拉状态
                        } else {
                            adapter.addData(orders);
                            adapter.loadMoreComplete();
                        }
                        // With pageSize 10, a page of 7 rows closes load-more; a full page of 10
                        // leaves it open, and if the next page comes back empty the empty-page
                        // branch above takes over.
                        if (orders.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                        // Runs after every successful page; each call replaces the adapter's
                        // listeners, so only one pair is active.
                        onItemClick();
                    }
                } else {
                    // A reply whose FAG is not "1" shows no toast and no login redirect here; only
                    // onFailure does that.
                    pageIndex = onPageFailed(pageIndex, viewOrderList.getFAG(), adapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag,String msg){
                // Every failure goes to onPageFailed before the code-specific handling.
                pageIndex = onPageFailed(pageIndex, fag, adapter, refreshLayout, fl_data_null);
                System.out.println("接口失败-获取订单列表-fag:"+fag+"msg:"+msg);
                // "2" is silent; "-2" toasts the server message; "0" toasts it and opens
                // LoginActivity; any other code shows the generic error_msg string.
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
        String params = String.format(getString(R.string.get_order_datalist), Common.GetUserUID(getActivity()), sDate, eDate,
                 ""+sailSDate, "" + sailEDate, "" + peName, "", "", "" + flightNo, "", "", "" + pageIndex, "" + pageSize);

        MyLog.I(params);
        actionCommon = new ActionCommonImpl<ViewOrderList>(getActivity(), new TypeToken<ViewOrderList>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params,new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList viewOrderList){
                if (viewOrderList.getFAG().equals("1")) {
                    orders = viewOrderList.getRET().getSys_Order();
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
                    adapter.loadMoreFail();
                    fl_data_null.setVisibility(View.VISIBLE);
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

    /**
     * 列表Item点击事件
     */
    private void onItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//列表Item点击事件
                // Reads the adapter's full list, so position indexes across all loaded pages
                // rather than only the latest one.
                orders = adapter.getData();
                Bundle bundle = new Bundle();
                // The detail screen receives the order number under "activity_extra" and the ISGQ
                // value under "activity_extra_1".
                bundle.putString("activity_extra", orders.get(position).getORDER_NO());
                bundle.putString("activity_extra_1",orders.get(position).getISGQ());
                Common.ToNextPage(getActivity(), PlaneOrderDetailActivity.class, bundle);
            }
        });

        // A click on any child view, at any position, only shows a toast.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Common.Toast(getActivity(), "支付操作");
            }
        });
    }

    /**
     * 筛选条件的点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Bundle bundle) {
        // getInt yields 0 when the key is absent, so such a bundle counts as addressed to this
        // list; a bundle posted for another list or without the filter keys is ignored.
        int msgCode = bundle.getInt("activity_extra");
        if (msgCode != 0 || !bundle.containsKey("activity_extra_5")) {
            return;
        }
        peName = bundle.getString("activity_extra_1");
        sailSDate = bundle.getString("activity_extra_2");
        sailEDate = bundle.getString("activity_extra_3");
        flightNo = bundle.getString("activity_extra_4");
        // type holds the fifth extra; a value of "1" stores the other filters without reloading,
        // as checked below.
        type = bundle.getString("activity_extra_5");

        filterType = bundle.getString("activity_extra_6");
        // msgCode is already known to be 0 here, so only type decides whether to reload.
        if (msgCode == 0 && !type.equals("1")) {
            fl_data_null.setVisibility(View.GONE);
            // Filters apply from the first page, so the reply replaces the list.
            pageIndex = 1;
            getData();
        }
    }
}
