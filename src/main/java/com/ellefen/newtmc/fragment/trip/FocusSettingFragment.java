/*
 * Lists the user's concern configurations as groups, each with its followed leaders as child rows,
 * and lets the user edit them. initView creates the adapter over itemEntities, registers the
 * row-button listener and loads the data with getConcernUser. Row buttons lead to three server
 * calls. Adding a leader goes through TripSelectUserActivity and onActivityResult, removing one
 * leader goes through updateConcernLeader, and deleting a whole configuration goes through
 * deleteConcern. Every successful server call ends by calling getConcernUser again, so the screen
 * always shows the server's latest state. The infoList and concernId fields carry the clicked
 * group from the click handler to onActivityResult.
 */
package com.ellefen.newtmc.fragment.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.JsonHelper;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.ViewModel.trip.TripUserInfoEntity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.trip.TripAddConcernUserActivity;
import com.ellefen.newtmc.acivity.trip.TripSelectUserActivity;
import com.ellefen.newtmc.adapter.trip.TripConcernUserAdapter;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.model.ConcernUserInfoEntity;
import com.ellefen.newtmc.model.LeaderTripConcernData;
import com.ellefen.newtmc.model.LeaderTripConcernDataEntity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_trip_setting)
public class FocusSettingFragment extends BaseFragment {

	@ViewInject(R.id.frag_trip_setting_recycler_view)
	private RecyclerView recyclerView;

	private TripConcernUserAdapter adapter;

	/**
	 * The adapter is given this list in initView, and getConcernUser clears and refills this same
	 * instance instead of replacing it, so the adapter sees the new rows after
	 * notifyDataSetChanged.
	 */
	private ArrayList<MultiItemEntity> itemEntities = new ArrayList<>();

	/**
	 * Holds the groups from the last load, but the click handler also sets it to the adapter's own
	 * data list and reads entries from it by the clicked position.
	 */
	private List<LeaderTripConcernDataEntity> concernDataList;

	private List<ConcernUserInfoEntity> concernUserList = new ArrayList<>();

	@Override
	public void initView() {
		super.initView();
		adapter = new TripConcernUserAdapter(itemEntities);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
		onItemClick();

		getConcernUser();
	}

	//获取关注用户
	private void getConcernUser() {
		String userNo = Common.SPGet(mainNewActivity, Context.MODE_PRIVATE,
				"NEWTMC_USER_INFO", "USER_NO");
		// The user UID and the USER_NO value saved in the NEWTMC_USER_INFO preferences fill the
		// two placeholders of the concern-list request string.
		String params = String.format(getString(R.string.leader_trip_concern_list),
				Common.GetUserUID(getContext()),userNo);
		ActionCommonImpl<LeaderTripConcernData> action = new ActionCommonImpl<LeaderTripConcernData>(
				getContext(), new TypeToken<LeaderTripConcernData>() {
		}.getType());
		action.run(getString(R.string.methodname_ticket), params, new ActionCallbackListener<LeaderTripConcernData>() {
			@Override
			public void onSuccess(LeaderTripConcernData data) {
				// The early return comes before itemEntities is cleared, so if any level of the
				// reply is missing, the rows already shown stay on screen.
				if (data == null || data.getRET() == null ||
						data.getRET().getLeaderTripConcernData() == null) {
					return;
				}

				itemEntities.clear();
				//获取关注用户list
				concernDataList = data.getRET().getLeaderTripConcernData();
				for (int i = 0; i < concernDataList.size(); i++) {
					// Each group's leaders come as a JSON string. They are parsed and kept on the
					// group, where a later add click reads them back.
					String userInfo = concernDataList.get(i).getLEADER_LIST();
					//  json串转换成list
					List<TripUserInfoEntity> infoList =
							JsonHelper.jsonToList(userInfo, TripUserInfoEntity.class);
					concernDataList.get(i).setInfoEntityList(infoList);
					// Each group gets a new child list. Every child carries the group's ID as
					// concernId and points to the whole parsed leader list. For example, a group
					// with leaders A and B gives two children that share the same two-entry list.
					concernUserList = new ArrayList<>();
					//获取用户信息
					for (int j = 0; j < infoList.size(); j++) {
						ConcernUserInfoEntity userInfoEntity = new ConcernUserInfoEntity();
						userInfoEntity.setConcernId(concernDataList.get(i).getID());
						userInfoEntity.setUserName(infoList.get(j).getUserName());
						userInfoEntity.setUserNo(infoList.get(j).getUserNo());
						userInfoEntity.setDepartment(infoList.get(j).getDepartment());
						userInfoEntity.setUserid(infoList.get(j).getUserid());
						userInfoEntity.setInfoList(infoList);
						concernUserList.add(userInfoEntity);
					}

					// The children are attached to their group as sub-items, and only the group
					// itself is added to itemEntities.
					for (int j = 0; j < concernUserList.size(); j++) {
						ConcernUserInfoEntity userEntity = concernUserList.get(j);
						concernDataList.get(i).addSubItem(userEntity);
					}
					itemEntities.add(concernDataList.get(i));
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				initError(errorCode, errorMsg);
			}
		});
	}

	//监听
	private void onItemClick() {
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// position is an index into the adapter's own data list, so each case reads
				// adapter.getData() and not the lists built by the last load.
				switch (view.getId()) {
					case R.id.item_concern_setting_group_add://添加用户
						// The group's leaders and ID are saved to fields because onActivityResult
						// needs them. It is reached when TripSelectUserActivity returns for
						// request code 100, and it uses them to build the add update.
						concernDataList = adapter.getData();
						infoList = concernDataList.get(position).getInfoEntityList();
						concernId = concernDataList.get(position).getID();
						Bundle bundle = new Bundle();
						bundle.putString("activity_extra_2", "leader");//查询所有领导
						bundle.putSerializable("activity_extra_1", (Serializable) infoList);
						Common.ToPageResult(mainNewActivity, TripSelectUserActivity.class,
								100, bundle);
						break;
					case R.id.item_concern_setting_group_cancel://取消对用户的关注
						concernDataList = adapter.getData();
						//弹出dialog提示是否进行该操作
						showDeleteConcern(concernDataList.get(position).getID(),
								concernDataList.get(position).getTRACK_NAME());
						break;
					case R.id.item_concern_setting_child_cancel:
						concernUserList = adapter.getData();
						String info = concernUserList.get(position).getUserName()
								+ " " + concernUserList.get(position).getDepartment();
						// Passes the list shared with the group. updateConcernLeader removes the
						// leader from a copy, so a failed update leaves the group's list as it was.
						showDialogCancel(concernUserList.get(position).getInfoList(),
								concernUserList.get(position).getUserid(),
								concernUserList.get(position).getConcernId(), info);
						break;
				}
			}
		});
	}

	/**
	 * Only a group add click sets this field. onActivityResult sends the added leader for this
	 * configuration.
	 */
	private String concernId;//关注配置ID


	/**
	 * dialog 确认是否取消
	 */
	private void showDeleteConcern(final String id, String name) {
		// This is the confirmation before a whole configuration is deleted. Only the OK button
		// calls deleteConcern, after the dialog is dismissed, and the name is only used in the
		// prompt.
		DialogPlus dialog = DialogPlus.newDialog(mainNewActivity)
				.setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
				.setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setGravity(Gravity.CENTER)
				.setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(DialogPlus dialog, View view) {
						switch (view.getId()) {
							case R.id.dialog_message_show_cancel:
								dialog.dismiss();
								break;
							case R.id.dialog_message_show_ok:
								dialog.dismiss();
								deleteConcern(id);
								break;
						}
					}
				}).create();
		dialog.show();
		// Both confirmation dialogs use the same layout, and each writes its own prompt into
		// dialog_message_show_info on the holder view once the dialog exists.
		TextView tvOk = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
		tvOk.setText("是否取消关注人“" + name + "”的关注设置？");
	}

	/**
	 * dialog 确认是否取消
	 */
	private void showDialogCancel(final List<TripUserInfoEntity> infoEntityList,
								  final String userid, final String concernId, String userInfo) {
		// This dialog works like showDeleteConcern, but OK calls updateConcernLeader with type -1
		// and the child's group list, so the server gets that list without userid.
		DialogPlus dialog = DialogPlus.newDialog(mainNewActivity)
				.setContentHolder(new ViewHolder(R.layout.dialog_message_negative))
				.setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setGravity(Gravity.CENTER)
				.setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(DialogPlus dialog, View view) {
						switch (view.getId()) {
							case R.id.dialog_message_show_cancel:
								dialog.dismiss();
								break;
							case R.id.dialog_message_show_ok:
								dialog.dismiss();
								//取消该关注,并更新数据
								updateConcernLeader(infoEntityList, userid, concernId, -1);
								break;
						}
					}
				}).create();
		dialog.show();
		TextView tvOk = (TextView) dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
		tvOk.setText("是否取消对“" + userInfo + "”的关注？");
	}

	/**
	 * Holds the leaders of the group whose add button was clicked last. The parameter of the same
	 * name in updateConcernLeader hides this field inside that method.
	 */
	private List<TripUserInfoEntity> infoList;//关注的领队集合

	//更新关注的领队（-1 取消，1 添加）
	private void updateConcernLeader(List<TripUserInfoEntity> infoList
			, String leaderId, String concernId, final int type) {
		// For a removal, the first entry whose userid equals leaderId is dropped from a copy, so
		// leaderId must not be null here. For example, [A, B, C] with leaderId B sends [A, C], and
		// an id not in the list sends it unchanged. For type 1 the caller has already added the
		// leader, and leaderId is not used.
		if (type == -1) {
			//取消某个人
			infoList = new ArrayList<>(infoList);
			for (int i = 0; i < infoList.size(); i++) {
				if (leaderId.equals(infoList.get(i).getUserid())) {
					infoList.remove(i);
					break;
				}
			}
		}
		// list 转json
		String leaderList = JsonHelper.objectToJson(infoList);

		// The body holds FunName, Right_ID and a Params object with the configuration ID and the
		// leader list, which is a JSON string nested inside the JSON. A JSONException is only
		// logged, so the request still goes out with the fields put before it.
		JSONObject paramObj = new JSONObject();
		try {
			paramObj.put("FunName", getString(R.string.leader_trip_concern_update));
			paramObj.put("Right_ID", Common.GetUserUID(getContext()));
			JSONObject params = new JSONObject();
			params.put("ID", concernId);
			params.put("LEADER_LIST", leaderList);
			paramObj.put("Params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ActionCommonImpl<BeanOutString> action = new ActionCommonImpl<>(
				getContext(), new TypeToken<BeanOutString>() {
		}.getType());
		action.run(getString(R.string.methodname_ticket), paramObj.toString(),
				new ActionCallbackListener<BeanOutString>() {
					@Override
					public void onSuccess(BeanOutString data) {
						// Only DATA equal to "1" counts as success, and any other reply shows the
						// generic error toast without reloading. On success, type -1 or 1 shows
						// its toast and reloads from the server, and any other type does neither.
						if (data == null || data.GetRET() == null ||
								TextUtils.isEmpty(data.GetRET().getDATA())
								|| !"1".equals(data.GetRET().getDATA())) {
							Common.Toast(getContext(), getString(R.string.error_msg));
							return;
						}

						//取消关注成功
						if (type == -1 && "1".equals(data.GetRET().getDATA())) {
							Common.Toast(getContext(), "取消关注成功");
							getConcernUser();
						}
						//添加关注成功
						if (type == 1 && "1".equals(data.GetRET().getDATA())) {
							Common.Toast(getContext(), "添加关注成功");
							getConcernUser();
						}
					}

					@Override
					public void onFailure(String errorCode, String errorMsg) {
						initError(errorCode, errorMsg);
					}
				});
	}


	//删除关注配置
	private void deleteConcern(String concernId) {
		// Unlike the JSON body used for updates, this request is a formatted string resource
		// filled with the user UID and the configuration ID.
		String param = String.format(getString(R.string.leader_trip_concern_delete),
				Common.GetUserUID(getContext()), concernId);
		ActionCommonImpl<BeanOutString> action = new ActionCommonImpl<>(
				getContext(), new TypeToken<BeanOutString>() {
		}.getType());
		action.run(getString(R.string.methodname_ticket), param,
				new ActionCallbackListener<BeanOutString>() {
					@Override
					public void onSuccess(BeanOutString data) {
						// If DATA is anything but "1", the retry toast is shown and nothing
						// reloads. If it is "1", a success toast is shown and the list reloads, so
						// it matches the server after the delete.
						if (data == null || data.GetRET() == null ||
								TextUtils.isEmpty(data.GetRET().getDATA())
								|| !"1".equals(data.GetRET().getDATA())) {
							Common.Toast(getContext(), "取消关注失败，请稍后重试");
							return;
						}
						//取消关注成功
						if ("1".equals(data.GetRET().getDATA())) {
							Common.Toast(getContext(), "取消关注成功");
							getConcernUser();
						}
					}

					@Override
					public void onFailure(String errorCode, String errorMsg) {
						initError(errorCode, errorMsg);
					}
				});

	}


	/**
	 * The xUtils Event annotation binds this to the add button. It opens
	 * TripAddConcernUserActivity with request code 10, and that result is handled only through
	 * result code 201 below.
	 */
	@Event(R.id.frag_trip_setting_add_btn)
	private void onClick(View v) {
		Common.ToPageResult(mainNewActivity, TripAddConcernUserActivity.class, 10);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 201 reloads the list whatever the request code. This check comes before the
		// null check, so a result without data still refreshes.
		if (resultCode == 201) {
			//刷新数据
			getConcernUser();
		}
		if (data == null) {
			return;
		}
		//添加领队到关注
		if (requestCode == 100) {
			// Request code 100 comes from a group add click. The chosen leader is read from
			// activity_extra and added after the leaders saved at that click. For example, a group
			// with A and B plus a chosen C sends [A, B, C] for concernId.
			final TripUserInfoEntity tripUserInfoEntity = (TripUserInfoEntity) data.getSerializableExtra("activity_extra");
			//添加新添加的人员
			if (infoList == null) {
				infoList = new ArrayList<>();
			}
			// The leader is added to a copy, so the group's list is unchanged before the server
			// confirms. On success getConcernUser replaces everything with the server's data.
			List<TripUserInfoEntity> leaders = new ArrayList<>(infoList);
			leaders.add(tripUserInfoEntity);
			updateConcernLeader(leaders
					, tripUserInfoEntity.getUserid(), concernId, 1);
		}
	}
}
