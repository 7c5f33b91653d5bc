/*
 * Lets the user pick one person and returns that person as a TripUserInfoEntity. The
 * "activity_extra_2" mode decides whether the pick is a leader or a followed person. initView
 * fixes the mode, and the search button routes to getLeaderList (one unpaged request) or
 * getUserList (paged, 20 per page, continued by onLoadMoreRequested). Both fill the shared
 * userList and adapter, and onItemClick hooks the add button that checks the chosen row and closes
 * the screen with the result. Page_Index is state shared by the search click, load-more and the
 * failure handler, which rolls it back.
 */
package com.ellefen.newtmc.acivity.trip;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanTempData;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.model.ViewModel.trip.TripUserInfoEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.trip.TripSelectUserAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_trip_select_user)
public class TripSelectUserActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.act_trip_select_user_title)
    private TitleBar titleBar;
    @ViewInject(R.id.act_trip_select_user_et)
    private EditText etSearch;
    @ViewInject(R.id.act_trip_select_user_tv_search)
    private TextView tvSearch;
    @ViewInject(R.id.act_trip_select_user_no_result)
    private TextView tvNoResult;
    @ViewInject(R.id.act_trip_select_user_tv_recycler)
    private RecyclerView recyclerView;
    private TripSelectUserAdapter adapter;

    /**
     * Only the exact value "leader" selects leader search; anything else, null included, selects
     * followed-person search.
     */
    private String type;
    /**
     * People the caller has already chosen, compared by user ID to refuse duplicates; when null,
     * no duplicate check runs.
     */
    private List<TripUserInfoEntity> infoEntityList;

    /**
     * Holds the rows last fetched; after a load-more it holds only the newest page, not the whole
     * list.
     */
    private List<Sys_Passengers_query> userList = new ArrayList<>();

    /**
     * One-based page number sent with each followed-person request; a new search resets it to 1.
     */
    private int Page_Index = 1;
    /**
     * Page size sent to the server, and also the threshold below which a page is taken to be the
     * last one.
     */
    private int Page_Count = 20;

    @Override
    public void initView() {
        super.initView();

        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        type = getIntent().getStringExtra("activity_extra_2");
        infoEntityList = (List<TripUserInfoEntity>) getIntent().getSerializableExtra("activity_extra_1");
        etSearch.addTextChangedListener(watcher);

        // In leader mode no adapter exists until the first non-empty result, so getLeaderList
        // creates it. In the other mode the adapter, paging listener and click handler are set up
        // here because getUserList and noMoreUsers call the adapter without a null check.
        if ("leader".equals(type)) {
            titleBar.setTitle("选择领导");
        } else {
            titleBar.setTitle("选择关注人");
            adapter = new TripSelectUserAdapter(R.layout.item_trip_select_uesr, userList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);

            adapter.setOnLoadMoreListener(this, recyclerView);
            onItemClick();
        }

    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            // Any edit reveals the search button; clearing the field hides it again in
            // afterTextChanged.
            tvSearch.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only a fully emptied field hides the search button and the no-result text; the list
            // keeps its rows.
            if (etSearch.getText().toString().equals("")) {
                tvSearch.setVisibility(View.GONE);
                tvNoResult.setVisibility(View.GONE);
            }
        }
    };

    @Event({R.id.act_trip_select_user_ll_search, R.id.act_trip_select_user_tv_search})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_trip_select_user_ll_search:
            case R.id.act_trip_select_user_tv_search:
                if ("leader".equals(type)) {
                    getLeaderList();
                } else {
                    // A button press always starts a new search from page 1, so the success
                    // handler replaces the rows instead of appending.
                    Page_Index = 1;
                    getUserList();
                }
                break;
        }
    }

    /**
     * One request with no paging. Each non-empty success builds a fresh adapter. An empty result
     * shows the no-result text and empties the previous list.
     */
    private void getLeaderList() {
        tvNoResult.setVisibility(View.GONE);
        String keyWord = etSearch.getText().toString();
        // The user UID, this stored user number and the typed keyword fill the request template in
        // that order.
        String strUserNo = Common.SPGet(TripSelectUserActivity.this, Context.MODE_PRIVATE,
                "NEWTMC_USER_INFO", "USER_NO");

        String str = String.format(getString(R.string.getall_localorparentcompany_user), Common.GetUserUID(this),
                strUserNo, keyWord);
        ActionCommonImpl<ViewTicketOrderUser> impl = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        impl.run(getString(R.string.methodname_ticket), str, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser data) {
                if (data != null && data.getRET() != null
                        && data.getRET().getoSys_UserList() != null) {
                    if (data.getRET().getoSys_UserList().isEmpty()) {
                        tvNoResult.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.setNewData(new ArrayList<Sys_Passengers_query>());
                        }
                        return;
                    }
                    userList = data.getRET().getoSys_UserList();
                    // A new adapter carries no click listener, which is why onItemClick is called
                    // again below for each non-empty result.
                    adapter = new TripSelectUserAdapter(R.layout.item_trip_select_uesr, userList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(TripSelectUserActivity.this));
                    recyclerView.setAdapter(adapter);

                    onItemClick();
                } else {
                    Common.Toast(TripSelectUserActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                initError(errCode, errMsg);

            }
        });
    }

    private void getUserList() {
        tvNoResult.setVisibility(View.GONE);
        String keyWord = etSearch.getText().toString();
        // The template receives UID, keyword, page number and page size, in that order, as
        // strings.
        String strPara = String.format(getString(R.string.get_org_user_data), Common.GetUserUID(this), keyWord,
                Page_Index + "", Page_Count + "");
        ActionCommonImpl<ViewTicketOrderUser> impl = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        impl.run(getString(R.string.methodname_ticket), strPara, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser data) {
                if (data != null && data.getRET() != null
                        && data.getRET().getSys_Link_User_Data() != null) {

                    if (data.getRET().getSys_Link_User_Data().isEmpty()) {
                        noMoreUsers();
                        return;
                    }
                    userList = data.getRET().getSys_Link_User_Data();

                    // Page 1 replaces the rows; later pages append and release the load-more
                    // spinner.
                    if (Page_Index == 1) {
                        adapter.setNewData(userList);
                    } else {
                        adapter.addData(userList);
                        adapter.loadMoreComplete();
                    }

                    //如果用户数量小于每页数量，则说明已经加载到最底部了
                    if (userList.size() < Page_Count) {
                        // With 45 matches the pages return 20, 20 and 5 rows, so the third call
                        // ends paging here. With exactly 40, the third request comes back empty
                        // and noMoreUsers ends it instead.
                        adapter.loadMoreEnd(true);
                    }

                } else {
                    Common.Toast(TripSelectUserActivity.this, getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                initError(errCode, errMsg);
                // The server answers an empty page with FAG 2 (nothing found).
                if ("2".equals(errCode)) {
                    noMoreUsers();
                } else if (Page_Index > 1) {
                    Page_Index--;
                    adapter.loadMoreFail();
                }

            }
        });
    }

    /**
     * An empty page: on a new search the list is emptied and the no-result text shown; on load-more
     * the list ends.
     */
    private void noMoreUsers() {
        if (Page_Index == 1) {
            tvNoResult.setVisibility(View.VISIBLE);
            adapter.setNewData(new ArrayList<Sys_Passengers_query>());
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    private void onItemClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-read from the adapter because userList may hold only the latest page, while
                // position indexes the adapter's full data.
                userList = adapter.getData();
                switch (view.getId()) {
                    case R.id.item_trip_select_user_add:
                        // A person with no ID card number in Sys_User_NO cannot be picked; the
                        // toast asks for their details to be completed first.
                        if (TextUtils.isEmpty(GetZJInfo(userList.get(position).getSys_User_NO(), "no"))) {
                            Common.ToastCenter(TripSelectUserActivity.this, "选择的人员没有证件号，请先配置全资料");
                            break;
                        }

                        if (infoEntityList != null) {
                            for (int i = 0; i < infoEntityList.size(); i++) {
                                // A chosen entry with the same user UID aborts the pick without a
                                // result.
                                if (infoEntityList.get(i).getUserid().equals(userList.get(position).getUSER_UID())) {
                                    Common.ToastCenter(TripSelectUserActivity.this, "该关注人已关注该领导，无需重复关注");
                                    return;
                                }
                            }
                        }

                        TripUserInfoEntity entity = new TripUserInfoEntity();
                        entity.setDepartment(userList.get(position).getUSER_ORGNAME());
                        entity.setUserid(userList.get(position).getUSER_UID());
                        entity.setUserName(GetZJInfo(userList.get(position).getSys_User_NO(), "name"));
                        // Name and number both come from the ID-card entry of Sys_User_NO, while
                        // the department comes from USER_ORGNAME.
                        entity.setUserNo(GetZJInfo(userList.get(position).getSys_User_NO(), "no"));

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("activity_extra", entity);
                        // Hands result code 1 and the bundle, with the entity under
                        // "activity_extra", to Common.PageCloseResult.
                        Common.PageCloseResult(TripSelectUserActivity.this, 1, bundle);
                        break;
                }
            }
        });
    }

    /**
     * Entries are separated by "|" and fields by ",". The first entry with at least six fields
     * whose third field is "身份证" wins: ty "no" returns its fourth field and ty "name" its second.
     * For "A,B,身份证,D,E,F" that gives "D" or "B". Any other ty, no matching entry or empty input
     * returns "".
     */
    private String GetZJInfo(String zjInfo, String ty) {

        String info = "";
        if (TextUtils.isEmpty(zjInfo)) {
            return info;
        }
        String array[] = (zjInfo + "").split("\\|");
        for (String zj : array) {
            String item[] = zj.split(",");
            if (item.length > 5) {
                BeanTempData td = new BeanTempData(item[2] + "", item[1] + "", item[3] + "");
                if ("身份证".equals(item[2]) && "no".equals(ty)) {
                    info = item[3];
                    break;
                } else if ("身份证".equals(item[2]) && "name".equals(ty)) {
                    info = item[1];
                    break;
                }
            }
        }
        return info;
    }


    @Override
    public void onLoadMoreRequested() {
        // Increments before fetching; on failure getUserList steps it back, and on an empty page
        // noMoreUsers ends paging.
        Page_Index++;
        getUserList();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.act_trip_select_user_title;
    }
}
