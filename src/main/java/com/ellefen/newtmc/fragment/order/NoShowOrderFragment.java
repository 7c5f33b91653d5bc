/*
 * Shows a paged, pull-to-refresh list of "NO SHOW" orders of one kind: plane ("机票"), train ("火车票")
 * or hotel ("酒店"). The kind comes from the "activity_extra_6" argument and later from EventBus
 * filter bundles. setData attaches the matching adapter and starts an automatic refresh, whose
 * listener resets pageIndex to 1 and calls that kind's fetch method. Load-more increments
 * pageIndex and calls the same method, which either replaces or appends the adapter's rows. Empty
 * or failed pages go to onPageFailed, whose return value becomes the new pageIndex. Plane rows can
 * also start a WeChat, Alipay or other payment; Alipay results come back as EventBus strings and
 * are handled only while the page is visible.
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

@ContentView(R.layout.fragment_plane_order)
public class NoShowOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.rv_plane_order)
    private RecyclerView rvOrder;
    /**
     * Only the adapter for the current orderType is attached to rvOrder; the others may be null,
     * or may be left over from an earlier type after a filter event.
     */
    private PlaneOrderAdapter planeAdapter;
    private HotelOrderAdapter hotelAdapter;
    private TrainOrderAdapter trainAdapter;
    /**
     * Each of these lists holds only the latest page from the server until a click handler
     * reassigns it to the adapter's full list.
     */
    private List<SysOrderEntity> orders;
    private List<SysTrainOrderEntity> trainOrders;
    private List<SysHotelOrderEntity> hotelOrders;
    /**
     * pageIndex is 1-based. Refresh, filter events and a confirmed payment set it back to 1.
     * Load-more increments it before the request, and every failure path overwrites it with what
     * onPageFailed returns.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer rows than this ends load-more; for example, 7 rows with a size of 10 calls
     * loadMoreEnd.
     */
    private int pageSize = 10;
    private ActionCommon actionCommon;
    /**
     * The four filter strings start empty, are replaced only by Event(Bundle), and are passed as
     * they are into the request formats.
     */
    private String peName = "";
    private String sailSDate = "";
    private String sailEDate = "";
    private String flightNo = "";
    private String filterType = "NO SHOW";
    private String eDate;
    /**
     * Set when a plane row's child view is clicked and read later by paymentResults, so a payment
     * result always queries the last order whose child view was clicked.
     */
    String orderNo;
    private boolean isVisible;
    /**
     * Selects both the adapter and the fetch method. A value matching none of the three cases
     * builds no adapter and loads nothing.
     */
    private String orderType = "机票";
    @ViewInject(R.id.srl_plane_order)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    private String sDate;

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);

        // getArguments() is dereferenced directly, so this fragment must be created with an
        // arguments Bundle.
        if (!TextUtils.isEmpty(getArguments().getString("activity_extra_6"))) {
            orderType = getArguments().getString("activity_extra_6");
        }

        // The order-date window runs from twelve months before now to today. Only the plane and
        // train requests use it; the hotel request passes empty strings in those slots.
        sDate = TimeUtils.getMonthAgo(TimeUtils.getCurrentDateTime(), 12);
        eDate = TimeUtils.getCurrentDate();
        rvOrder.setItemAnimator(new DefaultItemAnimator());
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void setData() {
        super.setData();
        // Only the chosen adapter is created and attached here, before the refresh below can start
        // a fetch that writes into it.
        switch (orderType) {
            case "机票":
                initPlaneAdapter();
                break;
            case "火车票":
                initTrainAdapter();
                break;
            case "酒店":
                initHotelAdapter();
                break;
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts from the first page, so the fetch replaces the rows
                // instead of appending to them.
                pageIndex = 1;
                switch (orderType) {
                    case "机票":
                        getPlaneData();
                        break;
                    case "火车票":
                        getTrainData();
                        break;
                    case "酒店":
                        getHotelData();
                        break;
                }
            }
        });
        // The first load happens here: the refresh fires after 200 ms and runs the listener above.
        refreshLayout.autoRefresh(200);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is raised before the request. If the page comes back empty or fails,
        // onPageFailed's result replaces it.
        pageIndex++;
        switch (orderType) {
            case "机票":
                getPlaneData();
                break;
            case "火车票":
                getTrainData();
                break;
            case "酒店":
                getHotelData();
                break;
        }
    }

    private void initPlaneAdapter() {
        // Starts with no data. Binding this fragment as the load-more listener makes
        // onLoadMoreRequested fire when the list end is reached.
        planeAdapter = new PlaneOrderAdapter(null);
        planeAdapter.openLoadAnimation(2);
        planeAdapter.isFirstOnly(true);
        rvOrder.setAdapter(planeAdapter);
        planeAdapter.setOnLoadMoreListener(this, rvOrder);
    }

    /*获取机票订单下列表*/
    private void getPlaneData() {
        fl_data_null.setVisibility(View.GONE);
        // The arguments are positional and must match the placeholders of the
        // get_order_alldatalist resource in number and order. The two date slots get sDate and
        // eDate, and the last two get the page and size.
        String params =
                String.format(getString(R.string.get_order_alldatalist), Common.GetUserUID(getActivity()), filterType, sDate + "",
                        eDate + "", sailSDate, sailEDate, peName + "", "", "", flightNo + "", "", "", pageIndex + "", pageSize + "");

        // A new ActionCommonImpl is built for each request, with a TypeToken so the response
        // parses as ViewOrderList. The shared actionCommon field is simply overwritten.
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewOrderList>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList data) {
                // A flag of "1" means success. Any other flag is passed straight to onPageFailed,
                // and a null flag would throw here.
                if (data.getFAG().equals("1")) {
                    orders = data.getRET().getSys_Order();
                    if (orders != null && !orders.isEmpty()) {
                        // Page 1 replaces the rows and ends the pull-to-refresh animation. Later
                        // pages are appended and only end the load-more spinner.
                        if (pageIndex == 1) {
                            planeAdapter.setNewData(orders);
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        } else {
                            planeAdapter.addData(orders);
                            planeAdapter.loadMoreComplete();
                        }
                        if (orders.size() < pageSize) {
                            planeAdapter.loadMoreEnd();
                        }
                        planeOnItemClick();
                    } else {
                        // A successful reply with no rows is reported to onPageFailed as flag "2",
                        // the same handling used for a short page.
                        pageIndex = onPageFailed(pageIndex, "2", planeAdapter, refreshLayout, fl_data_null);
                    }
                } else {
                    pageIndex = onPageFailed(pageIndex, data.getFAG(), planeAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Network or parse failures first reset paging through onPageFailed, then show the
                // error through initError.
                pageIndex = onPageFailed(pageIndex, fag, planeAdapter, refreshLayout, fl_data_null);
                MyLog.I("接口失败-获取订单列表-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });

    }

    /**
     * This runs after every successful page. Each set call replaces the previous listener, so
     * repeated calls leave one listener of each kind.
     */
    private void planeOnItemClick() {
        planeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing isVisible makes Event(String) ignore payment results until
                // the page resumes or setUserVisibleHint reports it visible again.
                isVisible = false;
                // The adapter's full list is used because position counts across every appended
                // page, while the field holds only the last page.
                orders = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "orderlist");
                bundle.putString("orderNumber", orders.get(position).getORDER_NO());
                // The ISGQ value is forwarded as "activity_extra" for the detail screen.
                bundle.putString("activity_extra", orders.get(position).getISGQ());
                Common.ToNextPage(getActivity(), PlaneOrderDetailActivity.class, bundle);
            }
        });
        planeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The order number is kept in orderNo so paymentResults can query it after an
                // Alipay result event arrives.
                orders = adapter.getData();
                orderNo = orders.get(position).getORDER_NO();
                // The sub-payment type is compared with the wxpay and alipay resource strings.
                // Before WeChat pay starts, a cache holding the activity and the type "toOrder" is
                // stored on MyApp.
                if (getString(R.string.wxpay).equals(orders.get(position).getORDER_SUBPMTYPE())) {
                    BeanSaveCachePay payCache = new BeanSaveCachePay();
                    payCache.setActivity(getActivity());
                    payCache.setType("toOrder");
                    MyApp.getInstance().setCachePay(payCache);
                    WXPayUtil.getSignToPay(getActivity(), orders.get(position).getORDER_NO());
                } else if (getString(R.string.alipay).equals(orders.get(position).getORDER_SUBPMTYPE())) {
                    getPayUrl(orderNo);
                } else {
                    // Any other payment type opens the list pay screen for a result, with request
                    // code 11.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNumber", orders.get(position).getORDER_NO() + "");
                    bundle.putString("paytype", orders.get(position).getORDER_SUBPMTYPE());
                    Common.ToPageResult(getActivity(), TicketOrderListPayActivity.class, 11, bundle);
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void getPayUrl(String orderCode) {
        // Asks the ticket service for the Alipay payment data of the given order.
        String url = String.format(getString(R.string.zfb_pay_get_app), Common.GetUserUID(getActivity()), orderCode);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // A reply needs a non-empty DATA field. With flag "1" the whole reply goes to
                // PayUtils; with any other flag DATA is shown as the message. A missing DATA shows
                // the generic error text.
                if (data != null && data.GetRET() != null && !TextUtils.isEmpty(data.GetRET().getDATA())) {
                    if ("1".equals(data.getFAG())) {
                        PayUtils.pay(getActivity(), PayUtils.PAY_ALI, data);
                    } else {
                        Common.Toast(getActivity(), data.GetRET().getDATA());
                    }
                } else {
                    Common.Toast(getActivity(), getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败--fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String state) {
        // Result strings are ignored while the page is hidden or after a row opened a detail page.
        // "6001" shows the cancelled toast, "9000" and "6004" ask the server for the status,
        // "4000" shows the failure toast, and anything else does nothing.
        if (isVisible) {
            if ("6001".equals(state)) {
                Common.Toast(getActivity(), "您已取消支付");
            } else if ("9000".equals(state) || "6004".equals(state)) {
                paymentResults();
            } else if ("4000".equals(state)) {
                Common.Toast(getActivity(), "支付失败");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks paging visibility, so that only the visible order tab reacts to payment results.
        isVisible = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores visibility on return from another screen, undoing the false set when a row
        // opened a detail page.
        isVisible = getUserVisibleHint();
    }

    /**
     * 获取支付宝支付状态
     */
    private void paymentResults() {
        // Uses orderNo from the last clicked pay button. If no pay button was clicked, it is still
        // null when formatted.
        String url = String.format(getString(R.string.get_zfborder_state), Common.GetUserUID(getActivity()), orderNo);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Only flag "1" shows the server's DATA and reloads page 1 after 400 ms, through
                // the refresh listener. Other flags are silently ignored.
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

    private void initHotelAdapter() {
        // Same setup as the plane adapter, but for hotel rows.
        hotelAdapter = new HotelOrderAdapter(null);
        hotelAdapter.openLoadAnimation(2);
        hotelAdapter.isFirstOnly(true);
        rvOrder.setAdapter(hotelAdapter);
        hotelAdapter.setOnLoadMoreListener(this, rvOrder);
    }

    /**
     * 获取酒店订单列表
     */
    private void getHotelData() {
        fl_data_null.setVisibility(View.GONE);
        // The hotel request leaves the order-date slot empty and puts peName and the sail dates in
        // its own placeholder order, followed by the page and size.
        String url = String.format(getString(R.string.get_hotel_dataList), Common.GetUserUID(getActivity()), filterType, "",
                peName, sailSDate, sailEDate, "", flightNo, "", "", pageIndex + "", pageSize + "");

        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewHotelOrderListData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<ViewHotelOrderListData>() {
            @Override
            public void onSuccess(ViewHotelOrderListData data) {
                // Same replace, append and short-page logic as the plane fetch, applied to the
                // hotel adapter and its list.
                if (data.getFAG().equals("1")) {
                    hotelOrders = data.getRET().getSys_Hotel_Order();
                    if (hotelOrders != null && !hotelOrders.isEmpty()) {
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
                        // As with plane orders, an empty successful page is reported as flag "2".
                        pageIndex = onPageFailed(pageIndex, "2", hotelAdapter, refreshLayout, fl_data_null);
                    }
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


    private void HotelOnItemClick() {
        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's full list is indexed by position, and the row's HO_GUID goes to
                // the detail screen as "order_id".
                hotelOrders = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "orderlist");
                bundle.putString("order_id", hotelOrders.get(position).getHO_GUID());
                Common.ToNextPage(getActivity(), HotelOrderDetailActivity.class, bundle);
            }
        });
    }

    private void initTrainAdapter() {
        // Same setup as the other adapters, for train rows.
        trainAdapter = new TrainOrderAdapter(null);
        trainAdapter.openLoadAnimation(2);
        trainAdapter.isFirstOnly(true);
        rvOrder.setAdapter(trainAdapter);
        trainAdapter.setOnLoadMoreListener(this, rvOrder);
    }

    /*获取火车票订单下列表*/
    private void getTrainData() {
        fl_data_null.setVisibility(View.GONE);
        // Like the plane request, this passes sDate and eDate, and it adds a fixed string literal
        // in the eleventh slot.
        String params =
                String.format(getString(R.string.get_trainorder_alldatalist), Common.GetUserUID(getActivity()), filterType, sDate, eDate, sailSDate, sailEDate,
                        peName, "", "", flightNo, "不含无效订单", "", pageIndex + "", pageSize + "");
        MyLog.I(params);
        actionCommon = new ActionCommonImpl<>(getActivity(), new TypeToken<ViewTrarnOrderList>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_train), params, new ActionCallbackListener<ViewTrarnOrderList>() {
            @Override
            public void onSuccess(ViewTrarnOrderList data) {
                // Same paging logic as the plane and hotel fetches, applied to the train adapter.
                if (data.getFAG().equals("1")) {
                    trainOrders = data.getRET().getSys_Train_Order();
                    if (trainOrders != null && !trainOrders.isEmpty()) {
                        if (pageIndex == 1) {
                            trainAdapter.setNewData(trainOrders);
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        } else {
                            trainAdapter.addData(trainOrders);
                            trainAdapter.loadMoreComplete();
                        }
                        if (trainOrders.size() < pageSize) {
                            trainAdapter.loadMoreEnd();
                        }
                        trainOnItemClick();
                    } else {
                        pageIndex = onPageFailed(pageIndex, "2", trainAdapter, refreshLayout, fl_data_null);
                    }
                } else {
                    pageIndex = onPageFailed(pageIndex, data.getFAG(), trainAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                pageIndex = onPageFailed(pageIndex, fag, trainAdapter, refreshLayout, fl_data_null);
                System.out.println("接口失败-获取订单列表-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    private void trainOnItemClick() {
        trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                trainOrders = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("type", "orderlist");
                bundle.putString("orderNumber", trainOrders.get(position).getTR_ID());
                // Rows with TR_ORDER_TYPE 2 open the update detail screen. All other values open
                // the standard train detail screen with the same bundle.
                if (trainOrders.get(position).getTR_ORDER_TYPE() == 2) {
                    Common.ToNextPage(getActivity(), TrainOrderUpdateDetailActivity.class, bundle);
                } else {
                    Common.ToNextPage(getActivity(), TrainOrderDetailNewActivity.class, bundle);
                }

            }
        });
    }

    /**
     * Flags 0 and 2 are not for this page, so its filters, page and type stay as they are. Any
     * other flag stores the filters and orderType, builds a fresh adapter for it, which drops the
     * rows shown, and fetches page 1. A missing type falls back to "机票".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Bundle extra) {
        // getInt returns 0 when the key is absent, so a bundle without a flag also returns early.
        int flag = extra.getInt("activity_extra");
        if (flag == 0 || flag == 2) {
            return;
        }
        peName = extra.getString("activity_extra_1", "");
        sailSDate = extra.getString("activity_extra_2", "");
        sailEDate = extra.getString("activity_extra_3", "");
        flightNo = extra.getString("activity_extra_4", "");
        // Changing the type here switches the attached adapter, and the fresh adapter starts empty
        // until the fetch below fills it.
        orderType = extra.getString("activity_extra_6", "机票");
        pageIndex = 1;

        switch (orderType) {
            case "机票":
                initPlaneAdapter();
                getPlaneData();
                break;
            case "火车票":
                initTrainAdapter();
                getTrainData();
                break;
            case "酒店":
                initHotelAdapter();
                getHotelData();
                break;
        }
    }
}
