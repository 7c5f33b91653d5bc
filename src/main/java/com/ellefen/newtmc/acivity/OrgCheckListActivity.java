/*
 * Fetches the organisations the current user may approve from the ticket service and shows them in
 * a tree ListView. onCreate sets up the header first and then issues the request. On success with
 * a non-empty Sys_Org list, init builds an OrgCheckAdapter over that list and attaches it.
 * setCheckData closes the page with result code 22 and returns the chosen org id and name to the
 * caller.
 */
package com.ellefen.newtmc.acivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.OrgCheckAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.tree.bean.Node;
import com.ellefen.newtmc.utils.tree.bean.TreeListViewAdapter;
import com.ellefen.newtmc.utils.tree.bean.ViewOrg;

import java.util.List;

public class OrgCheckListActivity extends BaseActivity {
    LinearLayout ll_root;

    /**
     * The TypeToken given at construction tells the request which type to produce, so the callback
     * receives a ViewOrg.
     */
    private ActionCommonImpl actionCommon;//请求接口

    private ViewOrg entityOrg;//列表信息实体

    private TreeListViewAdapter mAdapter;

    private ListView mTree; //展示列表的listview


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_check_list);
        setTopInfo();
        GetCheckDept();
        bindListener();
    }


    /**<p>
     * 获取可以审批的部门组织
     *</p>
     */
    private void GetCheckDept() {

        String UID = Common.GetUserUID(this);
        // The user UID is substituted into the format placeholder of the string resource to build
        // the request path.
        String urlMethod = String.format(getString(R.string.get_ticket_order_check_dept_list), UID);
        MyLog.I(urlMethod);
        actionCommon = new ActionCommonImpl(OrgCheckListActivity.this, new TypeToken<ViewOrg>() {
        }.getType());

        actionCommon.run(getString(R.string.methodname_ticket), urlMethod, new ActionCallbackListener<ViewOrg>() {
            @Override
            public void onSuccess(final ViewOrg entity) {
                entityOrg = entity;
                // A null entity, null RET, or null or empty Sys_Org returns early. In that case
                // init never runs and the ListView keeps no adapter.
                if (entityOrg == null || entityOrg.getRET() == null || entityOrg.getRET().getSys_Org() == null || entityOrg.getRET().getSys_Org().size() == 0) {
                    return;
                }
                init();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                System.out.println("接口失败-获取审批部门-fag:" + errorEvent + "msg:" + message);
                // Failures are passed on to BaseActivity's initError together with the error code
                // and message.
                initError(errorEvent, message);
            }
        });
    }



    /**
     * <p>功能说明:设置头部标题与颜色</p>
     */
    private void setTopInfo(){
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes with RESULT_OK, which the caller can tell apart from a selection
                // (22).
                Common.PageCloseResult(OrgCheckListActivity.this, RESULT_OK);
            }
        });
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("选择审批部门");

        LinearLayout ll_top_boot = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams linearParams = ll_top_boot.getLayoutParams(); //取控件当前的布局参数
        // Height is 44dp converted to pixels plus the status-bar height. For example, at density 3
        // with a 72px status bar it becomes 132 + 72 = 204px.
        linearParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);// 控件的高设成44+状态栏高度
    }

    private void bindListener() {
    }

    private void init() {
        mTree = (ListView) findViewById(R.id.id_tree);
        try {
            // A raw List is taken here because it is handed straight to the generic adapter
            // constructor.
            List orgList = entityOrg.getRET().getSys_Org();
            mAdapter = new OrgCheckAdapter<>(mTree, OrgCheckListActivity.this, orgList, 10);
            mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    node.isLeaf();
                }
            });
            mTree.setAdapter(mAdapter);
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }
    }

    /**
     * Result code 22 together with orgId and orgName is what a caller checks to recognise a real
     * selection.
     */
    public void setCheckData(String orgId,String orgname){
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        bundle.putString("orgName", orgname);
        Common.PageCloseResult(this, 22, bundle);
    }




}
