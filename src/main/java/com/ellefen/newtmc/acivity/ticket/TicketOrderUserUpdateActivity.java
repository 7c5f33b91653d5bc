/*
 * Lets the user edit one passenger's details on a demand order and returns the edited passenger
 * list to the calling screen. onCreate reads the passenger id, the passenger list and the order
 * rule from the Intent, then requests the passenger's profile from the server. When the profile
 * arrives, bindData fills the form: values already saved in the list entry take priority over the
 * server profile, and the rule decides which extra travel and invoice fields are shown. The
 * confirm button validates the form against the rule, writes the values back into the matching
 * list entry, and closes the page with result code 23 and the whole list in a Bundle. Cost-center
 * selection goes through a server request and a separate list page, whose reply comes back in
 * onActivityResult.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.system.Sys_Invoice_Title;
import com.ellefen.model.Entity.ticket.SysUserMileage;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.CostCenterCheckListActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;
import com.ellefen.newtmc.utils.tree.bean.ViewCostCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 需求单修改乘机人
 */
public class TicketOrderUserUpdateActivity extends BaseActivity  {
    TextView tv_deptname,tv_user_number,tv_username,tv_cbzx,tv_no,tv_noid,tv_lck;
    public TextView tv_fptt,tv_fptt_info;
    /**
     * Text views used as holders for values that the form needs later; htv_cbzx_id keeps the
     * chosen cost-center id that is validated and saved, and htv_user_dh keeps the phone number
     * dialed when ll_user_dh is tapped.
     */
    TextView htv_user_dh,htv_userid,htv_deptid,htv_cbzx_id;
    View btn_ccsqd_lin,  btn_dbi_lin,btn_qy_lin,btn_shr_lin,btn_uatpkh_lin,btn_uatpyxq_lin;
    /**
     * Row containers for each form field; the optional travel rows (ccsqd, shr, qy, dbi, uatpkh,
     * uatpyxq) are shown in bindData only when the rule's matching show or write flag is "1".
     */
    LinearLayout btn_cbzx,btn_ccsqd,btn_dbi,btn_qy,btn_shr,btn_uatpkh,btn_uatpyxq,btn_xmbh,btn_phone,btn_no,ll_user_dh,btn_lck;
    LinearLayout ll_des;

    /**
     * Invoice-title widgets; initInvoice, the two invoice click handlers and the confirm handler
     * all read or switch their text and visibility, so these views hold the current invoice
     * choice.
     */
    public LinearLayout ll_fptt,ll_fptt_info;
    public ImageView img_jt;
    private View view_fptt;
    ImageView iv_user_logo;
    EditText et_xmbh, et_ccsqd, et_shr, et_qy, et_dbi, et_uatpkh, et_uatpyxq , et_phone;
    public EditText et_fptt_info;

    /**
     * 原始数据
     */
    ViewUserInfo entity;
    /**
     * 成本中心数据
     */
    ViewCostCenter entityCostCenter;
    /**
     * 已保存的数据
     */
    Sys_Passengers_query dataSelect;

    /**
     * 需求单列表中的乘机人信息
     */
    List<Sys_Passengers_query> listDataSelect;

    /**
     * 需求单规则信息
     */
    Sys_Order_Rule rule;
    /**
     * 网络请求
     */
    ActionCommon action;
    /**
     * Separate request object for the cost-center list, kept apart from action, which loads the
     * passenger profile.
     */
    ActionCommon actionCommon;
    /**
     * 乘机人ID
     */
    String userId;

    /**
     * Recreated on every tap of the certificate row, so it only ever refers to the most recent
     * dialog.
     */
    private CustomSelectDialog cusDialog;//证件类型选择弹框
    private ScrollView  xScrollView;
    private XRefreshView xRefreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//		当跳转到软键盘时，被背景键盘挡住；
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The call order matters: init must run before getUserInfo, because the request URL uses
        // userId, and bindData, reached from the response, reads dataSelect and rule, which init
        // fills in.
        setContentView(R.layout.activity_ticket_order_user_update);
        setTopInfo();
        init();
        bindListener();
        getUserInfo();
        resetData();

    }

    /**
     * 主布局隐藏问题
     *
     * @param root 最外层布局，需要调整的布局
     * @param an   Activity
     */
    private void controlKeyboardLayout(final ScrollView root, final Activity an) {
        // Registered on the scroll view, this listener runs after every layout pass, so it reacts
        // both when the soft keyboard opens and when it closes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // 获取root在窗体的可视区域
                        Rect rect = new Rect();
                        // rect.bottom is the lowest visible pixel of the window; the screen height
                        // minus this value gives the height covered by the keyboard. For example,
                        // a root height of 1920 and rect.bottom of 1200 leave 720 covered, which
                        // is above 100, so the keyboard counts as shown.
                        root.getWindowVisibleDisplayFrame(rect);
                        // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;
                        // 若不可视区域高度大于100，则键盘显示
                        if (rootInvisibleHeight > 100) {
                            int[] location = new int[2];
                            // 获取scrollToView在窗体的坐标
                            //tempEditView为软键盘所在行的最后一个控件
                            View tempEditView = an.getCurrentFocus();
                            // getCurrentFocus can return null when no view has focus, and in that
                            // case nothing is scrolled.
                            if (tempEditView != null) {
                                tempEditView.getLocationInWindow(location);
                                // 计算root滚动高度，使scrollToView在可见区域的底部
                                int srollHeight = (location[1] + tempEditView
                                        .getHeight())
                                        - rect.bottom;
                                //底部栏的最底端高度小于键盘最底部的高度，键盘挡住软件的底部栏目，需要软件下移至于键盘最顶端
                                if (rect.bottom < location[1] + tempEditView.getHeight()) {
                                    // The scroll distance is chosen so the focused view's bottom
                                    // edge lands at the visible bottom. For example, a view at
                                    // y=1150 with height 100 ends at 1250; against
                                    // rect.bottom=1200 this scrolls by 50.
                                    root.scrollTo(0, srollHeight);
                                }

                            }


                        } else {
                            // 键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }
    /**
     * 设置Header、Tab参数
     */
    private void setTopInfo(){
        // Back closes the page with RESULT_OK and no Bundle, so none of the form changes reach the
        // caller.
        LinearLayout backfragment = (LinearLayout) findViewById(R.id.ll_back);
        backfragment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Common.PageCloseResult(TicketOrderUserUpdateActivity.this, RESULT_OK);
            }
        });
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_boot);
        // The top bar height is 44dp converted to pixels, plus whatever extra height
        // Util.getTopHeight returns for this device.
        ll_top.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        TextView tv = (TextView) findViewById(R.id.txtTitle);
        tv.setText(R.string.title_ticket_users_update);
        tv = (TextView) findViewById(R.id.tv_ok);
        tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                // Finds the list entry whose USER_UID equals userId and does all validation and
                // saving for that entry only. If no entry matches, the tap does nothing and the
                // page stays open.
                for (int i = 0; i < listDataSelect.size(); i++) {
                    if (listDataSelect.get(i).getUSER_UID().equals(userId)) {
                        // 证件信息
                        String tmp_no_info = tv_noid.getText().toString(), tmp_no = "", tmp_no_l = "";
                        // tv_noid holds the certificate as "type/number", and it is split at the
                        // first slash; "A/123" gives type "A" and number "123". Text without a
                        // slash leaves both parts empty, so the number check below rejects it.
                        if (tmp_no_info.contains("/")) {
                            tmp_no_l = tmp_no_info.substring(0, tmp_no_info.indexOf("/"));
                            tmp_no = tmp_no_info.substring(tmp_no_info.indexOf("/") + 1);
                        }
                        if(tmp_no.equals("")){
                            Toast.makeText(TicketOrderUserUpdateActivity.this, "证件号不可为空，请重新选择证件信息", Toast.LENGTH_SHORT).show();
                            tv_username.requestFocus();
                            return;
                        }else if(  tmp_no_l.equals("") ){
                            Toast.makeText(TicketOrderUserUpdateActivity.this, "证件类型不可为空，请重新选择证件信息", Toast.LENGTH_SHORT).show();
                            tv_username.requestFocus();
                            return;
                        }
                        //健壮性避免手机号有误
                        if(et_phone.getText().toString().equals("")){
                            Common.Toast(TicketOrderUserUpdateActivity.this,"手机号不可为空");
                            return;
                        }else  if(et_phone.getText().toString().length()!=11){
                            Common.Toast(TicketOrderUserUpdateActivity.this,"手机号有误，请重新输入");
                            return;
                        }
                        // The rule-driven required-field checks apply only when
                        // Common.GetUserType() returns true. A cost-center id of "N/A" is treated
                        // as not chosen, the same as an empty one.
                        if(Common.GetUserType()){
                            //成本中心必填
                            if(rule.getIs_Write_ConstCenter().equals("1")  && ( String.valueOf(htv_cbzx_id.getText()).equals("")|| "N/A".equals(htv_cbzx_id.getText().toString()))  ){
                                Common.Toast(TicketOrderUserUpdateActivity.this,"请选择成本中心");
                                return;
                            }
                            //项目编号必填
                            if (rule.getIs_Write_ProjectNo().equals("1") && String.valueOf(et_xmbh.getText()).equals("")) {
                                Common.Toast(TicketOrderUserUpdateActivity.this,"请填写项目编号");
                                et_xmbh.requestFocus();
                                return;
                            }
                            //审批人必填
                            if (rule.getIs_Write_CHECKUSER().equals("1") && String.valueOf(et_shr.getText()).equals("")) {
                                Common.Toast(TicketOrderUserUpdateActivity.this,"请填写审核人");
                                et_shr.requestFocus();
                                return;
                            }
                            //差旅申请单号必填
                            if (rule.getIs_Write_TRAVEL_NO().equals("1") && String.valueOf(et_ccsqd.getText()).equals("")) {
                                Common.Toast(TicketOrderUserUpdateActivity.this,"请填写差旅单号");
                                et_ccsqd.requestFocus();
                                return;
                            }
                            //区域
                            if (rule.getIs_Write_AREA().equals("1") && String.valueOf(et_qy.getText()).equals("")) {
                                Common.Toast(TicketOrderUserUpdateActivity.this,"请填写区域");
                                et_qy.requestFocus();
                                return;
                            }
                            //DBI必填
                            if (rule.getIs_Write_DBI().equals("1") && String.valueOf(et_dbi.getText()).equals("")) {
                                Common.Toast(TicketOrderUserUpdateActivity.this,"请填写DBI");
                                et_dbi.requestFocus();
                                return;
                            }
                            //UATP卡号必填
                            if (rule.getIs_Write_UATP_CARDNO().equals("1") && String.valueOf(et_uatpkh.getText()).equals("")) {
                                Common.Toast(TicketOrderUserUpdateActivity.this,"请填写UATP卡号");
                                et_uatpkh.requestFocus();
                                return;
                            }
                            //UATP有效期必填
                            if (rule.getIs_Write_UATP_CARDTIME().equals("1") && String.valueOf(et_uatpyxq.getText()).equals("")) {
                                Common.Toast(TicketOrderUserUpdateActivity.this,"请填写UATP有效期");
                                et_uatpyxq.requestFocus();
                                return;
                            }
                        }
                        // Invoice validation depends on the label in tv_fptt. The company label
                        // requires a company name in tv_fptt_info, the "other" label requires
                        // typed text in et_fptt_info, and any other label, such as the passenger's
                        // name, passes.
                        if (rule.getISNEED_INVOICE().equals("1")) {
                            // 企业单独显示一个企业信息，组合名称
                            if (getString(R.string.gsmc).equals(tv_fptt.getText().toString()) && "".equals(tv_fptt_info.getText().toString())) {
                                Common.Toast(TicketOrderUserUpdateActivity.this, "请选择发票抬头");
                                return;
                            } else if (getString(R.string.ticket_yy_qt).equals(tv_fptt.getText().toString()) && "".equals(et_fptt_info.getText().toString())) {
                                Common.Toast(TicketOrderUserUpdateActivity.this, "请输入发票抬头");
                                return;
                            }
                        }

                        // These writes change the list element in place; when an entry matched in
                        // init, dataSelect refers to this same object.
                        listDataSelect.get(i).setUSER_NAME(String.valueOf(tv_username.getText()));
                        listDataSelect.get(i).setUSER_NO(tmp_no);
                        listDataSelect.get(i).setUSERNO_TYPE(tmp_no_l);
                        listDataSelect.get(i).setUSER_CONSTCENTERID(String.valueOf(htv_cbzx_id.getText()));
                        listDataSelect.get(i).setUSER_CONSTCENTERNAME(String.valueOf(tv_cbzx.getText()));
                        listDataSelect.get(i).setPE_PROJECTNO(String.valueOf(et_xmbh.getText()));
                        listDataSelect.get(i).setUSER_PHONE(String.valueOf(et_phone.getText()));
                        listDataSelect.get(i).setPE_CHECKUSER(String.valueOf(et_shr.getText()));
                        listDataSelect.get(i).setPE_TRAVEL_NO(String.valueOf(et_ccsqd.getText()));
                        listDataSelect.get(i).setPE_AREA(String.valueOf(et_qy.getText()));
                        listDataSelect.get(i).setPE_DBI(String.valueOf(et_dbi.getText()));
                        listDataSelect.get(i).setPE_UATP_CARDNO(String.valueOf(et_uatpkh.getText()));
                        listDataSelect.get(i).setPE_UATP_CARDTIME(String.valueOf(et_uatpyxq.getText()));

                        // The invoice record saved depends on which input is visible: company
                        // name, free text, or neither. In every case the record carries the
                        // current passenger name, and the unused fields are set to empty strings.
                        if (rule.getISNEED_INVOICE().equals("1")) {
                            Sys_Invoice_Title invoice_info = new Sys_Invoice_Title();
                            // 发票信息处理
                            if (ll_fptt_info.getVisibility() == View.VISIBLE && tv_fptt_info.getVisibility() == View.VISIBLE) {
                                invoice_info.setIT_PASSENGERS_NAME(tv_username.getText().toString());
                                invoice_info.setIT_COMPANY_NAME(tv_fptt_info.getText().toString());
                                invoice_info.setIT_OTHER("");
                                listDataSelect.get(i).setSys_invoice_title(invoice_info);
                            } else if (ll_fptt_info.getVisibility() == View.VISIBLE && et_fptt_info.getVisibility() == View.VISIBLE) {
                                invoice_info.setIT_PASSENGERS_NAME(tv_username.getText().toString());
                                invoice_info.setIT_OTHER(et_fptt_info.getText().toString());
                                invoice_info.setIT_COMPANY_NAME("");
                                listDataSelect.get(i).setSys_invoice_title(invoice_info);
                            } else {
                                invoice_info.setIT_PASSENGERS_NAME(tv_username.getText().toString());
                                invoice_info.setIT_OTHER("");
                                invoice_info.setIT_COMPANY_NAME("");
                                listDataSelect.get(i).setSys_invoice_title(invoice_info);
                            }
                        }

                        // 里程卡信息
                        String tmp_lck_info = tv_lck.getText().toString(), tmp_lck = "", tmp_lck_l = "";
                        // The mileage card is split at the first slash in the same way as the
                        // certificate. When tv_lck has no slash, for example because no card was
                        // loaded, empty type and number are saved.
                        if (tmp_lck_info.contains("/")) {
                            tmp_lck_l = tmp_lck_info.substring(0, tmp_lck_info.indexOf("/"));
                            tmp_lck = tmp_lck_info.substring(tmp_lck_info.indexOf("/") + 1);
                        }
                        listDataSelect.get(i).setUM_NO(String.valueOf(tmp_lck));
                        listDataSelect.get(i).setUM_TYPE(String.valueOf(tmp_lck_l));

                        // The whole list, not only the edited passenger, is returned under
                        // "listDataSelect" with result code 23.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
                        Common.PageCloseResult(TicketOrderUserUpdateActivity.this, 23, bundle);

                        // Stops after the first matching entry, so if the same USER_UID appears
                        // twice, only the earlier entry is updated.
                        break;
                    }
                }

            }
        });
    }

    /**
     * 初始化页面参数
     */
    private void init(){
        iv_user_logo = (ImageView) findViewById(R.id.iv_user_logo);
        htv_user_dh = (TextView) findViewById(R.id.htv_user_dh);
        tv_user_number = (TextView) findViewById(R.id.tv_user_number);
        htv_userid = (TextView) findViewById(R.id.htv_userid);
        tv_username = (TextView) findViewById(R.id.tv_username);//姓名
        htv_deptid = (TextView) findViewById(R.id.htv_deptid);
        tv_deptname = (TextView) findViewById(R.id.tv_deptname);
        ll_user_dh = (LinearLayout) findViewById(R.id.ll_user_dh);
        btn_no = (LinearLayout) findViewById(R.id.btn_no);//证件信息
        tv_no = (TextView) findViewById(R.id.tv_no);
        tv_noid = (TextView) findViewById(R.id.tv_noid);
        btn_cbzx = (LinearLayout) findViewById(R.id.btn_cbzx);
        tv_cbzx =  (TextView) findViewById(R.id.tv_cbzx);//成本中心
        htv_cbzx_id = (TextView) findViewById(R.id.htv_cbzx_id);
        btn_xmbh = (LinearLayout) findViewById(R.id.btn_xmbh);
        et_xmbh = (EditText) findViewById(R.id.et_xmbh);//项目编号

        btn_phone = (LinearLayout) findViewById(R.id.btn_phone);
        et_phone = (EditText) findViewById(R.id.et_phone);//手机号

        //累计哩程卡号
        btn_lck = (LinearLayout) findViewById(R.id.btn_lck);
        tv_lck = (TextView) findViewById(R.id.tv_lck);

        btn_ccsqd = (LinearLayout) findViewById(R.id.btn_ccsqd);
        et_ccsqd = (EditText) findViewById(R.id.et_ccsqd);//差旅申请单

        btn_shr = (LinearLayout) findViewById(R.id.btn_shr);
        et_shr = (EditText) findViewById(R.id.et_shr);//审核人

        btn_qy = (LinearLayout) findViewById(R.id.btn_qy);
        et_qy = (EditText) findViewById(R.id.et_qy);//区域

        btn_dbi = (LinearLayout) findViewById(R.id.btn_dbi);
        et_dbi = (EditText) findViewById(R.id.et_dbi);//DBI

        btn_uatpkh = (LinearLayout) findViewById(R.id.btn_uatpkh);
        et_uatpkh = (EditText) findViewById(R.id.et_uatpkh);//UATP卡号

        btn_uatpyxq = (LinearLayout) findViewById(R.id.btn_uatpyxq);
        et_uatpyxq = (EditText) findViewById(R.id.et_uatpyxq);//UATP有效期

        ll_des = (LinearLayout) findViewById(R.id.ll_des);//差旅信息
        btn_ccsqd_lin = findViewById(R.id.btn_ccsqd_lin);//差旅申请单分割线
        btn_dbi_lin = findViewById(R.id.btn_dbi_lin);//DBI分割线
        btn_qy_lin = findViewById(R.id.btn_qy_lin);//区域分割线
        btn_shr_lin = findViewById(R.id.btn_shr_lin);//审核人分割线
        btn_uatpkh_lin = findViewById(R.id.btn_uatpkh_lin);//UATP卡号分割线
        btn_uatpyxq_lin = findViewById(R.id.btn_uatpyxq_lin);//UATP有效期分割线

        //发票信息
        ll_fptt = (LinearLayout) findViewById(R.id.lin_fptt);//发票抬头整体布局
        ll_fptt_info = (LinearLayout) findViewById(R.id.lin_fptt_info);//发票抬头公司信息整体布局
        tv_fptt = (TextView) findViewById(R.id.tv_fptt);//键入发票抬头
        tv_fptt_info = (TextView) findViewById(R.id.tv_fptt_info);
        et_fptt_info = (EditText) findViewById(R.id.et_fptt_info);
        img_jt = (ImageView) findViewById(R.id.img_jt);
        view_fptt = findViewById(R.id.view_fptt);
        xScrollView = (ScrollView) findViewById(R.id.scv);

        Intent intent = getIntent();
        // userId, listDataSelect and rule all come from the launching Intent. listDataSelect is
        // indexed straight away below and again on confirm, so the caller must always supply it.
        userId = intent.getStringExtra("userId");
        listDataSelect = (List<Sys_Passengers_query>) intent.getSerializableExtra("listDataSelect");
        rule = (Sys_Order_Rule) intent.getSerializableExtra("rule");

        // dataSelect stays null when no entry carries this userId; bindData then fills the form
        // from the server profile alone.
        for (int i = 0; i < listDataSelect.size(); i++) {
            if (listDataSelect.get(i).getUSER_UID().equals(userId)) {
                dataSelect = listDataSelect.get(i);
                break;
            }
        }

        //手机号12位及以上限制
        InputFilter filter_phone = new InputFilter() {
            // Looks at the text already in the field (dest), not the new input. Once it holds 11
            // or more characters, returning "" drops any insertion; returning null accepts the
            // input unchanged. Deleting still works, because a deletion's replacement is already
            // empty.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String destTxt = dest.toString();
                if (destTxt.length() > 10) {
                    return "";
                } else {
                    return null;
                }
            }
        };

        et_phone.setFilters(new InputFilter[]{filter_phone});


    }
    /**
     * 设置监听器
     */
    private void bindListener(){
        /**
         * 手机号
         */
        ll_user_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when the hidden phone holder is non-empty; bindData copies the saved
                // phone into it.
                if(!((""+htv_user_dh.getText()).equals(""))){
                    Util.SendPhone(TicketOrderUserUpdateActivity.this
                            , ("" + htv_user_dh.getText()));
                }
            }
        });
    }

    /**
     * 获取用户数据
     */
    private void getUserInfo() {
        // The get_user_data format takes two values, the logged-in user's UID and then the
        // passenger id.
        String url = String.format(getString(R.string.get_user_data),
                Common.GetUserUID(TicketOrderUserUpdateActivity.this), userId);

        // The TypeToken gives ActionCommonImpl the generic type ViewUserInfo for parsing the
        // response.
        action = new ActionCommonImpl<>(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        action.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                entity = data;
                bindData();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                MyLog.I("接口失败-获取用户信息-fag:" + errorCode + "msg:" + errorMsg);
                // Error code "-2" only shows the server message, "0" shows it and then opens
                // LoginActivity, and any other code shows the generic error_msg string.
                switch (errorCode) {
                    case "-2":
                        Toast.makeText(TicketOrderUserUpdateActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        break;
                    case "0":
                        Common.Toast(TicketOrderUserUpdateActivity.this, errorMsg);
                        Common.ToPage(TicketOrderUserUpdateActivity.this, LoginActivity.class);
                        break;
                    default:
                        Common.Toast(TicketOrderUserUpdateActivity.this, getString(R.string.error_msg));
                }
                // Closes the loading dialog held in the inherited dialog field, whichever error
                // branch ran.
                Common.LoadingDialogClose(dialog);
            }
        });
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // A missing response or a missing user record shows a toast and navigates to
        // TicketOrderAddActivity instead of filling the form.
        if (entity == null || entity.getRET().getSys_User()==null) {
            Toast.makeText(TicketOrderUserUpdateActivity.this, "未取到该乘机人信息", Toast.LENGTH_SHORT).show();
            Common.ToPage(TicketOrderUserUpdateActivity.this, TicketOrderAddActivity.class);
            return;
        }
        // card holds the display name, which falls back through three sources: the saved list
        // entry, then the first certificate's name, then the account's user name.
        String card, mileageNO="", mileageType="";//姓名、里程卡号和里程卡类型
        SysUserEntity user = entity.getRET().getSys_User();
        if (user == null) {
            return;
        }
        SysOrgEntity org = entity.getRET().getSys_Org();
        List<SysUserNOEntity>   no_info=entity.getRET().getSys_User_NO();
        List<SysUserMileage> list_mileage = entity.getRET().getSys_User_Mileage();

        // Saved values win: a non-empty USER_NAME in dataSelect is shown before anything from the
        // server.
        if (dataSelect != null && !(dataSelect.getUSER_NAME().equals(""))) {
            //姓名
            card =dataSelect.getUSER_NAME().toString();
        } else {
            if(no_info!=null && no_info.size()>0){
                card = no_info.get(0).getUSERNO_NAME();
            }else{
                card = user.getUSER_NAME();//姓名
            }

        }

        // An empty result leaves whatever text tv_username already had from the layout.
        if (!card.equals("")) {
            tv_username.setText(card);
        }


            // The saved certificate is used only when both its number and its type are non-empty;
            // otherwise the server's first certificate is used. If the server has none either,
            // both values stay empty and tv_no is cleared.
            String tmpcard_type="",tmpcard_no="";
        //证件类型和证件号,此处dataSelect可能为空，进行逻辑处理，初始加载的时候
        if (dataSelect != null &&  !dataSelect.getUSER_NO().equals("")
                &&  !dataSelect.getUSERNO_TYPE().equals("")   ) {
            tmpcard_no =dataSelect.getUSER_NO().toString();
            tmpcard_type =dataSelect.getUSERNO_TYPE().toString();
        } else {
            if(no_info!=null && no_info.size()>0){
                tmpcard_no = no_info.get(0).getUSERNO_NO();
                tmpcard_type = no_info.get(0).getUSERNO_TYPE();
             }
        }
        // tv_no and tv_noid get the same "type/number" text; tv_noid is the one the confirm
        // handler splits.
        if (!tmpcard_type.equals("") && !tmpcard_no.equals("")) {
            tv_no.setText(tmpcard_type + "/" + tmpcard_no);
            tv_noid.setText(tmpcard_type + "/" + tmpcard_no);
        } else {
            tv_no.setText("");
        }


        //里程卡信息
        if(list_mileage!=null && list_mileage.size()>0){
           // The mileage card always comes from the server's first record and never from the saved
           // entry, and it is shown only when both type and number are non-empty.
           mileageNO = list_mileage.get(0).getUM_NO();
           mileageType = list_mileage.get(0).getUM_TYPE();
        }
        if(!mileageType.equals("") && ! mileageNO.equals("")){
            tv_lck.setText(mileageType + "/" + mileageNO);
        }


        // Phone comes only from the saved entry; the server profile is not used as a fallback. The
        // same value also goes into the hidden holder that the dial row reads.
        if (dataSelect != null && !dataSelect.getUSER_PHONE().equals("")) {
            //健壮性处理
            et_phone.setText(dataSelect.getUSER_PHONE().toString());
            htv_user_dh.setText(dataSelect.getUSER_PHONE().toString());
        } else {
            et_phone.setText("");
            htv_user_dh.setText("");
        }
        //dataSelect为空，进行逻辑处理
        if (dataSelect != null
                && !dataSelect.getUSER_CONSTCENTERID().equals("")
                  && !dataSelect.getUSER_CONSTCENTERNAME().equals("")) {

            // For a saved id of "N/A", only a hint is shown and no name is displayed, but "N/A"
            // still goes into htv_cbzx_id, where the confirm check treats it as unselected.
            if(  ("N/A").equals(dataSelect.getUSER_CONSTCENTERID())   ){
                tv_cbzx.setHint("请选择");
            }else{
                tv_cbzx.setText(dataSelect.getUSER_CONSTCENTERNAME());
            }
            htv_cbzx_id.setText(dataSelect.getUSER_CONSTCENTERID());
        }

        // The project number is filled from the saved entry only; there is no server fallback.
        if (dataSelect != null && !dataSelect.getPE_PROJECTNO().equals("")) {
            //健壮性处理
            et_xmbh.setText(dataSelect.getPE_PROJECTNO().toString());
        }

        if (org != null) {
            tv_deptname.setText(org.getO_NAME());

        }
        // Concatenating with "" turns a null USER_NO into the text "null" instead of throwing.
        tv_user_number.setText(user.getUSER_NO() + "");
        /**
         * 发票
         */
        if("1".equals(rule.getISNEED_INVOICE())){//是否需要发票
            // initInvoice runs only when invoices are required, and after tv_username is set,
            // because its default invoice label is the passenger name.
            ll_fptt.setVisibility(View.VISIBLE);
            view_fptt.setVisibility(View.VISIBLE);
            initInvoice();
        }else{
            view_fptt.setVisibility(View.GONE);
            ll_fptt.setVisibility(View.GONE);
        }

        // Each optional row shows when either its show flag or its write flag is "1", so a
        // required field is always visible. ll_des, the travel-info section, appears as soon as
        // any one of these rows is shown.
        if(Common.GetUserType()){
            if (rule.getIs_Show_CHECKUSER().equals("1")
                    || rule.getIs_Write_CHECKUSER().equals("1")) {
                //是否显示审核人
                btn_shr.setVisibility(View.VISIBLE);
                ll_des.setVisibility(View.VISIBLE);
                btn_shr_lin.setVisibility(View.VISIBLE);
                if (dataSelect != null && !dataSelect.getPE_CHECKUSER().equals("")) {
                    //健壮性处理
                    et_shr.setText(dataSelect.getPE_CHECKUSER().toString());
                }
            }
            if (rule.getIs_Show_TRAVEL_NO().equals("1")
                    || rule.getIs_Write_TRAVEL_NO().equals("1")) {
                //是否显示差旅申请单号
                btn_ccsqd.setVisibility(View.VISIBLE);
                ll_des.setVisibility(View.VISIBLE);
                btn_ccsqd_lin.setVisibility(View.VISIBLE);
                if (dataSelect != null && !dataSelect.getPE_TRAVEL_NO().equals("")) {
                    //健壮性处理
                    et_ccsqd.setText(dataSelect.getPE_TRAVEL_NO().toString());
                }
            }
            if (rule.getIs_Show_AREA().equals("1")
                    || rule.getIs_Write_AREA().equals("1")) {
                //是否显示区域
                btn_qy.setVisibility(View.VISIBLE);
                ll_des.setVisibility(View.VISIBLE);
                btn_qy_lin.setVisibility(View.VISIBLE);
                if (dataSelect != null && !dataSelect.getPE_AREA().equals("")) {
                    //健壮性处理
                    et_qy.setText(dataSelect.getPE_AREA().toString());
                }
            }
            if (rule.getIs_Show_DBI().equals("1")
                    || rule.getIs_Write_DBI().equals("1")) {
                //是否显示DBI
                btn_dbi.setVisibility(View.VISIBLE);
                ll_des.setVisibility(View.VISIBLE);
                btn_dbi_lin.setVisibility(View.VISIBLE);
                if (dataSelect != null && !dataSelect.getPE_DBI().equals("")) {
                    //健壮性处理
                    et_dbi.setText(dataSelect.getPE_DBI().toString());
                }
            }
            if (rule.getIs_Show_UATP_CARDNO().equals("1")
                    || rule.getIs_Write_UATP_CARDNO().equals("1")) {
                //是否显示UATP卡号
                btn_uatpkh.setVisibility(View.VISIBLE);
                ll_des.setVisibility(View.VISIBLE);
                btn_uatpkh_lin.setVisibility(View.VISIBLE);
                if (dataSelect != null && !dataSelect.getPE_UATP_CARDNO().equals("")) {
                    //健壮性处理
                    et_uatpkh.setText(dataSelect.getPE_UATP_CARDNO().toString());
                }
            }
            if (rule.getIs_Show_UATP_CARDTIME().equals("1")
                    || rule.getIs_Write_UATP_CARDTIME().equals("1")) {
                //是否显示UATP有效期号
                btn_uatpyxq.setVisibility(View.VISIBLE);
                ll_des.setVisibility(View.VISIBLE);
                btn_uatpyxq_lin.setVisibility(View.VISIBLE);
                if (dataSelect != null && !dataSelect.getPE_UATP_CARDTIME().equals("")) {
                    //健壮性处理
                    et_uatpyxq.setText(dataSelect.getPE_UATP_CARDTIME().toString());
                }
            }
        }








        // This listener is attached only after the profile loads, so the certificate row does
        // nothing until the server responds.
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> list_title = new ArrayList<String>();
                final List<String> tmp_list_title = new ArrayList<String>();
                final List<String> list_value = new ArrayList<String>();
                // Builds three parallel lists from the server certificates, in the same index
                // order: "type/number" titles, holder names, and "type/" plus Common.GetNewNo
                // applied to the number.
                for (int i = 0; i < no_info.size(); i++) {
                    list_title.add(no_info.get(i).getUSERNO_TYPE()+"/"+no_info.get(i).getUSERNO_NO());
                    tmp_list_title.add(no_info.get(i).getUSERNO_NAME());
                    // The value string uses Common.GetNewNo, not the private GetNewNo defined in
                    // this class.
                    list_value.add(no_info.get(i).getUSERNO_TYPE()+"/"+Common.GetNewNo(no_info.get(i).getUSERNO_NO()));
                }

                String[] cns = list_title.toArray(new String[list_title.size()]);
                String[] cns_name = tmp_list_title.toArray(new String[tmp_list_title.size()]);
                String[] values = list_value.toArray(new String[list_value.size()]);
                List<BeanSpinnerData> mList = new ArrayList<BeanSpinnerData>();

                // Each certificate becomes one BeanSpinnerData, made from name, title and value at
                // the same index.
                for(int i=0;i<cns.length;i++){
                    BeanSpinnerData itemVO = new BeanSpinnerData(cns_name[i], cns[i],values[i]);
                    mList.add(itemVO);
                }
                //证件类型选择弹框
                cusDialog = new CustomSelectDialog(TicketOrderUserUpdateActivity.this,
                        R.style.ThemeShouInfoDialog,mList,tv_no.getText().toString(),
                        tv_no,tv_username,tv_noid,"选择证件");
                // The dialog receives tv_no, tv_username and tv_noid together with the current
                // tv_no text as the preselected item.
                cusDialog.show();
                // After the dialog closes, and only while the invoice section is visible and no
                // company or other info row is showing, the invoice label is reset to the
                // passenger name, which may have just changed.
                cusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //没有选择过发票才有默认，是选择不同乘机人的动作
                                if(ll_fptt.getVisibility()==View.VISIBLE
                                        && (ll_fptt_info.getVisibility()==View.GONE)){
                            tv_fptt.setText(tv_username.getText().toString());//默认为当前乘机人
                        }
                    }
                });
            }
        });
        // Opening the cost-center picker needs a network call first; see GetCheckCostCenter.
        btn_cbzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCheckCostCenter();
            }
        });

        /**
         * 发票
         */
        ll_fptt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invoice title options come from the invoice_taitou string resource, split by
                // Util.ArrayToList. The dialog gets the current label and the passenger name.
                final List<String> list = Util.ArrayToList(getString(R.string.invoice_taitou));
                final InvoiceInfoDialog dialog = new InvoiceInfoDialog(TicketOrderUserUpdateActivity.this, R.style.ThemeShouInfoDialog, list, tv_fptt.getText().toString(), tv_username.getText().toString());
                dialog.show();
            }
        });
        tv_fptt_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // An empty Is_DDL_INVOICE_Data from the rule means there are no company
                        // names to pick, so the dialog is not opened.
                        if("".equals(rule.getIs_DDL_INVOICE_Data()) ){
                    Common.Toast(TicketOrderUserUpdateActivity.this,"暂无公司名称，请选择其它类型");
                    return;
                }
                // Company names are split from the rule's Is_DDL_INVOICE_Data string, and an empty
                // name is passed as the last dialog argument.
                final List<String> list = Util.ArrayToList(rule.getIs_DDL_INVOICE_Data());
                final InvoiceInfoDialog dialog = new InvoiceInfoDialog(TicketOrderUserUpdateActivity.this, R.style.ThemeShouInfoDialog, list, tv_fptt.getText().toString(), "");
                dialog.show();
            }
        });


    }
    /**
     * 初始化发票数据
     */
    private void initInvoice() {
        //选择发票信息,刷新发票数据
        Sys_Invoice_Title it = dataSelect != null ? dataSelect.getSys_invoice_title() : null;
        // Restores the saved invoice choice in priority order: a non-empty company name first,
        // then non-empty other text, else the default. Each branch switches the visible input to
        // match, because the confirm handler decides what to save from this visibility.
        if(it!=null && it.getIT_COMPANY_NAME()!=null && !"".equals(it.getIT_COMPANY_NAME())){
            tv_fptt.setText(getString(R.string.gsmc));
            tv_fptt_info.setText(it.getIT_COMPANY_NAME());
            ll_fptt_info.setVisibility(View.VISIBLE);
            tv_fptt_info.setVisibility(View.VISIBLE);
            img_jt.setVisibility(View.VISIBLE);
            et_fptt_info.setVisibility(View.GONE);
        }else if(it!=null && it.getIT_OTHER()!=null&& !"".equals(it.getIT_OTHER())){
            // The "other" state shows the editable field and hides both the company text and its
            // arrow icon.
            tv_fptt.setText(getString(R.string.ticket_yy_qt));
            et_fptt_info.setText(it.getIT_OTHER());
            ll_fptt_info.setVisibility(View.VISIBLE);
            tv_fptt_info.setVisibility(View.GONE);
            img_jt.setVisibility(View.GONE);
            et_fptt_info.setVisibility(View.VISIBLE);
        }else{
            // With no saved invoice, or with a null dataSelect, the label defaults to the
            // passenger name and the info row is hidden, so confirm saves only the passenger name.
            tv_fptt.setText(tv_username.getText().toString());
            ll_fptt_info.setVisibility(View.GONE);
        }
    }



    /**
     * 获取成本中心列表，并跳转到成本中心选择页
     */
    private void GetCheckCostCenter() {


        // The cost-center list is requested using only the logged-in user's UID and does not
        // depend on the passenger.
        String url =String.format(getString(R.string.get_ticket_order_cbzx_list),Common.GetUserUID(TicketOrderUserUpdateActivity.this));
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewCostCenter>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewCostCenter>() {
            @Override
            public void onSuccess(ViewCostCenter data) {
                try {
                    entityCostCenter = data;
                    // Only a non-null list opens the picker; a null list does nothing and shows no
                    // message.
                    if (entityCostCenter != null && entityCostCenter.getRET().getSys_CostCenter()!= null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("datas", (Serializable) entityCostCenter.getRET().getSys_CostCenter());
                        bundle.putString("cbzx_id", htv_cbzx_id.getText().toString());
                        // Passes the current id as "cbzx_id" along with the list, and starts the
                        // picker with request code 23. Its selection is read in onActivityResult
                        // by result code 24.
                        Common.ToPageResult(TicketOrderUserUpdateActivity.this, CostCenterCheckListActivity.class, 23, bundle);
                    }
                }
                catch (Exception e) {
                    // Any exception while building or starting the picker is caught here, and the
                    // only action taken is closing the loading dialog.
                    Common.LoadingDialogClose(dialog);
                }
            }
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                MyLog.I("接口失败-获取审批部门-fag:" + errorCode + "msg:" + errorMsg);
                // Failure handling is delegated to the inherited initError with the server code
                // and message.
                initError(errorCode, errorMsg);
            }
        });
    }


    /**
     * Sets up the pull-to-refresh wrapper: pull-down is enabled, load-more is disabled, and the
     * refresh is not started on its own. A pull only plays the header animation; no data is
     * reloaded.
     */
    private void resetData(){
        //下拉刷新
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // With auto refresh off, no refresh runs when the page opens.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CustomHeaderOne(this));

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting with zero delay stops the refresh on a later pass of the main loop,
                // after the current callback returns, instead of inside it.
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

    /**
     * Only the result code is checked, never requestCode, so any result that carries data with
     * code 24 updates the cost center.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, such as from a picker closed without data, leaves the form unchanged.
        if (data == null)
            return;

        // 成本中心选择返回
        if (resultCode == 24) {
                // The picker returns both id and name. The id goes into the hidden holder that
                // confirm validates and saves, and the name is shown to the user.
                String cbzxId = data.getStringExtra("cbzxId");
                String cbzxName = data.getStringExtra("cbzxName");
                tv_cbzx.setText(cbzxName);
                htv_cbzx_id.setText(cbzxId);
        }
    }

    /**
     * Masks a number: the first len-1 characters are kept, followed by len asterisks, where len is
     * half the length rounded down, or 1 for a single character. For example, "123456" gives len
     * 3, "12" and "***", so "12***"; "A" gives "*"; an empty string gives "".
     */
    private String GetNewNo(String card_no) {
        String new_no = "";
        if (card_no.length() > 0) {
            int len = card_no.length();
            // Integer division rounds down, so a 5-character input gives len 2.
            if (len > 1)
                len = card_no.length() / 2;

            String tmp_b = "";
            for (int i = 0; i < len; i++) {
                tmp_b += "*";
            }
            // With len 1, substring(0, 0) is empty, so only the asterisks remain.
            new_no = card_no.substring(0, len - 1) + tmp_b;
        }
        return new_no;
    }
}
