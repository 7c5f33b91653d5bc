/*
 * Lists the customer's delivery addresses and marks the one whose ID came in as the CD_ID extra.
 * onCreate reads the Code and CD_ID extras, injects views, sizes the header, then requests
 * addresses from the server with the user UID and Code. Results go into
 * DeliveryAddressDataAdapter. A missing Code or an empty result shows the empty-data view instead.
 * The back button closes the page with RESULT_OK.
 */
package com.ellefen.newtmc.acivity.system;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.system.SysCustomerDeliveryEntity;
import com.ellefen.model.ViewModel.system.ViewDeliveryAddressData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.system.DeliveryAddressDataAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 配送地址
 */
@ContentView(R.layout.activity_delivery_address_list)
public class DeliveryAddressActivity extends BaseActivity {
    @ViewInject(R.id.act_delivery_address_list_lv)
    private ListView address_lv;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    private DeliveryAddressDataAdapter adapter;//列表适配器
    private List<SysCustomerDeliveryEntity> deliveryData;
    private String Code;
    private String CD_ID;
    private ActionCommonImpl actionCommon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected view fields stay null until this runs, so it must come before bindTopInfo
        // and bindData.
        x.view().inject(this);
        Code = getIntent().getStringExtra("Code");
        CD_ID = getIntent().getStringExtra("CD_ID");
        bindTopInfo();
        bindData();

    }

    /**
     * 绑定顶部信息
     */
    private void bindTopInfo() {
        txtTitle.setText("配送地址");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // The header height is 44dp converted to pixels plus the height that Util.getTopHeight
        // reports.
        final int topHeight = Util.dip2px(this,44f)+Util.getTopHeight(this);
        ViewGroup.LayoutParams layoutParams = ll_top_boot.getLayoutParams();
        // Writes the new height into the view's existing layout params object.
        layoutParams.height=topHeight;
    }

    /**
     * 初始化数据
     */
    private void bindData() {
        // With no Code there is nothing to query, so the empty placeholder is shown and no loading
        // dialog or request is started.
        if (Code == null || "".equals(Code))
        {
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }

        dialog = Common.LoadingDialogShow(this, "");
        //组合参数
        String params = String.format(getString(R.string.get_cddata), Common.GetUserUID(this),Code);
        MyLog.I(params);
        actionCommon  = new ActionCommonImpl<ViewDeliveryAddressData>(this, new TypeToken<ViewDeliveryAddressData>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewDeliveryAddressData>() {
            @Override
            public void onSuccess(ViewDeliveryAddressData data) {
                Common.LoadingDialogClose(dialog);

                // Each level of the response is null-checked in order, so a missing RET or
                // delivery list ends in the same empty state as an empty list.
                if (data == null || data.getRET() == null|| data.getRET().getSys_Customer_Delivery() == null || data.getRET().getSys_Customer_Delivery().size()==0) {
                    Common.Toast(DeliveryAddressActivity.this, "请您配置配送地址");
                    fl_data_null.setVisibility(View.VISIBLE);
                    return;
                }

                //绑定适配器
                 deliveryData = data.getRET().getSys_Customer_Delivery();
                // Exactly the entries whose CD_ID equals the incoming one are checked; if CD_ID is
                // null, equals returns false and none are checked.
                for (int i =0;i<deliveryData.size();i++){
                    if(deliveryData.get(i).getCD_ID().equals(CD_ID)){
                        deliveryData.get(i).setIschecked(true);
                    }else {
                        deliveryData.get(i).setIschecked(false);
                    }
                }
                adapter = new DeliveryAddressDataAdapter(DeliveryAddressActivity.this,deliveryData, address_lv,CD_ID);
                address_lv.setAdapter(adapter);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // Failures are logged here, then the error code and message are passed to
                // initError.
                MyLog.I("接口失败-获取配送地址-fag:" + errCode + "msg:" + errMsg);
                //错误处理提示
                initError(errCode, errMsg);

            }
        });
    }
    //提交返回结果
    @Event(R.id.btn_back)
    private void backOnClick(View view) {
        // Returns to the caller through Common.PageCloseResult with RESULT_OK.
        Common.PageCloseResult(this, RESULT_OK);
    }
}
