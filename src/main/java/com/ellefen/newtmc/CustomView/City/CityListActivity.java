package com.ellefen.newtmc.CustomView.City;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.common.JsonHelper;
import com.ellefen.common.Util;
import com.ellefen.model.BeanTicketCity;
import com.ellefen.model.ViewModel.ticket.ViewTicketCity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Flight city picker over the cities DatabaseHelper ships: the recent cities of the flight search
 * history and the hot cities on top, then every city by pinyin with an index bar, and a search by
 * name, code or pinyin. Result RESULT_OK with "cityName", "cityCode" (airport code) and
 * "cityCodeAll" (city code). The train and hotel lists extend it with their own cities.
 */
public class CityListActivity extends BaseActivity {
    private static final String RECENT = "最近";
    private static final String HOT = "热门";
    private static final int MAX_RECENT = 9;

    protected final ArrayList<City> cities = new ArrayList<>();
    protected final ArrayList<City> hotCities = new ArrayList<>();
    protected final ArrayList<City> recentCities = new ArrayList<>();
    /**
     * Rows of the main list: the header rows (code null) and then the cities.
     */
    private final ArrayList<City> rows = new ArrayList<>();
    private final ArrayList<City> results = new ArrayList<>();
    private final HashMap<String, Integer> alphaIndexer = new HashMap<>();
    private final RowAdapter adapter = new RowAdapter(rows, true);
    private final RowAdapter resultAdapter = new RowAdapter(results, false);
    private ListView listView;
    private ListView resultList;
    private TextView tvNoResult;
    private MyLetterListView letterListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txtTitle)).setText("选择城市");
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        findViewById(R.id.ll_top_boot).getLayoutParams().height = Util.dip2px(this, 44) + Util.getTopHeight(this);
        listView = (ListView) findViewById(R.id.list_view);
        resultList = (ListView) findViewById(R.id.search_result);
        tvNoResult = (TextView) findViewById(R.id.tv_noresult);
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        listView.setAdapter(adapter);
        resultList.setAdapter(resultAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (rows.get(position).getCode() != null) {
                pageClose(rows.get(position));
            }
        });
        resultList.setOnItemClickListener((parent, view, position, id) -> pageClose(results.get(position)));
        letterListView.setOnTouchingLetterChangedListener(s -> {
            Integer position = alphaIndexer.get(s);
            if (position != null) {
                listView.setSelection(position);
            }
        });
        ((EditText) findViewById(R.id.sh)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadCities();
    }

    /**
     * Fills cities, hotCities and recentCities, then calls showCities.
     */
    protected void loadCities() {
        DatabaseHelper helper = new DatabaseHelper(this);
        hotCities.addAll(helper.getHotCities());
        cities.addAll(helper.getCities());
        helper.close();
        String history = "" + Common.GetTicketCity(this);
        if (!history.equals("")) {
            ViewTicketCity ticketCity = JsonHelper.jsonToObject(history, ViewTicketCity.class);
            if (ticketCity != null && ticketCity.getBeanTicketCityList() != null) {
                for (BeanTicketCity route : ticketCity.getBeanTicketCityList()) {
                    addRecent(route.getS_NAME(), route.getS_CODE(), route.getsCityCode());
                    addRecent(route.getE_NAME(), route.getE_CODE(), route.geteCityCode());
                }
            }
        }
        showCities();
    }

    /**
     * Adds a city of the search history once; entries without a code are skipped.
     */
    protected void addRecent(String name, String code, String codeAll) {
        if (name == null || name.isEmpty() || code == null || code.isEmpty() || recentCities.size() >= MAX_RECENT) {
            return;
        }
        for (City city : recentCities) {
            if (city.getCode().equals(code)) {
                return;
            }
        }
        City city = new City(name, code, "", "");
        city.setCodeAll(codeAll);
        recentCities.add(city);
    }

    /**
     * Builds the rows, the letter index and the index bar from the loaded cities.
     */
    protected void showCities() {
        rows.clear();
        alphaIndexer.clear();
        ArrayList<String> sections = new ArrayList<>();
        addHeader(RECENT, recentCities, sections);
        addHeader(HOT, hotCities, sections);
        Collections.sort(cities, (a, b) -> {
            int n = alpha(a).compareTo(alpha(b));
            return n != 0 ? n : sortKey(a).compareTo(sortKey(b));
        });
        for (City city : cities) {
            if (!alphaIndexer.containsKey(alpha(city))) {
                alphaIndexer.put(alpha(city), rows.size());
                sections.add(alpha(city));
            }
            rows.add(city);
        }
        letterListView.setLetters(sections.toArray(new String[0]));
        adapter.notifyDataSetChanged();
    }

    private void addHeader(String label, List<City> grid, List<String> sections) {
        if (!grid.isEmpty()) {
            alphaIndexer.put(label, rows.size());
            sections.add(label);
            rows.add(new City(label, null, label, label));
        }
    }

    /**
     * 按城市名、三字码或拼音搜索
     */
    private void search(String keyword) {
        results.clear();
        boolean searching = !keyword.isEmpty();
        if (searching) {
            String upper = keyword.toUpperCase();
            for (City city : cities) {
                if (city.getName().contains(keyword) || upper(city.getCode()).contains(upper)
                        || upper(city.getPinYin()).startsWith(upper) || sortKey(city).startsWith(upper)) {
                    results.add(city);
                }
            }
        }
        listView.setVisibility(searching ? View.GONE : View.VISIBLE);
        letterListView.setVisibility(searching ? View.GONE : View.VISIBLE);
        resultList.setVisibility(searching && !results.isEmpty() ? View.VISIBLE : View.GONE);
        tvNoResult.setVisibility(searching && results.isEmpty() ? View.VISIBLE : View.GONE);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Result code of a pick.
     */
    protected int getResultCode() {
        return RESULT_OK;
    }

    private void pageClose(City city) {
        Intent intent = new Intent();
        intent.putExtra("cityName", city.getName());
        intent.putExtra("cityCode", city.getCode());
        if (city.getCodeAll() != null) {
            intent.putExtra("cityCodeAll", city.getCodeAll());
        }
        setResult(getResultCode(), intent);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    protected static String upper(String s) {
        return s == null ? "" : s.toUpperCase();
    }

    /**
     * Whole pinyin, else the initials, else the initials learned for the name.
     */
    private static String sortKey(City city) {
        if (!upper(city.getPinYinAll()).isEmpty()) {
            return upper(city.getPinYinAll());
        }
        if (!upper(city.getPinYin()).isEmpty()) {
            return upper(city.getPinYin());
        }
        return PingYinUtil.converterToFirstSpell(city.getName());
    }

    /**
     * Section letter of a city: the first letter of its pinyin, or "#".
     */
    private static String alpha(City city) {
        String key = sortKey(city);
        return !key.isEmpty() && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z' ? key.substring(0, 1) : "#";
    }

    private class RowAdapter extends BaseAdapter {
        private final List<City> list;
        private final boolean withAlpha;

        RowAdapter(List<City> list, boolean withAlpha) {
            this.list = list;
            this.withAlpha = withAlpha;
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
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).getCode() == null ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(CityListActivity.this);
            City city = list.get(position);
            if (city.getCode() == null) {
                // 最近/热门：城市按钮网格
                final List<City> grid = RECENT.equals(city.getName()) ? recentCities : hotCities;
                View view = inflater.inflate(R.layout.recent_city, parent, false);
                ((TextView) view.findViewById(R.id.recentHint)).setText(RECENT.equals(city.getName()) ? "最近访问的城市" : "热门城市");
                ArrayList<String> names = new ArrayList<>();
                for (City c : grid) {
                    names.add(c.getName());
                }
                GridView gridView = (GridView) view.findViewById(R.id.recent_city);
                gridView.setAdapter(new ArrayAdapter<>(CityListActivity.this, R.layout.item_city, R.id.city, names));
                gridView.setOnItemClickListener((p, v, pos, id) -> pageClose(grid.get(pos)));
                return view;
            }
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, parent, false);
            }
            TextView alpha = (TextView) convertView.findViewById(R.id.alpha);
            boolean first = position == 0 || list.get(position - 1).getCode() == null || !alpha(list.get(position - 1)).equals(alpha(city));
            alpha.setVisibility(withAlpha && first ? View.VISIBLE : View.GONE);
            alpha.setText(alpha(city));
            ((TextView) convertView.findViewById(R.id.name)).setText(city.getName());
            return convertView;
        }
    }
}
