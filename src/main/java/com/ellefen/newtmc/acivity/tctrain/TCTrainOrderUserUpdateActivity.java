/*
 * Lets the user edit one passenger of a train order and then checks that passenger's identity
 * before sending the edited list back. onCreate binds the views, then init picks out the passenger
 * whose USER_UID matches the "userId" extra from the "listDataSelect" extra. Only after that does
 * getUserInfo load the account from the server, so bindData can put the local entry's values ahead
 * of the server's. The user picks a document in a dialog and a cost center in
 * CostCenterCheckListActivity, then confirms. okOnClick checks the fields, writes them into the
 * shared list and calls getVerification, whose outcome either returns the list with result code 23
 * or shows a message dialog.
 */
package com.ellefen.newtmc.acivity.tctrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.train.SysTrainOrderRule;
import com.ellefen.model.Entity.train.TCPassengersBean;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.train.ViewTCTrainCheckData;
import com.ellefen.model.ViewModel.train.ViewTrainCheckParams;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.CostCenterCheckListActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderAddActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;
import com.ellefen.newtmc.utils.tree.bean.ViewCostCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_ticket_order_user_update)
public class TCTrainOrderUserUpdateActivity extends BaseActivity {
    @ViewInject(R.id.btn_lck)
    private LinearLayout btn_lck;
    @ViewInject(R.id.btn_no)
    private LinearLayout btn_no;
    @ViewInject(R.id.btn_xmbh)
    private LinearLayout btn_xmbh;
    @ViewInject(R.id.btn_phone)
    private LinearLayout btn_phone;

    @ViewInject(R.id.tv_lck)
    private TextView tv_lck;
    @ViewInject(R.id.tv_no)
    private TextView tv_no;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.tv_deptname)
    private TextView tv_deptname;
    @ViewInject(R.id.tv_user_number)
    private TextView tv_user_number;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    /**
     * Divider hidden together with btn_lck in init.
     */
    @ViewInject(R.id.view_lin)
    private View view;
    /**
     * Hidden holder for the phone read by dhOnClick; it is filled only from the local entry in
     * bindData, so later edits in et_phone do not reach it.
     */
    @ViewInject(R.id.htv_user_dh)
    private TextView htv_user_dh;
    @ViewInject(R.id.tv_cbzx)
    private TextView tv_cbzx;
    /**
     * Holds the chosen cost center id. Empty means none was chosen; okOnClick checks it and
     * GetCheckCostCenter passes it on as the current choice.
     */
    @ViewInject(R.id.htv_cbzx_id)
    private TextView htv_cbzx_id;
    @ViewInject(R.id.btn_cbzx)
    private LinearLayout btn_cbzx;
    @ViewInject(R.id.et_xmbh)
    private EditText et_xmbh;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    /**
     * Holds the unmasked "type/number" document text that okOnClick splits. tv_no shows the same
     * pair with the number passed through Util.ReplaceSubString.
     */
    @ViewInject(R.id.tv_noid)
    private TextView tv_noid;
    /*差旅申请单*/
    @ViewInject(R.id.et_ccsqd)
    EditText et_ccsqd;
    @ViewInject(R.id.btn_ccsqd_lin)
    private View btn_ccsqd_lin;
    @ViewInject(R.id.btn_ccsqd)
    private LinearLayout ll_ccsqd;
    @ViewInject(R.id.ll_des)
    private LinearLayout ll_des;

    /**
     * Comes from the "rule" extra; its flags count as on only when they equal "1".
     */
    private SysTrainOrderRule trainOrderRule;

    private XRefreshView xRefreshView;


    /**
     * Server response set in getUserInfo's onSuccess; bindData reads it.
     */
    ViewUserInfo entity;
    /**
     * The list entry being edited; stays null when no entry's USER_UID matches userId, and
     * bindData then falls back to server data.
     */
    Sys_Passengers_query dataSelect;

    /**
     * Received from the caller, changed in place by okOnClick and returned whole on success.
     */
    List<Sys_Passengers_query> listDataSelect;

    /**
     * UID of the passenger being edited, as opposed to the logged-in UID from Common.GetUserUID.
     */
    String userId;
    ViewCostCenter entityCostCenter;
    ActionCommon action, actionCommon;

    /**
     * The call order matters: injection must come first, and init must set dataSelect and
     * trainOrderRule before the server answer reaches bindData.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTopInfo();
        init();
        getUserInfo();
        resetData();
    }

    private void setTopInfo() {
        LinearLayout topLayout = findViewById(R.id.ll_top_boot);
        // Top bar height is 44dp converted to pixels plus Util.getTopHeight; for example 132px +
        // 72px gives 204px.
        topLayout.getLayoutParams().height = (Util.dip2px(this, 44) + Util.getTopHeight(this));
        txtTitle.setText("修改乘车人");
    }

    private void init() {
        userId = getIntent().getStringExtra("userId");
        listDataSelect = (List<Sys_Passengers_query>) getIntent().getSerializableExtra("listDataSelect");
        trainOrderRule = (SysTrainOrderRule) getIntent().getSerializableExtra("rule");
        // Takes the first entry whose USER_UID equals userId; a null listDataSelect would throw
        // here.
        for (int i = 0; i < listDataSelect.size(); i++) {
            if (listDataSelect.get(i).getUSER_UID().equals(userId)) {
                dataSelect = listDataSelect.get(i);
                break;
            }
        }
        btn_lck.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    //获取用户信息
    private void getUserInfo() {
        String userUID = Common.GetUserUID(this);
        // The request tag is the get_user_data format string filled with the logged-in UID and
        // then the passenger UID.
        String tag = String.format(getString(R.string.get_user_data), userUID, userId);

        // The TypeToken carries the generic type ViewUserInfo so the response can be turned into
        // that class.
        action = new ActionCommonImpl<ViewUserInfo>(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        action.run(getString(R.string.methodname_ticket), tag, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                entity = data;
                bindData();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取用户信息-fag:" + fag + "msg:" + msg);
                // Leaves error reporting to initError, then closes the inherited loading dialog if
                // one is open.
                initError(fag, msg);
                Common.LoadingDialogClose(dialog);
            }
        });
    }

    private void bindData() {
        String UserName = "";
        String UserNO = "";
        String UserNO_type = "";
        // With no account in the response the page moves to TicketOrderAddActivity and returns
        // early, so none of the click listeners below get attached.
        if (entity == null || entity.getRET().getSys_User() == null) {
            Toast.makeText(this, "未取到该乘机人信息", Toast.LENGTH_SHORT).show();
            Common.ToPage(this, TicketOrderAddActivity.class);
            return;
        }
        final SysUserEntity user = entity.getRET().getSys_User();
        SysOrgEntity org = entity.getRET().getSys_Org();
        final List<SysUserNOEntity> userNO = entity.getRET().getSys_User_NO();

        // Name order: local entry name, else the name on the first server document, else the
        // account name. For example, a local "" with a server document named "Li" shows "Li".
        if (dataSelect != null && !dataSelect.getUSER_NAME().equals("")) {//首先将本地存放的信息取出
            UserName = dataSelect.getUSER_NAME().toString();
        } else if (userNO != null && userNO.size() > 0) {//如果本地信息没有信息取获取后台的信息，并且以数组第一位的信息为准
            UserName = userNO.get(0).getUSERNO_NAME();
        } else {
            UserName = user.getUSER_NAME();
        }
        if (!UserName.equals("")) {
            tv_username.setText(UserName);
        }

        // The local document is used only when both its number and its type are non-empty;
        // otherwise both come from the first server document.
        if (dataSelect != null && !dataSelect.getUSER_NO().equals("") && !dataSelect.getUSERNO_TYPE().equals("")) {
            UserNO_type = dataSelect.getUSERNO_TYPE().toString();
            UserNO = dataSelect.getUSER_NO().toString();
        } else if (userNO != null && userNO.size() > 0) {
            UserNO_type = userNO.get(0).getUSERNO_TYPE();
            UserNO = userNO.get(0).getUSERNO_NO();
        }
        // tv_noid is written only when both parts exist; otherwise it keeps its layout text while
        // tv_no is cleared.
        if (!UserNO_type.equals("") && !UserNO.equals("")) {
            tv_no.setText(UserNO_type + "/" + Util.ReplaceSubString(UserNO, 0));
            tv_noid.setText(UserNO_type + "/" + UserNO);
        } else {
            tv_no.setText("");
        }
        if (dataSelect != null && !dataSelect.getUSER_PHONE().equals("")) {
            et_phone.setText(dataSelect.getUSER_PHONE());
            htv_user_dh.setText(dataSelect.getUSER_PHONE());
        } else {
            et_phone.setText("");
            htv_user_dh.setText("");
        }
        // The cost center is prefilled only when the local entry has both an id and a name.
        if (dataSelect != null && !dataSelect.getUSER_CONSTCENTERID().equals("") && !dataSelect.getUSER_CONSTCENTERNAME().equals("")) {
            htv_cbzx_id.setText(dataSelect.getUSER_CONSTCENTERID());
            tv_cbzx.setText(dataSelect.getUSER_CONSTCENTERNAME());
        }
        if (dataSelect != null && !"".equals(dataSelect.getPE_PROJECTNO())) {
            et_xmbh.setText(dataSelect.getPE_PROJECTNO());
        }
        if (org != null) {
            tv_deptname.setText(org.getO_NAME());
        }

        // Shows the account's own USER_NO, not the document number chosen above.
        tv_user_number.setText(user.getUSER_NO());
        //证件选择
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> listOPName = new ArrayList<String>();
                List<String> listUSERNAME = new ArrayList<String>();
                List<String> listOPvalue = new ArrayList<String>();
                // Builds three parallel lists from the server documents: masked label, holder name
                // and raw "type/number". A null userNO simply yields an empty dialog.
                for (int i = 0; userNO != null && i < userNO.size(); i++) {
                    listOPName.add(userNO.get(i).getUSERNO_TYPE() + "/" + Util.ReplaceSubString(userNO.get(i).getUSERNO_NO(), 0));
                    listUSERNAME.add(userNO.get(i).getUSERNO_NAME());
                    listOPvalue.add(userNO.get(i).getUSERNO_TYPE() + "/" + userNO.get(i).getUSERNO_NO());
                }

                int liSize = listOPName.size();
                String[] strsOpName = listOPName.toArray(new String[liSize]);
                String[] strsUserNo = listUSERNAME.toArray(new String[liSize]);
                String[] strsOpid = listOPvalue.toArray(new String[liSize]);

                List<BeanSpinnerData> spinnerData = new ArrayList<>();
                for (int i = 0; i < liSize; i++) {
                    spinnerData.add(new BeanSpinnerData(strsUserNo[i], strsOpName[i], strsOpid[i]));
                }

                // The dialog is handed the current masked text and the tv_no, tv_username and
                // tv_noid views, the same views okOnClick later reads.
                CustomSelectDialog customSelectDialog = new CustomSelectDialog(TCTrainOrderUserUpdateActivity.this, R.style.ThemeShouInfoDialog, spinnerData,
                        tv_no.getText().toString(), tv_no, tv_username, tv_noid, "选择证件");
                customSelectDialog.show();
            }
        });
        //成本中心选择
        btn_cbzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCheckCostCenter();
            }
        });
        //差旅申请单
        if ("1".equals(trainOrderRule.getIs_Show_TR_TRAVELNO()) || "1".equals(trainOrderRule.getIs_Write_TR_TRAVELNO())) {
            ll_des.setVisibility(View.VISIBLE);
            ll_ccsqd.setVisibility(View.VISIBLE);
            btn_ccsqd_lin.setVisibility(View.VISIBLE);
            if (dataSelect != null && !dataSelect.getPE_TRAVEL_NO().equals("")) {
                et_ccsqd.setText(dataSelect.getPE_TRAVEL_NO());
            }
        }
    }

    /**
     * The local userId hides the field and holds the logged-in UID, which is the only value put
     * into this request.
     */
    private void GetCheckCostCenter() {
        String userId = Common.GetUserUID(this);
        String ticketOrderCBEnterID = getString(R.string.get_ticket_order_cbzx_list);
        String tag = String.format(ticketOrderCBEnterID, userId);

        System.out.println(tag);
        actionCommon = new ActionCommonImpl<ViewCostCenter>(this, new TypeToken<ViewCostCenter>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), tag, new ActionCallbackListener<ViewCostCenter>() {
            @Override
            public void onSuccess(ViewCostCenter data) {
                try {
                    entityCostCenter = data;
                    if (entityCostCenter != null && entityCostCenter.getRET().getSys_CostCenter() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("datas", (Serializable) entityCostCenter.getRET().getSys_CostCenter());
                        bundle.putString("cbzx_id", htv_cbzx_id.getText().toString());
                        // Opens the list with request code 23 and the current id. The pick comes
                        // back through onActivityResult with result code 24.
                        Common.ToPageResult(TCTrainOrderUserUpdateActivity.this, CostCenterCheckListActivity.class, 23, bundle);
                    }
                } catch (Exception e) {
                    Common.LoadingDialogClose(dialog);
                    MyLog.W("获取成本中心失败:" + e.getMessage());
                    Common.Toast(TCTrainOrderUserUpdateActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取审批部门-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    //证件核验
    @Event(R.id.btn_ok)
    private void okOnClick(View view) {
        // Only the entry matching userId is processed, and the break after it stops the loop.
        for (int i = 0; i < listDataSelect.size(); i++) {
            if (listDataSelect.get(i).getUSER_UID().equals(userId)) {
                String txt_noid = tv_noid.getText().toString();
                String UserNO = "";
                String User_NO_Type = "";
                // Splits at the first "/". "ID/123/4", for instance, gives type "ID" and number
                // "123/4". Text without "/" leaves both empty, so the number message is shown
                // first.
                if (txt_noid.contains("/")) {
                    User_NO_Type = txt_noid.substring(0, txt_noid.indexOf("/"));
                    UserNO = txt_noid.substring(txt_noid.indexOf("/") + 1);
                }
                if (UserNO.equals("")) {
                    Toast.makeText(this, "证件号不可为空，请重新选择证件信息", Toast.LENGTH_SHORT).show();
                    tv_username.requestFocus();
                    return;
                } else if (User_NO_Type.equals("")) {
                    Toast.makeText(this, "证件类型不可为空，请重新选择证件信息", Toast.LENGTH_SHORT).show();
                    tv_username.requestFocus();
                    return;
                }
                // Rule-driven required fields (cost center, project number, travel number) are
                // checked only when Common.GetUserType() returns true.
                if (Common.GetUserType()) {
                    if (trainOrderRule.getIs_Write_TP_COST_ID().equals("1")) {
                        if (String.valueOf(htv_cbzx_id.getText()).equals("")) {
                            Common.Toast(TCTrainOrderUserUpdateActivity.this, "请选择成本中心");
                            return;
                        }
                    }
                    if (trainOrderRule.getIs_Write_TP_PROJECT_NO().equals("1")) {
                        if (String.valueOf(et_xmbh.getText()).equals("")) {
                            Common.Toast(TCTrainOrderUserUpdateActivity.this, "请填写项目编号");
                            et_xmbh.requestFocus();
                            return;
                        }
                    }
                    if (trainOrderRule.getIs_Write_TR_TRAVELNO().equals("1")) {
                        if (String.valueOf(et_ccsqd.getText()).equals("")) {
                            Common.Toast(TCTrainOrderUserUpdateActivity.this, "请填写差旅单号");
                            et_ccsqd.requestFocus();
                            return;
                        }
                    }
                }

                // The phone must be non-empty and exactly 11 characters long; only the length is
                // checked.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    Common.Toast(TCTrainOrderUserUpdateActivity.this, "请填写手机号");
                    return;
                } else {
                    if (et_phone.getText().toString().length() != 11) {
                        Common.Toast(TCTrainOrderUserUpdateActivity.this, "请填写正确的手机号");
                        return;
                    }
                    // The entry in the shared list is updated before verification runs, so the
                    // edited values stay in it whatever the verification outcome.
                    listDataSelect.get(i).setUSER_NAME(String.valueOf(tv_username.getText()));
                    listDataSelect.get(i).setUSER_NO(UserNO);
                    listDataSelect.get(i).setUSERNO_TYPE(User_NO_Type);
                    listDataSelect.get(i).setUSER_CONSTCENTERID(String.valueOf(htv_cbzx_id.getText()));
                    listDataSelect.get(i).setUSER_CONSTCENTERNAME(String.valueOf(tv_cbzx.getText()));
                    listDataSelect.get(i).setPE_PROJECTNO(String.valueOf(et_xmbh.getText()));
                    listDataSelect.get(i).setUSER_PHONE(String.valueOf(et_phone.getText()));
                    listDataSelect.get(i).setPE_TRAVEL_NO(et_ccsqd.getText().toString().trim());
                    getVerification(listDataSelect.get(i));
                }
                break;
            }
        }
    }

    //拨打电话
    @Event(R.id.btn_refresh)
    private void dhOnClick(View view) {
        // Does nothing when the hidden phone holder is empty; otherwise it passes the number to
        // Util.SendPhone.
        String phone = htv_user_dh.getText() + "";
        if (phone.equals("")) {
            return;
        } else {
            Util.SendPhone(this, phone + "");

        }
    }

    /**
     * Pull-to-refresh is enabled only for its gesture: each refresh is stopped at once and nothing
     * is reloaded, while load-more stays disabled.
     */
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);

        // 设置时间
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CustomHeaderOne(this));

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay still posts stopRefresh to the message queue, so it runs after the
                // listener callback returns instead of inside it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 0);

            }

            @Override
            public void onLoadMore(boolean isLoadMore) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 0);

            }
        });
    }

    /**
     * Branches on resultCode, not requestCode. Only 24, sent by the cost center list, is handled;
     * a null Intent, as when that page closes without a result, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 24:
                String cBTemp_id = data.getStringExtra("cbzxId");
                htv_cbzx_id.setText(cBTemp_id);
                String cBName = data.getStringExtra("cbzxName");
                tv_cbzx.setText(cBName);
                break;
        }
    }

    @Event(R.id.btn_fanhui)
    private void backClick(View view) {
        // Closes with Activity.RESULT_OK and no bundle, so the caller gets no edited list from
        // this path.
        Common.PageCloseResult(this, Activity.RESULT_OK);
    }

    /**
     * 数据校验
     *
     * @param data
     */
    private void getVerification(Sys_Passengers_query data) {
        // Sends a one-element list holding the name, document number, phone and document type,
        // serialized to JSON and put into the identityVerification tag with the logged-in UID.
        List<ViewTrainCheckParams> listParms = new ArrayList<>();
        ViewTrainCheckParams parms = new ViewTrainCheckParams();
        parms.setTP_PE_NAME(data.getUSER_NAME());
        parms.setTP_PE_NO(data.getUSER_NO());
        parms.setTP_PE_PHONE(data.getUSER_PHONE());
        parms.setTP_PE_CLASS(data.getUSERNO_TYPE());
        listParms.add(parms);
        String userInfo = JsonHelper.objectToJson(listParms);
        // The loading dialog goes into the inherited dialog field, which onSuccess closes first.
        dialog = Common.LoadingDialogShow(this, "");
        String tag = String.format(getString(R.string.identityVerification), Common.GetUserUID(this), userInfo);

        MyLog.I(tag);
        actionCommon = new ActionCommonImpl<ViewTCTrainCheckData>(this, new TypeToken<ViewTCTrainCheckData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), tag, new ActionCallbackListener<ViewTCTrainCheckData>() {
            @Override
            public void onSuccess(ViewTCTrainCheckData data) {
                Common.LoadingDialogClose(dialog);
                // With passengers present, the check runs only when FAG is "1" and anything else
                // gives the generic error. Without passengers, RET's DATA text is shown, or the
                // generic error when DATA is empty.
                if (data != null && data.getRET() != null) {
                    if (data.getRET().getPassengers() != null && !data.getRET().getPassengers().isEmpty()) {
                        if ("1".equals(data.getFAG())) {
                            showCheckInfo(data.getRET().getPassengers());
                        } else {
                            Common.Toast(TCTrainOrderUserUpdateActivity.this, getString(R.string.error_msg));
                        }
                    } else {
                        if (TextUtils.isEmpty(data.getRET().getDATA())) {
                            Common.Toast(TCTrainOrderUserUpdateActivity.this, getString(R.string.error_msg));
                        } else {
                            Common.Toast(TCTrainOrderUserUpdateActivity.this, data.getRET().getDATA());
                        }
                    }
                } else {
                    Common.Toast(TCTrainOrderUserUpdateActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    /**
     * 身份校验提示
     */
    private void showCheckInfo(List<TCPassengersBean> list) {
        // Only the first passenger is read, which matches the single passenger sent. A status of
        // "succeed" or "unknown" with a "succeed" mobile status returns the list under result code
        // 23. A failed mobile status gives a dialog that leads on to the identity page, and any
        // other status gives a dialog that only closes.
        if ("succeed".equals(list.get(0).getStatus())
                || "unknown".equals(list.get(0).getStatus())) {
            if ("succeed".equals(list.get(0).getMobileStatus())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
                Common.PageCloseResult(this, 23, bundle);
            } else {
                showDialogInfo("您好，" + list.get(0).getPassengerName()
                        + "未完成手机号（或电子邮箱）填报核验，请您按系统提示，通知其协助核验，核验通过后，方可购票。", list);
            }
        } else {
            showDialogInfo("您好，乘车人：" + list.get(0).getPassengerName()
                    + "身份信息核验未通过，请您查看乘车人信息是否正确，核验通过后，方可购票。", null);
        }
    }

    /**
     * The cancel button and its divider are hidden, so OK is the only action. With a non-empty
     * list, OK also opens TCTrainCheckIdentityActivity with that list under "list"; with null it
     * just dismisses.
     */
    private void showDialogInfo(String info, final List<TCPassengersBean> list) {
        DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new
                ViewHolder(R.layout.dialog_message_show)).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER).setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                if (list != null && list.size() > 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("list", (Serializable) list);
                                    Common.ToNextPage(TCTrainOrderUserUpdateActivity.this,
                                            TCTrainCheckIdentityActivity.class, bundle);
                                }
                                break;
                        }
                    }
                }).create();

        TextView dialog_info = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView dialog_cancel = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View dialog_view = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        dialog_cancel.setVisibility(View.GONE);
        dialog_view.setVisibility(View.GONE);
        dialog_info.setText(info);
        dialog.show();
    }

}
