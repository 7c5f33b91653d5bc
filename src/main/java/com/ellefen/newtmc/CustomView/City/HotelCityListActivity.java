package com.ellefen.newtmc.CustomView.City;

import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.hotel.SYSHOTELGEOLISTEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelCity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Hotel city picker: the hotel cities IndexActivity preloaded into MyApp (fetched again with the
 * same request when missing). Result code 10 with "cityName" and "cityCode".
 */
public class HotelCityListActivity extends CityListActivity {

    @Override
    protected void loadCities() {
        List<SYSHOTELGEOLISTEntity> list = MyApp.getInstance().getSYS_HOTEL_GEOLIST();
        if (list != null) {
            showHotelCities(list);
            return;
        }
        String strJson = String.format(getString(R.string.get_hotel_city), Common.GetUserUID(this));
        new ActionCommonImpl<ViewHotelCity>(this, new TypeToken<ViewHotelCity>() {
        }.getType()).run(getString(R.string.methodname_system), strJson, "hotel_city", 600, new ActionCallbackListener<ViewHotelCity>() {
            @Override
            public void onSuccess(ViewHotelCity data) {
                if (data != null && data.getRET() != null && data.getRET().getSYS_HOTEL_GEOLIST() != null) {
                    MyApp.getInstance().setSYS_HOTEL_GEOLIST(data.getRET().getSYS_HOTEL_GEOLIST());
                    showHotelCities(data.getRET().getSYS_HOTEL_GEOLIST());
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    @Override
    protected int getResultCode() {
        return 10;
    }

    private void showHotelCities(List<SYSHOTELGEOLISTEntity> list) {
        for (SYSHOTELGEOLISTEntity e : list) {
            City city = new City(e.getBASENAME(), e.getCITYCODE(), upper(e.getPINGYIN()), upper(e.getALLPINGYIN()));
            PingYinUtil.learn(city.getName(), city.getPinYin());
            cities.add(city);
        }
        showCities();
    }
}
