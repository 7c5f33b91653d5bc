/*
 * Shows a paged list of one kind of order (air ticket "机票", hotel "酒店" or train "火车票") and handles
 * paying for air orders. The kind comes from orderType, which is read from the fragment arguments
 * or from a filter event. Pull-to-refresh resets pageIndex to 1 and load-more increments it; both
 * dispatch on orderType to a fetch method. Each fetch method formats a request from a string
 * resource, runs it through ActionCommonImpl and, on a successful page, replaces or appends
 * adapter rows. Filters and payment results arrive as EventBus events, and onResume checks a
 * pending WeChat payment. All these paths share the filter, page and current-order fields.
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
import com.ellefen.common.Util;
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
 * Implements the adapter load-more callback, so each adapter built in the init methods reports
 * reaching the list end to onLoadMoreRequested.
 */
@ContentView(R.layout.fragment_plane_order)
public class AllOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @ViewInject(R.id.rv_plane_order)
    private RecyclerView rvOrder;
    @ViewInject(R.id.srl_plane_order)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    private PlaneOrderAdapter planeAdapter;
    /**
     * Holds the latest page of air orders from the server. The click handlers reassign it to the
     * adapter's full list before indexing by position.
     */
    private List<SysOrderEntity> orders;
    /**
     * Page number sent with each request, starting at 1. Refresh and filter events reset it to 1
     * and load-more increments it. After a failed or empty page it is overwritten with the value
     * onPageFailed returns.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page. A page shorter than this ends load-more; for example, a page of 7
     * rows with size 10 calls loadMoreEnd.
     */
    private int pageSize = 10;
    /**
     * Replaced by a new ActionCommonImpl before every request, each typed to that request's
     * response model.
     */
    private ActionCommon actionCommon;
    /**
     * Order number of the last pay button tapped; paymentResults queries the state of this order
     * after a payment result event.
     */
    String orderNo;
    /**
     * Gates Event(String), which handles payment results only while this is true. It is set from
     * the visibility hint, cleared on opening an air order detail and restored in onResume.
     */
    private boolean isVisible;
    /**
     * Filter values sent with the requests. sDate and eDate get defaults in initView; the others
     * start empty and only Event(Bundle) replaces them.
     */
    private String sDate, eDate, peName="", sailSDate="", sailEDate="", flightNo="";
    // 默认筛选方式
    private String filterType = "全部";
    // 默认是机票
    private String orderType = "机票";
    private TrainOrderAdapter trainAdapter;
    /**
     * Same role as orders, for train rows; hotelOrders below plays it for hotel rows.
     */
    private List<SysTrainOrderEntity> trainOrders;
    private HotelOrderAdapter hotelAdapter;
    private List<SysHotelOrderEntity> hotelOrders;

    /**
     * Reads the order type from the arguments, so getArguments() must be non-null when this runs;
     * an empty value keeps the air-ticket default. Registering with EventBus here lets both Event
     * methods receive posts.
     */
    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(getArguments().getString("activity_extra_6"))) {
            orderType=getArguments().getString("activity_extra_6");
        }
        // 设置默认时间筛选条件
        sDate = TimeUtils.getMonthAgo(TimeUtils.getCurrentDateTime(), 6);
        // sDate is six months back from the current date-time and eDate is today; only the air and
        // train requests send these two.
        eDate = TimeUtils.getCurrentDate();
        // 设置RecyclerView样式
        rvOrder.setItemAnimator(new DefaultItemAnimator());
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Builds the adapter for the current orderType, then installs the refresh listener before
     * autoRefresh so the first load runs through onRefresh. An orderType outside the three cases
     * sets no adapter, and refresh then fetches nothing.
     */
    @Override
    public void setData() {
        super.setData();
        switch (orderType){
            case "机票":
                //请求机票数据
                initPlaneAdapter();
                break;
            case "酒店":
                //请求酒店数据
                initHotelAdapter();
                break;
            case "火车票":
                //请求火车票数据
                initTrainAdapter();
                break;
        }
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1 so the success handler replaces the rows
                // instead of appending to them.
                pageIndex = 1;
                switch (orderType){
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
        // 首次进入界面，自动触发一次刷新
        refreshLayout.autoRefresh(200);
    }

    /**
     * Runs when the adapter reaches the list end. It advances the page before fetching so the
     * success handler appends; if that fetch fails, onPageFailed's return value becomes the new
     * pageIndex.
     */
    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        switch (orderType){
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
     * Gives the list a fresh, empty air adapter. This runs on setup and again on every air filter
     * event, which drops any rows shown before; load-more is bound to this fragment together with
     * rvOrder.
     */
    private void initPlaneAdapter() {
        planeAdapter=new PlaneOrderAdapter(null);
        // 开启加载动画
        planeAdapter.openLoadAnimation(2);
        // 只有第一次加载时播放动画
        planeAdapter.isFirstOnly(true);
        rvOrder.setAdapter(planeAdapter);
        //设置上划加载更多监听
        planeAdapter.setOnLoadMoreListener(this, rvOrder);
    }

    /**
     * Fetches one page of air orders for the current filters and pageIndex. The format arguments
     * are positional and must line up with the placeholders in get_order_alldatalist; the empty
     * strings fill slots this screen never filters on.
     */
    private void getPlaneData() {
        // 隐藏默认背景
        fl_data_null.setVisibility(View.GONE);
        String postString=String.format(getString(R.string.get_order_alldatalist),
                Common.GetUserUID(getActivity()),
                 //筛选
                "" + filterType,
                "" + sDate,
                "" + eDate,
                "" + sailSDate,
                "" + sailEDate,
                //乘机人
                "" + peName,
                "",
                "",
                //航班号
                "" + flightNo,
                "",
                "",
                ///页索引
                "" + pageIndex,
                "" + pageSize);
        // Typed to ViewOrderList so the reply parses into the air order list model that onSuccess
        // reads.
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewOrderList>() {
        }.getType());
        MyLog.D("json",postString);
        actionCommon.run(getString(R.string.methodname_ticket), postString, new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList data) {
                // "1" is the success flag. Any other value, like an empty page, goes to
                // onPageFailed.
                if (data.getFAG().equals("1")) {
                    // 获取订单列表
                    orders = data.getRET().getSys_Order();
                    //判断结果是否为空
                    if (orders == null || orders.isEmpty()) {
                        // A success flag with an empty or null list is passed on as flag "2", the
                        // same path a server-reported failure takes.
                        pageIndex = onPageFailed(pageIndex, "2", planeAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    // Page 1 replaces the rows, closes the refresh and re-enables loading more;
                    // later pages append and close the pending load-more.
                    if (pageIndex == 1) {
                        //如果第一页清空上一条件的数据
                        planeAdapter.setNewData(orders);
                        //关闭此次刷新操作
                        refreshLayout.finishRefresh();
                        //允许加载更多
                        refreshLayout.setNoMoreData(false);
                    } else {
                        planeAdapter.addData(orders);
                        //加载更多完成
                        planeAdapter.loadMoreComplete();
                    }
                    //如果小于请求条数结束上滑加载
                    if (orders.size() < pageSize) {
                        // For example, with pageSize 10, a page of 4 rows stops further load-more
                        // requests until the next refresh.
                        planeAdapter.loadMoreEnd();
                    }
                    // 子条目点击事件包括去支付等
                    planeOnItemClick();
                } else {
                    pageIndex = onPageFailed(pageIndex, data.getFAG(), planeAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // 失败操做
                pageIndex = onPageFailed(pageIndex, fag, planeAdapter, refreshLayout, fl_data_null);
                MyLog.I("接口失败-获取订单列表-fag:" + fag + "msg:" + msg);
                initError(fag,msg);
            }
        });
    }

    /**
     * Re-installed after every successful page, each time replacing the adapter's previous
     * listeners. Tapping a row opens its detail page; tapping a child view starts payment by the
     * order's sub-payment type.
     */
    private void planeOnItemClick() {
        //设置子条目单击事件
        planeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Clears isVisible so payment events are ignored while the detail page is on top;
                // onResume sets it again on return.
                isVisible = false;
                // Reads the adapter's whole list rather than the last page, so position still
                // indexes correctly after appended pages.
                orders = baseQuickAdapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "orderlist");
                bundle.putString("orderNumber", orders.get(position).getORDER_NO());
                 bundle.putString("activity_extra", orders.get(position).getISGQ());
                Common.ToNextPage(getActivity(), PlaneOrderDetailActivity.class, bundle);
            }
        });
        planeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                orders = baseQuickAdapter.getData();
                orderNo = orders.get(position).getORDER_NO();
                // WeChat pay first stores a "toOrder" cache entry on MyApp, then starts signing.
                // Alipay fetches a pay string first. Any other type opens
                // TicketOrderListPayActivity for a result, with request code 11.
                if (getString(R.string.wxpay).equals(orders.get(position).getORDER_SUBPMTYPE())) {
                    //保存微信支付数据
                    BeanSaveCachePay cachePay = new BeanSaveCachePay();
                    cachePay.setActivity(getActivity());
                    cachePay.setType("toOrder");
                    MyApp.getInstance().setCachePay(cachePay);
                    //微信支付
                    WXPayUtil.getSignToPay(getActivity(), orders.get(position).getORDER_NO());
                } else if (getString(R.string.alipay).equals(orders.get(position).getORDER_SUBPMTYPE())) {
                    //支付宝支付
                    getPayUrl(orderNo);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", orders.get(position).getORDER_NO() + "");
                    bundle.putString("paytype", orders.get(position).getORDER_SUBPMTYPE());
                    Common.ToPageResult(getActivity(), TicketOrderListPayActivity.class, 11, bundle);
                }
            }
        });
    }
    //支付宝支付
    private void getPayUrl(String orderNo) {
        // Asks the server for the Alipay payment data of orderNo. Only a success flag with
        // non-empty DATA hands the whole response to PayUtils with PAY_ALI.
        String ss = String.format(getString(R.string.zfb_pay_get_app), Common.GetUserUID(getActivity()), orderNo);
        MyLog.I(ss);
        actionCommon = new ActionCommonImpl<>(getActivity(),
                new TypeToken<BeanOutString>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), ss, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Checks data and its RET for null first.
                if (data == null || data.GetRET() == null || TextUtils.isEmpty(data.GetRET().getDATA()))
                    Common.Toast(getActivity(), getString(R.string.error_msg));
                else if ("1".equals(data.getFAG())) {
                    PayUtils.pay(getActivity(), PayUtils.PAY_ALI, data);
                } else {
                    // A non-success flag shows DATA as the server's message text.
                    Common.Toast(getActivity(), data.GetRET().getDATA());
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
     * Receives string events on the main thread, only while isVisible is true. "6001" and "4000"
     * show toasts, "9000" or "6004" query the state of orderNo, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        if (isVisible) {
            if ("6001".equals(event)) {
                Common.Toast(getActivity(), "您已取消支付");
            } else if ("9000".equals(event) || "6004".equals(event)) {
                paymentResults();
            } else if ("4000".equals(event)) {
                Common.Toast(getActivity(), "支付失败");
            }
        }
    }

    /**
     * Mirrors the pager's visibility hint into isVisible so Event(String) reacts only on the shown
     * page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    /**
     * Queries the state of orderNo. On a success flag it shows DATA and reloads from page 1 after
     * 400 ms; any other flag does nothing.
     */
    private void paymentResults() {
        String ss = String.format(getString(R.string.get_zfborder_state), Common.GetUserUID(getActivity()), orderNo);
        MyLog.I("AllOrder=" + ss);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), ss, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                if ("1".equals(data.getFAG())) {
                    Common.Toast(getActivity(), data.GetRET().getDATA());
                    pageIndex = 1;
                    refreshLayout.autoRefresh(400);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败--fag:" + fag + "msg:" + msg);
                Common.Toast(getActivity(), msg);
            }
        });
    }

    /**
     * Same setup as initPlaneAdapter, with a hotel adapter that replaces whatever adapter the list
     * had.
     */
    private void initHotelAdapter() {
        hotelAdapter=new HotelOrderAdapter(null);
        // 开启加载动画
        hotelAdapter.openLoadAnimation(2);
        // 只有第一次加载时播放动画
        hotelAdapter.isFirstOnly(true);
        rvOrder.setAdapter(hotelAdapter);
        //设置上划加载更多监听
        hotelAdapter.setOnLoadMoreListener(this, rvOrder);
    }

    /**
     * Hotel requests send sailSDate and sailEDate as the date range instead of sDate and eDate, so
     * those dates stay empty until a filter event sets them. Success and failure handling mirrors
     * getPlaneData.
     */
    private void getHotelData() {
        // 隐藏默认背景
        fl_data_null.setVisibility(View.GONE);
        String postString=String.format(getString(R.string.get_hotel_dataList),
                Common.GetUserUID(getActivity()),
                //筛选
                "" + filterType,
                "",
                peName,
                //时间筛选 开始时间
                sailSDate,
                //时间筛选 结束时间
                sailEDate,
                "",
                "" + flightNo,
                "",
                "",
                ///页索引
                "" + pageIndex,
                "" + pageSize);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewHotelOrderListData>() {
        }.getType());
        // Runs against methodname_hotel, and the reply parses as ViewHotelOrderListData.
        actionCommon.run(getString(R.string.methodname_hotel), postString, new ActionCallbackListener<ViewHotelOrderListData>() {
            @Override
            public void onSuccess(ViewHotelOrderListData data) {
                if (data.getFAG().equals("1")) {
                    // 获取订单列表
                    hotelOrders = data.getRET().getSys_Hotel_Order();
                    //判断结果是否为空
                    if (hotelOrders == null || hotelOrders.isEmpty()) {
                        pageIndex = onPageFailed(pageIndex, "2", hotelAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    if (pageIndex == 1) {
                        //如果第一页清空上一条件的数据
                        hotelAdapter.setNewData(hotelOrders);
                        //关闭此次刷新操作
                        refreshLayout.finishRefresh();
                        //允许加载更多
                        refreshLayout.setNoMoreData(false);
                    } else {
                        hotelAdapter.addData(hotelOrders);
                        //加载更多完成
                        hotelAdapter.loadMoreComplete();
                    }
                    //如果小于请求条数结束上滑加载
                    if (hotelOrders.size() < pageSize) {
                        hotelAdapter.loadMoreEnd();
                    }
                    // 设置条目点击事件
                    HotelOnItemClick();
                } else {
                    pageIndex = onPageFailed(pageIndex, data.getFAG(), hotelAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // 失败操做
                pageIndex = onPageFailed(pageIndex, fag, hotelAdapter, refreshLayout, fl_data_null);
                MyLog.I("接口失败-获取酒店订单列表-fag:" + fag + "msg:" + msg);
                initError(fag,msg);
            }
        });
    }

    /**
     * Hotel rows open HotelOrderDetailActivity keyed by HO_GUID. Unlike the air list, this sets no
     * child-click payment and leaves isVisible unchanged.
     */
    private void HotelOnItemClick() {
        //设置子条目单击事件
        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                hotelOrders = baseQuickAdapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "orderlist");
                bundle.putString("order_id", hotelOrders.get(position).getHO_GUID());
                Common.ToNextPage(getActivity(), HotelOrderDetailActivity.class, bundle);
            }
        });
    }

    private void initTrainAdapter() {
        trainAdapter=new TrainOrderAdapter(null);
        // 开启加载动画
        trainAdapter.openLoadAnimation(2);
        // 只有第一次加载时播放动画
        trainAdapter.isFirstOnly(true);
        rvOrder.setAdapter(trainAdapter);
        //设置上划加载更多监听
        trainAdapter.setOnLoadMoreListener(this, rvOrder);
    }

    /**
     * Uses the same argument order as the air request. In the slot after flightNo, where the air
     * request sends an empty string, it passes the fixed text "不含无效订单".
     */
    private void getTrainData() {
        // 隐藏默认背景
        fl_data_null.setVisibility(View.GONE);
        String postString=String.format(getString(R.string.get_trainorder_alldatalist),
                Common.GetUserUID(getActivity()),
                //筛选
                filterType,
                sDate,
                eDate,
                sailSDate,
                sailEDate,
                peName,
                "",
                "",
                flightNo,
                "不含无效订单",
                "",
                ///页索引
                "" + pageIndex,
                "" + pageSize);
        MyLog.I(postString);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewTrarnOrderList>() {
        }.getType());
        // Runs against methodname_train, and the reply parses as ViewTrarnOrderList; the paging
        // logic below matches the air handler.
        actionCommon.run(getString(R.string.methodname_train), postString, new ActionCallbackListener<ViewTrarnOrderList>() {
            @Override
            public void onSuccess(ViewTrarnOrderList data) {
                if (data.getFAG().equals("1")) {
                    // 获取订单列表
                    trainOrders = data.getRET().getSys_Train_Order();
                    //判断结果是否为空
                    if (trainOrders == null || trainOrders.isEmpty()) {
                        pageIndex = onPageFailed(pageIndex, "2", trainAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    if (pageIndex == 1) {
                        //如果第一页清空上一条件的数据
                        trainAdapter.setNewData(trainOrders);
                        //关闭此次刷新操作
                        refreshLayout.finishRefresh();
                        //允许加载更多
                        refreshLayout.setNoMoreData(false);
                    } else {
                        trainAdapter.addData(trainOrders);
                        //加载更多完成
                        trainAdapter.loadMoreComplete();
                    }
                    //如果小于请求条数结束上滑加载
                    if (trainOrders.size() < pageSize) {
                        trainAdapter.loadMoreEnd();
                    }
                    // 设置条目点击事件
                    trainOnItemClick();
                } else {
                    pageIndex = onPageFailed(pageIndex, data.getFAG(), trainAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // 失败操做
                pageIndex = onPageFailed(pageIndex, fag, trainAdapter, refreshLayout, fl_data_null);
                System.out.println("接口失败-获取订单列表-fag:" + fag + "msg:" + msg);
                initError(fag,msg);
            }
        });
    }

    private void trainOnItemClick() {
        //设置子条目单击事件
        trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                trainOrders = baseQuickAdapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "orderlist");
                bundle.putString("orderNumber", trainOrders.get(position).getTR_ID());
                // A TR_ORDER_TYPE of 2 opens TrainOrderUpdateDetailActivity and every other value
                // opens TrainOrderDetailNewActivity; both receive TR_ID as orderNumber.
                if (trainOrders.get(position).getTR_ORDER_TYPE() == 2) {
                    Common.ToNextPage(getActivity(), TrainOrderUpdateDetailActivity.class, bundle);
                } else {
                    Common.ToNextPage(getActivity(), TrainOrderDetailNewActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Applies a filter posted as a Bundle. Missing keys fall back to empty filters and air
     * tickets, so a filter event without activity_extra_6 switches the list to air orders.
     * filterType, sDate and eDate are left unchanged here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Bundle event) {
        // 获取点击筛选数据
        int checkTag = event.getInt("activity_extra");
        // A tag of 0 (a tab switch) makes no request and keeps the filters, page and type of the
        // rows shown.
        if(checkTag==0){
            // 筛选标记为0时不重新请求
            return;
        }
        peName = event.getString("activity_extra_1", "");
        sailSDate = event.getString("activity_extra_2", "");
        sailEDate = event.getString("activity_extra_3", "");
        flightNo = event.getString("activity_extra_4", "");
        orderType = event.getString("activity_extra_6", "机票");
        // Starts the new filter at page 1; the switch then builds a new adapter and fetches
        // directly rather than through autoRefresh.
        pageIndex = 1;
        switch (orderType){
            case "机票":
                //请求机票数据
                initPlaneAdapter();
                getPlaneData();
                break;
            case "酒店":
                //请求酒店数据
                initHotelAdapter();
                getHotelData();
                break;
            case "火车票":
                //请求火车票数据
                initTrainAdapter();
                getTrainData();
                break;
        }
    }

    /**
     * Restores isVisible after returning from a detail page. A saved WeChat code of "-2" shows a
     * cancel toast and is cleared so the toast appears only once. Otherwise, a non-empty
     * WXPayUtil.PID triggers an order state check.
     */
    @Override
    public void onResume() {
        super.onResume();
        isVisible = getUserVisibleHint();
        if ("-2".equals(Util.getWXPayCode(getActivity()))) {
            Common.Toast(getActivity(), "您已经取消支付");
            Util.saveWXPayCode(getActivity(), "");
        } else if (null != WXPayUtil.PID && !"".equals(WXPayUtil.PID)) {
            getOrderStates();
        }
    }

    /**
     * Checks the order held in WXPayUtil.PID. Only DATA "1" under a success flag clears PID and
     * refreshes the list, so any other answer leaves PID set and the check repeats on the next
     * onResume.
     */
    public void getOrderStates() {
        String ss = String.format(getString(R.string.get_order_state), Common.GetUserUID(getActivity()), WXPayUtil.PID);
        actionCommon = new ActionCommonImpl<>(getActivity(),
                new TypeToken<BeanOutString>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), ss, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // A reply lacking data, RET or DATA returns without touching PID, and onFailure
                // below also does nothing.
                if (data == null || data.GetRET() == null || data.GetRET().getDATA() == null)
                    return;
                if (data.getFAG().equals("1")) {
                    if ("1".equals(data.GetRET().getDATA())) {
                        WXPayUtil.PID = "";
                        refreshLayout.autoRefresh(200);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
            }
        });
    }

}
