/*
 * Deprecated About screen. xUtils injects the layout, views and click handlers. The header is
 * always set up. When a network is present, the logo, the version name from the package info and a
 * support line are shown. With no network, a toast and an empty-state frame are shown instead.
 * Rows open the agreement page and the update log for results, and the back row closes the page.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellefen.common.Util;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityH5;
import com.ellefen.newtmc.utils.Common.Common;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 关于界面，已废弃
 */
@Deprecated
@ContentView(R.layout.activity_system)
public class SystemActivity extends BaseActivityH5 {

	@ViewInject(R.id.txtTitle)
	private TextView textView;

	@ViewInject(R.id.iv_logo)
	private ImageView iv_logo;

	@ViewInject(R.id.tv_bbh)
	private TextView tv_bbh;

	@ViewInject(R.id.tv_jszc)
	private TextView tv_jszc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection also sets the layout, so it must run before setTopInfo uses the injected
		// textView.
		x.view().inject(this);
		setTopInfo();
		// A network type of 0 skips init entirely, so the logo and version text stay unset.
		if (Util.getNetworkType(this) == 0) {
			Common.Toast(this, "当前设备未联网，请先打开网络连接");
			((FrameLayout) findViewById(R.id.fl_data_null)).setVisibility(View.VISIBLE);
		} else {
			init();
		}
	}

	private void setTopInfo() {
		textView.setText("关于");
		LinearLayout linearLayout = findViewById(R.id.ll_top_boot);
		ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
		// 44 dp in pixels plus the top height from Util.
		params.height = Util.dip2px(this, 44) + Util.getTopHeight(this);

	}

	private void init() {
		iv_logo.setImageResource(R.mipmap.logo);// 获取程序图标
		PackageInfo packageInfo = Util.getPackageInfo(this);
		// The version and support lines are filled only when package info is available.
		if (null != packageInfo) {
			tv_bbh.setText("版本号：" + packageInfo.versionName);
			tv_jszc.setText("技术支持：" + getString(R.string.jszc));
		}
	}

	@Event(value = R.id.rl_xytk)
	private void xytkOnClick(View v) {
		Intent intent = new Intent(SystemActivity.this, AgreementActivity.class);
		// Request code 9 identifies this page's result to onActivityResult.
		startActivityForResult(intent, 9);
		// Build.VERSION.SDK is parsed from its string form; the slide transition applies at API
		// level 5 and above.
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
	}

	@Event(value = R.id.ll_back)
	private void backClick(View v) {
		Common.PageCloseResult(this, RESULT_OK);
	}

	/**
	 * Tapping this row does nothing.
	 */
	@Event(value = R.id.rl_bbgx)
	private void bbgxOnClick(View v) {
	}

	@Event(value = R.id.rl_gxrz)
	private void gxrzOnClick(View v) {
		// Opens the update log with request code 10.
		Common.ToPageResult(this, SystemUpdateInfoActivity.class, 10);
	}

}
