/*
 * Lets the user pick a city for domestic or international flights and hands its name and code back
 * to the calling screen as the activity result. onCreate reads the mode from the "type" extra
 * ("gn" is domestic, anything else international), wires the search box, letter bar and lists,
 * adds a floating letter overlay to the window, then loads that mode's data. A load rebuilds
 * allCity_lists with four header placeholders, requests the hot list and the full list, and reads
 * visit history from local storage. When the full list arrives, ListAdapter is bound and device
 * location starts. City taps, the back key and the top back button all end in pageClose, which
 * detaches the overlay and finishes with cityName and cityCode extras.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanInString;
import com.ellefen.model.BeanInStringParams;
import com.ellefen.model.BeanTrainCity;
import com.ellefen.model.Entity.ticket.SysCityEntity;
import com.ellefen.model.ViewModel.gjticket.ViewGJCity;
import com.ellefen.model.ViewModel.gjticket.ViewGJTicketHtCity;
import com.ellefen.model.ViewModel.ticket.ViewCity;
import com.ellefen.newtmc.CustomView.City.City;
import com.ellefen.newtmc.CustomView.City.DatabaseHelper;
import com.ellefen.newtmc.CustomView.City.MyLetterListView;
import com.ellefen.newtmc.CustomView.City.PingYinUtil;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.BaiDuLocationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements OnScrollListener itself so that scrolling personList can show the section of the top
 * visible row in the overlay.
 */
public class GJTicketCityListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    private ListView personList;
    private TextView overlay;
    private MyLetterListView letterListView;
    /**
     * Maps a section key from getAlpha (a capital letter, "#", or a header label) to the list
     * position where that section starts; each ListAdapter rebuilds it, and the letter bar reads
     * it to jump there.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Sized to the bound list; only positions that start a section hold a key, the other slots
     * stay null.
     */
    private String[] sections;
    private Handler handler;
    /**
     * One Runnable reused for every hide request, so removeCallbacks can cancel a pending hide
     * before a new one is posted.
     */
    private OverlayThread overlayThread;
    /**
     * Sorted cities of the current mode without the four headers; a tap on the located city looks
     * its name up here.
     */
    private ArrayList<City> city_lists;
    private ArrayList<City> city_hot;
    /**
     * Hot or common cities of the current mode, set by GetGNCYCity or hotGJCityInit; shown in the
     * hot grid and searched first in domestic mode.
     */
    private ArrayList<City> city_gjhot;
    /**
     * The same list object is held by resultListAdapter, so search must clear and refill it in
     * place rather than assign a new list, or the adapter would keep showing the old one.
     */
    private ArrayList<City> city_result;
    /**
     * Cities from stored visit history, rebuilt by hisCityInit on each load.
     */
    private ArrayList<City> city_history;
    private WindowManager windowManager;
    private ListView resultList;
    private ResultListAdapter resultListAdapter;

    private TextView tv_noresult;
    private EditText sh;
    private boolean mReady;

    /**
     * State of the location row: 1 while locating (spinner shown), 2 when a city was found, 3 when
     * location gave no city. ListAdapter.getView draws row 0 from it and the row's tap handler
     * branches on it.
     */
    private int locateProcess = 1;
    private TextView cLocateHint;
    TextView cCity;
    private TextView btn_ok;

    /**
     * Current mode, "gn" for domestic; the toggle button rewrites it, and search picks its source
     * from it.
     */
    private String type;

    /**
     * Lets only the first location callback after a start update the location row; set true at
     * creation and on a retry tap, cleared when a callback is applied.
     */
    private boolean isNeedFresh;
    private BaseAdapter adapter;
    private BaiDuLocationUtil baiDuLocationUtil;
    private String currentCity;

    /**
     * Orders cities by the first character of their pinyin only, compared as strings, so an empty
     * pinyin sorts before any letter. Collections.sort is stable, so cities sharing an initial
     * keep the order the server sent, e.g. two B cities stay in arrival order inside the B run.
     */
    Comparator comparator = new Comparator<City>() {
        public int compare(City o1, City o2) {
            String lhs = "";
            if (o1.getPinYin().length() > 0) {
                lhs = o1.getPinYin().substring(0, 1);
            }
            String rhs = "";
            if (o2.getPinYin().length() > 0) {
                rhs = o2.getPinYin().substring(0, 1);
            }
            int n = lhs.compareTo(rhs);
            if (n == 0) {
                return lhs.compareTo(rhs);
            }
            return n;
        }
    };
    private Intent intentSer;
    /**
     * True only after a user drag or fling; the letter bar clears it so its own setSelection does
     * not also drive the overlay through onScroll.
     */
    private boolean isScroll = false;
    private DatabaseHelper helper;

    /**
     * Rows of personList: the four placeholders at positions 0 to 3 followed by the sorted cities.
     * Each mode load replaces this object, which is how the full-list callbacks recognise a stale
     * reply.
     */
    private ArrayList<City> allCity_lists;
    private ArrayList<City> allCity_gjlists;
    MyApp myApp;

    /**
     * Views and listeners are wired first; the data load at the end fills the lists asynchronously
     * and binds the main adapter later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // A missing extra leaves type null, which every check treats as the international mode.
        type = getIntent().getStringExtra("type");
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        setTopInfo();
        personList = (ListView) findViewById(R.id.list_view);
        allCity_lists = new ArrayList<City>();
        city_hot = new ArrayList<City>();
        city_result = new ArrayList<City>();
        city_history = new ArrayList<City>();

        city_gjhot = new ArrayList<City>();
        allCity_gjlists = new ArrayList<City>();
        resultList = (ListView) findViewById(R.id.search_result);
        sh = (EditText) findViewById(R.id.sh);
        tv_noresult = (TextView) findViewById(R.id.tv_noresult);
        helper = new DatabaseHelper(this);
        // Each change rebuilds the matches from scratch. Empty text restores the letter bar and
        // full list; any other text hides them and shows either the result list or the no-result
        // hint.
        sh.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s == null || "".equals(s.toString())) {
                    letterListView.setVisibility(View.VISIBLE);
                    personList.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    tv_noresult.setVisibility(View.GONE);
                } else {
                    city_result.clear();// 每次都在最底下加城市，so 要先清空

                    letterListView.setVisibility(View.GONE);
                    personList.setVisibility(View.GONE);
                    // The search source follows the current mode, which the toggle button can
                    // change after creation.
                    if ("gn".equals(type)) {
                        getResultCityList(s.toString());
                    } else {
                        getResultGJCityList(s.toString());
                    }

                    // The visibility choice depends on the lists being filled synchronously by the
                    // search methods above.
                    if (city_result.size() <= 0) {
                        tv_noresult.setVisibility(View.VISIBLE);
                        resultList.setVisibility(View.GONE);
                    } else {
                        tv_noresult.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        resultListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<String, Integer>();

        handler = new Handler();
        overlayThread = new OverlayThread();

        isNeedFresh = true;//定位

        personList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Positions 0 to 3 are the location, recent, hot and all-cities rows, which handle
                // taps inside their own views; only city rows from position 4 on select here.
                if (arg2 >= 4) {
                    City c = (City) arg0.getItemAtPosition(arg2);
                    System.out.println(c.getName() + "-----" + c.getCode());
                    pageClose(c.getName(), c.getCode());
                }
            }
        });

        locateProcess = 1;
        // adapter is still null at this point; the real ListAdapter is built and bound in
        // setAdapter once the full city list arrives.
        personList.setAdapter(adapter);
        personList.setOnScrollListener(this);

        // 查询结果列表
        resultListAdapter = new ResultListAdapter(this, city_result);
        resultList.setAdapter(resultListAdapter);
        // Reads city_result by the tapped position, which lines up because the result adapter
        // shows exactly that list.
        resultList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                MyLog.I(city_result.get(arg2).getName() + "-----" + city_result.get(arg2).getCode());
                pageClose(city_result.get(arg2).getName(), city_result.get(arg2).getCode());
            }
        });
        // 初始化数据
        initOverlay();// 初始化字母浮层
        // initOverlay runs before the data load, so overlay and windowManager exist before any row
        // can scroll or a letter can be touched.
        cityInit();
    }

    @Override
    protected void onDestroy() {
        // pageClose already detaches the overlay, which leaves its parent null; this removal runs
        // only when the screen closes another way, such as the finish() in GetGJCity's failure
        // path.
        if (overlay != null && overlay.getParent() != null) {
            windowManager.removeView(overlay);
        }
        super.onDestroy();
    }

    private void setTopInfo() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_back);
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out returns an empty name and code, still as a RESULT_OK result.
                pageClose("", "");
            }
        });

        TextView t = (TextView) findViewById(R.id.txtTitle);
        t.setText("选择城市");
        // 头部包含状态栏高度
        View vTopHint = findViewById(R.id.ll_top_boot);
        // Header height is 44dp plus the status bar; for example, if 44dp converts to 132 px and
        // the status bar is 72 px, the header is 204 px tall.
        int statusHeight = Util.getTopHeight(this);
        int vh = Util.dip2px(this, 44.0F);
        vh = vh + statusHeight;
        vTopHint.getLayoutParams().height = vh;

        // The toggle label names the mode the user would switch to, not the current one.
        if ("gn".equals(type)) {
            btn_ok.setText("国际");
        } else {
            btn_ok.setText("国内");
        }
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the search first runs the watcher's empty-text branch, so the letter
                // bar and full list are visible again before the other mode loads.
                sh.setText("");
                // The branch is chosen from the label text, not from type; label and type are
                // flipped together here so they stay in step.
                if ("国际".equals(btn_ok.getText().toString())) {
                    //国际机票
                    getGJCityList();
                    type = "gj";
                    btn_ok.setText("国内");
                } else {
                    if ("国内".equals(btn_ok.getText().toString())) {
                        getGNCityList();
                        type = "gn";
                        btn_ok.setText("国际");
                    }
                }
            }
        });
    }

    /**
     * Picks the loader for the starting mode; any value other than "gn" loads international data.
     */
    private void cityInit() {
        if ("gn".equals(type)) {
            getGNCityList();
        } else {
            getGJCityList();
        }
    }

	/*======================================	国内机票		========================================*/

    @Override
    public void onBackPressed() {
        // Starts the home screen as a new task instead of finishing this activity, so no result is
        // set on this path.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Builds city_history from the stored trip records, taking both the start and the end city of
     * each record.
     */
    private void hisCityInit() {
        // 最近访问的城市
        String codesALL = "";
        ArrayList<City> his_list = new ArrayList<City>();
        ViewGJTicketHtCity viewGJTicketHtCity = getCityHistoryList();
        if (viewGJTicketHtCity != null) {
            List<BeanTrainCity> beanHtCitys = viewGJTicketHtCity.getBeanHtCityList();
            if (beanHtCitys != null) {
                for (int i = 0; i < beanHtCitys.size(); i++) {
                    // The size check runs once per record before up to two cities are added, so
                    // the list can reach 14: a record seen at size 12 adds both its cities.
                    if (his_list.size() < 13) {
                        City city = new City();
                        city.setName(beanHtCitys.get(i).getSNAME());
                        city.setCode(beanHtCitys.get(i).getSCODE().toUpperCase());
                        // With empty pinyin the comparator finds all history cities equal, so the
                        // stable sort below keeps the stored order.
                        city.setPinYin("");
                        city.setPinYinAll("");
                        if (!codesALL.contains(beanHtCitys.get(i).getSCODE().toUpperCase() + ",")) {
                            codesALL += beanHtCitys.get(i).getSCODE().toUpperCase() + ",";
                            his_list.add(city);
                        }
                        City cityE = new City();
                        cityE.setName(beanHtCitys.get(i).getENAME());
                        cityE.setCode(beanHtCitys.get(i).getECODE().toUpperCase());
                        cityE.setPinYin("");
                        cityE.setPinYinAll("");
                        if (!codesALL.contains(beanHtCitys.get(i).getECODE().toUpperCase() + ",")) {
                            codesALL += beanHtCitys.get(i).getECODE().toUpperCase() + ",";
                            his_list.add(cityE);
                        }
                    }
                }
            }
        }
        Collections.sort(his_list, comparator);
        city_history = his_list;
    }

    private void getGNCityList() {
        // A new list object here makes replies to earlier full-list requests fail their stale
        // check.
        allCity_lists = new ArrayList<City>();

        // The placeholders use "0" to "3" as code and pinyin; getAlpha turns these into the header
        // labels, and ListAdapter draws positions 0 to 3 as the special rows.
        City cityLocation = new City("定位", "0", "0", "0");
        allCity_lists.add(cityLocation);
        City cityRecent = new City("最近", "1", "1", "1");
        allCity_lists.add(cityRecent);
        City cityHot = new City("热门", "2", "2", "2");
        allCity_lists.add(cityHot);
        City cityAll = new City("全部", "3", "3", "3");
        allCity_lists.add(cityAll);
        // 国内常用
        GetGNCYCity();
        // 最近访问的城市
        hisCityInit();
        // 所有国内城市
        GetGNCity();
    }

    /**
     * Same layout and ordering as getGNCityList, but the hot list comes from hotGJCityInit and the
     * full list from GetGJCity.
     */
    private void getGJCityList() {
        allCity_lists = new ArrayList<City>();

        City cityLocation = new City("定位", "0", "0", "0");
        allCity_lists.add(cityLocation);
        City cityRecent = new City("最近", "1", "1", "1");
        allCity_lists.add(cityRecent);
        City cityHot = new City("热门", "2", "2", "2");
        allCity_lists.add(cityHot);
        City cityAll = new City("全部", "3", "3", "3");
        allCity_lists.add(cityAll);
        // 国际热门
        hotGJCityInit();
        // 最近访问的城市
        hisCityInit();
        // 所有国际城市
        GetGJCity();
    }

    /**
     * Domestic search over the hot cities first, then the full list. A match is the upper-cased
     * keyword inside the name, code, short pinyin or full pinyin; typing "sh" becomes "SH" and
     * matches any city whose code or pinyin contains SH.
     */
    private void getResultCityList(String keyword) {
        // 常用城市
        keyword = keyword.toUpperCase();
        // 国内热门
        if (city_hot != null) {
            for (int i = 0; i < city_hot.size(); i++) {
                City city = city_hot.get(i);
                if (city == null)
                    continue;
                // Full pinyin is upper-cased here because contains is case-sensitive and the
                // keyword is upper case.
                String pinYinAll = city.getPinYinAll().toUpperCase();
                if (city.getName().contains(keyword) || city.getCode().contains(keyword) || city.getPinYin().contains(keyword) || pinYinAll.contains(keyword)) {
                    City city_linshi = new City(city.getName(), city.getCode(), city.getPinYin(), city.getPinYinAll());
                    city_result.add(city_linshi);
                }
            }
        }

        // Hot matches take priority and are returned in hot-list order, unsorted; the full list is
        // scanned only when no hot city matched.
        if (city_result.size() > 0)
            return;

        // 所有国内城市
        if (citys != null) {
            // citys is null until GetGNCity has succeeded, so searching earlier finds hot cities
            // only.
            for (int i = 0; i < citys.size(); i++) {
                SysCityEntity sysCityEntity = citys.get(i);
                if (sysCityEntity == null)
                    continue;
                String pinYinAll = sysCityEntity.getCY_PINYINALL().toUpperCase();
                if (sysCityEntity.getCY_NAME().contains(keyword) || sysCityEntity.getCY_CODE().contains(keyword) || sysCityEntity.getCY_PINYIN().contains(keyword) || pinYinAll.contains(keyword)) {
                    City city = new City(sysCityEntity.getCY_NAME(), sysCityEntity.getCY_CODE(), sysCityEntity.getCY_PINYIN(), sysCityEntity.getCY_PINYINALL());
                    city_result.add(city);
                }
            }
        }

        // Only full-list results are sorted, by initial, like the main list.
        Collections.sort(city_result, comparator);
    }

	/*======================================	国际机票		========================================*/

    private void getResultGJCityList(String keyword) {
        // 热门
        keyword = keyword.toUpperCase();
        // 国际热门
        if (citys_cy != null) {
            // International search, same two stages: first citys_cy, the entities from the latest
            // hot or common request, then citys_gj, the full international list.
            for (int i = 0; i < citys_cy.size(); i++) {
                com.ellefen.model.Entity.gjticket.SysCityEntity sysCityEntity = citys_cy.get(i);
                if (sysCityEntity == null)
                    continue;
                String pinYinAll = sysCityEntity.getCY_PINYINALL().toUpperCase();
                if (sysCityEntity.getCY_NAME().contains(keyword) || sysCityEntity.getCY_CODE().contains(keyword) || sysCityEntity.getCY_PINYIN().contains(keyword) || pinYinAll.contains(keyword)) {
                    City city = new City(sysCityEntity.getCY_NAME(), sysCityEntity.getCY_CODE(), sysCityEntity.getCY_PINYIN(), sysCityEntity.getCY_PINYINALL());
                    city_result.add(city);
                }
            }
        }

        // As in domestic search, any match in the first stage ends the search before the full list
        // is scanned.
        if (city_result.size() > 0)
            return;

        // 所有国际城市
        if (citys_gj != null) {
            for (int i = 0; i < citys_gj.size(); i++) {
                com.ellefen.model.Entity.gjticket.SysCityEntity sysCityEntity = citys_gj.get(i);
                if (sysCityEntity == null)
                    continue;
                String pinYinAll = sysCityEntity.getCY_PINYINALL().toUpperCase();
                if (sysCityEntity.getCY_NAME().contains(keyword) || sysCityEntity.getCY_CODE().contains(keyword) || sysCityEntity.getCY_PINYIN().contains(keyword) || pinYinAll.contains(keyword)) {
                    City city = new City(sysCityEntity.getCY_NAME(), sysCityEntity.getCY_CODE(), sysCityEntity.getCY_PINYIN(), sysCityEntity.getCY_PINYINALL());
                    city_result.add(city);
                }
            }
        }

        Collections.sort(city_result, comparator);
    }

	/*======================================	
			基本功能				========================================*/

    private void setAdapter(List<City> list, List<City> hotList, List<City> hisList) {
        // Binds a new ListAdapter, whose constructor also rebuilds alphaIndexer and sections, then
        // starts a location request. The hot and history lists are whatever the fields hold at
        // this moment; a hot reply arriving later replaces city_hot but not the list this adapter
        // already holds.
        adapter = new ListAdapter(this, list, hotList, hisList);
        personList.setAdapter(adapter);
        baiDuLocationUtil = BaiDuLocationUtil.getInstance(this);
        baiDuLocationUtil.startLocation();
        baiDuLocationUtil.setBaiduLocationListener(new BaiDuLocationUtil.BaiduLocationListener() {
            @Override
            public void onLocationChanged(BDLocation bdLocation) {
                // Location is stopped on every callback, so one start applies at most one result.
                baiDuLocationUtil.stopLocation();
                // Later callbacks after a reload are dropped here, leaving the location row in its
                // earlier state, which the new adapter reads from locateProcess.
                if (!isNeedFresh) {
                    return;
                } else {
                    isNeedFresh = false;
                }

                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    // isEmpty ensures a length of at least 1, so the substring cannot fail.
                    // Dropping the last character turns, say, a 3-character name into its first 2,
                    // which must equal a name in city_lists for a tap on it to select that city.
                    currentCity = bdLocation.getCity().substring(0, bdLocation.getCity().length() - 1);// 去掉末尾的“市”
                    locateProcess = 2;
                } else {
                    locateProcess = 3;
                }
                // Rebinding the same adapter redraws row 0 with the new locateProcess.
                personList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Adapter for personList with five view types: position 0 the location row, 1 the
     * recent-cities grid, 2 the hot grid, 3 the all-cities caption, and every later position a
     * plain city row.
     */
    public class ListAdapter extends BaseAdapter {
        ViewHolder holder;
        private Context context;
        private LayoutInflater inflater;
        private List<City> list;
        private List<City> hotList;
        private List<City> hisCity;
        /**
         * Must be one more than the largest value from getItemViewType, which returns 0 to 4.
         */
        final int VIEW_TYPE = 5;

        /**
         * The constructor writes the activity's alphaIndexer and sections, so binding a new
         * adapter replaces the letter-bar targets for the new list.
         */
        public ListAdapter(Context context, List<City> list, List<City> hotList, List<City> hisCity) {
            inflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
            this.hotList = hotList;
            this.hisCity = hisCity;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            // Scans once, comparing each row's key with the previous row's. Example: headers at 0
            // to 3, then cities with pinyin starting A, A, B at 4, 5, 6 give A -> 4 and B -> 6.
            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = getAlpha(list.get(i).getPinYin());
                // 上一个汉语拼音首字母，如果不存在为" "
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).getPinYin()) : " ";
                // A key is recorded only where it differs from the row before, so a key whose rows
                // form one contiguous run is recorded once, at its first position.
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i).getPinYin());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }

            }
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to 3 each get their own type, so ListView never passes a header view
            // back as convertView for a city row; every position from 4 on shares type 4.
            return position > 3 ? 4 : position;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Header rows are inflated fresh on every call; only city rows reuse convertView.
            View view = null;
            int type = getItemViewType(position);
            if (type == 0) {
                view = inflater.inflate(R.layout.frist_list_item, null);
                TextView cheader = (TextView) view.findViewById(R.id.locateHint);
                final TextView city = (TextView) view.findViewById(R.id.lng_city);
                city.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In the found state, a tap searches city_lists for a name equal to the
                        // shown text and closes with the first match; with no match, nothing
                        // happens.
                        if (locateProcess == 2) {
                            for (int i = 0; i < city_lists.size(); i++) {
                                if (city_lists.get(i).getName().equals(city.getText().toString())) {
                                    MyLog.I(city_lists.get(i).getName() + "-----" + city_lists.get(i).getCode());
                                    pageClose(city_lists.get(i).getName(), city_lists.get(i).getCode());
                                    break;
                                }
                            }
                        } else if (locateProcess == 3) {
                            // In the failed state, a tap shows the spinner again, re-arms
                            // isNeedFresh and restarts location; the callback in setAdapter then
                            // sets the new state.
                            locateProcess = 1;
                            personList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            //再定位
                            isNeedFresh = true;
                            currentCity = "";
                            baiDuLocationUtil.startLocation();
                        }
                    }
                });
                ProgressBar pbLocate = (ProgressBar) view.findViewById(R.id.pbLocate);
                if (locateProcess == 1) {
                    cheader.setText("正在定位");
                    city.setVisibility(View.GONE);
                    pbLocate.setVisibility(View.VISIBLE);
                } else if (locateProcess == 2) {
                    cheader.setText("当前定位城市");
                    city.setVisibility(View.VISIBLE);
                    city.setText(currentCity);
                    pbLocate.setVisibility(View.GONE);
                } else if (locateProcess == 3) {
                    cheader.setText("未定位到城市");
                    city.setVisibility(View.VISIBLE);
                    city.setText("重新定位");
                    pbLocate.setVisibility(View.GONE);
                    cLocateHint = cheader;
                    cCity = city;
                }

            } else if (type == 1) {
                view = inflater.inflate(R.layout.recent_city, null);
                GridView g = (GridView) view.findViewById(R.id.recent_city);
                // 最近访问
                g.setAdapter(new HitCityAdapter(context, hisCity));
                // The grid shows hisCity while this handler reads city_history; they are the same
                // list from setAdapter until hisCityInit replaces the field on a mode switch.
                g.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        MyLog.I(city_history.get(arg2).getName() + "-----" + city_history.get(arg2).getCode());
                        pageClose(city_history.get(arg2).getName(), city_history.get(arg2).getCode());
                    }
                });
                TextView h = (TextView) view.findViewById(R.id.recentHint);
                // The hint falls back to the empty label when no history exists.
                if (city_history != null && city_history.size() > 0) {
                    h.setText("最近访问的城市");
                } else {
                    h.setText("最近访问的城市( 无 )");
                }
            } else if (type == 2) {
                view = inflater.inflate(R.layout.recent_city, null);
                GridView gs = (GridView) view.findViewById(R.id.recent_city);
                gs.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // Indexes hotList, the same list passed to HotCityAdapter.
                        MyLog.I(hotList.get(arg2).getName() + "-----" + hotList.get(arg2).getCode());
                        pageClose(hotList.get(arg2).getName(), hotList.get(arg2).getCode());
                    }
                });
                // 热门城市
                gs.setAdapter(new HotCityAdapter(context, hotList));
                TextView h = (TextView) view.findViewById(R.id.recentHint);
                h.setText("热门城市");
            } else if (type == 3) {
                // The all-cities caption row has no data to bind.
                view = inflater.inflate(R.layout.total_item, null);
            } else {
                // Type 4 keeps header views out of this branch, so a recycled view always carries
                // a ViewHolder tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item, null);
                    holder = new ViewHolder();
                    holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Position is at least 4 in this branch, so the row before it always exists.
                if (position >= 1) {
                    holder.name.setText(this.list.get(position).getName());
                    String currentStr = getAlpha(this.list.get(position).getPinYin());
                    String previewStr = (position - 1) >= 0 ? getAlpha(this.list.get(position - 1).getPinYin()) : " ";
                    // The letter heading shows only on the first row of each initial. The first
                    // city always shows one, because row 3's key is the all-cities label, which
                    // never equals a letter or "#".
                    if (!previewStr.equals(currentStr)) {
                        holder.alpha.setVisibility(View.VISIBLE);
                        holder.alpha.setText(currentStr);
                    } else {
                        holder.alpha.setVisibility(View.GONE);
                    }
                }
                view = convertView;
            }
            return view;

        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
        }
    }

    /**
     * Adds the big-letter overlay to the window as a non-touchable, non-focusable translucent view
     * that stays invisible until a letter is touched or the list is scrolled. Any exception is
     * printed and not rethrown.
     */
    private void initOverlay() {
        try {
            mReady = true;
            LayoutInflater inflater = LayoutInflater.from(this);
            overlay = (TextView) inflater.inflate(R.layout.overlay, null);
            overlay.setVisibility(View.INVISIBLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(overlay, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Jumps personList to the touched section and flashes its letter in the overlay; a letter with
     * no entry in alphaIndexer does nothing.
     */
    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // Clearing isScroll makes onScroll ignore the scroll that setSelection causes, so the
            // overlay shows the touched letter rather than one derived from the row.
            isScroll = false;
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                personList.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                // Cancelling the pending hide first keeps the overlay up until one second after
                // the last touch, not the first.
                handler.removeCallbacks(overlayThread);
                // 延迟一秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1000);
            }
        }
    }

    /**
     * Section key for a pinyin: the first non-blank character, upper-cased, if it is an ASCII
     * letter; one of the four header labels for the placeholder values "0" to "3"; and "#" for
     * null, blank or anything else. Examples: " beijing" gives "B", "2" gives the hot label, "9X"
     * gives "#".
     */
    private String getAlpha(String str) {
        if (str == null) {
            return "#";
        }
        if (str.trim().length() == 0) {
            return "#";
        }
        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式，判断首字母是否是字母
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            // Whole-string equality means only the exact placeholder values reach these labels.
            if (str.equals("0"))
                return "定位";
            else if (str.equals("1"))
                return "最近";
            else if (str.equals("2"))
                return "热门";
            else if (str.equals("3"))
                return "全部";
            else
                return "#";
        }
    }

    /**
     * Hides the overlay; posted with a one-second delay after each time it is shown.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only user-driven scrolling sets the flag; the idle state does not clear it.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
            isScroll = true;
        }
    }

    /**
     * Shows the section of the top visible row while the user scrolls: the header name for rows 0
     * to 3, otherwise the upper-cased first letter that PingYinUtil.converterToFirstSpell returns
     * for that row's pinyin. Rows are read from allCity_lists by position, which lines up because
     * setAdapter was given that same list.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!isScroll)
            return;
        // Needs at least one city after the four headers; before the full list arrives only the
        // headers exist.
        if (allCity_lists.size() < 5)
            return;
        if (mReady) {
            String name = allCity_lists.get(firstVisibleItem).getName();
            String code = allCity_lists.get(firstVisibleItem).getPinYin();
            if (firstVisibleItem >= 4) {
                name = PingYinUtil.converterToFirstSpell(code);
                if (name.length() > 0) {
                    name = name.substring(0, 1).toUpperCase();
                }
            }
            overlay.setText(name);
            overlay.setVisibility(View.VISIBLE);
            handler.removeCallbacks(overlayThread);
            // 延迟一秒后执行，让overlay为不可见
            handler.postDelayed(overlayThread, 1000);
        }
    }

    /**
     * A back key press closes through pageClose with an empty name and code, so the caller still
     * gets RESULT_OK; returning false does not pass the event to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            pageClose("", "");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the names in city_result as plain rows; the constructor replaces the field's initial
     * list with the passed reference, so refills of city_result show up after
     * notifyDataSetChanged.
     */
    private class ResultListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private ArrayList<City> results = new ArrayList<City>();

        public ResultListAdapter(Context context, ArrayList<City> results) {
            inflater = LayoutInflater.from(context);
            this.results = results;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled through a ViewHolder that holds only the name view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(results.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            TextView name;
        }
    }

    /**
     * Common exit: puts cityName and cityCode into the result bundle (empty strings when the user
     * backed out), detaches the overlay and finishes. Detaching here leaves the overlay without a
     * parent, so onDestroy skips its own removal.
     */
    private void pageClose(String cName, String cCode) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();

        mBundle.putString("cityName", cName);
        mBundle.putString("cityCode", cCode);

        intent.putExtras(mBundle);

        windowManager.removeView(overlay);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setResult(RESULT_OK, intent);
        finish();
        // Build.VERSION.SDK is the API level as a string, parsed here; the slide animation runs
        // from API level 5 on.
        if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }


    // CityAdapter最近
    class HitCityAdapter extends BaseAdapter {
        /**
         * Grid adapter for the recent-cities row: every getView inflates a new cell showing the
         * city name, without recycling.
         */
        private LayoutInflater inflater;

        private List<City> hotCitys;

        private Context context;

        public HitCityAdapter(Context context, List<City> hotCitys) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            this.hotCitys = hotCitys;
        }

        @Override
        public int getCount() {
            return hotCitys.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = inflater.inflate(R.layout.item_city, null);

            TextView popularCityName = (TextView) view.findViewById(R.id.city);

            popularCityName.setText(hotCitys.get(position).getName());

            return view;
        }

    }

    // CityAdapter国内热门
    class HotCityAdapter extends BaseAdapter {
        /**
         * Grid adapter for the hot-cities row, with the same per-cell inflation as HitCityAdapter.
         */
        private LayoutInflater inflater;

        private List<City> hotCitys;

        private Context context;

        public HotCityAdapter(Context context, List<City> hotCitys) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            this.hotCitys = hotCitys;
        }

        @Override
        public int getCount() {
            return hotCitys.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_city, null);
            TextView popularCityName = (TextView) view.findViewById(R.id.city);
            popularCityName.setText(hotCitys.get(position).getName());
            return view;
        }
    }

    /**
     * Entities from the latest hot or common request, written by both GetGNCYCity and
     * hotGJCityInit; international search scans it before the full list.
     */
    List<com.ellefen.model.Entity.gjticket.SysCityEntity> citys_cy;

    /**
     * Requests the domestic common-city list, formatted with the user's UID. On success, the raw
     * entities go to citys_cy and upper-cased City copies to city_hot; a null entity list leaves
     * city_hot unchanged.
     */
    private void GetGNCYCity() {

        String method = getString(R.string.international_ticket_gn_base_city);
        method = String.format(method, Common.GetUserUID(this));
        Type classOfT = new TypeToken<ViewGJCity>() {
        }.getType();
        ActionCommonImpl<ViewGJCity> action = new ActionCommonImpl<ViewGJCity>(this, classOfT);
        action.run(getString(R.string.methodname_system), method, "gj_xqd_city", 60, new ActionCallbackListener<ViewGJCity>() {
            @Override
            public void onSuccess(ViewGJCity data) {
                citys_cy = data.getRET().getSys_City();

                if (citys_cy != null) {
                    ArrayList<City> city_lists_ = new ArrayList<City>();
                    for (int i = 0; i < citys_cy.size(); i++) {
                        City city = new City();
                        city.setName(citys_cy.get(i).getCY_NAME());
                        city.setCode(citys_cy.get(i).getCY_CODE().toUpperCase());
                        city.setPinYin(citys_cy.get(i).getCY_PINYIN().toUpperCase());
                        city.setPinYinAll(citys_cy.get(i).getCY_PINYINALL().toUpperCase());
                        city_lists_.add(city);
                    }
                    city_hot = city_lists_;
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取国内常用城市-fag:" + fag + "msg:" + msg);
                // Failure codes: "-2" shows the server message, "2" is silent, "0" shows the
                // message and opens LoginActivity, and any other code shows the generic error
                // text.
                switch (fag) {
                    case "-2":
                        Common.Toast(GJTicketCityListActivity.this, msg);
                        break;
                    case "2":
                        break;
                    case "0":
                        Common.Toast(GJTicketCityListActivity.this, msg);
                        Common.ToPage(GJTicketCityListActivity.this, LoginActivity.class);
                        break;
                    default:
                        Common.Toast(GJTicketCityListActivity.this, getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    /**
     * Raw domestic entities from GetGNCity, scanned by domestic search when no hot city matches.
     */
    List<SysCityEntity> citys;

    /**
     * Requests the domestic city list with a JSON body naming the Get_City action. A successful
     * reply is converted, sorted by initial, appended after the headers and bound through
     * setAdapter, but only while allCity_lists is still the list captured here.
     */
    private void GetGNCity() {
        String args = "";
        BeanInString args_req = new BeanInString("Get_City", new BeanInStringParams("1"));
        // methodCont
        args = JsonHelper.objectToJson(args_req);

        Type classOfT = new TypeToken<ViewCity>() {
        }.getType();
        ActionCommonImpl<ViewCity> action = new ActionCommonImpl<ViewCity>(this, classOfT);
        // Captured so that a reply arriving after a mode switch, when allCity_lists is a new
        // object, is dropped instead of mixing these cities into the other mode's list.
        final ArrayList<City> target = allCity_lists;
        action.run(getString(R.string.methodname_system), args, "citys_gn", 60, new ActionCallbackListener<ViewCity>() {
            @Override
            public void onSuccess(ViewCity data) {
                ArrayList<City> city_lists_ = new ArrayList<City>();
                // citys is stored before the stale check, so even a dropped reply updates the data
                // domestic search scans.
                citys = data.getRET().getSys_CityList();
                if (citys != null) {
                    for (int i = 0; i < citys.size(); i++) {
                        City city = new City();
                        city.setName(citys.get(i).getCY_NAME());
                        city.setCode(citys.get(i).getCY_CODE().toUpperCase());
                        city.setPinYin(citys.get(i).getCY_PINYIN().toUpperCase());
                        city.setPinYinAll(citys.get(i).getCY_PINYINALL().toUpperCase());
                        city_lists_.add(city);
                    }
                }
                Collections.sort(city_lists_, comparator);
                // Sorting happens before this check, so a dropped reply still costs the sort but
                // changes no list the screen shows.
                if (target != allCity_lists) return;
                city_lists = city_lists_;

                allCity_lists.addAll(city_lists);
                setAdapter(allCity_lists, city_hot, city_history);
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取国内城市-fag:" + fag + "msg:" + msg);
                switch (fag) {
                    case "-2":
                        Common.Toast(GJTicketCityListActivity.this, msg);
                        break;
                    case "2":
                        break;
                    case "0":
                        Common.Toast(GJTicketCityListActivity.this, msg);
                        Common.ToPage(GJTicketCityListActivity.this, LoginActivity.class);
                        break;
                    default:
                        Common.Toast(GJTicketCityListActivity.this, getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    /**
     * Raw international entities from GetGJCity, scanned by international search when no hot city
     * matches.
     */
    private List<com.ellefen.model.Entity.gjticket.SysCityEntity> citys_gj;

    /**
     * International counterpart of GetGNCity: the method string is formatted with the user's UID,
     * and the same stale check guards the append and adapter binding. Unlike the domestic request,
     * a failure closes the screen.
     */
    private void GetGJCity() {
        String method = getString(R.string.international_city);
        method = String.format(method, Common.GetUserUID(this));
        Type classOfT = new TypeToken<ViewGJCity>() {
        }.getType();
        ActionCommonImpl<ViewGJCity> action = new ActionCommonImpl<ViewGJCity>(this, classOfT);
        // Same stale-reply guard as in GetGNCity.
        final ArrayList<City> target = allCity_lists;
        action.run(getString(R.string.methodname_system), method, "gj_city", 60, new ActionCallbackListener<ViewGJCity>() {
            @Override
            public void onSuccess(ViewGJCity data) {

                ArrayList<City> city_lists_ = new ArrayList<City>();
                // Stored before the stale check, as in GetGNCity.
                citys_gj = data.getRET().getSys_City();
                if (citys_gj != null) {
                    for (int i = 0; i < citys_gj.size(); i++) {
                        City city = new City();
                        city.setName(citys_gj.get(i).getCY_NAME());
                        city.setCode(citys_gj.get(i).getCY_CODE().toUpperCase());
                        city.setPinYin(citys_gj.get(i).getCY_PINYIN().toUpperCase());
                        city.setPinYinAll(citys_gj.get(i).getCY_PINYINALL().toUpperCase());
                        city_lists_.add(city);
                    }
                }
                Collections.sort(city_lists_, comparator);
                if (target != allCity_lists) return;
                city_lists = city_lists_;

                allCity_lists.addAll(city_lists);
                setAdapter(allCity_lists, city_hot, city_history);
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取城市-fag:" + fag + "msg:" + msg);
                switch (fag) {
                    case "-2":
                        Common.Toast(GJTicketCityListActivity.this, msg);
                        break;
                    case "2":
                        break;
                    case "0":
                        Common.Toast(GJTicketCityListActivity.this, msg);
                        Common.ToPage(GJTicketCityListActivity.this, LoginActivity.class);
                        break;
                    default:
                        Common.Toast(GJTicketCityListActivity.this, getString(R.string.error_msg));
                        break;
                }
                // Unlike the other requests, every failure code here, including the silent "2",
                // closes this screen.
                GJTicketCityListActivity.this.finish();
            }
        });
    }

	/*======================================	国际机票		========================================*/

    /**
     * 国际热门城市
     */
    public void hotGJCityInit() {
        // Fetches the international hot list and fills citys_cy and city_hot exactly as
        // GetGNCYCity does for domestic data, with the same failure handling and no screen close.
        String method = getString(R.string.international_ticket_gj_base_city);
        method = String.format(method, Common.GetUserUID(this));
        Type classOfT = new TypeToken<ViewGJCity>() {
        }.getType();
        ActionCommonImpl<ViewGJCity> action = new ActionCommonImpl<ViewGJCity>(this, classOfT);
        action.run(getString(R.string.methodname_system), method, "gj_xqd_gjcity", 60, new ActionCallbackListener<ViewGJCity>() {
            @Override
            public void onSuccess(ViewGJCity data) {
                // This overwrites whatever GetGNCYCity stored, so citys_cy always belongs to the
                // mode whose hot reply came last.
                citys_cy = data.getRET().getSys_City();
                if (citys_cy != null) {
                    ArrayList<City> city_lists_ = new ArrayList<City>();
                    for (int i = 0; i < citys_cy.size(); i++) {
                        City city = new City();
                        city.setName(citys_cy.get(i).getCY_NAME());
                        city.setCode(citys_cy.get(i).getCY_CODE().toUpperCase());
                        city.setPinYin(citys_cy.get(i).getCY_PINYIN().toUpperCase());
                        city.setPinYinAll(citys_cy.get(i).getCY_PINYINALL().toUpperCase());
                        city_lists_.add(city);
                    }
                    city_hot = city_lists_;
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.W("接口失败-获取国内常用城市-fag:" + fag + "msg:" + msg);
                switch (fag) {
                    case "-2":
                        Common.Toast(GJTicketCityListActivity.this, msg);
                        break;
                    case "2":
                        break;
                    case "0":
                        Common.Toast(GJTicketCityListActivity.this, msg);
                        Common.ToPage(GJTicketCityListActivity.this, LoginActivity.class);
                        break;
                    default:
                        Common.Toast(GJTicketCityListActivity.this, getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    /**
     * 最近访问的城市
     */
    private ViewGJTicketHtCity getCityHistoryList() {
        // Starts from an empty model, replaced by the parsed stored JSON when the stored text is
        // not empty; the result is checked for null before its list is used.
        ViewGJTicketHtCity model = new ViewGJTicketHtCity();
        String data = "" + Common.GetGJTicketCity(this);
        if (!data.equals("")) {
            model = JsonHelper.jsonToObject(data, ViewGJTicketHtCity.class);
        }
        // Null records are removed so hisCityInit can call getters on every remaining record.
        if (model != null && model.getBeanHtCityList() != null && model.getBeanHtCityList().size() > 0) {
            for (int i = model.getBeanHtCityList().size() - 1; i >= 0; i--) {
                if (model.getBeanHtCityList().get(i) == null) {
                    model.getBeanHtCityList().remove(model.getBeanHtCityList().get(i));
                }
            }
        }
        return model;
    }
}
