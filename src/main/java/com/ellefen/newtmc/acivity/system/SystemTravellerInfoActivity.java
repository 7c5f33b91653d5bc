/*
 * Shows one traveller's details from the Sys_Passengers_query passed in the "entity" intent extra.
 * Plain fields are copied straight into the views. The mileage-card and ID-document fields are
 * strings of records split by "|", with comma-separated fields in each record, and they are parsed
 * into BeanTempData lists. Only the first record of each list is shown inline, and the ID number
 * is first passed through Util.ReplaceSubString. Tapping the phone row dials the number, and
 * tapping the ID row opens a dialog that lists every parsed ID record.
 */
package com.ellefen.newtmc.acivity.system;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.BeanTempData;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomShowDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 常用旅客信息
 */
@ContentView(R.layout.activity_system_traveller_info)
public class SystemTravellerInfoActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    @ViewInject(R.id.act_system_traveller_name)
    private TextView tv_name;
    @ViewInject(R.id.act_system_traveller_number)
    private TextView tv_number;
    @ViewInject(R.id.act_system_traveller_depname)
    private TextView tv_depname;
    @ViewInject(R.id.act_system_traveller_cbzx)
    private SettingBar tv_cbzx;
    @ViewInject(R.id.act_system_traveller_lck)
    private SettingBar tv_lck;

    @ViewInject(R.id.act_system_traveller_phone)
    private SettingBar tv_phone;   //联系电话
    @ViewInject(R.id.act_system_traveller_no)
    private SettingBar tv_no;  //证件
    @ViewInject(R.id.act_system_traveller_email)
    private SettingBar tv_email;

    //业务参数
    private Sys_Passengers_query entity;
    private List<BeanTempData> lckDatas;
    private List<BeanTempData> zjDatas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        // The extra must be present, because initInfo reads entity fields without checking.
        entity = (Sys_Passengers_query) this.getIntent().getSerializableExtra("entity");

        bindTopInfo();
        initInfo();
    }

    private void bindTopInfo() {
        txtTitle.setText("常用旅客");

        LinearLayout linearLayout=findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params=linearLayout.getLayoutParams();
        params.height= Util.dip2px(this,44) + Util.getTopHeight(this);
    }

    private void initInfo() {
        tv_name.setText(entity.getUSER_NAME());
        tv_number.setText(entity.getUSER_NO());
        tv_depname.setText(entity.getUSER_ORGNAME());
        tv_cbzx.setRightText(entity.getUSER_CONSTCENTERNAME());
        tv_phone.setRightText(entity.getUSER_PHONE());
        tv_email.setRightText(entity.getUSER_EMAIL());

        // Only the first mileage card is shown, as type/text.
        lckDatas = GetLCKInfo( entity.getSys_User_Mileage());

        if (lckDatas != null && lckDatas.size() > 0) {
            tv_lck.setRightText( lckDatas.get(0).getType() + "/" + lckDatas.get(0).getText() );
        }

        zjDatas = GetZJInfo(entity.getSys_User_NO());
        if (zjDatas != null && zjDatas.size() > 0) {
            // The first ID record is shown as type/value, with the value passed through
            // Util.ReplaceSubString with 4.
            tv_no.setRightText( zjDatas.get(0).getType() + "/" + Util.ReplaceSubString(zjDatas.get(0).getValue(),4) );
        }
    }

    /**
     * 拨打电话
     */
    @Event(value = R.id.ll_dh)
    private void dhOnClick(View v) {
        // Dials only when the phone field shows a non-empty number.
        if (!tv_phone.getRightView().getText().toString().equals("")) {
            Util.SendPhone(SystemTravellerInfoActivity.this, tv_phone.getRightView().getText().toString());
        }
    }

    @Event(value = R.id.act_system_traveller_zj)
    private void scanNoOnClick(View v) {
        //证件号码
        CustomShowDialog customDialog =new CustomShowDialog(SystemTravellerInfoActivity.this, R.style.ThemeShouInfoDialog, zjDatas, "证件信息");
        customDialog.show();
    }

    /**
     * 解析证件信息
     */
    private List<BeanTempData> GetZJInfo(String entity) {
        List<BeanTempData> lstData =new ArrayList<>();
        // Appending "" turns null into the text "null". It splits into one record of one field,
        // fails the length check and yields an empty list.
        String strList = entity + "";
        String[] dataList = strList.split("\\|");
        for (String itemData : dataList) {
            String[] itemInfo = itemData.split(",");
            // A record needs at least six fields and is built from fields 2, 1 and 3. For example,
            // "a,b,c,d,e,f" gives (c, b, d).
            if (itemInfo.length > 5) {
                BeanTempData temp = new BeanTempData(itemInfo[2] + "", itemInfo[1] + "", itemInfo[3] + "");
                lstData.add(temp);
            }
        }
        return lstData;
    }

    /**
     * 解析里程卡信息
     */
    private List<BeanTempData> GetLCKInfo(String entity) {
        List<BeanTempData> lstData =new ArrayList<>();
        String strList = entity + "";
        String[] dataList = strList.split("\\|");

        for (String itemData : dataList) {
            String[] itemInfo = itemData.split(",");
            // A record needs at least five fields and is built from fields 4, 3 and 2. For
            // example, "a,b,c,d,e" gives (e, d, c).
            if (itemInfo.length > 4) {
                BeanTempData topInfo = new BeanTempData(itemInfo[4] + "", itemInfo[3] + "", itemInfo[2] + "");
                lstData.add(topInfo);
            }
        }
        return lstData;
    }

    @Event(value = R.id.ll_back)
    private void backOnClick(View v) {
        // Closes this page and reports RESULT_OK.
        Common.PageCloseResult(this, RESULT_OK);
    }
}
