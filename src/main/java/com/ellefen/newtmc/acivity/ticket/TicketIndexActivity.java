/*
 * Collects the flight search inputs (departure and arrival cities, one-way or round trip, dates,
 * airline, cabin and booking type) and opens TicketListOneActivity once the backend returns a
 * query code. Most inputs are held as a pair of views: a visible txt_/tv_ text for display and a
 * hidden htxt_/htv_ text holding the code or yyyy-MM-dd value that query() sends. City and date
 * pickers are separate activities started with request codes 15 to 18. onActivityResult reads
 * their results back, rewrites the matching pair and recomputes the day count. Searched city pairs
 * are kept as a JSON history of at most six entries, shown in a list sized to its full content. On
 * creation the screen also requests an order-flow id and stores it on MyApp.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTicketCity;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.ViewModel.ticket.ViewTicketCity;
import com.ellefen.newtmc.CustomView.City.CityListActivity;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.CustomView.shipcalendar.DateSelectActivity;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.CicyHistoryAdapter;
import com.ellefen.newtmc.utils.AddOrderLogUtil;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 机票-基本查询参数
 */
public class TicketIndexActivity extends BaseActivity {
    /**
     * Visible texts: city names, dates as "M月d日", weekday labels and the day count. query() reads
     * only the city names from here; the values it sends come from the hidden htxt_ fields.
     */
    TextView txt_cfcs, txt_fhrq, txt_ddcs, txt_cfrq, txt_wf, txt_dc,
            txt_xz, txt_ts, txt_cfxq,
            txt_fhxq;
    TextView tv_hkgs, tv_cw;
    private TextView htv_user_type;
    Spinner sp_hkgs, sp_cw;
    Button btn_query;
    ImageView iv_select_dc, iv_select_wf;
    /**
     * Hidden counterparts of the visible texts. htxt_cfcs and htxt_ddcs hold city codes, htxt_cfrq
     * and htxt_fhrq hold yyyy-MM-dd dates, and htv_hkgs and htv_cw hold the chosen item's value,
     * where "-1" makes query() send no airline or cabin filter.
     */
    TextView htv_hkgs, htv_cw, htxt_cfcs, htxt_ddcs, htxt_cfrq, htxt_fhrq;
    private TextView tv_user_type, tv_user_type_select;
    /**
     * Clickable rows. The selected state of tv_wf alone decides whether query() sends FG=2 (round
     * trip) or FG=1.
     */
    LinearLayout tv_dc, tv_wf, tv_zj, tv_cfcs, tv_ddcs, tv_xz, tv_cfrq, tv_fhrq, tv_ts;
    private LinearLayout ll_user_type;
    /**
     * Replaced with a new instance on each request, by both initOrderFlow() and getTicketList().
     */
    ActionCommon actionCommon;
    Animation mShowAction, mHiddenAction;
    ListView listView;
    RadioGroup radioGroup;
    private RadioButton rb_yg;
    private XScrollView xscrollView;
    /**
     * SetListViewHeight() reads this adapter, so it must be assigned before that method runs.
     */
    CicyHistoryAdapter adapter;
    private TextView tv_clear;

    View line_wf, line_dc;

    private XRefreshView xRefreshView;
    private int count = 1;

    /**
     * 进入Activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: init() must look up the views before bindListener() and bindData() touch
        // them, and bindData() runs after the listeners exist, so setting the default radio button
        // also passes through the radio listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_index);
        setTopInfo();
        init();
        bindListener();
        bindData();
        resetData();
        initOrderFlow();
    }

    /**
     * 标题栏信息读取并赋值
     */
    private void setTopInfo() {
        ((LinearLayout) findViewById(R.id.ll_back))
                .setOnClickListener(new View.OnClickListener() {
                    // The back button opens MainNewActivity through Common.ToPage instead of just
                    // finishing this screen.
                    public void onClick(View v) {
                        Common.ToPage(TicketIndexActivity.this,
                                MainNewActivity.class);
                    }
                });
        ((TextView) findViewById(R.id.txtTitle)).setText("1/5 查询航班");
        ((TextView) findViewById(R.id.txtDes)).setVisibility(View.INVISIBLE);

        ((LinearLayout) findViewById(R.id.ll_top_boot)).getLayoutParams().height = Util
                .dip2px(this, 44) + Util.getTopHeight(this);
    }

    /**
     * 绑定View事件
     */
    private void bindListener() {
        //手动事件。
        tv_dc.setOnClickListener(new View.OnClickListener() {
            // Switches to one-way. The isSelected() guard keeps repeated taps from replaying the
            // hide animation.
            public void onClick(View v) {
                if (!tv_dc.isSelected()) {
                    tv_dc.setSelected(true);
                    tv_wf.setSelected(false);
                    tv_zj.setSelected(false);
                    //隐藏-返航日期控件。
                    tv_fhrq.startAnimation(mHiddenAction);
                    tv_ts.startAnimation(mHiddenAction);
                    // GONE takes the return-date and day-count rows out of the layout after their
                    // hide animation starts. htxt_fhrq keeps its value, so switching back to round
                    // trip shows the same return date.
                    tv_fhrq.setVisibility(View.GONE);
                    tv_ts.setVisibility(View.GONE);

                    iv_select_dc.setVisibility(View.VISIBLE);
                    iv_select_wf.setVisibility(View.INVISIBLE);
                    txt_dc.setTextSize(16);
                    txt_wf.setTextSize(14);
                    // The day count is recomputed even though it is now hidden, so txt_ts is
                    // already correct if the user switches back. If either hidden date fails to
                    // parse, the old count stays.
                    try {
                        bindTS(Util.stringToDate(htxt_cfrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate(htxt_fhrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        tv_wf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Switches to round trip. It mirrors the one-way handler and shows the return-date
                // and day-count rows again.
                if (!tv_wf.isSelected()) {
                    tv_dc.setSelected(false);
                    tv_wf.setSelected(true);
                    tv_zj.setSelected(false);
                    //显示-返航日期控件数值。
                    tv_fhrq.startAnimation(mShowAction);
                    tv_ts.startAnimation(mShowAction);
                    tv_fhrq.setVisibility(View.VISIBLE);
                    tv_ts.setVisibility(View.VISIBLE);

                    iv_select_dc.setVisibility(View.INVISIBLE);
                    iv_select_wf.setVisibility(View.VISIBLE);
                    txt_dc.setTextSize(14);
                    txt_wf.setTextSize(16);
                    try {
                        bindTS(Util.stringToDate(htxt_cfrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate(htxt_fhrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Tapping tv_zj does nothing. Since no handler selects it, FG can only end up as 1 or 2.
        tv_zj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        tv_cfcs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TicketIndexActivity.this,
                        CityListActivity.class);
                // Request code 15 is read back in onActivityResult as the departure city; 16 is
                // the arrival city.
                TicketIndexActivity.this.startActivityForResult(intent, 15);
                // Build.VERSION.SDK is the API level as a string, parsed here. At level 5 or
                // higher the slide-in transition replaces the default one.
                if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 5) {
                    TicketIndexActivity.this.overridePendingTransition(
                            R.anim.push_right_in, R.anim.push_left_out);
                }
            }
        });
        tv_ddcs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TicketIndexActivity.this,
                        CityListActivity.class);
                TicketIndexActivity.this.startActivityForResult(intent, 16);
                if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 5) {
                    TicketIndexActivity.this.overridePendingTransition(
                            R.anim.push_right_in, R.anim.push_left_out);
                }
            }
        });
        tv_cfrq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TicketIndexActivity.this,
                        DateSelectActivity.class);
                // Request code 17 returns a departure date and 18 a return date. Each result
                // triggers a different day-count adjustment in onActivityResult.
                TicketIndexActivity.this.startActivityForResult(intent, 17);
                if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 5) {
                    TicketIndexActivity.this.overridePendingTransition(
                            R.anim.push_right_in, R.anim.push_left_out);
                }
            }
        });
        tv_fhrq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TicketIndexActivity.this,
                        DateSelectActivity.class);
                TicketIndexActivity.this.startActivityForResult(intent, 18);
                if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 5) {
                    TicketIndexActivity.this.overridePendingTransition(
                            R.anim.push_right_in, R.anim.push_left_out);
                }
            }
        });
        tv_xz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                        TicketIndexActivity.this, R.anim.img_rotate_anim_two);
                txt_xz.startAnimation(hyperspaceJumpAnimation);

                // All four values are read before any is written. Otherwise the second pair would
                // receive the already-swapped text, and both ends would end up with the same city.
                String cfcs_a = htxt_cfcs.getText() + "";
                String cfcs_b = txt_cfcs.getText() + "";
                String ddcs_a = htxt_ddcs.getText() + "";
                String ddcs_b = txt_ddcs.getText() + "";

                htxt_cfcs.setText(ddcs_a);
                txt_cfcs.setText(ddcs_b);
                htxt_ddcs.setText(cfcs_a);
                txt_ddcs.setText(cfcs_b);
            }
        });


        tv_hkgs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog gets the list from R.array.hkgsObj, the current text, and both views
                // of the pair that query() later reads.
                List<BeanSpinnerData> list = Common.getSpinnerDatasByRes(TicketIndexActivity.this, R.array.hkgsObj);
                CustomSelectDialog dialog = new CustomSelectDialog(TicketIndexActivity.this, R.style.ThemeShouInfoDialog, list, tv_hkgs.getText().toString(), tv_hkgs, htv_hkgs, "选择航空公司");
                dialog.show();
            }
        });
        tv_cw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                List<BeanSpinnerData> list = Common.getSpinnerDatasByRes(TicketIndexActivity.this, R.array.cwObj);
                CustomSelectDialog dialog = new CustomSelectDialog(TicketIndexActivity.this, R.style.ThemeShouInfoDialog, list, tv_cw.getText().toString(), tv_cw, htv_cw, "选择舱位");
                dialog.show();
            }
        });
        radioGroup
                .setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkId) {
                        // Booking type is kept as text "因公" with value "1", or "因私" with value
                        // "2". Any other checked id leaves both texts unchanged.
                        switch (checkId) {
                            case R.id.radio_yg:
                                tv_user_type.setText("因公");
                                htv_user_type.setText("1");
                                break;
                            case R.id.radio_ys:
                                tv_user_type.setText("因私");
                                htv_user_type.setText("2");
                                break;
                        }
                    }
                });

        btn_query.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                query();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing an empty string makes bindCityHistoryList() and SaveCitys() skip JSON
                // parsing the next time they read it. The list is emptied by giving it an adapter
                // with no rows.
                Common.SetTicketCity(TicketIndexActivity.this, "");
                adapter = new CicyHistoryAdapter(TicketIndexActivity.this, new ArrayList<BeanTicketCity>(), listView);
                listView.setAdapter(adapter);
                tv_clear.setVisibility(View.GONE);
                // With no rows, the list height shrinks to 0 so the scroll content closes up.
                SetListViewHeight();
            }
        });
    }

    /**
     * View赋值
     */
    private void init() {
        // These two animations are shared by the return-date and day-count rows in both trip-type
        // handlers.
        mShowAction = AnimationUtil.rightToLeftInAnimation();
        mHiddenAction = AnimationUtil.leftToRightOutAnimation();
        listView = (ListView) findViewById(R.id.lv_city);
        tv_hkgs = (TextView) findViewById(R.id.tv_hkgs);
        htv_hkgs = (TextView) findViewById(R.id.htv_hkgs);
        tv_cw = (TextView) findViewById(R.id.tv_cw);
        htv_cw = (TextView) findViewById(R.id.htv_cw);
        tv_dc = (LinearLayout) findViewById(R.id.tv_dc);
        tv_wf = (LinearLayout) findViewById(R.id.tv_wf);
        tv_zj = (LinearLayout) findViewById(R.id.tv_zj);
        tv_cfcs = (LinearLayout) findViewById(R.id.tv_cfcs);
        txt_cfcs = (TextView) findViewById(R.id.txt_cfcs);
        htxt_cfcs = (TextView) findViewById(R.id.htxt_cfcs);
        txt_cfxq = (TextView) findViewById(R.id.txt_cfxq);
        tv_ddcs = (LinearLayout) findViewById(R.id.tv_ddcs);
        txt_ddcs = (TextView) findViewById(R.id.txt_ddcs);
        htxt_ddcs = (TextView) findViewById(R.id.htxt_ddcs);
        tv_xz = (LinearLayout) findViewById(R.id.tv_xz);
        tv_cfrq = (LinearLayout) findViewById(R.id.tv_cfrq);
        txt_cfrq = (TextView) findViewById(R.id.txt_cfrq);
        htxt_cfrq = (TextView) findViewById(R.id.htxt_cfrq);
        tv_fhrq = (LinearLayout) findViewById(R.id.tv_fhrq);
        tv_ts = (LinearLayout) findViewById(R.id.tv_ts);
        txt_fhrq = (TextView) findViewById(R.id.txt_fhrq);
        htxt_fhrq = (TextView) findViewById(R.id.htxt_fhrq);
        txt_fhxq = (TextView) findViewById(R.id.txt_fhxq);
        txt_xz = (TextView) findViewById(R.id.txt_xz);
        txt_ts = (TextView) findViewById(R.id.txt_ts);
        sp_hkgs = (Spinner) findViewById(R.id.sp_hkgs);
        sp_cw = (Spinner) findViewById(R.id.sp_cw);
        btn_query = (Button) findViewById(R.id.btn_query);
        iv_select_dc = (ImageView) findViewById(R.id.iv_select_dc);
        iv_select_wf = (ImageView) findViewById(R.id.iv_select_wf);

        txt_dc = (TextView) findViewById(R.id.txt_dc);
        txt_wf = (TextView) findViewById(R.id.txt_wf);

        // One-way is the default trip type, matching the return-date rows starting without the
        // round-trip handler having run.
        tv_dc.setSelected(true);

        ll_user_type = (LinearLayout) findViewById(R.id.ll_user_type);
        tv_user_type = (TextView) findViewById(R.id.tv_user_type);
        htv_user_type = (TextView) findViewById(R.id.htv_user_type);
        tv_user_type_select = (TextView) findViewById(R.id.tv_user_type_select);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        rb_yg = (RadioButton) findViewById(R.id.radio_yg);

        xscrollView = (XScrollView) findViewById(R.id.xscrollView);
        xscrollView.smoothScrollTo(0, 20);

        tv_clear = (TextView) findViewById(R.id.ticket_index_clear);
    }

    /**
     * Fills in the defaults: departure today, return two days later, the day count between them,
     * business booking, the airline and cabin spinners, and the saved city history.
     */
    private void bindData() {
        Calendar cst = Calendar.getInstance();
        cst.add(Calendar.DATE, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 2);

        // Calendar.MONTH is zero-based, hence the +1. The visible date is "M月d日" while the hidden
        // copy is yyyy-MM-dd, and only the hidden copy is parsed later.
        txt_cfrq.setText((cst.get(Calendar.MONTH) + 1) + "月"
                + cst.get(Calendar.DAY_OF_MONTH) + "日");
        htxt_cfrq.setText(Util.dateToString(cst.getTime(),
                new SimpleDateFormat("yyyy-MM-dd")));

        txt_cfxq.setText(Util.getWeekOfDate(cst.getTime()));

        txt_fhrq.setText((calendar.get(Calendar.MONTH) + 1) + "月"
                + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        htxt_fhrq.setText(Util.dateToString(calendar.getTime(),
                new SimpleDateFormat("yyyy-MM-dd")));
        txt_fhxq.setText(Util.getWeekOfDate(calendar.getTime()));

        txt_ts.setText(Util.daysBetween(cst.getTime(), calendar.getTime())
                + "天");

        // The texts are also set directly. If the button was already checked, setChecked(true)
        // raises no change event, so the radio listener would not fill them in.
        rb_yg.setChecked(true);
        tv_user_type.setText("因公");
        htv_user_type.setText("1");

        bindHkgs();
        bindCw();
        bindCityHistoryList();
    }

    /**
     * Runs after a departure date or trip-type change. When Util.daysBetween gives a negative
     * count, the return date is moved to departure + 2 days and all three return texts are
     * rewritten. Otherwise only the count is shown.
     */
    private void bindTS(Date dateOne, Date dateTwo) {
        int ts = Util.daysBetween(dateOne, dateTwo);
        if (ts < 0) {
            try {
                //返航日期赋值。
                Calendar cst = Calendar.getInstance();
                cst.setTime(dateOne);
                cst.add(Calendar.DATE, 2);
                txt_fhrq.setText((cst.get(Calendar.MONTH) + 1) + "月" + cst.get(Calendar.DAY_OF_MONTH) + "日");
                txt_fhxq.setText(Util.getWeekOfDate(cst.getTime()));
                htxt_fhrq.setText(Util.dateToString(cst.getTime(), new SimpleDateFormat("yyyy-MM-dd")));

                //返回 起飞和返回之间的差数。
                txt_ts.setText(Util.daysBetween(dateOne, cst.getTime()) + "天");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            txt_ts.setText(ts + "天");
        }
    }

    /**
     * Runs after a return date is picked and uses Util.daysBetweenNew. A positive result makes
     * this method move the departure date to the return date, then show the count between the two
     * with Util.daysBetween. Otherwise it shows the negated result as the count.
     */
    private void bindTSNew(Date dateOne, Date dateTwo) {
        int ts = Util.daysBetweenNew(dateOne, dateTwo);
        if (ts > 0) {
            try {
                //起飞日期赋值。
                Calendar cst = Calendar.getInstance();
                cst.setTime(dateTwo);

                Calendar NowTime = Calendar.getInstance();
                NowTime.setTime(new Date());

                // The departure date is pulled back one day only when the return date falls after
                // the current moment. Otherwise departure equals return and the count is computed
                // between equal dates.
                if (cst.after(NowTime)) {
                    cst.add(Calendar.DATE, -1);
                }
                txt_cfrq.setText((cst.get(Calendar.MONTH) + 1) + "月" + cst.get(Calendar.DAY_OF_MONTH) + "日");
                txt_cfxq.setText(Util.getWeekOfDate(cst.getTime()));
                htxt_cfrq.setText(Util.dateToString(cst.getTime(), new SimpleDateFormat("yyyy-MM-dd")));

                //返回 起飞和返回之间的差数。
                txt_ts.setText(Util.daysBetween(cst.getTime(), dateTwo) + "天");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Multiplying by -1 turns a non-positive result into the displayed count; a result of
            // 0 shows "0天".
            txt_ts.setText(ts * -1 + "天");
        }
    }

    /**
     * 绑定下拉框：航空公司
     */
    private void bindHkgs() {
        // The spinners get adapters from the same arrays the selection dialogs use. query() reads
        // htv_hkgs and htv_cw, not the spinner selection.
        ArrayAdapter<BeanSpinnerData> arrayAdapter = Common.getSpinnerAdapterByRes(this, R.array.hkgsObj);
        sp_hkgs.setAdapter(arrayAdapter);
    }

    /**
     * 绑定下拉框：舱位等级
     */
    private void bindCw() {
        ArrayAdapter<BeanSpinnerData> arrayAdapter = Common.getSpinnerAdapterByRes(this, R.array.cwObj);
        sp_cw.setAdapter(arrayAdapter);
    }

    private void query() {
        // Compares the visible city names, not the codes, so two cities with the same display name
        // are also rejected.
        if(txt_cfcs.getText().toString().equals(txt_ddcs.getText().toString())){
            Common.Toast(TicketIndexActivity.this, "出发和到达不可以相同！");
            return;
        }

        //订票性质未选择
        if ("".equals(tv_user_type.getText().toString()) || "".equals(htv_user_type.getText().toString())) {
            // Shown when either the visible or the hidden booking-type text is empty. The request
            // stops there.
            Common.Toast(TicketIndexActivity.this, "请选择您的订票性质");
            return;
        }

        // The booking type is stored app-wide before the request is built, so later screens can
        // read it.
        MyApp.getInstance().setUserType(htv_user_type.getText().toString() + "");

        final BeanTicketQueryParams params = new BeanTicketQueryParams();
        // DS=1 is also the key under which SetTicketCode stores the query code, both in the clear
        // below and in getTicketList's success callback.
        params.setDS(1);//去程
        params.setFG(1);/** 查询标识：1=单程 */
        if (tv_wf.isSelected())
            params.setFG(2);/** 查询标识：2=往返 */
        // 出发城市
        params.setSC(htxt_cfcs.getText() + "");
        params.setSCName(txt_cfcs.getText() + "");
        // 目的城市
        params.setEC(htxt_ddcs.getText() + "");
        params.setECName(txt_ddcs.getText() + "");
        // 计划起飞日期
        params.setSD(htxt_cfrq.getText() + "");
        // 计划返回日期
        params.setED(htxt_fhrq.getText() + "");
        // 指定航空公司
        if (htv_hkgs.getText().equals("-1")) {
            // A hidden value of "-1" is sent as an empty airline, meaning no airline filter. The
            // cabin filter below follows the same rule.
            params.setCA("");
        } else {
            params.setCA(htv_hkgs.getText() + "");
        }
        // 指定舱位等级
        if (htv_cw.getText().equals("-1")) {
            params.setSE("");
        } else {
            params.setSE(htv_cw.getText() + "");
        }
        // Passenger type and DA are always sent empty from this screen.
        params.setST("");/** 乘客类型 */
        params.setDA("");

        // The previous query code is cleared first, so a failed request cannot leave the last
        // search's code in place.
        Common.SetTicketCode(this, params.getDS(), null);//清空上次的Code

        // History is saved before the request is sent, so a search is recorded even when the
        // backend call fails.
        SaveCitys(params);
        getTicketList(params);
    }

    private void getTicketList(final BeanTicketQueryParams params) {
        // The argument order must match the placeholders in R.string.get_ticket_code. The literal
        // "" and SA/EA fill fixed slots; query() does not set SA or EA.
        String values = String.format(getString(R.string.get_ticket_code),
                Common.GetUserUID(this), String.valueOf(params.getFG()),
                params.getSC(), params.getEC(), params.getSD(),
                params.getCA(), params.getSE(), params.getST(),
                params.getED(), params.getDA(), "", params.getSA(),
                params.getEA());
        MyLog.I(values);

        Type type = new TypeToken<BeanOutString>() {
        }.getType();
        // The TypeToken tells ActionCommonImpl to deliver the response as a BeanOutString.
        actionCommon = new ActionCommonImpl(this, type);
        actionCommon.run(getString(R.string.methodname_ticket), values, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString fagObj) {
                // The returned DATA is the query code, stored under DS so the list screen can use
                // it.
                Common.SetTicketCode(TicketIndexActivity.this, params.getDS(), fagObj.GetRET().getDATA());//保存获取到的Code

                /**参数传递并使用。**/
                params.setIsOneLoad(1);

                // IsOneLoad is set to 1 before the params object is serialized into the bundle, so
                // the list screen receives it already set.
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", params);
                // The list screen is opened for result with request code 19. onActivityResult has
                // no branch for 19, so its result changes nothing here.
                Common.ToPageResult(TicketIndexActivity.this, TicketListOneActivity.class, 19, bundle);
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取缓存Code" + "-fag:" + fag + "msg:" + msg);
                // fag "0" shows the message and opens LoginActivity. "-2" shows only the server
                // message. "2" shows nothing. Any other value shows the generic
                // R.string.error_msg.
                switch (fag) {
                    case "0":
                        Common.Toast(TicketIndexActivity.this, msg);
                        Common.ToPage(TicketIndexActivity.this, LoginActivity.class);
                        break;
                    case "-2":
                        Common.Toast(TicketIndexActivity.this, msg);
                        break;
                    case "2":
                        break;
                    default:
                        Common.Toast(TicketIndexActivity.this, getString(R.string.error_msg));
                        break;
                }
                // The loading dialog is closed on failure only. The success path does not close it
                // here.
                Common.LoadingDialogClose(dialog);
            }
        });
    }

    /**
     * 绑定历史城市列表
     */
    private void bindCityHistoryList() {
        // Starts with an empty ViewTicketCity, so a missing stored string still gets through the
        // null checks below. Nothing is shown unless the parsed list has at least one entry.
        ViewTicketCity viewTicketCity = new ViewTicketCity();
        String cityJson = "" + Common.GetTicketCity(TicketIndexActivity.this);
        if (!cityJson.equals("")) {
            viewTicketCity = JsonHelper.jsonToObject(cityJson, ViewTicketCity.class);
        }
        if (viewTicketCity != null
                && viewTicketCity.getBeanTicketCityList() != null
                && viewTicketCity.getBeanTicketCityList().size() > 0) {

            // Walks backwards, so removing an entry does not shift the indexes still to be
            // visited.
            for (int i = viewTicketCity.getBeanTicketCityList().size() - 1; i >= 0; i--) {
                if (viewTicketCity.getBeanTicketCityList().get(i) == null) {
                    viewTicketCity.getBeanTicketCityList().remove(viewTicketCity.getBeanTicketCityList().get(i));
                }
            }

            adapter = new CicyHistoryAdapter(TicketIndexActivity.this, viewTicketCity.getBeanTicketCityList(), listView);
            listView.setAdapter(adapter);

            // The clear button is shown only when there is history to clear. It keeps its layout
            // default otherwise.
            tv_clear.setVisibility(View.VISIBLE);
            SetListViewHeight();
        }
    }

    /**
     * 保存查询记录
     *
     * @param params
     */
    private void SaveCitys(BeanTicketQueryParams params) {
        // Loads the stored history, drops any entry with the same departure and arrival codes as
        // this search, puts the new entry first, and trims the list to six. The result is saved as
        // JSON with the current time.
        List<BeanTicketCity> citys = new ArrayList<BeanTicketCity>();
        String cityJson = "" + Common.GetTicketCity(TicketIndexActivity.this);
        if (!cityJson.equals("")) {
            ViewTicketCity viewTicketCity = JsonHelper.jsonToObject(cityJson, ViewTicketCity.class);
            citys = viewTicketCity.getBeanTicketCityList();
        }
        BeanTicketCity beanTicketCity = new BeanTicketCity(htxt_cfrq.getText().toString(), params.getSC(), params.getSCName(), params.getEC(), params.getECName());
        if (citys != null && citys.size() > 0) {
            // Matches on both codes. Example: a stored A→B entry is replaced by a new A→B search,
            // but B→A is kept as a separate entry.
            for (int i = citys.size() - 1; i >= 0; i--) {
                if (citys.get(i).getS_CODE().equals(beanTicketCity.getS_CODE())
                        && citys.get(i).getE_CODE().equals(beanTicketCity.getE_CODE())) {
                    citys.remove(citys.get(i));
                }
            }
            // Newest first, so the history list shows the latest search at the top.
            citys.add(0, beanTicketCity);
        } else {
            citys = new ArrayList<BeanTicketCity>();
            citys.add(beanTicketCity);
        }
        // Example: six stored entries plus one new one make seven, so index 6, the oldest, is
        // removed and six remain.
        if (citys.size() > 6) {
            for (int i = citys.size() - 1; i >= 6; i--) {
                citys.remove(citys.get(i));
            }
        }
        ViewTicketCity viewTicketCity = new ViewTicketCity(new Date(), citys);
        Common.SetTicketCity(TicketIndexActivity.this, JsonHelper.objectToJson(viewTicketCity));
    }

    /**
     * 设置listview高度
     */
    public void SetListViewHeight() {
        // Sums each row's measured height plus the dividers between rows, so the ListView inside
        // the scroll view shows every row instead of scrolling itself. Example: 3 rows of 40px
        // with a 1px divider give 3*40 + 1*2 = 122px.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider term at 0 for an empty adapter, so clearing the history sets
        // the height to 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Writes the departure code and name and the arrival code and name in one call, in the same
     * order the swap handler uses.
     */
    public void ResetCity(String cfcs_a, String cfcs_b, String ddcs_a, String ddcs_b) {
        htxt_cfcs.setText(cfcs_a);
        txt_cfcs.setText(cfcs_b);
        htxt_ddcs.setText(ddcs_a);
        txt_ddcs.setText(ddcs_b);
    }

    /**
     * 对话框，选择数据
     *
     * @param tv_date 日期
     * @param resID   数据源ID
     * @param type    类型
     * @param title   标题
     */
    public void dialogSelectData(final View tv_date, int resID, final int type,
                                 String title) {
        // Builds parallel lists of values and labels from the resource array. The tapped index
        // picks the label for the visible view and the value for the hidden one.
        final List idData = new ArrayList();
        final List txtData = new ArrayList();
        List<BeanSpinnerData> lstDatas = Common.getSpinnerDatasByRes(this, resID);
        for (int i = 0; i < lstDatas.size(); i++) {
            idData.add("" + lstDatas.get(i).getValue());
            txtData.add("" + lstDatas.get(i).getText());
        }
        // Items start with index 0 checked, so the first entry looks selected until the user taps
        // one.
        final String[] items = (String[]) txtData.toArray(new String[txtData.size()]);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setIcon(R.mipmap.ico_selected)
                .setSingleChoiceItems(items, 0,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String value = items[which].toString();
                                String key = idData.get(which).toString();

                                // type 1 writes the airline pair and type 2 the cabin pair. Any
                                // other type only closes the dialog.
                                if (type == 1) {
                                    tv_hkgs.setText(value);
                                    htv_hkgs.setText(key);
                                } else if (type == 2) {
                                    tv_cw.setText(value);
                                    htv_cw.setText(key);
                                }

                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Sets up pull-to-refresh with only pulling enabled. There is nothing to reload, so each
     * refresh is stopped right away and the custom header snaps back.
     */
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        // 设置下拉刷新是否可用
        xRefreshView.setPullRefreshEnable(true);
        // 设置上拉加载是否可用
        xRefreshView.setPullLoadEnable(false);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(0);
        // 设置header
        CustomHeaderOne customHeaderView = new CustomHeaderOne(this);
        xRefreshView.setCustomHeaderView(customHeaderView);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // postDelayed with 0 still defers stopRefresh to a later pass of the main thread's
                // queue, after the refresh callback has returned.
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


    /**
     * Returns from the pickers carry their data in extras. A null Intent, such as a back press
     * with no result, changes nothing.
     */
    @Override
    public void onActivityResult(int CODE, int resultCode, Intent data) {
        if (data == null) return;
        if (CODE == 15) {
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("cityCode");
            // Both the name and the code must be non-empty. Otherwise the current departure pair
            // stays as it was, so the two halves never get out of step.
            if (cityName != null && cityName.length() > 0
                    && cityCode != null && cityCode.length() > 0) {
                txt_cfcs.setText(cityName);
                htxt_cfcs.setText(cityCode);
            }
        } else if (CODE == 16) {
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("cityCode");
            if (cityName != null && cityName.length() > 0
                    && cityCode != null && cityCode.length() > 0) {
                txt_ddcs.setText(cityName);
                htxt_ddcs.setText(cityCode);
            }
        } else if (CODE == 17) {
            // The hidden date is written first because bindTS parses htxt_cfrq and htxt_fhrq, not
            // the returned string.
            String dateStr = data.getStringExtra("dateStr");
            if (dateStr != null && dateStr.length() > 0) {
                htxt_cfrq.setText(dateStr);

                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                    Calendar cst = Calendar.getInstance();
                    cst.setTime(date);

                    txt_cfrq.setText((cst.get(Calendar.MONTH) + 1) + "月" + cst.get(Calendar.DAY_OF_MONTH) + "日");
                    txt_cfxq.setText(Util.getWeekOfDate(cst.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    // A new departure date may fall after the return date. bindTS then pushes the
                    // return date forward.
                    bindTS(Util.stringToDate(htxt_cfrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate(htxt_fhrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (CODE == 18) {
            String dateStr = data.getStringExtra("dateStr");
            if (dateStr != null && dateStr.length() > 0) {
                htxt_fhrq.setText(dateStr);

                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                    Calendar cst = Calendar.getInstance();
                    cst.setTime(date);

                    txt_fhrq.setText((cst.get(Calendar.MONTH) + 1) + "月" + cst.get(Calendar.DAY_OF_MONTH) + "日");
                    txt_fhxq.setText(Util.getWeekOfDate(cst.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    // A new return date goes through bindTSNew, which may move the departure date
                    // instead of the return date.
                    bindTSNew(Util.stringToDate(htxt_cfrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate(htxt_fhrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化 获取OFID
     */
    private void initOrderFlow() {
        // Sends the user UID and the device brand and model, in the order R.string.init_order_flow
        // expects.
        String model = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        // UID、设备型号
        String values = String.format(getString(R.string.init_order_flow), Common.GetUserUID(TicketIndexActivity.this), model);
        MyLog.I(values);
        // 封装result类型
        Type type = new TypeToken<BeanOutString>() {
        }.getType();
        actionCommon = new ActionCommonImpl(TicketIndexActivity.this, type);
        actionCommon.run(getString(R.string.methodname_ticket), values, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString fagObj) {
                // A missing response, a FAG other than "1", or a missing RET clears OL_OFID to "".
                if (fagObj == null || !"1".equals(fagObj.getFAG()) || fagObj.GetRET() == null) {
                    MyApp.getInstance().setOL_OFID("");
                } else {
                    // FAG "1" with empty DATA leaves any earlier OL_OFID unchanged. The order log
                    // entry is written only when a new id is stored.
                    if ((fagObj.GetRET().getDATA() != null) && !"".equals(fagObj.GetRET().getDATA())) {
                        MyApp.getInstance().setOL_OFID(fagObj.GetRET().getDATA());

                        AddOrderLogUtil.AddOrderLog(TicketIndexActivity.this, "1/6 查询航班", TicketIndexActivity.this.getClass().getName(), "");
                    }
                }
            }

            // A failed request is ignored: OL_OFID keeps its previous value and the user sees no
            // message.
            @Override
            public void onFailure(String fag, String msg) {

            }
        });
    }
}
