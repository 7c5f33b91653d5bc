/*
 * Shows a popup listing the stations of one train, identified by the string passed to the
 * constructor, which also forms the title. The constructor inflates the layout and configures the
 * window. It then starts an asynchronous request whose callback either fills the list through
 * TrainCodeAdapter or reveals the empty-data view. Tapping the back area dismisses the popup.
 */
package com.ellefen.newtmc.CustomView.PopupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.train.ViewTrainCode;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.train.TrainCodeAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.reflect.Type;

public class PopupWindowTrainCode extends PopupWindow {

    Activity context;
    private View mMenuView;
    private LinearLayout ll_back;
    private ListView traincodelv;
    /**
     * Train identifier used both in the title and as the second value in the request string.
     */
    private String params;
    private LinearLayout datanull;

    private ActionCommonImpl actionCommon;

    public PopupWindowTrainCode(Activity ac, String p) {
        super(ac);
        context = ac;
        params = p;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(ac.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_train_code, null);
        TextView txtTitle = (TextView) mMenuView.findViewById(R.id.txtTitle);
        traincodelv = (ListView) mMenuView.findViewById(R.id.act_train_code_lv);
        datanull = (LinearLayout) mMenuView.findViewById(R.id.act_train_code_datanull);
        ll_back=(LinearLayout)mMenuView.findViewById(R.id.ll_back);
        txtTitle.setText(p + "次信息");
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Runs after traincodelv and datanull are looked up, because the request callbacks write
        // to both.
        bindData();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        String proPs = context.getString(R.string.query_tarin_codehthy);
        // The template receives the user id first and the train identifier second, so the argument
        // order must match the resource.
        proPs = String.format(proPs, Common.GetUserUID(context), params);

        MyLog.I(proPs);
        Type type = new TypeToken<ViewTrainCode>() {
        }.getType();

        actionCommon = new ActionCommonImpl<ViewTrainCode>(context, type);
        actionCommon.run("Tarin_Submit", proPs,
                new ActionCallbackListener<ViewTrainCode>() {
                    @Override
                    public void onSuccess(ViewTrainCode data) {
                        // A null response, or either of the two server message strings in DATA,
                        // counts as no data. Only a non-null station list reaches the adapter;
                        // every other case shows the empty view.
                        if (data != null && !"暂时没有该途经站信息。".equals(data.getRET().getDATA()) && !"系统错误，未知服务异常。".equals(data.getRET().getDATA())) {
                            if (data.getRET().getTrain_Station() != null) {
                                traincodelv.setAdapter(new TrainCodeAdapter(data.getRET().getTrain_Station(), context));
                            } else {
                                datanull.setVisibility(View.VISIBLE);
                            }
                        } else {
                            datanull.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String faultCode, String msg) {
                        // The empty view is shown for every failure code, before the code-specific
                        // handling.
                        datanull.setVisibility(View.VISIBLE);
                        System.out.println("接口失败-获取途径站信息-fag:" + faultCode + "msg:" + msg);
                        // Code "0" shows the server's own message and then opens LoginActivity.
                        // Code "-2" also shows the server message, code "2" is silent, and any
                        // other code gets the generic error text.
                        switch (faultCode) {
                            case "-2":
                                Common.Toast(context, msg);
                                break;
                            case "2":
                                break;
                            case "0": // session 失效，重新登录
                                Common.Toast(context, msg);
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
