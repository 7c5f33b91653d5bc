/*
 * Lets the user pick hotel filters (business area, district, brand, services) and hands them back
 * to the calling screen. onCreate reads a BeanHotelScreenParams and a code from the intent, splits
 * the params' comma-joined brand and service strings into lists, then posts a request whose reply
 * fills the area and district lists. Each tab click swaps the adapter on the one shared ListView,
 * and the public *_temp fields hold the current picks. okOnClick writes those picks back into the
 * params and closes; clearOnClick resets everything and reloads from the server.
 */
package com.ellefen.newtmc.acivity.ttyhotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.Util;
import com.ellefen.model.BeanHotelScreenParams;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.ViewModel.ttyhotel.HotelTBusinessEntity;
import com.ellefen.model.ViewModel.ttyhotel.HotelTDistrictEntity;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelScreenData;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.ttyHotel.TTYHotelScreenBrandAdapter;
import com.ellefen.newtmc.adapter.ttyHotel.TTYHotelScreenServiceAdapter;
import com.ellefen.newtmc.adapter.ttyHotel.TTYHotelScreenSqAdapter;
import com.ellefen.newtmc.adapter.ttyHotel.TTYHotelScreenXZQAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_hotel_screen)
public class TTYHotelScreenActivity extends BaseActivity {

    @ViewInject(R.id.act_hotel_screen_sq)
    private TextView tv_sp;

    @ViewInject(R.id.act_hotel_screen_xzq)
    private TextView tv_xzq;

    @ViewInject(R.id.act_hotel_screen_brand)
    private TextView tv_brand;

    @ViewInject(R.id.act_hotel_screen_fw)
    private TextView tv_fw;


    @ViewInject(R.id.act_hotel_screen_splv)
    private ListView splv;

    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    /**
     * Selection state read by okOnClick. The brand and service lists are seeded from the incoming
     * params in initScreenData and replaced with empty lists by clearOnClick. brand_temp and
     * service_temp are only rebuilt from those lists when OK is pressed.
     */
    public String sq_temp = "";
    public String xzq_temp = "";
    public String brand_temp = "";
    public List<BeanSpinnerData> brandlistTemp = new ArrayList<>();
    public String service_temp = "";
    public List<BeanSpinnerData> servicelistTemp = new ArrayList<>();

    /**
     * Filled from each server reply. bindData and bindXZQData insert a "不限" entry with an empty
     * code at index 0, so index 0 is never a real area or district.
     */
    private List<HotelTBusinessEntity> ttySqData;
    private List<HotelTDistrictEntity> ttyXzqData;

    /**
     * Read from the "ScreenParams" intent extra and dereferenced without a null check in
     * initScreenData and the bind methods, so the caller must always supply it.
     */
    private BeanHotelScreenParams ScreenParams;
    private String codeStr;
    /**
     * Taken from MyApp at start and written into the params' code on OK. codeStr is what the
     * server request sends instead.
     */
    private String CityCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before setTopInfo and the tab fields are used below. ScreenParams
        // must be read before initScreenData, which splits its strings.
        x.view().inject(this);

        setTopInfo();
        CityCode = MyApp.getInstance().getHotelStrCode();
        codeStr = getIntent().getStringExtra("codeStr");
        ScreenParams = (BeanHotelScreenParams) getIntent().getSerializableExtra("ScreenParams");
        // The area tab starts selected because bindData puts the area list into the ListView when
        // the reply arrives.
        tv_sp.setSelected(true);
        initScreenData();
        bindTTYData();
    }

    private void bindTTYData()
    {
        // The body is the get_hoteldatalistsqx string resource formatted with the user UID and
        // codeStr, in that order. Each call fetches fresh lists, so the "不限" rows added by the
        // bind methods do not pile up across reloads.
        String url = "/App_Security/AppTTYHotel.ashx";
        String str = getString(R.string.get_hoteldatalistsqx);
        String uid = Common.GetUserUID(this);
        String post = String.format(str, uid, codeStr);
        HttpManager.post(url).upString(post)
                .execute(new SimpleCallBack<TTYHotelScreenData>() {

                    @Override
                    public void onError(ApiException e) {
                        fl_data_null.setVisibility(View.VISIBLE);
                        initHttpError(e.getCode(),e.getMessage());
                    }

                    @Override
                    public void onSuccess(TTYHotelScreenData temp) {
                        if(temp == null)
                        {
                            fl_data_null.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            ttySqData = temp.getHotel_T_BusinessList();
                            ttyXzqData = temp.getHotel_T_DistrictList();
                            bindData();
                            // bindData runs first and sets the area adapter. bindXZQData only
                            // prepares the district list and sets no adapter, and it shows the
                            // empty view only when both lists are empty.
                            bindXZQData();
                        }
                    }
                });
    }

    /**
     * Splits the comma-joined strings with String.split, so "a,b" gives two entries. An empty
     * middle item such as "a,,b" gives an empty entry, and a null or empty string adds nothing.
     */
    private void initScreenData() {
        String serviceName = ScreenParams.getService();
        if (null != serviceName && !"".equals(ScreenParams.getService()))
        {
            String[] servicelist = ScreenParams.getService().split(",");
            for (String s : servicelist) {
                BeanSpinnerData data = new BeanSpinnerData(s,"","");
                servicelistTemp.add(data);
            }
        }
        String brandName = ScreenParams.getHotel_Name();
        if (null != brandName && !"".equals(ScreenParams.getHotel_Name())) {

            String[] brandlist = brandName.split(",");
            for (String b : brandlist) {
                BeanSpinnerData data = new BeanSpinnerData("",b,"");
                brandlistTemp.add(data);
            }
        }
    }

    private void setTopInfo() {
        txtTitle.setText("筛选");
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // Header height is 44dp converted to pixels plus Util.getTopHeight. For example, at a
        // density of 3 and a top height of 72 px, this gives 132 + 72 = 204 px.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    /**
     * Unlike the district tab, the area tab sends a new server request on every click.
     */
    @Event(R.id.act_hotel_screen_sq)
    private void getSqOnClick(View view) {
        tv_sp.setSelected(true);
        tv_xzq.setSelected(false);
        tv_brand.setSelected(false);
        tv_fw.setSelected(false);
        bindTTYData();
    }

    @Event(R.id.act_hotel_screen_brand)
    private void getbrandOnClick(View view) {
        tv_brand.setSelected(true);
        tv_xzq.setSelected(false);
        tv_sp.setSelected(false);
        tv_fw.setSelected(false);
        bindbrandData();
    }

    @Event(R.id.act_hotel_screen_fw)
    private void getServiceOnClick(View view) {
        tv_fw.setSelected(true);
        tv_xzq.setSelected(false);
        tv_sp.setSelected(false);
        tv_brand.setSelected(false);
        bindServiceData();
    }

    @Event(R.id.act_hotel_screen_xzq)
    private void getXZQOnClick(View view) {
        tv_xzq.setSelected(true);
        tv_sp.setSelected(false);
        tv_brand.setSelected(false);
        tv_fw.setSelected(false);
        // Uses the district list from the last reply, which already has "不限" at index 0. If there
        // was no reply or the list is empty, a toast is shown and the ListView keeps its previous
        // adapter.
        if (null != ttyXzqData && ttyXzqData.size() != 0) {
            TTYHotelScreenXZQAdapter adapter = new TTYHotelScreenXZQAdapter(this, ttyXzqData, splv);
            splv.setAdapter(adapter);
        } else {
            Common.Toast(this, getString(R.string.error_msg));
        }
    }

    private void bindData() {
        if(null != ttySqData && !ttySqData.isEmpty())
        {
            fl_data_null.setVisibility(View.GONE);

            HotelTBusinessEntity s = new HotelTBusinessEntity("","不限");
            ttySqData.add(0, s);
            // sq_temp is set only when the incoming BUSINESS code matches a code in the list. For
            // example, BUSINESS "B01" with an entry coded "B01" gives sq_temp "B01". An unmatched
            // code leaves sq_temp unchanged, and the loop does not stop at the first match.
            if(!TextUtils.isEmpty(ScreenParams.getBUSINESS()))
            {
                for (int i = 0; i < ttySqData.size(); i++) {
                    if (ttySqData.get(i).getHSY_BUSINESSCODE().equals(ScreenParams.getBUSINESS())) {
                        sq_temp = ScreenParams.getBUSINESS();
                    }
                }
            }
            TTYHotelScreenSqAdapter adapter = new TTYHotelScreenSqAdapter(this, ttySqData, splv);
            splv.setAdapter(adapter);
        }
        else
        {
            fl_data_null.setVisibility(View.VISIBLE);
        }

    }

    private void bindXZQData() {
        if(null != ttyXzqData && !ttyXzqData.isEmpty())
        {
            fl_data_null.setVisibility(View.GONE);

            HotelTDistrictEntity x = new HotelTDistrictEntity("","不限");
            ttyXzqData.add(0, x);
            // Same matching as bindData, but with the district code and xzq_temp. This method sets
            // no adapter.
            if(!TextUtils.isEmpty(ScreenParams.getXZQ()))
            {
                for (int i = 0; i < ttyXzqData.size(); i++) {
                    if (ttyXzqData.get(i).getHXZ_DISTRICTCODE().equals(ScreenParams.getXZQ())) {
                        xzq_temp = ScreenParams.getXZQ();
                    }
                }
            }
        }
        else if (null == ttySqData || ttySqData.isEmpty())
        {
            fl_data_null.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilt from the hotelbrand string array on every click. Each brand name goes in the second
     * constructor slot, and "不限" is put first.
     */
    private void bindbrandData() {
        String[] brandarr = getResources().getStringArray(R.array.hotelbrand);
        List<BeanSpinnerData> dBeanSpinnerDatas = new ArrayList<>();
        for (String s : brandarr) {

            BeanSpinnerData data = new BeanSpinnerData("",s,"");
            dBeanSpinnerDatas.add(data);
        }
        BeanSpinnerData data = new BeanSpinnerData("","不限","");
        dBeanSpinnerDatas.add(0, data);
        TTYHotelScreenBrandAdapter adapter = new TTYHotelScreenBrandAdapter(this, dBeanSpinnerDatas, splv);
        splv.setAdapter(adapter);
    }

    private void bindServiceData() {
        // Unlike the brand tab, service items come from Common.getSpinnerDatasByRes, and "不限" is
        // then put at index 0.
        List<BeanSpinnerData> datalist = Common.getSpinnerDatasByRes(this, R.array.hotelservice);
        datalist.add(0, new BeanSpinnerData("","不限",""));
        TTYHotelScreenServiceAdapter adapter = new TTYHotelScreenServiceAdapter(this, datalist, splv);
        splv.setAdapter(adapter);
    }

    @Event(R.id.act_hotel_screen_clear)
    private void clearOnClick(View view) {
        sq_temp = "";
        xzq_temp = "";
        brand_temp = "";
        service_temp = "";
        brandlistTemp = new ArrayList<>();
        servicelistTemp = new ArrayList<>();
        tv_sp.setSelected(true);
        tv_xzq.setSelected(false);
        tv_brand.setSelected(false);
        tv_fw.setSelected(false);
        // The params are reset before the reload so that bindData and bindXZQData, when the reply
        // arrives, find empty codes and do not bring back the old area or district picks.
        ScreenParams.setXZQ("");
        ScreenParams.setBUSINESS("");
        ScreenParams.setHotel_Name("");
        ScreenParams.setService("");
        bindTTYData();
    }

    @Event(R.id.act_hotel_screen_ok)
    private void okOnClick(View view) {

        // Joins brand texts with commas, so items with texts "A" and "B" give "A,B". The service
        // block below joins getValue results in the same way. An empty list writes "" into the
        // params.
        if (null != brandlistTemp && brandlistTemp.size() != 0) {
            for (int i = 0; i < brandlistTemp.size(); i++) {
                if (i == 0) {
                    brand_temp = brandlistTemp.get(i).getText();
                } else {
                    brand_temp = brand_temp + "," + brandlistTemp.get(i).getText();
                }
            }
            ScreenParams.setHotel_Name(brand_temp);
        } else ScreenParams.setHotel_Name("");

        if (null != servicelistTemp && servicelistTemp.size() != 0) {
            for (int i = 0; i < servicelistTemp.size(); i++) {
                if (i == 0) {
                    service_temp = servicelistTemp.get(i).getValue();
                } else {
                    service_temp = service_temp + "," + servicelistTemp.get(i).getValue();
                }
            }

            ScreenParams.setService(service_temp);
        } else ScreenParams.setService("");


        if (TextUtils.isEmpty(sq_temp))
            ScreenParams.setBUSINESS("");
        else {
            ScreenParams.setBUSINESS(sq_temp);
        }
        if (TextUtils.isEmpty(xzq_temp))
            ScreenParams.setXZQ("");
        else
            ScreenParams.setXZQ(xzq_temp);

        // The code sent back is the app's hotel city code, not the codeStr used for the request.
        // Page "1" and record count "10" make the caller's list start again from its first page.
        ScreenParams.setCode(CityCode);
        ScreenParams.setPageCount("1");
        ScreenParams.setRecrodCount("10");

        Bundle bundle = new Bundle();
        bundle.putSerializable("params", ScreenParams);
        // Result code 15 with the "params" bundle carries the filter back. backClick returns RESULT_OK
        // without a bundle, so nothing chosen here is kept.
        Common.PageCloseResult(this, 15, bundle);

    }

    @Event(R.id.return_tty_back)
    private void backClick(View view) {
        Common.PageCloseResult(this, RESULT_OK);
    }

}
