/*
 * Shows one hotel's details and bookable rooms, fetched from the hotel service with the user's UID
 * and the cached hotel code. onCreate reads that code from MyApp and reads the grade and the HO_BX
 * and HO_BY values from the intent, sets up the header, and bindData sends the request. On a valid
 * reply, the reply is stored in hotelInfoData and drives the picture banner, star icons, name,
 * address, stay dates, facility icons and the expandable room list; otherwise the empty-data view
 * is shown. The map, panorama and info handlers open HotelInfoWebActivity using the stored reply.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.hotel.HotelRoomPlansEntity;
import com.ellefen.model.Entity.hotel.HotelRoomsEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelInfoData;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.hotel.HotelRoomsAdapter;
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
 * Title : 酒店详细信息
 */

@ContentView(R.layout.activity_hotel_info)
public class HotelInfoActivity extends BaseActivity {

    @ViewInject(R.id.img_home)
    private TextView img_home;//回首页按钮


    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.top_layout_star_ll)
    private LinearLayout top_star_ll;

    @ViewInject(R.id.act_hotel_info_banner)
    private Banner banner;//轮播图
    @ViewInject(R.id.act_hotel_info_tv_address)
    private TextView tvaddress;//酒店地址
    @ViewInject(R.id.act_hotel_info_ll_sheshi)
    private LinearLayout lin_sheshi;//酒店设施
    @ViewInject(R.id.act_hotel_info_room_lv)
    private ExpandableListView rooms_lv;//房间信息
    @ViewInject(R.id.act_hotel_info_ll_body)
    private LinearLayout ll_body;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    //日期
    @ViewInject(R.id.act_hotel_info_sdate)
    private TextView tvsdate;//入住日期
    @ViewInject(R.id.act_hotel_info_sweek)
    private TextView tvsweek;//入住星期
    @ViewInject(R.id.act_hotel_info_edate)
    private TextView tvedate;//离店日期
    @ViewInject(R.id.act_hotel_info_eweek)
    private TextView tveweek;//离店星期
    @ViewInject(R.id.act_hotel_info_number)
    private TextView tvNum;//住几晚

    //数据列表
    private List<ImageView> views = new ArrayList<>();
    private ActionCommonImpl actionCommon;//接口
    private String grade;//酒店等级
    /**
     * HO_BX and HO_BY come from the intent and go unchanged to the map and panorama pages.
     */
    private String HO_BX;
    private String HO_BY;
    private String cacheCode;//缓存码

    private List<HotelRoomsEntity> RoomsList;//房间数据
    private List<HotelRoomPlansEntity> RoomPlansList;//房间计划数据
    /**
     * Holds the plans of each room, keyed by the room's position in RoomsList; initChildData
     * builds it and HotelRoomsAdapter receives it.
     */
    private Map<Integer, List<HotelRoomPlansEntity>> childData;
    private ViewHotelInfoData hotelInfoData;//酒店信息实体
    private HotelRoomsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before bindTopInfo, which uses the injected title, star and home
        // views.
        x.view().inject(this);

        // The cache code is read once at creation, and the same value is used in the request and
        // passed to the room adapter.
        cacheCode = MyApp.getInstance().getHotelStrCode();
        grade = getIntent().getStringExtra("grade");//酒店等级
        HO_BX = getIntent().getStringExtra("HO_BX");
        HO_BY = getIntent().getStringExtra("HO_BY");

        bindTopInfo();
        bindData();
    }

    /**
     * Function: 绑定头部信息
     */
    private void bindTopInfo() {
        txtTitle.setText("");
        txtTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtTitle.setSingleLine(true);
        // A repeat limit of -1 keeps the marquee scrolling, and single line plus focus in touch
        // mode let a long hotel name scroll instead of wrapping.
        txtTitle.setMarqueeRepeatLimit(-1);
        txtTitle.setFocusableInTouchMode(true);

        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams linearParams = ll_top_boot.getLayoutParams();
        int topHeight = Util.getTopHeight(this);
        // This is the same header sizing as the other hotel pages: the top height from Util plus
        // 44dp in pixels.
        linearParams.height = topHeight + Util.dip2px(this, 44);

        //显示回首页按钮
        img_home.setVisibility(View.VISIBLE);
    }


    /**
     * Function:  回退
     */
    @Event(R.id.img_top_back)
    private void backOnClick(View v) {
        Common.PageCloseResult(this, RESULT_OK);
    }
    /**
     * Function:  回首页
     */
    @Event(R.id.img_home)
    private void homeOnClick(View v) {
        Common.ToPage(this, MainNewActivity.class);
    }


    /**
     * Function: 获取酒店详情和房间列表数据
     */
    private void bindData() {
        // The dialog goes into the inherited dialog field, and onSuccess closes it before checking
        // the reply.
        dialog = Common.LoadingDialogShow(this, "");
        // The request text is the get_hotel_and_room_data string resource with the user UID and
        // the cache code filled into its format slots in that order, and it is logged before
        // sending.
        String mobile = String.format(getString(R.string.get_hotel_and_room_data),
                Common.GetUserUID(this), cacheCode);
        MyLog.I(mobile);
        // The TypeToken tells ActionCommonImpl to parse the reply into ViewHotelInfoData.
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewHotelInfoData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_hotel), mobile,
                new ActionCallbackListener<ViewHotelInfoData>() {
                    @Override
                    public void onSuccess(ViewHotelInfoData obj) {
                        Common.LoadingDialogClose(dialog);
                        // Data is shown only when the reply, its RET part and the hotel ID are all
                        // present and FAG is exactly "1"; any other reply shows fl_data_null
                        // instead of ll_body.
                        if (obj != null && obj.getRET() != null
                                && "1".equals(obj.getFAG())
                                && obj.getRET().getHotel_ID() != null) {

                            ll_body.setVisibility(View.VISIBLE);
                            // hotelInfoData must be set before initHotelInfo and initChildData,
                            // which read it; the click handlers also read it later.
                            hotelInfoData = obj;
                            RoomsList = obj.getRET().getHotel_Rooms();
                            RoomPlansList = obj.getRET().getHotel_Room_Plans();
                            initPictureInfo(obj.getRET().getHotel_Picture());
                            initHotelInfo();
                            initChildData();

                        } else {
                            fl_data_null.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String FAG, String MSG) {
                        System.out.println("接口失败-得到酒店详情信息-fag:" + FAG + "msg:" + MSG);
                        fl_data_null.setVisibility(View.VISIBLE);
                        // A failed call shows the same empty-data view as a rejected reply and
                        // passes FAG and MSG to initError.
                        initError(FAG, MSG);
                    }
                });
    }

    /**
     * Function: 图片信息
     */
    private void initPictureInfo(String LIS) {
        //图片信息，取最多5张图片URL
        List<String> images = new ArrayList<>();

        if (LIS != null && !"".equals(LIS)) {
            String[] urllist = LIS.split(",");//默认分隔符“，”
            // The ternary caps the count at five, so 7 URLs give 5 and 3 give 3; a null or empty
            // string leaves the list empty and the banner still starts.
            int length = urllist.length > 4 ? 5 : urllist.length;
            images.addAll(Arrays.asList(urllist).subList(0, length));//切割角标0<=x<5的url
        }

        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Function: 添加酒店酒店信息
     */
    private void initHotelInfo(){
        //判断一下酒店等级
        if (grade != null && !"".equals(grade) && !"0".equals(grade)) {
            // The grade must be a whole-number string here, and "4" adds four star views; null,
            // empty and "0" skip this and add none.
            int Star = Integer.parseInt(grade);
            for (int i = 0; i < Star; i++) {
                top_star_ll.addView(addStarView(top_star_ll));
            }
        }

        //酒店名称 地址
        txtTitle.setText(hotelInfoData.getRET().getHotel_Name());
        tvaddress.setText(hotelInfoData.getRET().getHotel_Address());

        //住几晚
        tvNum.setText("共" + hotelInfoData.getRET().getHotel_Date_Count() + "晚");
        // The check-in and check-out strings go to setDateOnStart, which fills the month-day texts
        // and the today, tomorrow or weekday labels.
        setDateOnStart(hotelInfoData.getRET().getHotel_In_Date(),
                hotelInfoData.getRET().getHotel_Out_Date());

        //酒店设施,取最多前8个
        if (!hotelInfoData.getRET().getHotel_SS().equals(""))  {
            // Each comma-separated code becomes one facility item through addSSView.
            String[] ss = hotelInfoData.getRET().getHotel_SS().split(",");//默认分隔符“，”
            // With more than 8 codes, only the first 8 icons are drawn, and a "more" icon goes in
            // the ninth slot. For example, 12 codes give 8 icons plus "more", and 5 codes give 5
            // icons.
            if (ss.length > 8) {
                // The loop runs through index 8, so slot 8 holds the "more" icon and codes after
                // the eighth are never read.
                for (int i = 0; i < 9; i++) {
                    if (i==8){
                        lin_sheshi.addView(addSSMoreView(lin_sheshi));
                    } else {
                        lin_sheshi.addView(addSSView(lin_sheshi, ss[i]));
                    }
                }
            }else {
                for (String s : ss) {
                    lin_sheshi.addView(addSSView(lin_sheshi, s));
                }
            }
        }
    }

    /**
     * Function: 组装房间数据
     */
    private void initChildData() {
        // A new map replaces the old one on each call, and when RoomsList is null or empty the
        // method returns before bindRoomsList, so the room list gets no adapter.
        childData = new HashMap<>();
        //判断房间数据是否为空
        if (RoomsList == null || RoomsList.size() == 0) {
            return;
        }
        for (int i = 0; i < RoomsList.size(); i++) {
            List<HotelRoomPlansEntity> plans = new ArrayList<>();
            // For each room, every plan whose Room_ID equals the room's Room_ID is collected in
            // plan-list order; rooms A and B with plans A1, B1, A2 give {0: [A1, A2], 1: [B1]}, a
            // room with no match gets an empty list, and plans matching no room are left out.
            for (int p = 0; p < RoomPlansList.size(); p++) {
                if (RoomsList.get(i).getRoom_ID().equals(RoomPlansList.get(p).getRoom_ID())) {
                    plans.add(RoomPlansList.get(p));
                }
            }
            childData.put(i, plans);
        }

        bindRoomsList();
    }

    /**
     * Function: 绑定房间信息列表
     */
    private void bindRoomsList() {
        // Besides rooms and the plan map, the adapter gets the cache code and the hotel ID and
        // night count from the stored reply.
        adapter = new HotelRoomsAdapter(HotelInfoActivity.this,
                RoomsList, childData, cacheCode,
                hotelInfoData.getRET().getHotel_ID(),
                hotelInfoData.getRET().getHotel_Date_Count());
        rooms_lv.setAdapter(adapter);
        // A null group indicator removes ExpandableListView's default expand arrow.
        rooms_lv.setGroupIndicator(null);
    }

    /**
     * Function:  地图
     */
    @Event(R.id.act_hotel_info_map_ll)
    private void scanOnClick(View v) {
        // This handler reads hotelInfoData, which is set only after a valid reply; the map and
        // panorama pages share request code 17 and differ only in the "type" value.
        Bundle bundle = new Bundle();
        bundle.putString("HO_BX", HO_BX);
        bundle.putString("HO_BY", HO_BY);
        bundle.putString("NAME", hotelInfoData.getRET().getHotel_Name());
        bundle.putString("GUID", hotelInfoData.getRET().getHotel_ID());
        bundle.putString("type", "map");
        Common.ToPageResult(this, HotelInfoWebActivity.class, 17, bundle);
    }

    /**
     * Function:  全景
     */
    @Event(R.id.act_hotel_info_map_ll_qj)
    private void scanqjOnClick(View v) {
        // The bundle matches the map handler's bundle except that "type" is "qjmap".
        Bundle bundle = new Bundle();
        bundle.putString("HO_BX", HO_BX);
        bundle.putString("HO_BY", HO_BY);
        bundle.putString("NAME", hotelInfoData.getRET().getHotel_Name());
        bundle.putString("GUID", hotelInfoData.getRET().getHotel_ID());
        bundle.putString("type", "qjmap");
        Common.ToPageResult(this, HotelInfoWebActivity.class, 17, bundle);
    }


    /**
     * Function:  进入酒店的页面帮助信息
     */
    @Event(R.id.hotel_info_ll)
    private void hotelinfoOnClick(View v) {
        // The info page gets only the name and the ID, with no HO_BX or HO_BY, and uses request
        // code 18.
        Bundle bundle = new Bundle();
        bundle.putString("NAME", hotelInfoData.getRET().getHotel_Name());
        bundle.putString("GUID", hotelInfoData.getRET().getHotel_ID());
        bundle.putString("type", "info");
        Common.ToPageResult(this, HotelInfoWebActivity.class, 18, bundle);
    }


    /**
     * 设置默认入住离店时间
     */
    private void setDateOnStart(String s, String e) {
        Calendar calendar = Calendar.getInstance();
        // Today and tomorrow are built as zero-padded year-month-day. The equality checks below
        // compare them with the parsed dates in the same form, so padded and unpadded server
        // dates both match.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // Tomorrow is today plus one calendar day, so Calendar handles month and year rollover.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());

        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        Date date2;

        try {
            // The "yyyy-MM-dd" parse only extracts the month and day for display. The
            // today/tomorrow labels compare the parsed dates, formatted the same way.
            date2 = ft.parse(s);//入住时间
            Calendar cals = Calendar.getInstance();
            cals.setTime(date2);
            // Calendar.MONTH counts from zero, so a month index of 2 shows as 3月, and the day is
            // shown without padding.
            tvsdate.setText((cals.get(Calendar.MONTH) + 1) + "月" + cals.get(Calendar.DATE) + "日");

            // A check-in equal to today shows 今天 and one equal to tomorrow shows 明天; any other
            // date shows the weekday from Util.getWeekOfDate.
            if (ft.format(date2).equals(today)) {
                tvsweek.setText("今天");
            } else if (ft.format(date2).equals(date)) {
                tvsweek.setText("明天");
            } else {
                tvsweek.setText(Util.getWeekOfDate(date2));
            }

            date2 = ft.parse(e);//离店时间
            Calendar cale = Calendar.getInstance();
            cale.setTime(date2);
            tvedate.setText((cale.get(Calendar.MONTH) + 1) + "月" + cale.get(Calendar.DATE) + "日");

            // Check-out can only get the 明天 label, never 今天; any other date shows its weekday.
            if (ft.format(date2).equals(date)) {
                tveweek.setText("明天");
            } else {
                tveweek.setText(Util.getWeekOfDate(date2));
            }
        } catch (ParseException e2) {
            // On a parse failure the trace is printed and the remaining fields stay unset; if only
            // the check-out string fails, the check-in texts are already set.
            e2.printStackTrace();
        }

    }


    /**
     * Function:  添加酒店设施
     */
    private View addSSView(LinearLayout llcard, String ss) {
        // These params, match_parent width, wrap_content height and zero margins, replace whatever
        // the inflated layout declared.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Inflating with attachToRoot false returns the item itself, so the caller's addView
        // attaches it exactly once.
        View itemView = LayoutInflater.from(HotelInfoActivity.this)
                .inflate(R.layout.item_hotel_sheshi_img, llcard, false);// 这里注意view布局的加载,使用false
        layoutParams.setMargins(0, 0, 0, 0); // 设置All间距(这里主要是动态设置定义的LinearLayout.LayoutParams属性)
        itemView.setLayoutParams(layoutParams);
        ImageView img_id = (ImageView) itemView.findViewById(R.id.item_hotel_sheshi_img_id);

        // Codes "1" to "14" each choose an icon; any other code leaves the inflated image
        // unchanged, but the item is still returned and added.
        switch (ss) {
            case "1":
                img_id.setImageResource(R.mipmap.icon_wifi_free);
                break;
            case "2":
                img_id.setImageResource(R.mipmap.icon_wifi_charge);
                break;
            case "3":
                img_id.setImageResource(R.mipmap.icon_broadband_free);
                break;
            case "4":
                img_id.setImageResource(R.mipmap.icon_broadband_charge);
                break;
            case "5":
                img_id.setImageResource(R.mipmap.icon_park_free);
                break;
            case "6":
                img_id.setImageResource(R.mipmap.icon_park_charge);
                break;
            case "7":
                img_id.setImageResource(R.mipmap.ico_plane_free);
                break;
            case "8":
                img_id.setImageResource(R.mipmap.ico_plane_charge);
                break;
            case "9":
                img_id.setImageResource(R.mipmap.icon_swim_inside);
                break;
            case "10":
                img_id.setImageResource(R.mipmap.icon_swim_outside);
                break;
            case "11":
                img_id.setImageResource(R.mipmap.icon_exercise);
                break;
            case "12":
                img_id.setImageResource(R.mipmap.icon_businesscenter);
                break;
            case "13":
                img_id.setImageResource(R.mipmap.icon_conferenceroom);
                break;
            case "14":
                img_id.setImageResource(R.mipmap.icon_dinner);
                break;
            default:
                break;
        }

        return itemView;
    }
    /**
     * Builds the same item as addSSView but always shows the "more" icon, for the ninth slot.
     */
    private View addSSMoreView(LinearLayout llcard) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View itemView = LayoutInflater.from(HotelInfoActivity.this)
                .inflate(R.layout.item_hotel_sheshi_img, llcard, false);// 这里注意view布局的加载,使用false
        layoutParams.setMargins(0, 0, 0, 0); // 设置All间距
        itemView.setLayoutParams(layoutParams);
        ImageView img_id = (ImageView) itemView.findViewById(R.id.item_hotel_sheshi_img_id);

        img_id.setImageResource(R.mipmap.icon_jiudian_gengduo);
        return itemView;
    }
    /**
     * Function:  添加星星图标
     */
    private View addStarView(LinearLayout llcard) {
        // Each call inflates one star item without attaching it, and initHotelInfo adds it to the
        // header row.
        View itemView = LayoutInflater.from(HotelInfoActivity.this)
                .inflate(R.layout.item_hotel_grade_img, llcard, false);// 这里注意view布局的加载,使用false
        ImageView img_id = (ImageView) itemView.findViewById(R.id.item_hotel_grade_img_id);
        img_id.setImageResource(R.mipmap.icon_star);
        return itemView;
    }
}
