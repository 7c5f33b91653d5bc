/*
 * Shows the details of one contracted hotel. On create it reads the star grade, coordinates and
 * phone number from the launching intent and a cached query code from the application. It then
 * sends one request, and the response fills the picture banner, name, address, stay dates, star
 * and facility icons, and the room section. The room section has two modes: a flat ListView when
 * the response has no per-day rows, or an ExpandableListView that groups per-day rows under the
 * room type with the same HR_GUID. The map, panorama and info buttons read hotelInfoData, which
 * only a successful response sets.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignDaysListEntity;
import com.ellefen.model.Entity.hotel.SysHotelRoomsSignEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelInfoSignData;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.hotel.HotelInfoSignAdapter;
import com.ellefen.newtmc.adapter.hotel.HotelSignRoomsAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.gildeutils.GlideImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 协议酒店详情页面
 */

@ContentView(R.layout.activity_hotel_info_sign)
public class HotelInfoSignActivity extends BaseActivity
{

    /**
     * Made visible when the response is rejected or the request fails; ll_body is made visible
     * only on success.
     */
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.img_home)
    private TextView img_home;
    @ViewInject(R.id.act_hotel_info_sign_ll_body)
    private LinearLayout ll_body;//主页面内容

    /**
     * Kept only to forward to HotelInfoWebActivity from the map and panorama buttons.
     */
    private String HO_BX;//经度
    private String HO_BY;//纬度

    @ViewInject(R.id.act_hotel_info_sign_ll_sheshi)
    private LinearLayout lin_sheshi;//酒店设施

    @ViewInject(R.id.top_layout_star_ll)
    private LinearLayout top_star_ll;//酒店星级布局

    @ViewInject(R.id.act_hotel_info_sign_number)
    private TextView tvNum;//入住几晚
    @ViewInject(R.id.act_hotel_info_sign_tv_address)
    private TextView tvaddress;//地址

    @ViewInject(R.id.act_hotel_info_sign_sdate)
    private TextView tvsdate;//入住时间
    @ViewInject(R.id.act_hotel_info_sign_sweek)
    private TextView tvsweek;//入住时间
    @ViewInject(R.id.act_hotel_info_sign_edate)
    private TextView tvedate;//离店时间
    @ViewInject(R.id.act_hotel_info_sign_eweek)
    private TextView tveweek;//离店时间

    @ViewInject(R.id.act_hotel_info_banner)
    private Banner banner;//轮播组件

    @ViewInject(R.id.act_hotel_info_sign_room_lin)
    private LinearLayout room_lin;//房间列表

    @ViewInject(R.id.act_hotel_info_sign_room_day_lin)
    private LinearLayout room_day_lin;//每日房型列表

    @ViewInject(R.id.act_hotel_info_sign_room_lv)
    private ListView rooms_lv;//房型列表ListView

    @ViewInject(R.id.act_hotel_info_sign_room_explv)
    private ExpandableListView rooms_day_lv;//每日房型列表可展开ListView

    /**
     * Phone number from the HO_PHONE extra, dialled by the phone button in onClick.
     */
    private String phoneStr;

    private XRefreshView xRefreshView;
    /**
     * Carries the header's last refresh time across refreshes so that resetData can restore it on
     * the XRefreshView.
     */
    private long lastRefreshTime;

    private ActionCommonImpl actionCommon;//数据操作
    /**
     * Keyed by the index of each room type in RoomsList, not by its HR_GUID, so the adapter can
     * look up group i's children directly.
     */
    private Map<Integer, List<SysHotelRoomsSignDaysListEntity>> childData;//二级数据

    private ViewHotelInfoSignData hotelInfoData;//酒店信息数据实体
    private List<SysHotelRoomsSignEntity> RoomsList;//页面最底部的房型列表
    private List<SysHotelRoomsSignDaysListEntity> RoomsDaysList;//每日房型列表

    private HotelInfoSignAdapter adapter;//酒店房型列表ListView的适配器
    private HotelSignRoomsAdapter adapter_day;//每天房型列表ExpandableListView的适配器

    /**
     * Query code cached on the application object; it is sent with the request and passed to both
     * room adapters.
     */
    private String cacheCode;//缓存
    /**
     * Star count as a numeric string from the intent; initHotelInfo adds one star icon per unit.
     */
    private String grade;

    @Event(value = R.id.img_home)
    private void homeOnClick(View view)
    {
        // Returns to the main page from the header's home button.
        Common.ToPage(this, MainNewActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils sets the content view from @ContentView and fills the @ViewInject fields here, so
        // it must run before bindTopInfo touches any view.
        x.view().inject(this);
        cacheCode = MyApp.getInstance().getHotelStrCode();//获得缓存条件
        grade = getIntent().getStringExtra("grade");//星级
        HO_BX = getIntent().getStringExtra("HO_BX");//经度
        HO_BY = getIntent().getStringExtra("HO_BY");//纬度
        phoneStr = getIntent().getStringExtra("HO_PHONE");//酒店电话
        bindTopInfo();
        // Header setup runs first so the title bar is ready while the loading dialog is shown.
        bindData();
    }

    /**
     * 绑定头部信息[setContentView之后调用，在初始化方法最前面]
     */
    private void bindTopInfo()
    {
        // The title starts blank and is filled with the hotel name once the response arrives.
        txtTitle.setText("");
        txtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);//不要省略号显示
        txtTitle.setSingleLine(true);//单行显示
        txtTitle.setMarqueeRepeatLimit(-1);//横向滚动无限次，marquee_forever表示无限次
        // A marquee only scrolls while the TextView has focus, so focus in touch mode is enabled
        // together with single-line display.
        txtTitle.setFocusableInTouchMode(true);//获取焦点
        ((LinearLayout) findViewById(R.id.ll_top_boot)).getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        // The header bar's height is set to 44dp plus Util.getTopHeight, converted to pixels.
        img_home.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定详情页面的数据
     */
    private void bindData()
    {
        dialog = Common.LoadingDialogShow(this, "");
        // The request body is built from a string resource template holding the user's UID and the
        // cached query code.
        String postParameter = String.format(getString(R.string.get_hotel_and_room_data_sign), Common.GetUserUID(this), cacheCode);//拼接参数
        MyLog.I(postParameter);
        // The TypeToken gives ActionCommonImpl the generic response type so it can deserialize
        // straight into ViewHotelInfoSignData.
        actionCommon = new ActionCommonImpl<ViewHotelInfoSignData>(this, new TypeToken<ViewHotelInfoSignData>()
        {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), postParameter, new ActionCallbackListener<ViewHotelInfoSignData>()
        {
            @Override
            public void onSuccess(ViewHotelInfoSignData data)
            {
                Common.LoadingDialogClose(dialog);
                // Success needs FAG equal to "1", a non-null RET and a non-null Hotel_ID; any
                // other response shows the empty-data view instead.
                if (data != null && data.getRET() != null && "1".equals(data.getFAG()) && data.getRET().getHotel_ID() != null)
                {
                    ll_body.setVisibility(View.VISIBLE);
                    // The response and both room lists are stored before the init calls because
                    // initHotelInfo and initChildData read these fields rather than taking
                    // parameters.
                    hotelInfoData = data;
                    RoomsList = hotelInfoData.getRET().getSys_Hotel_Rooms_Sign();//页面最底部的房型列表
                    RoomsDaysList = hotelInfoData.getRET().getSys_Hotel_Rooms_Sign_DaysList();//每日房型列表
                    initPictureInfo(data.getRET().getHotel_Picture());
                    initHotelInfo();
                    initChildData();
                }
                else
                {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String fag, String msg)
            {
                MyLog.W("接口失败-得到酒店详情信息-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                // Besides the empty view, initError from the base class receives the failure code
                // and message.
                initError(fag, msg);
            }
        });
    }

    /**
     * 初始化轮播图片
     */
    private void initPictureInfo(String picturePath)
    {
        List<String> imagePathes = new ArrayList<String>();
        // A null or empty string leaves imagePathes empty, so the banner starts with no images.
        if (picturePath != null && !"".equals(picturePath))
        {
            String[] newStr = picturePath.split(",");
            int count = 5;
            // Splitting yields at most five paths: "a,b,c,d,e,f,g" gives seven parts, so count is
            // 5 and a to e are shown; "a,b" gives count 2.
            if (newStr.length > 4)
            {
                count = 5;
            }
            else
            {
                count = newStr.length;
            }
            // Arrays.asList(...).subList is a view over the array, so its items are copied into
            // imagePathes with addAll.
            List<String> newList = Arrays.asList(newStr).subList(0, count);//最多取前5张
            imagePathes.addAll(newList);
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imagePathes);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // Pages switch automatically every 2000 ms with a depth-page transition and a centred
        // circle indicator.
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
    }

    /**
     * 初始化酒店信息
     */
    private void initHotelInfo()
    {
        // A missing, empty or "0" grade adds no stars; "3" adds three star views to the header's
        // star row.
        if (grade != null && !"".equals(grade) && !"0".equals(grade))
        {
            int count = Integer.parseInt(grade);
            for (int i = 0; i < count; i++)
            {
                top_star_ll.addView(addStarView(top_star_ll));
            }
        }

        txtTitle.setText(hotelInfoData.getRET().getHotel_Name() + "(协议)");
        tvaddress.setText(hotelInfoData.getRET().getHotel_Address());
        // Shown as "共N晚", where N is the hotel's night count as returned by the server.
        tvNum.setText("共" + hotelInfoData.getRET().getHotel_Date_Count() + "晚");
        setDateOnStart(hotelInfoData.getRET().getHotel_In_Date(), hotelInfoData.getRET().getHotel_Out_Date());

        //下面是酒店设施的标志
        if (!hotelInfoData.getRET().getHotel_SS().equals(""))
        {
            // Facilities arrive as a comma-separated list of numeric codes that addSSView turns
            // into icons.
            String[] strs = hotelInfoData.getRET().getHotel_SS().split(",");
            // More than eight codes show the first eight icons (i = 0..7) plus a "more" icon at i
            // == 8. Eight or fewer show every code.
            if (strs.length > 8)
            {
                for (int i = 0; i < 9; i++)
                {
                    if (i == 8)
                    {
                        lin_sheshi.addView(addSSMoreView(lin_sheshi));
                    }
                    else
                    {
                        lin_sheshi.addView(addSSView(lin_sheshi, strs[i]));
                    }
                }
            }
            else
            {
                for (String str : strs)
                {
                    lin_sheshi.addView(addSSView(lin_sheshi, str));
                }
            }
        }
    }

    /**
     * 为底部房型列表数据赋值
     */
    private void initChildData()
    {
        // A fresh map is created on each call so that no old groups remain. If there are no room
        // types, the method returns without changing the visibility of either room layout.
        childData = new HashMap<>();

        if (RoomsList == null || RoomsList.size() == 0)
        {
            return;
        }

        // Without per-day rows, the flat room list is used and the expandable list stays hidden.
        if (RoomsDaysList == null || RoomsDaysList.size() == 0)
        {
            bindRoomsList();
            room_lin.setVisibility(View.VISIBLE);
            room_day_lin.setVisibility(View.GONE);
            return;
        }
        room_lin.setVisibility(View.GONE);
        room_day_lin.setVisibility(View.VISIBLE);

        // Groups per-day rows under their room type by matching HR_GUID. Example: rooms [A, B] and
        // days [A1, B1, A2] give {0: [A1, A2], 1: [B1]}; a room with no matching days gets an
        // empty list.
        for (int i = 0; i < RoomsList.size(); i++)
        {
            List<SysHotelRoomsSignDaysListEntity> entityList = new ArrayList<>();
            for (int j = 0; j < RoomsDaysList.size(); j++)
            {
                SysHotelRoomsSignEntity parantEntity = RoomsList.get(i);
                SysHotelRoomsSignDaysListEntity childEntity = RoomsDaysList.get(j);
                if (parantEntity.getHR_GUID().equals(childEntity.getHR_GUID()))
                {
                    entityList.add(childEntity);
                }
            }
            childData.put(i, entityList);
        }
        bindRoomsDayList();
    }

    /**
     * 每日房型列表ExpandableListView的设置
     */
    private void bindRoomsDayList()
    {
        // The hotel ID and cached code are passed along so the adapter has what it needs for
        // actions on a row.
        adapter_day = new HotelSignRoomsAdapter(this, RoomsList, childData, cacheCode, hotelInfoData.getRET().getHotel_ID());
        rooms_day_lv.setAdapter(adapter_day);
        // Removing the default group indicator lets the adapter's group view draw its own.
        rooms_day_lv.setGroupIndicator(null);
    }

    /**
     * 酒店房型列表ListView的设置
     */
    private void bindRoomsList()
    {
        if (RoomsList == null)
        {
            return;
        }
        // The list height is fixed after the adapter is set because SetListViewHeight measures
        // rows through this adapter.
        adapter = new HotelInfoSignAdapter(this, RoomsList, cacheCode, hotelInfoData.getRET().getHotel_ID());
        rooms_lv.setAdapter(adapter);
        SetListViewHeight();//设置listview的高度
    }

    @Event(value = R.id.act_hotel_info_btn)
    private void scanOnClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putString("HO_BX", HO_BX);
        bundle.putString("HO_BY", HO_BY);
        bundle.putString("NAME", hotelInfoData.getRET().getHotel_Name());
        bundle.putString("GUID", hotelInfoData.getRET().getHotel_ID());
        bundle.putString("type", "map");
        // Request code 17 is shared by the map and panorama buttons; the type extra "map" or
        // "qjmap" tells the web page which view to show.
        Common.ToPageResult(this, HotelInfoWebActivity.class, 17, bundle);
    }

    @Event(value = R.id.act_hotel_info_qj_btn)
    private void scanqjOnClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putString("HO_BX", HO_BX);
        bundle.putString("HO_BY", HO_BY);
        bundle.putString("NAME", hotelInfoData.getRET().getHotel_Name());
        bundle.putString("GUID", hotelInfoData.getRET().getHotel_ID());
        bundle.putString("type", "qjmap");
        Common.ToPageResult(this, HotelInfoWebActivity.class, 17, bundle);
    }
    @Event(value = R.id.act_hotel_info_more_btn)
    private void hotelinfoOnClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putString("NAME", hotelInfoData.getRET().getHotel_Name());
        bundle.putString("GUID", hotelInfoData.getRET().getHotel_ID());
        bundle.putString("type", "info");
        // The info page uses request code 18 and needs only the name and ID, not the coordinates.
        Common.ToPageResult(this, HotelInfoWebActivity.class, 18, bundle);
    }

    /**
     * 通过页面头部获取的入离店时间，赋值上页面初始值
     *
     * @param setDateStart 入店日期
     * @param setDateEnd   离店日期
     */
    private void setDateOnStart(String setDateStart, String setDateEnd)
    {
        //首先获取当前时间
        Calendar d = Calendar.getInstance();
        // Month and day are zero-padded here, and the parsed server dates are compared in the
        // same form, so padded and unpadded server dates both match "today" or "tomorrow".
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(d.getTime());//当前时间
        // "today" is formatted before the calendar moves one day forward; swapping these steps
        // would make both strings tomorrow.
        d.add(Calendar.DAY_OF_MONTH, 1);
        String nextDayTime = new SimpleDateFormat("yyyy-MM-dd").format(d.getTime());//下一天时间

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try
        {
            date = sdf.parse(setDateStart);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.MONTH is zero-based, so 1 is added before building the "M月d日" label, which
            // is unpadded.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            tvsdate.setText(month + "月" + day + "日");

            // The check-in label reads 今天 for today, 明天 for tomorrow, and otherwise the weekday
            // from Util.getWeekOfDate.
            if (sdf.format(date).equals(nowTime))
            {
                tvsweek.setText("今天");
            }
            else if (sdf.format(date).equals(nextDayTime))
            {
                tvsweek.setText("明天");
            }
            else
            {
                tvsweek.setText(Util.getWeekOfDate(date));
            }


            // Check-out uses the same steps but only checks for tomorrow. Both dates share one try
            // block, so a check-in date that fails to parse also leaves the check-out labels
            // unset.
            date = sdf.parse(setDateEnd);
            c = Calendar.getInstance();
            c.setTime(date);
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);
            tvedate.setText(month + "月" + day + "日");

            if (sdf.format(date).equals(nextDayTime))
            {
                tveweek.setText("明天");
            }
            else
            {
                tveweek.setText(Util.getWeekOfDate(date));
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 添加酒店设施按钮.
     */
    private View addSSView(LinearLayout parent, String index)
    {
        // Each icon item fills the row's width, with zero margins and wrapped height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated with attachToRoot false; the caller adds it to lin_sheshi.
        View v = inflater.inflate(R.layout.item_hotel_sheshi_img, parent, false);
        lp.setMargins(0, 0, 0, 0);
        v.setLayoutParams(lp);
        ImageView button = (ImageView) v.findViewById(R.id.item_hotel_sheshi_img_id);
        // Codes "1" to "14" each select one icon; any other code leaves the image defined in
        // item_hotel_sheshi_img unchanged.
        switch (index)
        {
            case "1":
                button.setImageResource(R.mipmap.icon_wifi_free);
                break;
            case "2":
                button.setImageResource(R.mipmap.icon_wifi_charge);
                break;
            case "3":
                button.setImageResource(R.mipmap.icon_broadband_free);
                break;
            case "4":
                button.setImageResource(R.mipmap.icon_broadband_charge);
                break;
            case "5":
                button.setImageResource(R.mipmap.icon_park_free);
                break;
            case "6":
                button.setImageResource(R.mipmap.icon_park_charge);
                break;
            case "7":
                button.setImageResource(R.mipmap.ico_plane_free);
                break;
            case "8":
                button.setImageResource(R.mipmap.ico_plane_charge);
                break;
            case "9":
                button.setImageResource(R.mipmap.icon_swim_inside);
                break;
            case "10":
                button.setImageResource(R.mipmap.icon_swim_outside);
                break;
            case "11":
                button.setImageResource(R.mipmap.icon_exercise);
                break;
            case "12":
                button.setImageResource(R.mipmap.icon_businesscenter);
                break;
            case "13":
                button.setImageResource(R.mipmap.icon_conferenceroom);
                break;
            case "14":
                button.setImageResource(R.mipmap.icon_dinner);
                break;
        }
        return v;
    }

    /**
     * 添加酒店设施按钮-更多
     */
    private View addSSMoreView(LinearLayout parent)
    {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.item_hotel_sheshi_img, parent, false);
        lp.setMargins(0, 0, 0, 0);
        v.setLayoutParams(lp);
        ImageView button = (ImageView) v.findViewById(R.id.item_hotel_sheshi_img_id);
        // The same item layout is used as for facilities, but it always shows the "more" icon that
        // initHotelInfo adds as the ninth item.
        button.setImageResource(R.mipmap.icon_jiudian_gengduo);
        return v;
    }

    /**
     * 添加酒店星级按钮.
     */
    private View addStarView(LinearLayout parent)
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Unlike addSSView, no layout params are set here, so the star keeps the params read from
        // item_hotel_grade_img.
        View v = inflater.inflate(R.layout.item_hotel_grade_img, parent, false);
        ImageView button = (ImageView) v.findViewById(R.id.item_hotel_grade_img_id);
        button.setImageResource(R.mipmap.icon_star);
        return v;
    }

    @Event(value = {R.id.ll_back, R.id.act_hotel_info_sign_phone})
    private void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_back:
                // Back closes the page with RESULT_OK through Common.PageCloseResult, so the
                // calling page receives a result.
                Common.PageCloseResult(this, RESULT_OK);
                break;
            case R.id.act_hotel_info_sign_phone:
                Util.SendPhone(this, phoneStr);
                break;
        }
    }

    /**
     * 重新加载，拉动更新和加在更多的视图
     */
    private void resetData()
    {
        // Configures the XRefreshView with pull-down refresh, load-more and auto-refresh all
        // turned off, keeping only horizontal move support and the restored refresh time.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);//如果设置为true，那么刚加载出界面的时候会出现刷新
        xRefreshView.setPullRefreshEnable(false);//设置下拉刷新不可用
        xRefreshView.setPullLoadEnable(false);//设置上拉加载不可用
        xRefreshView.setPinnedTime(300);//设置刷新完成以后，headerview固定的时间
        xRefreshView.setMoveForHorizontal(true);//支持横向滑动
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener()
        {

            @Override
            public void onRefresh()
            {

                //更新数据
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //更新完数据，停止刷新，否者会一直刷新
                        xRefreshView.stopRefresh();
                        // The time is read back after stopRefresh so that the next
                        // restoreLastRefreshTime shows when this refresh ended.
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore(boolean isSilence)
            {

                //加载更多

                new Handler().postDelayed(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        // Load more only ends the footer animation after 1000 ms; no data is
                        // fetched.
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);

            }

            @Override
            public void onRelease(float direction)
            {
                super.onRelease(direction);
                // A positive direction means a downward pull, a negative one an upward pull.
                if (direction > 0)
                {
                    System.out.print("下拉");
                }
                else
                {
                    System.out.print("上拉");
                }

            }
        });
    }

    /**
     * 自己计算listview的高度，嵌套在scrollview中
     */
    private void SetListViewHeight()
    {
        // Inside a scroll view the ListView would otherwise measure as one row tall, so its full
        // height is computed from each row.
        int totalheight = 0;
        for (int i = 0; i < adapter.getCount(); i++)
        {
            View listItem = adapter.getView(i, null, rooms_lv);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalheight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = rooms_lv.getLayoutParams();
        // Dividers sit only between rows. Example: three rows of 100 px with 2 px dividers give
        // 300 + 2 × 2 = 304 px.
        params.height = totalheight + (rooms_lv.getDividerHeight() * (adapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);// 设置margin
        rooms_lv.setLayoutParams(params);
    }
}
