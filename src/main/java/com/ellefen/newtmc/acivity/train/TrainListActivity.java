/*
 * Shows the trains between two cities for one date, and lets the user re-sort them, filter them,
 * change the date and open the order page for a train. Every list query runs through queryData and
 * ends in one shared callback. On success that callback stores the returned StrCode in MyApp,
 * ScreenParams and dateParams, so later filtered queries reuse the code of the last non-empty
 * result. There are three URL builders: bindData for the plain route query, findScreenData for
 * filter or sort changes, and QueryTarinNOrPData for a date change while filters are active. The
 * sort and filter handlers keep params, ScreenParams and dateParams in step, while getDate decides
 * separately whether selecting a train shows a notice instead of ordering.
 */
package com.ellefen.newtmc.acivity.train;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanTrainDateParams;
import com.ellefen.model.BeanTrainQueryParams;
import com.ellefen.model.BeanTrainScreenParams;
import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.model.Entity.train.TrainAppEntity;
import com.ellefen.model.ViewModel.train.ViewTrainStation;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTCTrainCode;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainCode;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowTrainListScreen;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.system.TrainAccountAddActivity;
import com.ellefen.newtmc.acivity.tctrain.TCTrainOrderAddActivity;
import com.ellefen.newtmc.adapter.train.TrainListAdapter;
import com.ellefen.newtmc.adapter.train.TrainRecycListAdapter;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.DialogUtil;

import java.lang.reflect.Type;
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
 * The layout comes from the xUtils ContentView annotation, and the annotated view fields are
 * filled by x.view().inject in onCreate, so none of them may be touched before that call.
 */
@ContentView(R.layout.activity_train_list)
public class TrainListActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.img_home)
    private TextView img_home;
    @ViewInject(R.id.tv_hint)
    private TextView tvHint;
    @ViewInject(R.id.act_train_list_tvdate)
    private TextView tvdate;
    @ViewInject(R.id.act_train_list_tvweek)
    private TextView tvweek;
    @ViewInject(R.id.act_train_list_date_soft)
    private ImageView dateimg;
    @ViewInject(R.id.act_train_list_price_soft)
    private ImageView priceimg;
    @ViewInject(R.id.act_train_list_pricedown)
    private ImageView pricedownimg;
    @ViewInject(R.id.act_train_list_priceup)
    private ImageView priceupimg;

    @ViewInject(R.id.act_train_list_tvprice)
    private TextView tvprice;
    @ViewInject(R.id.act_train_list_pricepx)
    private LinearLayout pricelin;
    @ViewInject(R.id.act_train_list_timedown)
    private ImageView timedownimg;
    @ViewInject(R.id.act_train_list_timeup)
    private ImageView timeupimg;
    @ViewInject(R.id.act_train_list_tvtime)
    private TextView tvtime;
    @ViewInject(R.id.act_train_list_timepx)
    private LinearLayout timelin;
    @ViewInject(R.id.act_train_list_shaixuan)
    private ImageView shaixuanimg;
    @ViewInject(R.id.act_train_list_screnned)
    private ImageView screnned;
    @ViewInject(R.id.act_train_list_sx)
    private LinearLayout ll_sx;

    @ViewInject(R.id.act_train_list_datanull)
    private LinearLayout li_data_null;

    @ViewInject(R.id.act_train_list_rv)
    private RecyclerView rvList;
    private TrainListAdapter adapter;
    /**
     * Rebuilt on every successful result in sellable-first order. The click listeners index into
     * it by adapter position, so it must stay the same list the adapter was built from.
     */
    private List<TrainAppEntity> trainlist;
    /**
     * The route query from the launching Intent. It also holds the date and the plain-query sort
     * (DescType, Desc) used by bindData.
     */
    private BeanTrainQueryParams params;
    /**
     * The current date as yyyy-MM-dd. It is the starting point for changeDate and is passed to the
     * calendar picker.
     */
    private String date_Str;
    /**
     * Replaced on every queryData call; only the newest instance is kept.
     */
    private ActionCommonImpl actionCommon;
    /**
     * Set when the filter popup opens. The confirm handler dismisses it, so confirming is only
     * reachable after scOnClick.
     */
    private PopupWindowTrainListScreen menuWindow;
    /**
     * Read from shared preferences. The values "0" and "1" choose which stop popup and which order
     * page are used; any other value gives the error toast or no navigation.
     */
    private String portType;
    /**
     * The value "1" requires a stored account and password before ordering, "0" skips that check,
     * and any other value shows the error message.
     */
    private String ticketType;

    /**
     * Filter state for findScreenData: the code, start-time codes, end-time codes, type, and a
     * Desc that encodes both sort key and direction (1/2 by time, 3/4 by price).
     */
    private BeanTrainScreenParams ScreenParams = new BeanTrainScreenParams();
    /**
     * Holds the same filters for date changes but keeps the sort as DescType plus Desc, as params
     * does. It starts with the launch date, DescType 2 and Desc 1.
     */
    private BeanTrainDateParams dateParams = new BeanTrainDateParams();

    /**
     * Committed selections for start time, end time and train type. They are replaced by clones of
     * the Temp lists when the filter is confirmed.
     */
    public List<BeanTicketListScreen> listDataKSSD = new ArrayList<>(); //数据集合
    public List<BeanTicketListScreen> listDataJSSD = new ArrayList<>(); //数据集合
    public List<BeanTicketListScreen> listDataType = new ArrayList<>(); //数据集合

    /**
     * Working lists; this class only reads them, cloning each item into the committed lists on
     * confirm.
     */
    public List<BeanTicketListScreen> listDataKSSDTemp = new ArrayList<>(); //数据集合
    public List<BeanTicketListScreen> listDataJSSDTemp = new ArrayList<>(); //数据集合
    public List<BeanTicketListScreen> listDataTypeTemp = new ArrayList<>(); //数据集合
    /**
     * Order matters here: injection before any view is used, and params before setTopInfo and
     * init, which both read it. portType and ticketType are read after init starts the first
     * query, but only the click handlers built in setTrainListData consult them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        params = (BeanTrainQueryParams) this.getIntent().getSerializableExtra("params");
        date_Str = params.getDATE();
        setTopInfo();
        init();
        portType = (String) AppSharedUtil.get(TrainListActivity.this, "porttype", "");
        ticketType = (String) AppSharedUtil.get(TrainListActivity.this, "tickettype", "");
        // Runs alongside the list query; its result only toggles tvHint.
        getDate();
    }

    /**
     * Fetches a server time string and shows tvHint when Common.trainIsOperate rejects its time
     * part. While tvHint is visible, tapping a train opens the notice dialog instead of an order
     * page.
     */
    private void getDate() {
        String url = String.format(getString(R.string.get_date), Common.GetUserUID(this));
        ActionCommonImpl<BeanOutString> actionCommon = new ActionCommonImpl<BeanOutString>(this,
                new TypeToken<BeanOutString>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_train), url, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString beanOutString) {
                // Only FAG "1" is acted on; any other FAG, or onFailure, leaves tvHint unchanged.
                if("1".equals(beanOutString.getFAG())){
                    String info = beanOutString.GetRET().getDATA();
                    if(TextUtils.isEmpty(info)){
                        return;
                    }
                    // DATA is split on a space and the second piece is taken as the time; an empty
                    // DATA has already returned above.
                    String[] datas = info.split(" ");
                    String timeStr = datas[1];

                    boolean isOperate = Common.trainIsOperate(timeStr);
                    if(!isOperate){
                        tvHint.setVisibility(View.VISIBLE);
                    }else{
                        tvHint.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    private void setTopInfo() {
        // The title is the start city name, then 至, then the end city name. The top bar height is
        // then set to 44 dp plus Util.getTopHeight.
        tvTitle.setText(params.getSCITYName() + "至" + params.getECITYName());
        img_home.setVisibility(View.VISIBLE);
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = ll_back.getLayoutParams();
        layoutParams.height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
    }

    /**
     * The default sort is departure time ascending: the time button is selected, ScreenParams gets
     * Desc 1, and dateParams gets DescType 2 with Desc 1.
     */
    private void init() {
        setTvDate(params.getDATE());
        timelin.setSelected(true);
        ScreenParams.setDesc(1);
        dateParams.setDATE(params.getDATE());
        dateParams.setDescType(2);
        dateParams.setDesc(1);
        //如果弹框过来的内容是高铁和动车直接筛选
        if ("高铁/城际,动车".equals(params.getSelectType())) {
            ScreenParams.setTYPE("高铁/城际,动车");
            ScreenParams.setCODE(MyApp.getInstance().getTrainStrCode());
            ScreenParams.setE_TIME("");
            ScreenParams.setS_TIME("");

            //添加车次类型数据
            listDataType = Common.getTicketListScreenByRes(this, R.array.typeObj);
            //只选中高铁/城际和动车，其余设为未选中状态
            for (int i = 0; i < listDataType.size(); i++) {
                String data = listDataType.get(i).getCode();
                if ("高铁/城际".equals(data) || "动车".equals(data)) {
                    listDataType.get(i).setIsCheck(true);
                } else {
                    listDataType.get(i).setIsCheck(false);
                }
            }

            dateParams.setTYPE("高铁/城际,动车");
            dateParams.setS_TIME("");
            dateParams.setE_TIME("");
            // The filter icon and its container switch to the active look because a filter is in
            // force.
            shaixuanimg.setImageResource(R.mipmap.ico_data_screen_active);
            ll_sx.setSelected(true);
            findScreenData(ScreenParams);
        } else {
            // With no preset filter, the plain route query runs and the filter button shows as
            // inactive.
            bindData();
            shaixuanimg.setImageResource(R.mipmap.ico_data_screen);
            ll_sx.setSelected(false);

        }
    }

    /**
     * Fills the query_tarin_data format with user id, start city, end city, date, DescType and
     * Desc, in that order. It first hides the empty view and shows the loading dialog, which
     * mCallback closes on success.
     */
    private void bindData() {
        if (li_data_null.getVisibility() == View.VISIBLE) {
            li_data_null.setVisibility(View.INVISIBLE);
        }
        dialog = Common.LoadingDialogShow(this, "数据加载中");
        queryData(String.format(getString(R.string.query_tarin_data), Common.GetUserUID(TrainListActivity.this), params.getSCITYName(), params.getECITYName(), params.getDATE(),
                params.getDescType() + "", params.getDesc() + ""));
    }

    @Event(R.id.act_train_list_timepx)
    private void timeRankClick(View view) {
        if (tvtime.getText().toString().equals("时间")) {
            view.setSelected(true);
            dateimg.setImageResource(R.mipmap.ico_date_soft_active);
            priceimg.setImageResource(R.mipmap.ico_price_soft);
            pricelin.setSelected(false);
            tvprice.setText("价格");
            priceupimg.setVisibility(View.GONE);
            pricedownimg.setVisibility(View.GONE);
            tvtime.setText("从早到晚");
            timeupimg.setVisibility(View.VISIBLE);
            timedownimg.setVisibility(View.GONE);
            // The plain query uses DescType 2 with Desc 1 for ascending time.
            params.setDescType(2);
            params.setDesc(1);
            ScreenParams.setDesc(1);

            // For date-change queries, DescType becomes 3 when an end-time filter is set,
            // otherwise 2.
            if (dateParams.getE_TIME() != null && !dateParams.getE_TIME().equals("")) {
                dateParams.setDescType(3);
            } else {
                dateParams.setDescType(2);
            }
            dateParams.setDesc(1);
        } else if (tvtime.getText().toString().equals("从早到晚")) {
            tvtime.setText("从晚到早");
            timeupimg.setVisibility(View.GONE);
            timedownimg.setVisibility(View.VISIBLE);
            // Descending time is Desc 2 in all three parameter sets.
            params.setDesc(2);
            ScreenParams.setDesc(2);
            dateParams.setDesc(2);
        } else {
            tvtime.setText("从早到晚");
            timeupimg.setVisibility(View.VISIBLE);
            timedownimg.setVisibility(View.GONE);
            params.setDesc(1);
            ScreenParams.setDesc(1);
            dateParams.setDesc(1);
        }
        // Picks which query reruns. The plain query runs when start time, end time and type are
        // all empty strings or all null; any other mix, including one null beside two empty
        // strings, goes through findScreenData with the current code.
        if (("".equals(ScreenParams.getS_TIME()) && "".equals(ScreenParams.getE_TIME()) && "".equals(ScreenParams.getTYPE())) || (ScreenParams.getS_TIME() == null && ScreenParams.getE_TIME() == null && ScreenParams.getTYPE() == null)) {
            bindData();
        } else {
            findScreenData(ScreenParams);
        }
    }

    @Event(R.id.act_train_list_pricepx)
    private void priceRankClick(View view) {
        if (tvprice.getText().toString().trim().equals("价格")) {
            view.setSelected(true);
            dateimg.setImageResource(R.mipmap.ico_date_soft);
            priceimg.setImageResource(R.mipmap.ico_price_soft_active);
            timelin.setSelected(false);
            tvtime.setText("时间");
            timeupimg.setVisibility(View.GONE);
            timedownimg.setVisibility(View.GONE);
            tvprice.setText("从低到高");
            priceupimg.setVisibility(View.VISIBLE);
            pricedownimg.setVisibility(View.GONE);
            // The plain and date queries sort by price with DescType 4, while ScreenParams folds
            // key and direction into Desc: 3 for low to high, 4 for high to low.
            params.setDescType(4);
            params.setDesc(1);
            ScreenParams.setDesc(3);

            dateParams.setDescType(4);
            dateParams.setDesc(1);
        } else if (tvprice.getText().toString().trim().equals("从低到高")) {
            tvprice.setText("从高到低");
            priceupimg.setVisibility(View.GONE);
            pricedownimg.setVisibility(View.VISIBLE);
            params.setDesc(2);
            ScreenParams.setDesc(4);
            dateParams.setDesc(2);
        } else {
            tvprice.setText("从低到高");
            priceupimg.setVisibility(View.VISIBLE);
            pricedownimg.setVisibility(View.GONE);
            params.setDesc(1);
            ScreenParams.setDesc(3);
            dateParams.setDesc(1);
        }
        // Same rule as the time sort for choosing between the plain and the filtered query.
        if (("".equals(ScreenParams.getS_TIME()) && "".equals(ScreenParams.getE_TIME()) && "".equals(ScreenParams.getTYPE())) || (ScreenParams.getS_TIME() == null && ScreenParams.getE_TIME() == null && ScreenParams.getTYPE() == null)) {
            bindData();
        } else {
            findScreenData(ScreenParams);
        }
    }

    @Event(2131296772)
    private void leftClick(View view) {
        changeDate(-1);
    }

    @Event(2131296773)
    private void rightClick(View view) {
        changeDate(1);
    }

    /**
     * Moves the date by ActionCode days (-1 or 1), refreshes the date and weekday labels, and
     * reruns the matching query. If date_Str fails to parse, the calendar keeps the current time.
     */
    private void changeDate(int ActionCode) {
        String dateStr = date_Str;
        Calendar clearTime = Calendar.getInstance();
        try {
            clearTime.setTime(Util.stringToDate(dateStr, new SimpleDateFormat("yyyy-MM-dd")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //判断是点击的左还是右按钮  如果是右按钮则需要判断是否超过预售期如果超过给出提示
        if (ActionCode == 1) {
            // A forward step is refused with a toast when Util.daysBetween from now to the current
            // date is 58.
            if (Util.daysBetween(new Date(), clearTime.getTime()) == 58) {
                Common.Toast(TrainListActivity.this, "您选择的日期超过预售期，请重新选择！");
                return;
            }
        }
        clearTime.add(Calendar.DATE, ActionCode);
        // Only a non-negative Util.daysBetween from now to the new date is accepted; otherwise a
        // toast refuses the earlier day and nothing changes.
        if (Util.daysBetween(new Date(), clearTime.getTime()) >= 0) {
            int month = clearTime.get(Calendar.MONTH) + 1;
            int day = clearTime.get(Calendar.DATE);
            // Month and day are zero-padded: month 9 and day 5 become 09月05日, while month 10 stays
            // 10.
            tvdate.setText((month > 9 ? month : "0" + month) + "月" + (day > 9 ? day : "0" + day) + "日");
            tvweek.setText(Util.getWeekOfDate(clearTime.getTime()));
            // The same padding builds the yyyy-MM-dd string stored in date_Str, params and
            // dateParams, so every later query uses the new day.
            dateStr = clearTime.get(Calendar.YEAR) + "-" + (month > 9 ? month : "0" + month) + "-" + (day > 9 ? day : "0" + day);
            date_Str = dateStr;
            params.setDATE(date_Str);

            dateParams.setDATE(date_Str);
            // Unlike the sort handlers, this checks dateParams. An unfiltered state goes to
            // bindData; otherwise QueryTarinNOrPData keeps the filters for the new date.
            if (("".equals(dateParams.getS_TIME()) && "".equals(dateParams.getE_TIME()) && "".equals(dateParams.getTYPE())) || (dateParams.getS_TIME() == null && dateParams.getE_TIME() == null && dateParams.getTYPE() == null)) {
                bindData();
            } else {
                QueryTarinNOrPData(dateParams);
            }
        } else {
            Common.Toast(TrainListActivity.this, "无法选择当前日期的前一天数据");
        }
    }


    /**
     * Fills screen_tarin_norp_data with user id, code, date, start time, end time, type, DescType
     * and Desc. The parameter hides the params field, so no city names are sent.
     */
    private void QueryTarinNOrPData(BeanTrainDateParams params) {
        if (li_data_null.getVisibility() == View.VISIBLE) {
            li_data_null.setVisibility(View.INVISIBLE);
        }
        dialog = Common.LoadingDialogShow(this, "数据加载中");
        queryData(String.format(getString(R.string.screen_tarin_norp_data), Common.GetUserUID(TrainListActivity.this), params.getCODE(), params.getDATE(),
                params.getS_TIME(), params.getE_TIME(), params.getTYPE(), params.getDescType() + "",
                params.getDesc() + ""));
    }

    @Event(2131296771)
    private void selectDate(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("numtype", "train");
        bundle.putString("date", date_Str);
        Common.ToPageResult(this, CalendarSinglePickActivity.class, 1, bundle);
    }

    /**
     * Formats a yyyy-MM-dd string into the padded month/day label and the weekday. Null, empty or
     * unparsable input leaves both labels unchanged.
     */
    private void setTvDate(String dateStr) {
        if (dateStr != null && dateStr.length() > 0) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
                Calendar clearTime = Calendar.getInstance();
                clearTime.setTime(date);
                int month = clearTime.get(Calendar.MONTH) + 1;
                int day = clearTime.get(Calendar.DATE);
                tvdate.setText((month > 9 ? month : "0" + month) + "月" + (day > 9 ? day : "0" + day) + "日");
                tvweek.setText(Util.getWeekOfDate(clearTime.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Event({R.id.img_home})
    private void homeOnClick(View view) {
        ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);

    }

    @Event({R.id.act_train_list_sx})
    private void scOnClick(View view) {
        //实例化筛选弹窗
        menuWindow = new PopupWindowTrainListScreen(TrainListActivity.this, itemsOnClick, ScreenParams);
        //显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.act_train_list_rv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

    }

    /**
     * Confirm handler for the filter popup. A missing user id or a false session status sends the
     * user to the login page and stops. No network only shows a toast, and the handler carries on.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (Common.GetUserUID(TrainListActivity.this) == null || Common.GetUserUID(TrainListActivity.this).isEmpty()) {
                Common.ToastCenter(TrainListActivity.this, "用户会话失效，请重新登录系统");
                Common.ToPage(TrainListActivity.this, LoginActivity.class);
                return;
            }
            if (!Common.GetSessionStatus(TrainListActivity.this)) {
                Common.ToastCenter(TrainListActivity.this, "用户会话失效，请重新登录系统");
                Common.ToPage(TrainListActivity.this, LoginActivity.class);
                return;
            }
            if (Util.getNetworkType(TrainListActivity.this) == 0) {
                Common.ToastCenter(TrainListActivity.this, "当前设备未联网，请打开网络连接");
            }
            // Only the popup's confirm button is handled; any other id does nothing.
            switch (v.getId()) {
                case R.id.act_train_screen_ok:
                    //点击确定事件
                    listDataKSSD = new ArrayList<>(); //数据集合
                    // The committed lists are rebuilt from clones of the Temp lists before the
                    // filter strings are built from them.
                    for (int i = 0; i < listDataKSSDTemp.size(); i++) {
                        listDataKSSD.add((BeanTicketListScreen) listDataKSSDTemp.get(i).clone());
                    }
                    listDataJSSD = new ArrayList<>(); //数据集合
                    for (int i = 0; i < listDataJSSDTemp.size(); i++) {
                        listDataJSSD.add((BeanTicketListScreen) listDataJSSDTemp.get(i).clone());
                    }
                    listDataType = new ArrayList<>(); //数据集合
                    for (int i = 0; i < listDataTypeTemp.size(); i++) {
                        listDataType.add((BeanTicketListScreen) listDataTypeTemp.get(i).clone());
                    }
                    // Joins the codes of checked rows after index 0. Row 0 is never appended; if
                    // it is checked with code -1, it sets the string to empty, which it already is
                    // at that point. Example: rows 2 and 4 checked with codes a and b give "a,b,"
                    // and then "a,b".
                    if (listDataKSSD != null && listDataKSSD.size() > 0) {
                        String KSSDTime = "";
                        for (int i = 0; i < listDataKSSD.size(); i++) {
                            if (listDataKSSD.get(i).getIsCheck()) {
                                if (i == 0 && listDataKSSD.get(i).getCode().equals("-1")) {
                                    KSSDTime = "";
                                } else {
                                    if (i != 0) {
                                        KSSDTime = KSSDTime + listDataKSSD.get(i).getCode() + ",";
                                    }
                                }
                            }

                        }
                        //如果最后一位为逗号，需要去掉
                        if (KSSDTime.contains(",")) {
                            KSSDTime = KSSDTime.substring(0, KSSDTime.length() - 1);
                        }
                        ScreenParams.setS_TIME(KSSDTime);
                        dateParams.setS_TIME(KSSDTime);
                    } else {
                        ScreenParams.setS_TIME("");

                    }

                    // End-time codes are joined by the same rule as start times.
                    if (listDataJSSD != null && listDataJSSD.size() > 0) {
                        String JSSDTime = "";
                        for (int i = 0; i < listDataJSSD.size(); i++) {
                            if (listDataJSSD.get(i).getIsCheck()) {
                                if (i == 0 && listDataJSSD.get(i).getCode().equals("-1")) {
                                    JSSDTime = "";
                                } else {
                                    if (i != 0) {
                                        JSSDTime = JSSDTime + listDataJSSD.get(i).getCode() + ",";
                                    }
                                }
                            }

                        }
                        //如果最后一位为逗号，需要去掉
                        if (JSSDTime.contains(",")) {
                            JSSDTime = JSSDTime.substring(0, JSSDTime.length() - 1);
                        }
                        ScreenParams.setE_TIME(JSSDTime);
                        dateParams.setE_TIME(JSSDTime);
                    } else {
                        ScreenParams.setE_TIME("");
                    }

                    // Train types follow the same rule, and the result feeds TYPE in both
                    // parameter sets.
                    if (listDataType != null && listDataType.size() > 0) {
                        String Type = "";
                        for (int i = 0; i < listDataType.size(); i++) {
                            if (listDataType.get(i).getIsCheck()) {
                                if (i == 0 && listDataType.get(i).getCode().equals("-1")) {
                                    Type = "";
                                } else {
                                    if (i != 0) {
                                        Type = Type + listDataType.get(i).getCode() + ",";
                                    }
                                }
                            }

                        }
                        //如果最后一位为逗号，需要去掉
                        if (Type.contains(",")) {
                            Type = Type.substring(0, Type.length() - 1);
                        }
                        ScreenParams.setTYPE(Type);
                        dateParams.setTYPE(Type);
                    } else {
                        ScreenParams.setTYPE("");
                    }

                    // Each branch above has set all three fields to strings, so equals never meets
                    // null here. All three empty means no filter, and the icon turns inactive.
                    if (ScreenParams.getS_TIME().equals("") && ScreenParams.getE_TIME().equals("") && ScreenParams.getTYPE().equals("")) {
                        shaixuanimg.setImageResource(R.mipmap.ico_data_screen);
                        ll_sx.setSelected(false);
                    } else {
                        shaixuanimg.setImageResource(R.mipmap.ico_data_screen_active);
                        ll_sx.setSelected(true);
                    }
                    // The filtered query runs even when every filter is empty; then the popup
                    // closes.
                    findScreenData(ScreenParams);
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        switch (requestCode) {
            case 1:
                String dateStr = data.getStringExtra("dateStr");
                if (dateStr == null || "".equals(dateStr))
                    return;
                // The new date goes into date_Str, the labels, params and dateParams. Then the
                // same filtered-or-unfiltered rule as changeDate picks the query.
                date_Str = dateStr;
                setTvDate(date_Str);
                params.setDATE(date_Str);

                dateParams.setDATE(date_Str);
                if (("".equals(dateParams.getS_TIME()) && "".equals(dateParams.getE_TIME()) && "".equals(dateParams.getTYPE())) || (dateParams.getS_TIME() == null && dateParams.getE_TIME() == null && dateParams.getTYPE() == null)) {
                    bindData();
                } else {
                    QueryTarinNOrPData(dateParams);
                }
                break;
        }
    }

    /**
     * Fills screen_tarin_data with user id, code, start time, end time, type and Desc. No date or
     * route is sent, so the code must come from a previous success or from MyApp.
     */
    private void findScreenData(BeanTrainScreenParams params) {
        if (li_data_null.getVisibility() == View.VISIBLE) {
            li_data_null.setVisibility(View.INVISIBLE);
        }
        dialog = Common.LoadingDialogShow(this, "数据加载中");
        queryData(String.format(getString(R.string.screen_tarin_data), Common.GetUserUID(TrainListActivity.this), params.getCODE(), params.getS_TIME(), params.getE_TIME(),
                params.getTYPE(), params.getDesc() + ""));
    }

    private void queryData(String url) {
        // Logs the URL, then runs it under the train method name with a fresh ActionCommonImpl
        // that parses into ViewTrainStation; every list query ends in mCallback.
        MyLog.I(url);
        Type type = new TypeToken<ViewTrainStation>() {
        }.getType();
        actionCommon = new ActionCommonImpl<ViewTrainStation>(this, type);
        actionCommon.run(getString(R.string.methodname_train), url, mCallback);
    }

    /**
     * Shared result handler for every list query built in this class.
     */
    ActionCallbackListener<ViewTrainStation> mCallback = new ActionCallbackListener<ViewTrainStation>() {

        @Override
        public void onSuccess(ViewTrainStation data) {
            // The loading dialog closes first, whether or not any trains came back.
            Common.LoadingDialogClose(dialog);
            // A non-empty Train_App list shows the list and publishes StrCode to MyApp,
            // ScreenParams and dateParams. An empty or null list shows the empty view and keeps
            // the previous code.
            if (data.getRET().getTrain_App() != null && data.getRET().getTrain_App().size() != 0) {
                rvList.setVisibility(View.VISIBLE);
                MyApp.getInstance().setTrainStrCode(data.getRET().getStrCode());
                ScreenParams.setCODE(data.getRET().getStrCode());
                dateParams.setCODE(data.getRET().getStrCode());
                setTrainListData(data.getRET().getTrain_App());
            } else {
                li_data_null.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(String errCode, String errMessage) {
            // On failure it logs the error code and message, shows the empty view, and passes both
            // to initError.
            MyLog.I("接口失败-获取火车站信息-fag:" + errCode + "msg:" + errMessage);
            li_data_null.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            initError(errCode, errMessage);
        }
    };

    /**
     * 获取到数据后执行此方法展示车次数据
     */
    private void setTrainListData(List<TrainAppEntity> list) {
        // Splits the result into sellable trains (non-empty name) and the rest, keeping input
        // order in each group, and lists the sellable ones first. Example: A named, B empty and C
        // named give A, C, B.
        List<TrainAppEntity> listTemp = new ArrayList<>();
        List<TrainAppEntity> listLXShow = new ArrayList<>(); //不可售数据

        //给adapter赋值
        trainlist = new ArrayList<>();

        //循环查询，将不可售数据与可售数据分离
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getName())) {
                listLXShow.add(list.get(i));
            } else {
                listTemp.add(list.get(i));
            }
        }
        trainlist.addAll(listTemp);
        trainlist.addAll(listLXShow);
        // A new adapter is built for each result directly from trainlist, so click positions index
        // trainlist without mapping.
        TrainRecycListAdapter trainRecycListAdapter = new TrainRecycListAdapter(trainlist);
        rvList.setAdapter(trainRecycListAdapter);
        rvList.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        rvList.setLayoutManager(new LinearLayoutManager(this));

        trainRecycListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the route area of a row opens a stop popup for that train number.
                // portType 0 or 1 chooses the popup class; any other value shows the error
                // message.
                switch (view.getId()) {
                    case R.id.item_train_list_lin_type: //如果是点击行程，则弹出车次行程对话框
                        if ("0".equals(portType)) {
                            PopupWindowTCTrainCode pop = new PopupWindowTCTrainCode(TrainListActivity.this, trainlist.get(position).getNumber());
                            pop.showAtLocation(rvList, Gravity.CENTER, 0, 0);
                        } else if ("1".equals(portType)) {
                            PopupWindowTrainCode pop = new PopupWindowTrainCode(TrainListActivity.this, trainlist.get(position).getNumber());
                            pop.showAtLocation(rvList, Gravity.CENTER, 0, 0);
                        } else {
                            Common.Toast(TrainListActivity.this, getString(R.string.error_msg));
                        }
                        break;
                }
            }
        });

        trainRecycListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While tvHint is visible (set by getDate), selecting a train only shows the
                // notice.
                if (tvHint.getVisibility() == View.VISIBLE) {
                    showNoticeDlg();
                } else {
                    // Only a non-empty name reaches the order page. Otherwise the sold-out toast is
                    // shown.
                    if (!TextUtils.isEmpty(trainlist.get(position).getName())) {
                        // The order page receives only the train id under params, opened with
                        // request code 10.
                        Bundle bundle = new Bundle();
                        bundle.putString("params", trainlist.get(position).getTrainId());
                        // ticketType 1 needs both account and psw stored; if either is empty, the
                        // account binding prompt appears instead.
                        if ("1".equals(ticketType)) {
                            String mAccount = (String) AppSharedUtil.get(TrainListActivity.this, "account", "");
                            String mPassword = (String) AppSharedUtil.get(TrainListActivity.this, "psw", "");
                            if (TextUtils.isEmpty(mAccount) || TextUtils.isEmpty(mPassword)) {
                                showAccountHint();
                            } else {
                                // portType picks the order page; a portType other than 0 or 1
                                // leads to no navigation.
                                if ("0".equals(portType)) {
                                    Common.ToPageResult(TrainListActivity.this, TCTrainOrderAddActivity.class, 10, bundle);
                                } else if ("1".equals(portType)) {
                                    Common.ToPageResult(TrainListActivity.this, TrainOrderAddActivity.class, 10, bundle);
                                }
                            }
                        } else if ("0".equals(ticketType)) {
                            if ("0".equals(portType)) {
                                Common.ToPageResult(TrainListActivity.this, TCTrainOrderAddActivity.class, 10, bundle);
                            } else if ("1".equals(portType)) {
                                Common.ToPageResult(TrainListActivity.this, TrainOrderAddActivity.class, 10, bundle);
                            }
                        } else {
                            Common.Toast(TrainListActivity.this, getString(R.string.error_msg));
                        }
                    } else {
                        // A row with an empty name is one of the unsellable trains listed last, so
                        // it only gets the sold-out toast.
                        Common.Toast(TrainListActivity.this, "您选择车次的车票已全部售罄，请重新选择！");
                    }
                }
            }
        });

    }

    private void showAccountHint() {
        // Centred DialogPlus prompt: cancel only closes it, while OK closes it and opens
        // TrainAccountAddActivity. Its message text is set after show through the holder view.
        DialogPlus dialog = DialogPlus.newDialog(TrainListActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int viewId = view.getId();
                        switch (viewId) {
                            case R.id.dialog_message_show_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                Common.ToNextPage(TrainListActivity.this, TrainAccountAddActivity.class);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
        View holderView = dialog.getHolderView();
        TextView tvContext = (TextView) holderView.findViewById(R.id.dialog_message_show_info);
        tvContext.setText("请您绑定12306账号进行购票");
    }

    @Event(R.id.txtBootLeft)
    private void ll_backClick(View view) {
        // Back closes the page with RESULT_OK via Common.PageCloseResult.
        Common.PageCloseResult(this, RESULT_OK);
    }

    private void showNoticeDlg(){
        // Notice dialog built from DialogUtil with the train_remind text, a fixed heading and
        // button label, and the title hidden.
        DialogUtil dialogUtil = new DialogUtil(TrainListActivity.this);
        AlertDialog dlgNotice = dialogUtil.getAlertDialog(R.layout.dialog_update_message_show);
        TextView title = (TextView) dialogUtil.view.findViewById(R.id.dialog_update_message_show_title);
        TextView context = (TextView) dialogUtil.view.findViewById(R.id.dialog_update_message_show_info);
        TextView tvi = (TextView) dialogUtil.view.findViewById(R.id.dialog_update_message_show_tvi);
        LinearLayout ll = (LinearLayout) dialogUtil.view.findViewById(R.id.dialog_update_message_show_ll);
        Button btnCancel = (Button) dialogUtil.view.findViewById(R.id.dialog_update_message_show_but);
        ImageView img = (ImageView) dialogUtil.view.findViewById(R.id.dialog_update_message_show_img);
        ll.setBackground(getResources().getDrawable(R.drawable.popup_tongzhi));
        tvi.setText("#温馨提示#");
        btnCancel.setText("朕知道了");
        title.setVisibility(View.GONE);
        context.setText(getResources().getString(R.string.train_remind));
        // Texts longer than 110 characters get a fixed 540 px height and become scrollable.
        if (context.getText().toString().length() > 110) {
            context.setHeight(540);
            context.setMovementMethod(ScrollingMovementMethod
                    .getInstance());
        }
//        设置关闭图标按钮
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlgNotice.dismiss();
            }
        });

//        设置确认按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlgNotice.dismiss();
            }
        });

//            主要用于点击屏幕无效
        dlgNotice.setCancelable(false);
        // It is made non-cancelable first, so the back key and outside taps do nothing and only
        // the icon or the button closes it. The background and width are changed after show, on
        // the created window.
        dlgNotice.show();
        //        设置对话框背景透明
        dlgNotice.getWindow().setBackgroundDrawableResource(R.color.transparent);
        //设置对话框宽度

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dlgNotice.getWindow().getAttributes();
        // The width is 80% of the display width; for example, 1080 px gives 864 px.
        p.width = (int) (d.getWidth() * 0.8);
        dlgNotice.getWindow().setAttributes(p);
    }
}
