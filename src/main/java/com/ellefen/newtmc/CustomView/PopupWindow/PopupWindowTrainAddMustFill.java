/*
 * Shows a full-screen popup with one row per passenger for the fields the train order rule
 * requires: project number, travel number and cost center. The constructor builds the rows, starts
 * an asynchronous request for the user's cost centers, and then configures the window. Each row's
 * cost center area opens a list built from the fetched cost centers, and that list cannot open
 * until the request has returned a non-empty list. Tapping the close image copies the visible row
 * values back into the same passenger objects, in list order, and then hands the list to the
 * listener set through setImgOnListener.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.Entity.train.SysTrainOrderRule;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditTextViewDel;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.system.CostCenterCheckPupAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.tree.bean.Sys_CostCenter;
import com.ellefen.newtmc.utils.tree.bean.ViewCostCenter;

import java.lang.reflect.Type;
import java.util.List;

public class PopupWindowTrainAddMustFill extends PopupWindow {

    Activity context;
    private View mMenuView;
    private ImageView img_close;
    private LinearLayout ll_must_fill;
    /**
     * Passenger objects shown and edited in place; child i of ll_must_fill is the row for element
     * i, and saveUserData relies on that pairing.
     */
    private List<Sys_Passengers_query> listData;
    /**
     * Cost centers stored by GetCheckCostCenter; stays null until a non-empty list arrives, so
     * until then no row can open its cost center list.
     */
    private List<Sys_CostCenter> mDatas;
    private CostCenterCheckPupAdapter mAdapter;

    private ActionCommonImpl actionCommon;
    /**
     * Decides which fields appear; a field is shown only when its flag equals "1", and any other
     * value hides it.
     */
    private SysTrainOrderRule rule;

    public PopupWindowTrainAddMustFill(final Activity context, List<Sys_Passengers_query> listData, SysTrainOrderRule rule) {
        super(context);

        this.context = context;
        this.listData = listData;
        this.rule = rule;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_ticket_add_must_fill, null);
        ll_must_fill = (LinearLayout) mMenuView.findViewById(R.id.dialog_ticket_add_must_fill_ll);
        img_close = (ImageView) mMenuView.findViewById(R.id.dialog_ticket_add_must_fill_close);

        // Rows are built before the request starts, so each row reads mDatas when it is clicked
        // rather than when it is made.
        bindData();

        GetCheckCostCenter();

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The popup dismisses when a finger lifts above the top edge of must_fill_ll. For
                // example, with that top at 400 px, a release at y = 250 closes it and a release
                // at y = 500 does not. Returning true consumes every touch on the root view.
                int height = mMenuView.findViewById(R.id.must_fill_ll).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Values are saved first so the listener receives the edited passengers rather
                // than the originals.
                saveUserData();
                listener.onClickListener(listData);
            }
        });
    }

    /**
     * 点击关闭之前保存录入的数据
     */
    private void saveUserData() {
        // Assumes bindData added exactly one child per passenger, in listData order, so the same
        // index i addresses both the row and the passenger.
        for (int i = 0; i < ll_must_fill.getChildCount(); i++) {
            View v = ll_must_fill.getChildAt(i);
            TextView xmbh = (TextView) v.findViewById(R.id.item_ticket_add_must_fill_xmbh);
            TextView cbzx = (TextView) v.findViewById(R.id.item_ticket_add_must_fill_cbzx);
            TextView cbzx_id = (TextView) v.findViewById(R.id.item_ticket_add_must_fill_cbzx_id);
            ClearEditTextViewDel cldh = (ClearEditTextViewDel) v.findViewById(R.id.item_ticket_add_must_fill_cldh);

            // Only fields shown by the rule are read back; hidden fields keep the passenger's
            // earlier value.
            if (rule.getIs_Write_TP_COST_ID().equals("1")) {
                listData.get(i).setUSER_CONSTCENTERNAME(cbzx.getText().toString().trim());
                listData.get(i).setUSER_CONSTCENTERID(cbzx_id.getText().toString().trim());
            }
            if (rule.getIs_Write_TP_PROJECT_NO().equals("1")) {
                listData.get(i).setPE_PROJECTNO(xmbh.getText().toString().trim());
            }
            if (rule.getIs_Write_TR_TRAVELNO().equals("1")) {
                listData.get(i).setPE_TRAVEL_NO(cldh.getText().toString().trim());
            }
        }
    }

    // 绑定数据
    private void bindData() {
        // Rows animate in from the bottom as they are laid out.
        ll_must_fill.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());

        // One row per passenger, added in list order; an empty list leaves the container empty.
        for (int i = 0; i < listData.size(); i++) {
            ll_must_fill.addView(addView(ll_must_fill, listData.get(i)));
        }
    }

    private View addView(LinearLayout ll, Sys_Passengers_query passengers) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflated against the container to get its layout params but not attached here; bindData
        // adds the returned view.
        View v = LayoutInflater.from(context).inflate(R.layout.item_ticket_add_must_fill, ll, false);

        layoutParams.setMargins(0, 0, 0, 0);
        v.setLayoutParams(layoutParams);

        TextView name = (TextView) v.findViewById(R.id.item_ticket_add_must_fill_name);
        TextView type = (TextView) v.findViewById(R.id.item_ticket_add_must_fill_type);
        TextView zjh = (TextView) v.findViewById(R.id.item_ticket_add_must_fill_zjh);
        ClearEditTextViewDel xmbh = (ClearEditTextViewDel) v.findViewById(R.id.item_ticket_add_must_fill_xmbh);
        ClearEditTextViewDel cldh = (ClearEditTextViewDel) v.findViewById(R.id.item_ticket_add_must_fill_cldh);

        LinearLayout ll_xmbh = (LinearLayout) v.findViewById(R.id.ll_xmbh);
        View v_xmbh = v.findViewById(R.id.v_xmbh);

        LinearLayout ll_cldh = (LinearLayout) v.findViewById(R.id.ll_cldh);
        View v_cldh = v.findViewById(R.id.v_cldh);

        LinearLayout ll_cbzx = (LinearLayout) v.findViewById(R.id.ll_cbzx);
        final TextView cbzx = (TextView) v.findViewById(R.id.item_ticket_add_must_fill_cbzx);
        //保存成本中心的id
        final TextView cbzx_id = (TextView) v.findViewById(R.id.item_ticket_add_must_fill_cbzx_id);
        final ListView lv = (ListView) v.findViewById(R.id.item_ticket_add_must_fill_tree);
        LinearLayout ll_cost_center = (LinearLayout) v.findViewById(R.id.ll_cost_center);


        // A hidden project or travel field has both its block and its divider set to GONE; for the
        // cost center only the block is hidden.
        if (rule.getIs_Write_TP_PROJECT_NO().equals("1")) {
            xmbh.setText(passengers.getPE_PROJECTNO());
        } else {
            ll_xmbh.setVisibility(View.GONE);
            v_xmbh.setVisibility(View.GONE);
        }
        if (rule.getIs_Write_TR_TRAVELNO().equals("1")) {
            cldh.setText(passengers.getPE_TRAVEL_NO());
        } else {
            ll_cldh.setVisibility(View.GONE);
            v_cldh.setVisibility(View.GONE);
        }

        // When hidden, cbzx and cbzx_id are left unset, and saveUserData does not read them.
        if (rule.getIs_Write_TP_COST_ID().equals("1")) {
            cbzx.setText(passengers.getUSER_CONSTCENTERNAME());
            cbzx_id.setText(passengers.getUSER_CONSTCENTERID());
        } else {
            ll_cbzx.setVisibility(View.GONE);
        }


        // Name, document type and document number are always filled, whatever the rule says.
        name.setText(passengers.getUSER_NAME());
        type.setText(passengers.getUSERNO_TYPE());
        zjh.setText(passengers.getUSER_NO());


        ll_cost_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click toggles the list: a visible list is hidden, and a hidden list is
                // opened only when cost centers are available.
                if (lv.getVisibility() == View.VISIBLE) {
                    lv.setVisibility(View.GONE);
                } else {
                    if (mDatas == null || mDatas.size() == 0) {
                        return;
                    }
                    lv.setVisibility(View.VISIBLE);
                    try {
                        // A fresh adapter is built on every opening. It is given the list view,
                        // the list data, the row's current id text, and this row's name and id
                        // views.
                        mAdapter = new CostCenterCheckPupAdapter(lv, context, mDatas, 10, cbzx_id.getText().toString(), cbzx, cbzx_id);
                        lv.setAdapter(mAdapter);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        return v;
    }

    /**
     * Sets the host activity window's alpha (0.0 transparent to 1.0 opaque) and turns on dimming
     * behind it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    MyImgOnClickListener listener;

    /**
     * Receives the passenger list after saveUserData has written the row values into it.
     */
    public interface MyImgOnClickListener {
        void onClickListener(List<Sys_Passengers_query> listData);
    }

    public void setImgOnListener(MyImgOnClickListener listener) {
        this.listener = listener;
    }


    /**
     * 获取成本中心信息
     */
    private void GetCheckCostCenter() {
        // The request string is the resource template with the current user's id substituted.
        String params = context.getString(R.string.get_ticket_order_cbzx_list);
        params = String.format(params,
                Common.GetUserUID(context));
        MyLog.I(params);

        Type type = new TypeToken<ViewCostCenter>() {
        }.getType();

        // The TypeToken keeps the generic type so the response can be parsed into ViewCostCenter.
        actionCommon = new ActionCommonImpl<ViewCostCenter>(context, type);
        actionCommon.run(context.getString(R.string.methodname_ticket), params,
                new ActionCallbackListener<ViewCostCenter>() {
                    @Override
                    public void onSuccess(ViewCostCenter data) {
                        try {
                            // A null response or an empty or missing list leaves mDatas unchanged.
                            // Any exception while reading the response shows the generic error
                            // toast.
                            if (data != null) {
                                if (data.getRET().getSys_CostCenter() != null && data.getRET().getSys_CostCenter().size() > 0) {
                                    mDatas = data.getRET().getSys_CostCenter();
                                }

                            }
                        } catch (Exception ex) {
                            Common.Toast(context, context.getString(R.string.error_msg));
                        }

                    }

                    @Override
                    public void onFailure(String faultCode, String msg) {
                        // Code "-2" shows the server message, and "2" is silent. Code "0" shows
                        // the expired-session text and opens LoginActivity. Every other code shows
                        // the generic error.
                        switch (faultCode) {
                            case "-2":
                                Common.Toast(context, msg);
                                break;
                            case "2":
                                break;
                            case "0": // session 失效，重新登录
                                Common.Toast(context, context.getString(R.string.error_token_msg));
                                Common.ToPage(context, LoginActivity.class);
                                break;
                            default:
                                Common.Toast(context, context.getString(R.string.error_msg));
                                break;
                        }
                    }
                });
    }

}
