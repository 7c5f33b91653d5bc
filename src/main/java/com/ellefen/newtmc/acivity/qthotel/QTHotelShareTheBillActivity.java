/*
 * Lets the user join an existing hotel order as a room-sharer. The flow starts in setData:
 * getShareOrder loads the order, initOrderInfo fills the views and resolves the current guest's
 * sharer through getShareUserInfo, and getShareUserConfig then checks the sharer's gender and
 * travel standard before saveShareOrder submits the share. The fields entity, shareUser, gender,
 * rzrConfigList and customerModel are filled by these callbacks in that order, and later steps
 * read them. Picking or editing a sharer on another screen comes back through onActivityResult,
 * which replaces shareUser and, for a new pick, runs the check again.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutStringRET;
import com.ellefen.model.Entity.hotel.SysHotelDataListConfigBean;
import com.ellefen.model.Entity.hotel.SysHotelOrderEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.qthotel.QTHotelShareRoomOrderData;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditTextViewDel;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.hotel.HotelInfoWebActivity;
import com.ellefen.newtmc.acivity.order.HotelOrderDetailActivity;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_qthotel_share_the_bill)
public class QTHotelShareTheBillActivity extends BaseActivityNew {

    @ViewInject(R.id.act_qthotel_share_bill_title)
    private TitleBar titleBar;
    @ViewInject(R.id.ll_body)
    private LinearLayout llBody;
    @ViewInject(R.id.tv_hotel_order_add_name)
    private TextView tvHotelName;
    @ViewInject(R.id.tv_hotel_order_add_edate)
    private TextView tvEdate;
    @ViewInject(R.id.tv_hotel_order_add_sdate)
    private TextView tvSdate;
    @ViewInject(R.id.tv_hotel_bookdays)
    private TextView tvBookDays;
    @ViewInject(R.id.tv_hotel_room_name)
    private TextView tvRoomName;//房间名称
    @ViewInject(R.id.act_hotel_order_add_plan_name)
    private TextView tvBedType;//床型
    @ViewInject(R.id.act_qthotel_share_bill_rzr_name)
    private TextView tvName;//入住人姓名
    @ViewInject(R.id.act_qthotel_share_bill_tzr_name)
    private TextView tvShareName;//同住人姓名
    @ViewInject(R.id.act_hotel_order_add_zje)
    private TextView tv_zje;
    @ViewInject(R.id.act_hotel_order_add_room_num)
    private TextView tv_room_num;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.act_hotel_order_add_cancel)
    private TextView tvCancelRule;  //取消规则
    @ViewInject(R.id.btn_next)
    private Button btnNext;
    @ViewInject(R.id.act_hotel_order_add_cancel_ll)
    private LinearLayout llCancelRule;
    @ViewInject(R.id.act_hotel_order_add_no_mark_ll)
    private LinearLayout llNoMark;
    @ViewInject(R.id.act_hotel_order_add_no_mark_tv)
    public TextView tvNoMark;
    @ViewInject(R.id.act_hotel_order_add_sjh)
    private ClearEditTextViewDel cetPhone;


    /**
     * Company travel settings from the order query; CR_ISSUE_STANDARD and CR_TRAVELMETHOD decide
     * whether and how the price is checked against the standard.
     */
    private QTHotelShareRoomOrderData.SysCustomerModel customerModel;
    /**
     * First order of the queried list; stays null until the query succeeds, which is why the click
     * handlers return early on null.
     */
    private SysHotelOrderEntity entity; //入住人的订单信息
    /**
     * Null until a sharer is resolved or returned from a picker; saveShareOrder refuses to submit
     * while it is null.
     */
    private SysHotelPassengersEntity shareUser;//同住人
    private String hotelPId; //酒店 ID
    private String hotelId; //拼单订单 ID
    private String hotelGuid;//订单GUID
    /**
     * Guest's sex as sent by the server; compared as text with the sharer's sex in
     * getShareUserConfig, so two null values also count as equal.
     */
    private String gender;//入住人性别，
    private String rzrId;
    /**
     * Filled before initOrderInfo runs, so setConfigRule can compare its first entry with the
     * sharer's standard.
     */
    private List<SysHotelDataListConfigBean> rzrConfigList;//入住人的执行差标列
    /**
     * Sharer's standard price, set only after the gender check passes; sent as is in the save
     * request and may still be null.
     */
    private String cbPrice; //差标的价格
    /**
     * Check-in and check-out strings from the intent, copied onto every sharer built or picked so
     * the save request carries the stay dates.
     */
    private String inDate;
    private String outDate;

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setRightTitle("首页");
        // The "activity_extra" keys are read by position: the share order id, the hotel id, then
        // check-in and check-out dates.
        hotelId = getIntent().getStringExtra("activity_extra");//拼单订单的id
        hotelPId = getIntent().getStringExtra("activity_extra_1");//拼单酒店的ID
        inDate = getIntent().getStringExtra("activity_extra_2");
        outDate = getIntent().getStringExtra("activity_extra_3");

    }

    @Override
    public void setData() {
        super.setData();
        // Every later request depends on this query, since it sets the order entity that the other
        // steps read.
        getShareOrder();
    }

    //查询要拼单的订单信息
    private void getShareOrder(){
        String params = String.format(getString(R.string.get_hotel_order_sharing), Common.GetUserUID(this), hotelId, hotelPId);
        PostRequest request = HttpManager.post("/App_Security/App_QT_Hotel.ashx")
                .upString(params);
        request.execute(new ProgressDialogCallBack<QTHotelShareRoomOrderData>(progressDlg()) {
            @Override
            public void onSuccess(QTHotelShareRoomOrderData entity) {

                // Treats a null reply and an empty order list alike and shows the empty-data panel
                // instead of the form.
                if(entity == null || entity.getSys_Hotel_OrderList() == null || entity.getSys_Hotel_OrderList().isEmpty()){
                    fl_data_null.setVisibility(View.VISIBLE);
                } else {
                    rzrConfigList = entity.getSys_Hotel_DataList_ConfigList();//入住人差标信息
                    customerModel = entity.getSys_CustomerModel();
                    initOrderInfo(entity);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // The empty panel is shown on error as well, so the form stays hidden when no
                // order could be loaded.
                fl_data_null.setVisibility(View.VISIBLE);
                initHttpError(e.getCode(), e.getMessage());
            }
        });
    }

    //订单数据初始化
    private void initOrderInfo(QTHotelShareRoomOrderData entity){
        // Only the first order of the list is used; the list is non-empty here because
        // getShareOrder checked it.
        this.entity = entity.getSys_Hotel_OrderList().get(0);
        //订单信息
        hotelGuid = this.entity.getHO_GUID();
        tvHotelName.setText(this.entity.getHO_HOTEL_NAME());
        setHotelDate(this.entity.getHO_IN_DATE(), this.entity.getHO_OUT_DATE());
        tvBookDays.setText("共"+this.entity.getHO_RZTS()+"晚");
        tvRoomName.setText(this.entity.getHO_ROOM_NAME());
        tvBedType.setText(this.entity.getHO_CHUANG_NAME());
        cetPhone.setText(this.entity.getHO_LINK_PHONE());
        tv_zje.setText(this.entity.getHO_TOTAL_FEE());
        tv_room_num.setText(this.entity.getHO_ROOM_COUNT()+"间");

        if(TextUtils.isEmpty(this.entity.getHO_CANCELRULES())){
            llCancelRule.setVisibility(View.GONE);
        } else {
            llCancelRule.setVisibility(View.VISIBLE);
            tvCancelRule.setText(this.entity.getHO_CANCELRULES());
        }

        // Without passenger data, gender and rzrId stay null; the later gender check then fails
        // for any sharer whose sex is set.
        if(entity.getSys_Hotel_Passengers()!= null){
            gender  = entity.getSys_Hotel_Passengers().getHP_USER_SEX();
            tvName.setText(entity.getSys_Hotel_Passengers().getHP_USER_NAME() + (TextUtils.isEmpty(gender) ? "" : "（"+gender+"）"));
            rzrId = entity.getSys_Hotel_Passengers().getHP_GUID();
        }

        // The sharer lookup runs only when the reply names a user, so without it no sharer is
        // chosen until the user picks one.
        if(entity.getSys_User() != null){
            getShareUserInfo(entity.getSys_User().getUSER_UID());
        }

    }
    /**
     * Writes both dates as month/day with a label; a check-in equal to the current day's
     * yyyy-MM-dd text gets "(今天)", the next day "(明天)", and any other date its weekday.
     */
    private void setHotelDate(String sdate,String edate) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        String today = Util.dateToString(calendar.getTime(), dateformat);
        // Moves the calendar one day forward so tomorrow's string can be built from the same
        // instance.
        calendar.add(Calendar.DATE, 1);
        String tomorrow= Util.dateToString(calendar.getTime(), dateformat);


        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dateIn = format.parse(sdate);
            Calendar checkInDate = Calendar.getInstance();
            checkInDate.setTime(dateIn);

            // Calendar.MONTH is zero-based, so 1 is added: a parsed month index of 2 is shown as
            // 3月.
            int checkInMonth = checkInDate.get(Calendar.MONTH)+1;
            int checkInDay = checkInDate.get(Calendar.DAY_OF_MONTH);
            checkInDate.add(Calendar.DATE, 1);

            String checkInWeek;
            if(sdate.equals(today)){
                checkInWeek = "(今天)";
            }else if(sdate.equals(tomorrow)){
                checkInWeek = "(明天)";
            }else{
                checkInWeek = "("+Util.getWeekOfDate(dateIn)+")";
            }

            tvSdate.setText(checkInMonth+"月"+checkInDay+"日"+checkInWeek);

            Date dateOut = format.parse(edate);
            Calendar checkOutDate = Calendar.getInstance();
            checkOutDate.setTime(dateOut);

            int checkOutMonth = checkOutDate.get(Calendar.MONTH)+1;
            int checkOutDay = checkOutDate.get(Calendar.DAY_OF_MONTH);

            String checkOutWeek;
            // Check-out is labelled only for tomorrow, never today, since a stay ends at least one
            // day after it starts.
            if(edate.equals(tomorrow)){
                checkOutWeek = "(明天)";
            }else{
                checkOutWeek = "("+Util.getWeekOfDate(dateOut)+")";
            }
            tvEdate.setText(checkOutMonth+"月"+checkOutDay+"日"+checkOutWeek);



        } catch (Exception e) {
            // On a parse failure the exception is only printed and both date views keep their
            // earlier text.
            e.printStackTrace();
        }
    }

    /**
     * xUtils binds these four view ids to this handler; the branches that open other screens need
     * the order entity and do nothing before it is loaded.
     */
    @Event(value = {R.id.act_hotel_order_add_info, R.id.btn_next, R.id.act_qthotel_share_bill_tzr_name, R.id.act_qthotel_share_bill_add_tuser})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_hotel_order_add_info:
                if (entity == null) break;
                Bundle bundle = new Bundle();
                bundle.putString("type","qtinfo");
                bundle.putString("GUID",entity.getHO_HG_ID());
                bundle.putString("NAME",entity.getHO_HOTEL_NAME());
                Common.ToNextPage(this,HotelInfoWebActivity.class,bundle);
                break;
            case R.id.btn_next:
                // Validation happens inside saveShareOrder, so the button can be tapped at any
                // time.
                saveShareOrder();
                break;
            case R.id.act_qthotel_share_bill_tzr_name://修改同住人
                if (entity == null) break;
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("userInfo", shareUser);
                bundle1.putString("inDate", entity.getHO_IN_DATE());
                bundle1.putString("outDate", entity.getHO_OUT_DATE());
                // Request code 11 opens the edit screen with the current sharer and the order's
                // dates; its reply is recognised by result code 23 in onActivityResult.
                Common.ToPageResult(QTHotelShareTheBillActivity.this,QTHotelUpdateShareUserActivity.class, 11, bundle1);
                break;
            case R.id.act_qthotel_share_bill_add_tuser://添加同住人
                if (entity == null) break;
                Bundle bundle2 = new Bundle();
                bundle2.putString("USER_TYPE", "3");
                // Request code 12 opens the user picker with USER_TYPE 3; a chosen user comes back
                // with result code 20.
                Common.ToPageResult(QTHotelShareTheBillActivity.this,QTHotelSelectUserActivity.class, 12, bundle2);
                break;
        }
    }

    //保存拼单信息
    private void saveShareOrder(){
        // Checked first, because every later argument of the request is read from shareUser.
        if(shareUser == null){
            Common.Toast(this,"请选择同住人");
            return;
        }
        // The reason row is shown only by setConfigRule when the price goes over the standard;
        // while it is visible an empty reason blocks the submit.
        if(llNoMark.getVisibility() == View.VISIBLE && "".equals(tvNoMark.getText().toString())){
            Common.Toast(this, "请选择未选差旅标准酒店的原因");
            return;
        }
        // Read even when the reason row is hidden, so any earlier text is still sent.
        String trueNoMarkReason = tvNoMark.getText().toString();
        // The argument order must match the placeholders in the save_hotel_sharing template; note
        // that out date comes before in date here.
        String params = String.format(getString(R.string.save_hotel_sharing), Common.GetUserUID(this),
                hotelGuid,
                shareUser.getHP_USER_ZJNAME(),
                shareUser.getHP_USER_SEX(),
                shareUser.getHP_USER_PHONE(),
                shareUser.getHP_COST_ID(),
                shareUser.getHP_PROJECT_NO(),
                cbPrice,
                shareUser.getHP_OUT_DATE(),
                shareUser.getHP_IN_DATE(),
                shareUser.getHP_USER_ID(),
                shareUser.getHP_USER_NO(),
                shareUser.getHP_USER_EMAIL(),
                rzrId,
                trueNoMarkReason,
                hotelId);
        PostRequest request = HttpManager.post("/App_Security/App_QT_Hotel.ashx")
                .upString(params);
        request.execute(new ProgressDialogCallBack<BeanOutStringRET>(progressDlg()) {
            @Override
            public void onSuccess(BeanOutStringRET out) {
                // The server answers with a code in DATA: empty or null is a general failure, "-1"
                // means the room was already shared, "1" means success; any other value leaves the
                // screen unchanged without a message.
                if(out == null || TextUtils.isEmpty(out.getDATA())){
                    Common.Toast(QTHotelShareTheBillActivity.this, "拼单出现异常，请稍后重试");
                } else {
                    if("-1".equals(out.getDATA())){
                        Common.Toast(QTHotelShareTheBillActivity.this, "该房间已被拼单，请重新选择");
                        return;
                    }
                    if("1".equals(out.getDATA())){
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", hotelGuid);
                        bundle.putString("type", "share");
                        Common.ToNextPage(QTHotelShareTheBillActivity.this, HotelOrderDetailActivity.class, bundle);
                        // Closing this screen after opening the order detail keeps the user from
                        // going back and submitting the same share again.
                        finish();
                    }
                }
            }
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                initHttpError(e.getCode(), e.getMessage());
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return R.id.act_qthotel_share_bill_title;
    }

    //选择同住人
    private void getShareUserInfo(final String inId) {
        // Asks for the user's frequent travellers with both filter arguments empty, then searches
        // the reply for the guest's user id.
        String params = String.format(getString(R.string.get_ticket_order_user_list_cy_new), Common.GetUserUID(this), "", "");
        MyLog.I(params);
        new ActionCommonImpl(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType()).run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser entity) {
                if (entity != null && entity.getRET() != null && entity.getRET().getSys_Link_User_Data() != null) {

                    // Stops at the first entry whose USER_UID equals inId; entries are compared as
                    // strings, so inId must not be null.
                    for (int i = 0; i < entity.getRET().getSys_Link_User_Data().size(); i++) {
                        Sys_Passengers_query item = entity.getRET().getSys_Link_User_Data().get(i);
                        if (inId.equals(entity.getRET().getSys_Link_User_Data().get(i).getUSER_UID())) {
                            List<SysUserNOEntity> list = GetZJInfo(item.getSys_User_NO());
                            // Certificate name and sex come from the first parsed certificate only
                            // when one exists and the nationality is set; the other positional
                            // arguments are left empty.
                            if (list != null && list.size() > 0 && !TextUtils.isEmpty(item.getUSER_GJ())) {
                                shareUser = new SysHotelPassengersEntity(
                                        item.getUSER_UID(),
                                        item.getUSER_NAME(),
                                        list.get(0).getUSERNO_NAME(),
                                        item.getUSER_NO(),
                                        list.get(0).getUSER_SEX(),
                                        item.getUSER_GJ(),
                                        item.getUSER_ORGNAME(),
                                        "",
                                        item.getUSER_PHONE(),
                                        item.getUSER_EMAIL(),
                                        item.getUSER_CONSTCENTERID(),
                                        item.getUSER_CONSTCENTERNAME(),
                                        "", "", "", "", "", "", "", "", "");

                            } else {
                                // Fallback when no certificate parses or the nationality is
                                // missing: the display name is used as certificate name and sex
                                // and nationality stay empty.
                                shareUser = new SysHotelPassengersEntity(
                                        item.getUSER_UID(),
                                        item.getUSER_NAME(),
                                        item.getUSER_NAME(),
                                        item.getUSER_NO(),
                                        "", "",
                                        item.getUSER_ORGNAME(),
                                        "", item.getUSER_PHONE(),
                                        item.getUSER_EMAIL(),
                                        item.getUSER_CONSTCENTERID(),
                                        item.getUSER_CONSTCENTERNAME(),
                                        "", "", "",
                                        "", "", "", "", "", "");
                            }
                            // Once a match is built the loop ends, so a duplicated id later in the
                            // list is ignored.
                            break;
                        }
                    }

                    // No matching traveller means no sharer, and the config check is skipped.
                    if (shareUser == null) {
                        return;
                    }
                    // Dates are set before the config call so that a later save has them even if
                    // the check fails.
                    shareUser.setHP_IN_DATE(inDate);
                    shareUser.setHP_OUT_DATE(outDate);
                    getShareUserConfig(inId);
                }
            }

            @Override
            public void onFailure(String flag, String msg) {
                MyLog.I("接口失败-获取常用入住人-fag:" + flag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(flag, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when no data came back, such as after the back key.
        if(data == null){
            return;
        }
        //选择同住人
        if(resultCode == 20){
            // Only the result code is checked, not the request code; a new pick runs the gender
            // and standard check again with the new user id.
            shareUser = (SysHotelPassengersEntity) data.getSerializableExtra("activity_extra");
            shareUser.setHP_IN_DATE(inDate);
            shareUser.setHP_OUT_DATE(outDate);
            getShareUserConfig(shareUser.getHP_USER_ID());
        }
        //修改同住人信息
        if(resultCode == 23){
            // An edited sharer replaces the old one without a new config check, so the earlier
            // button state and standard price stay in place.
            shareUser = (SysHotelPassengersEntity) data.getSerializableExtra("uInfo");
        }
    }

    //拼单酒店接口
    private void getShareUserConfig(String userId){
        // Reads entity, so this must run only after the order query has filled it.
        String params = String.format(getString(R.string.get_hotelstruser_configlistcity), Common.GetUserUID(this), entity.getHO_CITY_NAME(), userId);
        PostRequest request = HttpManager.post("/App_Security/App_QT_Hotel.ashx")
                .upString(params);
        request.execute(new ProgressDialogCallBack<QTHotelShareRoomOrderData>(progressDlg()) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                initHttpError(e.getCode(), e.getMessage());
            }
            @Override
            public void onSuccess(QTHotelShareRoomOrderData entity) {
                // A missing user or an empty standard list counts as an error, and the button
                // state is left as it was.
                if(entity == null || entity.getSys_User() == null || entity.getSys_Hotel_DataList_ConfigListData() == null || entity.getSys_Hotel_DataList_ConfigListData().isEmpty()){
                    Common.Toast(QTHotelShareTheBillActivity.this, getString(R.string.error_msg));
                } else {
                    SysUserEntity sysUserEntity = entity.getSys_User();
                    tvShareName.setText(shareUser.getHP_USER_ZJNAME() + (TextUtils.isEmpty(sysUserEntity.getUSER_SEX()) ? "" : "（"+sysUserEntity.getUSER_SEX()+"）"));
                    shareUser.setHP_USER_SEX(sysUserEntity.getUSER_SEX());
                    // The button is enabled first and then disabled again below if the sexes
                    // differ, so each check starts from an enabled state.
                    btnNext.setBackgroundResource(R.drawable.xml_top_right_rotund_select_blue);
                    btnNext.setClickable(true);
                    //性别不一致拦截
                    if(!TextUtils.equals(gender, sysUserEntity.getUSER_SEX())){
                        // A gender mismatch stops here, before cbPrice is set and before the
                        // standard is compared.
                        btnNext.setBackgroundResource(R.color.c_d9d9d9);
                        btnNext.setClickable(false);
                        Common.Toast(QTHotelShareTheBillActivity.this, "同住人与入住人性别不一致，无法进行拼单，请重新选择同住人");
                        return;
                    }

                    // The first standard entry supplies the price sent when the share is saved.
                    cbPrice = entity.getSys_Hotel_DataList_ConfigListData().get(0).getHSC_PRICE_VALUE();

                    // CR_ISSUE_STANDARD 为 1 时比对差标
                    if(customerModel != null && "1".equals(customerModel.getCR_ISSUE_STANDARD())){
                        // The price check against the standard runs only when the company setting
                        // is "1"; otherwise the reason row keeps its last state.
                        setConfigRule(entity.getSys_Hotel_DataList_ConfigListData());
                    }
                }
            }
        });
    }

    /****
     * 比对入住人与同住人的差标，并按差旅方式判断酒店价格是否超标
     * @param sysHotelDataListConfigBeanList 查询下单同住人返回的执行标准
     */
    private void setConfigRule(List<SysHotelDataListConfigBean> sysHotelDataListConfigBeanList){

        // Without the guest's standard there is nothing to compare, so the reason row and button
        // keep their state.
        if(rzrConfigList == null || rzrConfigList.isEmpty()){
            return;
        }
        // Only the first entry of each list is compared; the caller already checked that the
        // sharer's list is not empty.
        SysHotelDataListConfigBean sysHotelDataListConfigBean = sysHotelDataListConfigBeanList.get(0);
        SysHotelDataListConfigBean rzrSysHotelDataListConfigBean = rzrConfigList.get(0);
        // Standards are compared as strings, so "300" and "300.0" count as different and block the
        // share.
        if(sysHotelDataListConfigBean == null || rzrSysHotelDataListConfigBean == null){
            return;
        }else if(!rzrSysHotelDataListConfigBean.getHSC_PRICE_VALUE().equals(sysHotelDataListConfigBean.getHSC_PRICE_VALUE())){
            // 如果入住人的差标与同住人的差标不一致，则提示入住人
            Common.ToastLong(this, "差标不一致，无法拼单，请联系管理员关闭后台开关");
            btnNext.setBackgroundResource(R.color.c_d9d9d9);
            btnNext.setClickable(false);
            return;
        }
        // 入住人的差标
        double rzrPriceValue = Double.valueOf(rzrSysHotelDataListConfigBean.getHSC_PRICE_VALUE());
        // 同住人的差标
        double tzrPriceValue = Double.valueOf(sysHotelDataListConfigBean.getHSC_PRICE_VALUE());
        // 酒店原价
        double hotelPrice = Double.valueOf(entity.getHO_ONE_SUMFEE());

        // 两人差标中的较大值
        double conPriceValue = rzrPriceValue > tzrPriceValue ? rzrPriceValue : tzrPriceValue;

        // Method 1 lets the room cost up to the sum of both standards: with 300 each, a price of
        // 650 is over 600 and the reason row appears, while 580 hides it.
        if("1".equals(customerModel.getCR_TRAVELMETHOD())){//差旅方法

            if(hotelPrice > (tzrPriceValue + rzrPriceValue)){ // 超出两人差标之和
                llNoMark.setVisibility(View.VISIBLE);
            } else {
                llNoMark.setVisibility(View.GONE);
            }
        } else if("2".equals(customerModel.getCR_TRAVELMETHOD())){

            // Method 2 allows only the larger standard: with 300 each, a price of 350 is over 300
            // and the reason row appears.
            if(hotelPrice > conPriceValue){ // 超出较大的差标
                llNoMark.setVisibility(View.VISIBLE);
            } else {
                llNoMark.setVisibility(View.GONE);
            }

        } else {
            // Any other travel method hides the reason row, so no reason is required.
            llNoMark.setVisibility(View.GONE);
        }

    }
    /**
     * 解析用户证件信息
     */
    private List<SysUserNOEntity> GetZJInfo(String userNos) {
        // Returns an empty list rather than null when nothing parses, so callers can test the
        // size.
        List<SysUserNOEntity> list = new ArrayList<>();

        //userNos {0}:用户证件编号,{1}:证件姓名,{2}:所在地点,{3}:国籍，{4}：性别，{5}：出生年/月，{6}证件号码，{7}有效期，{8}签发国

        userNos = userNos + "";
        // Appending an empty string turns a null input into the text "null", which gives a single
        // one-field piece and so an empty result; records are separated by '|'.
        String[] userlist = userNos.split("\\|");
        for (String user : userlist) {
            String[] uitem = user.split(",");
            // Only records with exactly nine comma-separated fields are kept:
            // "a,b,c,d,e,f,g,h,i|x,y" yields one entity and the two-field record is dropped.
            if (uitem.length == 9) {
                list.add(new SysUserNOEntity(
                        uitem[0] + "",
                        uitem[1] + "",
                        uitem[2] + "",
                        uitem[3] + "",
                        uitem[4] + "",
                        uitem[5] + "",
                        uitem[6] + "",
                        uitem[7] + "",
                        uitem[8] + ""));
            }
        }
        return list;
    }



    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The right title was set to "首页" in initView; tapping it closes every activity above the
        // main screen.
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
    }
}
