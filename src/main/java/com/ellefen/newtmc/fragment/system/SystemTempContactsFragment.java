/*
 * Shows the signed-in user's temporary passengers and lets them be added or removed in batches.
 * onCreateView finds the views and starts the fetch in bindData. An empty result hides the list;
 * otherwise bindUserList builds a CYTempContactsAdapter over the rows. deleteList toggles edit
 * mode from the host activity's tv_delete label. The adapter's delete callback joins the
 * activity's tempUIds selection into one id string for deletData, and a confirmed delete reloads
 * through bindData.
 */
package com.ellefen.newtmc.fragment.system;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.CYContactsActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.ticket.TicketOrderUserAddActivity;
import com.ellefen.newtmc.adapter.system.CYTempContactsAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.List;

public class SystemTempContactsFragment extends Fragment {
    /**
     * Must be a CYContactsActivity; the fragment shares its tv_delete label and tempUIds
     * selection.
     */
    private CYContactsActivity cyActivity;
    private View view;
    private FrameLayout fl_data_null;
    private ListView lv_contacts;
    private Button btn_add, btn_delete, btnAddUser;
    private ImageView imgAdd;
    private ViewTicketOrderUser entity;
    /**
     * Rows backing the adapter, replaced on each non-empty load and edited in place by deleteList
     * and clearState.
     */
    private List<Sys_Passengers_query> listData = new ArrayList<Sys_Passengers_query>();
    private ActionCommonImpl actionCommon;
    private CYTempContactsAdapter adapter;


    //onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取fragment的布局
        view = inflater.inflate(R.layout.fragment_temp_contacts, container, false);
        // Assigned before bindData so the failure callbacks can toast and navigate through it.
        cyActivity = (CYContactsActivity) getActivity();
        initView();
        bindData();
        initLisenter();
        return view;
    }

    private void initView() {
        fl_data_null = (FrameLayout) view.findViewById(R.id.fl_data_null);
        lv_contacts = (ListView) view.findViewById(R.id.lv_cy_users);
        btn_add = (Button) view.findViewById(R.id.btn_add_temp);
        btn_delete = (Button) view.findViewById(R.id.btn_delete_temp);
        btnAddUser = (Button) view.findViewById(R.id.but_add_user);
        // Visibility is left as the layout sets it; btnAddUser gets its click handler in
        // initLisenter.
        imgAdd = (ImageView) view.findViewById(R.id.img_add_user);
    }

    //进入页面时，更新联系人
    public void bindData() {
        // Reset before each request; a failure or an empty result shows it again.
        fl_data_null.setVisibility(View.GONE);
        //用户临客列表
        String methodname = String.format(getString(R.string.get_temp_passenger_data), Common.GetUserUID(getActivity()));
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(getActivity(),
                new TypeToken<ViewTicketOrderUser>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), methodname, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser model) {
                entity = model;
                // An empty result hides the list but keeps the old listData and adapter. entity
                // now holds the empty response, so deleteList does nothing until a non-empty load.
                if (entity == null || entity.getRET().getSys_Link_User_Data() == null || entity.getRET().getSys_Link_User_Data().size() == 0) {
                    fl_data_null.setVisibility(View.VISIBLE);
                    lv_contacts.setVisibility(View.GONE);
                } else bindUserList();
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-获取常用临客-fag:" + fag + "msg:" + msg);
                // Every failure shows the empty view; then "2" stays silent, "0" shows the message
                // and opens LoginActivity, "-2" shows the server message, and any other code shows
                // error_msg.
                fl_data_null.setVisibility(View.VISIBLE);
                switch (fag) {
                    case "2":
                        break;
                    case "0":
                        Common.Toast(cyActivity, msg);
                        Common.ToPage(cyActivity, LoginActivity.class);
                        break;
                    case "-2":
                        Common.Toast(cyActivity, msg);
                        break;
                    default:
                        Common.Toast(cyActivity, cyActivity.getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    //绑定临客列表
    private void bindUserList() {
        // Shown again because an earlier empty load may have hidden it.
        lv_contacts.setVisibility(View.VISIBLE);
        // The selection restarts empty on each bind.
        cyActivity.tempUIds = new ArrayList<>();
        listData = entity.getRET().getSys_Link_User_Data();
        adapter = new CYTempContactsAdapter(getActivity(), lv_contacts, listData);
        lv_contacts.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
        lv_contacts.setAdapter(adapter);
        adapter.setListener(new CYTempContactsAdapter.MyImgOnClickListener() {
            @Override
            public void onDeleteListener() {
                // An empty selection only shows a prompt and sends nothing.
                if (cyActivity.tempUIds == null || cyActivity.tempUIds.size() == 0) {
                    Common.Toast(cyActivity, "请选择要删除的临客");
                } else {
                    // Sends the selected ids themselves, comma-joined without a trailing comma:
                    // [t1, t2] gives "t1,t2".
                    String deleteUids = "";
                    for (int i = 0; i < cyActivity.tempUIds.size(); i++) {
                        if (i == cyActivity.tempUIds.size() - 1) {
                            deleteUids += cyActivity.tempUIds.get(i);
                        } else deleteUids += cyActivity.tempUIds.get(i) + ",";
                    }
                    deletData(deleteUids);
                }
            }
        });
    }

    //删除操作
    public void deleteList() {
        // Does nothing without data; otherwise each call flips between edit and normal mode.
        if (entity == null || entity.getRET().getSys_Link_User_Data() == null || entity.getRET().getSys_Link_User_Data().size() == 0) ;
        else {
            // Each toggle clears the selection, so re-entering edit mode starts with nothing
            // selected.
            cyActivity.tempUIds = new ArrayList<>();
            // 删除 (delete) on the host's label means not editing, so switch to 取消 (cancel) and mark
            // every row editable.
            if ("删除".equals(cyActivity.tv_delete.getText().toString())) {
                cyActivity.tv_delete.setText("取消");
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setEditmode(true);
                }
                btn_add.setVisibility(View.GONE);
                btn_delete.setVisibility(View.VISIBLE);
            } else {
                cyActivity.tv_delete.setText("删除");
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setEditmode(false);
                }
                // Leaving edit mode brings back the add button hidden on entry.
                btn_add.setVisibility(View.VISIBLE);
                btn_delete.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initLisenter() {
        btnAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The add screen receives type "system"; request code 11 identifies the result
                // when it returns to the host activity.
                bundle.putString("type","system");
                Common.ToPageResult(cyActivity, TicketOrderUserAddActivity.class, 11, bundle);
            }
        });
    }

    //删除数据
    private void deletData(String deleteUids) {
        // Fills the delete format with the user id and the joined ids.
        String methodname = String.format(getString(R.string.delete_tempUser),
                Common.GetUserUID(getActivity()), deleteUids);
        actionCommon = new ActionCommonImpl<>(getActivity(),
                new TypeToken<BeanOutString>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), methodname, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString linkEntity) {
                // Requires fag "1" and a non-null DATA; any other shape, including a null
                // response, shows the failure toast.
                if (linkEntity != null && "1".equals(linkEntity.getFAG()) && linkEntity.GetRET() != null && linkEntity.GetRET().getDATA() != null) {
                    // Only DATA "1" counts as success. Normal mode is restored: add shown, delete
                    // hidden, label back to 删除. The list is then reloaded so removed rows
                    // disappear.
                    if (linkEntity.GetRET().getDATA().equals("1")) {
                        Common.Toast(cyActivity, "删除临客成功！");
                        btn_add.setVisibility(View.VISIBLE);
                        btn_delete.setVisibility(View.GONE);
                        cyActivity.tv_delete.setText("删除");
                        bindData();
                    } else {
                        Common.Toast(cyActivity, "删除临客失败，请稍后重试！");
                    }
                } else {
                    Common.Toast(cyActivity, "删除临客失败，请稍后重试！");
                }
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-删除临客-fag:" + fag + "msg:" + msg);
                // Same fag handling as the load, except the empty view is left unchanged.
                switch (fag) {
                    case "2":
                        break;
                    case "0":
                        Common.Toast(cyActivity, msg);
                        Common.ToPage(cyActivity, LoginActivity.class);
                        break;
                    case "-2":
                        Common.Toast(cyActivity, msg);
                        break;
                    default:
                        Common.Toast(cyActivity, cyActivity.getString(R.string.error_msg));
                        break;
                }
            }
        });
    }

    public void clearState() {
        // No adapter exists before a non-empty bind, so there is nothing to reset.
        if (adapter == null) {
            return;
        }
        // Leaves edit mode without a request; it touches neither the label nor the selection.
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setEditmode(false);
        }
        btn_add.setVisibility(View.VISIBLE);
        btn_delete.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }


}
