/*
 * Shows a paged list of orders in the "处理中" status for one order type, chosen by the string
 * orderType, which comes from the "activity_extra_6" argument and defaults to "机票". setData binds
 * the adapter for that type and starts a pull-to-refresh. Refresh resets pageIndex to 1 and
 * load-more raises it, and both dispatch to one of three fetch methods. Each fetch builds a
 * formatted URL, runs it through a new ActionCommonImpl, and then replaces or appends rows. Filter
 * Bundles posted on EventBus overwrite the filter fields and reload page 1 with a new adapter,
 * while String events carry payment results that lead to a status check for the order last tapped
 * for payment.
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
 * 处理中订单
 *
 */
@ContentView(R.layout.fragment_plane_order)
public class ProcessingOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.rv_plane_order)
    private RecyclerView rvOrder;
    @ViewInject(R.id.srl_plane_order)
    private SmartRefreshLayout refreshLayout;


    /**
     * 1-based page number sent with each list request; refresh, filter events and confirmed
     * payments reset it to 1, and load-more advances it.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page; a page shorter than this is taken as the last one, e.g. 7 rows
     * against a size of 10 calls loadMoreEnd.
     */
    private int pageSize = 10;

    /**
     * These filter values change only through filter Bundle events; they start empty, so the first
     * request sends blank filters.
     */
    private String peName = "";
    private String sailSDate = "", sailEDate = "";
    private String flightNo = "";
    /**
     * Order-date window used by the plane and train requests: set once in initView to six months
     * before now through today; the hotel request does not send it.
     */
    private String sDate, eDate;
    private String filterType="处理中";//订单处理状态过滤条件
    /**
     * Holds whichever request ran last; every fetch and payment call replaces it with a new
     * ActionCommonImpl typed for that response.
     */
    private ActionCommon actionCommon ;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    private String  orderType="机票";//订单类型过滤条件


    @Override
    public void initView() {
        super.initView();
        // Registers the two Event handlers below, which receive payment result Strings and filter
        // Bundles.
        EventBus.getDefault().register(this);
        // Calling getArguments() here requires the fragment to have been created with arguments;
        // an empty or absent value keeps the "机票" default.
        if (!TextUtils.isEmpty(getArguments().getString("activity_extra_6")))
            orderType = getArguments().getString("activity_extra_6");
        sDate = TimeUtils.getMonthAgo(TimeUtils.getCurrentDateTime(),6);
        eDate = TimeUtils.getCurrentDate();
        rvOrder.setItemAnimator(new DefaultItemAnimator());
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void setData() {
        super.setData();
        /**
         * 数据部分
         */
        switch (orderType) {
            case "机票":
                initPlaneAdapter();
                break;
            case "酒店":
                initHotelAdapter();
                break;
            case "火车票":
                initTrainAdapter();
                break;
            default:
                break;
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 so the success handlers take the replace
                // branch (setNewData) instead of appending.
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
                    default:
                        break;
                }


            }
        });
        // Triggers the first load: after a 200 ms delay the refresh layout fires the listener
        // above, so no list request runs before this point.
        refreshLayout.autoRefresh(200);
    }


    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request. A failed request rolls it back.
        pageIndex++;
        // An unknown orderType still advances pageIndex but requests nothing.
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
            default:
                break;
        }
    }

    private PlaneOrderAdapter planeAdapter;

    /**
     * The adapter starts with no data; rows arrive through setNewData or addData in getPlaneData.
     * Binding load-more to rvOrder makes scrolling to the end call onLoadMoreRequested.
     */
    private void initPlaneAdapter(){
        planeAdapter = new PlaneOrderAdapter(null);
        planeAdapter.openLoadAnimation(2);
        planeAdapter.isFirstOnly(true);
        rvOrder.setAdapter(planeAdapter);
        planeAdapter.setOnLoadMoreListener(this, rvOrder);
    }


    private void getPlaneData() {
        fl_data_null.setVisibility(View.GONE);
        // The format string takes fourteen positional values, with blanks filling slots this
        // screen never filters on; their order and count must match the string resource.
        String url = String.format(getString(R.string.get_order_alldatalist)
                , Common.GetUserUID(getActivity())
                , filterType
                , "" + sDate
                , "" +eDate
                , sailSDate
                , sailEDate
                , ""  + peName
                , ""
                ,  ""
                , ""  + flightNo
                , ""
                , ""
                , "" +pageIndex
                , ""+pageSize);

        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewOrderList>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList data) {
                // Only FAG "1" counts as success; any other flag goes unchanged to onPageFailed,
                // the same path a transport failure takes. data is dereferenced directly, so this
                // relies on a non-null response.
                if (data.getFAG().equals("1")) {
                    orders = data.getRET().getSys_Order();
                    // An empty or missing page ends loading more; on page 1 it also clears the rows
                    // and shows the placeholder.
                    if (orders == null || orders.isEmpty()) {
                        pageIndex = onPageFailed(pageIndex, "2", planeAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    // Page 1 replaces all rows and re-enables load-more after a refresh; later
                    // pages append and release the load-more spinner.
                    if (pageIndex == 1){
                        planeAdapter.setNewData(orders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }else {
                        planeAdapter.addData(orders);
                        planeAdapter.loadMoreComplete();
                    }

                    if (orders.size()<pageSize){
                        planeAdapter.loadMoreEnd();
                    }
                    // The click listeners are reattached after every successful page.
                    planeOnItemClick();
                } else {
                    pageIndex = onPageFailed(pageIndex, data.getFAG(), planeAdapter, refreshLayout, fl_data_null);
                }


            }

            @Override
            public void onFailure(String fag, String msg) {
                pageIndex = onPageFailed(pageIndex, fag, planeAdapter, refreshLayout, fl_data_null);
                MyLog.I("接口失败-获取订单列表-fag:"+fag+"msg:"+msg);
                initError(fag, msg);
            }
        });


    }

    /**
     * The click handlers reassign this from the adapter, so there it holds every loaded row and
     * the click positions index across all pages.
     */
    private List<SysOrderEntity> orders;
    private void planeOnItemClick(){
        planeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isVisible = false;
                orders = adapter.getData();

                Bundle bundle = new Bundle();
                bundle.putString("type","orderlist");
                // ISGQ is passed to the detail page under "activity_extra"; this screen does not
                // read it.
                bundle.putString("orderNumber", orders.get(position).getORDER_NO());
                bundle.putString("activity_extra", orders.get(position).getISGQ());
                Common.ToNextPage(getActivity(), PlaneOrderDetailActivity.class, bundle);

            }
        });
        planeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped order number in the orderNo field; paymentResults later
                // queries that number, so a status check always refers to the last order whose pay
                // control was tapped.
                orders = adapter.getData();
                orderNo = orders.get(position).getORDER_NO();
                /**
                 * 微信支付
                 */
                if (getString(R.string.wxpay).equals(orders.get(position).getORDER_SUBPMTYPE())){
                    // A cache entry holding this activity and the type "toOrder" is stored on
                    // MyApp before WXPayUtil starts the payment.
                    BeanSaveCachePay beanSaveCachePay = new BeanSaveCachePay();
                    beanSaveCachePay.setActivity(getActivity());
                    beanSaveCachePay.setType("toOrder");
                    MyApp.getInstance().setCachePay(beanSaveCachePay);//保存数据


                    WXPayUtil.getSignToPay(getActivity(),orders.get(position).getORDER_NO());
                }
                /**
                 * 支付宝支付
                 */
                else if (getString(R.string.alipay).equals(orders.get(position).getORDER_SUBPMTYPE())){
                    getPayUrl(orderNo);
                }else {
                    Bundle bundle =new Bundle();
                    bundle.putString("orderNumber", "" +orders.get(position).getORDER_NO());
                    bundle.putString("paytype", orders.get(position).getORDER_SUBPMTYPE());
                    Common.ToPageResult(getActivity(), TicketOrderListPayActivity.class,11,bundle);
                }

            }
        });
    }


    private void getPayUrl( String orderNo) {
        String url = String.format(
                getString(R.string.zfb_pay_get_app),
                Common.GetUserUID(getActivity()),
                orderNo);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // A response without RET or with empty DATA shows the generic error_msg toast;
                // when DATA is present, FAG "1" starts PayUtils with PAY_ALI and the whole
                // response, and any other flag shows DATA itself as the message.
                if (data != null && data.GetRET() != null && !TextUtils.isEmpty(data.GetRET().getDATA())) {
                    if ("1".equals(data.getFAG()))
                        PayUtils.pay(getActivity(), PayUtils.PAY_ALI, data);
                    else
                        Common.Toast(getActivity(), data.GetRET().getDATA());
                } else {

                    Common.Toast(getActivity(), getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {

                MyLog.W("接口失败--fag:"+fag+"msg:"+msg);
                initError(fag, msg);
            }
        });
    }
    String orderNo;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String message) {
        // Payment results arriving while this page is not visible to the user are dropped. Tapping
        // an order row also clears the flag, so results stay ignored until the page resumes or
        // setUserVisibleHint sets it true again.
        if (!isVisible) return;
        // Messages other than the four listed are ignored; "9000" and "6004" both lead to
        // paymentResults, which asks the server for the order state before reloading.
        if ("6001".equals(message))///用户取消支付
            Common.Toast(getActivity(),"您已取消支付");
        else if ("9000".equals(message)||"6004".equals(message))
            paymentResults();//支付宝支付成功
        else if ("4000".equals(message))//支付宝支付失败
            Common.Toast(getActivity(),"支付失败");

    }
    private boolean isVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Restores the flag on resume, undoing the false set by a plane row tap once the user is
        // back on this page.
        isVisible = getUserVisibleHint();
    }
    /**
     * Queries the state of orderNo, the last order chosen through a pay control, which stays null
     * until one is tapped. On FAG "1" it shows DATA and reloads through autoRefresh, whose
     * listener sets pageIndex to 1 again; other flags show nothing.
     */
    private void paymentResults(){
        String url = String.format(getString(R.string.get_zfborder_state),
                Common.GetUserUID(getActivity()),
                orderNo);

        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                if ("1".equals(data.getFAG())) {
                    Common.Toast(getActivity(), data.GetRET().getDATA());
                    pageIndex =1;
                    refreshLayout.autoRefresh(400);

                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败--fag:"+fag+"msg:"+msg);
                Common.Toast(getActivity(), msg);

            }
        });
    }
    /**
     * 酒店
     */


    private HotelOrderAdapter hotelAdapter;

    /**
     * Same setup as initPlaneAdapter, for hotel rows.
     */
    private void initHotelAdapter() {
        hotelAdapter = new HotelOrderAdapter(null);
        hotelAdapter.openLoadAnimation(2);
        hotelAdapter.isFirstOnly(true);
        rvOrder.setAdapter(hotelAdapter);
        hotelAdapter.setOnLoadMoreListener(this, rvOrder);
    }

    private void getHotelData() {
        fl_data_null.setVisibility(View.GONE);
        // Unlike the plane and train requests, this sends no order-date window. After flightNo
        // come two blanks, then the page index and page size.
        String url = String.format(getString(R.string.get_hotel_dataList),
                Common.GetUserUID(getActivity()),
                filterType,
                "",
                peName
                , sailSDate, sailEDate
                , "" ,
                flightNo,
                "",
                "", ""
                + pageIndex, "" + pageSize);

        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewHotelOrderListData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<ViewHotelOrderListData>() {
            @Override
            public void onSuccess(ViewHotelOrderListData data) {

                // Handled the same way as the plane list: an empty page or a non-"1" flag goes to
                // onPageFailed, page 1 replaces, later pages append, and a short page ends
                // load-more.
                if (data.getFAG().equals("1")) {
                    hotelOrders = data.getRET().getSys_Hotel_Order();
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
                        hotelAdapter.loadMoreComplete();
                    }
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
                MyLog.I("接口失败-获取酒店订单列表-fag:"+fag+"msg:"+msg);
                initError(fag, msg);
            }
        });


    }
    private List<SysHotelOrderEntity> hotelOrders;
    private void HotelOnItemClick() {
        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The hotel detail page is keyed by HO_GUID under "order_id", not by an order
                // number.
                hotelOrders = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type","orderlist");
                bundle.putString("order_id", hotelOrders.get(position).getHO_GUID());
                Common.ToNextPage(getActivity(), HotelOrderDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 火车票
     */
    private TrainOrderAdapter trainAdapter;
    private void initTrainAdapter(){
        trainAdapter = new TrainOrderAdapter(null);
        trainAdapter.openLoadAnimation(2);
        trainAdapter.isFirstOnly(true);
        rvOrder.setAdapter(trainAdapter);
        trainAdapter.setOnLoadMoreListener(this, rvOrder);
    }
    private void getTrainData() {
        fl_data_null.setVisibility(View.GONE);
        // Same positional layout as the plane request, except that the eleventh value is the fixed
        // text "不含无效订单".
        String surl = String.format(
                getString(R.string.get_trainorder_alldatalist)
                , Common.GetUserUID(getActivity())
                , filterType
                , sDate
                , eDate
                , sailSDate
                , sailEDate
                , peName
                ,""
                ,""
                , flightNo
                ,"不含无效订单"
                ,""
                , pageIndex+""
                , pageSize+"");
        MyLog.I(surl);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewTrarnOrderList>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), surl, new ActionCallbackListener<ViewTrarnOrderList>() {
            @Override
            public void onSuccess(ViewTrarnOrderList data) {
                if (data.getFAG().equals("1")) {
                    trainOrders = data.getRET().getSys_Train_Order();
                    if (trainOrders == null || trainOrders.isEmpty()) {
                        pageIndex = onPageFailed(pageIndex, "2", trainAdapter, refreshLayout, fl_data_null);
                        return;
                    }
                    if (pageIndex ==1){
                        trainAdapter.setNewData(trainOrders);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }else {
                        trainAdapter.addData(trainOrders);
                        trainAdapter.loadMoreComplete();
                    }
                    if (trainOrders.size()<pageSize){
                        trainAdapter.loadMoreEnd();
                    }
                    trainOnItemClick();

                } else {
                    pageIndex = onPageFailed(pageIndex, data.getFAG(), trainAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Failures here are printed to standard output and, unlike in the plane and hotel
                // lists, are not passed to initError.
                pageIndex = onPageFailed(pageIndex, fag, trainAdapter, refreshLayout, fl_data_null);
                System.out.println("接口失败-获取订单列表-fag:"+fag+"msg:"+msg);
            }
        });


    }

    private List<SysTrainOrderEntity> trainOrders;
    private void trainOnItemClick(){
        trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                trainOrders = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type","orderlist");
                bundle.putString("orderNumber", trainOrders.get(position).getTR_ID());
                // TR_ORDER_TYPE 2 opens TrainOrderUpdateDetailActivity and every other value opens
                // TrainOrderDetailNewActivity, both with TR_ID as "orderNumber".
                if (trainOrders.get(position).getTR_ORDER_TYPE() == 2){
                    Common.ToNextPage(getActivity(), TrainOrderUpdateDetailActivity.class, bundle);
                }else {
                    Common.ToNextPage(getActivity(), TrainOrderDetailNewActivity.class, bundle);
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Bundle data) {

        // getInt yields 0 when the key is missing, so a Bundle without "activity_extra" is ignored
        // as well.
        int type = data.getInt("activity_extra");
        // type 为 0 或 2 时不由本页处理
        if(type==0||type==2){
            return;
        }
        // Missing keys reset a filter to an empty string and the order type to "机票", so each event
        // replaces the whole filter instead of merging with the previous one.
        peName = data.getString("activity_extra_1", "");
        sailSDate = data.getString("activity_extra_2", "");
        sailEDate = data.getString("activity_extra_3", "");
        flightNo = data.getString("activity_extra_4", "");
        orderType = data.getString("activity_extra_6","机票");
        pageIndex=1;
        // A new adapter drops the old rows and listeners, then page 1 is fetched directly without
        // the refresh animation; an unknown orderType loads nothing and keeps the old list on
        // screen.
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
            default:
                break;
        }


    }
}
