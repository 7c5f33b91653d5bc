/*
 * Collects the contact phone, change reason and provider source for an air ticket change, then
 * opens a confirm popup with them. The change info comes from the MyApp singleton and the flight
 * from the "info" intent extra; without the change info the screen sends the user back to the
 * change index. The reason is picked in a select dialog built from the gqyy string array. The
 * provider source comes back from TicketOrderInfoUpdateActivity through onActivityResult, and
 * submitting hands every value to PopupWindowTicketOrderUpdate.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTicketOrderUpdateInfo;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketOrderUpdate;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能：飞机票改签-填写信息
 */
@ContentView(R.layout.activity_ticket_order_update_add)
public class TicketOrderUpdateAddActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.act_ticket_order_update_add_phone)
    private EditText et_phone;
    @ViewInject(R.id.act_ticket_order_update_add_gqyy)
    private TextView tv_gqyy;
    @ViewInject(R.id.act_ticket_order_update_add_gqyyid)
    private TextView tv_gqyyid;
    @ViewInject(R.id.act_ticket_order_update_add_fwsly)
    private TextView tv_fwsly;
    private BeanTicketOrderUpdateInfo orderUpdateInfo;
    private AirDataEntity airData;
    private PopupWindowTicketOrderUpdate menuWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Read once in onCreate; the same reference is handed to the popup on submit.
        orderUpdateInfo = MyApp.getInstance().getOrderUpdateInfo();
        airData = (AirDataEntity) this.getIntent().getSerializableExtra("info");
        bindTopInfo();
        bindData();
    }

    //绑定顶部标题
    private void bindTopInfo() {
        txtTitle.setText("填写信息");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44f) + Util.getTopHeight(this);
    }

    //绑定数据
    private void bindData() {
        // Without change info the user is sent to the change index and the phone field is left
        // unfilled.
        if (orderUpdateInfo == null) {
            Common.ToastCenter(this, "航班发生变化，请重新查询！");
            Common.ToPage(this, TicketOrderUpdateIndexActivity.class);
            return;
        }
        String phone = orderUpdateInfo.getPhone();
        et_phone.setText(phone);
    }

    //返回按钮
    @Event(R.id.txtback)
    private void backOnClick(View v) {
        // Backing out reports RESULT_OK to the caller.
        Common.PageCloseResult(this, RESULT_OK);
    }

    //选择改签原因
    @Event(R.id.act_ticket_order_update_add_gqyy_layout)
    private void gqyyOnClick(View v) {
        List<BeanSpinnerData> mlist = new ArrayList<>();
        //动态获取数组
        String[] cityListData = getResources().getStringArray(R.array.gqyy);
        for (String str : cityListData) {
            // Each array entry becomes an item with only the middle field set to its text; the
            // other two fields stay empty.
            BeanSpinnerData spinnerData = new BeanSpinnerData("", str, "");
            mlist.add(spinnerData);
        }
        // The dialog gets the current reason text as the preselected value, plus the reason and
        // reason-id text views.
        CustomSelectDialog howTake = new CustomSelectDialog(this,
                R.style.ThemeShouInfoDialog, mlist, tv_gqyy.getText().toString(), tv_gqyy
                , tv_gqyyid, "选择改签原因");
        howTake.show();
    }

    //获取服务商来源
    @Event(R.id.act_ticket_order_update_add_fwsly_layout)
    private void fwsOnClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type","fws");
        bundle.putString("des",tv_fwsly.getText().toString());
        // Passes the current provider text as "des" and request code 1; the reply arrives in
        // onActivityResult.
        Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class,1,bundle);
    }

    //提交按钮
    @Event(R.id.act_ticket_order_update_add_tj)
    private void tjOnClick(View v) {
        // With no flight data the submit does nothing and shows no message.
        if (airData == null) {
            return;
        }
        // Only the reason is required; the phone and provider fields are passed on as they are,
        // even when empty.
        if (TextUtils.isEmpty(tv_gqyy.getText().toString())) {
            Common.ToastCenter(this, "请选择改签原因");
            return;
        }
        menuWindow = new PopupWindowTicketOrderUpdate(this, airData, orderUpdateInfo,et_phone.getText().toString()
                ,tv_gqyy.getText().toString(),tv_fwsly.getText().toString());
        // The popup is centered over the root layout of this screen.
        menuWindow.showAtLocation((View) this.findViewById(R.id.act_ticket_order_update_add)
                , Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent returns before the code check, so the provider text stays
        // unchanged.
        if(data == null){
            return;
        }
        // Only result code 26 updates the provider text; the request code is not checked.
        if(resultCode == 26){
            String des = data.getStringExtra("des");
            tv_fwsly.setText(des);
        }
    }
}
