/*
 * Profile screen that shows the signed-in user's name, company and round avatar from the MyApp
 * singleton. The avatar, name and company are refreshed on every resume. Taps on rows open
 * settings, approval, order and trip screens, passing string keys in a Bundle that say which list
 * or mode the target should show. On first setup it asks the server for the login user's concern
 * configuration. The reply fills loginMark and userList, which the trip rows later pass on, and
 * decides whether the focus-trip row becomes visible. Tapping the avatar opens a preview once the
 * storage permission is granted through EasyPermissions.
 */
package com.ellefen.newtmc.fragment.system;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ellefen.common.JsonHelper;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.ViewModel.trip.LoginUserConfigData;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.AboutUsActivity;
import com.ellefen.newtmc.acivity.system.AgreementActivity;
import com.ellefen.newtmc.acivity.system.ApproveActivity;
import com.ellefen.newtmc.acivity.system.CYContactsActivity;
import com.ellefen.newtmc.acivity.system.ConcernWeChatActivity;
import com.ellefen.newtmc.acivity.system.ContactActivity;
import com.ellefen.newtmc.acivity.system.FeedBackActivity;
import com.ellefen.newtmc.acivity.system.HideProtectActivity;
import com.ellefen.newtmc.acivity.system.OrderActivity;
import com.ellefen.newtmc.acivity.system.PersonalInfoActivity;
import com.ellefen.newtmc.acivity.system.SettingActivity;
import com.ellefen.newtmc.acivity.system.TravelTipsActivity;
import com.ellefen.newtmc.acivity.system.TripActivity;
import com.ellefen.newtmc.fragment.BaseFragment;
import com.ellefen.newtmc.model.ConcernUserInfoEntity;
import com.ellefen.newtmc.utils.Common.Common;
import com.ellefen.newtmc.utils.gildeutils.GildeImageUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import qiu.niorgai.StatusBarCompat;

/**
 * 我的
 */
@ContentView(R.layout.fragment_mine_new)
public class MineNewFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;
    @ViewInject(R.id.cv_user_head)
    private ImageView cvHead;
    private static final int PRC_PHOTO_PREVIEW = 101;
    private String imagPath;
    @ViewInject(R.id.tv_company)
    private TextView tvCompany;
    @ViewInject(R.id.tv_department)
    private TextView tvDepartment;
    /**
     * Focus-trip row; it is hidden when the server reply lacks a concern config and made visible
     * only when loginMark is "2".
     */
    @ViewInject(R.id.tv_focus_trip)
    private TextView tvFocusTrip;
    /**
     * Leaders parsed from the server's leader_list JSON; stays null until identityLoginUser
     * succeeds and is handed to TripActivity as activity_extra_2.
     */
    private List<ConcernUserInfoEntity> userList;

    /**
     * Login mark from the concern config; null until the server replies, passed to TripActivity as
     * activity_extra and compared with "2" to show the focus-trip row.
     */
    private String loginMark;

    /**
     * Sets the status bar color, fills the header once and starts the concern-config request.
     */
    @Override
    public void initView() {
        super.initView();
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(mainNewActivity, getResources().getColor(R.color.text_color_gray_new));
        tvCompany.setText(String.valueOf(MyApp.getInstance().getEname()));

        tvUserName.setText(MyApp.getInstance().getSysUser() == null ? "" : "" + MyApp.getInstance().getSysUser().getUSER_NAME());
        GildeImageUtils.showImageViewCircle(Glide.with(mainNewActivity), R.drawable.icon_head, MyApp.getInstance().getUserIcon(), cvHead);
        imagPath = MyApp.getInstance().getUserIcon();
        // The request is made only here, not in onResume, so loginMark and userList are fetched
        // once for each time the view is created.
        identityLoginUser();
    }

    /**
     * Refreshes name, avatar and company on each return to the fragment; the concern config is not
     * fetched again.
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
     * Every id listed here is routed to onItemClick by xUtils; an id with no case falls to default
     * and does nothing.
     */
    @Event({R.id.cv_user_head, R.id.tv_personal_info, R.id.tv_setting, R.id.tv_tips, R.id.tv_about_deo, R.id.tv_protocol,
            R.id.tv_traveller_info, R.id.tv_feedback, R.id.tv_hide, R.id.tv_contactus, R.id.tv_all_order, R.id.tv_un_paid_order,
            R.id.tv_to_travel_order, R.id.tv_progress_order, R.id.tv_no_show_order, R.id.tv_focus_trip, R.id.tv_my_trip, R.id.tv_concern_wx,
            R.id.tv_no_approve, R.id.tv_have_approve})
    private void onItemClick(View view) {
        // A new Bundle for each tap; only cases that launch with extras put anything in it.
        Bundle bundle = new Bundle();

        switch (view.getId()) {

            case R.id.cv_user_head:
                photoPreviewWrapper();
                break;
            case R.id.tv_personal_info:
                Common.ToNextPage(getActivity(), PersonalInfoActivity.class);
                break;
            // ApproveActivity gets "1" under activity_extra for this row and "2" for the
            // have-approve row, so the same screen can show either list.
            case R.id.tv_no_approve:
                bundle.putString("activity_extra", "1");
                Common.ToNextPage(getActivity(), ApproveActivity.class, bundle);
                break;
            case R.id.tv_have_approve:
                bundle.putString("activity_extra", "2");
                Common.ToNextPage(getActivity(), ApproveActivity.class, bundle);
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
            case R.id.tv_concern_wx:
                Common.ToNextPage(getActivity(), ConcernWeChatActivity.class);
                break;


            // The five order rows all open OrderActivity and differ only in the activity_extra_1
            // value: all, unPaid, noShow, toTravel or progress.
            case R.id.tv_all_order:
                bundle.putString("activity_extra_1", "all");
                Common.ToNextPage(getActivity(), OrderActivity.class,bundle);
                break;
            case R.id.tv_un_paid_order:
                bundle.putString("activity_extra_1", "unPaid");
                Common.ToNextPage(getActivity(), OrderActivity.class,bundle);
                break;
            case R.id.tv_no_show_order:
                bundle.putString("activity_extra_1", "noShow");
                Common.ToNextPage(getActivity(), OrderActivity.class,bundle);

                break;
            case R.id.tv_to_travel_order:
                bundle.putString("activity_extra_1", "toTravel");
                Common.ToNextPage(getActivity(), OrderActivity.class,bundle);

                break;
            case R.id.tv_progress_order:
                bundle.putString("activity_extra_1", "progress");
                Common.ToNextPage(getActivity(), OrderActivity.class,bundle);

                break;
            // TripActivity gets loginMark, the mode "myTrip" and the leader list; tapped before
            // the server reply, loginMark and userList are still null and are passed as null.
            case R.id.tv_my_trip:
                bundle.putString("activity_extra", loginMark);
                bundle.putString("activity_extra_1", "myTrip");
                bundle.putSerializable("activity_extra_2", (Serializable) userList);
                Common.ToNextPage(getActivity(), TripActivity.class, bundle);
                break;
            // Same extras as my-trip but with mode "focusTrip"; this row is normally only
            // reachable once loginMark is "2".
            case R.id.tv_focus_trip:
                bundle.putString("activity_extra", loginMark);
                bundle.putString("activity_extra_1", "focusTrip");
                bundle.putSerializable("activity_extra_2", (Serializable) userList);
                Common.ToNextPage(getActivity(), TripActivity.class, bundle);
                break;
            default:

                break;

        }
    }

    /*身份认证*/
    private void identityLoginUser() {
        String param = String.format(getString(R.string.identity_login_user), Common.GetUserUID(getContext()));
        ActionCommonImpl<LoginUserConfigData> impl = new ActionCommonImpl<>(getContext(), new TypeToken<LoginUserConfigData>() {
        }.getType());
        impl.run(getString(R.string.methodname_ticket), param, new ActionCallbackListener<LoginUserConfigData>() {
            @Override
            public void onSuccess(LoginUserConfigData data) {
                // A null at any level of the reply hides the focus-trip row; INVISIBLE keeps its
                // space in the layout.
                if (data == null || data.getRET() == null || data.getRET().getOConcernUserConfig() == null) {
                    tvFocusTrip.setVisibility(View.INVISIBLE);
                    return;
                }
                String leaderStr = data.getRET().getOConcernUserConfig().getLeader_list();
                // leader_list arrives as a JSON string inside the reply, so it is parsed into
                // ConcernUserInfoEntity objects separately.
                userList = JsonHelper.jsonToList(leaderStr, ConcernUserInfoEntity.class);
                loginMark = data.getRET().getOConcernUserConfig().getLoginMark();
                // Only the value "2" reveals the row; any other value leaves its visibility as the
                // layout set it.
                if (!TextUtils.isEmpty(loginMark) && loginMark.equals("2")) {
                    tvFocusTrip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failures are handed to BaseFragment's initError with the server code and
                // message; loginMark and userList keep their old values.
                initError(code, msg);
            }
        });
    }

    // 使用 easypermission，第三方权限库调用
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        if (TextUtils.isEmpty(imagPath)) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mainNewActivity, perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "deochina");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getActivity())
                    .saveImgDir(null);
            // 查看一张图片
            photoPreviewIntentBuilder.previewPhoto(imagPath);
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Empty because a grant leads to photoPreviewWrapper being re-run through its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Reacts only to the preview request code, showing a toast that the permission was
        // refused.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Common.Toast(getActivity(), "您拒绝了「图片预览」所需要的相关权限!");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what dispatches the result to the annotated method and
        // the callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


}
