/*
 * Saves a bitmap as a JPEG in a "deo" folder under the shared Pictures directory, asks the media
 * scanner to index it, then opens WeChat's launcher screen. The save step runs the gallery
 * broadcast and the WeChat launch only after the folder is confirmed to exist.
 */
package com.ellefen.newtmc.acivity.system;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_concern_we_chat)
public class ConcernWeChatActivity extends BaseActivityNew {
    @Override
    protected int getTitleBarId() {
        return R.id.act_concern_wechat_title;
    }

    @Event(R.id.btn_save_er_code)
    private void onClick(View view) {
        view.getId();
    }

    private void getWeChatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The launch comes from an activity context, and this flag starts WeChat in its own
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Common.Toast(this, "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * 保存图片到本地
     */
    private void saveImage(Bitmap bitmap) {
        // 首先保存图片
        String fileName = "JPEG_" + "deo" + new Random().nextInt(100) + ".jpg";

        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "deo");
        // Stays true when the folder already exists; otherwise it takes the mkdirs result, and a
        // false result skips saving, the toast and the launch.
        boolean back = true;
        if (!appDir.exists()) {
            back = appDir.mkdirs();
        }
        if (back) {

            File file = new File(appDir, fileName);
            String filePath = file.getAbsolutePath();

            // A write exception is only printed, and the scan and the WeChat launch below still
            // run.
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 把文件插入到系统图库
            galleryAddPic(filePath);

            Common.Toast(this, "正在自动为您跳转微信");
            getWeChatApi();
        }
    }

    /**
     * 把文件插入到系统图库
     */
    private void galleryAddPic(String imagePath) {
        // Sends a file URI to the media scanner so the new image shows up in the system gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        ConcernWeChatActivity.this.sendBroadcast(mediaScanIntent);
    }

}
