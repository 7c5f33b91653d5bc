/*
 * Lets the user pick a hotel search keyword for one city and hands the chosen text back to the
 * caller with result code 21 under the key "data". The keyword can be typed, or taken from this
 * city's saved history, from a brand list in resources, or from business areas and administrative
 * districts fetched from the server. onCreate reads the city code, city name and any prefilled
 * text from the intent, wires the search box, then opens the history tab if this city has saved
 * entries and the business-area tab otherwise. Tab handlers and network callbacks share showData
 * and showDataMore, which subDataList fills and setData binds to two list views whose heights are
 * then fixed by measuring every row. A pick from a category list, the suggestion list or the
 * confirm button with non-empty text moves to the front of this city's history, which is stored as
 * JSON through Common.
 */
package com.ellefen.newtmc.acivity.ttyhotel;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutStringRET;
import com.ellefen.model.Entity.hotel.HotelSearchHTDataEntity;
import com.ellefen.model.Entity.hotel.SysHotelDistrictsEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelSearchHTData;
import com.ellefen.model.ViewModel.ttyhotel.HotelTBusinessEntity;
import com.ellefen.model.ViewModel.ttyhotel.HotelTDistrictEntity;
import com.ellefen.model.ViewModel.ttyhotel.TTYHotelScreenData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.hotel.HotelkeywordSearchAdatper;
import com.ellefen.newtmc.adapter.ttyHotel.TTYHotelSearchDataAdatper;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 酒店 选择 品牌、商圈、行政区
 */
@ContentView(R.layout.activity_hotel_search)
public class TTYHotelSearchActivity extends BaseActivity {

    /**
     * Main list for the selected tab; holds at most ten category rows, or all history entries.
     */
    @ViewInject(R.id.act_hotel_search_lv)
    private ListView data_lv;
    /**
     * Overflow list for category rows after the first ten; hidden until the more row is tapped.
     */
    @ViewInject(R.id.act_hotel_search_lv_more)
    private ListView data_more_lv;
    @ViewInject(R.id.act_hotel_search_ll)
    private LinearLayout ll_data;
    @ViewInject(R.id.act_hotel_search_more)
    private LinearLayout ll_more;
    @ViewInject(R.id.act_hotel_search_img_more)
    private ImageView img_more;
    @ViewInject(R.id.act_hotel_search_tv_more)
    private TextView tv_more;
    @ViewInject(R.id.act_hotel_search_clear)
    private TextView tvClear;
    /**
     * Shown when the category request fails or returns null.
     */
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.ll_search_delete)
    private LinearLayout ll_delete;
    @ViewInject(R.id.ll_edit)
    private EditText etSearch;
    /**
     * Shown when a typed query comes back with no suggestion data.
     */
    @ViewInject(R.id.act_hotel_search_data_null)
    private TextView search_data_null;
    @ViewInject(R.id.ll_district)
    private LinearLayout ll_district;
    @ViewInject(R.id.ll_brand)
    private LinearLayout ll_brand;
    @ViewInject(R.id.ll_xzq)
    private LinearLayout ll_xzq;
    @ViewInject(R.id.ll_history)
    private LinearLayout ll_history;
    /**
     * Suggestion list for typed text, shown in place of ll_data while the search box is non-empty.
     */
    @ViewInject(R.id.act_hotel_search_lv_search)
    private ListView lv_search;

    /**
     * Rows bound to data_lv: up to ten category entries, or this city's history names wrapped with
     * an empty code.
     */
    private List<HotelTBusinessEntity> showData;
    /**
     * Category entries after the first ten, bound to data_more_lv.
     */
    private List<HotelTBusinessEntity> showDataMore;
    private TTYHotelSearchDataAdatper adatper;
    private TTYHotelSearchDataAdatper adatperMore;
    private HotelkeywordSearchAdatper adatperkey;
    /**
     * History entries for all cities as loaded at startup; clearOnClick edits this list and saves
     * it.
     */
    private List<HotelSearchHTDataEntity> htdataEntity;
    private ActionCommonImpl actionCommon;
    /**
     * Handed to XRefreshView and updated after each refresh; it starts at zero.
     */
    private long lastRefreshTime;
    /**
     * SearchData is the prefilled text from the intent; CityName is sent to the server, while
     * CityCode selects the history entry.
     */
    private String SearchData, CityCode, CityName;
    /**
     * Suggestions from the last accepted search response, one per comma-separated name.
     */
    private List<SysHotelDistrictsEntity> keyshowData;
    /**
     * History entry for CityCode, set only when setTopData finds one.
     */
    private HotelSearchHTDataEntity HTDataEntity;
    private XRefreshView xRefreshView;
    /**
     * Latest business-area or district list; type "2" clears and refills it in place.
     */
    private List<HotelTBusinessEntity> dataList;

    /**
     * 搜索框输入监听
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (SearchData != null && s.equals("")) {

            } else {

                // Empty text brings back the category panel and hides the suggestions. Any other
                // text hides the panel and sends a new query on every edit, so several requests
                // can be running at once.
                if (etSearch.getText().toString().equals("")) {
                    lv_search.setVisibility(View.GONE);
                    search_data_null.setVisibility(View.GONE);
                    ll_data.setVisibility(View.VISIBLE);
                    ll_delete.setVisibility(View.GONE);
                } else {
                    lv_search.setVisibility(View.VISIBLE);
                    ll_delete.setVisibility(View.VISIBLE);
                    ll_data.setVisibility(View.GONE);
                    bindSearchData();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // These extras must be read before bindTopInfo and setTopData, which use SearchData,
        // CityCode and CityName.
        CityCode = getIntent().getStringExtra("CityCode");
        CityName = getIntent().getStringExtra("CityName");
        SearchData = getIntent().getStringExtra("SearchData");
        // bindTopInfo puts the prefilled text in the box before the watcher is attached, so
        // opening with text does not fire a query.
        bindTopInfo();
        setTopData();
        resetData();
    }

    /**
     * 顶部绑定
     */
    private void bindTopInfo() {
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams layoutParams = ll_top.getLayoutParams();
        // The top bar is 44dp converted by Util.dip2px plus Util.getTopHeight; the layout params
        // object is changed in place.
        layoutParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);

        // Only non-empty prefilled text goes into the box, and the delete button is shown beside
        // it.
        if (SearchData != null && !"".equals(SearchData)) {
            etSearch.setText(SearchData);
            ll_delete.setVisibility(View.VISIBLE);
        }

        // Clearing the box also restores the category panel; the watcher then fires for the empty
        // text and sets the same views.
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                ll_delete.setVisibility(View.GONE);
                lv_search.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
            }
        });

        etSearch.addTextChangedListener(watcher);

    }

    /**
     * 初始加载历史记录
     */
    private void setTopData() {
        dataList = new ArrayList<>();
        //绑定历史记录
        ViewHotelSearchHTData data = JsonHelper.jsonToObject(Common.GetHotelSearchData(this), ViewHotelSearchHTData.class);
        if (data == null) {//没有历史记录
            ll_district.setSelected(true);
            tvClear.setVisibility(View.GONE);
            bindData("1");
        } else {
            // Scans the saved entries for the city code. The first match opens the history tab and
            // ends the loop; only when the last entry is reached without a match does it fall back
            // to business areas.
            htdataEntity = data.getHistoryEntityList();
            if (htdataEntity != null && htdataEntity.size() > 0) {
                for (int i = 0; i < htdataEntity.size(); i++) {
                    if (CityCode.equals(htdataEntity.get(i).getCityCode())) {
                        HTDataEntity = htdataEntity.get(i);
                        ll_history.setSelected(true);
                        ll_history.setVisibility(View.VISIBLE);
                        tvClear.setVisibility(View.VISIBLE);
                        setHistoryData();
                        break;//找到就跳出
                    } else {
                        //如果当前城市没有历史记录 则绑定地区
                        if (htdataEntity.size() - 1 == i) {
                            ll_district.setSelected(true);
                            tvClear.setVisibility(View.GONE);
                            bindData("1");
                        }
                    }
                }
            }else {
                // A null or empty entry list also falls back to the business-area tab.
                ll_district.setSelected(true);
                tvClear.setVisibility(View.GONE);
                bindData("1");
            }

        }
    }

    /**
     * 绑定历史搜索记录
     */
    private void setHistoryData() {
        // Each history string becomes an entity with an empty code so the category adapter can
        // show it.
        showData = new ArrayList<>();
        for (int i = 0; i < HTDataEntity.getHistoryList().size(); i++) {
            HotelTBusinessEntity entity = new HotelTBusinessEntity("", HTDataEntity.getHistoryList().get(i));
            showData.add(entity);
        }
        adatper = new TTYHotelSearchDataAdatper(showData, TTYHotelSearchActivity.this, data_lv);
        data_lv.setAdapter(adatper);
        // Height is set after the adapter is attached, because SetListViewHeight measures rows
        // through adatper.
        SetListViewHeight();
        // A history tap returns the name without calling saveSearchData, so the history order
        // stays as it was.
        data_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("data", showData.get(position).getHSY_BUSINESSNAME());
                Common.PageCloseResult(TTYHotelSearchActivity.this, 21, bundle);
            }
        });
    }

    /**
     * 顶部搜索绑定数据
     */
    private void bindSearchData() {
        // The suggestion list stays hidden until a response for the current text arrives.
        lv_search.setVisibility(View.GONE);
        // The text is captured as final so the callback can tell whether the box changed while the
        // request ran.
        final String query = etSearch.getText().toString();
        // The body is a format string resource filled with the user id, CityName and the query.
        String body = String.format(getString(R.string.query_city_data_tty),
                Common.GetUserUID(this), CityName, query);
        HttpManager.post("/App_Security/AppTTYHotel.ashx").upString(body).execute(new SimpleCallBack<BeanOutStringRET>() {
            @Override
            public void onError(ApiException e) {
                initHttpError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(BeanOutStringRET response) {
                // Drops a stale response: if the user kept typing, a later request owns the list.
                // For example, a reply for "ab" that arrives after the box holds "abc" is ignored.
                if (!query.equals(etSearch.getText().toString())) {
                    return;
                }
                // DATA is one comma-separated string; each piece becomes an entity with an empty
                // code and the piece as its name. A missing or empty DATA shows the no-result view
                // instead.
                if (response != null && !TextUtils.isEmpty(response.getDATA())) {
                    lv_search.setVisibility(View.VISIBLE);
                    search_data_null.setVisibility(View.GONE);
                    List<String> subDataString = subDataString(response.getDATA());
                    keyshowData = new ArrayList<>();
                    for (int i = 0; i < subDataString.size(); i++) {
                        SysHotelDistrictsEntity entity = new SysHotelDistrictsEntity("", subDataString.get(i));
                        keyshowData.add(entity);
                    }

                    setlvSearchData();
                } else {
                    search_data_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 下拉选择数据
     */
    private void setlvSearchData() {
        // The adapter gets the current box text along with the suggestions.
        adatperkey = new HotelkeywordSearchAdatper(keyshowData, TTYHotelSearchActivity.this, lv_search, etSearch.getText().toString());
        lv_search.setAdapter(adatperkey);
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("data", keyshowData.get(position).getHT_NAME());
                //保存顶部搜索记录
                saveSearchData(keyshowData.get(position).getHT_NAME());
                Common.PageCloseResult(TTYHotelSearchActivity.this, 21, bundle);
            }
        });
    }


    /**
     * 绑定城市商圈
     */
    private void bindData(final String type) {
        // Both category tabs use the same request and response; type picks which part of the
        // response is used.
        fl_data_null.setVisibility(View.GONE);
        String body = String.format(getString(R.string.get_hoteldatalistsqx_fist), Common.GetUserUID(this), CityName);
        HttpManager.post("/App_Security/AppTTYHotel.ashx").upString(body).execute(new SimpleCallBack<TTYHotelScreenData>() {
            @Override
            public void onError(ApiException e) {
                fl_data_null.setVisibility(View.VISIBLE);
                initHttpError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(TTYHotelScreenData response) {
                // Ignores the reply if the user has left the tab that asked for it: type "1" needs
                // ll_district selected, any other type needs ll_xzq. Without this check a slow
                // reply could overwrite the brand or history list.
                if (!("1".equals(type) ? ll_district : ll_xzq).isSelected()) {
                    return;
                }
                if (response == null) {
                    fl_data_null.setVisibility(View.VISIBLE);
                } else {

                    if ("1".equals(type)) {//商圈
                        dataList = response.getHotel_T_BusinessList();
                    } else {//行政区
                        // Districts are copied into business entities as code and name, so both
                        // tabs share one adapter type.
                        List<HotelTDistrictEntity> districts = response.getHotel_T_DistrictList();
                        dataList.clear();
                        for (int i = 0; i < districts.size(); i++) {
                            HotelTBusinessEntity ht = new HotelTBusinessEntity(districts.get(i).getHXZ_DISTRICTCODE(), districts.get(i).getHXZ_DISTRICTNAME());
                            dataList.add(ht);
                        }
                    }
                    // Splits the list into the first ten and the rest, then binds both lists.
                    subDataList(dataList);
                    setData(type);
                }
            }
        });
    }

    /**
     * Each tab handler sets the selected state of all four tabs, hides the more row and overflow
     * list, then loads that tab's data. bindData callbacks check this selected state.
     */
    @Event(R.id.ll_history)//历史
    private void historyOnClick(View v) {
        ll_brand.setSelected(false);
        ll_district.setSelected(false);
        ll_xzq.setSelected(false);
        ll_history.setSelected(true);
        ll_more.setVisibility(View.GONE);
        data_more_lv.setVisibility(View.GONE);
        // History is rebuilt from HTDataEntity, which setTopData sets only when this city has
        // entries; the tab is made visible only in that case.
        setHistoryData();
        tvClear.setVisibility(View.VISIBLE);
    }


    @Event(R.id.ll_brand)//品牌
    private void brandOnClick(View v) {
        ll_brand.setSelected(true);
        ll_district.setSelected(false);
        ll_xzq.setSelected(false);
        ll_history.setSelected(false);
        // The more-row label changes per tab; the row stays hidden unless subDataList finds more
        // than ten entries.
        tv_more.setText("更多品牌");
        ll_more.setVisibility(View.GONE);
        data_more_lv.setVisibility(View.GONE);
        tvClear.setVisibility(View.GONE);
        bindbrandData();
    }

    @Event(R.id.ll_district)//地区
    private void DistrictOnClick(View v) {
        ll_brand.setSelected(false);
        ll_district.setSelected(true);
        ll_xzq.setSelected(false);
        ll_history.setSelected(false);
        tv_more.setText("更多商圈");
        ll_more.setVisibility(View.GONE);
        data_more_lv.setVisibility(View.GONE);
        tvClear.setVisibility(View.GONE);
        bindData("1");
    }

    @Event(R.id.ll_xzq)//行政区
    private void xzqOnClick(View v) {
        ll_brand.setSelected(false);
        ll_district.setSelected(false);
        ll_xzq.setSelected(true);
        ll_history.setSelected(false);
        tv_more.setText("更多行政区");
        ll_more.setVisibility(View.GONE);
        data_more_lv.setVisibility(View.GONE);
        tvClear.setVisibility(View.GONE);
        bindData("2");
    }


    private void setData(String type) {
        // New adapters are built on every call over the lists subDataList just created;
        // showDataMore is empty when there are ten entries or fewer.
        adatper = new TTYHotelSearchDataAdatper(showData, TTYHotelSearchActivity.this, data_lv);
        data_lv.setAdapter(adatper);

        adatperMore = new TTYHotelSearchDataAdatper(showDataMore, TTYHotelSearchActivity.this, data_more_lv);
        data_more_lv.setAdapter(adatperMore);

        // Both heights are measured after the adapters are set, because the measure methods read
        // adatper and adatperMore.
        SetListViewHeight();
        SetListViewMoreHeight();
        // A pick from either list is saved to the front of this city's history and returned with
        // result code 21.
        data_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("data", showData.get(position).getHSY_BUSINESSNAME());
                //保存顶部搜索记录
                saveSearchData(showData.get(position).getHSY_BUSINESSNAME());
                Common.PageCloseResult(TTYHotelSearchActivity.this, 21, bundle);
            }
        });
        data_more_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("data", showDataMore.get(position).getHSY_BUSINESSNAME());
                //保存顶部搜索记录
                saveSearchData(showDataMore.get(position).getHSY_BUSINESSNAME());
                Common.PageCloseResult(TTYHotelSearchActivity.this, 21, bundle);
            }
        });
    }

    /**
     * 品牌、行政区、商圈多于十个时，前十个直接显示，其余放入更多列表
     */
    private void subDataList(List<HotelTBusinessEntity> dataList) {
        // Fresh lists are made on each call; setData must run afterwards to bind them.
        showData = new ArrayList<>();
        showDataMore = new ArrayList<>();

        // The split needs strictly more than ten entries. With 13, indices 0 to 9 go to showData,
        // 10 to 12 go to showDataMore, and the more row is shown. With exactly 10, all go to
        // showData and the row is hidden.
        if (dataList.size() > 10) {
            ll_more.setVisibility(View.VISIBLE);
            // The arrow is shown again here because moreOnClick hides it when the overflow list
            // opens.
            img_more.setVisibility(View.VISIBLE);

            for (int i = 0; i < 10; i++) {
                showData.add(dataList.get(i));
            }

            for (int i = 10; i < dataList.size(); i++) {
                showDataMore.add(dataList.get(i));
            }

        } else {
            ll_more.setVisibility(View.GONE);
            showData.addAll(dataList);
        }
    }


    /**
     * 绑定品牌
     */
    private void bindbrandData() {
        fl_data_null.setVisibility(View.GONE);
        // Brand names come from a string array resource, not the server, each wrapped with an
        // empty code.
        String[] data = getResources().getStringArray(R.array.hotelbrand);
        List<HotelTBusinessEntity> list = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            HotelTBusinessEntity entity = new HotelTBusinessEntity("",data[i]);
            list.add(entity);
        }
        subDataList(list);

        // Type "0" is neither business area nor district; setData binds the lists the same way for
        // every type.
        setData("0");
    }

    @Event(R.id.act_hotel_search_more) //查看更多
    private void moreOnClick(View v) {
        // Opening the overflow hides the arrow and shows the list; only a tab change hides the
        // list again.
        img_more.setVisibility(View.GONE);
        ll_more.setVisibility(View.VISIBLE);
        data_more_lv.setVisibility(View.VISIBLE);
    }

    @Event(R.id.act_hotel_search_clear)//清除历史记录
    private void clearOnClick(View v) {
        // Removes this city's entry, saves the other cities' entries under a new timestamp, then
        // resets the screen to the business-area tab.
        for (int i = 0; i < htdataEntity.size(); i++) {
            if (CityCode.equals(htdataEntity.get(i).getCityCode())) {
                htdataEntity.remove(i);
                String saveString = JsonHelper.objectToJson(new ViewHotelSearchHTData(new Date(), htdataEntity));
                Common.SetHotelSearchData(this, saveString);
                etSearch.setText("");
                ll_delete.setVisibility(View.GONE);
                ll_history.setVisibility(View.GONE);
                tvClear.setVisibility(View.GONE);
                ll_district.setSelected(true);
                bindData("1");
            }
        }
    }

    @Event(R.id.zaocan_confirm)//确认
    private void okOnClick(View v) {
        Bundle bundle = new Bundle();
        // Returns the box text as typed, even when it is empty; saveSearchData skips empty text,
        // so nothing is stored in that case.
        bundle.putString("data", etSearch.getText().toString());
        //保存顶部搜索记录
        saveSearchData(etSearch.getText().toString());
        Common.PageCloseResult(TTYHotelSearchActivity.this, 21, bundle);
    }


    //根据逗号分隔字符串
    private List<String> subDataString(String user) {
        List<String> list = new ArrayList<>();
        // Splitting "a,b,c" gives three names; String.split drops trailing empty pieces, so "a,b,"
        // gives two.
        String[] data = user.split(",");
        Collections.addAll(list, data);
        return list;
    }


    /**
     * 保存顶部搜索记录
     */
    private void saveSearchData(String name) {
        // Starts from this city's saved list, or from an empty list if nothing is stored.
        List<String> list = new ArrayList<>();
        List<HotelSearchHTDataEntity> oldList = new ArrayList<>();
        String hotelData = "" + Common.GetHotelSearchData(this);
        if (!hotelData.equals("")) {
            oldList = JsonHelper.jsonToObject(hotelData, ViewHotelSearchHTData.class).getHistoryEntityList();
            for (int i = 0; i < oldList.size(); i++) {
                // If several entries share the city code, the last one wins.
                if (oldList.get(i).getCityCode().equals(CityCode)) {
                    list = oldList.get(i).getHistoryList();
                }
            }
        }
        // An empty name returns before anything is written.
        if (!name.equals("")) {
            // A name already in the list is removed and re-added at index 0, so it moves to the
            // front and never appears twice. ["A","B","C"] with "B" gives ["B","A","C"]; a new
            // name "D" gives ["D","A","B","C"].
            if (list != null && list.size() > 0) {
                //判断是否有相同记录，有相同记录进行移除排序
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).equals(name)) {
                        list.remove(list.get(i));
                        break;
                    }
                }
                //添加到第一位
                list.add(0, name);
            } else {
                list = new ArrayList<>();
                list.add(name);
            }
        } else {
            return;
        }

        // The city's old entry is dropped and the new one is appended at the end of oldList. The
        // order of cities changes, but each city's names stay most recent first.
        HotelSearchHTDataEntity entity = new HotelSearchHTDataEntity(CityCode, list);
        if (oldList.size() > 0) {
            for (int i = 0; i < oldList.size(); i++) {
                if (oldList.get(i).getCityCode().equals(CityCode)) {
                    oldList.remove(i);
                }
            }
        }
        oldList.add(entity);
        // The history for all cities is written back as one JSON object stamped with the current
        // date.
        String str = JsonHelper.objectToJson(new ViewHotelSearchHTData(new Date(), oldList));
        MyLog.I(str);
        Common.SetHotelSearchData(this, str);
    }

    @Event(R.id.in_common_top_back)
    private void backClick(View v) { // 返回键
        // Closes with RESULT_OK and no data bundle, unlike the pick paths, which use code 21.
        Common.PageCloseResult(this, RESULT_OK);
    }


    //设置ListView高度
    public void SetListViewMoreHeight() {
        //逐项计算ListView的高度
        int totalHeight = 0;
        // Each row is built through the adapter and measured unconstrained. The height is the sum
        // of the rows plus one divider between each pair: 3 rows of 40 px with a 1 px divider give
        // 120 + 2 = 122 px, so every row fits without the list scrolling.
        for (int i = 0; i < adatperMore.getCount(); i++) {
            View listItem = adatperMore.getView(i, null, data_more_lv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = data_more_lv.getLayoutParams();
        params.height = totalHeight + (data_more_lv.getDividerHeight() * Math.max(0, adatperMore.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        data_more_lv.setLayoutParams(params);
    }


    //设置ListView高度
    public void SetListViewHeight() {
        //逐项计算ListView的高度
        int totalHeight = 0;
        // Same measuring as SetListViewMoreHeight but for data_lv; with no rows, Math.max keeps
        // the divider term at zero, so the height is 0.
        for (int i = 0; i < adatper.getCount(); i++) {
            View listItem = adatper.getView(i, null, data_lv);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = data_lv.getLayoutParams();
        params.height = totalHeight + (data_lv.getDividerHeight() * Math.max(0, adatper.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        data_lv.setLayoutParams(params);
    }

    /*
      重置信息
     */
    private void resetData() {
        // The refresh container is set up with pull refresh, load more and the view itself
        // disabled.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);

        //设置刷新不可用
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);

        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setEnabled(false);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        // These listeners only stop the refresh or load-more animation after 1000 ms; they reload
        // no data.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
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
                // A positive direction is printed to standard output as a pull down, any other
                // value as a pull up.
                if (direction > 0) {
                    System.out.print("下拉");
                } else {
                    System.out.print("上拉");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the top back button, so the caller gets the
        // result RESULT_OK. super is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Common.PageCloseResult(this, RESULT_OK);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
