/*
 * Decides whether a newer app version exists and leads the user from an update dialog to the APK
 * download. checkUpDateVersion receives the update info directly, while checkUpDateVersionAbout
 * fetches it from the server; both store the download URL, version name and entry in static
 * fields, compare the server version code with the installed one, and open the dialog only if the
 * server's is higher. The dialog's update button goes through checkPermission to downloadApk,
 * which reads those static fields, so a check must have set them before the button is tapped. The
 * close image is hidden for forced updates; tapping it notifies the listener registered through
 * setOnCloseListener.
 */
package com.ellefen.newtmc.utils.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.Entity.system.SysAutoupdataListEntity;
import com.ellefen.model.ViewModel.system.AutoUpAppData;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.utils.Common.Common;

/**
 * 更新App
 */
public class UpDateAppVersionUtils {
    /**
     * Request code for the storage permission request; once the user grants it, tapping the update
     * button again starts the download.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 123;
    private static String path;//更新下载地址
    private static SysAutoupdataListEntity entity;//自动更新信息
    private static String versionName;//版本号
    /**
     * Static, so a listener set through any instance applies to every dialog this class shows
     * until it is replaced.
     */
    private static onCloseListener closeListener;

    public interface onCloseListener {
        void onCloseClick();
    }

    public void setOnCloseListener(onCloseListener closeListener) {
        UpDateAppVersionUtils.closeListener = closeListener;

    }


    /**
     * 检查APP是否需要更新
     */
    public static void checkUpDateVersion(Activity context, SysAutoupdataListEntity sysAutoupdataListEntity) {
        // These statics are overwritten on every check and are read later by realUpdate and
        // downloadApk.
        entity = sysAutoupdataListEntity;
        path = entity.getDOWNLOADURL();
        versionName = entity.getVRSNNAME();
        // Strict comparison: server code 12 against installed 11 shows the dialog, while 11
        // against 11 does nothing; if the installed version can't be read, getVersion returns -1
        // and any server code of 0 or more shows it.
        if (entity.getVRSNCODE() > getVersion(context)) {
            realUpdate(context, entity.getFORCE());
        }
    }

    /**
     * 检测版本状态
     */
    public static void checkUpDateVersionAbout(Activity context) {
        // An empty condition is substituted into the request template, so the query carries no
        // filter.
        String condition = "";

        ActionCommonImpl<AutoUpAppData> actionCommon = new ActionCommonImpl<AutoUpAppData>(context, new TypeToken<AutoUpAppData>() {
        }.getType());
        String strCondition = String.format(context.getString(R.string.get_auto_updata), condition);
        final String methodName = context.getString(R.string.methodname_app);
        // 检测app是否更新
        actionCommon.run(methodName, strCondition, new ActionCallbackListener<AutoUpAppData>() {
            @Override
            public void onSuccess(AutoUpAppData autoUpAppData) {
                // A null response, a flag other than "1", or a missing or empty list is reported
                // to the user as already up to date, not as an error.
                if (autoUpAppData == null || !"1".equals(autoUpAppData.getFAG()) || autoUpAppData.getRET() == null || autoUpAppData.getRET().getSysAutoupdataList() == null || autoUpAppData.getRET().getSysAutoupdataList().size() == 0) {
                    Common.Toast(context, "当前已是最新版本");
                    return;
                }
                // Only the first list entry is used.
                entity = autoUpAppData.getRET().getSysAutoupdataList().get(0);
                path = entity.getDOWNLOADURL();
                versionName = entity.getVRSNNAME();
                if (entity.getVRSNCODE() > getVersion(context)) {
                    realUpdate(context, entity.getFORCE());
                } else {
                    Common.Toast(context, "当前已是最新版本");
                }
            }

            // Request failures are ignored, so the user gets no message.
            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }

    /**
     * 获得当前版本号
     */
    private static int getVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is the integer that the server's VRSNCODE is compared against, not the
            // display name.
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 更新属性
     *
     * @param context
     */
    private static void realUpdate(final Context context, String force) {
        //更新布局 替换自定义布局
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_update_message_show))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.bg_layout_radius_more)
                .setOnClickListener(new OnClickListener() {
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_update_message_show_but:
                                // checkPermission either starts the download or asks for the
                                // permission; the dialog closes only when the permission is
                                // already held or not needed (below API 23), so after a permission
                                // prompt it stays open for another tap.
                                checkPermission(context);
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                                        || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    dialog.dismiss();
                                }
                                break;
                            // The close image dismisses the dialog without downloading, then
                            // notifies the listener if one is set.
                            case R.id.dialog_update_message_show_img:
                                dialog.dismiss();
                                if (closeListener != null) {
                                    closeListener.onCloseClick();
                                }
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
        // The views come from the dialog's inflated layout; entity here is the one stored by the
        // check that called this method.
        TextView title = (TextView) dialog.getHolderView().findViewById(R.id.dialog_update_message_show_title);
        TextView info = (TextView) dialog.getHolderView().findViewById(R.id.dialog_update_message_show_info);
        ImageView imageView = (ImageView) dialog.getHolderView().findViewById(R.id.dialog_update_message_show_img);
        // Only the exact string "是" marks a forced update; any other value, including null, keeps
        // the close button visible.
        if ("是".equals(force)) {
            //强制更新则不显示关闭按钮
            imageView.setVisibility(View.GONE);
        }
        String toUp = entity.getINFO();
        // Puts a line break after each full-width semicolon, e.g. "A；B" shows A； on one line and B
        // on the next; ASCII semicolons are left unchanged.
        toUp = toUp.replace("；", "；\n");
        info.setText(toUp);
        // The title shows the version name with a v prefix, e.g. 2.1.0 becomes v2.1.0.
        title.setText("v" + entity.getVRSNNAME());
    }

    private static void checkPermission(Context context) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Below API 23 the storage permission is granted at install time, so the download starts
        // at once.
        if (currentapiVersion < Build.VERSION_CODES.M) {
            //Permission granted
            downloadApk(context);
        } else {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //Permission granted
                downloadApk(context);
            } else {
                // The context must be an Activity here. The download does not start from this
                // call, so the dialog stays open for the update button to be tapped again.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            }
        }
    }

    /**
     * Uses the path and versionName set by the most recent check call.
     */
    private static void downloadApk(Context context) {
        MyLog.I("newtmc", "进行下载apk：" + path);
        DownloadAppUtils.download(context, path, versionName);
    }
}
