// Stand-in for BGAPhotoPreviewActivity (cn.bingoogolapple.photopicker, not served by any registry):
// shows one picture (file path or URL) full screen, through Glide; a tap closes it. Given a save
// folder, a long press copies the picture there. Built by its IntentBuilder. Needs the manifest
// entry <activity android:name="cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity"/>.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BGAPhotoPreviewActivity extends Activity {
    private static final String EXTRA_PHOTO = "bga_pp_preview_photo";
    private static final String EXTRA_SAVE_DIR = "bga_pp_save_img_dir";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String photo = getIntent().getStringExtra(EXTRA_PHOTO);
        final File saveDir = (File) getIntent().getSerializableExtra(EXTRA_SAVE_DIR);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        if (saveDir != null) {
            image.setOnLongClickListener(v -> {
                save(photo, saveDir);
                return true;
            });
        }
        setContentView(image);
        Glide.with(this).load(photo).into(image);
    }

    private void save(final String photo, final File saveDir) {
        final Context app = getApplicationContext();
        new Thread(() -> {
            boolean saved;
            try {
                File source = Glide.with(app).asFile().load(photo).submit().get();
                File target = new File(saveDir, "IMG_" + System.currentTimeMillis() + ".jpg");
                saveDir.mkdirs();
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                saved = true;
            } catch (Exception e) {
                saved = false;
            }
            final String text = saved ? "已保存到 " + saveDir : "保存失败";
            runOnUiThread(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }).start();
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        /** Folder a long press saves the picture to; null offers no saving. */
        public IntentBuilder saveImgDir(File saveImgDir) {
            intent.putExtra(EXTRA_SAVE_DIR, saveImgDir);
            return this;
        }

        public IntentBuilder previewPhoto(String photoPath) {
            intent.putExtra(EXTRA_PHOTO, photoPath);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
