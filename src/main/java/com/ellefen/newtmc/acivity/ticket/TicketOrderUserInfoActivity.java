/*
 * Shows one passenger's details for a ticket order, followed by that passenger's booking,
 * date-change and refund history. onCreate reads the order number, passenger record and
 * invoice-title list from the launching intent and fills the static fields at once. It then starts
 * a chain of two server requests: the date-change request stores its result and starts the refund
 * request, whose success stores its result and calls bindDataList. The loading dialog opened in
 * onCreate is closed only at the end of bindDataList. Each history entry is inflated from an item
 * layout and appended to its section container.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.system.Sys_Invoice_Title;
import com.ellefen.model.Entity.ticket.SysAppSignEntity;
import com.ellefen.model.Entity.ticket.SysAppSignListEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_Refound_Apply;
import com.ellefen.model.Entity.ticket.Sys_Refound_Passengers;
import com.ellefen.model.ViewModel.ticket.ViewTicketRefound;
import com.ellefen.model.ViewModel.ticket.ViewTicketUpdate;
import com.ellefen.model.ViewModel.ticket.ViewTicketUpdateEx;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述：搭乘人信息界面
 */
@ContentView(R.layout.activity_ticket_order_user_info)
public class TicketOrderUserInfoActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;//标题
    @ViewInject(R.id.view_invoice_info)
    private View invoice_lin;//发票信息
    @ViewInject(R.id.view_dbi_lin)
    private View btn_dbi_lin;//同行证信息
    View btn_ccsqd_lin;//出差申请单信息
    @ViewInject(R.id.view_uatpkh_lin)
    private View btn_uatpkh_lin;//UATP卡号
    @ViewInject(R.id.view_uatpyxq_lin)
    private View btn_uatpyxq_lin;//UATP有效期
    @ViewInject(R.id.view_qy_lin)
    private View btn_qy_lin;//区域信息
    @ViewInject(R.id.view_shr_lin)
    private View btn_shr_lin; //审核人信息

    @ViewInject(R.id.ll_yd)
    private LinearLayout ll_yd;
    @ViewInject(R.id.ll_title_yd)
    private LinearLayout ll_title_yd; //预订


    /**
     * The tv_* values of the optional rows below are set in bindData, and each row's btn_*
     * container becomes visible only when that text is non-empty.
     */
    @ViewInject(R.id.tv_dbi)
    TextView tv_dbi;//同行证号
    @ViewInject(R.id.tv_ccsqd)
    TextView tv_ccsqd;//出差申请单
    @ViewInject(R.id.tv_uatpkh)
    TextView tv_uatpkh;//UATP卡号
    @ViewInject(R.id.tv_uatpyxq)
    TextView tv_uatpyxq;//UATP有效期
    @ViewInject(R.id.tv_qy)
    TextView tv_qy; //区域
    @ViewInject(R.id.tv_shr)
    TextView tv_shr; //审核人
    @ViewInject(R.id.tv_deptname)
    private TextView tv_deptname; //部门
    @ViewInject(R.id.et_phone)
    private TextView et_phone; //手机号

    @ViewInject(R.id.tv_invoice_info)
    private TextView tv_invoice;//发票信息
    @ViewInject(R.id.ll_invoice_info)
    private LinearLayout ll_invoice;//发票信息布局

    @ViewInject(R.id.iv_user_logo)
    private ImageView iv_user_logo;//客户logo


    @ViewInject(R.id.et_xmbh)
    private TextView et_xmbh; //项目编号
    @ViewInject(R.id.tv_user_number)
    private TextView tv_user_number; //证件号码
    @ViewInject(R.id.tv_username)
    private TextView tv_username; //姓名
    @ViewInject(R.id.tv_cbzx)
    private TextView tv_cbzx; //成本中心
    @ViewInject(R.id.tv_lck)
    private TextView tv_lck; //旅程卡
    @ViewInject(R.id.tv_no)
    private TextView tv_no; //证件号


    @ViewInject(R.id.htv_cbzx_id)
    private TextView htv_cbzx_id; //成本中心ID
    @ViewInject(R.id.htv_userid)
    private TextView htv_userid; //用户ID
    @ViewInject(R.id.htv_deptid)
    private TextView htv_deptid; //部门ID
    /**
     * Receives the passenger phone in bindData and is the value dhOnClick reads when the call
     * button is pressed.
     */
    @ViewInject(R.id.htv_user_dh)
    private TextView htv_user_dh; //用户电话

    /**
     * Read once from the intent in onCreate; orderNumber, together with passengerInfo's PE_ID and
     * the user UID, is substituted into every request string.
     */
    private String orderNumber; //订单编号
    private String orderSDate; //订单日期
    private Sys_Passengers_query passengerInfo; //乘机人信息
    private XRefreshView xRefreshView;//激活下拉刷新控件
    /**
     * Searched by passenger name in bindData; it is null when the intent has no "invoice" extra,
     * which bindData handles the same way as an empty list.
     */
    private List<Sys_Invoice_Title> Sys_Invoice_Title_List;//公司发票信息集合

    /**
     * Parent of the optional rows; any one of them having a value makes it visible.
     */
    @ViewInject(R.id.ll_des)
    LinearLayout ll_des;

    @ViewInject(R.id.btn_ccsqd)
    LinearLayout btn_ccsqd; //出差申请单
    @ViewInject(R.id.btn_shr)
    LinearLayout btn_shr; //审核人
    @ViewInject(R.id.btn_qy)
    LinearLayout btn_qy; //区域
    @ViewInject(R.id.btn_dbi)
    LinearLayout btn_dbi; //同行证
    @ViewInject(R.id.btn_uatpkh)
    LinearLayout btn_uatpkh; //UATP 卡号
    @ViewInject(R.id.btn_uatpyxq)
    LinearLayout btn_uatpyxq; //UATP有效期

    /****
     * 接口调用返回的数据
     *****/

    private ViewTicketUpdate entityUpdate; //改期信息实体
    /**
     * Set by the refund request callback just before bindDataList reads it.
     */
    private ViewTicketRefound entityRefound; //退票信息实体
    /**
     * Set by the getGQDataEx callback; bindDataList builds the booking and date-change sections
     * from its RET.
     */
    private ViewTicketUpdateEx entityUpdateEx; //改期信息实体Ex

    @ViewInject(R.id.ll_title_gq)
    private LinearLayout ll_title_gq; //改期
    @ViewInject(R.id.ll_gq)
    private LinearLayout ll_gq;
    @ViewInject(R.id.ll_title_tp)
    private LinearLayout ll_title_tp; //退票
    @ViewInject(R.id.ll_tp)
    private LinearLayout ll_tp;
    @ViewInject(R.id.ll_root)
    private LinearLayout ll_root; //根节点
    /**
     * Each request method assigns a new typed instance here, so the field holds the request
     * started most recently.
     */
    private ActionCommon actionCommon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any @ViewInject field is used, because setTopInfo and bindData
        // below dereference those views directly.
        x.view().inject(this);
        //加载等待框
        dialog = Common.LoadingDialogShow(this, "");
        //加载intent数据
        orderNumber = getIntent().getStringExtra("orderNumber");
        orderSDate = getIntent().getStringExtra("orderSDate");
        // bindData calls this object's getters without a null check, so the launching screen must
        // put a passenger under this key.
        passengerInfo = (Sys_Passengers_query) getIntent().getSerializableExtra("passengerInfo");
        Sys_Invoice_Title_List = (List<Sys_Invoice_Title>) getIntent().getSerializableExtra("invoice");
        //设置标题栏
        setTopInfo();
        //绑定乘机人数据
        bindData();
        // Runs right after bindData has only started the requests; the history sections are filled
        // later from the request callbacks.
        resetData();
    }

    private void setTopInfo() {
        txtTitle.setText("乘机人信息");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // The header height is 44 dp converted to pixels, plus the extra amount that
        // Util.getTopHeight returns for this activity.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    @Event(value = R.id.btn_dh)
    private void dhOnClick(View v) {
        // Prefixing with "" turns the CharSequence into a String, so equals compares content; an
        // empty phone does nothing instead of calling Util.SendPhone.
        if (!("" + htv_user_dh.getText()).equals("")) {
            Util.SendPhone(this, "" + htv_user_dh.getText());
        }
    }

    //绑定数据
    private void bindData() {
        int no_dou_num = 0;
        //证件号码
        String zjhm = passengerInfo.getUSER_NO();
        // A non-empty number is passed with the count 4 to Util.ReplaceSubString, and the result
        // is shown after the document type. For example, type "P" gives "P/" followed by the
        // returned text. An empty number clears the field.
        if (zjhm.length() > 0) {
            no_dou_num = 4;
            String zjhm_new = Util.ReplaceSubString(zjhm, no_dou_num);
            tv_no.setText(passengerInfo.getUSERNO_TYPE() + "/" + zjhm_new);
        } else {
            tv_no.setText("");
        }
        tv_username.setText(passengerInfo.getUSER_NAME());   //姓名
        tv_deptname.setText(passengerInfo.getUSER_ORGNAME());   //部门
        et_phone.setText(passengerInfo.getUSER_PHONE());  //手机
        htv_user_dh.setText(passengerInfo.getUSER_PHONE());  //手机
        tv_cbzx.setText(passengerInfo.getUSER_CONSTCENTERNAME().toString());//成本中心
        et_xmbh.setText(passengerInfo.getPE_PROJECTNO().toString());//项目编号
        // Concatenating with "" turns the getter's value into a String for setText; the following
        // check then reveals this row and ll_des only when the text is non-empty, and the same
        // pattern repeats for each optional row below.
        tv_ccsqd.setText("" + passengerInfo.getPE_TRAVEL_NO());       //出差申请单
        if (!tv_ccsqd.getText().equals("")) {
            btn_ccsqd.setVisibility(View.VISIBLE);
            ll_des.setVisibility(View.VISIBLE);
        }

        tv_shr.setText("" + passengerInfo.getPE_CHECKUSER());       //审核人
        if (!tv_shr.getText().equals("")) {
            btn_shr_lin.setVisibility(View.VISIBLE);
            btn_shr.setVisibility(View.VISIBLE);
            ll_des.setVisibility(View.VISIBLE);
        }

        tv_qy.setText("" + passengerInfo.getPE_AREA()); //区域
        if (!tv_qy.getText().equals("")) {
            btn_qy_lin.setVisibility(View.VISIBLE);
            btn_qy.setVisibility(View.VISIBLE);
            ll_des.setVisibility(View.VISIBLE);
        }

        tv_dbi.setText("" + passengerInfo.getPE_DBI()); //同行证
        if (!tv_dbi.getText().equals("")) {
            btn_dbi_lin.setVisibility(View.VISIBLE);
            btn_dbi.setVisibility(View.VISIBLE);
            ll_des.setVisibility(View.VISIBLE);
        }

        tv_uatpkh.setText("" + passengerInfo.getPE_UATP_CARDNO());//UATP 卡号
        if (!tv_uatpkh.getText().equals("")) {
            btn_uatpkh_lin.setVisibility(View.VISIBLE);
            btn_uatpkh.setVisibility(View.VISIBLE);
            ll_des.setVisibility(View.VISIBLE);
        }

        tv_uatpyxq.setText("" + passengerInfo.getPE_UATP_CARDTIME()); //UATP有效期
        if (!tv_uatpyxq.getText().equals("")) {
            btn_uatpyxq_lin.setVisibility(View.VISIBLE);
            btn_uatpyxq.setVisibility(View.VISIBLE);
            ll_des.setVisibility(View.VISIBLE);
        }
        //如果公司发票信息存在且信息不为空
        if (Sys_Invoice_Title_List != null && Sys_Invoice_Title_List.size() != 0) {
            // Every entry is checked, and a later match overwrites tv_invoice, so the last
            // matching entry wins. A passenger shown as "A(临客)" matches an entry whose
            // IT_PASSENGERS_NAME is "A".
            for (int m = 0; m < Sys_Invoice_Title_List.size(); m++) {
                //循环发票信息，判断当前乘机人是否有发票信息
                if (tv_username.getText().toString().equals(Sys_Invoice_Title_List.get(m).getIT_PASSENGERS_NAME())
                        || tv_username.getText().toString().equals(Sys_Invoice_Title_List.get(m).getIT_PASSENGERS_NAME() + "(临客)")) {
                    invoice_lin.setVisibility(View.VISIBLE);
                    ll_invoice.setVisibility(View.VISIBLE);
                    //获取当前乘机人每一条发票信息
                    if (!Sys_Invoice_Title_List.get(m).getIT_OTHER().equals("")) {
                        tv_invoice.setText(Sys_Invoice_Title_List.get(m).getIT_OTHER());
                    } else if (!Sys_Invoice_Title_List.get(m).getIT_COMPANY_NAME().equals("")) {
                        tv_invoice.setText(Sys_Invoice_Title_List.get(m).getIT_COMPANY_NAME());
                    } else {
                        tv_invoice.setText(Sys_Invoice_Title_List.get(m).getIT_PASSENGERS_NAME());
                    }
                }
            }
        } else {
            // Hidden only when the list is null or empty; if the list has entries but none matches
            // the name, visibility is left as the layout defines it.
            invoice_lin.setVisibility(View.GONE);
            ll_invoice.setVisibility(View.GONE);
        }


        /***********************************改期退票相关显示内容***********************************/
        //根据选中的乘机人PE_ID，获取此乘客的改期信息
        getGQDataEx();
    }

    /**
     * 方法描述：根据订单编号和乘机人PE_ID获取乘机人的改期信息
     */
    private void getGQDataEx() {
        // The resource template is filled with the user UID, the order number and the passenger's
        // PE_ID, in that order.
        String action = String.format(getString(R.string.get_sign_pay_datalist_ex_one),
                Common.GetUserUID(this),
                orderNumber,
                passengerInfo.getPE_ID());

        // The anonymous TypeToken subclass keeps the generic type at runtime, so ActionCommonImpl
        // can map the response into a ViewTicketUpdateEx.
        actionCommon = new ActionCommonImpl<ViewTicketUpdateEx>(this, new TypeToken<ViewTicketUpdateEx>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), action, new ActionCallbackListener<ViewTicketUpdateEx>() {
            @Override
            public void onSuccess(ViewTicketUpdateEx result) {
                // Stored before the refund request starts, so the value is already in place when
                // that request's callback calls bindDataList.
                entityUpdateEx = result;
                //获取乘机人退票信息
                getTPData();

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MyLog.I("接口失败-获取退票信息-fag:" + errorEvent + "msg:" + message);
                // The chain stops here: the refund request is not started and bindDataList is not
                // reached.
                initError(errorEvent, message);
            }
        });
    }

    /**
     * 方法描述：根据订单编号和乘机人PE_ID获取乘机人的改期信息
     */
    private void getGQData() {
        // Uses the same parameters as getGQDataEx with a different template, and maps the reply to
        // ViewTicketUpdate. It stores the result in entityUpdate and then continues with the
        // refund request.
        String action = String.format(getString(R.string.get_sign_datalist), Common.GetUserUID(this), orderNumber, passengerInfo.getPE_ID());
        System.out.println(action);
        actionCommon = new ActionCommonImpl<ViewTicketUpdate>(this, new TypeToken<ViewTicketUpdate>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), action, new ActionCallbackListener<ViewTicketUpdate>() {
            @Override
            public void onSuccess(ViewTicketUpdate result) {
                entityUpdate = result;
                //获取乘机人退票信息
                getTPData();

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MyLog.I("接口失败-获取退票信息-fag:" + errorEvent + "msg:" + message);
                initError(errorEvent, message);
            }
        });
    }

    /**
     * 方法描述：根据订单编号和乘机人PE_ID获取乘机人的退票信息
     */
    private void getTPData() {
        // Builds the refund query from the same UID, order number and PE_ID as the date-change
        // query.
        String action = String.format(getString(R.string.get_refound_datalist_one),
                Common.GetUserUID(this),
                orderNumber,
                passengerInfo.getPE_ID());

        actionCommon = new ActionCommonImpl<ViewTicketRefound>(this, new TypeToken<ViewTicketRefound>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), action, new ActionCallbackListener<ViewTicketRefound>() {
            @Override
            public void onSuccess(ViewTicketRefound result) {
                entityRefound = result;
                // The last step of the request chain, so both entityUpdateEx and entityRefound
                // have been assigned by the time the lists are built.
                bindDataList();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MyLog.I("接口失败-获取退票信息-fag:" + errorEvent + "msg:" + message);
                initError(errorEvent, message);
            }
        });
    }

    /**
     * 方法描述：绑定数据
     */
    private void bindDataList() {
        //添加预订和改期数据
        if (entityUpdateEx != null && entityUpdateEx.getRET() != null) {

            // The original booking is shown as a single entry, and its section is revealed only
            // when the reply contains it.
            SysAppSignEntity sys_App_Sign = entityUpdateEx.getRET().getSys_App_Sign(); //预订
            List<SysAppSignListEntity> sys_App_Sign_List = entityUpdateEx.getRET().getSys_App_Sign_List();
            if (sys_App_Sign != null) {
                ll_yd.setVisibility(View.VISIBLE);
                ll_title_yd.setVisibility(View.VISIBLE);
                bindYDData(sys_App_Sign);
            }
            // One view is appended per date-change record, in the order the server returned them.
            if (sys_App_Sign_List != null && sys_App_Sign_List.size() > 0) {
                ll_title_gq.setVisibility(View.VISIBLE);
                ll_gq.setVisibility(View.VISIBLE);
                for (int i = 0; i < sys_App_Sign_List.size(); i++) {
                    bindUpdateList(sys_App_Sign_List, i);
                }
            }
        }

        //绑定退票数据
        if (entityRefound != null && entityRefound.getRET() != null) {
            List<Sys_Refound_Passengers> sys_refound_passengers = entityRefound.getRET()
                    .getSys_Refound_Passengers();
            //根据乘机人返回的 isNew 字段，添加退票数据
            //如果有退票申请
            if ("1".equals(entityRefound.getRET().getIsNew())) {
                ll_title_tp.setVisibility(View.VISIBLE);
                ll_tp.setVisibility(View.VISIBLE);
                Sys_Refound_Apply sysRefoundApply = entityRefound.getRET().getSys_Refound_Apply();

                String apply_time = "";

                try {
                    // The application date is parsed and re-formatted with the same pattern; on
                    // ParseException apply_time stays "", and the row shows an empty time.
                    apply_time = Util.dateToString(Util.stringToDate(sysRefoundApply.getRA_DATE(), new SimpleDateFormat("yyyy-MM-dd HH:mm")),
                            new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The zero fees are placeholders; addRefoundListView hides the fee block for this
                // status and shows only the time passed as related.
                bindRefoundList(getString(R.string.status_tpsq), "", 0, 0, 0, 0, 0, 0, apply_time);
            }
            //如果乘机人已经退过票
            else if (sys_refound_passengers != null && sys_refound_passengers.size() > 0) {
                ll_title_tp.setVisibility(View.VISIBLE);
                ll_tp.setVisibility(View.VISIBLE);

                //绑定退票数据
                for (int i = 0; i < sys_refound_passengers.size(); i++) {
                    // One row per completed refund record, each labelled with status_ytp and
                    // showing its amount fields.
                    bindRefoundList(getString(R.string.status_ytp), sys_refound_passengers.get(i).getRP_S_OR_T(),
                            sys_refound_passengers.get(i).getRP_SX_FEE(), sys_refound_passengers.get(i).getRP_R_FEE(),
                            sys_refound_passengers.get(i).getRP_R_BX_FEE(), sys_refound_passengers.get(i).getRP_JJ_FEE(),
                            sys_refound_passengers.get(i).getRP_RY_FEE(), sys_refound_passengers.get(i).getRP_SUM_FEE(), "");
                }
            }
        }


        //关闭等待框
        Common.LoadingDialogClose(dialog);
    }

    /**
     * 根据预订信息动态创建预订布局
     */
    private void bindYDData(SysAppSignEntity ydEntity) {
        ll_yd.addView(addYDInfoView(ydEntity));
    }

    /**
     * 方法描述：动态创建预订布局
     */
    private View addYDInfoView(SysAppSignEntity ydEntity) {
        // The view is inflated against ll_yd with attachToRoot false, so it is not attached yet.
        // Its layout params are then replaced with match-parent width, wrap-content height and a
        // 10-pixel left margin, and bindYDData adds it.
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(TicketOrderUserInfoActivity.this)
                .inflate(R.layout.item_ticket_order_user_yd_info, ll_yd, false);
        params.setMargins(10, 0, 0, 0);
        view.setLayoutParams(params);

        LinearLayout rootView = (LinearLayout) view.findViewById(R.id.rootView);
        TextView tv_ydnr = (TextView) view.findViewById(R.id.tv_ydnr);
        TextView tv_ydhbh = (TextView) view.findViewById(R.id.tv_ydhbh);
        TextView tv_ydcw = (TextView) view.findViewById(R.id.tv_ydcw);
        TextView tv_ydcfsj = (TextView) view.findViewById(R.id.tv_ydcfsj);
        TextView tv_ydddsj = (TextView) view.findViewById(R.id.tv_ydddsj);

        //申请日期
        tv_ydnr.setText(ydEntity.getPE_Sign_Date());
        //航班号
        tv_ydhbh.setText(ydEntity.getPE_Sign_FlightNo());
        //起飞时间
        tv_ydcfsj.setText(ydEntity.getPE_Sign_S_Time());
        //到达时间
        tv_ydddsj.setText(ydEntity.getPE_Sign_E_Time());
        //舱位
        tv_ydcw.setText(ydEntity.getPE_Sign_Seat() + "舱");
        return view;
    }


    /**
     * 根据每一条改期信息动态创建改期布局
     */
    public void bindUpdateList(List<SysAppSignListEntity> listGqEntity, int position) {
        // position indexes listGqEntity, so callers must pass a value from 0 to size minus one.
        ll_gq.addView(addUpdateInfoView(ll_gq, listGqEntity, position));
    }


    /**
     * 方法描述：动态创建改期布局
     */
    private View addUpdateInfoView(LinearLayout fatherView, List<SysAppSignListEntity> listGqEntity, int position) {
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(TicketOrderUserInfoActivity.this)
                .inflate(R.layout.item_ticket_order_user_info_update_list, fatherView, false);
        params.setMargins(10, 0, 0, 0);
        view.setLayoutParams(params);

        LinearLayout rootView = (LinearLayout) view.findViewById(R.id.rootView);
        LinearLayout ll_gqf = (LinearLayout) view.findViewById(R.id.ll_gqf);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_gqf = (TextView) view.findViewById(R.id.tv_gqf);
        TextView tv_gqnr = (TextView) view.findViewById(R.id.tv_gqnr);
        TextView tv_time_gq = (TextView) view.findViewById(R.id.tv_time_gq);
        TextView tv_gqhbh = (TextView) view.findViewById(R.id.tv_gqhbh);
        TextView tv_gqcw = (TextView) view.findViewById(R.id.tv_gqcw);
        TextView tv_gqcfsj = (TextView) view.findViewById(R.id.tv_gqcfsj);
        TextView tv_gqddsj = (TextView) view.findViewById(R.id.tv_gqddsj);

        //设置状态
        if (getString(R.string.status_ygq).equals(listGqEntity.get(position).getPE_Sign_States())) {
            tv_status.setBackgroundResource(R.drawable.xml_rotund_green);
        } else if (getString(R.string.status_gqdzf).equals(listGqEntity.get(position).getPE_Sign_States())) {
            tv_status.setBackgroundResource(R.drawable.xml_rotund_red);
        } else {
            tv_status.setBackgroundResource(R.drawable.xml_rotund_rotund);
        }
        // Two spaces on each side widen the text inside its badge background.
        tv_status.setText("  " + listGqEntity.get(position).getPE_Sign_States() + "  ");
        //申请日期
        tv_gqnr.setText(listGqEntity.get(position).getPE_Sign_Date());
        //显示改期时间
        tv_time_gq.setVisibility(View.VISIBLE);
        tv_time_gq.setText(listGqEntity.get(position).getPE_Sign_Time());
        //起飞时间
        tv_gqcfsj.setText(listGqEntity.get(position).getPE_Sign_S_Time());
        //到达时间
        tv_gqddsj.setText(listGqEntity.get(position).getPE_Sign_E_Time());
        //航班号
        tv_gqhbh.setText(listGqEntity.get(position).getPE_Sign_FlightNo());
        //舱位
        tv_gqcw.setText(listGqEntity.get(position).getPE_Sign_Seat() + "舱");

        //改期费
        if (listGqEntity.get(position).getPE_Sign_Fee() == null || "".equals(listGqEntity.get(position).getPE_Sign_Fee())) {
            ll_gqf.setVisibility(View.GONE);
        } else {
            ll_gqf.setVisibility(View.VISIBLE);
            tv_gqf.setText(listGqEntity.get(position).getPE_Sign_Fee());
        }

        return view;
    }


    /**
     * 根据每一条退票信息动态创建退票布局
     */
    public void bindRefoundList(String status, String rp_s_or_t, double rp_sx_fee, double rp_r_fee, double rp_r_bx_fee, double rp_jj_fee, double rp_ry_fee, double rp_sum_fee, String related) {
        ll_tp.addView(addRefoundListView(ll_tp, status, rp_s_or_t, rp_sx_fee, rp_r_fee, rp_r_bx_fee, rp_jj_fee, rp_ry_fee, rp_sum_fee, related));

    }


    /**
     * 方法描述：动态创建退票布局
     */
    private View addRefoundListView(LinearLayout fatherView, String status, String rp_s_or_t, double rp_sx_fee, double rp_r_fee, double rp_r_bx_fee, double rp_jj_fee, double rp_ry_fee, double rp_sum_fee, String related) {
        // Unlike the booking and date-change entries, a refund entry uses wrap-content width, with
        // the same 10-pixel left margin.
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(TicketOrderUserInfoActivity.this)
                .inflate(R.layout.item_ticket_order_user_info_refound_list, fatherView, false);
        params.setMargins(10, 0, 0, 0);
        view.setLayoutParams(params);

        LinearLayout rootView = (LinearLayout) view.findViewById(R.id.rootView);


        LinearLayout ll_tpf = (LinearLayout) view.findViewById(R.id.ll_tpf);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_sktk = (TextView) view.findViewById(R.id.tv_sktk);
        TextView tv_tpf = (TextView) view.findViewById(R.id.tv_tpf);
        TextView tv_stpk = (TextView) view.findViewById(R.id.tv_stpk);
        TextView tv_stbx = (TextView) view.findViewById(R.id.tv_stbx);
        TextView tv_stjj = (TextView) view.findViewById(R.id.tv_stjj);
        TextView tv_stry = (TextView) view.findViewById(R.id.tv_stry);
        TextView tv_stje = (TextView) view.findViewById(R.id.tv_stje);
        TextView tv_time_tp = (TextView) view.findViewById(R.id.tv_time_tp);

        //状态
        tv_status.setText("  " + status + "  ");
        // Only status_ytp gets the red badge; the application status falls back to the default
        // rounded background.
        if (getString(R.string.status_ytp).equals(status)) {
            tv_status.setBackgroundResource(R.drawable.xml_rotund_red);
        } else {
            tv_status.setBackgroundResource(R.drawable.xml_rotund_rotund);
        }
        //如果状态是退票申请，显示申请时间
        if (status.equals(getString(R.string.status_tpsq))) {
            tv_time_tp.setVisibility(View.VISIBLE); //退票时间
            ll_tpf.setVisibility(View.GONE);
            tv_time_tp.setText(related);
        }
        //如果票已经退了，显示费用信息
        else {
            tv_time_tp.setVisibility(View.GONE);
            ll_tpf.setVisibility(View.VISIBLE);
            tv_sktk.setText(rp_s_or_t);
            // Appending "" formats each double with Java's default conversion, so a fee of 50
            // appears as "50.0".
            tv_tpf.setText(rp_sx_fee + "");
            tv_stpk.setText(rp_r_fee + "");
            tv_stbx.setText(rp_r_bx_fee + "");
            tv_stjj.setText(rp_jj_fee + "");
            tv_stry.setText(rp_ry_fee + "");
            tv_stje.setText(rp_sum_fee + "");
        }

        return view;
    }


    //刷新界面管理
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Pull-to-refresh is enabled and load-more is disabled, with no automatic refresh and no
        // pinned delay after a refresh.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CustomHeaderOne(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {

                // The refresh does not reload anything; it posts stopRefresh with zero delay, so
                // the indicator closes on a later pass of the main looper instead of inside the
                // callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        xRefreshView.stopRefresh();

                    }
                }, 0);

            }

            @Override
            public void onLoadMore(boolean pullToRefresh) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        xRefreshView.stopLoadMore();

                    }
                }, 0);
            }
        });
    }

    @Event(value = R.id.btn_back)
    private void backOnClick(View v) {
        // Closes the screen through Common.PageCloseResult with RESULT_OK as the result code.
        Common.PageCloseResult(this, Activity.RESULT_OK);
    }

}
