/*
 * Shows the details of one hotel guest, which the caller passes in the intent under "userinfo".
 * onCreate injects the views, sets the title and top bar height, and copies the entity's fields
 * into the text views. It then sets up a pull-to-refresh that loads nothing and stops at once.
 * Tapping the phone text dials it, and back closes the page with RESULT_OK.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.CustomView.makeramen.RoundedImageView;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_hotel_order_user_info)
public class HotelOrderUserInfoActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    private XRefreshView xRefreshView;
    private SysHotelPassengersEntity userInfo;

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // Injection has to come before the three bind calls below, because they use the fields
        // that carry @ViewInject; called earlier, those fields would still be null.
        x.view().inject(this);
        // The caller must put a SysHotelPassengersEntity under "userinfo". Without it userInfo is
        // null, and initUserInfo throws at its first getter.
        userInfo = (SysHotelPassengersEntity) getIntent().getSerializableExtra("userinfo");
        bindTopInfo();
        initUserInfo();
        resetData();
    }

    private void bindTopInfo() {
        txtTitle.setText("入住人信息");

        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams linearParams = ll_top_boot.getLayoutParams();
        // The height is 44 dp turned into pixels by Util.dip2px, plus the value from
        // Util.getTopHeight.
        linearParams.height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
    }

    @ViewInject(R.id.iv_user_logo)
    private RoundedImageView ivUserLogo;
    @ViewInject(R.id.tv_username)
    private TextView tvUsername;

    @ViewInject(R.id.htv_userid)
    private TextView htvUserid;

    @ViewInject(R.id.tv_user_number)
    private TextView tvUserNumber;
    @ViewInject(R.id.tv_deptname)
    private TextView tvDeptname;

    @ViewInject(R.id.tv_cbzx)
    private TextView tvCbzx;

    @ViewInject(R.id.tv_gj)
    private TextView tvGj;
    @ViewInject(R.id.tv_phone)
    private TextView tvPhone;

    @ViewInject(R.id.tv_xmbh)
    private TextView tvXmbh;
    @ViewInject(R.id.tv_no)
    private TextView tvNo;

    @ViewInject(R.id.htv_deptid)
    private TextView htvDeptid;

    private void initUserInfo() {
        tvUsername.setText(userInfo.getHP_USER_NAME());
        htvUserid.setText(userInfo.getHP_USER_ID());
        tvUserNumber.setText(userInfo.getHP_USER_NO());
        tvDeptname.setText(userInfo.getHP_USER_ORG());
        tvCbzx.setText(userInfo.getHP_COST_NAME());
        tvGj.setText(userInfo.getHP_USER_COUNTRY());
        tvPhone.setText(userInfo.getHP_USER_PHONE());
        tvXmbh.setText(userInfo.getHP_PROJECT_NO());
    }

    @Event(R.id.tv_phone)
    private void telphoneOnClick(View view) {
        // Appending "" turns the CharSequence into a String, so an empty field skips the dial
        // call.
        if (!(tvPhone.getText() + "").equals(""))
            Util.SendPhone(this,tvPhone.getText() + "");
    }

    @Event(value = {R.id.back})
    private void backClick(View view) {
        Common.PageCloseResult(this,RESULT_OK);
    }

    private void resetData() {
        xRefreshView = findViewById(R.id.xrefreshview);

        // Auto refresh is off and pull-down is on, so a refresh starts only when the user drags
        // the list.
        xRefreshView.setAutoRefresh(false);

        xRefreshView.setPullRefreshEnable(true);
        // Load-more is disabled, so onLoadMore below is not expected to fire during normal use.
        xRefreshView.setPullLoadEnable(false);

        xRefreshView.setPinnedTime(0);

        xRefreshView.setCustomHeaderView(new CustomHeaderOne(this));

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded. A zero-delay post runs stopRefresh after the current
                // callback returns, so the header shows briefly and then closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 0);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // This mirrors onRefresh: it ends a load-more on the next pass of the message
                // loop.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 0);
            }
        });
    }
}
