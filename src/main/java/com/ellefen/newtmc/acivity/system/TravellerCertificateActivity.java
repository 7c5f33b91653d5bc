/*
 * Lets the user view, edit and save the list of certificate rows for the traveller whose id
 * arrives as the "uid" extra. initView loads the rows through ActionCommonImpl, and addView
 * inflates one editable row per entry into tl_root; the add and delete buttons change that set of
 * rows. userSysUserNOList is kept index-aligned with tl_root's children, so a row's position finds
 * its entity, and the country picker round trip through onActivityResult relies on this. Saving
 * reads every row back from the views, validates it, checks for duplicate numbers and posts the
 * list as JSON, and on success closes the page and returns the list.
 */
package com.ellefen.newtmc.acivity.system;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanUserCertificateInfo;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.ViewModel.system.ViewCertificateListInfo;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类描述：旅客信息
 */
@ContentView(R.layout.activity_certificate)
public class TravellerCertificateActivity extends BaseActivityNew {
    /**
     * A new ActionCommonImpl replaces this before each request, because the loading call and the
     * saving call parse different response types.
     */
    ActionCommon actionCommon;

    /**
     * Holds one inflated row per certificate, and its child order matches userSysUserNOList index
     * for index.
     */
    @ViewInject(R.id.tl_root)
    private LinearLayout tl_root;

    /**
     * 日期对话框ID  
     */
    static final int DATE_DIALOG_ID = 0;
    /**
     * 日期选择  
     */
    private TextView et_yxq;
    /**
     * This date is shared by every row's picker: addView resets it to today, the picker listener
     * overwrites it, and updateDisplay writes it into whichever row's field et_yxq points at.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Id of the traveller being edited, read from the "uid" extra; it goes into the load request
     * and is set as USER_ID on every saved entity.
     */
    private String uid;
    /**
     * Holds one entity per row in tl_root at the same index. Code that adds or removes a row must
     * do the same here, or indexOfChild lookups pick the wrong entity.
     */
    private List<SysUserNOEntity> userSysUserNOList;

    @Override
    public void initView() {
        super.initView();
        // uid must be set before getUserZJAll, which formats it into the request.
        uid = getIntent().getStringExtra("uid");
        getUserZJAll();
    }

    /**
     * 根据用户ID获取用户所有证件信息
     */
    private void getUserZJAll() {
        // The request string combines the logged-in user's id from Common.GetUserUID with the
        // traveller uid.
        String method = String.format(getString(R.string.get_sys_user_no_list_by_userid), Common.GetUserUID(this), uid);
        MyLog.I(method);
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewCertificateListInfo>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), method, new ActionCallbackListener<ViewCertificateListInfo>() {
            @Override
            public void onSuccess(ViewCertificateListInfo data) {
                // Rows are built only when the flag is "1" and the list is non-empty; any other
                // response falls through to a single blank row.
                if (data != null && "1".equals(data.getFAG()) && data.getRET() != null && data.getRET().getSys_User_NO() != null && data.getRET().getSys_User_NO().size() != 0) {
                    userSysUserNOList = data.getRET().getSys_User_NO();

                    for (int i = 0; i < userSysUserNOList.size(); i++) {
                        if (i == 0) {
                            tl_root.addView(addView(tl_root, 1, userSysUserNOList.get(i)));
                        } else {
                            tl_root.addView(addView(tl_root, 0, userSysUserNOList.get(i)));
                        }
                    }

                } else {
                    //获取为空的时候必须显示一条空的，并保持列表与显示的条目一一对应
                    userSysUserNOList = new ArrayList<>();
                    userSysUserNOList.add(new SysUserNOEntity());
                    // Passing null leaves the row as inflated, with today's date in its date
                    // field.
                    tl_root.addView(addView(tl_root, 1, null));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // On failure no row is added, so userSysUserNOList starts empty.
                userSysUserNOList = new ArrayList<>();
                MyLog.I("接口失败-获取旅客证件信息-" + "fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });

    }

    @Event(value = R.id.btn_addzj)
    private void addOnClick(View view) {
        // The entity is appended before the view is added, so both stay aligned; the new blank row
        // gets today's date from addView.
        userSysUserNOList.add(new SysUserNOEntity());
        tl_root.addView(addView(tl_root, 0, null));
    }

    @Event(value = R.id.imb_save)
    private void saveOnClick(View view) {
        save();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // Built from the current mYear, mMonth and mDay. With showDialog the activity
                // keeps this dialog per id, so later showings reuse it instead of calling this
                // method again.
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        }
        // Any other id gets no dialog.
        return null;
    }

    /**
     * 初始化正在显示的时间
     */
    private void updateDisplay() {
        // The month is zero-based, hence the +1. For example, month index 2 and day 5 are written
        // as 3 and 5, and parsing then reformatting with yyyy-MM-dd pads them to 03 and 05. The
        // trailing space is ignored because parse stops after the pattern.
        String strSearchDate = String.valueOf(mYear) + '-' + (mMonth + 1) + '-' + mDay + " ";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate = null;
        String returnStr = null;
        try {
            myDate = format.parse(strSearchDate);
            returnStr = format.format(myDate);
            returnStr = returnStr.replace("00:00:00", "");
            // This writes into the row that et_yxq currently points at, which is not necessarily
            // the last row added.
            et_yxq.setText(returnStr);
        } catch (ParseException e) {
            // If parsing fails, the field keeps its previous text.
            e.printStackTrace();
        }
    }

    /**
     * 设置监听器  
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            //设置你的时间  
            mYear = year;
            // monthOfYear is zero-based like Calendar.MONTH, so updateDisplay adds 1.
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            //初始化时间  
            updateDisplay();
        }
    };

    /**
     * 动态添加一个View到root中
     *
     * @param root
     * @param entity
     * @return
     */
    private View addView(LinearLayout root, int reloadType, SysUserNOEntity entity) {
        // Builds one row and wires its type selector, country picker, date picker and delete
        // button; when entity is non-null, its values are loaded into the fields.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated against root only to get layout params, without attaching; the caller adds the
        // row itself.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_item_zj, root, false);
        view.setLayoutParams(params);
        ImageButton button = (ImageButton) view.findViewById(R.id.imb_delete);
        final Spinner sp = (Spinner) view.findViewById(R.id.sp_type);
        final EditText etZjh = (EditText) view.findViewById(R.id.et_zjh);
        // Points the shared et_yxq at this new row so that updateDisplay below fills in its date.
        et_yxq = (TextView) view.findViewById(R.id.et_yxq);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        LinearLayout zjlxLayout = (LinearLayout) view.findViewById(R.id.ll_zjlx);
        final TextView tv_zjlx = (TextView) view.findViewById(R.id.tv_zjlx);
        final TextView tv_zjlxid = (TextView) view.findViewById(R.id.tv_zjlxid);
        final TextView tvCountry = (TextView) view.findViewById(R.id.tv_country);//选择的国家
        final TextView tvCountryCode = (TextView) view.findViewById(R.id.tv_country_code);//选择的国家简写
        final LinearLayout llCountry = (LinearLayout) view.findViewById(R.id.ll_country);//选择国家的控件
        zjlxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<BeanSpinnerData> zjlist = new ArrayList<>();
                String[] zjstrings = getResources().getStringArray(R.array.zj);
                for (String string : zjstrings) {
                    BeanSpinnerData spinnerData = new BeanSpinnerData("", string, "");
                    zjlist.add(spinnerData);
                }

                // Removes from the choices every type already shown in any row, including this
                // one, so the same type cannot be picked for two rows.
                for (int i = 0; i < tl_root.getChildCount(); i++) {
                    View allChildview = tl_root.getChildAt(i);
                    TextView allChildzjlx = (TextView) allChildview.findViewById(R.id.tv_zjlx);
                    for (int allchild = 0; allchild < zjlist.size(); allchild++) {
                        if (zjlist.get(allchild).getText().equals(allChildzjlx.getText().toString())) {
                            zjlist.remove(allchild);
                        }
                    }
                }

                // The dialog receives the current type text together with this row's type and id
                // views.
                mDialog = new CustomSelectDialog(TravellerCertificateActivity.this, R.style.ThemeShouInfoDialog, zjlist, tv_zjlx.getText().toString(), tv_zjlx, tv_zjlxid, "选择证件类型");
                mDialog.show();
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //只有证件类型为护照时才显示选择国家的footview
                        if ("护照".equals(tv_zjlx.getText().toString())) {
                            llCountry.setVisibility(View.VISIBLE);
                        } else {
                            llCountry.setVisibility(View.GONE);
                            // Clearing both name and code keeps a non-passport row from saving a
                            // stale country.
                            tvCountry.setText("");
                            tvCountryCode.setText("");//选择护照以外证件时，国家简写也置空
                        }
                    }
                });
            }
        });

        llCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存临时数据userSysUserNOList
                int rowIndex = tl_root.indexOfChild(view);
                // Unsaved edits are copied into the entity here because onActivityResult rebuilds
                // every row from the list after the country is picked.
                SysUserNOEntity tempEntity = userSysUserNOList.get(rowIndex);
                tempEntity.setUSERNO_NAME(etName.getText().toString());
                tempEntity.setUSERNO_TYPE(tv_zjlx.getText().toString());
                tempEntity.setUSERNO_NO(etZjh.getText().toString());
                tempEntity.setUSERNO_HASTIME(((TextView) view.findViewById(R.id.et_yxq)).getText().toString());
                tempEntity.setUSER_COUNTRY(tvCountry.getText().toString());
                tempEntity.setUSER_COUNTRY_CODE(tvCountryCode.getText().toString());

                Bundle bundle = new Bundle();
                // The index goes out and comes back as the "index" extra so the result lands on
                // this row; 12 is the request code that onActivityResult checks.
                bundle.putInt("index", rowIndex);
                Common.ToPageResult(TravellerCertificateActivity.this, ChooseCountryActivity.class, 12, bundle);
            }
        });

        et_yxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retargets the shared et_yxq to the tapped field so the picked date is written
                // into this row.
                et_yxq = (TextView) view;
                showDialog(DATE_DIALOG_ID);
            }
        });
        // Every new row starts with today's date; for a loaded entity, this is overwritten below.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        updateDisplay();
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The last remaining row is cleared instead of removed, so the page always keeps
                // at least one row.
                if (tl_root.getChildCount() == 1) {
                    sp.setSelection(0, true);
                    etName.setText("");
                    etZjh.setText("");
                    tv_zjlx.setText("");
                    tvCountry.setText("");
                    tvCountryCode.setText("");
                    llCountry.setVisibility(View.GONE);
                    // Finding this row's date field depends on the delete button sitting two
                    // levels below the row view.
                    View parent = (View) v.getParent().getParent();
                    et_yxq = (TextView) parent.findViewById(R.id.et_yxq);
                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                    updateDisplay();

                } else {
                    // The index is read before removeView, and the entity at that same index is
                    // then dropped to keep the list aligned.
                    int rowIndex = root.indexOfChild(view);
                    root.removeView(view);
                    userSysUserNOList.remove(rowIndex);
                }
            }
        });

        // entity is null for a blank row, which keeps its fields as inflated along with today's
        // date.
        if (entity != null) {
            etZjh.setText(entity.getUSERNO_NO());
            et_yxq.setText(entity.getUSERNO_HASTIME());
            etName.setText(entity.getUSERNO_NAME());
            tv_zjlx.setText(entity.getUSERNO_TYPE());
            // The country values are filled in only when both the name and the code are non-empty;
            // the section is also shown for a passport without them.
            if (!TextUtils.isEmpty(entity.getUSER_COUNTRY()) && !TextUtils.isEmpty(entity.getUSER_COUNTRY_CODE())) {
                tvCountry.setText(entity.getUSER_COUNTRY());
                tvCountryCode.setText(entity.getUSER_COUNTRY_CODE());
                llCountry.setVisibility(View.VISIBLE);
            } else {
                llCountry.setVisibility("护照".equals(entity.getUSERNO_TYPE()) ? View.VISIBLE : View.GONE);
            }

            // String.valueOf turns a null type into "null". Like any unknown type, that falls to
            // the default and selects index 0. The indexes assume the spinner's entries come in
            // this order.
            switch (String.valueOf(entity.getUSERNO_TYPE())) {
                case "身份证":
                    sp.setSelection(0, true);
                    break;
                case "护照":
                    sp.setSelection(1, true);
                    break;
                case "港澳通行证":
                    sp.setSelection(2, true);
                    break;
                case "军官证":
                    sp.setSelection(3, true);
                    break;
                case "回乡证":
                    sp.setSelection(4, true);
                    break;
                case "台胞证":
                    sp.setSelection(5, true);
                    break;
                case "海员证":
                    sp.setSelection(6, true);
                    break;
                case "外国人永久居住证":
                    sp.setSelection(7, true);
                    break;
                case "其他":
                    sp.setSelection(8, true);
                    break;
                default:
                    sp.setSelection(0, true);
                    break;
            }
        }


        return view;
    }

    private CustomSelectDialog mDialog;

    /**
     * 保存证件信息到服务器
     */
    private void saveServiceData(List<SysUserNOEntity> entity) {
        BeanUserCertificateInfo ret = new BeanUserCertificateInfo();
        ret.setUserID(uid);
        ret.setSys_User_NO(entity);
        // The entity list is serialized to JSON and embedded in the method string along with the
        // logged-in user's id.
        String json = JsonHelper.objectToJson(ret);

        String method = String.format(getString(R.string.save_sys_user_no_userid), Common.GetUserUID(this), json);
        MyLog.I(method);
        actionCommon = new ActionCommonImpl(this, new TypeToken<BeanOutString>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_app), method, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                if (data != null && data.GetRET() != null && data.GetRET().getDATA() != null) {
                    // String.valueOf lets DATA of any type compare with "1". On success, the saved
                    // list goes back as "zjlist" with code 17 and the page closes.
                    if (String.valueOf(data.GetRET().getDATA()).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("zjlist", (Serializable) entity);
                        Common.PageCloseResult(TravellerCertificateActivity.this, 17, bundle);
                    } else if ("-2".equals(data.GetRET().getDATA())) {
                        Common.Toast(TravellerCertificateActivity.this, "证件号码重复，请添加其它证件号码");
                    } else {
                        MyLog.W("接口失败-保存证件-");
                        Common.Toast(TravellerCertificateActivity.this, "保存证件失败");
                    }
                } else {
                    // A missing response or a missing DATA is treated as a failed save.
                    Common.Toast(TravellerCertificateActivity.this, "保存证件失败");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-保存证件-" + "fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });

    }

    /**
     * 点击后覆写onRightClick方法，保存时触发的事件
     *
     * @param view
     */
    @Override
    public void onRightClick(View view) {
        // Saving from the title bar and from the save button both go through save.
        super.onRightClick(view);
        save();
    }

    /**
     * 保存该页面中的信息
     */
    private void save() {

        // Entities are rebuilt from the views rather than from userSysUserNOList, so what is saved
        // is exactly what the rows show.
        int index = tl_root.getChildCount();

        ArrayList<SysUserNOEntity> zjlist = new ArrayList<>();
        List<String> stringZjNO = new ArrayList<>();//证件号码list
        for (int i = 0; i < index; i++) {
            // On every save, each entity gets a fresh random NO_ID, and birthday, USER_GJ and sex
            // are set to empty strings.
            String NO_ID = UUID.randomUUID().toString();
            SysUserNOEntity entity = new SysUserNOEntity();
            entity.setNO_ID(NO_ID);
            entity.setUSER_ID(uid);
            entity.setUSER_BRITHDAY("");
            entity.setUSER_GJ("");
            entity.setUSER_SEX("");

            View view = tl_root.getChildAt(i);
            TextView tv_zjlx = (TextView) view.findViewById(R.id.tv_zjlx);
            EditText et_name = (EditText) view.findViewById(R.id.et_name);
            EditText et_zjh = (EditText) view.findViewById(R.id.et_zjh);
            TextView et_yxq = (TextView) view.findViewById(R.id.et_yxq);//有效期
            final TextView tv_country = (TextView) view.findViewById(R.id.tv_country);//国家
            final TextView tv_country_code = (TextView) view.findViewById(R.id.tv_country_code);//国家简写

            // The checks run per row in this order: type, name, number, ID card length, date,
            // passport country. The first failure shows a toast and stops the whole save, so
            // nothing is sent.
            if (("" + tv_zjlx.getText()).equals("")) {
                Toast.makeText(this, "请选择证件类型", Toast.LENGTH_SHORT).show();
                tv_zjlx.requestFocus();
                return;
            }
            if (("" + et_name.getText()).equals("")) {
                Toast.makeText(this, "请填写证件名", Toast.LENGTH_SHORT).show();
                et_name.requestFocus();
                return;
            }
            if (("" + et_zjh.getText()).equals("")) {
                Toast.makeText(this, "请填写证件号", Toast.LENGTH_SHORT).show();
                et_zjh.requestFocus();
                return;
            }
            if ("身份证".equals(tv_zjlx.getText().toString())) {
                // Only the length is checked, so any 18-character text passes.
                if (et_zjh.getText().toString().length() != 18) {
                    Toast.makeText(this, "请填写正确的身份证号", Toast.LENGTH_SHORT).show();
                    et_zjh.requestFocus();
                    return;
                }
            }

            // Here et_yxq is a local view for this row, not the shared field.
            if (("" + et_yxq.getText()).equals("")) {
                Toast.makeText(this, "请填写有效期", Toast.LENGTH_SHORT).show();
                et_yxq.requestFocus();
                return;
            }

            if ("护照".equals(tv_zjlx.getText().toString())) {
                // A passport needs a country name; the country code is not checked.
                if (TextUtils.isEmpty(tv_country.getText().toString())) {
                    Common.Toast(this, "请选择护照签发国");
                    return;
                }
            }

            // Numbers are collected across all rows for the duplicate check after the loop.
            stringZjNO.add(et_zjh.getText().toString()); //添加证件号码
            entity.setUSERNO_NAME("" + et_name.getText());
            entity.setUSERNO_TYPE("" + tv_zjlx.getText());
            entity.setUSERNO_NO("" + et_zjh.getText());
            entity.setUSERNO_HASTIME("" + et_yxq.getText());
            entity.setUSER_COUNTRY(tv_country.getText().toString());
            entity.setUSER_COUNTRY_CODE(tv_country_code.getText().toString());

            zjlist.add(entity);

        }
        //判断证件号码是否重复
        if (!cheakIsRepeat(stringZjNO)) {

            // This check runs only after every row passes, and only exact text matches count as
            // repeats.
            Common.Toast(this, "证件号码重复，请添加其它证件号码");
            return;
        }

        // Reached only when all rows are valid and their numbers are distinct.
        saveServiceData(zjlist);
    }

    /**
     * 验证集合中元素是否重复
     *
     * @param strings
     * @return true：不重复 false：重复
     */
    public static boolean cheakIsRepeat(List<String> strings) {
        // A set keeps one copy of each value, so its size falls below the list's size exactly when
        // a value repeats. For example, ["A","B","A"] gives 2 against 3 and returns false, and an
        // empty list returns true.
        HashSet set = new HashSet();
        for (int i = 0; i < strings.size(); i++) {
            set.add(strings.get(i));
        }
        if (set.size() == strings.size()) {
            return true;
        }
        return false;
    }

    /**
     * 选择证件类型
     *
     * @param tv_zjlx
     */
    public void dialog(final TextView tv_zjlx) {
        // The items come from the same R.array.zj as the row selector. Index 0 is preselected, and
        // a tap writes the chosen item into tv_zjlx and closes the dialog.
        final String[] items = getResources().getStringArray(R.array.zj);// 在values中array.xml中定义

        AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择证件类型")
                .setIcon(R.mipmap.ico_selected)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String state = items[which].toString();
                        tv_zjlx.setText(state);
                        dialog.dismiss();
                    }

                }).show();

    }

    // 左上角点击事件
    @Event(value = R.id.btn_title_left)
    private void backOnClick(View v) {
        // Closes with RESULT_OK and no data, so unsaved edits are not kept.
        Common.PageCloseResult(this, RESULT_OK);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_ecrtificate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data there is nothing to apply, so the rows stay as they are.
        if (data == null) return;
        if (requestCode == 12) {
            // The index echoes the one sent from the llCountry click; -1 means the extra was
            // missing.
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                String countryName = data.getStringExtra("countryName");
                String countryCode = data.getStringExtra("countryCode");
                CertificateActivity.copyRows(tl_root, userSysUserNOList);
                // Only the picked row's country fields change in the list; the views are then
                // removed and recreated from the whole list.
                userSysUserNOList.get(index).setUSER_COUNTRY(countryName);
                userSysUserNOList.get(index).setUSER_COUNTRY_CODE(countryCode);
                tl_root.removeAllViews();
                for (int i = 0; i < userSysUserNOList.size(); i++) {
                    tl_root.addView(addView(tl_root, 0, userSysUserNOList.get(i)));
                }
            }

        }
    }
}
