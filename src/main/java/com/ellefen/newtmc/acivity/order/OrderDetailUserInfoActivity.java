/*
 * Shows read-only details of one passenger from an order, either a train traveller or a hotel
 * guest. setData bolds the title and reads the business type and both possible entities from the
 * intent. It then dispatches on "train" or "hotel" to a binder that fills the shared SettingBar
 * rows and sets the title. Each binder also sets row visibility for its case. Any other business
 * type binds nothing, leaving the layout's defaults.
 */
package com.ellefen.newtmc.acivity.order;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.train.SysTrainPassengersEntity;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 乘车人/入住人信息
 */
@ContentView(R.layout.activity_order_detail_user_info)
public class OrderDetailUserInfoActivity extends BaseActivityNew {
    /**
     * Both binders reuse this bar and set their own title on it.
     */
    @ViewInject(R.id.tb_order_detail_user_info)      //返回头
    private TitleBar titleBar;
    @ViewInject(R.id.act_order_detail_user_info_name)
    private SettingBar tvName;
    @ViewInject(R.id.act_order_detail_user_info_dept)
    private SettingBar tvDept;
    @ViewInject(R.id.act_order_detail_user_info_travle_no)
    private SettingBar tvTravleNo;
    @ViewInject(R.id.act_order_detail_user_info_phone)
    private SettingBar tvPhone;
    @ViewInject(R.id.act_order_detail_user_info_project_no)
    private SettingBar tvProjectNo;
    @ViewInject(R.id.act_order_detail_user_info_cost)
    private SettingBar tvCost;
    @ViewInject(R.id.act_order_detail_user_info_zj)
    private SettingBar tvCertificate;
    @ViewInject(R.id.act_order_detail_user_info_gj)
    private SettingBar tvGj;
    @ViewInject(R.id.act_order_detail_user_info_in_date)
    private SettingBar sbInDate;
    @ViewInject(R.id.act_order_detail_user_info_out_date)
    private SettingBar sbOutDate;


    /**
     * Only used when the business type is "train".
     */
    private SysTrainPassengersEntity passengersEntity;
    /**
     * Only used when the business type is "hotel".
     */
    private SysHotelPassengersEntity userInfo;
    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void setData() {
        super.setData();
        // The bold style is applied to the title view itself, so it holds for whichever title a
        // binder sets later.
        TextView title = titleBar.getTitleView();
        /** 设置字体加粗 */
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The caller passes the type under "activity_extra", the train passenger under
        // "activity_extra_1" and the hotel guest under "activity_extra_2".
        String businessName = getIntent().getStringExtra("activity_extra");
        passengersEntity = (SysTrainPassengersEntity) getIntent().getSerializableExtra("activity_extra_1");
        userInfo = (SysHotelPassengersEntity) getIntent().getSerializableExtra("activity_extra_2");

        switch (businessName) {
            case "train":
                //乘车人信息
                bindTrainUserData();
                break;
            case "hotel":
                //入住人员信息
                bindHotelUserData();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定动车票乘车人信息
     */
    private void bindTrainUserData() {
        titleBar.setTitle("乘车人信息");
        tvName.setRightText(passengersEntity.getTP_PE_NAME());
        tvPhone.setRightText(passengersEntity.getTP_PE_PHONE());
        tvProjectNo.setRightText(passengersEntity.getTP_PROJECT_NO());
        tvCost.setRightText(passengersEntity.getTP_COST_NAME());
        // The certificate row shows the class and the number as masked by Util.ReplaceSubString
        // with 4, separated by a slash. An empty number gives an empty row.
        String strCardNo = passengersEntity.getTP_PE_NO();
        String maskNo = "";
        if (strCardNo.length() > 0) {
            maskNo = Util.ReplaceSubString(strCardNo, 4);
            tvCertificate.setRightText(passengersEntity.getTP_PE_CLASS() + "/" + maskNo);
        }else {
            tvCertificate.setRightText("");
        }

        //判断乘车人信息中是否有旅行信息，如果有则显示，没有则隐藏
        if (TextUtils.isEmpty(passengersEntity.getTP_TRAVELNO())) {
            tvTravleNo.setVisibility(View.GONE);
        } else {
            tvTravleNo.setVisibility(View.VISIBLE);
            tvTravleNo.setRightText(passengersEntity.getTP_TRAVELNO());
        }
    }

    /**
     * 绑定宾馆入住人信息
     */
    private void bindHotelUserData() {
        // The value "1" in HP_TZR marks a roommate and picks the roommate title; any other value,
        // null included, gets the guest title.
        if ("1".equals(userInfo.getHP_TZR())) {
            titleBar.setTitle("同住人信息");
        } else {
            titleBar.setTitle("入住人信息");
        }
        tvName.setRightText(userInfo.getHP_USER_NAME());
        tvDept.setRightText(userInfo.getHP_USER_ORG());
        tvCost.setRightText(userInfo.getHP_COST_NAME());
        tvGj.setRightText(userInfo.getHP_USER_COUNTRY());
        tvPhone.setRightText(userInfo.getHP_USER_PHONE());
        tvProjectNo.setRightText(userInfo.getHP_PROJECT_NO());
        tvCertificate.setVisibility(View.GONE);  //入住人信息中目前没有该信息
        // Dept and country are made visible only in the hotel case.
        tvDept.setVisibility(View.VISIBLE);
        tvGj.setVisibility(View.VISIBLE);
        // Removes the " 00:00:00" time part, so a value of the form "<date> 00:00:00" shows only
        // the date. A value carrying any other time is shown unchanged.
        if (!TextUtils.isEmpty(userInfo.getHP_HO_IN_DATE())) {
            sbInDate.setRightText(userInfo.getHP_HO_IN_DATE().replace(" 00:00:00", ""));
        }
        if (!TextUtils.isEmpty(userInfo.getHP_HO_OUT_DATE())) {
            sbOutDate.setRightText(userInfo.getHP_HO_OUT_DATE().replace(" 00:00:00", ""));
        }
    }





    /**
     * Supplies the injected title bar's id to BaseActivityNew.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_order_detail_user_info;
    }
}
