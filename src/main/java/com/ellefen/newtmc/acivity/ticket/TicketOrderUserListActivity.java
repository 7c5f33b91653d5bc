/*
 * Lets the user pick passengers for a ticket order from two sources: their frequent passengers,
 * loaded in one unpaged request, and organisation staff, loaded ten per page through the adapter's
 * load-more. The passengers already selected arrive in the intent and are shown as removable chips
 * in a grid, each keyed by a hidden user-id text. On confirm they go back to the caller with
 * result code 20 under "listDataSelect" and "listDataSelect_cjr". Both tabs share the fields
 * entity, listData and adapter, so the request that finished last decides what the bind methods
 * render. When isSure is "0", confirming first asks the server which selected people cannot book,
 * and the page closes only if none are reported.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.ticket.ViewNoBookingPEs;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.ticket.TicketOrderUserListPagingAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ticket_order_user_list_paging)
public class TicketOrderUserListActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener {
    @ViewInject(R.id.act_ticket_order_user_list_recyc_cy)
    private RecyclerView cyRecyc;
    @ViewInject(R.id.act_ticket_order_user_list_recyc_org)
    private RecyclerView orgRecyc;
    @ViewInject(R.id.tb_select_person)
    private TitleBar titleBar;
    /**
     * Replaced whenever a list is bound. The org tab builds a paging adapter with a load-more
     * listener, and the frequent tab builds a plain one, so paging calls only make sense after the
     * org tab has been opened.
     */
    private TicketOrderUserListPagingAdapter adapter;
    ActionCommon actionCommon;
    List<Sys_Passengers_query> listData;
    /**
     * listDataSelect is the list from the intent and is returned on confirm. bindData and
     * getOrderOrgUserList point listDataSelectTemp at the same list object, so chip deletions
     * change both. listDataSelectTemp_cjr is kept in step with it by index.
     */
    public List<Sys_Passengers_query> listDataSelect, listDataSelectTemp,listDataSelectTemp_cjr;

    /**
     * Last parsed server response, written by both the frequent-passenger and the org-staff
     * requests and read by the matching bind method.
     */
    ViewTicketOrderUser entity;
    @ViewInject(R.id.et_where)
    EditText et_where;
    @ViewInject(R.id.fl_data_null)
    FrameLayout fl_data_null;
    @ViewInject(R.id.ll_cy_select)
    LinearLayout tv_cy_select;
    @ViewInject(R.id.ll_org_select)
    LinearLayout tv_org_select;
    @ViewInject(R.id.iv_select_one)
    ImageView iv_select_one;
    @ViewInject(R.id.iv_select_two)
    ImageView iv_select_two;
    @ViewInject(R.id.txt_cy_select)
    TextView txt_cy_select;
    @ViewInject(R.id.txt_org_select)
    TextView txt_org_select;
    @ViewInject(R.id.ll_user)
    LinearLayout ll_user;
    @ViewInject(R.id.gl_select_user)
    GridLayout gl_select_user;
    @ViewInject(R.id.ll_query)
    LinearLayout ll_query;

    @ViewInject(R.id.view)
    View view;


    /**
     * Value the server returns in getPage_Index(). It is compared with Page_Index to detect the
     * last page.
     */
    private int pageNum;
    /**
     * 1-based page requested from the org-staff endpoint. It is reset to 1 before every fresh
     * query and raised by one on each load-more.
     */
    private int Page_Index = 1;
    /**
     * Page size sent with every org-staff request.
     */
    private int Page_Count = 10;
    /**
     * Read from private shared preferences "NEWTMC_USER_INFO"/"USER_NO". initUser compares it with
     * the gkh resource string.
     */
    private String sys_logo;
    private String states;
    private String isSure;
    /**
     * Number of hours inserted into the cannot-book message shown by showGWCRule.
     */
    private String opentime;

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setTitle("选择乘机人");
        titleBar.setRightTitle("新增临客");
        // The frequent-passenger tab starts selected and disabled, which is the state its click
        // listener would set.
        tv_cy_select.setSelected(true);
        tv_cy_select.setEnabled(false);
        view=findViewById(R.id.view);
        txt_cy_select.setText("我的常用乘机人");
        // The watcher reloads the current tab only once the search text has been cleared.
        et_where.addTextChangedListener(watcher);
        // The frequent list gets its layout manager each time it is bound, while the org list gets
        // its layout manager once here.
        orgRecyc.setLayoutManager(new LinearLayoutManager(this));

    }


    @Override
    public void setData() {
        super.setData();
        sys_logo = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        // Either extra may be missing, so these lists may be null, and later code checks before
        // iterating.
        listDataSelect = (List<Sys_Passengers_query>) getIntent().getSerializableExtra("listDataSelect");
        listDataSelectTemp_cjr = (List<Sys_Passengers_query>) getIntent().getSerializableExtra("listDataSelect_cjr");
        isSure=getIntent().getStringExtra("isSure");
        opentime=getIntent().getStringExtra("opentime");
        listData = new ArrayList<>();
        // The add-temporary-passenger title action is checked with the server only for this user
        // type. For other users it keeps the label set in initView.
        if (Common.GetUserType()) {
            initbtnaddtemp();
        }

        initUser();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Request code 25; onActivityResult reacts to result code 25 by reloading the frequent
        // list.
        Common.ToPageResult(TicketOrderUserListActivity.this, TicketOrderUserAddActivity.class, 25);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as backing out of the add page, leaves the list as it is.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 25:
                // Going through the tab's click listener switches to the frequent tab and calls
                // bindData("1"), so a newly added passenger shows up.
                tv_cy_select.performClick();
                break;
        }
    }

    @Event({R.id.ll_ok, R.id.btn_add,R.id.btn_query,R.id.ll_back})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Commits the working selection. Because bindData made the two fields share one
                // list, this is normally the same object with the chip deletions already applied.
                listDataSelect = listDataSelectTemp;
                // "0" means the selection must be checked for booking restrictions before
                // returning. Any other value, including null, returns the selection right away.
                if("0".equals(isSure)){
                    this.getNoBookingPEs();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
                    bundle.putSerializable("listDataSelect_cjr", (Serializable) listDataSelectTemp_cjr);
                    Common.PageCloseResult(this, 20, bundle);
                }
                break;
            case R.id.btn_query:
                // The search button shows the loading dialog. The org tab restarts at page 1 with
                // mode 1, and the frequent tab reloads with "1".
                if (tv_org_select.isSelected()) {
                    Page_Index=1;
                    getOrderOrgUserList(1);
                } else {
                    bindData("1");
                }
               break;
            case R.id.ll_back:
                Common.PageCloseResult(this,RESULT_OK);
                break;
            case R.id.ll_ok:
                Common.ToPageResult(TicketOrderUserListActivity.this, TicketOrderUserAddActivity.class, 25);
                break;
        }

    }

    /**
     * 获取是否可预订
     */
    private void getNoBookingPEs(){
        // With nothing selected there is nothing to check, so the empty or null list is returned
        // at once with code 20.
        if(listDataSelect==null||listDataSelect.size()==0){
            Bundle bundle = new Bundle();
            bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
            bundle.putSerializable("listDataSelect_cjr", (Serializable) listDataSelectTemp_cjr);
            Common.PageCloseResult(this, 20, bundle);
            return;
        }
        // Joins the selected UIDs with commas, for example UIDs a, b, c become "a,b,c". The first
        // element is appended without a separator.
        StringBuilder uids = new StringBuilder();
        if(listDataSelect!=null&&listDataSelect.size()!=0){
            for (int i = 0; i < listDataSelect.size(); i++) {
                if (i == 0)
                    uids.append(listDataSelect.get(i).getUSER_UID());
                else {
                    uids.append(",");
                    uids.append(listDataSelect.get(i).getUSER_UID());
                }
            }
        }
        dialog = Common.LoadingDialogShow(this, "");
        // The current user's UID and the joined UIDs fill the two placeholders of the
        // get_no_booking_pes request template.
        String str = String.format(getString(R.string.get_no_booking_pes), Common.GetUserUID(this),uids);
        MyLog.I(str);
        actionCommon = new ActionCommonImpl<ViewNoBookingPEs>(this,new TypeToken<ViewNoBookingPEs>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), str, new ActionCallbackListener<ViewNoBookingPEs>() {
            @Override
            public void onSuccess(ViewNoBookingPEs entiey) {
                Common.LoadingDialogClose(dialog);
                // Only FAG "1" is acted on. For any other flag the loading dialog closes and the
                // page stays open with no message.
                if(entiey.getFAG().equals("1")){
                    List<SysUserEntity> listUser=entiey.getRET().getNoBookingPEs();
                    // An empty or missing list of blocked people means everyone may book, so the
                    // selection is returned with code 20.
                    if(listUser==null||listUser.isEmpty()){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
                        bundle.putSerializable("listDataSelect_cjr", (Serializable) listDataSelectTemp_cjr);
                        Common.PageCloseResult(TicketOrderUserListActivity.this, 20, bundle);
                    }else{
                        // Blocked users' names are joined with commas, for example "Li,Wang", and
                        // shown in a dialog. The page stays open so the user can change the
                        // selection.
                        StringBuilder user=new StringBuilder();
                        for (int i = 0; i < listUser.size(); i++) {
                            if (i == 0)
                                user.append(listUser.get(i).getUSER_NAME());
                            else {
                                user.append(",");
                                user.append(listUser.get(i).getUSER_NAME());
                            }
                        }

                        showGWCRule(user);
                    }
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                Common.LoadingDialogClose(dialog);
                MyLog.I("接口失败-获取显示添加临客按钮-fag:" + fag + "msg:" + msg);
            }
        });
    }


    /**
     *  显示不可预订提示
     */
    private void showGWCRule(CharSequence user){
         // Builds a centred, content-sized message dialog. Only its OK button is handled, and it
         // just dismisses.
         DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_message_show_ok:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        TextView info = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        // The cancel button and its separator are hidden, so OK is the only way out of the dialog.
        TextView notOk = (TextView)dialog.getHolderView().findViewById(R.id.dialog_message_show_cancel);
        View view = dialog.getHolderView().findViewById(R.id.dialog_message_show_view);
        // The message says that, under the company travel policy, a flight shorter than opentime
        // hours means the listed users cannot book this cabin.
        info.setText("根据贵公司差旅政策，该行程飞行时间小于"+opentime+"小时，"+user+"不可预订该舱位.");
        notOk.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * 顶部输入筛选
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a fully cleared field triggers a reload. It uses mode 0 / "0", so no loading
            // dialog appears, and partial edits wait for the search button.
            if ("".equals(et_where.getText().toString())) {
                if (tv_org_select.isSelected()) {
                    Page_Index=1;
                    getOrderOrgUserList(0);
                } else {
                    bindData("0");
                }
            }
        }
    };



    private void initUser() {
        ll_user.setVisibility(View.VISIBLE);
        gl_select_user.setVisibility(View.VISIBLE);

        // The chip area is hidden only when sys_logo equals the gkh string and GetUserType() is
        // false. In all other cases it stays visible.
        if(getString(R.string.gkh)
                .equals(sys_logo)&&(!Common.GetUserType())){
            ll_user.setVisibility(View.GONE);
            gl_select_user.setVisibility(View.GONE);
        }else{
            ll_user.setVisibility(View.VISIBLE);
            gl_select_user.setVisibility(View.VISIBLE);
        }
        // Loads the frequent-passenger list with the loading dialog as the first content of the
        // page.
        bindData("1");

    }

    /**
     * 添加选中用户
     *
     * @param logo
     * @param userid
     * @param username
     */
    public void bindUserSelect(String logo, String userid, String username) {
        // Scans existing chips from last to first by the hidden user-id text. A UID that already
        // has a chip is skipped, so calling this repeatedly with the same list does not create
        // duplicates.
        boolean flag = true;
        for (int i = gl_select_user.getChildCount() - 1; i >= 0; i--) {
            LinearLayout layout = (LinearLayout) gl_select_user.getChildAt(i);
            TextView tv = layout.findViewById(R.id.htv_userid);
            if (tv.getText().toString().equals(userid)) {
                flag = false;
                break;
            }
        }
        if (flag) {
            gl_select_user.addView(addView(gl_select_user, logo, userid, username));
        }
    }

    /**
     * 移除用户
     *
     * @param userid
     */
    public void removeUser(String userid) {
        // Removes at most one chip, the last one whose hidden user-id text matches. It changes
        // only the grid, not the selection lists.
        for (int i = gl_select_user.getChildCount() - 1; i >= 0; i--) {
            LinearLayout layout = (LinearLayout) gl_select_user.getChildAt(i);
            TextView tv = layout.findViewById(R.id.htv_userid);
            if (tv.getText().toString().equals(userid)) {
                gl_select_user.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * Inflates one chip without attaching it. The caller adds it to the grid, and its delete
     * button removes both the chip and the matching selection entry.
     */
    private View addView(final GridLayout tl_root, String slogo, String userid, String uname) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 给布局填充内容
        final View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_select_user, tl_root, false);
        view.setLayoutParams(params);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        TextView htv_userid = (TextView) view.findViewById(R.id.htv_userid);
        TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
        htv_userid.setText(userid);
        tv_username.setText(uname);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the UID from the chip itself instead of capturing the parameter, so the
                // handler acts on whatever the chip currently shows.
                String user = ((TextView) view.findViewById(R.id.htv_userid)).getText().toString();
                for (int i = 0; i < listDataSelectTemp.size(); i++) {
                    if (user.equals(listDataSelectTemp.get(i).getUSER_UID())) {
                        // The same index is removed from the _cjr list, which assumes that list is
                        // ordered like listDataSelectTemp.
                        listDataSelectTemp.remove(i);
                        if (listDataSelectTemp_cjr != null)
                            listDataSelectTemp_cjr.remove(i);
                        // Reloads the active tab from local state or the server so its rows
                        // reflect the removed passenger. The frequent tab rebinds the cached
                        // entity, and the org tab refetches page 1 in mode 0.
                        if (tv_cy_select.isSelected()) {
                            bindOrderUserList();
                        } else if (tv_org_select.isSelected()) {
                            Page_Index=1;
                            getOrderOrgUserList(0);
                        }
                    }
                }
                // Detaches the chip whether or not a matching entry was found in the selection
                // list.
                tl_root.removeView(view);
            }
        });

        return view;
    }

    /**
     * 显示添加临客按钮
     */
    private void initbtnaddtemp() {
        // Fills the current user's UID into the request that decides whether this user may add
        // temporary passengers.
        String str = String.format(getString(R.string.get_customer_cr_islinke), Common.GetUserUID(this));
        MyLog.I(str);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_app), str, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString o) {
                if (o != null) {
                    // The action label stays only when FAG is "1", RET is present and DATA is not
                    // "0". A null response, another flag or DATA "0" clears the label. A failed
                    // request leaves it unchanged.
                    if (o.GetRET() != null && "1".equals(o.getFAG())) {
                        if ("0".equals(o.GetRET().getDATA())) {
                            titleBar.setRightTitle("");
                        }
                    } else {
                        titleBar.setRightTitle("");
                    }
                } else {
                    titleBar.setRightTitle("");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取显示添加临客按钮-fag:" + fag + "msg:" + msg);
            }
        });
    }

    /**
     * 加载数据
     */
    public void bindData(String isInit) {
        // "1" shows the loading dialog, as used by the search button, tab switches and the first
        // load. "0" reloads quietly after the search text is cleared.
        if ("1".equals(isInit))
            dialog = Common.LoadingDialogShow(this, "");
        fl_data_null.setVisibility(View.GONE);
        // Resets the working selection to the committed list, which drops nothing but re-ties both
        // fields to one object.
        listDataSelectTemp = listDataSelect;
        // Clears every chip and rebuilds them from the selection, so the grid matches
        // listDataSelectTemp after each reload.
        gl_select_user.removeViews(0, gl_select_user.getChildCount());
        if (listDataSelectTemp != null)
            for (int i = 0; i < listDataSelectTemp.size(); i++) {
                bindUserSelect(listDataSelectTemp.get(i).getUSER_LOGO(),
                        listDataSelectTemp.get(i).getUSER_UID(),
                        listDataSelectTemp.get(i).getUSER_NAME());
            }
        String name = "";
        String uid = "";
        // Digits only are sent as a UID filter and anything else as a name filter. For example
        // "10086" fills uid and "Wang" fills name. An empty field fails the pattern, so name gets
        // the empty text.
        if (et_where.getText().toString().matches("[0-9]+")) {
            uid = et_where.getText().toString();
        } else {
            name = et_where.getText().toString();
        }
        String str;
        // The user type chooses between two request templates. Both take the user's UID, the name
        // and the uid, in that order.
        if (Common.GetUserType()) {
            str = String.format(getString(R.string.get_ticket_order_user_list_cy_new), Common.GetUserUID(this), name, uid);
        } else {
            str = String.format(getString(R.string.get_ticket_order_user_list_cy_ys), Common.GetUserUID(this), name, uid);
        }
        MyLog.I(str);
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this,new TypeToken<ViewTicketOrderUser>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), str, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser entity) {
                // Cached so that a chip deletion on this tab can rebind without a new request.
                TicketOrderUserListActivity.this.entity = entity;
                bindOrderUserList();
                Common.LoadingDialogClose(dialog);
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取常用乘机人-fag:" + fag + "msg:" + msg);
                // The empty-state view is shown on failure, and the loading dialog opened for "1"
                // is closed.
                if ("1".equals(isInit))
                    Common.LoadingDialogClose(dialog);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);
            }
        });
    }

    /**
     * 常用乘机人
     */
    private void bindOrderUserList() {
        // A null response, a null list or an empty list shows the empty-state views and hides both
        // lists.
        if (entity == null || entity.getRET().getSys_Link_User_Data() == null || entity.getRET().getSys_Link_User_Data().size() == 0) {
            fl_data_null.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            cyRecyc.setVisibility(View.GONE);
            orgRecyc.setVisibility(View.GONE);
        } else {
            cyRecyc.setVisibility(View.VISIBLE);
            orgRecyc.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            listData = entity.getRET().getSys_Link_User_Data();
            // A new adapter with the full list replaces any paging adapter, because this tab has
            // no load-more.
            adapter = new TicketOrderUserListPagingAdapter(listData);
            cyRecyc.setAdapter(adapter);
            cyRecyc.setLayoutManager(new LinearLayoutManager(this));
        }
    }


    /**
     * 获取筛选差旅人
     */
    private void getOrderOrgUserList(int isInit) {
        // Modes: 1 shows the loading dialog (search button), 0 rebuilds the chips from the
        // selection (tab switch, cleared search, chip deletion), and 2 is a load-more page. The
        // adapter's load-more callbacks are used only for mode 2.
        if (isInit == 1)
            dialog = Common.LoadingDialogShow(this, "");
        fl_data_null.setVisibility(View.GONE);
        if (isInit == 0) {
            // The chips are not cleared first here. bindUserSelect skips UIDs that already have a
            // chip, so rebuilding only adds the missing ones.
            listDataSelectTemp = listDataSelect;
            if (listDataSelectTemp != null)
                for (int i = 0; i < listDataSelectTemp.size(); i++) {
                    bindUserSelect(listDataSelectTemp.get(i).getUSER_LOGO(),
                            listDataSelectTemp.get(i).getUSER_UID(),
                            listDataSelectTemp.get(i).getUSER_NAME());
                }
        }
        String where;
        where = et_where.getText().toString();
        String str;
        if (Common.GetUserType()) {
            // Page numbers are formatted as strings, for example page 2 of size 10 gives "2" and
            // "10" in the request.
            str = String.format(getString(R.string.get_org_user_data), Common.GetUserUID(this), where, Page_Index + "", Page_Count + "");
        } else {
            str = String.format(getString(R.string.get_org_user_data_ys), Common.GetUserUID(this), where, Page_Index + "", Page_Count + "");
        }

        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), str, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser entiey) {
                if (isInit == 1)
                    Common.LoadingDialogClose(dialog);
                entity = entiey;
                bindOrderOrgUserList();
            }

            @Override
            public void onFailure(String fag, String msg) {
                MyLog.I("接口失败-获取企业员工-fag:" + fag + "msg:" + msg);
                if (isInit == 1)
                    Common.LoadingDialogClose(dialog);
                // A failed load-more undoes the increment from onLoadMoreRequested, so the next
                // attempt asks for the same page again, and marks the adapter's load-more as
                // failed.
                if (isInit == 2) {
                    --Page_Index;
                    adapter.loadMoreFail();
                }
                fl_data_null.setVisibility(View.VISIBLE);
                initError(fag, msg);

            }
        });
    }

    /**
     * 企业差旅人
     */
    private void bindOrderOrgUserList() {
        // No rows on any page, including an empty later page, shows the empty-state view, hides
        // both lists and marks load-more as failed on the current adapter.
        if (entity == null || entity.getRET().getSys_Link_User_Data() == null || entity.getRET().getSys_Link_User_Data().size() == 0) {
            fl_data_null.setVisibility(View.VISIBLE);
            orgRecyc.setVisibility(View.GONE);
            cyRecyc.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            adapter.loadMoreFail();
        } else {
            pageNum=entity.getRET().getPage_Index();
            orgRecyc.setVisibility(View.VISIBLE);
            cyRecyc.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            listData = entity.getRET().getSys_Link_User_Data();
            // Page 1 replaces the adapter's rows, and later pages are appended and end the
            // load-more spinner.
            if(Page_Index==1){
                adapter.setNewData(listData);
            }else{
                adapter.addData(listData);
                adapter.loadMoreComplete();
            }
            // When the requested page reaches the server's value, load-more stops. For example,
            // Page_Index 3 with pageNum 3 ends paging, while 2 with 3 allows another request.
            if (Page_Index>=pageNum) {
                adapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void setEvents() {
        super.setEvents();
        tv_cy_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab state changes only when the tab was not already selected. The chosen tab
                // is disabled so the user cannot tap it again, and the other tab is enabled.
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
                txt_cy_select.setTextSize(16.0F);
                txt_org_select.setTextSize(14.0F);
                // Each switch to this tab reloads from the server with the loading dialog, rather
                // than reusing the cached entity.
                bindData("1");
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
                txt_cy_select.setTextSize(14.0F);
                txt_org_select.setTextSize(16.0F);
                // Each switch starts a fresh paging session: page 1, a new empty adapter and the
                // load-more listener attached to the org list. Then page 1 is fetched in mode 0.
                Page_Index=1;
                adapter = new TicketOrderUserListPagingAdapter(null);
                orgRecyc.setAdapter(adapter);
                adapter.setOnLoadMoreListener(TicketOrderUserListActivity.this,orgRecyc);
                getOrderOrgUserList(0);
            }
        });


    }

    @Override
    protected int getTitleBarId() {
        // Supplies the id of the title bar used by this page, the same bar held in titleBar.
        return R.id.tb_select_person;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. getOrderOrgUserList lowers it again if the
        // request fails.
        ++Page_Index;
        getOrderOrgUserList(2);
    }
}
