/*
 * Lists the people returned by the get_org_user_data request one page at a time, so the user can
 * pick international passengers, and filters them by the text in the search box. setData reads the
 * incoming "passengerlist" extra and loads page 1. When the adapter asks for more,
 * onLoadMoreRequested moves pageIndex forward and fetches again. bindOrderOrgUserList then
 * replaces the rows for page 1 or appends them for later pages. Emptying the search box or
 * pressing query restarts at page 1, and the title bar's right button returns the passenger list
 * to the caller.
 */
package com.ellefen.newtmc.acivity.gjticket;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.gjticket.SysInternationalPassengersEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.gjticket.GJTicketCJRListAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 国际 选择乘机人列表
 */
@ContentView(R.layout.activity_gjticket_cjr_list)
public class GJTicketCJRListActivity extends BaseActivityNew
        implements BaseQuickAdapter.RequestLoadMoreListener {

    private ArrayList<SysInternationalPassengersEntity> passengersList;
    /**
     * Public, and set in setData to the same list object as passengersList, not a copy.
     * onRightClick returns whatever this field holds at that moment.
     */
    public ArrayList<SysInternationalPassengersEntity> passengersListTemp;
    /**
     * Page numbers start at 1. The number is raised before a load-more request and lowered again
     * if that request fails, so the next try asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server. bindOrderOrgUserList also uses it to tell when the last page
     * has arrived.
     */
    private int pageCount = 10;
    @ViewInject(R.id.et_where)
    private EditText et_where;
    private ActionCommonImpl actionCommon;
    private GJTicketCJRListAdapter adapter;
    private List<Sys_Passengers_query> listData;
    @ViewInject(R.id.act_gjticket_cjr_list_recyc)
    private RecyclerView cjrRecyc;
    private ViewTicketOrderUser entity;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;

    @ViewInject(R.id.tb_gj_cjr)
    private TitleBar titleBar;

    @Override
    public void initView() {
        super.initView();
        cjrRecyc.setLayoutManager(new LinearLayoutManager(this));

        et_where.addTextChangedListener(watcher);

        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void setData() {
        super.setData();
        passengersList = (ArrayList<SysInternationalPassengersEntity>) getIntent().getSerializableExtra("passengerlist");
        passengersListTemp = passengersList;
        listData = new ArrayList<>();
        // The adapter starts with no data; rows appear only once the first response is bound.
        adapter = new GJTicketCJRListAdapter(null);
        cjrRecyc.setAdapter(adapter);
        // Connects the adapter's scroll-to-bottom to onLoadMoreRequested on this RecyclerView.
        adapter.setOnLoadMoreListener(this, cjrRecyc);
        getOrderOrgUserList(true);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_gj_cjr;
    }

    //获取下一页数据
    @Override
    public void onLoadMoreRequested() {
        // For example, pageIndex goes from 1 to 2 before the request. If it fails, onFailure sets
        // it back to 1 and the next scroll asks for page 2 again.
        pageIndex = pageIndex + 1;
        getOrderOrgUserList(false);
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
            String txt = et_where.getText().toString();
            // Only a fully emptied box reloads. Typing text does not search until the query button
            // is pressed.
            if ("".equals(txt)) {
                //搜索框为空 刷新
                pageIndex = 1;
                getOrderOrgUserList(true);
            }
        }
    };

    //获取列表数据
    private void getOrderOrgUserList(final boolean isOne) {
        fl_data_null.setVisibility(View.GONE);
        cjrRecyc.setVisibility(View.VISIBLE);
        // The loading dialog is shown only for first-page loads. Load-more requests rely on the
        // adapter's own loading state instead.
        if (isOne) {
            dialog = Common.LoadingDialogShow(this, "");
        }
        // The format string is filled in this order: user UID, search text, page index, page size.
        String strURL = String.format(getString(R.string.get_org_user_data),
                Common.GetUserUID(this), et_where.getText().toString(), pageIndex + "", pageCount + "");
        // A new request object is made for each call and parses the response into
        // ViewTicketOrderUser through the TypeToken.
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this
                , new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket)
                , strURL, new ActionCallbackListener<ViewTicketOrderUser>() {
                    @Override
                    public void onSuccess(ViewTicketOrderUser data) {
                        // isOne is captured from the call that started this request, so only
                        // first-page loads close the dialog.
                        if (isOne) {
                            Common.LoadingDialogClose(dialog);
                        }
                        entity = data;
                        bindOrderOrgUserList();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        MyLog.I("接口失败-获取企业员工-fag:" + errorCode + "msg:" + errorMsg);
                        if (isOne) {
                            Common.LoadingDialogClose(dialog);
                            fl_data_null.setVisibility(View.VISIBLE);
                        } else {
                            // Undoes the increment from onLoadMoreRequested, then marks the
                            // adapter's load-more as failed.
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                        // Runs after the local handling in both the first-page and the load-more
                        // case.
                        initError(errorCode, errorMsg);
                    }
                });
    }

    private void bindOrderOrgUserList() {
        // A missing or empty first page switches to the empty view and marks load-more as failed;
        // on a later page it ends load-more.
        if (entity == null || entity.getRET() == null || entity.getRET().getSys_Link_User_Data() == null || entity.getRET().getSys_Link_User_Data().size() == 0) {
            if (pageIndex == 1) {
                fl_data_null.setVisibility(View.VISIBLE);
                cjrRecyc.setVisibility(View.GONE);
                adapter.loadMoreFail();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // listData holds only the rows of the latest page, not everything shown so far.
            listData = entity.getRET().getSys_Link_User_Data();
            if (pageIndex == 1) {
                adapter.setNewData(listData);
            } else {
                adapter.addData(listData);
                adapter.loadMoreComplete();
            }
            // A short page ends paging. With pageCount 10, a page of 7 rows calls loadMoreEnd. A
            // full page of 10 allows one more request, and if that returns no rows the empty
            // branch above ends it.
            if (listData.size() < pageCount) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Returns the list held in passengersListTemp. It is the same list that arrived in
        // "passengerlist" unless that public field was pointed at another list.
        passengersList = passengersListTemp;
        Bundle bundle = new Bundle();
        bundle.putSerializable("listDataSelect", passengersList);
        // Closes with result code 15 and the list under "listDataSelect".
        Common.PageCloseResult(this, 15, bundle);
    }

    @Event(R.id.tv_query)
    private void queryOnClick(View view) {
        String txt = et_where.getText().toString();
        // An empty query is ignored here, because the text watcher already reloads page 1 when the
        // box is emptied.
        if ("".equals(txt)) {
            return;
        }
        pageIndex = 1;
        getOrderOrgUserList(true);
    }
}
