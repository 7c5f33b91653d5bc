/*
 * Loads the international city list and shows it as a grid from which the user picks one city for
 * the host activity, with a loading dialog covering the request. setData seeds cityList with a
 * header and calls getCityData. getCityData opens the dialog and posts the query. A usable reply
 * goes through initAllCity, which appends hot cities, letter entries and padded letter sections,
 * then setCityList. setCityList binds the list, closes the dialog and routes clicks either to
 * moveToPosition or to pageClose. The dialog is closed on each exit path: on error, on an empty
 * reply, or after the adapter is set.
 */
package com.ellefen.newtmc.fragment.iplane;

import android.app.Activity;
import android.app.Dialog;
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
public class IPlaneIntCityFragment extends BaseFragment {
    @ViewInject(R.id.rv_city)
    private RecyclerView rvCity;

    //首页全部城市列表
    private List<IPlaneCityListEntity> cityList;

    //筛选列表
    private List<IPlaneCityEntity> resultCity;

    /**
     * Held in a field so the network callbacks and setCityList can close the same dialog that
     * getCityData opened.
     */
    private Dialog dialog;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setData() {
        super.setData();
        // A fresh list whose first entry, this type-2 header, stays at position 0 before the reply
        // is appended.
        cityList = new ArrayList<>();
        cityList.add(new IPlaneCityListEntity(2, "当前历史", null));

        //获取网络数据
        getCityData();
    }

    /**
     * 获取全部城市
     */
    private void getCityData() {
        // Opened before the request; every later path that ends the load must close it.
        dialog = Common.LoadingDialogShow(getActivity(),"");
        // The body template is filled with the user UID and the "国际" scope, unlike the "国内" scope
        // of the domestic fragment.
        String json = String.format(getString(R.string.inl_find_city), Common.GetUserUID(getActivity()),"国际");
        PostRequest post = HttpManager.iPost(Constant.I_FIND_CITY);
        post.upJsonString(json)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Common.LoadingDialogClose(dialog);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The dialog must be closed here, because returning early skips
                        // setCityList, which is where the success path closes it.
                        if (TextUtils.isEmpty(s) || !s.contains("result")) {
                            Common.LoadingDialogClose(dialog);
                            return;
                        }

                        // The "result" object becomes a map from key ("Hot" or a letter) to its
                        // cities.
                        HashMap<String, List<IPlaneCityEntity>> map = JSONUtil.toBean(JSONUtil.parseObj(JSONUtil.parseObj(s).get("result")),
                                new TypeReference<HashMap<String, List<IPlaneCityEntity>>>() {
                                }, true);
                        if (map == null || map.isEmpty()) {
                            Common.LoadingDialogClose(dialog);
                            return;
                        }
                        // resultCity is recreated for each reply and collects all non-hot cities
                        // in initAllCity.
                        resultCity = new ArrayList<>();
                        initAllCity(map);
                    }
                });
    }

    /**
     * 拼接首页城市列表
     *
     * @param mapCity 数据源
     */
    private void initAllCity(HashMap<String, List<IPlaneCityEntity>> mapCity) {

        // This key set is iterated twice without change, so the letter entries and the letter
        // sections share one order.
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
            // Only non-hot keys with cities get a type-4 entry, and the letter is carried as that
            // entry's city name for the click handler.
            if (!"Hot".equals(index) && !CollUtil.isEmpty(mapCity.get(index))) {
                cityList.add(new IPlaneCityListEntity(4, null, new IPlaneCityEntity("", index)));
            }
        }

        //首页城市
        for (String index : key) {
            List<IPlaneCityEntity> cityEntity = mapCity.get(index);
            if (!CollUtil.isEmpty(cityEntity)) {
                // The "Hot" key is skipped because its cities were already listed under the hot
                // header.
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
                // Blank entities pad each section to a multiple of four. For 5 cities, size = 4 -
                // 1 = 3, giving 8 cells; for 4 cities, size is 4 and no padding is added.
                if (size < 4) {
                    for (int i = 0; i < size; i++) {
                        cityList.add(new IPlaneCityListEntity(1, null, new IPlaneCityEntity()));
                    }
                }
            }
        }

        // Reached only on the success path, after the whole list is built.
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
        // This closes the dialog on the success path, once the adapter holds the data.
        Common.LoadingDialogClose(dialog);
        adapter.setListener(new MyGroupCityRvAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(int position) {
                // The position indexes cityList directly. A type-4 entry jumps to its letter;
                // anything else is returned as the chosen city.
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
            // The first entry whose index equals the letter decides the target; if none matches, n
            // stays 0 and the list scrolls to the top.
            if (stringMonth.equals(cityList.get(i).getIndex())) {
                // The target is 20 rows past the matched header, kept within the list.
                n = Math.min(i + 20, cityList.size() - 1);
                break;
            }
        }

        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // scrollToPosition is used when the target lies at or before the first visible item, or
        // past the last one.
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // For an on-screen target, the child at n - firstItem is the target view. For example,
            // with firstItem 10 and n 14 it is child 4, and scrolling by its top aligns it with
            // the list's top.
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
        // The result bundle carries cityName and cityCode. If the fragment has no activity,
        // nothing is set. Otherwise the activity gets RESULT_OK, finishes, and slides out.
        if (getActivity() == null) return;
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }
}
