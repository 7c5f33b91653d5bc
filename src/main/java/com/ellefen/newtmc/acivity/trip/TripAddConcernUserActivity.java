/*
 * Builds a request to follow one person's trips together with a list of leaders, and submits it
 * through ActionCommonImpl. The person comes back from TripSelectUserActivity under request 101
 * and is stored in concernUser. Each leader comes back under request 102 and is appended to
 * userInfoList, which is the list the adapter displays and the one sent as LEADER_LIST. Rows can
 * be removed through a confirmation dialog opened from their cancel icon. Saving requires
 * concernUser, and leaving the page with any selection asks for confirmation first; the two ways
 * out return different result codes to the caller.
 */
package com.ellefen.newtmc.acivity.trip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhouyou.http.EasyHttp;
import com.ellefen.common.JsonHelper;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.ViewModel.trip.TripUserInfoEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.trip.TripAddConcernAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅新增关注人
 */
@ContentView(R.layout.activity_trip_add_concern)
public class TripAddConcernUserActivity extends BaseActivityNew {
    @ViewInject(R.id.act_trip_add_concern_title)
    private TitleBar titleBar;//title

    @ViewInject(R.id.act_trip_add_concern_add)
    private TextView tvConcernName;//add

    @ViewInject(R.id.act_trip_add_concern_add_recycler)
    private RecyclerView recyclerView;//recyclerView

    /**
     * Null until a person is picked. saveConcernData refuses to send while it is null, and the
     * cancel button uses it to decide whether to ask before closing.
     */
    private TripUserInfoEntity concernUser;//需要关注的人
    /**
     * Handed to the adapter at construction. Later additions and removals go through this field
     * and are followed by notifyDataSetChanged.
     */
    private List<TripUserInfoEntity> userInfoList;
    private TripAddConcernAdapter adapter;

    @Override
    public void initView() {
        super.initView();

        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        userInfoList = new ArrayList<>();

        adapter = new TripAddConcernAdapter(R.layout.item_trip_select_uesr, userInfoList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        onItemClick();
    }

    private void onItemClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_trip_select_user_cancel:
                        // Re-reads the adapter's data so the index given to the dialog refers to
                        // the rows currently shown.
                        userInfoList = adapter.getData();
                        showCancelConcern(position);
                        break;
                }
            }
        });
    }

    /**
     * position is captured when the dialog opens and is used both for the prompt text and, on OK,
     * for the removal.
     */
    private void showCancelConcern(final int position) {
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setContentHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.dialog_message_show_ok) {
                            dialog.dismiss();
                            // The row is removed only on OK, and then the whole list is redrawn
                            // instead of a single item.
                            userInfoList.remove(position);
                            adapter.notifyDataSetChanged();
                        } else if (id == R.id.dialog_message_show_cancel) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dialog.show();

        TextView tvContent = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);

        // The prompt names the selected row's user name and department.
        tvContent.setText(String.valueOf("是否取消对“" + userInfoList.get(position).getUserName() + " " +
                userInfoList.get(position).getDepartment() + "”的关注？"));
    }

    @Override
    protected int getTitleBarId() {
        return R.id.act_trip_add_concern_title;
    }

    @Event({R.id.act_trip_add_concern_add_cancel, R.id.act_trip_add_concern_add_ok,
            R.id.act_trip_add_concern_add_leader, R.id.act_trip_add_concern_add})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_trip_add_concern_add_cancel:
                // The page closes at once with RESULT_OK only when no concern person and no leader have
                // been chosen. Otherwise the user must confirm.
                if (concernUser == null && userInfoList.isEmpty()) {
                    Common.PageCloseResult(this, RESULT_OK);
                } else {
                    showBackToast();
                }
                break;
            case R.id.act_trip_add_concern_add_ok:
                saveConcernData();
                break;
            case R.id.act_trip_add_concern_add_leader:
                Bundle bundle = new Bundle();
                // The current leader list travels with the mode string "leader"; the chosen leader
                // comes back under request 102.
                bundle.putSerializable("activity_extra_1", (Serializable) userInfoList);
                bundle.putString("activity_extra_2", "leader");
                Common.ToPageResult(this, TripSelectUserActivity.class, 102, bundle);
                break;
            case R.id.act_trip_add_concern_add:
                //跳转到搜索人搜索页面
                Common.ToPageResult(this, TripSelectUserActivity.class, 101);
                break;
        }
    }

    /**
     * 展示放弃当前操作的确认对话框
     */
    private void showBackToast() {
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
                .setContentWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setContentHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.dialog_message_show_ok) {
                            dialog.dismiss();
                            // Abandoning after confirmation returns RESULT_OK, the same code as
                            // closing with nothing selected.
                            Common.PageCloseResult(TripAddConcernUserActivity.this, RESULT_OK);
                        } else if (id == R.id.dialog_message_show_cancel) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dialog.show();

        TextView tvContent = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
        tvContent.setText("您已选择关注人或已选择关注领导，确定取消当前页面的操作？");
    }

    /**
     * 保存关注人的数据值
     */
    private void saveConcernData() {

        // Leaders are optional; only the followed person is required before sending.
        if (concernUser == null) {
            Common.Toast(this, "请您选择关注人");
            return;
        }

        // CR_ID is the USER_NO value stored in the NEWTMC_USER_INFO preferences.
        String userId = Common.SPGet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO");
        // The leaders are serialized to text first and put into Params as a string, so LEADER_LIST
        // holds JSON text rather than a nested array.
        String userList = JsonHelper.objectToJson(userInfoList);

        //添加内容
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever fields were put
        // before it.
        try {
            jsonObject.put("FunName", getString(R.string.leader_trip_concern_add));
            jsonObject.put("Right_ID", Common.GetUserUID(TripAddConcernUserActivity.this));
            JSONObject params = new JSONObject();
            params.put("CR_ID", userId);
            params.put("TRACK_NAME", concernUser.getUserName());
            params.put("DEPARTMENT_NAME", concernUser.getDepartment());
            params.put("TRACK_USERID", concernUser.getUserid());
            params.put("TRACK_IDENTITY_NUMBER", concernUser.getUserNo());
            params.put("LEADER_LIST", userList);
            jsonObject.put("Params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The anonymous TypeToken subclass captures BeanOutString as the type the response is
        // parsed into.
        Type type = new TypeToken<BeanOutString>() {
        }.getType();

        ActionCommonImpl<BeanOutString> impl = new ActionCommonImpl<>(EasyHttp.getContext(), type);
        impl.run(getString(R.string.methodname_ticket), jsonObject.toString(), new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // Only a RET whose DATA equals "1" counts as success. A null bean, a missing RET
                // or any other DATA shows the failure toast and keeps the page open.
                if (data != null && data.GetRET() != null && !TextUtils.isEmpty(data.GetRET().getDATA())
                        && "1".equals(data.GetRET().getDATA())) {

                    if (data.GetRET().getDATA().equals("1")) {
                        Common.Toast(TripAddConcernUserActivity.this, "添加关注成功");
                        // The caller receives 201 on success and RESULT_OK when the page is abandoned.
                        Common.PageCloseResult(TripAddConcernUserActivity.this, 201);
                    }

                } else {
                    Common.Toast(TripAddConcernUserActivity.this, "添加关注失败，请稍重试");
                }

            }

            @Override
            public void onFailure(String key, String data) {
                // Transport or service errors are handed to initError from the base activity.
                initError(key, data);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker closed without a result intent changes nothing.
        if (data == null) {
            return;
        }

        if (requestCode == 101) {
            concernUser = (TripUserInfoEntity) data.getSerializableExtra("activity_extra");
            if (concernUser == null) {
                return;
            }

            // The picked person replaces any earlier one; only the name is shown, while the whole
            // entity is kept for saving.
            tvConcernName.setText(concernUser.getUserName());

            // Switches the label to the dark text color used for a filled value.
            tvConcernName.setTextColor(getResources().getColor(R.color.c_333333));

        }

        if (requestCode == 102) {
            TripUserInfoEntity leaderInfo = (TripUserInfoEntity) data.getSerializableExtra("activity_extra");
            if (leaderInfo == null) {
                return;
            }
            // Each returned leader is appended as is; no duplicate check is made here.
            userInfoList.add(leaderInfo);
            adapter.notifyDataSetChanged();
        }
    }
}
