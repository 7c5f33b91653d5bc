package com.ellefen.newtmc.acivity.ticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.AirDataEntity;
import com.ellefen.model.Entity.ticket.SysOrgCheckEntity;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.Entity.ticket.Sys_Order_Rule;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.ViewOrgCheck;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.model.ViewModel.ticket.ViewCheckInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderInfo;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseTicketActivity;
import com.ellefen.newtmc.acivity.OrgCheckListActivity;
import com.ellefen.newtmc.adapter.ticket.TicketOrderUserAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen builds a ticket order: the passenger list with per-segment choices, plus the
 * approval chain when the order requires one.
 */
public class TicketOrderAddActivity extends BaseTicketActivity{

	ActionCommon actionCommon;

	// 乘坐人相关的控件与对象
    ListView listView;
    private LinearLayout ll_spxx,ll_spxx_des;//审批相关的布局
    
    List<Sys_Passengers_query> listDataSelect;
    private List<Sys_Passengers_query> listDataSelect_add;
    ViewTicketOrderInfo entityOrder;
    SysUserEntity userEntity;
    SysOrgEntity orgEntity;
    Sys_Order_Rule rule;
    private TicketOrderUserAdapter adapter;
    private boolean isCheck = true;//是否审批
    private String isSure;// 是否需要确认
    private String opentime;// 开放时间
    private String states = "";
    // 审批相关的控件与对象
    /**
	 * 当前部门审批人员列表
	 */
	List<SysOrgCheckEntity> orgCheckList;
    List<ViewCheckInfo> checkDataList;//审批数据List
    ViewOrgCheck entityOrgCheck;//当前部门审批人员实体
    LinearLayout ll_sp;//组装审批节点的父节点
    ViewTicketOrderUser entity;
    List<Integer> rankNumberList;
    private TextView tv_user_count;

    /**
     * 载入默认乘机人
     */
    private void LoadDefuntUser(String Uid, String UName) {
    	//获取用户信息
    	getUserInfoAll(Uid, UName);
    }

    /**
     * 获取全部用户信息
     */
    private void getUserInfoAll(final String cbzxId, final String cbzxName) {
        // The request URL is filled with the logged-in user's UID.
        String sendUrl = String.format(getString(R.string.get_user), Common.GetUserUID(this));
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewUserInfo>(){}.getType());
        actionCommon.run(getString(R.string.methodname_app), sendUrl, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo entityInfo) {

                // With no user in the response, nothing is rebuilt and the lists keep their
                // previous contents.
                if(entityInfo.getRET().getSys_User() != null)
                {
                	listDataSelect = new ArrayList<Sys_Passengers_query>();
                	listDataSelect_add = new ArrayList<Sys_Passengers_query>();
                	
                	Sys_Passengers_query itemPassengers;
                	
                	// Seat list index 0 is the first segment and index 1, when present, the
                	// second. An empty seat list throws here.
                	AirDataEntity qEntity = entityOrder.getRET().getObj_H_SeatList().get(0);
                	userEntity = entityInfo.getRET().getSys_User();
                	orgEntity = entityInfo.getRET().getSys_Org();
                	List<SysUserNOEntity> listUNO = entityInfo.getRET().getSys_User_NO();
                	String UserNo_type = "";
                	String UserNo_no = "";
                	String UserNo_hastime = "";
                	String UserNo_Name = "";
                	// Only the first ID document is used. With none, the four fields stay empty
                	// strings.
                	if(listUNO != null && listUNO.size() > 0){
                		UserNo_type = listUNO.get(0).getUSERNO_TYPE();
                		UserNo_no = listUNO.get(0).getUSERNO_NO();
                		UserNo_hastime = listUNO.get(0).getUSERNO_HASTIME();
                		UserNo_Name = listUNO.get(0).getUSERNO_NAME();
                	}
                	String orgID = "";
                	String orgNAME = "";
                	if(orgEntity != null){
                		orgID = orgEntity.getO_ID();
                		orgNAME = orgEntity.getO_NAME();
                	}
                	// Two records are built for the same user and differ only in the name field:
                	// the one for listDataSelect uses the first ID document's name, and the one
                	// for listDataSelect_add uses the account name. Both lists hold one entry per
                	// passenger in the same order, because RemoveListViewItem removes the same
                	// position from each.
                	if(entityOrder.getRET().getObj_H_SeatList().size() > 1){
                		AirDataEntity fEntity = entityOrder.getRET().getObj_H_SeatList().get(1);
                		// The avatar path ends in the lower-cased UID plus ".png"; UID "AB12"
                		// gives ".../ab12.png".
                		itemPassengers = new Sys_Passengers_query("https://images.tmc.example/Images/Img/Air/" + (userEntity.getUSER_UID()+"").toLowerCase()+".png",
                                userEntity.getUSER_UID(),
                                UserNo_Name,
                                orgID,
                                orgNAME,
                                cbzxId,
                                cbzxName,
                                userEntity.getUSER_PHONE(),
                                userEntity.getUSER_EMAIL(),
                                UserNo_type,
                                UserNo_no,
                                UserNo_hastime,
                                qEntity.getA2()+qEntity.getKEY(),
                                qEntity.getKEY(),
                                fEntity.getA2()+fEntity.getKEY(),
                                fEntity.getKEY(),
                                0,0,"","",0,"","","","","","");
                        listDataSelect.add(itemPassengers);//添加个人信息至默认乘机人列表
                        itemPassengers = new Sys_Passengers_query("https://images.tmc.example/Images/Img/Air/" + (userEntity.getUSER_UID()+"").toLowerCase()+".png",
                                userEntity.getUSER_UID(),
                                userEntity.getUSER_NAME(),
                                orgID,
                                orgNAME,
                                cbzxId,
                                cbzxName,
                                userEntity.getUSER_PHONE(),
                                userEntity.getUSER_EMAIL(),
                                UserNo_type,
                                UserNo_no,
                                UserNo_hastime,
                                qEntity.getA2()+qEntity.getKEY(),
                                qEntity.getKEY(),
                                fEntity.getA2()+fEntity.getKEY(),
                                fEntity.getKEY(),
                                0,0,"","",0,"","","","","","");
                        listDataSelect_add.add(itemPassengers);//添加个人信息至所选乘机人列表
                	}else{
                		// With a single segment, the second-segment fields are empty strings.
                		itemPassengers = new Sys_Passengers_query("https://images.tmc.example/Images/Img/Air/" + (userEntity.getUSER_UID()+"").toLowerCase()+".png",
                                userEntity.getUSER_UID(),
                                UserNo_Name,
                                orgID,
                                orgNAME,
                                cbzxId,
                                cbzxName,
                                userEntity.getUSER_PHONE(),
                                userEntity.getUSER_EMAIL(),
                                UserNo_type,
                                UserNo_no,
                                UserNo_hastime,
                                qEntity.getA2()+qEntity.getKEY(),
                               qEntity.getKEY()+"",
                                "",
                                "",
                                0,0,"","",0,"","","","","","");
                        listDataSelect.add(itemPassengers);//添加个人信息至默认乘机人列表
                        itemPassengers = new Sys_Passengers_query("https://images.tmc.example/Images/Img/Air/" + (userEntity.getUSER_UID()+"").toLowerCase()+".png",
                                userEntity.getUSER_UID(),
                                userEntity.getUSER_NAME(),
                                orgID,
                                orgNAME,
                                cbzxId,
                                cbzxName,
                                userEntity.getUSER_PHONE(),
                                userEntity.getUSER_EMAIL(),
                                UserNo_type,
                                UserNo_no,
                                UserNo_hastime,
                                qEntity.getA2()+qEntity.getKEY(),
                                qEntity.getKEY()+"",
                                "",
                                "",
                                0,0,"","",0,"","","","","","");
                        listDataSelect_add.add(itemPassengers);//添加个人信息至所选乘机人列表
                	}

					// Approval info is refreshed first. The list is bound next, then totals and
					// seats are recomputed from the bound passengers.
					upDateCheckInfo(listDataSelect, 1);

                    BindOrderUserList();
                    SetSumJE();
                    RightUserSeat();
                    getNoShowInfo();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                initError(errorEvent, message);
            }
        });
    }

    /**
     * 初始化乘机人列表
     */
    private void SetUserList()
    {
    	listView = (ListView) findViewById(R.id.lv_users);
        // The list starts empty so that setBX and the count can run before the profile response
        // arrives.
        listDataSelect = new ArrayList<>();

        //解决listview滚动时背景颜色
        listView.setCacheColorHint(0);
        //列表进入动画效果
        listView.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());//items布局进入时的动画效果
    }

    /**
     * 页面跳转，添加乘机人
     */
    private void addUser() {
    	// Spinner choices are written back into the passengers first, so they go along with the
    	// lists to the picker.
    	setBX();
    	
        Bundle bundle = new Bundle();
        bundle.putSerializable("listDataSelect", (Serializable) listDataSelect_add);
        bundle.putSerializable("listDataSelect_cjr", (Serializable) listDataSelect);
        bundle.putString("isSure", isSure);
        bundle.putString("opentime", opentime);
        // Request code 20 marks the result coming back from the passenger picker.
        Common.ToPageResult(this, TicketOrderUserListActivity.class, 20, bundle);
    }
    
    private void setBX(){
    	// Child i is paired with passenger i. SetListViewHeight sizes the list to fit every row,
    	// so all rows are attached as children.
    	for (int i = listView.getChildCount() -1; i >= 0; i--){
         	View v = listView.getChildAt(i);
         	Spinner rb_q_bx = (Spinner)v.findViewById(R.id.sp_q_bx);
         	Spinner rb_f_bx = (Spinner)v.findViewById(R.id.sp_f_bx);
         	String qDM = ((BeanSpinnerData) rb_q_bx.getSelectedItem()).getValue();
     		String fDM = ((BeanSpinnerData) rb_f_bx.getSelectedItem()).getValue();
     		// An empty passenger list ends the copy at the first row. Spinner values must be
     		// integer strings, or parseInt throws.
     		if(listDataSelect.isEmpty()){
     			return;
     		}
     		listDataSelect.get(i).setQ_BX(Integer.parseInt(qDM));
			listDataSelect.get(i).setF_BX(Integer.parseInt(fDM));
         }
    }

    /**
     * 加载乘机人列表的ListView
     */
    private void BindOrderUserList() {
    	AirDataEntity qEntity = entityOrder.getRET().getObj_H_SeatList().get(0);
        AirDataEntity fEntity = null;
        if(entityOrder.getRET().getObj_H_SeatList().size() > 1){
        	fEntity = entityOrder.getRET().getObj_H_SeatList().get(1);
        }
    	for(int i=0; i<listDataSelect.size(); i++){
    		// The flight field is A2 followed by KEY, so A2 "AB" and KEY "123" give "AB123".
    		listDataSelect.get(i).setQ_HB(qEntity.getA2()+qEntity.getKEY());
    		listDataSelect.get(i).setQ_HBH(qEntity.getKEY());
    		// Second-segment fields are overwritten only when a second segment exists; otherwise
    		// they keep their current values.
    		if(fEntity != null){
    			listDataSelect.get(i).setF_HB(fEntity.getA2()+fEntity.getKEY());
    			listDataSelect.get(i).setF_HBH(fEntity.getKEY());
    		}
    	}
    	// A new adapter is created on each bind, so it always receives the current list, rule and
    	// states.
    	adapter = new TicketOrderUserAdapter(this, listDataSelect, listView, rule, states);
        listView.setAdapter(adapter);
        SetListViewHeight();
        setUserCount(listDataSelect.size());
    }

    /**
     * 设置乘机人数量
     * @param cnt
     */
    private void setUserCount(int cnt) {
        // The count is shown with an "X" prefix; 3 passengers display "X3".
        tv_user_count.setText("X" + cnt);
    }

    /**
     * 移除Item
     * @param position
     */
    public void RemoveListViewItem(int position) {
    	List<Sys_Passengers_query> newlist=this.listDataSelect;
    	for (int i = listView.getCount() -1; i >= 0; i--){

         	View v = listView.getAdapter().getView(i,null,listView);
         	Spinner rb_q_bx = (Spinner)v.findViewById(R.id.sp_q_bx);
         	Spinner rb_f_bx = (Spinner)v.findViewById(R.id.sp_f_bx);
         	String qDM = ((BeanSpinnerData) rb_q_bx.getSelectedItem()).getValue();
         	String fDM = ((BeanSpinnerData) rb_f_bx.getSelectedItem()).getValue();
         	this.listDataSelect.get(i).setQ_BX(Integer.parseInt(qDM));
    		this.listDataSelect.get(i).setF_BX(Integer.parseInt(fDM));
         }
    	// The same index is removed from both lists to keep them aligned position by position.
    	this.listDataSelect.remove(position);
    	this.listDataSelect_add.remove(position);

        // Approval info is refreshed only while at least one passenger remains.
        if(this.listDataSelect != null && this.listDataSelect.size() > 0){
			upDateCheckInfo(this.listDataSelect, 2);
        }

        adapter = new TicketOrderUserAdapter(this, this.listDataSelect, listView, rule, states);
        listView.setAdapter(adapter);
        SetListViewHeight();

        SetSumJE();
        RightUserSeat();
        tv_user_count.setText("X" + this.listDataSelect.size());
        Common.Toast(this, "成功移除乘机人", Toast.LENGTH_SHORT);
    }

    /**
     * 设置乘机人列表高度
     */
    public void SetListViewHeight()
    {
        int totalHeight = 0;
        // Each row is measured unconstrained (measure(0,0)) and the heights are summed, so the
        // list can be sized to show every row at once.
        for (int i=0; i<adapter.getCount(); i++)
        {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        
        // Dividers only sit between rows, so there are count-1 of them. For example, 3 rows of
        // 100px with 2px dividers give 304. With zero rows, one divider height is subtracted.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount()-1));
        ((ViewGroup.MarginLayoutParams)params).setMargins(0,0,0,0);
        listView.setLayoutParams(params);
    }

    //<editor-fold desc="审核流程相关方法">
    /**
     * 根据订单设置审批信息的显示并加载审批节点
     */
    private void BindCheckDataList(String userId, int isAddJE)
    {
        // Without an order or any seat, the user is sent to login and no approval data is loaded.
        if(entityOrder == null
                || entityOrder.getRET()==null
                || entityOrder.getRET().getObj_H_SeatList()==null
                || entityOrder.getRET().getObj_H_SeatList().size()==0
                ){
            Common.ToLogin(this);
            return;
        }
    	
        // The approval section is shown only when Is_Check is "1" and GetUserType() is true. A
        // null Is_Check throws.
        if(entityOrder.getRET().getIs_Check().equals("1") && Common.GetUserType()){//查看是否需要审核
            //审核相关
            ll_spxx.setVisibility(View.VISIBLE);
            ll_spxx_des.setVisibility(View.VISIBLE);
            isCheck = true;
        }else{

            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
            isCheck = false;
        }
        //加载审批节点
        if(isCheck) {

        	getOrgOfUserId(userId, isAddJE);

        }else{

            ll_spxx.setVisibility(View.GONE);
            ll_spxx_des.setVisibility(View.GONE);
        }
    }

    /**
     * 加载当前部门的审批人
     */
    private void LoadCheckUser(final int type) {
        // The URL takes the first checkDataList entry's checkId, so the list must hold at least
        // one entry before this call.
        String sendUrl = String.format(getString(R.string.get_ticket_order_check_user_list), Common.GetUserUID(this), checkDataList.get(0).getCheckId());

        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewOrgCheck>(){}.getType());
        actionCommon.run(getString(R.string.methodname_ticket), sendUrl, new ActionCallbackListener<ViewOrgCheck>() {
            @Override
            public void onSuccess(ViewOrgCheck entityOrgCheck_In) {
                try{
                    entityOrgCheck = entityOrgCheck_In; //实体对象
                    orgCheckList = entityOrgCheck.getRET().getSys_Org_Check(); //部门审批人列表
                    //赋值
                    if (orgCheckList != null && orgCheckList.size() > 0){
                        // rankNumberList keeps distinct approval ranks in first-seen order. For
                        // example, ranks 1,2,1,3 give [1,2,3].
                        rankNumberList = new ArrayList<>();
                        //移除重复的审批等级
                        for (int i = 0; i < orgCheckList.size(); i++)
                        {
                            int nowCheckNumber = Integer.parseInt(orgCheckList.get(i).getORG_CHECK_NO());
                            boolean atom = true;

                            for (int j = 0; j < rankNumberList.size(); j++) {
                                if(rankNumberList.get(j).equals(nowCheckNumber)){
                                    atom = false;
                                    // Adding the size moves j past the end, so the inner loop
                                    // stops at the first match.
                                    j +=rankNumberList.size();
                                }
                            }
                            if(atom == true){
                                rankNumberList.add(nowCheckNumber);
                            }
                        }
                        //取默认的审批人
                        for (int i = 0; i < rankNumberList.size(); i++) {
                            for (int j = 0; j < orgCheckList.size(); j++) {
                                if(Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO()) == rankNumberList.get(i)){
                                    if (orgCheckList.get(j).getORG_ISDEFAULT().equals("1")){
                                        String tag_checkUserId = orgCheckList.get(j).getORG_CHECKUSER();//默认审批人id
                                        String tag_checkUserName = orgCheckList.get(j).getORG_CHECKUSER_NAME();//默认审批人名称
                                        // The label is the rank followed by "级审批人"; rank 2 gives
                                        // "2级审批人".
                                        checkDataList.add(new ViewCheckInfo(String.valueOf(rankNumberList.get(i)), String.valueOf(rankNumberList.get(i)) + "级审批人", tag_checkUserId, tag_checkUserName));
                                    }
                                }
                            }
                            loadCheckInfo();
                        }
                        Common.LoadingDialogClose(dialog);
                    }else{
                        Common.LoadingDialogClose(dialog);

                        // Only a type 2 call warns about a department without approvers, and only
                        // while approval is on. The nodes are redrawn either way.
                        if(type == 2){

                            if (isCheck){
                                Common.Toast(TicketOrderAddActivity.this, "您选择的部门没有审批人，请重新选择！");
                            }

                        }

                        loadCheckInfo();
                    }
                }catch (Exception e){
                    Common.LoadingDialogClose(dialog);
                }


            }

            @Override
            public void onFailure(String errorEvent, String message) {
                MyLog.I("接口失败-获取审批人-fag:" + errorEvent + "msg:" + message);
                initError(errorEvent, message);//失败回调
            }
        });
    }

    /**
     * 加载审批相关数据
     */
    private void loadCheckInfo(){
        // All nodes are cleared before rebuilding, so repeated calls never stack duplicates.
        ll_sp.removeViews(0, ll_sp.getChildCount());

        if(checkDataList != null && checkDataList.size() > 0){
            for (int i = 0; i < checkDataList.size(); i++){
                // The first node gets type 1, which opens the department picker. Later nodes get
                // type 0, which chooses an approver within a rank. With no data, a single type 1
                // node with empty text is shown.
                if (i == 0){
                    ll_sp.addView(addView(ll_sp, 1, checkDataList.get(i)));
                }else{
                    ll_sp.addView(addView(ll_sp, 0, checkDataList.get(i)));
                }
            }
        }else{
            ll_sp.addView(addView(ll_sp, 1, null));
        }
    }

    /**
     * 动态添加审批人
     * type 0 审批，1添加审批人
     * entity 审批实体
     */
    private View addView(final LinearLayout ll, final int type, final ViewCheckInfo entity){
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.item_ticket_check, ll, false);
        llp.setMargins(0,0,0,0);
        view.setLayoutParams(llp);

        LinearLayout btnSpr = (LinearLayout) view.findViewById(R.id.ll_spr);
        LinearLayout btnSprBoot = (LinearLayout) view.findViewById(R.id.ll_spr_boot);

        TextView tvName = (TextView)view.findViewById(R.id.tv_item_name);
        TextView tvValue = (TextView)view.findViewById(R.id.tv_item_value);
        TextView htvName = (TextView)view.findViewById(R.id.htv_item_name);//获取隐藏的值
        TextView htvValue = (TextView)view.findViewById(R.id.htv_item_value);//获取隐藏的值

        btnSprBoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1){
                    Bundle bundle = new Bundle();
                    // Request code 21 marks the result coming back from the department list.
                    Common.ToPageResult(TicketOrderAddActivity.this, OrgCheckListActivity.class, 21, bundle);
                }else{
                    // Type 0 nodes are only created by loadCheckInfo with a non-null entity, so
                    // entity is set here.
                    dialogSelectCheckUser(v, Integer.parseInt(entity.getCheckRankId()), entity.getCheckId());
                }
            }
        });

        if (entity != null){

            tvName.setText(entity.getCheckRankName());
            tvValue.setText(entity.getCheckName());
            htvName.setText(entity.getCheckRankId());
            htvValue.setText(entity.getCheckId());
        }

        return view;
    }

    /**
     * 选择审批人
     */
    public void dialogSelectCheckUser(View v, int checkRankId, String checkUserId){
        List<String> idItems = new ArrayList<>();
        List<String> nameItems = new ArrayList<>();
        int checkItems = 0;

        for (int j = 0; j < orgCheckList.size(); j++) {
            if(Integer.parseInt(orgCheckList.get(j).getORG_CHECK_NO()) == checkRankId){
                String tag_checkUserId = orgCheckList.get(j).getORG_CHECKUSER();//审批人id
                String tag_checkUserName = orgCheckList.get(j).getORG_CHECKUSER_NAME();//审批人名称
                idItems.add(tag_checkUserId);
                nameItems.add(tag_checkUserName);

                // This preselects the current approver. When none matches, the first name (index
                // 0) stays selected.
                if(tag_checkUserId.equals(checkUserId)){
                    checkItems = nameItems.size() -1;
                }
            }
        }

        final String[] items = (String[]) nameItems.toArray(new String[nameItems.size()]);

        new AlertDialog.Builder(this).setTitle("选择审批人").setIcon(R.mipmap.icon_xuanzeyuanyin)
            .setSingleChoiceItems(items, checkItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final String item = items[which];
                    final String item_Id = idItems.get(which);

                    // Only the first entry with this rank is updated. Adding the size ends the
                    // loop.
                    for (int i = 0; i < checkDataList.size(); i++){
                        if(Integer.parseInt(checkDataList.get(i).getCheckRankId()) == checkRankId){
                            checkDataList.get(i).setCheckId(item_Id);
                            checkDataList.get(i).setCheckName(item);
                            i+=checkDataList.size();
                        }
                    }

                    loadCheckInfo();
                    dialog.dismiss();
                }
            })
            .show();

    }

    //</editor-fold>

}
