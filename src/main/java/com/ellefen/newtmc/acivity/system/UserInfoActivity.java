/*
 * Shows the signed-in user's profile and sends each edit to its own screen. onCreate sets up the
 * header, looks up the views, starts getUserInfoAll and configures an XRefreshView whose pull
 * refresh and load-more are switched off. A successful fetch fills the text views and only then
 * calls bindListener. Name, phone and email open UserInfoUpdateActivity with a type extra, the
 * card and ID rows open their own activities, and sex opens a choice dialog. Every child activity
 * is started with request code 3, so returning from any of them refetches the profile. The sex
 * dialog saves the whole userEntity on a background thread and refetches on success.
 */
package com.ellefen.newtmc.acivity.system;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.model.Entity.system.SysOrgEntity;
import com.ellefen.model.Entity.system.SysUserEntity;
import com.ellefen.model.Entity.ticket.SysUserMileage;
import com.ellefen.model.Entity.ticket.SysUserNOEntity;
import com.ellefen.model.ViewModel.system.ViewUserInfo;
import com.ellefen.newtmc.CustomView.XRefreshView_CustomHeader.CustomHeaderOne;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.BaseActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.util.List;

/**
 * 用户-个人信息
 */
@Deprecated
public class UserInfoActivity extends BaseActivity {
    MyApp myApp;
    /**
     * Null until the first successful fetch. It is replaced by each getUserInfoAll success and
     * then changed in place by the sex dialog before that dialog serialises and saves it.
     */
    SysUserEntity userEntity;
    /**
     * May be null when the server sends no Sys_Org; the department row then shows 无.
     */
    SysOrgEntity orgEntity;
    // 头像
    View btn_tx;
    ImageView img_tx;
    // 姓名
    View btn_name;
    TextView txt_name;
    // 性别
    View btn_sex;
    TextView txt_sex;
    // 身份证号
    View btn_no;
    TextView txt_no;
    // 手机号
    View btn_phone;
    TextView txt_phone;
    // 邮箱
    View btn_email;
    TextView txt_email;
    // 绿程卡
    View btn_lck;
    TextView txt_lck;
    // 企业名称
    View btn_ent;
    TextView txt_ent;
    //部门
    View btn_dep;
    TextView txt_dep;
    //工号
    View btn_number;
    TextView txt_number;
    //图片
    ImageView img_user_icon;

    private XRefreshView xRefreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        //style-安卓沉侵样式
       setTopInfo();
        init();
        // The fetch is asynchronous, so resetData runs before the profile arrives, and the click
        // listeners are attached only once the callback fires.
        getUserInfoAll();
        resetData();
    }

    //页面工具
    private void setTopInfo() {
        LinearLayout ll_back = (LinearLayout)findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1)
            {
                pageClose();
            }
        });
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("修改个人信息");
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_boot);
        //style-安卓沉侵样式
        ViewGroup.LayoutParams layoutParams = ll_top.getLayoutParams();
        // Same header sizing rule as the other pages: 44dp plus the value from Util.getTopHeight.
        layoutParams.height = Util.dip2px(this, 44) + Util.getTopHeight(this);
    }

    private void init() {
        btn_name = findViewById(R.id.btn_name);
        btn_tx = findViewById(R.id.btn_tx);
        btn_sex = findViewById(R.id.btn_sex);
        btn_no = findViewById(R.id.btn_no);
        btn_phone = findViewById(R.id.btn_phone);
        btn_email = findViewById(R.id.btn_email);
        btn_lck = findViewById(R.id.btn_lck);
        btn_ent = findViewById(R.id.btn_ent);

        btn_dep = findViewById(R.id.btn_dep);
        btn_number = findViewById(R.id.btn_number);

        // 姓名
        txt_name = (TextView) findViewById(R.id.txt_name);
        // 头像
        img_tx = (ImageView) findViewById(R.id.img_tx);
        // 性别
        txt_sex = (TextView) findViewById(R.id.txt_sex);
        // 身份证号
        txt_no = (TextView) findViewById(R.id.txt_no);
        // 手机号
        txt_phone = (TextView) findViewById(R.id.txt_phone);
        // 邮箱
        txt_email = (TextView) findViewById(R.id.txt_email);
        // 绿程卡
        txt_lck = (TextView) findViewById(R.id.txt_lck);
        // 企业名称
        txt_ent = (TextView) findViewById(R.id.txt_ent);
        // 部门
        txt_dep = (TextView) findViewById(R.id.txt_dep);
        //工号
        txt_number = (TextView) findViewById(R.id.txt_number);
        img_user_icon = (ImageView) findViewById(R.id.img_user_icon);
    }

    private void pageClose() {
        //-1success
        this.setResult(Activity.RESULT_OK, new Intent());
        UserInfoActivity.this.finish();
        // Build.VERSION.SDK is a string and is parsed here; overridePendingTransition exists only
        // from API level 5.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5)
            UserInfoActivity.this.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_right_out);
    }
    private void getUserInfoAll() {
        // The get_user request template is filled with the UID kept by Common; the same UID is
        // checked again before any sex change is saved.
        final String data = String.format(getString(R.string.get_user), Common.GetUserUID(this));
        MyLog.I(data);
        // The anonymous TypeToken subclass keeps the full ViewUserInfo type so that
        // ActionCommonImpl can deserialise the response into it.
        ActionCommonImpl<ViewUserInfo> action = new ActionCommonImpl<ViewUserInfo>(this, new TypeToken<ViewUserInfo>(){}.getType());
        action.run(getString(R.string.methodname_app), data, new ActionCallbackListener<ViewUserInfo>() {
            @Override
            public void onSuccess(ViewUserInfo data) {
                //登录状态判断
                if (data.getRET().getSys_User() == null) {
                    // A response without Sys_User is treated as a lost login and the user is sent
                    // to the login page; bindListener still runs after this branch.
                    Common.ToLogin( UserInfoActivity.this);
                }else
                {
                    userEntity = data.getRET().getSys_User();
                    orgEntity = data.getRET().getSys_Org();
                    List<SysUserNOEntity> sysUserNOList = data.getRET().getSys_User_NO();
                    String no = "";
                    // Only the first entry of the ID list and of the mileage-card list is shown; a
                    // null or empty list leaves the row blank.
                    if (sysUserNOList != null&&sysUserNOList.size()>0) {
                        no = sysUserNOList.get(0).getUSERNO_NO();
                    }
                    List<SysUserMileage> sysUserMileageList = data.getRET().getSys_User_Mileage();
                    String um_no = "";
                    if (sysUserMileageList != null&&sysUserMileageList.size()>0) {
                        um_no = sysUserMileageList.get(0).getUM_NO().trim();
                    }

                    txt_name.setText(userEntity.getUSER_NAME());
                    // USER_SEX codes are mapped for display: "2" becomes 女 and "1" becomes 男. Any
                    // other value, including the literal 男 or 女 written by the sex dialog, is
                    // shown trimmed as it is.
                    if("2".equals(userEntity.getUSER_SEX().trim())){
                        txt_sex.setText("女");
                    }else if("1".equals(userEntity.getUSER_SEX().trim())){
                        txt_sex.setText("男");
                    }else{
                        txt_sex.setText(userEntity.getUSER_SEX().trim());
                    }
                    txt_no.setText(no);
                    txt_phone.setText(userEntity.getUSER_PHONE());
                    txt_email.setText(userEntity.getUSER_EMAIL());
                    txt_lck.setText(um_no);
                    txt_ent.setText(data.getRET().getENAME());
                    // A null or empty USER_NO shows 无 instead of a blank row.
                    if(userEntity.getUSER_NO()!= null && !"".equals(userEntity.getUSER_NO())){
                        txt_number.setText(userEntity.getUSER_NO());
                    }else{
                        txt_number.setText("无");
                    }

                    if(orgEntity != null){
                        txt_dep.setText(orgEntity.getO_NAME());
                    }else{
                        txt_dep.setText("无");
                    }
                }
                    // Runs after every fetch, including repeated ones; setOnClickListener replaces
                    // the earlier listener, so the handlers do not pile up.
                    bindListener();
                }
            @Override
            public void onFailure(String fag, String msg) {
                initError(fag,msg);
            }
        });

    }

    private void bindListener() {
        // 用户名称
        btn_name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pageLoad("name");
            }
        });

        // 手机号
        btn_phone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pageLoad("phone");
            }
        });

        // 邮箱
        btn_email.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pageLoad("email");
            }
        });
        // 性别
        btn_sex.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Radiolistdialog(v);
            }
        });
        // 绿程卡
        btn_lck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, LCKActivity.class);
                // Request code 3 is shared with every child screen, so any return goes through
                // onActivityResult and triggers a refetch.
                UserInfoActivity.this.startActivityForResult(intent, 3);
                if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5)
                    UserInfoActivity.this.overridePendingTransition(R.anim.push_right_in,
                            R.anim.push_left_out);
            }
        });

        // 证件编码
        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, CertificateActivity.class);
                UserInfoActivity.this.startActivityForResult(intent, 3);
                if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5)
                    UserInfoActivity.this.overridePendingTransition(R.anim.push_right_in,
                            R.anim.push_left_out);
            }
        });


    }

    /**
     * Fills the same views from the data cached in MyApp instead of asking the server. It needs
     * both the cached user and the cached org; if either is missing it opens LoginActivity without
     * finishing this page. Unlike the server path, USER_SEX and USER_NO are shown raw, with no 男/女
     * mapping and no 无 fallback.
     */
    private void bindData() {
        MyApp myApp = (MyApp)this.getApplication();
        if(myApp.getSys_User()!= null && myApp.getSys_Org()!= null)
        {
            userEntity = myApp.getSys_User();
            orgEntity = myApp.getSys_Org();
            List<SysUserNOEntity> userTicket = myApp.getSysUserNOList();
            String no = "";
            if (userTicket != null&&userTicket.size()>0) {
                no = userTicket.get(0).getUSERNO_NO();
            }
            List<SysUserMileage> um = myApp.getUserMileageList();
            String um_no = "";
            if (um != null&&um.size()>0) {
                // Only the first cached mileage card is shown, and a null or empty list leaves the
                // card row blank.
                um_no = um.get(0).getUM_NO().toString();
            }

            txt_name.setText(userEntity.getUSER_NAME());
            txt_sex.setText(userEntity.getUSER_SEX());
            txt_no.setText(no);
            txt_phone.setText(userEntity.getUSER_PHONE());
            txt_email.setText(userEntity.getUSER_EMAIL());
            txt_lck.setText(um_no);
            txt_ent.setText(myApp.getENAME());
            txt_dep.setText(orgEntity.getO_NAME());
            txt_number.setText(userEntity.getUSER_NO());
        }
        else
        {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5)
                UserInfoActivity.this.overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_left_out);
        }
    }

    /**
     * The type string ("name", "phone" or "email") tells UserInfoUpdateActivity which field to
     * edit.
     */
    private void pageLoad(String type) {
        Intent intent = new Intent(this, UserInfoUpdateActivity.class);
        intent.putExtra("type", type);
        UserInfoActivity.this.startActivityForResult(intent, 3);
        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5)
            UserInfoActivity.this.overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_left_out);
    }


/**
 * 修改性别
 *
 */
    public void Radiolistdialog(View view) {
        // Two guards come before the dialog. A missing or empty UID, or a false session status
        // from Common.GetSessionStatus, each show the same toast, open LoginActivity and return.
        if(Common.GetUserUID(this)==null || Common.GetUserUID(this).isEmpty())
        {
            System.out.println("用户Id丢失************************************");
            Common.ToastCenter(this, "用户会话失效，请重新登录系统");
            Common.ToPage(this, LoginActivity.class);
            return;
        }
        if (!Common.GetSessionStatus(this))
        {
            System.out.println("用户会话失效************************************");
            Common.ToastCenter(this, "用户会话失效，请重新登录系统");
            Common.ToPage(this, LoginActivity.class);
            return;
        }
        final String[] items = new String[] { "男","女"};
        // A null userEntity means no fetch has succeeded yet, so there is nothing to edit and the
        // page closes.
        if(userEntity==null)
        {
            pageClose();
            return;
        }
        int checkedItem = 0;

        // Index 1 (女) is preselected when USER_SEX holds the code "2" or the literal 女; any
        // other value leaves 男 selected.
        if("2".equals(userEntity.getUSER_SEX().trim()) || userEntity.getUSER_SEX().equals("女"))
        {
            checkedItem=1;
        }
        new AlertDialog.Builder(this).setTitle("修改性别")
                .setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The chosen label, 男 or 女, is written straight into the shared userEntity
                        // before the save, so the in-memory value is already changed even if the
                        // save later fails.
                        final String sex = items[i];
                        userEntity.setUSER_SEX(sex);
                        // HttpHelper.RunService returns the response string directly, so it is
                        // called on a new thread, and all toasts and page changes are posted back
                        // with runOnUiThread.
                        new Thread() {
                            @Override
                            public void run() {

                                // The whole entity is serialised to JSON and placed into the
                                // save_user template after the UID, so every field in userEntity
                                // is sent, not just the sex.
                                String jsMessage = JsonHelper.objectToJson(userEntity);
                                final String data = String.format(getString(R.string.save_user),Common.GetUserUID(UserInfoActivity.this), jsMessage);
                                MyLog.I(data);
                                final String result = HttpHelper.getInstance().RunService(UserInfoActivity.this,
                                        getString(R.string.methodname_app), data);
                                System.out.println(result);
                                UserInfoActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        String jsonStr = "";
                                        // The raw response is sorted before any parsing. FAG -1 in
                                        // double or single quotes gives the generic error, and FAG
                                        // 0 gives the token message and opens the login page. A
                                        // bare "-2" reports no network, bare "-1" or "-3" give the
                                        // generic error, and an empty string also gives the
                                        // generic error. Anything else falls through to JSON
                                        // parsing.
                                        if (!result.equals("")) {
                                            //成功判断
                                            if (result.contains("\"FAG\":\"-1\"") || result.contains("'FAG':'-1'")) {
                                                System.out.println("调用服务异常-保存用户信息失败");
                                                jsonStr = getString(R.string.error_msg);
                                                Common.Toast(UserInfoActivity.this, jsonStr);
                                                return;
                                            } else if (result.contains("\"FAG\":\"0\"")) {
                                                System.out.println("调用服务异常-用户会话失效");
                                                jsonStr = getString(R.string.error_token_msg);
                                                Toast.makeText(getApplication(), jsonStr, Toast.LENGTH_SHORT).show();
                                                Common.ToPage(UserInfoActivity.this, LoginActivity.class);
                                                return;
                                            } else if ((result.equals("-2"))) {
                                                //未联网
                                                jsonStr = "当前设备未联网,请打开网络连接";
                                                Common.Toast(UserInfoActivity.this, jsonStr);
                                                return;
                                            } else if (result.equals("-1")) {
                                                jsonStr = getString(R.string.error_msg);
                                                Common.Toast(UserInfoActivity.this, jsonStr);
                                                return;
                                            } else if ((result.equals("-3"))) {
                                                jsonStr = getString(R.string.error_msg);
                                                Common.Toast(UserInfoActivity.this, jsonStr);
                                                return;
                                            }
                                        } else {
                                            System.out.println("调用服务异常-保存用户信息失败");
                                            jsonStr = getString(R.string.error_msg);
                                            Common.Toast(UserInfoActivity.this, jsonStr);
                                            return;
                                        }

                                        try {
                                            // 解析结果判断
                                            BeanOutString info = JsonHelper.jsonToObject(result, BeanOutString.class);
                                            // DATA equal to "1" means the save succeeded, and the
                                            // profile is refetched so the view shows the stored
                                            // code. Any other value, or an exception while
                                            // parsing, shows 保存用户信息失败.
                                            if(String.valueOf(info.GetRET().getDATA()).equals("1"))
                                            {
                                                getUserInfoAll();
                                            }
                                            else
                                            {
                                                jsonStr = "保存用户信息失败";
                                                Common.Toast(UserInfoActivity.this, jsonStr);
                                            }
                                        } catch (Exception ex) {
                                            jsonStr = "保存用户信息失败";
                                            Common.Toast(UserInfoActivity.this, jsonStr);
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }.start();
                        // The dialog closes as soon as the thread starts and does not wait for the
                        // save result.
                        dialogInterface.dismiss();
                    }
                }).show();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 3 is handled and resultCode is ignored, so even a child screen closed
        // without changes causes a refetch.
        switch (requestCode) {
            case 3:
                getUserInfoAll();
                break;
            default:
                break;
        }
    }

    /**
     * Configures the XRefreshView with auto refresh, pull refresh and load-more all disabled, no
     * pinned delay and the custom header.
     */
    private void resetData() {
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CustomHeaderOne(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The 0ms postDelayed ends any refresh that does start on the next pass of the
                // message loop, so the header never stays open.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopRefresh();
                    }
                }, 0);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRefreshView.stopLoadMore();
                    }
                }, 0);
            }
        });
    }

}
