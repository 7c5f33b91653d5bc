/*
 * Shows the user's hotel orders in a paged list with pull-to-refresh and load-more, and opens an
 * order's detail screen on tap. A refresh, either pulled or the delayed auto refresh from setData,
 * resets pageIndex to 1 and calls getData, while load-more increments pageIndex first. Each
 * request builds a URL from the user UID, the filter fields and the paging values, then replaces
 * or appends the adapter's rows. Filter criteria arrive as a Bundle over EventBus, which the
 * fragment joins in initView, and stay in fields for every later request. Failures go to
 * onPageFailed, whose return value becomes the new pageIndex.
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
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelOrderListData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.order.HotelOrderDetailActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.order.HotelOrderAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_hotel_order)
public class HotelOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Replaced with a new instance on each request, so only the latest one is kept.
     */
    private ActionCommon actionCommon;

    @ViewInject(R.id.srl_hotel_order)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.rv_hotel_order)
    private RecyclerView rvHotelOrder;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    private HotelOrderAdapter orderAdapter;
    /**
     * Each response overwrites this with that page alone, and a tap overwrites it with the
     * adapter's whole list.
     */
    private List<SysHotelOrderEntity> orders;
    //获取下一页数据
    private int pageIndex = 1;
    /**
     * Serves as both the request size and the end test. A page of 7 rows, fewer than 10, stops
     * load-more. A full page of 10 leaves it on, so the next scroll asks for the following
     * pageIndex, which starts at 1.
     */
    private int pageSize = 10;


    //搜索条件
    private String peName = "";//匹配单号、房间号、房间类型
    private String inDate = "";//入住时间
    private String outDate = "";//离店时间
    private String hotelName = "";//酒店名称
    /**
     * getData sends this as the second URL argument, and an event replaces it with
     * activity_extra_6.
     */
    private String filterType="全部";
    /**
     * Only Event reads this: a value of "1" stores the criteria without reloading.
     */
    private String type="3";

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        rvHotelOrder.setItemAnimator(new DefaultItemAnimator());
        rvHotelOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new HotelOrderAdapter(null);
        orderAdapter.openLoadAnimation(2);
        // Passing false replays the load animation each time a row scrolls back into view.
        orderAdapter.isFirstOnly(false);
        rvHotelOrder.setAdapter(orderAdapter);
        // Load-more fires when the list reaches its end and calls onLoadMoreRequested.
        orderAdapter.setOnLoadMoreListener(HotelOrderFragment.this,rvHotelOrder);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the rows rather than append to them.
                pageIndex = 1;
                getData();
            }
        });
    }

    @Override
    public void setData() {
        super.setData();
        // Starts a refresh after a 200 ms delay, which runs onRefresh and so makes the first
        // request for page 1.
        refreshLayout.autoRefresh(200);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number rises before the request, and onPageFailed's result replaces it if the
        // page fails.
        pageIndex++;
        getData();
    }

    private void getData(){
        // The arguments are positional and must follow the order of the placeholders in the
        // get_hotel_dataList resource. The empty strings fill unused slots, and the paging values
        // go last as text.
        String url = String.format(getString(R.string.get_hotel_dataList), Common.GetUserUID(getActivity()),filterType, "", peName, inDate, outDate, "", hotelName, "","", pageIndex+"", pageSize+"");
        MyLog.D(url);
        // A new parser for each call, typed with a TypeToken so the response is read as
        // ViewHotelOrderListData.
        actionCommon = new ActionCommonImpl<ViewHotelOrderListData>(getActivity(), new TypeToken<ViewHotelOrderListData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url,
                new ActionCallbackListener<ViewHotelOrderListData>() {
                    @Override
                    public void onSuccess(ViewHotelOrderListData data) {
                        // Only FAG "1" is treated as a payload. Any other value goes to
                        // onPageFailed.
                        if (data.getFAG().equals("1")) {
                            orders = data.getRET().getSys_Hotel_Order();
                            // A null or empty page shows the placeholder, clears the list and ends
                            // the refresh on page 1, or ends load-more on later pages, then returns.
                            if (orders == null || orders.isEmpty()){
                                pageIndex = onPageFailed(pageIndex, "2", orderAdapter, refreshLayout, fl_data_null);
                                return;
                            }
                            // Page 1 replaces all rows, hides the placeholder, stops the spinner
                            // and clears the no-more flag, so a reload after the list ended can
                            // page again. Later pages append and release the load-more footer.
                            if (pageIndex == 1){
                                fl_data_null.setVisibility(View.GONE);
                                orderAdapter.setNewData(orders);
                                refreshLayout.finishRefresh();
                                refreshLayout.setNoMoreData(false);
                            }else {
                                orderAdapter.addData(orders);
                                orderAdapter.loadMoreComplete();
                            }
                            if (orders.size()<pageSize){
                                orderAdapter.loadMoreEnd();
                            }
                            // Sets the tap listener again after each successful page, and each
                            // call replaces the previous listener.
                            onItemClick();
                        } else {
                            pageIndex = onPageFailed(pageIndex, data.getFAG(), orderAdapter, refreshLayout, fl_data_null);
                        }
                    }
                    @Override
                    public void onFailure(String fag, String msg) {
                        // pageIndex takes onPageFailed's result first, then fag picks the message.
                        // "-2" shows the server text, "2" stays silent, "0" shows the text and
                        // opens the login screen, and any other value shows the generic error.
                        pageIndex = onPageFailed(pageIndex, fag, orderAdapter, refreshLayout, fl_data_null);
                        System.out.println("接口失败-获取酒店订单列表-fag:" + fag + "msg:" + msg);
                        switch (fag) {
                            case "-2":
                                Common.Toast(getActivity(), msg);
                                break;
                            case "2":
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
     * Makes the same kind of request as getData, but against get_my_dataList and without the
     * filterType argument. On failure it only marks load-more as failed and shows the placeholder,
     * leaving pageIndex unchanged. An empty page shows the placeholder without ending the refresh
     * or load-more.
     */
    private void getDataShaiXuan(){
        String url = String.format(getString(R.string.get_my_dataList), Common.GetUserUID(getActivity()), "", peName, inDate, outDate, "", hotelName, "","", pageIndex+"", pageSize+"");
        MyLog.D(url);
        actionCommon = new ActionCommonImpl<ViewHotelOrderListData>(getActivity(), new TypeToken<ViewHotelOrderListData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url,
                new ActionCallbackListener<ViewHotelOrderListData>() {
                    @Override
                    public void onSuccess(ViewHotelOrderListData data) {
                        if (data.getFAG().equals("1")) {
                            orders = data.getRET().getSys_Hotel_Order();
                            if (orders == null || orders.isEmpty()){
                                fl_data_null.setVisibility(View.VISIBLE);
                                return;
                            }
                            if (pageIndex == 1){
                                orderAdapter.setNewData(orders);
                                refreshLayout.finishRefresh();
                                refreshLayout.setNoMoreData(false);
                            }else {
                                orderAdapter.addData(orders);
                                orderAdapter.loadMoreComplete();
                            }
                            if (orders.size()<pageSize){
                                orderAdapter.loadMoreEnd();
                            }
                            onItemClick();
                        } else {
                            orderAdapter.loadMoreFail();
                            fl_data_null.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onFailure(String fag, String msg) {
                        orderAdapter.loadMoreFail();
                        System.out.println("接口失败-获取酒店订单列表-fag:" + fag + "msg:" + msg);
                        fl_data_null.setVisibility(View.VISIBLE);
                        switch (fag) {
                            case "-2":
                                Common.Toast(getActivity(), msg);
                                break;
                            case "2":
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

    //item点击事件
    private void onItemClick(){
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's whole list because the field may hold only the last page.
                // With two pages of 10 loaded, position 15 is the sixth row of page 2 and exists
                // only in the adapter's list.
                orders = adapter.getData();
                Bundle bundle = new Bundle();
                // The detail screen receives the order's HO_GUID under the activity_extra key.
                bundle.putString("activity_extra",orders.get(position).getHO_GUID());
                Common.ToNextPage(getActivity(), HotelOrderDetailActivity.class,bundle);
            }
        });
    }
    //通过EventBus拿到数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Bundle bundle) {
        // Bundle keys must match the sender's. A bundle posted for another list or without the
        // filter keys is ignored. A reload happens only when type is not "1"; otherwise the
        // criteria are just stored for the next request.
        int inType = bundle.getInt("activity_extra");
        // getInt returns 0 when activity_extra is absent, so such bundles also fail this guard.
        if (inType != 2 || !bundle.containsKey("activity_extra_5")) {
            return;
        }
        // Only the presence of activity_extra_5 is checked. The other filter keys are copied as
        // they are, so a missing key sets its field to null.
        peName = bundle.getString("activity_extra_1");
        inDate = bundle.getString("activity_extra_2");
        outDate = bundle.getString("activity_extra_3");
        hotelName = bundle.getString("activity_extra_4");
        type=bundle.getString("activity_extra_5");
        filterType=bundle.getString("activity_extra_6");
        //点击查询带参数请求
        if (inType == 2 && !type.equals("1")) {
            // The placeholder is cleared before reloading.
            fl_data_null.setVisibility(View.GONE);
            // Page 1 makes the filtered results replace the current rows instead of being
            // appended.
            pageIndex=1;
            getData();
        }
    }
}
