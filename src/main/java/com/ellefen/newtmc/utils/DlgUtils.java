/*
 * Static helpers that show modal alert dialogs titled "提示". They cannot be dismissed by touching
 * outside, and when no listener is given, the buttons just dismiss the dialog.
 */
package com.ellefen.newtmc.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class DlgUtils {
    static AlertDialog mDialog;
    /**
     * A non-null buttons array must have at least one label, since buttons[0] is read at once. A
     * second label adds a negative button, and any further labels are ignored.
     */
    public static AlertDialog openOtherDlg(Context mContext,DialogInterface.OnClickListener listener,String msg,String... buttons) {
        if(TextUtils.isEmpty(msg))msg="";
        // 创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        //设置title
        builder.setTitle("提示");
        //数据设置
        builder.setMessage(msg.trim());
        //不能点击其他部分关闭Dialog
        builder.setCancelable(false);
        if(buttons!=null){
            // One listener serves both buttons, so it can tell them apart only by the which
            // argument.
            builder.setPositiveButton(buttons[0], listener == null ? new DialogInterface.OnClickListener() {
                //点击事件
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            } : listener);
            if(buttons.length>1){
                builder.setNegativeButton(buttons[1], listener == null ? new DialogInterface.OnClickListener() {
                    //点击事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                } : listener);
            }
        }
        //显示
        return builder.show();
    }

    /**
     * Same dialog as the variant above, but with a single fixed button labelled "确定".
     */
    public static AlertDialog openOtherDlg(Context mContext,DialogInterface.OnClickListener listener,String msg) {
        if(TextUtils.isEmpty(msg))msg="";
        // 创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        //设置title
        builder.setTitle("提示");
        //数据设置
        builder.setMessage(msg.trim());
        //不能点击其他部分关闭Dialog
        builder.setCancelable(false);
        //点击事件
        builder.setPositiveButton("确定", listener == null ? new DialogInterface.OnClickListener() {
            //点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        } : listener);
        //显示


        return builder.show();
    }
    /**
     * The only way to close this progress dialog is its button, which finishes the given activity
     * and does not dismiss the dialog itself.
     */
    private static void loadingDlg(final Activity context) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("正在下载,请在通知栏查看进度~");
        pd.setButton(ProgressDialog.BUTTON_POSITIVE, "关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                context.finish();
            }
        });
        pd.setCancelable(false);
        pd.show();
    }
    /**
     * All methods are static, so the constructor is private.
     */
    private DlgUtils() {

    }
}
