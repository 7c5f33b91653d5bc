/*
 * Hotel keyword search screen: it reads a city code, city name and optional prior keyword from the
 * launching intent, then fills one of four tabs. The tabs are that city's search history (stored
 * as JSON through Common), business areas or brands (fetched as one comma-separated string), or
 * administrative districts (fetched as an entity list). Typing in the box hides the tab content
 * and requests matching suggestions, and replies for an outdated keyword are dropped. Picking a
 * tab entry or suggestion, or confirming the typed text, closes the page with result code 21 and
 * the name under "data"; except for history picks, the name also moves to the front of that city's
 * history. Tab lists show ten entries and keep the rest in a second list opened by the "more" bar,
 * and both lists are sized by hand to their full content height.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.hotel.HotelSearchHTDataEntity;
import com.ellefen.model.Entity.hotel.SysHotelDistrictsEntity;
import com.ellefen.model.ViewModel.hotel.ViewHotelSearchHTData;
import com.ellefen.model.ViewModel.hotel.ViewSearchAdapterData;
import com.ellefen.model.ViewModel.hotel.ViewSearchData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.hotel.HotelSearchDataAdatper;
import com.ellefen.newtmc.adapter.hotel.HotelkeywordSearchAdatper;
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
 * 功能：酒店搜索页
 */
@ContentView(R.layout.activity_hotel_search)
public class HotelSearchActivity extends BaseActivity {
    /**
     * Clear button for the search box; it is shown when the box holds text and hidden when the box
     * is emptied.
     */
    @ViewInject(R.id.ll_search_delete)
    private LinearLayout ll_delete;
    @ViewInject(R.id.ll_history)
    private LinearLayout ll_history;
    @ViewInject(R.id.ll_brand)
    private LinearLayout ll_brand;
    @ViewInject(R.id.ll_xzq)
    private LinearLayout ll_xzq;
    @ViewInject(R.id.ll_edit)
    private EditText etSearch;
    @ViewInject(R.id.act_hotel_search_lv)
    private ListView data_lv;
    @ViewInject(R.id.act_hotel_search_lv_more)
    private ListView data_more_lv;
    @ViewInject(R.id.act_hotel_search_clear)
    private TextView tvClear;
    @ViewInject(R.id.act_hotel_search_tv_more)
    private TextView tv_more;
    @ViewInject(R.id.act_hotel_search_more)
    private LinearLayout ll_more;
    @ViewInject(R.id.act_hotel_search_img_more)
    private ImageView img_more;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.act_hotel_search_ll)
    private LinearLayout ll_data;
    @ViewInject(R.id.ll_district)
    private LinearLayout ll_district;
    @ViewInject(R.id.act_hotel_search_lv_search)
    private ListView lv_search;
    @ViewInject(R.id.act_hotel_search_data_null)
    private TextView search_data_null;

    /**
     * Backs data_lv, which holds either the history keywords or the first ten tab entries; it is
     * rebuilt each time a tab loads.
     */
    private HotelSearchDataAdatper adatper;
    /**
     * Backs data_more_lv, which holds tab entries past the tenth.
     */
    private HotelSearchDataAdatper adatperMore;
    /**
     * Backs lv_search with the suggestions for the current keyword.
     */
    private HotelkeywordSearchAdatper adatperkey;
    /**
     * Replaced by a new instance on every request, so it only refers to the most recent request.
     */
    private ActionCommonImpl actionCommon;
    /**
     * Names split from the last business area or brand response.
     */
    private List<String> dataList;
    /**
     * Entries in the main list; click handlers read the clicked name from this field by position.
     */
    private List<SysHotelDistrictsEntity> showData;
    /**
     * Overflow entries past the first ten; history mode leaves this list untouched and only hides
     * its view.
     */
    private List<SysHotelDistrictsEntity> showDataMore;
    /**
     * Suggestion entries, rebuilt on each accepted suggestion response.
     */
    private List<SysHotelDistrictsEntity> keyshowData;

    /**
     * Picks this city's history record and goes into the area, brand and suggestion requests; the
     * district request uses CityName instead.
     */
    private String CityCode;
    private String CityName;
    private String SearchData;//搜索输入的关键词
    /**
     * Starts at 0 and is updated only by the refresh listener.
     */
    private long lastRefreshTime;
    private XRefreshView xRefreshView;

    /**
     * This city's history record, found in setTopData and read by setHistoryData.
     */
    private HotelSearchHTDataEntity HTDataEntity;
    /**
     * History records for all cities as loaded at start; clearOnClick edits this list and writes
     * it back.
     */
    private List<HotelSearchHTDataEntity> htdataEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any view field is used, because bindTopInfo and setTopData
        // touch injected views straight away.
        x.view().inject(this);
        CityCode = getIntent().getStringExtra("CityCode");
        CityName = getIntent().getStringExtra("CityName");
        SearchData = getIntent().getStringExtra("SearchData");

        bindTopInfo();
        setTopData();
        resetData();
    }

    private void bindTopInfo() {
        /**
         * 设置状态栏高度
         */
        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        // Top bar height is 44dp plus the status bar height, so the bar's content sits below the
        // status bar; at density 3 that is 132px plus the top height.
        ll_top_boot.getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        // The prefill runs before the watcher is attached, so an incoming keyword does not trigger
        // a suggestion request on its own.
        if (SearchData != null && !"".equals(SearchData)) {
            etSearch.setText(SearchData);
            ll_delete.setVisibility(View.VISIBLE);
        }
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box here also triggers the watcher's empty branch, and the extra
                // lines repeat that view reset.
                etSearch.setText("");
                ll_delete.setVisibility(View.GONE);
                lv_search.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
            }
        });
        etSearch.addTextChangedListener(watcher);
    }

    private void setTopData() {
        // A null parse result means no usable stored history, so the business area tab (type "1")
        // is loaded instead.
        String htSearchData = Common.GetHotelSearchData(this);
        ViewHotelSearchHTData searchHTData = JsonHelper.jsonToObject(htSearchData, ViewHotelSearchHTData.class);
        if (searchHTData == null) {
            ll_district.setSelected(true);
            tvClear.setVisibility(View.GONE);
            bindData("1");
        } else {
            htdataEntity = searchHTData.getHistoryEntityList();
            if (htdataEntity != null && htdataEntity.size() > 0) {
                // The first record matching CityCode selects the history tab; reaching the last
                // index with no match falls back to business areas. For example, with three stored
                // cities and none matching, the fallback runs at j = 2.
                for (int j = 0; j < htdataEntity.size(); j++) {
                    if (CityCode.equals(htdataEntity.get(j).getCityCode())) {
                        HTDataEntity = htdataEntity.get(j);
                        ll_history.setSelected(true);
                        ll_history.setVisibility(View.VISIBLE);
                        tvClear.setVisibility(View.VISIBLE);
                        setHistoryData();
                        break;
                    } else {
                        if ((htdataEntity.size() - 1) == j) {
                            ll_district.setSelected(true);
                            tvClear.setVisibility(View.GONE);
                            bindData("1");
                            break;
                        }
                    }
                }
            } else {
                ll_district.setSelected(true);
                tvClear.setVisibility(View.GONE);
                bindData("1");
            }
        }


    }

    /**
     * 设置历史记录数据
     */
    private void setHistoryData() {
        // Each stored keyword is wrapped in an entity holding only HT_NAME, so history can reuse
        // the tab list adapter.
        showData = new ArrayList<SysHotelDistrictsEntity>();
        for (int i = 0; i < HTDataEntity.getHistoryList().size(); i++) {
            SysHotelDistrictsEntity hotelDistrictsEntity = new SysHotelDistrictsEntity();
            hotelDistrictsEntity.setHT_NAME(HTDataEntity.getHistoryList().get(i));
            showData.add(hotelDistrictsEntity);
        }
        adatper = new HotelSearchDataAdatper(showData, this, data_lv);
        data_lv.setAdapter(adatper);
        SetListViewHeight();
        // A history pick closes the page without calling saveSearchData, so the history order
        // stays the same.
        data_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("data", showData.get(position).getHT_NAME());
                Common.PageCloseResult(HotelSearchActivity.this, 21, bundle);
            }
        });
    }

    /**
     * 搜索框输入事件
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (SearchData != null && editable.equals("")) {
                return;
            }

            // An empty box restores the tab content and hides the clear button; any other text
            // hides the tab content and sends a suggestion request for every change.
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
    };


    private void bindSearchData() {
        // The suggestion list stays hidden until a reply with data arrives.
        lv_search.setVisibility(View.GONE);
        final String keyword = etSearch.getText().toString();
        // The request string is a resource template filled with the user UID, city code and
        // keyword.
        String requestData = String.format(getString(R.string.query_city_data), Common.GetUserUID(this), CityCode, keyword);
        MyLog.I(requestData);
        actionCommon = new ActionCommonImpl<ViewSearchData>(this, new TypeToken<ViewSearchData>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_hotel), requestData, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData data) {
                // The keyword is captured when the request is sent, so a slow reply for "ab"
                // arriving after the box reads "abc" is dropped and cannot overwrite newer
                // results.
                if (!keyword.equals(etSearch.getText().toString())) {
                    return;
                }

                // DATA is one comma-separated string; each name becomes one suggestion entity.
                if (data != null && data.getRET() != null && data.getRET().getDATA() != null && !data.getRET().getDATA().equals("")) {
                    lv_search.setVisibility(View.VISIBLE);
                    search_data_null.setVisibility(View.GONE);
                    List<String> list = subDataString(data.getRET().getDATA());
                    keyshowData = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {
                        SysHotelDistrictsEntity eData = new SysHotelDistrictsEntity("", list.get(i));
                        keyshowData.add(eData);
                    }
                    setlvSearchData();
                } else {
                    // With no data only the "no data" text shows, and the suggestion list stays
                    // hidden.
                    search_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                MyLog.I("接口失败-获取更多商圈信息-fag:" + code + "msg:" + msg);
                initError(code, msg);
            }
        });
    }

    private void setlvSearchData() {
        // The adapter is given the box text at bind time along with the entities.
        adatperkey = new HotelkeywordSearchAdatper(keyshowData, this, lv_search, etSearch.getText().toString());
        lv_search.setAdapter(adatperkey);
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // A suggestion pick is saved to this city's history before the page closes with
                // code 21.
                bundle.putString("data", keyshowData.get(position).getHT_NAME());
                saveSearchData(keyshowData.get(position).getHT_NAME());
                Common.PageCloseResult(HotelSearchActivity.this, 21, bundle);
            }
        });
    }

    /**
     * 绑定数据
     *
     * @param type 1商圈 2品牌
     */
    private void bindData(final String type) {
        // The placeholder is hidden first so an earlier empty state does not stay on screen while
        // the new request runs.
        fl_data_null.setVisibility(View.GONE);
        dialog = Common.LoadingDialogShow(this, "");
        // The type ("1" business areas, "2" brands) goes into the request template, so one call
        // serves both tabs.
        String requestData = String.format(getString(R.string.get_sys_hotel_landmark_data), Common.GetUserUID(this), CityCode, type);
        MyLog.I(requestData);
        actionCommon = new ActionCommonImpl<ViewSearchData>(this, new TypeToken<ViewSearchData>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_hotel), requestData, new ActionCallbackListener<ViewSearchData>() {
            @Override
            public void onSuccess(ViewSearchData data) {
                Common.LoadingDialogClose(dialog);

                if (data != null && data.getRET() != null && data.getRET().getDATA() != null && !data.getRET().getDATA().equals("")) {
                    String listData = data.getRET().getDATA();
                    // DATA has been checked above, so split always gets a non-empty string.
                    dataList = subDataString(listData);
                    // Splits the names into the first ten and the overflow before setData rebuilds
                    // both adapters.
                    subDataList(dataList);
                    setData(type);
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                MyLog.I("接口失败-获取更多商圈信息-fag:" + code + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(code, msg);
            }
        });
    }


    @Event(R.id.ll_history)
    private void historyOnClick(View view) {
        // Each tab handler clears the other three selections and hides the more section; the clear
        // button shows only on the history tab.
        ll_brand.setSelected(false);
        ll_district.setSelected(false);
        ll_xzq.setSelected(false);
        ll_history.setSelected(true);
        ll_more.setVisibility(View.GONE);
        data_more_lv.setVisibility(View.GONE);
        setHistoryData();
        tvClear.setVisibility(View.VISIBLE);
    }

    @Event(R.id.ll_brand)
    private void brandOnClick(View view) {
        ll_brand.setSelected(true);
        ll_district.setSelected(false);
        ll_xzq.setSelected(false);
        ll_history.setSelected(false);
        tv_more.setText("更多品牌");
        // The more section is hidden here; subDataList shows it again only when more than ten
        // names arrive.
        ll_more.setVisibility(View.GONE);
        data_more_lv.setVisibility(View.GONE);
        tvClear.setVisibility(View.GONE);
        bindData("2");
    }

    @Event(R.id.ll_district)
    private void DistrictOnClick(View view) {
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

    @Event(R.id.ll_xzq)
    private void xzqOnClick(View view) {
        ll_brand.setSelected(false);
        ll_district.setSelected(false);
        ll_xzq.setSelected(true);
        ll_history.setSelected(false);
        tv_more.setText("更多行政区");
        ll_more.setVisibility(View.GONE);
        data_more_lv.setVisibility(View.GONE);
        tvClear.setVisibility(View.GONE);
        bindXZQData();
    }

    private void bindXZQData() {
        fl_data_null.setVisibility(View.GONE);
        dialog = Common.LoadingDialogShow(this, "");
        // Districts are requested by city name rather than code, and the reply is an entity list
        // instead of a comma-separated string.
        String requestData = String.format(getString(R.string.get_districts_data), Common.GetUserUID(this), CityName);
        MyLog.I(requestData);
        actionCommon = new ActionCommonImpl<ViewSearchAdapterData>(this, new TypeToken<ViewSearchAdapterData>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_hotel), requestData, new ActionCallbackListener<ViewSearchAdapterData>() {
            @Override
            public void onSuccess(ViewSearchAdapterData data) {
                Common.LoadingDialogClose(dialog);

                if (data != null && data.getRET() != null && data.getRET().getSys_Hotel_Districts() != null && data.getRET().getSys_Hotel_Districts().size() > 0) {
                    subXZQData(data.getRET().getSys_Hotel_Districts());
                    // Passes "3" for the district tab; setData builds the same two lists for every
                    // type.
                    setData("3");
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                MyLog.I("接口失败-获取更多商圈信息-fag:" + code + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(code, msg);
            }
        });
    }

    private void setData(String type) {
        // Both adapters are built from the current showData and showDataMore, so the sub methods
        // must run first to fill them.
        adatper = new HotelSearchDataAdatper(showData, this, data_lv);
        data_lv.setAdapter(adatper);

        adatperMore = new HotelSearchDataAdatper(showDataMore, this, data_more_lv);
        data_more_lv.setAdapter(adatperMore);

        // The heights are set after the adapters, because the measuring reads rows from these
        // adapters.
        SetListViewHeight();
        SetListViewMoreHeight();

        data_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("data", showData.get(position).getHT_NAME());
                // Picks from the main and overflow lists are saved to history and close the page
                // with code 21 and the name.
                saveSearchData(showData.get(position).getHT_NAME());
                Common.PageCloseResult(HotelSearchActivity.this, 21, bundle);
            }
        });
        data_more_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("data", showDataMore.get(position).getHT_NAME());
                saveSearchData(showDataMore.get(position).getHT_NAME());
                Common.PageCloseResult(HotelSearchActivity.this, 21, bundle);
            }
        });
    }

    /**
     * 商圈
     *
     * @param dataList
     */
    private void subDataList(List<String> dataList) {
        // Splits names at ten entries. With 13 names, showData gets indices 0 to 9 and
        // showDataMore gets 10 to 12, and the more bar and arrow show. With exactly 10 names
        // everything goes to showData and the bar is hidden.
        showData = new ArrayList<SysHotelDistrictsEntity>();
        showDataMore = new ArrayList<SysHotelDistrictsEntity>();
        if (dataList.size() > 10) {
            ll_more.setVisibility(View.VISIBLE);
            img_more.setVisibility(View.VISIBLE);
            for (int i = 0; i < 10; i++) {
                SysHotelDistrictsEntity hotelDistrictsEntity = new SysHotelDistrictsEntity();
                hotelDistrictsEntity.setHT_NAME(dataList.get(i));
                showData.add(hotelDistrictsEntity);
            }
            for (int j = 10; j < dataList.size(); j++) {
                SysHotelDistrictsEntity moreEntity = new SysHotelDistrictsEntity();
                moreEntity.setHT_NAME(dataList.get(j));
                showDataMore.add(moreEntity);
            }
        } else {
            ll_more.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                SysHotelDistrictsEntity eData = new SysHotelDistrictsEntity();
                eData.setHT_NAME(dataList.get(i));
                showData.add(eData);
            }
        }
    }

    /**
     * Uses the same ten-entry split, but copies only HT_NAME from each server entity into a fresh
     * entity.
     */
    private void subXZQData(List<SysHotelDistrictsEntity> dataList) {
        showData = new ArrayList<SysHotelDistrictsEntity>();
        showDataMore = new ArrayList<SysHotelDistrictsEntity>();
        if (dataList.size() > 10) {
            ll_more.setVisibility(View.VISIBLE);
            img_more.setVisibility(View.VISIBLE);
            for (int i = 0; i < 10; i++) {
                SysHotelDistrictsEntity hotelDistrictsEntity = new SysHotelDistrictsEntity();
                hotelDistrictsEntity.setHT_NAME(dataList.get(i).getHT_NAME());
                showData.add(hotelDistrictsEntity);
            }
            for (int j = 10; j < dataList.size(); j++) {
                SysHotelDistrictsEntity hotelDistrictsEntity = new SysHotelDistrictsEntity();
                hotelDistrictsEntity.setHT_NAME(dataList.get(j).getHT_NAME());
                showDataMore.add(hotelDistrictsEntity);
            }
        } else {
            ll_more.setVisibility(View.GONE);
            for (int i = 0; i < dataList.size(); i++) {
                SysHotelDistrictsEntity eData = new SysHotelDistrictsEntity();
                eData.setHT_NAME(dataList.get(i).getHT_NAME());
                showData.add(eData);
            }
        }
    }


    private List<String> subDataString(String data) {
        List<String> list = new ArrayList<String>();
        // String.split drops trailing empty pieces, so "a,b," gives [a, b] while "a,,b" keeps an
        // empty middle entry; copying into an ArrayList keeps the result mutable.
        Collections.addAll(list, data.split(","));
        return list;
    }

    @Event(R.id.act_hotel_search_more)
    private void moreOnClick(View view) {
        // Hiding the arrow and showing the overflow list expands the more section in place.
        img_more.setVisibility(View.GONE);
        ll_more.setVisibility(View.VISIBLE);
        data_more_lv.setVisibility(View.VISIBLE);
    }

    @Event(R.id.act_hotel_search_clear)
    private void clearOnClick(View view) {
        // Removes this city's record from the loaded list, writes the remaining records back with
        // the current time, then empties the box and reloads business areas.
        for (int i = 0; i < htdataEntity.size(); i++) {
            if (CityCode.equals(htdataEntity.get(i).getCityCode())) {
                htdataEntity.remove(i);
                ViewHotelSearchHTData data = new ViewHotelSearchHTData(new Date(), htdataEntity);
                String htdata = JsonHelper.objectToJson(data);
                Common.SetHotelSearchData(this, htdata);
                etSearch.setText("");
                ll_delete.setVisibility(View.GONE);
                ll_history.setVisibility(View.GONE);
                tvClear.setVisibility(View.GONE);
                ll_district.setSelected(true);
                bindData("1");
            }
        }
    }

    @Event(2131298778)
    private void okOnClick(View view) {
        Bundle bundle = new Bundle();
        // Returns whatever text is in the box; saveSearchData skips an empty string, but the page
        // still closes and returns it.
        bundle.putString("data", etSearch.getText().toString());
        saveSearchData(etSearch.getText().toString());
        Common.PageCloseResult(HotelSearchActivity.this, 21, bundle);
    }

    /**
     * 重点 将收搜索的关键词放到缓存中
     */
    private void saveSearchData(String ss) {
        // Rebuilds the whole stored history: it finds this city's keyword list, moves the keyword
        // to the front, then replaces the city's record.
        List<String> searchList = new ArrayList<String>();
        List<HotelSearchHTDataEntity> SearchList = new ArrayList<HotelSearchHTDataEntity>();
        String htSearchData = "" + Common.GetHotelSearchData(this);
        if (!htSearchData.equals("")) {
            ViewHotelSearchHTData searchHTData = JsonHelper.jsonToObject(htSearchData, ViewHotelSearchHTData.class);
            SearchList = searchHTData.getHistoryEntityList();
            for (int i = 0; i < SearchList.size(); i++) {
                // A later matching record overrides an earlier one, so the last match's keyword
                // list is used.
                if (SearchList.get(i).getCityCode().equals(CityCode)) {
                    searchList = SearchList.get(i).getHistoryList();
                }
            }
        }

        if (ss.equals(""))
            return;
        if (searchList != null && searchList.size() > 0) {
            // Removes an earlier copy before inserting at index 0, so a keyword appears only once.
            // For example, [b, a, c] after choosing "a" becomes [a, b, c].
            for (int i = searchList.size() - 1; i >= 0; i--) {
                if (searchList.get(i).equals(ss)) {
                    searchList.remove(searchList.get(i));
                    break;
                }
            }
            searchList.add(0, ss);
        } else {
            // A city with no stored keywords gets a new list holding only this keyword.
            searchList = new ArrayList<String>();
            searchList.add(ss);
        }
        HotelSearchHTDataEntity historyEntity = new HotelSearchHTDataEntity(CityCode, searchList);
        if (SearchList.size() > 0) {
            for (int i = 0; i < SearchList.size(); i++) {
                if (SearchList.get(i).getCityCode().equals(CityCode)) {
                    SearchList.remove(i);
                }
            }
        }
        // The updated record is appended, so the most recently used city ends up last in the
        // stored list.
        SearchList.add(historyEntity);

        // The whole history is saved again with the current time as one JSON string.
        ViewHotelSearchHTData saveData = new ViewHotelSearchHTData(new Date(), SearchList);
        String strSave = JsonHelper.objectToJson(saveData);
        System.out.println(strSave);
        Common.SetHotelSearchData(this, strSave);
    }

    @Event(2131297856)
    private void backClick(View view) {
        // Closing through the back control passes RESULT_OK instead of 21, so no name is returned.
        Common.PageCloseResult(this, RESULT_OK);
    }

    public void SetListViewMoreHeight() {
        int totalHeight = 0;
        // Measures every row with a zero spec, which is MeasureSpec.UNSPECIFIED, and sums the
        // heights.
        for (int i = 0; i < adatperMore.getCount(); i++) {
            View itemView = adatperMore.getView(i, null, data_more_lv);
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = this.data_more_lv.getLayoutParams();
        // Adds one divider between each pair of rows. For example, 3 rows of 100px with a 2px
        // divider give 300 + 4 = 304px; an empty adapter gives 0.
        params.height = totalHeight + data_more_lv.getDividerHeight() * Math.max(0, adatperMore.getCount() - 1);
        // The cast needs the list's parent to supply margin-type layout params; the margins are
        // then reset to zero.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(0, 0, 0, 0);
        data_more_lv.setLayoutParams(params);
    }

    public void SetListViewHeight() {
        int totalHeight = 0;
        // Uses the same full-height measure as SetListViewMoreHeight, applied to the main list and
        // its adapter.
        for (int i = 0; i < adatper.getCount(); i++) {
            View itemView = adatper.getView(i, null, data_lv);
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = this.data_lv.getLayoutParams();
        params.height = totalHeight + data_lv.getDividerHeight() * Math.max(0, adatper.getCount() - 1);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(0, 0, 0, 0);
        data_lv.setLayoutParams(params);
    }

    private void resetData() {
        // Auto refresh, pull refresh and pull load are all switched off and the view is disabled,
        // so the listener below only matters if those are turned back on.
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);

        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(300);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setEnabled(false);
        // Restores the stored refresh time, which is 0 when the screen starts.
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load more just stop after one second without loading anything;
                // refresh also records the new time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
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
                // Prints one of two direction labels depending on the sign of the release
                // direction.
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
        // Back closes the page with RESULT_OK and no bundle. Returning false skips
        // super.onKeyDown, so its default back handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Common.PageCloseResult(this, RESULT_OK);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
