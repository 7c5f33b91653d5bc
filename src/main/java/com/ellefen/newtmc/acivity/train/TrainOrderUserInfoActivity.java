/*
 * Shows the details of one train passenger, which arrive as a serialized entity under the
 * "passengerInfo" Intent extra. onCreate must inject the views first, then replace the default
 * entity with that extra, because bindTopInfo and setUserInfo read the injected fields and the
 * entity. The refund section and the status badge change with the entity's refund-status text,
 * compared against two string resources. The pull-to-refresh wrapper reloads nothing, and each
 * gesture is ended right away. The phone number is also put into a tappable view, which the dial
 * handler reads back.
 */
package com.ellefen.newtmc.acivity.train;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_train_order_user_info)
public class TrainOrderUserInfoActivity extends BaseActivity {
    @ViewInject(R.id.act_train_order_user_info_cbzx)
    private TextView tvcbzx;
    @ViewInject(R.id.act_train_order_user_info_deptname)
    private TextView tvdeptname;
    @ViewInject(R.id.act_train_order_user_info_no)
    private TextView tvno;
    @ViewInject(R.id.act_train_order_user_info_phone)
    private TextView tvphone;
    @ViewInject(R.id.act_train_order_user_info_uname)
    private TextView tvusername;
    @ViewInject(R.id.act_train_order_user_info_xmbh)
    private TextView tvxmbh;
    @ViewInject(R.id.act_train_order_user_info_user_logo)
    private ImageView usericon;
    @ViewInject(R.id.tv_train_travel_no)
    private TextView tvTravelNo;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.tv_tk_states)
    private TextView tv_tk_states;
    @ViewInject(R.id.tv_tpf)
    private TextView tv_tpf;
    @ViewInject(R.id.tv_pjia)
    private TextView tv_pjia;
    @ViewInject(R.id.tv_stje)
    private TextView tv_stje;
    @ViewInject(R.id.tv_time_tp)
    private TextView tv_time_tp;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.ll_title_tp)
    private LinearLayout ll_title_tp;
    @ViewInject(R.id.ll_tp)
    private LinearLayout ll_tp;
    @ViewInject(R.id.ll_tp_info)
    private LinearLayout ll_tp_info;
    @ViewInject(R.id.view_line)
    private View view_line;
    @ViewInject(R.id.htv_user_dh)
    private TextView htv_user_dh;

    private XRefreshView xRefreshView;
    SysTrainPassengersEntity passengersEntity=new SysTrainPassengersEntity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils fills the @ViewInject fields and binds the @Event methods here. Every later step
        // uses those fields, so this call has to come first.
        x.view().inject(this);

        //获取乘客信息
        Intent intent = getIntent();
        // This replaces the entity built at field declaration. setUserInfo dereferences it and its
        // account number without a null check, so callers must supply the extra.
        passengersEntity = (SysTrainPassengersEntity) intent.getSerializableExtra("passengerInfo");

        bindTopInfo();
        //设置乘客信息
        setUserInfo();

        resetData();
    }

    /**
     * 设置标题栏信息
     */
    private void bindTopInfo() {
        txtTitle.setText("乘车人信息");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // The top bar height is 44dp converted to pixels plus Util.getTopHeight. For example, at
        // density 3 that is 132px plus whatever getTopHeight returns.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void setUserInfo() {
        //乘车人姓名
        tvusername.setText(passengersEntity.getTP_PE_NAME());
        //部门
        tvdeptname.setText(passengersEntity.getTP_ORG_NAME());
        //联系方式
        tvphone.setText(passengersEntity.getTP_PE_PHONE());

            // The same number goes into the clickable htv_user_dh. telphoneOnClick dials whatever
            // text this view holds.
            htv_user_dh.setText(passengersEntity.getTP_PE_PHONE());

        //项目编号
        tvxmbh.setText(passengersEntity.getTP_PROJECT_NO());
        //成本中心
        tvcbzx.setText(passengersEntity.getTP_COST_NAME());
        //帐号
        String _pe_no = passengersEntity.getTP_PE_NO();
        // A non-empty account number is passed with 4 to Util.ReplaceSubString and shown as class
        // + "/" + that result. An empty one clears the field.
        if (_pe_no.length() > 0) {
            _pe_no = Util.ReplaceSubString(_pe_no, 4);
            tvno.setText(passengersEntity.getTP_PE_CLASS() + "/" + _pe_no);
        } else {
            tvno.setText("");
        }

        String tp_states = passengersEntity.getTP_REFOUND_STATES();
        // Only two statuses change visibility. The first shows the refund title and block and
        // hides the divider. The second also shows the divider and the refund info, but hides the
        // refund time. Any other status keeps the layout's own visibility.
        if (getString(R.string.status_tpsq).equals(tp_states)) {
            ll_title_tp.setVisibility(View.VISIBLE);
            ll_tp.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.GONE);

        } else if (getString(R.string.status_ytp).equals(tp_states)) {
            ll_title_tp.setVisibility(View.VISIBLE);
            ll_tp.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            ll_tp_info.setVisibility(View.VISIBLE);
            tv_time_tp.setVisibility(View.GONE);

        }

        tv_time_tp.setText(passengersEntity.getTP_REFOUND_TIME());
        // Two spaces pad each side of the status text inside its rounded background. Only the
        // second refund status gets the red background.
        tv_status.setText("  " + tp_states + "  ");

        if (getString(R.string.status_ytp).equals(tp_states)) {
            tv_status.setBackgroundResource(R.drawable.xml_rotund_red);
        } else {
            tv_status.setBackgroundResource(R.drawable.xml_rotund_rotund);
        }
        tv_tk_states.setText(passengersEntity.getTP_TMONEY_STATES());
        // The fee and price values are concatenated after the currency sign exactly as the entity
        // returns them, with no formatting.
        tv_tpf.setText("￥" + passengersEntity.getTP_REFOUND_FEE());
        tv_pjia.setText("￥" + passengersEntity.getTP_PRICE());
        tv_stje.setText("￥" + passengersEntity.getTP_TMONEY_FEE());

    }

    /**
     * 打电话
     */
    @Event(R.id.htv_user_dh)
    private void telphoneOnClick(View v) {
      // Concatenating with "" turns the CharSequence into a String. An empty phone number means no
      // dial attempt.
      String str = "" + htv_user_dh.getText();
        if (!str.equals("")) {
            Util.SendPhone(TrainOrderUserInfoActivity.this, str);
        }
    }

    @Event(R.id.ll_top_title_left_panel)
    private void backClick(View v) {
        // Closes the page through Common.PageCloseResult, which is handed RESULT_OK.
        Common.PageCloseResult(this, RESULT_OK);
    }

    private void resetData() {
        // Pull-down is enabled but reloads nothing. Load-more is disabled and auto-refresh is off.
        // The pinned time of 0 passes 0 to setPinnedTime.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(0);

        CustomHeaderOne header_custom = new CustomHeaderOne(this);
        xRefreshView.setCustomHeaderView(header_custom);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // A 0ms postDelayed runs stopRefresh on a later turn of the main looper, after the
                // refresh callback has returned.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 0);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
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
