/*
 * Shows the signed-in user's frequent passengers in a list and lets several be removed at once.
 * onCreateView finds the views and starts the fetch in bindData. On success, the response is
 * stored in entity and bindUserList builds the list. Deleting is a two-step toggle in deleteList,
 * driven by the host activity's tv_delete label, with the selection held in the activity's cyUIds
 * list. The adapter's delete callback turns that selection into one request for deletData, and a
 * confirmed delete reloads the list through bindData.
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
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.ticket.Sys_Passengers_query;
import com.ellefen.model.ViewModel.ticket.ViewTicketOrderUser;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.CYContactsActivity;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.acivity.system.OrganizationUserListActivity;
import com.ellefen.newtmc.adapter.system.CYContactsAdapter;
import com.ellefen.newtmc.adapter.system.CYTempContactsAdapter;
import com.ellefen.newtmc.utils.Anim.AnimationUtil;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemContactsFragment extends Fragment {
    /**
     * Host activity, cast from getActivity(); the fragment reads and writes its tv_delete label
     * and cyUIds list, so the cast throws ClassCastException under any other host.
     */
    private CYContactsActivity cyActivity;
    private View view;
    private FrameLayout fl_data_null;
    private ListView lv_contacts;
    private Button btn_add, btn_delete, btnAddUser;
    private ImageView imgAdd;
    private ViewTicketOrderUser entity;
    /**
     * Rows shown by the adapter; replaced by the server list on each non-empty load and reordered
     * so the signed-in user comes first.
     */
    private List<Sys_Passengers_query> listData = new ArrayList<Sys_Passengers_query>();
    /**
     * User ids of every listed row in display order, rebuilt on each bind; null until the first
     * non-empty load, and handed to the organization picker as the "list" extra.
     */
    private ArrayList<String> linkMan_uids;
    /**
     * Recreated for every request with the response type that request must be parsed into.
     */
    private ActionCommonImpl actionCommon;
    private CYContactsAdapter adapter;


    //onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取fragment的布局
        view = inflater.inflate(R.layout.fragment_temp_contacts, container, false);
        // Assigned before bindData so the callbacks can use cyActivity for toasts and navigation;
        // onActivityCreated assigns it again from the same call.
        cyActivity = (CYContactsActivity) getActivity();
        initView();
        // Must follow initView because it touches fl_data_null at once.
        bindData();
        initLisenter();
        return view;
    }

    //Activity创建完毕的时候调用
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cyActivity = (CYContactsActivity) getActivity();
    }


    private void initView() {
        fl_data_null = (FrameLayout) view.findViewById(R.id.fl_data_null);

        lv_contacts = (ListView) view.findViewById(R.id.lv_cy_users);

        btn_add = (Button) view.findViewById(R.id.btn_add_temp);
        btn_delete = (Button) view.findViewById(R.id.btn_delete_temp);


        // The add button gets its label but is hidden here and again in deleteList, and no code in
        // this class makes it visible.
        btn_add.setText("新增常用旅客");
        btn_add.setVisibility(View.GONE);

        btnAddUser = (Button) view.findViewById(R.id.but_add_user);
        imgAdd = (ImageView) view.findViewById(R.id.img_add_user);
        // Both add controls start hidden, so imgAdd's click listener only fires if something makes
        // it visible.
        imgAdd.setVisibility(View.GONE);
        btnAddUser.setVisibility(View.GONE);
    }

    //进入页面时，更新联系人
    public void bindData() {
        // Hidden before each request so an earlier empty or failed state doesn't linger; a failure
        // or an empty result shows it again.
        fl_data_null.setVisibility(View.GONE);
        //用户常用旅客列表
        String methodname = String.format(getString(R.string.get_org_passenger_data), Common.GetUserUID(getActivity()));
        MyLog.I(methodname);
        actionCommon = new ActionCommonImpl<ViewTicketOrderUser>(getActivity(),
                new TypeToken<ViewTicketOrderUser>() {
                }.getType());

        // entity and the list change only inside onSuccess, so the previous load stays in place
        // until the result comes back.
        actionCommon.run(getString(R.string.methodname_ticket), methodname, new ActionCallbackListener<ViewTicketOrderUser>() {
            @Override
            public void onSuccess(ViewTicketOrderUser model) {
                entity = model;
                bindUserList();
            }

            @Override
            public void onFailure(String fag, String msg) {
                // Every failure shows the empty view; then "2" stays silent, "0" shows the message
                // and opens LoginActivity, "-2" shows the server message, and any other code shows
                // the generic error_msg text.
                System.out.println("接口失败-获取常用旅客-fag:" + fag + "msg:" + msg);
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

    private void initLisenter() {
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // linkMan_uids is still null before the first non-empty load.
                bundle.putStringArrayList("list", linkMan_uids);
                // Request code 11 identifies this result when it returns to the host activity.
                Common.ToPageResult(cyActivity, OrganizationUserListActivity.class, 11, bundle);
            }
        });
    }


    private void deletData(String delteUserIds) {
        // Fills the add-or-subtract format with the user id and the comma-joined id string built
        // by the delete listener.
        String methodname = String.format(getString(R.string.choose_addorsubtract_orglinkman),
                Common.GetUserUID(cyActivity), delteUserIds);
        MyLog.I(methodname);
        actionCommon = new ActionCommonImpl<BeanOutString>(cyActivity,
                new TypeToken<BeanOutString>() {
                }.getType());
        actionCommon.run(getString(R.string.methodname_ticket), methodname, new ActionCallbackListener<BeanOutString>() {
            @Override
            public void onSuccess(BeanOutString linkEntity) {
                // Requires fag "1" and a non-null DATA; any other shape, including a null
                // response, shows the failure toast.
                if (linkEntity != null && "1".equals(linkEntity.getFAG()) && linkEntity.GetRET() != null && linkEntity.GetRET().getDATA() != null) {
                    // Only DATA "1" counts as success. The delete button is then hidden and the
                    // label reset to 删除 (delete), so the next deleteList enters edit mode. The
                    // list is reloaded so rows and ids match the server.
                    if (linkEntity.GetRET().getDATA().equals("1")) {
                        Common.Toast(cyActivity, "删除常用旅客成功！");
                        btn_delete.setVisibility(View.GONE);
                        cyActivity.tv_delete.setText("删除");
                        bindData();       //重新加载列表
                    } else Common.Toast(cyActivity, "删除常用旅客失败，请稍后重试！");
                } else Common.Toast(cyActivity, "删除常用旅客失败，请稍后重试！");
            }

            @Override
            public void onFailure(String fag, String msg) {
                System.out.println("接口失败-删除常用旅客-fag:" + fag + "msg:" + msg);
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



    //绑定联系人列表
    private void bindUserList() {
        // cyActivity is null only if getActivity() returned null when it was assigned; then
        // nothing is bound.
        if (cyActivity == null) {
            return;
        }
        // Both id lists restart empty on every bind, so a reload drops any earlier selection.
        linkMan_uids =new ArrayList<>();
        cyActivity.cyUIds = new ArrayList<>();
        // A null entity, a null list or an empty list shows the empty view and leaves the old
        // listData and adapter in place.
        if (entity == null || entity.getRET().getSys_Link_User_Data() == null || entity.getRET().getSys_Link_User_Data().size() == 0) {
            fl_data_null.setVisibility(View.VISIBLE);
        } else {
            listData = entity.getRET().getSys_Link_User_Data();
            // Moves the signed-in user's own row to the top: [a, me, b] swaps index 0 with 1 to
            // give [me, a, b]; only the first match moves.
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getUSER_UID().equals(Common.GetUserUID(cyActivity))) {
                    Collections.swap(listData, 0, i);
                    break;
                }
            }
            // Collected after the swap so linkMan_uids follows display order.
            for (int i = 0; i < listData.size(); i++) {
                linkMan_uids.add(listData.get(i).getUSER_UID());
            }
            // A new adapter per load, over the same listData object that deleteList and clearState
            // later change.
            adapter = new CYContactsAdapter(cyActivity, lv_contacts, listData);
            lv_contacts.setLayoutAnimation(AnimationUtil.listViewBottonToTopAnim());
            lv_contacts.setAdapter(adapter);

            adapter.setListener(new CYTempContactsAdapter.MyImgOnClickListener() {
                @Override
                public void onDeleteListener() {
                    // An empty selection only shows a prompt and sends nothing.
                    if (cyActivity.cyUIds == null || cyActivity.cyUIds.size() == 0) {
                        Common.Toast(cyActivity, "请选择要删除的旅客");
                    } else {
                        // The request sends the ids to keep, not the ones to delete. Each selected
                        // id is removed once from a copy of linkMan_uids, which keeps every listed id
                        // for a later delete. Example: [u1, u2, u3] with u2 selected sends "u1,u3".
                        // If every entry is selected, the string is empty.
                        ArrayList<String> keepUids = new ArrayList<>(linkMan_uids);
                        for (int i = 0; i < cyActivity.cyUIds.size(); i++) {
                            keepUids.remove(cyActivity.cyUIds.get(i));
                        }
                        String deleteUserIds = "";
                        // Joins with commas and no trailing comma: [u1, u3] gives "u1,u3".
                        for (int i = 0; i < keepUids.size(); i++) {
                            if (i == keepUids.size() - 1) {
                                deleteUserIds += keepUids.get(i);
                            } else {
                                deleteUserIds += keepUids.get(i) + ",";
                            }
                        }
                        deletData(deleteUserIds);
                    }
                }
            });
        }
    }


    //删除操作
    public void deleteList() {
        // Does nothing when there is no data to edit; otherwise each call flips between edit and
        // normal mode.
        if (entity == null || entity.getRET().getSys_Link_User_Data() == null || entity.getRET().getSys_Link_User_Data().size() == 0);
        else {
            // Each toggle clears the selection, so re-entering edit mode starts with nothing
            // selected.
            cyActivity.cyUIds = new ArrayList<>();
            // The host's tv_delete label holds the mode. 删除 means not editing, so it becomes 取消
            // (cancel) and every row is marked editable.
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
                btn_delete.setVisibility(View.GONE);
            }
            // The adapter holds the same listData, so this redraws each row with its new edit
            // flag.
            adapter.notifyDataSetChanged();
        }
    }


    public void clearState() {
        // No adapter exists before a non-empty bind, so there is nothing to reset.
        if (adapter == null) {
            return;
        }
        // Leaves edit mode without a request; unlike deleteList it touches neither the label nor
        // the selection.
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setEditmode(false);
        }
        btn_delete.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }
}
