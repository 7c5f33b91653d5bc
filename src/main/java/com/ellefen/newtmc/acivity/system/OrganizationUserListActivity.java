/*
 * Lets the user pick company staff as frequent travellers, narrowing the list with a search
 * keyword, then saves the chosen user ids to the server. bindData requests the staff list for the
 * current search text, and bindOrderOrgUserList moves the current user to the top and attaches the
 * adapter. On save, the id list received under the intent's "list" extra is joined with commas and
 * sent by saveData. A confirmed save closes the page with result 26.
 */
package com.ellefen.newtmc.acivity.system;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.system.OrganizationUserListAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新增常用旅客
 */
@ContentView(R.layout.activity_gjticket_cjr_list)
public class OrganizationUserListActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView txtTitle;
    /**
     * The last staff-list response, which bindOrderOrgUserList reads.
     */
    private ViewTicketOrderUser entity;
    private ActionCommonImpl actionCommon;
    private List<Sys_Passengers_query> listData;
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.act_gjticket_cjr_list_lv)
    private ListView cjr_lv;
    @ViewInject(R.id.et_where)
    private EditText et_where;
    private String uids;
    /**
     * Ids from the intent's "list" extra. They are joined into the save request.
     */
    public ArrayList<String> linkMan_uids;

    /**
     * Clearing the search box reloads the full list. Non-empty text triggers no request; only the
     * Query button searches.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if ("".equals(et_where.getText().toString())) {
                bindData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and @Event handlers, and must run before bindTopInfo uses
        // txtTitle and et_where.
        x.view().inject(this);
        linkMan_uids = getIntent().getStringArrayListExtra("list");
        bindTopInfo();
        bindData();
    }

    private void bindTopInfo() {
        txtTitle.setText("新增常用旅客");

        LinearLayout top = (LinearLayout) findViewById(R.id.ll_top_boot);
        int barHeight = Util.getTopHeight(this);
        // The header height is 44dp converted to pixels plus the height returned by
        // Util.getTopHeight.
        top.getLayoutParams().height = Util.dip2px(this, 44) + barHeight;
        et_where.addTextChangedListener(watcher);
    }

    /**
     * 绑定数据
     */
    private void bindData() {

        // A missing "list" extra becomes an empty list. Because onCreate calls bindData, the join
        // in saveOnClick never sees null.
        if (linkMan_uids == null) {
            linkMan_uids = new ArrayList<>();
        }

        fl_data_null.setVisibility(View.GONE);
        cjr_lv.setVisibility(View.VISIBLE);
        // 创建loading窗
        dialog = Common.LoadingDialogShow(this, "");

        // 拼接访问接口参数
        String requestParam = String.format(getString(R.string.get_org_user_data),
                Common.GetUserUID(this), et_where.getText().toString(), "", "");
        MyLog.I(requestParam);
        // A new ActionCommonImpl is made per request, typed by the TypeToken so the response
        // parses into ViewTicketOrderUser.
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(this, new TypeToken<ViewTicketOrderUser>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), requestParam, new ActionCallbackListener<ViewTicketOrderUser>() {

            @Override
            public void onSuccess(ViewTicketOrderUser data) {
                entity = data;
                bindOrderOrgUserList();
                Common.LoadingDialogClose(dialog);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MyLog.I("接口失败-获取企业员工-fag:" + errorEvent + "msg:" + message);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(errorEvent, message);
            }
        });
    }

    /**
     * 绑定企业员工列表数据，当前用户排在首位
     */
    private void bindOrderOrgUserList() {
        // A null response, a null list or an empty list all show the empty-data view and hide the
        // list.
        if (entity == null || entity.getRET().getSys_Link_User_Data() == null || entity.getRET().getSys_Link_User_Data().size() == 0) {
            fl_data_null.setVisibility(View.VISIBLE);
            cjr_lv.setVisibility(View.GONE);
            return;
        }

        listData = new ArrayList<>();
        listData = entity.getRET().getSys_Link_User_Data();

        // The first entry whose USER_UID matches the current user is swapped into index 0. This is
        // a swap, not a shift: [A, B, Me, C] becomes [Me, B, A, C]. The list is the response's own
        // list, so entity sees the new order too.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getUSER_UID().equals(Common.GetUserUID(this))) {
                Collections.swap(listData, 0, i);
                break;
            }
        }

        OrganizationUserListAdapter adapter = new OrganizationUserListAdapter(listData, this, cjr_lv);
        cjr_lv.setAdapter(adapter);
    }

    @Event(R.id.btn_query)
    private void queryOnClick(View v) {
        // Empty text is ignored here, because the watcher already reloads the full list in that
        // case.
        if ("".equals(et_where.getText().toString())) {
            return;
        }
        bindData();
    }

    @Event(2131297961)
    private void saveOnClick(View view) {
        // 保存数据
        uids = "";
        // Joins the ids with commas and no trailing comma. For example, ["a","b","c"] becomes
        // "a,b,c", and an empty list gives "".
        for (int i = 0; i < linkMan_uids.size(); i++) {
            if (i != linkMan_uids.size() - 1) {
                uids += linkMan_uids.get(i) + ",";
            } else {
                uids += linkMan_uids.get(i);
            }
        }
        saveData();
    }

    private void saveData() {
        String param = String.format(getString(R.string.choose_addorsubtract_orglinkman), Common.GetUserUID(this), uids);
        MyLog.I(param);
        actionCommon = new ActionCommonImpl<BeanOutString>(this, new TypeToken<BeanOutString>() {
        }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // A null response, a FAG other than "1", or a missing RET or DATA counts as
                // failure.
                if (data == null || !"1".equals(data.getFAG()) || data.GetRET() == null || data.GetRET().getDATA() == null) {
                    Common.Toast(OrganizationUserListActivity.this, "添加常用旅客失败，请稍后重试！");
                    return;
                }

                // Only DATA equal to "1" confirms the save; the page then closes with result code
                // 26.
                if(data.GetRET().getDATA().equals("1")){
                    Common.PageCloseResult(OrganizationUserListActivity.this, 26);
                }else {
                    Common.Toast(OrganizationUserListActivity.this, "添加常用旅客失败，请稍后重试！");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MyLog.I("接口失败-添加常用乘客-fag:" + errorEvent + "msg:" + message);
                initError(errorEvent, message);
            }
        });
    }

    // 后退
    @Event(2131297856)
    private void backOnClick(View v) {
        // Back closes the page with RESULT_OK, unlike the result code 26 used after a confirmed
        // save.
        Common.PageCloseResult(this, RESULT_OK);
    }

}
