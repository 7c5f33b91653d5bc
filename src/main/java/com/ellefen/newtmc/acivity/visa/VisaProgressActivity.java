/*
 * Shows the progress of one group visa application, looked up by the group id passed in
 * activity_extra. The screen fetches the group's header and status timeline, fills in the header
 * fields and lists the timeline. A loading dialog opens before the GET request and the success
 * path closes it; a failed request or an incomplete reply shows the empty-data view. Before the
 * list is built, an unfinished group gets a placeholder step added at the top for its next pending
 * stage.
 */
package com.ellefen.newtmc.acivity.visa;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.VisaApiResult;
import com.ellefen.common.config.Constant;
import com.ellefen.common.Util;
import com.ellefen.model.ViewModel.visa.GroupInfoEntity;
import com.ellefen.model.ViewModel.visa.GroupTimeAxisEntity;
import com.ellefen.model.ViewModel.visa.VisaProgressData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.adapter.visa.VisaProgressAdapter;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_visa_progress)
public class VisaProgressActivity extends BaseActivityNew {
    @ViewInject(R.id.fl_data_null)
    private FrameLayout fl_data_null;
    @ViewInject(R.id.tb_visa_progress)
    private TitleBar titleBar;
    @ViewInject(R.id.act_visa_progress_tzh)
    private TextView tvTzh;
    @ViewInject(R.id.act_visa_progress_p_num)
    private TextView tvPeopleNum;
    @ViewInject(R.id.act_visa_progress_country)
    private TextView tvCountry;
    @ViewInject(R.id.act_visa_progress_yjcq)
    private TextView tvYjcq;
    @ViewInject(R.id.act_visa_progress_recyc)
    private RecyclerView recycProg;
    private String groupId;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setData() {
        super.setData();
        groupId = getIntent().getStringExtra("activity_extra");
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle( Typeface.BOLD));
        getVisaProgressData();
    }
    /**
     * 名称：批准函接口
     */
    private void getVisaProgressData() {
        // The dialog is stored in the inherited dialog field so the success callback can close it.
        dialog= Common.LoadingDialogShow(this,"");
        // The group id goes through Util.EncryptAsDoNetParams and is appended to the timeline
        // address.
        EasyHttp.get(Constant.GETTIMEAXISBYGROUPID+ Util.EncryptAsDoNetParams(groupId))
                .execute(new CallBackProxy<VisaApiResult<VisaProgressData>, VisaProgressData>(new SimpleCallBack<VisaProgressData>() {
                    @Override
                    public void onError(ApiException e) {
                        initHttpError(e.getCode(), e.getMessage());
                        fl_data_null.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onSuccess(VisaProgressData visaProgressData) {
                        Common.LoadingDialogClose(dialog);
                        // Any missing piece, including an empty timeline, shows the empty view and
                        // skips filling the screen, so initVisaInfo can rely on a group header and
                        // at least one timeline entry.
                        if(visaProgressData==null||visaProgressData.getGroupInfo()==null
                                ||visaProgressData.getGroupTimeAxisList()==null||visaProgressData.getGroupTimeAxisList().isEmpty()){
                            fl_data_null.setVisibility(View.VISIBLE);
                            return;
                        }
                        initVisaInfo(visaProgressData);
                    }
                }) {
                });
    }

    /**
     * 名称：初始化数据（领取批准函）
     */
    private void initVisaInfo(VisaProgressData visaProgressData) {
        GroupInfoEntity groupInfo = visaProgressData.getGroupInfo();
        tvTzh.setText(groupInfo.getGroupId());
        tvPeopleNum.setText(groupInfo.getPersonNumber());
        // A missing country name is displayed as "unknown".
        tvCountry.setText(TextUtils.isEmpty(groupInfo.getCountryName())?"未知":groupInfo.getCountryName());
        tvYjcq.setText(groupInfo.getEstimateSigningTime());
        List<GroupTimeAxisEntity> groupTimeAxisList = visaProgressData.getGroupTimeAxisList();
        //状态
        String status = groupTimeAxisList.get(0).getStatus();
        // 状态（0：草稿1：备案2：审核3：已发函4：待回函5：待领取6：已领取）
        if (!status.equals("6")) {
            switch (status) {
                case "0":
                case "1":
                case "2":
                    // Each pending status adds a placeholder step at index 0 with a negative id
                    // and a number one past the existing count. For example, a 3-entry list with
                    // status 3 gets a step numbered 4 and grows to 4 entries.
                    groupTimeAxisList.add(0, new GroupTimeAxisEntity("-1", (groupTimeAxisList.size() + 1), "", "", "材料审核中", ""));
                    break;
                case "3":
                    groupTimeAxisList.add(0, new GroupTimeAxisEntity("-2", (groupTimeAxisList.size() + 1), "", "", "外交部/使领馆办理中", ""));
                    break;
                case "4":
                    groupTimeAxisList.add(0, new GroupTimeAxisEntity("-3", (groupTimeAxisList.size() + 1), "", "", "待取回", ""));
                    break;
                case "5":
                    groupTimeAxisList.add(0, new GroupTimeAxisEntity("-4", (groupTimeAxisList.size() + 1), "", "", "待办结", ""));
                    break;
            }
            // The top entry, which is the pending placeholder, and the entry just below it are
            // marked with the two gray flags.
            groupTimeAxisList.get(0).setGrayTwo(true);
            groupTimeAxisList.get(1).setGray(true);
        }
        VisaProgressAdapter adapter = new VisaProgressAdapter(R.layout.item_visa_progress_new,visaProgressData.getGroupTimeAxisList());
        recycProg.setAdapter(adapter);
        recycProg.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_visa_progress;
    }
}
