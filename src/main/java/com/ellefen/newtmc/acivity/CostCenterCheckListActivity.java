/*
 * Screen that shows cost centres as a tree in a ListView and returns the user's choice to the
 * caller. It reads the node list from the "datas" extra and the current selection from "cbzx_id",
 * and hands both to CostCenterCheckAdapter. It closes through setCheckData with result code 24 and
 * the chosen id and name, or through ll_back with RESULT_OK and no data.
 */
package com.ellefen.newtmc.acivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.CostCenterCheckAdapter;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.tree.bean.Node;
import com.ellefen.newtmc.utils.tree.bean.TreeListViewAdapter;

import java.util.List;

public class CostCenterCheckListActivity extends BaseActivity {

    private TreeListViewAdapter mAdapter;
    private ListView mTree;
    private String cbzx_id;
    LinearLayout ll_root;

    @Override
    public void onCreate(Bundle state) {
        // BaseActivity's session checks and status bar setup run before the layout is set.
        super.onCreate(state);
        setContentView(R.layout.activity_costcenter_check_list);
        setTopInfo();
        init();
        bindListener();
    }

    /**
     * In this layout ll_back is a LinearLayout, so the back click is wired here directly. The
     * header height is set to 44dp plus Util.getTopHeight, so that the title clears the status bar
     * area.
     */
    private void setTopInfo(){
        ((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.PageCloseResult(CostCenterCheckListActivity.this, RESULT_OK);
            }
        });
        ((TextView) findViewById(R.id.txtTitle)).setText("选择成本中心");

        ((LinearLayout) findViewById(R.id.ll_top_boot)).getLayoutParams().height = Util.dip2px(CostCenterCheckListActivity.this, 44) + Util.getTopHeight(CostCenterCheckListActivity.this);
    }

    private void init() {
        mTree = (ListView) findViewById(R.id.id_tree);

        try {
            List dataList = (List) getIntent().getSerializableExtra("datas");
            cbzx_id = getIntent().getStringExtra("cbzx_id");
            // The adapter constructor can throw IllegalAccessException. If it does, the stack
            // trace is printed and the list is left without an adapter.
            mAdapter = new CostCenterCheckAdapter<>(mTree, CostCenterCheckListActivity.this, dataList, 10,cbzx_id);
            mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    node.isLeaf();
                }
            });
            mTree.setAdapter(mAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setCheckData(String cbzx_id,String cbzx_name) {
        Bundle extras = new Bundle();
        extras.putString("cbzxId", cbzx_id);
        extras.putString("cbzxName", cbzx_name);
        // Result code 24 with the keys "cbzxId" and "cbzxName" is the only path that returns a
        // selection, so the caller must test for 24 rather than RESULT_OK.
        Common.PageCloseResult(this, 24, extras);
    }

    private void bindListener() {

    }
}
