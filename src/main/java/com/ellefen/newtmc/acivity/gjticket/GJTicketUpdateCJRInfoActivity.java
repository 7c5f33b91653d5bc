/*
 * Edits the passport details of one passenger in an international ticket request. The passenger
 * and the full passenger list arrive as serializable extras, and the form is filled from the
 * passenger. Two date pickers and a gender chooser update the form. Saving checks the required
 * fields, writes the edits into the list entry with the same IP_UID, and closes with result code
 * 16 and the whole list. Both date pickers share mYear, mMonth and mDay. A pull-to-refresh wrapper
 * is set up, but its refresh does no reload.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;
import com.ellefen.newtmc.CustomView.TimeSelect.JudgeDate;
import com.ellefen.newtmc.CustomView.TimeSelect.ScreenInfo;
import com.ellefen.newtmc.CustomView.TimeSelect.WheelMain;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_gjticket_order_cjr_update)
public class GJTicketUpdateCJRInfoActivity extends BaseActivity {

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.tv_username)
    private TextView tv_cjrname;//姓名
    @ViewInject(R.id.tv_deptname)
    private TextView tv_deptname;//部门
    @ViewInject(R.id.tv_user_number)
    private TextView tv_user_num;//用工编号

    @ViewInject(R.id.et_hzbh)
    private EditText et_hzbh;//护照编号
    @ViewInject(R.id.tv_hzyqq)
    private TextView tv_hzyqq;//护照有效期

    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;//性别

    @ViewInject(R.id.tv_birthday)
    private TextView tv_birthday;//出生日期

    @ViewInject(R.id.et_gj)
    private EditText et_gj;//国籍

    private XRefreshView xRefreshView;
    private WheelMain wheelMain;


    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    // 日期拾取控件需要的变量
    final int DATE_DIALOG1 = 1;
    /**
     * These ids are passed to showDialog and matched in onCreateDialog: 1 is the passport validity
     * picker and 2 is the birthday picker.
     */
    final int DATE_DIALOG2 = 2;
    /**
     * The start date for a newly built picker. Both date listeners overwrite these fields, and
     * mMonth is 0-based as in Calendar.
     */
    int mYear, mMonth, mDay;

    private SysInternationalPassengersEntity passenger;//出行人信息
    /**
     * The list that is edited and returned. Only the entry whose IP_UID matches passenger is
     * changed.
     */
    private List<SysInternationalPassengersEntity> passengersList;//出行人信息
    @ViewInject(R.id.et_email)
    private EditText et_email;//查号邮箱
    @ViewInject(R.id.et_phone)
    private EditText et_phone;//查号手机



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        passenger = (SysInternationalPassengersEntity) getIntent().getSerializableExtra("passenger");
        // The unchecked cast assumes the "passengerlist" extra is a List of
        // SysInternationalPassengersEntity.
        passengersList = (List<SysInternationalPassengersEntity>) getIntent().getSerializableExtra("passengerlist");
        bindTopInfo();
        initPassengerInfo();
        // These fields are seeded with today after the views are filled. They only matter when a
        // picker is first built.
        resetData();
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 头部数据显示
     */
    private void bindTopInfo() {
        txtTitle.setText("乘机人信息");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = ll_top_boot.getLayoutParams();
        layoutParams.height = Util.dip2px(this, 44.0f) + Util.getTopHeight(this);
    }

    private void initPassengerInfo() {
        tv_cjrname.setText(passenger.getIP_PENAME());//申请人
        tv_deptname.setText(passenger.getIP_DEPT());//申请人部门
        tv_user_num.setText(passenger.getIP_NO());//申请人用工编号
        et_hzbh.setText(passenger.getIP_PENO());//护照编号
        tv_hzyqq.setText(passenger.getIP_USEDAY());//护照有效期
        tv_sex.setText(passenger.getIP_SEX());//性别
        tv_birthday.setText(passenger.getIP_BIRTHDAY());//出生日期
        et_gj.setText(passenger.getIP_COUNTRY());//国籍
    }



    /**
     * 点击事件
     */
    @Event(value = {R.id.ll_birthday, R.id.ll_hzyqq, R.id.ll_ok, R.id.ll_sex})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hzyqq://选择护照有效期
                showDialog(DATE_DIALOG1);
                break;
            case R.id.ll_sex://性别
                onSelectGender();
                break;
            case R.id.ll_birthday://出生日期
                showDialog(DATE_DIALOG2);
                break;
            case R.id.ll_ok://保存
                onOkClick();
                break;
        }

    }

    /**
     * Android's managed-dialog mechanism calls this only on the first showDialog for each id and
     * reuses that dialog later. So the initial date is whatever mYear, mMonth and mDay held at
     * that first call.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG1:
                return new DatePickerDialog(this, mdateListener1, mYear, mMonth, mDay);
            case DATE_DIALOG2:
                return new DatePickerDialog(this, mdateListener2, mYear, mMonth, mDay);
        }
        // Any id other than the two picker ids gets no dialog.
        return null;
    }

    private DatePickerDialog.OnDateSetListener mdateListener1 = new DatePickerDialog.OnDateSetListener() {
        /**
         * params：view:该事件关联的组件
         * params：myyear:当前选择的年
         * params：monthOfYear:当前选择的月
         * params：dayOfMonth:当前选择的日
         */
        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth) {
            mYear = myyear;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            // The picker gives a 0-based month, so 1 is added before formatting. Choosing March
            // gives monthOfYear 2, which is written as month 3. The text ends with a trailing
            // space.
            tv_hzyqq.setText(new StringBuffer().append(mYear).append("-").
                    append(Util.unitFormat(mMonth + 1)).append("-").append(Util.unitFormat(mDay)).append(" "));
        }
    };
    private DatePickerDialog.OnDateSetListener mdateListener2 = new DatePickerDialog.OnDateSetListener() {
        /**
         * params：view:该事件关联的组件
         * params：myyear:当前选择的年
         * params：monthOfYear:当前选择的月
         * params：dayOfMonth:当前选择的日
         */
        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth) {
            mYear = myyear;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            // This listener writes the same shared date fields as the validity picker, then fills
            // the birthday text in the same year-month-day form.
            tv_birthday.setText(new StringBuffer().append(mYear).append("-").
                    append(Util.unitFormat(mMonth + 1)).append("-").append(Util.unitFormat(mDay)).append(" "));
        }
    };

/**
 * 选择性别
 */
    private void onSelectGender() {
        final String[] items = new String[]{
                "男", "女"};
        // The current text decides the preselected item. Empty, "男" or "1" selects index 0. Any
        // other value, such as "2", selects index 1.
        String sex_str = tv_sex.getText().toString();
        int num = 0;
        if ("".equals(sex_str)) {
            num = 0;
        } else if ("男".equals(sex_str) || "1".equals(sex_str)) {
            num = 0;
        } else {
            num = 1;
        }
        new AlertDialog.Builder(this)
                .setTitle("选择性别")
                .setSingleChoiceItems(items, num,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chosen label replaces the text, so a stored code such as "1"
                                // becomes "男" after a choice.
                                tv_sex.setText(items[which]);
                                dialog.dismiss();
                            }
                        }
                ).show();
    }

    /**
     * 保存出行人信息
     */
    private void onOkClick() {
        // The checks run in order and the first missing field shows its toast and stops the save.
        // Sex and birthday are not required.
        if ("".equals(et_hzbh.getText().toString().trim())) {
            Common.Toast(this, "请填写护照编号");
            return;
        }
        if ("".equals(tv_hzyqq.getText().toString().trim())) {
            Common.Toast(this, "请填写护照有效期");
            return;
        }
        if ("".equals(et_gj.getText().toString().trim())) {
            Common.Toast(this, "请填写国籍");
            return;
        }
        // If no entry matches the passenger's IP_UID, nothing is saved and the page stays open.
        for (int i = 0; i < passengersList.size(); i++) {
            if (passenger.getIP_UID().equals(passengersList.get(i).getIP_UID())) {
                // The document class of the matched entry is always set to "护照" when saving from
                // this page.
                passengersList.get(i).setIP_PECLASS("护照");
                passengersList.get(i).setIP_PENO(et_hzbh.getText().toString().trim());
                // The validity date is stored untrimmed, so a date picked here keeps the trailing
                // space from the listener.
                passengersList.get(i).setIP_USEDAY(tv_hzyqq.getText().toString());
                passengersList.get(i).setIP_SEX(tv_sex.getText().toString());
                passengersList.get(i).setIP_BIRTHDAY(tv_birthday.getText().toString());
                passengersList.get(i).setIP_COUNTRY(et_gj.getText().toString().trim());
                Bundle bundle = new Bundle();
                // The whole list goes back, including entries this page did not change, so the
                // caller can replace its copy.
                bundle.putSerializable("passengerlist", (Serializable) passengersList);
                // Result code 16 with the list bundle. The loop breaks after the first match, so
                // only one entry is updated.
                Common.PageCloseResult(this, 16, bundle);
                break;
            }
        }
    }

    private void selectDate(final TextView tv_date) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View timepickerview = inflater.inflate(R.layout.timepicker,
                null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelMain = new WheelMain(timepickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        String time = tv_date.getText().toString();
        Calendar calendar = Calendar.getInstance();
        if ("".equals(time) || !JudgeDate.isDate(time, "yyyy-MM-dd")) {
            ;
        } else {
            try {
                calendar.setTime(dateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        wheelMain.initDateTimePicker(year, month, day);

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("选择日期").setView(timepickerview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_date.setText(wheelMain.getTimeNew());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @Event(R.id.back)
    private void backOnClick(View view) {
        Common.PageCloseResult(this, RESULT_OK);
    }


    /**
     * Only pull-down is enabled. Pull-up load is switched off, and the pinned time is 0.
     */
    private void resetData() {
        //刷新部分
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(0);
        //设置刷新头部
        xRefreshView.setCustomHeaderView(new CustomHeaderOne(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Stopping is posted with zero delay, so it runs after the current callback
                // returns. The header then closes at once without reloading anything.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 0);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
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
