/*
 * Shows one international passenger's details, taken from the serializable "userinfo" intent
 * extra, as right-hand text on a column of SettingBar rows. onCreate injects the views, sets the
 * title and the top bar height, fills the rows, and then sets up the pull-to-refresh wrapper.
 * Nothing is reloaded on refresh, so the header closes straight away. Pressing back closes the
 * page with RESULT_OK.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 乘机人信息
 */
@ContentView(R.layout.activity_gjticket_order_cjr_info)
public class GJTicketCJRInfoShowActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    /**
     * Set once in onCreate from the intent. bindData calls getters on it with no null check, so
     * the caller must always pass "userinfo".
     */
    private SysInternationalPassengersEntity userinfo;
    @ViewInject(R.id.tv_name)
    private SettingBar tv_name;
    @ViewInject(R.id.tv_hzbh)
    private SettingBar tv_hzbh;
    @ViewInject(R.id.tv_hzyqq)
    private SettingBar tv_hzyqq;
    @ViewInject(R.id.tv_birthday)
    private SettingBar tv_birthday;
    @ViewInject(R.id.tv_sex)
    private SettingBar tv_sex;
    @ViewInject(R.id.tv_gj)
    private SettingBar tv_gj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before BindTopInfo and bindData, because both use the @ViewInject fields, which
        // stay null until injection.
        x.view().inject(this);

        userinfo = (SysInternationalPassengersEntity) getIntent().getSerializableExtra("userinfo");

        BindTopInfo();

        bindData();

        resetData();
    }

    private void BindTopInfo() {
        txtTitle.setText("乘机人信息");

        LinearLayout LLTopBoot = (LinearLayout) findViewById(R.id.ll_top_boot);

        // The top bar height is 44 dp converted to pixels for this screen, plus whatever extra
        // height Util.getTopHeight reports.
        LLTopBoot.getLayoutParams().height = Util.dip2px(this, 44f)
                + Util.getTopHeight(this);
    }

    private void bindData() {

        tv_name.setRightText(userinfo.getIP_PENAME());
        // The passport number is shown after Util.ReplaceSubString with argument 4, not as the raw
        // value.
        tv_hzbh.setRightText(Util.ReplaceSubString(userinfo.getIP_PENO(), 4));
        // Only an exact " 00:00:00" suffix is removed, so "yyyy-MM-dd 00:00:00" shows as
        // "yyyy-MM-dd". Any other time part stays, and a null value throws here.
        tv_hzyqq.setRightText(userinfo.getIP_USEDAY().replace(" 00:00:00",""));
        tv_birthday.setRightText(userinfo.getIP_BIRTHDAY().replace(" 00:00:00",""));
        tv_sex.setRightText(userinfo.getIP_SEX());
        tv_gj.setRightText(userinfo.getIP_COUNTRY());
    }

    /**
     * 刷新框架
     */
    private XRefreshView xRefreshView;

    private void resetData() {

        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Pulling is allowed but only gives the drag effect. onRefresh stops the refresh again
        // with no reload.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CustomHeaderOne(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

                // With a 0 ms delay, stopRefresh runs on a later pass of the main loop, after this
                // listener callback has returned, rather than inside it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 0);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 0);
            }

        });
    }

    @Event(R.id.img_head_back)
    private void backOnClick(View view) {
        // Closes with RESULT_OK, which tells the caller nothing has changed.
        Common.PageCloseResult(this, RESULT_OK);
    }
}
