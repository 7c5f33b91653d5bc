/*
 * Edits one traveller of a train order and returns the updated traveller list to the calling page.
 * The intent supplies the traveller id, the list of selected travellers and the order rule. init
 * finds the matching list entry, and getUserInfo then loads that person's profile so bindData can
 * fill the form, preferring values already in the entry over profile data. The cost-center picker
 * reports back through onActivityResult. okOnClick validates the form, writes it into the list
 * entry and runs the identity check; only a passing status closes the page with result code 23 and
 * the list.
 */
package com.ellefen.newtmc.acivity.train;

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
import com.ellefen.model.Entity.train.DetailListBean;
import com.ellefen.model.Entity.train.SysTrainOrderRule;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.train.ViewTrainCheckData;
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
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_ticket_order_user_update)
public class TrainOrderUserUpdateActivity extends BaseActivity {

    /**
     * Only the title text is changed, from setTopInfo; the view exists once x.view().inject has
     * run in onCreate.
     */
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    /**
     * Holds the raw "type/number" pair that okOnClick splits at the first slash, while tv_no shows
     * the number passed through Util.ReplaceSubString.
     */
    @ViewInject(R.id.tv_noid)
    private TextView tv_noid;
    @ViewInject(R.id.tv_no)
    private TextView tv_no;
    @ViewInject(R.id.tv_user_number)
    private TextView tv_user_number;
    @ViewInject(R.id.btn_no)
    private LinearLayout btn_no;
    @ViewInject(R.id.btn_xmbh)
    private LinearLayout btn_xmbh;
    @ViewInject(R.id.et_xmbh)
    private EditText et_xmbh;
    @ViewInject(R.id.tv_deptname)
    private TextView tv_deptname;
    @ViewInject(R.id.btn_cbzx)
    private LinearLayout btn_cbzx;
    @ViewInject(R.id.tv_cbzx)
    private TextView tv_cbzx;
    /**
     * Holds the chosen cost-center id; it is sent to the picker as the current choice and written
     * back into the list entry on OK.
     */
    @ViewInject(R.id.htv_cbzx_id)
    private TextView htv_cbzx_id;

    @ViewInject(R.id.btn_ccsqd)
    private LinearLayout ll_ccsqd;
    @ViewInject(R.id.ll_des)
    private LinearLayout ll_des;
    @ViewInject(R.id.btn_ccsqd_lin)
    private View btn_ccsqd_lin;
    @ViewInject(R.id.et_ccsqd)
    EditText et_ccsqd;

    @ViewInject(R.id.btn_phone)
    private LinearLayout btn_phone;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    /**
     * Mirrors the traveller's phone; tapping it calls Util.SendPhone when it is non-empty.
     */
    @ViewInject(R.id.htv_user_dh)
    private TextView htv_user_dh;

    private XRefreshView xRefreshView;
    ViewUserInfo entity;
    String userId;
    /**
     * Request handle for the profile load; actionCommon is a separate handle that the cost-center
     * and identity-check requests reuse.
     */
    ActionCommon action;

    List<Sys_Passengers_query> listDataSelect ;      //乘机人信息，以及已选择过的乘机人信息
    /**
     * Set in init to the first list entry whose USER_UID equals userId; it stays null when no
     * entry matches.
     */
    Sys_Passengers_query dataSelect;                        //乘机人信息
    /**
     * Response of the cost-center request, kept so its Sys_CostCenter list can be passed to the
     * picker page.
     */
    ViewCostCenter entityCostCenter;
    ActionCommon actionCommon;


    @ViewInject(R.id.btn_lck)
    private LinearLayout btn_lck;
    @ViewInject(R.id.tv_lck)
    private TextView tv_lck;
    @ViewInject(R.id.view_lin)
    private View view;
    /**
     * Flags read as the string "1" decide which of cost center, project number and travel number
     * are shown or required.
     */
    private SysTrainOrderRule trainOrderRule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because setTopInfo and init touch the injected views, and
        // init must run before the profile response reaches bindData, which reads dataSelect and
        // trainOrderRule.
        x.view().inject(this);
        setTopInfo();
        init();
        getUserInfo();
        resetData();
    }
    /**
     * 初始化界面，获取上个界面传递过来的值
     */
    private void init() {
        // All three extras come from the calling page; the list object is the one okOnClick edits
        // and later returns.
        userId = getIntent().getStringExtra("userId");
        listDataSelect = (List<Sys_Passengers_query>) getIntent().getSerializableExtra("listDataSelect");
        trainOrderRule = (SysTrainOrderRule) getIntent().getSerializableExtra("rule");
        // Linear search by USER_UID; break keeps the first match if the list holds duplicates.
        for (int i=0;i<listDataSelect.size();i++){
            if(listDataSelect.get(i).getUSER_UID().equals(userId)){
                dataSelect = listDataSelect.get(i);
                break;
            }
        }

        // The row and its divider from the shared layout are hidden here and never shown again.
        btn_lck.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    private void setTopInfo() {
        LinearLayout top_lin = (LinearLayout) findViewById(R.id.ll_top_boot);
        // The top bar height is 44 dp converted to pixels plus Util.getTopHeight, so the title row
        // sits below that extra space.
        top_lin.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        txtTitle.setText("修改乘车人");
    }


    private void getUserInfo(){
        // The string resource is a format template filled with the logged-in user's UID and the
        // edited traveller's id.
        String url = String.format(getString(R.string.get_user_data), Common.GetUserUID(this), userId);
        action = new ActionCommonImpl<ViewUserInfo>(TrainOrderUserUpdateActivity.this, new TypeToken<ViewUserInfo>() {}.getType());
        action.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo viewUserInfo) {
                entity = viewUserInfo;
                // bindData runs only after a successful response; on failure the form keeps its
                // layout defaults and the loading dialog held in the inherited dialog field is
                // closed.
                bindData();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取用户信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
                Common.LoadingDialogClose(dialog);
            }
        });
    }

    private void bindData() {

        // With no user record the page cannot be filled, so it returns to the calling order page
        // instead.
        if (entity == null || entity.getRET().getSys_User() == null) {
            Toast.makeText(TrainOrderUserUpdateActivity.this, "未取到该乘机人信息", Toast.LENGTH_SHORT).show();
            Common.PageCloseResult(TrainOrderUserUpdateActivity.this, RESULT_OK);
            return;
        }

        // Declared final so the click listeners created below can read them.
        final String userName;
        final String no;
        final String noType;

        final SysUserEntity user = entity.getRET().getSys_User();
        SysOrgEntity org = entity.getRET().getSys_Org();
        // The person's identity documents; the first entry is the fallback for name and document,
        // and the whole list feeds the document chooser.
        final List<SysUserNOEntity> notypelist = entity.getRET().getSys_User_NO();

        {//乘车人姓名
            // Name precedence is list entry, then first document, then profile; for example, an
            // entry with name "" and one document takes that document's USERNO_NAME.
            if (!dataSelect.getUSER_NAME().equals("")) {
                userName = dataSelect.getUSER_NAME().toString();
            } else if (notypelist != null && notypelist.size() > 0){
                userName = notypelist.get(0).getUSERNO_NAME();
            } else {
                userName = user.getUSER_NAME();
            }

            // An empty name leaves the text view untouched rather than blanking it.
            if (!userName.equals("")) {
                tv_username.setText(userName);
            }
        }
        {//证件类型号码
            // Number and type are taken from the entry only as a pair; if either is empty both
            // come from the first document, and with no documents both become "".
            if (dataSelect != null && !dataSelect.getUSER_NO().equals("") && !dataSelect.getUSERNO_TYPE().equals("")) {
                no = dataSelect.getUSER_NO().toString();
                noType = dataSelect.getUSERNO_TYPE().toString();
            } else if(notypelist != null && notypelist.size() > 0){
                no = notypelist.get(0).getUSERNO_NO();
                noType = notypelist.get(0).getUSERNO_TYPE();
            } else {
                no = "";
                noType = "";
            }

            if (!noType.equals("") && !no.equals("")) {
                tv_no.setText(noType + "/" + Util.ReplaceSubString(no, 0));
                tv_noid.setText(noType + "/" + no);
            } else {
                // Only the shown text is cleared; tv_noid keeps whatever it held, which okOnClick
                // later parses.
                tv_no.setText("");
            }
        }

        if (dataSelect != null && !dataSelect.getUSER_PHONE().equals("")) {//电话
            et_phone.setText(dataSelect.getUSER_PHONE().toString());
            htv_user_dh.setText(dataSelect.getUSER_PHONE().toString());
        } else {
            et_phone.setText("");
            htv_user_dh.setText("");
        }

        // The cost center is copied only when both id and name are present, so a half-filled entry
        // leaves the fields as laid out.
        if (dataSelect != null && !dataSelect.getUSER_CONSTCENTERID().equals("") && !dataSelect.getUSER_CONSTCENTERNAME().equals("")) {//成本中心
            htv_cbzx_id.setText(dataSelect.getUSER_CONSTCENTERID().toString());
            tv_cbzx.setText(dataSelect.getUSER_CONSTCENTERNAME().toString());
        }
        if (!dataSelect.getPE_PROJECTNO().equals("")) {//项目编号
            et_xmbh.setText(dataSelect.getPE_PROJECTNO().toString());
        }

        if (org != null) {
            tv_deptname.setText(org.getO_NAME());
        }
        // The staff number always comes from the profile, never from the list entry.
        tv_user_number.setText(user.getUSER_NO());

        /**
         * [乘机人][修改乘机人][证件选择点击方法]
         */
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three parallel lists, one element per document: the display text with the number
                // passed through ReplaceSubString, the holder's name, and the raw "type/number"
                // id.
                List<String> list_spinner_type = new ArrayList<String>();
                List<String> list_spinner_name = new ArrayList<String>();
                List<String> list_spinner_id = new ArrayList<String>();

                if (notypelist != null) {
                    for (int i = 0; i < notypelist.size(); i++) {
                        list_spinner_type.add(notypelist.get(i).getUSERNO_TYPE() + "/"
                                + Util.ReplaceSubString(notypelist.get(i).getUSERNO_NO(), 0));
                        list_spinner_name.add(notypelist.get(i).getUSERNO_NAME());
                        list_spinner_id.add(notypelist.get(i).getUSERNO_TYPE() + "/"
                                + notypelist.get(i).getUSERNO_NO());
                    }
                }

                // All three lists get one element per loop pass, so the type list's size indexes
                // the other two as well; with no documents the chooser gets an empty list.
                int len = list_spinner_type.size();
                String[] array_spinner_type = list_spinner_type.toArray(new String[len]);
                String[] array_spinner_name = list_spinner_name.toArray(new String[len]);
                String[] array_spinner_id = list_spinner_id.toArray(new String[len]);

                List<BeanSpinnerData> list_data = new ArrayList<BeanSpinnerData>();
                for (int i = 0; i < len; i++) {
                    BeanSpinnerData sd = new BeanSpinnerData(array_spinner_name[i], array_spinner_type[i], array_spinner_id[i]);
                    list_data.add(sd);
                }

                // The chooser receives tv_no's current text plus the tv_no, tv_username and
                // tv_noid views; okOnClick reads the chosen document back only from tv_noid and
                // the name from tv_username.
                CustomSelectDialog customSelectDialog = new CustomSelectDialog(TrainOrderUserUpdateActivity.this, R.style.ThemeShouInfoDialog, list_data, tv_no.getText().toString(), tv_no, tv_username, tv_noid, "选择证件");
                customSelectDialog.show();

            }
        });
        /**
         * [乘机人][修改乘机人][成本中心点击方法]
         */
        btn_cbzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetCheckCostCenter();
            }
        });

        // The travel-number row appears when the rule either shows or requires it; okOnClick
        // demands a value only when it is required.
        if ("1".equals(trainOrderRule.getIs_Show_TR_TRAVELNO()) || "1".equals(trainOrderRule.getIs_Write_TR_TRAVELNO())) {
            ll_des.setVisibility(View.VISIBLE);
            ll_ccsqd.setVisibility(View.VISIBLE);
            btn_ccsqd_lin.setVisibility(View.VISIBLE);
            if (dataSelect != null && !dataSelect.getPE_TRAVEL_NO().equals("")) {
                et_ccsqd.setText(dataSelect.getPE_TRAVEL_NO());
            }
        }

    }


    private void GetCheckCostCenter() {
        // The template takes only the logged-in user's UID, so the list is the same whatever
        // traveller is being edited.
        String url = String.format(getString(R.string.get_ticket_order_cbzx_list), Common.GetUserUID(this));
        System.out.println(url);
        actionCommon = new ActionCommonImpl<ViewCostCenter>(
                TrainOrderUserUpdateActivity.this, new TypeToken<ViewCostCenter>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), url,
                new ActionCallbackListener<ViewCostCenter>() {
                    @Override
                    public void onSuccess(ViewCostCenter entity) {
                        try {

                            entityCostCenter = entity;
                            // With no cost-center list in the response nothing happens, and the
                            // picker is not opened.
                            if (entityCostCenter != null
                                    && entityCostCenter.getRET()
                                    .getSys_CostCenter() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("datas", (Serializable) entityCostCenter.getRET()
                                        .getSys_CostCenter());
                                // The current id lets the picker know the present choice; it is ""
                                // until one is set.
                                bundle.putString("cbzx_id", htv_cbzx_id.getText().toString());
                                // Started with request code 23; onActivityResult reads the choice
                                // when the picker returns result code 24.
                                Common.ToPageResult(TrainOrderUserUpdateActivity.this, CostCenterCheckListActivity.class, 23, bundle);
                            }
                        } catch (Exception ex) {
                            // Any exception while building the bundle is swallowed after closing
                            // the loading dialog, so the tap simply has no effect.
                            Common.LoadingDialogClose(dialog);
                        }
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        MyLog.I("接口失败-获取审批部门-fag:" + fag + "msg:" + msg);
                        initError(fag, msg);
                    }
                });
    }

    /**
     * [乘机人][修改乘机人]OK按钮点击方法
     * @param view
     */
    @Event(value = R.id.btn_ok)
    private void okOnClick(View view){

        // Looks up the entry again by userId instead of using dataSelect; if nothing matches the
        // tap does nothing.
        for (int i = 0; i < listDataSelect.size(); i++) {
            if(listDataSelect.get(i).getUSER_UID().equals(userId)){
                String noid = tv_noid.getText().toString();

                String no = "";
                String notype = "";

                // Splits at the first slash: "T/12345" gives type "T" and number "12345"; text
                // with no slash leaves both "", which the number check below rejects first.
                if (noid.contains("/")) {
                    notype = noid.substring(0, noid.indexOf("/"));
                    no = noid.substring(noid.indexOf("/") + 1);
                }

                if (no.equals("")) {
                    Toast.makeText(TrainOrderUserUpdateActivity.this, "证件号不可为空，请重新选择证件信息", Toast.LENGTH_SHORT).show();
                    tv_username.requestFocus();
                    return;
                }
                if (notype.equals("")) {
                    Toast.makeText(TrainOrderUserUpdateActivity.this, "证件类型不可为空，请重新选择证件信息", Toast.LENGTH_SHORT).show();
                    tv_username.requestFocus();
                    return;
                }
                // The three rule-driven requirements apply only when Common.GetUserType() is true;
                // phone checks apply to everyone.
                if (Common.GetUserType()) {
                    if (trainOrderRule.getIs_Write_TP_COST_ID().equals("1")) {
                        // Checks run in order cost center, project number, travel number, and the
                        // first missing one stops the save with its own toast.
                        if (String.valueOf(htv_cbzx_id.getText()).equals("")) {
                            Common.Toast(TrainOrderUserUpdateActivity.this, "请选择成本中心");
                            return;
                        }
                    }
                    if (trainOrderRule.getIs_Write_TP_PROJECT_NO().equals("1")) {
                        if (String.valueOf(et_xmbh.getText()).equals("")) {
                            Common.Toast(TrainOrderUserUpdateActivity.this, "请填写项目编号");
                            et_xmbh.requestFocus();
                            return;
                        }
                    }
                    if (trainOrderRule.getIs_Write_TR_TRAVELNO().equals("1")) {
                        if (String.valueOf(et_ccsqd.getText()).equals("")) {
                            Common.Toast(TrainOrderUserUpdateActivity.this, "请填写差旅单号");
                            et_ccsqd.requestFocus();
                            return;
                        }
                    }
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    Common.Toast(TrainOrderUserUpdateActivity.this, "请填写手机号");
                    return;
                }
                // Only the length is checked: "1381234567" has 10 characters and is rejected,
                // while any 11 characters pass this step.
                if (et_phone.getText().toString().length() != 11) {
                    Common.Toast(TrainOrderUserUpdateActivity.this, "请填写正确的手机号");
                    return;
                }

                // The entry is changed in place before verification, so this page's list already
                // holds the new values even if the check fails and the page stays open.
                listDataSelect.get(i).setUSER_NAME(String.valueOf(tv_username.getText()));
                listDataSelect.get(i).setUSER_NO(no);
                listDataSelect.get(i).setUSERNO_TYPE(notype);
                listDataSelect.get(i).setUSER_CONSTCENTERID(String.valueOf(htv_cbzx_id.getText()));
                listDataSelect.get(i).setUSER_CONSTCENTERNAME(String.valueOf(tv_cbzx.getText()));
                listDataSelect.get(i).setPE_PROJECTNO(String.valueOf(et_xmbh.getText()));
                listDataSelect.get(i).setUSER_PHONE(String.valueOf(et_phone.getText()));
                // Only the travel number is trimmed; the other fields are stored as typed.
                listDataSelect.get(i).setPE_TRAVEL_NO(et_ccsqd.getText().toString().trim());

                // Closing the page is left to the verification callback; a failed or rejected
                // check keeps the user here.
                getVerification(listDataSelect.get(i));

                break;
            }
        }
    }

    @Event(R.id.htv_user_dh)
    private void dhOnClick(View view) {
        // Appending "" turns the CharSequence into a String for the empty check and the call.
        if (!(htv_user_dh.getText()+"").equals("")) {
            Util.SendPhone(TrainOrderUserUpdateActivity.this,htv_user_dh.getText()+"");
        }
    }

    /**
     * 返回按钮点击
     * @param v
     */
    @Event(value = R.id.ll_top_left)
    private void backClick (View v) {
        // Closes without returning data, using RESULT_OK.
        Common.PageCloseResult(TrainOrderUserUpdateActivity.this, RESULT_OK);
    }

    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Pull-to-refresh is enabled only for its gesture: each refresh is stopped at once and no
        // data is reloaded.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CustomHeaderOne(TrainOrderUserUpdateActivity.this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Stopping through a zero-delay post lets the refresh start before it is ended,
                // instead of ending it inside the listener that began it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 0l);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 0l);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on the result code rather than the request code; code 24 carries the
        // picker's cbzxId and cbzxName, and a result with no data is ignored.
        if (data == null) return;
        switch (resultCode) {
            case 24:
                String cbzx_id = data.getStringExtra("cbzxId");
                String cbzx_name = data.getStringExtra("cbzxName");
                tv_cbzx.setText(cbzx_name);
                htv_cbzx_id.setText(cbzx_id);
                break;
        }
    }

    //乘车人身份核验
    private void getVerification(Sys_Passengers_query entity) {

        // The service takes a list, but only this one traveller is sent, with name, number, phone
        // and document type.
        List<ViewTrainCheckParams> params = new ArrayList<>();
        ViewTrainCheckParams ptrs = new ViewTrainCheckParams();
        ptrs.setTP_PE_NAME(entity.getUSER_NAME());
        ptrs.setTP_PE_NO(entity.getUSER_NO());
        ptrs.setTP_PE_PHONE(entity.getUSER_PHONE());
        ptrs.setTP_PE_CLASS(entity.getUSERNO_TYPE());
        params.add(ptrs);

        dialog = Common.LoadingDialogShow(TrainOrderUserUpdateActivity.this,"");
        // The JSON array is placed straight into the URL template alongside the user's UID.
        String paramsStr = JsonHelper.objectToJson(params);
        String url = String.format(getString(R.string.get_verification), Common.GetUserUID(this), paramsStr);
        actionCommon = new ActionCommonImpl<ViewTrainCheckData>(TrainOrderUserUpdateActivity.this, new TypeToken<ViewTrainCheckData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), url, new ActionCallbackListener<ViewTrainCheckData>() {
            @Override
            public void onSuccess(ViewTrainCheckData data) {
                Common.LoadingDialogClose(dialog);
                // A usable reply needs a non-empty Passengers list and FAG equal to "1"; any other
                // shape ends with the generic error toast and no page change.
                if (data != null && data.getRET() != null && data.getRET().getPassengers()!=null && data.getRET().getPassengers().size()!=0) {

                    if (!"1".equals(data.getFAG())) {
                        Common.Toast(TrainOrderUserUpdateActivity.this, getString(R.string.error_msg));
                        return;
                    }
                    if (data.getRET().getPassengers().get(0).getData()!=null && data.getRET().getPassengers().get(0).getData().getPassengers()!=null) {
                        // The status list passed on is the Data.Passengers of the first returned
                        // entry.
                        showCheckInfo(data.getRET().getPassengers().get(0).getData().getPassengers());
                    }else {
                        Common.Toast(TrainOrderUserUpdateActivity.this, getString(R.string.error_msg));
                        return;
                    }
                }else {
                    Common.Toast(TrainOrderUserUpdateActivity.this, getString(R.string.error_msg));
                    return;
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    /**
     *  verification_status (integer): 实名验证状态 0 : 未通过 1：通过 2：身份信息一致，电子邮箱或手机号未验证，请提醒旅客进行验证
     */
    private void showCheckInfo(List<DetailListBean> list){
         // Only the first entry's status is read; -10, -3, -2, -1 and 0 count as failed, 2 asks
         // for a phone or email check, and every other value closes the page.
         if(Arrays.asList(-10, -3, -2, -1, 0).contains(list.get(0).getVerification_status())){
            String showStr ="您好，"+list.get(0).getPassenger_name()+"身份信息核验未通过，请您查看乘车人信息是否正确，核验通过后，方可购票。";
            // A null list makes the dialog's OK button only dismiss, since there is nothing to
            // verify further.
            showDialogInfo(showStr,null);
        }
        else if (list.get(0).getVerification_status() == 2) {
            String showStr ="您好，"+list.get(0).getPassenger_name()+"未完成手机号（或电子邮箱）填报核验，请您按系统提示，通知其协助核验，核验通过后，方可购票。";
             // The list is passed so the dialog's OK can open TrainCheckIdentityActivity with it.
             showDialogInfo(showStr,list);
        }else{
              Bundle bundle = new Bundle();
              bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
              // Result code 23 with the updated list under "listDataSelect" is how the calling
              // page receives the edit.
              Common.PageCloseResult(TrainOrderUserUpdateActivity.this,23,bundle);
         }
    }


    private void showDialogInfo(String showStr, final List<DetailListBean> list) {
        //定义Dialog布局和参数
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                if(list!=null&&list.size()>0){
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("list", (Serializable) list);
                                    Common.ToNextPage(TrainOrderUserUpdateActivity.this, TrainCheckIdentityActivity.class, bundle);
                                }
                                break;
                        }
                    }
                })
                .create();
        // The local dialog shadows the inherited dialog field, so closing the loading dialog
        // elsewhere does not touch this one.
        TextView message = (TextView)dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView cancel_btn = (TextView)dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View line = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        // The cancel button and its divider are hidden, leaving OK as the only button; the click
        // switch above handles only OK.
        cancel_btn.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        message.setText(showStr);
        dialog.show();
    }

}
