/*
 * Loads one hotel's detail page and lets the user pick a room plan to book. The launching intent
 * supplies the hotel code, another code and coordinates, which go into a formatted request to the
 * hotel endpoint. A usable response fills the title, address, a picture banner, the stay dates,
 * the night count and an expandable list of room types with their price plans. Booking runs two
 * requests in order: a price check, then, only on success, a cache-details request whose returned
 * code opens the booking page. Fields such as hotelDataLists, roomPrices and phoneStr are filled
 * by the detail response and read later by click handlers.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.Util;
import com.ellefen.model.ViewModel.qthotel.QTShareRoomEntity;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.hotel.HotelInfoWebActivity;
import com.ellefen.newtmc.adapter.qthotel.QTExpandableItemAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTHotelShareRoomAdapter;
import com.ellefen.newtmc.model.qthotel.QTBannerImages;
import com.ellefen.newtmc.model.qthotel.QTBookResult;
import com.ellefen.newtmc.model.qthotel.QTHotelDetailData;
import com.ellefen.newtmc.model.qthotel.QTHotelDetailEntity;
import com.ellefen.newtmc.model.qthotel.QTRoomPrice;
import com.ellefen.newtmc.model.qthotel.QTRoomType;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Describe:千特酒店详情
 */
@ContentView(R.layout.activity_qthotel_detail)
public class QTHotelDetailActivity extends BaseActivityNew {
    @ViewInject(R.id.banner)
    private Banner banner;
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.ll_body)
    private LinearLayout llBody;
    @ViewInject(R.id.tv_hotel_info_address)
    private TextView tvAddr;
    @ViewInject(R.id.act_hotel_info_number)
    private TextView tvNum;
    @ViewInject(R.id.tv_hotel_info_sweek)
    private TextView tvSweek;
    @ViewInject(R.id.tv_hotel_info_sdate)
    private TextView tvSdate;
    @ViewInject(R.id.tv_hotel_info_eweek)
    private TextView tvEweek;
    @ViewInject(R.id.tv_hotel_info_edate)
    private TextView tvEdate;
    @ViewInject(R.id.rv_hotel_room)
    private RecyclerView rvRoom;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.act_hotel_info_ll_data)
    private LinearLayout llDetail;
    @ViewInject(R.id.act_hotel_info_ll_sheshi)
    private LinearLayout llSheShi;
    @ViewInject(R.id.act_hotel_info_ll_address)
    private LinearLayout llAddr;//地址
    @ViewInject(R.id.ll_date)
    private LinearLayout llDate;
    @ViewInject(R.id.act_qthotel_detail_recycler)
    private RecyclerView rvShareInfo;
    @ViewInject(R.id.act_qthotel_detail_tv_share)
    private TextView tvShare;//分摊
    @ViewInject(R.id.top_layout_star_ll)
    private LinearLayout top_star_ll;
    /**
     * Read from the "activity_extra" intent key; sent in the detail, price-check and cache-details
     * requests.
     */
    private String hotelCode;//酒店ID
    /**
     * First entry of the response's hotel list; it stays null until a usable detail response
     * arrives, so the map and intro clicks do nothing before then.
     */
    private QTHotelDetailEntity hotelDataLists;
    private String Latitude;//纬度
    private String Longitude;//经度
    private QTExpandableItemAdapter adapter;
    private ArrayList<MultiItemEntity> itemEntities;
    /**
     * Check-in and check-out dates from the response, parsed as yyyy-MM-dd in setDateOnStart and
     * passed on to the bill-sharing page.
     */
    private String eDate, sDate;
    private List<QTRoomType> roomList;
    /**
     * Starts empty and is replaced by the hotel's phone number in setInfoData; both booking
     * requests embed it.
     */
    private String phoneStr = "";
    private String codeStr;
    /**
     * Replaced with the clicked list's data on every book click; getCheckBooking and
     * addCacheDetails both index it by the clicked position.
     */
    private List<QTRoomPrice> roomPrices;
    private String hotelName;
    private List<QTBannerImages> bannerImages;

    @Override
    public void initView() {
        super.initView();
        codeStr = getIntent().getStringExtra("activity_extra_2");//code
        hotelCode = getIntent().getStringExtra("activity_extra");
        Latitude = getIntent().getStringExtra("activity_extra_3");//纬度
        Longitude = getIntent().getStringExtra("activity_extra_6");//经度
        txtTitle.setText(hotelName);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(BannerConfig.CENTER);//轮播指示器居中
    }

    @Override
    public void setData() {
        super.setData();
        getHotelDetail();
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay starts in onStart and stops in onStop, so the carousel only runs while the page
        // is visible.
        if (banner != null) {
            banner.startAutoPlay();//开始轮播
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();//结束轮播
        }
    }

    //图片加载类
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.jiazai)//错误或没有加载到返回的图片
                    .placeholder(R.drawable.jiazai);//加载中显示的图片
            // path is one element of the list given to banner.update in setBanner; any other
            // element type would throw ClassCastException here.
            Glide.with(context).load(((QTBannerImages) path).PictureUrl).apply(options).into(imageView);
        }
    }

    /**
     * 酒店详情
     */
    private void getHotelDetail() {
        // Placeholders are filled in this order: user UID, codeStr, hotelCode, latitude,
        // longitude, all taken from the intent rather than from a response.
        String detail = String.format(getString(R.string.getproductdetail_qtdate),
                Common.GetUserUID(this), codeStr,
                hotelCode, Latitude, Longitude);
        // All three requests in this class post to this same endpoint and differ only in the
        // formatted body.
        HttpManager.post("/App_Security/App_QT_Hotel.ashx")
                .upString(detail)
                .execute(new ProgressDialogCallBack<QTHotelDetailData>
                        (progressDlg()) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // An error shows the empty-state view; llBody is made visible only in
                        // onSuccess.
                        fl_data_null.setVisibility(View.VISIBLE);
                        initHttpError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(QTHotelDetailData data) {
                        // A null result or an empty list switches to the empty state with the app
                        // name as title.
                        if (null == data || null == data.Hotel_Info_CaCheList || data.Hotel_Info_CaCheList.isEmpty()) {
                            txtTitle.setText(getString(R.string.app_name));
                            fl_data_null.setVisibility(View.VISIBLE);
                            return;
                        }
                        hotelDataLists = data.Hotel_Info_CaCheList.get(0);
                        // A null first entry also switches to the empty state with the app name as
                        // title.
                        if (null == hotelDataLists) {
                            txtTitle.setText(getString(R.string.app_name));
                            fl_data_null.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The body becomes visible only once a non-null hotel entry exists, before
                        // any of the fields below are filled.
                        llBody.setVisibility(View.VISIBLE);
                        setInfoData();
                        // Pictures come from the top-level response, not from the hotel entry.
                        bannerImages = data.Hotel_Pictures_List;
                        setBanner();
                        roomList = hotelDataLists.RoomType;
                        //房型的最低价
                        for (int k = 0; k < roomList.size(); k++) {
                            roomList.get(k).MinPrice = roomList.get(k).Price.get(0).UnitPrice;
                        }
                        sDate = hotelDataLists.InDate;
                        eDate = hotelDataLists.OutDate;
                        //天数
                        tvNum.setText("共" + (Util.daysBetween(sDate, eDate)) + "晚");
                        setDateOnStart(sDate, eDate);
                        // Must run after roomList is set and the MinPrice loop has finished,
                        // because getData attaches sub items to these same QTRoomType objects.
                        itemEntities = getData();
                        adapter = new QTExpandableItemAdapter(itemEntities);
                        rvRoom.setLayoutManager(new LinearLayoutManager(QTHotelDetailActivity.this));
                        rvRoom.setAdapter(adapter);
                        // The listener can only be attached here, after the adapter exists;
                        // calling onItemClick earlier would dereference a null adapter.
                        onItemClick();
                        List<QTShareRoomEntity> shareRooms = data.Ho_And_AccommodationList;
                        initShareRoom(shareRooms);
                    }
                });
    }

    /**
     * xUtils binds these four view ids to this method through the annotation.
     */
    @Event({R.id.img_home, R.id.ll_back, R.id.act_hotel_info_ll_data, R.id.act_hotel_info_tv_map})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // The page closes with RESULT_OK.
                Common.PageCloseResult(this, RESULT_OK);
                break;
            case R.id.img_home://首页
                ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
                break;
            case R.id.act_hotel_info_tv_map://地图导航
                // Returning here has the same effect as break, since nothing follows the switch.
                if (hotelDataLists == null) return;
                Bundle bundle1 = new Bundle();
                // HO_BX carries the longitude and HO_BY the latitude, both from the response entry
                // rather than the intent.
                bundle1.putString("HO_BX", hotelDataLists.Longitude);//经纬度
                bundle1.putString("HO_BY", hotelDataLists.Latitude);
                bundle1.putString("NAME", hotelDataLists.HotelName);
                bundle1.putString("GUID", hotelDataLists.HotelCode);
                bundle1.putString("type", "map");
                Common.ToNextPage(this, HotelInfoWebActivity.class, bundle1);
                break;
            case R.id.act_hotel_info_ll_data://酒店简介
                if (hotelDataLists == null) return;
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "qtinfo");
                bundle2.putString("GUID", hotelDataLists.HotelCode);
                bundle2.putString("NAME", hotelDataLists.HotelName);
                Common.ToNextPage(this, HotelInfoWebActivity.class, bundle2);
                break;
        }
    }

    private void onItemClick() {
        // One listener serves both the book button on price rows and the info text on room-type
        // rows; position indexes the adapter's flat data list, so only the clicked entry is read.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.item_hotel_info_child_qt_yd:
                        //预订
                        roomPrices = adapter.getData();
                        getCheckBooking(position);
                        break;
                    case R.id.item_hotel_info_group_tv_info:
                        roomList = adapter.getData();
                        //详情
                        bundle.putSerializable("activity_extra", (Serializable) roomList.get(position).Price);
                        Common.ToNextPage(QTHotelDetailActivity.this, QTRoomDetailActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * 价格校验
     */
    private void getCheckBooking(int pos) {
        // Fills user UID, codeStr, hotelCode, then room, plan and supplier codes, the total price
        // as text and the phone number, in that order.
        String detail = String.format(getString(R.string.checkprice),
                Common.GetUserUID(this), codeStr,
                hotelCode, roomPrices.get(pos).RoomCode,
                roomPrices.get(pos).PlanCode, roomPrices.get(pos).SupplierCode,
                "" + roomPrices.get(pos).TotalPrice, phoneStr);
        HttpManager.post("/App_Security/App_QT_Hotel.ashx")
                .upString(detail)
                .execute(new ProgressDialogCallBack<QTBookResult>
                        (progressDlg()) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        initHttpError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(QTBookResult data) {
                        if (null == data) return;
                        // Only the exact string "True" continues to addCacheDetails; any other
                        // value, including a null IsSuccess, ends the flow with no message.
                        if ("True".equals(data.IsSuccess)) {
                            addCacheDetails(pos);
                        }
                    }
                });
    }

    private void addCacheDetails(int pos) {
        int totalPrice = roomPrices.get(pos).TotalPrice;
        String newRule = roomPrices.get(pos).NewRule;
        // Comma-joined summary of hotel name, level, address, night count, check-in and check-out,
        // in that order.
        String hotelInfo = hotelDataLists.HotelName + "," + hotelDataLists.HotelLevel + ","
                + hotelDataLists.HotelAddress + "," + Util.daysBetween(hotelDataLists.InDate, hotelDataLists.OutDate) + ","
                + hotelDataLists.InDate + "," + hotelDataLists.OutDate;
        String roomName = roomPrices.get(pos).RoomName;
        String breakfast = roomPrices.get(pos).NewBreakfast;
        String roomCode = roomPrices.get(pos).RoomCode;
        int unitPrice = roomPrices.get(pos).UnitPrice;
        String planCode = roomPrices.get(pos).PlanCode;
        String supplierCode = roomPrices.get(pos).SupplierCode;
        String source = roomPrices.get(pos).Source;
        List<QTRoomPrice.Prices> prices = roomPrices.get(pos).Prices;//每日价格
        StringBuilder sb = new StringBuilder();
        // Each day's price is written as DateTime●Price followed by a comma, the last one
        // included; two days give "d1●p1,d2●p2,".
        for (int m = 0; m < prices.size(); m++) {
            sb.append(prices.get(m).DateTime).append("●")
                    .append(prices.get(m).Price).append(",");
        }

        String newBedType = roomPrices.get(pos).NewBedType;//床型
        // The argument order must match the placeholders of the add_chche_details string resource;
        // the StringBuilder is formatted through its toString.
        String detail = String.format(getString(R.string.add_chche_details),
                Common.GetUserUID(this), totalPrice + "", newRule, unitPrice + "",
                codeStr, phoneStr, source, hotelCode, roomCode, planCode, supplierCode, roomName,
                breakfast, hotelInfo, sb, newBedType, hotelDataLists.Longitude, hotelDataLists.Latitude);
        HttpManager.post("/App_Security/App_QT_Hotel.ashx")
                .upString(detail)
                .execute(new SimpleCallBack<QTBookResult>() {
                    @Override
                    public void onError(ApiException e) {
                        initHttpError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(QTBookResult data) {
                        if (null == data) return;
                        String hidCode = data.Hid_Code;

                        //跳转到订单填写页面
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_extra", hidCode);
                        // The booking page receives the cached record code plus the selected price
                        // object, read again from roomPrices by the same position.
                        bundle.putSerializable("activity_extra_1", (Serializable) roomPrices.get(pos));
                        Common.ToNextPage(QTHotelDetailActivity.this, QTHotelBookingActivity.class, bundle);
                    }
                });
    }

    /**
     * 获取传入的最多5张图
     */
    private void setBanner() {
        List<QTBannerImages> bannerList = new ArrayList<>();
        if (null != bannerImages && !bannerImages.isEmpty()) {
            // Caps the banner at five pictures: seven pictures give size 5, three give 3.
            int size = bannerImages.size() > 4 ? 5 : bannerImages.size();
            // subList returns a view backed by bannerImages, not a separate list.
            bannerList = bannerImages.subList(0, size);
        }
        //设置图片集合
        banner.update(bannerList);
    }

    /**
     * 设置酒店名称，地址
     */
    private void setInfoData() {
        txtTitle.setText(hotelDataLists.HotelName);
        tvAddr.setText(hotelDataLists.HotelAddress);
        phoneStr = hotelDataLists.PhoneNum;
    }

    //设置子条目内容
    private ArrayList<MultiItemEntity> getData() {
        ArrayList<MultiItemEntity> items = new ArrayList<>();
        for (int i = 0; i < roomList.size(); i++) {
            QTRoomType lv0 = roomList.get(i);
            List<QTRoomPrice> prices = roomList.get(i).Price;
            // Each room type shows at most five price plans; a type with eight plans gets only the
            // first five as sub items.
            int size = prices.size() <= 5 ? prices.size() : 5;
            for (int j = 0; j < size; j++) {
                lv0.addSubItem(prices.get(j));
            }
            items.add(lv0);
        }
        return items;
    }

    //设置预约时间
    @SuppressLint("SimpleDateFormat")
    private void setDateOnStart(String sdate, String edate) {
        //获取Calendar
        Calendar calendar1 = Calendar.getInstance();
        //根据Calendar对象获取当前日期
        String today = calendar1.get(Calendar.YEAR) + "-" + (calendar1.get(Calendar.MONTH) + 1)
                + "-" + calendar1.get(Calendar.DAY_OF_MONTH);
        //calendar为明天
        calendar1.add(Calendar.DAY_OF_MONTH, 1);
        String sdateStr = calendar1.get(Calendar.YEAR) + "-" + (calendar1.get(Calendar.MONTH) + 1)
                + "-" + calendar1.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(sdate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);//设置起时间
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            tvSdate.setText(month + "月" + day + "日");
            // Start date order of checks: today, then tomorrow, otherwise the weekday name from
            // Util.getWeekOfDate.
            if (sdate.equals(today)) {
                tvSweek.setText("今天");
            } else if (sdate.equals(sdateStr)) {
                tvSweek.setText("明天");
            } else tvSweek.setText(Util.getWeekOfDate(date));
            Date date1 = sdf.parse(edate);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date1);
            int month1 = calendar2.get(Calendar.MONTH) + 1;
            int day1 = calendar2.get(Calendar.DAY_OF_MONTH);
            tvEdate.setText(month1 + "月" + day1 + "日");
            // The end date is checked only against tomorrow, not today; otherwise it shows its
            // weekday.
            if (edate.equals(sdateStr)) {
                tvEweek.setText("明天");
            } else tvEweek.setText(Util.getWeekOfDate(date1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShareRoom(List<QTShareRoomEntity> roomEntityList) {
        // With no share entries the share title and list are left as the layout defines them.
        if (roomEntityList == null || roomEntityList.isEmpty()) return;
        tvShare.setVisibility(View.VISIBLE);
        rvShareInfo.setVisibility(View.VISIBLE);
        QTHotelShareRoomAdapter shareAdapter = new QTHotelShareRoomAdapter(roomEntityList);//绑定适配器
        rvShareInfo.setAdapter(shareAdapter);
        rvShareInfo.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for this list.
        rvShareInfo.setNestedScrollingEnabled(false);
        shareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The bill-sharing page gets the clicked entry's two hotel ids together with this
                // page's stay dates.
                bundle.putString("activity_extra", roomEntityList.get(position).getHotel_Id());
                bundle.putString("activity_extra_1", roomEntityList.get(position).getHotel_PId());
                bundle.putString("activity_extra_2", sDate);
                bundle.putString("activity_extra_3", eDate);
                Common.ToNextPage(QTHotelDetailActivity.this, QTHotelShareTheBillActivity.class, bundle);
            }
        });
    }

    //动态添加星级布局
    private View addStarView(LinearLayout topStarLl) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_hotel_grade_img, topStarLl, false);
        ImageView img = (ImageView) view.findViewById(R.id.item_hotel_grade_img_id);
        img.setImageResource(R.mipmap.icon_star);
        return view;
    }
}
