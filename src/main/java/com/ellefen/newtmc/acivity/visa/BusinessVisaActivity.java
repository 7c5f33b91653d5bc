/*
 * Shows the group business visa screen: a searchable, paged list of countries and, when the server
 * allows it, a paged list of the user's own application progress. initView sets up both lists,
 * asks the server whether the progress section applies to the signed-in phone number, and loads
 * the first country page. setData adds load-more paging to both lists, and setEvents reloads
 * countries whenever the search text changes. Country paging and search share the pageNo and
 * content fields, progress paging uses offset, and both lists use limit as the page size. Tapping
 * a row opens the country detail page or the progress page, passing the row's values as extras.
 */
package com.ellefen.newtmc.acivity.visa;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.VisaApiResult;
import com.ellefen.common.config.Constant;
import com.ellefen.model.ViewModel.visa.Country;
import com.ellefen.model.ViewModel.visa.CountryData;
import com.ellefen.model.ViewModel.visa.GroupData;
import com.ellefen.model.ViewModel.visa.GroupInfoEntity;
import com.ellefen.model.ViewModel.visa.VisaIsShowData;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.visa.CountryAdapter;
import com.ellefen.newtmc.adapter.visa.GroupAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 名称：商务签证-团签
 */
@ContentView(R.layout.activity_business_visa)
public class BusinessVisaActivity extends BaseActivityNew{
    @ViewInject(R.id.tb_business_visa)
    private TitleBar titleBar;
    @ViewInject(R.id.ll_progress)
    private LinearLayout llProgress;
    @ViewInject(R.id.et_search)
    private EditText etSearch;
    @ViewInject(R.id.tv_total)
    private TextView tvTotal;
    @ViewInject(R.id.tv_cancel)
    private TextView tvCancel;
    @ViewInject(R.id.rv_country)
    private RecyclerView rvCountry;
    @ViewInject(R.id.rv_visa_progress)
    private RecyclerView rvGroup;
    private CountryAdapter countryAdapter;
    private GroupAdapter groupAdapter;
    /**
     * Holds the progress adapter's rows as they were at the last item tap; the tap handler reads
     * the tapped group's id from it.
     */
    private List<GroupInfoEntity> groupData;
    /**
     * 1-based page number for the progress list; it is advanced before each load-more request and
     * stepped back when that request fails, so a retry asks for the same page.
     */
    private int offset = 1;
    /**
     * Page size for both lists; a page that returns fewer rows than this is treated as the last
     * one.
     */
    private int limit = 20;
    /**
     * 1-based page number for the country list, reset to 1 whenever the search text changes or is
     * cleared.
     */
    private int  pageNo=1;
    /**
     * Current trimmed search text; empty means the full country list is shown.
     */
    private String content="";
    /**
     * Signed-in user's phone number, sent with the progress requests; it stays empty when no user
     * is stored.
     */
    private String phone="";

    @Override
    public void initView() {
        super.initView();
        if(MyApp.getInstance().getSysUser()!=null){
            phone=MyApp.getInstance().getSysUser().getUSER_PHONE();
        }
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle( Typeface.BOLD));
        //申请进度
        groupAdapter = new GroupAdapter(null);
        rvGroup.setItemAnimator(new DefaultItemAnimator());
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.setAdapter(groupAdapter);
        // The progress section's visibility and first page depend on the server's answer, so its
        // list is set up before the check is sent.
        isShoeVisa();
        //国家
        countryAdapter = new CountryAdapter(null);
        rvCountry.setItemAnimator(new DefaultItemAnimator());
        rvCountry.setLayoutManager(new LinearLayoutManager(this));
        rvCountry.setAdapter(countryAdapter);
        getCountryData();
    }

    @Override
    public void setData() {
        super.setData();
        //申请进度
        groupAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before fetching so the request asks for the next page; getGroupData
                // steps it back if the request fails.
                offset++;
                getGroupData();
            }
        }, rvGroup);
        //国家加载更多
        countryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting with zero delay runs the page increment and the fetch on a later turn of
                // the main message loop, not inside the adapter's load-more callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo++;
                        getCountryData();
                    }
                }, 0);
            }
        }, rvCountry);
    }

    @Override
    public void setEvents() {
        super.setEvents();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit, including the clearing done by the cancel action, makes the cancel
                // action visible.
                tvCancel.setVisibility(View.VISIBLE);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each change restarts from page 1 with the trimmed text, so a search replaces the
                // list instead of appending to it.
                pageNo = 1;
                content = etSearch.getText().toString().trim();
                getCountryData();
            }
        });
    }

    @Event(value = {2131297998, R.id.et_search, R.id.tv_cancel})
    private void onClick(View v) {
        switch (v.getId()){
            case R.id.et_search:
                // Tapping the field forces focus and opens the keyboard, then shows the cursor and
                // the cancel action.
                showSoftInputFromWindow(etSearch);
                etSearch.setCursorVisible(true);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                // 失去焦点关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(BusinessVisaActivity.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(BusinessVisaActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                etSearch.setCursorVisible(false);
                // With no active search, only the keyboard, cursor and cancel action are hidden;
                // otherwise the search is cleared and the full list is reloaded from page 1.
                if(TextUtils.isEmpty(content)){
                    tvCancel.setVisibility(View.GONE);
                }else{
                    etSearch.setText("");
                    // Hidden after setText because clearing the text fires beforeTextChanged,
                    // which makes the cancel action visible again.
                    tvCancel.setVisibility(View.GONE);
                    content="";
                    pageNo=1;
                    getCountryData();
                }
                break;
        }
    }

    public void showSoftInputFromWindow(EditText etSearch) {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, 0);
    }

    /**
     * 名称：是否显示签证进度
     */
    private void isShoeVisa(){
        // The body holds only the phone number, which is an empty string when no user is stored.
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttp.post(Constant.VERIFYUSER)
                .upJson(object.toString())
                .execute(new CallBackProxy<VisaApiResult<VisaIsShowData>, VisaIsShowData>(new SimpleCallBack<VisaIsShowData>() {
                    @Override
                    public void onError(ApiException e) {
                        llProgress.setVisibility(View.GONE);
                        rvGroup.setVisibility(View.GONE);
                    }
                    @Override
                    public void onSuccess(VisaIsShowData visaIsShowData) {
                        // Only the exact string "true" shows the progress section and loads its
                        // first page; null, empty or any other value hides the section, and so
                        // does a failed request.
                        if(!TextUtils.isEmpty(visaIsShowData.getIsHas())
                                &&visaIsShowData.getIsHas().equals("true")){
                            llProgress.setVisibility(View.VISIBLE);
                            rvGroup.setVisibility(View.VISIBLE);
                            getGroupData();
                        }else{
                            llProgress.setVisibility(View.GONE);
                            rvGroup.setVisibility(View.GONE);
                        }
                    }
                }) {
                });
    }

    /**
     * 名称：签证国家
     */
    private void getCountryData() {
        JSONObject object = new JSONObject();
        try {
            object.put("search", content);
            // The request field is named offset but carries the 1-based page number, not a row
            // offset.
            object.put("offset", pageNo);
            object.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Snapshot of the page and search text this request was built from; both callbacks compare
        // it with the current fields and drop replies from an outdated request. Example: typing
        // "a" and then "ab" sends two page-1 requests; if the "a" reply arrives last, "a" differs
        // from content "ab", so it is ignored.
        final int requestPage = pageNo;
        final String requestContent = content;
        EasyHttp.post(Constant.GET_COUNTRY)
                .upString(object.toString())
                .execute(new CallBackProxy<VisaApiResult<CountryData>, CountryData>(new SimpleCallBack<CountryData>() {
                    @Override
                    public void onError(ApiException e) {
                        if(requestPage != pageNo || !requestContent.equals(content)){
                            return;
                        }
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again.
                        pageNo--;
                        countryAdapter.loadMoreFail();
                    }
                    @Override
                    public void onSuccess(CountryData countryData) {
                        if(requestPage != pageNo || !requestContent.equals(content)){
                            return;
                        }
                        // The label shows the total country count for the full list, or the match
                        // count when a search is active.
                        if(TextUtils.isEmpty(content)){
                            tvTotal.setText("共："+countryData.getTotal()+"个国家");
                        }else{
                            tvTotal.setText("查询结果："+countryData.getTotal()+"个国家");
                        }
                        // Page 1 (first load or new search) replaces the rows; later pages append
                        // and end the load-more state.
                        if(pageNo == 1){
                            countryAdapter.setNewData(countryData.getRows());
                        }else {
                            countryAdapter.addData(countryData.getRows());
                            countryAdapter.loadMoreComplete();
                        }
                        // A short page means there is no more data; for example, with limit 20 a
                        // page of 13 rows ends paging. The boolean hides the end footer while
                        // searching and keeps it shown for the full list.
                        if(countryData.getRows().size() < limit){
                            countryAdapter.loadMoreEnd();
                            if(TextUtils.isEmpty(content)){
                                countryAdapter.loadMoreEnd(false);
                            }else{
                                countryAdapter.loadMoreEnd(true);
                            }
                        }
                        // Registered after each successful load; setting it again replaces the
                        // previous listener.
                        onCountryItemClick();
                    }
                }) {
                });
    }

    /**
     * 名称：国家item点击回调
     */
    private void onCountryItemClick(){
        countryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Passes the tapped country's name as activity_extra, which the detail page uses
                // as its title, and the country's id as activity_extra_1.
                List<Country> data = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("activity_extra", data.get(position).getCountryName());
                bundle.putString("activity_extra_1", data.get(position).getId());
                Common.ToNextPage(BusinessVisaActivity.this, VisaCountryInfoActivity.class, bundle);
            }
        });
    }

    /**
     * 名称：申请进度
     */
    private void getGroupData(){
        JSONObject object = new JSONObject();
        try {
            // Uses the same page size as the country list but pages with its own offset counter.
            object.put("phone", phone);
            object.put("offset", offset);
            object.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttp.post(Constant.GET_GROUPINFO)
                .upString(object.toString())
                .execute(new CallBackProxy<VisaApiResult<GroupData>, GroupData>(new SimpleCallBack<GroupData>() {
                    @Override
                    public void onError(ApiException e) {
                        offset--;
                        groupAdapter.loadMoreFail();
                    }
                    @Override
                    public void onSuccess(GroupData groupData) {
                        // On the first page, a null or empty row list hides the whole progress
                        // section again, even though the server said it applies.
                        if(offset == 1){
                            if(groupData.getRows()==null||groupData.getRows().isEmpty()){
                                llProgress.setVisibility(View.GONE);
                                rvGroup.setVisibility(View.GONE);
                            }
                            groupAdapter.setNewData(groupData.getRows());
                        }else {
                            groupAdapter.addData(groupData.getRows());
                            groupAdapter.loadMoreComplete();
                        }
                        // A null or short page ends paging and hides the end footer.
                        if(groupData.getRows()==null||groupData.getRows().size() < limit){
                            groupAdapter.loadMoreEnd();
                            groupAdapter.loadMoreEnd(true);
                        }
                        onGroupItemClick();
                    }
                }) {
                });
    }
    /**
     * 名称：申请进度item点击回调
     */
    private void onGroupItemClick(){
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Passes the tapped group's id as activity_extra, which the progress page uses to
                // fetch that group's timeline.
                groupData = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("activity_extra",groupData.get(position).getId());
                Common.ToNextPage(BusinessVisaActivity.this, VisaProgressActivity.class, bundle);
            }
        });
    }
    @Override
    protected int getTitleBarId() {
        return R.id.tb_business_visa;
    }
}
