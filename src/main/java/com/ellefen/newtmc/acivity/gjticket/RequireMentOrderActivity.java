/*
 * Lists the user's international-ticket requirement orders in a RecyclerView with pull-down
 * refresh and load more driven by the adapter. initView creates the adapter with no data,
 * registers this activity as its load-more listener, and makes pull-down reset pageNo to 1;
 * setData starts the first refresh. getData requests page pageNo, then replaces the adapter data
 * on page 1 or appends on later pages, and ends load more once the reported page count is reached.
 * pageNo is shared by refresh, load more and both callbacks, and is stepped back when a later page
 * fails so the next request asks for it again.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.gjticket.SysInternationalApplyEntity;
import com.ellefen.model.ViewModel.gjticket.ViewGJTicketOrderListData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.gjticket.RequireMentOrderAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 国际 机票 中的需求订单
 */

@ContentView(R.layout.activity_require_ment_order)
public class RequireMentOrderActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener {
    @ViewInject(R.id.rv_require_order)
    private RecyclerView recyclerView;
    @ViewInject(R.id.srl_require_order)
    private SmartRefreshLayout refreshLayout;
    private RequireMentOrderAdapter adapter;
    /**
     * Page to request next, 1-based; refresh sets it to 1 and load more raises it before calling
     * getData.
     */
    private int pageNo = 1;
    /**
     * Rows per page, sent as the last request argument.
     */
    private int pageSize = 10;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    private ActionCommonImpl actionCommon;

    @ViewInject(R.id.tb_require_ment_order)
    private TitleBar titleBar;
    /**
     * 需求单的所有实体对象
     */
    private List<SysInternationalApplyEntity> orders;

    @Override
    public void initView() {
        super.initView();
        //标题加粗
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Created with null data; rows arrive through setNewData or addData in getData.
        adapter = new RequireMentOrderAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With isFirstOnly(true) the scale-in animation plays only the first time each row
        // appears.
        adapter.isFirstOnly(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Makes onLoadMoreRequested the callback for when the list scrolls to its load-more
        // footer.
        adapter.setOnLoadMoreListener(this, recyclerView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //回到第一页
                pageNo = 1;
                // Resetting pageNo first makes getData treat the response as page 1, so rows are
                // replaced and the empty view is shown or hidden.
                getData();
            }
        });
    }

    @Event(R.id.ll_back)
    private void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            Common.PageCloseResult(this, RESULT_OK);
        }
    }

    @Override
    public void setData() {
        super.setData();
        // Starts the layout's auto refresh with a 200 ms delay, which runs the OnRefreshListener
        // and so loads page 1.
        refreshLayout.autoRefresh(200);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is raised before the request; the failure paths in getData lower it again.
        pageNo++;
        getData();
    }

    private void getData() {
        // Every request, load more included, shows the loading dialog; onSuccess closes it.
        dialog = Common.LoadingDialogShow(this, "");
        //需求单所有参数
        String strPara = String.format(getString(R.string.get_international_order_datalist)
                ,Common.GetUserUID(this)
                ,""
                ,""
                ,""
                ,""
                ,""
                ,""
                ,""
                ,""
                ,""+pageNo
                ,""+pageSize);
        // The template gets the user UID, eight empty strings, pageNo and pageSize.
        MyLog.I(strPara);
        actionCommon = new ActionCommonImpl<ViewGJTicketOrderListData>(this, new TypeToken<ViewGJTicketOrderListData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_international), strPara, new ActionCallbackListener<ViewGJTicketOrderListData>() {
            @Override
            public void onSuccess(ViewGJTicketOrderListData data) {
                Common.LoadingDialogClose(dialog);

                // Only FAG "1" counts as success. Any other value fails load more and, on the first
                // page, shows the empty view.
                if ("1".equals(data.getFAG())) {  //成功

                    // Holds this page's rows; the click listener later replaces orders with the
                    // adapter's full list.
                    orders = data.getRET().getSys_InternationalApply();
                    // An empty first page shows the empty view. Any empty page finishes the
                    // refresh or load-more state and returns.
                    if (orders == null || orders.isEmpty()) {
                        if (pageNo == 1) {
                            fl_data_null.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.finishRefresh();
                        // An empty page, even page 1, ends the adapter's load more so no further
                        // pages are requested.
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (pageNo == 1) {
                        // A non-empty first page hides the empty view, replaces all rows and
                        // clears the refresh layout's no-more-data flag.
                        fl_data_null.setVisibility(View.GONE);
                        adapter.setNewData(orders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        adapter.addData(orders);
                        // Later pages are appended, and the load-more footer returns to idle.
                        adapter.loadMoreComplete();
                    }

                    //是否加载完
                    if (Integer.parseInt(data.getRET().getPage_Index()) <= pageNo) {
                        // Page_Index is treated as the page count: with Page_Index "3" and pageNo
                        // 3, 3 <= 3 ends load more after this page.
                        adapter.loadMoreEnd();
                    }

                    // Sets the click listener again after each successful page; it reads
                    // adapter1.getData() at click time, so a position indexes the full loaded
                    // list.
                    onItemClick();
                } else {
                    adapter.loadMoreFail();
                    refreshLayout.finishRefresh();
                    if (pageNo == 1) {
                        fl_data_null.setVisibility(View.VISIBLE);
                    } else {
                        // Stepping pageNo back makes the next load-more request ask for the same
                        // page again.
                        pageNo--;
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取企业员工-fag:" + fag + "msg:" + msg);
                if (pageNo == 1) {
                    fl_data_null.setVisibility(View.VISIBLE);
                } else {
                    pageNo--;
                }
                // Both the load-more and refresh states are finished on failure, so neither
                // indicator stays active.
                adapter.loadMoreFail();
                refreshLayout.finishRefresh();
                initError(fag, msg);
            }
        });
    }

    private void onItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                orders = adapter1.getData();

                Bundle bundle = new Bundle();
                bundle.putString("order_id", orders.get(position).getIA_GUIDID());
                //跳转到详情页面
                Common.ToPageResult(RequireMentOrderActivity.this, GJTicketOrderInfoActivity.class, 10, bundle);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        // Resource id of the TitleBar, returned to BaseActivityNew.
        return R.id.tb_require_ment_order;
    }
}
