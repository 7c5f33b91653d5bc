/*
 * Shows the signed-in user's name, company and round avatar, read from the MyApp singleton, and
 * refreshes them on every resume. Taps on the menu rows open other screens through
 * Common.ToNextPage. Tapping the avatar opens a full-screen preview of it, but only once the
 * storage permission is held. Permission results go from onRequestPermissionsResult into
 * EasyPermissions, which either calls photoPreviewWrapper again through its
 * @AfterPermissionGranted code or calls onPermissionsDenied.
 */
package com.ellefen.newtmc.fragment.system;

import android.Manifest;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.AboutUsActivity;
import com.ellefen.newtmc.acivity.system.AgreementActivity;
import com.ellefen.newtmc.acivity.system.CYContactsActivity;
import com.ellefen.newtmc.acivity.system.ContactActivity;
import com.ellefen.newtmc.acivity.system.FeedBackActivity;
import com.ellefen.newtmc.acivity.system.HideProtectActivity;
import com.ellefen.newtmc.acivity.system.PersonalInfoActivity;
import com.ellefen.newtmc.acivity.system.SettingActivity;
import com.ellefen.newtmc.acivity.system.TravelTipsActivity;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import qiu.niorgai.StatusBarCompat;

/**
 * 我的
 *
 */

@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;
    @ViewInject(R.id.cv_user_head)
    private ImageView cvHead;
    private static final int PRC_PHOTO_PREVIEW = 101;
    /**
     * Avatar location shown in cvHead, copied from MyApp each time the header is filled; an empty
     * or null value makes a tap on the avatar do nothing.
     */
    private String imagPath;
    @ViewInject(R.id.tv_company)
    private TextView tvCompany;
    @ViewInject(R.id.tv_department)
    private TextView tvDepartment;

    /**
     * Fills the header when the view is first set up and makes the status bar translucent over
     * mainNewActivity.
     */
    @Override
    public void initView() {
        super.initView();

        //设置沉浸式
        StatusBarCompat.translucentStatusBar(mainNewActivity);
        tvCompany.setText("" + MyApp.getInstance().getEname());

        // A null SysUser gives an empty name rather than a NullPointerException from getUSER_NAME.
        tvUserName.setText(MyApp.getInstance().getSysUser() == null ? "" : "" + MyApp.getInstance().getSysUser().getUSER_NAME());
        // Glide draws the avatar as a circle with icon_head as the fallback, and imagPath takes
        // the same getter's value so the preview matches what is shown.
        GildeImageUtils.showImageViewCircle(Glide.with(mainNewActivity), R.drawable.icon_head, MyApp.getInstance().getUserIcon(), cvHead);
        imagPath = MyApp.getInstance().getUserIcon();

    }

    /**
     * Repeats the header fill so that values changed in MyApp while another screen was open appear
     * on return to this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvUserName.setText(MyApp.getInstance().getSysUser() == null ? "" : "" + MyApp.getInstance().getSysUser().getUSER_NAME());
        GildeImageUtils.showImageViewCircle(Glide.with(mainNewActivity), R.drawable.icon_head, MyApp.getInstance().getUserIcon(), cvHead);
        imagPath = MyApp.getInstance().getUserIcon();
        tvCompany.setText(MyApp.getInstance().getEname());
    }

    /**
     * xUtils wires every id listed here to this method; an id added to the list without a matching
     * case lands in default and does nothing.
     */
    @Event({R.id.cv_user_head, R.id.tv_personal_info, R.id.tv_setting, R.id.tv_tips, R.id.tv_about_deo, R.id.tv_protocol,
            R.id.tv_traveller_info, R.id.tv_feedback, R.id.tv_hide, R.id.tv_contactus})
    private void onItemClick(View view) {
        switch (view.getId()) {
            // The avatar does not open the preview directly; it goes through the permission check
            // first.
            case R.id.cv_user_head:
                photoPreviewWrapper();
                break;
            case R.id.tv_personal_info:
                Common.ToNextPage(getActivity(), PersonalInfoActivity.class);
                break;
            case R.id.tv_setting:
                Common.ToNextPage(getActivity(), SettingActivity.class);
                break;
            case R.id.tv_tips:
                Common.ToNextPage(getActivity(), TravelTipsActivity.class);
                break;
            case R.id.tv_about_deo:
                Common.ToNextPage(getActivity(), AboutUsActivity.class);
                break;
            case R.id.tv_protocol:
                Common.ToNextPage(getActivity(), AgreementActivity.class);
                break;
            case R.id.tv_traveller_info:
                Common.ToNextPage(getActivity(), CYContactsActivity.class);
                break;
            case R.id.tv_feedback:
                Common.ToNextPage(getActivity(), FeedBackActivity.class);
                break;
            case R.id.tv_hide:
                Common.ToNextPage(getActivity(), HideProtectActivity.class);
                break;
            case R.id.tv_contactus:
                Common.ToNextPage(getActivity(), ContactActivity.class);
                break;
            default:

                break;

        }
    }

    // 使用 easypermission，第三方权限库调用
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        if (TextUtils.isEmpty(imagPath)) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With the permission already held, it builds a BGAPhotoPreviewActivity intent for the
        // single avatar image and starts it.
        if (EasyPermissions.hasPermissions(mainNewActivity, perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "deochina");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getActivity())
                    .saveImgDir(null);
            // 查看一张图片
            photoPreviewIntentBuilder.previewPhoto(imagPath);
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // Otherwise it asks for the permission with a rationale text; the answer comes back
            // through onRequestPermissionsResult below.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Left empty because a grant is handled by the annotated re-call of photoPreviewWrapper.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only this fragment's preview request produces the denial toast.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Common.Toast(getActivity(), "您拒绝了「图片预览」所需要的相关权限!");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results on to EasyPermissions is what triggers the annotated method or the
        // callbacks above; without it, granting the permission would never open the preview.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


}
