/*
 * Lets the user pick train passengers from two sources, their own frequent passengers and the
 * organisation's staff list, shown in two RecyclerViews that two tab layouts switch between, with
 * the current picks shown as removable chips in a GridLayout. setData reads the incoming selection
 * from the intent as listDataSelect and listDataSelect_addjm. bindData then rebuilds the chips and
 * fetches the frequent list, while the org tab fetches paged results through getOrderOrgUserList
 * and the load-more callback. Both fetches store their response in the shared entity field before
 * binding. Confirming a non-empty selection first runs a server identity check, and only a result
 * with no problems closes the page with result code 20 and both lists in a bundle.
 */
package com.ellefen.newtmc.acivity.train;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.train.DetailListBean;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.model.ViewModel.train.ViewTrainCheckData;
import com.ellefen.model.ViewModel.train.ViewTrainCheckParams;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUserAddActivity;
import com.ellefen.newtmc.adapter.train.TrainOrderUserListAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择火车票乘车人页面
 */
@ContentView(R.layout.activity_ticket_order_user_list_paging)
public class TrainOrderUserListActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * List of the user's frequent passengers; it is visible while the first tab (tv_cy_select) is
     * selected.
     */
    @ViewInject(R.id.act_ticket_order_user_list_recyc_cy)
    private RecyclerView cyRecyc;
    /**
     * Paged organisation staff list; it gets its LinearLayoutManager once in initView and a fresh
     * adapter each time the org tab is clicked.
     */
    @ViewInject(R.id.act_ticket_order_user_list_recyc_org)
    private RecyclerView orgRecyc;
    @ViewInject(R.id.tb_select_person)
    private TitleBar titleBar;
    /**
     * The selected state of this tab and of tv_org_select decides which list the query button, the
     * text watcher and chip deletion reload.
     */
    @ViewInject(R.id.ll_cy_select)
    private LinearLayout tv_cy_select;
    @ViewInject(R.id.ll_org_select)
    private LinearLayout tv_org_select;
    @ViewInject(R.id.txt_cy_select)
    private TextView txt_cy_select;
    @ViewInject(R.id.txt_org_select)
    private TextView txt_org_select;


    /**
     * Chip strip of the currently picked passengers; each chip keeps the passenger's USER_UID in
     * its htv_userid TextView, which bindUserSelect, removeUser and the chip's delete handler
     * match on.
     */
    @ViewInject(R.id.gl_select_user)
    private GridLayout gl_select_user;
    /**
     * USER_NO read from the NEWTMC_USER_INFO preferences in setData; initViewAndData compares it
     * with R.string.gkh to decide whether the chip strip is shown.
     */
    private String sys_logo;
    @ViewInject(R.id.iv_select_one)
    private ImageView iv_select_one;
    @ViewInject(R.id.iv_select_two)
    private ImageView iv_select_two;
    @ViewInject(R.id.et_where)
    private EditText et_where;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    /**
     * Shown together with fl_data_null when a list comes back empty, and hidden once rows are
     * bound; initView reassigns it with findViewById for the same id.
     */
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.ll_user)
    private LinearLayout ll_user;
    @ViewInject(R.id.ll_query)
    private LinearLayout ll_query;
    /**
     * Value the org response reports through getPage_Index; once Page_Index reaches it, load-more
     * is ended.
     */
    private int pageNum;
    /**
     * Current org page, counted from 1; it is reset to 1 before every fresh org load and
     * incremented by onLoadMoreRequested.
     */
    private int Page_Index = 1;
    /**
     * Page size sent with every org request.
     */
    private int Page_Count = 10;
    /**
     * Replaced with a new ActionCommonImpl for each request, typed to that request's response
     * class.
     */
    ActionCommon actionCommon;
    /**
     * Last response from either list request; bindOrderUserList and bindOrderOrgUserList both read
     * it, so a chip deletion on the first tab rebinds whatever was fetched last.
     */
    ViewTicketOrderUser entity;
    /**
     * 适配器
     */
    private TrainOrderUserListAdapter adapter;
    /**
     * Rows of the most recent non-empty response, handed to the adapter.
     */
    List<Sys_Passengers_query> listData;
    /**
     * Passengers passed in through the intent and returned in the result bundle; after a confirm
     * it is the same list object as listDataSelectTemp.
     */
    public List<Sys_Passengers_query> listDataSelect;
    /**
     * Companion list from the intent that supplies the logo, UID and name for each chip; chip
     * deletion removes from it at the same index as from listDataSelectTemp, so the two lists are
     * expected to stay index-aligned.
     */
    public List<Sys_Passengers_query> listDataSelect_addjm;
    /**
     * Working selection; bindData and load-more point it at the very list object held in
     * listDataSelect, so removals made through it also change listDataSelect.
     */
    public List<Sys_Passengers_query> listDataSelectTemp;

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setTitle("选择乘车人");
        titleBar.setRightTitle("新增临客");

        // The page starts on the first tab, which is selected and disabled so that tapping it
        // again does nothing until the other tab is chosen.
        tv_cy_select.setSelected(true);
        tv_cy_select.setEnabled(false);
        view = findViewById(R.id.view);
        txt_cy_select.setText("我的常用乘车人");
        // The watcher reacts only when the box is emptied, and then reloads the current tab with
        // no filter.
        et_where.addTextChangedListener(watcher);
        orgRecyc.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setData() {
        super.setData();
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        // Both selection lists come from the caller's intent as serializable extras; callers must
        // pass listDataSelect_addjm, because bindData iterates over it directly.
        listDataSelect = (List<Sys_Passengers_query>) getIntent().getSerializableExtra("listDataSelect");
        listDataSelect_addjm = (List<Sys_Passengers_query>) getIntent().getSerializableExtra("listDataSelect_addjm");
        listData = new ArrayList<>();
        // For this user type a server call decides whether the right-title button stays; for other
        // users it keeps the label set in initView.
        if (Common.GetUserType()) {
            initbtnaddtemp();
        }

        initViewAndData();
    }

    /**
     * 初始化页面样式以及默认数据
     */
    private void initViewAndData() {
        ll_user.setVisibility(View.VISIBLE);
        gl_select_user.setVisibility(View.VISIBLE);
        // The chip strip and its container are hidden only when USER_NO equals R.string.gkh and
        // GetUserType is false; the two lines above just reset them to visible.
        if (getString(R.string.gkh).equals(sys_logo) && !Common.GetUserType()) {
            ll_user.setVisibility(View.GONE);
            gl_select_user.setVisibility(View.GONE);
        } else {
            ll_user.setVisibility(View.VISIBLE);
            gl_select_user.setVisibility(View.VISIBLE);
        }

        bindData();
    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Opens the add page with request code 25; onActivityResult reloads only when a result
        // comes back with result code 25 and non-null data.
        Common.ToPageResult(this, TicketOrderUserAddActivity.class, 25);
    }

    @Event(value = {R.id.btn_query, R.id.btn_add})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                //返回
                listDataSelect = listDataSelectTemp;
                // Confirm adopts the working selection. A non-empty selection goes through the
                // identity check first, while an empty or null one closes at once with result code
                // 20 and both lists.
                if(listDataSelect!=null&&listDataSelect.size()!=0){
                    getVerification();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
                    bundle.putSerializable("listDataSelect_addjm", (Serializable) listDataSelect_addjm);
                    Common.PageCloseResult(this, 20, bundle);
                }

                break;

            case R.id.btn_query:
                // A query from the org tab restarts at page 1 and shows a loading dialog (type 1);
                // otherwise the frequent list is fetched again with the current filter.
                if (tv_org_select.isSelected()) {
                    Page_Index = 1;
                    getOrderOrgUserList(1);
                } else {
                    bindData();
                }
                break;


        }
    }

    @Override
    public void setEvents() {
        super.setEvents();
        //用户常用乘机人
        tv_cy_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The selection and enabled flags are swapped so the active tab cannot be tapped
                // again; the visibility, indicator and text-size changes below run on every tap.
                if (!tv_cy_select.isSelected()) {
                    tv_cy_select.setSelected(true);
                    tv_cy_select.setEnabled(false);
                    tv_org_select.setSelected(false);
                    tv_org_select.setEnabled(true);
                }
                cyRecyc.setVisibility(View.VISIBLE);
                orgRecyc.setVisibility(View.GONE);
                iv_select_one.setVisibility(View.VISIBLE);
                iv_select_two.setVisibility(View.GONE);
                txt_cy_select.setTextSize(16);
                txt_org_select.setTextSize(14);
                // The first tab always fetches again instead of reusing the cached entity.
                bindData();
            }
        });
        //企业旅客
        tv_org_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tv_org_select.isSelected()) {
                    tv_cy_select.setSelected(false);
                    tv_cy_select.setEnabled(true);
                    tv_org_select.setSelected(true);
                    tv_org_select.setEnabled(false);
                }
                cyRecyc.setVisibility(View.GONE);
                orgRecyc.setVisibility(View.VISIBLE);
                iv_select_one.setVisibility(View.GONE);
                iv_select_two.setVisibility(View.VISIBLE);
                txt_cy_select.setTextSize(14);
                txt_org_select.setTextSize(16);
                // Each visit to the org tab starts over: page 1, a new empty adapter with this
                // activity as its load-more listener, and a type 0 fetch that shows no dialog.
                Page_Index = 1;
                adapter = new TrainOrderUserListAdapter(null);
                orgRecyc.setAdapter(adapter);
                adapter.setOnLoadMoreListener(TrainOrderUserListActivity.this, orgRecyc);
                getOrderOrgUserList(0);
            }
        });

    }

    /**
     * Adds a chip unless one with the same USER_UID is already there, comparing against each
     * chip's htv_userid text, so calling it twice for one passenger still leaves one chip.
     */
    public void bindUserSelect(String logo, String USER_UID, String user_name) {
        int glselect = gl_select_user.getChildCount();
        boolean isSelect = true;
        for (int i = glselect - 1; i >= 0; i--) {
            LinearLayout item = (LinearLayout) gl_select_user.getChildAt(i);
            TextView htvId = item.findViewById(R.id.htv_userid);
            String htv = htvId.getText().toString();

            if (htv.equals(USER_UID)) {
                isSelect = false;
                break;
            }
        }
        if (isSelect) {
            gl_select_user.addView(addView(gl_select_user, logo, USER_UID, user_name));
        }
    }

    /**
     * Removes at most one chip, the last one whose htv_userid text equals USER_UID; if nothing
     * matches, the strip is left unchanged.
     */
    public void removeUser(String USER_UID) {
        int glselect = gl_select_user.getChildCount();
        for (int i = glselect - 1; i >= 0; i--) {
            LinearLayout item = (LinearLayout) gl_select_user.getChildAt(i);
            TextView htvId = item.findViewById(R.id.htv_userid);
            String htv = htvId.getText().toString();

            if (htv.equals(USER_UID)) {
                gl_select_user.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * Inflates one chip holding the UID and name; its delete button removes the passenger from the
     * selection and then removes the chip itself.
     */
    private View addView(GridLayout parent, String logo, String user_uid, String user_name) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_select_user, parent, false);
        view.setLayoutParams(params);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        ImageView iv_logo = view.findViewById(R.id.iv_logo);
        TextView htv_userId = view.findViewById(R.id.htv_userid);
        TextView tv_username = view.findViewById(R.id.tv_username);
        htv_userId.setText(user_uid);
        tv_username.setText(user_name);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除逻辑
                TextView htv_userId = view.findViewById(R.id.htv_userid);
                //删除选中用户
                String htv = htv_userId.getText().toString();
                // A match is removed from listDataSelectTemp and from the same index of
                // listDataSelect_addjm, and then the visible tab is refreshed: the first tab
                // rebinds the cached entity without a request, and the org tab fetches page 1
                // again without a dialog.
                for (int i = 0; i < listDataSelectTemp.size(); i++) {
                    if (htv.equals(listDataSelectTemp.get(i).getUSER_UID())) {
                        listDataSelectTemp.remove(i);
                        listDataSelect_addjm.remove(i);
                        if (tv_cy_select.isSelected()) {

                            bindOrderUserList();
                        } else if (tv_org_select.isSelected()
                        ) {
                            Page_Index = 1;
                            getOrderOrgUserList(0);
                        }

                    }
                }
                // The chip is removed after the list update whether or not a matching passenger
                // was found.
                parent.removeView(view);
            }
        });
        return view;
    }

    private TextWatcher watcher = new TextWatcher() {
        //文本改变之后的回调方法
        public void afterTextChanged(Editable s) {
            // Clearing the box works as a reset; typed text triggers nothing until the query
            // button is pressed.
            if ("".equals(et_where.getText().toString())) {
                if (tv_org_select.isSelected()) {
                    Page_Index = 1;
                    getOrderOrgUserList(0);
                } else {
                    bindData();
                }
            }
        }

        //文本改变之前会执行的方法
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        //文本改变的时候会执行的方法
        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
    };

    //获取数据
    public void bindData() {
        // Hides the empty view and points the working selection back at listDataSelect, then
        // rebuilds the chip strip before the frequent-list request goes out.
        fl_data_null.setVisibility(View.GONE);
        listDataSelectTemp = listDataSelect;

        //清空选中用户显示
        gl_select_user.removeViews(0, gl_select_user.getChildCount());
        //bind选中乘机人
        for (int i = 0; i < listDataSelect_addjm.size(); i++) {
            // bindUserSelect skips UIDs it already shows, so an entry repeated in
            // listDataSelect_addjm gives only one chip.
            bindUserSelect(listDataSelect_addjm.get(i).getUSER_LOGO(), listDataSelect_addjm.get(i).getUSER_UID(), listDataSelect_addjm.get(i).getUSER_NAME());
        }
        String where_name = "";
        String where_phone = "";
        // Input made only of digits is sent as the phone filter and anything else as the name
        // filter: 138 fills where_phone, Li fills where_name, and an empty box leaves both empty.
        if (et_where.getText().toString().matches("[0-9]+")) {
            where_phone = et_where.getText().toString();
        } else {
            where_name = et_where.getText().toString();
        }


        String httpUrl = "";
        // The URL template depends on GetUserType; both templates take the user UID and then the
        // name and phone filters in the same order.
        if (Common.GetUserType()) {
            httpUrl = String.format(getString(R.string.get_ticket_order_user_list_cy_new), Common.GetUserUID(this), where_name, where_phone);

        } else {
            httpUrl = String.format(getString(R.string.get_ticket_order_user_list_cy_ys), Common.GetUserUID(this), where_name, where_phone);
        }

        MyLog.I(httpUrl);
        this.actionCommon = new ActionCommonImpl(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        // On success the response replaces entity and is bound; on failure the empty view is shown
        // and initError runs, and the adapter is left as it was.
        this.actionCommon.run(getString(R.string.methodname_ticket), httpUrl, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser datas) {
                entity = datas;
                //绑定页面
                bindOrderUserList();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取常用乘机人-" + "fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });


    }

    private void bindOrderUserList() {
        // A null response, a null list or an empty list each show the empty view and hide both
        // lists; only a non-empty list reaches the adapter step below.
        if (entity != null) {
            if (entity.getRET().getSys_Link_User_Data() != null) {
                if (entity.getRET().getSys_Link_User_Data().size() > 0) {
                    cyRecyc.setVisibility(View.VISIBLE);
                    orgRecyc.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    listData = entity.getRET().getSys_Link_User_Data();
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    cyRecyc.setVisibility(View.GONE);
                    orgRecyc.setVisibility(View.GONE);
                    return;
                }

            } else {
                fl_data_null.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                cyRecyc.setVisibility(View.GONE);
                orgRecyc.setVisibility(View.GONE);
                return;
            }

        } else {
            fl_data_null.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            cyRecyc.setVisibility(View.GONE);
            orgRecyc.setVisibility(View.GONE);
            return;
        }


        // A new adapter is built on every bind and gets no load-more listener, so paging applies
        // only to the org list.
        adapter = new TrainOrderUserListAdapter(listData);
        cyRecyc.setAdapter(adapter);
        cyRecyc.setLayoutManager(new LinearLayoutManager(this));
    }

    //企业旅客：Type 为 1 时显示加载框，为 2 时为加载更多
    private void getOrderOrgUserList(int Type) {
        // Type 1 shows a loading dialog that is closed again on success, type 2 (load more) adds
        // chips again for the current selection, and type 0 does neither.
        if (1 == Type) {
            dialog = Common.LoadingDialogShow(this, "");
        }

        fl_data_null.setVisibility(View.GONE);
        if (2 == Type) {
            // The loop reads listDataSelect_addjm at the positions of listDataSelectTemp, so both
            // lists must have the same length here.
            listDataSelectTemp = listDataSelect;
            for (int i = 0; i < listDataSelectTemp.size(); i++) {
                bindUserSelect(listDataSelect_addjm.get(i).getUSER_LOGO(), listDataSelect_addjm.get(i).getUSER_UID(), listDataSelect_addjm.get(i).getUSER_NAME());
            }
        }
        String httpUrl = "";

        if (Common.GetUserType()) {
            // Here the raw search text is sent as one filter, together with the page number and
            // Page_Count; the template again depends on GetUserType.
            httpUrl = String.format(getString(R.string.get_org_user_data), Common.GetUserUID(this), et_where.getText().toString(), Page_Index + "", Page_Count + "");
        } else {
            httpUrl = String.format(getString(R.string.get_org_user_data_ys), Common.GetUserUID(this), et_where.getText().toString(), Page_Index + "", Page_Count + "");
        }

        MyLog.I(httpUrl);
        this.actionCommon = new ActionCommonImpl(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        this.actionCommon.run(getString(R.string.methodname_ticket), httpUrl, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser datas) {
                if (1 == Type) {
                    Common.LoadingDialogClose(dialog);
                }
                entity = datas;
                //绑定页面
                bindOrderOrgUserList();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取企业员工-" + "fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    private void bindOrderOrgUserList() {
        // Missing or empty data shows the empty view and calls loadMoreFail on the adapter that
        // the org tab click created.
        if (entity != null) {
            if (entity.getRET().getSys_Link_User_Data() != null) {
                if (entity.getRET().getSys_Link_User_Data().size() > 0) {
                    pageNum = entity.getRET().getPage_Index();
                    orgRecyc.setVisibility(View.VISIBLE);
                    cyRecyc.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    listData = entity.getRET().getSys_Link_User_Data();
                } else {
                    fl_data_null.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    orgRecyc.setVisibility(View.GONE);
                    cyRecyc.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    adapter.loadMoreFail();
                    return;
                }

            } else {
                fl_data_null.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                orgRecyc.setVisibility(View.GONE);
                cyRecyc.setVisibility(View.GONE);
                adapter.loadMoreFail();
                return;
            }

        } else {
            fl_data_null.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            orgRecyc.setVisibility(View.GONE);
            cyRecyc.setVisibility(View.GONE);
            adapter.loadMoreFail();
            return;
        }

        // Page 1 replaces the adapter's rows; later pages are appended and the pending load is
        // marked complete.
        if (Page_Index == 1) {
            adapter.setNewData(listData);
        } else {
            adapter.addData(listData);
            adapter.loadMoreComplete();
        }
        // For example, with Page_Index 3 and a reported value of 3, loadMoreEnd is called and no
        // further page is requested; with 2 against 3, scrolling can still trigger page 3.
        if (Page_Index >= pageNum) {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result delivered without an Intent is ignored.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 25:
                // A passenger added on the add page shows up through a fresh fetch of the frequent
                // list, and the first tab is marked selected.
                bindData();
                tv_cy_select.setSelected(true);
                break;
        }
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_select_person;
    }

    /**
     * 初始化按钮
     */
    private void initbtnaddtemp() {
        // Asks the server whether the right title is offered. A FAG of "1" with DATA "1" shows it,
        // while DATA "0", a null response or a FAG other than "1" clears it. Any other DATA keeps
        // the current title, and a failure only logs.
        String httpUrl = String.format(getString(R.string.get_customer_cr_islinke), Common.GetUserUID(this));

        MyLog.I(httpUrl);
        this.actionCommon = new ActionCommonImpl(this, new TypeToken<BeanOutString>() {
        }.getType());
        this.actionCommon.run(getString(R.string.methodname_app), httpUrl, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString datas) {

                if (datas == null || datas.GetRET() == null || !("1".equals(datas.getFAG()))) {
                    titleBar.setRightTitle("");
                } else {
                    if ("1".equals(datas.GetRET().getDATA())) {
                        titleBar.setRightTitle("新增临客");
                    } else if ("0".equals(datas.GetRET().getDATA())) {
                        titleBar.setRightTitle("");
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取显示添加临客按钮-" + "fag:" + fag + "msg:" + msg);
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the type 2 fetch, so after page 1 the next request asks for
        // page 2.
        Page_Index++;
        getOrderOrgUserList(2);
    }


    private void getVerification() {
        // Builds one check entry per selected passenger from USER_NAME, USERNO_TYPE, USER_NO and
        // USER_PHONE, serializes the entries as JSON into the verification URL, and waits behind a
        // loading dialog.
        ArrayList<ViewTrainCheckParams> listdata = new ArrayList<>();
        for (int i = 0; i < listDataSelect.size(); i++) {
            ViewTrainCheckParams item = new ViewTrainCheckParams();
            item.setTP_PE_NAME(listDataSelect.get(i).getUSER_NAME());
            item.setTP_PE_CLASS(listDataSelect.get(i).getUSERNO_TYPE());
            item.setTP_PE_NO(listDataSelect.get(i).getUSER_NO());
            item.setTP_PE_PHONE(listDataSelect.get(i).getUSER_PHONE());
            listdata.add(item);
        }
        String data = JsonHelper.objectToJson(listdata);

        dialog = Common.LoadingDialogShow(this, "");

        String httpUrl = String.format(getString(R.string.get_verification), Common.GetUserUID(this), data);
        MyLog.I(httpUrl);
        actionCommon = new ActionCommonImpl<>(this, new TypeToken<ViewTrainCheckData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), httpUrl, new ActionCallbackListener<ViewTrainCheckData>() {
            @Override
            public void onSuccess(ViewTrainCheckData dataList) {
                Common.LoadingDialogClose(dialog);
                // Only a FAG of "1", together with a non-null passenger list inside the first
                // passengers entry, reaches showCheckInfo; every other response shape shows the
                // generic error toast.
                if (dataList != null && dataList.getRET() != null && dataList.getRET().getPassengers() != null && dataList.getRET().getPassengers().size() != 0) {
                    if ("1".equals(dataList.getFAG())) {
                        if (dataList.getRET().getPassengers().get(0).getData() != null && dataList.getRET().getPassengers().get(0).getData().getPassengers() != null) {
                            showCheckInfo(dataList.getRET().getPassengers().get(0).getData().getPassengers());
                        }else {
                            Common.Toast(TrainOrderUserListActivity.this,getString(R.string.error_msg));
                        }
                    } else {
                        Common.Toast(TrainOrderUserListActivity.this,getString(R.string.error_msg));
                    }
                } else {
                    Common.Toast(TrainOrderUserListActivity.this,getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    private void showCheckInfo(List<DetailListBean> list) {
        // Sorts passengers by verification status: 0, -1, -2, -3 and -10 go to the failed names, 2
        // goes to the names that need help and to mlist, and 1 or any other status is passed over.
        List<DetailListBean> mlist = new ArrayList<>();
        StringBuilder sumname = new StringBuilder();
        StringBuilder sumname2 = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            switch (list.get(i).getVerification_status()) {
                case 0:
                case -1:
                case -2:
                case -3:
                case -10:
                    //核验未通过
                    sumname.append(list.get(i).getPassenger_name());
                    sumname.append(",");
                    break;
                case 1:
                    break;
                case 2:
                    //需乘车人协助核验
                    sumname2.append(list.get(i).getPassenger_name());
                    sumname2.append(",");
                    mlist.add(list.get(i));
                    break;
            }
        }
        // Failures take precedence: if any passenger failed, only that message is shown and no
        // follow-up page opens. The trailing comma is cut, so A,B, becomes A,B.
        if (!TextUtils.isEmpty(sumname.toString())) {
            showDialogInfo("您好，乘车人：" + sumname.substring(0, sumname.length() - 1)
                    + "身份信息核验未通过，请您查看乘车人信息是否正确，核验通过后，方可购票。", null);
        } else if (!TextUtils.isEmpty(sumname2.toString())) {
            // This runs only when nobody failed and some passengers need help; the dialog carries
            // mlist so that OK opens the identity check page.
            showDialogInfo("您好，" + sumname2.substring(0, sumname2.length() - 1)
                    + "未完成手机号（或电子邮箱）填报核验，请您按系统提示，通知其协助核验，核验通过后，方可购票。", mlist);
        } else {
            // With no failed or help-needed passengers, the selection is returned with result code
            // 20 in the same bundle layout as the empty-selection path.
            Bundle bundle = new Bundle();
            bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
            bundle.putSerializable("listDataSelect_addjm", (Serializable) listDataSelect_addjm);
            Common.PageCloseResult(this, 20, bundle);
        }
    }

    private void showDialogInfo(String info, final List<DetailListBean> list) {
        // Single-button message dialog: OK dismisses it and, when list is non-empty, opens
        // TrainCheckIdentityActivity with the list under the key list; with a null list OK only
        // dismisses.
        final DialogPlus dialogUpdate_fj = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.dialog_message_show_ok) {
                            dialog.dismiss();
                            if (list != null && list.size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("list", (Serializable) list);
                                Common.ToNextPage(TrainOrderUserListActivity.this, TrainCheckIdentityActivity.class, bundle);
                            }
                        }
                    }
                })
                .create();
        TextView dialog_ok = (TextView) dialogUpdate_fj.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView no = (TextView) dialogUpdate_fj.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View view = dialogUpdate_fj.getHolderView().findViewById(R.id.dialog_message_show_view);
        // The cancel button and its divider are hidden, so OK is the only action.
        no.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        dialog_ok.setText(info);
        dialogUpdate_fj.show();

    }
}
