/*
 * Lets the user pick hotel guests from two tabs. The first is a one-shot list of frequent guests.
 * The second is an organisation staff list that pages in blocks of Page_Count through
 * BaseQuickAdapter load-more. The current picks arrive in the intent as "listDataSelect" and show
 * as chips in gl_select_user. bindData points listDataSelectTemp at that same list object, and
 * chip deletes remove entries from it. btn_add returns that list with result code 20. The right
 * title button opens TicketOrderUserAddActivity with request code 25, and a result code of 25
 * reloads the frequent list.
 */
package com.ellefen.newtmc.acivity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUserAddActivity;
import com.ellefen.newtmc.adapter.hotel.HotelOrderUserListAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ticket_order_user_list_paging)
public class HotelOrderUserListActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Reassigned before every request, each time with the response type that request parses.
     */
    ActionCommon actionCommon;
    /**
     * Holds getPage_Index from the last non-empty staff response. Paging stops once the local
     * Page_Index reaches it.
     */
    private int pageNum;//页数
    /**
     * Page_Index is the 1-based page to request next. Page_Count, 10, is sent as the page size in
     * the staff URL.
     */
    private int Page_Index = 1;
    private int Page_Count = 10;
    private HotelOrderUserListAdapter adapter;
    @ViewInject(R.id.act_ticket_order_user_list_recyc_cy)
    private RecyclerView cyRecyc;
    @ViewInject(R.id.act_ticket_order_user_list_recyc_org)
    private RecyclerView orgRecyc;

    @ViewInject(R.id.ll_query)
    LinearLayout ll_query;
    @ViewInject(R.id.gl_select_user)
    GridLayout gl_select_user;

    @ViewInject(R.id.tb_select_person)
    private TitleBar titleBar;
    @ViewInject(R.id.ll_org_select)
    LinearLayout tv_org_select;
    @ViewInject(R.id.ll_cy_select)
    LinearLayout tv_cy_select;
    @ViewInject(R.id.view)
    View view;
    @ViewInject(R.id.txt_cy_select)
    TextView txt_cy_select;
    @ViewInject(R.id.txt_org_select)
    TextView txt_org_select;
    @ViewInject(R.id.ll_user)
    LinearLayout ll_user;
    @ViewInject(R.id.fl_data_null)
    FrameLayout fl_data_null;

    @ViewInject(R.id.et_where)
    EditText et_where;
    @ViewInject(R.id.iv_select_one)
    ImageView iv_select_one;
    @ViewInject(R.id.iv_select_two)
    ImageView iv_select_two;
    /**
     * This is the selection the page receives and returns. It must be non-null, because bindData
     * calls size() on it.
     */
    public List<SysHotelPassengersEntity> listDataSelect;
    List<Sys_Passengers_query> listData;
    ViewTicketOrderUser entity;
    private String sys_logo;
    /**
     * This is the working reference to the picks, assigned from listDataSelect in bindData and in
     * paged loads. Both names then point to one list, so removing from this one also changes
     * listDataSelect.
     */
    public List<SysHotelPassengersEntity> listDataSelectTemp;

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("选择入住人");
        titleBar.setRightTitle("新增临客");
        // The frequent tab starts selected and disabled, and a disabled view gets no clicks, so
        // the active tab can't be tapped again.
        tv_cy_select.setSelected(true);
        tv_cy_select.setEnabled(false);
        view = findViewById(R.id.view);

        txt_cy_select.setText("我的常用入住人");
        et_where.addTextChangedListener(watcher);
        // orgRecyc gets its layout manager once here, while cyRecyc gets a fresh one each time
        // bindOrderUserList fills it.
        orgRecyc.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setData() {
        super.setData();
        // USER_NO from the "NEWTMC_USER_INFO" preferences, compared in initUser against
        // R.string.gkh.
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        listDataSelect = (List<SysHotelPassengersEntity>) getIntent().getSerializableExtra("listDataSelect");

        listData = new ArrayList();
        // Only when GetUserType is true does the page ask the server whether to keep the "新增临客"
        // right title.
        if (Common.GetUserType()) {
            initbtnaddtemp();
        }
        initUser();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        //新增临客
        //个人和企业
        Common.ToPageResult(HotelOrderUserListActivity.this, TicketOrderUserAddActivity.class, 25);
        return;
    }

    @Event(value = {R.id.btn_query, R.id.btn_add})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.btn_query:
                // With the staff tab active, search reloads page 1 with the loading dialog (type
                // 1). Otherwise it reloads the frequent list.
                if (tv_org_select.isSelected()) {
                    Page_Index = 1;
                    getOrderOrgUserList(1);
                } else {
                    bindData();
                }
                break;
            case R.id.btn_add:
                // The working list is copied back and returned with result code 20, so the caller
                // gets the picks after any chip deletes.
                listDataSelect = listDataSelectTemp;
                Bundle bundle = new Bundle();
                bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
                Common.PageCloseResult(HotelOrderUserListActivity.this, 20, bundle);
                break;
            default:
                break;
        }
    }

    private void initUser() {
        ll_user.setVisibility(View.VISIBLE);
        gl_select_user.setVisibility(View.VISIBLE);

        // The chips row and its container are hidden only when USER_NO equals R.string.gkh and
        // GetUserType is false; in every other case they show.
        if (getString(R.string.gkh).equals(sys_logo) && !Common.GetUserType()) {//判断当前是否个人
            ll_user.setVisibility(View.GONE);
            gl_select_user.setVisibility(View.GONE);
        } else {
            ll_user.setVisibility(View.VISIBLE);
            gl_select_user.setVisibility(View.VISIBLE);
        }
        bindData();//获取cytable
    }

    /**
     * Appends a chip only when no existing chip's hidden htv_userid text equals userid. For
     * example, with chips "A" and "B", binding "B" adds nothing and binding "C" appends a third
     * chip.
     */
    public void bindUserSelect(String catalog, String userid, String userName) {
        int childCount = gl_select_user.getChildCount();
        boolean removeAll = true;
        for (int i = childCount - 1; i >= 0; i--) {
            View childAt = gl_select_user.getChildAt(i);
            TextView htv_userid = (TextView) childAt.findViewById(R.id.htv_userid);
            if (htv_userid.getText().toString().equals(userid)) {
                removeAll = false;
                break;
            }
        }

        if (removeAll) {
            View view = addView(gl_select_user, catalog, userid, userName);
            gl_select_user.addView(view);
        }
    }

    /**
     * Removes only the first chip whose hidden id matches, scanning from the end. The pick list is
     * left unchanged.
     */
    public void removeUser(String userid) {
        int childCount = gl_select_user.getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            View childAt = gl_select_user.getChildAt(i);
            TextView htv_userid = (TextView) childAt.findViewById(R.id.htv_userid);
            if (htv_userid.getText().toString().equals(userid)) {
                gl_select_user.removeViewAt(i);

                break;
            }
        }
    }

    /**
     * 创建线性布局
     */
    private View addView(final GridLayout tl_root, String catalog, String userid, String userName) {
        //为table 设置宽高
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //为linearLayout填充布局
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // It is inflated with the grid as parent but not attached, so the caller decides when to
        // add it. The wrap-content params set next replace the inflated ones.
        final View view = layoutInflater.inflate(R.layout.item_ticket_select_user, tl_root, false);
        //最终填充到线性布局
        view.setLayoutParams(layoutParams);
        final TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        // 设置值
        TextView htv_userid = (TextView) view.findViewById(R.id.htv_userid);
        TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
        htv_userid.setText(userid);
        tv_username.setText(userName);
        //         添加单击事件
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from this chip's own view when the click happens, not captured
                // when the chip was built.
                TextView htv_userid = (TextView) view.findViewById(R.id.htv_userid);
                String string = htv_userid.getText().toString();
                // Each pick whose HP_USER_ID matches is removed, and the visible tab is refreshed.
                // The frequent tab rebinds from the cached entity with no request; the staff tab
                // reloads page 1 with type 0, so no dialog.
                for (int i = 0; i < listDataSelectTemp.size(); i++) {
                    boolean b = string.equals(listDataSelectTemp.get(i).getHP_USER_ID());
                    if (b) {
                        listDataSelectTemp.remove(i);
                        if (tv_cy_select.isSelected()) {
                            bindOrderUserList();
                        } else if (tv_org_select.isSelected()) {
                            Page_Index = 1;
                            getOrderOrgUserList(0);
                        }
                    }
                }
                // The chip leaves the grid whether or not a matching pick was found.
                tl_root.removeView(view);
            }
        });

        return view;
    }

    //判断是否显示新增临客按钮
    private void initbtnaddtemp() {
        // The UID is filled into the get_customer_cr_islinke string resource to build the URL.
        final String requestUrl = String.format(getString(R.string.get_customer_cr_islinke), Common.GetUserUID(this));
        MyLog.I(requestUrl);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), requestUrl, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString entity) {
                // The right title is cleared when the response or its RET is null, FAG is not "1",
                // or DATA is "0". Otherwise, and on failure, it keeps the text set in initView.
                if (entity == null || entity.GetRET() == null || !"1".equals(entity.getFAG())) {
                    titleBar.setRightTitle("");
                } else {
                    if ("0".equals(entity.GetRET().getDATA())) {
                        titleBar.setRightTitle("");
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取显示添加临客按钮-fag:" + fag + "msg:" + msg);
            }
        });
    }

    /**
     * Rebuilds the chips from listDataSelect, then fetches the frequent list for the current
     * search text.
     */
    public void bindData() {
        fl_data_null.setVisibility(View.GONE);
        listDataSelectTemp = listDataSelect;
        // Clearing all chips first means the duplicate check in bindUserSelect compares only
        // against the list being rebuilt.
        gl_select_user.removeViews(0, gl_select_user.getChildCount());
        int size = listDataSelectTemp.size();
        for (int i = 0; i < size; i++) {
            bindUserSelect("", listDataSelectTemp.get(i).getHP_USER_ID(), listDataSelectTemp.get(i).getHP_USER_NAME());
        }

        String HP_USER_NAME = "";
        String HP_USER_ID = "";

        // Text that is all digits goes as HP_USER_ID with an empty name; anything else goes as the
        // name. For example, "1234" gives id "1234" and name "", while "Li" gives name "Li". Empty
        // text fails the pattern, because + needs at least one digit, so both stay "".
        if (et_where.getText().toString().matches("[0-9]+")) {
            HP_USER_ID = et_where.getText().toString();
        } else {
            HP_USER_NAME = et_where.getText().toString();
        }
        String requestUrl = "";
        // The template depends on the user type; both get the UID, name and id in the same order.
        if (Common.GetUserType()) {//true是企业  个人false
            requestUrl = String.format(getString(R.string.get_ticket_order_user_list_cy_new), Common.GetUserUID(this),HP_USER_NAME, HP_USER_ID);
        } else {
            requestUrl = String.format(getString(R.string.get_ticket_order_user_list_cy_ys), Common.GetUserUID(this),HP_USER_NAME, HP_USER_ID);
        }
        MyLog.I(requestUrl);
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), requestUrl, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser entity) {
                // The response is cached in a field so chip deletes can rebind the list without a
                // new request.
                HotelOrderUserListActivity.this.entity = entity;
                bindOrderUserList();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取常用入住人-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag,msg);
            }
        });
    }

    private void bindOrderUserList() {
        // This needs getRET() to be non-null. The list shows only with at least one row; otherwise
        // the empty frame and view show and both lists hide.
        if (entity != null && entity.getRET().getSys_Link_User_Data() != null && entity.getRET().getSys_Link_User_Data().size() > 0) {
            cyRecyc.setVisibility(View.VISIBLE);
            orgRecyc.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            listData = entity.getRET().getSys_Link_User_Data();
            // The shared adapter field now points at this frequent-list adapter, replacing any
            // staff adapter.
            adapter = new HotelOrderUserListAdapter(listData);
            cyRecyc.setAdapter(adapter);
            cyRecyc.setLayoutManager(new LinearLayoutManager(this));
        } else {
            fl_data_null.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            cyRecyc.setVisibility(View.GONE);
            orgRecyc.setVisibility(View.GONE);
        }
    }

    /*
     * 获取企业员工
     */
    private void getOrderOrgUserList(final int type) {
        fl_data_null.setVisibility(View.GONE);
        if (type == 1) {
            dialog = Common.LoadingDialogShow(this, "");
        }
        if (type == 2) {
            listDataSelectTemp = listDataSelect;
            int size = listDataSelectTemp.size();
            for (int i = 0; i < size; i++) {
                bindUserSelect("", listDataSelectTemp.get(i).getHP_USER_ID(), listDataSelectTemp.get(i).getHP_USER_NAME());
            }
        }
        String query = et_where.getText().toString();
        String requestUrl = "";
        if (Common.GetUserType()) {//true是企业  个人false
            // The search text, page index and page count are sent as strings. The template depends
            // on the user type, as in bindData.
            requestUrl = String.format(getString(R.string.get_org_user_data), Common.GetUserUID(this), query, Page_Index + "", Page_Count + "");
        }else {
            requestUrl = String.format(getString(R.string.get_org_user_data_ys), Common.GetUserUID(this), query, Page_Index + "", Page_Count + "");
        }
        MyLog.I(requestUrl);
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), requestUrl, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser entity) {
                if (type == 1) {
                    Common.LoadingDialogClose(dialog);
                }
                HotelOrderUserListActivity.this.entity = entity;
                bindOrderOrgUserList();
                // The dialog is closed again after binding, for every type.
                Common.LoadingDialogClose(dialog);
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取企业员工-fag:" + fag + "msg:" + msg);
                if (type == 2) {
                    // This undoes the increment from onLoadMoreRequested, so the next load-more
                    // asks for the same page. loadMoreFail puts the adapter's footer in its failed
                    // state.
                    Page_Index--;
                    adapter.loadMoreFail();
                }
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    /**
     * 绑定企业员工列表
     */
    private void bindOrderOrgUserList() {
        if (entity != null && entity.getRET().getSys_Link_User_Data() != null && entity.getRET().getSys_Link_User_Data().size() != 0) {
            // pageNum is compared with Page_Index below to decide whether more pages remain.
            pageNum = entity.getRET().getPage_Index();
            orgRecyc.setVisibility(View.VISIBLE);
            cyRecyc.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            listData = entity.getRET().getSys_Link_User_Data();
            // Page 1 replaces the adapter data, and later pages append and end the load-more
            // spinner. The adapter must already exist, which the staff tab click sets up.
            if (Page_Index == 1) {
                adapter.setNewData(listData);
            } else {
                adapter.addData(listData);
                adapter.loadMoreComplete();
            }
            // For example, with Page_Index 3 and pageNum 3, loadMoreEnd stops further load-more
            // requests.
            if (Page_Index >= pageNum) {
                adapter.loadMoreEnd();
            }
        } else {
            fl_data_null.setVisibility(View.VISIBLE);
            orgRecyc.setVisibility(View.GONE);
            cyRecyc.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            // A null or empty page also marks load-more as failed, besides showing the empty
            // state.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void setEvents() {
        super.setEvents();
        tv_cy_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is swapped only when this tab was not already selected. The newly
                // selected tab is disabled and the other enabled, so only the inactive tab takes
                // clicks.
                if (!tv_cy_select.isSelected()) {
                    tv_cy_select.setSelected(true);
                    tv_cy_select.setEnabled(false);
                    tv_org_select.setEnabled(true);
                    tv_org_select.setSelected(false);
                }
                cyRecyc.setVisibility(View.VISIBLE);
                orgRecyc.setVisibility(View.GONE);
                iv_select_one.setVisibility(View.VISIBLE);
                iv_select_two.setVisibility(View.GONE);
                txt_cy_select.setTextSize(16);
                txt_org_select.setTextSize(14);
                bindData();
            }
        });
        tv_org_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Switching to staff resets to page 1 and attaches a new empty adapter. It
                // registers this activity as the load-more listener for orgRecyc, then loads
                // without a dialog.
                Page_Index = 1;
                adapter = new HotelOrderUserListAdapter(null);
                orgRecyc.setAdapter(adapter);
                adapter.setOnLoadMoreListener(HotelOrderUserListActivity.this, orgRecyc);
                getOrderOrgUserList(0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent is ignored. For result code 25 the frequent list reloads, and the tab
        // state is forced back to frequent.
        if (data == null) {
            return;
        }
        if (resultCode == 25) {
            bindData();
            tv_cy_select.setSelected(true);
            tv_cy_select.setEnabled(false);
            tv_org_select.setSelected(false);
            tv_org_select.setEnabled(true);
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only clearing the box reloads the active tab; typing text waits for btn_query.
            if ("".equals(et_where.getText().toString())) {
                //各分类表格都要初始化一次
                if (tv_org_select.isSelected()) {
                    Page_Index = 1;
                    getOrderOrgUserList(0);
                } else {
                    bindData();
                }
            }
        }
    };

    /**
     * 上拉加载下一页
     */
    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request; if the request fails, getOrderOrgUserList
        // decrements it again.
        Page_Index++;
        getOrderOrgUserList(2);
    }


    @Override
    protected int getTitleBarId() {
        // This gives the base class the id of the title bar whose right-click reaches
        // onRightClick.
        return R.id.tb_select_person;
    }
}
