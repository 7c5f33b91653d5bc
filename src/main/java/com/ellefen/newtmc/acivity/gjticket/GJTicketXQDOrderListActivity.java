/*
 * Shows the current user's international-ticket requirement orders as a list that grows page by
 * page. onCreate injects views, sizes the header, sets up the XRefreshView with pull-down refresh
 * off and pull-up loading on, attaches its listener, then requests page 1. bindData sends the
 * paged request. Its callback either replaces the list and builds a new adapter (siteMark 1) or
 * appends rows to applyEntityList and notifies the adapter (siteMark 2). pageIndex and pageCount
 * are shared by the load-more listener and the callback, and tapping a row opens the order detail
 * screen with that row's id.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.gjticket.SysInternationalApplyEntity;
import com.ellefen.model.ViewModel.gjticket.ViewGJTicketOrderListData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.gjticket.GJTicketOrderListAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description:  国际机票的需求单列表界面
 */
@ContentView(R.layout.activity_gjticket_order_list)
public class GJTicketXQDOrderListActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    private GJTicketOrderListAdapter adapter;
    @ViewInject(R.id.act_gjticket_order_list_lv)
    private ListView order_lv;
    private ActionCommonImpl actionCommon;

    /**
     * 需求单的所有实体对象
     */
    private List<SysInternationalApplyEntity> applyEntityList;

    //region 上拉加载和下拉刷新需要使用的属性字段
    private XRefreshView xRefreshView;
    /**
     * Page last requested, starting at 1; it is raised before each load-more request and lowered
     * again when that request fails.
     */
    private int pageIndex = 1;// 当前页数
    /**
     * Page count from the latest non-empty response; it stays 1 if page 1 was empty or failed, so
     * the first pull-up then only shows the no-more-data toast.
     */
    private int pageCount = 1;// 总页数
    /**
     * 上一次刷新时间
     */
    private long lastRefreshTime;
    //endregion

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the annotated views that the following setup calls read.
        x.view().inject(this);
        bindTopInfo();
        // initXRefreshView assigns xRefreshView with findViewById, so it has to run before
        // setLoadData, which attaches the listener to it.
        initXRefreshView();
        setLoadData();
        // siteMark 1 marks the first load: it shows the loading dialog and replaces the list
        // instead of appending to it.
        bindData(1);
    }

    /**
     * 绑定头部信息
     */
    private void bindTopInfo() {
        txtTitle.setText("需求单列表");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // The header height is 44 dp converted to pixels plus Util.getTopHeight; if dip2px scales
        // by a density of 3, the first part is 132 px.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    /**
     * 设置上拉加载和下拉刷新数据
     */
    private void setLoadData() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down refresh is disabled in initXRefreshView; if it fires anyway, this only
                // ends the refresh state after 500 ms and records the view's last refresh time,
                // without reloading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("上拉加载订单");
                        // pageIndex is raised before the check: with pageCount 3 after page 1,
                        // pull-ups load pages 2 and 3, the third pull-up gives 4 > 3 and a toast,
                        // and each later pull keeps raising pageIndex and shows the toast again.
                        pageIndex++;
                        if (pageIndex <= pageCount) {
                            bindData(2);
                            // The load-more footer is stopped right after the request is sent, not
                            // when its response arrives.
                            xRefreshView.stopLoadMore();
                        } else {
                            xRefreshView.stopLoadMore();
                            Common.Toast(GJTicketXQDOrderListActivity.this, "已无更多数据");
                        }
                    }
                }, 500);
            }
        });
    }

    //region 绑定订单列表数据
    private void bindData(int siteMark) {
        if (siteMark != 2) {
            // Only non-load-more calls show the loading dialog; the success callback closes dialog
            // in every case.
            dialog = Common.LoadingDialogShow(this, "");
        }
        //需求单所有参数
        String strPara = String.format(getString(R.string.get_international_order_datalist),
                Common.GetUserUID(this),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                pageIndex + "",
                "10");
        // The template get_international_order_datalist is filled with the user UID, eight empty
        // strings, the current pageIndex and the fixed value 10.
        MyLog.I(strPara);
        // Each request gets a new ActionCommonImpl, given the generic Type of
        // ViewGJTicketOrderListData through a Gson TypeToken subclass, which keeps the type
        // argument at runtime.
        actionCommon = new ActionCommonImpl<ViewGJTicketOrderListData>(this, new TypeToken<ViewGJTicketOrderListData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_international), strPara, new ActionCallbackListener<ViewGJTicketOrderListData>() {
            @Override
            public void onSuccess(ViewGJTicketOrderListData response) {
                Common.LoadingDialogClose(dialog);

                // An empty or unsuccessful page shows the empty view, except on load more, and
                // returns before pageCount is updated.
                if (response == null || response.getRET() == null || !"1".equals(response.getFAG()) ||
                         response.getRET().getSys_InternationalApply() == null ||
                         response.getRET().getSys_InternationalApply().size() ==0) {
                    if (siteMark != 2) {
                        fl_data_null.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                List<SysInternationalApplyEntity> tempList = response.getRET().getSys_InternationalApply();
                // The response's Page_Index, parsed as an int, is used as the total page count
                // that onLoadMore checks against.
                pageCount = Integer.parseInt(response.getRET().getPage_Index());
                if (siteMark == 1) {
                    // On the first load the response list itself becomes applyEntityList, and a
                    // new adapter is built around it.
                    applyEntityList = tempList;
                    bindOrderList();
                } else {
                    if (tempList != null && tempList.size() > 0) {
                        for (int i = 0; i < tempList.size(); i++) {
                            // Later pages are appended to applyEntityList, the list handed to the
                            // adapter in bindOrderList, and the adapter is then notified.
                            applyEntityList.add(tempList.get(i));
                        }
                        //刷新订单列表
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(GJTicketXQDOrderListActivity.this, "已没有更多的数据", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取企业员工-fag:" + fag + "msg:" + msg);
                // A failed load more keeps the listed rows and steps back so the page is retried.
                if (siteMark == 2) {
                    pageIndex--;
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
                initError(fag, msg);
            }
        });
    }
    //endregion

    //region 绑定订单列表
    private void bindOrderList() {
        // A new adapter is built on every first load, and the rows get the bottom-to-top layout
        // animation.
        adapter = new GJTicketOrderListAdapter(applyEntityList, this, order_lv);
        order_lv.setAdapter(adapter);
        order_lv.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        //绑定订单选择事件
        order_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 订单ID
                Bundle bundle = new Bundle();
                // The row's IA_GUIDID is sent as order_id, and the detail screen is opened for a
                // result with request code 10.
                bundle.putString("order_id", applyEntityList.get(position).getIA_GUIDID());
                //跳转到详情页面
                Common.ToPageResult(GJTicketXQDOrderListActivity.this, GJTicketOrderInfoActivity.class, 10, bundle);
            }
        });
    }
    //endregion

    //region 初始化上拉刷新和下拉加载对象的属性
    private void initXRefreshView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        // Only pull-up loading is on, so the pull-down listener in setLoadData never reloads data;
        // lastRefreshTime restored below is still 0 on a fresh activity.
        xRefreshView.setPullLoadEnable(true);
        // 设置上次刷新的时间
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        // 设置页面距离的缓存时间
        xRefreshView.setPinnedTime(500);
        // 设置水平滚动的时候拦截纵向的滑动
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPinnedContent(true);
        /** 修改布局*/
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) xRefreshView.getLayoutParams();
        LinearLayout.LayoutParams listViewParams = (LinearLayout.LayoutParams) order_lv.getLayoutParams();
        // Copies the ListView's layout height onto the XRefreshView; both casts expect
        // LinearLayout parameters and throw ClassCastException otherwise.
        params.height = listViewParams.height;
        xRefreshView.setLayoutParams(params);

    }
    //endregion
    //region 头部点击事件
    @Event({R.id.ll_back})
    private void backOnClick(View v) {
        // Back closes the screen and returns RESULT_OK to the caller.
        Common.PageCloseResult(this, RESULT_OK);
    }
    //endregion


}
