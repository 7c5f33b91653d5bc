/*
 * Shows a flight order's segments and passengers and lets the user request a ticket change
 * (rebooking): pick passengers per segment, pick a new date per segment, give a reason and submit.
 * bindData loads the order asynchronously, and bindTicketInfo fills the header and builds one card
 * per segment through addViewSail, SetUsers and addViewPassengers. Passenger taps maintain
 * userPeIdList, and date picks maintain the shared MyApp list of per-segment dates. MyApp also
 * briefly holds the tapped card's views and segment between launching DateSelectActivity and
 * onActivityResult. The confirm button checks that both selections line up, serializes them into
 * userPeIds, confirms in a dialog, and then update sends them on a background thread.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.Passengers;
import com.ellefen.model.Entity.ticket.Pe_Info;
import com.ellefen.model.Entity.ticket.Pe_Info_Passengers;
import com.ellefen.model.Entity.ticket.Pe_Info_Temp;
import com.ellefen.model.Entity.ticket.Sys_Order_Link;
import com.ellefen.model.Entity.ticket.Sys_Passengers_Info;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.ticket.Sys_Sail;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfoNew;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderDetails;
import com.ellefen.newtmc.CustomView.SlideCutListView;
import com.ellefen.newtmc.CustomView.shipcalendar.DateSelectActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderConfirmUserAdapter;
import com.ellefen.newtmc.utils.AsyncImageTask;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Flow: onCreate wires views, starts the order load and installs listeners. The rest is driven by
 * user taps and activity results, all of which mutate userPeIdList and MyApp's date list until the
 * confirm button reads them.
 */
public class TicketOrderUpdateActivity extends BaseActivity{
    /**
     * Replaced on every request: bindData and GetTgq each assign a new ActionCommonImpl typed for
     * their own response model before calling run.
     */
    ActionCommon actionCommon;
    private XRefreshView xRefreshView;
    /**
     * Static, so the last pull-refresh time survives across instances of this screen. resetData
     * restores it and the refresh callback updates it.
     */
    public static long lastRefreshTime;
    private TicketOrderConfirmUserAdapter adapter;
    SlideCutListView listView;
    boolean isCheck = true;
    public int bxdj=30;
    /**顶部信息**/
    private EditText tv_order_number,tv_sjh;
    private TextView tv_order_status,tv_gqyy,tv_gqyyid;
    private TextView txtDes,tv_spr_ly,tv_fws_ly,tv_order_pay_status;
    private ImageView img_order_type,img_pay_type;
    private LinearLayout   ll_spxx_des,ll_pay_status;
    /**申请退改签原因**/
    public LinearLayout ll_tqydyy,ll_zdpjyy,ll_qjpyy,ll_cwxzyy,ll_clsx,ll_jjddbz;
    public TextView tv_tqydyy,tv_zdpjyy,tv_qjpyy,tv_cwxzyy,tv_clsx,tv_jjddbz;
    private LinearLayout ll_body;
    LinearLayout ll_flight_body;
    private FrameLayout fl_data_null;
    Button btn_ok;
    /** 接受外部参数的订单号**/
    String orderNumber;
    /**
     * One Passengers entry per segment, appended by SetUsers while each card is built.
     * bindTicketInfo clears it before rebuilding so repeated binds do not leave stale entries
     * ahead of fresh ones.
     */
    List<Passengers> listPassengers = new ArrayList<Passengers>();
    /**
     * Selected passengers grouped by segment id. The toggle handlers keep at most one Pe_Info per
     * sail id and drop a Pe_Info as soon as its passenger list becomes empty, so its size equals
     * the number of segments with a selection.
     */
    List<Pe_Info> userPeIdList = new ArrayList<Pe_Info>();
    /**
     * Application singleton, used as shared storage: it holds the chosen date per segment and,
     * during a date pick, the views of the card being edited.
     */
    MyApp myApp = MyApp.getInstance();
    /**
     * Set only by a successful order load. SetUsers reads its passenger list when building each
     * segment card, so cards cannot be built before the load.
     */
    ViewTicketOrderDetails entityOrderInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_update);
        // isCheck defaults to true when the caller passes no "isCheck" extra. orderNumber has no
        // default and is used as-is in the request URLs.
        isCheck = getIntent().getBooleanExtra("isCheck",true);
        orderNumber = getIntent().getStringExtra("orderNumber");
        // The loading dialog stays up until bindTicketInfo closes it on either of its branches, or
        // until the ParseException handler in bindData closes it.
        dialog = Common.LoadingDialogShow(this,"");
        // Clears per-segment dates left in the singleton by an earlier visit. Otherwise the
        // confirm button's count and date checks would see entries for segments the user never
        // picked here.
        myApp.setListPeInfoTemp(null);
        this.setTopInfo();
        // init must run before bindData because the asynchronous load callback writes straight
        // into the view fields that init looks up.
        init();
        bindData();
        bindListener();
        resetData();
    }

    private void setTopInfo() {
        ((LinearLayout)findViewById(R.id.ll_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the back area returns RESULT_OK to the caller.
                Common.PageCloseResult(TicketOrderUpdateActivity.this, RESULT_OK);
            }
        });
        ((TextView)findViewById(R.id.txtTitle)).setText("改签申请");
        LinearLayout layout = ((LinearLayout)findViewById(R.id.ll_top_boot));
        // The header height is 44dp converted to pixels plus Util.getTopHeight. For example, at a
        // density of 3 that is 132 px plus the top height.
        layout.getLayoutParams().height =  Util.dip2px(this,44)+ Util.getTopHeight(this);
    }
    /**
     * Only caches view references. bindTicketInfo, bindListener and onActivityResult dereference
     * these fields, so this must run first.
     */
    private void init(){
        ll_body = (LinearLayout)findViewById(R.id.ll_body);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        ll_spxx_des = (LinearLayout) findViewById(R.id.ll_spxx_des);
        tv_spr_ly = (TextView) findViewById(R.id.tv_spr_ly);
        tv_gqyy = (TextView) findViewById(R.id.tv_gqyy);
        tv_order_number = (EditText) findViewById(R.id.tv_order_number);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_fws_ly = (TextView) findViewById(R.id.tv_fws_ly);
        txtDes = (TextView) findViewById(R.id.txtDes);
        tv_sjh = findViewById(R.id.tv_sjh);
        img_order_type = findViewById(R.id.img_order_type);
        img_pay_type = findViewById(R.id.img_pay_type);
        tv_order_pay_status = findViewById(R.id.tv_order_pay_status);
        ll_pay_status = findViewById(R.id.ll_pay_status);
        tv_gqyyid = findViewById(R.id.tv_gqyyid);

        /**申请退改签原因**/
        ll_tqydyy = (LinearLayout) findViewById(R.id.ll_tqydyy);
        tv_tqydyy = (TextView)findViewById(R.id.tv_tqydyy);

        ll_zdpjyy = (LinearLayout)findViewById(R.id.ll_zdpjyy);
        tv_zdpjyy = (TextView)findViewById(R.id.tv_zdpjyy);

        ll_qjpyy = (LinearLayout)findViewById(R.id.ll_qjpyy);
        tv_qjpyy = (TextView)findViewById(R.id.tv_qjpyy);

        ll_cwxzyy = (LinearLayout)findViewById(R.id.ll_cwxzyy);
        tv_cwxzyy = (TextView)findViewById(R.id.tv_cwxzyy);

        ll_clsx = (LinearLayout)findViewById(R.id.ll_clsx);
        tv_clsx = (TextView)findViewById(R.id.tv_clsx);

        ll_jjddbz = (LinearLayout)findViewById(R.id.ll_jjddbz);
        tv_jjddbz = (TextView)findViewById(R.id.tv_jjddbz);

        fl_data_null = (FrameLayout) findViewById(R.id.fl_data_null);
        ll_flight_body = (LinearLayout) findViewById(R.id.ll_flight_body);
    }

    private void bindData() {
        // The request URL comes from a format resource filled with the current user's UID and the
        // incoming order number.
        String url = String.format(getString(R.string.get_ticket_order_detail), Common.GetUserUID(this), orderNumber);
        System.out.println(url);
        // The TypeToken carries the full generic type so ActionCommonImpl can deserialize the
        // response body into ViewTicketOrderDetails.
        actionCommon = new ActionCommonImpl<ViewTicketOrderDetails>(this, new TypeToken<ViewTicketOrderDetails>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTicketOrderDetails>() {
            @Override
            public void onSuccess(ViewTicketOrderDetails data) {
                entityOrderInfo = data;
                // A date-parse failure while rendering closes the loading dialog and shows the
                // empty-data view instead of a half-filled page.
                try {
                    bindTicketInfo();
                } catch (ParseException e) {
                    Common.LoadingDialogClose(dialog);
                    fl_data_null.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取订单信息-fag:" + fag + "msg:" + msg);
                // initError receives the server flag and message; the empty-data view is shown
                // regardless of what it does.
                initError(fag, msg);
                fl_data_null.setVisibility(View.VISIBLE);
            }
        });
    }

    //订单详情显示
    private void bindTicketInfo() throws ParseException {
        if( entityOrderInfo != null && entityOrderInfo.getRET().getSys_Order() != null && entityOrderInfo.getRET().getSys_Sail().size() > 0 ){
            //获取航班信息
            if(entityOrderInfo.getRET().getSys_Sail().size() != 1){
                int clientSize = entityOrderInfo.getRET().getSys_Sail().size();
            }
            // The order-type icon is chosen by matching ORDER_ISWEB against the yg and ys string
            // resources. Any other value keeps the layout's default image.
            if (getString(R.string.yg).equals(entityOrderInfo.getRET().getSys_Order().getORDER_ISWEB())){
                img_order_type.setImageResource(R.mipmap.icon_yingong);
            }else if (getString(R.string.ys).equals(entityOrderInfo.getRET().getSys_Order().getORDER_ISWEB())){
                img_order_type.setImageResource(R.mipmap.icon_yinsi);
            }
            //机票订单状态
            String ticketStatus = entityOrderInfo.getRET().getSys_Order().getORDER_STATES();//订单状态
            tv_order_status.setText(ticketStatus);;
            tv_order_status.setTextColor(Common.getTextColorByStatus(this,ticketStatus));
            String ticketPayStatus = entityOrderInfo.getRET().getSys_Order().getORDER_PAYSTATIS();//支付状态
            String ticketPayType = entityOrderInfo.getRET().getSys_Order().getORDER_SUBPMTYPE();//支付类型
            String ticketPayType_id = entityOrderInfo.getRET().getSys_Order().getORDER_SUBPMTYPE_ID();//支付类型id
            //支付类型为空时使用默认支付类型
            if(ticketPayType.isEmpty()){
                ticketPayType = getString(R.string.zf_qyzf);
            }
            // When the pay type equals the zf_qyzf_id resource, the displayed pay status is
            // overridden with the status_yfk resource text before it is shown and coloured.
            if (ticketPayType.equals(getString(R.string.zf_qyzf_id))) {
                ticketPayStatus = getString(R.string.status_yfk);
            }
            tv_order_pay_status.setText(ticketPayStatus);
            tv_order_pay_status.setTextColor(Common.getTextColorByStatus(this , ticketPayStatus));
            if (ticketPayType.isEmpty() || ticketPayType.equals(getString(R.string.zf_qyzf))) {
                img_pay_type.setImageResource(R.mipmap.icon_yuejie);
            }else if (ticketPayType.equals(getString(R.string.zf_zxzf))) {
                img_pay_type.setImageResource(R.mipmap.icon_zaixianzhifu);
            }
            // Orders whose status equals status_yqx hide the whole pay-status row.
            if (ticketStatus.equals(getString(R.string.status_yqx))){
                ll_pay_status.setVisibility(View.GONE);
            }
            tv_order_number.setText(entityOrderInfo.getRET().getSys_Order().getORDER_ID());
            List<Sys_Order_Link> listSys_Order_Link = entityOrderInfo.getRET().getSys_Order_Link();
            // Only the first contact link's phone is used. The field is editable, and its current
            // text, not the loaded value, is what update later submits.
            if (listSys_Order_Link != null && listSys_Order_Link.size() > 0){
                tv_sjh.setText(listSys_Order_Link.get(0).getOL_PHONE());
            }
            // 审批way
            if(entityOrderInfo.getRET().getSys_Order_Check() != null){
                tv_spr_ly.setText(entityOrderInfo.getRET().getSys_Order_Check().getCHECK_CONTENT());
            }
            //服务商
            if(entityOrderInfo.getRET().getSys_Order() != null){
                tv_fws_ly.setText(entityOrderInfo.getRET().getSys_Order().getORDER_CONTENT());
            }
            //                  一个订单有几个航段就添加几个view到ll_flight主体中
            List<Sys_Sail> listSys_Sail = entityOrderInfo.getRET().getSys_Sail();
            // Both the card container and listPassengers are reset so a second bind neither stacks
            // duplicate cards nor duplicates per-segment passenger data.
            ll_flight_body.removeAllViews();
            listPassengers.clear();
            // The index i drives each card's 1-based number and its alternating header colour.
            for(int i = 0;i<listSys_Sail.size();i++){
                ll_flight_body.addView(addViewSail(ll_flight_body,listSys_Sail.get(i),i));
            }
            ll_body.setVisibility(View.VISIBLE);
            fl_data_null.setVisibility(View.GONE);
            Common.LoadingDialogClose(dialog);
        }else{
            Common.LoadingDialogClose(dialog);
            fl_data_null.setVisibility(View.VISIBLE);
        }
    }
    private void bindListener() {
        tv_gqyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reason from the gqyy array becomes a BeanSpinnerData with only its middle
                // value filled. CustomSelectDialog receives the current text plus both target
                // views, tv_gqyy and tv_gqyyid, to write the choice into.
                List<BeanSpinnerData> list = new ArrayList<>();
                String[] gqyys = getResources().getStringArray(R.array.gqyy);
                for (int i = 0;i<gqyys.length;i++){
                    list.add(new BeanSpinnerData("",gqyys[i],""));
                }
                new CustomSelectDialog(TicketOrderUpdateActivity.this, R.style.ThemeShouInfoDialog, list, tv_gqyy.getText().toString(), tv_gqyy,tv_gqyyid,"选择改签原因").show();
            }
        });
        // 点击审批人理由
        tv_spr_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared edit page in "sp" mode with the current text under request code
                // 25. onActivityResult writes the returned "des" back when the result code is 25.
                Bundle bundle = new Bundle();
                bundle.putString("type","sp");
                bundle.putString("des",tv_spr_ly.getText().toString());
                Common.ToPageResult(TicketOrderUpdateActivity.this, TicketOrderInfoUpdateActivity.class,25,bundle);
            }
        });
        // 点击服务商
        tv_fws_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same edit page in "fws" mode under request code 26. The returned text lands in
                // tv_fws_ly, which update includes in the submitted URL.
                Bundle bundle = new Bundle();
                bundle.putString("type","fws");
                bundle.putString("des",tv_fws_ly.getText().toString());
                Common.ToPageResult(TicketOrderUpdateActivity.this, TicketOrderInfoUpdateActivity.class,26,bundle);
            }
        });


        // Validates the selection, serializes it into userPeIds and asks for confirmation. Each
        // failed check shows a toast and stops, so nothing is sent until every check passes.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every tap, because the loop below appends to this field and a previous
                // attempt's text would otherwise be carried over.
                userPeIds = "";
                System.out.println("点击改签按钮输出userPeIdList：" + userPeIdList.size());
                if(userPeIdList.size()<=0){
                    Toast.makeText(TicketOrderUpdateActivity.this,"请选择乘机人", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<Pe_Info_Temp> listPeInfoTemp = myApp.getListPeInfoTemp();
                // A null date list means no segment has a chosen date yet, since the list is
                // created only on the first date pick.
                if(listPeInfoTemp == null){
                    Toast.makeText(TicketOrderUpdateActivity.this,"请选择要改签的行程日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each selected segment needs exactly one date entry. For example, with passengers
                // picked on segments A and B but a date only for A, the sizes are 1 and 2 and the
                // "choose a date" toast appears. With dates for A and B but passengers only on A,
                // the "choose passengers" toast appears.
                if(listPeInfoTemp.size() != userPeIdList.size()){
                    if (listPeInfoTemp.size() > userPeIdList.size()){
                        Toast.makeText(TicketOrderUpdateActivity.this,"请选择乘机人", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(TicketOrderUpdateActivity.this,"请选择要改签的行程日期", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // With the sizes equal, every selected segment must also have a date entry with
                // the same sail id and a non-empty start date. Otherwise, for example, a date on B
                // and passengers on A would pass the count check.
                for(int i = 0 ;i<userPeIdList.size();i++){
                    boolean isTrue = false;
                    for (int j=0;j<listPeInfoTemp.size();j++){
                        if(userPeIdList.get(i).getSailId().equals(listPeInfoTemp.get(j).getSailId())){
                            if(listPeInfoTemp.get(j).getPeStartDate().equals("")){
                                Toast.makeText(TicketOrderUpdateActivity.this,"请选择要改签的行程日期", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            isTrue = true;
                            break;
                        }
                    }
                    if(!isTrue){
                        Toast.makeText(TicketOrderUpdateActivity.this,"请选择要改签的行程日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Extra guard on the first date entry's start date, which the loop above already
                // covers for matched entries.
                if(listPeInfoTemp.size() > 0) {
                    if(listPeInfoTemp.get(0).getPeStartDate().equals("")){
                        Toast.makeText(TicketOrderUpdateActivity.this,"请选择要改签的行程日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Builds one record per selected passenger in the order of userPeIdList. A segment
                // entry with a null or empty passenger list aborts with the "choose passengers"
                // toast.
                for(int i = 0 ;i<userPeIdList.size();i++){
                    List<Pe_Info_Passengers> listPe_Info_Passengers = userPeIdList.get(i).getListPe_Info_Passengers();

                    if(listPe_Info_Passengers != null && listPe_Info_Passengers.size()>0){
                        for(int j = 0;j<listPe_Info_Passengers.size();j++){
                            // Each record holds eight comma-joined fields ending with "|":
                            // passenger id, start date, start time, end time, flight number, seat,
                            // airline code, end date. Two passengers give
                            // "id1,...,end1|id2,...,end2|" before the trailing pipe is trimmed.
                            userPeIds += listPe_Info_Passengers.get(j).getPeId() + "," + listPe_Info_Passengers.get(j).getPeStartDate() + "," + listPe_Info_Passengers.get(j).getPeStartTime() + "," + listPe_Info_Passengers.get(j).getPeEndTime() + "," + listPe_Info_Passengers.get(j).getPeSailNo() + "," + listPe_Info_Passengers.get(j).getPeSailSeat() + "," + listPe_Info_Passengers.get(j).getPeSailAcName() + "," + listPe_Info_Passengers.get(j).getPeEndDate() +"|";
                        }
                    }else{
                        Toast.makeText(TicketOrderUpdateActivity.this,"请选择乘机人",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Every record ends with "|", so finding one means the string has a trailing
                // separator, and that single character is removed.
                if(userPeIds.indexOf("|") != -1){
                    userPeIds = userPeIds.substring(0,userPeIds.length()-1);
                }
                if(userPeIds.equals("")){
                    Toast.makeText(TicketOrderUpdateActivity.this,"请选择乘机人",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation dialog uses the shared listener field. Its positive button
                // submits the userPeIds built above.
                AlertDialog alertDialog = new AlertDialog.Builder(TicketOrderUpdateActivity.this).create();
                alertDialog.setTitle("改签确认");
                alertDialog.setMessage("确定要改签吗");
                alertDialog.setButton("确定", listener);
                alertDialog.setButton2("取消", listener);
                alertDialog.show();
            }
        });
    }
    //对话框按钮监听事件
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    update(userPeIds);
                    break;
            }
        }
    };

    /**
     * Submits the change request after two session checks, and handles the server reply on the UI
     * thread. A missing UID or an expired session sends the user to LoginActivity without making a
     * network call.
     */
    private void update(final String userPeIds){
        if(Common.GetUserUID(this) == null || Common.GetUserUID(TicketOrderUpdateActivity.this).isEmpty()){
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(TicketOrderUpdateActivity.this, "用户会话失效，请重新登录系统");
            Common.ToPage(TicketOrderUpdateActivity.this, LoginActivity.class);
            return;
        }
        if(!Common.GetSessionStatus(TicketOrderUpdateActivity.this)){
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(TicketOrderUpdateActivity.this, "用户会话失效，请重新登录系统");
            Common.ToPage(TicketOrderUpdateActivity.this, LoginActivity.class);
            return;
        }
        // RunService returns the response synchronously, so the call runs on a new thread, and all
        // UI work is posted back through runOnUiThread.
        new Thread(){
            @Override
            public void run() {
                // The URL carries the UID, order number, serialized passenger records, the contact
                // phone field, the reason text and the service-provider text, in that order.
                String url = String.format(getString(R.string.add_ticket_update),
                        Common.GetUserUID(TicketOrderUpdateActivity.this),orderNumber,userPeIds,tv_sjh.getText(),tv_gqyy.getText(),tv_fws_ly.getText());
                System.out.println(url);
                HttpHelper httpHelper = HttpHelper.getInstance();
                final String result = httpHelper.RunService(TicketOrderUpdateActivity.this, getString(R.string.methodname_ticket), url);
                System.out.println(result);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Replies are classified in this order: empty text or FAG -1 means a
                        // generic error; FAG 0 means an expired token and a move to login; the
                        // literal replies "-2", "-1" and "-3" map to the no-network or
                        // generic-error toasts; FAG 2 means the provider is already handling the
                        // order. Anything else counts as success.
                        if(result.equals("") || result.contains("\"FAG\":\"-1\"") || result.contains("'FAG':'-1'")) {
                            System.out.println("调用服务异常-改签失败");
                            Toast.makeText(TicketOrderUpdateActivity.this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
                        }else{
                            if(result.contains("\"FAG\":\"0\"")){
                                //如果用户会话失效
                                System.out.println("调用服务异常-用户会话失效");
                                Toast.makeText(getApplication(), getString(R.string.error_token_msg), Toast.LENGTH_SHORT).show();
                                Common.ToPage(TicketOrderUpdateActivity.this, LoginActivity.class);
                            }else if(result.equals("-2")){
                                Common.Toast(TicketOrderUpdateActivity.this,"当前设备未联网,请先打开网络连接");
                            }else  if(result.equals("-1")){
                                Common.Toast(TicketOrderUpdateActivity.this,getString(R.string.error_msg));
                            }else  if(result.equals("-3")){
                                Common.Toast(TicketOrderUpdateActivity.this,getString(R.string.error_msg));
                            }else  if(result.contains("\"FAG\":\"2\"")){
                                Common.Toast(TicketOrderUpdateActivity.this,"系统服务商正在处理该订单,不可改签!");
                            }else {
                                // On success, TicketOrderInfoActivity opens for the same order
                                // number.
                                Toast.makeText(TicketOrderUpdateActivity.this, "改签申请提交成功", Toast.LENGTH_SHORT).show();
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNumber",orderNumber);
                                Common.ToPage(TicketOrderUpdateActivity.this,TicketOrderInfoActivity.class,bundle);
                            }
                        }
                    }
                });
            };
        }.start();
    }

    //选择改签原因  dialog
    public void dialogSelectCheckUser(final View view) {
        // 备选列表
        final String[] items = getResources().getStringArray(R.array.gqyy);
        new AlertDialog.Builder(this)
                .setTitle("选择改签原因")
                .setIcon(R.mipmap.ico_selected)
                .setSingleChoiceItems(items, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                String result = items[which].toString();
                                tv_gqyy.setText(result);
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Fetches the refund, change and endorsement rules for one segment and shows them in a
     * TgqDialog as three titled sections separated by blank lines. When the response has no rule
     * data, the dialog opens with empty text.
     */
    private void GetTgq(String sailId){
        String url = String.format(getString(R.string.get_tgq_sail), Common.GetUserUID(this),sailId);
        System.out.println(url);
        actionCommon = new ActionCommonImpl<ViewTgqInfoNew>(this, new TypeToken<ViewTgqInfoNew>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTgqInfoNew>() {
            @Override
            public void onSuccess(ViewTgqInfoNew vtin) {
                try {
                    if( vtin != null && vtin.getRET().getSys_Sail_Gq() != null ){
                        ViewTgqInfoNew.RETEntity.SysSailGqEntity tgqInfo = vtin.getRET().getSys_Sail_Gq();
                        String tgDes = "退票规定：\n" + tgqInfo.getSAIL_GQ_T();
                        String gqDes = "更改规定：\n" + tgqInfo.getSAIL_GQ_G();
                        String qzDes = "签转条件：\n" + tgqInfo.getSAIL_GQ_Q();
                        String des = tgDes + "\n\n" + gqDes + "\n\n" + qzDes;
                        new TgqDialog(TicketOrderUpdateActivity.this, R.style.ThemeShouInfoDialog, des).show();
                    }else{
                        new TgqDialog(TicketOrderUpdateActivity.this, R.style.ThemeShouInfoDialog, "").show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取退改签信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * Configures the XRefreshView wrapper with automatic refresh, pull-to-refresh and load-more
     * all switched off. The listeners below only stop the indicators after one second and never
     * reload the order.
     */
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        // 设置是否可以下拉刷新
        xRefreshView.setPullRefreshEnable(false);
        // 设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(false);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        // Restores the static time so the header shows the last refresh from any earlier instance.
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopRefresh();
                        // 记录上次刷新的时间
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // A positive release direction is treated as a pull down and anything else as a
                // pull up; this only prints to the console.
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });
    }

    /**
     * Written by the confirm button and read by the dialog listener when the user confirms.
     */
    String userPeIds;
    /**
     * Handles results from three kinds of pages. Result codes 25 and 26 return edited approver or
     * provider text, and request code 17 returns a date from DateSelectActivity for the segment
     * whose views were parked in MyApp.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // A result without an Intent, for example a picker closed without choosing, leaves all
        // state unchanged.
        if(data == null){
            return;
        }
        // The text branches test resultCode, while the date branch tests requestCode 17. A date
        // result is handled only when its resultCode is neither 25 nor 26.
        if (resultCode == 25) {
            String des = data.getStringExtra("des");
            tv_spr_ly.setText(des);
        }else if (resultCode == 26){
            String des = data.getStringExtra("des");
            tv_fws_ly.setText(des);
        }else if(requestCode == 17){
            String dateStr = data.getStringExtra("dateStr");
            try {
                Date requsetDate = Util.stringToDate(dateStr,new SimpleDateFormat("yyyy-MM-dd"));
                // The picked date is compared with the segment's original start date, which MyApp
                // received when the date row was tapped.
                Date sailDate = Util.stringToDate(myApp.getTicketInfo().getSAIL_SDATE(),new SimpleDateFormat("yyyy-MM-dd"));
                System.out.println("原日期：" + dateStr + "  改后日期：" + myApp.getTicketInfo().getSAIL_SDATE());
                // Picking the same day as the original flight acts like clearing: the card returns
                // to its placeholder, the segment's date entry is removed, and the method returns
                // before anything else is recorded.
                if(Util.daysBetween(requsetDate,sailDate) == 0){
                    System.out.println("*******改期后的日期和原航班日期相同！");
                    myApp.getHTvDate().setText("");
                    myApp.getTvDate().setText("航班改签到");
                    myApp.getIvGo().setVisibility(View.VISIBLE);
                    myApp.getIvDel().setVisibility(View.GONE);
                    List<Pe_Info_Temp> peInfoTemps = myApp.getListPeInfoTemp();
                    if(peInfoTemps != null){
                        Iterator<Pe_Info_Temp> iterator = peInfoTemps.iterator();
                        while (iterator.hasNext()) {
                            Pe_Info_Temp temp = iterator.next();
                            if (temp.getSailId().equals(myApp.getTicketInfo().getSAIL_ID())) {
                                iterator.remove();
                            }
                        }
                        myApp.setListPeInfoTemp(peInfoTemps);
                    }
                    return;
                }else{
                    // A different day swaps the go arrow for the delete icon, so the user can
                    // clear the choice from the card.
                    myApp.getIvGo().setVisibility(View.GONE);
                    myApp.getIvDel().setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            //选择日期判断
            if (dateStr != null && dateStr.length() > 0 && myApp.getHTvDate() != null) {

                // The hidden view keeps the full yyyy-MM-dd text, and the visible label shows
                // month and day only.
                myApp.getHTvDate().setText(dateStr);

                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Calendar.MONTH is zero-based, hence the +1. A parsed month index of 2 is
                    // shown as 3.
                    myApp.getTvDate().setText((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String sailId = myApp.getTicketInfo().getSAIL_ID();
                // Passengers already selected on this segment have their start date updated to the
                // new date. Their end date is recomputed by Util.getSignEDate from the new date
                // and the segment's original start and end dates.
                for(int i = 0 ;i<userPeIdList.size();i++){
                    if(userPeIdList.get(i).getSailId().equals(sailId)){
                        List<Pe_Info_Passengers> list = userPeIdList.get(i).getListPe_Info_Passengers();
                        for(int j = 0 ;j<list.size();j++){
                            userPeIdList.get(i).getListPe_Info_Passengers().get(j).setPeStartDate(dateStr);
                            String etime = Util.getSignEDate(dateStr,myApp.getTicketInfo().getSAIL_SDATE(),myApp.getTicketInfo().getSAIL_EDATE());
                            userPeIdList.get(i).getListPe_Info_Passengers().get(j).setPeEndDate(etime);
                        }
                        break;
                    }
                }
                // Any existing entry for this sail id is removed before the new one is added. This
                // keeps one entry per segment, which the confirm button's size comparison relies
                // on.
                Pe_Info_Temp peInfoTemp = new Pe_Info_Temp();
                peInfoTemp.setSailId(sailId);
                peInfoTemp.setPeStartDate(dateStr);
                if(myApp.getListPeInfoTemp() == null){
                    List<Pe_Info_Temp> temp = new ArrayList<>();
                    temp.add(peInfoTemp);
                    myApp.setListPeInfoTemp(temp);
                }else{
                    List<Pe_Info_Temp> peInfoTemps = myApp.getListPeInfoTemp();
                    Iterator<Pe_Info_Temp> iterator = peInfoTemps.iterator();
                    while (iterator.hasNext()) {
                        Pe_Info_Temp temp = iterator.next();
                        if (temp.getSailId().equals(sailId)) {
                            iterator.remove();
                        }
                    }
                    peInfoTemps.add(peInfoTemp);
                    myApp.setListPeInfoTemp(peInfoTemps);
                }
                // Clears the parked views and segment so the singleton does not keep this card
                // once the date is recorded.
                myApp.setTvDate(null);
                myApp.setHTvDate(null);
                myApp.setIvGo(null);
                myApp.setIvDel(null);
                myApp.setTicketInfo(null);
                System.out.println("选择日期返回后输出userPeIdList：" + userPeIdList.size());
                System.out.println("选择日期返回后输出peInfoTemps：" + myApp.getListPeInfoTemp().size());
            }
        }
    }
    /**
     * Inflates and fills one segment card: header colour and number, route, times, fares, seat and
     * discount, and airline logo. It also wires the rules, date and clear-date actions and adds
     * one passenger tile per matching passenger. The card is returned without being attached;
     * bindTicketInfo adds it.
     */
    private View addViewSail(LinearLayout ll_body,final Sys_Sail entityTicketInfo,int position){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view=LayoutInflater.from(this).inflate(R.layout.item_ticket_info_flight_two, ll_body, false);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        final GridLayout gl_user = (GridLayout) view.findViewById(R.id.gl_user);
        final ImageView iv_hkgs_logo = view.findViewById(R.id.iv_hkgs_logo);
        final TextView tv_hkgs = view.findViewById(R.id.tv_hkgs);
        final TextView tv_hbh = view.findViewById(R.id.tv_hbh);
        final TextView tv_cfrq = view.findViewById(R.id.tv_cfrq);
        final TextView tv_cfxq = view.findViewById(R.id.tv_cfxq);
        final TextView tv_cfsj = view.findViewById(R.id.tv_cfsj);
        final TextView tv_ddsj = view.findViewById(R.id.tv_ddsj);
        final TextView tv_cfjc = view.findViewById(R.id.tv_cfjc);
        final TextView tv_ddjc = view.findViewById(R.id.tv_ddjc);
        final TextView tv_cfcs = view.findViewById(R.id.tv_cfcs);
        final TextView tv_ddcs = view.findViewById(R.id.tv_ddcs);

        final TextView tv_sj = view.findViewById(R.id.tv_sj);
        final TextView tv_pj = view.findViewById(R.id.tv_pj);
        final TextView tv_zdj = view.findViewById(R.id.tv_zdj);
        final TextView tv_sf = view.findViewById(R.id.tv_sf);
        final TextView tv_tgq = view.findViewById(R.id.tv_tgq);
        final TextView tv_type = view.findViewById(R.id.tv_type);
        final LinearLayout ll_type = view.findViewById(R.id.ll_type);

        final TextView tv_cw = view.findViewById(R.id.tv_cw);
        final TextView tv_lc = view.findViewById(R.id.tv_lc);
        final TextView tv_fwfy = view.findViewById(R.id.tv_fwfy);
        final LinearLayout ll_title = view.findViewById(R.id.ll_title);

        final LinearLayout ll_update_date = view.findViewById(R.id.ll_update_date);
        final TextView tv_date = view.findViewById(R.id.tv_date);
        final TextView htv_date = view.findViewById(R.id.htv_date);
        final ImageView iv_go  = view.findViewById(R.id.iv_go);
        final ImageView iv_del  = view.findViewById(R.id.iv_del);
        /**头部**/
        if(Util.isEven(position+1)){
            ll_title.setBackgroundResource(R.drawable.xml_top_rotund_orange);
            tv_type.setBackgroundResource(R.color.text_color_orange);
        }else{
            ll_title.setBackgroundResource(R.drawable.xml_top_rotund_blue);
            tv_type.setBackgroundResource(R.color.text_color_blue);
        }
        tv_type.setText(""+(position+1));

        tv_cfcs.setText(String.valueOf(entityTicketInfo.getSAIL_SCITYNAME()));//根据航线出发城市
        tv_ddcs.setText( String.valueOf(entityTicketInfo.getSAIL_ECITYNAME()));//根据航线到达城市
        tv_cfsj.setText(String.valueOf(entityTicketInfo.getSAIL_STIME()));//根据航线起飞时间
        tv_ddsj.setText(String.valueOf(entityTicketInfo.getSAIL_ETIME()));//根据航线到达时间
        tv_cfjc.setText(String.valueOf(entityTicketInfo.getSAIL_SCITYAIRPORT()+entityTicketInfo.getSAIL_TERMINAL()));//出发机场及航站楼
        tv_ddjc.setText(String.valueOf(entityTicketInfo.getSAIL_ECITYAIRPORT()+entityTicketInfo.getSAIL_ENDTERMINAL()));//到达机场及航站楼
        // When the airport name starts with the city name, the city text is removed from the
        // airport and terminal label, so the card does not repeat the city shown next to it.
        // replace removes every occurrence in that label, not only the prefix.
        if(entityTicketInfo.getSAIL_SCITYAIRPORT().indexOf(entityTicketInfo.getSAIL_SCITYNAME().toString()) == 0){
            tv_cfjc.setText(tv_cfjc.getText().toString().replace(tv_cfcs.getText().toString(),""));
        }
        if(entityTicketInfo.getSAIL_ECITYAIRPORT().indexOf(entityTicketInfo.getSAIL_ECITYNAME().toString()) == 0){
            tv_ddjc.setText(tv_ddjc.getText().toString().replace(tv_ddcs.getText().toString(),""));
        }

        tv_hkgs.setText(String.valueOf(entityTicketInfo.getSAIL_ACNAME()));
        tv_hbh.setText(String.valueOf(entityTicketInfo.getSAIL_ACFLIGHTNO()));

        // Each date stays null if its text fails to parse, and null is what dateToString and
        // getWeekOfDate then receive.
        Date cfair = null;
        Date ddair = null;
        try {
            cfair = Util.stringToDate(String.valueOf(entityTicketInfo.getSAIL_SDATE()),new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            ddair = Util.stringToDate(String.valueOf(entityTicketInfo.getSAIL_EDATE()),new SimpleDateFormat("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String sj1 = String.valueOf(entityTicketInfo.getSAIL_STIME());
        String sj2 = String.valueOf(entityTicketInfo.getSAIL_ETIME());
        tv_cfrq.setText(Util.dateToString(cfair,new SimpleDateFormat("yyyy-MM-dd")));
        tv_cfxq.setText(Util.getWeekOfDate(cfair));

        // The price and tax labels keep their layout text as a prefix and have the value appended.
        tv_pj.setText(tv_pj.getText() + String.valueOf(entityTicketInfo.getSAIL_T_FEE()));
        tv_sf.setText(tv_sf.getText() + String.valueOf(entityTicketInfo.getSAIL_PLANE_FEE() + entityTicketInfo.getSAIL_FUEL_FEE()));
        // A rebate of exactly 100.00 shows the full-price label. Any other value is truncated to
        // an int before the suffix is added, so 85.5 is shown as 85.
        String zk = entityTicketInfo.getSAIL_END_SAIL_REBATE()==100.00?"全价":String.valueOf((int)entityTicketInfo.getSAIL_END_SAIL_REBATE())+"折";
        tv_cw.setText(String.valueOf(entityTicketInfo.getSAIL_SEAT()+"舱")+"("+zk+")");
        tv_lc.setText(Util.CalculateTime(String.valueOf(entityTicketInfo.getSAIL_TIME())));
        //加载航空公司logo
        if(!entityTicketInfo.getSAIL_AC().equals("")){
            Common.initImageLoader(this).displayImage(com.ellefen.common.config.Constant.at("https://images.example/Images/Img/Air/") + entityTicketInfo.getSAIL_AC().toLowerCase() + ".png", iv_hkgs_logo, Common.getDisplayImageOptions(true, true));
        }
        tv_tgq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entityTicketInfo != null){
                    String sailId = entityTicketInfo.getSAIL_ID();
                    GetTgq(sailId);
                }else{
                    new TgqDialog(TicketOrderUpdateActivity.this, R.style.ThemeShouInfoDialog, "").show();
                }
            }
        });
        // Clears this segment's chosen date: the placeholder text and go arrow come back, and the
        // segment's entry in MyApp's date list is removed. The confirm button then asks for a date
        // again.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                htv_date.setText("");
                tv_date.setText("航班改签到");
                iv_go.setVisibility(View.VISIBLE);
                iv_del.setVisibility(View.GONE);
                List<Pe_Info_Temp> peInfoTemps = myApp.getListPeInfoTemp();
                if(peInfoTemps != null){
                    Iterator<Pe_Info_Temp> iterator = peInfoTemps.iterator();
                    while (iterator.hasNext()) {
                        Pe_Info_Temp temp = iterator.next();
                        if (temp.getSailId().equals(entityTicketInfo.getSAIL_ID())) {
                            iterator.remove();
                        }
                    }
                    myApp.setListPeInfoTemp(peInfoTemps);
                }
            }
        });
        // Parks this card's date views and segment in MyApp before opening the picker with request
        // code 17. That is how onActivityResult knows which card and segment the returned date
        // belongs to.
        ll_update_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myApp.setHTvDate(htv_date);
                myApp.setTvDate(tv_date);
                myApp.setIvGo(iv_go);
                myApp.setIvDel(iv_del);
                myApp.setTicketInfo(entityTicketInfo);
                Intent intent = new Intent(TicketOrderUpdateActivity.this, DateSelectActivity.class);
                startActivityForResult(intent, 17);
                // 界面跳转切换动画
                if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
                    overridePendingTransition(R.anim.push_right_in,
                            R.anim.push_left_out);
                }
            }
        });

        // SetUsers appends this segment's Passengers entry, so it must run before the loop below
        // looks that entry up by sail id.
        SetUsers(entityTicketInfo);
        gl_user.removeAllViews();

        /**动态设置航程服务费*/
        for (int i = 0; i < listPassengers.size(); i++) {
            if (listPassengers.get(i).getSailId().equals(entityTicketInfo.getSAIL_ID())) {
                List<Sys_Passengers_query> listuser = listPassengers.get(i).getListSys_Passengers_query();
                if(listuser.size()>0){
                    tv_fwfy.setText(tv_fwfy.getText() + String.valueOf(listuser.get(0).getPE_SERVICE_MONEY_FEE()));
                }
                for (int j = 0; j < listuser.size(); j++) {
                    gl_user.addView(addViewPassengers(gl_user,entityTicketInfo,listuser.get(j)));
                }
                break;
            }
        }

        return view;
    }

    /**
     * Collects the order's passengers whose SAIL_ID matches this segment into Sys_Passengers_query
     * objects and appends them as one Passengers entry. A segment with no matching passenger still
     * gets an entry, with an empty list.
     */
    private void SetUsers(Sys_Sail entityTicketInfo){
        List<Sys_Passengers_Info> listTicketUser = entityOrderInfo.getRET().getSys_Passengers();
        List<Sys_Passengers_query> listUsers = new ArrayList<Sys_Passengers_query>();
        Passengers passengers = new Passengers();
        for(int i = 0;i<listTicketUser.size();i++){
            Sys_Passengers_Info user = listTicketUser.get(i);
            if(user.getSAIL_ID().equals(entityTicketInfo.getSAIL_ID())){
                // The insurance count comes from getBXCount, which reads this passenger's
                // insurance text for this segment. The +"" turns a null value into the text
                // "null", which that method treats as count 0.
                int userNumber = getBXCount(user.getPE_BX_CONTENT() + "", entityTicketInfo.getSAIL_ID());
                // Most string fields use +"" concatenation, so a null value becomes the text
                // "null" rather than throwing later.
                Sys_Passengers_query userEntity = new Sys_Passengers_query(
                        com.ellefen.common.config.Constant.at("https://images.example/Images/Img/Air/") + (user.getPE_USER_ID() + "").toLowerCase() + ".png",// 用户头像
                        user.getPE_USER_ID() + "",// 用户id
                        user.getPE_NAME() + "",// 用户姓名
                        user.getPE_OID() + "",
                        user.getPE_Org_Name() + "",// 部门
                        user.getPE_COSTCENTERID() + "",
                        user.getPE_Cost_Name() + "", // 成本中心
                        user.getPE_PHONE() + "",// 电话
                        user.getPE_EMAIL() + "",// 邮箱
                        user.getPE_CLASS() + "",// 舱位
                        user.getPE_NO() + "",// 证件号
                        "",
                        entityTicketInfo.getSAIL_ACNAME() + entityTicketInfo.getSAIL_ACFLIGHTNO(),
                        entityTicketInfo.getSAIL_ACFLIGHTNO() + "", // 航班号
                        "",
                        "",
                        userNumber, // 保险张数
                        0,
                        "",
                        user.getPE_PROJECTNO() + "",
                        user.getSAIL_ID(),
                        user.getPE_REFOUND() + "", // 退票状态
                        user.getPE_Sign_States() + "", // 改签状态
                        user.getPE_ID() + "", // 乘机人id
                        user.getPE_SERVICE_MONEY_FEE(),
                        user.getPE_AREA() + "",
                        user.getPE_CHECKUSER() + "",
                        user.getPE_TRAVEL_NO() + "",
                        user.getPE_DBI() + "",
                        user.getPE_UATP_CARDNO() + "",
                        user.getPE_UATP_CARDTIME() + "",
                        user.getPE_SALE_FEE(),
                        user.getPE_PLANE_FEE(),
                        user.getPE_FUEL_FEE(),
                        user.getPE_ENCOURAGE_FEE()
                );
                listUsers.add(userEntity);
            }
        }
        passengers.setSailId(entityTicketInfo.getSAIL_ID());
        passengers.setListSys_Passengers_query(listUsers);
        // Appended without deduplication; bindTicketInfo clears the list before each rebuild.
        listPassengers.add(passengers);
    }


    /**
     * 重新绘制乘机人布局
     * @param gl_user
     * @param entityTicketInfo
     * @param user
     * @return
     */
    private View addViewPassengers(final GridLayout gl_user,final Sys_Sail entityTicketInfo,final Sys_Passengers_query user){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view=LayoutInflater.from(this).inflate(R.layout.item_ticket_order_user_two, gl_user, false);
        view.setLayoutParams(params);

        final ImageView iv_logo = (ImageView)view.findViewById(R.id.iv_logo);
        final LinearLayout rootView = (LinearLayout)view.findViewById(R.id.rootView);
        final LinearLayout ll_user = (LinearLayout)view.findViewById(R.id.ll_user);
        final LinearLayout ll_select = (LinearLayout)view.findViewById(R.id.ll_select);
        final TextView htv_userid = (TextView)view.findViewById(R.id.htv_userid);
        final TextView htv_peid = (TextView)view.findViewById(R.id.htv_peid);
        final TextView tv_username = (TextView)view.findViewById(R.id.tv_username);
        final TextView htv_status_id = view.findViewById(R.id.htv_status_id);
        final TextView tv_status_name_red = view.findViewById(R.id.tv_status_name_red);
        final TextView tv_status_name_huang = view.findViewById(R.id.tv_status_name_huang);
        final TextView tv_status_name_lv = view.findViewById(R.id.tv_status_name_lv);
        htv_peid.setText(user.getPE_ID());
        htv_userid.setText(user.getUSER_UID());
        tv_username.setText(user.getUSER_NAME());
        final CheckBox cb_select = (CheckBox) view.findViewById(R.id.cb_select);
        final ImageView iv_select = view.findViewById(R.id.iv_select);
        htv_status_id.setText("");
        // Refund statuses (status_ytp, status_ytk, status_tkz) show the red label with the
        // status_ytp text and make the tile unselectable. Refund status is checked before change
        // status, so it wins when both are set.
        if(user.gettpStatus().equals(getString(R.string.status_ytp))||user.gettpStatus().equals(getString(R.string.status_ytk))||user.gettpStatus().equals(getString(R.string.status_tkz))){
            tv_status_name_red.setText(getString(R.string.status_ytp));

            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setVisibility(View.GONE);
            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        }else if(user.gettpStatus().equals(getString(R.string.status_tpsq))){
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_tpsq));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        }else if(user.getgqStatus().equals(getString(R.string.status_ygq))){
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setText(getString(R.string.status_ygq));
            tv_status_name_huang.setVisibility(View.GONE);

            iv_select.setImageResource(R.mipmap.icon_log_unremeber);

            cb_select.setText("true");
        }else if(user.getgqStatus().equals(getString(R.string.status_gqsq))){
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqsq));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        }else if(user.getgqStatus().equals(getString(R.string.status_gqdcl))){
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqdcl));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        }else if(user.getgqStatus().equals(getString(R.string.status_gqclz))){
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqclz));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        }else if(user.getgqStatus().equals(getString(R.string.status_gqdzf))){
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqdzf));

            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        }else if(user.getgqStatus().equals(getString(R.string.status_gqyzf))){
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setText(getString(R.string.status_gqyzf));
            iv_select.setImageResource(R.mipmap.icon_log_not);
            cb_select.setText("false");
        }else{
            tv_status_name_red.setVisibility(View.GONE);
            tv_status_name_lv.setVisibility(View.GONE);
            tv_status_name_huang.setVisibility(View.GONE);
            iv_select.setImageResource(R.mipmap.icon_log_unremeber);
            cb_select.setText("true");
        }
        // The avatar loads asynchronously. The callback sets it only if a drawable arrived, and a
        // failure only prints the exception.
        if(!user.getUSER_LOGO().equals("")){
            AsyncImageTask task = new AsyncImageTask();
            task.loadImage(0, user.getUSER_LOGO(), new AsyncImageTask.ImageCallback() {

                @Override
                public void imageLoaded(Drawable imageDrawable, int type) {
                    try{
                        if (imageDrawable != null && iv_logo != null) {
                            iv_logo.setImageDrawable(imageDrawable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Tapping the tile toggles selection when it is selectable. Deselecting removes this
        // passenger by PE_ID from its segment's entry and then drops any segment entry whose list
        // became empty. Selecting builds a passenger record and adds it to the segment's entry,
        // creating the entry if the segment has none.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_select.getText().equals("true")){
                    if (cb_select.isChecked()) {
                        iv_select.setImageResource(R.mipmap.icon_log_unremeber);
                        cb_select.setChecked(!cb_select.isChecked());

                        for(int i = 0;i<userPeIdList.size();i++){
                            if(userPeIdList.get(i).getSailId().equals(user.getSAIL_ID())){
                                Iterator<Pe_Info_Passengers> iterator = userPeIdList.get(i).getListPe_Info_Passengers().iterator();
                                while (iterator.hasNext()) {
                                    Pe_Info_Passengers temp = iterator.next();
                                    if (temp.getPeId().equals(user.getPE_ID())) {
                                        iterator.remove();
                                    }
                                }
                                break;
                            }
                        }
                        Iterator<Pe_Info> iterator = userPeIdList.iterator();
                        while (iterator.hasNext()) {
                            Pe_Info temp = iterator.next();
                            // Removes the segment's entry once its list is empty. For example,
                            // selecting P1 and P2 on segment A gives one entry with two
                            // passengers; deselecting both leaves userPeIdList empty.
                            if (temp.getSailId().equals(user.getSAIL_ID()) && temp.getListPe_Info_Passengers().size() <= 0) {
                                iterator.remove();
                            }
                        }
                    } else {
                        iv_select.setImageResource(R.mipmap.icon_log_remeber);
                        cb_select.setChecked(!cb_select.isChecked());
                        Pe_Info_Passengers pe_info_passengers = new Pe_Info_Passengers();
                        pe_info_passengers.setPeId(user.getPE_ID());
                        pe_info_passengers.setPeStartDate("");
                        // A new selection takes the segment's already chosen date when there is
                        // one, otherwise an empty date. onActivityResult fills the date in later
                        // if it is picked after the passenger.
                        List<Pe_Info_Temp> peInfoTemps = myApp.getListPeInfoTemp();
                        if(peInfoTemps != null){
                            for(int i = 0;i<peInfoTemps.size();i++){
                                if(peInfoTemps.get(i).getSailId().equals(user.getSAIL_ID())){
                                    pe_info_passengers.setPeStartDate(peInfoTemps.get(i).getPeStartDate());
                                    break;
                                }
                            }
                        }
                        // The end date comes from Util.getSignEDate using the start date set above
                        // and the segment's original start and end dates. Times, flight number,
                        // seat and airline code are copied from the segment.
                        pe_info_passengers.setPeEndDate(Util.getSignEDate(pe_info_passengers.getPeStartDate(),String.valueOf(entityTicketInfo.getSAIL_SDATE()),String.valueOf(entityTicketInfo.getSAIL_EDATE())));
                        pe_info_passengers.setPeStartTime(String.valueOf(entityTicketInfo.getSAIL_STIME()));
                        pe_info_passengers.setPeEndTime(String.valueOf(entityTicketInfo.getSAIL_ETIME()));
                        pe_info_passengers.setPeSailAcName(String.valueOf(entityTicketInfo.getSAIL_AC()));
                        pe_info_passengers.setPeSailNo(String.valueOf(entityTicketInfo.getSAIL_ACFLIGHTNO()));
                        pe_info_passengers.setPeSailSeat(String.valueOf(entityTicketInfo.getSAIL_SEAT()));
                        boolean isExist = false;
                        // 已有该航段时加入该航段的乘机人列表
                        for(int i = 0;i<userPeIdList.size();i++){
                            if(userPeIdList.get(i).getSailId().equals(user.getSAIL_ID())){
                                if(userPeIdList.get(i).getListPe_Info_Passengers() != null ){
                                    userPeIdList.get(i).getListPe_Info_Passengers().add(pe_info_passengers);
                                }else{
                                    List<Pe_Info_Passengers> listPePeInfoPassengers = new ArrayList<Pe_Info_Passengers>();
                                    listPePeInfoPassengers.add(pe_info_passengers);
                                    userPeIdList.get(i).setListPe_Info_Passengers(listPePeInfoPassengers);
                                }
                                isExist = true;
                                break;
                            }
                        }
                        if(!isExist){
                            Pe_Info pe_info = new Pe_Info();
                            pe_info.setSailId(user.getSAIL_ID());
                            List<Pe_Info_Passengers> listPePeInfoPassengers = new ArrayList<Pe_Info_Passengers>();
                            listPePeInfoPassengers.add(pe_info_passengers);
                            pe_info.setListPe_Info_Passengers(listPePeInfoPassengers);
                            userPeIdList.add(pe_info);
                        }
                        System.out.println("选中乘机人输出userPeIdList：" + userPeIdList.size());
                    }
                }
            }
        });
        // Tapping the avatar runs the same toggle as tapping the tile, keeping cb_select and
        // userPeIdList in step whichever part is touched.
        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_select.getText().equals("true")){
                    if (cb_select.isChecked()) {
                        iv_select.setImageResource(R.mipmap.icon_log_unremeber);
                        cb_select.setChecked(!cb_select.isChecked());

                        for(int i = 0;i<userPeIdList.size();i++){
                            if(userPeIdList.get(i).getSailId().equals(user.getSAIL_ID())){
                                Iterator<Pe_Info_Passengers> iterator = userPeIdList.get(i).getListPe_Info_Passengers().iterator();
                                while (iterator.hasNext()) {
                                    Pe_Info_Passengers temp = iterator.next();
                                    if (temp.getPeId().equals(user.getPE_ID())) {
                                        iterator.remove();
                                    }
                                }
                                break;
                            }
                        }
                        Iterator<Pe_Info> iterator = userPeIdList.iterator();
                        while (iterator.hasNext()) {
                            Pe_Info temp = iterator.next();
                            if (temp.getSailId().equals(user.getSAIL_ID()) && temp.getListPe_Info_Passengers().size() <= 0) {
                                iterator.remove();
                            }
                        }
                    } else {
                        iv_select.setImageResource(R.mipmap.icon_log_remeber);
                        cb_select.setChecked(!cb_select.isChecked());
                        Pe_Info_Passengers pe_info_passengers = new Pe_Info_Passengers();
                        pe_info_passengers.setPeId(user.getPE_ID());
                        pe_info_passengers.setPeStartDate("");
                        List<Pe_Info_Temp> peInfoTemps = myApp.getListPeInfoTemp();
                        if(peInfoTemps != null){
                            for(int i = 0;i<peInfoTemps.size();i++){
                                if(peInfoTemps.get(i).getSailId().equals(user.getSAIL_ID())){
                                    pe_info_passengers.setPeStartDate(peInfoTemps.get(i).getPeStartDate());
                                    break;
                                }
                            }
                        }
                        pe_info_passengers.setPeEndDate(Util.getSignEDate(pe_info_passengers.getPeStartDate(),String.valueOf(entityTicketInfo.getSAIL_SDATE()),String.valueOf(entityTicketInfo.getSAIL_EDATE())));
                        pe_info_passengers.setPeStartTime(String.valueOf(entityTicketInfo.getSAIL_STIME()));
                        pe_info_passengers.setPeEndTime(String.valueOf(entityTicketInfo.getSAIL_ETIME()));
                        pe_info_passengers.setPeSailAcName(String.valueOf(entityTicketInfo.getSAIL_AC()));
                        pe_info_passengers.setPeSailNo(String.valueOf(entityTicketInfo.getSAIL_ACFLIGHTNO()));
                        pe_info_passengers.setPeSailSeat(String.valueOf(entityTicketInfo.getSAIL_SEAT()));
                        boolean isExist = false;
                        // 已有该航段时加入该航段的乘机人列表
                        for(int i = 0;i<userPeIdList.size();i++){
                            if(userPeIdList.get(i).getSailId().equals(user.getSAIL_ID())){
                                if(userPeIdList.get(i).getListPe_Info_Passengers() != null ){
                                    userPeIdList.get(i).getListPe_Info_Passengers().add(pe_info_passengers);
                                }else{
                                    List<Pe_Info_Passengers> listPePeInfoPassengers = new ArrayList<Pe_Info_Passengers>();
                                    listPePeInfoPassengers.add(pe_info_passengers);
                                    userPeIdList.get(i).setListPe_Info_Passengers(listPePeInfoPassengers);
                                }
                                isExist = true;
                                break;
                            }
                        }
                        if(!isExist){
                            Pe_Info pe_info = new Pe_Info();
                            pe_info.setSailId(user.getSAIL_ID());
                            List<Pe_Info_Passengers> listPePeInfoPassengers = new ArrayList<Pe_Info_Passengers>();
                            listPePeInfoPassengers.add(pe_info_passengers);
                            pe_info.setListPe_Info_Passengers(listPePeInfoPassengers);
                            userPeIdList.add(pe_info);
                        }
                        System.out.println("选中乘机人输出userPeIdList：" + userPeIdList.size());
                    }
                }
            }
        });
        // Tapping the selection icon runs the same toggle again, and also logs the list size after
        // a deselect.
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_select.getText().equals("true")){
                    if (cb_select.isChecked()) {
                        iv_select.setImageResource(R.mipmap.icon_log_unremeber);
                        cb_select.setChecked(!cb_select.isChecked());

                        for(int i = 0;i<userPeIdList.size();i++){
                            if(userPeIdList.get(i).getSailId().equals(user.getSAIL_ID())){
                                Iterator<Pe_Info_Passengers> iterator = userPeIdList.get(i).getListPe_Info_Passengers().iterator();
                                while (iterator.hasNext()) {
                                    Pe_Info_Passengers temp = iterator.next();
                                    if (temp.getPeId().equals(user.getPE_ID())) {
                                        iterator.remove();
                                    }
                                }
                                break;
                            }
                        }
                        Iterator<Pe_Info> iterator = userPeIdList.iterator();
                        while (iterator.hasNext()) {
                            Pe_Info temp = iterator.next();
                            if (temp.getSailId().equals(user.getSAIL_ID()) && temp.getListPe_Info_Passengers().size() <= 0) {
                                iterator.remove();
                            }
                        }
                        System.out.println("取消乘机人输出userPeIdList：" + userPeIdList.size());
                    } else {
                        iv_select.setImageResource(R.mipmap.icon_log_remeber);
                        cb_select.setChecked(!cb_select.isChecked());
                        Pe_Info_Passengers pe_info_passengers = new Pe_Info_Passengers();
                        pe_info_passengers.setPeId(user.getPE_ID());
                        pe_info_passengers.setPeStartDate("");
                        List<Pe_Info_Temp> peInfoTemps = myApp.getListPeInfoTemp();
                        if(peInfoTemps != null){
                            for(int i = 0;i<peInfoTemps.size();i++){
                                if(peInfoTemps.get(i).getSailId().equals(user.getSAIL_ID())){
                                    pe_info_passengers.setPeStartDate(peInfoTemps.get(i).getPeStartDate());
                                    break;
                                }
                            }
                        }
                        pe_info_passengers.setPeEndDate(Util.getSignEDate(pe_info_passengers.getPeStartDate(),String.valueOf(entityTicketInfo.getSAIL_SDATE()),String.valueOf(entityTicketInfo.getSAIL_EDATE())));
                        pe_info_passengers.setPeStartTime(String.valueOf(entityTicketInfo.getSAIL_STIME()));
                        pe_info_passengers.setPeEndTime(String.valueOf(entityTicketInfo.getSAIL_ETIME()));
                        pe_info_passengers.setPeSailAcName(String.valueOf(entityTicketInfo.getSAIL_AC()));
                        pe_info_passengers.setPeSailNo(String.valueOf(entityTicketInfo.getSAIL_ACFLIGHTNO()));
                        pe_info_passengers.setPeSailSeat(String.valueOf(entityTicketInfo.getSAIL_SEAT()));
                        boolean isExist = false;
                        // 已有该航段时加入该航段的乘机人列表
                        for(int i = 0;i<userPeIdList.size();i++){
                            if(userPeIdList.get(i).getSailId().equals(user.getSAIL_ID())){
                                if(userPeIdList.get(i).getListPe_Info_Passengers() != null ){
                                    userPeIdList.get(i).getListPe_Info_Passengers().add(pe_info_passengers);
                                }else{
                                    List<Pe_Info_Passengers> listPePeInfoPassengers = new ArrayList<Pe_Info_Passengers>();
                                    listPePeInfoPassengers.add(pe_info_passengers);
                                    userPeIdList.get(i).setListPe_Info_Passengers(listPePeInfoPassengers);
                                }
                                isExist = true;
                                break;
                            }
                        }
                        if(!isExist){
                            Pe_Info pe_info = new Pe_Info();
                            pe_info.setSailId(user.getSAIL_ID());
                            List<Pe_Info_Passengers> listPePeInfoPassengers = new ArrayList<Pe_Info_Passengers>();
                            listPePeInfoPassengers.add(pe_info_passengers);
                            pe_info.setListPe_Info_Passengers(listPePeInfoPassengers);
                            userPeIdList.add(pe_info);
                        }
                        System.out.println("选中乘机人输出userPeIdList：" + userPeIdList.size());
                    }
                }
            }
        });

        return view;
    }

    /**
     * Reads the insurance count from the first "|"-separated record only. For example,
     * "S1,a,b,2|..." with sailId "S1" gives 2. A record for another segment, fewer than four comma
     * fields, or a non-numeric fourth field gives 0.
     */
    private int getBXCount(String bx,String sailId){
        int count = 0;
        try {
            String[] bxCountArray = bx.split("\\|");
            if(bxCountArray.length>0){
                String[] array = bxCountArray[0].split(",");
                if(array.length>3 && array[0].equals(sailId)){
                    count = Integer.parseInt(array[3]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
    /**
     * A down press that Common.isFastDoubleClick flags is not dispatched and returns false, so
     * rapid repeat taps do not reach any view. Every other event passes through normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 防止快速重复点击
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
