/*
 * Builds the form for an international flight request: departure and arrival city, departure and
 * return dates, a one-way or round-trip switch, and a list of recently used routes. The form's
 * state lives only in its TextViews. City and date pickers are opened through Common.ToPageResult
 * with request codes 31 to 34, and onActivityResult writes their answers back into those views.
 * When a date changes, bindTS or bindTSNew re-checks the order of the two dates. Submitting first
 * saves the route into a JSON history of at most six entries, read and written through
 * Common.GetGJTicketCity and SetGJTicketCity. It then passes a SysInternationalApplyEntity built
 * from the views to GJTicketXQDInfoAddActivity.
 */
package com.ellefen.newtmc.fragment.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.JsonHelper;
import com.ellefen.common.Util;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTrainCity;
import com.ellefen.model.Entity.gjticket.SysInternationalApplyEntity;
import com.ellefen.model.ViewModel.gjticket.ViewGJTicketHtCity;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.CustomView.SwitchButton;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.gjticket.GJTicketCityListActivity;
import com.ellefen.newtmc.acivity.gjticket.GJTicketXQDInfoAddActivity;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The form has no model object, so every later step reads the current values back out of the views
 * filled here.
 */
public class HomeIntTicketIndexFragment extends Fragment {

    private View rootView;
    /**
     * Slide animations played when the return-date row is shown or hidden by the trip-type switch.
     */
    private Animation mShowAction,mHiddenAction;
    /**
     * Clickable rows that open the pickers or swap the cities; tv_fhrq is also the row that the
     * switch shows or hides.
     */
    private LinearLayout tv_cfcs,tv_ddcs,tv_xz,tv_cfrq,tv_fhrq;

    /**
     * txt_cfcs and txt_ddcs hold the city names shown to the user, while the matching htxt_ views
     * hold the codes and the yyyy-MM-dd dates that submission and history read.
     */
    private TextView txt_cfcs,txt_ddcs,txt_xz;
    private TextView htxt_cfcs,htxt_ddcs,htxt_cfrq,htxt_fhrq;
    private Button btn_query;

    //用户类型选择
    private LinearLayout ll_user_type;
    /**
     * Filled by CustomSelectDialog when the user-type row is tapped; the row starts invisible.
     */
    private TextView tv_user_type,htv_user_type;

    // 常用城市列表
    private LinearLayout ll_city_history;
    /**
     * Last history list loaded from storage, newest route first, because saveCity inserts each new
     * route at index 0.
     */
    private List<BeanTrainCity> historyCity;
    private TextView tv_clear_city;
    /**
     * When checked, a round trip is chosen; tv_wf then reads "往返", and setQueryParams tests that
     * exact text.
     */
    private SwitchButton sbButton;
    private TextView tv_wf;

    private ActionCommonImpl actionCommon ;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before bindData, since bindData writes into the views it looks up, and
        // the listeners are attached last.
        rootView = inflater.inflate(R.layout.fragment_tab_ticket_index, container, false);
        initView();
        bindData();
        bindListener();
        return rootView;
    }

    private void initView(){
        mShowAction = AnimationUtil.rightToLeftInAnimation();
        mHiddenAction = AnimationUtil.leftToRightOutAnimation();
        tv_cfcs = (LinearLayout)rootView.findViewById(R.id.tv_cfcs);
        txt_cfcs = (TextView)rootView.findViewById(R.id.txt_cfcs);
        htxt_cfcs = (TextView)rootView.findViewById(R.id.htxt_cfcs);
        tv_ddcs = (LinearLayout)rootView.findViewById(R.id.tv_ddcs);
        txt_ddcs = (TextView)rootView.findViewById(R.id.txt_ddcs);
        htxt_ddcs = (TextView)rootView.findViewById(R.id.htxt_ddcs);
        tv_xz = (LinearLayout)rootView.findViewById(R.id.tv_xz);
        tv_cfrq = (LinearLayout)rootView.findViewById(R.id.tv_cfrq);
        htxt_cfrq = (TextView)rootView.findViewById(R.id.htxt_cfrq);
        tv_fhrq = (LinearLayout)rootView.findViewById(R.id.tv_fhrq);
        htxt_fhrq = (TextView)rootView.findViewById(R.id.htxt_fhrq);
        txt_xz = (TextView)rootView.findViewById(R.id.txt_xz);
        btn_query = (Button) rootView.findViewById(R.id.btn_query);
        ll_user_type = (LinearLayout)rootView.findViewById(R.id.ll_user_type);
        tv_user_type = (TextView)rootView.findViewById(R.id.tv_user_type);
        htv_user_type = (TextView)rootView.findViewById(R.id.htv_user_type);

        ll_city_history = (LinearLayout)rootView.findViewById(R.id.ll_city_history);
        tv_clear_city = (TextView)rootView.findViewById(R.id.tv_clear_city);
        sbButton = (SwitchButton)rootView.findViewById(R.id.tv_wf_switch);
        tv_wf = (TextView)rootView.findViewById(R.id.tv_wf);

        // INVISIBLE rather than GONE, so the row still takes up its space in the layout.
        ll_user_type.setVisibility(View.INVISIBLE);//隐藏

    }

    private void bindData() {

        btn_query.setText("提交申请");
        // Dates are set before the history is read, so they stay in place if initHistoryCity
        // cannot parse the stored date.
        setDefaultDate();
        //绑定常用户城市列表
        bindCityHistoryList();
        //初始化搜索框
        if(historyCity != null && historyCity.size() > 0) {
            // historyCity is set by the preceding bindCityHistoryList only when stored entries
            // exist, so this branch fills the form from the newest route.
            initHistoryCity();
        } else {
            // With no history, the form falls back to a fixed default route, keeping each name
            // paired with its code.
            txt_cfcs.setText(getString(R.string.city));
            txt_ddcs.setText("洛杉矶");
            htxt_cfcs.setText("PEK");
            htxt_ddcs.setText("LAX");
        }
    }
    /**
     * Departure defaults to today and return to two days later, so a form opened on day D shows D
     * and D+2; adding 0 days leaves c1 unchanged.
     */
    private void setDefaultDate() {
        Calendar c1 = Calendar.getInstance();//获取当前日历
        c1.add(Calendar.DAY_OF_MONTH,0);//当天
        Calendar c2 = Calendar.getInstance();//获取当前日历
        c2.add(Calendar.DAY_OF_MONTH,2);//两天后
        htxt_cfrq.setText(Util.dateToString(c1.getTime(), new SimpleDateFormat("yyyy-MM-dd")));//初始使用当天日期
        htxt_fhrq.setText(Util.dateToString(c2.getTime(), new SimpleDateFormat("yyyy-MM-dd")));//返回日期初始为两天后
    }
    /**
     * Restores the newest saved route into the four city views, then decides whether the date
     * stored with that entry can still be used for departure.
     */
    private void initHistoryCity() {
        //将最新查询信息展示到页面
        BeanTrainCity bean = historyCity.get(0);
        txt_cfcs.setText(bean.getSNAME());
        txt_ddcs.setText(bean.getENAME());
        htxt_cfcs.setText(bean.getSCODE());
        htxt_ddcs.setText(bean.getECODE());

        //日期判断，如果上次查询的日期早于当前日期则使用当前日期，
        String format="yyyy-MM-dd";
        SimpleDateFormat sdf=new SimpleDateFormat(format);

        Calendar calendar1 =Calendar.getInstance();
        Calendar calendar2 =Calendar.getInstance();
        try {
            // The parsed date is midnight of the stored day, while calendar2 is the current
            // moment. A stored date equal to today therefore counts as past and falls back to the
            // defaults; only tomorrow or later is kept.
            calendar1.setTime(sdf.parse(bean.getCreTime()));//上次查询日期
            if(calendar2.before(calendar1)){//如果上次查询日期在今天之后
                htxt_cfrq.setText(bean.getCreTime());
                // Keeping a future departure can leave the default return date (today+2) before
                // it, and bindTS pushes the return date forward in that case.
                bindTS(calendar1.getTime(), sdf.parse(htxt_fhrq.getText().toString()));
            } else {
                setDefaultDate();
            }
        } catch (ParseException e) {
            // On a parse failure the dates from setDefaultDate stay in place.
            e.printStackTrace();
        }


    }
    private void bindListener() {
        // 选择出发城市
        tv_cfcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The picker receives "gn" for departure and "gj" for arrival, so it can list
                // different sets of cities.
                bundle.putSerializable("type", "gn");
                // Request code 31 is matched in onActivityResult to fill the departure pair.
                Common.ToPageResult(getActivity(), GJTicketCityListActivity.class, 31,bundle);
            }
        });
        // 选择到达城市
        tv_ddcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("type","gj");
                Common.ToPageResult(getActivity(), GJTicketCityListActivity.class, 32,bundle);
            }
        });
        // 选择出发日期
        tv_cfrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The current date is passed so the calendar can open on it; code 33 marks a
                // departure-date result.
                bundle.putString("date",htxt_cfrq.getText().toString());
                Common.ToPageResult(getActivity(), CalendarSinglePickActivity.class, 33, bundle);
            }
        });
        // 选择返回日期
        tv_fhrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Code 34 marks a return-date result, which can move the departure date through
                // bindTSNew.
                bundle.putString("date",htxt_fhrq.getText().toString());
                Common.ToPageResult(getActivity(), CalendarSinglePickActivity.class, 34, bundle);
            }
        });
        //交换出发城市和到达城市
        tv_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.img_rotate_anim_two);
                txt_xz.startAnimation(rotate);

                // Arrival is passed in the departure slots and departure in the arrival slots, so
                // both names and codes swap in one call.
                ResetCity(txt_ddcs.getText().toString(), htxt_ddcs.getText().toString(),
                        txt_cfcs.getText().toString(), htxt_cfcs.getText().toString());
            }
        });
        //单往切换
        sbButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // When the return row becomes visible again, its date may have fallen behind the
                // departure date chosen meanwhile, so the order is re-checked.
                if(isChecked){
                    tv_fhrq.startAnimation(mShowAction);
                    tv_fhrq.setVisibility(View.VISIBLE);
                    tv_wf.setText("往返");
                    try {
                        bindTS(Util.stringToDate(htxt_cfrq.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")),Util.stringToDate(htxt_fhrq.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else{
                    tv_fhrq.startAnimation(mHiddenAction);
                    // GONE collapses the row; the return date stays in htxt_fhrq and is still sent
                    // on submit, where IA_AIRTYPE marks the trip as one-way.
                    tv_fhrq.setVisibility(View.GONE);
                    tv_wf.setText("单程");
                }
            }
        });

        //选择用户类型
        ll_user_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BeanSpinnerData> listUserType = Common.getSpinnerDatasByRes(getActivity(), R.array.ygys);
                CustomSelectDialog dialog = new CustomSelectDialog(getActivity(),R.style.ThemeShouInfoDialog, listUserType,tv_user_type.getText().toString(),tv_user_type,htv_user_type,"选择因公因私");
                dialog.show();
            }
        });

        //提交
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存城市
                saveCity();

                //设置其他参数（可选参数）
                setQueryParams();

            }
        });
        // 清空历史城市列表
        tv_clear_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string is the value that bindCityHistoryList and saveCity treat as
                // having no history.
                Common.SetGJTicketCity(getActivity(), "");
                ll_city_history.setVisibility(View.GONE);
                tv_clear_city.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies the form into the request entity. Air type defaults to "1" (one-way) and becomes "2"
     * only when the switch label reads "往返". The entity goes to GJTicketXQDInfoAddActivity under
     * request code 10.
     */
    private void setQueryParams(){
        SysInternationalApplyEntity applyParams = new SysInternationalApplyEntity();
        applyParams.setIA_SCITYNAME(txt_cfcs.getText().toString());//出发城市名称
        applyParams.setIA_SCITYCODE(htxt_cfcs.getText().toString());//出发城市编码
        applyParams.setIA_ECITYNAME(txt_ddcs.getText().toString());//到达城市名称
        applyParams.setIA_ECITYCODE(htxt_ddcs.getText().toString());//到达城市编码
        applyParams.setIA_AIRTYPE("1");//出行类型：1单程、2往返
        if("往返".equals(tv_wf.getText().toString())){
            applyParams.setIA_AIRTYPE("2");//出行类型：1单程、2往返
        }
        applyParams.setIA_SDATE(htxt_cfrq.getText().toString());//出发日期
        applyParams.setIA_EDATE(htxt_fhrq.getText().toString());//返回日期

        Bundle bundle = new Bundle();
        bundle.putSerializable("applyParams", applyParams);
        Common.ToPageResult(getActivity(), GJTicketXQDInfoAddActivity.class,10, bundle);
    }
    /**
     * 重新设置出发城市和到达城市
     *
     * @param cfcs_name
     * @param cfcs_id
     * @param ddcs_name
     * @param ddcs_id
     */
    private void ResetCity(String cfcs_name, String cfcs_id,String ddcs_name, String ddcs_id) {
        // Each code is written together with its name, so the shown name and the submitted code
        // always describe the same city.
        htxt_cfcs.setText(cfcs_id);
        txt_cfcs.setText(cfcs_name);
        htxt_ddcs.setText(ddcs_id);
        txt_ddcs.setText(ddcs_name);
    }

    /**
     *1、选择返回日期要大于出发日期
     *2、选择往返要校验
     */
    private void bindTS(Date dateFrom,Date dateTo){
        // Only a negative count from Util.daysBetween is corrected. In that case the return date
        // becomes departure plus two days, e.g. a departure on the 10th with a return on the 8th
        // gives a return on the 12th.
        int days = Util.daysBetween(dateFrom,dateTo);
        //选择返回日期要大于出发日期
        if (days < 0) {
            try {
                Calendar calendar = Calendar.getInstance();//获取当前日历
                calendar.setTime(dateFrom);//让日历管理器重新设置时间
                calendar.add(Calendar.DAY_OF_MONTH, 2);//日历的天数加2
                //返回值是一个Date型，将其转化为字符串型，供文本框使用
                htxt_fhrq.setText(Util.dateToString(calendar.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 根据返回日期校验并调整出发日期
     */
    private void bindTSNew(Date dateFrom,Date dateTo){
        // Runs after a return date is picked. When Util.daysBetweenNew gives a positive count, the
        // departure date is rebuilt from the return date.
        int days = Util.daysBetweenNew(dateFrom,dateTo);
        if (days > 0) {
            try {
                Calendar calendar = Calendar.getInstance();//获取当前日历
                calendar.setTime(dateTo);//让日历管理器重新设置时间;
                Calendar calendar2 = Calendar.getInstance();//获取当前日历
                calendar2.setTime(new Date());
                // A return date after now gives a departure one day earlier, e.g. a return on the
                // 12th gives a departure on the 11th. A return on today or earlier is not after
                // the current moment, so departure becomes that same day.
                if(calendar.after(calendar2)) { //如果返回日期大于今天
                    calendar.add(Calendar.DAY_OF_MONTH, -1);//日历的天数减1
                }

                //返回值是一个Date型，将其转化为字符串型，供文本框使用
                htxt_cfrq.setText(Util.dateToString(calendar.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading storage here picks up a route saved by the submit button before the request
        // screen was opened.
        bindCityHistoryList();
    }

    private void bindCityHistoryList() {
        ViewGJTicketHtCity entity = new ViewGJTicketHtCity();
        // Prefixing "" makes tempStr a non-null String, so the equals check below cannot throw.
        String tempStr = "" + Common.GetGJTicketCity(getActivity());// 历史城市列表
        if (!tempStr.equals("")) {
            entity = JsonHelper.jsonToObject(tempStr,
                    ViewGJTicketHtCity.class);
        }
        if (entity != null && entity.getBeanHtCityList() != null
                && entity.getBeanHtCityList().size() > 0) {
            // Null entries are removed walking backwards, so a removal does not shift the entries
            // still to be checked.
            for (int i = entity.getBeanHtCityList().size() - 1; i >= 0; i--) {
                if (entity.getBeanHtCityList().get(i) == null) {
                    entity.getBeanHtCityList().remove(
                            entity.getBeanHtCityList().get(i));
                }
            }
            this.historyCity = entity.getBeanHtCityList();
            ll_city_history.setVisibility(View.VISIBLE);
            tv_clear_city.setVisibility(View.VISIBLE);
            // Old rows are dropped before the rebuild, so calling this from both bindData and
            // onResume does not duplicate rows.
            ll_city_history.removeViews(0, ll_city_history.getChildCount());
        } else {
            // With nothing stored, the list and clear button keep their current visibility.
            return;
        }
        for (int i=0;i<entity.getBeanHtCityList().size();i++){
            BeanTrainCity bean = entity.getBeanHtCityList().get(i);
            ll_city_history.addView(addHistoryCityView(ll_city_history, bean));
        }
    }

    private View addHistoryCityView(LinearLayout root, BeanTrainCity ticketCity) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The row is inflated against root only to get its layout params; attachToRoot is false
        // because the caller adds the row.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_city_history_fragment, root, false);
        lp.setMargins(0, 0, 0, 0);
        view.setLayoutParams(lp);

        LinearLayout ll_s_item = (LinearLayout) view.findViewById(R.id.ll_city);
        TextView tv_city_name_s = (TextView) view.findViewById(R.id.tv_city_name_s);
        TextView htv_city_code_s = (TextView) view.findViewById(R.id.htv_city_code_s);
        TextView tv_city_name_e = (TextView) view.findViewById(R.id.tv_city_name_e);
        TextView htv_city_code_e = (TextView) view.findViewById(R.id.htv_city_code_e);

        tv_city_name_s.setText(ticketCity.getSNAME());
        htv_city_code_s.setText(ticketCity.getSCODE());

        tv_city_name_e.setText(ticketCity.getENAME());
        htv_city_code_e.setText(ticketCity.getECODE());

        // Tapping a history row copies its route into the form but leaves the dates unchanged.
        ll_s_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetCity(ticketCity.getSNAME(),ticketCity.getSCODE(),
                        ticketCity.getENAME(),ticketCity.getECODE());
            }
        });
        return view;
    }

    /**
     * 保存历史城市
     */
    private void saveCity() {
        // Loads the stored list, moves the current route to the front and trims the list to six
        // before writing it back.
        List<BeanTrainCity> cityList = new ArrayList<>();// 历史城市列表
        String tempStr = "" + Common.GetGJTicketCity(getActivity());
        if (!tempStr.equals("")) {
            ViewGJTicketHtCity entity = JsonHelper.jsonToObject(tempStr,ViewGJTicketHtCity.class);
            cityList = entity.getBeanHtCityList();
        }
        // The current departure date is stored with the route; initHistoryCity later reads it back
        // through getCreTime.
        BeanTrainCity btc = new BeanTrainCity(htxt_cfrq.getText().toString(),htxt_cfcs.getText().toString(),
                txt_cfcs.getText().toString(),htxt_ddcs.getText().toString(),txt_ddcs.getText().toString());
        if (cityList != null && cityList.size() > 0) {
            for (int i = cityList.size() - 1; i >= 0; i--) {
                // Routes are matched by both city codes. For example, a stored PEK to LAX entry is
                // removed here, so submitting that route again only moves it to the front.
                if (cityList.get(i).getSCODE().equals(btc.getSCODE()) && cityList.get(i).getECODE().equals(btc.getECODE())) {
                    cityList.remove(cityList.get(i));
                }
            }
            cityList.add(0, btc);
        } else {
            // Also covers a stored entity whose list is null or empty.
            cityList = new ArrayList<>();
            cityList.add(btc);
        }
        if (cityList.size() > 6) { //最多存储6个最新的
            // Entries from index 6 on are dropped, so a seventh route pushes out the oldest one.
            for (int i = cityList.size() - 1; i >= 6; i--) {
                cityList.remove(cityList.get(i));
            }
        }
        ViewGJTicketHtCity entity = new ViewGJTicketHtCity(cityList);
        String ss = JsonHelper.objectToJson(entity);
        Common.SetGJTicketCity(getActivity(), ss);
    }
    //回显
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return without an Intent, so nothing is read.
        if(data == null){
            return;
        }
        if (requestCode == 31) {//出发地
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("cityCode");
            // The view is updated only when both name and code are non-empty, so a partial result
            // never splits a pair.
            if (cityName != null && cityName.length() > 0 && cityCode != null && cityCode.length() > 0) {
                txt_cfcs.setText(cityName);
                htxt_cfcs.setText(cityCode);
            }
        }
        if (requestCode == 32) {//目的地
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("cityCode");
            if (cityName != null && cityName.length() > 0 && cityCode != null && cityCode.length() > 0) {
                txt_ddcs.setText(cityName);
                htxt_ddcs.setText(cityCode);
            }
        }
        if (requestCode == 33) {//出发日期
            String dateStr = data.getStringExtra("dateStr");
            if (dateStr != null && dateStr.length() > 0) {
                htxt_cfrq.setText(dateStr);
                try {
                    // A new departure date can pass the return date, so bindTS may push the return
                    // date to departure plus two days.
                    bindTS(Util.stringToDate(htxt_cfrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")),
                            Util.stringToDate(htxt_fhrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }
        if (requestCode == 34) {//返回日期
            String dateStr = data.getStringExtra("dateStr");
            if (dateStr != null && dateStr.length() > 0) {
                htxt_fhrq.setText(dateStr);
                try {
                    // A new return date can fall before departure, so bindTSNew may move the
                    // departure date back.
                    bindTSNew(Util.stringToDate(htxt_cfrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")),
                            Util.stringToDate(htxt_fhrq.getText() + "", new SimpleDateFormat("yyyy-MM-dd")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
