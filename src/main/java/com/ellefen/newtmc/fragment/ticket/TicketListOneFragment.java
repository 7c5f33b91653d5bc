/*
 * Loads flight search results into an expandable list where each group is a flight. Each group's
 * children start as one blank entry and become seat data once that flight's seats are fetched. On
 * creation it checks the session, binds the views, and reads query params from the "params" extra
 * of the host activity's intent. An IsOneLoad value of 0 runs the filtered query in screenData;
 * any other value resets the flag to 0 and runs getTicketList. Clicking a collapsed group requests
 * that flight's seats and expands the group only after they arrive. listData, childData, params
 * and the single loading dialog are shared by all callbacks.
 */
package com.ellefen.newtmc.fragment.ticket;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.core.ticket.Action;
import com.ellefen.core.ticket.ActionImpl;
import com.ellefen.model.BeanTicketQueryParams;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.ViewModel.ticket.ViewTicket;
import com.ellefen.model.ViewModel.ticket.ViewTicketBooking;
import com.ellefen.model.ViewModel.ticket.ViewTicketScreen;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ticket.TicketListOneActivity;
import com.ellefen.newtmc.adapter.ticket.TicketListExpandableAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Meant to run inside TicketListOneActivity: the success paths cast getActivity() to it to update
 * its txtTitle.
 */
public class TicketListOneFragment extends Fragment {

    private XRefreshView xRefreshView;
    /**
     * Static, so the last refresh time outlives this fragment; resetData restores it into each new
     * XRefreshView and onRefresh writes it back.
     */
    public static long lastRefreshTime;

    /**
     * Holds the last ViewTicket returned by getTicketList so that bindTicketList can read its
     * Air_Data.
     */
    ViewTicket entity;
    /**
     * Flight groups currently shown; each successful list response replaces it, and the group
     * click handler indexes into it by groupPosition.
     */
    private List<AirDataEntity> listData = new ArrayList<>();
    /**
     * Maps group index to child rows: one blank AirDataEntity per group until getSpaceData puts
     * that flight's seat list under the same key.
     */
    private HashMap<Integer, List<AirDataEntity>> childData;
    private TicketListExpandableAdapter adapter;
    private ExpandableListView listView;

    FrameLayout fl_data_null;
    View view;
    /**
     * A single reference reused by every request, so each LoadingDialogShow overwrites it;
     * onDestroy and the callbacks close whichever dialog is current.
     */
    Dialog dialog;

    /**
     * The same object from the intent extra is mutated here: IsOneLoad is set to 0 and HBH is set
     * on group click.
     */
    BeanTicketQueryParams params;

    /**
     * 所有请求接口
     */
    Action action;
    ActionCommon actionCommon;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike init(params), these two session checks do not return, so layout setup and the
        // params lookup still run after navigating to LoginActivity.
        view = inflater.inflate(R.layout.fragment_ticket_list_one, container, false);
        if (!Common.GetSessionStatus(getActivity())) {
            MyLog.I("用户会话失效************************************");
            Common.ToastCenter(getActivity(), "用户会话失效，请重新登录系统");
            Common.ToPage(getActivity(), LoginActivity.class);
        }
        if (Common.GetUserUID(getActivity()) == null || Common.GetUserUID(getActivity()).isEmpty()) {
            MyLog.I("用户Id丢失************************************");
            Common.ToastCenter(getActivity(), "用户会话失效，请重新登录系统");
            Common.ToPage(getActivity(), LoginActivity.class);
        }

        // Must come before resetData and init(params), which use view, listView and fl_data_null.
        init();

        resetData();

        // 获取搜索航班的请求参数
        if (getActivity() != null) {
            // A missing extra yields null, which init(params) turns into a toast and the
            // empty-data view.
            BeanTicketQueryParams paramsEntity = (BeanTicketQueryParams) getActivity().getIntent().getSerializableExtra("params");
            init(paramsEntity);
        }
        return view;
    }



    private void setTopInfo() {
        // 沉浸式状态栏
        LinearLayout ll_top_boot = (LinearLayout) getActivity().findViewById(R.id.ll_top_boot);
        ll_top_boot.getLayoutParams().height = Util.getTopHeight(getActivity()) + Util.dip2px(getActivity(), 44);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open when the fragment is destroyed.
        Common.LoadingDialogClose(dialog);
    }


    /**
     * Binds the list and empty-data views, then attaches the list listeners; the request callbacks
     * depend on these fields being set.
     */
    private void init() {
        listView = (ExpandableListView) view.findViewById(R.id.rv_ticket_list);
        fl_data_null = (FrameLayout) view.findViewById(R.id.fl_data_null);
        SetViewList();
    }

    /**
     * 初始化航班查询参数
     */
    public void init(BeanTicketQueryParams paramsEntity) {
        // 会话验证
        if (!Common.GetSessionStatus(getActivity())) {
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(getActivity(), "用户会话失效,请重新登录系统");
            Common.ToPage(getActivity(), LoginActivity.class);
            return;
        }
        if (Common.GetUserUID(getActivity()) == null || Common.GetUserUID(getActivity()).isEmpty()) {
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(getActivity(), "用户会话失效,请重新登录系统");
            Common.ToPage(getActivity(), LoginActivity.class);
            return;
        }

        // A null params stops here: the dialog is closed and the empty view is shown, and no
        // request is sent.
        params = paramsEntity;
        if (params == null) {
            MyLog.I("接口失败-获取航班信息-");
            Common.Toast(getActivity(), "获取航班信息失败");
            Common.LoadingDialogClose(dialog);
            fl_data_null.setVisibility(View.VISIBLE);
            return;
        }
        // listData is emptied until a response replaces it; the existing adapter keeps its own
        // list in the meantime.
        listData = new ArrayList<>();
        // For example, a params object with IsOneLoad 1 gets the flag set to 0 and the unfiltered
        // list; if the same object is passed again, it goes to screenData.
        if (params.getIsOneLoad() == 0) {
            // 筛选数据
            screenData();
        } else {
            // 第一次加载
            params.setIsOneLoad(0);
            // 获取票源
            String ticketCode = Common.GetTicketCode(getActivity(), params.getDS());
            // The ticket source code is derived from DS; a null code makes getTicketList show the
            // empty view without sending a request.
            getTicketList(ticketCode);
        }
    }

    /**
     * 筛选数据
     */
    private void screenData() {
        // The format string depends on user type, but both take the same seven arguments: UID,
        // ticket code, DS, ST, CA, SE and ASC.
        dialog = Common.LoadingDialogShow(getActivity(), "");
        String url = "";
        if (Common.GetUserType()) {
            url = String.format(getString(R.string.get_ticket_list_screen_new),
                    Common.GetUserUID(getActivity()), Common.GetTicketCode(getActivity(), params.getDS()), params.getDS() + "", params.getST(),
                    params.getCA(), params.getSE(), params.getASC() + "");
        } else {
            url = String.format(getString(R.string.get_ticket_list_screen),
                    Common.GetUserUID(getActivity()), Common.GetTicketCode(getActivity(), params.getDS()), params.getDS() + "", params.getST(),
                    params.getCA(), params.getSE(), params.getASC() + "");
        }
        MyLog.I(url);

        // The TypeToken tells ActionCommonImpl to parse the response as ViewTicketScreen.
        actionCommon = new ActionCommonImpl<ViewTicketScreen>(getActivity(), new TypeToken<ViewTicketScreen>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTicketScreen>() {
            @Override
            public void onSuccess(ViewTicketScreen data) {
                // FAG "404" is treated as a timed-out query: the user is sent back to
                // MainNewActivity instead of seeing the list.
                if (data != null && data.getFAG() != null && "404".equals(data.getFAG())) {
                    Common.Toast(getActivity(), "操作超时，请重新查询！");
                    Common.ToPage(getActivity(), MainNewActivity.class);
                    return;
                }
                // A null response, or a missing or empty Obj_H_Data at any level, counts as no
                // results.
                if (data == null || data.getRET() == null || data.getRET().getObj_H_Data() == null || data.getRET().getObj_H_Data().size()==0) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    Common.LoadingDialogClose(dialog);
                    return;
                }
                fl_data_null.setVisibility(View.GONE);

                listData = data.getRET().getObj_H_Data();

                // One placeholder child per group; for example, 3 flights give keys 0, 1 and 2,
                // each mapping to a one-element list.
                childData = new HashMap<>();
                for (int i = 0; i < listData.size(); i++) {
                    List<AirDataEntity> list = new ArrayList<>();
                    list.add(new AirDataEntity());
                    childData.put(i, list);
                }
                ImageLoader imageLoader = Common.initImageLoader(getActivity());

                // The two true flags pause image loading while the list scrolls and while it
                // flings.
                listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
                adapter = new TicketListExpandableAdapter(getActivity(), listData, childData, imageLoader, params.getSD(), params);
                listView.setAdapter(adapter);
                Common.LoadingDialogClose(dialog);
                // The title is written only while the fragment still has an activity; with 12
                // flights it reads "2/5 " + start city + "至" + end city + "(12)".
                if (getActivity() == null) {
                    return;
                }
                ((TicketListOneActivity) getActivity()).txtTitle.setText("2/5 " + params.getSCName() + "至" + params.getECName() +
                        "(" + listData.size() + ")");
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取航班信息-fag:" + fag + "msg:" + msg);
                // The callback can arrive after the fragment is detached, when getActivity() and
                // getString would not work, so it returns early.
                if (!isAdded()) {
                    return;
                }

                // FAG "0" shows msg and goes to login, "-2" shows msg, "2" stays silent, and
                // anything else shows the generic error; every case then shows the empty view and
                // closes the dialog.
                switch (fag) {
                    case "0":
                        Common.Toast(getActivity(), msg);
                        Common.ToPage(getActivity(), LoginActivity.class);
                        break;
                    case "-2":
                        Common.Toast(getActivity(), msg);
                        break;
                    case "2":
                        break;
                    default:
                        Common.Toast(getActivity(), getString(R.string.error_msg));
                        break;
                }
                fl_data_null.setVisibility(View.VISIBLE);
                Common.LoadingDialogClose(dialog);
            }

        });
    }


    /**
     * 获取首次进入的航班数据
     */
    private void getTicketList(String ticketCode) {
        // With no ticket code or no activity, only the empty view is shown: no dialog opens and no
        // request is sent.
        if (ticketCode==null || getActivity()==null) {
            fl_data_null.setVisibility(View.VISIBLE);
        } else {
            // 获取航班信息
            dialog = Common.LoadingDialogShow(getActivity(), "");
            String ticketUrl = "";
            // Both formats take UID, ticket code, DS and SD; the user type only chooses which
            // string resource is used.
            if (Common.GetUserType()) {
                ticketUrl = String.format(getString(R.string.get_ticket_list), Common.GetUserUID(getActivity()),
                        ticketCode, params.getDS() + "", params.getSD());
            } else {
                ticketUrl = String.format(getString(R.string.get_air_private_db), Common.GetUserUID(getActivity()),
                        ticketCode, params.getDS() + "", params.getSD());
            }
            MyLog.I(ticketUrl);

            // ActionImpl.getTicketList parses the reply as ViewTicket.
            action = new ActionImpl(getActivity());
            action.getTicketList(getString(R.string.methodname_ticket), ticketUrl, new ActionCallbackListener<ViewTicket>() {
                @Override
                public void onSuccess(ViewTicket data) {
                    if (data != null && data.getFAG() != null && "404".equals(data.getFAG())) {
                        Common.Toast(getActivity(), "操作超时，请重新查询！");
                        Common.ToPage(getActivity(), MainNewActivity.class);
                        return;
                    }
                    // FAG "-1" carries a server error text, shown as a long centered toast; a null
                    // reply gets the generic error message instead.
                    if (data == null || "-1".equals(data.getFAG())) {
                        fl_data_null.setVisibility(View.VISIBLE);
                        Common.LoadingDialogClose(dialog);
                        if (!isAdded()) {
                            return;
                        }
                        if (data == null) {
                            Common.Toast(getActivity(), getString(R.string.error_msg));
                        } else {
                            Common.ToastLongCenter(getActivity(), data.getError());
                        }
                        return;
                    }

                    // Stored in a field rather than passed along, because bindTicketList reads
                    // entity directly.
                    entity = data;
                    if (entity == null || entity.getRET() == null || entity.getRET().getAir_Data() == null || entity.getRET().getAir_Data().size() <= 0) {
                        fl_data_null.setVisibility(View.VISIBLE);
                        Common.LoadingDialogClose(dialog);
                        return;
                    }
                    fl_data_null.setVisibility(View.GONE);
                    // bindTicketList closes the dialog once the adapter is built.
                    bindTicketList();

                }

                @Override
                public void onFailure(String fag, String msg) {
                    MyLog.I("接口失败-获取航班信息-fag:" + fag + "msg:" + msg);
                    if (!isAdded()) {
                        return;
                    }

                    switch (fag) {
                        case "0":
                            Common.Toast(getActivity(), msg);
                            Common.ToPage(getActivity(), LoginActivity.class);
                            break;
                        case "-2":
                            Common.Toast(getActivity(), msg);
                            break;
                        case "2":
                            break;
                        default:
                            Common.Toast(getActivity(), getString(R.string.error_msg));
                            break;
                    }
                    fl_data_null.setVisibility(View.VISIBLE);
                    Common.LoadingDialogClose(dialog);
                }
            });
        }
    }


    private void bindTicketList() {
        // The title update is skipped when there is no activity or when its txtTitle is not set
        // yet.
        listData = entity.getRET().getAir_Data();
        if (getActivity()!=null && ((TicketListOneActivity) getActivity()).txtTitle != null) {
            ((TicketListOneActivity) getActivity()).txtTitle.
                    setText("2/5 " + params.getSCName() + "至" + params.getECName() + "(" + listData.size() + ")");
        }
        // Same one-placeholder-per-group layout as in screenData.
        childData = new HashMap<>();
        for (int i = 0; i < listData.size(); i++) {
            List<AirDataEntity> list = new ArrayList<>();
            list.add(new AirDataEntity());
            childData.put(i, list);
        }
        // The adapter is rebuilt and the dialog closed only while the loading dialog is still
        // showing; otherwise listData and childData are replaced but listView keeps its previous
        // adapter.
        if (this.dialog != null && this.dialog.isShowing()) {
            ImageLoader imageLoader = Common.initImageLoader(getActivity());

            listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
            adapter = new TicketListExpandableAdapter(getActivity(), listData, childData, imageLoader, params.getSD(), params);
            listView.setAdapter(adapter);
            Common.LoadingDialogClose(this.dialog);
        }
    }

    private void SetViewList() {
        // A cache color hint of 0 is transparent, so no solid color shows behind rows while
        // scrolling.
        listView.setCacheColorHint(0);
        listView.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());

        // A null indicator removes the default expand arrow from the group rows.
        listView.setGroupIndicator(null);
        // Returning true consumes the click, so the list never toggles a group by itself:
        // collapsing is immediate, but expanding waits for getSpaceData to load seats.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (listView.isGroupExpanded(groupPosition)) {
                    listView.collapseGroup(groupPosition);
                } else {
                    // HBH, the flight key, is set only for a non-null entry; getSpaceData then
                    // reads it from params for its URL.
                    if (listData.size()>0 && listData.get(groupPosition) != null) {
                        params.setHBH(listData.get(groupPosition).getKEY());
                    }
                    // 请求座位信息
                    getSpaceData(groupPosition ,listData.get(groupPosition).getPriceKey(), listData.get(groupPosition).getSeatKey(),
                            listData.get(groupPosition).getFlightKey());
                }
                return true;
            }
        });

        // 设置一个分组展开的时候就关闭掉另外一个分组
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Keeps at most one group open by collapsing every other group whenever one
                // expands.
                int groupCount = listView.getExpandableListAdapter().getGroupCount();
                for (int ii = 0; ii < groupCount; ii++) {
                    if (ii != i) {
                        listView.collapseGroup(ii);
                    }
                }
            }
        });

    }

    /**
     * 展开分组时获取该航班的舱位信息
     */
    private void getSpaceData(final int groupPosition, String priceKey, String seatKey, String flightKey) {
        // For one user type the URL also carries the price, seat and flight keys (seven
        // arguments); for the other only UID, ticket code, DS and HBH are used and the keys are
        // ignored.
        dialog = Common.LoadingDialogShow(getActivity(), "");
        String url = "";
        if (Common.GetUserType()) {
            url = String.format(getString(R.string.get_on_business_data), Common.GetUserUID(getActivity()),
                    Common.GetTicketCode(getActivity(), params.getDS()), params.getDS() + "", params.getHBH(),
                    priceKey, seatKey, flightKey);
        } else{
            url = String.format(getString(R.string.get_ticket_booking), Common.GetUserUID(getActivity()),
                    Common.GetTicketCode(getActivity(), params.getDS()), params.getDS() + "", params.getHBH());
        }

        MyLog.I(url);
        actionCommon = new ActionCommonImpl<ViewTicketBooking>(getActivity(), new TypeToken<ViewTicketBooking>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), url, new ActionCallbackListener<ViewTicketBooking>() {
            @Override
            public void onSuccess(ViewTicketBooking data) {
                // Both callbacks close the dialog first, so every outcome of this request
                // dismisses it.
                Common.LoadingDialogClose(dialog);
                if (data != null && "404".equals(data.getFAG())) {
                    Common.Toast(getActivity(), "操作超时，请重新查询！");
                    Common.ToPage(getActivity(), MainNewActivity.class);
                    return;
                }
                // With no seats the user gets a toast and the group stays collapsed, keeping its
                // placeholder child.
                if (data == null || data.getRET() == null || data.getRET().getSeat_Data()==null || data.getRET().getSeat_Data().size()==0) {
                    Common.Toast(getActivity(), "该航班没有舱位，请选择其它航班");
                    return;
                }

                // 当前所展开了哪一个分组
                childData.put(groupPosition, data.getRET().getSeat_Data());
                // The seat list was put into childData at this group's key just before, so the
                // expansion shows seat rows; expandGroup runs without animation and
                // setSelectedGroup then selects that group.
                listView.expandGroup(groupPosition, false);
                listView.setSelectedGroup(groupPosition);
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
                MyLog.I("接口失败-获取舱位信息-fag:" + fag + "msg:" + msg);
                if (!isAdded()) {
                    return;
                }
                // Differs from the list requests: "0" shows the token error string instead of msg,
                // there is no silent "2" case, and the empty view is not shown.
                switch (fag) {
                    case "0":
                        Common.Toast(getActivity(), getString(R.string.error_token_msg));
                        Common.ToPage(getActivity(), LoginActivity.class);
                        break;
                    case "-2":
                        Common.Toast(getActivity(), msg);
                        break;
                    default:
                        Common.Toast(getActivity(), getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates; visibility changes trigger no loading here.
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void resetData() {
        xRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        // Auto refresh, pull-to-refresh and pull-to-load are all turned off, so the listeners
        // below run only if these flags are changed.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.restoreLastRefreshTime(lastRefreshTime);
        // Keeps the pinned refresh state visible for 1000 ms.
        xRefreshView.setPinnedTime(1000);
        // 设置是否可以上下左右滑动,默认为false只能上下滑动,适合scrollview里面嵌套listview
        xRefreshView.setMoveForHorizontal(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Ends the refresh after one second and saves its time into the static field, so
                // the next fragment restores it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopRefresh();
                        lastRefreshTime = xRefreshView.getLastRefreshTime();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Ends load-more after one second without loading any extra data.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // A positive direction is logged as a pull down and anything else as a pull up.
                if (direction > 0) {
                    MyLog.I("下拉");
                } else {
                    MyLog.I("上拉");
                }
            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns on a null intent; results with data are not handled here either.
        if (data == null) {
            return;
        }
    }

}
