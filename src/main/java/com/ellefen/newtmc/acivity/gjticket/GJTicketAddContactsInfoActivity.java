/*
 * Edits the contact details of an international ticket application passed in as "ApplyEntity",
 * writes every field back on confirm, and returns the entity with result code 30. Fields are
 * prefilled from the entity, with nulls shown as empty text. Address and other requirements are
 * edited in TicketOrderInfoUpdateActivity, started with request codes 24 and 25. Its answers are
 * recognised in onActivityResult by result codes 36 and 37. Back closes with RESULT_OK and no
 * entity.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.gjticket.SysInternationalApplyEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_gjticket_add_lxrxx)
public class GJTicketAddContactsInfoActivity extends BaseActivity{
    @ViewInject(R.id.act_gjticket_add_lxr_name)
    private EditText et_name;

    @ViewInject(R.id.act_gjticket_add_lxr_sjh)
    private EditText et_sjh;

    @ViewInject(R.id.act_gjticket_add_lxr_phone)
    private EditText et_phone;

    @ViewInject(R.id.act_gjticket_add_lxr_email)
    private EditText et_email;

    @ViewInject(R.id.act_gjticket_add_lxr_yb)
    private EditText et_yb;

    @ViewInject(R.id.act_gjticket_add_lxr_address)
    private TextView tv_address;

    @ViewInject(R.id.act_gjticket_add_lxr_qtyq)
    private TextView tv_qtyq;

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    private SysInternationalApplyEntity userInfo;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        // This may be null. initUserInfo then skips prefilling, but okOnClick calls setters on it,
        // so confirming needs a non-null entity.
        userInfo = (SysInternationalApplyEntity) getIntent().getSerializableExtra("ApplyEntity");
        bindTopInfo();
        initUserInfo();
    }

    /**
     * <p>功能说明:设置头部标题与颜色</p>
     */
    private void  bindTopInfo() {

        txtTitle.setText("添加联系人信息");
        //设置头部高度
        LinearLayout topView = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams linearParams = topView.getLayoutParams(); //获取当前控件的布局对象
        linearParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);// 控件的高强制设成44+状态栏高度
    }

    private void initUserInfo(){

        if (userInfo == null){
            return;
        }

        et_name.setText(userInfo.getIA_LINKNAME() == null ? "" : userInfo.getIA_LINKNAME());
        et_sjh.setText(userInfo.getIA_LINKPHONE() == null ? "" : userInfo.getIA_LINKPHONE());
        if(userInfo.getIA_LINKEMAIL() == null){
            et_email.setText("");
        }else {
            et_email.setText(userInfo.getIA_LINKEMAIL());
        }

        if(userInfo.getIA_LINKTEL() == null){
            et_phone.setText("");
        }else {
            // Concatenating with "" turns the getter's value into its string form before it is
            // shown.
            et_phone.setText("" + userInfo.getIA_LINKTEL());
        }

        if(userInfo.getIA_LINKYJ() == null){
            et_yb.setText("");
        }else {
            et_yb.setText("" + userInfo.getIA_LINKYJ());
        }

        // Address and other requirements are set without a null check. TextView shows a null as
        // empty text.
        tv_address.setText(userInfo.getIA_LINKAD());

        tv_qtyq.setText(userInfo.getIA_LINKCONTENT());

    }

    @Event(R.id.ll_address)
    private void addressOnClick(View view){
        Bundle b=new Bundle();
        b.putString("type", "address");
        b.putString("des",tv_address.getText().toString());
        // Passes the current text as "des" so the editor opens prefilled. "type" tells it which
        // field is being edited.
        Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class,24,b);
    }

    @Event(R.id.ll_qtyq)
    private void qtyqOnClick(View view){
        Bundle b=new Bundle();
        b.putString("type", "qtyq");
        b.putString("des",tv_qtyq.getText().toString());
        Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class,25,b);
    }


    @Event(R.id.act_gjticket_add_lxr_ok)
    private void okOnClick(View view){
        // Only name and mobile are required. The text is not trimmed, so a value made of spaces
        // passes.
        if (et_name.getText().toString().equals("")){
            Common.Toast(this,"请输入联系人的名字");
            return;
        }
        if (et_sjh.getText().toString().equals("")){
            Common.Toast(this,"请输入联系人的手机号");
            return;
        }
        // Every field is written back, so empty inputs replace earlier nulls with empty strings.
        userInfo.setIA_LINKNAME(et_name.getText().toString());
        userInfo.setIA_LINKPHONE(et_sjh.getText().toString());
        userInfo.setIA_LINKTEL(et_phone.getText().toString());
        userInfo.setIA_LINKEMAIL(et_email.getText().toString());
        userInfo.setIA_LINKYJ(et_yb.getText().toString());
        userInfo.setIA_LINKAD(tv_address.getText().toString());
        userInfo.setIA_LINKCONTENT(tv_qtyq.getText().toString());

        Bundle b=new Bundle();
        b.putSerializable("ApplyEntity",userInfo);
        Common.PageCloseResult(this,30,b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the editor without an Intent, such as via a plain back, leaves both
        // fields as they were.
        if(data == null) {
            return;
        }

        // The branch is chosen by resultCode, not requestCode: 36 updates the address and 37
        // updates the other requirements.
        if(resultCode==36) {

            String des = data.getStringExtra("des");
            tv_address.setText(des);
        }

        if(resultCode==37){
            String des = data.getStringExtra("des");
            tv_qtyq.setText(des);
        }

    }

    @Event(R.id.ll_back)
    private void backOnClick(View view){
        // RESULT_OK with no Bundle lets the caller tell this apart from a confirmed edit, which
        // returns 30.
        Common.PageCloseResult(GJTicketAddContactsInfoActivity.this, RESULT_OK);
    }

}
