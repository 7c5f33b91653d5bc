/*
 * Shows a popup listing the stations a given train stops at, loaded from the server while the
 * popup is being built. The constructor stores the activity and train code, inflates the layout,
 * and sets the title and window attributes. It then calls bindData, which needs both stored fields
 * to build the request. The response decides between filling the ListView through
 * TCTrainCodeAdapter and showing the empty-data layout, and a failure also shows the empty layout
 * and reacts to the server flag. The back row closes the popup.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.train.ViewTCTrainCode;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.train.TCTrainCodeAdapter;
import com.ellefen.newtmc.utils.Common.Common;

/**
 * 类描述：PopupWindow---火车途经站信息
 */

public class PopupWindowTCTrainCode extends PopupWindow {
    private View mMenuView;
    private LinearLayout ll_back;
    private String params;
    private ListView traincodelv;
    private LinearLayout datanull;
    private ActionCommonImpl actionCommon;
    /**
     * Kept for the request and its callbacks, which use it for strings, toasts and navigation
     * after the constructor has returned.
     */
    Activity context;

    public PopupWindowTCTrainCode(Activity context, String params) {
        super(context);
        this.context = context;
        this.params = params;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_train_code, null);
        TextView txtTitle = (TextView) mMenuView.findViewById(R.id.txtTitle);
        traincodelv = (ListView) mMenuView.findViewById(R.id.act_train_code_lv);
        datanull = (LinearLayout) mMenuView.findViewById(R.id.act_train_code_datanull);
        ll_back = (LinearLayout) mMenuView.findViewById(R.id.ll_back);
        // The title is the train code followed by a fixed suffix, so "G101" gives "G101次信息".
        txtTitle.setText(params + "次信息");
        /*****设置PopupWindow的View*****/
        this.setContentView(mMenuView);
        /*****设置PopupWindow弹出窗体的宽*****/
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        /*****设置PopupWindow弹出窗体的高*****/
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /*****设置PopupWindow弹出窗体可点击*****/
        this.setFocusable(true);
        /*****设置PopupWindow弹出窗体动画效果*****/
        this.setAnimationStyle(R.style.AnimBottom);
        /*****实例化一个ColorDrawable颜色为半透明*****/
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        /*****设置PopupWindow弹出窗体的背景*****/
        this.setBackgroundDrawable(dw);
        //加载数据
        bindData();

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 加载数据
     */
    private void bindData() {
        // The request fills the query_tarin_code template with the user's UID first and the train
        // code second, and is sent under the "Tarin_Submit" action.
        String json = String.format(context.getString(R.string.query_tarin_code), Common.GetUserUID(context), params);
        MyLog.I(json);
        actionCommon = new ActionCommonImpl<>(context, new TypeToken<ViewTCTrainCode>() {
        }.getType());
        actionCommon.run("Tarin_Submit", json, new ActionCallbackListener<ViewTCTrainCode>() {
            @Override
            public void onSuccess(ViewTCTrainCode data) {
                // Two server texts in DATA mean no stop information is available; they, a null
                // response and a null station list all lead to the empty layout instead of a list.
                if (data != null && !"暂时没有该途经站信息。".equals(data.getRET().getDATA()) && !"系统错误，未知服务异常。".equals(data.getRET().getDATA())) {
                    if (data.getRET().getTrain_Station() != null) {
                        traincodelv.setAdapter(new TCTrainCodeAdapter(data.getRET().getTrain_Station(), context));
                    } else {
                        datanull.setVisibility(View.VISIBLE);
                    }
                } else {
                    datanull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String flag, String msg) {
                // The empty layout is shown for every failure flag, before the flag-specific
                // handling runs.
                datanull.setVisibility(View.VISIBLE);
                MyLog.E("接口失败-获取途径站信息-fag:" + flag + "msg:" + msg);
                // "-2" shows the server message, "0" shows it and opens the login screen, "2" is
                // silent, and any other flag gets the generic error text.
                switch (flag) {
                    case "-2":
                        Common.Toast(context, msg);
                        break;
                    case "0":
                        Common.Toast(context, msg);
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
