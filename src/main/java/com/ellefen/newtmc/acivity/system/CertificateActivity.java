/*
 * Lets the user view and edit a list of identity-document rows for the user ID from
 * Common.GetUserUID, then save them to the server. The server's list fills userSysUserNOList, and
 * each entry becomes one inflated row in tl_root. The list and the rows stay in step by position:
 * adding, deleting and rebuilding change both, and entries are looked up by a row's index. Picking
 * a passport's issuing country goes to ChooseCountryActivity under request code 12 with the row
 * index, and the returned country is applied by copying every row into the list and rebuilding all
 * rows. One date dialog, the shared mYear/mMonth/mDay fields and the retargetable et_yxq field
 * write the chosen expiry date into whichever row's field was clicked last.
 */
package com.ellefen.newtmc.acivity.system;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 功能描述 证件的相关Activity
 */
@ContentView(R.layout.activity_certificate)
public class CertificateActivity extends BaseActivityNew {
    @ViewInject(R.id.tb_ecrtificate)//titlebar
    private TitleBar titleBar;

    /**
     * Reassigned for each request: once when loading the user and again when saving.
     */
    private ActionCommon actionCommon;
    /**
     * Each child is one document row, kept at the same position as its entry in userSysUserNOList.
     */
    private LinearLayout tl_root;
    /**
     * Passed to showDialog, which makes onCreateDialog build the expiry date picker.
     */
    static final int DATE_DIALOG_ID = 0;
    /**
     * The expiry field that updateDisplay writes to. addView points it at the newest row's field,
     * and a click on any row's date field points it at that field.
     */
    private TextView et_yxq;

    /**
     * Shared by the date dialog and updateDisplay; the month is zero-based as Calendar gives it,
     * so updateDisplay adds 1.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Holds the same number of entries as tl_root has rows, at the same positions; the add,
     * delete, country and rebuild paths all depend on this.
     */
    private List<SysUserNOEntity> userSysUserNOList = new ArrayList<>();
    /**
     * Replaced each time a row's type field is clicked.
     */
    private CustomSelectDialog mDialog;

    @Override
    public void initView() {
        super.initView();
        // Fills tl_root with one row per document returned for this user.
        getUserInfoAll();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置titlebar加粗
        tl_root = this.findViewById(R.id.tl_root);
    }

    private void getUserInfoAll() {
        // The get_user resource is a format template, and the user ID is substituted into it.
        String request = String.format(getString(R.string.get_user),
                Common.GetUserUID(this));
        // The TypeToken carries the ViewUserInfo type so the response can be parsed into it.
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewUserInfo>() {

        }.getType());
        actionCommon.run(getString(R.string.methodname_app), request, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo result) {

                //证件列表
                if (result.getRET().getSys_User_NO() != null) {
                    // The server's list replaces the local one, so the rows built below line up
                    // with its entries by position.
                    userSysUserNOList = result.getRET().getSys_User_NO();
                    // A non-empty list gets one row per entry, an empty list gets one blank row,
                    // and a null Sys_User_NO adds nothing and leaves tl_root empty.
                    if (userSysUserNOList != null && userSysUserNOList.size() > 0) {
                        for (int i = 0; i < userSysUserNOList.size(); i++) {//可能有多种证件
                            if (i == 0) {
                                tl_root.addView(addView(tl_root, 1, userSysUserNOList.get(i)));
                            } else {
                                tl_root.addView(addView(tl_root, 0, userSysUserNOList.get(i)));
                            }
                        }
                    } else {
                        // A blank row, with its list entry, lets the user enter a first certificate.
                        userSysUserNOList.add(new SysUserNOEntity());
                        tl_root.addView(addView(tl_root, 1, null));
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Failure code and message go to the base class's initError.
                initError(fag, msg);
            }
        });
    }

    //保存证件
    @Override
    public void onRightClick(View view) {
        // The right title bar action saves; save() validates every row and sends only if all of
        // them pass.
        super.onRightClick(view);
        save();
    }

    //添加证件事件
    @Event(value = {R.id.img_add_certificate})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add_certificate:
                // The entry is added before the row so both stay at the same position; the new row
                // starts blank.
                userSysUserNOList.add(new SysUserNOEntity());
                tl_root.addView(addView(tl_root, 0, null));
                break;
        }
    }

    /* 创建有效期的日期选择对话框 */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // Android's managed showDialog keeps the dialog per id, so the current
            // mYear/mMonth/mDay are used only when it is first created. Any other id returns null.
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, mYear,
                        mMonth, mDay);
        }
        return null;
    }

    //年月日显示
    private void updateDisplay() {
        // Month and day are not padded here: a zero-based month of 2 and a day of 7 give text
        // ending in "-3-7 ", and parsing then formatting turns that into "-03-07".
        String mytime = String.valueOf(mYear) + "-" + (mMonth + 1) + "-"
                + mDay + " ";
        // parse(String) reads from the start and ignores the trailing space; format then gives a
        // zero-padded yyyy-MM-dd.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(mytime);// 将此mytime字符串转换为日期；
            String time = formatter.format(date);
            time = time.replace("00:00:00", "");
            et_yxq.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加一个证件的view
     *
     * @param tl_root
     * @param index            未使用
     * @param sysUserNOEntity
     * @return
     */
    private View addView(final LinearLayout tl_root, int index, SysUserNOEntity sysUserNOEntity) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflated against tl_root for layout params but not attached; the caller adds the
        // returned row.
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_item_zj, tl_root, false);
        view.setLayoutParams(lp);
        final ImageButton imb_delete = view.findViewById(R.id.imb_delete);
        final Spinner sp = view.findViewById(R.id.sp_type);
        final EditText etZjh = view.findViewById(R.id.et_zjh);
        // Points the shared expiry field at this new row, so the updateDisplay call below fills
        // this row.
        et_yxq = view.findViewById(R.id.et_yxq);
        final EditText etName = view.findViewById(R.id.et_name);

        //证件类型点击事件
        LinearLayout llType = view.findViewById(R.id.ll_zjlx);
        final TextView tvType = view.findViewById(R.id.tv_zjlx);
        final TextView tvTypeId = view.findViewById(R.id.tv_zjlxid);

        final TextView tvCountry = view.findViewById(R.id.tv_country);
        final TextView tvCountryCode = view.findViewById(R.id.tv_country_code);
        final LinearLayout llCountry = view.findViewById(R.id.ll_country);

        // Offers the types from the zj array, leaving out any type already shown in a row,
        // including this one, and passes tvType and tvTypeId to the dialog.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<BeanSpinnerData> list = new ArrayList<>();
                String[] zjlx = getResources().getStringArray(R.array.zj);
                for (String aZjlx : zjlx) {
                    BeanSpinnerData data = new BeanSpinnerData("", aZjlx, "");
                    list.add(data);
                }
                //去掉已添加过的证件类型
                for (int i = 0; i < tl_root.getChildCount(); i++) {
                    View v = tl_root.getChildAt(i);
                    TextView tv_zjType = v.findViewById(R.id.tv_zjlx);
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getText().equals(tv_zjType.getText().toString())) {
                            list.remove(j);
                        }
                    }
                }
                // The dialog gets the current type as its preselection and the two TextViews as
                // targets; onDismiss reads tvType afterwards.
                mDialog = new CustomSelectDialog(CertificateActivity.this, R.style.ThemeShouInfoDialog, list, tvType.getText().toString(),
                        tvType, tvTypeId, "选择证件类型");
                mDialog.show();
                // When the dialog closes, a passport shows the country section; any other type
                // hides it and clears both country fields, so save sends empty country values.
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        //如果选中了“护照”
                        if ("护照".equals(tvType.getText().toString())) {
                            llCountry.setVisibility(View.VISIBLE);
                        } else {
                            llCountry.setVisibility(View.GONE);
                            tvCountry.setText("");
                            tvCountryCode.setText("");
                        }
                    }
                });
            }
        });

        //选择签发国家
        llCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The row's position is also its entry's position in userSysUserNOList; the row's
                // current input is stored in that entry before the picker opens.
                int rowIndex = tl_root.indexOfChild(view);
                SysUserNOEntity tempEntity = userSysUserNOList.get(rowIndex);
                tempEntity.setUSERNO_NAME(etName.getText().toString());
                tempEntity.setUSERNO_TYPE(tvType.getText().toString());
                tempEntity.setUSERNO_NO(etZjh.getText().toString());
                tempEntity.setUSERNO_HASTIME(((TextView) view.findViewById(R.id.et_yxq)).getText().toString());
                tempEntity.setUSER_COUNTRY(tvCountry.getText().toString());
                tempEntity.setUSER_COUNTRY_CODE(tvCountryCode.getText().toString());

                Bundle b = new Bundle();
                b.putInt("index", rowIndex);
                // Request code 12 is the one onActivityResult handles, and the row index travels
                // in the bundle so the result can find this row.
                Common.ToPageResult(CertificateActivity.this, ChooseCountryActivity.class, 12, b);
            }
        });

        //有效期日期控件
        et_yxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is this row's date field; pointing et_yxq at it makes the
                // chosen date land in this row. The dialog itself shows whatever date was set
                // last.
                et_yxq = (TextView) view;
                showDialog(DATE_DIALOG_ID);
            }
        });

        /*
         * 用Calendar获取当前日期，作为有效期的初始值
         */
        final Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);// 获取当前月份
        mDay = ca.get(Calendar.DAY_OF_MONTH);// 获取当日期
        // 显示日期
        updateDisplay();

        // Delete clears the only remaining row instead of removing it, so tl_root always keeps at
        // least one row once it has one; otherwise the row and its entry are removed at the same
        // position.
        imb_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (tl_root.getChildCount() == 1) {
                    sp.setSelection(0, true);
                    etName.setText("");
                    etZjh.setText("");
                    tvType.setText("");
                    tvCountry.setText("");
                    tvCountryCode.setText("");
                    llCountry.setVisibility(View.GONE);
                    // Takes the delete button's grandparent as the row, which depends on how
                    // activity_item_zj nests its views.
                    View v = (View) clicked.getParent().getParent();
                    et_yxq = v.findViewById(R.id.et_yxq);
                    final Calendar ca = Calendar.getInstance();
                    mYear = ca.get(Calendar.YEAR);
                    mMonth = ca.get(Calendar.MONTH);// 获取当前月份
                    mDay = ca.get(Calendar.DAY_OF_MONTH);// 获取当日期
                    // 显示日期
                    updateDisplay();
                } else {
                    // The position is read before removeView, because afterwards indexOfChild
                    // gives -1.
                    int pos = tl_root.indexOfChild(view);
                    tl_root.removeView(view);
                    userSysUserNOList.remove(pos);
                }
            }
        });

        // A null entry is a new blank row, which keeps empty fields and today's expiry.
        if (sysUserNOEntity != null) {
            etZjh.setText(sysUserNOEntity.getUSERNO_NO());//证件号
            et_yxq.setText(sysUserNOEntity.getUSERNO_HASTIME());//有效期
            etName.setText(sysUserNOEntity.getUSERNO_NAME());//证件名
            tvType.setText(sysUserNOEntity.getUSERNO_TYPE());//证件类型
            // The country is filled in only when both its name and its code are present; the
            // section is also shown for a passport without them.
            if (!TextUtils.isEmpty(sysUserNOEntity.getUSER_COUNTRY()) && !TextUtils.isEmpty(sysUserNOEntity.getUSER_COUNTRY_CODE())) {
                tvCountry.setText(sysUserNOEntity.getUSER_COUNTRY());
                tvCountryCode.setText(sysUserNOEntity.getUSER_COUNTRY_CODE());
                llCountry.setVisibility(View.VISIBLE);
            } else {
                llCountry.setVisibility("护照".equals(sysUserNOEntity.getUSERNO_TYPE()) ? View.VISIBLE : View.GONE);
            }

            // String.valueOf turns a null type into "null", which falls to default instead of
            // throwing in the switch; known type names map to spinner positions 0 to 8, and
            // unknown ones map to 0.
            switch (String.valueOf(sysUserNOEntity.getUSERNO_TYPE())) {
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

    //网络保存
    private void saveServiceData(List<SysUserNOEntity> sysUserNOEntityList) {
        // The whole list is sent as JSON inside the save_user_no_list template, together with the
        // user ID.
        String JsonString = JsonHelper.objectToJson(sysUserNOEntityList);
        String request = String.format(getString(R.string.save_user_no_list),
                Common.GetUserUID(this),
                JsonString);

        MyLog.I(request);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<BeanOutString>() {

        }.getType());
        actionCommon.run(getString(R.string.methodname_app), request, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString result) {
                // The save counts only when DATA reads "1". Any other value, including a null that
                // becomes "null", shows a toast and keeps the page open.
                String isResult = String.valueOf(result.GetRET().getDATA());
                if (!isResult.equals("1")) {
                    Common.Toast(CertificateActivity.this, "保存证件失败");
                    return;
                }
                // Posts the string "success" on the default EventBus, then closes the page with
                // result code 1.
                EventBus.getDefault().post("success");
                pageClose();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-保存证件-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    //activity校验是否传值
    private void save() {
        // Builds new entries from the row views, not from userSysUserNOList. Each entry gets a
        // fresh random UUID as NO_ID and blank birthday, nationality and sex.
        List<SysUserNOEntity> sysUserNOEntityList = new ArrayList<>();
        for (int i = 0; i < tl_root.getChildCount(); i++) {
            String zId = UUID.randomUUID().toString();
            SysUserNOEntity sysUserNOEntity = new SysUserNOEntity();
            sysUserNOEntity.setNO_ID(zId);
            sysUserNOEntity.setUSER_ID(Common.GetUserUID(this));
            sysUserNOEntity.setUSER_BRITHDAY("");
            sysUserNOEntity.setUSER_GJ("");
            sysUserNOEntity.setUSER_SEX("");
            View v = tl_root.getChildAt(i);
            TextView tv_zjlx = v.findViewById(R.id.tv_zjlx);
            EditText et_name = v.findViewById(R.id.et_name);
            EditText et_zjh = v.findViewById(R.id.et_zjh);
            TextView et_yxq1 = v.findViewById(R.id.et_yxq);

            final TextView tvCountry = v.findViewById(R.id.tv_country);
            final TextView tvCountryCode = v.findViewById(R.id.tv_country_code);

            // Checks run in order: type, name, number, an 18-character number for 身份证, expiry,
            // then a passport's country. The first failing row shows a toast and stops the save,
            // so nothing is sent; a 17-character 身份证 number stops at the length check.
            if (("" + tv_zjlx.getText()).equals("")) {
                Toast.makeText(this, "请选择证件类型", Toast.LENGTH_SHORT).show();
                tv_zjlx.requestFocus();
                return;
            } else if (("" + et_name.getText()).equals("")) {
                Toast.makeText(this, "请填写证件名", Toast.LENGTH_SHORT).show();
                et_name.requestFocus();
                return;
            } else if (("" + et_zjh.getText()).equals("")) {
                Toast.makeText(this, "请填写证件号", Toast.LENGTH_SHORT).show();
                et_zjh.requestFocus();
                return;
            } else if ("身份证".equals(tv_zjlx.getText().toString()) && et_zjh.getText().toString().length() != 18) {
                Toast.makeText(this, "请填写正确的身份证号", Toast.LENGTH_SHORT).show();
                et_zjh.requestFocus();
                return;
            } else if (("" + et_yxq1.getText()).equals("")) {
                Toast.makeText(this, "请填写有效期", Toast.LENGTH_SHORT).show();
                et_yxq1.requestFocus();
                return;
            } else {
                if ("护照".equals(tv_zjlx.getText().toString())) {//护照需要选择签发国家
                    // Only the country name is required; the code is not checked.
                    if (TextUtils.isEmpty(tvCountry.getText().toString())) {
                        Common.Toast(CertificateActivity.this, "请选择护照签发国");
                        return;
                    }
                }
                sysUserNOEntity.setUSERNO_NAME("" + et_name.getText());
                sysUserNOEntity.setUSERNO_TYPE("" + tv_zjlx.getText());
                sysUserNOEntity.setUSERNO_NO("" + et_zjh.getText());
                sysUserNOEntity.setUSERNO_HASTIME("" + et_yxq1.getText());
                sysUserNOEntity.setUSER_COUNTRY(tvCountry.getText().toString());
                sysUserNOEntity.setUSER_COUNTRY_CODE(tvCountryCode.getText().toString());

                sysUserNOEntityList.add(sysUserNOEntity);
            }
        }
        // Reached only when every row passed; with no rows, an empty list is sent.
        saveServiceData(sysUserNOEntityList);
    }

    private void pageClose() {
        // Returns result code 1 to the page that opened this one.
        Common.PageCloseResult(this, 1);
    }

    /* 处理日期 */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        // Stores the chosen date and writes it into whichever field et_yxq currently points at.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // 修改日期为选择的日期
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDisplay();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice returns no data, and nothing changes.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 12://选择证件的国家
                // Without the extra, index is -1 and the result is ignored.
                int index = data.getIntExtra("index", -1);
                if (index != -1) {
                    String countryName = data.getStringExtra("countryName");
                    String countryCode = data.getStringExtra("countryCode");
                    // Copies every row's shown input into the list first, so the rebuild keeps
                    // other rows' unsaved edits; the country is set afterwards so it replaces what
                    // the row showed.
                    copyRows(tl_root, userSysUserNOList);
                    userSysUserNOList.get(index).setUSER_COUNTRY(countryName);
                    userSysUserNOList.get(index).setUSER_COUNTRY_CODE(countryCode);

                    // Rebuilds all rows from the list, which now holds every row's input, so the
                    // chosen country shows.
                    tl_root.removeAllViews();
                    for (int j = 0; j < userSysUserNOList.size(); j++) {
                        // After the rebuild, et_yxq points at the last row's date field.
                        tl_root.addView(addView(tl_root, 0, userSysUserNOList.get(j)));
                    }
                }
                break;
        }
    }

    /**
     * Copies what each document row shows into its list entry, so rows rebuilt from the list keep
     * every row's input. Also used by TravellerCertificateActivity, whose rows have the same views.
     */
    static void copyRows(LinearLayout rows, List<SysUserNOEntity> entries) {
        // Entries must hold at least as many items as there are rows, or get(i) throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            SysUserNOEntity rowEntity = entries.get(i);
            rowEntity.setUSERNO_NAME(((TextView) row.findViewById(R.id.et_name)).getText().toString());
            rowEntity.setUSERNO_TYPE(((TextView) row.findViewById(R.id.tv_zjlx)).getText().toString());
            rowEntity.setUSERNO_NO(((TextView) row.findViewById(R.id.et_zjh)).getText().toString());
            rowEntity.setUSERNO_HASTIME(((TextView) row.findViewById(R.id.et_yxq)).getText().toString());
            rowEntity.setUSER_COUNTRY(((TextView) row.findViewById(R.id.tv_country)).getText().toString());
            rowEntity.setUSER_COUNTRY_CODE(((TextView) row.findViewById(R.id.tv_country_code)).getText().toString());
        }
    }

    @Override
    protected int getTitleBarId() {
        // Tells the base activity which view is the title bar.
        return R.id.tb_ecrtificate;
    }
}
