/*
 * Shows the stations of one train, whose number arrives in the intent under "params". onCreate
 * inflates the layout, binds the annotated views, sets the header, then calls bindData. bindData
 * sends a single query. On success it fills the ListView, or shows the empty view when there is no
 * station data. On failure it shows a toast, opens the login screen for code "0", and closes the
 * activity.
 */
package com.ellefen.newtmc.acivity.train;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.train.ViewTrainCode;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.adapter.train.TrainCodeAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainCodeActivity extends BaseActivity{

    /**
     * Holds the train number; it is used both in the title and as the query argument.
     */
    private String params;//关键字
    private ActionCommonImpl actionCommon;
    @ViewInject(R.id.act_train_code_lv)
    private ListView traincodelv;
    @ViewInject(R.id.act_train_code_datanull)
    private LinearLayout datanull;
    @ViewInject(R.id.txtTitle)
    private TextView tvTitle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_code);
        // Injection must follow setContentView so that the @ViewInject fields find their views and
        // the @Event handlers are attached; setTopInfo already relies on tvTitle.
        x.view().inject(this);
        params = (String) getIntent().getSerializableExtra("params");
        setTopInfo();
        init();
        bindData();
    }

    private void setTopInfo() {
        // For example, "G1" gives the title "G1次信息".
        tvTitle.setText(params+"次信息");
        ((LinearLayout) findViewById(R.id.ll_top_boot)).getLayoutParams().height =
                Util.dip2px(this, 44.0F) + Util.getTopHeight(this);
    }

    private void init(){

    }

    /**
     * Both the back image and the back row close this screen without any other action.
     */
    @Event(R.id.top_imgBack)
    private void backClick(View view){
        this.finish();
    }
    @Event(R.id.ll_back)
    private void ll_backClick(View view){
        this.finish();
    }

    /**
            * 数据绑定
     */
    private void  bindData() {
        // The query_tarin_code format string takes the user UID first and the train number second.
        String sForm = String.format(getString(R.string.query_tarin_code),
                Common.GetUserUID(this),
                params);
        Log.e("车次查询条件参数", sForm);
        actionCommon = new ActionCommonImpl<ViewTrainCode>(this,
                new TypeToken<ViewTrainCode>() {
                }.getType());

        // The request is sent under the literal method name "Tarin_Submit" and parsed into
        // ViewTrainCode through the TypeToken type.
        actionCommon.run("Tarin_Submit", sForm,
                new ActionCallbackListener<ViewTrainCode>() {
                    @Override
                    public void onSuccess(final ViewTrainCode data) {
                        // A null response, or a DATA field equal to this exact message, counts as
                        // no stations; the empty view is shown and no adapter is set.
                        if(null == data || "暂时没有该途经站信息。".equals(data.getRET().getDATA())){
                            datanull.setVisibility(View.VISIBLE);
                        }else{
                            // The adapter is built from the Train_Station list of the response.
                            TrainCodeAdapter adapter = new TrainCodeAdapter(data.getRET().getTrain_Station(),TrainCodeActivity.this);
                            traincodelv.setAdapter(adapter);
                        }
                    }
                    @Override
                    public void onFailure(String errorEvent, String message) {
                        System.out.println("接口失败-获取国内城市-fag:" + errorEvent + "msg:" + message);
                        // Code "-2" shows the server message, and "0" shows it and then opens
                        // LoginActivity; any other code shows the generic error text instead.
                        switch (errorEvent) {
                            case "-2":
                                Common.Toast(TrainCodeActivity.this, message);
                                break;
                            case "0":
                                Common.Toast(TrainCodeActivity.this, message);
                                Common.ToPage(TrainCodeActivity.this, LoginActivity.class);
                                break;
                            default:
                                Common.Toast(TrainCodeActivity.this,
                                        getString(R.string.error_msg));
                                break;
                        }
                        // Runs after every branch and closes only this screen.
                        TrainCodeActivity.this.finish();
                    }
                });
    }

}
