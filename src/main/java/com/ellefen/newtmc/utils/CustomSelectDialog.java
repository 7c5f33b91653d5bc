/*
 * A dialog that shows a list of BeanSpinnerData items for the user to choose from, using the
 * dialog_list_select layout. The longer constructors store the list, the default selected id, the
 * title and the TextViews that show the choice. onCreate sets the layout, finds the views and then
 * hands the list, this dialog and those TextViews to CustomDialogAdapter. With the one- or
 * two-argument constructors listData stays null, so no adapter is set.
 */
package com.ellefen.newtmc.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellefen.model.BeanSpinnerData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.CustomDialogAdapter;

import java.util.List;

public class CustomSelectDialog extends Dialog {

	Context context;
	LinearLayout ll_boot,ll_btn_close;
	TextView btn_close,tv_title,btn_ok;
	ImageView iv_logo;
	ListView lv_yy;
	CustomDialogAdapter adapter;
	String title,selectData;
	/**
	 * Only the longer constructors fill this, and bindData needs it.
	 */
	List<BeanSpinnerData>listData;
	/**
	 * tvname and tvvalue are filled by both longer constructors, while tvonid is set only by the
	 * eight-argument one and is otherwise left null.
	 */
	TextView tvname,tvvalue,tvonid;
	
	
	public CustomSelectDialog(Context context) {
		super(context);
		this.context=context;
	}

	public CustomSelectDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}

	/**
	 * dialog多条数据，需要选择
	 * @param context
	 * @param default_id 默认选择项
	 * @param listData 数据源
	 * @param title 标题
	 * @param theme
	 * @param tv1 显示str选择数据
	 * @param tv2 显示id选择数据
	 */
	public CustomSelectDialog(Context context,int theme,List<BeanSpinnerData>listData,
			String default_id,
			TextView tv1,TextView tv2,String title) {
		// Leaves tvonid null, and the adapter gets that null.
		super(context, theme);
		this.context=context;
		this.selectData=default_id;
		this.tvname=tv1;
		this.tvvalue=tv2;
		this.title=title;
		this.listData=listData;
	}
	/**
	 * dialog多条数据，需要选择
	 * @param context
	 * @param default_id 默认选择项
	 * @param listData 数据源
	 * @param title 标题
	 * @param theme
	 * @param tv1 显示str选择数据
	 * @param tv2 显示id选择数据
	 * @param tvonid
	 */
	public CustomSelectDialog(Context context,int theme,List<BeanSpinnerData>listData,
			String default_id,
			TextView tv1,TextView tv2,
			TextView tvonid,
			String title) {
		super(context, theme);
		this.context=context;
		this.selectData=default_id;
		this.tvname=tv1;
		this.tvvalue=tv2;
		this.tvonid=tvonid;
		this.title=title;
		this.listData=listData;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, since init finds its views in it.
		setContentView(R.layout.dialog_list_select);	
		init();
		bindData();
	}

	private void init() {
		ll_boot=(LinearLayout)findViewById(R.id.ll_boot);
		btn_close=(TextView)findViewById(R.id.btn_close);
		tv_title=(TextView)findViewById(R.id.tv_title);
		iv_logo=(ImageView)findViewById(R.id.iv_logo);
		btn_ok=(TextView)findViewById(R.id.btn_ok);

		lv_yy=(ListView)findViewById(R.id.lv_yy);
		ll_btn_close=(LinearLayout)findViewById(R.id.ll_btn_close);
		// The close row is always hidden, for every title.
		ll_btn_close.setVisibility(View.GONE);
		tv_title.setText(title);

		// The icon changes only for this exact title. Any other title keeps the layout's default
		// image.
		if("选择最晚到店时间".equals(title)){
			iv_logo.setImageResource(R.mipmap.icon_zuiwandaodian);
		}
	}

	private void bindData() {
		// A null or empty list leaves the ListView without an adapter, so the dialog shows only
		// its title.
		if(null!=listData&&listData.size()>0){
			adapter=new CustomDialogAdapter(context, this,
					listData,lv_yy,
					selectData,tvname,tvvalue,tvonid);
			lv_yy.setAdapter(adapter);
		}
	}
}
