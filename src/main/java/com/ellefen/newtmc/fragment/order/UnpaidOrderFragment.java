/*
 * Shows one page-by-page list of unpaid orders, for plane tickets, hotels or train tickets, chosen
 * by orderType from the fragment arguments or a later Bundle event. Pull-to-refresh resets
 * pageIndex to 1 and load-more increments it; both then call the matching getXData method, which
 * fills the single RecyclerView adapter. pageIndex, orderNo, isVisible and actionCommon are shared
 * by all three branches and by the payment callbacks. Plane orders can be paid from the list by
 * WeChat, Alipay or another pay page. Payment results come back through Event(String) for Alipay
 * and through onResume and getOrderStates for WeChat, and a confirmed payment reloads page 1.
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
 * 待付款订单列表
 */
@ContentView(R.layout.fragment_plane_order)
public class UnpaidOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;//暂无数据

    @ViewInject(R.id.rv_plane_order)
    private RecyclerView rvOrder;//订单List

    @ViewInject(R.id.srl_plane_order)
    private SmartRefreshLayout refreshLayout;//刷新控件

    //机票
    private PlaneOrderAdapter planeAdapter;//适配器
    /**
     * Holds only the rows of the last plane page fetched until a click handler replaces it with
     * the adapter's full list.
     */
    private List<SysOrderEntity> orders;
    
    //酒店
    private HotelOrderAdapter hotelAdapter;//订单适配器
    private List<SysHotelOrderEntity> hotelOrders;

    //火车订单
    private TrainOrderAdapter trainAdapter;//订单适配器
    private List<SysTrainOrderEntity> trainOrders;//订单
    
    /**
     * 1-based page sent with each request. Each getXData reads it, so it must be set before the
     * call. On failure or an empty page, the result of onPageFailed replaces it.
     */
    private int pageIndex = 1;//页码
    private int pageSize = 10;//每页行数

    private ActionCommon actionCommon;

    /**
     * The four filters below stay empty until a Bundle event fills them, and they go into the
     * request strings as they are.
     */
    private String peName = "";//乘机人姓名
    private String sailSDate = "";//起飞开始时间
    private String sailEDate = "";//起飞结束时间
    private String flightNo = "";//航班号
    private String filterType = "待付款";//订单状态
    /**
     * Request date window, set once in initView. Only the plane and train queries send it; the
     * hotel query does not.
     */
    private String sDate,eDate;
    /**
     * Order number of the last tapped pay button. paymentResults later queries this order's Alipay
     * state.
     */
    String orderNo;
    /**
     * Payment results are handled only while this is true. It is cleared when an order detail page
     * is opened, and set again on resume and from setUserVisibleHint.
     */
    private boolean isVisible;//用于判断支付后的回调接口是否在显示页面
    
    /**
     * Picks the branch in every switch below. A value other than the three listed matches no case,
     * so no adapter is built and no request is made.
     */
    private String orderType = "机票";

    @Override
    public void initView() {
        super.initView();
        // Registers both Event subscribers, for String payment codes and for Bundle filter
        // updates.
        EventBus.getDefault().register(this);

        // getArguments() is dereferenced here, so the fragment must be created with an arguments
        // Bundle. An empty or missing "activity_extra_6" keeps the plane default.
        if (!TextUtils.isEmpty(getArguments().getString("activity_extra_6")))
            orderType = getArguments().getString("activity_extra_6");
        // The start date comes from TimeUtils.getMonthAgo with the current time and 6, and the end
        // date is today.
        sDate = TimeUtils.getMonthAgo(TimeUtils.getCurrentDateTime(),6);
        eDate = TimeUtils.getCurrentDate();
        //设置默认动画与线性布局
        rvOrder.setItemAnimator(new DefaultItemAnimator());
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void setData() {
        super.setData();
        // The adapter is chosen once here. A later Bundle event with a different type rebuilds it.
        switch (orderType){
            case "机票":
                initPlaneAdapter();
                break;
            case "酒店":
                initHotelAdapter();
                break;
            case "火车票":
                initTrainAdapter();
                break;
        }
        //第一次进入触发自动刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always restarts from page 1, so the page-1 branch in each success
                // handler replaces the rows instead of appending.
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
        // Fires the refresh listener after 200 ms, so the first load goes through the same page-1
        // path as a manual pull-down.
        refreshLayout.autoRefresh(200);

    }

    //自动触发上拉加载的监听器
    @Override
    public void onLoadMoreRequested() {
        // Increments before the fetch, so the request asks for the next page. A failed load lets
        // onPageFailed set the page back.
        pageIndex++;//当前页+1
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

    //--------------------------------------机票-------------------------------------------
    private void initPlaneAdapter() {
        // The adapter starts with no data. Binding load-more to this fragment is what makes
        // onLoadMoreRequested drive paging for this list.
        planeAdapter = new PlaneOrderAdapter(null);
        planeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//缩放动画
        planeAdapter.isFirstOnly(true);//首次加载的时候执行动画
        rvOrder.setAdapter(planeAdapter);//设置适配器
        planeAdapter.setOnLoadMoreListener(this, rvOrder);//设置加载更多及其控件
    }
    private void getPlaneData() {
        fl_data_null.setVisibility(View.GONE);
        // Arguments are positional and must match the placeholders of the get_order_alldatalist
        // resource. Empty strings fill the slots this screen does not filter on.
        String params = String.format(getString(R.string.get_order_alldatalist), Common.GetUserUID(getActivity()),
                filterType, ""+sDate, ""+eDate, sailSDate, sailEDate, ""+peName,
                "", "", ""+flightNo, "", "", ""+pageIndex, ""+pageSize);

        // A new ActionCommonImpl is made for every request. The TypeToken tells it to parse the
        // reply as ViewOrderList, and the shared field is overwritten each time.
        actionCommon = new ActionCommonImpl<ViewOrderList>(getActivity(), new TypeToken<ViewOrderList>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList data) {
                // FAG "1" means success. Any other code goes to onPageFailed. getFAG() is
                // dereferenced, so data itself must be non-null.
                if (data.getFAG().equals("1")) {
                    orders = data.getRET().getSys_Order();
                    // An empty first page clears the list, finishes the refresh and shows the
                    // no-data view. An empty later page ends paging and keeps the rows shown.
                    if (orders == null || orders.isEmpty()) {
                        pageIndex = onPageFailed(pageIndex, "2", planeAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    // Page 1 replaces all rows, stops the refresh spinner and re-enables the
                    // load-more footer. Later pages append and hide only the load-more progress.
                    if (pageIndex == 1) {
                        planeAdapter.setNewData(orders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        planeAdapter.addData(orders);
                        planeAdapter.loadMoreComplete();//隐藏进度条加载
                    }
                    //数据加载完之后，调用该方法此时页面将显示”已加载全部”
                    //此时页面会显示“已加载全部”，然后上拉控件将上推隐藏，再下拉的时候将不会触发加载动作
                    if (orders.size() < pageSize) {
                        planeAdapter.loadMoreEnd();
                    }
                    // Re-run after every successful page. Each call sets the adapter's listeners
                    // again rather than stacking them.
                    planeOnItemClick();
                } else {
                    pageIndex = onPageFailed(pageIndex, data.getFAG(), planeAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Unlike a non-"1" FAG from the server, a transport failure also goes to initError
                // with the code and message.
                pageIndex = onPageFailed(pageIndex, fag, planeAdapter, refreshLayout, fl_data_null);
                MyLog.I("接口失败-获取订单列表-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    private void planeOnItemClick() {
        //recyclerView的每个item点击事件
        planeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isVisible = false;
                // Re-read from the adapter because orders may hold only the last page. After two
                // pages, position 15 is valid in the adapter's 20 rows but not in a 10-row page.
                orders = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "orderlist");
                bundle.putString("orderNumber", orders.get(position).getORDER_NO());
                // The detail page gets the order number plus the order's ISGQ value under
                // "activity_extra".
                bundle.putString("activity_extra", orders.get(position).getISGQ());
                Common.ToNextPage(getActivity(), PlaneOrderDetailActivity.class, bundle);
            }
        });
        //按钮点击事件
        planeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                orders = adapter.getData();
                // Stored before branching so the Alipay status check in paymentResults queries
                // this same order.
                orderNo = orders.get(position).getORDER_NO();
                // The resource string is the receiver of equals, so a null ORDER_SUBPMTYPE fails
                // both checks and falls to the generic pay page.
                if (getString(R.string.wxpay).equals(orders.get(position).getORDER_SUBPMTYPE())){//微信支付
                    // The current activity and the "toOrder" type are cached in MyApp before the
                    // WeChat call. The WeChat result is checked later in onResume through
                    // WXPayUtil.PID.
                    BeanSaveCachePay beanSaveCachePay = new BeanSaveCachePay();
                    beanSaveCachePay.setActivity(getActivity());//OrderList页面
                    beanSaveCachePay.setType("toOrder");//分支支付跳转页面
                    MyApp.getInstance().setCachePay(beanSaveCachePay);//缓存页面
                    WXPayUtil.getSignToPay(getActivity(),orders.get(position).getORDER_NO());
                }else if (getString(R.string.alipay).equals(orders.get(position).getORDER_SUBPMTYPE())){//支付宝支付
                    getPayUrl(orderNo);
                }else{//其他支付方式
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", "" + orders.get(position).getORDER_NO());
                    bundle.putString("paytype", orders.get(position).getORDER_SUBPMTYPE());
                    // Opens the pay page for result with request code 11, passing the order number
                    // and its pay type.
                    Common.ToPageResult(getActivity(), TicketOrderListPayActivity.class, 11, bundle);
                }
            }
        });
    }
    //请求服务器获得支付宝正确的参数
    private void getPayUrl(String order_no) {
        // Builds the zfb_pay_get_app request from the user id and the order number.
        String params = String.format(getString(R.string.zfb_pay_get_app),
                Common.GetUserUID(getActivity()),
                order_no);

        MyLog.I(params);

        actionCommon = new ActionCommonImpl<BeanOutString>(getActivity(), new TypeToken<BeanOutString>() {}.getType());

        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Checked before FAG, so a reply with no DATA shows the generic error, and the
                // else branch below always has text to show.
                if (data == null || data.GetRET() == null || TextUtils.isEmpty(data.GetRET().getDATA())) {

                    Common.Toast(getActivity(),  getString(R.string.error_msg));
                    return;
                }

                // On success the whole reply bean goes to PayUtils.pay as the Alipay parameters.
                // The outcome returns later as a String event handled by Event(String).
                if ("1".equals(data.getFAG())) {
                    //支付宝返回的参数
                    PayUtils.pay(getActivity(), PayUtils.PAY_ALI, data);

                } else {
                    Common.Toast(getActivity(), data.GetRET().getDATA());
                }

            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败--fag:" + fag + "msg:" + msg);
                initError(fag, msg);

            }
        });
    }

    //支付宝返回支付状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        // Any String posted on the bus reaches this method. It is acted on only while isVisible is
        // true, and codes other than the four listed are ignored.
        if (isVisible) {
            if ("6001".equals(msg)) {//支付宝中途取消支付
                Common.Toast(getActivity(), "您已取消支付");
            } else if ("9000".equals(msg) || "6004".equals(msg)) {//查询支付结果
                // Both codes lead to a server-side status query instead of treating the payment as
                // done.
                paymentResults();
            } else if ("4000".equals(msg)) {//支付宝支付失败
                Common.Toast(getActivity(), "支付失败");
            }
        }
    }

    //记录页面是否可见，供支付回调判断
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    private void paymentResults() {
        // Queries the Alipay state of orderNo, the order of the last pay button tapped.
        String params = String.format(getString(R.string.get_zfborder_state),
                Common.GetUserUID(getActivity()),
                orderNo);

        MyLog.I("unPaid=" + params);

        actionCommon = new ActionCommonImpl<BeanOutString>(getActivity(), new TypeToken<BeanOutString>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Only FAG "1" shows the server message and reloads page 1 after 400 ms. Other
                // codes leave the list unchanged and show nothing.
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
    //--------------------------------------end-------------------------------------------

    //------------------------------------酒店----------------------------------------------
    private void initHotelAdapter() {
        // Same setup as the plane adapter, with hotel rows. Load-more also calls back into this
        // fragment.
        hotelAdapter = new HotelOrderAdapter(null);
        hotelAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//缩放动画
        hotelAdapter.isFirstOnly(true);//首次加载的时候执行动画
        rvOrder.setAdapter(hotelAdapter);//设置适配器
        hotelAdapter.setOnLoadMoreListener(this, rvOrder);//设置加载更多及其控件
    }
    private void getHotelData() {
        fl_data_null.setVisibility(View.GONE);
        // The hotel format takes no date window and puts peName and flightNo in its own positions.
        // The order must match get_hotel_dataList.
        String params = String.format(getString(R.string.get_hotel_dataList), Common.GetUserUID(getActivity()),
                filterType, "", peName, sailSDate, sailEDate, "",
                flightNo, "", "", ""+pageIndex, ""+pageSize);

        actionCommon = new ActionCommonImpl<ViewHotelOrderListData>(getActivity(), new TypeToken<ViewHotelOrderListData>() {
        }.getType());

        // Sent under the hotel method name, and the reply is parsed as ViewHotelOrderListData.
        actionCommon.run(getString(R.string.methodname_hotel), params, new ActionCallbackListener<ViewHotelOrderListData>() {
            @Override
            public void onSuccess(ViewHotelOrderListData data) {
                if (data.getFAG().equals("1")) {
                    hotelOrders = data.getRET().getSys_Hotel_Order();

                    // Same empty, first-page and short-page handling as the plane branch, using
                    // hotelOrders and hotelAdapter.
                    if (hotelOrders == null || hotelOrders.isEmpty()) {
                        pageIndex = onPageFailed(pageIndex, "2", hotelAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    if (pageIndex == 1) {
                        hotelAdapter.setNewData(hotelOrders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        hotelAdapter.addData(hotelOrders);
                        hotelAdapter.loadMoreComplete();//隐藏进度条加载
                    }
                    //数据加载完之后，调用该方法此时页面将显示”已加载全部”
                    //此时页面会显示“已加载全部”，然后上拉控件将上推隐藏，再下拉的时候将不会触发加载动作
                    if (hotelOrders.size() < pageSize) {
                        hotelAdapter.loadMoreEnd();
                    }
                    HotelOnItemClick();
                } else {
                    pageIndex = onPageFailed(pageIndex, data.getFAG(), hotelAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                pageIndex = onPageFailed(pageIndex, fag, hotelAdapter, refreshLayout, fl_data_null);
                MyLog.I("接口失败-获取酒店订单列表-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Hotel rows only open a detail page. They have no pay buttons, and this handler leaves
     * isVisible as it is.
     */
    private void HotelOnItemClick() {
        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hotelOrders = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "orderlist");
                // The hotel detail page gets the HO_GUID under "order_id", while the plane and
                // train pages get "orderNumber".
                bundle.putString("order_id", hotelOrders.get(position).getHO_GUID());
                Common.ToNextPage(getActivity(), HotelOrderDetailActivity.class, bundle);
            }
        });
    }
    //------------------------------------酒店----------------------------------------------


    //------------------------------------火车票----------------------------------------------
    private void initTrainAdapter() {
        trainAdapter = new TrainOrderAdapter(null);
        trainAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//缩放动画
        trainAdapter.isFirstOnly(true);//首次加载的时候执行动画
        rvOrder.setAdapter(trainAdapter);//设置适配器
        trainAdapter.setOnLoadMoreListener(this, rvOrder);//设置加载更多及其控件
    }
    private void getTrainData() {
        fl_data_null.setVisibility(View.GONE);

        // Same slot order as the plane format, but with the fixed filter "不含无效订单" (excluding
        // invalid orders) in the eleventh slot.
        String params = String.format(getString(R.string.get_trainorder_alldatalist), Common.GetUserUID(getActivity()),
                filterType, sDate, eDate, sailSDate, sailEDate, peName,
                "", "", flightNo, "不含无效订单", "", ""+pageIndex, ""+pageSize);
        MyLog.I(params);
        actionCommon = new ActionCommonImpl<ViewTrarnOrderList>(getActivity(), new TypeToken<ViewTrarnOrderList>() {
        }.getType());

        // Sent under the train method name, and the reply is parsed as ViewTrarnOrderList.
        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrarnOrderList>() {
            @Override
            public void onSuccess(ViewTrarnOrderList data) {
                if (data.getFAG().equals("1")) {
                    trainOrders = data.getRET().getSys_Train_Order();
                    // Same empty, first-page and short-page handling as the plane branch, using
                    // trainOrders and trainAdapter.
                    if (trainOrders == null || trainOrders.isEmpty()) {
                        pageIndex = onPageFailed(pageIndex, "2", trainAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    if (pageIndex == 1) {
                        trainAdapter.setNewData(trainOrders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        trainAdapter.addData(trainOrders);
                        trainAdapter.loadMoreComplete();//隐藏进度条加载
                    }
                    //数据加载完之后，调用该方法此时页面将显示”已加载全部”
                    //此时页面会显示“已加载全部”，然后上拉控件将上推隐藏，再下拉的时候将不会触发加载动作
                    if (trainOrders.size() < pageSize) {
                        trainAdapter.loadMoreEnd();
                    }
                    trainOnItemClick();
                } else {
                    pageIndex = onPageFailed(pageIndex, data.getFAG(), trainAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Train failures reset paging through onPageFailed and print to standard output.
                // They do not call initError.
                pageIndex = onPageFailed(pageIndex, fag, trainAdapter, refreshLayout, fl_data_null);
                System.out.println("接口失败-获取订单列表-fag:" + fag + "msg:" + msg);
            }
        });
    }

    private void trainOnItemClick() {
        //recyclerView的每个item点击事件
        trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-read from the adapter for the same reason as the plane list: trainOrders may
                // hold only the last page.
                trainOrders = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "orderlist");
                // The TR_ID goes under "orderNumber" for both train detail pages.
                bundle.putString("orderNumber", trainOrders.get(position).getTR_ID());

                //TR_ORDER_TYPE为2时进入改签订单详情
                if (trainOrders.get(position).getTR_ORDER_TYPE() == 2) {
                    Common.ToNextPage(getActivity(), TrainOrderUpdateDetailActivity.class, bundle);
                } else {
                    Common.ToNextPage(getActivity(), TrainOrderDetailNewActivity.class, bundle);
                }
            }
        });
    }
    //------------------------------------火车票----------------------------------------------



    //接收筛选条件，重新加载订单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Bundle bundle) {
        // Bundle.getInt gives 0 when the key is absent, so a bundle without "activity_extra" is
        // ignored.
        int extra = bundle.getInt("activity_extra");
        // Only values other than 0 and 2 take the filters and rebuild the adapter. The new adapter
        // drops the old rows and load-more state before page 1 is fetched.
        if (extra != 0 && extra != 2) {
            // Each filter falls back to "" when its key is missing, so an update clears filters it
            // does not carry instead of keeping the old ones.
            peName = bundle.getString("activity_extra_1", "");
            sailSDate = bundle.getString("activity_extra_2", "");//开始时间
            sailEDate = bundle.getString("activity_extra_3", "");//结束时间
            flightNo = bundle.getString("activity_extra_4", "");//飞机号
            // A bundle without "activity_extra_6" switches the list to plane orders.
            orderType = bundle.getString("activity_extra_6", "机票");

            // The fetch below is called directly, not through the refresh listener, so the page
            // reset must come first.
            pageIndex = 1;

            switch (orderType){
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

    //当微信支付成功后判断支付状态
    @Override
    public void onResume() {
        // isVisible is restored here because opening a plane order detail page clears it.
        super.onResume();
        isVisible = getUserVisibleHint();
        // The WeChat result code is read from Util's storage. After "-2" it is cleared, so the
        // cancel toast shows once, and the return skips the status query.
        if ("-2".equals(Util.getWXPayCode(getActivity()))) {
            Common.Toast(getActivity(), "您已经取消支付");
            Util.saveWXPayCode(getActivity(), "");
            return;
        }
        // WXPayUtil.PID is a static field. While it is non-empty, every resume queries the payment
        // state again.
        if (WXPayUtil.PID != null && !"".equals(WXPayUtil.PID)) {
            getOrderStates();
        }
    }

    //接口：我的订单公共接口，获取支付状态
    public void getOrderStates() {
        // Asks the server for the payment state of WXPayUtil.PID. A null reply, a missing RET or
        // DATA, or a FAG other than "1" ends the call silently.
        String params = String.format(getString(R.string.get_order_state), Common.GetUserUID(getActivity()),
                WXPayUtil.PID);

        actionCommon = new ActionCommonImpl<BeanOutString>(getActivity(), new TypeToken<BeanOutString>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                if (data == null || data.GetRET() == null ||
                        data.GetRET().getDATA() == null || !data.getFAG().equals("1")) {
                    return;
                }
                // Only DATA "1" counts as paid. Any other value leaves PID set, so the next resume
                // queries again.
                if ("1".equals(data.GetRET().getDATA())) {//当服务器返回已经支付后再刷新
                    // PID is cleared before the refresh, so a later resume does not query or
                    // reload this payment again.
                    WXPayUtil.PID = "";
                    refreshLayout.autoRefresh(200);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
            }
        });
    }
}
