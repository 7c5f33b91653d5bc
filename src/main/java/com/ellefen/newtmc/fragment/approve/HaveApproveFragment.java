/*
 * Shows already-approved orders of one type at a time (plane, train or hotel) in a single
 * RecyclerView, with pull-to-refresh and paged load-more. Each initXAdapter method attaches that
 * type's adapter and points the refresh listener at that type's getXData. The Event subscriber
 * switches type by calling the matching init and fetch. Every fetch copies pageIndex into page and
 * sends it with pageSize. A reply for page 1 replaces the list, a reply for a later page appends
 * to it, and a reply for a page that pageIndex has moved past is dropped. Failures and empty pages
 * go through onPageFailed, whose return value becomes the new pageIndex.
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
import com.ellefen.newtmc.acivity.order.HotelOrderDetailActivity;
import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
import com.ellefen.newtmc.acivity.order.TrainOrderDetailNewActivity;
import com.ellefen.newtmc.acivity.order.TrainOrderUpdateDetailActivity;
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
 * 已审批
 */
@ContentView(R.layout.fragment_have_approve)
public class HaveApproveFragment extends BaseFragment implements BaseQuickAdapter
        .RequestLoadMoreListener {

    @ViewInject(R.id.rv_have_approvel)
    private RecyclerView recyclerView;
    @ViewInject(R.id.srl_have_approvel)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    /**
     * Only the adapter for the current type is attached to recyclerView. Choosing a type again
     * builds a new adapter, so earlier rows of that type are not reused.
     */
    private HotelApproveAdapter hotelAdapter;
    private PlaneApproveAdapter planeAdapter;
    private TrainApproveAdapter trainAdapter;
    /**
     * Each of these lists holds only the most recent page fetched for its type, so item clicks
     * read the adapter's data instead.
     */
    private List<SysOrderEntity> planeOrders;
    private List<SysHotelOrderEntity> hotelOrders;
    private List<SysTrainOrderEntity> trainOrders;
    /**
     * Page numbers start at 1. Each request captures this field when it is sent: page 1
     * replaces the list and any higher page appends to it.
     */
    private int pageIndex = 1;
    /**
     * Rows per request. A reply shorter than this marks the last page.
     */
    private int pageSize = 10;
    /**
     * Must equal one of the three labels ApproveFragment posts. onLoadMoreRequested uses it to
     * choose which fetch to call, and it starts on plane to match initView.
     */
    private String orderType = "机票";
    /**
     * Rebuilt for every request with that request's reply type, so one field serves all three list
     * kinds.
     */
    private ActionCommon actionCommon;
    private String isApprove = "2";

    @Override
    public void initView() {
        super.initView();
        // Registered here so type changes posted by ApproveFragment reach Event. Posts sent before
        // this call are not delivered to this fragment.
        EventBus.getDefault().register(this);
        //设置动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置返回页面为线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Plane is the starting type, matching orderType's initial value, so the first refresh
        // loads plane orders.
        initPlaneAdapter();
    }

    @Override
    public void setData() {
        super.setData();
        // Fires the refresh listener installed by initPlaneAdapter. After a further 200 ms delay,
        // that listener resets to page 1 and fetches.
        refreshLayout.autoRefresh(200);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the fetch, so the request captures the next page. For example, after
        // page 1 this sends page 2 and its reply is appended. On failure, onPageFailed's return
        // value replaces it.
        pageIndex++;

        // An orderType outside the three labels matches no case, so pageIndex advances but no
        // request is sent.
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
        planeAdapter = new PlaneApproveAdapter(null, isApprove);
        planeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        planeAdapter.isFirstOnly(true);
        recyclerView.setAdapter(planeAdapter);
        planeAdapter.setOnLoadMoreListener(this, recyclerView);


        // Each init replaces the refresh listener, so pull-to-refresh always reloads whichever
        // type was set up last.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh always restarts at page 1, so the next reply replaces the list
                        // instead of appending to it.
                        pageIndex = 1;
                        getPlaneData();
                    }
                }, 200);
            }
        });
    }

    private void getPlaneData() {
        fl_data_null.setVisibility(View.GONE);
        // Captured so each callback knows which page it answers, even if pageIndex changes while
        // the request is in flight.
        final int page = pageIndex;
        // The train request uses the same format string and arguments; only the method name passed
        // to run differs.
        String str = String.format(getString(R.string.get_check_ok_datalist), Common
                        .GetUserUID(getActivity()),
                String.valueOf(pageIndex), String.valueOf(pageSize));

        // The anonymous TypeToken subclass keeps the generic reply type, so Gson can parse the
        // response into a ViewOrderList.
        actionCommon = new ActionCommonImpl<ViewOrderList>(getActivity(), new
                TypeToken<ViewOrderList>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), str, new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList data) {
                // Drops a stale load-more reply. If a refresh or type switch reset pageIndex to 1
                // while page 3 was pending, then page is 3 and pageIndex is 1, so nothing is
                // appended to the new list. Replies for page 1 are never dropped.
                if (page > 1 && page != pageIndex) {
                    return;
                }
                // FAG "1" is the only success path. Any other code goes straight to onPageFailed.
                if (data.getFAG().equals("1")) {
                    planeOrders = data.getRET().getSys_Order();
                    if (planeOrders != null && !planeOrders.isEmpty()) {
                        // Page 1 replaces the rows, stops the refresh spinner and clears any
                        // no-more-data state that an earlier list left on the refresh layout.
                        if (page == 1) {
                            planeAdapter.setNewData(planeOrders);
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        } else {
                            // Later pages append their rows and report the load as complete, so
                            // the adapter can request again on the next scroll.
                            planeAdapter.addData(planeOrders);
                            planeAdapter.loadMoreComplete();
                        }
                        //判断是否为加载更多的最后一页
                        if (planeOrders.size() < pageSize) {
                            // With pageSize 10, a reply of 7 rows ends loading. A full last page
                            // of 10 needs one more request, whose empty reply then goes to
                            // onPageFailed.
                            planeAdapter.loadMoreEnd();
                        }

                        // Set again after every successful page. This is harmless because the
                        // listener reads the adapter's data at click time.
                        onPlaneItemClick();
                    } else {
                        // A null or empty page counts as the server's "2" (no rows).
                        pageIndex = onPageFailed(page, "2", planeAdapter, refreshLayout, fl_data_null);
                    }
                } else {
                    pageIndex = onPageFailed(page, data.getFAG(), planeAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String FAG, String MESSAGE) {
                System.out.println("接口失败-获取待办列表-fag:" + FAG + "msg:" + MESSAGE);
                // The inverse of the onSuccess staleness rule: only page 1, or the page that is
                // still current, updates pageIndex and the list state. initError runs for every
                // failure either way.
                if (page == 1 || page == pageIndex) {
                    pageIndex = onPageFailed(page, FAG, planeAdapter, refreshLayout, fl_data_null);
                }
                initError(FAG, MESSAGE);
            }
        });
    }

    private void onPlaneItemClick() {
        planeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's full list rather than the field, because position counts
                // rows across all appended pages while the field holds only the last page.
                planeOrders = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", planeOrders.get(position).getORDER_NO());
                bundle.putString("type", "1");
                Common.ToNextPage(getActivity(), PlaneOrderDetailActivity.class, bundle);
            }
        });
    }

    private void initTrainAdapter() {
        trainAdapter = new TrainApproveAdapter(null, isApprove);
        trainAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        trainAdapter.isFirstOnly(true);
        recyclerView.setAdapter(trainAdapter);
        trainAdapter.setOnLoadMoreListener(this, recyclerView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        getTrainData();
                    }
                }, 200);
            }
        });
    }

    private void getTrainData() {
        fl_data_null.setVisibility(View.GONE);
        // Captured for the same staleness checks as in getPlaneData.
        final int page = pageIndex;
        final String str = String.format(getString(R.string.get_check_ok_datalist),
                Common.GetUserUID(getActivity()), String.valueOf
                        (pageIndex), String.valueOf(pageSize));
        MyLog.I(str);

        actionCommon = new ActionCommonImpl<ViewTrarnOrderList>(getActivity(), new
                TypeToken<ViewTrarnOrderList>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), str, new ActionCallbackListener<ViewTrarnOrderList>() {
            @Override
            public void onSuccess(ViewTrarnOrderList data) {
                // Same stale-page guard as the plane fetch: a later page is dropped once pageIndex
                // no longer equals it.
                if (page > 1 && page != pageIndex) {
                    return;
                }

                if (data.getFAG().equals("1")) {
                    trainOrders = data.getRET().getSys_Train_Order();
                    if (trainOrders != null && !trainOrders.isEmpty()) {
                        if (page == 1) {
                            trainAdapter.setNewData(trainOrders);
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        } else {
                            trainAdapter.addData(trainOrders);
                            trainAdapter.loadMoreComplete();
                        }
                        //判断是否为加载更多的最后一页
                        if (trainOrders.size() < pageSize) {
                            trainAdapter.loadMoreEnd();
                        }

                        onTrainItemClick();
                    } else {
                        // A null or empty train page is handled like the server's "2" code.
                        pageIndex = onPageFailed(page, "2", trainAdapter, refreshLayout, fl_data_null);
                    }
                } else {
                    pageIndex = onPageFailed(page, data.getFAG(), trainAdapter, refreshLayout, fl_data_null);
                }
            }

            @Override
            public void onFailure(String FAG, String MESSAGE) {
                System.out.println("接口失败-获取待办列表-fag:" + FAG + "msg:" + MESSAGE);
                // Only page 1, or the page still current, changes pageIndex and the list; older
                // load-more failures only reach initError.
                if (page == 1 || page == pageIndex) {
                    pageIndex = onPageFailed(page, FAG, trainAdapter, refreshLayout, fl_data_null);
                }
                initError(FAG, MESSAGE);
            }
        });
    }

    private void onTrainItemClick() {
        trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                trainOrders = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", trainOrders.get(position).getTR_ID());
                bundle.putString("type", "yb");
                // Orders with TR_ORDER_TYPE 2 open the update detail screen, and all others open
                // the regular train detail screen. Both receive the same extras.
                if (trainOrders.get(position).getTR_ORDER_TYPE() == 2) {
                    Common.ToNextPage(getActivity(), TrainOrderUpdateDetailActivity.class,
                            bundle);
                } else {
                    Common.ToNextPage(getActivity(), TrainOrderDetailNewActivity.class, bundle);
                }
            }
        });
    }

    private void initHotelAdapter() {
        hotelAdapter = new HotelApproveAdapter(null, isApprove);
        hotelAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        hotelAdapter.isFirstOnly(true);
        recyclerView.setAdapter(hotelAdapter);
        hotelAdapter.setOnLoadMoreListener(this, recyclerView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        getHotelData();
                    }
                }, 200);
            }
        });
    }

    private void getHotelData() {
        fl_data_null.setVisibility(View.GONE);
        final int page = pageIndex;
        // The hotel list uses its own format string. Six empty strings and "2" fill the slots
        // before the page number and page size.
        String json = String.format(getString(R.string.get_hotel_check_datalist),
                Common.GetUserUID(getActivity()), "", "", "", "", "", "", "2",
                String.valueOf(pageIndex), String.valueOf(pageSize));

        actionCommon = new ActionCommonImpl<ViewHotelOrderListData>(getActivity(), new
                TypeToken<ViewHotelOrderListData>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_hotel), json, new
                ActionCallbackListener<ViewHotelOrderListData>() {
            @Override
            public void onSuccess(ViewHotelOrderListData data) {
                // Same stale-page guard as the plane and train fetches.
                if (page > 1 && page != pageIndex) {
                    return;
                }
                if (data.getFAG().equals("1")) {
                    hotelOrders = data.getRET().getSys_Hotel_Order();
                    if (hotelOrders != null && !hotelOrders.isEmpty()) {
                        if (page == 1) {
                            hotelAdapter.setNewData(hotelOrders);
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        } else {
                            hotelAdapter.addData(hotelOrders);
                            hotelAdapter.loadMoreComplete();
                        }
                        //判断是否为加载更多的最后一页
                        if (hotelOrders.size() < pageSize) {
                            hotelAdapter.loadMoreEnd();
                        }

                        onHotelItemClick();
                    } else {
                        // A null or empty hotel page is treated like the "2" code.
                        pageIndex = onPageFailed(page, "2", hotelAdapter, refreshLayout, fl_data_null);
                    }
                } else {
                    pageIndex = onPageFailed(page, data.getFAG(), hotelAdapter, refreshLayout, fl_data_null);
                }

            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取待办列表-fag:" + fag + "msg:" + msg);
                if (page == 1 || page == pageIndex) {
                    pageIndex = onPageFailed(page, fag, hotelAdapter, refreshLayout, fl_data_null);
                }
                initError(fag, msg);
            }
        });
    }

    private void onHotelItemClick() {
        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hotelOrders = adapter.getData();
                Bundle bundle = new Bundle();
                // The hotel detail screen reads HO_GUID under the key order_id, unlike the
                // orderNumber key used for plane and train.
                bundle.putString("order_id", hotelOrders.get(position).getHO_GUID());
                bundle.putString("type", "yb");
                Common.ToNextPage(getActivity(), HotelOrderDetailActivity.class, bundle);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String type) {
        // ThreadMode.MAIN delivers this on the main thread, so adapters and views can be replaced
        // here directly.
        orderType = type;
        pageIndex = 1;//切换订单类型后从第一页开始请求数据
        // Fetches page 1 immediately instead of going through autoRefresh, so the new type loads
        // without the 200 ms refresh delay. A label matching no case only resets orderType and
        // pageIndex.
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
