/*
 * Builds the screen where a user fills in and submits an international flight request. On start it
 * reads the trip from the launching intent and fetches the signed-in user's profile. From that
 * profile it fills in the contact and creates one passenger from the user's passport record. Click
 * handlers open child pages for the contact, the passengers, the cabin and the itinerary note;
 * onActivityResult writes what those pages return back into the shared fields. tjOnClick checks
 * the passengers and the contact, builds the order and hands it to addOrderData, which posts it as
 * JSON.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.ellefen.model.Entity.gjticket.SysInternationalApplyEntity;
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.ViewModel.gjticket.ViewGJTicketAddOrderData;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.gjticket.GJTicketXQDOrderUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description: 国际机票 确认单信息添加
 */
@ContentView(R.layout.activity_gjticket_info_add)
public class GJTicketXQDInfoAddActivity extends BaseActivity {
    /**
     * Reassigned before each request with the response type that request expects: ViewUserInfo for
     * the profile and BeanOutString for the order submit.
     */
    private ActionCommonImpl actionCommon;
    @ViewInject(R.id.act_int_ticket_xqd_search_user)
    private ImageView img_user;
    @ViewInject(R.id.act_int_ticket_xqd_lv_users)
    private ListView lv_users;
    @ViewInject(R.id.tv_cw)
    private TextView tv_cw;
    @ViewInject(R.id.htv_cw)
    private TextView htv_cw;
    @ViewInject(R.id.act_int_ticket_xqd_lxr_info)
    private SettingBar setLxrInfo;
    @ViewInject(R.id.act_int_ticket_xqd_fzxc)
    private SettingBar set_fzxc;

    // 用户编号
    private String sys_logo;

    /**
     * Set from the profile response and may stay null; only its name is used, as the passenger's
     * department.
     */
    private SysOrgEntity orgInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any annotated view field is read, because those fields stay unset until
        // injection.
        x.view().inject(this); // 注入view和事件

        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        // The trip (air type, cities, dates) chosen on the previous page; tjOnClick copies these
        // fields into the submitted order.
        applyParams = (SysInternationalApplyEntity) getIntent().getSerializableExtra("applyParams");

        BindTopInfo();
        // Asynchronous, so applyEntity, userInfo and the passenger list are still null until the
        // profile response arrives.
        bindlxrData();
        // Sets up the refresh container with every pull gesture turned off, so it only hosts the
        // content.
        resetData();
    }

    /**
     * @Title: BindTopInfo @Description: TODO(绑定头部信息) @param @return void @throws
     */
    private void BindTopInfo() {
        txtTitle.setText("国际机票申请");
        txapply.setText("列表");
        LinearLayout mViewTop = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams para = mViewTop.getLayoutParams();
        // Header height is 44dp converted to pixels plus Util.getTopHeight; for example, 132px
        // plus 60px gives 192px. The params object is edited in place.
        para.height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
    }

    /**
     * @Title: bindlxrData @Description: TODO(绑定联系人信息) @param @return void @throws
     */
    private void bindlxrData() {
        String sysNo = Common.GetUserUID(this);
        String pars = String.format(getString(R.string.get_user), sysNo);
        actionCommon = new ActionCommonImpl<ViewUserInfo>(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), pars, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                // The whole success path depends on a non-null user; when it is null, nothing is
                // filled and the passenger list stays null.
                if (data.getRET().getSys_User() != null) {
                    userInfo = data.getRET().getSys_User();
                    noEntities = data.getRET().getSys_User_NO();
                    orgInfo = data.getRET().getSys_Org();
                    setLxrInfo.setRightText(userInfo.getUSER_NAME() + "  " + userInfo.getUSER_PHONE());
                    // A fresh apply entity holds the contact. It replaces any earlier one and is
                    // later replaced by what the contact page returns (result 30).
                    applyEntity = new SysInternationalApplyEntity();
                    applyEntity.setIA_LINKNAME(userInfo.getUSER_NAME()); // 联系人
                    applyEntity.setIA_LINKPHONE(userInfo.getUSER_PHONE()); // 联系人电话
                    applyEntity.setIA_LINKEMAIL(userInfo.getUSER_EMAIL()); // Email
                    // Needs userInfo, noEntities and orgInfo, which are set just above.
                    initPassengers();
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    private void initPassengers() {
        passengersList = new ArrayList<>();
        String cw = "";
        String certNo = "";
        String hasDay = "";
        // Defaults to the account name; a passport record overrides it with the name on the
        // document.
        String name = userInfo.getUSER_NAME();
        if (noEntities != null && noEntities.size() > 0) {
            // The loop does not stop at the first match, so when several records have the type 护照
            // (passport), the last one wins.
            for (int ii = 0; ii < noEntities.size(); ii++) {
                if ("护照".equals(noEntities.get(ii).getUSERNO_TYPE())) {
                    cw = noEntities.get(ii).getUSERNO_TYPE();
                    certNo = noEntities.get(ii).getUSERNO_NO();
                    // Drops the time part of the validity date, e.g. "2030-05-01 00:00:00" becomes
                    // "2030-05-01". When no passport exists, type, number and date stay empty, so
                    // submit stops with the passport prompt.
                    hasDay = noEntities.get(ii).getUSERNO_HASTIME().replace(" 00:00:00", "");
                    name = noEntities.get(ii).getUSERNO_NAME();
                }
            }
        }
        SysInternationalPassengersEntity entity = new SysInternationalPassengersEntity("", "", "",
                userInfo.getUSER_UID(), name, cw, certNo, userInfo.getUC_BIRTHDAY().replace(" 00:00:00", ""), hasDay,
                userInfo.getUSER_SEX(), userInfo.getUC_COUNTRY());
        entity.setIP_DEPT(orgInfo != null ? orgInfo.getO_NAME() : ""); // 乘机人部门
        entity.setIP_NO(userInfo.getUSER_NO()); // 员工编号
        passengersList.add(entity);
        setPaasagerListview();
    }

    /**
     * @Title: applyOnClick @Description: TODO(申请单列表) @param @param
     * v @return void @throws
     */
    @Event(R.id.ll_top_other)
    private void applyOnClick(View v) {
        // Opens the list of existing requests with request code 11.
        Common.ToPageResult(this, RequireMentOrderActivity.class, 11);
    }

    /**
     * @Title: cwOnClick @Description: TODO(选择仓位) @param @param
     * v @return void @throws
     */
    @Event(R.id.tv_cw)
    private void cwOnClick(View v) {
        List<BeanSpinnerData> cwListData = Common.getSpinnerDatasByRes(this, R.array.cwObj);
        // The dialog gets both the visible tv_cw and htv_cw; submit reads the cabin from htv_cw,
        // not from tv_cw.
        CustomSelectDialog customSelectDialog = new CustomSelectDialog(this, R.style.ThemeShouInfoDialog, cwListData,
                tv_cw.getText().toString(), tv_cw, htv_cw, "选择舱位");
        customSelectDialog.show();
    }

    /**
     * @Title: lxrInfoOnClick @Description: TODO(联系人信息) @param @param
     * v @return void @throws
     */
    @Event(R.id.act_int_ticket_xqd_ll_lxr_info)
    private void lxrInfoOnClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ApplyEntity", applyEntity); // 联系人信息
        // The bundle is built first, but the page only opens when the profile has loaded and the
        // contact entity exists.
        if (applyEntity == null)
            return;
        Common.ToPageResult(this, GJTicketAddContactsInfoActivity.class, 16, bundle);
    }

    /**
     * @Title: addOnClick @Description: TODO(添加乘机人) @param @param
     * v @return void @throws
     */
    @Event(R.id.ll_cjr)
    private void addOnClick(View v) {
        Bundle bundle = new Bundle();
        // Hands over the current list so the add page can extend it; the result comes back under
        // resultCode 16.
        bundle.putSerializable("passengerlist", (Serializable) passengersList);
        Common.ToPageResult(this, GJTicketAddCJRInfoActivity.class, 9, bundle);
    }

    /**
     * @Title: cjrOnClick @Description: TODO(选择其它乘机人) @param @param
     * v @return void @throws
     */
    @Event(R.id.ll_select_cjr)
    private void cjrOnClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("passengerlist", (Serializable) passengersList);
        // Gets back the chosen passengers as "listDataSelect" under resultCode 15, which replaces
        // the whole list.
        Common.ToPageResult(this, GJTicketCJRListActivity.class, 10, bundle);
    }

    /**
     * @Title: addfzxcOnClick @Description: TODO(填写行程 ) @param @param
     * v @return void @throws
     */
    @Event(R.id.act_int_ticket_xqd_fzxc)
    private void addfzxcOnClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "fzxc");
        // Sends the current note text so the edit page starts from it; the edited text returns
        // under resultCode 34.
        bundle.putString("des", set_fzxc.getRightView().getText().toString());
        Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 15, bundle);
    }

    /**
     * @Title: tjOnClick @Description: TODO(提交订单) @param @param
     * v @return void @throws
     */
    @Event(R.id.btn_submit_order)
    private void tjOnClick(View v) {
        if (passengersList == null || passengersList.size() == 0) {
            Common.Toast(this, "请选择乘机人");
            return;
        }
        // 效验数据 - 乘机人名字、证件类型&证件号码、国籍
        for (int yyy = 0; yyy < passengersList.size(); yyy++) {
            if ("".equals(passengersList.get(yyy).getIP_PENAME())) {
                Common.Toast(this, "请填写乘机人的名字");
                return;
            } else if ("".equals(passengersList.get(yyy).getIP_PECLASS())
                    || "".equals(passengersList.get(yyy).getIP_PENO())) {
                Common.Toast(this, "请填写" + passengersList.get(yyy).getIP_PENAME() + "的护照信息");
                return;
            } else if ("".equals(passengersList.get(yyy).getIP_COUNTRY())) {
                Common.Toast(this, "请填写" + passengersList.get(yyy).getIP_PENAME() + "的国籍信息");
                return;
            }
        }
        String LINKCONTENT = "";
        String LINKAD = "";
        String LINKYJ = "";
        String LINKPHONE = "";
        String LINKEMAIL = "";

        // The contact comes from the async profile load, so a tap before it finishes is rejected
        // here.
        if (applyEntity == null) {
            Common.Toast(this, "联系人信息未加载，请稍后重试");
            return;
        }
        // Each optional contact field defaults to "" when unset, so the order never carries null
        // for these five.
        if (applyEntity.getIA_LINKEMAIL() != null) {
            LINKEMAIL = applyEntity.getIA_LINKEMAIL();
        }

        if (applyEntity.getIA_LINKTEL() != null) {
            LINKPHONE = applyEntity.getIA_LINKTEL();
        }

        if (applyEntity.getIA_LINKYJ() != null) {
            LINKYJ = applyEntity.getIA_LINKYJ();
        }

        if (applyEntity.getIA_LINKAD() != null) {
            LINKAD = applyEntity.getIA_LINKAD();
        }

        if (applyEntity.getIA_LINKCONTENT() != null) {
            LINKCONTENT = applyEntity.getIA_LINKCONTENT();
        }

        // The trip fields come from applyParams, the note from set_fzxc, the contact from
        // applyEntity and the cabin from htv_cw; every other slot is an empty string.
        SysInternationalApplyEntity data = new SysInternationalApplyEntity("", "", applyParams.getIA_AIRTYPE(),
                applyParams.getIA_SCITYCODE(), applyParams.getIA_SCITYNAME(), applyParams.getIA_ECITYCODE(),
                applyParams.getIA_ECITYNAME(), applyParams.getIA_SDATE(), applyParams.getIA_EDATE(),
                set_fzxc.getRightView().getText().toString(), applyEntity.getIA_LINKNAME(), applyEntity.getIA_LINKPHONE(), LINKPHONE, LINKEMAIL, LINKYJ, LINKAD, LINKCONTENT,
                "", "", "", "", "", "", "", "", "", htv_cw.getText().toString(), "");
        orderData = new ViewGJTicketAddOrderData();
        orderData.setSys_InternationalApply(data);
        orderData.setSys_International_Passengers(passengersList);// 乘机人信息
        // The order and its passengers travel through the orderData field, which must be set
        // before this call.
        addOrderData();
    }

    private void addOrderData() {
        // The loading dialog is closed first thing in onSuccess, whatever the response holds.
        dialog = Common.LoadingDialogShow(this, "");
        String Data = JsonHelper.objectToJson(orderData);
        // The request string is built from a string resource template with the user UID and the
        // whole order as JSON.
        String pars = String.format(getString(R.string.add_international_order_data), Common.GetUserUID(this), Data);

        MyLog.I(pars);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_international), pars, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                if (data != null && data.getFAG() != null && data.GetRET() != null) {
                    // FAG "1" means success: the returned DATA goes to the confirmation page
                    // (request code 11). Any other flag shows DATA as the error text.
                    if ("1".equals(data.getFAG())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data.GetRET().getDATA());
                        Common.ToPageResult(GJTicketXQDInfoAddActivity.this, GJTicketOrderOkActivity.class,
                                11, bundle);
                    } else {
                        Common.Toast(GJTicketXQDInfoAddActivity.this, data.GetRET().getDATA());
                    }
                } else {
                    // A missing flag, missing RET or null response gets one generic message
                    // instead of a crash.
                    Common.Toast(GJTicketXQDInfoAddActivity.this, "提交申请单操作出现异常，请稍后重试！");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-保存订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    // 动画
    public void RemoveListItem(final View item, final int positon) {
        // 绑定动画
        Animation slide_right_out = AnimationUtils.loadAnimation(item.getContext(), R.anim.listview_item_anim);
        // 设置动画监听器
        slide_right_out.setAnimationListener(new Animation.AnimationListener() {
            // 动画开始
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // 动画重复
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal waits until the slide-out animation ends, so the row stays visible while
                // it animates.
                RemoveListViewItem(positon);
            }
        });
        item.startAnimation(slide_right_out);
    }

    /**
     * RemoveListViewItem:执行移除ListView选中项. <br/>
     */
    public void RemoveListViewItem(int position) {
        // 移除对象
        passengersList.remove(position);
        // 重新刷新
        setPaasagerListview();
        // The list is rebuilt from scratch, so row positions shift after each removal.
        Common.Toast(this, "成功移除乘机人");
    }

    //  增加乘机人条数
    @ViewInject(R.id.act_int_ticket_xqd_count)
    private TextView tv_count;
    private GJTicketXQDOrderUserAdapter adapter;

    private void setPaasagerListview() {
        // A new adapter is made on every change instead of notifying the old one;
        // SetListViewHeight reads this field, so it must be assigned first.
        adapter = new GJTicketXQDOrderUserAdapter(this, passengersList, lv_users);
        lv_users.setAdapter(adapter);
        SetListViewHeight();
        // Shows the passenger count, e.g. three passengers display as "X3".
        tv_count.setText("X" + passengersList.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pressing back on a child page returns no Intent, so nothing is changed.
        if (data == null) {// 返回键处理
            return;
        }
        // The branches test resultCode, not requestCode: 15 and 16 here are codes set by the child
        // pages, not the request codes used to open them.
        if (resultCode == 15) {
//            选择的乘机人
            List<SysInternationalPassengersEntity> listDataPassagerSelect = (List<SysInternationalPassengersEntity>) data
                    .getSerializableExtra("listDataSelect");
            // Replaces the list with the returned one, which drops the passenger built from the
            // profile unless the child page kept it.
            passengersList = listDataPassagerSelect;
            setPaasagerListview();

        }

        if (resultCode == 16) {
//            输入乘机人
            List<SysInternationalPassengersEntity> passengerlist = (List<SysInternationalPassengersEntity>) data
                    .getSerializableExtra("passengerlist");
            passengersList = passengerlist;
            setPaasagerListview();
        }
        if (resultCode == 30) {
            applyEntity = (SysInternationalApplyEntity) data.getSerializableExtra("ApplyEntity");
            // Shows the returned contact in the same "name  phone" format used when the profile
            // loaded.
            setLxrInfo.setRightText(applyEntity.getIA_LINKNAME() + "  " + applyEntity.getIA_LINKPHONE());
        }
        if (resultCode == 34) {
            String fzxc = data.getStringExtra("des");
            set_fzxc.setRightText(fzxc);
        }
    }

    /**
     * Set only by a successful profile load; initPassengers reads it without a null check.
     */
    private SysUserEntity userInfo;
    private List<SysUserNOEntity> noEntities;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.btn_ok)
    private TextView txapply;
    @ViewInject(R.id.view_line)
    private View view;

    // 主表实体类
    private ViewGJTicketAddOrderData orderData;

    // 国际申请
    private SysInternationalApplyEntity applyEntity;
    /**
     * Read from the launching intent in onCreate; submit reads its fields directly.
     */
    private SysInternationalApplyEntity applyParams;

    // 乘机人实体
    private List<SysInternationalPassengersEntity> passengersList;

    //-----------------------------------------下拉刷新---------------
    private XRefreshView xRefreshView;
    /**
     * Starts at 0 and is only updated after a pull refresh, which is disabled here.
     */
    private long lastRefreshTime;

    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // No data is reloaded; the refresh just ends after 1000 ms and stores the time.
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
                        // Loading more also just ends after 1000 ms without fetching anything.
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

    @Event(R.id.ll_top_return)
    private void backOnClick(View v) {
        // Closes the page with RESULT_OK.
        Common.PageCloseResult(this, RESULT_OK);
    }

    /**
     * 动态设置ListView高度
     */
    public void SetListViewHeight() {
        // Makes the ListView tall enough for every row, so it does not scroll on its own inside
        // the outer container.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are inflated fresh with no recycled view and measured with an unspecified size
            // spec (0, 0).
            View listItem = adapter.getView(i, null, lv_users);
            listItem.measure(0, 0); // 计算子项view 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = lv_users.getLayoutParams();
        // Adds one divider per gap between rows, e.g. three rows of 100px with 2px dividers give
        // 300 + 2×2 = 304px. An empty list gives max(−1, 0) = 0, so the height is 0.
        params.height = totalHeight + (lv_users.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        // params.height最后得到的总高度，包括了ListView的每一个item子项的高度和分割线的高度
        // 设置margins
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(0, 0, 0, 0);

        // The params must be set again for the new height and the cleared margins to take effect.
        lv_users.setLayoutParams(params);
    }
}
