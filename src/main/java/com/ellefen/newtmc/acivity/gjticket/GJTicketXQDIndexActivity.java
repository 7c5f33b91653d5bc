/*
 * Builds and submits an international flight inquiry form covering trip type, departure and
 * arrival cities, dates, cabin, passengers, contact details and a note. On creation it fills
 * default dates and requests the current user's profile. The profile's name, phone and email seed
 * the contact record, and its passport entry seeds the first passenger. Pickers for cities, dates,
 * contact, passengers and the note open as result pages, and onActivityResult writes their replies
 * into visible labels and into hidden text views that hold codes and yyyy-MM-dd strings.
 * Submitting validates the passengers, sends the order as JSON to a remote call, and on success
 * records the route in a short history and opens the confirmation page.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTrainCity;
import com.ellefen.model.Entity.gjticket.SysInternationalApplyEntity;
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.ViewModel.gjticket.ViewGJTicketAddOrderData;
import com.ellefen.model.ViewModel.gjticket.ViewGJTicketHtCity;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.CustomView.shipcalendar.DateSelectActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.gjticket.GJTicketXQDOrderUserAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 国际机票-询价单首页
 */
@ContentView(R.layout.activity_international_ticket_xqd_index)
public class GJTicketXQDIndexActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.lin_dc)
    private LinearLayout lin_dc;
    @ViewInject(R.id.lin_cfrq)
    private LinearLayout lin_cfrq;
    @ViewInject(R.id.lin_ts)
    private LinearLayout lin_ts;
    @ViewInject(R.id.lin_fhrq)
    private LinearLayout lin_fhrq;
    @ViewInject(R.id.lin_wf)
    private LinearLayout lin_wf;
    @ViewInject(R.id.iv_select_dc)
    private ImageView img_dc;
    @ViewInject(R.id.iv_select_wf)
    private ImageView img_wf;
    @ViewInject(R.id.txt_dc)
    private TextView tv_dc;
    @ViewInject(R.id.txt_wf)
    private TextView tv_wf;
    @ViewInject(R.id.txt_cfrq)
    private TextView tv_cfrq;
    /**
     * Hidden companion of the departure label. It holds the date as yyyy-MM-dd, which the
     * day-count checks parse and the order submits.
     */
    @ViewInject(R.id.htxt_cfrq)
    private TextView htv_cfrq;
    @ViewInject(R.id.txt_cfxq)
    private TextView tv_cfxq;
    @ViewInject(R.id.txt_ts)
    private TextView tv_ts;
    @ViewInject(R.id.txt_fhrq)
    private TextView tv_fhrq;
    /**
     * Hidden return date in yyyy-MM-dd. It is parsed by the day-count checks and submitted even
     * for one-way trips.
     */
    @ViewInject(R.id.htxt_fhrq)
    private TextView htv_fhrq;
    @ViewInject(R.id.txt_fhxq)
    private TextView tv_fhxq;
    @ViewInject(R.id.view_line)
    private View view;
    @ViewInject(R.id.btn_ok)
    private TextView txapply;
    //城市选择
    @ViewInject(R.id.txt_cfcs)
    private TextView tv_cfcs;
    @ViewInject(R.id.txt_ddcs)
    private TextView tv_ddcs;
    /**
     * Departure city code, paired with tv_cfcs for the name. The swap button moves both together,
     * and both go into the order and the route history.
     */
    @ViewInject(R.id.htxt_cfcs)
    private TextView tv_cfcs_code;
    @ViewInject(R.id.htxt_ddcs)
    private TextView tv_ddcs_code;
    @ViewInject(R.id.txt_xz)
    private TextView txt_xz;
    @ViewInject(R.id.tv_cw)
    private TextView tv_cw;
    /**
     * Value submitted as the cabin class. Both this view and tv_cw are handed to the selection
     * dialog.
     */
    @ViewInject(R.id.htv_cw)
    private TextView htv_cw;
    //乘机人
    @ViewInject(R.id.act_int_ticket_xqd_count)
    private TextView tv_count;
    //联系人信息
    @ViewInject(R.id.act_int_ticket_xqd_lxr)
    private TextView tv_lxr_name;
    @ViewInject(R.id.act_int_ticket_xqd_phone)
    private TextView tv_lxr_phone;
    //备注
    @ViewInject(R.id.act_int_ticket_xqd_fzxc)
    private TextView tv_fzxc;
    @ViewInject(R.id.act_int_ticket_xqd_search_user)
    private ImageView img_user;
    @ViewInject(R.id.act_int_ticket_xqd_lv_users)
    private ListView lv_users;


    /**
     * A new instance is created for every remote call, so this only refers to the latest request.
     */
    private ActionCommonImpl actionCommon;
    Animation mHiddenAction;
    Animation mShowAction;

    /**
     * Rebuilt on each submit from the form and the passenger list, then serialized by
     * addOrderData.
     */
    private ViewGJTicketAddOrderData orderData;
    /**
     * Passengers shown in lv_users and sent with the order. initPassengers creates it, picker
     * results replace it outright, and RemoveListViewItem shrinks it.
     */
    private List<SysInternationalPassengersEntity> passengersList;
    /**
     * Contact record for the order. It stays null until the profile loads, and both submit and the
     * contact editor stop while it is null.
     */
    private SysInternationalApplyEntity applyEntity;

    private GJTicketXQDOrderUserAdapter adapter;

    //乘机人信息列表
    private List<SysUserNOEntity> noEntities;

    private SysUserEntity userInfo;
    private SysOrgEntity orgInfo;

    private XRefreshView xRefreshView;
    /**
     * Starts at 0 and changes only when the refresh listener stops a refresh.
     */
    private long lastRefreshTime;

    private String sys_logo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any helper below, since they all dereference injected views.
        x.view().inject(this);
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        BindTopInfo();
        init();
        bindDate();
        resetData();
    }

    private void BindTopInfo() {
        txtTitle.setText("国际机票申请");
        txapply.setText("列表");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        //动态设定控件高度
        ViewGroup.LayoutParams params = ll_top_boot.getLayoutParams();
        // Header height is 44dp in pixels plus the extra top height Util reports for this device.
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void init() {
        //选中单程
        lin_dc.setSelected(true);

        // The show animation brings the return-date row and day count in, and the hide animation
        // takes them out when switching trip type.
        mShowAction = AnimationUtil.rightToLeftInAnimation();
        mHiddenAction = AnimationUtil.leftToRightOutAnimation();

        //获取联系人信息
        bindlxrData();
    }

    private void bindDate() {
        //获取日期
        Calendar cal_cur = Calendar.getInstance();
        // Departure defaults to today, since adding 0 days leaves it unchanged, and return
        // defaults to two days later.
        cal_cur.add(Calendar.DATE, 0);
        Calendar cal_next = Calendar.getInstance();
        cal_next.add(Calendar.DATE, 2);

        // Calendar months are zero-based, hence the +1. For example, MONTH 0 with day 5 shows
        // "1月5日", while the hidden view gets the yyyy-MM-dd form.
        tv_cfrq.setText((cal_cur.get(Calendar.MONTH) + 1) + "月" + cal_cur.get(Calendar.DAY_OF_MONTH) + "日");
        htv_cfrq.setText(Util.dateToString(cal_cur.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
        tv_cfxq.setText(Util.getWeekOfDate(cal_cur.getTime()));

        tv_fhrq.setText((cal_next.get(Calendar.MONTH) + 1) + "月" + cal_next.get(Calendar.DAY_OF_MONTH) + "日");
        htv_fhrq.setText(Util.dateToString(cal_next.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
        tv_fhxq.setText(Util.getWeekOfDate(cal_next.getTime()));

        //显示天数
        tv_ts.setText(Util.daysBetween(cal_cur.getTime(), cal_next.getTime()) + "天");
    }

    /**
     * 绑定联系人数据
     */
    private void bindlxrData() {
        // The request parameter is the get_user template filled with the logged-in user's UID. The
        // reply is parsed into ViewUserInfo through the TypeToken type.
        String methodParam = String.format(getString(R.string.get_user), Common.GetUserUID(this));
        TypeToken jsonBack = new TypeToken<ViewUserInfo>() {
        };

        actionCommon = new ActionCommonImpl(this, jsonBack.getType());
        actionCommon.run(getString(R.string.methodname_app), methodParam, new ActionCallbackListener<ViewUserInfo>() {

            @Override
            public void onSuccess(ViewUserInfo data) {
                // Nothing is filled when Sys_User is absent, which leaves applyEntity and
                // passengersList null. Submit then stops at "请选择乘机人".
                if (data.getRET().getSys_User() != null) {
                    userInfo = data.getRET().getSys_User();
                    noEntities = data.getRET().getSys_User_NO();
                    orgInfo = data.getRET().getSys_Org();

                    tv_lxr_name.setText(userInfo.getUSER_NAME());
                    tv_lxr_phone.setText(userInfo.getUSER_PHONE());

                    // The contact starts from the user's name, phone and email. The other contact
                    // fields stay unset and are sent as "" on submit.
                    applyEntity = new SysInternationalApplyEntity();
                    applyEntity.setIA_LINKNAME(userInfo.getUSER_NAME());
                    applyEntity.setIA_LINKPHONE(userInfo.getUSER_PHONE());
                    applyEntity.setIA_LINKEMAIL(userInfo.getUSER_EMAIL());

                    // Must run after userInfo, noEntities and orgInfo are assigned, because it
                    // reads all three.
                    initPassengers();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });

    }

    /**
     * 乘机人信息
     */
    private void initPassengers() {
        // Creates a one-element list holding the current user as the only passenger.
        passengersList = new ArrayList<>();
        String type = "";
        String no = "";
        String time = "";
        String name = userInfo.getUSER_NAME();
        if (noEntities != null && noEntities.size() > 0) {
            // Each passport (护照) entry overwrites the values taken from an earlier one, so the
            // last match wins. With no match, type, number and expiry stay "" and the name stays
            // the user's, so submit later asks for this passenger's passport info.
            for (int i = 0; i < noEntities.size(); i++) {
                if ("护照".equals(noEntities.get(i).getUSERNO_TYPE())) {

                    type = noEntities.get(i).getUSERNO_TYPE();
                    no = noEntities.get(i).getUSERNO_NO();
                    // Drops the " 00:00:00" time part so only the date is kept. The birthday below
                    // is trimmed the same way.
                    time = noEntities.get(i).getUSERNO_HASTIME().replace(" 00:00:00", "");
                    name = noEntities.get(i).getUSERNO_NAME();
                }
            }
        } else {
            type = "";
            no = "";
            time = "";
        }
        // Passes the user's UID, the chosen name, document type and number, birthday, expiry, sex
        // and country. The first three arguments are blank.
        SysInternationalPassengersEntity ple = new SysInternationalPassengersEntity("", "", "", userInfo.getUSER_UID(), name,
                type, no, userInfo.getUC_BIRTHDAY().replace(" 00:00:00", ""), time, userInfo.getUSER_SEX(), userInfo.getUC_COUNTRY());

        // Department falls back to "" when the profile carried no organisation.
        ple.setIP_DEPT(orgInfo != null ? orgInfo.getO_NAME() : "");
        ple.setIP_NO(userInfo.getUSER_NO());

        passengersList.add(ple);

        //绑定数据
        setPaasagerListview();

    }

    /**
     * 预定申请单
     *
     * @param view
     */
    @Event(R.id.btn_ok)
    private void applyOnClick(View view) {
        // Uses request code 11, the same code as the departure-city picker. onActivityResult
        // therefore applies any cityName and cityCode extras this page returns.
        Common.ToPageResult(this, GJTicketXQDOrderListActivity.class, 11);
    }


    @Event(R.id.lin_dc)
    private void selectdcOnClick(View view) {
        // Runs only when the one-way label is not already selected, so repeated taps do not replay
        // the hide animation.
        if (!tv_dc.isSelected()) {
            lin_dc.setSelected(true);
            lin_wf.setSelected(false);
            lin_fhrq.startAnimation(mHiddenAction);
            tv_ts.startAnimation(mHiddenAction);
            lin_fhrq.setVisibility(View.GONE);
            lin_ts.setVisibility(View.GONE);
            img_dc.setVisibility(View.VISIBLE);
            img_wf.setVisibility(View.INVISIBLE);
            tv_dc.setTextSize(16);
            tv_wf.setTextSize(14);

            //计算一些出发时间大于返回时间
            try {
                // Rechecks the day count from the hidden dates. A ParseException is only printed
                // and leaves the previous count.
                bindTS(Util.stringToDate("" + htv_cfrq.getText(), new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate("" + htv_fhrq.getText(), new SimpleDateFormat("yyyy-MM-dd")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Event(R.id.lin_wf)
    private void selectwfOnClick(View view) {
        // Mirrors the one-way handler. It runs only when the round-trip label is unselected, then
        // reveals the return row and recomputes the count.
        if (!tv_wf.isSelected()) {
            lin_wf.setSelected(true);
            lin_dc.setSelected(false);
            lin_fhrq.startAnimation(mShowAction);
            tv_ts.startAnimation(mShowAction);
            lin_fhrq.setVisibility(View.VISIBLE);
            lin_ts.setVisibility(View.VISIBLE);
            img_dc.setVisibility(View.INVISIBLE);
            img_wf.setVisibility(View.VISIBLE);
            tv_dc.setTextSize(14);
            tv_wf.setTextSize(16);

            try {
                bindTS(Util.stringToDate("" + htv_cfrq.getText(), new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate("" + htv_fhrq.getText(), new SimpleDateFormat("yyyy-MM-dd")));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    //出发城市
    @Event(R.id.txt_cfcs)
    private void selectGNCity(View view) {
        Bundle bd = new Bundle();
        // The type extra, "gn" here and "gj" for arrival, goes to the city list page. Request
        // codes 11 and 12 route the reply to the departure or arrival views.
        bd.putSerializable("type", "gn");
        Common.ToPageResult(this, GJTicketCityListActivity.class, 11, bd);
    }

    //到达城市
    @Event(R.id.txt_ddcs)
    private void selectGJCity(View view) {
        Bundle bd = new Bundle();
        bd.putSerializable("type", "gj");
        Common.ToPageResult(this, GJTicketCityListActivity.class, 12, bd);
    }

    //切换城市
    @Event(R.id.txt_xz)
    private void changeOnClick(View view) {
        //旋转效果
        //加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.img_rotate_anim_two);
        //载入一个动画
        txt_xz.startAnimation(operatingAnim);
        // Swaps names and codes together so each hidden code stays with its visible city name.
        String name = tv_cfcs.getText().toString();
        String codename = tv_cfcs_code.getText().toString();
        tv_cfcs.setText(tv_ddcs.getText().toString());
        tv_cfcs_code.setText(tv_ddcs_code.getText().toString());
        tv_ddcs.setText(name);
        tv_ddcs_code.setText(codename);
    }

    //出发日期
    @Event(R.id.txt_cfrq)
    private void cfdateOnClick(View view) {
        // Request codes 13 and 14 tell onActivityResult whether the returned dateStr is the
        // departure or the return date.
        Common.ToPageResult(this, DateSelectActivity.class, 13);
    }

    //返回日期
    @Event(R.id.txt_fhrq)
    private void fhdateOnClick(View view) {
        Common.ToPageResult(this, DateSelectActivity.class, 14);
    }

    //选择舱位
    @Event(R.id.tv_cw)
    private void cwOnClick(View view) {
        // Options come from the cwObj array resource. The dialog receives the current text and
        // both cabin views.
        List<BeanSpinnerData> list = Common.getSpinnerDatasByRes(this, R.array.cwObj);
        //显示舱位选项
        final CustomSelectDialog cwEMInfoDialog;
        cwEMInfoDialog = new CustomSelectDialog(GJTicketXQDIndexActivity.this,
                R.style.ThemeShouInfoDialog, list,
                tv_cw.getText().toString(), tv_cw, htv_cw, "选择舱位");
        cwEMInfoDialog.show();
    }

    //联系人信息
    @Event(R.id.act_int_ticket_xqd_lxr)
    private void lxrInfoOnClick(View view) {
        Bundle bd = new Bundle();
        bd.putSerializable("ApplyEntity", applyEntity);
        // The bundle is built first, but nothing launches until the profile has loaded and
        // applyEntity exists.
        if (applyEntity == null) {
            return;
        }
        Common.ToPageResult(this, GJTicketAddContactsInfoActivity.class, 16, bd);
    }

    //选择乘机人
    @Event(R.id.act_int_ticket_xqd_search_user)
    private void addOnClick(View view) {
        Bundle bd = new Bundle();
        // Hands the current list to the picker. The cast requires a Serializable list, and
        // initPassengers supplies an ArrayList.
        bd.putSerializable("passengerlist", (Serializable) passengersList);
        Common.ToPageResult(this, GJTicketAddCJRInfoActivity.class, 9, bd);
    }

    //常用乘机人信息
    @Event(R.id.act_int_ticket_xqd_changjian)
    private void cjrOnClick(View view) {
        Bundle bd = new Bundle();
        bd.putSerializable("passengerlist", (Serializable) passengersList);
        Common.ToPageResult(this, GJTicketCJRListActivity.class, 10, bd);
    }


    //备注管理
    @Event(R.id.act_int_ticket_xqd_fzxcll)
    private void addfzxcOnClick(View view) {
        Bundle bd = new Bundle();
        // Sends type "fzxc" with the current note. onActivityResult copies a returned des extra
        // into tv_fzxc when resultCode is 34.
        bd.putString("type", "fzxc");
        bd.putString("des", tv_fzxc.getText().toString());
        Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 15, bd);
    }

    @Event(R.id.btn_back)
    private void backOnClick(View view) {
        // Closes this page with RESULT_OK for the caller.
        Common.PageCloseResult(this, Activity.RESULT_OK);
    }

    //提交订单data
    @Event(R.id.act_int_ticket_xqd_tj)
    private void tjOnClick(View view) {
        // Validation stops at the first passenger with an empty name, an empty document type or
        // number, or an empty country, and names that passenger in the toast. Only "" fails these
        // checks, so null values pass.
        if (passengersList != null && passengersList.size() > 0) {
            for (int i = 0; i < passengersList.size(); i++) {
                if ("".equals(passengersList.get(i).getIP_PENAME())) {
                    Common.Toast(this, "请填写乘机人的名字");
                    return;
                }
                if ("".equals(passengersList.get(i).getIP_PECLASS()) || "".equals(passengersList.get(i).getIP_PENO())) {
                    Common.Toast(this, "请填写" + passengersList.get(i).getIP_PENAME() + "的护照信息");
                    return;
                }
                if ("".equals(passengersList.get(i).getIP_COUNTRY())) {
                    Common.Toast(this, "请填写" + passengersList.get(i).getIP_PENAME() + "的国籍信息");
                    return;
                }

            }
        } else {
            Common.Toast(this, "请选择乘机人");
            return;
        }


        // Trip type "1" means one-way and "2" round trip, chosen by whether the round-trip row is
        // selected.
        String RA_TYPE = "1";
        if (lin_wf.isSelected()) {
            RA_TYPE = "2";
        }

        // Guards against submitting before the profile request has created the contact record.
        if (applyEntity == null) {
            Common.Toast(this, "联系人信息未加载，请稍后重试");
            return;
        }
        // Optional contact fields that are null are sent as "". Name and phone are passed
        // unchanged.
        String email = "";
        // Each optional contact field that is null is sent as "".
        if (applyEntity.getIA_LINKEMAIL() != null) {
            email = applyEntity.getIA_LINKEMAIL();
        }
        String tellink = "";
        if (applyEntity.getIA_LINKTEL() != null) {
            tellink = applyEntity.getIA_LINKTEL();
        }
        String prlink = "";
        if (applyEntity.getIA_LINKYJ() != null) {
            prlink = applyEntity.getIA_LINKYJ();
        }
        String qqlink = "";
        if (applyEntity.getIA_LINKAD() != null) {
            qqlink = applyEntity.getIA_LINKAD();
        }
        String wxlink = "";
        if (applyEntity.getIA_LINKCONTENT() != null) {
            wxlink = applyEntity.getIA_LINKCONTENT();
        }

        //订单添加订单信息
        SysInternationalApplyEntity order = new SysInternationalApplyEntity("", "", RA_TYPE,
                tv_cfcs_code.getText().toString(), tv_cfcs.getText().toString(),
                tv_ddcs_code.getText().toString(), tv_ddcs.getText().toString(),
                htv_cfrq.getText().toString(), htv_fhrq.getText().toString(),
                tv_fzxc.getText().toString(),
                applyEntity.getIA_LINKNAME(), applyEntity.getIA_LINKPHONE(), tellink, email, prlink, qqlink, wxlink,
                "", "", "", "", "",
                "", "", "", "",
                htv_cw.getText().toString(), "");
        orderData = new ViewGJTicketAddOrderData();
        orderData.setSys_InternationalApply(order);
        orderData.setSys_International_Passengers(passengersList);
        addOrderData();
    }

    /**
     * 提交数据
     */
    private void addOrderData() {
        // The loading dialog is kept in the dialog field so the success callback can close it.
        dialog = Common.LoadingDialogShow(this, "");
        String atJson = JsonHelper.objectToJson(orderData);
        // The order JSON and the user's UID are filled into the add_international_order_data
        // template, and the result is logged before sending.
        String methodParam = String.format(getString(R.string.add_international_order_data), Common.GetUserUID(this), atJson);
        MyLog.I(methodParam);
        actionCommon = new ActionCommonImpl(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_international), methodParam, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString bi) {
                Common.LoadingDialogClose(dialog);
                // A reply counts only when FAG and RET are both present. FAG "1" means success,
                // and any other FAG shows RET's DATA as the message.
                if (bi != null && bi.getFAG() != null && bi.GetRET() != null) {
                    if ("1".equals(bi.getFAG())) {
                        //保存登机港信息
                        saveCity();
                        Bundle bd = new Bundle();
                        bd.putSerializable("data", bi.GetRET().getDATA());
                        Common.ToPageResult(GJTicketXQDIndexActivity.this, GJTicketOrderOkActivity.class, 11, bd);
                    } else {
                        Common.Toast(GJTicketXQDIndexActivity.this, bi.GetRET().getDATA());
                    }
                } else {
                    Common.Toast(GJTicketXQDIndexActivity.this, "提交申请单操作出现异常，请稍后重试！");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Failures are printed, then passed to initError with the returned flag and
                // message.
                System.out.println("接口失败-保存订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });


    }

    /**
     * Keeps the return date from falling before departure. If daysBetween is negative, the return
     * becomes departure plus two days in all three return views and the count is recomputed. For
     * example, moving departure past the current return date leaves a two-day gap, and a
     * non-negative count is shown as is.
     */
    private void bindTS(final Date cfrq, final Date fhrq) {
        int ts = 0;
        ts = Util.daysBetween(cfrq, fhrq);
        if (ts < 0) {
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(cfrq);
                cal.add(Calendar.DATE, 2);
                tv_fhrq.setText((cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日");
                tv_fhxq.setText(Util.getWeekOfDate(cal.getTime()));
                htv_fhrq.setText(Util.dateToString(cal.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
                //显示天数
                tv_ts.setText(Util.daysBetween(cfrq, cal.getTime()) + "天");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tv_ts.setText(ts + "天");
        }
    }

    //通过动画移除数据
    public void RemoveListItem(View view, final int position) {
        //加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.listview_item_anim);

        //动画监听事件
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Removal waits for the exit animation to finish, then uses position as given against
            // the list at that moment.
            @Override
            public void onAnimationEnd(Animation animation) {
                //移除数据
                RemoveListViewItem(position);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //载入一个动画
        view.startAnimation(operatingAnim);
    }

    //执行移除数据
    public void RemoveListViewItem(int position) {
        // Removes the entry, rebuilds the adapter and list height, then confirms with a toast.
        passengersList.remove(position);
        setPaasagerListview();
        Common.Toast(GJTicketXQDIndexActivity.this, "成功移除乘机人");
    }

    private void setPaasagerListview() {
        // A new adapter is built on every change. The list view is then resized, because its
        // height is set to fit every row.
        adapter = new GJTicketXQDOrderUserAdapter(GJTicketXQDIndexActivity.this, passengersList, lv_users);
        lv_users.setAdapter(adapter);
        SetListViewHeight();
        // Shows the passenger count as "X" plus the size, for example "X2" for two passengers.
        tv_count.setText("X" + passengersList.size());
    }

    //保存登机港信息(最多6条)
    private void saveCity() {
        List<BeanTrainCity> list = new ArrayList<>();
        // The stored history JSON is parsed only when it is not empty.
        String json = "" + Common.GetGJTicketCity(this);
        if (!json.equals("")) {
            ViewGJTicketHtCity vcity = JsonHelper.jsonToObject(json, ViewGJTicketHtCity.class);
            list = vcity.getBeanHtCityList();
        }

        // The route just submitted, built from both city codes and names.
        BeanTrainCity tc = new BeanTrainCity("", tv_cfcs_code.getText().toString(), tv_cfcs.getText().toString(),
                tv_ddcs_code.getText().toString(), tv_ddcs.getText().toString());
        if (list != null && list.size() > 0) {
            //判断是否存在数据并进行
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getSCODE().equals(tc.getSCODE()) && list.get(i).getECODE().equals(tc.getECODE())) {
                    list.remove(list.get(i));
                }
            }
            //新增
            list.add(0, tc);
        } else {
            //为空初始化list
            list = new ArrayList<>();
            list.add(tc);
        }

        //大于6条数据，则移除后面的数据
        if (list.size() > 6) {
            // Trimming starts only above 6 and keeps indices 0–5. Seven entries become 6, while
            // exactly 6 are kept.
            for (int i = list.size() - 1; i >= 6; i--) {
                list.remove(list.get(i));
            }
        }

        // Wraps the list and writes it back as JSON through Common.
        ViewGJTicketHtCity vcity = new ViewGJTicketHtCity(list);
        String str = JsonHelper.objectToJson(vcity);
        Log.e("历史城市",str);
        Common.SetGJTicketCity(this, str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data returned, for instance after a plain back press, none of the branches run.
        if (data == null) {
            return;
        }
        // Applied only when both cityName and cityCode are non-empty, so an incomplete reply keeps
        // the current departure city.
        if (requestCode == 11) {
            String newCityName = data.getStringExtra("cityName");
            String newCityCode = data.getStringExtra("cityCode");
            if (newCityName != null && newCityName.length() > 0 && newCityCode != null && newCityCode.length() > 0) {
                tv_cfcs.setText(newCityName);
                tv_cfcs_code.setText(newCityCode);
            }
        }
        if (requestCode == 12) {

            String newCityName = data.getStringExtra("cityName");
            String newCityCode = data.getStringExtra("cityCode");
            if (newCityName != null && newCityName.length() > 0 && newCityCode != null && newCityCode.length() > 0) {
                tv_ddcs.setText(newCityName);
                tv_ddcs_code.setText(newCityCode);
            }
        }

        //出发日期
        if (requestCode == 13) {
            String dateStr = data.getStringExtra("dateStr");
            if (dateStr != null && dateStr.length() > 0) {

                // The hidden view takes dateStr as is, and the label and weekday are parsed from
                // it. bindTS may then push the return date forward.
                htv_cfrq.setText(dateStr);

                try {
                    Date d = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    tv_cfrq.setText((cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日");
                    tv_cfxq.setText(Util.getWeekOfDate(cal.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //计算一些出发时间大于返回时间
                try {
                    bindTS(Util.stringToDate("" + htv_cfrq.getText(), new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate("" + htv_fhrq.getText(), new SimpleDateFormat("yyyy-MM-dd")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }


        //返回日期
        if (requestCode == 14) {
            String dateStr = data.getStringExtra("dateStr");
            if (dateStr != null && dateStr.length() > 0) {


                htv_fhrq.setText(dateStr);

                try {
                    Date d = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    tv_fhrq.setText((cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日");
                    tv_fhxq.setText(Util.getWeekOfDate(cal.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    // A changed return date goes through bindTSNew instead, which may move the
                    // departure date.
                    bindTSNew(Util.stringToDate("" + htv_cfrq.getText(), new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate("" + htv_fhrq.getText(), new SimpleDateFormat("yyyy-MM-dd")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        //子项数据修改
        if (resultCode == 15) {
            //选择乘机人
            // The returned list replaces the current one outright and may be null if the extra is
            // missing.
            passengersList = (List<SysInternationalPassengersEntity>) data.getSerializableExtra("listDataSelect");

            //更新乘机人页面
            setPaasagerListview();

        }
        // Same as above, but the list is read from the passengerlist extra.
        if (resultCode == 16) {
            //选择乘机人
            passengersList = (List<SysInternationalPassengersEntity>) data.getSerializableExtra("passengerlist");

            //更新乘机人页面
            setPaasagerListview();
        }


        //订单修改
        if (resultCode == 30) {
            //修改订单
            applyEntity = (SysInternationalApplyEntity) data.getSerializableExtra("ApplyEntity");

            tv_lxr_name.setText(applyEntity.getIA_LINKNAME());
            tv_lxr_phone.setText(applyEntity.getIA_LINKPHONE());

        }

        if (resultCode == 34) {
            // Copies the returned note text into the note view.
            String des = data.getStringExtra("des");
            tv_fzxc.setText(des);


        }

    }

    private void resetData() {
        // Pull refresh and load-more are both disabled, so the listeners below only stop the view
        // after a delay.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // 设置是否可以下拉刷新
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        // 设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Stops the refresh after 1000 ms and keeps the view's last refresh time in
                // lastRefreshTime.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);

            }

        });
    }

    /**
     * 重新测量ListView高度
     */
    public void SetListViewHeight() {
        // The height is the sum of item heights measured with unspecified specs, plus dividers
        // between items. Three 60px rows with a 1px divider give 182px. With no items no divider
        // is added.
        int totalHeight = 0;
        for (int i = 0; i < (adapter.getCount()); i++) {
            View listItem = adapter.getView(i, null, lv_users);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv_users.getLayoutParams();
        params.height = totalHeight + (lv_users.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        int bottom = 0;
        // The cast requires the list view's layout params to be margin params. The bottom margin
        // is forced to 0, and the params are reapplied so the new height takes effect.
        ViewGroup.MarginLayoutParams p = ((ViewGroup.MarginLayoutParams) params);
        p.setMargins(0, 0, 0, bottom);
        lv_users.setLayoutParams(params);
    }

    /**
     * 起飞降落时间一样的情况
     *
     * @param cfrq
     * @param fhrq
     */
    private void bindTSNew(final Date cfrq, final Date fhrq) {
        int ts = 0;
        // When daysBetweenNew gives a positive value, departure is rebuilt from the return date
        // and the count is recomputed with daysBetween. Otherwise the value's negation is shown,
        // for example -3 shows "3天".
        ts = Util.daysBetweenNew(cfrq, fhrq);
        if (ts > 0) {
            try {
                Calendar cfcal = Calendar.getInstance();
                cfcal.setTime(fhrq);

                //降落日期减去一天
                Calendar cal_cur = Calendar.getInstance();
                // The current time is included, so a return date that is today at midnight is not
                // after now. Departure then equals the return date and the count uses that pair.
                cal_cur.setTime(new Date());

                if (cfcal.after(cal_cur)) {
                    // Departure is moved one day before the return date only when the return date
                    // lies after the current moment.
                    cfcal.add(Calendar.DATE, -1);
                }

                tv_cfrq.setText((cfcal.get(Calendar.MONTH) + 1) + "月" + cfcal.get(Calendar.DAY_OF_MONTH) + "日");
                tv_cfxq.setText(Util.getWeekOfDate(cfcal.getTime()));
                htv_cfrq.setText(Util.dateToString(cfcal.getTime(), new SimpleDateFormat("yyyy-MM-dd")));


                //显示天数
                tv_ts.setText(Util.daysBetween(cfcal.getTime(), fhrq) + "天");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tv_ts.setText((ts * (-1)) + "天");
        }
    }
}
