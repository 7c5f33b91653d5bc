/*
 * Lets a user request a refund for some passengers of a flight order. It loads the order detail
 * for the order number passed in the intent and shows it in a RecyclerView, with one row per
 * flight segment followed by that segment's passenger rows. Checking passengers, or closing the
 * refund-reason dialog, runs a fee query; its result fills the price rows and sets isRefund,
 * errorMsg and dataBean. The submit button checks the selections, then shows a confirmation dialog
 * built from those fee results. Confirming uploads a proof photo first when the reason id is "2"
 * and then submits, or otherwise submits directly; photos come from the gallery or camera after
 * permission checks.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.Sys_Order;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.model.ViewModel.ticket.OfficialRefundConfirmParams;
import com.ellefen.model.ViewModel.ticket.OfficialRefundFeeData;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfoNew;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderDetails;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.order.PlaneOrderDetailActivity;
import com.ellefen.newtmc.adapter.ticket.PlaneOrderRefundAdapter;
import com.ellefen.newtmc.model.RefundPassengersInfoEntity;
import com.ellefen.newtmc.model.ViewPlaneOrderRefundData;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@ContentView(R.layout.activity_ticket_official_refund)
public class TicketOfficialRefundActivity extends BaseActivityNew implements DialogInterface.OnDismissListener, EasyPermissions.PermissionCallbacks {

    //读取外部存储的请求代码
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    //读取外部存储和访问相机的申请码
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    //启动系统相册的code
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;

    /**
     * onActivityResult matches this against requestCode and, when it matches, reads the picture
     * from the photo helper's camera file path rather than from the returned intent.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CROP = 3;

    /**
     * Made visible when the order cannot be loaded, when the server flag is not "1", or when the
     * order has no segments.
     */
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.tb_return_plane_ticket)
    private TitleBar titleBar;
    @ViewInject(R.id.act_return_plane_recyc)
    private RecyclerView sailRecyc;
    @ViewInject(R.id.act_return_plane_ll_body)
    private LinearLayout llBody;
    @ViewInject(R.id.act_return_plane_num)
    private TextView tvOrderNum;
    @ViewInject(R.id.act_return_plane_price)
    private TextView tvPrice;
    /**
     * Receives the order state text exactly as the order record holds it.
     */
    @ViewInject(R.id.tv_success)
    private TextView tvState;
    /**
     * Prefilled with the first contact's phone number; whatever the user leaves here is what
     * refundOrder sends as USERPHONE.
     */
    @ViewInject(R.id.act_return_plane_et_sjh)
    private EditText etPhone;
    /**
     * Its text is replaced by the "des" extra returned from the edit page and is sent as CONTENT
     * on submit.
     */
    @ViewInject(R.id.act_return_plane_tv_fwsly)
    private TextView tvFwsLy;//服务申请理由

    @ViewInject(R.id.act_return_plane_tpxz)
    private TextView tvTpxz;//退票性质
    /**
     * Holds the id of the chosen refund reason, which the selection dialog writes here. The value
     * "2" turns on the proof-photo and second-reason requirements, and the same id goes into the
     * fee query and the submit parameters.
     */
    @ViewInject(R.id.act_return_plane_tpxz_id)
    private TextView tvTpxzId;

    /**
     * Visible only while the reason id is "2"; onDismiss toggles it together with llRefundType.
     */
    @ViewInject(R.id.ll_materials)
    private LinearLayout llMaterials;//证明材料
    /**
     * Its text doubles as the sign that a usable photo is attached: validation checks it for
     * emptiness, and every path that refuses a picture clears it.
     */
    @ViewInject(R.id.tv_materials)
    private TextView tvMaterials;
    @ViewInject(R.id.ll_refund_type)
    private LinearLayout llRefundType;//退票原因
    @ViewInject(R.id.tv_refund_type)
    private TextView tvRefundType;
    /**
     * Id of the second reason, sent as REFOUNDTYPE; it stays empty unless that dialog was used.
     */
    @ViewInject(R.id.tv_refund_type_id)
    private TextView tvRefundTypeId;

    /**
     * These four price rows are written only by getRefundFee, and they show "待确认" when the fee
     * query reports that the refund is not possible.
     */
    @ViewInject(R.id.tv_ticket_price)
    private TextView tvTicketPrice;//机票总价
    @ViewInject(R.id.tv_procedure)
    private TextView tvProcedure;//退票手续费
    @ViewInject(R.id.tv_service_fee)
    private TextView tvServiceFee;//服务费
    @ViewInject(R.id.tv_refund_total)
    private TextView tvRefundTotal;//退票总计

    private ViewTicketOrderDetails orderInfo;//订单详情信息
    private String orderNumber;//订单号

    private List<ViewPlaneOrderRefundData> refundDataList = new ArrayList<>();//乘机人准备
    /**
     * userPeIds is the comma-joined passenger id string, rebuilt before the fee query and before
     * validation, and reused by the upload and submit calls. imgInfo holds the Base64 photo for
     * the upload. errorMsg is the reason shown in the confirmation dialog when the last fee query
     * failed.
     */
    private String userPeIds,imgInfo,errorMsg;


    private List<String> userPeIdList = new ArrayList<>();//乘机人id集合
    private List<RefundPassengersInfoEntity> userPeList = new ArrayList<>(); //乘机人信息集合

    @Override
    public void initView() {
        super.initView();

        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    /**
     * Created in setData before any photo action can run; the gallery and camera intents and the
     * camera file path all come from it.
     */
    private BGAPhotoHelper mPhotoHelper;

    @Override
    public void setData() {
        super.setData();
        // Every later request of this page is keyed by this order number.
        orderNumber = getIntent().getStringExtra("orderNumber");//获取订单号

        //设置照片路径
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "deochina");
        // Camera pictures are written into a folder under external storage, which is why taking a
        // photo also asks for the write-storage permission.
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);

        // The order is loaded only after the helper exists, so a photo action triggered from the
        // loaded page never meets a null helper.
        bindData();//获取订单信息

    }



    /**
     * @Title bindData
     * @Desription  获取订单详情订单
     */
    private void bindData() {
        // The loading dialog is kept in the inherited dialog field and is closed by the success
        // callback below.
        dialog = Common.LoadingDialogShow(this, "");
        String uID = Common.GetUserUID(this);
        String urlPath = String.format(getString(R.string.get_ticket_order_detail), uID, orderNumber);
        new ActionCommonImpl<ViewTicketOrderDetails>(this, new com.google.gson.reflect.TypeToken<ViewTicketOrderDetails>() {
        }.getType()).run(getString(R.string.methodname_ticket), urlPath, new ActionCallbackListener<ViewTicketOrderDetails>() {
            @Override
            public void onSuccess(ViewTicketOrderDetails data) {

                Common.LoadingDialogClose(dialog);
                // All four conditions must hold: a payload, its RET, the flag "1" and an order
                // record. Otherwise the empty-data view is shown and orderInfo stays unset.
                if (data != null && data.getRET() != null && "1".equals(data.getFAG()) && data.getRET().getSys_Order() != null) {
                    orderInfo = data;//设置订单信息

                    bindTicketInfo();//初化UI

                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {

                fl_data_null.setVisibility(View.VISIBLE);
                initError(errCode, errMsg);
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void bindTicketInfo() {
        // With no segments there is nothing to refund, so the body stays hidden and the empty-data
        // view is shown instead.
        if (orderInfo.getRET().getSys_Sail() == null ||
                orderInfo.getRET().getSys_Sail().size() == 0) {
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }
        llBody.setVisibility(View.VISIBLE);

        Sys_Order sysOrder = orderInfo.getRET().getSys_Order();
        String state = sysOrder.getORDER_STATES();

        tvState.setText(state);
        tvOrderNum.setText("订单号：" + sysOrder.getORDER_ID());
        // The amount is shown as the server sends it, with only the currency sign prefixed.
        tvPrice.setText("￥" + sysOrder.getORDER_SHOULD_FEE());

        //联系人信息
        List<Sys_Order_Link> linkList = orderInfo.getRET().getSys_Order_Link();
        // Only the first contact is used, both here for the phone and later for USERNAME in
        // refundOrder.
        if (linkList != null && linkList.size() > 0) {
            etPhone.setText(linkList.get(0).getOL_PHONE());
        }

        List<Sys_Sail> sailList = orderInfo.getRET().getSys_Sail();
        // Each call appends one segment row followed by that segment's passenger rows to
        // refundDataList, so the list reads segment by segment in server order.
        for (int i = 0; i < sailList.size(); i++) {
            Sys_Sail sail = sailList.get(i);
            SetUsers(sail, i,sailList.size());
        }

        bindOrderUserData();//乘机人数据
    }

    /**
     * Builds the rows for one segment. index and size are used only to pick the trip label when
     * the order type is "2".
     */
    private void SetUsers(Sys_Sail sail, int index,int size) {
        List<Sys_Passengers_Info> userInfoList = orderInfo.getRET().getSys_Passengers();
        // The segment row carries SAIL_ID, which the child-click handler reads to fetch the change
        // and refund rules for that segment.
        ViewPlaneOrderRefundData data = new ViewPlaneOrderRefundData(true,"");
        data.setSAIL_ID(sail.getSAIL_ID());
        // Order type "1" is one-way. For type "2", index 0 of 2 is outbound, index 0 of 1 is
        // one-way, and any other index is the return leg. Any other type is numbered, so index 2
        // becomes "第3程".
        switch (orderInfo.getRET().getSys_Order().getORDER_TYPE()) {
            case "1":
                data.setORDER_TYPE("单程");
                break;
            case "2":
                if (index==0&&size==2){
                    data.setORDER_TYPE("去程");
                }else if (index==0&&size==1){
                    data.setORDER_TYPE("单程");
                }else {
                    data.setORDER_TYPE("返程");
                }
                break;
            default:
                data.setORDER_TYPE("第" + (index + 1) + "程");
                break;
        }
        data.setSAIL_SCITYNAME(String.valueOf(sail.getSAIL_SCITYNAME()));
        data.setSAIL_ECITYNAME(String.valueOf(sail.getSAIL_ECITYNAME()));
        data.setSAIL_SDATE(sail.getSAIL_SDATE());
        data.setSAIL_STIME(sail.getSAIL_STIME());
        data.setSAIL_ETIME(sail.getSAIL_ETIME());

        refundDataList.add(data);

        List<RefundPassengersInfoEntity> refundPass=new ArrayList<>();

        //根据航段不同,设置每个乘机人的航段信息
        for (int i = 0; i < userInfoList.size(); i++) {
            Sys_Passengers_Info userInfo = userInfoList.get(i);
            // Passengers are matched to this segment by SAIL_ID, so a passenger who appears on two
            // segments gets a row under each.
            if (userInfo.getSAIL_ID().equals(sail.getSAIL_ID())) {
                // The displayed amount is the sale fee plus the fuel fee plus the plane fee; for
                // example, 800 + 50 + 50 gives 900.0, passed on as the string "900.0".
                double Purpose = userInfo.getPE_SALE_FEE() + userInfo.getPE_FUEL_FEE()+userInfo.getPE_PLANE_FEE();
                RefundPassengersInfoEntity rpInfoEntity = new RefundPassengersInfoEntity(
                        userInfo.getPE_NAME(), userInfo.getPE_ID() + "", sail.getSAIL_SDATE(), Purpose+"",
                        userInfo.getPE_Sign_States(), userInfo.getPE_REFOUND(),sail.getSAIL_ACNAME()+"",
                        sail.getSAIL_ACFLIGHTNO());

                refundPass.add(rpInfoEntity);
            }


        }
        // Flags the first passenger of the segment as start and the last as end. With two
        // passengers the first is start only and the second is end only; with a single passenger
        // that row is both start and end.
        for (int i = 0; i < refundPass.size(); i++) {
            if (i==0){
                refundPass.get(i).setStart(true);
            }else {
                refundPass.get(i).setStart(false);
            }

            if (i==refundPass.size()-1){
                refundPass.get(i).setEnd(true);
            }else {
                refundPass.get(i).setEnd(false);
            }

        // Each passenger row is appended right after its flags are set, keeping it under its
        // segment row.
        refundDataList.add(new ViewPlaneOrderRefundData(refundPass.get(i)));
        }
    }

    private void bindOrderUserData() {
        // The adapter receives the same list object that the click handler indexes, so a click
        // position maps directly to an entry of refundDataList.
        PlaneOrderRefundAdapter adapter= new PlaneOrderRefundAdapter(R.layout.item_plane_order_refund,R.layout.item_plane_order_refund_header,refundDataList);
        sailRecyc.setAdapter(adapter);
        sailRecyc.setLayoutManager(new LinearLayoutManager(this));
        sailRecyc.setNestedScrollingEnabled(false);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                getTgqRule(refundDataList.get(position).getSAIL_ID());
            }
        });

        adapter.OnCheckedChangeListener(new PlaneOrderRefundAdapter.MyOnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position,List<String> list,List<RefundPassengersInfoEntity>  list1) {
                // The adapter hands back the full current selection, so both lists are replaced
                // rather than merged. Validation and the confirmation text read them later.
                userPeIdList = list;
                userPeList = list1;
                // The fee query runs only once at least one passenger is checked and a refund
                // reason id is set; onDismiss covers the case where the reason is picked after the
                // passengers.
                if (userPeIdList.isEmpty()||TextUtils.isEmpty(tvTpxzId.getText().toString())){

                }else {
                    getRefundFee();
                }
            }
        });

    }
    @SuppressLint("SetTextI18n")
    @Event({R.id.act_return_plane_ll_tpxz, R.id.tv_refund_type, R.id.ll_back,R.id.tv_materials
            ,R.id.act_return_plane_rl_fwsly,R.id.act_return_plane_tv_tp})
    private void onClick(View view) {
        // The bundle is filled only in the reason-text case.
        Bundle ExActionData = new Bundle();
        switch (view.getId()) {
            case R.id.act_return_plane_ll_tpxz:
                //选择退票原因
                List<BeanSpinnerData> dataList = Common.getSpinnerDatasByRes(this, R.array.tpxz);
                // The dialog writes the chosen text and id into tvTpxz and tvTpxzId. Registering
                // this activity as dismiss listener makes onDismiss update the extra rows and
                // re-query fees.
                CustomSelectDialog dialog = new CustomSelectDialog(this, R.style.ThemeShouInfoDialog, dataList, tvTpxz.getText().toString(), tvTpxz, tvTpxzId, "选择退票原因");
                dialog.show();
                dialog.setOnDismissListener(this);
                break;
            case R.id.tv_materials:
                //提交证明材料
                showAddInfoDlg();
                break;
            case R.id.tv_refund_type:
                //选择非自愿退票原因
                List<BeanSpinnerData> dataList1 = Common.getSpinnerDatasByRes(this, R.array.official_refund_type);
                // No dismiss listener is set here, so picking the second reason does not re-query
                // fees; its id is read only at validation and submit time.
                CustomSelectDialog dialog1 = new CustomSelectDialog(this, R.style.ThemeShouInfoDialog, dataList1, tvRefundType.getText().toString(), tvRefundType, tvRefundTypeId, "选择非自愿退票原因");
                dialog1.show();
                break;
            case R.id.ll_back:
                Common.PageCloseResult(this,RESULT_OK);
                break;
            case R.id.act_return_plane_rl_fwsly:
                //申请退票理由
                ExActionData.putString("type", "fws");
                ExActionData.putString("des",tvFwsLy.getText().toString());
                // Opens the reason editor with the current text; the edited text returns through
                // onActivityResult under result code 26.
                Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 26, ExActionData);
                break;
            case R.id.act_return_plane_tv_tp:
                //退票约定信息
                showRefundToast();
                break;

        }
    }

    /**
     * @Title showRefundToast
     * @Desription 展示退票提示信息
     */
    private void showRefundToast() {

        // Rebuilt from the current checked ids, so validation sees the latest selection even if no
        // fee query has run since.
        userPeIds = Util.ListToString(userPeIdList, ",");

        // The checks run in this order and stop at the first failure: passengers, reason, then,
        // only for reason "2", the photo and the second reason.
        if (userPeIds.equals("")) {
            Common.Toast(this, "请选择乘机人");
            return;
        }
        if ("".equals(tvTpxzId.getText().toString())) {
            Common.Toast(this, "请选择退票原因");
            return;
        }
        if ("2".equals(tvTpxzId.getText().toString()) && TextUtils.isEmpty(tvMaterials.getText().toString())) {
            Common.Toast(this, "请上传证明材料");
            return;
        }
        if ("2".equals(tvTpxzId.getText().toString()) && TextUtils.isEmpty(tvRefundTypeId.getText().toString())) {
            Common.Toast(this, "请选择非自愿退票原因");
            return;
        }
        confirmInfo();
    }

    /**
     * @Title confirmInfo
     * @Desription 退票说明
     */
    private void confirmInfo() {
        StringBuilder sbInfo = new StringBuilder();
        // isRefund and userPeList come from the last fee query and the last checkbox change, so
        // the dialog reflects that state rather than re-querying.
        if (isRefund) {
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < userPeList.size(); i++) {
                RefundPassengersInfoEntity info = userPeList.get(i);
                Date date2=null;
                try {
                    sbInfo.append(info.getPE_NAME());
                    sbInfo.append("，");
                    // The displayed date has a trailing " 00:00:00" removed, while the full string
                    // is parsed with format2 to get the weekday name.
                    sbInfo.append(Util.dateStrFormat(info.getSAIL_SDATE().replace(" 00:00:00","")));
                    sbInfo.append(" ");
                    date2 = Util.stringToDate(info.getSAIL_SDATE(), format2);
                    sbInfo.append(Util.getWeekOfDate(date2));
                    sbInfo.append("，");
                    sbInfo.append(info.getSAIL_ACNAME());
                    sbInfo.append(info.getSAIL_ACFLIGHTNO());
                    sbInfo.append("；");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }else {
            // When the fee query said the refund is not possible, the dialog only explains why and
            // offers a close button.
            sbInfo.append("抱歉，不能提交退票，原因：");
            sbInfo.append("\n");
            sbInfo.append(errorMsg);
        }


        final DialogPlus dialogConfirm = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_cancel:
                                break;
                            case R.id.dialog_message_show_ok:
                                // Reason "2" needs the proof photo uploaded first; the upload's
                                // success callback then calls refundOrder.
                                if ("2".equals(tvTpxzId.getText().toString())) {
                                    upRefundFile();
                                } else {
                                    refundOrder();
                                }

                                break;
                        }
                        // The dialog closes on every click, including cancel.
                        dialogPlus.dismiss();
                    }
                })
                .create();

        TextView tvInfo = (TextView) dialogConfirm.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView tvCancel = (TextView) dialogConfirm.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        TextView tvOK = (TextView) dialogConfirm.getHolderView().findViewById(R.id.dialog_message_show_ok);
        TextView tvHint = (TextView) dialogConfirm.getHolderView().findViewById(R.id.dialog_message_hint_info);
        View viewLine = dialogConfirm.getHolderView().findViewById(R.id.dialog_message_show_view);
        tvInfo.setText(sbInfo.toString());
        // The hint, OK button and divider appear only when a refund can be submitted, so the
        // failure dialog cannot trigger a submit.
        if (isRefund) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("退票费用仅供参考，可先询问客服人员详细价格，点击确定默认已知晓价格，已知晓并同意退票");
            tvCancel.setText("我再想想");
            tvOK.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }else {
            tvHint.setVisibility(View.GONE);
            tvCancel.setText("关闭");
            tvOK.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        dialogConfirm.show();
    }

    /**
     * @Title refundOrder
     * @Desription 退票
     */
    private void refundOrder() {
        // The submit parameters are taken from the current screen state at the moment of
        // confirmation, not from the values at fee-query time.
        OfficialRefundConfirmParams params = new OfficialRefundConfirmParams();
        params.setORDERID(orderNumber);
        params.setPEID(userPeIds);
        params.setITYPE(tvTpxzId.getText().toString());
        params.setREFOUNDTYPE(tvRefundTypeId.getText().toString());
        List<Sys_Order_Link> linkList = orderInfo.getRET().getSys_Order_Link();
        if (linkList != null && linkList.size() > 0) {
            params.setUSERNAME(linkList.get(0).getOL_NAME());
        } else {
            params.setUSERNAME("");
        }
        params.setUSERPHONE(etPhone.getText().toString());
        // CONFIRM carries the fee data from the most recent successful fee query.
        params.setCONFIRM(dataBean);
        params.setCONTENT(tvFwsLy.getText().toString());

        String json = JsonHelper.objectToJson(params);

        String uID = Common.GetUserUID(this);
        // The parameters are serialized to JSON and placed into the URL template along with the
        // user id.
        String urlPath = String.format(getString(R.string.refund_submit_ticket_ops), uID, json);

        new ActionCommonImpl<BeanOutString>(this, new com.google.gson.reflect.TypeToken<BeanOutString>() {
        }.getType()).run(getString(R.string.methodname_ticket), urlPath, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Closes the loading dialog that upRefundFile opened when the upload path led
                // here.
                Common.LoadingDialogClose(dialog);
                if (data != null && data.GetRET() != null) {

                    String msg;
                    // Flag "2" means the service provider is already handling the order, "1" means
                    // success and opens the order detail page, and any other flag shows the
                    // server's error text.
                    if ("2".equals(data.getFAG())){
                        msg="系统服务商正在处理该订单,不可退票!";
                        Common.Toast(TicketOfficialRefundActivity.this,msg);
                    } else if ("1".equals(data.getFAG())) {
                        msg = "退票申请提交成功";
                        Common.Toast(TicketOfficialRefundActivity.this, msg);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNumber", orderNumber);
                        Common.ToPage(TicketOfficialRefundActivity.this,PlaneOrderDetailActivity.class,bundle);
                    }else {
                        msg = data.getError();
                        Common.Toast(TicketOfficialRefundActivity.this, msg);
                    }

                } else {
                    Common.Toast(TicketOfficialRefundActivity.this,getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                initError(errCode, errMsg);
            }
        });
    }

    /**
     * @Title getTgqRule
     * @Desription 退改签规则
     */
    private void getTgqRule(String sailId) {
        String uID = Common.GetUserUID(this);
        // The rules are fetched per segment, using the SAIL_ID of the clicked row.
        String urlPath = String.format(getString(R.string.get_tgq_sail), uID, sailId);

        new ActionCommonImpl<ViewTgqInfoNew>(this, new com.google.gson.reflect.TypeToken<ViewTgqInfoNew>() {
        }.getType()).run(getString(R.string.methodname_ticket), urlPath, new ActionCallbackListener<ViewTgqInfoNew>() {
            @Override
            public void onSuccess(ViewTgqInfoNew data) {
                // The rules dialog opens only when the payload, RET and rule record all exist and
                // the flag is "1"; otherwise a "no rules" toast is shown.
                if (data != null && data.getRET() != null && data.getRET().getSys_Sail_Gq() != null && "1".equals(data.getFAG())) {
                    ViewTgqInfoNew.RETEntity.SysSailGqEntity gqInfo = data.getRET().getSys_Sail_Gq();
                    // The refund, change and transfer parts of the rules are combined into one
                    // styled text.
                    SpannableStringBuilder stringMsg = Common.formatText(gqInfo.getSAIL_GQ_T(), gqInfo.getSAIL_GQ_G(), gqInfo.getSAIL_GQ_Q());
                    Common.showRuleDlg(TicketOfficialRefundActivity.this, stringMsg, "退改签政策");
                } else {
                    Common.Toast(TicketOfficialRefundActivity.this, "暂无退改签规则！");
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                initError(errCode, errMsg);
            }
        });
    }

    private void showAddInfoDlg() {
        // A full-width bottom sheet offering camera, gallery or cancel; each choice also closes
        // the sheet.
        final DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.dlg_add_head))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)// 这里可以将对话框调整到指定大小
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.tv_take_photo:
                                takePhoto();
                                dialogPlus.dismiss();
                                break;
                            case R.id.tv_choose_photo:
                                choosePhoto();
                                dialogPlus.dismiss();
                                break;
                            case R.id.tv_cancel:
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                }).create();
        dialog.show();
    }

    /**
     * If the permission is missing, the request is made, and once it is granted EasyPermissions
     * calls this method again through the annotation.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picked image comes back under REQUEST_CODE_CHOOSE_PHOTO, and its path is
            // resolved from the returned Uri.
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用 ", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                // Starting the camera can throw, for example when no app can handle the intent;
                // the library's own toast is shown instead.
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用 ", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is required for EasyPermissions to call these callbacks and the
        // annotated methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 26 comes from the reason editor opened with request code 26, and its "des"
        // extra replaces the reason text.
        if (data != null) {
            if (resultCode == 26) {
                String des = data.getStringExtra("des");
                tvFwsLy.setText(des);
            }
        }

        // Photo results are handled only when the picker or camera returned RESULT_OK, so a
        // cancelled pick leaves the previous photo in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                if (data == null || data.getData() == null) {
                    return;
                }

                // Returns early when the Uri cannot be resolved to a file path, so tvMaterials
                // keeps its previous value.
                String filePath = BGAPhotoHelper.getFilePathFromUri(data.getData());
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                tvMaterials.setText(getImageName(filePath));
                getImageFile(filePath);//获取图片文件相关数据
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                // The camera result carries no data Uri, so the path comes from the helper, whose
                // state is saved across recreation below.
                if (TextUtils.isEmpty(mPhotoHelper.getCameraFilePath())) {
                    return;
                }
                tvMaterials.setText(getImageName(mPhotoHelper.getCameraFilePath()));
                getImageFile(mPhotoHelper.getCameraFilePath());
            }
        }
    }

    private String getImageName(String path) {
        // Backslashes are normalized so that "a\\b\\c.jpg" and "a/b/c.jpg" both yield "c.jpg"; a
        // path with no separator is returned unchanged.
        path = path.replaceAll("\\\\", "/");
        String strs[] = path.split("/");
        return strs.length > 1 ? strs[strs.length - 1] : path;
    }

    /**
     * Set only for an accepted photo; its string form is sent with the upload in upRefundFile.
     */
    private Uri imageUri;


    private void getImageFile(String filePath) {
        // A file that cannot be read leaves the size at 0, which the next check refuses.
        double filesize = 0;
        try {
            filesize = getFileSize(new File(filePath));//文件大小
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sizes are in megabytes rounded to two decimals. 3,145,728 bytes gives 3.00 and is
        // accepted, while 3,200,000 bytes gives 3.05 and is refused. Under about 5 KB the value
        // rounds to 0 and is refused as well.
        if (filesize == 0 || filesize > 3) {//照片不能大于3M
            Common.Toast(TicketOfficialRefundActivity.this, "选择的照片不合适，请重新选择");
            tvMaterials.setText("");
            return;
        }

        // The bitmap is read through a file Uri and stored as Base64 in imgInfo for the upload. If
        // decoding fails, the photo is refused as above.
        imageUri = Uri.fromFile(new File(filePath));

        try {
            // The bitmap is read through the content resolver from the file Uri; a null result is
            // turned into an IOException so it reaches the same refusal path.
            Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri); //获得图片资源
            if (bm == null) {
                throw new IOException("bitmap decode failed");
            }
            imgInfo = Util.Bitmap2StrByBase64(bm);//转为 Base64
        } catch (IOException e) {
            e.printStackTrace();
            Common.Toast(TicketOfficialRefundActivity.this, "选择的照片不合适，请重新选择");
            tvMaterials.setText("");
        }

    }

    /**
     * @Title upRefundFile
     * @Desription 上传退票申请文件
     */
    private void upRefundFile() {
        // The loading dialog stays open through the chained submit and is closed in refundOrder or
        // in the failure branch below.
        dialog = Common.LoadingDialogShow(this, "");
        String uID = Common.GetUserUID(this);
        // The request carries the Base64 image, the file Uri string and the comma-joined passenger
        // ids.
        String urlPath = String.format(getString(R.string.upload_refund_file), uID, imgInfo, imageUri.toString(), userPeIds);

        new ActionCommonImpl<BeanOutString>(this, new com.google.gson.reflect.TypeToken<BeanOutString>() {
        }.getType()).run(getString(R.string.methodname_ticket), urlPath, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // The refund is submitted only after the upload reports flag "1".
                if (data != null && "1".equals(data.getFAG())) {
                    refundOrder();//退票
                } else {
                    Common.LoadingDialogClose(dialog);
                    Common.Toast(TicketOfficialRefundActivity.this,getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                initError(errCode, errMsg);
            }
        });
    }

    /**
     * @Title getFileSize
     * @Desription 获取指定文件大小 (返回的是单位是M)
     */

    private static double getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            try {
                // The byte count comes from the open stream. A missing file is only logged and
                // counts as 0 bytes.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            MyLog.I("获取文件大小", "文件不存在!");
        }
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        // Divides by 1,048,576 and rounds through "#.00" with US symbols, so the decimal point is
        // always a period. For example, 1,572,864 bytes becomes "1.50", which parses to 1.5; 0
        // bytes formats as ".00", which parses to 0.0.
        return Double.parseDouble(df.format((double) size / 1048576));
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs when the refund-reason dialog closes. The extra material and second-reason rows
        // follow the chosen id, and fees are re-queried only if passengers are already checked.
        if ("2".equals(tvTpxzId.getText().toString())) {
            llMaterials.setVisibility(View.VISIBLE);
            llRefundType.setVisibility(View.VISIBLE);
        } else {
            llMaterials.setVisibility(View.GONE);
            llRefundType.setVisibility(View.GONE);
        }
        if (userPeIdList.isEmpty()){
            return;
        }
        getRefundFee();
    }
    /**
     * Fee details from the last successful fee query, sent back as CONFIRM on submit.
     */
    private OfficialRefundFeeData.RETBean.DataBean dataBean;
    /**
     * False until a fee query succeeds, and reset to false by any failed or unusable response; it
     * decides which confirmation dialog appears.
     */
    private boolean isRefund;

    // 获取退票费
    @SuppressLint("SetTextI18n")
    private void getRefundFee() {
        // The id string is rebuilt here so the query and the later submit use the same selection.
        userPeIds = Util.ListToString(userPeIdList, ",");// 获取乘机人
        String uid = Common.GetUserUID(this);
        // The template is filled with the user id, the passenger ids, the constant "0" and the
        // refund reason id.
        String urlPath = String.format(getString(R.string.get_huoli_freequery), uid, userPeIds,"0",tvTpxzId.getText().toString());
        new ActionCommonImpl<OfficialRefundFeeData>(this, new com.google.gson.reflect.TypeToken<OfficialRefundFeeData>() {
        }.getType()).run(getString(R.string.methodname_ticket), urlPath, new ActionCallbackListener<OfficialRefundFeeData>() {
             @Override
            public void onSuccess(OfficialRefundFeeData data) {
                if (data != null && data.getRET() != null && "1".equals(data.getFAG())) {

                   // A flagged success whose RET reports failure clears the price rows to "待确认"
                   // and keeps the server message for the confirmation dialog.
                   if (!data.getRET().isSuccess()){
                       tvTicketPrice.setText("待确认");
                       tvProcedure.setText("待确认");
                       tvServiceFee.setText("待确认");
                       tvRefundTotal.setText("待确认");
                       errorMsg=data.getRET().getMsg();
                       isRefund=data.getRET().isSuccess();
                       return;
                   }

                    isRefund=data.getRET().isSuccess();
                    dataBean=data.getRET().getData();
                    DecimalFormat df=new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                    // The ticket row shows amount plus fee as a negative figure; for example, an
                    // amount of 500 and a fee of 100 display "￥-600.0".
                    Double ticketPrice=data.getRET().getData().getTotalAmount()+data.getRET().getData().getTotalFee();
                    ticketPrice=Double.parseDouble(df.format(ticketPrice));
                    tvTicketPrice.setText("￥-"+ticketPrice);
                    tvProcedure.setText("￥"+data.getRET().getData().getTotalFee());
                    tvServiceFee.setText("￥"+data.getRET().getData().getService_charge());
                    // The total is the service charge minus the amount; for example, 20 − 500
                    // displays "￥-480.0".
                    double v = data.getRET().getData().getService_charge() - data.getRET().getData().getTotalAmount();
                    tvRefundTotal.setText("￥"+v);
                }else {
                    // A missing payload or a flag other than "1" marks the refund as impossible
                    // with a generic reason but leaves the price rows unchanged.
                    errorMsg="未知原因";
                    isRefund=false;
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // A network or server failure is recorded the same way, so the confirmation dialog
                // shows the generic reason.
                errorMsg="未知原因";
                isRefund=false;
            }
        });
    }
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the photo helper's state, including the camera file path that the camera result
        // handler reads after the activity is recreated.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, bundle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }
    @Override
    protected int getTitleBarId() {
        // Tells the base activity which view is the title bar of this layout.
        return R.id.tb_return_plane_ticket;
    }
}
