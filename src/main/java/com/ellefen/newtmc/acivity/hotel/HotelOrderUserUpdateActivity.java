/*
 * Edits one hotel guest of an order. The caller passes the guest list as "listDataSelect" and the
 * id of the guest to edit as "userId". The matching list entry fills the form at once. A user
 * request then loads that guest's ID documents into userNoList for the document row and picker.
 * Tapping the cost-centre row loads the centres and opens CostCenterCheckListActivity, whose reply
 * arrives in onActivityResult. Confirming writes the form back into the same list entry and hands
 * the whole list to Common.PageCloseResult with 23.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.CostCenterCheckListActivity;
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

/**
 *修改入住人
 * */
@ContentView(R.layout.activity_hotel_order_user_update)
public class HotelOrderUserUpdateActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    @ViewInject(R.id.iv_user_logo)
    private ImageView iv_user_logo;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.tv_noid)
    private TextView tv_noid;
    @ViewInject(R.id.tv_no)
    private TextView tv_no;
    @ViewInject(R.id.tv_deptname)
    private TextView tv_deptname;
    @ViewInject(R.id.htv_deptid)
    private TextView htv_deptid;//部门id
    @ViewInject(R.id.tv_cbzx)
    private TextView tv_cbzx;//成本中心名称
    /**
     * Holds the cost-centre id as text: GetCheckCostCenter sends it as "cbzx_id", onActivityResult
     * overwrites it, and llokOnClick copies it into the guest entry.
     */
    @ViewInject(R.id.htv_cbzx_id)
    private TextView htv_cbzx_id;//成本中心ID
    @ViewInject(R.id.htv_userid)
    private TextView htv_userid;

    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.sb_in_date)
    private SettingBar sbInDate;
    @ViewInject(R.id.sb_out_date)
    private SettingBar sbOutDate;
    @ViewInject(R.id.vw_in_date_line)
    private View vwLine;
    @ViewInject(R.id.et_gj)
    private EditText et_gj;
    @ViewInject(R.id.et_xmbh)
    private EditText et_xmbh;
    @ViewInject(R.id.tv_user_number)
    private TextView tv_user_num;

    private XRefreshView xRefreshView;

    /**
     * Picks which listDataSelect entry is shown and saved, and is also the user id in the
     * getUserInfo URL.
     */
    String userId;
    ActionCommon action;
    private ViewUserInfo entity;
    /**
     * Filled by bindNOInfon only after the user request succeeds; until then noOnClick treats it
     * as empty and shows its no-documents toast.
     */
    List<SysUserNOEntity> userNoList;
    /**
     * Read from the intent, edited in place by llokOnClick and returned whole, so entries for
     * other guests pass through unchanged.
     */
    List<SysHotelPassengersEntity> listDataSelect;
    /**
     * First entry in listDataSelect whose HP_USER_ID equals userId; bindData reads every form
     * value from it.
     */
    private SysHotelPassengersEntity dataSelect;
    /**
     * "QT" shows the stay-date rows and makes nationality optional in llokOnClick; any other
     * value, including null, hides nothing extra and requires nationality.
     */
    private String type;
    //成本中心查看
    ViewCostCenter entityCostCenter;

    /**
     * The intent extras must be read before bindData, which searches listDataSelect for userId.
     * getUserInfo only starts an asynchronous request, so bindData fills the form without waiting
     * for it, and the document row is filled later by bindNOInfon.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        userId = getIntent().getStringExtra("userId");
        type = getIntent().getStringExtra("type");
        listDataSelect = (List<SysHotelPassengersEntity>) this.getIntent().getSerializableExtra("listDataSelect");
        bindTopInfo();
        getUserInfo();
        bindData();
        resetData();
    }
    private void bindTopInfo() {
        LinearLayout ll_top = (LinearLayout) this.findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layout_top = ll_top.getLayoutParams();
        // Bar height is Util.dip2px(this, 44) plus Util.getTopHeight(this), set on the existing
        // LayoutParams object.
        layout_top.height = Util.dip2px(this, 44) + Util.getTopHeight(this);

        txtTitle.setText("修改入住人");
    }
    /**
     * Date rows are only shown for type "QT"; otherwise they keep their layout visibility. The
     * search stops at the first id match.
     */
    private void bindData(){
        if("QT".equals(type)){
            vwLine.setVisibility(View.VISIBLE);
            sbInDate.setVisibility(View.VISIBLE);
            sbOutDate.setVisibility(View.VISIBLE);
        }
        for(int i=0;i<listDataSelect.size();i++){
            if(userId.equals(listDataSelect.get(i).getHP_USER_ID())){
                dataSelect=listDataSelect.get(i);
                break;
            }
        }
        tv_username.setText(dataSelect.getHP_USER_ZJNAME());
        htv_userid.setText(dataSelect.getHP_USER_ID());
        tv_deptname.setText(dataSelect.getHP_USER_ORG());
        tv_user_num.setText(dataSelect.getHP_USER_NO());
        tv_cbzx.setText(dataSelect.getHP_COST_NAME());
        htv_cbzx_id.setText(dataSelect.getHP_COST_ID());
        et_xmbh.setText(dataSelect.getHP_PROJECT_NO());
        et_phone.setText(dataSelect.getHP_USER_PHONE());
        et_gj.setText(dataSelect.getHP_USER_COUNTRY());
        // Appending "" turns the date into text; a null date shows as the word "null".
        sbInDate.setRightText(dataSelect.getHP_IN_DATE()+"");
        sbOutDate.setRightText(dataSelect.getHP_OUT_DATE()+"");
    }

    //获取审批部门
    ActionCommon actionCommon;

    /**
     * Opens the cost-centre list with request code 23. The current cost-centre id is passed as
     * "cbzx_id". The chosen centre comes back with result code 24, which onActivityResult handles.
     * If the reply, its result or its cost-centre list is null, nothing opens and 暂无成本中心 shows.
     */
    private void GetCheckCostCenter() {
        // The URL comes from a format resource filled with the logged-in user's UID, so the list
        // is fetched again on each tap.
        String strUrl = String.format(getString(R.string.get_ticket_order_cbzx_list), Common.GetUserUID(this));
        MyLog.I(strUrl);
        // The TypeToken tells ActionCommonImpl to parse the reply into ViewCostCenter.
        actionCommon = new ActionCommonImpl<ViewCostCenter>(this, new TypeToken<ViewCostCenter>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), strUrl, new ActionCallbackListener<ViewCostCenter>() {
            @Override
            public void onSuccess(ViewCostCenter data) {
                try {
                    entityCostCenter = data;
                    if (entityCostCenter == null || entityCostCenter.getRET() == null || entityCostCenter.getRET().getSys_CostCenter() == null) {
                        Common.Toast(HotelOrderUserUpdateActivity.this, "暂无成本中心");
                        return;
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("datas", (Serializable) entityCostCenter.getRET().getSys_CostCenter());
                        // Sends the currently held id so the picker can receive the current
                        // choice; the reply comes back with result code 24.
                        bundle.putString("cbzx_id", htv_cbzx_id.getText().toString());
                        Common.ToPageResult(HotelOrderUserUpdateActivity.this, CostCenterCheckListActivity.class, 23, bundle);
                    }
                } catch (Exception ex) {
                    MyLog.E("获取成本中心异常:" + ex.getMessage());
                    Common.LoadingDialogClose(dialog);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.E("接口失败-获取审批部门-fag:" + fag + "msg:" + msg);
                // initError from BaseActivity handles the failure code and message; no picker
                // opens.
                initError(fag, msg);
            }
        });

    }

    @Event(R.id.ll_cbzx)
    private void selectcbzx(View p) {
        GetCheckCostCenter();
    }

    private void getUserInfo() {
        String strUrl = String.format(getString(R.string.get_user_data), Common.GetUserUID(this), userId);
        MyLog.I(strUrl);
        action = new ActionCommonImpl<ViewUserInfo>(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        action.run(getString(R.string.methodname_ticket), strUrl, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                // If the reply, its RET or Sys_User is missing, the activity shows a toast and
                // finishes, so userNoList stays unset.
                if (data == null || data.getRET() == null || data.getRET().getSys_User() == null) {
                    Common.Toast(HotelOrderUserUpdateActivity.this, "未取到该入住人信息");
                    finish();
                    return;
                }
                entity = data;
                bindNOInfon();

            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取用户信息-fag:" + fag + "msg:" + msg);
                initError(fag,msg);
            }
        });
    }

    /**
     * Shows the first document as type + "/" + number passed through Util.ReplaceSubString(no, 0);
     * an empty or null list blanks the row.
     */
    private void bindNOInfon() {
        userNoList = entity.getRET().getSys_User_NO();
        if (userNoList != null && userNoList.size() > 0) {
            String nameno = userNoList.get(0).getUSERNO_TYPE();
            String no = userNoList.get(0).getUSERNO_NO();
            tv_no.setText(nameno + "/" + Util.ReplaceSubString(no, 0));
        } else {
            tv_no.setText("");
        }
    }

    @Event(R.id.ll_phone)
    private void dhOnClick(View p) {
        // Appending "" turns the Editable into a String; only empty text is refused, and the
        // number format is not checked.
        if (!(et_phone.getText() + "").equals("")) {
            Util.SendPhone(this, et_phone.getText() + "");
        } else {
            Common.Toast(this, "请您输入正确的手机号！");
        }
    }

    @Event(R.id.ll_no)
    private void noOnClick(View p) {//选择证件
        if (userNoList == null || userNoList.size() == 0) {
            Common.Toast(this, "此入住人的没有证件信息！");
        } else {
            // Three lists are built in step, one item per document: the label with the number
            // passed through ReplaceSubString, the document name, and type + "/" + the full number
            // as the value.
            List<String> listNo = new ArrayList();
            List<String> listName = new ArrayList();
            List<String> listvalue = new ArrayList();
            for (int i = 0; i < userNoList.size(); i++) {
                listNo.add(userNoList.get(i).getUSERNO_TYPE() + "/" + Util.ReplaceSubString(userNoList.get(i).getUSERNO_NO(), 0));
                listName.add(userNoList.get(i).getUSERNO_NAME());
                listvalue.add(userNoList.get(i).getUSERNO_TYPE() + "/" + userNoList.get(i).getUSERNO_NO());
            }
            String[] name = listNo.toArray(new String[listNo.size()]);
            // Sized from listNo, which is valid because listName gets exactly one item per
            // document as well.
            String[] nameNO = listName.toArray(new String[listNo.size()]);
            String[] value = listvalue.toArray(new String[listvalue.size()]);
            List<BeanSpinnerData> list = new ArrayList<>();
            for (int i = 0; i < name.length; i++) {
                list.add(new BeanSpinnerData(nameNO[i], name[i], value[i]));
            }
            // The dialog gets the current tv_no text as the selection plus tv_no, tv_username and
            // tv_noid.
            CustomSelectDialog customSelectDialog = new CustomSelectDialog(this, R.style.ThemeShouInfoDialog, list, tv_no.getText().toString(), tv_no, tv_username, tv_noid, "选择证件");
            customSelectDialog.show();
        }
    }

    @Event(R.id.ll_btn)
    private void llokOnClick(View p) {
        // A cost centre is required only when Common.GetUserType() is true; nationality is
        // required unless type is "QT". For example, type "QT" with an empty nationality passes.
        if (Common.GetUserType() && "".equals(tv_cbzx.getText().toString())) {
            Common.Toast(HotelOrderUserUpdateActivity.this, "请选择成本中心！");
            return;
        } else if (!"QT".equals(type) && "".equals(et_gj.getText().toString())) {
            Common.Toast(HotelOrderUserUpdateActivity.this, "请输入您的国籍！");
            return;
        }
        // Copies cost centre, project number, phone, nationality and name into the matching entry;
        // project number, phone and nationality are trimmed. The screen closes only once a
        // matching entry has been updated.
        for (int i = 0; i < listDataSelect.size(); i++) {
            if (listDataSelect.get(i).getHP_USER_ID().equals(userId)) {
                listDataSelect.get(i).setHP_COST_NAME(tv_cbzx.getText().toString());
                listDataSelect.get(i).setHP_COST_ID(htv_cbzx_id.getText().toString());
                listDataSelect.get(i).setHP_PROJECT_NO(et_xmbh.getText().toString().trim());
                listDataSelect.get(i).setHP_USER_PHONE(et_phone.getText().toString().trim());
                listDataSelect.get(i).setHP_USER_COUNTRY(et_gj.getText().toString().trim());
                listDataSelect.get(i).setHP_USER_ZJNAME(tv_username.getText().toString());
                Bundle data = new Bundle();
                data.putSerializable("listDataSelect", (Serializable) listDataSelect);
                Common.PageCloseResult(HotelOrderUserUpdateActivity.this, 23, data);
                break;
            }
        }
    }

    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        // Pull-to-refresh is enabled but loading more is off, and neither callback reloads data.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CustomHeaderOne(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // stopRefresh is posted with zero delay, so it runs on a later main-looper pass
                // instead of inside the refresh callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 0);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 0);
            }
        });

    }
    //回调数据;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reply without an Intent is ignored and leaves both cost-centre fields unchanged.
        if (data == null) {
            return;
        }
        // Dispatches on resultCode, not requestCode. 24 carries "cbzxId" and "cbzxName", which
        // fill the two fields llokOnClick saves.
        switch(resultCode){
            case 24://成本中心页面返回
                String cbzx_id = data.getStringExtra("cbzxId");//成本中心ID
                String cbzx_name = data.getStringExtra("cbzxName");//成本中心名称
                tv_cbzx.setText(cbzx_name);//成本中心赋值
                htv_cbzx_id.setText(cbzx_id);
                break;
        }
    }

    @Event(R.id.ll_back)
    private void backOnClick(View p) {
        // Closes with RESULT_OK and no bundle, so on-screen edits are not passed back.
        Common.PageCloseResult(HotelOrderUserUpdateActivity.this, RESULT_OK);
    }

}
