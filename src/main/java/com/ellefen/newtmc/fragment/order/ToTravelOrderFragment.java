/*
 * Shows an employee's pending orders for one of three kinds: plane, hotel or train. The kind comes
 * from the "activity_extra_6" argument, or later from a filter Bundle posted on EventBus. initView
 * registers for EventBus and sets a six-month application date window. setData builds the adapter
 * for the kind and starts an auto refresh, whose listener resets pageIndex to 1 and calls that
 * kind's fetch method; onLoadMoreRequested increments pageIndex and calls it again. Each fetch
 * formats a URL from the shared filter fields and pageIndex/pageSize, then replaces or appends
 * adapter data. Plane rows can also start a payment, and Alipay result strings on EventBus trigger
 * a status query, but only while isVisible is true.
 */
package com.ellefen.newtmc.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSaveCachePay;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.model.Entity.train.SysTrainOrderEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelOrderListData;
import com.ellefen.model.ViewModel.ticket.ViewOrderList;
import com.ellefen.model.ViewModel.train.ViewTrarnOrderList;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.order.HotelOrderDetailActivity;
import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
import com.ellefen.newtmc.acivity.order.TrainOrderDetailNewActivity;
import com.ellefen.newtmc.acivity.order.TrainOrderUpdateDetailActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderListPayActivity;
import com.ellefen.newtmc.adapter.order.HotelOrderAdapter;
import com.ellefen.newtmc.adapter.order.PlaneOrderAdapter;
import com.ellefen.newtmc.adapter.order.TrainOrderAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.PayUtils;
import com.ellefen.newtmc.utils.TimeUtils;
import com.ellefen.newtmc.wxapi.WXPayUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 备注：员工订单列表-待出行
 */
@ContentView(R.layout.fragment_plane_order)
public class ToTravelOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private ActionCommon actionCommon;
    /**
     * Selects one of three switch branches everywhere it is read. A value other than the three
     * strings matches no case, so no adapter is built and nothing is fetched.
     */
    private String orderType = "机票";
    @ViewInject(R.id.srl_plane_order)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.rv_plane_order)
    private RecyclerView rvOrder;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    /**
     * Only the adapter for the current orderType is created; the other two stay null.
     * Event(Bundle) builds a fresh one each time a filter arrives.
     */
    private PlaneOrderAdapter planeAdapter;
    private TrainOrderAdapter trainAdapter;
    private HotelOrderAdapter hotelAdapter;
    /**
     * 当前页数
     */
    private int pageIndex = 1;
    /**
     * 每页显示条数
     */
    private int pageSize = 10;
    /**
     * These four filters start empty and are filled only by Event(Bundle). They go into every
     * request URL as they are, so the plane, hotel and train lists all use the same values.
     */
    private String peName = "";
    private String sailSDate = "";
    private String sailEDate = "";
    private String flightNo = "";
    /**
     * Order status sent as the second URL argument of every request. setData and Event(Bundle) set
     * it per kind: the hotel kind uses "待入住", the other two use "待出行".
     */
    private String filterType = "待出行";
    /**
     * Gates Event(String). It is set on resume and by setUserVisibleHint, and cleared when a plane
     * order detail page is opened.
     */
    private boolean isVisible;
    /**
     * sDate and eDate are fixed once in initView and used only by the plane and train URLs; the
     * hotel URL leaves these slots out.
     */
    private String sDate;
    private String eDate;

    @Override
    public void initView() {
        super.initView();
        // Registration lets both Event methods receive posts; it happens here, before setData, so
        // a filter or pay result posted after the view is built is not missed.
        EventBus.getDefault().register(this);
        // The fragment must be created with arguments, because getArguments() is dereferenced
        // without a null check.
        if (!TextUtils.isEmpty(getArguments().getString("activity_extra_6"))){
            orderType = getArguments().getString("activity_extra_6");
        }
        // The start date is the current date-time moved back by 6 months via TimeUtils; the end
        // date is today.
        sDate = TimeUtils.getMonthAgo(TimeUtils.getCurrentDateTime(),6);
        eDate = TimeUtils.getCurrentDate();
        rvOrder.setItemAnimator(new DefaultItemAnimator());
        rvOrder.setLayoutManager(new LinearLayoutManager(this.getActivity()));
    }

    @Override
    public void setData() {
        super.setData();
        //按订单类型初始化适配器
        switch (orderType) {
            case "机票":
                filterType = "待出行";
                initPlaneAdapter();
                break;
            case "酒店":
                filterType = "待入住";
                initHotelAdapter();
                break;
            case "火车票":
                initTrainAdapter();
                filterType = "待出行";
                break;
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success handler take the setNewData branch, so a
                // pull replaces the list instead of appending to it.
                pageIndex = 1;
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
        });
        // autoRefresh fires the listener above after a 200 ms delay, which performs the first
        // load.
        refreshLayout.autoRefresh(200);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the fetch. On an empty or failed page, the fetch writes
        // onPageFailed's return value back into pageIndex.
        pageIndex++;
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

    // ================================ 机票操作 ================================ //
    String orderNo;
    private List<SysOrderEntity> orders;

    private void initPlaneAdapter() {
        // Starts with no data; rows arrive through setNewData and addData in getPlaneData.
        planeAdapter = new PlaneOrderAdapter(null);
        planeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        planeAdapter.isFirstOnly(true);
        rvOrder.setAdapter(planeAdapter);
        // Binds this fragment's onLoadMoreRequested to the end of rvOrder being reached.
        planeAdapter.setOnLoadMoreListener(this, rvOrder);
    }

    private void getPlaneData() {
        String url = this.getString(R.string.get_order_alldatalist);
        fl_data_null.setVisibility(View.GONE);
        // The 14 arguments must match the placeholder order of the get_order_alldatalist resource;
        // the empty strings fill slots this page does not filter on.
        url = String.format(url,
                Common.GetUserUID(this.getActivity()),
                filterType,//订单状态
                sDate+"",//申请开始日期
                eDate+"",//申请截至日期
                sailSDate,//离港开始日期
                sailEDate,//离港结束日期
                peName+"",//乘机人姓名
                "",
                "",
                flightNo+"",//航班号
                "",
                "",
                pageIndex+"",//当前页
                pageSize + "");    //每页显示数
        // Each request builds a new ActionCommonImpl typed for its response and stores it in the
        // shared actionCommon field, so the field always holds the latest request.
        actionCommon = new ActionCommonImpl<>(this.getActivity(), new TypeToken<ViewOrderList>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewOrderList>() {

            @Override
            public void onSuccess(ViewOrderList viewOrderList) {
                // Any FAG other than "1" goes to onPageFailed with that FAG. A null FAG would
                // throw here.
                if (viewOrderList.getFAG().equals("1")) {
                    orders = viewOrderList.getRET().getSys_Order();
                    // An empty first page clears the list, stops the refresh and shows the empty
                    // view. An empty later page ends paging.
                    if (orders == null || orders.isEmpty()) {
                        pageIndex = onPageFailed(pageIndex, "2", planeAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    // Example with 23 orders and pageSize 10: page 1 returns 10 and replaces the
                    // list, page 2 appends 10, and page 3 appends 3, which is below 10, so
                    // loadMoreEnd stops paging. With exactly 20 orders, page 3 comes back empty
                    // and takes the onPageFailed path above.
                    if (pageIndex == 1){
                        planeAdapter.setNewData(orders);
                        refreshLayout.finishRefresh();
                        // Clears any no-more-data state left on the refresh layout, so a fresh
                        // first page can page again.
                        refreshLayout.setNoMoreData(false);
                    }else {
                        planeAdapter.addData(orders);
                        planeAdapter.loadMoreComplete();
                    }
                    if (orders.size() < pageSize){
                        planeAdapter.loadMoreEnd();
                    }
                    // The listeners are set again after every successful page. Each setter
                    // replaces the previous listener, so a tap fires once.
                    planeOnItemClick();
                } else {
                    pageIndex = onPageFailed(pageIndex, viewOrderList.getFAG(), planeAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Failures reset the paging state and are also passed to initError, as in the
                // train fetch; the hotel fetch does not call initError.
                pageIndex = onPageFailed(pageIndex, fag, planeAdapter, refreshLayout, fl_data_null);
                MyLog.I("接口失败-获取订单列表-fag:" + fag + "msg:" + msg);
                initError(fag,msg);
            }
        });
    }

    /**
     * ItemClick
     */
    private void planeOnItemClick() {
        planeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the detail page is open, Alipay results posted to Event(String) are
                // ignored; onResume restores the flag.
                isVisible = false;
                // The adapter's full data is read at tap time, so position indexes every loaded
                // page, not only the last one.
                orders = adapter.getData();
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "orderlist");
                mBundle.putString("orderNumber", orders.get(position).getORDER_NO()); // 订单号
                mBundle.putString("activity_extra", orders.get(position).getISGQ()); // 是否改签
                Common.ToNextPage(getActivity(), PlaneOrderDetailActivity.class, mBundle);
            }
        });

        planeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The pay button's action depends on ORDER_SUBPMTYPE: the wxpay resource string
                // goes to WXPayUtil, the alipay string goes to getPayUrl, and any other value
                // opens TicketOrderListPayActivity with request code 11.
                orders = adapter.getData();
                orderNo = orders.get(position).getORDER_NO();
                if (getString(R.string.wxpay).equals(orders.get(position).getORDER_SUBPMTYPE())) { // 微信支付
                    // The activity and the type "toOrder" are stored on MyApp before
                    // WXPayUtil.getSignToPay is called with the order number.
                    BeanSaveCachePay BeanSaveCachePay = new BeanSaveCachePay();
                    BeanSaveCachePay.setActivity(getActivity());
                    BeanSaveCachePay.setType("toOrder");
                    MyApp.getInstance().setCachePay(BeanSaveCachePay);
                    WXPayUtil.getSignToPay(getActivity(), orders.get(position).getORDER_NO());
                } else if (getString(R.string.alipay).equals(orders.get(position).getORDER_SUBPMTYPE())) { // 支付宝
                    getPayUrl(orderNo);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", "" + orders.get(position).getORDER_NO());
                    bundle.putString("paytype", orders.get(position).getORDER_SUBPMTYPE());
                    Common.ToPageResult(getActivity(),TicketOrderListPayActivity.class,11,bundle);
                }
            }
        });
    }

    /**
     * 获取支付宝支付请求串
     *
     * @param orderNo
     */
    private void getPayUrl(String orderNo) {
        // The request carries only the user UID and the tapped order number.
        String url = String.format(getString(R.string.zfb_pay_get_app),
                Common.GetUserUID(getActivity()),
                orderNo
        );
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(this.getActivity(), new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString t) {
                // A missing result or empty DATA shows the generic error toast and stops before
                // FAG is checked. When FAG is not "1", DATA itself is shown as the message.
                if (t == null || t.GetRET() == null || TextUtils.isEmpty(t.GetRET().getDATA())) {
                    // 返回数据为空
                    Common.Toast(getActivity(), getString(R.string.error_msg));
                    return;
                }
                if ("1".equals(t.getFAG())) {
                    // The whole response bean is passed to PayUtils.pay with the PAY_ALI type.
                    PayUtils.pay(getActivity(), PayUtils.PAY_ALI, t);
                } else {
                    Common.Toast(getActivity(), t.GetRET().getDATA());
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败--fag:" + fag + "msg:" + msg);
                initError(fag,msg);
            }
        });
    }

    /**
     * 接收从支付宝回调的字符串
     *
     * @param ResultStatus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String ResultStatus) {
        // Every String posted on EventBus reaches this method. "9000" and "6004" both lead to a
        // server status query, "6001" and "4000" only show a toast, and any other value is
        // ignored.
        if (isVisible) {
            if ("6001".equals(ResultStatus)) {
                Common.Toast(getActivity(), "您已取消支付");
            } else if (("9000".equals(ResultStatus)) || ("6004".equals(ResultStatus))) {
                paymentResults();
            } else if ("4000".equals(ResultStatus)) {
                Common.Toast(getActivity(), "支付失败");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the flag back after a detail page closes, but only if this fragment is still the
        // visible page.
        isVisible = getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        this.isVisible = isVisible;
    }

    /**
     * 支付完成结果查询
     */
    private void paymentResults() {
        // Uses the orderNo field, so the result belongs to the order last tapped for payment.
        String url = String.format(getString(R.string.get_zfborder_state),
                Common.GetUserUID(getActivity()),
                orderNo
        );
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString t) {
                // Only FAG "1" acts: it shows DATA, goes back to page 1 and schedules a refresh
                // after 400 ms, which reloads the list through the refresh listener. Other FAG
                // values show nothing.
                if ("1".equals(t.getFAG())) {
                    Common.Toast(getActivity(), t.GetRET().getDATA());
                    pageIndex = 1;
                    refreshLayout.autoRefresh(400);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败--fag:" + fag + "msg:" + msg);
                // Unlike the list fetches, this failure only shows msg in a toast and does not
                // call initError.
                Common.Toast(getActivity(), msg);
            }
        });
    }

// ================================ 酒店操作 ================================ //
    private List<SysHotelOrderEntity> hotelOrders;

    private void initHotelAdapter() {
        hotelAdapter = new HotelOrderAdapter(null);
        hotelAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        hotelAdapter.isFirstOnly(true);
        rvOrder.setAdapter(hotelAdapter);
        hotelAdapter.setOnLoadMoreListener(this, rvOrder);
    }

    private void getHotelData() {
        fl_data_null.setVisibility(View.GONE);
        String url = this.getString(R.string.get_hotel_dataList);
        // The hotel URL takes 12 arguments, with no application dates; flightNo sits in the eighth
        // slot, and the resource's placeholders must follow this order.
        url = String.format(url,
                Common.GetUserUID(this.getActivity()), filterType,
                "",
                peName,
                sailSDate,
                sailEDate,
                "",
                flightNo,
                "",
                "",
        /*当前页*/      pageIndex + "",
        /*每页显示数*/  pageSize + "");
        actionCommon = new ActionCommonImpl<>(this.getActivity(), new TypeToken<ViewHotelOrderListData>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_hotel), url, new ActionCallbackListener<ViewHotelOrderListData>() {

            @Override
            public void onSuccess(ViewHotelOrderListData viewOrderList) {
                if (viewOrderList.getFAG().equals("1")) {
                    hotelOrders = viewOrderList.getRET().getSys_Hotel_Order();
                    // Mirrors the plane paging: an empty page is passed to onPageFailed with "2",
                    // page 1 replaces the list, later pages append, and a short page ends paging.
                    if (hotelOrders == null || hotelOrders.isEmpty()){
                        pageIndex = onPageFailed(pageIndex, "2", hotelAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    if (pageIndex == 1){
                        hotelAdapter.setNewData(hotelOrders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }else {
                        hotelAdapter.addData(hotelOrders);
                        hotelAdapter.loadMoreComplete();
                    }
                    if (hotelOrders.size() < pageSize){
                        hotelAdapter.loadMoreEnd();
                    }
                    HotelOnItemClick();
                } else {
                    pageIndex = onPageFailed(pageIndex, viewOrderList.getFAG(), hotelAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Logs the failure and resets paging, but does not call initError.
                pageIndex = onPageFailed(pageIndex, fag, hotelAdapter, refreshLayout, fl_data_null);
                MyLog.I("接口失败-获取酒店订单列表-fag:" + fag + "msg:" + msg);
            }
        });
    }

    /**
     * ItemClick
     */
    private void HotelOnItemClick() {
        // Hotel rows have only a row click, with no payment child-click. The detail page receives
        // HO_GUID under "order_id" rather than "orderNumber", and isVisible is left unchanged.
        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hotelOrders = adapter.getData();
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "orderlist");
                mBundle.putString("order_id", hotelOrders.get(position).getHO_GUID()); // 订单号
                Common.ToNextPage(getActivity(), HotelOrderDetailActivity.class, mBundle);
            }
        });
    }
// ================================ 火车操作 ================================ //

    private List<SysTrainOrderEntity> trainOrders;

    private void initTrainAdapter() {
        trainAdapter = new TrainOrderAdapter(null);
        trainAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        trainAdapter.isFirstOnly(true);
        rvOrder.setAdapter(trainAdapter);
        trainAdapter.setOnLoadMoreListener(this, rvOrder);
    }

    private void getTrainData() {
        fl_data_null.setVisibility(View.GONE);
        String url = this.getString(R.string.get_trainorder_alldatalist);
        // The train URL takes 14 arguments, including the fixed "不含无效订单" in the eleventh slot;
        // their order must match the get_trainorder_alldatalist placeholders.
        url = String.format(url,
                Common.GetUserUID(this.getActivity()), filterType,
                sDate,
                eDate,
                sailSDate,
                sailEDate,
                peName,
                "",
                "",
                flightNo,
        /*无效订单*/    "不含无效订单",
                "",
        /*当前页*/      pageIndex + "",
        /*每页显示数*/  pageSize + "");
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(this.getActivity(), new TypeToken<ViewTrarnOrderList>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_train), url, new ActionCallbackListener<ViewTrarnOrderList>() {

            @Override
            public void onSuccess(ViewTrarnOrderList viewOrderList) {
                if (viewOrderList.getFAG().equals("1")) {
                    trainOrders = viewOrderList.getRET().getSys_Train_Order();
                    // Same paging rules as the plane list; an empty page is reported to
                    // onPageFailed as "2".
                    if (trainOrders == null || trainOrders.isEmpty()){
                        pageIndex = onPageFailed(pageIndex, "2", trainAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    if (pageIndex == 1){
                        trainAdapter.setNewData(trainOrders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }else {
                        trainAdapter.addData(trainOrders);
                        trainAdapter.loadMoreComplete();
                    }
                    if (trainOrders.size() < pageSize){
                        trainAdapter.loadMoreEnd();
                    }
                    trainOnItemClick();
                } else {
                    pageIndex = onPageFailed(pageIndex, viewOrderList.getFAG(), trainAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                pageIndex = onPageFailed(pageIndex, fag, trainAdapter, refreshLayout, fl_data_null);
                // Writes to System.out instead of MyLog, then passes the error to initError like
                // the plane fetch.
                System.out.println("接口失败-获取订单列表-fag:" + fag + "msg:" + msg);
                initError(fag,msg);
            }
        });
    }

    /**
     * ItemClick
     */
    private void trainOnItemClick() {
        trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                trainOrders = adapter.getData();
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "orderlist");
                mBundle.putString("orderNumber", trainOrders.get(position).getTR_ID()); // 订单号
                // TR_ORDER_TYPE 2 opens TrainOrderUpdateDetailActivity; every other value opens
                // TrainOrderDetailNewActivity. Both pages receive TR_ID as "orderNumber".
                if (trainOrders.get(position).getTR_ORDER_TYPE() == 2){
                    Common.ToNextPage(getActivity(), TrainOrderUpdateDetailActivity.class, mBundle);
                }else {
                    Common.ToNextPage(getActivity(), TrainOrderDetailNewActivity.class, mBundle);
                }
            }
        });
    }
    /**
     * 接收过滤条件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Bundle bundle) {
        // getInt returns 0 when the key is absent, so a Bundle without "activity_extra" is ignored
        // by the check below.
        int position = bundle.getInt("activity_extra");
        // Positions 0 and 2 are not for this page; its filters and page number stay as they are.
        if (position == 0 || position == 2) {
            return;
        }
        // Missing keys fall back to empty strings, which clears any earlier filter value.
        peName = bundle.getString("activity_extra_1", ""); // 乘机人
        sailSDate = bundle.getString("activity_extra_2", "");
        sailEDate = bundle.getString("activity_extra_3", "");
        flightNo = bundle.getString("activity_extra_4", ""); // 航班号
        // Without this key the kind falls back to plane, so a filter event can switch the page
        // between the three kinds.
        orderType = bundle.getString("activity_extra_6", "机票");
        // Page 1 ensures the fetch replaces the rows rather than appending to them. The fetch is
        // called directly instead of through autoRefresh, and the new adapter discards the
        // previous list until the data arrives.
        pageIndex = 1;
        switch (orderType) {
            case "机票":
                filterType = "待出行";
                initPlaneAdapter();
                getPlaneData();
                break;
            case "酒店":
                filterType = "待入住";
                initHotelAdapter();
                getHotelData();
                break;
            case "火车票":
                filterType = "待出行";
                initTrainAdapter();
                getTrainData();
                break;
        }
    }
}
