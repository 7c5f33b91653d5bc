/*
 * Lets the user pick train passengers from two tabs: frequent passengers, loaded in one request,
 * and organization employees, loaded ten per page with load-more. Picked passengers appear as
 * removable chips in a GridLayout. The chips are rebuilt from listDataSelect_addjm, and removals
 * edit listDataSelectTemp. Both lists come in through the intent. Each load stores its response in
 * the shared entity field, which the bind methods then render. On confirm, a non-empty selection
 * is sent to the identity-verification service, and the activity closes with result code 20 only
 * when every passenger passes.
 */
package com.ellefen.newtmc.acivity.tctrain;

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
import com.ellefen.model.Entity.train.TCPassengersBean;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.model.ViewModel.train.ViewTCTrainCheckData;
import com.ellefen.model.ViewModel.train.ViewTrainCheckParams;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUserAddActivity;
import com.ellefen.newtmc.adapter.train.TCTrainOrderUserListAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @description 选择乘车人
 */
@ContentView(R.layout.activity_ticket_order_user_list_paging)
public class TCTrainOrderUserListActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Replaced by a new request helper before every call, so it always refers to the most recent
     * request.
     */
    ActionCommon actionCommon;

    /**
     * One-based page of the employee list. It is reset to 1 before every fresh load and
     * incremented only by onLoadMoreRequested.
     */
    private int Page_Index = 1;
    /**
     * Page size sent with each employee-list request.
     */
    private int Page_Count = 10;
    @ViewInject(R.id.et_where)
    private EditText et_where;
    /**
     * Read from the response's Page_Index. When the current Page_Index reaches or passes it,
     * load-more is switched off.
     */
    private int pageNum;//总页码
    @ViewInject(R.id.tb_select_person)
    private TitleBar titleBar;
    @ViewInject(R.id.act_ticket_order_user_list_recyc_cy)
    private RecyclerView cyRecyc;
    @ViewInject(R.id.act_ticket_order_user_list_recyc_org)
    private RecyclerView orgRecyc;
    @ViewInject(R.id.ll_cy_select)
    private LinearLayout tv_cy_select;
    @ViewInject(R.id.ll_org_select)
    private LinearLayout tv_org_select;
    @ViewInject(R.id.iv_select_one)
    private ImageView iv_select_one;
    @ViewInject(R.id.iv_select_two)
    private ImageView iv_select_two;
    @ViewInject(R.id.txt_cy_select)
    private TextView txt_cy_select;
    @ViewInject(R.id.txt_org_select)
    private TextView txt_org_select;
    @ViewInject(R.id.view)
    private View view;
    /**
     * One adapter field serves both tabs. bindOrderUserList replaces it for the frequent list, and
     * the employee tab creates a fresh empty one on each click.
     */
    private TCTrainOrderUserListAdapter adapter;
    /**
     * Last response from either list request. Deleting a chip on the frequent tab re-renders from
     * this cached value without a new request.
     */
    ViewTicketOrderUser entity;
    /**
     * Rows of the most recently bound page or list.
     */
    List<Sys_Passengers_query> listData;
    @ViewInject(R.id.gl_select_user)
    private GridLayout gl_select_user;
    @ViewInject(R.id.ll_user)
    private LinearLayout ll_user;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.ll_query)
    private LinearLayout ll_query;
    /*选中的列表*/
    public List<Sys_Passengers_query> listDataSelect;
    /**
     * Working selection edited by chip deletion. bindData and type-2 employee loads point it at
     * the same list object as listDataSelect, so removals show up in both.
     */
    public List<Sys_Passengers_query> listDataSelectTemp;
    /**
     * Passengers drawn as chips. It is indexed in parallel with listDataSelectTemp when a chip is
     * deleted.
     */
    public List<Sys_Passengers_query> listDataSelect_addjm;

    /**
     * The stored USER_NO preference, compared with the gkh string to decide whether the chip area
     * is hidden.
     */
    private String sys_logo;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_select_person;
    }

    @Override
    public void initView() {
        super.initView();
        // The frequent tab starts selected and disabled, so only the employee tab can be tapped
        // until the user switches.
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setTitle("选择乘车人");
        titleBar.setRightTitle("新增临客");
        tv_cy_select.setSelected(true);
        tv_cy_select.setEnabled(false);
        view = findViewById(R.id.view);
        txt_cy_select.setText("我的常用乘车人");
        et_where.addTextChangedListener(watcher);
        // The employee list's layout manager is set once here, while the frequent list gets a new
        // one on every bind.
        orgRecyc.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setData() {
        super.setData();
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        listDataSelect = (List<Sys_Passengers_query>) getIntent().getSerializableExtra("listDataSelect");
        listDataSelect_addjm = (List<Sys_Passengers_query>) getIntent().getSerializableExtra("listDataSelect_addjm");
        listData = new ArrayList<>();
        // The right-title check only runs for this user type. For other users the default title
        // set in initView stays.
        if (Common.GetUserType()) {
            initbtnaddtemp();
        }
        initViewAndData();
    }

    private void initViewAndData() {
        ll_user.setVisibility(View.VISIBLE);
        gl_select_user.setVisibility(View.VISIBLE);
        //gkh 账号且用户类型判断为否时，隐藏已选乘车人区域
        if (getString(R.string.gkh).equals(sys_logo) && !Common.GetUserType()) {
            ll_user.setVisibility(View.GONE);
            gl_select_user.setVisibility(View.GONE);
        } else {
            ll_user.setVisibility(View.VISIBLE);
            gl_select_user.setVisibility(View.VISIBLE);
        }
        // Loads the frequent-passenger tab, which is the initial view.
        bindData();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Request code 25. onActivityResult refreshes the frequent list when the add screen
        // returns result code 25.
        Common.ToPageResult(this, TicketOrderUserAddActivity.class, 25);
    }

    @Event(value = {R.id.btn_query, R.id.btn_add})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.btn_query://查询
                // The query button reloads whichever tab is active. Only the employee reload
                // restarts at page 1 with a loading dialog (type 1).
                if (tv_org_select.isSelected()) {
                    Page_Index = 1;
                    getOrderOrgUserList(1);
                } else {
                    bindData();
                }
                break;
            case R.id.btn_add:
                // Confirms the working selection as the result list before it is checked.
                listDataSelect = listDataSelectTemp;
                // An empty or null selection skips verification and closes straight away with
                // result 20, returning both lists.
                if (listDataSelect == null || listDataSelect.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
                    bundle.putSerializable("listDataSelect_addjm", (Serializable) listDataSelect_addjm);
                    Common.PageCloseResult(this, 20, bundle);
                } else {
                    getVerification();
                }
                break;
        }
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only fires when the field becomes empty, restoring the unfiltered list. Typing a
            // keyword does not search by itself; the query button does.
            if ("".equals(et_where.getText().toString())) {
                if (tv_org_select.isSelected()) {
                    Page_Index = 1;
                    getOrderOrgUserList(0);
                } else {
                    bindData();
                }
            }
        }
    };

    @Override
    public void setEvents() {
        super.setEvents();
        tv_cy_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab becomes selected and disabled while the other is re-enabled, so
                // the active tab cannot be re-tapped.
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
                // Switching back reloads the frequent list from the server and rebuilds the chips.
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
                Page_Index = 1;
                // A new empty adapter is bound and registered for load-more, so earlier pages or
                // frequent rows never mix into the employee list. Page 1 is then fetched with type
                // 0, which shows no dialog and leaves the chips as they are.
                adapter = new TCTrainOrderUserListAdapter(null);
                orgRecyc.setAdapter(adapter);
                adapter.setOnLoadMoreListener(TCTrainOrderUserListActivity.this, orgRecyc);
                getOrderOrgUserList(0);
            }
        });
    }

    //绑定选择的用户
    public void bindUserSelect(String sys_Logo, String user_uid, String user_name) {
        // Chips are keyed by the user id held in each chip's htv_userid text. An id already
        // present is not added twice, which is why repeated rebinds during paging do not duplicate
        // chips.
        boolean isAdd = true;
        int count = gl_select_user.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            LinearLayout linearLayout = (LinearLayout) gl_select_user.getChildAt(i);
            TextView htv_userid = (TextView) linearLayout.findViewById(R.id.htv_userid);
            String s = htv_userid.getText().toString();
            if (s.equals(user_uid)) {
                isAdd = false;
                break;
            }
        }
        if (isAdd) {
            gl_select_user.addView(addView(gl_select_user, sys_Logo, user_uid, user_name));
        }
    }

    //操作删除单个用户时的方法
    public void removeUser(String user) {
        // Removes at most one chip, the last one whose id matches, then stops.
        int count = gl_select_user.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            LinearLayout linearLayout = (LinearLayout) gl_select_user.getChildAt(i);
            TextView htv_userid = (TextView) linearLayout.findViewById(R.id.htv_userid);
            String s = htv_userid.getText().toString();
            if (s.equals(user)) {
                gl_select_user.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * 动态添加view到GridLayout中
     */
    private View addView(final GridLayout parent, String sys_Logo, String user_uid, String user_name) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated against the grid without attaching; the caller adds the returned view.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_select_user, parent, false);
        view.setLayoutParams(layoutParams);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        TextView htv_userid = (TextView) view.findViewById(R.id.htv_userid);
        TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
        // The id stored here is what bindUserSelect, removeUser and the delete handler match on.
        htv_userid.setText(user_uid);
        tv_username.setText(user_name);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView htv_userid = (TextView) view.findViewById(R.id.htv_userid);
                String s = htv_userid.getText().toString();
                // Finds the passenger whose USER_UID matches the chip and drops that index from
                // both selection lists. It then refreshes the active tab: the frequent tab
                // re-renders from the cached entity, and the employee tab reloads page 1.
                for (int i = 0; i < listDataSelectTemp.size(); i++) {
                    if (s.equals(listDataSelectTemp.get(i).getUSER_UID())) {
                        listDataSelectTemp.remove(i);
                        listDataSelect_addjm.remove(i);
                        if (tv_cy_select.isSelected()) {
                            bindOrderUserList();
                        } else if (tv_org_select.isSelected()) {
                            Page_Index = 1;
                            getOrderOrgUserList(0);
                        }
                    }
                }
                // The chip itself is removed after the lists are updated, whether or not a
                // matching passenger was found.
                parent.removeView(view);
            }
        });
        return view;
    }

    /**
     * 绑定数据
     */
    public void bindData() {
        fl_data_null.setVisibility(View.GONE);
        GridLayout recycle_cy_user = gl_select_user;
        // Makes the working selection the same list object as the incoming one before the chips
        // are rebuilt.
        listDataSelectTemp = listDataSelect;
        // Clears every chip, then re-adds one for each entry of listDataSelect_addjm. Duplicate
        // ids collapse through bindUserSelect.
        recycle_cy_user.removeViews(0, recycle_cy_user.getChildCount());
        for (int i = 0; i < listDataSelect_addjm.size(); i++) {
            bindUserSelect(listDataSelect_addjm.get(i).getUSER_LOGO(), listDataSelect_addjm.get(i).getUSER_UID(), listDataSelect_addjm.get(i).getUSER_NAME());
        }
        String keyword = "";
        String userno = "";
        // Search text made only of digits is sent as the certificate number, and anything else as
        // the name keyword. For example, "110105" gives userno "110105" and keyword "", while "Li"
        // gives keyword "Li" and userno "". Empty text gives keyword "" because "" does not match
        // [0-9]+.
        if (et_where.getText().toString().matches("[0-9]+")) {//当输入的只有数字时放入到证件号码中
            userno = et_where.getText().toString();
        } else {
            keyword = et_where.getText().toString();
        }
        String param;
        // The user type picks which request template is formatted with the user id, keyword and
        // number.
        if (Common.GetUserType()) {
            param = String.format(getString(R.string.get_ticket_order_user_list_cy_new), Common.GetUserUID(this), keyword, userno);
        } else {
            param = String.format(getString(R.string.get_ticket_order_user_list_cy_ys), Common.GetUserUID(this), keyword, userno);
        }
        MyLog.I(param);
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser data) {
                entity = data;
                bindOrderUserList();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取常用乘机人-fag:" + fag + "msg:" + msg);
                // On failure, the empty-data view is shown and the error is passed to initError.
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    //绑定常用乘车人列表
    private void bindOrderUserList() {
        // Renders only when the response holds at least one row. Otherwise both lists are hidden
        // and the empty-data views are shown.
        if (entity != null && entity.getRET().getSys_Link_User_Data() != null && entity.getRET().getSys_Link_User_Data().size() > 0) {
            cyRecyc.setVisibility(View.VISIBLE);
            orgRecyc.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            listData = entity.getRET().getSys_Link_User_Data();
            // A new adapter is built over the rows, without load-more, because the frequent list
            // is not paged.
            adapter = new TCTrainOrderUserListAdapter(listData);
            cyRecyc.setAdapter(adapter);
            cyRecyc.setLayoutManager(new LinearLayoutManager(this));
        } else {
            fl_data_null.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            cyRecyc.setVisibility(View.GONE);
            orgRecyc.setVisibility(View.GONE);
        }

    }

    /*企业员工列表，type 为 1 时显示加载框，为 2 时重新绑定已选用户*/
    private void getOrderOrgUserList(final int type) {
        // Type 1 opens a loading dialog that the success path closes. Types 0 and 2 show none.
        if (type == 1) {
            dialog = Common.LoadingDialogShow(this, "");
        }
        fl_data_null.setVisibility(View.GONE);
        if (type == 2) {
            // For type 2, the working selection is pointed back at the incoming list and the chips
            // are re-added.
            listDataSelectTemp = listDataSelect;
            for (int i = 0; i < listDataSelectTemp.size(); i++) {
                bindUserSelect(listDataSelect_addjm.get(i).getUSER_LOGO(), listDataSelect_addjm.get(i).getUSER_UID(), listDataSelect_addjm.get(i).getUSER_NAME());
            }
        }
        // Unlike bindData, the whole search text is sent as the keyword, digits included, together
        // with the page index and page size.
        String keyword = et_where.getText().toString();
        String param;
        if (Common.GetUserType()) {
            param = String.format(getString(R.string.get_org_user_data), Common.GetUserUID(this), keyword, Page_Index + "", Page_Count + "");
        } else {
            param = String.format(getString(R.string.get_org_user_data_ys), Common.GetUserUID(this), keyword, Page_Index + "", Page_Count + "");
        }
        MyLog.I(param);
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser data) {
                if (type == 1) {
                    Common.LoadingDialogClose(dialog);
                }
                entity = data;
                bindOrderOrgUserList();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取企业员工-fag:" + fag + "msg:" + msg);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    /**
     * 绑定企业员工列表
     */
    private void bindOrderOrgUserList() {
        if (entity != null && entity.getRET().getSys_Link_User_Data() != null && entity.getRET().getSys_Link_User_Data().size() > 0) {
            // The page value from the response bounds further paging. For example, with pageNum 3,
            // loading page 3 calls loadMoreEnd.
            pageNum = entity.getRET().getPage_Index();
            orgRecyc.setVisibility(View.VISIBLE);
            cyRecyc.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            listData = entity.getRET().getSys_Link_User_Data();
            // Page 1 replaces the adapter's rows. Later pages are appended and the load-more
            // spinner is released.
            if (Page_Index == 1) {
                adapter.setNewData(listData);
            } else {
                adapter.addData(listData);
                adapter.loadMoreComplete();
            }
            if (Page_Index >= pageNum) {
                adapter.loadMoreEnd();
            }
        } else {
            // An empty page, including an empty later page, shows the empty-data views and marks
            // load-more as failed.
            fl_data_null.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            orgRecyc.setVisibility(View.GONE);
            cyRecyc.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an intent are ignored, whatever the result code.
        if (data == null) {
            return;
        }
        if (resultCode == 25) {
            // Re-runs the frequent tab's click handler, which reloads that list and selects the
            // tab.
            tv_cy_select.performClick();
        }
    }

    /**
     * 判断是否显示新增临客按钮
     */
    private void initbtnaddtemp() {
        String param = String.format(getString(R.string.get_customer_cr_islinke), Common.GetUserUID(this));
        MyLog.I(param);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), param, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // The button text is shown only when FAG and DATA are both "1". DATA "0" or an
                // unsuccessful response hides it, and any other DATA value leaves the title
                // unchanged.
                if (data != null && data.GetRET() != null && "1".equals(data.getFAG())) {
                    if ("1".equals(data.GetRET().getDATA())) {
                        titleBar.setRightTitle("新增临客");
                    } else if ("0".equals(data.GetRET().getDATA())) {
                        titleBar.setRightTitle("");
                    }
                } else {
                    titleBar.setRightTitle("");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                // A failed request only logs, so the title set in initView stays.
                MyLog.I("接口失败-获取显示添加临客按钮-fag:" + fag + "msg:" + msg);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page and loads it as type 2, which also re-adds the selected chips
        // without duplicates.
        Page_Index++;
        getOrderOrgUserList(2);
    }

    /*团队身份核验*/
    private void getVerification() {
        final List<ViewTrainCheckParams> list = new ArrayList<>();
        // Builds one verification entry per selected passenger from its name, certificate type,
        // certificate number and phone. The list is then sent as JSON.
        for (int i = 0; i < listDataSelect.size(); i++) {
            ViewTrainCheckParams param = new ViewTrainCheckParams();
            param.setTP_PE_NAME(listDataSelect.get(i).getUSER_NAME());
            param.setTP_PE_CLASS(listDataSelect.get(i).getUSERNO_TYPE());
            param.setTP_PE_NO(listDataSelect.get(i).getUSER_NO());
            param.setTP_PE_PHONE(listDataSelect.get(i).getUSER_PHONE());
            list.add(param);
        }
        String str = JsonHelper.objectToJson(list);
        dialog = Common.LoadingDialogShow(this,"");
        String param = String.format(getString(R.string.identityVerification), Common.GetUserUID(this), str);
        MyLog.I(param);
        actionCommon = new ActionCommonImpl<ViewTCTrainCheckData>(this, new TypeToken<ViewTCTrainCheckData>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_train), param, new ActionCallbackListener<ViewTCTrainCheckData>() {
            @Override
            public void onSuccess(ViewTCTrainCheckData data) {
                Common.LoadingDialogClose(dialog);
                // 判断data的内容是否为空
                if (data == null || data.getRET() == null) {
                    Common.Toast(TCTrainOrderUserListActivity.this, getString(R.string.error_msg));
                } else {
                    // 解析返回实体类中的核验list
                    List<TCPassengersBean> checkList = data.getRET().getPassengers();
                    // When no per-passenger results come back, the server's DATA text is shown as
                    // the toast, or the generic message if DATA is empty.
                    if (checkList == null || checkList.isEmpty()) {
                        if (TextUtils.isEmpty(data.getRET().getDATA())) {
                            Common.Toast(TCTrainOrderUserListActivity.this, getString(R.string.error_msg));
                        } else {
                            Common.Toast(TCTrainOrderUserListActivity.this, data.getRET().getDATA());
                        }
                    } else if (!"1".equals(data.getFAG())) {
                        Common.Toast(TCTrainOrderUserListActivity.this, getString(R.string.error_msg));
                    } else {
                        showCheckInfo(checkList);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                initError(fag, msg);
            }
        });
    }

    //信息核验提示框
    private void showCheckInfo(List<TCPassengersBean> list) {
        // Collects passengers whose identity passed but whose phone did not, so they can be sent
        // to the identity-check screen.
        final List<TCPassengersBean> jsonList = new ArrayList<TCPassengersBean>();
        // 身份核验未通过的乘车人用逗号连接，展示错误消息
        // 如果手机号有问题,展示错误消息
        StringBuilder errName = new StringBuilder();
        StringBuilder errPhone = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // A status of "succeed" or "unknown" counts as an identity pass. Only then is the
            // mobile status checked, and any value other than "succeed" is a phone failure.
            if ("succeed".equals(list.get(i).getStatus()) || "unknown".equals(list.get(i).getStatus())) {//第1步：身份验证通过
                if (!"succeed".equals(list.get(i).getMobileStatus())) {//第2步：手机号错误
                    errPhone.append(list.get(i).getPassengerName());
                    errPhone.append(",");
                    jsonList.add(list.get(i));
                }
            } else {
                errName.append(list.get(i).getPassengerName());
                errName.append(",");
            }
        }
        // Identity failures take priority over phone failures. For example, if A fails identity
        // and B passes identity but not phone, errName "A," is trimmed to "A" and only the
        // identity dialog appears, with no passenger list.
        if (!TextUtils.isEmpty(errName.toString())) {
            String s = errName.substring(0, errName.length() - 1);
            errName = new StringBuilder();
            errName.append("您好，乘车人：");
            errName.append(s);
            errName.append("身份信息核验未通过，请您查看乘车人信息是否正确，核验通过后，方可购票。");
            showDialogInfo(errName.toString(), null);
        } else if (!TextUtils.isEmpty(errPhone.toString())) {
            String s = errPhone.substring(0, errPhone.length() - 1);
            errPhone = new StringBuilder();
            errPhone.append("您好，");
            errPhone.append(s);
            errPhone.append("未完成手机号（或电子邮箱）填报核验，请您按系统提示，通知其协助核验，核验通过后，方可购票。");
            showDialogInfo(errPhone.toString(), jsonList);
        } else {
            // With no failures, the activity closes with result 20, returning the selected list
            // and the chip list.
            Bundle bundle = new Bundle();
            bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
            bundle.putSerializable("listDataSelect_addjm", (Serializable) listDataSelect_addjm);
            Common.PageCloseResult(this, 20, bundle);
        }
    }

    // 提示框展示
    private void showDialogInfo(String message, final List<TCPassengersBean> passengers) {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only the OK button is handled. It always dismisses the dialog, and it
                        // opens TCTrainCheckIdentityActivity under the key "list" only when
                        // passengers were passed in.
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                // 展示填写信息的界面
                                if (passengers != null && passengers.size() > 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("list", (Serializable) passengers);
                                    Common.ToNextPage(TCTrainOrderUserListActivity.this, TCTrainCheckIdentityActivity.class, bundle);
                                }
                                break;
                        }
                    }
                })
                .create();
        TextView tv = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        TextView tvCancel = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View v = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        // The cancel button and its divider are hidden, leaving OK as the only action.
        tvCancel.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        tv.setText(message);
        dialog.show();
    }
}
