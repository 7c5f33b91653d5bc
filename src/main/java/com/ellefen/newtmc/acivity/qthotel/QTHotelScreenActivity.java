/*
 * Lets the user choose hotel filters (business zone, district, brand and service facilities) and
 * hands them back to the caller. It reads a BeanHotelScreenParams from the intent and pre-fills
 * the brand and service selections from its comma-separated fields. It then posts a request for
 * the county's business zones and districts. Four tab TextViews share the single ListView splv,
 * and each tab click swaps its adapter. The public *_temp fields and lists hold the current
 * choice, which okOnClick writes back into the params and returns with result code 15.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.model.BeanHotelScreenParams;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.ViewModel.qthotel.QTBusiness;
import com.ellefen.model.ViewModel.qthotel.QTDistrict;
import com.ellefen.model.ViewModel.qthotel.QTHotelScreenData;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.qthotel.QTHotelScreenBrandAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTHotelScreenServiceAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTHotelScreenSqAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTHotelScreenXZQAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 筛选 搜索
 */

@ContentView(R.layout.activity_qthotel_screen)
public class QTHotelScreenActivity extends BaseActivityNew
{

    /**
     * The four tab headers below use their selected state to mark the active tab; every click
     * handler selects exactly one of them.
     */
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

    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    /**
     * codeStr comes from the intent and is sent in the zone/district request; CityCode comes from
     * MyApp and is only written into the params on confirm.
     */
    private String codeStr;//区县
    private String CityCode;

    /**
     * sq_temp holds a business zone CnName and xzq_temp holds a district ID; an empty string means
     * no filter for that field.
     */
    public String sq_temp = "";
    public String xzq_temp = "";
    public String brand_temp = "";
    /**
     * okOnClick joins the getText values of these entries into Hotel_Name.
     */
    public List<BeanSpinnerData> brandlistTemp = new ArrayList<>();//品牌选中数组
    public String service_temp = "";
    /**
     * okOnClick joins the getValue values of these entries into Service.
     */
    public List<BeanSpinnerData> servicelistTemp = new ArrayList<>();//服务设施选中数组

    /**
     * Both lists stay null until a request succeeds and are reassigned from each response;
     * bindData and bindXZQData then insert a "不限" placeholder at index 0.
     */
    private List<QTBusiness> businessList;//商圈
    private List<QTDistrict> districtList;//县级市

    private BeanHotelScreenParams ScreenParams;



    @Override
    public void initView()
    {
        super.initView();

        CityCode = MyApp.getInstance().getHotelStrCode();
        // The caller must pass a "ScreenParams" extra, because initScreenData and the bind methods
        // dereference it without a null check.
        codeStr = getIntent().getStringExtra("codeStr");

        ScreenParams = (BeanHotelScreenParams) getIntent().getSerializableExtra("ScreenParams");

        // The business tab starts selected to match the list that bindTTYData fills.
        tv_sp.setSelected(true);

        initScreenData();
        bindTTYData();
    }


    /**
     * 绑定数据
     */
    private void bindTTYData()
    {
        String uid = Common.GetUserUID(this);
        // The request body is built from a string resource template filled with the user UID and
        // codeStr, and the reply is parsed as QTHotelScreenData.
        String SendString = String.format(getString(R.string.qt_get_hoteldatalistsqx), uid, codeStr);
        HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(SendString).execute(new SimpleCallBack<QTHotelScreenData>()
        {
            @Override
            public void onSuccess(QTHotelScreenData hotelList)
            {
                if (hotelList == null)
                {
                    // A null reply shows the empty view and leaves the previous lists and adapter
                    // in place.
                    fl_data_null.setVisibility(View.VISIBLE);
                }
                else
                {
                    businessList = hotelList.CityBusinessZoneList;
                    districtList = hotelList.CountyModelList;
                    // bindXZQData runs before bindData, so the empty-view setting follows the
                    // business list that splv shows, not the district list it only prepares.
                    bindXZQData();
                    bindData();
                }
            }

            @Override
            public void onError(ApiException e)
            {
                // On failure splv keeps whatever adapter it already had; only the empty view and
                // the error handler react.
                fl_data_null.setVisibility(View.VISIBLE);
                initHttpError(e.getCode(), e.getMessage());
            }
        });
    }


    //初始化填入带入的参数
    private void initScreenData()
    {
        //设备设施List
        String serviceP = ScreenParams.getService();
        // Example: "1,3" becomes two beans with values "1" and "3"; "1,,3" also yields an entry
        // with an empty value, because split keeps inner empty pieces.
        if (serviceP != null && !"".equals(ScreenParams.getService()))
        {
            String[] service = ScreenParams.getService().split(",");
            for (String aService : service)
            {
                BeanSpinnerData bean = new BeanSpinnerData(aService, "", "");
                servicelistTemp.add(bean);
            }
        }
        //品牌List
        if (ScreenParams.getHotel_Name() != null && !"".equals(ScreenParams.getHotel_Name()))
        {
            // Each brand name goes in the second constructor slot, the one okOnClick later reads
            // back through getText.
            String[] hotel_Name = ScreenParams.getHotel_Name().split(",");
            for (String aHotel_Name : hotel_Name)
            {
                BeanSpinnerData bean = new BeanSpinnerData("", aHotel_Name, "");
                brandlistTemp.add(bean);
            }
        }
    }


    /**
     * 商圈点击事件
     */
    @Event(R.id.act_hotel_screen_sq)
    private void getSqOnClick(View view)
    {
        tv_sp.setSelected(true);
        tv_xzq.setSelected(false);
        tv_brand.setSelected(false);
        tv_fw.setSelected(false);

        // The zone list is requested again on every click instead of reusing businessList, so
        // bindData inserts its placeholder into the new list.
        bindTTYData();
    }

    /**
     * 品牌点击事件
     * 更换数据
     */
    @Event(R.id.act_hotel_screen_brand)
    private void getbrandOnClick(View view)
    {
        tv_brand.setSelected(true);
        tv_xzq.setSelected(false);
        tv_sp.setSelected(false);
        tv_fw.setSelected(false);

        // The brand list is rebuilt from resources on each click, so nothing is cached between tab
        // switches.
        bindbrandData();
    }

    /**
     * 服务设施点击
     * 更换数据
     */
    @Event(R.id.act_hotel_screen_fw)
    private void getServiceOnClick(View view)
    {
        tv_fw.setSelected(true);
        tv_xzq.setSelected(false);
        tv_sp.setSelected(false);
        tv_brand.setSelected(false);

        bindServiceData();
    }

    /**
     * 行政区商圈点击事件
     */
    @Event(R.id.act_hotel_screen_xzq)
    private void getXZQOnClick(View view)
    {
        tv_xzq.setSelected(true);
        tv_sp.setSelected(false);
        tv_brand.setSelected(false);
        tv_fw.setSelected(false);

        // This covers both the case where the request has not returned yet (null) and the case
        // where the server sent no districts; after a successful bind, the list also contains the
        // placeholder.
        if (districtList != null && districtList.size() != 0)
        {
            QTHotelScreenXZQAdapter adapter = new QTHotelScreenXZQAdapter(QTHotelScreenActivity.this, districtList, splv);
            splv.setAdapter(adapter);
        }
        else
        {
            Common.Toast(this,getString(R.string.error_msg));
        }
    }


    /**
     * 绑定商圈 listview 数据
     */
    private void bindData()
    {
        // The empty view reflects only the business list, since this is the list splv shows.
        if (businessList == null || businessList.isEmpty())
        {
            fl_data_null.setVisibility(View.VISIBLE);
        }
        else
        {
            fl_data_null.setVisibility(View.GONE);
            QTBusiness business = new QTBusiness();
            business.CnName = "不限";
            business.CityCode = "";
            business.Description = "";
            businessList.add(0, business);

            // The saved business is restored only when a zone with that CnName exists. Example:
            // saved "X" missing from the new list leaves sq_temp at its earlier value ("" at start
            // or after a reset).
            if (!TextUtils.isEmpty(ScreenParams.getBUSINESS()))
            {
                for (int i = 0; i < businessList.size(); i++)
                {
                    if (businessList.get(i).CnName.equals(ScreenParams.getBUSINESS()))
                    {
                        sq_temp = ScreenParams.getBUSINESS();
                    }
                }
            }
            // The adapter receives splv as well as the list.
            QTHotelScreenSqAdapter adapter = new QTHotelScreenSqAdapter(this, businessList, splv);
            splv.setAdapter(adapter);
        }
    }

    /**
     * 绑定行政区商圈 listview 数据
     */
    private void bindXZQData()
    {
        // Districts are only prepared here; splv shows them when the district tab is clicked.
        if (districtList == null || districtList.isEmpty())
        {
            fl_data_null.setVisibility(View.VISIBLE);
        }
        else
        {
            fl_data_null.setVisibility(View.GONE);
            QTDistrict tempDistrict = new QTDistrict();
            tempDistrict.County = "不限";
            tempDistrict.CityCode = "";
            tempDistrict.ID = "";
            tempDistrict.Remark = "";
            districtList.add(0, tempDistrict);

            // Matching uses the district ID, not its name, so xzq_temp carries an ID. The
            // placeholder's empty ID cannot match, because an empty saved value skips the loop.
            if (!TextUtils.isEmpty(ScreenParams.getXZQ()))
            {
                for (int i = 0; i < districtList.size(); i++)
                {
                    if (districtList.get(i).ID.equals(ScreenParams.getXZQ()))
                    {
                        xzq_temp = ScreenParams.getXZQ();
                    }
                }
            }
        }
    }

    /**
     * 绑定品牌 listview 数据
     */
    private void bindbrandData()
    {
        // Brands appear in the resource array's order, after the "不限" entry added at index 0.
        String[] brandStrings = getResources().getStringArray(R.array.qthotelbrand);
        List<BeanSpinnerData> brandList = new ArrayList<>();
        for (String aBrandStrings : brandStrings)
        {
            BeanSpinnerData item = new BeanSpinnerData("", aBrandStrings, "");
            brandList.add(item);
        }
        brandList.add(0, new BeanSpinnerData("", "不限", ""));
        QTHotelScreenBrandAdapter adapter = new QTHotelScreenBrandAdapter(this, brandList, splv);
        splv.setAdapter(adapter);
    }

    /**
     * 绑定服务设施 listview 数据
     */
    private void bindServiceData()
    {
        // The service items come from R.array.hotelservice through Common, with "不限" prepended.
        List<BeanSpinnerData> itemsService = Common.getSpinnerDatasByRes(this, R.array.hotelservice);
        itemsService.add(0, new BeanSpinnerData("", "不限", ""));
        QTHotelScreenServiceAdapter adapter = new QTHotelScreenServiceAdapter(this, itemsService, splv);
        splv.setAdapter(adapter);
    }

    /**
     * 清空重置
     */
    @Event(R.id.act_hotel_screen_certain)
    private void clearOnClick(View view)
    {
        // Fresh lists replace the old ones instead of clearing them. Nothing is returned to the
        // caller until confirm.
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

        // Clearing ScreenParams too means bindData and bindXZQData find no saved value to restore
        // when bindTTYData reloads.
        ScreenParams.setXZQ("");
        ScreenParams.setBUSINESS("");
        ScreenParams.setHotel_Name("");
        ScreenParams.setService("");

        bindTTYData();
    }

    /**
     * 确定
     * 设置参数，返回筛选结果
     */
    @Event(R.id.act_hotel_screen_confirm)
    private void okOnClick(View view)
    {
        // The joined string is rebuilt from index 0 on every confirm, so any earlier brand_temp is
        // discarded. Example: entries "A" and "B" give "A,B".
        if (brandlistTemp != null && brandlistTemp.size() != 0)
        {
            for (int i = 0; i < brandlistTemp.size(); i++)
            {

                if (i == 0)
                {
                    brand_temp = brandlistTemp.get(i).getText();
                }
                else
                {
                    brand_temp = brand_temp + "," + brandlistTemp.get(i).getText();
                }
            }
            ScreenParams.setHotel_Name(brand_temp);
        }
        else
        {
            ScreenParams.setHotel_Name("");
        }
        if (servicelistTemp != null && servicelistTemp.size() != 0)
        {
            for (int i = 0; i < servicelistTemp.size(); i++)
            {
                if (i == 0)
                {
                    service_temp = servicelistTemp.get(i).getValue();
                }
                else
                {
                    service_temp = service_temp + "," + servicelistTemp.get(i).getValue();
                }
            }
            ScreenParams.setService(service_temp);
        }
        else
        {
            ScreenParams.setService("");
        }
        // TextUtils.isEmpty treats null and "" alike, so the params receive "" rather than null.
        if (TextUtils.isEmpty(sq_temp))
        {
            ScreenParams.setBUSINESS("");
        }
        else
        {
            ScreenParams.setBUSINESS(sq_temp);
        }
        if (TextUtils.isEmpty(xzq_temp))
        {
            ScreenParams.setXZQ("");
        }
        else
        {
            ScreenParams.setXZQ(xzq_temp);
        }
        // Every confirm resets paging to page "1" with "10" records and stamps the hotel city
        // code.
        ScreenParams.setCode(CityCode);
        ScreenParams.setPageCount("1");
        ScreenParams.setRecrodCount("10");

        Bundle bundle = new Bundle();
        bundle.putSerializable("params", ScreenParams);
        // The caller receives the params under the key "params" with request/result code 15.
        Common.PageCloseResult(this, 15, bundle);
    }


    @Override
    protected int getTitleBarId()
    {
        // This gives the base activity the id of this screen's title bar.
        return R.id.tb_qt_shaixuan;
    }
}
