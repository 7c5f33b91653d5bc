/*
 * Shows the contact details of one international ticket request, read from the serializable "data"
 * intent extra. onCreate injects the views, stores the entity, sets the header, and then copies
 * seven contact fields into their rows. Tapping the address row opens TicketOrderInfoShowActivity
 * with the full address text. The back button closes the page with RESULT_OK.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.ViewModel.gjticket.SysInternationalApplyEntity;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoShowActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 联系人信息页
 */
@ContentView(R.layout.activity_gjticket_lxrxx_info)
public class GJTicketOrderLxrInfoActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    @ViewInject(R.id.act_gjticket_lxr_info_name)
    private SettingBar tv_name;//联系人姓名
    @ViewInject(R.id.act_gjticket_lxr_info_sjh)
    private SettingBar tv_sjh;//手机号码
    @ViewInject(R.id.act_gjticket_lxr_info_phone)
    private SettingBar tv_phone;//固定电话
    @ViewInject(R.id.act_gjticket_lxr_info_email)
    private SettingBar tv_email;// 联系人邮箱
    @ViewInject(R.id.act_gjticket_lxr_info_yb)
    private SettingBar tv_yb;// 邮编
    @ViewInject(R.id.act_gjticket_lxr_info_address)
    private SettingBar tv_address;//邮寄地址
    @ViewInject(R.id.act_gjticket_lxr_info_qtyq)
    private SettingBar tv_qtyq;//其他要求

    /**
     * Set once in onCreate from the "data" extra. initLxrInfo reads it straight away, so the extra
     * must hold a SysInternationalApplyEntity.
     */
    private SysInternationalApplyEntity orderData;//订单详情信息


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // The entity has to be read before bindTopInfo and initLxrInfo run, because initLxrInfo
        // dereferences it.
        this.orderData = (SysInternationalApplyEntity) getIntent().getSerializableExtra("data");
        bindTopInfo();
        initLxrInfo();
    }

    private void bindTopInfo() {
        txtTitle.setText("联系人信息");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = ll_top_boot.getLayoutParams();
        // The header height is 44 dp, converted to pixels by Util.dip2px, plus the value from
        // Util.getTopHeight for this activity.
        layoutParams.height = Util.dip2px(this, 44.0f) + Util.getTopHeight(this);
    }

    private void initLxrInfo() {
        // Each row shows one contact field on its right side, in the same order as the layout:
        // name, mobile, landline, email, postcode, address and other requirements.
        tv_name.setRightText(orderData.getIA_LINKNAME());
        tv_sjh.setRightText(orderData.getIA_LINKPHONE());
        tv_phone.setRightText(orderData.getIA_LINKTEL());
        tv_email.setRightText(orderData.getIA_LINKEMAIL());
        tv_yb.setRightText(orderData.getIA_LINKYJ());
        tv_address.setRightText(orderData.getIA_LINKAD());
        tv_qtyq.setRightText(orderData.getIA_LINKCONTENT());
    }

    @Event(R.id.back)
    private void backOnClick(View view) {
        Common.PageCloseResult(this, RESULT_OK);
    }

    @Event(R.id.act_gjticket_lxr_info_address)
    private void addressOnClick(View view) {
        // An address that is empty or only whitespace opens nothing, so the detail page is never
        // shown blank.
        if("".equals(tv_address.getRightView().getText().toString().trim())){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "address");
        bundle.putString("des", tv_address.getRightView().getText() + "");
        // The untrimmed address text is passed under "des" with type "address", using request code
        // 1.
        Common.ToPageResult(this, TicketOrderInfoShowActivity.class, 1, bundle);
    }


}
