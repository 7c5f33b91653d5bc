/*
 * Shows the hotel filter screen, which has four tabs (business area, district, brand, service)
 * sharing one ListView, and sends the chosen filter back to the caller. onCreate unpacks the
 * incoming BeanHotelScreenParams into the *_temp fields, then requests business-area and district
 * data over the network; the brand and service lists come from string-array resources. Each tab
 * click swaps a new adapter into splv. okOnClick joins the temp fields back into comma-separated
 * strings on ScreenParams and closes the page with result code 15; clearOnClick empties them and
 * reloads the business-area list.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanHotelQueryParams;
import com.ellefen.model.BeanHotelScreenParams;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.hotel.SysHotelDistrictsEntity;
import com.ellefen.model.Entity.hotel.SysHotelLandmarkEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelScreenSq;
import com.ellefen.model.ViewModel.hotel.ViewSearchAdapterData;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.hotel.HotelScreenBrandAdapter;
import com.ellefen.newtmc.adapter.hotel.HotelScreenServiceAdapter;
import com.ellefen.newtmc.adapter.hotel.HotelScreenSqAdapter;
import com.ellefen.newtmc.adapter.hotel.HotelScreenXZQAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_hotel_screen)
public class HotelScreenActivity extends BaseActivity {
    @ViewInject(R.id.act_hotel_screen_splv)
    private ListView splv; //筛选类型的listview

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle; //标题

    @ViewInject(R.id.act_hotel_screen_sq)
    private TextView tv_sp;

    @ViewInject(R.id.act_hotel_screen_xzq)
    private TextView tv_xzq;

    @ViewInject(R.id.act_hotel_screen_brand)
    private TextView tv_brand;

    @ViewInject(R.id.act_hotel_screen_fw)
    private TextView tv_fw;

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null; //空数据提示

    private HotelScreenSqAdapter adapter;
    private HotelScreenXZQAdapter xzqAdapter;
    private HotelScreenBrandAdapter brandAdapter;
    private HotelScreenServiceAdapter serviceAdapter;

    private ActionCommonImpl actionCommon;

    private List<SysHotelLandmarkEntity> sqData; //商圈数据
    private List<SysHotelDistrictsEntity> xzqData; //行政区数据

    /**
     * Passed in by the caller under the "ScreenParams" extra and sent back, edited, under
     * "params"; it is dereferenced without a null check, so the extra is required.
     */
    private BeanHotelScreenParams ScreenParams;
    private BeanHotelQueryParams params;
    private String CityCode;


    /**
     * Selection state read by okOnClick and emptied by clearOnClick; sq_temp and xzq_temp are
     * first set from ScreenParams.getXZQ() when the network lists arrive.
     */
    public String sq_temp = ""; //商圈
    /**
     * Stops the initial XZQ value from being applied again when the business-area tab is tapped
     * later and bindData refetches, which would overwrite sq_temp.
     */
    private boolean sqParsed = false; //商圈初始选中是否已解析
    public String xzq_temp = ""; //行政区
    public String brand_temp = "";
    public List<BeanSpinnerData> brandlistTemp = new ArrayList<>();
    public String service_temp="";
    public List<BeanSpinnerData> servicelistTemp = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTopInfo();

        CityCode = MyApp.getInstance().getHotelStrCode();
        ScreenParams = (BeanHotelScreenParams)getIntent().getSerializableExtra("ScreenParams");
        // The business-area tab starts selected because bindData, called next, fills the list with
        // business areas.
        tv_sp.setSelected(true);
        initScreenData();
        // bindData opens the loading dialog; bindXZQData does not open one, and whichever success
        // callback runs closes it.
        bindData();
        bindXZQData();
    }

    private void initScreenData(){
        // Both service and brand strings are comma-separated; "A,B" becomes two BeanSpinnerData
        // entries, brands with only the second constructor argument filled, services with only the
        // first.
        if(!"".equals(ScreenParams.getService())&&ScreenParams.getService()!=null){
            String[] Service = ScreenParams.getService().split(",");
            for(String service:Service){
                BeanSpinnerData data = new BeanSpinnerData(service,"","");
                servicelistTemp.add(data);
            }
        }
        // Returning early is safe only because the brand block is last; any code added after it
        // would be skipped when there is no hotel name.
        if(ScreenParams.getHotel_Name()==null || "".equals(ScreenParams.getHotel_Name()))return;
        String[] brand = ScreenParams.getHotel_Name().split(",");
        for(String b:brand){
            BeanSpinnerData data = new BeanSpinnerData("",b,"");
            brandlistTemp.add(data);
        }
    }


    private void setTopInfo() {
        txtTitle.setText("筛选");
        LinearLayout ll = (LinearLayout)findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params= ll.getLayoutParams();
        // Bar height is 44dp converted to pixels plus Util.getTopHeight; the LayoutParams object
        // is changed in place, which takes effect because the view has not been laid out yet.
        params.height= Util.dip2px(this, 44)+ Util.getTopHeight(this);
    }

    @Event(R.id.act_hotel_screen_sq)
    private void getSqOnClick(View v){
        tv_sp.setSelected(true);
        tv_xzq.setSelected(false);
        tv_brand.setSelected(false);
        tv_fw.setSelected(false);
        bindData();
    }
    @Event(R.id.act_hotel_screen_brand)
    private void getbrandOnClick(View v){
        tv_brand.setSelected(true);
        tv_xzq.setSelected(false);
        tv_sp.setSelected(false);
        tv_fw.setSelected(false);
        bindbrandData();
    }
    @Event(R.id.act_hotel_screen_fw)
    private void getServiceOnClick(View v) {
        tv_fw.setSelected(true);
        tv_xzq.setSelected(false);
        tv_sp.setSelected(false);
        tv_brand.setSelected(false);
        bindServiceData();
    }
    @Event(R.id.act_hotel_screen_xzq)
    private void getXZQOnClick(View v){
        tv_xzq.setSelected(true);
        tv_sp.setSelected(false);
        tv_brand.setSelected(false);
        tv_fw.setSelected(false);
        // District data is fetched once in onCreate and not refetched here; until that request
        // succeeds, this tab only shows an error toast.
        if(xzqData != null && xzqData.size() != 0) {
            xzqAdapter = new HotelScreenXZQAdapter(HotelScreenActivity.this, xzqData, splv);
            splv.setAdapter(xzqAdapter);

        } else {
            Common.Toast(HotelScreenActivity.this, getString(R.string.error_msg));
        }
    }


    /**
     * 获取商圈数据
     */
    private void bindData() {
        dialog = Common.LoadingDialogShow(this, "");
        String postName = getString(R.string.get_sys_hotel_landmark);
        final String url = String.format(postName, Common.GetUserUID(this), CityCode);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewHotelScreenSq>() {}.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener <ViewHotelScreenSq>() {
            @Override
            public void onSuccess(final ViewHotelScreenSq data) {
                Common.LoadingDialogClose(dialog);
                if(data == null || data.getRET() == null || data.getRET().getSys_Hotel_Landmark() == null
                        || !"1".equals(data.getFAG())) {
                    fl_data_null.setVisibility(View.VISIBLE);
                } else {
                    fl_data_null.setVisibility(View.GONE);
                    sqData = data.getRET().getSys_Hotel_Landmark();
                    // A blank-code "不限" entry is put at index 0 on every fetch so the list can
                    // offer no restriction.
                    SysHotelLandmarkEntity entity = new SysHotelLandmarkEntity("","不限");
                    sqData.add(0,entity);

                    // XZQ uses the form "area,district". For "A1,B2", split gives two parts and
                    // sq_temp becomes "A1". For "A1,", split drops the trailing empty part,
                    // leaving one part, so sq_temp is set only if some landmark's HL_NO equals
                    // "A1". For ",B2", split gives ["", "B2"] and sq_temp becomes "".
                    if(!sqParsed && !"".equals(ScreenParams.getXZQ())&&ScreenParams.getXZQ() != null){
                        String[] arr = ScreenParams.getXZQ().split(",");
                        if (arr.length > 1) {
                            sq_temp = arr[0];
                        } else {
                            for (int i = 0; i < sqData.size(); i++) {
                                if (sqData.get(i).getHL_NO().equals(ScreenParams.getXZQ().replace(",", ""))) {
                                    sq_temp = ScreenParams.getXZQ().replace(",", "");
                                }
                            }
                        }
                    }
                    // Set even when XZQ is empty so that later refetches keep the user's current
                    // sq_temp.
                    sqParsed = true;
                    adapter = new HotelScreenSqAdapter(HotelScreenActivity.this, sqData, splv);
                    splv.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取商圈信息-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }
    /**
     * 获取行政区数据
     */
    private void bindXZQData() {
        final  String postName = getString(R.string.get_sys_hotel_districts);
        final  String url = String.format(postName, Common.GetUserUID(this),CityCode);
        MyLog.I(url);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewSearchAdapterData>() {}.getType());
        actionCommon.run(getString(R.string.methodname_hotel), url, new ActionCallbackListener<ViewSearchAdapterData>() {
            @Override
            public void onSuccess(ViewSearchAdapterData data) {
                Common.LoadingDialogClose(dialog);
                if(data == null || data.getRET() == null || data.getRET().getSys_Hotel_Districts() == null
                        || !"1".equals(data.getFAG())) {
                    fl_data_null.setVisibility(View.VISIBLE);
                } else {
                    fl_data_null.setVisibility(View.GONE);
                    //xzqData用来选中显示的
                    xzqData = data.getRET().getSys_Hotel_Districts();
                    SysHotelDistrictsEntity entity = new SysHotelDistrictsEntity("","不限");
                    xzqData.add(0,entity);
                    // Mirrors the business-area parsing but takes the second part: "A1,B2" gives
                    // xzq_temp "B2". A single-part value is matched against each district's HT_NO
                    // after commas are removed.
                    if(!"".equals(ScreenParams.getXZQ())&&ScreenParams.getXZQ() != null){
                        String[] arr = ScreenParams.getXZQ().split(",");
                        if (arr.length > 1) {
                            xzq_temp = arr[1];
                        } else {
                            for (int i = 0; i < xzqData.size(); i++) {
                                if (xzqData.get(i).getHT_NO().equals(ScreenParams.getXZQ().replace(",", ""))) {
                                    xzq_temp = ScreenParams.getXZQ().replace(",", "");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取行政区信息-fag:"+fag+"msg:"+msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    private void bindbrandData() {
        // The list is rebuilt from resources each time the tab is tapped; brandlistTemp is not
        // touched here, so earlier selections survive tab switches.
        String[] array = getResources().getStringArray(R.array.hotelbrand);
        List<BeanSpinnerData> houses = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            BeanSpinnerData data = new BeanSpinnerData("",array[i],"");
            houses.add(data);
        }
        BeanSpinnerData data = new BeanSpinnerData("","不限","");
        houses.add(0,data);
        brandAdapter = new HotelScreenBrandAdapter(HotelScreenActivity.this, houses, splv);
        splv.setAdapter(brandAdapter);

    }

    private void bindServiceData() {
        // Service options come from the R.array.hotelservice resource via
        // Common.getSpinnerDatasByRes, with "不限" added at index 0 as on the other tabs.
        List<BeanSpinnerData> houses = Common.getSpinnerDatasByRes(HotelScreenActivity.this, R.array.hotelservice);
        BeanSpinnerData data = new BeanSpinnerData("","不限","");
        houses.add(0,data);
        serviceAdapter = new HotelScreenServiceAdapter(HotelScreenActivity.this, houses, splv);
        splv.setAdapter(serviceAdapter);

    }

    @Event(R.id.ll_clear)
    private void clearOnClick(View v) {
        // New list objects replace the old ones rather than clearing them, so an adapter that
        // still holds a reference to an old list no longer shares it with this activity.
        sq_temp = "";
        xzq_temp = "";
        brand_temp = "";
        brandlistTemp = new ArrayList<>();
        service_temp = "";
        servicelistTemp = new ArrayList<>();

        tv_sp.setSelected(true);
        tv_xzq.setSelected(false);
        tv_brand.setSelected(false);
        tv_fw.setSelected(false);

        // Emptying XZQ here means the bindData call below leaves sq_temp at "" even though
        // sqParsed is already true.
        ScreenParams.setXZQ("");
        ScreenParams.setHotel_Name("");
        ScreenParams.setService("");
        bindData();
    }


    @Event(R.id.bt_ok)
    private void okOnClick(View v) {
        // Brand names are joined with commas in list order, for example entries "X" and "Y" give
        // "X,Y"; an empty list sends "".
        if(brandlistTemp != null && brandlistTemp.size() != 0){
            for(int i = 0;i<brandlistTemp.size();i++){
                if(i == 0){
                    brand_temp = brandlistTemp.get(i).getText();
                } else {
                    brand_temp = brand_temp+","+brandlistTemp.get(i).getText();
                }
            }
            ScreenParams.setHotel_Name(brand_temp);
        } else {
            ScreenParams.setHotel_Name("");
        }

        // Services are joined from getValue rather than getText, so the returned string holds each
        // entry's value field.
        if(servicelistTemp != null && servicelistTemp.size() != 0){
            for(int i = 0;i<servicelistTemp.size();i++){
                if(i == 0){
                    service_temp = servicelistTemp.get(i).getValue();
                } else {
                    service_temp = service_temp+","+servicelistTemp.get(i).getValue();
                }
            }
            ScreenParams.setService(service_temp);
        } else {
            ScreenParams.setService("");
        }
        // 格式: 商圈,行政区
        if(sq_temp == null ||sq_temp.equals("")){
            if(xzq_temp == null ||xzq_temp.equals("")){
                ScreenParams.setXZQ("");
            } else {
                ScreenParams.setXZQ(","+xzq_temp);
            }
        } else {
            if(xzq_temp == null ||xzq_temp.equals("")){
                ScreenParams.setXZQ(sq_temp+",");
            } else {
                ScreenParams.setXZQ(sq_temp+","+xzq_temp);
            }
        }

        ScreenParams.setCode(CityCode);
        // Returning a filter resets paging to page 1 with 10 records per page.
        ScreenParams.setPageCount("1");
        ScreenParams.setRecrodCount("10");
        Bundle data = new Bundle();
        data.putSerializable("params", ScreenParams);
        // Result code 15 returns the filter; backClick returns RESULT_OK without one.
        Common.PageCloseResult(HotelScreenActivity.this, 15, data);
    }

    @Event(R.id.ll_back)
    private void backClick(View v) {
        Common.PageCloseResult(HotelScreenActivity.this, RESULT_OK);
    }
}
