/*
 * Lets the user pick a hotel guest from one of two tabs: the user's frequent guests or the
 * company's staff. The staff tab is paged. The search box and the query button reload the active
 * tab's list. Each load stores the response in `entity` and binds it to that tab's RecyclerView. A
 * tapped row becomes a `SysHotelPassengersEntity`, and `uType` decides what happens next: fetch a
 * sharing standard and fill the room's co-guest string, return the single guest, or replace the
 * guest slot in the passed room list. All three close the page with a result.
 */
package com.ellefen.newtmc.acivity.qthotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.zhouyou.http.HttpManager;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.hotel.SysHotelPassengersEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUserAddActivity;
import com.ellefen.newtmc.adapter.qthotel.QTHotelSelectUserAdapter;
import com.ellefen.newtmc.model.qthotel.QTHotelBookingShareData;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @Describe 选择酒店入住人
 */
@ContentView(R.layout.activity_qthotel_select_user)
public class QTHotelSelectUserActivity extends BaseActivityNew implements BaseQuickAdapter.RequestLoadMoreListener{

    @ViewInject(R.id.tb_select_person)
    private TitleBar titleBar;
    @ViewInject(R.id.et_where)
    EditText et_where;
    @ViewInject(R.id.txt_org_select)
    TextView txt_org_select;
    @ViewInject(R.id.txt_cy_select)
    TextView txt_cy_select;
    @ViewInject(R.id.iv_select_one)
    ImageView iv_select_one;
    @ViewInject(R.id.iv_select_two)
    ImageView iv_select_two;
    @ViewInject(R.id.act_ticket_order_user_list_recyc_cy)
    private RecyclerView cyRecyc;
    @ViewInject(R.id.act_ticket_order_user_list_recyc_org)
    private RecyclerView orgRecyc;
    @ViewInject(R.id.view)
    View view;
    @ViewInject(R.id.ll_cy_select)
    LinearLayout tv_cy_select;
    @ViewInject(R.id.ll_org_select)
    LinearLayout tv_org_select;
    @ViewInject(R.id.fl_data_null)
    FrameLayout fl_data_null;
    /**
     * 搜索条件
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {//文本改变后调用
            if ("".equals(et_where.getText().toString())){
                if (tv_org_select.isSelected()){
                    Page_Index = 1;
                    getOrderOrgUserList(0);
                }else {
                    bindData();
                }
            }
        }
    };

    /**
     * Shared by both tabs. The frequent-guest bind replaces it. The staff tab's click handler
     * installs a fresh one before its first fetch, and the staff bind and load-more failure path
     * call `setNewData`, `addData` and `loadMore*` on it.
     */
    private QTHotelSelectUserAdapter adapter;
    /**
     * Staff page to request, starting at 1. `onLoadMoreRequested` raises it and a failed load-more
     * lowers it again.
     */
    private int Page_Index = 1;
    private int Page_Count = 10;
    /**
     * Last page number taken from the staff response; paging stops once `Page_Index` reaches it.
     */
    private int pageNum;

    private String uType;
    private String Hid_Code,cityName,inDate,outDate;
    private int roomType;
    /**
     * Room list passed in by the caller, indexed by `roomType`. It is updated in place and sent
     * back whole in the result bundle.
     */
    List<SysHotelPassengersEntity> listDataSelect;

    ActionCommon actionCommon;
    /**
     * Holds the most recent response from either list request; the two bind methods read it.
     */
    ViewTicketOrderUser entity;
    List<Sys_Passengers_query> listData;

    @Override
    protected int getTitleBarId() {
        return R.id.tb_select_person;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setRightTitle("新增临客");

        // All booking context comes from the launching intent; `ROOM_TYPE` defaults to 0, which
        // selects the first room slot.
        uType = getIntent().getStringExtra("USER_TYPE");
        roomType = getIntent().getIntExtra("ROOM_TYPE",0);
        Hid_Code = getIntent().getStringExtra("Hid_Code");
        cityName = getIntent().getStringExtra("cityName");
        inDate = getIntent().getStringExtra("inDate");
        outDate = getIntent().getStringExtra("outDate");
        listDataSelect = (List<SysHotelPassengersEntity>)getIntent().getSerializableExtra("listDataSelect");

        // The frequent tab starts selected and disabled, so clicking it again cannot re-select it.
        tv_cy_select.setSelected(true);
        tv_cy_select.setEnabled(false);
        view = findViewById(R.id.view);
        txt_cy_select.setText("我的常用入住人");

        et_where.addTextChangedListener(watcher);
        orgRecyc.setLayoutManager(new LinearLayoutManager(this));//垂直滚动
    }

    @Override
    public void setData() {
        super.setData();

        listData = new ArrayList<>();

        // The add-guest check only runs for this user type; other users keep the right title set
        // in `initView`.
        if (Common.GetUserType()){
            initbtnaddtemp();//控制新增入口
        }

        bindData();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        Common.ToPageResult(this, TicketOrderUserAddActivity.class,25);
    }

    @Event(value = {
            R.id.btn_query,
    })
    private void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_query:
                //查询用户
                if (tv_org_select.isSelected()){
                    Page_Index = 1;
                    getOrderOrgUserList(1);
                }else {
                    bindData();
                }
                break;
        }
    }

    /**
     * 功能描述: 获取显示添加临客按钮
     * @param
     * @return void
     */
    private void initbtnaddtemp() {
        String params = String.format(getString(R.string.get_customer_cr_islinke), Common.GetUserUID(this));
        MyLog.I(params);
        actionCommon = new ActionCommonImpl(this, new TypeToken<BeanOutString>() {}.getType());
        actionCommon.run(getString(R.string.methodname_app), params, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString data) {
                // The button stays visible when `DATA` is "1" or the request fails. It is hidden
                // when `DATA` is "0", when `FAG` is not "1", or when the response or its `RET` is
                // null.
                if (null != data && null != data.GetRET() && "1".equals(data.getFAG())){
                    if ("1".equals(data.GetRET().getDATA())){

                    }else if ("0".equals(data.GetRET().getDATA())){
                        titleBar.setRightTitle("");
                    }
                }else {
                    titleBar.setRightTitle("");
                }
            }
            @Override
            public void onFailure(String FAG, String MSG) {
                MyLog.I("接口失败-获取显示添加临客按钮-fag:"+FAG+"msg:"+MSG);
            }
        });
    }

    /**
     * 功能描述: 获取常用入住人
     * @param
     * @return void
     */
    public void bindData() {
        // Input made only of digits is sent as a card number, anything else as a name. For example
        // "12345" fills `CardNo` and "Li3" fills `Name`. Empty input fails the regex, so both are
        // sent empty.
        fl_data_null.setVisibility(View.GONE);
        String Name = "";
        String CardNo = "";
        if (et_where.getText().toString().matches("[0-9]+")){
            CardNo = et_where.getText().toString();
        }else {
            Name = et_where.getText().toString();
        }
        String params;
        // Both branches take the same three arguments; only the request template differs by user
        // type.
        if (Common.GetUserType()){//不是三方用户
            params = String.format(getString(R.string.get_ticket_order_user_list_cy_new), Common.GetUserUID(this), Name, CardNo);
        }else {
            params = String.format(getString(R.string.get_ticket_order_user_list_cy_ys), Common.GetUserUID(this), Name, CardNo);
        }
        MyLog.I(params);
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewTicketOrderUser>() {}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser data) {
                entity = data;
                bindOrderUserList();

            }
            @Override
            public void onFailure(String FAG, String MSG) {
                MyLog.I("接口失败-获取常用入住人-fag:"+FAG+"msg:"+MSG);
                fl_data_null.setVisibility(View.VISIBLE);
                initError(FAG,MSG);
            }
        });
    }

    /**
     * A null `entity` or an empty user list shows the empty-state frame instead of either list.
     */
    private void bindOrderUserList() {
        // Each load builds a new adapter, and the click handler reads that adapter's data by
        // position.
        if (entity != null && entity.getRET().getSys_Link_User_Data() != null && entity.getRET().getSys_Link_User_Data().size() > 0) {
            cyRecyc.setVisibility(View.VISIBLE);
            orgRecyc.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            listData = entity.getRET().getSys_Link_User_Data();
            adapter = new QTHotelSelectUserAdapter(listData);
            cyRecyc.setAdapter(adapter);
            // Clicks pass the row's `Sys_Passengers_query` to `getUserEntity`, which builds the
            // result and closes the page.
            cyRecyc.setLayoutManager(new LinearLayoutManager(this));//垂直滚动
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    getUserEntity((Sys_Passengers_query) adapter.getData().get(position));
                }
            });
        } else {
            fl_data_null.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            cyRecyc.setVisibility(View.GONE);
            orgRecyc.setVisibility(View.GONE);
        }
    }

    /**
     * 功能描述: 获取员工
     * @param fint 为1时显示加载框
     * @return void
     */
    private void getOrderOrgUserList(int fint) {
        // `fint` is 0 for a silent reload, 1 for a query showing a dialog, and 2 for a load-more
        // page.
        fl_data_null.setVisibility(View.GONE);
        if (fint == 1){
            dialog = Common.LoadingDialogShow(this, "");
        }

        // Unlike `bindData`, the whole search text is sent as a name, with no card-number split.
        String Name = et_where.getText().toString();
        String params;
        if (Common.GetUserType()){//不是三方用户
            params = String.format(getString(R.string.get_org_user_data), Common.GetUserUID(this), Name, "" + Page_Index, "" + Page_Count);
        }else {
            params = String.format(getString(R.string.get_org_user_data_ys), Common.GetUserUID(this), Name, "" + Page_Index, "" + Page_Count);
        }
        MyLog.I(params);
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewTicketOrderUser>() {}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser data) {
                if (fint == 1){
                    Common.LoadingDialogClose(dialog);
                }
                entity = data;
                bindOrderOrgUserList();

                Common.LoadingDialogClose(dialog);
            }
            @Override
            public void onFailure(String FAG, String MSG) {
                MyLog.E("接口失败-获取企业员工-fag:"+FAG+"msg:"+MSG);
                // A failed load-more restores the page number so the next scroll retries the same
                // page: 2 is raised to 3, fails, and returns to 2.
                if (fint == 2){
                    Page_Index -= 1;
                    adapter.loadMoreFail();
                }
                fl_data_null.setVisibility(View.VISIBLE);
                initError(FAG,MSG);
            }
        });
    }

    private void bindOrderOrgUserList() {
        // Relies on the adapter installed by the staff tab click; `setNewData` and `addData` act
        // on it.
        if (entity != null && entity.getRET().getSys_Link_User_Data() != null && entity.getRET().getSys_Link_User_Data().size() != 0) {
            pageNum = entity.getRET().getPage_Index();
            orgRecyc.setVisibility(View.VISIBLE);
            cyRecyc.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            listData = entity.getRET().getSys_Link_User_Data();

            // Page 1 replaces the list and later pages append to it. With `Page_Index` 3 and
            // `pageNum` 3, the rows are added and load-more is ended.
            if (Page_Index == 1) {
                adapter.setNewData(listData);
            } else {
                adapter.addData(listData);
                adapter.loadMoreComplete();
            }
            //最后一页不显示加载loading
            if (Page_Index >= pageNum) {
                adapter.loadMoreEnd();
            }

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads rows from the adapter, which holds every page appended so far, rather
                    // than from the last response.
                    listData = adapter.getData();
                    getUserEntity(listData.get(position));
                }
            });
        } else {
            fl_data_null.setVisibility(View.VISIBLE);
            orgRecyc.setVisibility(View.GONE);
            cyRecyc.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            // An empty or missing response also ends the current load-more spinner as failed.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void setEvents() {
        super.setEvents();

        tv_cy_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab is disabled and the other enabled, so only the inactive tab can
                // be clicked. The list, indicator and text size updates below run on every click.
                if (!tv_cy_select.isSelected()){
                    tv_cy_select.setSelected(true);
                    tv_cy_select.setEnabled(false);
                    tv_org_select.setEnabled(true);
                    tv_org_select.setSelected(false);
                }
                cyRecyc.setVisibility(View.VISIBLE);
                orgRecyc.setVisibility(View.GONE);

                iv_select_one.setVisibility(View.VISIBLE);
                iv_select_two.setVisibility(View.GONE);
                txt_cy_select.setTextSize(16);
                txt_org_select.setTextSize(14);

                bindData();
            }
        });
        tv_org_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tv_org_select.isSelected()){
                    tv_cy_select.setSelected(false);
                    tv_cy_select.setEnabled(true);
                    tv_org_select.setSelected(true);
                    tv_org_select.setEnabled(false);
                }
                cyRecyc.setVisibility(View.GONE);
                orgRecyc.setVisibility(View.VISIBLE);

                iv_select_one.setVisibility(View.GONE);
                iv_select_two.setVisibility(View.VISIBLE);
                txt_cy_select.setTextSize(14);
                txt_org_select.setTextSize(16);

                // Each switch to staff starts from page 1 with an empty adapter and registers
                // load-more on it before fetching without a dialog.
                Page_Index = 1;
                adapter = new QTHotelSelectUserAdapter(null);//设置适配器
                orgRecyc.setAdapter(adapter);
                adapter.setOnLoadMoreListener(QTHotelSelectUserActivity.this, orgRecyc);//设置上滑加载监听
                getOrderOrgUserList(0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored. A result code of 25 clicks the frequent tab, which
        // reloads that list.
        if (data == null) {
            return;
        }
        if (resultCode == 25) {
            tv_cy_select.performClick();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Raises the page before fetching in mode 2; the failure path undoes this.
        Page_Index += 1;
        getOrderOrgUserList(2);
    }

    private void getUserEntity(Sys_Passengers_query bean){
        // Document info is used only when at least one entry parses and a nationality is present.
        // It then supplies the document name and sex from the first entry; otherwise the user name
        // fills both name fields and sex and nationality stay empty.
        List<SysUserNOEntity> listUser = GetZJInfo(bean.getSys_User_NO());
        SysHotelPassengersEntity entity;
        if (listUser != null && listUser.size() > 0 && !TextUtils.isEmpty(bean.getUSER_GJ())){
            entity = new SysHotelPassengersEntity(bean.getUSER_UID(),bean.getUSER_NAME(),listUser.get(0).getUSERNO_NAME(),
                    bean.getUSER_NO(),listUser.get(0).getUSER_SEX(),bean.getUSER_GJ(), bean.getUSER_ORGNAME(),"",
                    bean.getUSER_PHONE(), bean.getUSER_EMAIL(),bean.getUSER_CONSTCENTERID(), bean.getUSER_CONSTCENTERNAME(),"","","","","","","","","");
        }else {
            entity = new SysHotelPassengersEntity(bean.getUSER_UID(),bean.getUSER_NAME(),bean.getUSER_NAME(),
                    bean.getUSER_NO(),"","",bean.getUSER_ORGNAME(),"",bean.getUSER_PHONE(), bean.getUSER_EMAIL(),bean.getUSER_CONSTCENTERID(),
                    bean.getUSER_CONSTCENTERNAME(),"","","","","","","","","");
        }
        Bundle bundle = new Bundle();
        // "2" fetches a sharing standard first and returns later. "3" returns the single guest
        // with code 20. Any other value fills a room slot and returns the whole room list with
        // code 21.
        if ("2".equals(uType)){
            getShareUserConfig(entity,bean.getUSER_UID());
        }else if ("3".equals(uType)){
            bundle.putSerializable("activity_extra", entity);
            Common.PageCloseResult(QTHotelSelectUserActivity.this, 20, bundle);
        }else {
            entity.setHP_USER_TYPE("1");
            entity.setHP_IN_DATE(inDate);
            entity.setHP_OUT_DATE(outDate);
            // Replaces only index `roomType` and keeps that slot's existing co-guest string. For
            // example `roomType` 1 with two rooms replaces the second one. If `roomType` is out of
            // range, nothing is replaced.
            for (int i = 0;i<listDataSelect.size();i++){
                if (roomType == i){
                    entity.setHP_TONG_USER(listDataSelect.get(i).getHP_TONG_USER());
                    listDataSelect.set(i,entity);
                    break;
                }
            }

            bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
            Common.PageCloseResult(QTHotelSelectUserActivity.this, 21, bundle);
        }
    }

    /**
     * 功能描述: 获取出行标准
     * @param
     * @return void
     */
    private void getShareUserConfig(final SysHotelPassengersEntity entity, String hUserId) {
        // Asks the hotel endpoint for the chosen user's standard in this hotel and city. Every
        // outcome reaches `setShareInfo`, so the page closes even on error.
        String json = String.format(getString(R.string.add_passenger_data), Common.GetUserUID(this), hUserId,Hid_Code,cityName);
        HttpManager.post("/App_Security/App_QT_Hotel.ashx")
                .upString(json).execute(new SimpleCallBack<QTHotelBookingShareData>() {
            @Override
            public void onError(ApiException e) {
                setShareInfo(entity,"");
            }
            @Override
            public void onSuccess(QTHotelBookingShareData model) {
                // Only a non-empty standard also copies the sex from the returned user into the
                // guest. A null model or an empty standard passes an empty standard.
                if (model != null && !TextUtils.isEmpty(model.getUserStandard())){
                    entity.setHP_USER_SEX(model.getSys_User().getUSER_SEX());
                    setShareInfo(entity,model.getUserStandard());
                }else {
                    setShareInfo(entity,"");
                }
            }
        });
    }

    private void setShareInfo(SysHotelPassengersEntity entity,String shareUser){
        // Packs the guest into one "●"-separated record of 13 fields ending in "1,". An empty
        // standard leaves its field empty between separators. It overwrites the slot's previous
        // co-guest string rather than appending.
        String Hp_TongUser = entity.getHP_USER_ID()+"●"+entity.getHP_USER_ZJNAME()+"●"+entity.getHP_USER_SEX()+"●"+entity.getHP_USER_PHONE()+"●"
                +entity.getHP_USER_EMAIL()+"●"+entity.getHP_USER_ORG()+"●"+entity.getHP_USER_NO()+"●"+entity.getHP_COST_ID()+"●"
                +entity.getHP_PROJECT_NO()+"●"+inDate+"●"+outDate+"●"+shareUser+"●1,";
        listDataSelect.get(roomType).setHP_TONG_USER(Hp_TongUser);
        listDataSelect.get(roomType).setHP_TUSER_COSTNAME(entity.getHP_COST_NAME());

        Bundle bundle = new Bundle();
        bundle.putSerializable("listDataSelect", (Serializable) listDataSelect);
        Common.PageCloseResult(QTHotelSelectUserActivity.this, 20, bundle);
    }

    private List<SysUserNOEntity> GetZJInfo(String Sys_User_NO){
        List<SysUserNOEntity> listUser = new ArrayList<>();
        // Prefixing "" turns a null argument into the text "null". That splits into a single
        // one-field piece, so the result is an empty list.
        String str = "" + Sys_User_NO;
        //用|分割字符串
        String[] sourceStrArray = str.split("\\|");
        //循环分解
        for (String string : sourceStrArray) {
            //用,分割字符串
            String[] p_StrArray = string.split(",");
            // Entries split on "|" and fields on ",", and only pieces with exactly nine fields are
            // kept. For example "a,b,c,d,e,f,g,h,i|x,y" yields one entry.
            if (p_StrArray.length == 9){
                SysUserNOEntity bean = new SysUserNOEntity(""+p_StrArray[0],""+p_StrArray[1],""+p_StrArray[2],
                        ""+p_StrArray[3],""+p_StrArray[4],""+p_StrArray[5],""+p_StrArray[6],""+p_StrArray[7],""+p_StrArray[8]);
                listUser.add(bean);
            }
        }

        return listUser;
    }
}
