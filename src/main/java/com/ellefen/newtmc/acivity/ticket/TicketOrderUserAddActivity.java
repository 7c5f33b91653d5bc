/*
 * Collects a traveller's document type, name, document number, validity date, contact details and
 * optional passport issuing country on a form, and submits them as a new temporary user through a
 * ticket service call. Picking a document type opens a select dialog whose dismiss listener shows
 * or hides the passport-country row, and the country itself comes back from ChooseCountryActivity
 * through onActivityResult. A date picker writes the mYear, mMonth and mDay fields, and
 * updateDisplay renders them into the validity field. The save button runs verify, then builds a
 * user entity and a document entity, serialises both into one request string and acts on the
 * returned code.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.system.ChooseCountryActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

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

@ContentView(R.layout.activity_ticket_order_user_add)
public class TicketOrderUserAddActivity extends BaseActivity {
    /**
     * 页面类型
     */
    private String type;
    private String userId;
    /**
     * Code of the passport issuing country, set from the country picker's result and cleared when
     * a non-passport type is chosen; it stays null until one of these runs and is sent as is with
     * the document entity.
     */
    private String countryCode;
    /**
     * 证件类型
     */
    @ViewInject(R.id.tv_zjlx)
    private TextView tv_zjlx;
    /**
     * 证件类型编号
     */
    @ViewInject(R.id.tv_zjlxid)
    private TextView tv_zjlxid;
    /**
     * 姓名
     */
    @ViewInject(R.id.et_name)
    private EditText et_name;
    /**
     * 证件号
     */
    @ViewInject(R.id.et_zjh)
    private EditText et_zjh;
    /**
     * 有效期
     */
    @ViewInject(R.id.et_yxq)
    private TextView et_yxq;
    @ViewInject(R.id.sp_type)
    private Spinner sp_type;
    @ViewInject(R.id.tv_country_code)
    private TextView tvCountryCode;
    @ViewInject(R.id.ll_country_code)
    private LinearLayout llCountryCode;
    @ViewInject(R.id.v_country_code)
    private View vCountryCode;
    /**
     * 手机号
     */
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    /**
     * 邮箱
     */
    @ViewInject(R.id.et_email)
    private EditText et_email;
    /**
     * 籍贯
     */
    @ViewInject(R.id.et_jg)
    private EditText et_jg;
    /**
     * 关系
     */
    @ViewInject(R.id.et_gx)
    private EditText et_gx;
    /**
     * 日期
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Key shared by showDialog in yxqOnClick and the switch in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 0;
    ViewUserInfo entity;

    // 证件类型选择后，护照显示签发国，其它证件隐藏并清空
    DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Matching is on the label text shown in tv_zjlx, so only that exact passport label
            // turns the country row on.
            if ("护照".equals(tv_zjlx.getText().toString())) {
                et_name.setHint("例如：ZHANG/SAN");
                llCountryCode.setVisibility(View.VISIBLE);
                vCountryCode.setVisibility(View.VISIBLE);
            } else {
                llCountryCode.setVisibility(View.GONE);
                vCountryCode.setVisibility(View.GONE);
                // Clearing both the shown name and the code keeps a country picked earlier for a
                // passport from being sent with another document type.
                tvCountryCode.setText("");
                countryCode = "";
                et_name.setHint("请输入所选证件上的姓名");
            }
        }
    };
    /**
     * 标题
     */
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    /**
     * 有效期弹窗
     */
    @ViewInject(R.id.ll_yxq)
    private LinearLayout ll_yxq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // The extra may be absent; setTopInfo compares with the literal first, so a null type just
        // falls to the default title.
        type = getIntent().getStringExtra("type");
        setTopInfo();
        init();
    }

    private void setTopInfo() {
        if ("system".equals(type)) {
            txtTitle.setText("新增临时旅客");
        } else {
            txtTitle.setText(getString(R.string.title_ticket_users_add));
        }
        // 顶部栏高度 = 44dp + 系统状态栏高度
        LinearLayout layout_full = (LinearLayout) findViewById(R.id.ll_top_boot);
        layout_full.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }


    @Event(R.id.btn_ok)
    private void okOnClick(View v) {
        saveData();
    }

    /**
     * 初始化日期与输入过滤
     */
    private void init() {
        //组装日期
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Filling the field with today's date here means the validity check in verify fails only
        // if a date later fails to parse and the field was never filled.
        updateDisplay();
        //过滤空格
        et_name.setFilters(new InputFilter[]{filter});
        et_jg.setFilters(new InputFilter[]{filter});
        et_gx.setFilters(new InputFilter[]{filter});
        et_email.setFilters(new InputFilter[]{filter});
    }

    /**
     * 保存
     */
    private void saveData() {
        // Nothing is built or sent unless every check in verify passes.
        if (!verify()) return;
        SysUserEntity entity = new SysUserEntity();
        //姓名
        entity.setUSER_NAME("" + et_name.getText());
        //邮箱
        entity.setUSER_EMAIL("" + et_email.getText());
        //手机号
        entity.setUSER_PHONE("" + et_phone.getText());
        //关系
        entity.setUSER_RELATION(et_gx.getText().toString());
        //籍贯
        entity.setUSER_ORIGIN(et_jg.getText().toString());
        entity.setUC_IS_PROVATE("0");
        SysUserNOEntity entityno = new SysUserNOEntity();
        //证件号
        entityno.setUSERNO_NO("" + et_zjh.getText());
        //证件名称
        entityno.setUSERNO_NAME("" + et_name.getText());
        //证件类型
        entityno.setUSERNO_TYPE(tv_zjlx.getText().toString());
        //有效期
        entityno.setUSERNO_HASTIME("" + et_yxq.getText());
        //护照国家
        entityno.setUSER_COUNTRY(tvCountryCode.getText().toString());
        //护照国家代码
        entityno.setUSER_COUNTRY_CODE(countryCode);
        String jsonuser = JsonHelper.objectToJson(entity);
        String jsonuserno = JsonHelper.objectToJson(entityno);
        // The string resource is a format whose placeholders receive, in order, the current user's
        // UID, the user JSON and the document JSON.
        String json = String.format(getString(R.string.add_tempuser), Common.GetUserUID(this), jsonuser, jsonuserno);
        MyLog.I(json);
        // The loading dialog is kept in the inherited dialog field and is closed first in both
        // callbacks, before any toast or page change.
        dialog = Common.LoadingDialogShow(this, "");
        new ActionCommonImpl<BeanOutString>(this,
                new TypeToken<BeanOutString>() {
                }.getType()).run(getString(R.string.methodname_ticket), json, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                // The returned DATA is compared as text: 1 closes the page with result 25 after a
                // success toast; -2 (duplicate document number) and -3 (duplicate phone) only
                // toast, leaving the form open for editing; any other value toasts a failure and
                // still closes with 25.
                if (String.valueOf(data.GetRET().getDATA()).equals("1")) {
                    Toast.makeText(TicketOrderUserAddActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    Common.PageCloseResult(TicketOrderUserAddActivity.this, 25);
                } else if (String.valueOf(data.GetRET().getDATA()).equals("-2")) {
                    Common.Toast(TicketOrderUserAddActivity.this, "证件号码重复，请添加其它证件号码。");
                } else if (String.valueOf(data.GetRET().getDATA()).equals("-3")) {
                    Common.Toast(TicketOrderUserAddActivity.this, "手机号码重复，请使用其它手机号。");
                } else {
                    Common.Toast(TicketOrderUserAddActivity.this, "添加失败");
                    Common.PageCloseResult(TicketOrderUserAddActivity.this, 25);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Common.LoadingDialogClose(dialog);
                // Code "0" shows the message and sends the user to the login page, "2" is ignored
                // silently, and unknown codes show the generic error string.
                switch (code) {
                    case "0":
                        Common.Toast(TicketOrderUserAddActivity.this, msg);
                        Common.ToPage(TicketOrderUserAddActivity.this, LoginActivity.class);
                        break;
                    case "-2":
                        Common.Toast(TicketOrderUserAddActivity.this, msg);
                        break;
                    case "2":
                        break;
                    case "-3":
                        Common.Toast(TicketOrderUserAddActivity.this, "添加失败");
                        break;
                    default:
                        Common.Toast(TicketOrderUserAddActivity.this, getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    /**
     * 证件类别
     */
    @Event(R.id.ll_zj_type)
    private void zjlxOnClick(View v) {
        List<BeanSpinnerData> spinners = new ArrayList<>();
        String[] zjs = getResources().getStringArray(R.array.zj);
        for (String zj : zjs) {
            // Each entry carries only the label from the string array in its middle field; the
            // other two fields are empty.
            BeanSpinnerData item = new BeanSpinnerData("", zj, "");
            spinners.add(item);
        }
        CustomSelectDialog dialog = new CustomSelectDialog(this, R.style.ThemeShouInfoDialog, spinners, tv_zjlx.getText().toString(), tv_zjlx, tv_zjlxid, "选择证件类型");
        dialog.show();
        // The listener is attached after show, which still works because it is only consulted when
        // the dialog is dismissed.
        dialog.setOnDismissListener(listener);
    }

    /**
     * 有效期弹窗
     */
    @Event(R.id.ll_yxq)
    private void yxqOnClick(View v) {
        // Android keeps managed dialogs by id, so onCreateDialog builds the picker once and later
        // opens reuse it.
        showDialog(DATE_DIALOG_ID);
    }

    /**
     * 验证
     */
    private boolean verify() {
        // Checks run in a fixed order and the first failure returns with a toast: type, name,
        // number, 18-character ID number, validity, passport country, phone present, phone of 11
        // characters.
        if (tv_zjlx.getText().toString().trim().equals("")) {
            Toast.makeText(TicketOrderUserAddActivity.this, "请选择证件类型", Toast.LENGTH_SHORT).show();
            tv_zjlx.requestFocus();
            return false;
        }
        if (et_name.getText().toString().trim().equals("")) {
            Toast.makeText(TicketOrderUserAddActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
            et_name.requestFocus();
            return false;
        }
        if (et_zjh.getText().toString().trim().equals("")) {
            Toast.makeText(TicketOrderUserAddActivity.this, "请填写证件号", Toast.LENGTH_SHORT).show();
            et_zjh.requestFocus();
            return false;
        }
        // The length is taken from the untrimmed text, so an ID-card number of 17 characters, or
        // 18 including a stray space, is judged only by its raw length.
        if ("身份证".equals(tv_zjlx.getText().toString()) && et_zjh.getText().toString().length() != 18) {
            Toast.makeText(TicketOrderUserAddActivity.this, "请填写正确的身份证号", Toast.LENGTH_SHORT).show();
            et_zjh.requestFocus();
            return false;
        }
        if ((et_yxq.getText() + "").equals("")) {
            Toast.makeText(TicketOrderUserAddActivity.this, "请填写有效期", Toast.LENGTH_SHORT).show();
            et_yxq.requestFocus();
            return false;
        }

        // A passport needs both the shown country name and the stored code; either one empty
        // blocks the save.
        if ("护照".equals(tv_zjlx.getText().toString()) && (TextUtils.isEmpty(tvCountryCode.getText().toString()) || TextUtils.isEmpty(countryCode))) {
            Common.Toast(this, "请选择护照签发国");
            return false;
        }
        if (et_phone.getText().toString().trim().equals("")) {
            Toast.makeText(TicketOrderUserAddActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
            et_phone.requestFocus();
            return false;
        }
        if (et_phone.getText().toString().length() != 11) {
            Common.Toast(TicketOrderUserAddActivity.this, "请输入正确的手机号码");
            et_phone.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 护照签发国选择
     */
    @Event(R.id.tv_country_code)
    private void onCodeOnClick(View v) {
        Bundle b = new Bundle();
        b.putString("type", "add");
        // Request code 10 opens the country picker, but onActivityResult routes on the result code
        // 30 that the picker sends back.
        Common.ToPageResult(this, ChooseCountryActivity.class, 10);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
        }
        // Any other id yields no dialog.
        return null;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    // The picker gives a zero-based month, stored unchanged; updateDisplay adds
                    // one when formatting.
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                }
            };

    private void updateDisplay() {
        // Month index 2 becomes "3" here, and parsing then formatting with yyyy-MM-dd pads it to
        // "03"; the trailing space is ignored because parse stops once the pattern is matched.
        String date = (mYear) + "-" + ((mMonth + 1) + "-") + (mDay) + " ";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dd = null;
        try {
            dd = sdf.parse(date);
            String d = sdf.format(dd).replace("00:00:00", "");
            et_yxq.setText(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a plain single-choice list from the same array with the first item preselected,
     * writing the picked label into t; unlike zjlxOnClick it attaches no dismiss listener, so the
     * passport row is not updated.
     */
    public void dialog(final TextView t) {
        final String[] items = getResources().getStringArray(R.array.zj);
        new AlertDialog.Builder(this)
                .setTitle("选择证件类型")
                .setIcon(R.mipmap.ico_selected)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String zj = items[which].toString();
                        t.setText(zj);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the country picker without data, for example by backing out, leaves the
        // current country untouched.
        if (null == data) {
            return;
        }
        switch (resultCode) {
            // 护照签发国
            case 30:
                String countryName = data.getStringExtra("countryName");
                countryCode = data.getStringExtra("countryCode");
                tvCountryCode.setText(countryName);
                break;
            default:
                break;
        }
    }

    @Event(R.id.ll_arrow_back)
    private void backOnClick(View v) {
        // Closing by the back arrow returns RESULT_OK instead of the 25 sent after a save.
        Common.PageCloseResult(this, RESULT_OK);
    }

    /**
     * 过滤空格
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Only an insertion that is exactly one space is dropped; pasted text containing
            // spaces passes whole, and returning null keeps the input unchanged.
            if (" ".equals(source.toString()))
                return "";
            return null;
        }
    };
}
