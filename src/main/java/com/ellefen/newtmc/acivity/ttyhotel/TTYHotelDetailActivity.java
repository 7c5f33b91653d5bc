/*
 * Shows one hotel's details, loaded from the server: name, address, stars, facilities, a photo
 * banner, the stay dates and an expandable list of rooms with their bookable products. initView
 * reads the hotel code, id and name from the launching intent, and setData starts the detail
 * request. A successful response fills the shared lists (hotelDataLists, roomList, productDetails,
 * roomInfoList) and the stay dates sDate and eDate. The click handlers, the map and info pages,
 * and the availability check in getCheckBooking all read those fields afterwards, so they work
 * only once a load has succeeded. A bookable product leads to the booking screen.
 */
package com.ellefen.newtmc.acivity.ttyhotel;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.youth.banner.loader.ImageLoader;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.Util;
import com.ellefen.model.BeanOutStringRET;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelDataListEntity;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.hotel.HotelInfoWebActivity;
import com.ellefen.newtmc.adapter.ttyHotel.ExpandableItemAdapter;
import com.ellefen.newtmc.model.BannerImages;
import com.ellefen.newtmc.model.HotelDetailData;
import com.ellefen.newtmc.model.HotelProductDetail;
import com.ellefen.newtmc.model.HotelRoom;
import com.ellefen.newtmc.model.HotelRoomInfo;
import com.ellefen.newtmc.model.ProductImages;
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

@ContentView(R.layout.activity_ttyhotel_detail)
public class TTYHotelDetailActivity extends BaseActivityNew {

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    @ViewInject(R.id.ll_body)
    private LinearLayout llBody;

    @ViewInject(R.id.act_hotel_info_ll_address)
    private LinearLayout llAddr;

    @ViewInject(R.id.ll_date)
    private LinearLayout llDate;

    @ViewInject(R.id.tv_hotel_info_address)
    private TextView tvAddr;

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;

    @ViewInject(R.id.top_layout_star_ll)
    private LinearLayout top_star_ll;

    @ViewInject(R.id.act_hotel_info_ll_data)
    private LinearLayout llDetail;

    @ViewInject(R.id.act_hotel_info_ll_sheshi)
    private LinearLayout llSheShi;
    @ViewInject(R.id.banner)
    private Banner banner;

    @ViewInject(R.id.tv_hotel_info_sdate)
    private TextView tvSdate;

    @ViewInject(R.id.tv_hotel_info_sweek)
    private TextView tvSweek;

    @ViewInject(R.id.tv_hotel_info_edate)
    private TextView tvEdate;

    @ViewInject(R.id.tv_hotel_info_eweek)
    private TextView tvEweek;

    @ViewInject(R.id.act_hotel_info_number)
    private TextView tvNum;

    @ViewInject(R.id.rv_hotel_room)
    private RecyclerView rvRoom;

    /**
     * Hotel id, name and code come from the intent extras in initView and are sent as parameters
     * with both server requests.
     */
    private String hotelId;
    private String hotelName;
    private String codeStr;

    /**
     * Telephone of the first Hotel_Info_List entry. It stays empty when that list is missing, and
     * is then sent empty in the booking check.
     */
    private String phoneStr = "";

    /**
     * Hotel info from the detail response. Only element 0 is read, by setInfoData and the click
     * handlers.
     */
    private List<TTYHotelDataListEntity> hotelDataLists;
    private List<HotelRoomInfo> roomInfoList;
    private List<HotelRoom> roomList;
    private List<HotelProductDetail> productDetails;
    /**
     * Rows given to the expandable adapter: each HotelRoom, carrying up to five HotelProductDetail
     * sub-items.
     */
    private ArrayList<MultiItemEntity> itemEntities;

    private ExpandableItemAdapter adapter;

    /**
     * Raw JSON of the room and product images. setBanner parses it into productImages.
     */
    private String images;
    private ProductImages productImages;

    /**
     * Check-in and check-out text taken from the first room of the response. setDateOnStart parses
     * it as yyyy-MM-dd, and getCheckBooking sends it unchanged.
     */
    private String sDate;
    private String eDate;

    @Override
    public void initView() {
        super.initView();

        // The three extras are read before any request is made, because getHotelDetail and
        // getCheckBooking put them into their parameter strings.
        codeStr = getIntent().getStringExtra("activity_extra_2");
        hotelId = getIntent().getStringExtra("activity_extra");
        hotelName = getIntent().getStringExtra("activity_extra_1");
        txtTitle.setText(hotelName);


        // The banner must be given lists of BannerImages, because GlideImageLoader casts each item
        // to that type.
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(6);
    }

    @Override
    public void setData() {
        super.setData();

        // Runs the detail request. The room list and dates only appear after its callback
        // succeeds.
        getHotelDetail();

    }

    @Override
    protected void onStart() {
        super.onStart();
        if(banner != null){
            // Auto-play starts only while the activity is visible and is stopped again in onStop.
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(banner != null){
            banner.stopAutoPlay();
        }
    }

    /**
     * Loads the hotel detail with its rooms and products.
     */
    private void getHotelDetail(){

        String interfaceStr = getString(R.string.getproductdetail_ttydate);
        // Fills the string-resource template in order: user UID, hotel code, the literal "TTY",
        // hotel id and hotel name. The template decides how these are laid out in the POST body.
        String params = String.format(interfaceStr, Common.GetUserUID(this),
                codeStr, "TTY", hotelId,hotelName);
        PostRequest request = HttpManager.post("/App_Security/AppTTYHotel.ashx").upString(params);
        request.execute(new ProgressDialogCallBack<HotelDetailData>(progressDlg()) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A failed request shows the empty-data view and hands the error code and message
                // to initHttpError.
                fl_data_null.setVisibility(View.VISIBLE);
                initHttpError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(HotelDetailData data) {
                // A null body leaves the screen unchanged.
                if(data == null)return;

                hotelDataLists = data.Hotel_Info_CaCheList;
                roomInfoList = data.Hotel_Room_Info_List;

                // The body and every later step depend on Hotel_Info_CaCheList having at least one
                // entry. Without one, the title falls back to the app name and the empty view is
                // shown.
                if(hotelDataLists != null && !hotelDataLists.isEmpty()){
                    llBody.setVisibility(View.VISIBLE);

                    setInfoData();

                    List<HotelDetailData.HotelInfo> hotelInfoList = data.Hotel_Info_List;
                    if(hotelInfoList != null && !hotelInfoList.isEmpty()) {
                        phoneStr = hotelInfoList.get(0).HIN_TELEPHONE;
                    }

                    images = data.Hotel_RoomProduct_Img;
                    setBanner();

                    roomList = data.Hotel_Room_List;
                    productDetails = data.Hotel_Product_Detail;
                    roomInfoList = data.Hotel_Room_Info_List;

                    // Rooms and dates are shown only when both the room list and the product list
                    // are non-empty. Otherwise the date row is hidden and no adapter is set.
                    if(roomList != null && !roomList.isEmpty() && productDetails != null && !productDetails.isEmpty()){
                        sDate = roomList.get(0).RoomInDate;
                        eDate = roomList.get(0).RoomOutDate;
                        // The night count shown ("共N晚", N nights in total) is the BookDays of the
                        // first product.
                        tvNum.setText("共"+productDetails.get(0).BookDays+"晚");
                        setDateOnStart(sDate,eDate);

                        // attach the matching products and room infos to each room
                        for (int i = 0; i < roomList.size(); i++) {
                            // Groups products and room infos by matching Room_ID on the room's own
                            // id. For example, rooms A and B with products for A, A and B give A
                            // two products and B one. The roomInfoList check in the loop condition
                            // lets a missing info list give each room an empty list.
                            List<HotelProductDetail> productDetailList = new ArrayList<>();
                            List<HotelRoomInfo> hotelRoomInfoList = new ArrayList<>();
                            for (int j = 0; j < productDetails.size(); j++) {
                                if(roomList.get(i).Room_ID.equals(productDetails.get(j).Room_ID)){
                                    productDetailList.add(productDetails.get(j));
                                }
                            }
                            for (int j = 0; roomInfoList != null && j < roomInfoList.size(); j++) {
                                if(roomList.get(i).Room_ID.equals(roomInfoList.get(j).roomId)){
                                    hotelRoomInfoList.add(roomInfoList.get(j));
                                }
                            }
                            roomList.get(i).productDetailList = productDetailList;
                            roomList.get(i).hotelRoomInfoList = hotelRoomInfoList;
                        }

                        // getData needs the productDetailList filled in by the loop above. Calling
                        // it earlier would find no products.
                        itemEntities = getData();
                        adapter = new ExpandableItemAdapter(itemEntities);
                        rvRoom.setLayoutManager(new LinearLayoutManager(TTYHotelDetailActivity.this));
                        rvRoom.setAdapter(adapter);

                        // The child-click listener is set only after the adapter exists, because
                        // onItemClick uses the adapter field.
                        onItemClick();
                    }else{
                        llDate.setVisibility(View.GONE);
                    }

                }else{
                    txtTitle.setText(getString(R.string.app_name));
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Event(value = {R.id.ll_back, R.id.act_hotel_info_ll_data, R.id.img_home,R.id.act_hotel_info_tv_map})
    private void onClick(View view) {
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.ll_back:
                // Closes the page with RESULT_OK through Common.
                Common.PageCloseResult(this, RESULT_OK);
                break;
            case R.id.act_hotel_info_ll_data:
                bundle.putString("type","ttyinfo");
                // The info and map branches read element 0 of hotelDataLists, so they need a prior
                // load that returned hotel info.
                bundle.putString("GUID",hotelDataLists.get(0).getHIM_HOTELID());
                bundle.putString("NAME",hotelDataLists.get(0).getHIM_NAME());
                Common.ToNextPage(this, HotelInfoWebActivity.class, bundle);

                break;
            case R.id.img_home:
                // Returns to MainNewActivity through ActivityStackManager.finishAllActivities.
                ActivityStackManager.getInstance().finishAllActivities(MainNewActivity.class);
                break;
            case R.id.act_hotel_info_tv_map:
                bundle.putString("HO_BX",hotelDataLists.get(0).getHIM_BX());
                bundle.putString("HO_BY",hotelDataLists.get(0).getHIM_BY());
                bundle.putString("NAME",hotelDataLists.get(0).getHIM_NAME());
                bundle.putString("GUID",hotelDataLists.get(0).getHIM_HOTELID());
                bundle.putString("type", "map");

                Common.ToNextPage(this,HotelInfoWebActivity.class,bundle);
                break;
        }
    }

    private void onItemClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.item_hotel_info_group_info:
                        // Replaces roomList with the adapter's current rows so that position
                        // points to the tapped row. The room's info list and name go to
                        // RoomDetailActivity.
                        roomList = adapter.getData();
                        bundle.putSerializable("activity_extra", (Serializable) roomList.get(position).hotelRoomInfoList);
                        bundle.putString("activity_extra_1", roomList.get(position).Room_Name);
                        Common.ToNextPage(TTYHotelDetailActivity.this, RoomDetailActivity.class, bundle);
                        break;
                    case R.id.item_hotel_info_child_yd:
                        // productDetails is replaced with the adapter's rows before the call,
                        // because getCheckBooking reads the product at pos from this field.
                        productDetails = adapter.getData();
                        getCheckBooking(position);
                        break;
                }
            }
        });
    }

    /**
     * Checks whether the selected product can be booked.
     */
    private void getCheckBooking(final int pos){
        String interfaceStr = getString(R.string.getcheckbookingsyd);
        // Sends the tapped product's Room_ID, RatePlanId and SupplyCode together with the dates
        // and phone held by the activity. The template fills its placeholders in the order given
        // here.
        String params = String.format(interfaceStr, Common.GetUserUID(this),
                codeStr, hotelId, productDetails.get(pos).Room_ID,productDetails.get(pos).RatePlanId,
                sDate, eDate,"1",productDetails.get(pos).SupplyCode,"",phoneStr);
        PostRequest request = HttpManager.post("/App_Security/AppTTYHotel.ashx").upString(params);
        request.execute(new ProgressDialogCallBack<BeanOutStringRET>(progressDlg()) {
            @Override
            public void onSuccess(BeanOutStringRET ret) {
                if (ret == null) return;
                // Only a non-empty DATA string continues to TTYHotelBookingActivity, carrying DATA
                // and the selected product. An empty DATA leaves the user on this page with no
                // message.
                if(!TextUtils.isEmpty(ret.getDATA())){
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_extra",ret.getDATA());
                    bundle.putSerializable("activity_extra_1",(Serializable) productDetails.get(pos));
                    Common.ToNextPage(TTYHotelDetailActivity.this,TTYHotelBookingActivity.class,bundle);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                initHttpError(e.getCode(), e.getMessage());
            }
        });
    }

    private void setBanner(){
        // Takes the images from the first hotelImages entry of the parsed JSON. With size 4, a
        // list longer than four is cut with subList(0, 5), so a list of 7 shows its first 5
        // images. A list of four or fewer is shown in full.
        productImages = JsonHelper.jsonToObject(images, ProductImages.class);
        List<BannerImages>images1 = new ArrayList<>();
        if (productImages != null && productImages.bussinessResponse.hotelImages != null && !productImages.bussinessResponse.hotelImages.isEmpty()
                && productImages.bussinessResponse.hotelImages.get(0).images != null) {
            List<BannerImages>images2 = productImages.bussinessResponse.hotelImages.get(0).images;
            int size = 4;
            if(images2.size() > size){
                images1 = images2.subList(0,size+1);
            }else {
                images1 = images2.subList(0,images2.size());
            }

            banner.update(images1);
        }else{
            // When no images are available, an empty list is passed so the banner shows nothing.
            images1 = new ArrayList<>();
            banner.update(images1);
        }
    }

    private void setInfoData(){
        txtTitle.setText(hotelDataLists.get(0).getHIM_NAME());

        tvAddr.setText(hotelDataLists.get(0).getHIM_ADDRESS());

        // Util converts the grade code into a count, and one star view is added per unit. A count
        // of 0 or less adds none.
        int star = Util.getTTYHotelGrade(hotelDataLists.get(0).getHIM_GREAD_CODE());
        for (int i = 0; i < star ; i++) {
            View view = addStarView(top_star_ll);
            top_star_ll.addView(view);
        }

        String facilities = hotelDataLists.get(0).getHIM_FACILITYS_ITEMSWeb();

        if(!TextUtils.isEmpty(facilities)){
            // Facilities arrive as one comma-separated string. Each piece becomes one chip made by
            // Common.addSSView.
            String [] split = facilities.split(",");
            // Beyond eight facilities, the first eight are shown and then a "more" item. So 10
            // facilities give 8 chips plus "more". Eight or fewer are shown in full.
            if(split.length > 8){
                // show eight facilities followed by a "more" item
                for (int i = 0; i < 9; i++) {
                    if(i == 8){
                        View view = Common.addSSMoreView(this, llSheShi);
                        llSheShi.addView(view);
                    }else {
                        View view = Common.addSSView(this, llSheShi,split[i]);
                        llSheShi.addView(view);
                    }
                }
            }else {
                for (String s : split) {
                    View view = Common.addSSView(this, llSheShi, s);
                    llSheShi.addView(view);
                }
            }
        }
    }

    /**
     * Builds the expandable list items: each room with at most five of its products.
     * @return
     */
    private ArrayList<MultiItemEntity> getData() {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        HotelRoom hotelRoom;
        List<HotelProductDetail> hotelProductDetails;

        // Each room takes at most its first five products as sub-items. A room with 7 products
        // gets 5, and one with 3 gets 3. addSubItem appends to the room, so each call adds the
        // products to that room again.
        for (int i = 0; i < roomList.size(); i++) {
            hotelRoom = roomList.get(i);
            hotelProductDetails = roomList.get(i).productDetailList;
            int size = 5;
            if(hotelProductDetails.size() <= 5){
                size = hotelProductDetails.size();
            }
            for (int j = 0; j < size; j++) {
                hotelRoom.addSubItem(hotelProductDetails.get(j));
            }
            list.add(hotelRoom);
        }
        return list;
    }

    /**
     * Shows the check-in and check-out dates with their weekday labels.
     * @param sDate1
     * @param eDate1
     */
    private void setDateOnStart(String sDate1,String eDate1) {
        // Today and tomorrow are built as year-month-day text without zero padding. They are
        // compared with the server dates as plain text, so the "today" and "tomorrow" labels
        // appear only on an exact string match. Otherwise Util gives the weekday name.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DATE);
        String today = year+"-"+month+"-"+day;

        // The calendar moves one day ahead to get tomorrow. It is then reused through setTime,
        // which is why both strings are built before the parse.
        calendar.add(Calendar.DAY_OF_MONTH,1);
        int tomaYear = calendar.get(Calendar.YEAR);
        int tomaMonth = calendar.get(Calendar.MONTH)+1;
        int tomaDay =calendar.get(Calendar.DATE);
        String tomorrow = tomaYear+"-"+tomaMonth+"-"+tomaDay;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date sDate = null;
        try {
            sDate = simpleDateFormat.parse(sDate1);
            calendar.setTime(sDate);
            int sMonth = calendar.get(Calendar.MONTH) + 1;
            int sDay = calendar.get(Calendar.DATE);
            // Dates are shown as month "月" day "日".
            tvSdate.setText(sMonth + "月" + sDay + "日");
            if (sDate1.equals(today)) {
                tvSweek.setText("今天");
            } else {
                if (sDate1.equals(tomorrow)) {
                    tvSweek.setText("明天");
                } else {
                    String week1 = Util.getWeekOfDate(sDate);
                    tvSweek.setText(week1);
                }
            }
            Date eDate = simpleDateFormat.parse(eDate1);
            calendar.setTime(eDate);
            int eMonth = calendar.get(Calendar.MONTH) + 1;
            int eDay = calendar.get(Calendar.DATE);
            tvEdate.setText(eMonth + "月" + eDay + "日");

            // The check-out label can only be "tomorrow" or a weekday name. Unlike check-in, it is
            // never "today".
            if (eDate1.equals(tomorrow)) {
                tvEweek.setText("明天");
            } else {
                String week2 = Util.getWeekOfDate(eDate);
                tvEweek.setText(week2);
            }
        }catch (Exception e){
            // A parse failure is only printed. Any text views set before the failure keep their
            // new values, and the rest keep their old text.
            e.printStackTrace();
        }
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Placeholder and error use the same drawable, so a failed load looks like one still
            // in progress.
            RequestOptions options = new RequestOptions();
                    options.error(R.drawable.jiazai)
                    .placeholder(R.drawable.jiazai);

            BannerImages images = (BannerImages)path;
            // Each banner item must be a BannerImages, and its url is what Glide loads.
            Glide.with(context).load(images.url).apply(options).into(imageView);
        }
    }


    private View addStarView(LinearLayout ll) {
        // The view is inflated with attachToRoot false so that the caller adds it to the layout
        // itself, as setInfoData does.
        View view = LayoutInflater.from(this).inflate(R.layout.item_hotel_grade_img, ll, false);
        ImageView item_hotel_grade_img_id = (ImageView) view.findViewById(R.id.item_hotel_grade_img_id);
        item_hotel_grade_img_id.setImageResource(R.mipmap.icon_star);
        return view;
    }

}
