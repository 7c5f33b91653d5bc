/*
 * A read-only list dialog for BeanTempData items that shares the dialog_list_select layout with
 * the selection dialog. onCreate sets the layout, shows the title and hides the close row, then
 * binds the list to CustomDialogShowAdapter. Unlike the selection dialog, it passes no target
 * TextViews to the adapter.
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

import com.ellefen.model.BeanTempData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.adapter.CustomDialogShowAdapter;

import java.util.List;

public class CustomShowDialog extends Dialog {

	Context context;
	LinearLayout ll_boot,ll_btn_close;
	TextView btn_close,tv_title,btn_ok;
	ImageView iv_logo;
	ListView lv_yy;
	CustomDialogShowAdapter adapter;
	String title;
	List<BeanTempData>listData;
	
	public CustomShowDialog(Context context) {
		super(context);
		this.context=context;
	}

	public CustomShowDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}

	/**
	 * Only this constructor sets the title and list. The other two leave both null.
	 */
	public CustomShowDialog(Context context,int theme,List<BeanTempData>listData,
			String title) {
		super(context, theme);
		this.context=context;
		this.title=title;
		this.listData=listData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		// The title is set straight from the field, so it stays null with the short constructors.
		ll_btn_close.setVisibility(View.GONE);
		tv_title.setText(title);
	}

	private void bindData() {
		// A null or empty list sets no adapter.
		if(null!=listData&&listData.size()>0){
			adapter=new CustomDialogShowAdapter(context, this,
					listData,lv_yy);
			lv_yy.setAdapter(adapter);
		}
	}
}
