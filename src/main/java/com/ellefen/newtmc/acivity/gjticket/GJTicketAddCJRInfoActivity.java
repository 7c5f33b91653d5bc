/*
 * Collects a new international passenger identified by passport, appends it to the passenger list
 * handed in by the caller, and returns the whole list with result code 16. xUtils injects the
 * layout and views and binds each @Event method to its view's click. onCreate reads the list, sets
 * the header, switches the layout to name-entry mode and sets up a pull-to-refresh that ends at
 * once. Both date fields share one wheel-picker dialog using yyyy-MM-dd, and sex is picked from a
 * two-item dialog.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class GJTicketAddCJRInfoActivity extends BaseActivity{
    @ViewInject(R.id.et_gj)
    private EditText et_gj;

    @ViewInject(R.id.tv_username)
    private TextView tv_cjrname;

    @ViewInject(R.id.tv_deptname)
    private TextView tv_deptname;

    @ViewInject(R.id.tv_user_number)
    private TextView tv_user_num;

    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;

    @ViewInject(R.id.tv_birthday)
    private TextView tv_birthday;

    @ViewInject(R.id.tv_hzyqq)
    private TextView tv_hzyqq;

    @ViewInject(R.id.et_hzbh)
    private EditText et_hzbh;

    @ViewInject(R.id.et_name)
    private EditText et_name;

    @ViewInject(R.id.et_phone)
    private EditText et_phone;

    @ViewInject(R.id.et_email)
    private EditText et_email;

    @ViewInject(R.id.ll_body_top)
    private LinearLayout ll_body_top;

    @ViewInject(R.id.act_gjticket_order_cjr_name_ll)
    private LinearLayout ll_name;

    @ViewInject(R.id.bg_lin)
    private View view_lin;

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;


    private SysInternationalPassengersEntity passenger;
    /**
     * The caller must supply this list under "passengerlist". okOnClick appends to it, which would
     * throw NullPointerException if the extra were missing.
     */
    private List<SysInternationalPassengersEntity> passengersList;

    private XRefreshView xRefreshView; //刷新加载
    private WheelMain wheelMain;
    /**
     * Used only to parse existing text in selectDate; its pattern must match the one checked by
     * JudgeDate.isDate.
     */
    private  DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // inject must come before bindTopInfo and initInfo, because both use injected views such
        // as txtTitle and ll_body_top.
        x.view().inject(this);

        passengersList = (List<SysInternationalPassengersEntity>) getIntent().getSerializableExtra("passengerlist");
        bindTopInfo();
        initInfo();
        resetData();

    }

    /**
     * <p>功能说明:设置头部标题与颜色</p>
     */
    private void bindTopInfo() {

        txtTitle.setText("添加新乘机人");
        //设置头部高度
        LinearLayout topView = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams linearParams = topView.getLayoutParams(); //获取当前控件的布局对象
        linearParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);// 控件的高强制设成44+状态栏高度
    }

    private void initInfo(){

        // Hides the top block and shows the name row and its divider, which puts the form into the
        // mode used for entering a new passenger.
        ll_body_top.setVisibility(View.GONE);
        ll_name.setVisibility(View.VISIBLE);
        view_lin.setVisibility(View.VISIBLE);

    }

    @Event(R.id.tv_hzyqq)
    private void yqqOnClick(View view){
        selectDate(tv_hzyqq);
    }

    //时间选择
    @Event(R.id.tv_birthday)
    private void birthdayOnClick(View view){
        selectDate(tv_birthday);
    }

    @Event(R.id.tv_sex)
    private void sexOnClick(View view){
        final String[] items = new String[]{"男", "女"};

        int position = 0;// 默认选中的选项

        String tv_text = tv_sex.getText().toString();
        if(!"".equals(tv_text)) {
            // "男" or "1" preselects index 0, and any other non-empty text preselects 1. For
            // example, "2" gives 1, and empty text keeps the default 0.
            position = "男".equals(tv_text)|| "1".equals(tv_text) ? 0 : 1; // 默认选中的选项
        }


        /*
         * 第二个参数是默认选中的选项，将其下标传入即可
         * 第三个参数是监听器
         */
        new AlertDialog.Builder(GJTicketAddCJRInfoActivity.this).setTitle("选择性别")
                .setSingleChoiceItems(items, position, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Stores the label text "男" or "女" itself, and okOnClick passes that text
                        // unchanged into the entity.
                        tv_sex.setText(items[i]);
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    @Event(R.id.act_gjticket_add_lxr_ok)
    private void okOnClick(View view){

        // Checks run in order: name, passport number, expiry and nationality. The first empty one
        // shows a toast and stops. Birthday and sex are not checked and may be sent empty.
        if("".equals(et_name.getText().toString().trim())){
            Common.Toast(this, "请填写乘机人姓名");
            return;
        }

        if("".equals(et_hzbh.getText().toString().trim())){
            Common.Toast(this, "请填写护照编号");
            return;
        }

        if("".equals(tv_hzyqq.getText().toString().trim())){
            Common.Toast(this, "请填写护照有效期");
            return;
        }

        if("".equals(et_gj.getText().toString().trim())){
            Common.Toast(this, "请填写国籍");
            return;
        }

        // Name, passport number and nationality are trimmed. Birthday, expiry and sex are passed
        // as displayed.
        passenger = new SysInternationalPassengersEntity("","","","",et_name.getText().toString().trim(),"护照",
                et_hzbh.getText().toString().trim(),tv_birthday.getText().toString(),tv_hzyqq.getText().toString(),tv_sex.getText().toString(),et_gj.getText().toString().trim());
        passenger.setIP_NO("");
        passenger.setIP_DEPT("");

        passengersList.add(passenger);

        Bundle b=new Bundle();
        b.putSerializable("passengerlist", (Serializable) passengersList);
        // Result code 16 returns the list, now including the new passenger, under the same
        // "passengerlist" key it arrived with.
        Common.PageCloseResult(this, 16, b);
    }

    private void selectDate(final TextView tv_date) {
        //获取时间选择界面
        View dateView = LayoutInflater.from(this).inflate(R.layout.timepicker, null);

        //获取屏幕的宽和高
        ScreenInfo screenInfo = new ScreenInfo(this);
        // A new WheelMain is created for each dialog, and the confirm button reads the one held in
        // the field, which is the latest.
        this.wheelMain = new WheelMain(dateView);
        this.wheelMain.screenheight = screenInfo.getHeight();
        String time = tv_date.getText().toString();

        //获取当前时间
        Calendar calendar = Calendar.getInstance();

        // The picker starts on the field's current date only when the text is non-empty and
        // matches yyyy-MM-dd. Otherwise, or if parsing fails, the calendar stays at the current
        // date.
        if(!"".equals(time)) {
            if (JudgeDate.isDate(time, "yyyy-MM-dd")) {
                try {
                    calendar.setTime(dateFormat.parse(time));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }

        //获取年月日
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0, and it is passed to initDateTimePicker
        // unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        //设置time的各个属性初始值
        wheelMain.initDateTimePicker(year,month,day);
        new AlertDialog.Builder(this).setTitle("选择日期")
                .setView(dateView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //选中后，将时间设置到对应的view上
                        tv_date.setText(wheelMain.getTimeNew());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Event(R.id.ll_back)
    private void backOnClick(View view){
        // RESULT_OK tells the caller no passenger was added.
        Common.PageCloseResult(GJTicketAddCJRInfoActivity.this, RESULT_OK);
    }

    /**
     * 重置刷新数据
     */
    private void resetData()
    {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(true);
        // Load-more is turned off, so only the pull-down refresh gesture is active.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CustomHeaderOne(this));
        // 刷新的回调
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero-delay post still defers stopRefresh to a later message on the main
                // looper, so the header closes right after the pull without reloading anything.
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
