/*
 * Lets the user edit a passenger passed in for an international flight booking and hands the
 * edited record back to the caller. setData reads the customer config and the passenger from the
 * intent extras and fills the form. It then starts two requests: the country list, which resolves
 * the issuing country name, and the user's card list, which feeds the card picker. Tapping card
 * type or cost center opens a centered list dialog. Choices are held in cardInfo and costCenterId
 * until the title bar's right button writes them and the text fields into passengerData, returned
 * with RESULT_OK.
 */
package com.ellefen.newtmc.acivity.iplane;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.config.Constant;
import com.ellefen.model.Entity.iplane.IPlaneBaseOutData;
import com.ellefen.model.Entity.iplane.IPlaneCountryEntity;
import com.ellefen.model.Entity.iplane.IPlanePassengerAddParams;
import com.ellefen.model.ViewModel.iplane.IPlaneBookOrderData;
import com.ellefen.model.ViewModel.iplane.IPlaneUserData;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.iplane.IPlaneSelectDataAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the ContentView annotation, and each ViewInject field is bound to the view
 * with that id by xUtils.
 */
@ContentView(R.layout.activity_iplane_edit_passanger)
public class IPlaneUpdateUserActivity extends BaseActivityNew {
    @ViewInject(R.id.sb_passenger_name)
    private SettingBar sbPassengerName;
    @ViewInject(R.id.et_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_email)
    private EditText etEmail;
    @ViewInject(R.id.sb_cost_center)
    private SettingBar sbCostCenter;
    @ViewInject(R.id.et_project)
    private EditText etProject;
    @ViewInject(R.id.et_travel_no)
    private EditText etTravelNo;
    @ViewInject(R.id.sb_passenger_country)
    private SettingBar sbPassengerCountry;
    @ViewInject(R.id.sb_passenger_birthday)
    private SettingBar sbPassengerBirthday;

    @ViewInject(R.id.sb_card_num)
    private SettingBar sbCardNum;
    @ViewInject(R.id.sb_card_validity)
    private SettingBar sbCardValidity;
    @ViewInject(R.id.sb_card_type)
    private SettingBar sbCardType;
    @ViewInject(R.id.sb_card_name)
    private SettingBar sbCardName;
    @ViewInject(R.id.sb_issuing_country)
    private SettingBar sbIssuingCountry;

    /**
     * Stays null until getCountryData receives a non-empty list; until then getCountryByCode
     * returns an empty string.
     */
    private List<IPlaneCountryEntity> countryList;
    /**
     * The record being edited. It arrives through the intent and is returned under "data"; its
     * fields only change inside onRightClick.
     */
    private IPlanePassengerAddParams passengerData;
    /**
     * Filled by getUserInfo. selectCardType shows a toast instead of a picker while this is null
     * or empty.
     */
    private List<IPlaneUserData.CardInfoListBean> cardInfoList;
    /**
     * The card currently chosen. It starts as the passenger's own card, is replaced by a picker
     * selection, and is written back on confirm.
     */
    private IPlaneUserData.CardInfoListBean cardInfo;
    /**
     * Source of the cost center choices. When null, selectCostCenter only shows a toast.
     */
    private IPlaneBookOrderData.CustomerConfigBean customerConfig;
    /**
     * Kept apart from the SettingBar because the bar shows only the cost center name, while the id
     * has to be returned.
     */
    private String costCenterId;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setData() {
        super.setData();
        // The caller passes the config under "activity_extra" and the passenger under
        // "activity_extra_1".
        customerConfig = (IPlaneBookOrderData.CustomerConfigBean) getIntent().getSerializableExtra("activity_extra");
        passengerData = (IPlanePassengerAddParams) getIntent().getSerializableExtra("activity_extra_1");
        // Without a passenger nothing is filled and neither request is sent, so the form stays as
        // the layout defines it.
        if (passengerData == null) {
            return;
        }
        // Must be set before initPassengerInfo, because the country callback started there reads
        // cardInfo to fill the issuing country.
        cardInfo = passengerData.getCardInfo();
        initPassengerInfo();
        getUserInfo();
    }

    /**
     * 初始化乘机人信息和证件信息
     */
    private void initPassengerInfo() {

        //乘机人信息
        sbPassengerName.setRightText(passengerData.getUserName());
        sbCostCenter.setRightText(passengerData.getCostCenterName());
        // Seeds the id so that confirming without choosing a cost center returns the passenger's
        // original id.
        costCenterId = passengerData.getCostCenterId();
        sbPassengerBirthday.setRightText(passengerData.getBirthday());
        etProject.setText(passengerData.getProjectNo());
        etTravelNo.setText(passengerData.getTravelNo());
        etPhone.setText(passengerData.getPhone());
        etEmail.setText(passengerData.getEmail());

        //证件信息
        if (passengerData.getCardInfo() != null) {
            // The card rows stay as the layout defines them when the passenger has no card.
            sbCardType.setRightText(passengerData.getCardInfo().getType());  //证件类型
            sbCardName.setRightText(passengerData.getCardInfo().getIdName());  //证件姓名
            sbCardNum.setRightText(passengerData.getCardInfo().getIdNo());  //证件号码
            sbCardValidity.setRightText(passengerData.getCardInfo().getIdValidityDate());  //证件有效期
        }
        // The issuing country is not set here. It is filled asynchronously once the country list
        // arrives, because a code can only become a name after that.
        getCountryData();
    }

    /**
     * 获取乘机人信息
     */
    private void getUserInfo() {
        // Builds the request body by formatting the string resource with the login uid, the crID,
        // the passenger's userId and an empty final argument.
        String ret = String.format(getString(R.string.inl_find_user_info),
                Common.GetUserUID(IPlaneUpdateUserActivity.this),
                Common.getCrID(IPlaneUpdateUserActivity.this),
                passengerData.getUserId(), "");
        HttpManager.iPost(Constant.I_FIND_USER_INFO)
                .upJsonString(ret)
                .execute(new SimpleCallBack<IPlaneUserData>() {
                    @Override
                    public void onSuccess(IPlaneUserData data) {
                        if (data == null) return;
                        // The list is only stored; nothing is shown until the user opens the card
                        // picker. A null response leaves any earlier list in place.
                        cardInfoList = data.getCardInfoList();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Shows the server's message; cardInfoList stays unset, so the card picker
                        // will report that no cards exist.
                        Common.Toast(IPlaneUpdateUserActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * 获取国家
     */
    private void getCountryData() {
        String ret = String.format(getString(R.string.inl_find_country),
                Common.GetUserUID(IPlaneUpdateUserActivity.this));
        HttpManager.iPost(Constant.I_FIND_COUNTRY)
                .upJsonString(ret)
                .execute(new SimpleCallBack<List<IPlaneCountryEntity>>() {
                    @Override
                    public void onSuccess(List<IPlaneCountryEntity> list) {
                        // A null or empty list leaves countryList unchanged and the issuing
                        // country row blank.
                        if (CollUtil.isEmpty(list)) return;
                        countryList = list;
                        // Uses cardInfo as it is when the response arrives. If the user has
                        // already picked a card, that card's country is shown.
                        if (cardInfo != null) {
                            sbIssuingCountry.setRightText(getCountryByCode(cardInfo.getDictCountryCode()));
                        }
                    }

                    // Failure is silent: the issuing country stays blank and later lookups return
                    // an empty string.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @Event({R.id.sb_card_type, R.id.sb_cost_center})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_card_type:
                selectCardType();
                break;
            case R.id.sb_cost_center:
                selectCostCenter();
                break;
        }
    }

    /**
     * 右侧确认按钮点击
     *
     * @param v v
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        //将更新的信息保存到bean 并且return
        passengerData.setCardInfo(cardInfo);
        passengerData.setCostCenterId(costCenterId);
        // The name is read back from the SettingBar's right-hand text, which is the text the cost
        // center picker last set.
        passengerData.setCostCenterName(sbCostCenter.getRightView().getText().toString());
        passengerData.setProjectNo(etProject.getText().toString());
        passengerData.setTravelNo(etTravelNo.getText().toString());
        passengerData.setPhone(etPhone.getText().toString());
        passengerData.setEmail(etEmail.getText().toString());

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the edited passenger from the result under the key "data".
        bundle.putSerializable("data", passengerData);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        // Sets the slide transition used when this screen closes.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * 选择证件
     */
    private void selectCardType() {
        if (CollUtil.isEmpty(cardInfoList)) {
            Common.Toast(IPlaneUpdateUserActivity.this, "暂无证件信息");
            return;
        }
        // Each entry has an empty id and the card type as its text. Its position equals the card's
        // index in cardInfoList, which the click listener relies on.
        List<IPlaneBaseOutData> list = new ArrayList<>();
        for (int i = 0; i < cardInfoList.size(); i++) {
            list.add(new IPlaneBaseOutData("", cardInfoList.get(i).getType()));
        }

        // getDialogPlus has already shown the dialog, so the title and list are filled in after it
        // appears.
        DialogPlus dialog = getDialogPlus();
        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        RecyclerView rcl = (RecyclerView) dialog.findViewById(R.id.tv_select_item);
        title.setText("选择证件");
        IPlaneSelectDataAdapter adapter = new IPlaneSelectDataAdapter(list);
        rcl.setLayoutManager(new LinearLayoutManager(IPlaneUpdateUserActivity.this));
        rcl.setAdapter(adapter);

        // The clicked position indexes cardInfoList directly. Every card row and the issuing
        // country are refreshed from that card.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            sbCardType.setRightText(cardInfoList.get(position).getType());
            sbCardName.setRightText(cardInfoList.get(position).getIdName());
            sbCardNum.setRightText(cardInfoList.get(position).getIdNo());
            sbCardValidity.setRightText(cardInfoList.get(position).getIdValidityDate());
            // Resolves to an empty string if the country list has not loaded or has no matching
            // code.
            sbIssuingCountry.setRightText(getCountryByCode(cardInfoList.get(position).getDictCountryCode()));
            cardInfo = cardInfoList.get(position);
            dialog.dismiss();
        });
    }

    /**
     * 选择成本中心
     */
    private void selectCostCenter() {
        // Checks both a missing config and an empty list before building choices.
        if (customerConfig == null || CollUtil.isEmpty(customerConfig.getCostCenterList())) {
            Common.Toast(IPlaneUpdateUserActivity.this, "暂无成本中心");
            return;
        }
        List<IPlaneBaseOutData> list = new ArrayList<>();
        for (int i = 0; i < customerConfig.getCostCenterList().size(); i++) {
            // Each entry pairs a cost center id with its name, in the same order as the config
            // list, so the clicked position maps back to it.
            list.add(new IPlaneBaseOutData(customerConfig.getCostCenterList().get(i).getCostCenterId(),
                    customerConfig.getCostCenterList().get(i).getCostCenterName()));
        }
        DialogPlus dialog = getDialogPlus();
        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        RecyclerView rcl = (RecyclerView) dialog.findViewById(R.id.tv_select_item);
        title.setText("选择成本中心");
        IPlaneSelectDataAdapter adapter = new IPlaneSelectDataAdapter(list);
        rcl.setLayoutManager(new LinearLayoutManager(IPlaneUpdateUserActivity.this));
        rcl.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            sbCostCenter.setRightText(customerConfig.getCostCenterList().get(position).getCostCenterName());
            // Only the id is kept in a field; the name is read back from the SettingBar on
            // confirm.
            costCenterId = customerConfig.getCostCenterList().get(position).getCostCenterId();
            dialog.dismiss();
        });
    }

    //让Dialog显示
    private DialogPlus getDialogPlus() {
        // Every call builds and shows a new dialog from dlg_iplane_select_data, centered and sized
        // to its content. The caller then fills it and dismisses it on selection.
        DialogPlus dialog = DialogPlus.newDialog(IPlaneUpdateUserActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dlg_iplane_select_data))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke_trans)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Scans countryList in order and returns the name of the first entry whose code equals
     * countryCode. For example, with codes A and B and countryCode B, it returns the second
     * entry's name. It returns an empty string when nothing matches.
     */
    private String getCountryByCode(String countryCode) {
        //国家列表未加载时无法匹配
        if (countryList == null) {
            return "";
        }
        for (int i = 0; i < countryList.size(); i++) {
            if (countryCode.equals(countryList.get(i).getCode())) {
                return countryList.get(i).getName();
            }
        }
        return "";
    }


    /**
     * Supplies R.id.tb_title to BaseActivityNew as this screen's title bar id.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
