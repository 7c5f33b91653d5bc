/*
 * Lets the user pick a hotel search keyword for a city, either by typing it or by choosing from
 * history, business zones, brands or districts, and returns the choice to the calling screen.
 * onCreate reads the city and any earlier search text from the intent, loads the saved history
 * from MyApp, and posts a request whose response fills businessList and districtList. A radio
 * group swaps the RecyclerView's adapter between the four lists. Tapping a business, brand or
 * district row moves that name to the front of the history, saves the history back to MyApp, and
 * closes with result code 100 and a "data" extra. The edit box keeps its trimmed text in content,
 * which the OK button returns.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.Util;
import com.ellefen.model.ViewModel.qthotel.QTBusiness;
import com.ellefen.model.ViewModel.qthotel.QTDistrict;
import com.ellefen.model.ViewModel.qthotel.QTHotelScreenData;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.qthotel.QTBusinessAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTDistrictAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTHistoryAdapter;
import com.ellefen.newtmc.adapter.qthotel.QTHotelSearchDataAdatper;
import com.ellefen.newtmc.model.qthotel.QTHistoryData;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * xUtils uses this layout, and x.view().inject fills the ViewInject fields and binds the Event
 * methods, so those fields are null until onCreate calls inject.
 */
@ContentView(R.layout.activity_qthotel_search)
public class QTHotelSearchActivity extends BaseActivity implements TextWatcher {


    @ViewInject(R.id.ll_edit)
    private EditText etSearch;
    @ViewInject(R.id.ll_search_delete)
    private LinearLayout ll_delete;
    @ViewInject(R.id.rb_hot_business)
    private RadioButton rbBusiness;
    @ViewInject(R.id.rb_history)
    private RadioButton rbHistory;
    @ViewInject(R.id.rv_data)
    private RecyclerView recyclerView;
    private QTHotelSearchDataAdatper adatper;
    private QTHotelSearchDataAdatper adatperMore;
    private String CityName;
    private String CityCode;
    /**
     * Trimmed text of the search box, updated by afterTextChanged; the OK button returns it.
     */
    private String content;
    private String SearchData;
    private List<QTBusiness> businessList;
    private QTBusinessAdapter businessAdapter;
    private List<QTDistrict> districtList;
    private QTHistoryAdapter historyAdapter;
    private QTDistrictAdapter districtAdapter;
    /**
     * Names picked on this screen, most recent first, read from and written back to MyApp.
     */
    private List<QTHistoryData> historyData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject must run before any injected view is touched below.
        x.view().inject(this);
        CityCode = getIntent().getStringExtra("CityCode");
        CityName = getIntent().getStringExtra("CityName");
        SearchData = getIntent().getStringExtra("SearchData");
        historyData = MyApp.getInstance().getHistoryData();
        // With no stored history the history tab is hidden and the business tab is checked. The
        // check can fire onCheck before the network data arrives, so getData's success handler
        // shows the business list again once it is filled.
        if (historyData == null || historyData.isEmpty()) {
            historyData = new ArrayList<>();
            rbHistory.setVisibility(View.GONE);
            rbBusiness.setChecked(true);
        } else {
            showHistory();
        }
        bindTopInfo();

        getData();

    }

    private void bindTopInfo() {
        LinearLayout ll_top = findViewById(R.id.ll_top_boot);
        // Top bar height is 44 dp converted to pixels plus the extra height from
        // Util.getTopHeight.
        ll_top.getLayoutParams().height = Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
        // The listener is added before setText, so the prefill runs afterTextChanged and sets
        // content and the delete button's visibility.
        etSearch.addTextChangedListener(this);
        etSearch.setText(SearchData);
        if (!TextUtils.isEmpty(SearchData)) {
            ll_delete.setVisibility(View.VISIBLE);
        }

    }

    private void getData() {
        // Builds the request body by filling the string resource template with the user UID and
        // the city name.
        String postData = String.format(getString(R.string.qt_get_hoteldatalistsqx_fist), Common.GetUserUID(this), CityName);
        PostRequest request = HttpManager.post("/App_Security/App_QT_Hotel.ashx").upString(postData);
        request.execute(new SimpleCallBack<QTHotelScreenData>() {

            @Override
            public void onError(ApiException e) {
                // On failure the error goes to BaseActivity's initHttpError, and both lists stay
                // as they were.
                initHttpError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(QTHotelScreenData response) {
                // A null response leaves both lists unchanged. When history exists, the history
                // tab stays on screen, and the new lists show only when the user switches tabs.
                if (response != null) {
                    businessList = response.CityBusinessZoneList;
                    districtList = response.CountyModelList;

                    //如果没有历史记录显示商圈
                    if (historyData == null || historyData.isEmpty()) {
                        showBusiness();
                    }
                }
            }
        });
    }

    /**
     * Each tab builds a new adapter and click listener on the shared RecyclerView, so only the
     * last tab chosen is live.
     */
    @Event(value = R.id.rg_result, type = RadioGroup.OnCheckedChangeListener.class)
    private void onCheck(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_history:
                // Reloads history from MyApp so that it reflects picks saved since onCreate.
                historyData = MyApp.getInstance().getHistoryData();
                showHistory();
                break;
            case R.id.rb_hot_business://商圈
                showBusiness();
                break;
            case R.id.rb_hot_brand://品牌
                showbrand();
                break;
            case R.id.rb_xzq://行政区
                showDistrict();
                break;
        }
    }


    /**
     * A tapped business zone is stored with type "1" and an empty id. If history is empty, a new
     * list holds just it. Otherwise any entry with the same name is removed and the pick is put
     * first, so history [A, B, C] with B tapped becomes [B, A, C].
     */
    private void showBusiness() {
        businessAdapter = new QTBusinessAdapter(businessList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(businessAdapter);
        businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's own list so that position indexes the row actually shown.
                businessList = adapter.getData();
                if (historyData == null || historyData.isEmpty()) {
                    QTHistoryData data = new QTHistoryData();
                    data.type = "1";
                    data.name = businessList.get(position).CnName;
                    data.id = "";
                    historyData = new ArrayList<>();
                    historyData.add(data);
                } else {
                    for (int index = 0; index < historyData.size(); index++) {
                        // Only the first matching name is removed, and the break stops the loop
                        // right after the removal shifts later indexes.
                        if (historyData.get(index).name.equals(businessList.get(position).CnName)) {
                            historyData.remove(index);
                            break;
                        }
                    }
                    QTHistoryData data = new QTHistoryData();
                    data.type = "1";
                    data.name = businessList.get(position).CnName;
                    data.id = "";
                    historyData.add(0, data);
                }
                // History is saved before closing so that the next visit shows the pick.
                MyApp.getInstance().setHistoryData(historyData);
                Bundle bundle = new Bundle();
                bundle.putString("data", businessList.get(position).CnName);
                // Result code 100 with the name under "data"; the history tab and the OK button
                // use the same pair.
                Common.PageCloseResult(QTHotelSearchActivity.this, 100, bundle);
            }
        });
    }

    private void showDistrict() {
        districtAdapter = new QTDistrictAdapter(districtList);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(districtAdapter);

        districtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // District picks are stored with type "0" and carry the district ID. Duplicates
                // are found by name only, so a district entry can replace an earlier business or
                // brand entry with the same name.
                districtList = adapter.getData();
                QTHistoryData data = new QTHistoryData();
                data.type = "0";
                data.name = districtList.get(position).County;
                data.id = districtList.get(position).ID;
                if (historyData == null || historyData.isEmpty()) {
                    historyData = new ArrayList<>();
                    historyData.add(data);
                } else {
                    for (int index = 0; index < historyData.size(); index++) {
                        if (historyData.get(index).name.equals(districtList.get(position).County)) {
                            historyData.remove(index);
                            break;
                        }
                    }
                    historyData.add(0, data);
                }

                MyApp.getInstance().setHistoryData(historyData);
                Bundle bundle = new Bundle();
                bundle.putString("data", districtList.get(position).County);
                Common.PageCloseResult(QTHotelSearchActivity.this, 100, bundle);
            }
        });
    }


    private void showbrand() {
        // Brand rows come from a string array resource, each wrapped as a QTBusiness with only
        // CnName set, and they reuse the business adapter type.
        List<QTBusiness> list = new ArrayList<>();
        String[] str = getResources().getStringArray(R.array.qthotelbrand);
        for (String s : str) {
            QTBusiness data = new QTBusiness();
            data.CnName = s;
            list.add(data);
        }

        businessAdapter = new QTBusinessAdapter(list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(businessAdapter);

        businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<QTBusiness> list = adapter.getData();
                QTHistoryData data = new QTHistoryData();
                // Brands are stored with type "1", the same as business zones, so history entries
                // do not tell the two apart.
                data.type = "1";
                data.name = list.get(position).CnName;
                data.id = "";

                if (historyData == null || historyData.isEmpty()) {
                    historyData = new ArrayList<>();
                    historyData.add(data);
                } else {
                    for (int index = 0; index < historyData.size(); index++) {
                        if (historyData.get(index).name.equals(list.get(position).CnName)) {
                            historyData.remove(index);
                            break;
                        }
                    }
                    historyData.add(0, data);
                }

                MyApp.getInstance().setHistoryData(historyData);
                Bundle bundle = new Bundle();
                bundle.putString("data", list.get(position).CnName);
                Common.PageCloseResult(QTHotelSearchActivity.this, 100, bundle);
            }
        });

    }

    /**
     * Tapping a history row returns its name without reordering or saving history.
     */
    private void showHistory() {
        historyAdapter = new QTHistoryAdapter(historyData);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each call inflates a fresh footer for the new adapter.
        historyAdapter.addFooterView(getFooterView());
        recyclerView.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                historyData = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("data", historyData.get(position).name);
                Common.PageCloseResult(QTHotelSearchActivity.this, 100, bundle);
            }
        });
    }

    private View getFooterView() {
        // Passing the parent with attach set to false gives the footer proper layout params
        // without adding it to the parent.
        View footerView = getLayoutInflater().inflate(R.layout.footer_view,
                (ViewGroup) recyclerView.getParent(), false);
        TextView textView = footerView.findViewById(R.id.tv_clear_history);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.Toast(QTHotelSearchActivity.this, "qqqq");
                // Clears the list in place, hides the history tab, switches to the business list,
                // then saves the now empty list to MyApp.
                historyData.clear();
                rbHistory.setVisibility(View.GONE);
                rbBusiness.setChecked(true);
                showBusiness();
                MyApp.getInstance().setHistoryData(historyData);
            }
        });
        return footerView;
    }

    @Event({R.id.ll_back, R.id.ll_search_delete, R.id.tv_ok})
    private void onClick(View view) {
        switch (view.getId()) {
            // Back returns RESULT_OK, while every selection path returns 100.
            case R.id.ll_back:
                // Back returns RESULT_OK with no bundle, so the caller gets no "data" value.
                Common.PageCloseResult(QTHotelSearchActivity.this, RESULT_OK);
                break;
            case R.id.ll_search_delete:
                // Setting empty text fires afterTextChanged, which empties content and hides the
                // delete button.
                etSearch.setText("");
                break;
            case R.id.tv_ok:
                Bundle bundle = new Bundle();
                // content can be an empty string if nothing was typed, and it is returned as is.
                bundle.putString("data", content);
                Common.PageCloseResult(QTHotelSearchActivity.this, 100, bundle);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads from etSearch, not from the editable argument, and trims it, so text made only of
        // spaces counts as empty.
        content = etSearch.getText().toString().trim();
        if (content.length() > 0) {
            ll_delete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the delete button keeps its space in the layout.
            ll_delete.setVisibility(View.INVISIBLE);
        }
    }
}
