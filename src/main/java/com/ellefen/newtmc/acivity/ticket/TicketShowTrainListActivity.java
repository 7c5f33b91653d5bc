/*
 * Shows the train ticket entries passed in through the launching Intent under the "list" key in a
 * vertical RecyclerView. onCreate injects the views, reads the list, sizes the header and then
 * hands the list to the adapter, so the list must be read before bindData runs. The back control
 * closes the page with RESULT_OK.
 */
package com.ellefen.newtmc.acivity.ticket;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.model.Entity.ticket.ObjNDateListEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.adapter.ticket.TicketShowTrainListAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 展示火车票列表
 */
@ContentView(R.layout.activity_ticket_show_train_list)
public class TicketShowTrainListActivity extends BaseActivity {
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @ViewInject(R.id.act_ticket_show_train_recyc)
    private RecyclerView mRecyclerView;

    private List<ObjNDateListEntity> mTrainList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Unchecked cast of the serializable extra; if the caller put no "list" extra, mTrainList
        // stays null and is passed to the adapter as is.
        mTrainList = (List<ObjNDateListEntity>) getIntent().getSerializableExtra("list");
        setTopInfo();
        bindData();
    }

    private void setTopInfo() {
        tvTitle.setText("火车票列表");
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_top_boot);
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        // Header height is 44dp converted by Util.dip2px plus the extra height returned by
        // Util.getTopHeight, applied by changing the existing params object.
        params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void bindData() {
        // Each row is inflated from item_ticket_show_train_list and filled from the matching entry
        // in mTrainList.
        TicketShowTrainListAdapter adapter = new TicketShowTrainListAdapter(this, R.layout.item_ticket_show_train_list, mTrainList);
        // LinearLayoutManager with only a context lays the rows out vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Event(R.id.ll_back)
    private void backClick(View v) {
        // Closing with RESULT_OK lets the calling page react to the return.
        Common.PageCloseResult(this, RESULT_OK);
    }
}
