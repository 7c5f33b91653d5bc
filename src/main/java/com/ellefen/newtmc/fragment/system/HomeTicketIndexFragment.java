/*
 * Shows the flight-ticket search form: departure and arrival city, dates, one-way or round trip,
 * airline, cabin and business-or-private choice, plus up to six recent city pairs. Pickers for
 * cities and dates are opened for a result, and onActivityResult writes the picks back into paired
 * TextViews, whose hidden "h" twins hold the codes and dates that query() later reads. A query
 * saves the city pair to local history, starts an order-flow request and asks the server for a
 * cache code before opening the flight list. When the server signals a train alternative, a dialog
 * offers either the train list or a repeat of the ticket request with an extra flag. The fields
 * startCityCode and endCityCode travel beside the visible form and are updated by every path that
 * changes the cities.
 */
package com.ellefen.newtmc.fragment.system;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.BeanTicketCity;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.BeanTrainQueryParams;
import com.ellefen.model.ViewModel.ticket.ViewTicketCity;
import com.ellefen.newtmc.CustomView.City.CityListActivity;
import com.ellefen.newtmc.CustomView.DateSelect.CalendarSinglePickActivity;
import com.ellefen.newtmc.CustomView.SwitchButton;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ticket.TicketListOneActivity;
import com.ellefen.newtmc.acivity.train.TrainListActivity;
import com.ellefen.newtmc.utils.AddOrderLogUtil;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.CustomSelectDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeTicketIndexFragment extends Fragment {

    // 根布局
    private View rootView;
    // 出发城市，到达城市 行程组件
    private TextView tv_wf, txt_cfcs, htxt_cfcs, txt_ddcs, htxt_ddcs, txt_xz,htxt_cfrq, htxt_fhrq, tv_user_type, htv_user_type, tv_clear_city, tv_cw, htv_cw, tv_hkgs, htv_hkgs;
    private LinearLayout tv_cfcs, tv_ddcs, tv_cfrq, tv_fhrq, tv_xz, ll_user_type, ll_city_history;
    // 行程查询
    private Button btn_query;
    /**
     * Last query built by query(); kept so the train-suggestion dialog can resend the same
     * request.
     */
    private BeanTicketQueryParams params;
    private SwitchButton sbButton;
    /**
     * Becomes "1" once the train dialog has been shown and is sent as "tag" to the flight list;
     * nothing in this class sets it back.
     */
    private String tagStr="";
    /**
     * Loading dialog shown while the cache-code request is running; closed in both callbacks.
     */
    private Dialog dialog;
    /**
     * Holds only the most recent request object, because initOrderFlow and getTicketList each
     * replace it.
     */
    private ActionCommonImpl actionCommon;
    /**
     * City codes sent as SA and EA; kept apart from the airport codes held in htxt_cfcs and
     * htxt_ddcs.
     */
    private String startCityCode,endCityCode;
    /**
     * Entries loaded from local storage by bindCityHistoryList; the first entry prefills the form
     * in bindData.
     */
    private List<BeanTicketCity> historyCity;
    private Animation mShowAction, mHiddenAction;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated before initView so that every findViewById below has a tree to
        // search; the order initView, bindData, bindListener matters because the later steps use
        // the views found first.
        rootView = inflater.inflate(R.layout.fragment_tab_ticket_index, container, false);
        initView();
        bindData();
        bindListener();
        return rootView;
    }

    private void initView() {
        // The show and hide animations are built here so the trip-type switch listener can reuse
        // them on every toggle.
        mShowAction = AnimationUtil.rightToLeftInAnimation();
        mHiddenAction = AnimationUtil.leftToRightOutAnimation();
        tv_cfcs = rootView.findViewById(R.id.tv_cfcs);
        txt_cfcs = rootView.findViewById(R.id.txt_cfcs);
        htxt_cfcs = rootView.findViewById(R.id.htxt_cfcs);
        tv_ddcs = rootView.findViewById(R.id.tv_ddcs);
        txt_ddcs = rootView.findViewById(R.id.txt_ddcs);
        htxt_ddcs = rootView.findViewById(R.id.htxt_ddcs);
        tv_xz = rootView.findViewById(R.id.tv_xz);
        tv_cfrq = rootView.findViewById(R.id.tv_cfrq);
        htxt_cfrq = rootView.findViewById(R.id.htxt_cfrq);
        tv_fhrq = rootView.findViewById(R.id.tv_fhrq);
        htxt_fhrq = rootView.findViewById(R.id.htxt_fhrq);
        txt_xz = rootView.findViewById(R.id.txt_xz);
        btn_query = rootView.findViewById(R.id.btn_query);
        ll_user_type = rootView.findViewById(R.id.ll_user_type);
        tv_user_type = rootView.findViewById(R.id.tv_user_type);
        htv_user_type = rootView.findViewById(R.id.htv_user_type);
        ll_city_history = rootView.findViewById(R.id.ll_city_history);
        tv_clear_city = rootView.findViewById(R.id.tv_clear_city);
        sbButton = rootView.findViewById(R.id.tv_wf_switch);
        tv_wf = rootView.findViewById(R.id.tv_wf);
        //增加航空公司-舱位
        tv_hkgs = rootView.findViewById(R.id.tv_hkgs);
        htv_hkgs = rootView.findViewById(R.id.htv_hkgs);
        tv_cw = rootView.findViewById(R.id.tv_cw);
        htv_cw = rootView.findViewById(R.id.htv_cw);
    }

    private void bindData() {
        // Defaults are set first so that initHistoryCity only has to override the departure date
        // when the stored one is still ahead.
        setDefaultDate();
        bindCityHistoryList();
        // With no history the form falls back to fixed string resources and fixed codes, and the
        // hidden airport-code views are left empty.
        if (historyCity != null && historyCity.size() > 0) {
            initHistoryCity();
        } else {
            txt_cfcs.setText(getString(R.string.city));
            txt_ddcs.setText(getString(R.string.city_sh));
            htxt_cfcs.setText("");
            htxt_ddcs.setText("");
            startCityCode = "BJS";
            endCityCode = "SHA";
        }
    }

    /**
     * Prefills the form from the most recent history entry, which SaveCitys always keeps at index
     * 0.
     */
    private void initHistoryCity() {
        // 检查凭证是否过期，如果过期了出发时间就默认为当天
        BeanTicketCity ticketCity = historyCity.get(0);
        txt_cfcs.setText(ticketCity.getS_NAME());
        txt_ddcs.setText(ticketCity.getE_NAME());
        htxt_cfcs.setText(ticketCity.getS_CODE());
        htxt_ddcs.setText(ticketCity.getE_CODE());
        startCityCode = ticketCity.getsCityCode();
        endCityCode = ticketCity.geteCityCode();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar creTime = Calendar.getInstance();
        Calendar nowCal = Calendar.getInstance();
        try {
            // The stored date is parsed at midnight while nowCal carries the current time, so only
            // a date on a later day than today is kept; a stored date equal to today counts as
            // past and goes through setDefaultDate, which gives today anyway. The return date
            // keeps the value set earlier in bindData; on a ParseException the cities stay filled
            // and the dates keep their defaults.
            creTime.setTime(sdf.parse(ticketCity.getCreTime()));
            //检查凭证是否过期，如果过期了就不能默认选择昨天
            if (nowCal.before(creTime)) {
                htxt_cfrq.setText(ticketCity.getCreTime());
            } else {
                setDefaultDate();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造默认日期
     */
    private void setDefaultDate() {
        // Departure becomes today and return becomes today plus two days, both written as
        // yyyy-MM-dd into the hidden date views that the pickers and query() read.
        Calendar calendar = Calendar.getInstance();
        //设置当天
        calendar.add(Calendar.DATE, 0);
        Calendar calendar2 = Calendar.getInstance();
        //设置两天后
        calendar2.add(Calendar.DATE, 2);
        //实例化出发时间
        String startDateStr = Util.dateToString(calendar.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        //实例化返回时间
        String endDateStr = Util.dateToString(calendar2.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        //缓存 出发时间 以及返回时间
        htxt_cfrq.setText(startDateStr);
        htxt_fhrq.setText(endDateStr);
    }


    private void bindListener() {
        // 出发城市控件点击监听
        tv_cfcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 15 matches the departure-city branch in onActivityResult.
                Common.ToPageResult(getActivity(), CityListActivity.class, 15);
            }
        });
        // 到达城市控件点击监听
        tv_ddcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 16 matches the arrival-city branch in onActivityResult.
                Common.ToPageResult(getActivity(), CityListActivity.class, 16);
            }
        });
        // 出发日期控件点击监听
        tv_cfrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current departure date goes along as "date" so the calendar can open on it;
                // request code 7 pairs with the departure branch in onActivityResult.
                Bundle mBundle = new Bundle();
                mBundle.putString("date", htxt_cfrq.getText().toString());
                Common.ToPageResult(getActivity(), CalendarSinglePickActivity.class, 7, mBundle);
            }
        });
        // 返程日期控件点击监听
        tv_fhrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the departure picker but with request code 8, whose result branch runs
                // bindTSNew instead of bindTS.
                Bundle mBundle = new Bundle();
                mBundle.putString("date", htxt_fhrq.getText().toString());
                Common.ToPageResult(getActivity(), CalendarSinglePickActivity.class, 8, mBundle);
            }
        });
        // 换向控件点击监听
        tv_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation rotate_anim_two = AnimationUtils.loadAnimation(getActivity(), R.anim.img_rotate_anim_two);
                txt_xz.startAnimation(rotate_anim_two);
                // Swaps the trip by passing the arrival values as the new departure and the
                // departure values as the new arrival, city codes included, through ResetCity.
                ResetCity(txt_ddcs.getText().toString(), htxt_ddcs.getText().toString(), txt_cfcs.getText().toString(), htxt_cfcs.getText().toString(),endCityCode,startCityCode);
            }
        });
        //单程、往返切换控件点击监听
        sbButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The label text set here is what query() compares against "往返" to choose FG 2, so
                // the label and the trip type must stay in step.
                if (isChecked) {
                    tv_fhrq.startAnimation(mShowAction);
                    tv_fhrq.setVisibility(View.VISIBLE);
                    tv_wf.setText("往返");
                    try {
                        // On switching to round trip the return date is checked against departure,
                        // and bindTS moves it two days after departure when it falls before.
                        bindTS(Util.stringToDate(htxt_cfrq.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")),
                                Util.stringToDate(htxt_fhrq.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    tv_fhrq.startAnimation(mHiddenAction);
                    tv_fhrq.setVisibility(View.GONE);
                    tv_wf.setText("单程");
                }
            }
        });

        //航空公司切换控件点击监听
        tv_hkgs.setOnClickListener(v -> {
            // Each selector dialog gets both the visible and the hidden TextView; query() later
            // reads the hidden airline value, where "-1" means no airline filter.
            List<BeanSpinnerData> list = Common.getSpinnerDatasByRes(getActivity(), R.array.hkgsObj);
            CustomSelectDialog customSelectDialog = new CustomSelectDialog(getActivity(), R.style.ThemeShouInfoDialog, list, tv_hkgs.getText().toString(),
                    tv_hkgs, htv_hkgs, "选择航空公司");
            customSelectDialog.show();
        });
        //舱位切换控件点击监听
        tv_cw.setOnClickListener(v -> {
            // The hidden cabin value is read by query() in the same way, with "-1" sent as an
            // empty cabin filter.
            List<BeanSpinnerData> list = Common.getSpinnerDatasByRes(getActivity(), R.array.cwObj);
            CustomSelectDialog customSelectDialog = new CustomSelectDialog(getActivity(), R.style.ThemeShouInfoDialog, list, tv_cw.getText().toString(),
                    tv_cw, htv_cw, "选择舱位");
            customSelectDialog.show();
        });
        //因公因私切换控件点击监听
        ll_user_type.setOnClickListener(v -> {
            // query() refuses to run until both the shown and the hidden business-or-private
            // values are non-empty.
            List<BeanSpinnerData> list = Common.getSpinnerDatasByRes(getActivity(), R.array.ygys);
            CustomSelectDialog customSelectDialog = new CustomSelectDialog(getActivity(), R.style.ThemeShouInfoDialog, list, tv_user_type.getText().toString(),
                    tv_user_type, htv_user_type, "选择因公因私");
            customSelectDialog.show();
        });
        //查询按钮控件点击监听
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
        //清除历史城市数据按钮控件点击监听
        tv_clear_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing an empty string to storage makes bindCityHistoryList skip the history on
                // later calls; the rows are only hidden here, not removed.
                Common.SetTicketCity(getActivity(), "");
                ll_city_history.setVisibility(View.GONE);
                tv_clear_city.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs the checks in order: departure and arrival display names must differ, then the booking
     * type must be chosen; each failure shows its own toast and sends nothing.
     */
    private void query() {
        //检验机场不能相同
        if(!txt_cfcs.getText().toString().equals(txt_ddcs.getText().toString())){
            //检验因公因私参数
            if (!"".equals(tv_user_type.getText().toString()) && !"".equals(htv_user_type.getText().toString())) {
                // The chosen booking type is stored app-wide before anything else so later screens
                // can read it.
                MyApp.getInstance().setUserType(htv_user_type.getText().toString());
                params = new BeanTicketQueryParams();
                // 查询类型
                params.setDS(1);
                // 往返、单程
                params.setFG(1);
                // FG is 1 for one way and 2 for round trip, chosen by the trip-type label text.
                if ("往返".equals(tv_wf.getText().toString())) {
                    params.setFG(2);
                }
                // 出发机场三字码
                params.setSC(htxt_cfcs.getText().toString());
                // 出发机场中文
                params.setSCName(txt_cfcs.getText().toString());
                // Empty city codes are sent as empty strings rather than left unset.
                params.setSA(TextUtils.isEmpty(startCityCode)? "" : startCityCode);
                // 到达机场三字码
                params.setEC(htxt_ddcs.getText().toString());
                // 到达机场中文
                params.setECName(txt_ddcs.getText().toString());
                params.setEA(TextUtils.isEmpty(endCityCode)? "" : endCityCode);
                // 出发日期
                params.setSD(htxt_cfrq.getText().toString());
                // 返回日期
                params.setED(htxt_fhrq.getText().toString());
                //航空公司
                if (htv_hkgs.getText().toString().equals("-1")) {
                    // The "-1" option from the selector means no filter, so an empty airline code
                    // is sent.
                    params.setCA("");
                } else {
                    params.setCA("" + htv_hkgs.getText());
                }
                //舱位
                if (htv_cw.getText().toString().equals("-1")) {
                    params.setSE("");
                } else {
                    params.setSE("" + htv_cw.getText());
                }
                // ST and DA are always sent empty from this screen.
                params.setST("");
                params.setDA("");
                //清空本地保存的code
                Common.SetTicketCode(getActivity(), params.getDS(), null);
                // 保存历史常用城市
                SaveCitys(params);
                //初始化订单流程
                initOrderFlow();
                //获取缓存
                getTicketList(params,"");
            } else {
                Common.Toast(getActivity(), "请选择您的订票性质");
            }
        }else {
            Common.Toast(getActivity(), "出发和到达不可以相同！");
        }
    }

    /**
     * Builds the request body by filling a string-resource template with the user id and the query
     * fields in a fixed order, then sends it with the extra glt value, "" for a first request and
     * "1" after the user picks "继续预订" in the train dialog.
     */
    private void getTicketList(BeanTicketQueryParams params, String glt) {
        dialog = Common.LoadingDialogShow(getActivity(), "");
        String xmlParams = String.format(getString(R.string.get_ticket_code), Common.GetUserUID(getActivity()), "" + params.getFG(),params.getSC(),
                params.getEC(), params.getSD(), params.getCA(), params.getSE(), params.getST(), params.getED(), params.getDA(), glt, params.getSA(),params.getEA());
        MyLog.I(xmlParams);
        actionCommon = new ActionCommonImpl<BeanOutString>(getActivity(), new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), xmlParams, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                Common.LoadingDialogClose(dialog);
                // The loading dialog is closed before the isAdded check so it cannot stay on
                // screen when the fragment has already been detached.
                if (!isAdded()) {
                    return;
                }
                if (data != null && data.GetRET() != null && "1".equals(data.getFAG())) {
                    // A DATA value of "1" together with a true user-type flag means a train
                    // suggestion instead of a cache code; any other DATA is taken as the code,
                    // stored by query type and handed to the flight list with isOneLoad set to 1.
                    if("1".equals(data.GetRET().getDATA()) && Common.GetUserType() == true){
                        tagStr = "1";
                        showTrainDialog();
                    }else{
                        //保存服务器返回的code到本地
                        Common.SetTicketCode(getActivity(), params.getDS(), data.GetRET().getDATA());
                        params.setIsOneLoad(1);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("params", params);
                        mBundle.putString("tag",tagStr);
                        Common.ToNextPage(getActivity(), TicketListOneActivity.class, mBundle);
                    }
                } else {
                    Common.Toast(getActivity(), "系统繁忙，请稍后重试！");
                }
            }

            @Override
            public void onFailure(String FAG, String errorContainer) {
                Common.LoadingDialogClose(dialog);
                if (!isAdded()) {
                    return;
                }
                MyLog.I("接口失败-获取缓存Code-fag:" + FAG + "msg:" + errorContainer);
                // FAG "-2" shows the server message, "2" shows nothing, "0" shows the message and
                // opens the login page, and any other value shows the generic error string.
                switch (FAG) {
                    case "-2":
                        Common.Toast(getActivity(), errorContainer);
                        break;
                    case "2":
                        break;
                    //未登录验证
                    case "0":
                        Common.Toast(getActivity(), errorContainer);
                        Common.ToPage(getActivity(), LoginActivity.class);
                        break;
                    //其他错误
                    default:
                        Common.Toast(getActivity(), getString(R.string.error_msg));
                        break;
                }

            }
        });
    }

    private void showTrainDialog(){
        // The local dialog here is the DialogPlus instance and hides the loading-dialog field of
        // the same name.
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener((dialog1, view) -> {
                    // The cancel view reruns the ticket request with glt "1", the ok view opens
                    // the train search, and every click that reaches this listener then dismisses
                    // the dialog.
                    switch (view.getId()) {
                        case R.id.dialog_message_show_cancel:
                            //继续订机票
                            getTicketList(params,"1");
                            break;
                        case R.id.dialog_message_show_ok:
                            //订火车票
                            toTrainList();
                            break;
                    }
                    dialog1.dismiss();
                })
                .create();
        // The message and button texts are set after create() because the holder view only exists
        // once the dialog has been built.
        TextView tv_info = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView tv_ok = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_ok);
        TextView tv_cancel = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        tv_info.setText(getString(R.string.train_linkage_ts));
        tv_ok.setText("预订火车票");
        tv_cancel.setText("继续预订");
        dialog.show();
    }

    private void toTrainList() {
        // Repeats the booking-type store because the train path can be reached without going
        // through query() again.
        String userType = htv_user_type.getText().toString().trim();
        MyApp.getInstance().setUserType(userType);
        //封装请求参数
        BeanTrainQueryParams params = new BeanTrainQueryParams();
        //封装出发、到达站名、站代码
        params.setSCITYName(Util.getTrainName(txt_cfcs.getText().toString()));
        params.setSCITY(htxt_cfcs.getText().toString());
        params.setECITYName(Util.getTrainName(txt_ddcs.getText().toString()));
        params.setECITY(htxt_ddcs.getText().toString());
        //封装出发日期
        params.setDATE(htxt_cfrq.getText().toString());
        //封装查询方式
        params.setDescType(2);
        //封装筛选方式为 1
        params.setDesc(1);
        //封装搜索关键词为空字符串
        params.setSelectType("");
        //传递自定义对象Bundle
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("params", params);
        // The params are both placed in the bundle and kept in the application object, and the
        // train list is opened with request code 21.
        MyApp.getInstance().setParams(params);
        Common.ToPageResult(getActivity(), TrainListActivity.class, 21, mBundle);
    }

    /**
     * Merges the current search into the stored history: loads the saved list, drops any entry
     * with the same airport codes and the same city codes, puts the new entry first and keeps at
     * most six.
     */
    private void SaveCitys(BeanTicketQueryParams params) {
        List<BeanTicketCity> historyCity = new ArrayList<BeanTicketCity>();
        String ticketCity = "" + Common.GetTicketCity(getActivity());
        if (!ticketCity.equals("")) {
            ViewTicketCity ticketCitys = JsonHelper.jsonToObject(ticketCity, ViewTicketCity.class);
            historyCity = ticketCitys.getBeanTicketCityList();
        }
        //生成本次查询的城市数据对象
        BeanTicketCity mCity = new BeanTicketCity(htxt_cfrq.getText().toString(), params.getSC(), params.getSCName(), params.getEC(),
                params.getECName());
        mCity.setsCityCode(params.getSA());
        mCity.seteCityCode(params.getEA());
        //如果存在则再填充进数据
        if (historyCity != null && historyCity.size() > 0) {
            //使相同的自动删除
            for (int i = historyCity.size() - 1; i >= 0; i--) {
                // The city-code match uses the fields startCityCode and endCityCode, which hold
                // the same values query() put into SA and EA unless those were empty.
                if (historyCity.get(i).getS_CODE().equals(mCity.getS_CODE()) && historyCity.get(i).getE_CODE().equals(mCity.getE_CODE())
                        && historyCity.get(i).getsCityCode().equals(startCityCode)&&historyCity.get(i).geteCityCode().equals(endCityCode)) {
                    historyCity.remove(historyCity.get(i));
                }
            }
            //将新的数据添加到0号位
            historyCity.add(0, mCity);
        } else {
            historyCity = new ArrayList<BeanTicketCity>();
            //没有数据则直接添加
            historyCity.add(mCity);
        }
        // Example: six stored pairs plus one new, non-duplicate pair give seven, so index 6, the
        // oldest, is removed and six remain.
        if (historyCity.size() > 6) {
            for (int i = historyCity.size() - 1; i >= 6; i--) {
                historyCity.remove(historyCity.get(i));
            }
        }
        // The list is wrapped with the current time and stored as JSON, the same format
        // bindCityHistoryList reads back.
        ViewTicketCity city = new ViewTicketCity(new Date(), historyCity);
        String jsonString = JsonHelper.objectToJson(city);
        Common.SetTicketCity(getActivity(), jsonString);
    }

    /**
     * 初始化机票查询条件历史列表
     */
    private void bindCityHistoryList() {
        // Called from bindData and again from onResume, so history saved by a query shows up when
        // the user comes back to this screen.
        ViewTicketCity ticketCitys = new ViewTicketCity();
        String AttCity = "" + Common.GetTicketCity(getActivity());
        if (!AttCity.equals("")) {
            ticketCitys = JsonHelper.jsonToObject(AttCity, ViewTicketCity.class);
        }
        // When nothing is stored the container keeps its current visibility and historyCity keeps
        // its earlier value.
        if (ticketCitys != null && ticketCitys.getBeanTicketCityList() != null && ticketCitys.getBeanTicketCityList().size() > 0) {
            // Null entries from the parsed JSON are removed backwards before use so neither the
            // prefill nor the row builder meets a null.
            for (int i = ticketCitys.getBeanTicketCityList().size() - 1; i >= 0; i--) {
                if (ticketCitys.getBeanTicketCityList().get(i) == null)
                    ticketCitys.getBeanTicketCityList().remove(ticketCitys.getBeanTicketCityList().get(i));
            }
            historyCity = ticketCitys.getBeanTicketCityList();
            //如果存在数据则先显示出来
            ll_city_history.setVisibility(View.VISIBLE);
            tv_clear_city.setVisibility(View.VISIBLE);
            //初始化前先删除原有的数据
            ll_city_history.removeViews(0, ll_city_history.getChildCount());
            for (int i = 0; i < ticketCitys.getBeanTicketCityList().size(); i++) {
                BeanTicketCity mCity = ticketCitys.getBeanTicketCityList().get(i);
                View view = addHistoryCityView(ll_city_history, mCity);
                ll_city_history.addView(view);
            }
        }
    }

    /**
     * 生成一条历史数据View
     *
     * @param root root
     * @return View
     */
    private View addHistoryCityView(LinearLayout root, final BeanTicketCity ticketCity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated without attaching so the caller can add it with addView once the click listener
        // is set.
        View menuItem = LayoutInflater.from(getActivity()).inflate(R.layout.item_city_history_fragment, root, false);
        params.setMargins(0, 0, 0, 0);
        menuItem.setLayoutParams(params);
        LinearLayout ll_city = menuItem.findViewById(R.id.ll_city);
        TextView tv_city_name_s = menuItem.findViewById(R.id.tv_city_name_s);
        TextView htv_city_code_s = menuItem.findViewById(R.id.htv_city_code_s);
        TextView tv_city_name_e = menuItem.findViewById(R.id.tv_city_name_e);
        TextView htv_city_code_e = menuItem.findViewById(R.id.htv_city_code_e);
        tv_city_name_s.setText(ticketCity.getS_NAME());
        htv_city_code_s.setText(ticketCity.getS_CODE());
        tv_city_name_e.setText(ticketCity.getE_NAME());
        htv_city_code_e.setText(ticketCity.getE_CODE());
        //历史数据项点击监听
        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap fills both cities and both city codes from the entry; the dates on the
                // form stay as they are.
                ResetCity(ticketCity.getS_NAME(), ticketCity.getS_CODE(), ticketCity.getE_NAME(), ticketCity.getE_CODE(),ticketCity.getsCityCode(),ticketCity.geteCityCode());
            }
        });
        return menuItem;
    }

    /**
     * 更改出发城市以及到达城市
     */
    private void ResetCity(String s_name, String s_code, String e_name, String e_code,String sCityCode,String eCityCode) {
        // All four form views and both city-code fields are written together so the visible names,
        // the airport codes and the city codes stay matched.
        htxt_cfcs.setText(s_code);
        txt_cfcs.setText(s_name);
        htxt_ddcs.setText(e_code);
        txt_ddcs.setText(e_name);
        startCityCode=sCityCode;
        endCityCode=eCityCode;
    }

    /**
     * 条状判断人性化
     *
     * @param sdate 出发日期
     * @param edate 返回日期
     */
    private void bindTS(Date sdate, Date edate) {
        //如果出发大于到达，自动+2天
        if (Util.daysBetween(sdate, edate) < 0) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(sdate);
                calendar.add(Calendar.DATE, 2);
                htxt_fhrq.setText(Util.dateToString(calendar.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 人性化返回时间判断
     *
     * @param sdate 出发日期
     * @param edate 返回日期
     */
    private void bindTSNew(Date sdate, Date edate) {
        //如果返回大于雨出发，则判断选择的日期是否等于今天之后，如果大于则取最后一天
        if (Util.daysBetweenNew(sdate, edate) > 0) {
            try {
                Calendar edateCalendar = Calendar.getInstance();
                edateCalendar.setTime(edate);
                Calendar today = Calendar.getInstance();
                today.setTime(new Date());
                if (edateCalendar.after(today)) {
                    edateCalendar.add(Calendar.DATE, -1);
                }
                htxt_cfrq.setText(Util.dateToString(edateCalendar.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the history rows each time the fragment resumes; the form fields themselves are
        // not reset here.
        bindCityHistoryList();
    }

    /**
     * 生成订单流程
     */
    private void initOrderFlow() {
        //获取设备信息
        String all = Build.BRAND + " " + Build.MODEL+ " release:" + Build.VERSION.RELEASE + " --> APP versionName : " + Common.getVersionName(getContext());
        String xmlBody = String.format(getString(R.string.init_order_flow), Common.GetUserUID(getActivity()), all);
        MyLog.I(xmlBody);
        actionCommon = new ActionCommonImpl<BeanOutString>(getActivity(), new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), xmlBody, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // A FAG of "1" with a non-empty DATA stores the order-flow id and logs step "1/5";
                // any other FAG clears the stored id, and a failure callback leaves it unchanged.
                if (data != null && "1".equals(data.getFAG()) && data.GetRET() != null) {
                    //结果正交保存订单编号
                    if (data.GetRET().getDATA() != null && !"".equals(data.GetRET().getDATA())) {
                        MyApp.getInstance().setOL_OFID(data.GetRET().getDATA());
                        //开始查询航班记录日志
                        AddOrderLogUtil.AddOrderLog(getActivity(), "1/5 查询航班", HomeTicketIndexFragment.this.getClass().getName(), "");
                    }
                } else {
                    //获取失败
                    MyApp.getInstance().setOL_OFID("");
                }
            }

            @Override
            public void onFailure(String FAG, String errorContainer) {
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means the picker returned no data, so no field is touched.
        if (data == null)
            return;
        // Each city branch only applies a result with a non-empty name and then also replaces the
        // city code with the "cityCodeAll" extra.
        if (requestCode == 15) {
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("cityCode");
            if (cityName != null && cityName.length() > 0) {
                txt_cfcs.setText(cityName);
                htxt_cfcs.setText(cityCode);
                startCityCode = data.getStringExtra("cityCodeAll");
            }
        } else if (requestCode == 16) {
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("cityCode");
            if (cityName != null && cityName.length() > 0) {
                txt_ddcs.setText(cityName);
                htxt_ddcs.setText(cityCode);
                endCityCode = data.getStringExtra("cityCodeAll");
            }
        } else if (requestCode == 7) {
            // A new departure date is stored first so that bindTS compares it against the current
            // return date and moves the return date when needed.
            String dates = data.getStringExtra("dateStr");
            if (dates != null && dates.length() > 0) {
                htxt_cfrq.setText(dates);
                try {
                    bindTS(Util.stringToDate("" + htxt_cfrq.getText(), new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate("" + htxt_fhrq.getText(),
                            new SimpleDateFormat("yyyy-MM-dd")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 8) {
            // A new return date is stored first and then checked by bindTSNew, which can move the
            // departure date.
            String dates = data.getStringExtra("dateStr");
            if (dates != null && dates.length() > 0) {
                htxt_fhrq.setText(dates);
                try {
                    bindTSNew(Util.stringToDate("" + htxt_cfrq.getText(), new SimpleDateFormat("yyyy-MM-dd")), Util.stringToDate(
                            "" + htxt_fhrq.getText(), new SimpleDateFormat("yyyy-MM-dd")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
