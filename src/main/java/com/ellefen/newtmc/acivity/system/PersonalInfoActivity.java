/*
 * Shows the signed-in user's profile from one server call and lets the user change the avatar and
 * the gender. The profile covers name, gender, ID number, phone, email, company, department, staff
 * number and an optional train number. initView registers for EventBus string events and starts
 * the first fetch; a "success" event received while another screen is on top makes the next
 * onResume fetch again. The avatar runs gallery or camera, then crop, then a base64 upload, with
 * EasyPermissions gating each source. Field taps open edit screens with userEntity, which is only
 * filled after a fetch succeeds.
 */
package com.ellefen.newtmc.acivity.system;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommon;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.BeanUpHeadImg;
import com.ellefen.model.BeanUpHeadImgList;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysUserMileage;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.ViewModel.system.ViewUserIconData;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.CustomView.BottomPushPopupWindow;
import com.ellefen.newtmc.CustomView.CircleImageView;
import com.ellefen.newtmc.CustomView.SettingBar;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivityNew;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息页面
 */
@ContentView(R.layout.activity_personal_info)
public class PersonalInfoActivity extends BaseActivityNew implements EasyPermissions.PermissionCallbacks {
    @ViewInject(R.id.cv_user_head)
    private CircleImageView cvHead;
    @ViewInject(R.id.act_personal_nick)
    private SettingBar tvNickName;
    @ViewInject(R.id.act_personal_gender)
    private SettingBar tvGender;//性别
    @ViewInject(R.id.act_personal_company)
    private SettingBar tvCompany;//公司
    @ViewInject(R.id.act_personal_department)
    private SettingBar tvDepartment;//部门
    @ViewInject(R.id.act_personal_number)
    private SettingBar tvNumber;//员工编号
    @ViewInject(R.id.act_personal_email)
    private SettingBar tvEmail;
    @ViewInject(R.id.act_personal_certificate)
    private SettingBar tvCard;//身份证
    @ViewInject(R.id.sb_train_no)
    private SettingBar sbTrainNo;//车次号
    @ViewInject(R.id.act_personal_phone)
    private SettingBar tvPhone;

    /**
     * Null until getUserInfoAll succeeds; saveGender checks for null before building its request,
     * and the edit screens receive whatever value it holds at tap time.
     */
    private SysUserEntity userEntity;
    private SysOrgEntity orgEntity;

    /**
     * Recreated on every gender selection so its listeners always belong to the popup just shown.
     */
    private BottomPushPopupWindow bpw;
    /**
     * Reassigned for each request (fetch, avatar upload, gender save), so it only refers to the
     * latest one.
     */
    private ActionCommon actionCommon;

    @ViewInject(R.id.tb_personal_info)
    TitleBar titleBar;

    /**
     * Activity results and permission results arrive through different callbacks, so reusing 1 and
     * 2 for both kinds of code does not collide.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;

    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;

    /**
     * Crop results land in onActivityResult; when a crop does not return RESULT_OK, both temporary
     * files are deleted there.
     */
    private static final int REQUEST_CODE_CROP = 3;
    private BGAPhotoHelper mPhotoHelper;
    /**
     * Holds the last string posted on the bus; onResume compares it with "success" and clears it
     * after refreshing.
     */
    String UPDATE_SUCCESS = "";

    @Override
    public void initView() {
        super.initView();
        // Registered before the fetch and unregistered in onDestroy, so events are only received
        // while this screen exists.
        EventBus.getDefault().register(this);
        getUserInfoAll();

        // The photo helper keeps its camera and crop files under a "deochina" folder on external
        // storage; it must exist before either photo flow starts.
        File picFile = new File(Environment.getExternalStorageDirectory(), "deochina");
        mPhotoHelper = new BGAPhotoHelper(picFile);
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Receives every String posted on the default bus on the main thread; only "success" has an
     * effect, and only at the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        UPDATE_SUCCESS = event;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared after refreshing so one event causes one reload; for example, an edit screen
        // posts "success", the user returns, the profile is fetched once and later resumes do
        // nothing.
        if ("success".equals(UPDATE_SUCCESS)) {
            getUserInfoAll();
            UPDATE_SUCCESS = "";
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //get个人信息
    private void getUserInfoAll() {
        // The request text comes from the get_user format string filled with the current user's
        // UID.
        String pStr = String.format(this.getString(R.string.get_user), Common.GetUserUID(this));
        MyLog.I(pStr);
        // The TypeToken tells ActionCommonImpl to parse the response as ViewUserInfo before
        // onSuccess is called.
        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewUserInfo>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_app), pStr, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo aVoid) {
                // A response without a user record is treated as a lost login: the app goes to the
                // login page and no field is filled.
                if (aVoid.getRET().getSys_User() == null) {
                    Common.ToLogin(PersonalInfoActivity.this);
                } else {
                    userEntity = aVoid.getRET().getSys_User();
                    orgEntity = aVoid.getRET().getSys_Org();
                    String NO = "";
                    List<SysUserNOEntity> user_noEntity = aVoid.getRET().getSys_User_NO();
                    // Only the first entry of each list is used; a null or empty list leaves the
                    // value blank.
                    if (user_noEntity != null && user_noEntity.size() > 0) {//取值类型字段
                        NO = user_noEntity.get(0).getUSERNO_NO();
                    }

                    List<SysUserMileage> mileageEntity = aVoid.getRET().getSys_User_Mileage();
                    String num = "";
                    if (mileageEntity != null && mileageEntity.size() > 0) {
                        num = mileageEntity.get(0).getUM_NO();
                    }

                    tvNickName.setRightText(userEntity.getUSER_NAME());//昵称
                    // "2" shows 女 and "1" shows 男; any other trimmed value is shown as it is. For
                    // example, " 1 " trims to "1" and shows 男, while a stored "女" from saveGender
                    // falls through to the last branch and also shows 女.
                    if ("2".equals(userEntity.getUSER_SEX().trim())) {
                        tvGender.setRightText("女");
                    } else if ("1".equals(userEntity.getUSER_SEX().trim())) {
                        tvGender.setRightText("男");
                    } else {
                        tvGender.setRightText(userEntity.getUSER_SEX().trim());
                    }
                    tvCard.setRightText(NO);//身份证
                    tvPhone.setRightText(userEntity.getUSER_PHONE());
                    tvEmail.setRightText(userEntity.getUSER_EMAIL());
                    tvCompany.setRightText(aVoid.getRET().getENAME());//公司名称
                    // A null or empty staff number and a missing org record both show 无.
                    if (userEntity.getUSER_NO() != null && !"".equals(userEntity.getUSER_NO())) {
                        tvNumber.setRightText(userEntity.getUSER_NO());
                    } else {
                        tvNumber.setRightText("无");
                    }
                    if (orgEntity != null) {
                        tvDepartment.setRightText(orgEntity.getO_NAME());
                    } else {
                        tvDepartment.setRightText("无");
                    }
                    // Glide rejects loads for a destroyed activity, so the avatar load is skipped
                    // once the screen is finishing.
                    if (!isFinishing()) {
                        GildeImageUtils.showImageViewCircle(Glide.with(PersonalInfoActivity.this), R.drawable.icon_head, aVoid.getRET().getAbsolute_Path(), cvHead);
                    }

                    // The train-number row is only made visible, never hidden, here. The condition
                    // needs the stored "tickettype" to be "1" and the joined module list text to
                    // contain "4". For example, ["1","4"] becomes "[1, 4]" and matches, and so
                    // would an entry such as "14".
                    String[] module_Counts = MyApp.getInstance().getModuleCount();
                    String ticketType = (String) AppSharedUtil.get(PersonalInfoActivity.this, "tickettype", "");
                    if (module_Counts != null && module_Counts.length > 0 && Arrays.toString(module_Counts).contains("4") && "1".equals(ticketType)) {
                        sbTrainNo.setVisibility(View.VISIBLE);
                        sbTrainNo.setRightText(userEntity.getUSER_TRAINNAME());
                    }
                }
            }

            @Override
            public void onFailure(String error, String code) {
                // Error display is left to the base activity's initError.
                initError(error, code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three stages chain here: gallery or camera result, then crop, then upload; each stage
        // only runs on RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) { // 选择本地图片并进行裁剪
                try {
                    // The gallery URI is turned into a file path and sent to a 200×200 crop that
                    // reports back as REQUEST_CODE_CROP. If this throws, the crop file is removed
                    // and a "crop not supported" toast is shown.
                    startActivityForResult(mPhotoHelper.getCropIntent(BGAPhotoHelper.getFilePathFromUri(data.getData()), 200, 200), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) { // 拍照并进行裁剪
                try {
                    // The camera wrote to the helper's own camera file path, which is cropped the
                    // same way; on failure both the camera and crop files are removed.
                    startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 200, 200), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {// 裁剪完成
                // 在这里加载图片有可能会发生OOM
                BGAImage.display(cvHead, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(200));

                // The cropped file is read as a bitmap, base64-encoded and uploaded with its file
                // URI as the name; an IOException only logs and nothing is uploaded.
                if (mPhotoHelper.getCropFilePath() != null) {
                    Uri uri = Uri.fromFile(new File(mPhotoHelper.getCropFilePath()));
                    try {
                        Bitmap bm = MediaStore.Images.Media.getBitmap(PersonalInfoActivity.this.getContentResolver(), uri);
                        String path = Util.Bitmap2StrByBase64(bm);
                        upUserImg(uri, path);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }
    }

    /**
     * EasyPermissions calls this method again once request 1 is granted, so the gallery opens
     * without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) { // 已经拥有读取手机存储权限
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(PersonalInfoActivity.this, "请开起存储空间权限，以正常使用 ", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        // Storage is needed as well as the camera because the photo is written to the helper's
        // file before cropping.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) { // 已经拥有应该权限
            try {
                // Throws when the photo intent cannot be started, for example with no camera app;
                // a toast is shown instead.
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(PersonalInfoActivity.this, "请开起存储空间和相机权限，以正常使用 ", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets EasyPermissions call the PermissionCallbacks and the
        // @AfterPermissionGranted methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Grants are already handled by the annotated choosePhoto and takePhoto, and denials have no
     * handling.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 上传头像
     *
     * @param path
     * @param path1
     */
    private void upUserImg(Uri path, String path1) {
        // The loading dialog is stored in the inherited dialog field and closed in both callbacks.
        dialog = Common.LoadingDialogShow(this, "");
        BeanUpHeadImg beanUpImg = new BeanUpHeadImg();
        // The payload is a one-item FileList whose name is the file URI string and whose data is
        // the base64 bitmap. It is serialized to JSON and put into the up_load_head_img format
        // with the UID.
        beanUpImg.setFileName(path.toString());
        beanUpImg.setFileData(path1);
        ArrayList<BeanUpHeadImg> imgs = new ArrayList<>();
        imgs.add(beanUpImg);
        BeanUpHeadImgList ups = new BeanUpHeadImgList();
        ups.setFileList(imgs);
        String files = JsonHelper.objectToJson(ups);
        String pStr = String.format(this.getString(R.string.up_load_head_img), Common.GetUserUID(this), files);
        MyLog.I(pStr);

        actionCommon = new ActionCommonImpl(this, new TypeToken<ViewUserIconData>() {
        }.getType());
        actionCommon.run(this.getString(R.string.methodname_app), pStr, new ActionCallbackListener<ViewUserIconData>() {
            @Override
            public void onSuccess(ViewUserIconData aVoid) {
                Common.LoadingDialogClose(dialog);
                // Success needs a non-empty Absolute_Path in the response; that path is then shown
                // and stored in MyApp so other screens can use the new avatar.
                if (aVoid == null || aVoid.getRET() == null || TextUtils.isEmpty(aVoid.getRET().getAbsolute_Path())) {
                    Common.Toast(PersonalInfoActivity.this, "保存头像失败，请稍后重试！");
                } else {
                    Common.Toast(PersonalInfoActivity.this, "保存成功");
                    if (!isFinishing()) {
                        GildeImageUtils.showImageViewCircle(Glide.with(PersonalInfoActivity.this), R.drawable.icon_head, aVoid.getRET().getAbsolute_Path(), cvHead);
                    }
                    MyApp.getInstance().setUserIcon(aVoid.getRET().getAbsolute_Path());
                }
            }

            @Override
            public void onFailure(String error, String code) {
                initError(error, code);
                Common.LoadingDialogClose(dialog);
            }
        });
    }


    /**
     * xUtils binds this handler to all the listed view ids; the company, department and number
     * rows are not listed and are not clickable here.
     */
    @Event(value = {R.id.act_personal_nick, R.id.act_personal_phone, R.id.act_personal_email, R.id.act_personal_gender, R.id.act_personal_certificate, R.id.rl_user_head, R.id.sb_train_no})
    private void OnClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.act_personal_nick://昵称
                // "type" tells UpdatePersonalInfoActivity which field to edit; the current user
                // entity goes along as "activity_extra".
                bundle.putString("type", "nickname");
                bundle.putSerializable("activity_extra", userEntity);
                Common.ToNextPage(this, UpdatePersonalInfoActivity.class, bundle);
                break;
            case R.id.act_personal_phone://手机号
                bundle.putString("type", "phone");
                bundle.putSerializable("activity_extra", userEntity);
                Common.ToNextPage(this, UpdatePersonalInfoActivity.class, bundle);

                break;
            case R.id.act_personal_email://邮箱
                // The key "emali" is used as it stands.
                bundle.putString("type", "emali");
                bundle.putSerializable("activity_extra", userEntity);
                Common.ToNextPage(this, UpdatePersonalInfoActivity.class, bundle);
                break;
            case R.id.act_personal_gender://性别
                onSelectGender();
                break;
            case R.id.act_personal_certificate://身份证
                // Started for a result with request code 101; onActivityResult has no branch for
                // 101.
                Common.ToPageResult(this, CertificateActivity.class, 101, "");
                break;
            case R.id.sb_train_no://车次号
                // Passes the current train name plus the "person" marker to the train-account
                // screen.
                bundle.putString("activity_extra", userEntity.getUSER_TRAINNAME());
                bundle.putString("activity_extra_1", "person");
                Common.ToNextPage(this, TrainAccountAddActivity.class, bundle);
                break;
            case R.id.rl_user_head:
                showAddHeadDlg();
                break;
        }
    }


    /**
     * 更换头像弹框
     */
    private void showAddHeadDlg() {
        // A full-width bottom sheet offering gallery, camera or cancel.
        DialogPlus dlg = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dlg_add_head))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_choose_photo:
                                // choosePhoto may ask for permission instead of opening the
                                // gallery; the sheet is dismissed either way.
                                choosePhoto();
                                dialog.dismiss();
                                break;
                            case R.id.tv_take_photo:
                                takePhoto();
                                dialog.dismiss();
                                break;
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dlg.show();
    }


    /**
     * 选择性别
     */
    private void onSelectGender() {
        // The popup's content comes from generateCustomView, so its child views can only be looked
        // up after show has inflated it.
        bpw = new BottomPushPopupWindow(this, null) {

            @Override
            protected View generateCustomView(Object o) {
                return LayoutInflater.from(PersonalInfoActivity.this).inflate(R.layout.window_select_gender, null);
            }
        };
        bpw.show(this);
        TextView tvMan = (TextView) bpw.getContentView().findViewById(R.id.tv_man);
        TextView tvWoman = (TextView) bpw.getContentView().findViewById(R.id.tv_woman);
        TextView tvCancel = (TextView) bpw.getContentView().findViewById(R.id.tv_cancle);
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label changes immediately, whatever the server later answers.
                tvGender.setRightText("男");
                saveGender("男");
                bpw.dismiss();
            }
        });
        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvGender.setRightText("女");
                saveGender("女");
                bpw.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bpw.dismiss();
            }
        });
    }

    /**
     * 保存性别
     *
     * @param gender
     */
    private void saveGender(final String gender) {
        // With no fetched user there is nothing to save; only a failure toast is shown and no
        // request is sent.
        if (userEntity == null) {
            Common.Toast(PersonalInfoActivity.this, "修改失败，请稍后重试");
        } else {
            // Changes the shared userEntity itself and sends the whole entity as JSON, so every
            // field goes to the server, not only the gender.
            userEntity.setUSER_SEX(gender);
            String pjson = JsonHelper.objectToJson(userEntity);
            String pStr = String.format(this.getString(R.string.save_user), Common.GetUserUID(this), pjson);
            MyLog.I(pStr);
            actionCommon = new ActionCommonImpl(this, new TypeToken<BeanOutString>() {
            }.getType());
            actionCommon.run(this.getString(R.string.methodname_app), pStr, new ActionCallbackListener<BeanOutString>() {

                @Override
                public void onSuccess(BeanOutString aVoid) {
                    // The call succeeds only with a non-null RET and FAG "1"; even then the
                    // success toast needs DATA "1", and any other DATA shows nothing.
                    if (aVoid == null || aVoid.GetRET() == null || !"1".equals(aVoid.getFAG())) {
                        Common.Toast(PersonalInfoActivity.this, "修改失败，请稍后重试");
                    } else {
                        String data = aVoid.GetRET().getDATA();
                        if ("1".equals(data)) {
                            Common.Toast(PersonalInfoActivity.this, "修改成功！");
                        }
                    }
                }

                @Override
                public void onFailure(String error, String code) {
                    initError(error, code);
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the helper's camera and crop file paths across recreation, for example if the
        // process is killed while the camera app is open, so the crop step can still find the
        // photo.
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
    }

    @Override
    protected int getTitleBarId() {
        // Tells the base activity which view is this screen's title bar.
        return R.id.tb_personal_info;
    }
}
