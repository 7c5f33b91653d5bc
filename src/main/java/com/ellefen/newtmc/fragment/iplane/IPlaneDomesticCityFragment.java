/*
 * Loads the domestic city list from the server and shows it as a grid from which the user picks
 * one city for the host activity. setData seeds cityList with one header, then getCityData posts
 * the request; on a usable reply initAllCity appends hot cities, letter entries and one padded
 * section per letter, and then calls setCityList. setCityList binds cityList to the RecyclerView
 * and routes clicks. A click on a type-4 entry scrolls through moveToPosition, and any other click
 * returns the city through pageClose. cityList is shared by all of these and is read by click
 * position, so its order is the display order.
 */
package com.ellefen.newtmc.fragment.iplane;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.TypeReference;
import cn.hutool.json.JSONUtil;

import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.ellefen.common.config.Constant;
import com.ellefen.model.Entity.iplane.IPlaneCityEntity;
import com.ellefen.model.Entity.iplane.IPlaneCityListEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.iplane.MyGroupCityRvAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_iplane_city_list)
public class IPlaneDomesticCityFragment extends BaseFragment {
    @ViewInject(R.id.rv_city)
    private RecyclerView rvCity;

    //首页全部城市列表
    private List<IPlaneCityListEntity> cityList;

    //筛选列表
    private List<IPlaneCityEntity> resultCity;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setData() {
        super.setData();
        // The list is created here, so this type-2 header is always at position 0, ahead of
        // everything the network reply appends.
        cityList = new ArrayList<>();
        cityList.add(new IPlaneCityListEntity(2, "当前历史", null));

        //获取网络数据
        getCityData();
    }

    /**
     * 获取全部城市
     */
    private void getCityData() {
        // The request body comes from a string resource template filled with the user UID and the
        // "国内" scope; the international fragment sends "国际" instead.
        String json = String.format(getString(R.string.inl_find_city), Common.GetUserUID(getActivity()), "国内");
        PostRequest post = HttpManager.iPost(Constant.I_FIND_CITY);
        post.upJsonString(json)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // A cheap substring check that rejects empty or result-less replies before
                        // any JSON parsing; failures simply leave the list at its single header.
                        if (TextUtils.isEmpty(s) || !s.contains("result")) return;

                        // The "result" object is read as a map from key (for example "Hot" or a
                        // letter) to that key's city list.
                        HashMap<String, List<IPlaneCityEntity>> map = JSONUtil.toBean(JSONUtil.parseObj(JSONUtil.parseObj(s).get("result")),
                                new TypeReference<HashMap<String, List<IPlaneCityEntity>>>() {
                                }, true);
                        if (map == null || map.isEmpty()) return;
                        // resultCity is reset for each reply before initAllCity appends every
                        // non-hot city to it.
                        resultCity = new ArrayList<>();
                        initAllCity(map);
                    }

                    @Override
                    public void onError(ApiException e) {
                        //网络请求异常
                    }
                });
    }

    /**
     * 拼接首页城市列表
     *
     * @param mapCity 数据源
     */
    private void initAllCity(HashMap<String, List<IPlaneCityEntity>> mapCity) {

        // Both loops below walk this same unmodified key set, so the letter entries and the
        // sections come out in the same order.
        Set<String> key = mapCity.keySet();

        //热门城市
        if (key.contains("Hot")) {
            cityList.add(new IPlaneCityListEntity(2, "热门城市", null));

            List<IPlaneCityEntity> tempHotCity = mapCity.get("Hot");
            if (!CollUtil.isEmpty(tempHotCity)) {
                for (int i = 0; i < tempHotCity.size(); i++) {
                    cityList.add(new IPlaneCityListEntity(3, null, tempHotCity.get(i)));
                }
            }
        }

        //字母索引
        cityList.add(new IPlaneCityListEntity(2, "字母索引", null));
        for (String index : key) {
            // One type-4 entry per non-empty letter key; its city name holds the letter, which
            // moveToPosition later compares against each entry's index.
            if (!"Hot".equals(index) && !CollUtil.isEmpty(mapCity.get(index))) {
                cityList.add(new IPlaneCityListEntity(4, null, new IPlaneCityEntity("", index)));
            }
        }

        //首页城市
        for (String index : key) {
            List<IPlaneCityEntity> cityEntity = mapCity.get(index);
            if (!CollUtil.isEmpty(cityEntity)) {
                // Hot cities were already added above, so their key is skipped here to avoid a
                // duplicate section.
                if (("Hot").equals(index)) continue;
                resultCity.addAll(cityEntity);

                //添加字母索引头
                cityList.add(new IPlaneCityListEntity(0, index, null));

                //添加城市列表
                for (int i = 0; i < cityEntity.size(); i++) {
                    cityList.add(new IPlaneCityListEntity(1, null, cityEntity.get(i)));
                }

                //添加空项
                int size = 4 - cityEntity.size() % 4;
                // Padding fills each section up to a multiple of four with blank entities. For 6
                // cities, 4 - 6 % 4 = 2 blanks are added, giving 8; for 8 cities the result is 4,
                // and nothing is added.
                if (size < 4) {
                    for (int i = 0; i < size; i++) {
                        cityList.add(new IPlaneCityListEntity(1, null, new IPlaneCityEntity()));
                    }
                }
            }
        }

        // The adapter is built only after the list is complete.
        setCityList();
    }

    /**
     * 初始化首页城市列表
     */
    private void setCityList() {
        MyGroupCityRvAdapter adapter = new MyGroupCityRvAdapter(
                getActivity(),
                R.layout.item_iplane_city_list_title,
                R.layout.item_iplane_city_list_back,
                cityList);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 8);
        rvCity.setLayoutManager(gridLayoutManager);
        rvCity.setNestedScrollingEnabled(false);
        rvCity.setAdapter(adapter);
        // Clicks look up cityList by adapter position, which works because the adapter was given
        // this same list.
        adapter.setListener(new MyGroupCityRvAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(int position) {
                if (cityList.get(position).getTYPE() == 4) {
                    moveToPosition(gridLayoutManager, rvCity, cityList.get(position).getCityEntity().getCITY_NAME());
                } else {
                    pageClose(cityList.get(position).getCityEntity().getCITY_NAME(),cityList.get(position).getCityEntity().getCITY_CODE());
                }
            }
        });
    }

    /**
     * 滑动到字母索引所属的位置
     *
     * @param manager  布局管理器
     * @param mRecyclerView 列表
     * @param stringMonth 字母索引
     */
    public void moveToPosition(GridLayoutManager manager, RecyclerView mRecyclerView, String stringMonth) {
        int n = 0;

        //遍历所有城市
        for (int i = 0; i < cityList.size(); i++) {
            // The first entry whose index equals the letter is the match. The target is then 20
            // positions further on, clamped to the last entry: a match at 30 in a 40-item list
            // gives 50, which becomes 39. With no match, n stays 0.
            if (stringMonth.equals(cityList.get(i).getIndex())) {
                n = i + 20;
                if (n >= cityList.size()) {
                    n = cityList.size() - 1;
                }
                break;
            }
        }

        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // If the target is at or above the first visible item, or below the last one,
        // scrollToPosition brings it into view.
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // If the target is already on screen, its child is found by its offset from the first
            // visible item. Scrolling by that child's top moves it to the top edge.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    private void pageClose(String cityName, String cityCode) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("cityName", cityName);
        bundle.putString("cityCode", cityCode);
        intent.putExtras(bundle);
        // The bundle holds the chosen name and code; without an attached activity the result is
        // dropped. Otherwise it is returned as RESULT_OK and the activity finishes with a slide
        // animation.
        if (getActivity() == null) return;
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }
}
