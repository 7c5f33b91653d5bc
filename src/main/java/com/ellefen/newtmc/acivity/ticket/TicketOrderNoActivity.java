/*
 * Shows the failed-order screen for an air ticket and offers ways out of it. The order-list button
 * and the back area both open the main screen, the first with toPageType "toOrder"; the home area
 * and the hardware back key both open the ticket index for a result with request code 1. The
 * refresh view on the page has auto refresh, pull refresh and pull load all turned off, and its
 * listener only stops each action after 500 ms.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.andview.refreshview.XRefreshView;
import com.ellefen.common.Util;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

/**
 * 功能：飞机票下单失败页面
 */

public class TicketOrderNoActivity extends BaseActivity {
    private XRefreshView xRefreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_no);
        setTopInfo();
        // Runs after setContentView, since resetData looks up the refresh view by id in the
        // inflated layout.
        resetData();

        Button btn_order_list = (Button) this.findViewById(R.id.btn_order_list);
        btn_order_list.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("toPageType","toOrder");
                // The order-list button passes toPageType "toOrder"; the back area opens the same
                // screen with no bundle.
                Common.ToPage(TicketOrderNoActivity.this,MainNewActivity.class,bundle);
            }
        });
    }

    private void setTopInfo() {
        //首页按钮
        LinearLayout ll_home = (LinearLayout) this.findViewById(R.id.ll_home);
        ll_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Common.ToPageResult(TicketOrderNoActivity.this,TicketIndexActivity.class, 1);
            }
        });
        //返回按钮
        LinearLayout ll_back = (LinearLayout) this.findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Common.ToPage(TicketOrderNoActivity.this,MainNewActivity.class);
            }
        });
        //设置沉浸式高度
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44f) + Util.getTopHeight(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Opens the ticket index and returns false instead of true, so the key down is
            // reported as not handled.
            Common.ToPageResult(TicketOrderNoActivity.this,TicketIndexActivity.class,1);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void resetData() {
        //刷新控件
        xRefreshView = (XRefreshView) this.findViewById(R.id.xrefreshview);
        // With all three switches off, the listener below does no loading; each callback just
        // stops its own action after 500 ms.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(false);
        // Pinned time of 500 ms matches the delay used in both listener callbacks.
        xRefreshView.setPinnedTime(500);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 500);
            }
        });
    }


}
