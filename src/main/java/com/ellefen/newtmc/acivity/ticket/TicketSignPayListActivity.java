/*
 * Loads the user's rescheduled (改签) orders that still await payment, page by page, from a remote
 * call, and shows them in a ListView inside an XRefreshView that only allows pulling up. onCreate
 * sets up the header, the list animation, the refresh view and the listeners, then calls
 * bindData(1) for the first page. The argument to bindData picks the mode: 1 replaces listData and
 * builds a new adapter through bindList, and any other value appends to listData and notifies the
 * existing adapter; 2 also skips the loading dialog. onLoadMore and bindData share pageIndex and
 * pageCount to decide when paging stops.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.ticket.SysOrderEntity;
import com.ellefen.model.ViewModel.ticket.ViewOrderList;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderSignListTwoAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 改签待支付订单列表
 *
 */
@ContentView(R.layout.activity_ticket_sign_list)
public class TicketSignPayListActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle; //页面title显示

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null; //没有数据时提示框

    @ViewInject(R.id.ticket_sign_pay_list)
    private ListView listView; //列表显示


    private ActionCommonImpl actionCommon;


    private TicketOrderSignListTwoAdapter adapter;

    /**
     * Static, so the value outlives this activity instance and is restored into the next
     * instance's refresh view in initXRefreshView.
     */
    public static long lastRefreshTime;

    private XRefreshViewFooter viewFooter;

    private ViewOrderList orderList; //请求获取的订单信息【改签】

    private List<SysOrderEntity> listData;//列表数据

    /**
     * pageIndex is the page sent in the next request and starts at 1; pageCount is taken from each
     * response and is the upper bound onLoadMore checks.
     */
    private int pageIndex=1,pageCount=1;

    /**
     * Set to the size of listData after each non-empty response.
     */
    private int dataCountTicket;

    XRefreshView xRefreshView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        setTopInfo();
        initListView();
        initXRefreshView();
        initTicket();

        // Mode 1: first page, shows the loading dialog and replaces the list.
        bindData(1);
    }


    private void initListView(){
        listView.setCacheColorHint(0);
        listView.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
    }

    private void setTopInfo(){
        txtTitle.setText("改签待支付订单");
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        params.height= Util.dip2px(this,44)+Util.getTopHeight(this);
        fl_data_null.setVisibility(View.GONE);
    }

    private void bindData(final int actionRefresh){
        // The load-more path passes 2, so paging happens without the dialog; dialog is the field
        // shared with BaseActivity and closed by the success and failure branches.
        if(actionRefresh!=2){
            dialog=Common.LoadingDialogShow(TicketSignPayListActivity.this, "数据记载中");
        }

        // Query uses the user UID, the current pageIndex and a fixed page size of 10.
        String url=String.format(getString(R.string.get_sign_datalist_for_sign), Common.GetUserUID(this), String.valueOf(pageIndex), String.valueOf(10));
        MyLog.I(url);

        actionCommon=new ActionCommonImpl<ViewOrderList>(TicketSignPayListActivity.this,new TypeToken<ViewOrderList>(){}.getType());

        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewOrderList>() {
            @Override
            public void onSuccess(ViewOrderList data) {
                try{
                    orderList= data;
                }
                catch (Exception e){
                    fl_data_null.setVisibility(View.VISIBLE);
                    Common.LoadingDialogClose(dialog);
                    return;
                }

                // Only a response with a non-empty Sys_Order list counts as data; otherwise the
                // empty placeholder is shown, on later pages too.
                if (orderList != null && orderList.getRET().getSys_Order()!=null && orderList.getRET().getSys_Order().size() > 0 ) {
                    List<SysOrderEntity> entity= orderList.getRET().getSys_Order();
                    // Page_Index is parsed as the page count; a non-numeric value makes
                    // Integer.parseInt throw a NumberFormatException inside this callback.
                    pageCount=Integer.parseInt(orderList.getRET().getPage_Index());
                    if(actionRefresh==1){
                        // Replacing listData here is what bindList builds the new adapter from.
                        listData=entity;
                        bindList();
                    }
                    else{
                        if(entity!=null && entity.size()>0){
                            for(int i=0;i<entity.size();i++){
                                // Appends to listData, the list the adapter was built with, so
                                // notifyDataSetChanged shows e.g. 10 rows growing to 20 after page
                                // 2.
                                listData.add(entity.get(i));
                            }
                            adapter.notifyDataSetChanged();
                            Common.LoadingDialogClose(dialog);
                        }
                        else{
                            Toast.makeText(TicketSignPayListActivity.this,"已没有更多的数据" ,Toast.LENGTH_SHORT ).show();
                        }

                    }
                    dataCountTicket=listData.size();
                }
                else{
                    fl_data_null.setVisibility(View.VISIBLE);
                    Common.LoadingDialogClose(dialog);
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                System.out.println("接口失败-获取改签待支付订单信息-fag:" + errorEvent + "msg:" + message);
                // Error code "2" is treated as no data; any other code goes to initError in
                // BaseActivity.
                if(errorEvent.equals("2"))//没有数据的提示
                {
                    fl_data_null.setVisibility(View.VISIBLE);
                    Common.LoadingDialogClose(dialog);
                }
                else{
                    initError(errorEvent, message); //所有处理接口出错的问题-全局类
                }

            }
        });
    }




    private void initTicket(){
        viewFooter=new XRefreshViewFooter(this);
        /**listview点击事件*/
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listData, the same list and order the adapter was given.
                String ticketNumber=listData.get(position).getORDER_NO();
                Bundle bundle=new Bundle();
                bundle.putString("orderNumber",ticketNumber);
                Common.ToPage(TicketSignPayListActivity.this,TicketOrderInfoActivity.class,bundle); //跳转到订单详情页面
            }
        });
        //刷新上下拉效果
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新完成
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
                        //加载更多完成
                        System.out.println("上拉加载订单");
                        // Trace with pageCount 3: successive load-mores use pageIndex 2 and 3 and
                        // fetch, and 4 shows the no-more-data toast; pageIndex keeps growing on
                        // each further attempt.
                        pageIndex++;
                        if(pageIndex<=pageCount){
                            bindData(2);
                            // The indicator is stopped right after the request starts, before its
                            // callback adds the rows.
                            xRefreshView.stopLoadMore();
                        }
                        else{
                            xRefreshView.stopLoadMore();
                            Common.Toast(TicketSignPayListActivity.this,"已无更多数据");
                        }


                    }
                }, 500);

            }
        });
    }


    private void bindList(){
        try {
            // A failure while building the adapter is only printed, and the dialog below is still
            // closed.
            adapter=new TicketOrderSignListTwoAdapter(TicketSignPayListActivity.this,listData,listView);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Common.LoadingDialogClose(dialog);
    }

    @Event(2131297377)
    private void backClick(View view){
        Common.PageCloseResult(TicketSignPayListActivity.this, RESULT_OK);
    }

    @Event(R.id.ll_back)
    private void ll_backClick(View view) {
        // This back control opens MainNewActivity rather than closing the page.
        Common.ToPage(this, MainNewActivity.class);
    }

    //获取刷新区域
    private void initXRefreshView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Auto refresh and pull-down are off and pull-up is on, so the only gesture is loading the
        // next page.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setPinnedTime(500);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPinnedContent(true);

        // Both casts require LinearLayout parents; the refresh view then takes the ListView's
        // layout height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) xRefreshView.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) listView.getLayoutParams();
        params.height=params2.height;
        xRefreshView.setLayoutParams(params);
    }

}
