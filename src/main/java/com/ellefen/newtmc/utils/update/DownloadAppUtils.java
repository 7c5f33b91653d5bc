/*
 * Downloads an update APK to external storage and hands it to the system installer. download
 * writes the file to the storage root under a name built from the version name, and on each
 * progress and completion callback calls send, which broadcasts the percentage, title and path to
 * receivers inside this app only. installApk opens the installer directly, but only after
 * hasSameSigner confirms that the archive declares this app's package name and carries the same
 * signature set as the installed app.
 */
package com.ellefen.newtmc.utils.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ellefen.common.MyLog;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 后台下载App工具类
 */
public class DownloadAppUtils {
    private static final String TAG = "DownloadAppUtils";
    public static long downloadUpdateApkId = -1;

    /**
     * @param mContext         上下文
     * @param downloadApkUrl   apkUrl地址
     * @param newVersionNameId 新的版本号
     */
    public static void download(Context mContext, String downloadApkUrl, String newVersionNameId) {
        //判断手机是否有SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The path depends only on the version name, e.g. 2.1.0 gives <external
            // root>/newtmc-2.1.0.apk, so downloading the same version twice targets the same file.
            String apkLocalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "newtmc" + "-" + newVersionNameId + ".apk";
            // Initialises the downloader with this context before a task is created from getImpl.
            FileDownloader.setup(mContext);
            // The large-file listener reports byte counts as long, so files over 2 GB do not
            // overflow before the percentage is computed.
            FileDownloader.getImpl().create(downloadApkUrl).setPath(apkLocalPath).setListener(new FileDownloadLargeFileListener() {
                @Override
                protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                }

                @Override
                protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    // The percentage is computed as a double and then truncated, e.g. 512000 of
                    // 2048000 bytes gives 25.0 and sends 25; each callback produces one broadcast.
                    send(mContext, (int) (soFarBytes * 100.0 / totalBytes), "示例公司 最新版本" + newVersionNameId, apkLocalPath);
                }

                @Override
                protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // Completion sends exactly 100, the value UpdateAppReceiver treats as the
                    // signal to remove the notification and install.
                    send(mContext, 100, "示例公司 最新版本" + newVersionNameId, apkLocalPath);
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // A failed download only shows a toast; the task is not restarted here.
                    Common.Toast(mContext, "下载出错");
                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }
            }).start();
        } else {
            // Without mounted external storage nothing is downloaded and the user sees no message,
            // only a log line.
            MyLog.I(TAG, "没有SD卡");
        }
    }

    /**
     * Sends one progress update; setPackage restricts delivery to this app, so the progress
     * (0-100), title and file path extras do not reach other apps.
     */
    private static void send(Context context, int progress, String title, String path) {
        MyLog.I("newtmc", "发送下载广播");
        Intent intent = new Intent("teprinciple.update");
        intent.setPackage(context.getPackageName());
        // 下载进度值
        intent.putExtra("progress", progress);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        // 发送广播
        context.sendBroadcast(intent);
    }

    /**
     * 进行安装路径添加。
     * FileProvider
     */
    public static void installApk(Context context, String fileUri) {
        if (fileUri != null) {
            MyLog.I("newtmc", "进行安装>>>>>>");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(fileUri);
            // The signature check runs before any intent data is set, so an archive that doesn't
            // match or can't be read returns silently without launching the installer.
            if (!hasSameSigner(context, file)) {
                MyLog.I(TAG, "安装包签名校验失败");
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)   //判断版本大于等于7.0
            {
                // "com.ellefen.newtmc.fileprovider"即是在清单文件中配置的authorities,要一致
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, "com.ellefen.newtmc.fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 这句话必须加上才可以进行安装
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and has a
     * signature set equal to the installed app's; sets are compared, so order and duplicates don't
     * matter. Any exception, including a failed package lookup, yields false.
     */
    private static boolean hasSameSigner(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }
}
