/*
 * Shows the results of a flight search and lets the user sort, filter, inspect and start booking
 * them. setData builds the adapter for the journey type in mParams, then getFlightData posts
 * mParams to the search endpoint and fills that adapter. The result-set id from that response is
 * stored in shared preferences under "cache_id" and in mScreenParams. The sort and filter controls
 * edit mScreenParams and rerun the search through compoundQuery. Row taps use journeyList for the
 * detail, baggage, cancel-rule and booking calls, and the last two read the cached id back.
 * initView must run before setData, because setData reads mParams.
 */
package com.ellefen.newtmc.acivity.iplane;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.config.Constant;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.Util;
import com.ellefen.model.Entity.iplane.IPlaneValidateEntity;
import com.ellefen.model.Entity.iplane.JourneyListBean;
import com.ellefen.model.Entity.iplane.RouteListBean;
import com.ellefen.model.ViewModel.iplane.CancelReRuleData;
import com.ellefen.model.ViewModel.iplane.IPlaneListScreenParams;
import com.ellefen.model.ViewModel.iplane.IPlaneQueryListData;
import com.ellefen.model.ViewModel.iplane.IPlaneQueryParams;
import com.ellefen.newtmc.CustomView.PopupWindow.PopupWindowIPlaneScreen;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.iplane.IPlaneFlightBaggageAdapter;
import com.ellefen.newtmc.adapter.iplane.IPlaneFlightInfoAdapter;
import com.ellefen.newtmc.adapter.iplane.IPlaneQueryListAdapter;
import com.ellefen.newtmc.adapter.iplane.IPlaneQueryListMoreAdapter;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @Desc 机票查询结果列表页
 */
@ContentView(R.layout.activity_iplane_query_list)
public class IPlaneQueryListActivity extends BaseActivityNew {

    @ViewInject(R.id.rv_flight)
    private RecyclerView rvFlight;

    /**
     * The left title shows the route cities from the search criteria, and the right title shows
     * the flight count after each search.
     */
    @ViewInject(R.id.tb_title)
    private TitleBar tbTitle;

    /**
     * Its selected state and icon show whether any filter is active; the filter listener in
     * initScreenData sets both.
     */
    @ViewInject(R.id.tv_screen)
    private TextView tvScreen;

    /**
     * The current label of this view is the time-sort state; changeSortType reads it to choose the
     * next sort mode.
     */
    @ViewInject(R.id.tv_time_sort)
    private TextView tvTimeSort;

    /**
     * Like the time-sort view, its label holds the price-sort state that changeSortType toggles.
     */
    @ViewInject(R.id.tv_price_sort)
    private TextView tvPriceSort;

    /**
     * Search criteria from the intent, sent as JSON in the first search; its journey type also
     * picks the adapter.
     */
    private IPlaneQueryParams mParams;

    /**
     * Created only when the journey type is "OW"; mAdapterMore is then left null, and every
     * callback picks between the two with the same test.
     */
    private IPlaneQueryListAdapter mAdapter;   //单程适配器

    private IPlaneQueryListMoreAdapter mAdapterMore;    //往返/多程适配器

    /**
     * Rows currently shown; each search replaces it, and the click handlers index it by adapter
     * position, so it must stay the list last handed to the adapter.
     */
    private List<JourneyListBean> journeyList;

    /**
     * Sort and filter state sent by compoundQuery, carrying the result-set id from the first
     * search.
     */
    private IPlaneListScreenParams mScreenParams;

    /**
     * 保存筛选弹窗选中状态
     */
    private List<Integer> airChecked = new ArrayList<>();

    /**
     * Same as airChecked but for the transfer-point options; both start as the single entry 0 and
     * are replaced each time the popup is confirmed.
     */
    private List<Integer> turningChecked = new ArrayList<>();

    /**
     * Filter options from the first search response, passed to the filter popup; stays null until
     * that response arrives with rows.
     */
    private IPlaneQueryListData.CompoundConditionBean condition;

    @Override
    public void initView() {
        super.initView();
        // The extra is required, because the next line dereferences it without a check.
        mParams = (IPlaneQueryParams) getIntent().getSerializableExtra("activity_extra");
        tbTitle.setTitle(mParams.getOneStartCityName() + " - " + mParams.getOneEndCityName());
        // Highlighting time sort here matches the sort type 1 that setData puts in mScreenParams.
        tvTimeSort.setSelected(true);
    }

    @Override
    public void setData() {
        super.setData();
        //默认排序为从早到晚
        mScreenParams = new IPlaneListScreenParams();
        // Sort type 1 orders by time and 3 by price, and sort mode 1 is ascending and 2
        // descending, as changeSortType maps them onto the labels.
        mScreenParams.setSortType(1);
        mScreenParams.setSortMode(1);
        // Only "1" counts as an active through filter in initScreenData, so "0" starts the filter
        // icon as inactive.
        mScreenParams.setIsThrough("0");
        //初始化筛选弹窗选中状态
        airChecked.add(0);
        turningChecked.add(0);
        //初始化航班数据
        if ("OW".equals(mParams.getJourneyType())) {
            initFlightData();
        } else {
            initMoreFlightData();
        }
        //获取航班信息
        getFlightData();
    }

    /**
     * @Desc 获取航班数据
     */
    private void getFlightData() {
        // The loading dialog goes into the inherited dialog field and is closed in onSuccess.
        dialog = Common.LoadingDialogShow(this, "");
        String data = JsonHelper.objectToJson(mParams);
        // The request body is the string resource formatted with the user UID and the JSON of
        // mParams; compoundQuery reuses the same template.
        String param = String.format(getString(R.string.inl_search_flight),
                Common.GetUserUID(this), data);
        HttpManager.iPost(Constant.I_SEARCH_FLIGHT)
                .upJsonString(param)
                .execute(new SimpleCallBack<IPlaneQueryListData>() {
                    @Override
                    public void onError(ApiException e) {
                        initIPlaneError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(IPlaneQueryListData bean) {
                        // The dialog closes before the empty check, so an empty result leaves the
                        // empty list, no count and no filter options.
                        Common.LoadingDialogClose(dialog);
                        if (bean == null || CollUtil.isEmpty(bean.getJourneyList())) return;
                        tbTitle.setRightTitle("共 " + bean.getCount() + " 个航班");
                        //缓存id
                        AppSharedUtil.put(IPlaneQueryListActivity.this, "cache_id", bean.getId());
                        mScreenParams.setId(bean.getId());
                        condition = bean.getCompoundCondition();
                        journeyList = bean.getJourneyList();
                        if ("OW".equals(mParams.getJourneyType())) {
                            // The field and the adapter now hold the same list, so click positions
                            // resolve to the shown rows.
                            mAdapter.setNewData(journeyList);
                        } else {
                            mAdapterMore.setNewData(journeyList);
                        }
                    }
                });
    }

    /**
     * @Desc 初始化单程航班数据
     */
    private void initFlightData() {
        // journeyList is still null here, so the list has no rows until getFlightData answers.
        mAdapter = new IPlaneQueryListAdapter(journeyList);
        rvFlight.setAdapter(mAdapter);
        rvFlight.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The handler routes by the id of the tapped child view, and position indexes journeyList.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_air_one:
                case R.id.tv_flight_name_two:
                case R.id.tv_flight_share_two:
                case R.id.tv_flight_type_two:
                case R.id.ll_time:
                    //航班详情
                    showFlightInfo(journeyList.get(position));
                    break;
                case R.id.tv_air_luggage:
                    //行李规则
                    showBaggageData(journeyList.get(position).getBaggageList(), journeyList.get(position).getFreeBaggageList());
                    break;
                case R.id.tv_tgq_rule:
                    //退改签规则
                    getFlightCancelRule(journeyList.get(position).getId());
                    break;
                case R.id.ll_book:
                    //立即预订
                    validateFlight(journeyList.get(position).getId());
                    break;
            }
        });
    }

    /**
     * @Desc 初始化往返/多程航班数据
     */
    private void initMoreFlightData() {
        mAdapterMore = new IPlaneQueryListMoreAdapter(journeyList);
        rvFlight.setAdapter(mAdapterMore);
        rvFlight.setLayoutManager(new LinearLayoutManager(this));
        mAdapterMore.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Handles the same actions as the single-trip list, with extra view ids for the second row
        // of a multi-leg journey.
        mAdapterMore.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_more_air_one:
                case R.id.tv_more_flight_name_two:
                case R.id.tv_more_flight_share_two:
                case R.id.tv_more_flight_type_two:
                case R.id.ll_air_one:
                case R.id.ll_more_time:
                case R.id.ll_air_two:
                case R.id.ll_time:
                    //航班详情
                    showFlightInfo(journeyList.get(position));
                    break;
                case R.id.tv_air_luggage:
                    //行李规则
                    showBaggageData(journeyList.get(position).getBaggageList(), journeyList.get(position).getFreeBaggageList());
                    break;
                case R.id.tv_tgq_rule:
                    //退改签规则
                    getFlightCancelRule(journeyList.get(position).getId());
                    break;
                case R.id.ll_book:
                    //立即预订
                    validateFlight(journeyList.get(position).getId());
                    break;
            }
        });
    }

    /**
     * @Desc 点击事件
     */
    @Event({R.id.tv_time_sort, R.id.tv_price_sort, R.id.tv_screen})
    private void onClick(View view) {
        switch (view.getId()) {
            //时间排序
            case R.id.tv_time_sort:
                // The current label goes along so changeSortType can tell which direction comes
                // next.
                changeSortType(1, tvTimeSort.getText().toString());
                break;
            //价格排序
            case R.id.tv_price_sort:
                changeSortType(3, tvPriceSort.getText().toString());
                break;
            //筛选
            case R.id.tv_screen:
                initScreenData();
                break;
        }
    }

    /**
     * @Desc 显示行李规则弹窗
     */
    private void showBaggageData(List<JourneyListBean.BaggageListBean> baggageList, List<JourneyListBean.FreeBaggageListBean> freeBaggageList) {
        // A centered dialog listing the baggage rules, built fresh on each tap.
        DialogPlus dialog = DialogPlus.newDialog(IPlaneQueryListActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dlg_iplane_baggage_list))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke_trans)
                .create();
        dialog.show();
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.tv_select_item);
        //获取免费行李
        for (int i = 0; i < baggageList.size(); i++) {
            for (int j = 0; j < freeBaggageList.size(); j++) {
                if (baggageList.get(i).getNo() == (freeBaggageList.get(j).getNo())) {
                    baggageList.get(i).setFreeBaggage(Common.getPortableData(freeBaggageList.get(j)));
                }
            }
        }
        // A new adapter for this dialog only, separate from the list adapter field.
        IPlaneFlightBaggageAdapter mAdapter = new IPlaneFlightBaggageAdapter(baggageList);
        rv.setLayoutManager(new LinearLayoutManager(IPlaneQueryListActivity.this));
        rv.setAdapter(mAdapter);
    }


    /**
     * @Desc 退改规则
     */
    private void getFlightCancelRule(String journeyId) {
        // The id cached by the last successful search; the preference default is used if none was
        // stored.
        String id = (String) AppSharedUtil.get(this, "cache_id", "");
        String param = String.format(getString(R.string.inl_cancel_rule),
                Common.GetUserUID(this), journeyId, id);
        HttpManager.iPost(Constant.I_CANCEL_RULE)
                .upJsonString(param)
                .execute(new SimpleCallBack<List<CancelReRuleData>>() {
                    @Override
                    public void onError(ApiException e) {
                        initIPlaneError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<CancelReRuleData> data) {
                        // With no data, the rule dialog still opens, with empty text.
                        if (CollUtil.isEmpty(data)) {
                            Common.showRuleDlg(IPlaneQueryListActivity.this, "", "退改签规定");
                            return;
                        }
                        StringBuilder builder = new StringBuilder();
                        // Only the first rule set in the response is read.
                        if (CollUtil.isEmpty(data.get(0).getAirRuleList())) {
                            Common.showRuleDlg(IPlaneQueryListActivity.this, "", "退改签规定");
                            return;
                        }
                        //Penalties类别计数
                        int flag = 0;

                        // Every Penalties category with content adds its text to one builder; flag
                        // records whether any did.
                        for (int i = 0; i < data.get(0).getAirRuleList().size(); i++) {
                            if ("Penalties".equals(data.get(0).getAirRuleList().get(i).getCategory())) {
                                List<CancelReRuleData.AirRuleListBean.ContentListBean> contentList = data.get(0).getAirRuleList().get(i).getContentList();
                                // An empty content list adds no text and scanning moves on to
                                // the remaining categories.
                                if (CollUtil.isEmpty(contentList)) {
                                    continue;
                                }
                                for (int j = 0; j < contentList.size(); j++) {
                                    // Each item becomes its name on one line and its content on
                                    // the next with inner line breaks removed; for example, name
                                    // "Change" with content "Fee\nApplies" gives
                                    // "Change\nFeeApplies\n".
                                    builder.append(contentList.get(j).getName())
                                            .append("\n")
                                            .append(contentList.get(j).getContent().replace("\n", ""))
                                            .append("\n");
                                }
                                flag++;
                            }
                        }
                        // One dialog shows the text gathered from all Penalties entries.
                        if (flag == 0) {
                            Common.showRuleDlg(IPlaneQueryListActivity.this, "", "退改签规定");
                        } else {
                            Common.showRuleDlg(IPlaneQueryListActivity.this, builder.toString(), "退改签规定");
                        }

                    }
                });
    }

    /**
     * @Desc 改变排序方式
     */
    private void changeSortType(int sortType, String s) {
        // Choosing one sort resets the other control's label and icon, so the two are never both
        // selected.
        if (sortType == 1) {
            tvPriceSort.setSelected(false);
            tvPriceSort.setText("价格");
            setDrawableTopIcon(tvPriceSort, R.mipmap.ico_price_soft);
            mScreenParams.setSortType(1);
            tvTimeSort.setSelected(true);
            setDrawableTopIcon(tvTimeSort, R.mipmap.ico_date_soft_active);
            // From the untouched label "时间" or from descending, the order becomes ascending (mode
            // 1); from ascending it becomes descending (mode 2). Repeated taps therefore alternate
            // between the two.
            if ("时间".equals(s) || "从晚到早".equals(s)) {
                tvTimeSort.setText("从早到晚");
                mScreenParams.setSortMode(1);
            } else {
                tvTimeSort.setText("从晚到早");
                mScreenParams.setSortMode(2);
            }
        } else {
            // Resetting the time label to "时间" makes the next time tap start again at ascending.
            tvTimeSort.setSelected(false);
            tvTimeSort.setText("时间");
            setDrawableTopIcon(tvTimeSort, R.mipmap.ico_date_soft);
            mScreenParams.setSortType(3);
            tvPriceSort.setSelected(true);
            setDrawableTopIcon(tvPriceSort, R.mipmap.ico_price_soft_active);
            // Same toggle as time: "价格" or "从高到低" goes to ascending, and anything else goes to
            // descending.
            if ("价格".equals(s) || "从高到低".equals(s)) {
                tvPriceSort.setText("从低到高");
                mScreenParams.setSortMode(1);
            } else {
                tvPriceSort.setText("从高到低");
                mScreenParams.setSortMode(2);
            }
        }
        // Every sort change reruns the search on the server with the updated params.
        compoundQuery();
    }

    /**
     * @Desc 初始化筛选条件数据
     */
    private void initScreenData() {
        // The popup gets the server's options, the saved checks and the through flag, so it
        // reopens with the previous choices.
        PopupWindowIPlaneScreen mWindow = new PopupWindowIPlaneScreen(IPlaneQueryListActivity.this
                , condition, airChecked, turningChecked, mScreenParams.getIsThrough());
        mWindow.showAtLocation((View) findViewById(R.id.tv_screen), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Runs when the popup returns its choices; it updates mScreenParams, the filter icon and
        // the saved checks, then queries again.
        mWindow.setListener((airMap, turningMap, isThrough) -> {
            mScreenParams.setAirlineList(Util.getScreenParam(airMap));
            mScreenParams.setTurningPoint(Util.getScreenParam(turningMap));
            mScreenParams.setIsThrough(isThrough);
            // The filter shows as active if airlines or transfer points were chosen, or the
            // through flag is "1"; a null from getScreenParam counts as no choice.
            if (mScreenParams.getAirlineList() == null && mScreenParams.getTurningPoint() == null && !"1".equals(isThrough)) {
                tvScreen.setSelected(false);
                setDrawableTopIcon(tvScreen, R.mipmap.ico_data_screen);
            } else {
                tvScreen.setSelected(true);
                setDrawableTopIcon(tvScreen, R.mipmap.ico_data_screen_active);
            }
            // Saved so the next popup shows the same boxes checked.
            airChecked = Util.getScreenCheckParam(airMap);
            turningChecked = Util.getScreenCheckParam(turningMap);
            compoundQuery();
        });
    }

    /**
     * @Desc 复合查询
     */
    private void compoundQuery() {
        // Reruns the search with the sort and filter state; the result-set id in mScreenParams
        // links it to the first search.
        dialog = Common.LoadingDialogShow(this, "");
        String data = JsonHelper.objectToJson(mScreenParams);
        String param = String.format(getString(R.string.inl_search_flight),
                Common.GetUserUID(this), data);
        HttpManager.iPost(Constant.I_COMPOUND_QUERY)
                .upJsonString(param)
                .execute(new SimpleCallBack<IPlaneQueryListData>() {
                    @Override
                    public void onError(ApiException e) {
                        initIPlaneError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(IPlaneQueryListData bean) {
                        Common.LoadingDialogClose(dialog);
                        // A null response keeps the rows already shown.
                        if (bean == null) return;
                        // Unlike the first search, an empty result is shown: the list empties and
                        // the title reads 0, since the count comes from the list size.
                        journeyList = bean.getJourneyList() == null ? new ArrayList<JourneyListBean>() : bean.getJourneyList();
                        tbTitle.setRightTitle("共 " + journeyList.size() + " 个航班");
                        if ("OW".equals(mParams.getJourneyType())) {
                            mAdapter.setNewData(journeyList);
                        } else {
                            mAdapterMore.setNewData(journeyList);
                        }
                    }
                });
    }

    /**
     * @Desc 立即预订-验证舱位
     */
    private void validateFlight(String key) {
        dialog = Common.LoadingDialogShow(this, "");
        String id = (String) AppSharedUtil.get(this, "cache_id", "");
        // The format args are the user UID, two fixed "1" values, the cached result-set id and the
        // journey key.
        String param = String.format(getString(R.string.inl_validate),
                Common.GetUserUID(this), "1", "1", id, key);
        HttpManager.iPost(Constant.I_VALIDATE)
                .upJsonString(param)
                .execute(new SimpleCallBack<IPlaneValidateEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        initIPlaneError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(IPlaneValidateEntity bean) {
                        Common.LoadingDialogClose(dialog);
                        if (bean == null) {
                            Common.Toast(IPlaneQueryListActivity.this, getString(R.string.error_msg));
                            return;
                        }
                        // Only price status 1 opens the booking page, and it passes just the
                        // journey type in the bundle; any other status shows a price-changed toast
                        // and stays here.
                        if (bean.getPriceStatus() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("activity_extra", mParams.getJourneyType());
                            Common.ToNextPage(IPlaneQueryListActivity.this, IPlaneBookOrderActivity.class, bundle);
                        } else {
                            Common.Toast(IPlaneQueryListActivity.this, "价格发生变化");
                        }
                    }
                });
    }

    /**
     * @Desc 按钮图片大小
     */
    private void setDrawableTopIcon(TextView tv, int resid) {
        // setCompoundDrawables draws with the drawable's bounds, so the bounds set here are what
        // make the icon show at its own size.
        Drawable drawable = getResources().getDrawable(resid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * @Desc 航班详情
     */
    private void showFlightInfo(JourneyListBean bean) {
        // A centered detail dialog, built fresh on each tap.
        DialogPlus dialog = DialogPlus.newDialog(IPlaneQueryListActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_iplane_flight_info))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke_trans)
                .setOnClickListener((dialog1, view) -> {
                    // Only the close button dismisses it through this listener.
                    if (view.getId() == R.id.tv_close) dialog1.dismiss();
                })
                .create();
        dialog.show();
        ExpandableListView elvAir = (ExpandableListView) dialog.findViewById(R.id.elv_air);
        //1.获取一级显示的数据
        List<RouteListBean> groupDatas = bean.getRouteList();

        //2.获取二级显示的数组
        //二级list控件中的数据需要动态添加
        List<List<RouteListBean.FlightListBean>> childDatas = new ArrayList<>();
        // The child lists are added in route order, so child index i belongs to group i.
        for (int i = 0; i < bean.getRouteList().size(); i++) {
            childDatas.add(bean.getRouteList().get(i).getFlightList());
        }

        //3.创建数据适配器
        IPlaneFlightInfoAdapter adapter = new IPlaneFlightInfoAdapter(this,
                groupDatas, childDatas, R.layout.item_iplane_flight_info_group,
                R.layout.item_iplane_flight_info_child, mParams.getJourneyType());

        //4.给控件设置数据适配器
        elvAir.setAdapter(adapter);

        //5.禁用分组控件图标 如果没有图标，效果更简洁
        elvAir.setGroupIndicator(null);

        //6.拦截分组点击，禁止折叠
        elvAir.setOnGroupClickListener((parent, v, groupPosition, id) -> true);

        //7.将分组全部默认展开
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elvAir.expandGroup(i);
        }
    }

    /**
     * Tells the base activity which view is the title bar.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

}
