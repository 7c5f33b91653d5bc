/*
 * Shows the current user's pending-approval orders in one RecyclerView for one of three order
 * types (plane, hotel, train), with pull-to-refresh and load-more paging. A String posted on
 * EventBus picks the type: each switch builds a new adapter for that type, rebinds the refresh
 * listener and fetches page 1 directly. The three get*Data methods share pageIndex and pageSize;
 * each captures the page it asked for so its callback can drop stale results. An approval event
 * only sets APPROVE_SUCCESS, and the next onResume turns that into one refresh.
 */
package com.ellefen.newtmc.fragment.approve;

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
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelOrderListData;
import com.ellefen.model.ViewModel.ticket.ViewOrderList;
import com.ellefen.model.ViewModel.train.ViewTrarnOrderList;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.hotel.HotelApproveDetailActivity;
import com.ellefen.newtmc.acivity.ticket.PlaneApproveDetailActivity;
import com.ellefen.newtmc.acivity.train.TrainApproveDetailActivity;
import com.ellefen.newtmc.adapter.system.HotelApproveAdapter;
import com.ellefen.newtmc.adapter.system.PlaneApproveAdapter;
import com.ellefen.newtmc.adapter.system.TrainApproveAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description:未审核
 */
@ContentView(R.layout.fragment_un_approve)
public class UnApproveFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.rv_un_approvel)
    private RecyclerView recyclerView;//待办列表
    @ViewInject(R.id.srl_un_approvel)
    private SmartRefreshLayout refreshLayout;// 下拉刷新
    /**
     * Empty-state overlay; every get*Data call hides it first.
     */
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    /**
     * Only the adapter for the current orderType is attached to the RecyclerView; hotelAdapter and
     * trainAdapter stay null until that type is first selected through Event.
     */
    private PlaneApproveAdapter planeAdapter;
    private HotelApproveAdapter hotelAdapter;
    private TrainApproveAdapter trainAdapter;
    /**
     * Each list first holds the last page received; the item click handlers then reassign it to
     * the adapter's full data.
     */
    private List<SysOrderEntity> planeOrders;
    private List<SysHotelOrderEntity> hotelOrders;
    private List<SysTrainOrderEntity> trainOrders;
    private ActionCommon actionCommon;
    /**
     * Page numbers start at 1. Refresh and type switches set it back to 1, load-more adds 1, and a
     * failed page sets it to whatever onPageFailed returns.
     */
    private int pageIndex = 1;//页面加载的页数
    /**
     * A page with fewer rows than this ends paging. For example, 7 rows calls loadMoreEnd. A full
     * page of 10 keeps load-more on, so the next request may come back empty and goes to
     * onPageFailed as "2".
     */
    private int pageSize = 10;//每页的记录条数
    /**
     * Must equal one of the three case labels used in onLoadMoreRequested and Event; any other
     * value matches no branch, so nothing is requested.
     */
    private String orderType= "机票";//机票/酒店/火车票
    /**
     * Passed unchanged to every adapter constructor.
     */
    private String isApprove = "1";
    /**
     * Package-private flag set to "1" by Event and reset to "0" by onResume once it has triggered
     * a refresh.
     */
    String APPROVE_SUCCESS = "0";
    @Override
    public void initView() {
        // Registration lets Event receive String posts from EventBus on the main thread.
        super.initView();
        //注册EventBus
        EventBus.getDefault().register(this);
        //设置Item添加和移动动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置列表管理器为线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置适配器--初始化为机票，显示机票数据
        initPlaneAdapter();
    }

    @Override
    public void setData() {
        super.setData();
        // autoRefresh(200) starts the refresh after 200 ms and calls the current
        // OnRefreshListener, which waits another 200 ms before fetching page 1.
        refreshLayout.autoRefresh(200);
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, because the get*Data methods read
        // pageIndex for the request; the callback keeps the page it asked for.
        pageIndex = pageIndex + 1;
        // If orderType matches no case, pageIndex has already been incremented but no request is
        // made.
        switch (orderType) {
            case "机票":
                getPlaneData();
                break;
            case "酒店":
                getHotelData();
                break;
            case "火车票":
                getTrainData();
                break;
        }
    }

    /**
     * 订阅事件，ThreadMode.MAIN在主线程执行
     *
     * @param statu
     *            "1"表示审批成功，其他值为切换的订单类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String statu) {
        // "1" does not reload at once; it is only recorded here, and the reload happens in
        // onResume when the user returns to this fragment.
        if (statu.equals("1")) {
            this.APPROVE_SUCCESS = statu;
        } else {
            //切换类型初始化
            this.orderType = statu;
            //初始化页面
            pageIndex = 1;
            // A new adapter starts with no rows, so the previous type's list is gone. Page 1 is
            // fetched directly rather than through autoRefresh, so no refresh header is shown.
            switch (orderType) {
                case "机票":
                    initPlaneAdapter();
                    getPlaneData();
                    break;
                case "酒店":
                    initHotelAdapter();
                    getHotelData();
                    break;
                case "火车票":
                    initTrainAdapter();
                    getTrainData();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only once per approval: the flag goes back to "0" right after autoRefresh is
        // scheduled, so later resumes do not reload.
        if (APPROVE_SUCCESS.equals("1")) {
            refreshLayout.autoRefresh(200);
            APPROVE_SUCCESS = "0";
        }
    }

    /**************************************************************
     *******************************机票*******************************
     ***************************************************************/
    /**
     * 初始化机票的适配器
     */
    private void initPlaneAdapter() {
        // The adapter starts with null data; rows arrive through setNewData or addData in
        // getPlaneData. isFirstOnly(true) limits the load animation to each item's first
        // appearance.
        planeAdapter = new PlaneApproveAdapter(null, isApprove);
        planeAdapter.openLoadAnimation(2);
        planeAdapter.isFirstOnly(true);
        recyclerView.setAdapter(planeAdapter);
        // Scrolling to the end of the list calls onLoadMoreRequested on this fragment.
        planeAdapter.setOnLoadMoreListener(this, recyclerView);
        // Replaces whatever refresh listener was set before, so pull-to-refresh always reloads the
        // type whose init*Adapter ran last.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                // postDelayed on the layout's view puts the fetch on the main thread 200 ms later,
                // after the refresh header has started.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新页码重置为1
                        pageIndex = 1;
                        getPlaneData();
                    }
                }, 200);
            }
        });
    }

    private void getPlaneData() {
        // The empty view is hidden before each request and shown again when page 1 comes back
        // empty or fails.
        fl_data_null.setVisibility(View.GONE);
        //获取用户uid
        String uid = Common.GetUserUID(getActivity());
        // The resource template is filled with uid, page number and page size, in that order and
        // all as strings.
        String json = String.format(getString(R.string.get_check_datalist), uid,
                String.valueOf(pageIndex), String.valueOf(pageSize));
        // A new ActionCommonImpl is built for each request, with a TypeToken so the response is
        // parsed as ViewOrderList; the actionCommon field is simply overwritten.
        actionCommon = new ActionCommonImpl<>(getActivity(),  new TypeToken<ViewOrderList>() {
        }.getType());
        final int page = pageIndex;
        actionCommon.run(getString(R.string.methodname_ticket), json, new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList viewOrderList) {
                // Example: page 2 is in flight (pageIndex 2) when the user pulls to refresh
                // (pageIndex 1); when page 2 arrives, 2 != 1, so it is ignored. Page 1 responses
                // never fail this check.
                if (page > 1 && page != pageIndex) {
                    return;
                }
                if (viewOrderList.getFAG().equals("1")) {
                    planeOrders = viewOrderList.getRET().getSys_Order();
                    // A successful reply with a null or empty order list is handled like code "2".
                    if (planeOrders == null || planeOrders.isEmpty()) {
                        // onPageFailed returns the page index to continue from, and pageIndex
                        // takes that value.
                        pageIndex = onPageFailed(page, "2", planeAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    // The page is captured when the request is built; a later page superseded by a
                    // refresh or type switch is dropped.
                    // Page 1 replaces the list, ends pull-to-refresh and re-enables loading more;
                    // later pages are appended.
                    if (page == 1) {
                        planeAdapter.setNewData(planeOrders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        planeAdapter.addData(planeOrders);
                        planeAdapter.loadMoreComplete();
                    }
                    // Runs for page 1 as well. For example, a first page of 4 rows shows all 4 and
                    // ends load-more at once.
                    if (planeOrders.size()<pageSize){
                        planeAdapter.loadMoreEnd();
                    }
                    //列表点击事件
                    onPlaneItemClick();

                } else {
                    // FAG other than "1" is a failed page, settled by onPageFailed.
                    pageIndex = onPageFailed(page, viewOrderList.getFAG(), planeAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Transport failures and "2" (no rows) are settled by onPageFailed; the code and
                // message go to initError.
                System.out.println("接口失败-获取待办列表-fag:" + fag + "msg:" + msg);
                // A failure for an older load-more page is not passed to onPageFailed, so the
                // current pageIndex and list are kept; initError below still runs for every
                // failure.
                if (page == 1 || page == pageIndex) {
                    pageIndex = onPageFailed(page, fag, planeAdapter, refreshLayout, fl_data_null);
                }
                initError(fag, msg);
            }
        });
    }

    private void onPlaneItemClick() {
        //点击
        planeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's full data. ORDER_NO is passed to the detail
                // screen under the "orderNumber" key.
                planeOrders = adapter.getData();
                //带着参数跳转页面
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", planeOrders.get(position).getORDER_NO());
                Common.ToNextPage(getActivity(), PlaneApproveDetailActivity.class, bundle);
            }
        });
    }

    /**************************************************************
     *******************************火车票*******************************
     ***************************************************************/
    /**
     * 初始化火车票的适配器
     */
    private void initTrainAdapter() {
        // Same setup as initPlaneAdapter, with train rows and getTrainData as the refresh action.
        trainAdapter = new TrainApproveAdapter(null, isApprove);
        trainAdapter.openLoadAnimation(2);
        trainAdapter.isFirstOnly(true);
        recyclerView.setAdapter(trainAdapter);
        trainAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新页码重置为1
                        pageIndex = 1;
                        getTrainData();
                    }
                }, 200);
            }
        });
    }

    private void getTrainData() {
        // Hidden before each request, as in getPlaneData.
        fl_data_null.setVisibility(View.GONE);
        //获取用户uid
        String uid = Common.GetUserUID(getActivity());
        // Uses a different request template from the plane list but the same argument order: uid,
        // page, size. MyLog.I below logs the filled request.
        String json = String.format(getString(R.string.get_check_no_dataList), uid,
                String.valueOf(pageIndex), String.valueOf(pageSize));
        MyLog.I(json);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewTrarnOrderList>() {
        }.getType());
        final int page = pageIndex;
        actionCommon.run(getString(R.string.methodname_train), json, new ActionCallbackListener<ViewTrarnOrderList>() {
            @Override
            public void onSuccess(ViewTrarnOrderList viewTrarnOrderList) {
                // Drops a later page superseded by a refresh or type switch, as in getPlaneData.
                if (page > 1 && page != pageIndex) {
                    return;
                }
                if (viewTrarnOrderList.getFAG().equals("1")) {
                    trainOrders = viewTrarnOrderList.getRET().getSys_Train_Order();
                    // A null or empty train list is handled like code "2".
                    if (trainOrders == null || trainOrders.isEmpty()) {
                        pageIndex = onPageFailed(page, "2", trainAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    if (page == 1) {
                        trainAdapter.setNewData(trainOrders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        trainAdapter.addData(trainOrders);
                        trainAdapter.loadMoreComplete();
                    }
                    // Fewer than pageSize rows (for example 3 of 10) stops load-more.
                    if (trainOrders.size()<pageSize){
                        trainAdapter.loadMoreEnd();
                    }
                    onTrainItemClick();

                } else {
                    pageIndex = onPageFailed(page, viewTrarnOrderList.getFAG(), trainAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取待办列表-fag:" + fag + "msg:" + msg);
                // Only page 1 or the current page is passed to onPageFailed; initError runs in
                // every case.
                if (page == 1 || page == pageIndex) {
                    pageIndex = onPageFailed(page, fag, trainAdapter, refreshLayout, fl_data_null);
                }
                initError(fag, msg);
            }
        });
    }

    private void onTrainItemClick() {
        //点击
        trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                trainOrders = adapter.getData();
                //带着参数跳转页面
                Bundle bundle = new Bundle();
                // The train detail screen gets TR_ID under the same "orderNumber" key used for
                // plane orders.
                bundle.putString("orderNumber", trainOrders.get(position).getTR_ID());
                Common.ToNextPage(getActivity(), TrainApproveDetailActivity.class, bundle);
            }
        });
    }

    /**************************************************************
     *******************************酒店*******************************
     ***************************************************************/
    /**
     * 初始化酒店的适配器
     */
    private void initHotelAdapter() {
        // Same setup as the other adapters, with hotel rows and getHotelData as the refresh
        // action.
        hotelAdapter = new HotelApproveAdapter(null, isApprove);
        hotelAdapter.openLoadAnimation(2);
        hotelAdapter.isFirstOnly(true);
        recyclerView.setAdapter(hotelAdapter);
        hotelAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新页码重置为1
                        pageIndex = 1;
                        getHotelData();
                    }
                }, 200);
            }
        });
    }

    private void getHotelData() {
        fl_data_null.setVisibility(View.GONE);
        //获取用户uid
        String uid = Common.GetUserUID(getActivity());
        // The hotel template takes more arguments: uid, six empty strings and "1", then page and
        // size as the last two.
        String json = String.format(getString(R.string.get_hotel_check_datalist), uid, "", "", "", "", "", "", "1",
                String.valueOf(pageIndex), String.valueOf(pageSize));

        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewHotelOrderListData>() {
        }.getType());
        final int page = pageIndex;
        actionCommon.run(getString(R.string.methodname_hotel), json, new ActionCallbackListener<ViewHotelOrderListData>() {
            @Override
            public void onSuccess(ViewHotelOrderListData viewHotelOrderListData) {
                // Same stale-page check as the other two types: only results for page 1 or the
                // current pageIndex get through.
                if (page > 1 && page != pageIndex) {
                    return;
                }
                if (viewHotelOrderListData.getFAG().equals("1")) {
                    hotelOrders = viewHotelOrderListData.getRET().getSys_Hotel_Order();
                    // A null or empty hotel list is handled like code "2".
                    if (hotelOrders == null || hotelOrders.isEmpty()) {
                        pageIndex = onPageFailed(page, "2", hotelAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    if (page == 1) {
                        hotelAdapter.setNewData(hotelOrders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        hotelAdapter.addData(hotelOrders);
                        hotelAdapter.loadMoreComplete();
                    }

                    // A short page, for example 6 of 10 rows, ends paging for the hotel list.
                    if (hotelOrders.size()<pageSize){
                        hotelAdapter.loadMoreEnd();
                    }
                    onHotelItemClick();

                } else {
                    pageIndex = onPageFailed(page, viewHotelOrderListData.getFAG(), hotelAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取待办列表-fag:" + fag + "msg:" + msg);
                // Failure handling matches the other types: onPageFailed only for page 1 or the
                // current page, initError always.
                if (page == 1 || page == pageIndex) {
                    pageIndex = onPageFailed(page, fag, hotelAdapter, refreshLayout, fl_data_null);
                }
                initError(fag, msg);
            }
        });
    }

    private void onHotelItemClick() {
        //点击
        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hotelOrders= adapter.getData();
                //带着参数跳转页面
                Bundle bundle = new Bundle();
                // Unlike the other two types, the hotel detail screen gets HO_GUID under the
                // "activity_extra" key.
                bundle.putString("activity_extra", hotelOrders.get(position).getHO_GUID());
                Common.ToNextPage(getActivity(), HotelApproveDetailActivity.class, bundle);

            }
        });
    }


}
