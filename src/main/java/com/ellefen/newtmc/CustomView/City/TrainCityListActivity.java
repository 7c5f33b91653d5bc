package com.ellefen.newtmc.CustomView.City;

import com.ellefen.common.JsonHelper;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTrainCity;
import com.ellefen.model.Entity.train.SysTarinCityEntity;
import com.ellefen.model.ViewModel.train.ViewTrainCity;
import com.ellefen.model.ViewModel.train.ViewTrainHtCity;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Train city picker: the train cities IndexActivity preloaded into MyApp (fetched again with the
 * same request when missing), with the cities of the train search history on top. Result RESULT_OK
 * with "cityName" and "cityCode".
 */
public class TrainCityListActivity extends CityListActivity {

    @Override
    protected void loadCities() {
        String history = "" + Common.GetTrainCity(this);
        if (!history.equals("")) {
            ViewTrainHtCity trainCity = JsonHelper.jsonToObject(history, ViewTrainHtCity.class);
            if (trainCity != null && trainCity.getBeanTrainCityList() != null) {
                for (BeanTrainCity route : trainCity.getBeanTrainCityList()) {
                    addRecent(route.getSNAME(), route.getSCODE(), null);
                    addRecent(route.getENAME(), route.getECODE(), null);
                }
            }
        }
        List<SysTarinCityEntity> list = MyApp.getInstance().getSys_Tarin_City();
        if (list != null) {
            showTrainCities(list);
            return;
        }
        String strJson = String.format(getString(R.string.get_tarin_city), Common.GetUserUID(this));
        new ActionCommonImpl<ViewTrainCity>(this, new TypeToken<ViewTrainCity>() {
        }.getType()).run("System_Submit", strJson, "citys_tarin", 60, new ActionCallbackListener<ViewTrainCity>() {
            @Override
            public void onSuccess(ViewTrainCity data) {
                if (data != null && data.getRET() != null && data.getRET().getSys_Tarin_City() != null) {
                    MyApp.getInstance().setSys_Tarin_City(data.getRET().getSys_Tarin_City());
                    showTrainCities(data.getRET().getSys_Tarin_City());
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    private void showTrainCities(List<SysTarinCityEntity> list) {
        for (SysTarinCityEntity e : list) {
            City city = new City(e.getTC_NAME(), e.getTC_CODE(), upper(e.getTC_PY()), upper(e.getTC_ALLPY()));
            PingYinUtil.learn(city.getName(), city.getPinYin());
            cities.add(city);
        }
        showCities();
    }
}
