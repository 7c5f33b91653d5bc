/*
 * Builds an AlertDialog whose content is a layout resource. It exposes the inflated view so that
 * callers can reach its child views.
 */
package com.ellefen.newtmc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class DialogUtil {
	private Context mContext;
	public View view;
	private Activity activity;
	public DialogUtil(Activity context) {
		mContext=context;
		activity=context;
	}
	public DialogUtil(Context context) {
		mContext=context;
	}
	public AlertDialog getAlertDialog(int id){
		AlertDialog.Builder b=new AlertDialog.Builder(mContext);
		// Each call replaces view, so it belongs to the most recently built dialog.
		view=LayoutInflater.from(mContext).inflate(id,null);
		b.setView(view);
		return b.create();
	}
}
