/*
 * Collects the guarantee credit-card details for a hotel booking and saves them through a server
 * call. onCreate reads the guarantee amount and a serialized BeanHotelAddCacheParams from the
 * intent, sets up the header, and fills the fields from that cache. The expiry field is shared
 * state: the month/year picker writes it as "M/YYYY" and addDBXX splits it on "/". okOnClick
 * checks the fields and then calls addDBXX. On success, addDBXX writes the entered values back
 * into the cache and closes with result code 30, returning the cache under "params".
 */
package com.ellefen.newtmc.acivity.hotel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelAddCacheParams;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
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

/**
 * 宾馆 - 添加担保信息
 */
@ContentView(R.layout.activity_hotel_add_dbxx)
public class HotelAddDBXXActivity extends BaseActivity {
    static final int DATE_DIALOG_ID = 0;
    @ViewInject(R.id.act_hotel_add_dbxx_ccv)
    private TextView tv_ccv;//ccv
    @ViewInject(R.id.act_hotel_add_dbxx_ckr)
    private TextView tv_ckr;//持卡人姓名
    @ViewInject(R.id.act_hotel_add_dbxx_dbje)
    private TextView tv_dbje;//担保金额
    @ViewInject(R.id.act_hotel_add_dbxx_xykh)
    private TextView tv_xykh;//信用卡号
    @ViewInject(R.id.act_hotel_add_dbxx_yxq)
    private TextView tv_yxq;//有效期
    @ViewInject(R.id.act_hotel_add_dbxx_zjh)
    private TextView tv_zjh;//证件号
    @ViewInject(R.id.act_hotel_add_dbxx_zjlx)
    private TextView tv_zjlx;//证件类型
    @ViewInject(R.id.act_hotel_add_dbxx_zjlx_id)
    private TextView tv_zjlx_id;//证件类型id

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;//当前页面头部title

    /**
     * Comes from the "DB_price" extra. It is shown with a yuan sign, sent as-is in the request,
     * and stored as Is_DB_FEE on success.
     */
    private String dbje;//提交担保金额

    //鉴权缓存数据
    private BeanHotelAddCacheParams cacheParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before bindTopInfo and initInfo, because both use the injected
        // TextViews.
        x.view().inject(HotelAddDBXXActivity.this);
        dbje = getIntent().getStringExtra("DB_price");
        cacheParams = (BeanHotelAddCacheParams) getIntent().getSerializableExtra("params");
        bindTopInfo();
        initInfo();
    }

    /**
     * 功能.
     * 上一个界面已经输入数据，此处需要初始化显示。
     * ps：是否已经输入信息，需要考虑是否已经初始化化信息.
     * 如果初始化，则填充数据，
     * 如未初始化，则默认当前时间.
     */
    private void initInfo() {
        // Each field is filled only when its cached value is non-null; otherwise the layout's own
        // text stays.
        if (cacheParams.getDB_USERNAME() != null)
            tv_ckr.setText(cacheParams.getDB_USERNAME());
        if (cacheParams.getDB_USERTYPE() != null)
            tv_zjlx.setText(cacheParams.getDB_USERTYPE());
        if (cacheParams.getDB_USER_NO() != null)
            tv_zjh.setText(cacheParams.getDB_USER_NO());
        if (cacheParams.getDB_CARD_NO() != null)
            tv_xykh.setText(cacheParams.getDB_CARD_NO());
        if (cacheParams.getDB_CCV() != null)
            tv_ccv.setText(cacheParams.getDB_CCV());
        // Both year and month must be non-empty. The month is cached as 1-based, zero-padded text
        // (see addDBXX), so "07" parses to mMonth 7.
        if (cacheParams.getDB_CARD_YEAR() != null && cacheParams.getDB_CARD_MONTH() != null
                && !"".equals(cacheParams.getDB_CARD_YEAR()) && !"".equals(cacheParams.getDB_CARD_MONTH())) {
            tv_yxq.setText(cacheParams.getDB_CARD_MONTH() + "/" + cacheParams.getDB_CARD_YEAR());

            mMonth = Integer.parseInt(cacheParams.getDB_CARD_MONTH());
            mYear = Integer.parseInt(cacheParams.getDB_CARD_YEAR());
        } else {
            // Calendar.MONTH is zero-based, hence the +1 for display: MONTH 0 shows as "1/" plus
            // the year. In the other branch mDay is not set, so it stays 0 on the first fill.
            Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            tv_yxq.setText((mMonth + 1) + "" + "/" + mYear);
        }
        tv_dbje.setText("￥" + dbje);
    }


    /**
     * 设置当前页面头部数据.
     */
    private void bindTopInfo() {
        txtTitle.setText("添加担保信息");
        // The header height becomes 44dp converted to pixels plus whatever Util.getTopHeight
        // returns.
        LinearLayout topBoot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams head = topBoot.getLayoutParams();
        head.height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
    }

    /**
     * 返回.
     *
     * @param v
     */
    @Event(R.id.activy_top_back_layout)
    private void backOnClick(View v) {
        // Closes with RESULT_OK and no data bundle, unlike the result code 30 that addDBXX returns
        // on success.
        Common.PageCloseResult(this, Activity.RESULT_OK);
    }


    /**
     * 证件类型点击事件.
     *
     * @param v
     */
    @Event(R.id.act_hotel_add_dbxx_zjlx)
    private void selectzjOnClick(View v) {
        // Each entry of the R.array.zj string array becomes a BeanSpinnerData with the text in the
        // middle argument and empty strings on either side.
        List<BeanSpinnerData> valDatas = new ArrayList<>();
        String[] data = getResources().getStringArray(R.array.zj);
        for (int i = 0; i < data.length; i++) {
            valDatas.add(new BeanSpinnerData("", data[i], ""));
        }
        // Passes the current type text, tv_zjlx and tv_zjlx_id to CustomSelectDialog with the
        // dialog title.
        CustomSelectDialog selectDlg = new CustomSelectDialog(HotelAddDBXXActivity.this, R.style.ThemeShouInfoDialog,
                valDatas, tv_zjlx.getText().toString(), tv_zjlx, tv_zjlx_id, "选择证件类型");
        selectDlg.show();
    }

    /**
     * 有效期点击事件.
     *
     * @param v
     */
    @Event(R.id.act_hotel_add_dbxx_yxq)
    private void yxqOnClick(View v) {
        selectdate();
    }

    /**
     * 有效期年月日
     */
    private int mYear, mMonth, mDay;

    private void selectdate() {
        // No OnDateSetListener is given. The choice is captured in the onDateChanged override
        // below, so tv_yxq updates as the spinners move.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                new ContextThemeWrapper(HotelAddDBXXActivity.this,
                        android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null, mYear, mMonth,
                mDay) {
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The pickers container and the spinners are found by name through getIdentifier,
                // so each lookup is null-checked before use.
                LinearLayout mSpinners = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (mSpinners != null) {
                    //只保留月份和年份
                    NumberPicker month = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker year = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));

                    // Clearing the container and re-adding month then year leaves only those two
                    // spinners, in month-then-year order.
                    mSpinners.removeAllViews();//先移除所有视图，其实就是我们的日期控件
                    if (month != null)
                        mSpinners.addView(month);
                    if (year != null)
                        mSpinners.addView(year);
                }
                //隐藏日期
                View days = findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                if (days != null)
                    days.setVisibility(View.GONE);

            }

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
                setTitle("请选择信用卡有效期");
                // Example: monthOfYear 2 displays as "3/" plus the year. mMonth keeps the
                // zero-based 2, so the dialog reopens on the same month.
                tv_yxq.setText((monthOfYear + 1) + "" + "/" + year);
                mMonth = monthOfYear;
                mYear = year;
            }
        };

        datePickerDialog.setTitle("请选择信用卡有效期");
        datePickerDialog.show();
    }

    /**
     * Builds "year-month-day " with a 1-based month. SimpleDateFormat.parse reads from the start
     * and ignores the trailing space, and format then zero-pads, e.g. month 3 day 5 becomes
     * "-03-05".
     */
    private void updateDisplay() {
        String strDate = mYear + "-" + (mMonth + 1) + "-" + mDay + " ";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(strDate);
            tv_yxq.setText(sdf.format(date).replace("00:00:00", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * ok点击事件.
     *
     * @param v
     */
    @Event(R.id.act_hotel_add_dbxx_ok)
    private void okOnClick(View v) {
        // Fields are checked in screen order, and the first exactly empty one stops submission
        // with a toast. Text that is only whitespace passes.
        if ("".equals(tv_ckr.getText().toString())) {
            Common.Toast(this, "请输入持卡人姓名");
            return;
        }
        if ("".equals(tv_zjlx.getText().toString())) {
            Common.Toast(this, "请输入证件类型");
            return;
        }
        if ("".equals(tv_zjh.getText().toString())) {
            Common.Toast(this, "请输入证件号");
            return;
        }
        if ("".equals(tv_xykh.getText().toString())) {
            Common.Toast(this, "请输入信用卡号");
            return;
        }
        if ("".equals(tv_yxq.getText().toString())) {
            Common.Toast(this, "请输入有效期");
            return;
        }
        if ("".equals(tv_ccv.getText().toString())) {
            Common.Toast(this, "请输入CCV码");
            return;
        }
        addDBXX();
    }

    /**
     * 服务器保存担保信息.
     */
    private void addDBXX() {
        // Expects the picker's "M/YYYY" text: index 0 is the month and index 1 is the year. For
        // example, "3/" plus the year gives month 3, which is sent as "03".
        String yxqdata = tv_yxq.getText().toString();
        String[] yxq = yxqdata.split("/");
        int year = Integer.parseInt(yxq[1]);//年
        int month = Integer.parseInt(yxq[0]);//月

        // The arguments fill the R.string.credit_card_verification template by position, so their
        // order must match its placeholders. The second and fourth values are the fixed "1" and
        // "".
        String param = String.format(getString(R.string.credit_card_verification),
                Common.GetUserUID(this),
                "1",
                dbje,
                "",
                tv_ckr.getText().toString(),//持卡人姓名
                tv_zjlx.getText().toString(),//证件类型
                tv_zjh.getText().toString(),//证件号
                tv_xykh.getText().toString(),//信用卡号
                year + "",//年
                (month < 10 ? "0" + month : month) + ""//月
                , tv_ccv.getText().toString()//"CCV"输入
        );
        dialog = Common.LoadingDialogShow(this, "");

        // The anonymous TypeToken subclass keeps the generic ViewSearchData type so the response
        // can be deserialized.
        ActionCommonImpl<ViewSearchData> action = new ActionCommonImpl<ViewSearchData>(this, new TypeToken<ViewSearchData>() {
        }.getType());
        action.run(getString(R.string.methodname_hotel), param, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData viewData) {
                Common.LoadingDialogClose(dialog);
                // A null response, or one missing RET or its DATA, gets the generic error toast.
                // The loading dialog is already closed at that point.
                if (viewData == null || viewData.getRET() == null || viewData.getRET().getDATA() == null) {
                    Common.Toast(HotelAddDBXXActivity.this, getString(R.string.error_msg));
                    return;
                }
                //添加失败
                if ("0".equals(viewData.getFAG())) {

                    Common.Toast(HotelAddDBXXActivity.this, viewData.getRET().getDATA());
                }
                //添加成功
                else if ("1".equals(viewData.getFAG())) {
                    // Writes the submitted values back into the same cache object. The month is
                    // zero-padded exactly as in the request, so initInfo can parse it next time.
                    cacheParams.setDB_USERNAME(tv_ckr.getText().toString());
                    cacheParams.setDB_USERTYPE(tv_zjlx.getText().toString());
                    cacheParams.setDB_USER_NO(tv_zjh.getText().toString());
                    cacheParams.setDB_CARD_NO(tv_xykh.getText().toString());
                    cacheParams.setIs_DB_FEE(dbje);//担保金额
                    cacheParams.setDB_CCV(tv_ccv.getText().toString());

                    cacheParams.setDB_CARD_YEAR(year + "");
                    cacheParams.setDB_CARD_MONTH((month < 10 ? "0" + month : month) + "");

                    Bundle data = new Bundle();
                    data.putSerializable("params", cacheParams);
                    // Result code 30, with the updated cache under "params", lets the caller tell
                    // a saved guarantee apart from the back button's RESULT_OK.
                    Common.PageCloseResult(HotelAddDBXXActivity.this, 30, data);
                }
            }

            @Override
            public void onFailure(String fag, String strMessage) {
                // Logs the failure code and message, then hands both to initError.
                MyLog.I("接口失败-保存订单信息-fag:" + fag + "msg:" + strMessage);
                initError(fag, strMessage);
            }
        });



    }
}
