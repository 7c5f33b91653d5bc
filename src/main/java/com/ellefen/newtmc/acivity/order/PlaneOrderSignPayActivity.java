/*
 * Lists rebooked flight orders that are awaiting payment, page by page, with pull-to-refresh and
 * load-more. setData wires the adapter and refresh listener, then starts an automatic refresh. A
 * refresh resets pageIndex to 1 and a load-more increments it; both then call bindData. bindData
 * either replaces the list for page 1 or appends to it, and ends load-more on a short page. On
 * failure it restores the page index or shows the empty view. Tapping an order opens
 * PlaneOrderDetailActivity with that order's number.
 */
package com.ellefen.newtmc.acivity.order;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.model.ViewModel.ticket.ViewOrderList;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.order.PlaneOrderAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 改签待支付订单
 */
@ContentView(R.layout.activity_plane_order_sign_pay)
public class PlaneOrderSignPayActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener {
    private PlaneOrderAdapter adapter;
    @ViewInject(R.id.act_plane_order_sign_pay_recyc)
    private RecyclerView recycList;
    /**
     * Holds the latest page received. On a tap it is replaced by the adapter's full data.
     */
    private List<SysOrderEntity> orders;
    /**
     * A 1-based page number shared by refresh and load-more. It changes before each request and is
     * decremented again when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Also the threshold for detecting the last page: a page shorter than this ends load-more.
     */
    private int pageSize = 10;
    @ViewInject(R.id.act_plane_order_sign_pay_srl)
    private SmartRefreshLayout refreshLayout;
    /**
     * The empty-data view. It is hidden at start and shown when the server reports no orders.
     */
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    @Override
    public void initView() {
        super.initView();
        setTopInfo();
    }

    @Override
    public void setData() {
        super.setData();
        recycList.setItemAnimator(new DefaultItemAnimator());
        recycList.setLayoutManager(new LinearLayoutManager(this));
        //订单列表适配器
        adapter = new PlaneOrderAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The scale-in animation plays only the first time each item appears, not every time it
        // scrolls back into view.
        adapter.isFirstOnly(true);
        recycList.setAdapter(adapter);
        // Load-more is triggered from this RecyclerView and calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recycList);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes bindData replace the list instead of appending to it.
                pageIndex = 1;
                bindData();
            }
        });
        //开始自动刷新
        refreshLayout.autoRefresh(200);
    }


    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before the request; the failure path moves back so that a retry
        // asks for the same page.
        pageIndex += 1;
        bindData();
    }

    /**
     * 设置顶部标题信息
     */
    private void setTopInfo() {
        txtTitle.setText("改签待支付订单");   //标题
        LinearLayout ll_top_boot = findViewById(R.id.ll_top_boot);  //假的顶部虚拟状态栏
        ViewGroup.LayoutParams params = ll_top_boot.getLayoutParams();
        // Sizes the fake status bar as 44 dp converted by Util.dip2px, plus the height from
        // Util.getTopHeight.
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        fl_data_null.setVisibility(View.GONE);
    }


    /**
     * 绑定数据
     */
    private void bindData() {
        // The request carries the login uid, the page index and the page size as strings,
        // formatted into the string resource.
        String msg = String.format(getString(R.string.get_sign_datalist_for_sign), Common.GetUserUID(this), String.valueOf(pageIndex), String.valueOf(pageSize));
        MyLog.I(msg);
        new ActionCommonImpl<ViewOrderList>(this, new TypeToken<ViewOrderList>() {
        }.getType()).run(getString(R.string.methodname_ticket), msg, new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList data) {

                // A usable reply needs a FAG of "1" and a non-null order list. Anything else shows
                // the empty view whatever the page.
                if (data != null && data.getRET() != null && "1".equals(data.getFAG()) && data.getRET().getSys_Order() != null) {
                    if (!data.getRET().getSys_Order().isEmpty()) {
                        orders = data.getRET().getSys_Order();
                        //下拉刷新
                        if (pageIndex == 1) {
                            fl_data_null.setVisibility(View.GONE);
                            adapter.setNewData(orders);
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        } else {
                            //加载更多
                            adapter.addData(orders);
                            adapter.loadMoreComplete();
                        }
                        //数据不足一页则关闭加载更多
                        if (orders.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                        // The listener is registered again after each non-empty page; it reads the
                        // adapter's data when a tap happens.
                        onItemClick();     //点击进入到订单详情
                    } else {
                        //无数据
                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh();
                            fl_data_null.setVisibility(View.VISIBLE);
                        }
                        adapter.loadMoreEnd();
                    }
                } else {
                    //无数据
                    fl_data_null.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(String msg, String ret) {
                MyLog.I("接口失败-获取改签待支付订单信息-fag:" + msg + "msg:" + ret);
                // On page 1 this only stops the spinner, then falls through to choose between the
                // empty view and initError.
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();
                } else if (msg.equals("2")) {
                    adapter.loadMoreEnd();
                    return;
                } else {
                    pageIndex -= 1;
                    adapter.loadMoreFail();
                }
                // On page 1, flag "2" shows the empty view; any other flag is passed to initError.
                if (msg.equals("2")) {
                    fl_data_null.setVisibility(View.VISIBLE);
                } else {
                    initError(msg, ret);
                }

            }
        });
    }


    /**
     * 订单点击事件
     */
    private void onItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's whole list, so a position in any appended page maps to the
                // correct order.
                orders = adapter.getData();
                //去下一个页面
                Bundle bundle = new Bundle();
                //给订单详情页设置订单id参数,跳转到订单详情
                bundle.putString("orderNumber", orders.get(position).getORDER_NO());
                Common.ToNextPage(PlaneOrderSignPayActivity.this, PlaneOrderDetailActivity.class, bundle);

            }
        });
    }

    /**
     * 返回键
     *
     * @param view view
     */
    @Event(R.id.ll_back)
    private void ll_backClick(View view) {
        // Closes this page and reports RESULT_OK to the caller through Common.PageCloseResult.
        Common.PageCloseResult(PlaneOrderSignPayActivity.this, RESULT_OK);

    }

    @Override
    protected int getTitleBarId() {
        // Returns 0 instead of a view id; this screen uses its own txtTitle and ll_back views.
        return 0;
    }
}
