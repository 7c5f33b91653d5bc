/*
 * Shows the flight list for one leg of a ticket search. It reads the query params and optional
 * outbound-flight data from the intent, builds a three-tab bar (filter, time sort, price sort)
 * over TicketListOneFragment, and lets the user step or pick the departure date. Every reload goes
 * through the shared params object: handlers write the date, the sort order (ASC) or the filter
 * codes (ST, SE, CA) into it, then call fragment.init(params). When DS is 1 they first fetch a
 * fresh query code with GetTicketCode, which loads the fragment once the code is stored. On start
 * it also requests departure and arrival city notices for a hint bar that opens a policy popup.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.model.ViewModel.ticket.ViewPolicyDataNew;
import com.ellefen.model.ViewModel.ticket.ViewTgqInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketListQCData;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.CustomView.FragmentTabHostReplace;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowSystemPolicy;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTicketListScreen;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.fragment.ticket.TicketListOneFragment;
import com.ellefen.newtmc.utils.AddOrderLogUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 机票列表
 */
public class TicketListOneActivity extends BaseActivity {
    /**
     * Filter choices that are in effect. On confirm (tv_ok in itemsOnClick) each list is replaced
     * by element-wise clones of its Temp counterpart, and the ST, SE and CA codes are built from
     * these lists.
     */
    public List<BeanTicketListScreen> listDataSD = new ArrayList<>();// 上顶时间
    public List<BeanTicketListScreen> listDataCW = new ArrayList<>();// 仓位
    public List<BeanTicketListScreen> listDataHKGS = new ArrayList<>();// 航空公司
    /**
     * Working copies read only by the confirm handler, which clones them into the lists above.
     * Nothing in this class writes to them.
     */
    public List<BeanTicketListScreen> listDataSDTemp = new ArrayList<>();// 上顶时间
    public List<BeanTicketListScreen> listDataCWTemp = new ArrayList<>();// 仓位
    public List<BeanTicketListScreen> listDataHKGSTemp = new ArrayList<>();// 航空公司
    public  TextView txtTitle;
    public  TextView txtTitleNumber;
    TextView txtDes;

    private LayoutInflater mLayoutInflater;
    @SuppressWarnings("rawtypes")
    private Class mFragmentArray[] = {TicketListOneFragment.class, TicketListOneFragment.class, TicketListOneFragment.class};
    private int[] mImageArray = {R.drawable.xml_tab_ticket_one, R.drawable.xml_tab_ticket_two, R.drawable.xml_tab_ticket_three};
    /**
     * These texts are the tab tags and the first labels. Tabs 1 and 2 later show sort-direction
     * text, and their click handlers read that label text back as the current sort state.
     */
    private String[] mTextArray = {"筛选", "时间", "价格"};
    private FragmentTabHostReplace mTabHost;
    PopupWindowTicketListScreen menuWindow;
    /**
     * Shared query object that every handler changes before passing it to fragment.init. It comes
     * from the intent and is dereferenced at once in onCreate, so it must be present.
     */
    BeanTicketQueryParams params;
    /**
     * May be null. setQcdata then returns without filling or showing the outbound summary.
     */
    private ViewTicketListQCData listQCData;// 返程数据
    LinearLayout ll_left, ll_center, ll_right;
    TextView tv_center, tv_date;
    private RelativeLayout rlHint;
    private TextView tvOut;
    private TextView tvTo;
    /**
     * Raw notice text for departure (outData) and arrival (toData), kept with its <p> tags for the
     * policy popup. Each stays null until its request succeeds.
     */
    String outData;
    String toData;
    private LinearLayout qc_ll;
    private TextView tv_qc_etime;
    private TextView tv_qc_jx;

    /**
     * Reassigned by each request method. The callbacks do not read this field, so overlapping
     * requests do not affect each other's results.
     */
    ActionCommon actionCommon;
    private TextView tv_qc_cw;
    private TextView tv_qc_ecity;
    private TextView tv_qc_scity;
    private TextView tv_qc_air;
    private TextView tv_qc_stime;
    private TextView tv_qc_date;
    private TextView tv_qc_week;
    private TextView tv_qc_price;
    private TextView tv_qc_tgq;
    private ImageView img_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list_one);
        // The "params" extra is required, since setTopInfo and init read it straight away.
        params = (BeanTicketQueryParams) this.getIntent().getSerializableExtra("params");
        listQCData = (ViewTicketListQCData) this.getIntent().getSerializableExtra("qcdata");
        // Sent as an argument in every GetTicketCode request. The request loop overwrites it with
        // "1" when the server asks for another try.
        isastta = this.getIntent().getStringExtra("tag");// 判断是否处理过多状态
        // The order matters: init must find the views before bindListener attaches listeners to
        // them and before getPolicyData writes to rlHint, tvOut and tvTo. initFragmentTabHost runs
        // after init so its initial tab-1 click finds params and the views ready.
        setTopInfo();
        init();//初始化代码
        initFragmentTabHost();//设置底部别表
        bindListener();//设置控件监听事件
        // The last argument picks the notice type. 1 means departure, stored in outData and shown
        // in tvOut. 0 means arrival, stored in toData and shown in tvTo.
        getPolicyData(Util.getTrainName(params.getSCName()), tvOut,1);//获取出港信息
        getPolicyData(Util.getTrainName(params.getECName()), tvTo,0);//获取到达信息
    }




    /**
     * Sets up the top bar: back and home buttons, a scrolling title, and a bar height that
     * includes the extra top offset.
     */
    private void setTopInfo() {
        LinearLayout ll_back  = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageClose();
            }
        });
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        // The title is the fixed "2/5 " prefix followed by the departure and arrival city names
        // joined by "至".
        txtTitle.setText("2/5 "+params.getSCName()+"至"+params.getECName());
        txtTitleNumber = (TextView) findViewById(R.id.txtTitleNumber);
        // A marquee only scrolls a single-line view that can take focus. A repeat limit of -1
        // makes it scroll without end.
        txtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtTitle.setSingleLine(true);
        txtTitle.setMarqueeRepeatLimit(-1);
        txtTitle.setFocusableInTouchMode(true);

        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // The bar height is 44dp converted to pixels plus the amount returned by
        // Util.getTopHeight, so the bar's own content keeps its 44dp below that offset.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);

        TextView  img_home = (TextView) findViewById(R.id.img_home);
        img_home.setVisibility(View.VISIBLE);
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the main page; this activity is not explicitly finished here.
                Common.ToPage(TicketListOneActivity.this, MainNewActivity.class);
            }
        });
    }

    /**
     * 设置控件监听事件
     */
    private void bindListener() {
        // 日期点击弹出日历控件
        ll_center.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the shown yyyy-MM-dd date to the calendar picker. Request code 30 is the
                // one onActivityResult handles for the returned "dateStr".
                Bundle bundle = new Bundle();
                bundle.putString("date", tv_date.getText().toString());
                Common.ToPageResult(TicketListOneActivity.this, CalendarSinglePickActivity.class, 30, bundle);
            }
        });
        // 天数减一天
        ll_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Previous-day step: parse the shown date, subtract one day, and accept the result
                // only while Util.daysBetween(now, newDate) is at least 0. Example: if tomorrow is
                // shown, the step yields today, gives 0 and is accepted. If today is shown, the
                // result is -1 and the toast appears instead.
                Calendar c1 = null;
                Date date = null;
                try {
                    date = Util.stringToDate(tv_date.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                c1 = Calendar.getInstance();
                c1.setTime(date);
                c1.add(Calendar.DATE, -1);
                if (Util.daysBetween(new Date(), c1.getTime()) >= 0) {
                    tv_date.setText(Util.dateToString(c1.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
                    // Calendar.MONTH is zero-based, hence the +1. For March, get returns 2 and the
                    // label shows "3月" followed by the day and the weekday text.
                    tv_center.setText(c1.get(Calendar.MONTH) + 1 + "月" + c1.get(Calendar.DAY_OF_MONTH) + "日 " + Util.getWeekOfDate(c1.getTime()));
                    // Build.VERSION.SDK is the API level as a string, so it is parsed before the
                    // comparison.
                    if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                    }
                    // The sort tabs are reset before reading the fragment, so the reload below
                    // already uses ASC 3 (earliest first).
                    anewTab();
                    TicketListOneFragment fragment = (TicketListOneFragment) getSupportFragmentManager().getFragments().get(0);
                    params.setSD(tv_date.getText().toString());
                    // When DS is 1, GetTicketCode first stores a new query code for the changed
                    // date and then re-inits the fragment itself. Otherwise the fragment is
                    // reloaded directly with IsOneLoad 1.
                    if (params.getDS() == 1) {//判断当前是否是返程过来的
                        GetTicketCode();
                    } else {
                        params.setIsOneLoad(1);
                        fragment.init(params);
                    }
                } else {
                    Common.Toast(TicketListOneActivity.this, "无法选择当前日期的前一天数据");
                }
            }
        });
        // 天数+1天
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next-day step, mirroring the previous-day step with an upper bound instead of a
                // lower one.
                Calendar c1 = null;
                Date date = null;
                try {
                    date = Util.stringToDate(tv_date.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                c1 = Calendar.getInstance();
                c1.setTime(date);
                c1.add(Calendar.DATE, 1);
                // Accepted only while Util.daysBetween(now, newDate) stays below 179. A step
                // giving 178 is shown; a step giving 179 shows the toast and leaves the date
                // unchanged.
                if (Util.daysBetween(new Date(), c1.getTime()) < 179) {
                    tv_date.setText(Util.dateToString(c1.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
                    tv_center.setText(c1.get(Calendar.MONTH) + 1 + "月" + c1.get(Calendar.DAY_OF_MONTH) + "日 " + Util.getWeekOfDate(c1.getTime()));
                    if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                    }
                    anewTab();
                    TicketListOneFragment fragment = (TicketListOneFragment) getSupportFragmentManager().getFragments().get(0);
                    params.setSD(tv_date.getText().toString());
                    if (params.getDS() == 1) {//判断当前是否是返程过来的
                        GetTicketCode();
                    } else {
                        params.setIsOneLoad(1);
                        fragment.init(params);
                    }
                } else {
                    Common.Toast(TicketListOneActivity.this, "无法选择当前日期的后一天数据");
                }
            }
        });
        // 警告点击事件
        rlHint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Passes both notices as last received. The hint bar only becomes visible after at
                // least one notice request succeeds, so this click is reachable only then.
                PopupWindowSystemPolicy menuWindow = new PopupWindowSystemPolicy(TicketListOneActivity.this, params.getSCName(), params.getECName(), outData, toData);
                menuWindow.showAtLocation((View) findViewById(R.id.activity_ticekt_list_one), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }

    /**
     * Called before the reload in both date-step handlers, so ASC is set to 3 before
     * fragment.init or GetTicketCode is invoked. Nothing is reset while the filter
     * tab (index 0) is current.
     */
    private void anewTab() {
        if (mTabHost.getCurrentTab() == 0) {
            return;
        }
        // Tab 1 is forced to its ascending-time look (label "从早到晚", up arrow only) to match ASC 3.
        // Tab 2 goes back to the plain "价格" label with no arrows.
        View tabView = mTabHost.getTabWidget().getChildAt(1);
        tabView.setSelected(true);
        TextView tv_title = (TextView) tabView.findViewById(R.id.textview);
        ImageView img_up = (ImageView) tabView.findViewById(R.id.msgview_top);
        ImageView img_down = (ImageView) tabView.findViewById(R.id.msgview_botton);
        tv_title.setText("从早到晚");
        img_up.setVisibility(View.VISIBLE);
        img_down.setVisibility(View.GONE);
        params.setASC(3);

        View tabView2 = mTabHost.getTabWidget().getChildAt(2);
        tabView2.setSelected(false);
        TextView tv_title2 = (TextView) tabView2.findViewById(R.id.textview);
        tv_title2.setText("价格");
        ImageView img_up2 = (ImageView) tabView2.findViewById(R.id.msgview_top);
        ImageView img_down2 = (ImageView) tabView2.findViewById(R.id.msgview_botton);
        img_up2.setVisibility(View.GONE);
        img_down2.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The filter popup belongs to this window and is dismissed here if still showing, so it is
        // not left attached after the activity is gone.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
        }
    }

    private void init() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_center = (LinearLayout) findViewById(R.id.ll_center);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_date = (TextView) findViewById(R.id.tv_date);
        // Overwritten further down with the normalized date once params.getSD() has been parsed.
        tv_date.setText(params.getSD());
        // 标头客户特色 去程 返程
        txtDes = (TextView) findViewById(R.id.txtDes);
        rlHint = (RelativeLayout) findViewById(R.id.rl_hint);
        tvTo = (TextView) findViewById(R.id.tv_to);
        tvOut = (TextView) findViewById(R.id.tv_out);

        qc_ll = (LinearLayout) findViewById(R.id.act_ticket_list_qu_ll);
        tv_qc_date = (TextView) findViewById(R.id.act_ticket_list_qu_date);
        tv_qc_week = (TextView) findViewById(R.id.act_ticket_list_qu_week);
        tv_qc_air = (TextView) findViewById(R.id.act_ticket_list_qu_hbh);
        tv_qc_cw = (TextView) findViewById(R.id.act_ticket_list_qu_cw);
        tv_qc_price = (TextView) findViewById(R.id.act_ticket_list_qu_price);
        tv_qc_stime = (TextView) findViewById(R.id.act_ticket_list_qu_stime);
        tv_qc_scity = (TextView) findViewById(R.id.act_ticket_list_qu_scity);
        tv_qc_etime = (TextView) findViewById(R.id.act_ticket_list_qu_etime);
        tv_qc_ecity = (TextView) findViewById(R.id.act_ticket_list_qu_ecity);
        tv_qc_jx = (TextView) findViewById(R.id.act_ticket_list_qu_jx);
        tv_qc_tgq = (TextView) findViewById(R.id.act_ticket_list_qu_tgq);

        img_type = (ImageView) findViewById(R.id.act_ticket_list_qu_lin);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Calendar calendar = Calendar.getInstance();
        try {
            // A null date calls finish(), but the method still runs to the end using today's date.
            // A date that fails to parse also falls back to today without finishing.
            if (params.getSD() == null) {
                date = new Date();
                finish();
            } else {
                date = formatter.parse(params.getSD());
            }
        } catch (ParseException e) {
            date = new Date();
        }
        calendar.setTime(date);
        // Writing the date back through the formatter normalizes it to yyyy-MM-dd, the format both
        // date-step handlers parse.
        tv_date.setText(Util.dateToString(calendar.getTime(), formatter));
        tv_center.setText(calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + Util.getWeekOfDate(calendar.getTime()));

        // FG 2 is a round trip. With DS 1 the page lists the outbound leg ("去程") and hides the
        // summary. Any other DS lists the return leg ("返程") and shows the chosen outbound flight.
        // Every other FG value is treated as one-way ("单程").
        if (params.getFG() == 2) {//返程
            if (params.getDS() == 1) {//界定是选择去程还是返程 1 去程 2反程
                txtDes.setText("去程");
                qc_ll.setVisibility(View.GONE);
            } else {
                txtDes.setText("返程");
                setQcdata();
            }
        } else {
            txtDes.setText("单程");
            qc_ll.setVisibility(View.GONE);
        }
        // Logged 3.5 s later, with the activity's class name as the page name.
        txtDes.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The logged text joins the leg label and the title, for example "单程--2/5 …".
                AddOrderLogUtil.AddOrderLog(TicketListOneActivity.this, txtDes.getText().toString() + "--" + txtTitle.getText().toString(), TicketListOneActivity.this.getClass().getName(), "");
            }
        }, 3500);
    }


    /**
     * Fills the outbound-flight summary shown above the return-leg list from listQCData.
     */
    private void setQcdata() {
        if(listQCData==null) return;
        // Made visible before any field is filled, so a date that fails to parse leaves the date
        // and weekday empty while the other fields are still set.
        qc_ll.setVisibility(View.VISIBLE);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = formatter.parse(listQCData.getDate());
            calendar.setTime(date);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Month and day are zero-padded to two digits. Month 3 and day 7 give "03月07日"; month
            // 11 and day 25 give "11月25日".
            tv_qc_date.setText((month > 9 ? month : "0" + month) + "月" + (day > 9 ? day : "0" + day) + "日");
            tv_qc_week.setText(Util.getWeekOfDate(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // 中转方式
        if ("1".equals(String.valueOf(listQCData.getStopover()))) {
            img_type.setImageResource(R.mipmap.icon_qc_jing);// 经停
        } else {
            img_type.setImageResource(R.mipmap.icon_qc_lin);// 联程
        }
        //机票价格
        tv_qc_price.setText("￥" + listQCData.getPrice());
        //航空公司
        tv_qc_air.setText(listQCData.getAirline());
        //舱位
        tv_qc_cw.setText(listQCData.getCw());
        //出发时间
        tv_qc_stime.setText(listQCData.getS_time());
        //出发地
        tv_qc_scity.setText(listQCData.getScity());
        //到达时间
        tv_qc_etime.setText(listQCData.getE_time());
        //目的地
        tv_qc_ecity.setText(listQCData.getEcity());
        //机型
        tv_qc_jx.setText(listQCData.getAirtype());
        // 获取退改签数据
        tv_qc_tgq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rules are fetched again on every tap; nothing is cached.
                getTGQInfo();
            }
        });
    }

    private void getTGQInfo() {
        // The request is filled from a string resource with the user id, the stored ticket code
        // for flight NO, the flight NO and the H9 value, in that order.
        String requestData = String.format(getString(R.string.get_tgq_data), Common.GetUserUID(this), Common.GetTicketCode(this, listQCData.getNO()), listQCData.getNO() + "", listQCData.getH9() + "");
        MyLog.I(requestData);
        actionCommon = new ActionCommonImpl<ViewTgqInfo>(TicketListOneActivity.this, new TypeToken<ViewTgqInfo>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), requestData, new ActionCallbackListener<ViewTgqInfo>() {
            @Override
            public void onSuccess(ViewTgqInfo data) {
                try {
                    // A missing TGX_Data still opens the rule dialog, but with empty text. Any
                    // exception while building the dialog is only printed, and then no dialog is
                    // shown.
                    if (data != null && data.getRET().getTGX_Data() != null) {
                        ViewTgqInfo.RETEntity.TGXDataEntity tgxData = data.getRET().getTGX_Data();
                        SpannableStringBuilder strMsg = Common.formatText(tgxData.getT0(), tgxData.getT1(), tgxData.getT2());
                        Common.showRuleDlg(TicketListOneActivity.this, strMsg, "退改签政策");
                    } else {
                        Common.showRuleDlg(TicketListOneActivity.this, "", "退改签政策");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            @Override
            public void onFailure(String fag, String msg) {

                MyLog.D("接口失败-获取退改签信息-fag:" + fag + "msg:" + msg);
                // The flag and message go to initError for the shared error handling.
                initError(fag, msg);
            }
        });
    }

    /**
     * 初始化Fragment
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void initFragmentTabHost() {
        mLayoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHostReplace) findViewById(android.R.id.tabhost);
        // Tab content is placed in the realtabcontent container through the support fragment
        // manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // setMinimumHeight takes pixels, so this is 45px, not 45dp.
        mTabHost.getTabWidget().setMinimumHeight(45);

        int count = mFragmentArray.length;
        for (int i = 0; i < count; i++) {
            // The tab tag is the tab text, and the indicator view comes from getTabItemView.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i]).setIndicator(getTabItemView(i));//必要的代码
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }

        final TabWidget tabWidget = mTabHost.getTabWidget();
        // Replacing the tab view's click listener stops the normal tab switch. Tapping tab 0 only
        // opens the filter popup, so tab 0 never becomes current through a tap.
        tabWidget.getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap and kept in menuWindow, so itemsOnClick can
                // dismiss it on confirm and onDestroy can close it.
                menuWindow = new PopupWindowTicketListScreen(TicketListOneActivity.this, itemsOnClick, params);
                menuWindow.showAtLocation((View) findViewById(R.id.activity_ticekt_list_one), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Time sort tab: it marks itself selected, resets the price tab to its plain label and
        // hidden arrows, then toggles its own direction.
        tabWidget.getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final View view = tabWidget.getChildAt(1);//当前获得的view 是xml 的 layout
                view.setSelected(true);
                tabWidget.getChildAt(2).setSelected(false);
                final TextView textView = (TextView) view.findViewById(R.id.textview);//想要确定选择的也是这个文本内容。从中区分
                final ImageView img_icon = (ImageView) view.findViewById(R.id.imageview);
                final ImageView img_up = (ImageView) view.findViewById(R.id.msgview_top);
                final ImageView img_down = (ImageView) view.findViewById(R.id.msgview_botton);
                TextView tv = (TextView) tabWidget.getChildAt(2).findViewById(R.id.textview);
                tv.setText("价格");
                tabWidget.getChildAt(2).findViewById(R.id.msgview_top).setVisibility(View.GONE);
                tabWidget.getChildAt(2).findViewById(R.id.msgview_botton).setVisibility(View.GONE);

                // The label text is the sort state. "从早到晚" switches to "从晚到早" with ASC 4. Any
                // other text, including the first "时间" or the text after a price-tab reset,
                // switches to "从早到晚" with ASC 3, so the first tap always sorts earliest first.
                if (textView.getText().equals("从早到晚")) {
                    textView.setText("从晚到早");
                    img_up.setVisibility(View.GONE);
                    img_down.setVisibility(View.VISIBLE);
                    params.setASC(4);//时间升高到从低
                } else {
                    textView.setText("从早到晚");
                    img_up.setVisibility(View.VISIBLE);
                    img_down.setVisibility(View.GONE);
                    params.setASC(3);//时间降低到从高
                }
                // If another tab is current, only the tab switch happens here and the fragment is
                // not re-inited. If tab 1 is already current, the existing fragment reloads with
                // IsOneLoad 0.
                if (mTabHost.getCurrentTab() != 1)
                    mTabHost.setCurrentTab(1);
                else {
                    TicketListOneFragment fragment = (TicketListOneFragment) getSupportFragmentManager().getFragments().get(0);
                    params.setIsOneLoad(0);
                    fragment.init(params);
                }
            }
        });

        // Price sort tab, the mirror of the time tab: it resets tab 1 to "时间" with hidden arrows
        // and toggles its own direction.
        tabWidget.getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View view = tabWidget.getChildAt(2);//当前获得的view 是xml 的 layout
                view.setSelected(true);
                tabWidget.getChildAt(1).setSelected(false);
                final TextView textView = (TextView) view.findViewById(R.id.textview);//想要确定选择的也是这个文本内容。从中区分
                final ImageView img_icon = (ImageView) view.findViewById(R.id.imageview);
                final ImageView img_up = (ImageView) view.findViewById(R.id.msgview_top);
                final ImageView img_down = (ImageView) view.findViewById(R.id.msgview_botton);
                TextView tv = (TextView) tabWidget.getChildAt(1).findViewById(R.id.textview);
                tv.setText("时间");

                tabWidget.getChildAt(1).findViewById(R.id.msgview_top).setVisibility(View.GONE);
                tabWidget.getChildAt(1).findViewById(R.id.msgview_botton).setVisibility(View.GONE);
                // "从低到高" switches to "从高到低" with ASC 2. Any other label switches to "从低到高" with
                // ASC 1, so the first tap sorts lowest price first.
                if (textView.getText().equals("从低到高")) {
                    textView.setText("从高到低");
                    img_up.setVisibility(View.GONE);
                    img_down.setVisibility(View.VISIBLE);
                    params.setASC(2);
                } else {
                    textView.setText("从低到高");
                    img_up.setVisibility(View.VISIBLE);
                    img_down.setVisibility(View.GONE);
                    params.setASC(1);
                }
                if (mTabHost.getCurrentTab() != 2)
                    mTabHost.setCurrentTab(2);
                else {
                    TicketListOneFragment fragment = (TicketListOneFragment) getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
                    params.setIsOneLoad(0);
                    fragment.init(params);
                }
            }
        });

        // A tap is simulated on tab 1 during setup. Its label is still "时间", so ASC becomes 3.
        // Because the first added tab (index 0) is current after addTab, setCurrentTab(1) then
        // runs, so the page opens on the earliest-first time sort.
        tabWidget.getChildTabViewAt(1).callOnClick();

    }

    /**
     * Builds one tab indicator from the icon and text arrays. Only tab 0's look depends on params,
     * and every tab starts with both arrows hidden.
     */
    private View getTabItemView(int index) {
        View view = mLayoutInflater.inflate(R.layout.tab_ticket_item_view, null);
        ImageView img_icon = (ImageView) view.findViewById(R.id.imageview);
        img_icon.setImageResource(mImageArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextArray[index]);
        ImageView img_up = (ImageView) view.findViewById(R.id.msgview_top);
        ImageView img_down = (ImageView) view.findViewById(R.id.msgview_botton);
        if (index == 0) {
            // The filter tab looks inactive (gray text, plain icon) only when ST, SE and CA all
            // equal "". A null value is not equal to "", so it makes the tab look active (blue
            // text, active icon).
            if ("".equals(params.getST()) && "".equals(params.getSE()) && "".equals(params.getCA())) {//舱位，航空公司，时间都为空的时候，文字效果去掉蓝色。
                img_up.setVisibility(View.GONE);
                img_down.setVisibility(View.GONE);
                img_icon.setImageResource(R.mipmap.ico_data_screen);//图片改变
                textView.setTextColor(getResources().getColor(R.color.text_color_one));//弄成灰色文字
            } else {
                img_down.setVisibility(View.GONE);
                img_up.setVisibility(View.GONE);
                img_icon.setImageResource(R.mipmap.ico_data_screen_active);
                textView.setTextColor(getResources().getColor(R.color.text_color_blue));

            }
        } else {
            img_up.setVisibility(View.GONE);
            img_down.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Click handler given to the filter popup. A missing user id or a lost session sends the user
     * to LoginActivity and stops. No network only shows a warning and still goes on. Only the
     * tv_ok view applies the filters.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override

        public void onClick(View v) {
            if (Common.GetUserUID(TicketListOneActivity.this) == null || Common.GetUserUID(TicketListOneActivity.this).isEmpty()) {
                System.out.println("用户Id丢失************************************");
                Common.ToastCenter(TicketListOneActivity.this, "用户会话失效，请重新登录系统");
                Common.ToPage(TicketListOneActivity.this, LoginActivity.class);
                return;
            }
            if (!Common.GetSessionStatus(TicketListOneActivity.this)) {
                System.out.println("用户会话失效************************************");
                Common.ToastCenter(TicketListOneActivity.this, "用户会话失效，请重新登录系统");
                Common.ToPage(TicketListOneActivity.this, LoginActivity.class);
                return;
            }
            if (Util.getNetworkType(TicketListOneActivity.this) == 0) {
                System.out.println("当前设备未联网************************************");
                Common.ToastCenter(TicketListOneActivity.this, "当前设备未联网，请打开网络连接");
            }

            if (v.getId() == R.id.tv_ok) {
                // Each list is rebuilt from clones, so the in-effect lists are new list objects
                // holding cloned elements rather than the Temp lists themselves.
                listDataSD = new ArrayList<>();
                for (int i = 0; i < listDataSDTemp.size(); i++) {
                    listDataSD.add((BeanTicketListScreen) listDataSDTemp.get(i).clone());
                }
                listDataCW = new ArrayList<>();
                for (int i = 0; i < listDataCWTemp.size(); i++) {
                    listDataCW.add((BeanTicketListScreen) listDataCWTemp.get(i).clone());
                }
                listDataHKGS = new ArrayList<>();
                for (int i = 0; i < listDataHKGSTemp.size(); i++) {
                    listDataHKGS.add((BeanTicketListScreen) listDataHKGSTemp.get(i).clone());
                }

                // 保存时间筛选数据
                if (listDataSD != null && listDataSD.size() > 0) {
                    // Builds a comma-separated code list from the checked items, always skipping
                    // index 0. Example: [0 "-1" unchecked, 1 "A" checked, 2 "B" unchecked, 3 "C"
                    // checked] gives "A,C," and then "A,C" after the trim. If only index 0 is
                    // checked, the result is "".
                    String str = "";
                    for (int i = 0; i < listDataSD.size(); i++) {
                        if (listDataSD.get(i).getIsCheck()) {
                            if (i == 0 && listDataSD.get(i).getCode().equals("-1")) {
                                str = "";
                            } else {
                                if (i != 0) {
                                    str += listDataSD.get(i).getCode() + ",";
                                }
                            }
                        }
                    }
                    // Drops the trailing comma left by the loop. A string without a comma is
                    // always empty here, because every added code ends with one.
                    if (str.contains(",")) {
                        str = str.substring(0, str.length() - 1);
                    }
                    params.setST(str);
                } else {
                    params.setST("");
                }
                // 保存舱位筛选数据
                if (listDataCW != null && listDataCW.size() > 0) {
                    // Same code-building rule as the time list, for the cabin choices written to
                    // SE.
                    String str = "";
                    for (int i = 0; i < listDataCW.size(); i++) {
                        if (listDataCW.get(i).getIsCheck()) {
                            if (i == 0 && listDataCW.get(i).getCode().equals("-1")) {
                                str = "";
                            } else {
                                if (i != 0) {
                                    str += listDataCW.get(i).getCode() + ",";
                                }
                            }
                        }
                    }
                    if (str.contains(",")) {
                        str = str.substring(0, str.length() - 1);
                    }
                    params.setSE(str);
                } else {
                    params.setSE("");
                }
                // 保存航空公司筛选数据
                if (listDataHKGS != null && listDataHKGS.size() > 0) {
                    // Same code-building rule again, for the airline choices written to CA.
                    String str = "";
                    for (int i = 0; i < listDataHKGS.size(); i++) {
                        if (listDataHKGS.get(i).getIsCheck()) {
                            if (i == 0 && listDataHKGS.get(i).getCode().equals("-1")) {
                                str = "";
                            } else {
                                if (i != 0) {
                                    str += listDataHKGS.get(i).getCode() + ",";
                                }
                            }
                        }
                    }
                    if (str.contains(",")) {
                        str = str.substring(0, str.length() - 1);
                    }
                    params.setCA(str);
                } else {
                    params.setCA("");
                }
                TabWidget tabWidget = mTabHost.getTabWidget();
                // Applies the same look rule as getTabItemView: inactive only when all three
                // filter codes are empty.
                if (params.getST().equals("") && params.getSE().equals("") && params.getCA().equals("")) {
                    ImageView img_up = (ImageView) tabWidget.getChildAt(0).findViewById(R.id.msgview_top);
                    ImageView img_down = (ImageView) tabWidget.getChildAt(0).findViewById(R.id.msgview_botton);
                    img_up.setVisibility(View.GONE);
                    img_down.setVisibility(View.GONE);
                    ImageView img_icon = (ImageView) tabWidget.getChildAt(0).findViewById(R.id.imageview);
                    img_icon.setImageResource(R.mipmap.ico_data_screen);
                    TextView tv = (TextView) tabWidget.getChildAt(0).findViewById(R.id.textview);
                    tv.setTextColor(getResources().getColor(R.color.text_color_one));

                } else {
                    ImageView img_down = (ImageView) tabWidget.getChildAt(0).findViewById(R.id.msgview_botton);
                    ImageView img_up = (ImageView) tabWidget.getChildAt(0).findViewById(R.id.msgview_top);
                    img_down.setVisibility(View.GONE);
                    img_up.setVisibility(View.GONE);
                    ImageView img_icon = (ImageView) tabWidget.getChildAt(0).findViewById(R.id.imageview);
                    img_icon.setImageResource(R.mipmap.ico_data_screen_active);
                    TextView tv = (TextView) tabWidget.getChildAt(0).findViewById(R.id.textview);
                    tv.setTextColor(getResources().getColor(R.color.text_color_blue));
                }
                // The popup is closed before the reload. The fragment in the tab container is then
                // re-inited with IsOneLoad 0, without fetching a new query code even when DS is 1.
                menuWindow.dismiss();
                TicketListOneFragment fragment = (TicketListOneFragment) getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
                params.setIsOneLoad(0);
                fragment.init(params);
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as a cancelled picker that sets none, is ignored for every
        // request code.
        if (data == null) {
            return;
        }
        if (requestCode == 20) {

        } else if (requestCode == 30) {
            String dateStr = data.getStringExtra("dateStr");
            if (dateStr != null && dateStr.length() > 0) {
                // The raw string is shown briefly and is replaced below by the formatted month,
                // day and weekday once it parses.
                tv_center.setText(dateStr);
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = formatter.parse(dateStr);
                    Calendar c1 = Calendar.getInstance();
                    c1.setTime(date);
                    tv_date.setText(Util.dateToString(c1.getTime(), formatter));
                    tv_center.setText(c1.get(Calendar.MONTH) + 1 + "月" + c1.get(Calendar.DAY_OF_MONTH) + "日 " + Util.getWeekOfDate(c1.getTime()));
                    TicketListOneFragment fragment = (TicketListOneFragment) getSupportFragmentManager().getFragments().get(0);
                    // The original dateStr is stored, not the reformatted one, so it must already
                    // be in yyyy-MM-dd for later parsing to work.
                    params.setSD(dateStr);
                    if (params.getDS() == 1) {
                        GetTicketCode();// 在一个fragment刷新航班信息界面。
                    } else {
                        params.setIsOneLoad(1);
                        fragment.init(params);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // For any other request code, resultCode 1 reloads the list with IsOneLoad 1.
            if (resultCode == 1) {
                TicketListOneFragment fragment = (TicketListOneFragment) getSupportFragmentManager().getFragments().get(0);
                params.setIsOneLoad(1);
                fragment.init(params);
            }
        }
    }


    /**
     * Starts with the intent's "tag" value, which may be null. It is set to "1" whenever the
     * server asks for the query code to be requested again.
     */
    private String isastta = "";//记录是否处理过多的处理状态code

    /**
     * 获取机票查询缓存Code
     */
    private void GetTicketCode() {
        // Thirteen arguments fill the format: user id, FG, the city codes, the date, the airline,
        // cabin and time filter codes, ED, DA, isastta, SA and EA, in that order.
        String requestData = String.format(getString(R.string.get_ticket_code), Common.GetUserUID(TicketListOneActivity.this), params.getFG() + "", params.getSC(), params.getEC(), params.getSD(), params.getCA(), params.getSE(), params.getST(), params.getED(), params.getDA(), isastta, params.getSA(), params.getEA());
        MyLog.I(requestData);
        actionCommon = new ActionCommonImpl<BeanOutString>(TicketListOneActivity.this, new TypeToken<BeanOutString>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), requestData, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                if (data != null && data.GetRET() != null) {
                    //判断是否需要再次获取
                    if ("1".equals(data.GetRET().getDATA())) {
                        isastta = data.GetRET().getDATA();
                        GetTicketCode();//再次获取
                    } else {
                        Common.SetTicketCode(TicketListOneActivity.this, params.getDS(), data.GetRET().getDATA());
                        TicketListOneFragment fragment = (TicketListOneFragment) getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
                        params.setIsOneLoad(1);
                        // With no fragment in the container, the code is still stored but nothing
                        // is reloaded.
                        if(fragment==null) return;
                        fragment.init(params);
                    }
                } else {
                    MyLog.I("接口失败-获取缓存Code-");
                    Common.Toast(TicketListOneActivity.this, "查询航班失败");
                    // Closes the loading dialog on an empty response, as the failure path does.
                    Common.LoadingDialogClose(dialog);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取缓存Code-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
                Common.LoadingDialogClose(dialog);
            }
        });
    }

    /**
     * 页面关闭
     **/
    private void pageClose() {
        // Closes this page with RESULT_OK.
        Common.PageCloseResult(this, RESULT_OK);//使用PageCloseResult方法删除最新打开的activity
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets no special handling here; every key falls through to the default
        // behaviour.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://点击了返回键
                event.getAction();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sets DS back to 1 whenever the page shows the outbound leg, so date changes made after
        // coming back still go through GetTicketCode.
        if ("去程".equals(txtDes.getText().toString())) {
            params.setDS(1);
        }
    }

    // 获取警告内容
    private void getPolicyData(String mName, final TextView mTextView, final int typp) {


        // The city name is already passed through Util.getTrainName by the caller and is sent with
        // the user id.
        final String requestData = String.format(getString(R.string.get_city_policy), Common.GetUserUID(this), mName);
        actionCommon = new ActionCommonImpl<ViewPolicyDataNew>(TicketListOneActivity.this, new TypeToken<ViewPolicyDataNew>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), requestData, new ActionCallbackListener<ViewPolicyDataNew>() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(ViewPolicyDataNew vpdn) {
                // The notice is shown only when FAG is "1", RET exists and DATA is not empty.
                // Either successful call makes the shared hint bar visible. The <p> tags are
                // removed only for display; the raw text is kept for the popup.
                if (vpdn != null && "1".equals(vpdn.getFAG()) && vpdn.getRET() != null && !TextUtils.isEmpty(vpdn.getRET().getDATA())) {
                    rlHint.setVisibility(View.VISIBLE);
                    mTextView.setVisibility(View.VISIBLE);
                    if (typp == 0) {
                        toData = vpdn.getRET().getDATA();
                        mTextView.setText("● 抵达" + Util.getTrainName(params.getECName()) + "提醒：" + vpdn.getRET().getDATA().replace("<p>", "").replace("</p>", ""));
                    } else {
                        outData = vpdn.getRET().getDATA();
                        mTextView.setText("● " + Util.getTrainName(params.getSCName()) + "出港提醒：" + vpdn.getRET().getDATA().replace("<p>", "").replace("</p>", ""));
                    }

                } else {
                    // Only this call's own line is hidden; the hint bar keeps whatever visibility
                    // the other request gave it.
                    mTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // On failure, likewise, only this notice's line is hidden and the stored notice
                // text is not changed.
                mTextView.setVisibility(View.GONE);
            }
        });
    }
}
