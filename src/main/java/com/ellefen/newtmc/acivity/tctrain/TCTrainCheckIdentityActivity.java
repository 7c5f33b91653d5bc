/*
 * Shows the train passengers handed over in the "list" intent extra and, on a tap, asks the server
 * to verify their identities, then reports which passengers failed. initView makes the title bold,
 * reads the list and binds it to the adapter. checkIdentityInfo builds one ViewTrainCheckParams
 * per passenger, serializes them to JSON, shows a loading dialog and runs the request. Its
 * callback closes the dialog and maps each result whose status is not "succeed" back to a
 * passenger name through getPassengerName. The list is the shared state: both setListData and
 * checkIdentityInfo show a generic error toast and stop when it is null.
 */
package com.ellefen.newtmc.acivity.tctrain;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.train.TCPassengersBean;
import com.ellefen.model.ViewModel.train.ViewTCTrainCheckData;
import com.ellefen.model.ViewModel.train.ViewTrainCheckParams;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.train.TCTrainCheckIdentityAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 校验身份信息
 */
@ContentView(R.layout.activity_train_check_identity)
public class TCTrainCheckIdentityActivity extends BaseActivityNew {
    @ViewInject(R.id.check_recycle)
    private RecyclerView mRecyclerView;

    /**
     * Read from the intent once in initView; null when the extra is missing. getPassengerName also
     * uses it as the lookup table from card number to name.
     */
    private ArrayList<TCPassengersBean> list;

    @ViewInject(R.id.tb_check)
    private TitleBar titleBar;


    @ViewInject(R.id.tv_check_status)
    private TextView tvStatus;

    @Override
    public void initView() {
        super.initView();
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        Intent intent = getIntent();
        list = (ArrayList<TCPassengersBean>) intent.getSerializableExtra("list");
        setListData();
    }

    private void setListData() {
        if (list == null) {
            Common.Toast(this, getString(R.string.error_msg));
            return;
        }
        TCTrainCheckIdentityAdapter adapter = new TCTrainCheckIdentityAdapter(R.layout.item_train_check_identity, list);
        mRecyclerView.setAdapter(adapter);
        // Nested scrolling is turned off, so the RecyclerView does not run its own nested-scroll
        // handling inside a scrolling parent.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Event({R.id.tv_check})
    private void onClick(View view) {
        checkIdentityInfo();
    }


    private void checkIdentityInfo() {
        if (list == null) {
            Common.Toast(this, getString(R.string.error_msg));
            return;
        }
        List<ViewTrainCheckParams> paramsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ViewTrainCheckParams checkParams = new ViewTrainCheckParams();
            checkParams.setTP_PE_NAME(list.get(i).getPassengerName());
            checkParams.setTP_PE_NO(list.get(i).getCardNo());
            // The phone sent is the value from getEncMobileNo.
            checkParams.setTP_PE_PHONE(list.get(i).getEncMobileNo());
            // getNOType receives the card number itself, so any value other than the strings "1"
            // to "4" maps to the default 身份证.
            checkParams.setTP_PE_CLASS(getNOType(list.get(i).getCardNo()));
            paramsList.add(checkParams);
        }
        String param = JsonHelper.objectToJson(paramsList);
        // The dialog is closed first thing in onSuccess.
        dialog = Common.LoadingDialogShow(this, "");
        // The queryIdentityVerification format takes the user UID first and the parameter JSON
        // second.
        String AoJson = String.format(getString(R.string.queryIdentityVerification), Common.GetUserUID(this), param);
        MyLog.I(AoJson);
        ActionCommon actionCommon = new ActionCommonImpl<ViewTCTrainCheckData>(TCTrainCheckIdentityActivity.this,
                new TypeToken<ViewTCTrainCheckData>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_train),
                AoJson, new ActionCallbackListener<ViewTCTrainCheckData>() {
                    @Override
                    public void onSuccess(ViewTCTrainCheckData data) {
                        Common.LoadingDialogClose(dialog);
                        // A null or empty result list is reported as a failed check without
                        // looking at FAG.
                        if (data != null && data.getRET().getData() != null && !data.getRET().getData().isEmpty()) {
                            if ("1".equals(data.getFAG())) {
                                StringBuilder sb = new StringBuilder();
                                int plugin = 0;
                                for (int i = 0; i < data.getRET().getData().size(); i++) {
                                    // Any status other than exactly "succeed", null included,
                                    // counts as a failure; each failed name is followed by a
                                    // comma.
                                    if (!"succeed".equals(data.getRET().getData().get(i).getStatus())) {
                                        sb.append(getPassengerName(data.getRET().getData().get(i).getCardNo()));
                                        sb.append(",");
                                        plugin++;
                                    }
                                }
                                String name = sb.toString();
                                if (TextUtils.isEmpty(name)) {
                                    Common.Toast(TCTrainCheckIdentityActivity.this, "核验通过");
                                    tvStatus.setText("核验通过");
                                } else {
                                    // For example, with 3 results and all 3 failing, plugin equals
                                    // 3, so only a toast is shown and the status text is left as
                                    // it was. With 1 of 3 failing for 张三, the status becomes
                                    // "张三,核验未通过".
                                    if (plugin == data.getRET().getData().size()) {
                                        Common.Toast(TCTrainCheckIdentityActivity.this, "核验未通过");
                                    } else {
                                        tvStatus.setText(name + "核验未通过");
                                    }
                                }


                            } else {
                                Common.Toast(TCTrainCheckIdentityActivity.this, getString(R.string.error_msg));
                            }
                        } else {
                            Common.Toast(TCTrainCheckIdentityActivity.this, "核验未通过");
                        }
                    }

                    @Override
                    public void onFailure(String fag, String msg) {
                        initError(fag, msg);
                    }
                });
    }


    /**
     * A linear search that returns the first matching passenger's name, or "" when no card number
     * matches. A null cardNo throws NullPointerException.
     */
    private String getPassengerName(String cardNo) {
        for (int i = 0; i < list.size(); i++) {
            if (cardNo.equals(list.get(i).getCardNo())) {
                return list.get(i).getPassengerName();
            }
        }
        return "";
    }

    private String getNOType(String cardNo) {
        // A switch on a null String throws NullPointerException.
        switch (cardNo) {
            case "1":
                return "身份证";
            case "2":
                return "护照";
            case "3":
                return "台胞证";
            case "4":
                return "港澳通行证";
            default:
                return "身份证";
        }
    }

    @Override
    protected int getTitleBarId() {
        // Gives the base class the id of this screen's title bar.
        return R.id.tb_check;
    }
}
