// Stand-in for BGAPhotoHelper (cn.bingoogolapple.photopicker, not served by any registry): builds
// the intents to pick a picture from the gallery, to take a photo and to crop a picture, and keeps
// the files the camera and the crop write to, in the folder given. The files are handed to those
// apps through the app's FileProvider, authority "<package>.fileprovider", whose paths must cover
// that folder.
package cn.bingoogolapple.photopicker.util;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BGAPhotoHelper {
    private static final String STATE_CAMERA_FILE = "bga_pp_camera_file_path";
    private static final String STATE_CROP_FILE = "bga_pp_crop_file_path";
    private static final int GRANT = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
    private final File cameraFileDir;
    private String cameraFilePath;
    private String cropFilePath;

    public BGAPhotoHelper(File cameraFileDir) {
        this.cameraFileDir = cameraFileDir;
    }

    public Intent getChooseSystemGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public Intent getTakePhotoIntent() throws IOException {
        File file = newImageFile();
        cameraFilePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = uriOf(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri("output", output));
        intent.addFlags(GRANT);
        return intent;
    }

    /** Crops the picture at inputFilePath to width x height pixels, into a new crop file. */
    public Intent getCropIntent(String inputFilePath, int width, int height) throws IOException {
        Uri input = uriOf(new File(inputFilePath));
        File file = newImageFile();
        cropFilePath = file.getAbsolutePath();
        Uri output = uriOf(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        ClipData clip = ClipData.newRawUri("input", input);
        clip.addItem(new ClipData.Item(output));
        intent.setClipData(clip);
        intent.addFlags(GRANT);
        return intent;
    }

    public String getCameraFilePath() {
        return cameraFilePath;
    }

    public String getCropFilePath() {
        return cropFilePath;
    }

    public void deleteCameraFile() {
        cameraFilePath = delete(cameraFilePath);
    }

    public void deleteCropFile() {
        cropFilePath = delete(cropFilePath);
    }

    /** The file path behind a file: Uri or a media content: Uri, else null. */
    public static String getFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = BGAPhotoPickerUtil.app().getContentResolver()
                .query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static void onSaveInstanceState(BGAPhotoHelper helper, Bundle state) {
        if (helper != null && state != null) {
            state.putString(STATE_CAMERA_FILE, helper.cameraFilePath);
            state.putString(STATE_CROP_FILE, helper.cropFilePath);
        }
    }

    public static void onRestoreInstanceState(BGAPhotoHelper helper, Bundle state) {
        if (helper != null && state != null) {
            helper.cameraFilePath = state.getString(STATE_CAMERA_FILE);
            helper.cropFilePath = state.getString(STATE_CROP_FILE);
        }
    }

    private File newImageFile() throws IOException {
        if (!cameraFileDir.isDirectory() && !cameraFileDir.mkdirs()) {
            throw new IOException("cannot create " + cameraFileDir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        File file = new File(cameraFileDir, name);
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    private static Uri uriOf(File file) {
        String authority = BGAPhotoPickerUtil.app().getPackageName() + ".fileprovider";
        return FileProvider.getUriForFile(BGAPhotoPickerUtil.app(), authority, file);
    }

    private static String delete(String path) {
        if (path != null) {
            new File(path).delete();
        }
        return null;
    }
}
