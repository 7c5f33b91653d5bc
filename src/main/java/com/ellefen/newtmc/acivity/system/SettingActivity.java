package com.ellefen.newtmc.acivity.system;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.MyLog;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.Service.PollingServiceHH;
import com.ellefen.newtmc.Service.PollingServiceMassege;
import com.ellefen.newtmc.Service.PollingUtils;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.ActivityStackManager;
import com.ellefen.newtmc.utils.CacheDataManager;
import com.ellefen.newtmc.utils.Common.Common;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivityNew {

	@ViewInject(R.id.tb_setting)
	private TitleBar titleBar;
	//缓存大小
	@ViewInject(R.id.tv_cache)
	private SettingBar tvCache;

	@Override
	public void initView() {
		super.initView();
		titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		//计算现在缓存大小
		try {
			// If measuring the cache throws, the error is printed and the screen still opens
			// without a size.
			tvCache.setRightText(CacheDataManager.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置点击
	@Event({R.id.tv_personal_info, R.id.tv_update_pwd, R.id.tv_cache, R.id.btn_logout })
	private void onClick(View view) {
		switch (view.getId()) {
			// 个人资料
		case R.id.tv_personal_info:
			startActivity(PersonalInfoActivity.class);
			break;
		// 修改密码
		case R.id.tv_update_pwd:
			startActivity(UpdatePwdActivity.class);
			break;
		// 清理缓存
		case R.id.tv_cache:
			dialog = Common.LoadingDialogShow(this, "");
			new Thread(new clearCache()).start();
			break;
		case R.id.btn_logout:
			logOut();
			break;
		default:
			break;
		}
	}

	private void logOut() {

		// The saved password and user type are blanked as soon as logout is tapped, before the
		// user confirms, so cancelling the dialog still leaves them empty.
		Common.SPSet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_PWD", "");
		Common.SPSet(this, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_TYPE", "");

		//常规退出登录
		DialogPlus dialog = DialogPlus.newDialog(this)
				.setContentHolder(new ViewHolder(R.layout.dialog_message_negative))// 设置布局
				.setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setGravity(Gravity.CENTER)
				.setContentBackgroundResource(R.drawable.bg_layout_no_stroke)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(DialogPlus dialog, View v) {
						switch (v.getId()) {
							// Only the OK button goes on to exitUser; cancel just closes the
							// dialog.
							case R.id.dialog_message_show_ok:// 确定
								dialog.dismiss();
								exitUser();
								break;
							case R.id.dialog_message_show_cancel:// 取消
								dialog.dismiss();
								break;
							default:
								break;
						}
					}
				}).create();
		dialog.show();	// 展示dialog
		// The prompt text is set on the holder view after show().
		TextView tv = dialog.getHolderView().findViewById(R.id.dialog_message_show_info);
		tv.setText("确定要注销吗");

	}

	/**
	 * 注销用户
	 */
	private void exitUser() {
		// If the stored user id is missing or the session status is false, the user goes to
		// LoginActivity and no request is sent.
		if (Common.GetUserUID(this) == null || Common.GetUserUID(this).isEmpty()) {
			System.out.println("用户Id丢失************************************");
			Common.ToastCenter(this, "用户会话失效，请重新登录系统");
			Common.ToPage(this, LoginActivity.class);
			return;
		}

		if (!Common.GetSessionStatus(this)) {
			System.out.println("用户会话失效************************************");
			Common.ToastCenter(this, "用户会话失效，请重新登录系统");
			Common.ToPage(this, LoginActivity.class);
			return;
		}

		// The server call runs off the UI thread, and its result is handled back on the UI thread.
		new Thread() {
			public void run() {
				String result = "";
				// The exit string resource is a format string; the user id is filled in and sent
				// through RunService under the methodname_app method.
				String strMsg = String.format(getString(R.string.exit), Common.GetUserUID(SettingActivity.this));
				result = HttpHelper.getInstance()
						.RunService(SettingActivity.this,
								getString(R.string.methodname_app), strMsg);

				final String temp = result;

				if (SettingActivity.this == null) {
					return;
				}
				SettingActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The reply is read in this order. Empty, or containing FAG -1, gives a
						// generic error. FAG 0 means the token has lapsed and opens login. The
						// exact replies "-2" (offline), "-1" and "-3" show toasts. Anything else
						// counts as success. For example, "-2" holds no FAG text, so it reaches
						// the inner branch and shows the offline toast.
						if (temp.equals("") || temp.contains("\"FAG\":\"-1\"") || temp.contains("'FAG':'-1'")) {
							Common.Toast(SettingActivity.this, getString(R.string.error_msg));

						} else if (temp.contains("\"FAG\":\"0\"")) {// 验证中用户会话状态
							Common.Toast(SettingActivity.this, getString(R.string.error_token_msg));
							Common.ToPage(SettingActivity.this, LoginActivity.class);
						} else {
							if (temp.equals("-2")) {
								Common.Toast(SettingActivity.this, "当前设备未联网,请打开网络连接");
							} else if (temp.equals("-1")) {
								Common.Toast(SettingActivity.this, getString(R.string.error_msg));
							} else if (temp.equals("-3")) {
								Common.Toast(SettingActivity.this, getString(R.string.error_msg));
							} else {
								// On success the screen finishes and app data is cleared. The user
								// fields on MyApp are reset, and login opens with CLEAR_TOP. Then
								// every activity except LoginActivity is finished.
								finish();
								ClearAppData();
								Intent intent = new Intent();
								intent.setClass(SettingActivity.this, LoginActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Common.Toast(SettingActivity.this, "用户注销成功");

								MyApp.getInstance().setUser(null);
								MyApp.getInstance().setUserIcon("");
								MyApp.getInstance().setEname("");
								SettingActivity.this.startActivity(intent);
								//退出整个系统
								ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
								SettingActivity.this.overridePendingTransition(R.anim.push_right_in,
										R.anim.push_left_out);
							}
						}

					}
				});

			}
		}.start();
	}

	/**
	 * 清理App残留数据
	 */
	public void ClearAppData() {
		// Stops both polling services, sets the session status to "0", and clears the logged-in
		// user and message view held by the application object.
		MyLog.I("Stop polling service...");
		// -- 清理数据
		PollingUtils.stopPollingService(this, PollingServiceHH.class, "com.ellefen.newtmc.Service.PollingServiceHH");
		PollingUtils.stopPollingService(this, PollingServiceMassege.class, "com.ellefen.newtmc.Service.PollingServiceMassege");

		Common.SetSessionStatus(getApplicationContext(), "0");
		MyApp ltApp = ((MyApp) SettingActivity.this.getApplication());
		ltApp.setUserLogin(null);
		ltApp.setViewMassege(null);
	}

	public MyHandler mHandler = new MyHandler(this);

	/**
	 * Static, and it holds the activity only weakly, so a pending message does not keep the screen
	 * alive; a message that arrives after it is collected is dropped.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<SettingActivity> mActivity;

		private MyHandler(SettingActivity activity) {
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (mActivity.get() == null) {
				return;
			}
			// 执行处理
			mActivity.get().todo(msg);
		}

	}

	/**
	 * Messages 0 (cache cleared) and 1 (some cache left) close the loading dialog and refresh the
	 * cache size shown; only 0 shows the success toast.
	 */
	public void todo(Message msg){
        // Messages with any other what value are ignored.
        if (msg.what == 0 || msg.what == 1) {
            if (msg.what == 0) Common.Toast(this, "清理成功");
            try {
            	Common.LoadingDialogClose(dialog);
                tvCache.setRightText(CacheDataManager.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Clears all cache, waits three seconds, then measures again. A size text starting with the
	 * digit 0 counts as fully cleared and sends 0; any other text sends 1.
	 */
	class clearCache implements Runnable {

		@Override
		public void run() {
			try {
				CacheDataManager.clearAllCache(SettingActivity.this);
				Thread.sleep(3000);
				if (CacheDataManager.getTotalCacheSize(SettingActivity.this).startsWith("0")) {
					mHandler.sendEmptyMessage(0);
				} else {
					mHandler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				return;
			}
		}
	}

	@Override
	protected int getTitleBarId() {
		// Tells the base class which view is the title bar.
		return R.id.tb_setting;
	}
}
