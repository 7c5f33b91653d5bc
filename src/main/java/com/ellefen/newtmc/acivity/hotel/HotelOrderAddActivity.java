/*
 * Drives the hotel order form: it loads the page data for a cached order, lets the user edit
 * guests, room count, latest arrival time, guarantee and approval details, and saves everything
 * back before opening the confirmation screen. onCreate reads the cache code, GUID, room id and
 * per-night price list, then bindData fetches the page data; its success callback fills the header
 * fields, adds the current user as the first guest and builds the price rows. Room count and
 * arrival-time changes call isRightDB, which re-asks the server whether a guarantee is needed.
 * Approval data flows GetCheckDept or getOrgOfUserId → LoadCheckUser → loadCheckInfo through
 * checkDataList, where index 0 is the department and later entries are approvers. nextOnClick
 * validates the form, and addCacheData serializes cacheParams to JSON and submits it.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelAddCacheParams;
import com.ellefen.model.BeanHotelOrderMXData;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.hotel.OHotelRoomPlanPriceListEntity;
import com.ellefen.model.Entity.hotel.SysHotelOrderPriceDetailsEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.hotel.Sys_Order_Rule;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_CostCenter;
import com.ellefen.model.ViewModel.ViewOrgCheck;
import com.ellefen.model.ViewModel.hotel.ViewHotelDBInfoData;
import com.ellefen.model.ViewModel.hotel.ViewHotelOrderData;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditTextViewDel;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelOrderMX;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.OrgCheckListActivity;
import com.ellefen.newtmc.acivity.ticket.ListSelectDialog;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderUserAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;
import com.ellefen.newtmc.utils.tree.bean.ViewOrg;

import java.io.Serializable;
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

@ContentView(R.layout.activity_hotel_order_add)
public class HotelOrderAddActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.img_home)
    private TextView img_home;
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.act_hotel_order_add_lvusers)
    private ListView lv_users;
    @ViewInject(R.id.act_hotel_order_add_ll)
    private ScrollView scrollView;
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.ll_clsqh)//差旅授权号
    private LinearLayout ll_clsqh;
    @ViewInject(R.id.tv_clsqh)//差旅授权号内容
    public TextView tv_clsqh;
    @ViewInject(R.id.act_hotel_order_add_no_mark_ll)//未选标注酒店的原因
    private LinearLayout llNoMark;
    @ViewInject(R.id.act_hotel_order_add_no_mark_tv)//未选标注酒店的原因内容
    public TextView tvNoMark;
    @ViewInject(R.id.act_hotel_order_add_ll_clsx)//差旅事项
    private LinearLayout llClsx;
    @ViewInject(R.id.act_hotel_order_add_fwsly)//差旅事项内容
    public TextView tv_fwsly;
    @ViewInject(R.id.act_hotel_order_add_cancel_ll)
    private LinearLayout ll_cancel;
    @ViewInject(R.id.act_hotel_order_add_cancel)
    private TextView tv_cancel;
    @ViewInject(R.id.act_hotel_order_add_plan_name)
    private TextView tv_plan_name;
    @ViewInject(R.id.act_hotel_order_add_edate)
    private TextView tv_edate;
    @ViewInject(R.id.act_hotel_order_add_sdate)
    private TextView tv_sdate;
    @ViewInject(R.id.act_hotel_order_add_room_num)
    private TextView tv_plan_num;
    @ViewInject(R.id.act_hotel_order_add_room_name)
    private TextView tv_room_name;
    @ViewInject(R.id.act_hotel_order_add_count)
    private TextView tv_count;
    @ViewInject(R.id.act_hotel_order_add_name)
    private TextView tvhotel_name;
    @ViewInject(R.id.act_hotel_order_add_ts)
    private TextView tv_ts;
    @ViewInject(R.id.act_hotel_order_add_number)
    private TextView tv_number;
    @ViewInject(R.id.act_hotel_order_add_zwdd)
    private TextView tv_zwdd;
    @ViewInject(R.id.act_hotel_order_add_zwdd_id)
    private TextView tv_zwdd_id;
    @ViewInject(R.id.act_hotel_order_add_dbxx_ll)
    private LinearLayout ll_dbxx;
    @ViewInject(R.id.act_hotel_order_add_dbxx)
    private TextView tv_dbxx;
    @ViewInject(R.id.act_hotel_order_add_sprly)
    private TextView tv_sprly;
    @ViewInject(R.id.act_hotel_order_add_sply_lin)
    private LinearLayout ll_sprly;
    /**
     * Not injected like its neighbours; resetData assigns it with findViewById.
     */
    private XRefreshView xRefreshView;
    @ViewInject(R.id.act_hotel_order_add_sjh)
    private ClearEditTextViewDel et_sjh;
    @ViewInject(R.id.act_hotel_order_add_zje)
    private TextView tv_zje;
    @ViewInject(R.id.ll_spxx)
    private LinearLayout ll_spxx;
    @ViewInject(R.id.ll_sp)
    private LinearLayout ll_sp;
    @ViewInject(R.id.tv_clsq)
    private TextView tv_clsq;

    /**
     * Replaced by a new instance on every request, so it always refers to the most recently
     * started call.
     */
    private ActionCommonImpl actionCommon;
    private CustomSelectDialog timedialog;
    /**
     * Built in getHotelOrderMxData with one row per night; the room-count buttons rewrite each
     * row's Num, and the rows feed the detail popup, the saved price details and the confirmation
     * screen.
     */
    private List<BeanHotelOrderMXData> mxDataList;
    ViewOrg entityOrg;
    ViewOrgCheck entityOrgCheck;
    /**
     * Starts at 0 and is updated only by the refresh listener in resetData.
     */
    private long lastRefreshTime;
    private String room_id;//房型id
    /**
     * Total for one room over the whole stay, parsed from Total_Fee; the displayed total is this
     * value times number, cut to an int.
     */
    private double zprice;//总金额
    private double price;//平均金额
    /**
     * Day after check-in as yyyy-MM-dd, used to build E_Time when the latest arrival is one of the
     * next-day options.
     */
    private String crdate;//多取一天时的时间
    /**
     * Guarantee amount sent to the guarantee screen and saved as Is_DB_FEE; it is an empty string
     * whenever no guarantee is required.
     */
    private String dbje;//担保金额
    private List<OHotelRoomPlanPriceListEntity> priceMxList;
    private SysUserEntity userEntity;//个人信息
    private SysOrgEntity orgEntity;//机构信息
    private SysUserNOEntity noEntity;//json对象
    private Sys_CostCenter Sys_CostCenter;//成本中心
    private List<SysOrgCheckEntity> sysOrgCheck;//审批信息
    /**
     * Guests in display order; its size is compared with number to show the mismatch hint, and its
     * first entry decides the approval department.
     */
    private ArrayList<SysHotelPassengersEntity> listDataSelect;
    /**
     * Index 0 always holds the department (rank "0"), and each later entry holds one approver with
     * its rank number as text.
     */
    List<ViewCheckInfo> checkDataList;
    private String sys_logo;//模块
    private HotelOrderUserAdapter adapter;
    /**
     * Room count, kept between 1 and 9 by the plus and minus handlers.
     */
    private int number = 1;//间数
    /**
     * cacheCode identifies the server-side order cache and is sent with every hotel request;
     * states stays empty and is only passed to the guest adapter.
     */
    private String cacheCode, states = "";//订单缓存表的CODE值
    private BeanHotelAddCacheParams cacheParams;//缓存接口的参数
    private String GUID;
    private ViewHotelOrderData orderData;
    /* 当前担保信息数据 */
    private ViewHotelDBInfoData DBInfoData;
    //规则实体信息
    private Sys_Order_Rule rule;
    /**
     * Distinct ORG_CHECK_NO values in the order they first appear, rebuilt by LoadCheckUser.
     */
    List<Integer> rankNumberList;//审批人等级
    /**
     * Set by initHotelInfo: true only when the order requires approval and Common.GetUserType() is
     * true; it controls the approver checks in nextOnClick and the approval part of addCacheData.
     */
    private boolean isCheck = true;//该企业是否走审批
    private String org_id;//部门id
    /**
     * Check-in date as yyyy-MM-dd, combined with the arrival time to form E_Time.
     */
    private String rzdate_new;//入住时间
    private PopupWindowHotelOrderMX menuWindow;//费用明细展示
    /**
     * Created with the activity on the UI thread, so runnables posted to it run on the UI thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * Scrolls to the end of the form: offset is content height minus viewport height, e.g. a 2000
     * px body in a 1200 px scroll view scrolls to 800; when the content fits, the offset is not
     * positive and nothing moves.
     */
    private Runnable mScrollToBottom = new Runnable() {
        public void run() {
            int off = ll_body.getMeasuredHeight() - scrollView.getHeight();
            if (off > 0) {
                scrollView.scrollTo(0, off);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before BindTopInfo and bindData, which use the injected views.
        x.view().inject(HotelOrderAddActivity.this);
        cacheCode = MyApp.getInstance().getHotelStrCode();
        cacheParams = new BeanHotelAddCacheParams();
        GUID = this.getIntent().getStringExtra("GUID");
        // The extra is read through an unchecked cast, so no element type check happens here;
        // getHotelOrderMxData later reads the elements as price-plan entries.
        priceMxList = (List<OHotelRoomPlanPriceListEntity>) (List<?>) this.getIntent().getStringArrayListExtra("mxdata");
        // Compared with the wskj string resource in nextOnClick to decide whether travel
        // authorization number and travel matter are mandatory.
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        room_id = this.getIntent().getStringExtra("Room_ID");
        // bindData only starts an asynchronous request, so resetData runs before the page data
        // arrives.
        BindTopInfo();
        bindData();
        resetData();
    }

    /**
     * 绑定顶部数据
     */
    private void BindTopInfo() {
        txtTitle.setText("填写订单");
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_boot);
        // Top bar height is 44 dp plus the height Util.getTopHeight reports, so the bar extends
        // under the top inset.
        ll_top.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        img_home.setVisibility(View.VISIBLE);
    }

    @Event(R.id.img_home)
    private void homeOnClick(View v) {
        Common.ToPage(HotelOrderAddActivity.this, MainNewActivity.class);
    }

    /**
     * 加载页面
     */
    private void bindData() {
        dialog = Common.LoadingDialogShow(this, "");
        // The request URL is the init_hotel_page template filled with the user UID and the cache
        // code.
        String url = String.format(getString(R.string.init_hotel_page), Common.GetUserUID(this), cacheCode);
        MyLog.I(url);
        TypeToken<ViewHotelOrderData> token = new TypeToken<ViewHotelOrderData>() {
        };
        actionCommon = new ActionCommonImpl<ViewHotelOrderData>(HotelOrderAddActivity.this, token.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<ViewHotelOrderData>() {
            @Override
            public void onSuccess(ViewHotelOrderData bean) {
                Common.LoadingDialogClose(dialog);
                // A response counts as success only when the bean and its RET are present and FAG
                // is "1"; anything else shows the empty-data view instead of the form.
                if (bean != null && bean.getRET() != null && "1".equals(bean.getFAG())) {
                    ll_body.setVisibility(View.VISIBLE);
                    // orderData and the entity fields must be set before the three calls below,
                    // which all read them; setCurrentUser in particular dereferences userEntity.
                    orderData = bean;
                    userEntity = bean.getRET().getSys_User();
                    orgEntity = bean.getRET().getSys_Org();
                    noEntity = bean.getRET().getSys_User_NO();//json对象
                    Sys_CostCenter = bean.getRET().getSys_CostCenter();//成本中心
                    sysOrgCheck = bean.getRET().getSys_Org_Check();
                    rule = bean.getRET().getSys_Order_Rule();//获取规则
                    initHotelInfo();
                    setCurrentUser();
                    getHotelOrderMxData();
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-得到酒店详情信息-fag:" + fag + "msg:" + msg);
                // The form body stays hidden and the empty-data view is shown; initError then
                // handles the failure code and message.
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    /**
     * 请求接口，初始化数据
     */
    private void initHotelInfo() {
        tvhotel_name.setText(orderData.getRET().getHotel_Name());
        // Shows the night count as reported by the server, not a value computed from the dates.
        tv_number.setText("共" + orderData.getRET().getDay_Count() + "晚");
        tv_room_name.setText(orderData.getRET().getRoom_Name());
        tv_plan_name.setText(orderData.getRET().getBedType());
        et_sjh.setText(orderData.getRET().getLink_User());
        // Tapping the phone field posts the scroll runnable so the field ends near the bottom of
        // the visible area.
        et_sjh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.post(mScrollToBottom);
            }
        });
        // Detects the soft keyboard on every layout pass: keyboard height is the root view height
        // minus the bottom of the visible frame, e.g. 1920 − 1200 = 720 px, and the spacer view is
        // shown while that difference is non-zero.
        et_sjh.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取当前窗口实际的可见区域
                final Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // 获取屏幕的高度
                final int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // 计算出键盘的高度
                final int diff = screenHeight - r.bottom;
                // The spacer is only toggled when Common.GetUserType() is false; otherwise its
                // visibility is left as the layout set it.
                if (!Common.GetUserType()) {
                    if (diff == 0) {
                        // 当 diff 为 0 时，表明当前键盘是隐藏状态
                        view.setVisibility(View.GONE);
                    } else {
                        // 反之则为显示状态
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //房间数
        tv_plan_num.setText(number + "间");
        // Both fee strings are parsed with Double.parseDouble, which throws NumberFormatException
        // on text that is not a number.
        price = Double.parseDouble(orderData.getRET().getAverageRate());
        zprice = Double.parseDouble(orderData.getRET().getTotal_Fee());
        // The cast truncates, e.g. a total of 599.5 is shown as "599".
        tv_zje.setText((int) zprice + "");
        //日期赋值
        initDate(orderData.getRET().getSDate(), orderData.getRET().getEDate());
        //担保信息
        if ("1".equals(orderData.getRET().getIS_DB())) {
            ll_cancel.setVisibility(View.VISIBLE);
            // Drops the first five characters of the guarantee text and strips "<br />" tags for
            // display; substring throws if the content is shorter than five characters.
            String data = orderData.getRET().getDB_Content().substring(5, orderData.getRET().getDB_Content().length());
            data = data.replace("<br />", "");
            tv_cancel.setText(data);
            ll_dbxx.setVisibility(View.VISIBLE);
            // The initial amount comes from DB_Price, while isRightDB later takes it from DB_FEE.
            dbje = orderData.getRET().getDB_Price();
        } else {
            ll_cancel.setVisibility(View.GONE);
            ll_dbxx.setVisibility(View.GONE);
            dbje = "";
        }
        //是否是审批单
        if (orderData.getRET().getIs_Check().equals("1") && Common.GetUserType()) {
            ll_spxx.setVisibility(View.VISIBLE);
            ll_sprly.setVisibility(View.VISIBLE);
            isCheck = true;
            GetCheckDept();
        } else {
            ll_spxx.setVisibility(View.GONE);
            ll_sprly.setVisibility(View.GONE);
            isCheck = false;
        }
        //差旅标准
        if (rule != null && Common.GetUserType()) {
            //未选标注酒店的原因
            if ("1".equals(rule.getIs_Show_WXZFHBZJDYY())) {
                llNoMark.setVisibility(View.VISIBLE);
            } else {
                llNoMark.setVisibility(View.GONE);
            }
            //差旅授权号
            if ("1".equals(rule.getIs_Show_TRAVELNUM())) {
                ll_clsqh.setVisibility(View.VISIBLE);
            } else {
                ll_clsqh.setVisibility(View.GONE);
            }
            //差旅事项
            if ("1".equals(rule.getIs_Show_TRAVELMATTER())) {
                llClsx.setVisibility(View.VISIBLE);
            } else {
                llClsx.setVisibility(View.GONE);
            }
        } else {
            //未选标注酒店的原因
            llNoMark.setVisibility(View.GONE);
            //差旅授权号
            ll_clsqh.setVisibility(View.GONE);
            //差旅事项
            llClsx.setVisibility(View.GONE);
        }
    }

    /**
     * 在请求接口前把本人的信息添加进去
     */
    private void setCurrentUser() {
        // Starts a fresh guest list holding just the current user; department, employee number and
        // cost center fall back to empty strings when their entities are missing.
        listDataSelect = new ArrayList<>();
        String o_id = "", o_name = "";
        if (orgEntity != null) {
            o_id = orgEntity.getO_ID();
            o_name = orgEntity.getO_NAME();
        }
        //员工工号
        String userno_name = "";
        if (noEntity != null) {
            userno_name = noEntity.getUSERNO_NAME();
        }
        //成本中心
        String costCenter_id = "", costCentet_name = "";
        if (Sys_CostCenter != null) {
            costCenter_id = Sys_CostCenter.getCC_ID();
            costCentet_name = Sys_CostCenter.getCC_NAME();
        }
        // The constructor arguments follow the order noted inline, with the grade and the trailing
        // fields left empty.
        SysHotelPassengersEntity passengersEntity = new SysHotelPassengersEntity(
                userEntity.getUSER_UID(),//用户id
                userEntity.getUSER_NAME(),//人员姓名
                userno_name,//人员工号
                userEntity.getUSER_NO(),//证件号码
                userEntity.getUSER_SEX(),//性别
                userEntity.getUC_COUNTRY(),//员工国籍
                o_name,//所属部门
                "",//所属职级
                userEntity.getUSER_PHONE(),//手机
                userEntity.getUSER_EMAIL(),//邮箱
                costCenter_id, costCentet_name, "",
                "", "", "", "", "", "", "", "");
        listDataSelect.add(passengersEntity);
        lv_users.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        BindOrderUserList();
        // The label shows the guest count, which starts at 1 here.
        tv_count.setText("入住人 : " + listDataSelect.size() + "人");
    }

    /**
     * 时间处理
     */
    private void initDate(String sdate, String edate) {
        // Today and tomorrow are formatted with the same pattern as the server dates so plain
        // string comparison can label them.
        Calendar calendar = Calendar.getInstance();
        String today = Util.dateToString(calendar.getTime(), new SimpleDateFormat("yyyy年MM月dd日"));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = Util.dateToString(calendar.getTime(), new SimpleDateFormat("yyyy年MM月dd日"));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            // Expects the yyyy年MM月dd日 form; other text throws ParseException and leaves the
            // labels, rzdate_new and crdate unset.
            java.util.Date sdate1 = formatter.parse(sdate);
            Calendar from = Calendar.getInstance();
            from.setTime(sdate1);
            int sMonth = from.get(Calendar.MONTH) + 1;
            int sDay = from.get(Calendar.DAY_OF_MONTH);
            // Month and day are zero-padded by hand, e.g. month 3, day 5 become "03" and "05".
            rzdate_new = from.get(Calendar.YEAR) + "-" + (sMonth < 10 ? "0" + sMonth : sMonth) + "-" + (sDay < 10 ? "0" + sDay : sDay);
            // Calendar rolls over month and year ends, so the day after the last day of a month
            // becomes the 1st of the next month.
            from.add(Calendar.DAY_OF_MONTH, 1);
            int s_Month = from.get(Calendar.MONTH) + 1;
            int s_Day = from.get(Calendar.DAY_OF_MONTH);
            crdate = from.get(Calendar.YEAR) + "-" + (s_Month < 10 ? "0" + s_Month : s_Month) + "-" + (s_Day < 10 ? "0" + s_Day : s_Day);
            String str = "";
            // The check-in label reads today, tomorrow or the weekday; the check-out label below
            // only distinguishes tomorrow from a weekday.
            if (sdate.equals(today)) {
                str = "(今天)";
            } else if (sdate.equals(tomorrow)) {
                str = "(明天)";
            } else {
                str = "(" + Util.getWeekOfDate(sdate1) + ")";
            }
            tv_sdate.setText(sMonth + "月" + sDay + "日" + str);
            java.util.Date edate1 = formatter.parse(edate);
            // The same Calendar is reused for the check-out date after crdate has been taken from
            // it.
            from.setTime(edate1);
            int eMonth = from.get(Calendar.MONTH) + 1;
            int eDay = from.get(Calendar.DAY_OF_MONTH);
            if (edate.equals(tomorrow)) {
                str = "(明天)";
            } else {
                str = "(" + Util.getWeekOfDate(edate1) + ")";
            }
            tv_edate.setText(eMonth + "月" + eDay + "日" + str);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加预订房数
     */
    @Event(R.id.act_hotel_order_add_add)
    private void addNumOnClick(View v) {
        // Refuses once number has reached 9, e.g. 8 becomes 9, and the next tap at 9 only shows
        // the toast.
        if (number > 8) {
            Common.Toast(this, "您选择的房间数大于规定数量，请重新选择！");
            return;
        }
        ++number;
        tv_plan_num.setText(number + "间");
        // Displayed total equals single-room total times rooms, truncated, e.g. 350.5 × 3 = 1051.5
        // shows "1051".
        tv_zje.setText((int) (zprice * number) + "");
        // The hint appears whenever the room count differs from the guest count, since nextOnClick
        // requires one guest per room.
        if (number != listDataSelect.size()) {
            tv_ts.setVisibility(View.VISIBLE);
        } else {
            tv_ts.setVisibility(View.GONE);
        }
        // Keeps every nightly row's count equal to the room count for the detail popup and the
        // saved price details.
        for (int i = 0; i < mxDataList.size(); i++) {
            mxDataList.get(i).setNum(number + "");
        }
        // A new room count can change whether a guarantee is needed, so the server is asked again.
        isRightDB();
    }

    /**
     * 减少预订房数
     */
    @Event(R.id.act_hotel_order_add_cel)
    private void celNumOnClick(View v) {
        // Never goes below 1; a tap at 1 still refreshes the labels and re-checks the guarantee.
        if (number > 1) {
            --number;
        }
        tv_plan_num.setText(number + "间");
        tv_zje.setText((int) (zprice * number) + "");
        if (number != listDataSelect.size()) {
            tv_ts.setVisibility(View.VISIBLE);
        } else {
            tv_ts.setVisibility(View.GONE);
        }
        for (int i = 0; i < mxDataList.size(); i++) {
            mxDataList.get(i).setNum(number + "");
        }
        isRightDB();
    }

    /**
     * 增加或者移除房号验证是否需要担保
     */
    private void isRightDB() {
        // The three next-day labels are converted to 01:00, 02:00 and 03:00 for the request; every
        // other label is sent as shown.
        String time = tv_zwdd.getText().toString();
        switch (time) {
            case "次日1点":
                time = "01:00";
                break;
            case "次日2点":
                time = "02:00";
                break;
            case "次日3点":
                time = "03:00";
                break;
            default:
                break;
        }
        // The guarantee check URL carries the user UID, cache code, room count and the converted
        // arrival time.
        String url = String.format(getString(R.string.right_db), Common.GetUserUID(this), cacheCode, "" + number, time);
        MyLog.I(url);
        TypeToken<ViewHotelDBInfoData> token = new TypeToken<ViewHotelDBInfoData>() {
        };
        actionCommon = new ActionCommonImpl<ViewHotelDBInfoData>(HotelOrderAddActivity.this, token.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<ViewHotelDBInfoData>() {
            @Override
            public void onSuccess(ViewHotelDBInfoData bean) {
                // When FAG is not "1" or RET is missing, nothing changes and the previous
                // guarantee state stays on screen.
                if (bean != null && bean.getRET() != null && "1".equals(bean.getFAG())) {
                    if ("1".equals(bean.getRET().getIs_DB())) {
                        //需要信用担保
                        DBInfoData = bean;
                        ll_cancel.setVisibility(View.VISIBLE);
                        String data = bean.getRET().getDB_Content().substring(5, bean.getRET().getDB_Content().length());
                        data = data.replace("<br />", "");
                        tv_cancel.setText(data);
                        ll_dbxx.setVisibility(View.VISIBLE);
                        // The amount here comes from DB_FEE, replacing the DB_Price value set
                        // during page load.
                        dbje = bean.getRET().getDB_FEE();
                    } else {
                        ll_cancel.setVisibility(View.GONE);
                        ll_dbxx.setVisibility(View.GONE);
                        dbje = "";
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-验证是否需要担保-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });
    }

    /**
     * 得到审批部门
     */
    private void GetCheckDept() {
        // Requests the department list that the department picker later shows.
        String url = String.format(getString(R.string.get_ticket_order_check_dept_list),
                Common.GetUserUID(this));
        MyLog.I(url);
        TypeToken<ViewOrg> token = new TypeToken<ViewOrg>() {
        };
        actionCommon = new ActionCommonImpl<ViewOrg>(this, token.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewOrg>() {
            @Override
            public void onSuccess(ViewOrg bean) {
                entityOrg = bean;
                // Stops without building any rows when the response or its department list is
                // null.
                if (entityOrg == null || entityOrg.getRET().getSys_Org() == null) {
                    return;
                }
                // The default department is the ORG_ID of the first approval entry from the page
                // data, or an empty string when there is none.
                if (sysOrgCheck != null && sysOrgCheck.size() > 0) {
                    org_id = sysOrgCheck.get(0).getORG_ID();
                } else {
                    org_id = "";
                }
                checkDataList = new ArrayList<>();
                // Looks up the department whose O_ID matches; the last match wins, and with no
                // match a blank entity is used so the department row still appears.
                if (entityOrg.getRET().getSys_Org().size() > 0) {
                    com.ellefen.newtmc.utils.tree.bean.SysOrgEntity sysOrgEntity = new com.ellefen.newtmc.utils.tree.bean.SysOrgEntity();
                    for (int i = 0; i < entityOrg.getRET().getSys_Org().size(); i++) {
                        if (org_id.equals(entityOrg.getRET().getSys_Org().get(i).getO_ID())) {
                            sysOrgEntity = entityOrg.getRET().getSys_Org().get(i);
                        }
                    }
                    // The department goes in at index 0 with rank "0", then type 1 loads its
                    // approvers without showing the no-approver toast.
                    checkDataList.add(new ViewCheckInfo("0", "审批部门", sysOrgEntity.getO_ID(), sysOrgEntity.getO_NAME()));
                    LoadCheckUser(1);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取审批部门-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });

    }

    /**
     * 得到审批人
     */
    private void LoadCheckUser(final int type) {
        // Uses the department id at index 0, so checkDataList must already hold the department
        // entry.
        String url = String.format(getString(R.string.get_ticket_order_check_user_list),
                Common.GetUserUID(this), checkDataList.get(0).getCheckId());
        MyLog.I(url);
        TypeToken<ViewOrgCheck> token = new TypeToken<ViewOrgCheck>() {
        };
        actionCommon = new ActionCommonImpl<ViewOrgCheck>(this, token.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewOrgCheck>() {
            @Override
            public void onSuccess(ViewOrgCheck bean) {
                try {
                    entityOrgCheck = bean;
                    //自定义审批流
                    orgCheckList = entityOrgCheck.getRET().getSys_Org_Check();
                    if (orgCheckList != null && orgCheckList.size() > 0) {
                        rankNumberList = new ArrayList<Integer>();
                        // Collects distinct rank numbers in first-seen order, e.g. ORG_CHECK_NO
                        // values 1, 1, 2, 1, 3 give [1, 2, 3]; a non-numeric value throws and ends
                        // in the catch below.
                        for (int i = 0; i < orgCheckList.size(); i++) {
                            int m = Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO());
                            boolean flag = true;
                            for (int j = 0; j < rankNumberList.size(); j++) {
                                if (rankNumberList.get(j).equals(m)) {
                                    flag = false;
                                    break;
                                } else {
                                    flag = true;
                                }
                            }
                            if (flag) {
                                rankNumberList.add(m);
                            }
                        }
                        // For each rank, every entry flagged ORG_ISDEFAULT "1" becomes an approver
                        // row, so a rank with two defaults yields two rows and a rank with none
                        // yields none.
                        for (int i = 0; i < rankNumberList.size(); i++) {
                            for (int j = 0; j < orgCheckList.size(); j++) {
                                int tmp = Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO());
                                if (tmp == rankNumberList.get(i) && orgCheckList.get(j).getORG_ISDEFAULT().equals("1")) {
                                    String checkId = orgCheckList.get(j).getORG_CHECKUSER();
                                    String checkName = orgCheckList.get(j).getORG_CHECKUSER_NAME();
                                    checkDataList.add(new ViewCheckInfo(String.valueOf(rankNumberList.get(i)), String.valueOf(rankNumberList.get(i)) + "级审批人", checkId, checkName));
                                }
                            }
                            // Called inside the rank loop, so the rows are rebuilt once per rank
                            // and the last call shows the complete list.
                            loadCheckInfo();
                        }
                    } else {
                        // Type 2 marks a department chosen after a guest or department change;
                        // only then is the user told the department has no approvers.
                        if (type == 2 && isCheck) {
                            Common.Toast(HotelOrderAddActivity.this, "您选择的部门没有审批人，请重新选择！");
                        }
                        // With no approvers only the department row is drawn, which nextOnClick
                        // rejects when approval is required.
                        loadCheckInfo();
                    }
                } catch (Exception ex) {
                    Common.LoadingDialogClose(dialog);
                    ex.printStackTrace();
                    Common.Toast(HotelOrderAddActivity.this, "获取审批人失败，请重新选择审批部门！");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取审批部门-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });

    }

    /**
     * 加载审批人
     */
    private void loadCheckInfo() {
        //移除所有View，目的清空已选审批人，这些已选审批人在网络请求中已获得
        ll_sp.removeViews(0, ll_sp.getChildCount());
        // Row 0 is drawn as the department picker (type 1) and later rows as approver pickers
        // (type 0); an empty or null list draws one blank department row.
        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                if (i == 0) {
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        } else {
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    /**
     * 初始化新增布局
     */
    private View addView(LinearLayout ll_have, final int type, final ViewCheckInfo entity) {
        // 实例化
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //加载itme布局
        View view = LayoutInflater.from(this).inflate(R.layout.item_check, ll_have, false);
        // Margins are reset to zero so stacked rows touch.
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        LinearLayout llSpr = (LinearLayout) view.findViewById(R.id.ll_spr);
        TextView tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
        TextView tv_item_value = (TextView) view.findViewById(R.id.tv_item_value);
        // The hidden pair stores the rank id and the selected id for each row.
        TextView htv_item_name = (TextView) view.findViewById(R.id.htv_item_name);
        TextView htv_item_value = (TextView) view.findViewById(R.id.htv_item_value);
        //审批人点击事件
        llSpr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The department row opens OrgCheckListActivity with request code 21 and the
                // loaded department list, which needs entityOrg from GetCheckDept; the result code
                // 22 branch of onActivityResult reads orgId and orgName.
                if (type == 1) {
                    Bundle params = new Bundle();
                    params.putSerializable("datas", (Serializable) entityOrg.getRET().getSys_Org());
                    Common.ToPageResult(HotelOrderAddActivity.this, OrgCheckListActivity.class, 21, params);
                } else {
                    // Approver rows always carry an entity, since only the blank department row is
                    // built with null.
                    dialogSelectCheckUser(v, Integer.parseInt(entity.getCheckRankId()), entity.getCheckId());
                }
            }
        });
        // With no entity the row keeps the texts from the item layout.
        if (entity != null) {
            tv_item_name.setText(entity.getCheckRankName());
            tv_item_value.setText(entity.getCheckName());
            htv_item_name.setText(entity.getCheckRankId());
            htv_item_value.setText(entity.getCheckId());
        }

        return view;
    }

    List<SysOrgCheckEntity> orgCheckList;

    /**
     * 选择审批人
     */
    public void dialogSelectCheckUser(View v, int rankId, String checkId) {
        // Offers every approver whose ORG_CHECK_NO equals the row's rank, preselecting the one
        // whose id matches the current selection, or the first when none matches; position is an
        // index in this filtered list.
        List<String> idList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < orgCheckList.size(); i++) {
            int rankId1 = Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO());
            if (rankId1 == rankId) {
                String user_id = orgCheckList.get(i).getORG_CHECKUSER();//审批人id
                String user_name = orgCheckList.get(i).getORG_CHECKUSER_NAME();//审批人name
                idList.add(user_id);
                valueList.add(user_name);
                if (user_id.equals(checkId)) {
                    position = valueList.size() - 1;
                }
            }
        }
        final String[] items = valueList.toArray(new String[valueList.size()]);
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        dialog.setTitle("选择审批人").setIcon(R.mipmap.icon_xuanzeyuanyin)
                .setSingleChoiceItems(items, position, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String idN = items[which];
                        String id = idList.get(which);
                        // Only the first entry with that rank is changed, even if the rank has
                        // several default rows; the rows are then redrawn.
                        for (int i = 0; i < checkDataList.size(); i++) {
                            if (Integer.parseInt(checkDataList.get(i).getCheckRankId()) == rankId) {
                                checkDataList.get(i).setCheckId(id);
                                checkDataList.get(i).setCheckName(idN);
                                break;
                            }
                        }
                        loadCheckInfo();
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 跳转地图
     */
    @Event(R.id.act_hotel_order_add_dimction)
    private void scanMapOnClick(View b) {
        // Opens the hotel web page with request code 17, passing the hotel name, GUID and the
        // "info" mode.
        Bundle bundle = new Bundle();
        bundle.putString("NAME", orderData.getRET().getHotel_Name());
        bundle.putString("GUID", GUID);
        bundle.putString("type", "info");
        Common.ToPageResult(this, HotelInfoWebActivity.class, 17, bundle);
    }

    /**
     * 添加入住人
     */
    @Event(R.id.act_hotel_order_add_addusers)
    private void addUserOnClick(View b) {
        // Opens the guest picker with request code 12 and the current guests; the result code 20
        // branch replaces the list.
        Bundle bundle = new Bundle();
        bundle.putSerializable("listDataSelect", listDataSelect);
        Common.ToPageResult(HotelOrderAddActivity.this, HotelOrderUserListActivity.class,
                12, bundle);
    }

    /**
     * 选择最晚到店时间
     */
    @Event(R.id.act_hotel_order_add_zwdd)
    private void selectzwddOnClick(View b) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        String nowDate = Util.dateToString(date, new SimpleDateFormat("yyyy年MM月dd日"));
        // Current hour as "H:00" without zero padding, e.g. 9 o'clock gives "9:00".
        String nowHour = calendar.get(Calendar.HOUR_OF_DAY) + ":00";//小时
        List<BeanSpinnerData> list = new ArrayList<>();
        String[] list_time = getResources().getStringArray(R.array.time);
        int z = 0;
        // Only for a check-in of today are hours up to the current one skipped: z becomes the
        // index after the matching entry, e.g. a match at index 4 starts the list at index 5; with
        // no match every time is offered.
        if (orderData.getRET().getSDate().equals(nowDate)) {
            for (int i = 0; i < list_time.length; i++) {
                if (list_time[i].equals(nowHour)) {
                    z = i + 1;
                }
            }
        }
        for (int i = z; i < list_time.length; i++) {
            list.add(new BeanSpinnerData("", list_time[i], ""));
        }
        // The dialog receives the current label and the two arrival-time views along with the
        // options.
        timedialog = new CustomSelectDialog(
                HotelOrderAddActivity.this, R.style.ThemeShouInfoDialog,
                list, tv_zwdd.getText().toString(),
                tv_zwdd, tv_zwdd_id, "选择最晚到店时间");
        timedialog.show();
        // Every dismissal re-runs the guarantee check, including a dismissal without a new choice.
        timedialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isRightDB();
            }
        });
    }

    /**
     * 跳转担保信息页面
     */
    @Event(R.id.act_hotel_order_add_dbxx_lin)
    private void addDBOnClick(View b) {
        // Opens the guarantee form with request code 15, passing cacheParams and the current
        // amount; the result code 30 branch replaces cacheParams with the returned object.
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", cacheParams);
        bundle.putString("DB_price", dbje);
        Common.ToPageResult(HotelOrderAddActivity.this, HotelAddDBXXActivity.class, 15, bundle);
    }

    /**
     * 跳转审批页面
     */
    @Event(R.id.act_hotel_order_add_sply_lin)
    private void sprlyOnClick(View b) {
        // Opens the text editor in "sp" mode with request code 25; the result code 25 branch
        // writes the returned text into tv_sprly.
        Bundle bundle = new Bundle();
        bundle.putString("type", "sp");
        bundle.putString("des", tv_sprly.getText().toString());
        Common.ToPageResult(HotelOrderAddActivity.this, TicketOrderInfoUpdateActivity.class, 25, bundle);
    }

    /**
     * 差旅事项
     */
    @Event(R.id.act_hotel_order_add_fwsly_lin)
    private void fwslyOnClick(View b) {
        // Builds the options from the rule's configured list plus an extra "other" entry; an empty
        // configuration falls back to the ticket_yy_qt resource. The dialog is tagged
        // "Hotel_clsx".
        String Is_Show_TRAVELMATTER_Data = rule.getIs_Show_TRAVELMATTER_Data();
        if (Is_Show_TRAVELMATTER_Data.equals("")) {
            Is_Show_TRAVELMATTER_Data = getString(R.string.ticket_yy_qt);
        } else {
            Is_Show_TRAVELMATTER_Data += ",其它";
        }
        List<String> list = Util.ArrayToList(Is_Show_TRAVELMATTER_Data);
        new ListSelectDialog(HotelOrderAddActivity.this, R.style.ThemeShouInfoDialog,
                list, tv_fwsly.getText().toString(), "Hotel_clsx").show();
    }

    /**
     * 未选择标注酒店原因
     */
    @Event(R.id.act_hotel_order_add_clmk_lin)
    private void markOnClick(View b) {
        // Same option building as the travel-matter picker, using the not-marked-hotel reason list
        // and the "noMark" tag.
        String Is_Show_WXZFHBZJDYY_Data = rule.getIs_Show_WXZFHBZJDYY_Data();
        if (Is_Show_WXZFHBZJDYY_Data.equals("")) {
            Is_Show_WXZFHBZJDYY_Data = getString(R.string.ticket_yy_qt);
        } else {
            Is_Show_WXZFHBZJDYY_Data += ",其它";
        }
        List<String> list = Util.ArrayToList(Is_Show_WXZFHBZJDYY_Data);
        new ListSelectDialog(HotelOrderAddActivity.this, R.style.ThemeShouInfoDialog,
                list, tvNoMark.getText().toString(), "noMark").show();
    }

    /**
     * 差旅授权号
     */
    @Event(R.id.ll_clsqh)
    private void clsqhOnClick(View b) {
        // Same option building again for the travel authorization number, tagged "clsqh".
        String Is_Show_TRAVELNUM_Data = rule.getIs_Show_TRAVELNUM_Data();
        if (Is_Show_TRAVELNUM_Data.equals("")) {
            Is_Show_TRAVELNUM_Data = getString(R.string.ticket_yy_qt);
        } else {
            Is_Show_TRAVELNUM_Data += ",其它";
        }
        List<String> list = Util.ArrayToList(Is_Show_TRAVELNUM_Data);
        new ListSelectDialog(HotelOrderAddActivity.this, R.style.ThemeShouInfoDialog,
                list, tv_clsqh.getText().toString(), "clsqh").show();
    }

    /**
     * 跳转明细
     */
    @Event(R.id.act_hotel_order_add_ll_mx)
    private void mxOnClick(View b) {
        // A new popup is built on each tap from the current price rows, the pay type and the
        // displayed total, and is anchored to the bottom-left of the form body.
        menuWindow = new PopupWindowHotelOrderMX(HotelOrderAddActivity.this, mxDataList, orderData.getRET().getPay_Type(), tv_zje.getText().toString());
        menuWindow.showAtLocation((View) findViewById(R.id.ll_body), Gravity.BOTTOM | Gravity.LEFT, 0, 0);// 计算位置
    }

    /**
     * 跳转确认订单
     */
    @Event(R.id.act_hotel_order_add_next)
    private void nextOnClick(View b) {
        // Checks run in a fixed order and the first failure shows a toast and stops: guests, names
        // and nationality, one guest per room, phone, arrival time, guarantee, approvers, then the
        // policy fields.
        if (listDataSelect == null || listDataSelect.size() <= 0) {
            Common.Toast(this, "请选择入住人");
            return;
        } else {
            for (int i = 0; i < listDataSelect.size(); i++) {
                SysHotelPassengersEntity entity = listDataSelect.get(i);
                // The name check reads HP_USER_NAME, while addCacheData saves HP_USER_ZJNAME.
                if ("".equals(entity.getHP_USER_NAME())) {
                    Common.Toast(HotelOrderAddActivity.this,
                            "入住人没有姓名，请重新选择！");
                    return;
                }
                if (entity.getHP_USER_COUNTRY().equals("")) {
                    Common.Toast(HotelOrderAddActivity.this,
                            "请填写入住人的国籍");

                    return;
                }
            }
        }
        if (number != listDataSelect.size()) {
            Common.Toast(this, "房间数与入住人数不一致，请重新选择");
            return;
        }
        if ("".equals(et_sjh.getText().toString())) {
            Common.Toast(this, "请填写联系人手机号！");
            return;
        }
        // Only the length is checked: any non-empty text of exactly 11 characters passes.
        if (et_sjh.getText().toString().length() > 0 && et_sjh.getText().toString().length() != 11) {
            Common.Toast(this, "请输入正确的手机号");
            return;
        }
        if ("".equals(tv_zwdd.getText().toString())) {
            Common.Toast(this, "请选择最晚到店时间");
            return;
        }
        // Guarantee details are required only while the guarantee row is visible, i.e. while the
        // latest check reported a guarantee.
        if (ll_dbxx.getVisibility() == View.VISIBLE && "".equals(tv_dbxx.getText().toString())) {
            Common.Toast(this, "请填写担保信息");
            return;
        }
        if (isCheck) {
            // Requires the department entry plus at least one approver, so the list size must be
            // at least 2.
            if (checkDataList == null || checkDataList.size() < 2) {
                Common.Toast(this, "请选择审批人");
                return;
            }
        }

        // When sys_logo equals the wskj resource, both authorization number and travel matter are
        // mandatory whatever the rule flags say.
        if (getString(R.string.wskj).equals(sys_logo) && Common.GetUserType()) {
            if (tv_clsqh.getText().toString().equals("")) {
                Common.Toast(this, "请输入差旅授权号");
                return;
            }
            if (tv_fwsly.getText().toString().equals("")) {
                Common.Toast(this, "请输入差旅事项");
                return;
            }
        }
        // rule is read only for rows that are visible, and initHotelInfo makes them visible only
        // when rule is non-null.
        if (Common.GetUserType()) {
            //未选差旅标准酒店的原因
            if (llNoMark.getVisibility() == View.VISIBLE) {
                //判断是否必填
                if ("1".equals(rule.getIs_Write_WXZFHBZJDYY()) && "".equals(tvNoMark.getText().toString())) {
                    Common.Toast(this, "请选择未选差旅标准酒店的原因");
                    return;
                }
            }
            //差旅授权号
            if (ll_clsqh.getVisibility() == View.VISIBLE) {
                //判断是否必填
                if ("1".equals(rule.getIs_Write_TRAVELNUM()) && "".equals(tv_clsqh.getText().toString())) {
                    Common.Toast(this, "请选择差旅号");
                    return;
                }
            }
            //差旅事项
            if (llClsx.getVisibility() == View.VISIBLE) {
                //判断是否必填
                if ("1".equals(rule.getIs_Write_TRAVELMATTER()) && "".equals(tv_fwsly.getText().toString())) {
                    Common.Toast(this, "请选择差旅事项");
                    return;
                }
            }
        }
        addCacheData();
    }

    /**
     * 像服务器传参，进入下一订单
     */
    private void addCacheData() {
        // Fills the existing cacheParams in place, so guarantee card fields set by the guarantee
        // screen are kept.
        cacheParams.setCODE(cacheCode);
        cacheParams.setRoom_Count(number + "");
        // The nightly average is sent truncated to an int, while All_Fee is the already truncated
        // displayed total.
        cacheParams.setOne_Fee((int) price + "");
        cacheParams.setAll_Fee(tv_zje.getText().toString());
        cacheParams.setHotel_Content(tv_fwsly.getText().toString());
        cacheParams.setLink_Phone(et_sjh.getText().toString());
        cacheParams.setHotel_TRAVELNO(tv_clsqh.getText().toString());
        // E_Time is the check-in date plus the chosen time; the next-day options use crdate
        // instead, giving the following day's date with 01:00, 02:00 or 03:00.
        String eTime = rzdate_new + " " + tv_zwdd.getText().toString();
        switch (tv_zwdd.getText().toString()) {
            case "次日1点":
                eTime = crdate + " " + "01:00";
                break;
            case "次日2点":
                eTime = crdate + " " + "02:00";
                break;
            case "次日3点":
                eTime = crdate + " " + "03:00";
                break;
            default:
                break;
        }
        cacheParams.setE_Time(eTime);
        // Without a visible guarantee row every guarantee field is cleared and Is_DB is "0".
        if (ll_dbxx.getVisibility() != View.VISIBLE) {
            cacheParams.setIs_DB("0");
            cacheParams.setDB_USERNAME("");
            cacheParams.setDB_USERTYPE("");
            cacheParams.setDB_USER_NO("");
            cacheParams.setDB_CARD_NO("");
            cacheParams.setIs_DB_FEE("");
            cacheParams.setDB_CCV("");
            cacheParams.setDB_CARD_YEAR("");
            cacheParams.setDB_CARD_MONTH("");
            cacheParams.setIs_DB_CONTENT("");
        } else {
            // The saved content is the full guarantee text with only the "<br />" tags removed,
            // without the five-character trim used for display.
            cacheParams.setIs_DB(DBInfoData.getRET().getIs_DB());
            cacheParams.setIs_DB_FEE(dbje);
            String data = DBInfoData.getRET().getDB_Content().replace("<br />", "");
            cacheParams.setIs_DB_CONTENT(data);
        }
        //未选择标注酒店原因
        if (llNoMark.getVisibility() == View.VISIBLE) {
            cacheParams.setHO_WXZFHBZJDYY(tvNoMark.getText().toString());
        } else {
            cacheParams.setHO_WXZFHBZJDYY("");
        }
        //入住人
        List<SysHotelPassengersEntity> list = new ArrayList<>();
        for (int i = 0; i < listDataSelect.size(); i++) {
            String hp_user_id, hp_user_name, hp_user_no, hp_user_Sex, hp_user_de,
                    hp_user_org, uer_grade = "", hp_user_phone, hp_user_email;
            SysHotelPassengersEntity entity = listDataSelect.get(i);
            hp_user_id = entity.getHP_USER_ID();
            hp_user_name = entity.getHP_USER_ZJNAME();
            hp_user_no = entity.getHP_USER_NO();
            hp_user_Sex = entity.getHP_USER_SEX();
            hp_user_de = entity.getHP_USER_COUNTRY();
            hp_user_org = entity.getHP_USER_ORG();
            uer_grade = entity.getHP_USER_GRADE();
            hp_user_phone = entity.getHP_USER_PHONE();
            hp_user_email = entity.getHP_USER_EMAIL();
            SysHotelPassengersEntity passengersEntity = new SysHotelPassengersEntity(
                    hp_user_id, hp_user_name, hp_user_no,
                    hp_user_Sex, hp_user_de, hp_user_org,
                    uer_grade,//职级
                    hp_user_phone, hp_user_email);
            list.add(passengersEntity);
        }
        cacheParams.setSys_Hotel_Passengers(list);
        //审批流
        List<SysOrgCheckEntity> orgCheckList = new ArrayList<>();
        // Each approver after the department gets its list position as sequence number, e.g. a
        // department plus two approvers produces entries "1" and "2", all starting from the
        // department id.
        if (isCheck) {
            // With only the department entry, Sys_Org_Check and Is_Check are left as they were;
            // nextOnClick already blocks that case.
            if (checkDataList.size() > 1) {
                String start_id = checkDataList.get(0).getCheckId();
                for (int i = 1; i < checkDataList.size(); i++) {
                    ViewCheckInfo checkEntity = checkDataList.get(i);
                    String checkOn = i + "";
                    String checkId = checkEntity.getCheckId();
                    orgCheckList.add(
                            new SysOrgCheckEntity(
                                    start_id, checkOn, "", checkId, ""));
                }
                cacheParams.setSys_Org_Check(orgCheckList);
                cacheParams.setCheck_Content(tv_sprly.getText().toString());
                cacheParams.setIs_Check(orderData.getRET().getIs_Check());
            }
        } else {
            cacheParams.setIs_Check("0");
        }
        //价格明细
        List<SysHotelOrderPriceDetailsEntity> mxlist = new ArrayList<>();
        // Each night's amount equals its price times the room count, e.g. "299" × 2 gives "598.0"
        // because the product is a double turned into text.
        for (int i = 0; i < mxDataList.size(); i++) {
            double mprice = Double.parseDouble(mxDataList.get(i).getPrice());
            String r_id = room_id;
            String price = mxDataList.get(i).getPrice();
            String date = mxDataList.get(i).getDate();
            String num = number + "";
            String m_price = ((double) number) * mprice + "";
            SysHotelOrderPriceDetailsEntity m_entity = new SysHotelOrderPriceDetailsEntity("",
                    r_id, price, date, num, m_price, "");
            mxlist.add(m_entity);
        }
        cacheParams.setSys_Hotel_Order_Price_Details(mxlist);
        String params = JsonHelper.objectToJson(cacheParams);
        // The whole parameter object is serialized to JSON and formatted into the request URL
        // together with the user UID.
        String url = String.format(getString(R.string.add_hotel_order_cache), Common.GetUserUID(HotelOrderAddActivity.this), params);
        MyLog.I(url);
        dialog = Common.LoadingDialogShow(this, "");
        TypeToken<ViewSearchData> token = new TypeToken<ViewSearchData>() {
        };
        actionCommon = new ActionCommonImpl<ViewSearchData>(HotelOrderAddActivity.this, token.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData bean) {
                Common.LoadingDialogClose(dialog);
                if (bean != null && bean.getRET() != null && bean.getRET().getDATA() != null) {
                    // A FAG other than "1" shows the server's DATA text; success opens the
                    // confirmation screen with request code 13, type "1" and the price rows.
                    if (!"1".equals(bean.getFAG())) {
                        Common.Toast(HotelOrderAddActivity.this, bean.getRET().getDATA());
                        return;
                    }
                    String type = "1";
                    if ("1".equals(bean.getFAG())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        bundle.putStringArrayList("mxdata", (ArrayList<String>) (List<?>) mxDataList);
                        Common.ToPageResult(HotelOrderAddActivity.this, HotelOrderConfirmActivity.class,
                                13, bundle);
                    }
                } else {
                    // A missing bean, RET or DATA is reported as a failed save.
                    Common.Toast(HotelOrderAddActivity.this, "保存订单信息失败");
                }

            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-保存订单信息-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });

    }

    /**
     * 制造明细
     */
    private void getHotelOrderMxData() {
        // One row per nightly price with its date, price, the hotel's Hotel_ZC value and the
        // current room count; without a price list the result is empty.
        mxDataList = new ArrayList<>();
        if (priceMxList != null && priceMxList.size() != 0) {
            BeanHotelOrderMXData mxData;
            for (int i = 0; i < priceMxList.size(); i++) {
                mxData = new BeanHotelOrderMXData();
                mxData.setDate(priceMxList.get(i).getRatePlan_Date());
                mxData.setZc(orderData.getRET().getHotel_ZC());
                mxData.setPrice(priceMxList.get(i).getRatePlan_Price());
                mxData.setNum(number + "");
                mxDataList.add(mxData);
            }
        }
    }

    /**
     * 得到入住人的组织id
     */

    private void getOrgOfUserId(String userId) {
        // Looks up the department of a guest so the approval chain follows the first guest.
        String url = String.format(getString(R.string.get_org_of_useriD), Common.GetUserUID(this), userId);
        MyLog.I(url);
        TypeToken<com.ellefen.model.ViewModel.system.ViewOrg> token = new TypeToken<com.ellefen.model.ViewModel.system.ViewOrg>() {
        };
        actionCommon = new ActionCommonImpl<com.ellefen.model.ViewModel.system.ViewOrg>(HotelOrderAddActivity.this, token.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<com.ellefen.model.ViewModel.system.ViewOrg>() {
            @Override
            public void onSuccess(com.ellefen.model.ViewModel.system.ViewOrg bean) {
                String o_id = "", o_name = "";
                if (bean != null && bean.getRET() != null) {
                    if (bean.getRET().getSys_Org() != null) {
                        o_id = bean.getRET().getSys_Org().getO_ID();
                        o_name = bean.getRET().getSys_Org().getO_NAME();
                    }
                }
                // The approval list is reset to this department, with empty id and name when none
                // is returned, and approvers are then loaded as type 2.
                checkDataList = new ArrayList<>();
                checkDataList.add(new ViewCheckInfo("0", "审批部门", o_id, o_name));
                LoadCheckUser(2);
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取乘机人的审批部门-fag:" + fag + "msg:" + msg);
                initError(fag, msg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Branches on the result code returned by the child screen, not on the request code; a
        // result without data is ignored.
        switch (resultCode) {
            case 22:
                String id = "";
                String name = "";
                id = data.getStringExtra("orgId");
                name = data.getStringExtra("orgName");
                checkDataList = new ArrayList<>();
                // An empty id leaves checkDataList empty without reloading approvers, so
                // nextOnClick will ask for approvers while isCheck is set.
                if (!id.equals("")) {
                    checkDataList.add(new ViewCheckInfo("0", "审批部门", id, name));
                    LoadCheckUser(2);//得到审批部门下的审批人
                }
                break;
            case 25://返回审批
                tv_sprly.setText(data.getStringExtra("des"));
                break;
            case 33://差旅事项
                tv_fwsly.setText(data.getStringExtra("des"));
                break;
            case 20://入住人选择返回
                // A new guest list reloads approvers for its first guest, rebinds the list and
                // refreshes the count and the room mismatch hint.
                listDataSelect = (ArrayList<SysHotelPassengersEntity>) data
                        .getSerializableExtra("listDataSelect");
                if (listDataSelect != null && listDataSelect.size() > 0) {
                    getOrgOfUserId(listDataSelect.get(0).getHP_USER_ID());//获取到入住人的审批部门
                }
                BindOrderUserList();
                tv_count.setText("入住人 : " + listDataSelect.size() + "人");
                if (number != listDataSelect.size()) {
                    tv_ts.setVisibility(View.VISIBLE);
                } else {
                    tv_ts.setVisibility(View.GONE);
                }
                break;
            case 30://担保信息返回
                // The guarantee screen returns a whole parameter object that replaces cacheParams;
                // tv_dbxx shows its DB_USERNAME, which nextOnClick requires to be non-empty.
                cacheParams = (BeanHotelAddCacheParams) data.getSerializableExtra("params");
                tv_dbxx.setText(cacheParams.getDB_USERNAME());
                break;
            case 23:
                // Only the list is rebound here; the count label and mismatch hint are not
                // refreshed.
                listDataSelect = (ArrayList<SysHotelPassengersEntity>) data
                        .getSerializableExtra("listDataSelect");
                BindOrderUserList();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press that Common.isFastDoubleClick rejects is not dispatched, so the whole gesture
        // reaches no view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 加载入住人列表
     */
    private void BindOrderUserList() {
        // A new adapter is built on each call, then the list is resized to fit all rows.
        adapter = new HotelOrderUserAdapter(HotelOrderAddActivity.this,
                listDataSelect, lv_users, "", states);
        lv_users.setAdapter(adapter);
        SetListViewHeight();
        lv_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Tapping a guest opens the edit screen with request code 1, passing the full list
                // and that guest's id.
                Bundle ba = new Bundle();
                ba.putSerializable("listDataSelect", listDataSelect);
                ba.putString("userId", String.valueOf((listDataSelect.get(position)).getHP_USER_ID()));
                Common.ToPageResult(HotelOrderAddActivity.this, HotelOrderUserUpdateActivity.class,
                        1, ba);
            }
        });
    }

    /**
     * Removes the listviews item.
     *
     * @param index the index
     */
    public void RemoveListViewItem(int index) {
        // Removing by index throws if the index is out of range; approvers are reloaded only while
        // at least one guest remains.
        listDataSelect.remove(index);
        if (listDataSelect != null && listDataSelect.size() > 0) {
            getOrgOfUserId(listDataSelect.get(0).getHP_USER_ID());//获取到入住人的审批部门
        }
        adapter = new HotelOrderUserAdapter(HotelOrderAddActivity.this,
                listDataSelect, lv_users, "", states);
        lv_users.setAdapter(adapter);
        SetListViewHeight();
        if (number != listDataSelect.size()) {
            tv_ts.setVisibility(View.VISIBLE);
        } else {
            tv_ts.setVisibility(View.GONE);
        }
        tv_count.setText("入住人 : " + listDataSelect.size() + "人");
        Common.Toast(HotelOrderAddActivity.this, "删除入住人成功!");
    }

    /**
     * setListView的高度.
     */
    public void SetListViewHeight() {
        // Sums the height of every row measured with an unspecified size, plus dividers between
        // rows, e.g. three 120 px rows with 2 px dividers give 364 px, so all guests show without
        // the list scrolling by itself.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // 获取listview的每一个item
            View listItem = adapter.getView(i, null, lv_users);
            listItem.measure(0, 0);
            // 获取item的高度和
            totalHeight += listItem.getMeasuredHeight();
        }
        // 获取listview的布局参数
        android.view.ViewGroup.LayoutParams params = lv_users.getLayoutParams();
        // 设置高度
        params.height = totalHeight + (lv_users.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        // 设置margin
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        // 设置参数
        lv_users.setLayoutParams(params);
    }

    /**
     * 返回键返回
     */
    @Event(R.id.back)
    private void backOnClick(View v) {
        // Closes the page with RESULT_OK.
        Common.PageCloseResult(this, RESULT_OK);
    }

    /**
     * Pulling to refresh and loading more are both disabled; the listeners only stop the animation
     * after one second and record the refresh time.
     */
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });
    }

}
