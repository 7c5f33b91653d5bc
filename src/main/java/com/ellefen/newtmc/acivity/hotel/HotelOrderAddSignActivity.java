/*
 * Builds the order-entry screen for a self-signed hotel room booking and sends the completed form
 * to the server as cached order data. onCreate reads the cache code, hotel GUID and per-day room
 * list, then bindData loads the order page. Its success path runs initHotelInfo, setCurrentUser
 * and getHotelOrderMxData, which fill the shared fields (orderData, roomdata, listDataSelect,
 * mxDataList) that the later handlers read. When approval applies, checkDataList holds the
 * approval department at index 0 and approvers after it; LoadCheckUser adds the default approvers
 * and loadCheckInfo redraws those rows. Child screens report back through onActivityResult, keyed
 * by result code, and nextOnClick validates the form before addCacheData serialises cacheParams to
 * JSON and opens the confirmation screen.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.app.AlertDialog;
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
import com.ellefen.model.Entity.hotel.SysHotelOrderPriceDetailsEntity;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignDaysListEntity;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignEntity;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_CostCenter;
import com.ellefen.model.ViewModel.ViewOrgCheck;
import com.ellefen.model.ViewModel.hotel.ViewHotelDBInfoData;
import com.ellefen.model.ViewModel.hotel.ViewHotelOrderSignData;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditTextViewDel;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowHotelOrderMX;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.OrgCheckListActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderInfoUpdateActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderUserAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;
import com.ellefen.newtmc.utils.tree.bean.ViewOrg;

import java.io.Serializable;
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
 * 酒店预订（自签）订单填写界面
 */
@ContentView(R.layout.activity_hotel_order_add)
public class HotelOrderAddSignActivity extends BaseActivity {
    /**
     * Body container, made visible only when bindData receives a valid order page. Its measured
     * height is the content height that mScrollToBottom compares against the scroll viewport.
     */
    @ViewInject(R.id.ll_body)
    private LinearLayout ll_body;

    @ViewInject(R.id.act_hotel_order_add_ll)
    private ScrollView scrollView;

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.img_home)
    private TextView img_home;
    /*=========================*/
    @ViewInject(R.id.act_hotel_order_add_name)
    private TextView tvhotel_name;//酒店名字
    /**
     * Shows the night count taken from Day_Count in initHotelInfo.
     */
    @ViewInject(R.id.act_hotel_order_add_number)
    private TextView tv_number;//几晚
    @ViewInject(R.id.act_hotel_order_add_zwdd)
    private TextView tv_zwdd;//最晚到店时间
    /**
     * Filled by CustomSelectDialog together with tv_zwdd. Only tv_zwdd's text is read by the
     * submit and guarantee requests.
     */
    @ViewInject(R.id.act_hotel_order_add_zwdd_id)
    private TextView tv_zwdd_id;//最晚到店时间的id

    /**
     * Room count label, rewritten by the plus and minus handlers each time number changes.
     */
    @ViewInject(R.id.act_hotel_order_add_room_num)
    private TextView tv_plan_num;
    @ViewInject(R.id.act_hotel_order_add_sprly)
    private TextView tv_sprly;// 审批事由（可编辑）

    /**
     * Displayed total, always written as (int)(zprice * number). The same text is sent as All_Fee
     * and handed to the price-detail popup.
     */
    @ViewInject(R.id.act_hotel_order_add_zje)
    private TextView tv_zje;//总金额
    @ViewInject(R.id.act_hotel_order_add_room_name)
    private TextView tv_room_name;//房间名字
    /**
     * Shows the room's HR_BEDTYPE, not a plan name.
     */
    @ViewInject(R.id.act_hotel_order_add_plan_name)
    private TextView tv_plan_name;
    /**
     * Prefilled with Link_User from the order page. It must be non-empty and exactly 11 characters
     * long before nextOnClick lets the order through.
     */
    @ViewInject(R.id.act_hotel_order_add_sjh)
    private ClearEditTextViewDel et_sjh;

    /**
     * Shows "X" followed by the passenger count after the passenger list returns or an entry is
     * removed.
     */
    @ViewInject(R.id.act_hotel_order_add_count)
    private TextView tv_count;
    /**
     * Holds the guarantee text from isRightDB, shown inside ll_cancel.
     */
    @ViewInject(R.id.act_hotel_order_add_cancel)
    private TextView tv_cancel;
    @ViewInject(R.id.act_hotel_order_add_dbxx)
    private TextView tv_dbxx;
    @ViewInject(R.id.act_hotel_order_add_dbxx_ll)
    private LinearLayout ll_dbxx;
    @ViewInject(R.id.act_hotel_order_add_cancel_ll)
    private LinearLayout ll_cancel;

    @ViewInject(R.id.act_hotel_order_add_lvusers)
    private ListView lv_users;//入住人列表

    @ViewInject(R.id.act_hotel_order_add_sdate)
    private TextView tv_sdate;
    @ViewInject(R.id.act_hotel_order_add_edate)
    private TextView tv_edate;
    /**
     * Visible whenever the room count differs from the number of selected passengers, matching the
     * check nextOnClick enforces.
     */
    @ViewInject(R.id.act_hotel_order_add_ts)
    private TextView tv_ts;//入住人不一致提示
    @ViewInject(R.id.act_hotel_order_add_sply_lin)
    private LinearLayout ll_sprly;
    /**
     * Container whose child rows are fully rebuilt by loadCheckInfo on every change to
     * checkDataList.
     */
    @ViewInject(R.id.ll_sp)
    private LinearLayout ll_sp;// 审批人
    /**
     * Shown when the order page or the approval department list fails to load.
     */
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.ll_spxx)
    private LinearLayout ll_spxx;//审批信息
    /**
     * Toggled by the keyboard layout listener in initHotelInfo, and only for users for whom
     * Common.GetUserType() is false.
     */
    @ViewInject(R.id.view)
    private View view;
    /**
     * Shown only when Common.GetUserType() is true. The number in et_clsqh becomes Hotel_TRAVELNO
     * on submit.
     */
    @ViewInject(R.id.ll_clsqh)
    private LinearLayout ll_clsqh;//出差授权号
    @ViewInject(R.id.tv_clsqh)
    private TextView et_clsqh;//出差授权号
    @ViewInject(R.id.tv_clsq)
    private TextView tv_clsq;//出差事由

    /**
     * Text sent as Hotel_Content. It is set from result code 33 and is required together with
     * et_clsqh when sys_logo equals R.string.wskj.
     */
    @ViewInject(R.id.act_hotel_order_add_fwsly)
    private TextView tv_fwsly;

    /**
     * Replaced by a new instance for each request, so it always refers to the most recently
     * started call.
     */
    private ActionCommonImpl actionCommon;

    /**
     * Hotel GUID from the starting intent. It is only forwarded to the map and info page.
     */
    private String GUID;
    /**
     * Code of the server-side booking cache. It goes into every request URL and is sent back as
     * CODE with the order.
     */
    private String cacheCode;

    /**
     * Set only in bindData's success branch. The map, popup, time-picker and submit handlers all
     * dereference its RET.
     */
    private ViewHotelOrderSignData orderData;
    private ViewHotelDBInfoData DBInfoData;
    /**
     * Created empty in onCreate, replaced wholesale by result code 30, and filled field by field
     * in addCacheData before it is sent.
     */
    private BeanHotelAddCacheParams cacheParams;

    /**
     * One entry per stay day. Each entry's num is kept equal to number so the popup and the
     * confirmation screen see the current room count.
     */
    private List<BeanHotelOrderMXData> mxDataList;//房价明细的data
    /**
     * Per-day room data passed in as the "room" extra. Its first entry also supplies room_id.
     */
    private List<SysHotelRoomsSignDaysListEntity> roomlist;//每天的房间数据

    private PopupWindowHotelOrderMX menuWindow;//房价明细的popupwindow

    private HotelOrderUserAdapter adapter;
    /**
     * Starts with the logged-in user and is replaced by the lists returned from the passenger
     * screens. The order can only be submitted when its size equals number.
     */
    private ArrayList<SysHotelPassengersEntity> listDataSelect;//选择的入住人集合（实体）
    private SysUserEntity userEntity;//当前登录人
    private SysOrgEntity orgEntity;//当前登录人所在部门
    private SysUserNOEntity noEntity;//证件信息
    private Sys_CostCenter Sys_CostCenter;//当前登录人的成本中心
    /**
     * Approval rows from the order page. Only the first entry's ORG_ID is used, to pick the
     * default department.
     */
    private List<SysOrgCheckEntity> sysOrgCheck;

    /**
     * Day after check-in, in yyyy-MM-dd form. It is used only for the next-day arrival choices in
     * addCacheData.
     */
    private String crdate;//入住日期的次日
    private String org_id;
    /**
     * Always the empty string here. It is passed unchanged to each HotelOrderUserAdapter.
     */
    private String states = "";

    /**
     * Check-in date in yyyy-MM-dd form, used as the day part of same-day latest-arrival times.
     */
    private String rzdate_new;//入住日期

    private SysHotelRoomsSignEntity roomdata;//选择的房间
    /**
     * Both values come from HR_AMOUNT. zprice is the one multiplied by number for the displayed
     * total.
     */
    private double price;//房价
    private double zprice;//房价
    /**
     * Range is 1 to 9: the minus button stops at 1, and the plus button refuses once the count is
     * above 8.
     */
    private int number = 1;//申请房间数
    private int count = 1;//预订天数

    /**
     * Distinct ORG_CHECK_NO values, in order of first appearance in orgCheckList.
     */
    List<Integer> rankNumberList;
    ViewOrg entityOrg;
    /**
     * Every approver candidate of the chosen department, across all ranks. dialogSelectCheckUser
     * filters it by rank.
     */
    List<SysOrgCheckEntity> orgCheckList;
    ViewOrgCheck entityOrgCheck;
    /**
     * Index 0 is always the approval department; later entries are approvers. Submission needs at
     * least two entries when isCheck is true.
     */
    List<ViewCheckInfo> checkDataList;

    private final Handler mHandler = new Handler();
    /**
     * Scrolls to the end of the body. For example, a body 1800 px tall in a 1200 px viewport
     * scrolls to y = 600; no scroll happens when the content fits.
     */
    private Runnable mScrollToBottom = new Runnable() {
        public void run() {
            int off = ll_body.getMeasuredHeight() - scrollView.getHeight();
            if (off > 0) {
                scrollView.scrollTo(0, off);
            }
        }
    };

    /**
     * True only when the page reports Is_Check "1" and Common.GetUserType() is true. It decides
     * whether approvers are validated and sent.
     */
    private boolean isCheck=true;

    private CustomSelectDialog timedialog;


    /**
     * HR_GUID of the first day in roomlist, copied into every price-detail row; it stays empty
     * when roomlist is empty.
     */
    private String room_id="";

    /**
     * sys_logo is the stored USER_NO, compared against R.string.wskj. dbje is the guarantee fee
     * from isRightDB, passed on to the guarantee screen.
     */
    private String sys_logo,dbje;

    private XRefreshView xRefreshView;
    /**
     * Kept across refresh callbacks so the refresh view can restore its last refresh time.
     */
    private long lastRefreshTime;

    /**
     * Jumps to the main screen without a result.
     */
    @Event(R.id.img_home)
    private void homeOnClick(View v){
        Common.ToPage(this, MainNewActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and @Event handlers. It must run before any field is
        // touched.
        x.view().inject(this);

        // The cache code comes from the application singleton, not from the intent.
        cacheCode = MyApp.getInstance().getHotelStrCode();
        cacheParams = new BeanHotelAddCacheParams();

        GUID = getIntent().getStringExtra("GUID");
        /**
         * 每天的房间数据
         */
        roomlist = (List<SysHotelRoomsSignDaysListEntity>) getIntent().getSerializableExtra("room");
        // Read from the NEWTMC_USER_INFO private preferences. It switches the travel-authorization
        // fields to required and red.
        sys_logo=Common.SPGet(this,Context.MODE_PRIVATE,"NEWTMC_USER_INFO","USER_NO");

        // The header is set up synchronously; all order data arrives later through bindData's
        // callback.
        BindTopInfo();
        bindData();

        // Runs immediately, while bindData's request is still pending.
        resetData();
    }

    private void BindTopInfo(){
        txtTitle.setText("填写订单");
        LinearLayout ll_top_boot = findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = ll_top_boot.getLayoutParams();
        // Header height is 44 dp plus the value from Util.getTopHeight.
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);

        img_home.setVisibility(View.VISIBLE);
    }

    /**
     * 获取数据
     */
    private void bindData() {
        // The onSuccess callback closes this dialog before it checks the data.
        dialog = Common.LoadingDialogShow(HotelOrderAddSignActivity.this, "");

        // Fills the init_hotel_page_sign format with the user UID and cacheCode.
        String urlPath = String.format(getString(R.string.init_hotel_page_sign),
                Common.GetUserUID(HotelOrderAddSignActivity.this), cacheCode);
        MyLog.I(urlPath);
        Type resultType = new TypeToken<ViewHotelOrderSignData>() {
        }.getType();

        actionCommon = new ActionCommonImpl(HotelOrderAddSignActivity.this, resultType);
        actionCommon.run(getString(R.string.methodname_hotel), urlPath, new ActionCallbackListener<ViewHotelOrderSignData>() {
            @Override
            public void onSuccess(ViewHotelOrderSignData data) {
                Common.LoadingDialogClose(dialog);
                // All four conditions must hold; a missing signed room alone sends the page to the
                // empty state.
                if(data != null && data.getRET() != null && "1".equals(data.getFAG()) && data.getRET().getSys_Hotel_Rooms_Sign() != null) {
                    ll_body.setVisibility(View.VISIBLE);
                    orderData = data;
                    userEntity = orderData.getRET().getSys_User();
                    orgEntity = orderData.getRET().getSys_Org();
                    noEntity = orderData.getRET().getSys_User_NO();
                    Sys_CostCenter = orderData.getRET().getSys_CostCenter();
                    sysOrgCheck=orderData.getRET().getSys_Org_Check();
                    roomdata = orderData.getRET().getSys_Hotel_Rooms_Sign();

                    // Order matters: initHotelInfo sets count and price, setCurrentUser needs
                    // userEntity, and getHotelOrderMxData reads roomdata and number.
                    initHotelInfo();
                    setCurrentUser();
                    getHotelOrderMxData();
                }else {
                    // Invalid data shows the empty layout, and ll_body stays hidden.
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-得到酒店详情信息-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag,msg);
            }
        });
    }

    /**
     * 页面显示数据
     */
    private void initHotelInfo() {
        tvhotel_name.setText(orderData.getRET().getHotel_Name());
        // Day_Count must be a numeric string, or parseInt throws.
        count = Integer.parseInt(orderData.getRET().getDay_Count());
        tv_number.setText("共" + count + "晚");

        tv_room_name.setText(roomdata.getHR_NAME());
        tv_plan_name.setText(roomdata.getHR_BEDTYPE());

        et_sjh.setText(orderData.getRET().getLink_User());

        // Tapping the phone field posts the scroll so it runs after the current layout pass.
        et_sjh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.post(mScrollToBottom);
            }
        });

        // Detects the soft keyboard from the window's visible frame on every layout change of the
        // phone field.
        et_sjh.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // Zero means the visible frame reaches the bottom of the root view. For example, a
                // 1920 px root with the frame bottom at 1100 gives 820, and the extra view is
                // shown.
                int heightDifference = screenHeight - r.bottom;

                if (!Common.GetUserType()) {
                    if (heightDifference == 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        tv_plan_num.setText(number + "间");
        // The amount is turned into a string and parsed, so it must be numeric. The first total
        // shown is its integer part for one room.
        price = Double.parseDouble("" + orderData.getRET().getSys_Hotel_Rooms_Sign().getHR_AMOUNT());
        tv_zje.setText("" + (int)price);
        zprice = price;

        initDate(orderData.getRET().getSDate(),orderData.getRET().getEDate());

        // Approval is shown, and department loading starts, only for Is_Check "1" with a user for
        // whom GetUserType is true; otherwise isCheck is cleared.
        if(orderData.getRET().getIs_Check().equals("1")&& Common.GetUserType()){
            ll_spxx.setVisibility(View.VISIBLE);
            ll_sprly.setVisibility(View.VISIBLE);
            isCheck=true;
            GetCheckDept();
        }else {
            ll_spxx.setVisibility(View.GONE);
            ll_sprly.setVisibility(View.GONE);
            isCheck=false;
        }

        // The travel-authorization row follows the same user-type test as approval, independent of
        // Is_Check.
        if(Common.GetUserType()){
           ll_clsqh.setVisibility(View.VISIBLE);
        }else{
            ll_clsqh.setVisibility(View.GONE);
        }
        // When sys_logo matches R.string.wskj, the two labels turn red, marking the fields that
        // nextOnClick then requires.
        if(getString(R.string.wskj).equals(sys_logo)){
            et_clsqh.setTextColor(getResources().getColor(R.color.red));
            tv_clsq.setTextColor(getResources().getColor(R.color.red));
        }else {
            et_clsqh.setTextColor(getResources().getColor(R.color.text_color_one));
            tv_clsq.setTextColor(getResources().getColor(R.color.text_color_one));
        }
    }

    /**
     * 根据登录用户设置默认入住人
     */
    private void setCurrentUser() {
        // Always resets the selection to a single passenger built from the logged-in user.
        listDataSelect = new ArrayList<>();
        String o_id = "";
        String o_name = "";
        String uc_id = "";
        String uc_name = "";
        String userNo = "";
        if (orgEntity != null) {
            o_id = orgEntity.getO_ID();
            o_name = orgEntity.getO_NAME();
        }
        if (noEntity != null) {
            userNo = noEntity.getUSERNO_NAME();
        }
        if (Sys_CostCenter != null) {
            uc_id = Sys_CostCenter.getCC_ID();
            uc_name = Sys_CostCenter.getCC_NAME();
        }

        // Department name, ID document name and cost center fall back to empty strings when the
        // page omitted them. userEntity itself must be non-null.
        SysHotelPassengersEntity data = new SysHotelPassengersEntity(userEntity.getUSER_UID(), userEntity.getUSER_NAME(),
                userNo, userEntity.getUSER_NO(), userEntity.getUSER_SEX(),
                userEntity.getUC_COUNTRY(), o_name, "", userEntity.getUSER_PHONE(),
                userEntity.getUSER_EMAIL(), uc_id, uc_name, "", "", "", "", "", "", "", "", "");
        listDataSelect.add(data);//添加到集合里面

        // Rows animate in from the bottom when the adapter is first set.
        lv_users.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        BindOrderUserList();
    }

    /**
     * 日期
     */
    private void initDate(String sdate,String edate) {
        //获取当前时间和第二天时间
        Calendar ca = Calendar.getInstance();
        // Today and tomorrow use the same yyyy年MM月dd日 pattern as the server dates, so plain string
        // equality identifies them.
        String nowDate = Util.dateToString(ca.getTime(), new SimpleDateFormat("yyyy年MM月dd日"));
        ca.add(Calendar.DATE, 1);
        String nextDate = Util.dateToString(ca.getTime(), new SimpleDateFormat("yyyy年MM月dd日"));

        //入住时间
        SimpleDateFormat sdf_new = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            // sdate and edate must match this pattern; a mismatch lands in the catch block.
            Date date_new_start = sdf_new.parse(sdate);
            Calendar c1 = Calendar.getInstance();
            c1.setTime(date_new_start);
            int month1 = c1.get(Calendar.MONTH) + 1;
            int day1 = c1.get(Calendar.DAY_OF_MONTH);

            // Month and day are zero-padded by hand, so month 3 and day 5 become "-03-05".
            rzdate_new = c1.get(Calendar.YEAR) + "-" + (month1 < 10 ? ("0" + month1) : month1) + "-" + (day1 < 10 ? ("0" + day1) : day1);
            c1.add(Calendar.DATE, 1);
            int month11 = c1.get(Calendar.MONTH) + 1;
            int day11 = c1.get(Calendar.DAY_OF_MONTH);
            crdate = c1.get(Calendar.YEAR) + "-" + (month11 < 10 ? ("0" + month11) : month11) + "-" + (day11 < 10 ? ("0" + day11) : day11);

            String str = "";
            // The check-in label gets today, tomorrow, or the weekday from Util.getWeekOfDate.
            if (sdate.equals(nowDate)) {
                str = "(今天)";
            } else if (sdate.equals(nextDate)) {
                str = "(明天)";
            } else {
                String strWeek = Util.getWeekOfDate(date_new_start);
                str = "(" + strWeek + ")";
            }
            tv_sdate.setText(month1 + "月" + day1 + "日" + str);

            //离店时间
            Date date_new_end = sdf_new.parse(edate);
            Calendar c2 = Calendar.getInstance();
            c2.setTime(date_new_end);
            int month2 = c2.get(Calendar.MONTH) + 1;
            int day2 = c2.get(Calendar.DAY_OF_MONTH);

            // The check-out label tests only for tomorrow, otherwise it shows the weekday.
            if (edate.equals(nextDate)) {
                str = "(明天)";
            } else {
                String strWeek = Util.getWeekOfDate(date_new_end);
                str = "(" + strWeek + ")";
            }
            tv_edate.setText(month2 + "月" + day2 + "日" + str);
        } catch (ParseException e) {
            // On a parse failure rzdate_new and crdate may stay null, and any labels not yet set
            // keep their layout text.
            e.printStackTrace();
        }
    }

    @Event(R.id.act_hotel_order_add_num_add)
    private void addNumOnClick(View view ) {
        // The count rises only while it is 8 or less, so the highest value reached is 9.
        if (number > 8) {
            Common.Toast(this, "您选择的房间数大于规定数量，请重新选择！");
        } else {
            number++;
            tv_plan_num.setText(number + "间");
            // The total is truncated after multiplying: a zprice of 299.5 with 2 rooms shows 599.
            tv_zje.setText("" + (int)(zprice * number));

            if (number != listDataSelect.size()) {
                tv_ts.setVisibility(View.VISIBLE);
            } else {
                tv_ts.setVisibility(View.GONE);
            }

            // mxDataList must already exist, which bindData's success path guarantees.
            for (int i = 0; i < mxDataList.size(); i++) {
                mxDataList.get(i).setNum("" + number);
            }
        }
    }

    @Event(R.id.act_hotel_order_add_num_cel)
    private void celNumOnClick(View view ) {
        // The count never drops below 1, but the label, total and hint are refreshed anyway.
        if (number > 1) {
            number--;
        }
        tv_plan_num.setText(number + "间");
        tv_zje.setText("" + (int)(zprice * number));

        if (number != listDataSelect.size()) {
            tv_ts.setVisibility(View.VISIBLE);
        } else {
            tv_ts.setVisibility(View.GONE);
        }

        for (int i = 0; i < mxDataList.size(); i++) {
            mxDataList.get(i).setNum("" + number);
        }
    }

    /**
     * 验证是否需要担保
     */
    private void isRightDB() {
        // Asks whether a guarantee is needed, for the current room count and the latest-arrival
        // text.
        String urlPath = String.format(getString(R.string.right_db),
                Common.GetUserUID(HotelOrderAddSignActivity.this),
                cacheCode,
                "" + number,
                tv_zwdd.getText().toString());
        MyLog.I(urlPath);
        Type resultType = new TypeToken<ViewHotelDBInfoData>() {
        }.getType();

        actionCommon = new ActionCommonImpl(HotelOrderAddSignActivity.this, resultType);
        actionCommon.run(getString(R.string.methodname_hotel), urlPath, new ActionCallbackListener<ViewHotelDBInfoData>() {
            @Override
            public void onSuccess(ViewHotelDBInfoData data) {
                // Responses with a FAG other than "1" leave the guarantee views and dbje as they
                // were.
                if(data != null && data.getRET() != null && "1".equals(data.getFAG())) {
                    if ("1".equals(data.getRET().getIs_DB())) {
                        DBInfoData = data;
                        ll_cancel.setVisibility(View.VISIBLE);
                        // Keeps DB_Content from its sixth character onward and strips the <br />
                        // tags before showing it.
                        String str = data.getRET().getDB_Content().substring(5, data.getRET().getDB_Content().length());
                        tv_cancel.setText(str.replace("<br />", ""));
                        ll_dbxx.setVisibility(View.VISIBLE);
                        dbje = data.getRET().getDB_FEE();
                    } else {
                        ll_cancel.setVisibility(View.GONE);
                        ll_dbxx.setVisibility(View.GONE);
                        dbje="";
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-验证是否需要担保-fag:" + fag + "msg:" + msg);
                initError(fag,msg);
            }
        });
    }

    /**
     * 获取审批部门数据
     */
    private void GetCheckDept() {

        // Loads the approval departments the user can choose from. Its success seeds checkDataList
        // and triggers LoadCheckUser(1).
        String urlPath = String.format(getString(R.string.get_ticket_order_check_dept_list), Common.GetUserUID(this));
        MyLog.I(urlPath);
        Type resultType = new TypeToken<ViewOrg>() {
        }.getType();

        actionCommon = new ActionCommonImpl(this, resultType);
        actionCommon.run(getString(R.string.methodname_ticket), urlPath, new ActionCallbackListener<ViewOrg>() {
            @Override
            public void onSuccess(ViewOrg entity) {
                entityOrg = entity;
                // RET is dereferenced directly, so this relies on the response always carrying it.
                if (entityOrg != null && entityOrg.getRET().getSys_Org() != null) {
                    if(sysOrgCheck!=null&& sysOrgCheck.size()>0){
                        org_id=sysOrgCheck.get(0).getORG_ID();
                    }else{
                        org_id="";
                    }

                    checkDataList = new ArrayList<>();
                    // With an empty department list nothing is added, and no approver request is
                    // made.
                    if (entityOrg.getRET().getSys_Org().size() > 0) {
                        com.ellefen.newtmc.utils.tree.bean.SysOrgEntity sysOrg=new com.ellefen.newtmc.utils.tree.bean.SysOrgEntity();
                        for(int i=0;i<entityOrg.getRET().getSys_Org().size();i++){
                            // The last department whose O_ID equals org_id wins. If none matches,
                            // sysOrg stays the fresh entity created above.
                            if (org_id.equals(entityOrg.getRET().getSys_Org().get(i).getO_ID())) {
                                sysOrg=entityOrg.getRET().getSys_Org().get(i);
                            }
                        }
                        //默认审批部门
                        checkDataList.add(new ViewCheckInfo("0", "审批部门", sysOrg.getO_ID(), sysOrg.getO_NAME()));
                        // Type 1 marks the initial load, which never shows the no-approver toast.
                        LoadCheckUser(1);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取审批部门-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag,msg);
            }
        });
    }

    /**
     * 获取审批人
     */
    private void LoadCheckUser(int type) {

        // The department id is always read from checkDataList index 0, so callers must seed that
        // entry first.
        String urlPath = String.format(getString(R.string.get_ticket_order_check_user_list), Common.GetUserUID(this),checkDataList.get(0).getCheckId());
        MyLog.I(urlPath);
        Type resultType = new TypeToken<ViewOrgCheck>() {
        }.getType();

        actionCommon = new ActionCommonImpl(this, resultType);
        actionCommon.run(getString(R.string.methodname_ticket), urlPath, new ActionCallbackListener<ViewOrgCheck>() {
            @Override
            public void onSuccess(ViewOrgCheck entity) {
                try {
                    entityOrgCheck = entity;

                    // A null entity or RET throws here and is caught below, which shows the
                    // failure toast.
                    orgCheckList = entityOrgCheck.getRET().getSys_Org_Check();
                    if (orgCheckList != null && orgCheckList.size() > 0) {
                        //获取审批人级别集合
                        rankNumberList = new ArrayList<>();
                        // Collects the distinct ranks. For example, ORG_CHECK_NO values 1, 2, 1, 3
                        // give ranks 1, 2, 3.
                        for (int j = 0; j < orgCheckList.size(); j++) {
                            int nub = Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO());
                            boolean b = true;
                            for (int k = 0; k < rankNumberList.size(); k++) {
                                if (rankNumberList.get(k).equals(nub)) {
                                    b = false;
                                    break;
                                }
                            }
                            if (b == true) {
                                rankNumberList.add(nub);
                            }
                        }

                        //给包含用户ID,级别，用户姓名, 添加到审批的集合中
                        for (int i = 0; i < rankNumberList.size(); i++) {
                            // Each entry of the current rank marked ORG_ISDEFAULT "1" is appended
                            // as an approver row. A rank with no default adds nothing, and a rank
                            // with several defaults adds several.
                            for (int j = 0; j < orgCheckList.size(); j++) {
                                if (Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO()) == rankNumberList.get(i)) {
                                    if (orgCheckList.get(j).getORG_ISDEFAULT().equals("1")) {
                                        String check_id = orgCheckList.get(j).getORG_CHECKUSER();
                                        String check_name = orgCheckList.get(j).getORG_CHECKUSER_NAME();
                                        checkDataList.add(new ViewCheckInfo(String.valueOf(rankNumberList.get(i)),
                                                String.valueOf(rankNumberList.get(i)) + "级审批人", check_id, check_name));
                                    }
                                }
                            }
                            // Redraws after every rank, so the last pass shows the complete list.
                            loadCheckInfo();
                        }
                    } else {
                        // Only a department the user chose (type 2) warns about missing approvers;
                        // the list is redrawn in every case.
                        if(type==2){
                            if(isCheck){
                                Common.Toast(HotelOrderAddSignActivity.this, "您选择的部门没有审批人，请重新选择！");
                            }
                        }

                        loadCheckInfo();
                    }
                } catch (Exception ex) {
                    // Closes any loading dialog still held in the shared dialog field before
                    // showing the failure toast.
                    Common.LoadingDialogClose(dialog);
                    ex.printStackTrace();
                    Common.Toast(HotelOrderAddSignActivity.this, "获取审批人失败，请重新选择审批部门！");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取审批部门-fag:" + fag + "msg:" + msg);
                initError(fag,msg);

            }
        });
    }

    /**
     * 加载审批部门人员数据动态添加View
     */
    private void loadCheckInfo() {
        // Clears every existing row before rebuilding from checkDataList.
        ll_sp.removeViews(0, ll_sp.getChildCount());

        if (checkDataList != null && checkDataList.size() > 0) {
            for (int i = 0; i < checkDataList.size(); i++) {
                if (i == 0) {
                    // The first entry gets a department row (type 1); all the others get approver
                    // rows (type 0).
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                } else {
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        } else {
            // With no entries, a single empty department row is still shown, so a department can
            // be picked.
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    /**
     * 填充sp
     *
     * @param type 类型 1审批部门 0审批人
     */
    private View addView(final LinearLayout ll_vew, final int type, final ViewCheckInfo entity) {
        // The item is inflated without attaching, so the caller's addView adds it exactly once.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        View tview = inflater.inflate(R.layout.item_check, ll_vew, false);

        layoutParams.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
        tview.setLayoutParams(layoutParams);

        LinearLayout ll_spr = tview.findViewById(R.id.ll_spr);
        TextView tv_item_name = tview.findViewById(R.id.tv_item_name);
        TextView tv_item_value = tview.findViewById(R.id.tv_item_value);
        TextView htv_item_name = tview.findViewById(R.id.htv_item_name);
        TextView htv_item_value = tview.findViewById(R.id.htv_item_value);

        ll_spr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A department row opens OrgCheckListActivity with request code 21; its answer
                // comes back as result code 22.
                if (type == 1) {//选择审批部门
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", (Serializable) entityOrg.getRET().getSys_Org());
                    Common.ToPageResult(HotelOrderAddSignActivity.this, OrgCheckListActivity.class, 21, bundle);
                } else {
                    // An approver row opens the candidate dialog for its rank, with its current
                    // approver preselected.
                    dialogSelectCheckUser(v, Integer.parseInt(entity.getCheckRankId()), entity.getCheckId());
                }
            }
        });

        // The hidden text views hold the rank id and approver id next to the visible names.
        if (entity != null) {
            tv_item_name.setText(entity.getCheckRankName());
            tv_item_value.setText(entity.getCheckName());
            htv_item_name.setText(entity.getCheckRankId());
            htv_item_value.setText(entity.getCheckId());
        }
        return tview;
    }

    /**
     * 弹出选择审批人的dialog
     */
    public void dialogSelectCheckUser(View view, int rank, String userid) {
        // Both lists stay aligned by index, so a dialog choice maps to the same id.
        List<String> checkIdlist = new ArrayList<>();
        List<String> checkNamelist = new ArrayList<>();
        int i_selecet = 0;
        for (int i = 0; i < orgCheckList.size(); i++) {
            if (Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO()) == rank) {
                String check_id = orgCheckList.get(i).getORG_CHECKUSER();
                String check_name = orgCheckList.get(i).getORG_CHECKUSER_NAME();
                checkIdlist.add(check_id);
                checkNamelist.add(check_name);

                // Preselects the current approver. For example, if the id matches the second
                // candidate of rank 2, index 1 is checked; with no match the first candidate is
                // checked.
                if (check_id.equals(userid)) {
                    i_selecet = checkNamelist.size() - 1;
                }
            }
        }

        final String[] items = checkNamelist.toArray(new String[checkNamelist.size()]);
        AlertDialog alertDialog2 = new AlertDialog.Builder(HotelOrderAddSignActivity.this)
                .setTitle("选择审批人")
                .setIcon(R.mipmap.icon_xuanzeyuanyin)
                .setSingleChoiceItems(items, i_selecet, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = items[which];
                        String code = checkIdlist.get(which);

                        // Only the first checkDataList entry with this rank is updated.
                        for (int i = 0; i < checkDataList.size(); i++) {
                            if (Integer.parseInt(checkDataList.get(i).getCheckRankId()) == rank) {
                                checkDataList.get(i).setCheckId(code);
                                checkDataList.get(i).setCheckName(name);
                                break;
                            }
                        }

                        loadCheckInfo();
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog2.show();
    }

    @Event(R.id.re_scan_map)
    private void scanMapOnClick(View v) {
        // Opens the hotel page in info mode with request code 17.
        Bundle bundle = new Bundle();
        bundle.putString("NAME", orderData.getRET().getHotel_Name());
        bundle.putString("GUID", GUID);
        bundle.putString("type", "info");
        Common.ToPageResult(this, HotelInfoWebActivity.class, 17, bundle);
    }

    @Event(R.id.act_hotel_order_add_lv_add)
    private void addUserOnClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("listDataSelect", listDataSelect);
        // Sends the current selection to the passenger list screen; the edited list returns with
        // result code 20.
        Common.ToPageResult(this, HotelOrderUserListActivity.class, 12, bundle);
    }

    @Event(R.id.act_hotel_order_add_select_zwdd)
    private void selectzwddOnClick(View v){

        List<BeanSpinnerData> timelist = new ArrayList<>();

        // The time entries come from the R.array.time resource.
        String[] countrys = getResources().getStringArray(R.array.time);
        Calendar calendar2 = Calendar.getInstance();
        int HourOfDay=calendar2.get(Calendar.HOUR_OF_DAY);
        String ht=HourOfDay+":00";

        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = Util.dateToString(new Date(), sf);
        int num=0;
        // Only for a stay starting today does the list skip past times: the current hour is
        // formatted as H:00 and the list starts right after the last matching entry.
        if(orderData.getRET().getSDate().equals(dateString)){
            for(int i=0;i<countrys.length;i++){
                if(countrys[i].equals(ht)){
                    num=i+1;
                }
            }
        }

        // When nothing matches, num stays 0 and every entry is offered.
        for (int i=num;i<countrys.length;i++) {
            timelist.add(new BeanSpinnerData("", countrys[i], ""));
        }
        // The dialog writes the chosen label and id straight into tv_zwdd and tv_zwdd_id.
        timedialog=new CustomSelectDialog(HotelOrderAddSignActivity.this,R.style.ThemeShouInfoDialog,timelist,tv_zwdd.getText().toString(),tv_zwdd,tv_zwdd_id,"选择最晚到店时间");
        timedialog.show();
        timedialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Event(R.id.act_hotel_order_add_dbxx_ll)
    private void addDBOnClick(View v) {
        // Hands cacheParams and the guarantee fee to the guarantee form; edited params come back
        // with result code 30.
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", cacheParams);
        bundle.putString("DB_price",dbje);
        Common.ToPageResult(this, HotelAddDBXXActivity.class, 15, bundle);
    }

    @Event(R.id.act_hotel_order_add_sply_lin)
    private void sprlyOnClick(View view) {
        Bundle bundle = new Bundle();
        // The sp type edits the approval reason; the reply comes back with result code 25.
        bundle.putString("type", "sp");
        bundle.putString("des",tv_sprly.getText().toString());

        Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 25, bundle);
    }
    @Event(R.id.act_hotel_order_add_fwsly_lin)
    private void fwslyOnClick(View view) {
        Bundle bundle = new Bundle();
        // The clsx type edits the travel matter; the reply comes back with result code 33.
        bundle.putString("type", "clsx");
        bundle.putString("des",tv_fwsly.getText().toString());
        Common.ToPageResult(this, TicketOrderInfoUpdateActivity.class, 26, bundle);
    }

    @Event(R.id.ll_mx)
    private void mxOnClick(View v) {
        // The popup receives the shown total text and the current day list, including each day's
        // num.
        menuWindow = new PopupWindowHotelOrderMX(this, mxDataList, orderData.getRET().getPay_Type(),tv_zje.getText().toString());
        menuWindow.showAtLocation((View) findViewById(R.id.ll_body), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    @Event(R.id.act_hotel_order_add_next)
    private void nextOnClick(View v) {

        // Checks run in order: passengers present with names and nationality, room count, phone,
        // arrival time, approvers, then the travel fields. The first failure shows a toast and
        // stops.
        if (listDataSelect != null && listDataSelect.size() > 0) {
            for (int i = 0; i < listDataSelect.size(); i++) {
                SysHotelPassengersEntity data = listDataSelect.get(i);
                if ("".equals(data.getHP_USER_NAME())) {
                    Common.Toast(this, "入住人没有姓名，请重新选择！");
                    return;
                }else if(data.getHP_USER_COUNTRY().equals("")){
                    Common.Toast(this, "请填写入住人的国籍");
                    return;
                }
            }
        } else {
            Common.Toast(this, "请选择入住人");
            return;
        }

        // One passenger per room: three rooms need exactly three passengers.
        if (number != listDataSelect.size()) {
            Common.Toast(this, "房间数与入住人数不一致，请重新选择");
            return;
        }

        if ("".equals(et_sjh.getText().toString())) {
            Common.Toast(this, "请填写联系人手机号！");
            return;
        }else if(et_sjh.getText().toString().length()>0&&et_sjh.getText().toString().length()!=11){
            Common.Toast(this, "请输入正确的手机号");
            return;
        }
        if ("".equals(tv_zwdd.getText().toString())) {
            Common.Toast(this, "请选择最晚到店时间");
            return;
        }

        if(isCheck){
            // At least one approver beyond the department entry at index 0 is required.
            if(checkDataList==null||checkDataList.size()<2){
                Common.Toast(this, "请选择审批人");
                return;
            }
        }

        // The extra travel fields are required only for the R.string.wskj user number combined
        // with the GetUserType user type.
        if(getString(R.string.wskj).equals(sys_logo)&&Common.GetUserType()){
            if(et_clsqh.getText().toString().equals("")){
                Common.Toast(this, "请输入差旅授权号");
                return;
            }else if(tv_fwsly.getText().toString().equals("")){
                Common.Toast(this, "请输入差旅事项");
                return;
            }
        }

        // Reached only after every check has passed.
        addCacheData();
    }

    /**
     * 保存酒店订单
     * 1.保存酒店订单的一些信息
     * 2.保存入住人的信息
     * 3.保存审批人的信息
     * 4.保存费用说明信息
     */
    private void addCacheData() {
        // Prices and counts are copied from the current view text, so they match what the user
        // sees.
        cacheParams.setCODE(cacheCode);//缓存编号
        cacheParams.setRoom_Count("" + number);//房间数量
        cacheParams.setOne_Fee("");//该房间的首日价格
        cacheParams.setAll_Fee(tv_zje.getText().toString());//总价格
        cacheParams.setHotel_Content(tv_fwsly.getText().toString());//出差或其他事项
        cacheParams.setLink_Phone(et_sjh.getText().toString());//联系人手机号
        cacheParams.setHotel_TRAVELNO(et_clsqh.getText().toString());

        String congTime = "";
        // The three next-day choices use crdate at 01:00, 02:00 and 03:00. Any other label, such
        // as 20:00, is appended to rzdate_new.
        switch (tv_zwdd.getText().toString()) {
            case "次日1点":
                congTime = crdate + " 01:00";
                break;
            case "次日2点":
                congTime = crdate + " 02:00";
                break;
            case "次日3点":
                congTime = crdate + " 03:00";
                break;
            default:
                congTime = rzdate_new + " " + tv_zwdd.getText().toString();
                break;
        }
        cacheParams.setE_Time(congTime);//最晚到店时间

        // Is_DB is always sent as "0" with empty guarantor fields, so these values replace
        // anything the guarantee screen stored in cacheParams.
        cacheParams.setIs_DB("0"); //该订单是否担保 0不担保 1担保
        cacheParams.setDB_USERNAME("");//担保人姓名
        cacheParams.setDB_USERTYPE("");//该担保人的职务 一般有部门和职务
        cacheParams.setDB_USER_NO("");//正式员工填写工号
        cacheParams.setDB_CARD_NO("");//##非员工的话需要填写
        cacheParams.setIs_DB_FEE("");//##非员工的话需要填写
        cacheParams.setDB_CCV("");//##非员工的话需要填写
        cacheParams.setDB_CARD_YEAR("");//##非员工的话需要填写
        cacheParams.setDB_CARD_MONTH("");//##非员工的话需要填写
        cacheParams.setIs_DB_CONTENT("");//##非员工 担保说明
        List<SysHotelPassengersEntity> passengersEntities = new ArrayList<>();
        for (int i = 0; i < listDataSelect.size(); i++) {
            SysHotelPassengersEntity data = listDataSelect.get(i);
            // A fresh passenger entity is built from the selected entry's fields for the order
            // payload.
            SysHotelPassengersEntity passengersEntity = new SysHotelPassengersEntity
                    (data.getHP_USER_ID(),
                            data.getHP_USER_ZJNAME(),
                            data.getHP_USER_NO(),
                            data.getHP_USER_SEX(),
                            data.getHP_USER_COUNTRY(),
                            data.getHP_USER_ORG(),
                            data.getHP_USER_GRADE(),
                            data.getHP_USER_PHONE(),
                            data.getHP_USER_EMAIL());
            passengersEntities.add(passengersEntity);
        }
        cacheParams.setSys_Hotel_Passengers(passengersEntities);//添加该订单的入住人信息


        // Approvers are sent only when isCheck is true and at least one exists; otherwise Is_Check
        // is sent as "0".
        List<SysOrgCheckEntity> checkList = new ArrayList<>();
        if(isCheck){
            if (checkDataList.size() > 1) {
                String passengerCheckId = checkDataList.get(0).getCheckId();//获取审批部门ID
                for (int i = 1; i < checkDataList.size(); i++) {
                    ViewCheckInfo info = checkDataList.get(i);

                    // The rank sent is the row position, not the stored rank: rows 1 and 2 go out
                    // as "1" and "2".
                    String checkRankId = "" + i;
                    String checkUserId = info.getCheckId();
                    SysOrgCheckEntity entity = new SysOrgCheckEntity(passengerCheckId, checkRankId, "", checkUserId, "");
                    checkList.add(entity);
                }

                cacheParams.setSys_Org_Check(checkList);//添加审批人的信息
                cacheParams.setCheck_Content(tv_sprly.getText().toString());//添加说明内容
                cacheParams.setIs_Check(orderData.getRET().getIs_Check());//添加是否需要审批
            }
        }else {
            cacheParams.setIs_Check("0");//添加是否需要审批
        }
        List<SysHotelOrderPriceDetailsEntity> priceDetailsEntities = new ArrayList<>(); //每日房价明细
        for(int i=0;i<mxDataList.size();i++){
            // Each day's price must parse as a double. The day total is its string form: 300 with
            // 2 rooms gives "600.0".
            Double aDouble = Double.parseDouble(mxDataList.get(i).getPrice());
            SysHotelOrderPriceDetailsEntity priceDetailsEntity = new SysHotelOrderPriceDetailsEntity
                    ("",
                            room_id,
                            mxDataList.get(i).getPrice(),
                            mxDataList.get(i).getDate(),
                            "" + number,
                            "" + (number*aDouble),
                            "");
            priceDetailsEntities.add(priceDetailsEntity);
        }
        cacheParams.setSys_Hotel_Order_Price_Details(priceDetailsEntities);

        // The whole order JSON is placed into the request URL format.
        String cacheData = JsonHelper.objectToJson(cacheParams);
        String urlPath = String.format(getString(R.string.add_hotel_order_cache_sign), Common.GetUserUID(HotelOrderAddSignActivity.this),cacheData);
        MyLog.I(urlPath);
        dialog = Common.LoadingDialogShow(HotelOrderAddSignActivity.this, "");
        Type resultType = new TypeToken<ViewSearchData>() {
        }.getType();
        actionCommon = new ActionCommonImpl(HotelOrderAddSignActivity.this, resultType);
        actionCommon.run(getString(R.string.methodname_hotel), urlPath, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData data) {
                Common.LoadingDialogClose(dialog);
                // A non-"1" FAG shows the server's DATA text as the message.
                if (data != null && data.getRET() != null && data.getRET().getDATA() != null) {
                    if (!"1".equals(data.getFAG())) {
                        Common.Toast(HotelOrderAddSignActivity.this, data.getRET().getDATA());
                    } else {
                        if ("1".equals(data.getFAG())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type","2");
                            bundle.putSerializable("mxdata", (ArrayList<BeanHotelOrderMXData>) mxDataList);
                            // On success, opens the confirmation screen with type "2" and the day
                            // list, using request code 13.
                            Common.ToPageResult(HotelOrderAddSignActivity.this, HotelOrderConfirmActivity.class, 13, bundle);
                        }
                    }
                } else {
                    Common.Toast(HotelOrderAddSignActivity.this, "保存订单信息失败");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-保存订单信息(自签)-fag:" + fag + "msg:" + msg);
                initError(fag,msg);
            }
        });
    }

    //获取房价列表
    private void getHotelOrderMxData() {
        // Always rebuilt from roomlist; a null or empty roomlist leaves no price days.
        mxDataList = new ArrayList<>();
        if(roomlist!=null&&roomlist.size()!=0){
            room_id=roomlist.get(0).getHR_GUID();
            for (int i = 0; i < roomlist.size(); i++) {
                BeanHotelOrderMXData data = new BeanHotelOrderMXData();
                // The time part is stripped so only the date is shown.
                data.setDate(roomlist.get(i).getHR_DATE().replace(" 00:00:00", ""));
                data.setZc(roomdata.getHR_DESCRIPTION());
                data.setPrice(roomlist.get(i).getHR_AMOUNT());
                data.setNum("" + number);
                mxDataList.add(data);
            }
        }
    }

    /**
     * 获取入住人的部门
     *
     * @param OWNER_DEPT 入住人的UID
     */
    private void getOrgOfUserId(String OWNER_DEPT) {

        // Called with the first passenger's HP_USER_ID to find that passenger's department.
        String urlPath = String.format(getString(R.string.get_org_of_useriD), Common.GetUserUID(HotelOrderAddSignActivity.this), OWNER_DEPT);
        MyLog.I(urlPath);

        Type resultType = new TypeToken<com.ellefen.model.ViewModel.system.ViewOrg>() {
        }.getType();

        actionCommon = new ActionCommonImpl(HotelOrderAddSignActivity.this, resultType);
        actionCommon.run(getString(R.string.methodname_ticket), urlPath, new ActionCallbackListener<com.ellefen.model.ViewModel.system.ViewOrg>() {
            @Override
            public void onSuccess(com.ellefen.model.ViewModel.system.ViewOrg data) {
                String o_id = "";
                String o_name = "";
                if (data != null && data.getRET() != null && data.getRET().getSys_Org() != null) {
                    o_id = data.getRET().getSys_Org().getO_ID();
                    o_name = data.getRET().getSys_Org().getO_NAME();
                }
                // Replaces checkDataList with that department, or with empty id and name when none
                // came back, then reloads its approvers as a user choice.
                checkDataList = new ArrayList<>();
                checkDataList.add(new ViewCheckInfo("0", "审批部门", o_id, o_name));//默认审批部门
                LoadCheckUser(2);
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取乘机人的审批部门-fag:" + fag + "msg:" + msg);
                initError(fag,msg);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is handled without a result intent.
        if (data == null) {
            return;
        }
        // Results are routed by result code rather than request code; 22 is the department chosen
        // in OrgCheckListActivity.
        if (resultCode == 22) {
            String o_id = data.getStringExtra("orgId");
            String o_name = data.getStringExtra("orgName");

            checkDataList = new ArrayList<>();
            // An empty department id leaves checkDataList empty and does not reload the approvers.
            if (!o_id.equals("")) {
                checkDataList.add(new ViewCheckInfo("0", "审批部门", o_id, o_name));
                LoadCheckUser(2);
            }
        }
        //审批事由修改
        if (resultCode == 25) {
            tv_sprly.setText(data.getStringExtra("des"));
        }
        //差旅事项
        if (resultCode == 33) {
            tv_fwsly.setText(data.getStringExtra("des"));
        }

        // A new passenger list switches the approval department to the first passenger's and
        // refreshes the count and the mismatch hint.
        if (resultCode == 20) {
            //返回入住人
            listDataSelect = (ArrayList<SysHotelPassengersEntity>) data.getSerializableExtra("listDataSelect");
            //获取入住人的部门
            if (listDataSelect != null && listDataSelect.size() > 0) {
                // The first passenger's id decides the approval department.
                String OWNER_DEPT = listDataSelect.get(0).getHP_USER_ID();
                getOrgOfUserId(OWNER_DEPT);
            }
            BindOrderUserList();
            tv_count.setText("X" + listDataSelect.size());
            if (number != listDataSelect.size()) {
                tv_ts.setVisibility(View.VISIBLE);
            } else {
                tv_ts.setVisibility(View.GONE);
            }
        }
        // Replaces the params with the guarantee screen's copy and shows the guarantor name.
        if (resultCode == 30) {
            cacheParams = (BeanHotelAddCacheParams) data.getSerializableExtra("params");
            tv_dbxx.setText(cacheParams.getDB_USERNAME());
        }
        //修改入住人返回
        if (resultCode == 23) {
            // Edited passengers replace the list without changing the approval department.
            listDataSelect = (ArrayList<SysHotelPassengersEntity>) data.getSerializableExtra("listDataSelect");
            BindOrderUserList();
        }
    }

    private void BindOrderUserList() {

        // A new adapter is created each time, so the list always shows the current listDataSelect.
        adapter = new HotelOrderUserAdapter(this, listDataSelect, lv_users, "sign", states);
        //加载数据
        lv_users.setAdapter(adapter);
        SetListViewHeight();
        // A tapped row opens the edit screen with that passenger's id; the edited list returns
        // with result code 23.
        lv_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("listDataSelect", listDataSelect);
                bundle.putString("userId", String.valueOf(listDataSelect.get(position).getHP_USER_ID()));
                Common.ToPageResult(HotelOrderAddSignActivity.this, HotelOrderUserUpdateActivity.class, 1, bundle);
            }
        });
    }

    /**
     * 删除listview中的一条数据（根据传过来的position）
     *
     * @param position 删除位置
     */
    public void RemoveListViewItem(int position) {
        // After removal, the next first passenger decides the approval department; an empty list
        // keeps the old approvers.
        listDataSelect.remove(position);
        if (listDataSelect != null && listDataSelect.size() > 0) {
            String OWNER_DEPT = listDataSelect.get(0).getHP_USER_ID();
            getOrgOfUserId(OWNER_DEPT);
        }
        adapter = new HotelOrderUserAdapter(this, listDataSelect, lv_users, "sign", states);

        lv_users.setAdapter(adapter);
        SetListViewHeight();
        // The mismatch hint follows the same rule as the room count buttons.
        if (number != listDataSelect.size()) {
            tv_ts.setVisibility(View.VISIBLE);
        } else {
            tv_ts.setVisibility(View.GONE);
        }

        tv_count.setText("X" + listDataSelect.size());
        Common.Toast(this, "删除入住人成功!");
    }

    /**
     * 关于listview嵌套listview的高
     * 需要重新计算listview高
     */
    public void SetListViewHeight() {
        // Measures every row unconstrained and sums the heights, so the inner ListView shows all
        // rows inside the ScrollView.
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, lv_users);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params1 = lv_users.getLayoutParams();
        // Adds one divider between each pair of rows: three rows of 120 px with 2 px dividers give
        // 364 px.
        params1.height = totalHeight + (lv_users.getDividerHeight() * Math.max(0, adapter.getCount() - 1));

        //设置margin
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params1;
        margin.setMargins(0, 0, 0, 0);

        lv_users.setLayoutParams(params1);
    }

    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);

        // Both pull directions are disabled; the listeners below only end a refresh after one
        // second.
        xRefreshView.setAutoRefresh(false);

        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        //设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() { // 刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) { // 上拉更多
                new Handler().postDelayed(new Runnable() {
                    @Override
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch-down that Common.isFastDoubleClick flags is dropped, so the whole gesture is
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (Common.isFastDoubleClick()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 页面后退
     */
    @Event(R.id.img_back)
    private void backOnClick(View v) {
        // Closes this screen with RESULT_OK.
        Common.PageCloseResult(this, RESULT_OK);
    }

}
