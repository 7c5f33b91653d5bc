/*
 * Collects an international flight search (route, dates, cabin class, travel type) and hands it to
 * IPlaneQueryListActivity as a serialized IPlaneQueryParams. The TextViews hold display names and
 * dates, while mParams holds the city codes and enum-like codes sent onward, so every city change
 * must update both. Cabin classes are fetched from the server on setData and again on demand. City
 * and date pickers return through onActivityResult keyed by request codes 40–46, and saveQueryData
 * builds one or two journey legs depending on the journey type chosen in the radio group.
 */
package com.ellefen.newtmc.fragment.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.hutool.core.date.DateUtil;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.config.Constant;
import com.ellefen.model.Entity.iplane.IPlaneBaseOutData;
import com.ellefen.model.ViewModel.iplane.IPlaneJourneyParams;
import com.ellefen.model.ViewModel.iplane.IPlaneQueryParams;
import com.ellefen.model.ViewModel.iplane.IPlaneSpaceGrade;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.iplane.IPlaneCityListActivity;
import com.ellefen.newtmc.acivity.iplane.IPlaneQueryListActivity;
import com.ellefen.newtmc.adapter.iplane.IPlaneSelectDataAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_tab_inl_ticket_index_temp)
public class HomeIntTicketIndexNewFragment extends BaseFragment {
    @ViewInject(R.id.rg_int_ticket)
    private RadioGroup rgTicket;
    @ViewInject(R.id.tv_tab_one)
    private TextView tvTabOne;
    @ViewInject(R.id.ll_more)
    private LinearLayout llMore;
    @ViewInject(R.id.ll_more_date)
    private LinearLayout llMoreDate;
    @ViewInject(R.id.ll_return_date)
    private LinearLayout llReturnDate;
    @ViewInject(R.id.tv_space)
    private TextView tvSpace;
    @ViewInject(R.id.tv_user_type)
    private TextView tvUserType;
    @ViewInject(R.id.img_change)
    private ImageView imgOneToggle;
    @ViewInject(R.id.img_change_more)
    private ImageView imgTwoToggle;
    @ViewInject(R.id.tv_cfcs)
    private TextView tvStartCity;
    @ViewInject(R.id.tv_ddcs)
    private TextView tvEndCity;
    @ViewInject(R.id.tv_cfcs_more)
    private TextView tvTwoStartCity;
    @ViewInject(R.id.tv_ddcs_more)
    private TextView tvTwoEndCity;
    @ViewInject(R.id.tv_cfrq)
    private TextView tvStartDate;
    @ViewInject(R.id.tv_fhrq)
    private TextView tvReturnDate;
    @ViewInject(R.id.tv_cfrq_more)
    private TextView tvDateMore;
    /**
     * Stays null until the cabin-class request succeeds with a non-empty list; the tv_space click
     * handler uses that null to decide whether to refetch or show the picker.
     */
    private List<IPlaneBaseOutData> spaceList;
    //参数集合
    private IPlaneQueryParams mParams;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setData() {
        super.setData();
        // The request is asynchronous, and its callback touches only spaceList and tvSpace, so
        // starting it before mParams exists does not race with the defaults set below.
        getSpaceAndStandard();
        mParams = new IPlaneQueryParams();
        mParams.setJourneyType("OW");
        mParams.setTravelType(1);
        // This code stays in effect until the user picks from the cabin dialog, even after the
        // callback replaces tvSpace's text with the first server entry.
        mParams.setClassGrade("I_ECONOMY");
        mParams.setIsShareFlight(0);
        tvStartCity.setText("北京");
        tvEndCity.setText("香港");
        mParams.setOneStartCity("BJS");
        mParams.setOneEndCity("HKG");
        //默认出发日期为当日,返程及第二程日期为两天后
        tvStartDate.setText(DateUtil.today());
        // DateUtil.today() yields a yyyy-MM-dd string, which is parsed back, shifted by two days
        // and reformatted, so a start date of day D gives D+2 for both the return and
        // second-segment fields.
        tvReturnDate.setText(DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.today()), 2)));
        tvDateMore.setText(DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(DateUtil.today()), 2)));
    }

    //获取舱位等级等信息
    private void getSpaceAndStandard() {
        String url = Constant.I_FIND_SPACE_STANDARD;
        String findClassGrade = getString(R.string.inl_find_flight_config);

        // The resource format string receives three arguments, with the user UID filling both the
        // first and the third slot.
        String sendMsg = String.format(findClassGrade, Common.GetUserUID(getActivity()), Common.getCrID(getActivity()), Common.GetUserUID(getActivity()));

        HttpManager.iPost(url).upJsonString(sendMsg)
                .execute(new SimpleCallBack<IPlaneSpaceGrade>() {
                    @Override
                    public void onSuccess(IPlaneSpaceGrade response) {
                        // A null response or an empty class list leaves spaceList null, so the
                        // next tv_space tap retries the request instead of opening an empty
                        // dialog.
                        if (response == null) return;
                        if (response.getClassGradeList() == null || response.getClassGradeList().isEmpty())
                            return;
                        spaceList = response.getClassGradeList();
                        tvSpace.setText(spaceList.get(0).getDictValue());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The callback can arrive after the fragment has detached, when
                        // getActivity() is null and no toast can be shown.
                        if (getActivity() != null) Common.Toast(getActivity(), e.getMessage());
                    }
                });
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Each tab sets row visibility and the journey type together, and saveQueryData later
        // reads only the journey type to decide which fields to validate and which second leg to
        // build.
        rgTicket.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbt_one:
                    tvTabOne.setVisibility(View.GONE);
                    llReturnDate.setVisibility(View.GONE);
                    llMore.setVisibility(View.GONE);
                    llMoreDate.setVisibility(View.GONE);
                    mParams.setJourneyType("OW");
                    break;
                case R.id.rbt_return:
                    tvTabOne.setVisibility(View.GONE);
                    llReturnDate.setVisibility(View.VISIBLE);
                    llMore.setVisibility(View.GONE);
                    llMoreDate.setVisibility(View.GONE);
                    mParams.setJourneyType("RT");
                    break;
                case R.id.rbt_more:
                    tvTabOne.setVisibility(View.VISIBLE);
                    llReturnDate.setVisibility(View.GONE);
                    llMore.setVisibility(View.VISIBLE);
                    llMoreDate.setVisibility(View.VISIBLE);
                    mParams.setJourneyType("MS");
                    break;
            }
        });
    }

    /**
     * xUtils routes clicks on all listed view ids to this single method.
     */
    @Event({R.id.btn_query, R.id.tv_space, R.id.tv_user_type, R.id.img_change, R.id.tv_cfcs, R.id.tv_ddcs, R.id.tv_cfrq,
            R.id.tv_fhrq, R.id.tv_cfcs_more, R.id.tv_ddcs_more, R.id.img_change_more, R.id.tv_cfrq_more})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_query:
                saveQueryData();
                break;
            case R.id.tv_space:
                if (spaceList == null) {
                    getSpaceAndStandard();
                    break;
                }
                selectSpace(spaceList, "选择舱位", 1);
                break;
            case R.id.tv_user_type:
                // The travel-type options come from a string-array resource, not from the server,
                // and the dialog runs in mode 2 so the choice is written to the travel type.
                selectSpace(Common.getIPlaneBaseDataByRes(mainNewActivity, R.array.ygys), "选择因公因私", 2);
                break;
            case R.id.img_change:
                toggleCity(imgOneToggle, tvStartCity, tvEndCity, 1);
                break;
            case R.id.img_change_more:
                toggleCity(imgTwoToggle, tvTwoStartCity, tvTwoEndCity, 2);
                break;
            case R.id.tv_cfcs:
                // Request codes 43–46 identify which of the four city fields the picker result
                // fills, and 40–42 do the same for the three date fields, matching the branches in
                // onActivityResult.
                Common.ToPageResult(getActivity(), IPlaneCityListActivity.class, 43);
                break;
            case R.id.tv_ddcs:
                Common.ToPageResult(getActivity(), IPlaneCityListActivity.class, 44);
                break;
            case R.id.tv_cfcs_more:
                Common.ToPageResult(getActivity(), IPlaneCityListActivity.class, 45);
                break;
            case R.id.tv_ddcs_more:
                Common.ToPageResult(getActivity(), IPlaneCityListActivity.class, 46);
                break;
            case R.id.tv_cfrq:
                // The current date is passed as "date" so the calendar can open on it.
                Bundle bundle = new Bundle();
                bundle.putString("date", tvStartDate.getText().toString());
                Common.ToPageResult(getActivity(), CalendarSinglePickActivity.class, 40, bundle);
                break;
            case R.id.tv_fhrq:
                Bundle bundlereturn = new Bundle();
                bundlereturn.putString("date", tvReturnDate.getText().toString());
                Common.ToPageResult(getActivity(), CalendarSinglePickActivity.class, 41, bundlereturn);
                break;
            case R.id.tv_cfrq_more:
                Bundle bundleMore = new Bundle();
                bundleMore.putString("date", tvDateMore.getText().toString());
                Common.ToPageResult(getActivity(), CalendarSinglePickActivity.class, 42, bundleMore);
                break;
        }
    }

    //准备跳转到下一级页面的数据
    private void saveQueryData() {
        //根据行程类型判断返回日期是否为空,第二程城市及日期是否为空
        if ("RT".equals(mParams.getJourneyType()) && TextUtils.isEmpty(tvReturnDate.getText().toString())) {
            Common.Toast(getActivity(), "请选择返程日期");
            return;
        }
        // The second-leg checks look only at the visible city names; the codes sent are taken from
        // mParams, which is set only by the city picker or a swap.
        if ("MS".equals(mParams.getJourneyType()) && (TextUtils.isEmpty(tvTwoStartCity.getText().toString()) || TextUtils.isEmpty(tvTwoEndCity.getText().toString()))) {
            Common.Toast(getActivity(), "请选择第二程城市");
            return;
        }
        if ("MS".equals(mParams.getJourneyType()) && TextUtils.isEmpty(tvDateMore.getText().toString())) {
            Common.Toast(getActivity(), "请选择第二程日期");
            return;
        }
        //准备第一程数据
        List<IPlaneJourneyParams> journeyList = new ArrayList<>();
        IPlaneJourneyParams ipjp = new IPlaneJourneyParams();
        // Leg 1 always uses the first-segment codes and the start date, whatever the journey type.
        ipjp.setNo(1);
        ipjp.setDepartCity(mParams.getOneStartCity());
        ipjp.setArrivalCity(mParams.getOneEndCity());
        ipjp.setDepartDate(tvStartDate.getText().toString());
        journeyList.add(ipjp);
        //准备返程或第二程的数据
        if ("RT".equals(mParams.getJourneyType())) {
            IPlaneJourneyParams ipjpreturn = new IPlaneJourneyParams();
            ipjpreturn.setNo(2);
            // The return leg reuses the first-segment codes in reverse, so a swap or a new city
            // pick on segment one also changes the return route.
            ipjpreturn.setDepartCity(mParams.getOneEndCity());
            ipjpreturn.setArrivalCity(mParams.getOneStartCity());
            ipjpreturn.setDepartDate(tvReturnDate.getText().toString());
            journeyList.add(ipjpreturn);
        } else if ("MS".equals(mParams.getJourneyType())) {
            IPlaneJourneyParams ipjpmore = new IPlaneJourneyParams();
            ipjpmore.setNo(2);
            // For "MS" the second leg takes its own codes, which stay unset until requests 45/46
            // return or the second pair is swapped.
            ipjpmore.setDepartCity(mParams.getTwoStartCity());
            ipjpmore.setArrivalCity(mParams.getTwoEndCity());
            ipjpmore.setDepartDate(tvDateMore.getText().toString());
            journeyList.add(ipjpmore);
        }
        //行程信息集合
        mParams.setJourneyInfoList(journeyList);
        //乘机人数,默认为1个人
        mParams.setPassengerCount("1");
        //乘机人类型,默认为1
        mParams.setPassengerType(1);

        // The display names and the start date are copied in here so the next screen can show them
        // without resolving codes.
        mParams.setOneStartCityName(tvStartCity.getText().toString());
        mParams.setOneEndCityName(tvEndCity.getText().toString());
        mParams.setOneDate(tvStartDate.getText().toString());

        Bundle mBundle = new Bundle();
        // The whole parameter object, including the journey list built above, travels under the
        // key "activity_extra".
        mBundle.putSerializable("activity_extra", mParams);
        Common.ToNextPage(mainNewActivity, IPlaneQueryListActivity.class, mBundle);
    }

    //单选框
    private void selectSpace(List<IPlaneBaseOutData> spaceList, String title, int type) {
        // A detached fragment has no context for the dialog, so the call does nothing.
        if (getActivity() == null) return;
        final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dlg_iplane_select_data))
                .setContentHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setContentWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke_trans)
                .create();
        dialog.show();
        // The content views are looked up only after show(), on the dialog's inflated holder
        // layout.
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        RecyclerView tvSelectItem = (RecyclerView) dialog.findViewById(R.id.tv_select_item);
        tvTitle.setText(title);
        IPlaneSelectDataAdapter ipsda = new IPlaneSelectDataAdapter(spaceList);
        tvSelectItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvSelectItem.setAdapter(ipsda);
        ipsda.setOnItemClickListener((adapter, view, position) -> {
            // Mode 1 updates the cabin display and class code; any other mode updates travel type,
            // whose dict code must parse as an int.
            if (type == 1) {
                tvSpace.setText(spaceList.get(position).getDictValue());
                mParams.setClassGrade(spaceList.get(position).getDictCode());
            } else {
                tvUserType.setText(spaceList.get(position).getDictValue());
                mParams.setTravelType(Integer.parseInt(spaceList.get(position).getDictCode()));
            }
            // The dialog closes only after a selection, so dismissing it without picking leaves
            // the earlier values in place.
            dialog.dismiss();
        });
    }

    //交换出发城市与到达城市
    private void toggleCity(ImageView imgId, TextView tvCity1, TextView tvCity2, int clickId) {
        // The animation is only visual, and the text and code swaps that follow happen
        // immediately.
        imgId.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.img_rotate_anim_two));
        // The visible names are swapped through a temporary, and then the matching code pair in
        // mParams is swapped, which keeps name and code aligned on each side.
        String textTemp = tvCity1.getText().toString();
        tvCity1.setText(tvCity2.getText().toString());
        tvCity2.setText(textTemp);

        // clickId 1 swaps the first-segment codes and any other value swaps the second-segment
        // codes; if a second-segment code was never chosen, null simply moves to the other side.
        if (clickId == 1) {
            String oneTemp = mParams.getOneStartCity();
            mParams.setOneStartCity(mParams.getOneEndCity());
            mParams.setOneEndCity(oneTemp);
        } else {
            String twoTemp = mParams.getTwoStartCity();
            mParams.setTwoStartCity(mParams.getTwoEndCity());
            mParams.setTwoEndCity(twoTemp);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent changes nothing; a result that does carry data is applied
        // without checking resultCode.
        if (data == null) return;
        //选择日期
        if (requestCode == 40) {
            // A new start date also resets the return and second-segment dates to two days after
            // it, overwriting any dates picked earlier.
            String next = data.getStringExtra("dateStr");
            if (next != null && next.length() > 0) {
                tvStartDate.setText(next);
                tvReturnDate.setText(DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(tvStartDate.getText().toString()), 2)));
                tvDateMore.setText(DateUtil.formatDate(DateUtil.offsetDay(DateUtil.parse(tvStartDate.getText().toString()), 2)));
            }
        }
        if (requestCode == 41) {
            String returnDate = data.getStringExtra("dateStr");
            // Empty or missing dates are ignored, so the field keeps its previous value.
            if (returnDate != null && returnDate.length() > 0) {
                tvReturnDate.setText(returnDate);
            }
        }
        if (requestCode == 42) {
            String moreDate = data.getStringExtra("dateStr");
            if (moreDate != null && moreDate.length() > 0) {
                tvDateMore.setText(moreDate);
            }
        }
        //选择城市
        if (requestCode == 43) {
            // The city results write the name and the code without a null check, so a picker that
            // returns without them would set an empty name and a null code.
            String nextCityName = data.getStringExtra("cityName");
            String cityCOde = data.getStringExtra("cityCode");
            tvStartCity.setText(nextCityName);
            mParams.setOneStartCity(cityCOde);
        }
        if (requestCode == 44) {
            String nextCityName = data.getStringExtra("cityName");
            String cityCOde = data.getStringExtra("cityCode");
            tvEndCity.setText(nextCityName);
            mParams.setOneEndCity(cityCOde);
        }
        if (requestCode == 45) {
            String nextCityName = data.getStringExtra("cityName");
            String cityCOde = data.getStringExtra("cityCode");
            tvTwoStartCity.setText(nextCityName);
            mParams.setTwoStartCity(cityCOde);
        }
        if (requestCode == 46) {
            String nextCityName = data.getStringExtra("cityName");
            String cityCOde = data.getStringExtra("cityCode");
            tvTwoEndCity.setText(nextCityName);
            mParams.setTwoEndCity(cityCOde);
        }
    }
}
