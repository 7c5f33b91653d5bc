/*
 * Lets the user edit one hotel guest and hands the edited data back to the calling screen.
 * onCreate reads the guest, the stay dates, the mode and the list position from the intent, then
 * fills the form in one of two modes. In "booking" mode the guest is a co-resident stored as a
 * ●-separated string inside an entry of listDataSelect; otherwise it is the passed passenger
 * entity. Filling the form also requests the guest's identity documents, which fill userNoList for
 * the document picker. Saving writes the form back into that string or entity and closes with
 * result code 23.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.CostCenterCheckListActivity;
import com.ellefen.newtmc.adapter.qthotel.QTHotelUserSelectDateAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;
import com.ellefen.newtmc.utils.tree.bean.ViewCostCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 同住人修改
 */
@ContentView(R.layout.activity_hotel_order_user_update)
public class QTHotelUpdateShareUserActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.tv_user_number)
    private TextView tv_user_num;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.htv_userid)
    private TextView htv_userid;
    @ViewInject(R.id.tv_deptname)
    private TextView tv_deptname;
    @ViewInject(R.id.tv_cbzx)
    private TextView tv_cbzx;

    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_gj)
    private EditText et_gj;
    @ViewInject(R.id.sb_in_date)
    private SettingBar sbInDate;//入离日期
    @ViewInject(R.id.sb_out_date)
    private SettingBar sbOutDate;

    @ViewInject(R.id.htv_cbzx_id)
    private TextView htv_cbzx_id;
    @ViewInject(R.id.et_xmbh)
    private EditText et_xmbh;

    @ViewInject(R.id.iv_user_logo)
    private ImageView iv_user_logo;
    @ViewInject(R.id.vw_in_date_line)
    private View vwLine;
    /**
     * Reassigned on each getUserZJ call and holds the request object for the user lookup.
     */
    private ActionCommon action;
    /**
     * Cost centre tree from the last GetCheckCostCenter response; it stays null until one
     * succeeds.
     */
    private ViewCostCenter entityCostCenter;//审批部门

    @ViewInject(R.id.tv_noid)
    private TextView tv_noid;//个人证件
    @ViewInject(R.id.tv_no)
    private TextView tv_no;
    @ViewInject(R.id.htv_deptid)
    private TextView htv_deptid;
    /**
     * Read only outside booking mode; saveUserInfo updates this same object and returns it as
     * "uInfo".
     */
    private SysHotelPassengersEntity passenger;//入住人信息
    /**
     * inDate and outDate bound the list of days that selectDate offers.
     */
    private String inDate;
    private String outDate;
    /**
     * Co-resident fields split from HP_TONG_USER: index 0 user id, 1 name, 3 phone, 5 department,
     * 6 user number, 7 cost centre id, 8 project number, 9 check-in, 10 check-out. It stays null
     * outside booking mode or when the selected entry is null.
     */
    private String[] userInfo;

    /**
     * Mode from the "activity_extra_6" extra; only the value "booking" switches to co-resident
     * editing.
     */
    private String type;

    private XRefreshView xRefreshView;
    /**
     * Set to -1 when the caller sends no "position" extra, which stops onCreate before the form is
     * filled.
     */
    private int position;
    /**
     * Whole selection list from the caller; in booking mode only the entry at position is edited,
     * and the full list is returned.
     */
    private List<SysHotelPassengersEntity> listDataSelect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        passenger = (SysHotelPassengersEntity) getIntent().getSerializableExtra("userInfo");
        inDate = getIntent().getStringExtra("inDate");
        outDate = getIntent().getStringExtra("outDate");
        type = getIntent().getStringExtra("activity_extra_6");
        position = getIntent().getIntExtra("position", -1);

        // Without a position the form, the date bars and the refresh view are never set up, even
        // outside booking mode, where position is not otherwise used.
        if (position == -1) {
            return;
        }
        listDataSelect = (List<SysHotelPassengersEntity>) getIntent().getSerializableExtra("listDataSelect");

        bindTopInfo();
        setUserInfo();
        resetData();
    }

    /**
     * Fills the form from either the co-resident string or the passenger entity, starts the
     * document lookup, and shows both date bars with a select icon.
     */
    private void setUserInfo() {
        vwLine.setVisibility(View.VISIBLE);
        sbInDate.setVisibility(View.VISIBLE);
        sbOutDate.setVisibility(View.VISIBLE);
        if ("booking".equals(type)) {

            txtTitle.setText("修改同住人");

            SysHotelPassengersEntity sysHotelPassengersEntity = listDataSelect.get(position);
            if (sysHotelPassengersEntity == null) {
                return;
            }

            // All commas are removed before splitting, so the trailing comma added by saveUserInfo
            // does not end up in the last field; e.g. "u1●Ann●x●137," splits to
            // ["u1","Ann","x","137"].
            userInfo = sysHotelPassengersEntity.getHP_TONG_USER().replace(",", "").split("●");
            // Documents are looked up by HP_USER_ID when it is set, else by the user id at index 0
            // of the string.
            if (!TextUtils.isEmpty(sysHotelPassengersEntity.getHP_USER_ID())) {
                getUserZJ(sysHotelPassengersEntity.getHP_USER_ID());
            } else {
                getUserZJ(userInfo[0]);
            }
            // Fields are shown only when the string has at least 13 parts; with fewer parts the
            // form stays blank.
            if (userInfo.length > 12) {
                tv_username.setText(userInfo[1]);
                htv_userid.setText(userInfo[0]);
                tv_deptname.setText(userInfo[5]);
                tv_user_num.setText(userInfo[6]);
                // The cost centre name comes from the entity, while the string supplies only the
                // id at index 7.
                tv_cbzx.setText(sysHotelPassengersEntity.getHP_TUSER_COSTNAME());
                htv_cbzx_id.setText(userInfo[7]);
                et_xmbh.setText(userInfo[8]);
                et_phone.setText(userInfo[3]);
                // Country is cleared in booking mode and is not written back by saveUserInfo.
                et_gj.setText("");
                sbInDate.setRightText(userInfo[9]);
                sbOutDate.setRightText(userInfo[10]);
            }
        }
        else {
            //获取入住人信息和入住人证件信息
            getUserZJ(passenger.getHP_USER_ID());

            txtTitle.setText("修改入住人");

            tv_username.setText(passenger.getHP_USER_ZJNAME());

            htv_userid.setText(passenger.getHP_USER_ID());
            tv_deptname.setText(passenger.getHP_USER_ORG());

            tv_user_num.setText(passenger.getHP_USER_NO());

            tv_cbzx.setText(passenger.getHP_COST_NAME());
            htv_cbzx_id.setText(passenger.getHP_COST_ID());
            et_xmbh.setText(passenger.getHP_PROJECT_NO());
            et_phone.setText(passenger.getHP_USER_PHONE());
            et_gj.setText(passenger.getHP_USER_COUNTRY());

            sbInDate.setRightText(passenger.getHP_IN_DATE());
            sbOutDate.setRightText(passenger.getHP_OUT_DATE());
        }
        sbInDate.setRightIcon(this.getResources().getDrawable(R.mipmap.icon_log_select));
        sbOutDate.setRightIcon(this.getResources().getDrawable(R.mipmap.icon_log_select));
    }

    /**
     * Sets the header height to 44 dp plus Util.getTopHeight by changing the height on its current
     * layout params object.
     */
    private void bindTopInfo() {
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = ll_top_boot.getLayoutParams();
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    /**
     * 功能描述：获取成本中心列表
     */
    private void GetCheckCostCenter() {
        // The request URL is the cost centre list resource formatted with the logged-in user's
        // UID.
        String url = String.format(getString(R.string.get_ticket_order_cbzx_list), Common.GetUserUID(this));
        MyLog.I(url);
        new ActionCommonImpl<ViewCostCenter>(this, new TypeToken<ViewCostCenter>() {
        }.getType()).run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewCostCenter>() {
            @Override
            public void onSuccess(ViewCostCenter data) {
                try {
                    entityCostCenter = data;
                    // An empty response ends here silently, without opening the picker.
                    if (entityCostCenter == null || entityCostCenter.getRET().getSys_CostCenter() == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", (Serializable) entityCostCenter.getRET().getSys_CostCenter());
                    bundle.putString("cbzx_id", htv_cbzx_id.getText().toString());
                    // Opens the picker with request code 23 and passes the currently chosen cost
                    // centre id; the choice comes back through onActivityResult under result code
                    // 24.
                    Common.ToPageResult(QTHotelUpdateShareUserActivity.this, CostCenterCheckListActivity.class, 23, bundle);
                }
                catch (Exception ex) {
                    // Any exception while building the bundle only closes the loading dialog.
                    Common.LoadingDialogClose(dialog);
                }
            }

            @Override
            public void onFailure(String faultCode, String errorMessage) {
                MyLog.E("接口失败-获取审批部门-fag:" + faultCode + "msg:" + errorMessage);
                initError(faultCode, errorMessage);
            }
        });
    }

    /**
     * 功能描述：加载控件的基础事件
     * 参数： @param view 控件
     */
    @Event(value = {R.id.ll_back, R.id.tv_ok, R.id.btn_cbzx, R.id.btn_no,
            R.id.ll_user_dh, R.id.sb_in_date, R.id.sb_out_date})
    private void selectcbzx(View view) {
        // Single click handler that xUtils @Event binds to the back button, save button, date
        // bars, cost centre and document buttons, and the phone row.
        switch (view.getId()) {
            //返回
            case R.id.ll_back:
                // Back closes with RESULT_OK, so the caller receives no edited data.
                Common.PageCloseResult(this, RESULT_OK);
                break;
            //保存
            case R.id.tv_ok:
                saveUserInfo();
                break;
            case R.id.sb_in_date:
                selectDate(1);
                break;
            case R.id.sb_out_date:
                selectDate(2);
                break;

            case R.id.btn_cbzx://成本中心
                GetCheckCostCenter();
                break;
            case R.id.btn_no:
                selectNo();
                break;
            case R.id.ll_user_dh:
                // Appending "" turns the Editable into a String; an empty field shows a toast
                // instead of dialing.
                if (!(et_phone.getText() + "").equals("")) {
                    Util.SendPhone(QTHotelUpdateShareUserActivity.this, et_phone.getText() + "");
                }
                else {
                    Common.Toast(this, "请您输入正确的手机号！");
                }
                break;

            default:
                break;
        }
    }

    /**
     * type 1 edits the check-in bar and any other value edits the check-out bar; this parameter
     * hides the mode field of the same name.
     */
    private void selectDate(int type) {
        // Choices are the days that Util.getDays returns for the original stay dates, not the
        // dates currently shown in the bars.
        List<String> dateList = Util.getDays(inDate, outDate);
        final DialogPlus dialog1 = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_date_list_select))
                .setInAnimation(R.anim.push_bottom_in)
                .setOutAnimation(R.anim.push_bottom_out)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_transprrent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                    }
                })
                .create();
        dialog1.show();
        RecyclerView recyclerView1 = (RecyclerView) dialog1.getHolderView().findViewById(R.id.dialog_date_list_select_recycler);
        QTHotelUserSelectDateAdapter dateListAdapter = new QTHotelUserSelectDateAdapter(dateList);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(dateListAdapter);
        dateListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position2) {
                // E.g. with type 1, tapping the first row writes dateList.get(0) into the check-in
                // bar, and then the dialog closes.
                if (type == 1) {
                    sbInDate.setRightText(dateList.get(position2));
                }
                else {
                    sbOutDate.setRightText(dateList.get(position2));
                }
                dialog1.dismiss();
            }
        });
    }

    /**
     * Validates the form, writes it back into the co-resident string or the passenger entity, and
     * closes with result code 23.
     */
    private void saveUserInfo() {
        // A cost centre is required only when Common.GetUserType() returns true.
        if (Common.GetUserType()) {
            if ("".equals(tv_cbzx.getText().toString())) {
                Common.Toast(this, "请选择成本中心！");
                return;
            }
        }

        // Saving stops here unless Util.isDateBefore accepts the check-in date as before the
        // check-out date.
        if (!Util.isDateBefore(sbInDate.getRightView().getText().toString(), sbOutDate.getRightView().getText().toString())) {
            Common.Toast(this, "离店日期小于入住日期，请重新选择！");
            return;
        }
        String usr = null;
        if ("booking".equals(type)) {
            // Indices up to 10 are written below, so the string needs at least 11 parts.
            if (userInfo == null || userInfo.length < 11) {
                Common.Toast(this, "同住人信息不完整！");
                return;
            }
            // Only the cost centre id, project number, phone and both dates are replaced; the
            // other parts keep their loaded values.
            userInfo[7] = htv_cbzx_id.getText().toString();
            userInfo[8] = et_xmbh.getText().toString().trim();
            userInfo[3] = et_phone.getText().toString().trim();
            userInfo[9] = sbInDate.getRightView().getText().toString();
            userInfo[10] = sbOutDate.getRightView().getText().toString();
            // Rejoins the parts with ● and restores the trailing comma stripped on load, e.g.
            // ["u1","Ann",…] becomes "u1●Ann●…,".
            usr = StringUtils.join(userInfo, "●") + ",";

            // The list entry is edited in place, and the whole list goes back to the caller.
            listDataSelect.get(position).setHP_TUSER_COSTNAME(tv_cbzx.getText().toString());
            listDataSelect.get(position).setHP_TONG_USER(usr);
            Bundle bundle = new Bundle();
            bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
            Common.PageCloseResult(this, 23, bundle);
        }
        else {

            // Country is written back only in this mode.
            passenger.setHP_COST_NAME(tv_cbzx.getText().toString());
            passenger.setHP_COST_ID(htv_cbzx_id.getText().toString());
            passenger.setHP_PROJECT_NO(et_xmbh.getText().toString().trim());
            passenger.setHP_USER_PHONE(et_phone.getText().toString().trim());
            passenger.setHP_USER_COUNTRY(et_gj.getText().toString().trim());
            passenger.setHP_IN_DATE(sbInDate.getRightView().getText().toString());
            passenger.setHP_OUT_DATE(sbOutDate.getRightView().getText().toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("uInfo", passenger);
            Common.PageCloseResult(this, 23, bundle);

        }
    }

    /**
     * Documents from the last getUserZJ response; null until it arrives, so selectNo only shows a
     * toast before then.
     */
    private List<SysUserNOEntity> userNoList;//个人证件信息

    /**
     * Shows the guest's documents in a picker; each entry carries the holder name, a masked
     * type/number label and the full type/number.
     */
    private void selectNo() {
        if (userNoList == null || userNoList.size() == 0) {
            Common.Toast(this, "此入住人的没有证件信息！");
            return;
        }

        List<String> listKey = new ArrayList<>();
        List<String> listValue = new ArrayList<>();
        List<String> listZwh = new ArrayList<>();
        for (int i = 0; i < userNoList.size(); i++) {
            // Three parallel lists share an index: masked label, holder name, and unmasked
            // type/number.
            listKey.add(userNoList.get(i).getUSERNO_TYPE() + "/" + Util.ReplaceSubString(userNoList.get(i).getUSERNO_NO(), 0));
            listValue.add(userNoList.get(i).getUSERNO_NAME());
            listZwh.add(userNoList.get(i).getUSERNO_TYPE() + "/" + userNoList.get(i).getUSERNO_NO());
        }
        String[] tmpArrKey = listKey.toArray(new String[listKey.size()]);
        String[] tmpArrValue = listValue.toArray(new String[listValue.size()]);
        String[] tmpArrZwh = listZwh.toArray(new String[listZwh.size()]);

        List<BeanSpinnerData> datas = new ArrayList<>();
        for (int i = 0; i < tmpArrKey.length; i++) {
            // Index i of all three arrays comes from the same document, so the lists must stay in
            // step.
            datas.add(new BeanSpinnerData(tmpArrValue[i], tmpArrKey[i], tmpArrZwh[i]));
        }
        // The dialog receives the current document text and the views tv_no, tv_username and
        // tv_noid.
        CustomSelectDialog customSelectDialog = new CustomSelectDialog(this, R.style.ThemeShouInfoDialog, datas, tv_no.getText().toString(), tv_no, tv_username, tv_noid, "选择证件");
        customSelectDialog.show();
    }

    //入住人证件信息
    private void getUserZJ(String userID) {
        // The user lookup URL is formatted with the logged-in UID and the guest's id.
        String uuid = Common.GetUserUID(this);
        String url = String.format(getString(R.string.get_user_data), uuid, userID);
        MyLog.I(url);
        action = new ActionCommonImpl<ViewUserInfo>(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        action.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                // A response without Sys_User counts as a missing user; a null document list is
                // handled later in bindNOInfon.
                if (data == null || data.getRET() == null || data.getRET().getSys_User() == null) {
                    Common.Toast(QTHotelUpdateShareUserActivity.this, "未取到该入住人信息");
                    return;
                }
                bindNOInfon(data);
            }

            @Override
            public void onFailure(String faultCode, String errorMessage) {
                MyLog.W("接口失败-获取用户信息-fag:" + faultCode + "msg:" + errorMessage);
                initError(faultCode, errorMessage);
            }
        });
    }

    /**
     * Stores the document list and shows the first document as type/masked number, or clears the
     * field when there are none.
     */
    private void bindNOInfon(ViewUserInfo data) {
        userNoList = data.getRET().getSys_User_NO();
        if (userNoList != null && userNoList.size() > 0) {
            String type = userNoList.get(0).getUSERNO_TYPE();
            String num = userNoList.get(0).getUSERNO_NO();
            tv_no.setText(type + "/" + Util.ReplaceSubString(num, 0));
        }
        else {
            tv_no.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without result data nothing is updated; only result code 24 from the cost centre picker
        // is handled, whatever the request code.
        if (data == null)
            return;
        switch (resultCode) {
            case 24:
                String result_cbzx_id = data.getStringExtra("cbzxId");
                String result_cbzx_name = data.getStringExtra("cbzxName");
                tv_cbzx.setText(result_cbzx_name);
                htv_cbzx_id.setText(result_cbzx_id);
                break;
        }
    }

    /**
     * 功能描述：列表控件处理
     */
    private void resetData() {
        // Pull-to-refresh is enabled but loads nothing, since each refresh is stopped right away;
        // load-more is disabled.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // 设置是否可以下拉刷新
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        // 设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CustomHeaderOne(QTHotelUpdateShareUserActivity.this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // postDelayed with 0 runs stopRefresh on a later message loop pass, after the
                // refresh has started.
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
}
