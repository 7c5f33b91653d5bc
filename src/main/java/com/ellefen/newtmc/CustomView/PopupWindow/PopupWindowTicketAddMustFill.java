/*
 * Shows a full-screen popup with one editable row per passenger, limited to the fields the order
 * rule marks as required: project number, travel number and cost center. The constructor stores
 * the activity, passenger list and rule, builds the rows in bindData and starts the cost-center
 * query in GetCheckCostCenter. It then configures the window and touch handling. The cost-center
 * tree arrives later in mDatas and is used only when a row's picker is opened. Tapping the close
 * icon copies the row values back into the passenger objects through saveUserData, then hands that
 * same list to the listener registered with setImgOnListener.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditTextViewDel;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.system.CostCenterCheckPupAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.tree.bean.Sys_CostCenter;
import com.ellefen.newtmc.utils.tree.bean.ViewCostCenter;

import java.util.List;

/**
 * 滑动Dialog-必填项
 */
public class PopupWindowTicketAddMustFill extends PopupWindow {

    private View mMenuView;
    private ImageView img_close;
    private LinearLayout ll_must_fill;
    /**
     * Stays null until the query returns a non-empty list; the pickers of all rows read this one
     * shared list.
     */
    private List<Sys_CostCenter> mDatas;//成本中心
    /**
     * Replaced each time any row opens its picker, so it refers to the adapter of the last row
     * opened.
     */
    private CostCenterCheckPupAdapter mAdapter;
    /**
     * This is the caller's own list, not a copy: saveUserData writes into its elements, and child
     * i of ll_must_fill belongs to element i.
     */
    private List<Sys_Passengers_query> listData;
    /**
     * Each Is_Write flag equal to "1" shows and saves the matching field; any other value hides
     * the field and leaves its stored value untouched.
     */
    private Sys_Order_Rule rule;
    Activity context;
    private ActionCommonImpl actionCommon;

    /**
     * Receives the passenger list after the close icon has saved the values from the rows.
     */
    public interface MyImgOnClickListener {
        public void onClickListener(List<Sys_Passengers_query> uPdata);
    }

    /**
     * Has no default value, so it must be set through setImgOnListener before the close icon is
     * tapped, because the click calls it directly.
     */
    MyImgOnClickListener listener;

    public PopupWindowTicketAddMustFill(Activity context, List<Sys_Passengers_query> listData, Sys_Order_Rule rule) {
        super(context);
        this.context = context;
        this.listData = listData;
        // listData and rule must be assigned before bindData runs, since addView reads both for
        // every row.
        this.rule = rule;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_ticket_add_must_fill, null);
        ll_must_fill = (LinearLayout) mMenuView.findViewById(R.id.dialog_ticket_add_must_fill_ll);
        img_close = (ImageView) mMenuView.findViewById(R.id.dialog_ticket_add_must_fill_close);
        //加载数据
        bindData();
        //查询成本中心
        GetCheckCostCenter();
        /*****设置PopupWindow的View*****/
        this.setContentView(mMenuView);
        /*****设置PopupWindow弹出窗体的宽*****/
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /*****设置PopupWindow弹出窗体的高*****/
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        /*****设置PopupWindow弹出窗体可点击*****/
        this.setFocusable(true);
        /*****设置PopupWindow弹出窗体动画效果*****/
        this.setAnimationStyle(R.style.AnimBottom);
        /*****实例化一个ColorDrawable颜色为半透明*****/
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        /*****设置PopupWindow弹出窗体的背景*****/
        this.setBackgroundDrawable(dw);

        /*****mMenuView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框*****/
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The cutoff is the top edge of must_fill_ll inside its parent; with that top at
                // 200 px, an ACTION_UP at y = 40 dismisses the popup and one at 250 does not.
                int height = mMenuView.findViewById(R.id.must_fill_ll)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes the whole gesture, so the ACTION_UP is delivered here.
                return true;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {

            }
        });
        // The close icon does not dismiss the popup itself; it saves the row values and leaves the
        // rest to the listener.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving must come first so that the listener receives the edited values.
                saveUserData();
                listener.onClickListener(listData);
            }
        });
    }

    //取出数据
    private void saveUserData() {
        // Relies on bindData having added exactly one child per passenger in list order, so that
        // child i maps to listData.get(i).
        for (int i = 0; i < ll_must_fill.getChildCount(); i++) {
            View childAt = ll_must_fill.getChildAt(i);
            TextView xmbh = (TextView) childAt.findViewById(R.id.item_ticket_add_must_fill_xmbh);
            TextView cbzx = (TextView) childAt.findViewById(R.id.item_ticket_add_must_fill_cbzx);
            TextView cbzx_id = (TextView) childAt.findViewById(R.id.item_ticket_add_must_fill_cbzx_id);
            ClearEditTextViewDel cldh = (ClearEditTextViewDel) childAt.findViewById(R.id.item_ticket_add_must_fill_cldh);
            // Only fields shown by the rule are read back, so hidden fields keep their stored
            // values. While the cost center ID is still "N/A" only a hint is shown, so the stored
            // name is kept.
            if (rule.getIs_Write_ConstCenter().equals("1")) {
                if (!"N/A".equals(cbzx_id.getText().toString().trim())) {
                    listData.get(i).setUSER_CONSTCENTERNAME(cbzx.getText().toString().trim());
                }
                listData.get(i).setUSER_CONSTCENTERID(cbzx_id.getText().toString().trim());
            }
            if (rule.getIs_Write_ProjectNo().equals("1")) {
                listData.get(i).setPE_PROJECTNO(xmbh.getText().toString().trim());
            }
            if (rule.getIs_Write_TRAVEL_NO().equals("1")) {
                listData.get(i).setPE_TRAVEL_NO(cldh.getText().toString().trim());
            }
        }

    }


    //添加view
    private void bindData() {
        // The layout animation plays on the rows when they are first laid out.
        ll_must_fill.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        for (int i = 0; i < listData.size(); i++) {
            // Adds one row per passenger in list order; an empty list leaves the container with no
            // rows.
            ll_must_fill.addView(addView(ll_must_fill, listData.get(i)));
        }

    }

    /**
     * 根据人员去生成多个view
     */
    private View addView(LinearLayout ll_must_fill, Sys_Passengers_query data) {
        //实例化LinearLayout.LayoutParams对象
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //LayoutInflater用来找res/layout/下的xml布局文件，并且实例化
        LayoutInflater inflater = LayoutInflater.from(context);
        //把R.layout.item_ticket_add_must_fill这个布局的文件实例化成View对象
        View view = inflater.inflate(R.layout.item_ticket_add_must_fill, ll_must_fill, false);
        //设置margin第1,2,3,4参数对应的是左,上,右,下的间距
        layoutParams.setMargins(0, 0, 0, 0);
        // The row fills the container's width, wraps its height and has zero margins.
        view.setLayoutParams(layoutParams);
        //查找ID
        TextView item_ticket_add_must_fill_name = (TextView) view.findViewById(R.id.item_ticket_add_must_fill_name);
        TextView item_ticket_add_must_fill_type = (TextView) view.findViewById(R.id.item_ticket_add_must_fill_type);
        TextView item_ticket_add_must_fill_zjh = (TextView) view.findViewById(R.id.item_ticket_add_must_fill_zjh);
        final ClearEditTextViewDel item_ticket_add_must_fill_xmbh = (ClearEditTextViewDel) view.findViewById(R.id.item_ticket_add_must_fill_xmbh);
        ClearEditTextViewDel item_ticket_add_must_fill_cldh = (ClearEditTextViewDel) view.findViewById(R.id.item_ticket_add_must_fill_cldh);
        LinearLayout ll_xmbh = (LinearLayout) view.findViewById(R.id.ll_xmbh);//项目编号
        View v_xmbh = view.findViewById(R.id.v_xmbh);
        LinearLayout ll_cldh = (LinearLayout) view.findViewById(R.id.ll_cldh);//差旅单号
        View v_cldh = view.findViewById(R.id.v_cldh);
        LinearLayout ll_cbzx = (LinearLayout) view.findViewById(R.id.ll_cbzx);//成本中心
        final TextView item_ticket_add_must_fill_cbzx = (TextView) view.findViewById(R.id.item_ticket_add_must_fill_cbzx);
        final TextView item_ticket_add_must_fill_cbzx_id = (TextView) view.findViewById(R.id.item_ticket_add_must_fill_cbzx_id);
        final ListView lv = (ListView) view.findViewById(R.id.item_ticket_add_must_fill_tree);
        LinearLayout ll_cost_center = (LinearLayout) view.findViewById(R.id.ll_cost_center);

        // Each hidden text field also hides its separator view (v_xmbh, v_cldh), while the
        // cost-center block hides only ll_cbzx.
        if (rule.getIs_Write_ProjectNo().equals("1")) {
            item_ticket_add_must_fill_xmbh.setText(data.getPE_PROJECTNO());
        } else {
            ll_xmbh.setVisibility(View.GONE);
            v_xmbh.setVisibility(View.GONE);
        }
        if (rule.getIs_Write_TRAVEL_NO().equals("1")) {
            item_ticket_add_must_fill_cldh.setText(data.getPE_TRAVEL_NO());
        } else {
            ll_cldh.setVisibility(View.GONE);
            v_cldh.setVisibility(View.GONE);
        }
        if (rule.getIs_Write_ConstCenter().equals("1")) {
            // An ID of "N/A" means no cost center is chosen yet: the name view stays empty and
            // shows the "请选择" hint, while the ID view still holds "N/A", which saveUserData checks
            // before copying the name.
            if ("N/A".equals(data.getUSER_CONSTCENTERID())){
                item_ticket_add_must_fill_cbzx.setHint("请选择");
            }else {
                item_ticket_add_must_fill_cbzx.setText(data.getUSER_CONSTCENTERNAME());
            }
            item_ticket_add_must_fill_cbzx_id.setText(data.getUSER_CONSTCENTERID());
        } else {
            ll_cbzx.setVisibility(View.GONE);
        }
        // Name, ID type and ID number are shown on every row whatever the rule says.
        item_ticket_add_must_fill_name.setText(data.getUSER_NAME());
        item_ticket_add_must_fill_type.setText(data.getUSERNO_TYPE());
        item_ticket_add_must_fill_zjh.setText(data.getUSER_NO());

        //点击事件-成本中心
        ll_cost_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the same row collapses its open tree.
                if (lv.getVisibility()==View.VISIBLE){
                    lv.setVisibility(View.GONE);
                }else {
                    // If the cost-center query has not returned yet or returned nothing, the tap
                    // does nothing and the tree stays hidden.
                    if (mDatas != null && mDatas.size() != 0) {
                        lv.setVisibility(View.VISIBLE);
                        try {
                            // A fresh adapter is built on every open and receives the row's
                            // current ID text together with this row's name and ID views.
                            mAdapter = new CostCenterCheckPupAdapter(lv, context, mDatas, 10,
                                    item_ticket_add_must_fill_cbzx_id.getText().toString(),
                                    item_ticket_add_must_fill_cbzx, item_ticket_add_must_fill_cbzx_id);
                            lv.setAdapter(mAdapter);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        return view;
    }


    /**
     * @param bgAlpha :设置窗口透明度(0-1)
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Applies bgAlpha to the host window's attributes and adds the dim-behind flag, which
        // stays set afterwards.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void setImgOnListener(MyImgOnClickListener myImgOnListener) {
        this.listener = myImgOnListener;
    }

    /**
     * 查询成本中心-树结构数据
     */
    private void GetCheckCostCenter() {
        // The request fills the get_ticket_order_cbzx_list template with the user's UID and is
        // sent under the methodname_ticket action.
        String json = String.format(context.getString(R.string.get_ticket_order_cbzx_list), Common.GetUserUID(context));
        MyLog.I(json);
        actionCommon = new ActionCommonImpl<>(context, new TypeToken<ViewCostCenter>() {
        }.getType());
        actionCommon.run(context.getString(R.string.methodname_ticket), json, new ActionCallbackListener<ViewCostCenter>() {
            @Override
            public void onSuccess(ViewCostCenter data) {
                try {
                    // mDatas is set only for a non-empty list, so an empty result leaves it null
                    // and the row pickers stay closed.
                    if (data != null && data.getRET().getSys_CostCenter() != null && data.getRET().getSys_CostCenter().size() > 0) {
                        mDatas = data.getRET().getSys_CostCenter();
                    }
                } catch (Exception e) {
                    // A null RET or any other runtime error during the check is caught and
                    // reported with the generic error text.
                    Common.Toast(context, context.getString(R.string.error_msg));
                }
            }

            @Override
            public void onFailure(String flag, String msg) {
                // "-2" shows the server message, "0" shows the token-error text and opens the
                // login screen, "2" is silent, and any other flag gets the generic error text; in
                // all cases mDatas is left unchanged.
                switch (flag) {
                    case "-2":
                        Common.Toast(context, msg);
                        break;
                    case "0":
                        Common.Toast(context, context.getString(R.string.error_token_msg));
                        Common.ToPage(context, LoginActivity.class);
                        break;
                    case "2":
                        break;
                    default:
                        Common.Toast(context, context.getString(R.string.error_msg));
                }
            }
        });
    }

}
