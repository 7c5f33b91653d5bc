/*
 * Static helpers used across the app's screens: persisting small string values, building spinner
 * and single-choice data from string-array resources, starting and finishing activities with slide
 * animations, showing toasts and dialogs, styling the status bar and TabLayout indicators, and a
 * handful of formatting and Base64 image conversions. Most persistence goes through SPSet/SPGet,
 * each feature using its own SharedPreferences file and key, while ticket codes, user type and
 * crID are read from the MyApp singleton or AppSharedUtil. The resource parsers share one string
 * format, "text@value" with an optional "#suffix" that is cut off first, and the dialogSelect
 * overloads reuse that parse to fill a shown TextView and a value TextView. The only state held
 * here is the static lastClickTime used by isFastDoubleClick and the process-wide ImageLoader
 * singleton set up once by initImageLoader.
 */
package com.ellefen.newtmc.utils.Common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.model.BeanSpinnerData;
import com.ellefen.model.Entity.iplane.IPlaneBaseOutData;
import com.ellefen.model.Entity.iplane.JourneyListBean;
import com.ellefen.model.Entity.ticket.BeanTicketListScreen;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditText;
import com.ellefen.newtmc.CustomView.MyEditText.ClearEditTextBottom;
import com.ellefen.newtmc.MyApp;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.AppSharedUtil;
import com.ellefen.newtmc.utils.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds no instance state; every member is static and called directly on the class.
 */
public class Common {

    public static final String LOCATION = "location";//定位数据的Key值
    public static final String LOCATION_ACTION = "locationAction";//定位广播注册用Action

    /**
     * Same value as Activity.RESULT_OK, so it can be passed to setResult or compared in
     * onActivityResult without importing Activity.
     */
    public static final int RESULT_OK = -1;

    /**
     * 以键值对的形式保存数据
     * @param context
     * @param Mode : 保存的模式
     * @param Name : 文件名
     * @param Key : 保存的键
     * @param Value : 保存的值
     */
 	public static void SPSet(Context context, int Mode, String Name, String Key, String Value) {
        // Uses commit(), which writes synchronously and returns only after the disk write, so a
        // following SPGet on the same file sees the new value; Mode is passed straight to
        // getSharedPreferences.
        SharedPreferences sp = context.getSharedPreferences(Name, Mode);
        sp.edit().putString(Key, Value).commit();
    }
 	public static String SPGet(Context context, int Mode, String Name, String Key) {
        SharedPreferences sp = context.getSharedPreferences(Name, Mode);
        // Returns "" rather than null when the key was never written, so callers can use equals on
        // the result; GetSessionStatus relies on this.
        return sp.getString(Key, "");
    }

    /**
     * 获取用户标识
     */
	public static String GetUserUID(Context context) {
          // The UID and the user id live in two different preference files, so clearing one file
          // leaves the other value in place.
          return SPGet(context, Context.MODE_PRIVATE, "NEWTMC_USER_UID", "USER_UID");
      }
  	public static String GetUserID(Context context) {
  		return SPGet(context, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NAME");
      }
    /**
     * 会话状态
     */
    public static boolean GetSessionStatus(Context context) {
        // Only the exact string "1" counts as an active session; "", "0" or any other stored value
        // gives false.
        String sstatus = SPGet(context, Context.MODE_PRIVATE, "NEWTMC_USER_HH_STATUS", "HH_STATUS");
        if (sstatus.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public static void SetSessionStatus(Context context, String status) {
        // Pass "1" to mark the session active; SetSessionStatus stores the string as given, so any
        // other value reads back as inactive.
        SPSet(context, Context.MODE_PRIVATE, "NEWTMC_USER_HH_STATUS", "HH_STATUS", status);
    }
    /**
     * 保存附件图片验证码标识
     */
    public static String GetTicketCode(Activity context, int Mode){
        // The value is read from the MyApp singleton, not from SharedPreferences; the Activity and
        // Mode arguments do not affect the result.
        return MyApp.getInstance().getTicketCode();
    }
    public static void SetTicketCode(Activity context, int Mode, String code) {
        MyApp.getInstance().setTicketCode(code);
    }

    /**
     *  保存机票查询城市数据
     */
    public static String GetTicketCity(Context context){
        // Domestic, train, hotel, hotel index and international searches each use their own file
        // name, so their histories never overwrite one another even where the key ("CITYS") is the
        // same.
        return SPGet(context, Context.MODE_PRIVATE, "NEWTMC_TICKET_CITY", "CITYS");
    }
    public static void SetTicketCity(Context context, String history) {
        SPSet(context, Context.MODE_PRIVATE, "NEWTMC_TICKET_CITY", "CITYS", history);
    }
    /**
     *  保存火车票查询城市数据
     */
    public static String GetTrainCity(Context context){
        return SPGet(context, Context.MODE_PRIVATE, "NEWTMC_TRAIN_CITY", "CITYS");
    }
    public static void SetTrainCity(Context context, String history) {
        SPSet(context, Context.MODE_PRIVATE, "NEWTMC_TRAIN_CITY", "CITYS", history);
    }
    /**
     * 酒店查询条件数据
     * @return
     */
    public static String GetHotelSearchData(Context context){
        return  SPGet(context,Context.MODE_PRIVATE, "NEWTMC_HOTEL_HISTORY", "HISTORY");
    }
    public static void SetHotelSearchData(Context context,String history){
        SPSet(context,Context.MODE_PRIVATE,"NEWTMC_HOTEL_HISTORY", "HISTORY", history);
    }
    /**
     * 保存酒店查询index数据
     * @return
     */
    public static String GetHotelIndexData(Context context){
        return SPGet(context, Context.MODE_PRIVATE, "NEWTMC_HOTEL_INDEX", "INDEX");
    }
    public static void SetHotelIndexData(Context context,String index){
        SPSet(context, Context.MODE_PRIVATE, "NEWTMC_HOTEL_INDEX", "INDEX",index);
    }

    /**
     *   保存国际机票搜索的城市数据
     * @param context
     * @return
     */
    public static String GetGJTicketCity(Context context){
        return SPGet(context, Context.MODE_PRIVATE, "NEWTMC_GJTICKET_CITY", "CITYS");
    }
    public static void SetGJTicketCity(Context context, String history) {
        SPSet(context, Context.MODE_PRIVATE, "NEWTMC_GJTICKET_CITY", "CITYS", history);
    }
    /**
     *  保持登录时间
     */
    public static String GetLoginTime(Context context) {
        // LOGINTIME and CHECKTIME are separate files that both use the key "TIME"; the stored
        // format is whatever string the caller passes.
        return SPGet(context, Context.MODE_PRIVATE, "LOGINTIME", "TIME");
    }

    public static void SetLoginTime(Context context, String time) {
        SPSet(context, Context.MODE_PRIVATE, "LOGINTIME", "TIME", time);
    }

    /**
     *  保存检查时间
     * @param context
     * @return
     */
    public static String GetCheckTime(Context context) {
        return SPGet(context, Context.MODE_PRIVATE, "CHECKTIME", "TIME");
    }

    public static void SetChekcTime(Context context, String time) {
        SPSet(context, Context.MODE_PRIVATE, "CHECKTIME", "TIME", time);

    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVercode(Context context) {
        // Looks the package up by its literal name rather than context.getPackageName(); when the
        // lookup throws NameNotFoundException the method logs and returns -1.
        int verCode = -1;
        try {
            verCode = context.getPackageManager()
                    .getPackageInfo("com.ellefen.newtmc", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return verCode;
    }
    /**
     * 生成下拉adapter
     * @param context
     * @param datas
     * @return
     */
    public static ArrayAdapter<BeanSpinnerData> getSpinnerAdapter(Context context, List datas){
        // The closed spinner uses spinner_item_ticket_bx while the open list uses the platform's
        // simple drop-down row; the raw List is handed to ArrayAdapter unchecked, so it must hold
        // BeanSpinnerData items.
        ArrayAdapter<BeanSpinnerData> ada = new ArrayAdapter<BeanSpinnerData>(context, R.layout.spinner_item_ticket_bx,datas);
        ada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return ada;
    }
    /**
     * 生成下拉adapter
     * @param context
     * @return
     */
    public static ArrayAdapter<BeanSpinnerData> getSpinnerAdapterBx(Context context,int data,String type){
        // Builds quantity options priced at data per copy. With type not "1" and data = 20 it
        // yields six rows, value "0" to "5" and text "0份/0元" to "5份/100元". With type "1" the zero
        // row is dropped: five rows whose value runs "0" to "4" but whose text runs "1份/20元" to
        // "5份/100元", so the stored value is one less than the shown quantity.
        List<BeanSpinnerData> datas = new ArrayList<>();
        if (TextUtils.isEmpty(type)||!("1".equals(type))){
            for (int i = 0; i < 6; i++) {
                String value = i+"";
                String text = (i)+"份/"+data*(i)+"元";
                BeanSpinnerData bean = new BeanSpinnerData(value,text);
                datas.add(bean);
            }
        }else{
            for (int i = 0; i < 5; i++) {
                String value = (i)+"";
                String text = (i+1)+"份/"+data*(i+1)+"元";
                BeanSpinnerData bean = new BeanSpinnerData(value,text);
                datas.add(bean);
            }
        }
        return getSpinnerAdapter(context, datas);
    }

    /**
     * 生成下拉adapter
     * @param context
     * @param resid 资源Id
     * @return
     */
    public static ArrayAdapter<BeanSpinnerData> getSpinnerAdapterByRes(Context context, int resid){
        // Each array item is cut at the first '#', then split at its first '@' into text (before)
        // and value (after); for "Alpha@A#note" the bean gets value "A" and text "Alpha". Items
        // without '@' are skipped, so the adapter can be shorter than the array.
        String[] stringArray = context.getResources().getStringArray(resid);
        ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(stringArray));
        List<BeanSpinnerData> datas = new LinkedList<BeanSpinnerData>();
        for (int i = 0; i < arrayList.size(); i++) {
            String s = arrayList.get(i);
            if (s.contains("#")){
                s = s.substring(0,s.indexOf("#"));
            }
            if (s.contains("@")){
                BeanSpinnerData bean = new BeanSpinnerData(s.substring(s.indexOf("@")+1),s.substring(0,s.indexOf("@")));
                datas.add(bean);
            }
        }
        return getSpinnerAdapter(context,datas);
    }
    /**
     * 获取One下拉数据
     * @param context
     * @param resid 资源Id
     * @return
     */
    public static List<BeanSpinnerData> getSpinnerDatasByRes(Context context, int resid){
        // Same parsing as getSpinnerAdapterByRes but returns the list itself, which the
        // resource-based dialogSelect uses; an array with no '@' items gives an empty list.
        String[] stringArray = context.getResources().getStringArray(resid);
        ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(stringArray));
        List<BeanSpinnerData> datas = new LinkedList<BeanSpinnerData>();
        for (int i = 0; i < arrayList.size(); i++) {
            String s = arrayList.get(i);
            if (s.contains("#")){
                s = s.substring(0,s.indexOf("#"));
            }
            if (s.contains("@")){
                BeanSpinnerData bean = new BeanSpinnerData(s.substring(s.indexOf("@")+1),s.substring(0,s.indexOf("@")));
                datas.add(bean);
            }
        }
        return datas;
    }

    /**
     * 获取机票列表筛选数据
     * @param context
     * @param resid 资源Id
     * @return
     */
    public static List<BeanTicketListScreen> getTicketListScreenByRes(Context context, int resid){
        // Unlike the spinner parsers, the part after '#' is kept as a third field instead of being
        // discarded; items with no '#' get "" for it, and every bean starts with its flag false.
        String[] stringArray = context.getResources().getStringArray(resid);
        ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(stringArray));
        List<BeanTicketListScreen> datas = new LinkedList<BeanTicketListScreen>();
        for (int i = 0; i < arrayList.size(); i++) {
            String s = arrayList.get(i);
            String ickname= "";
            String iclass = "";
            if (s.contains("#")){
                ickname = s.substring(0,s.indexOf("#"));
                iclass = s.substring(s.indexOf("#")+1);
            } else {
                ickname = s;
            }
            if (ickname.contains("@")){
                BeanTicketListScreen bean = new BeanTicketListScreen(ickname.substring(s.indexOf("@")+1),ickname.substring(0,s.indexOf("@")),iclass,false);
                datas.add(bean);
            }
        }
        return datas;
    }
    /**
     * 显示正在加载Dialog
     * @param context 上下文
     * @param message 提示信息
     * @return
     */
    @SuppressWarnings("deprecation")
    public static Dialog LoadingDialogShow(Context context, String message) {
        // Returns the shown dialog, or null if anything throws, for example when the image
        // drawable is not an AnimationDrawable or message is null; callers can pass either result
        // to LoadingDialogClose, which accepts null.
        Dialog LoadingDialog;
        try {
            View mLoadingView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            LinearLayout mLoadingDialogView = (LinearLayout)mLoadingView.findViewById(R.id.dialog_view);
            ImageView mMainImageView = (ImageView)mLoadingView.findViewById(R.id.img);
            TextView mMessageTextView = (TextView)mLoadingView.findViewById(R.id.tipTextView);
            //使用ImageView显示动画
            AnimationDrawable mAnimationDrawable = ((AnimationDrawable) mMainImageView.getDrawable());
            // The animation is started on the drawable before the dialog exists, so the image is
            // already animating when it first appears.
            mAnimationDrawable.start();
            // An empty message keeps whatever text the layout defines for tipTextView.
            if (!message.equals("")) {
                mMessageTextView.setText(message);
            }

            LoadingDialog = new Dialog(context,R.style.loading_dialog);
            LoadingDialog.setContentView(mLoadingDialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
            // Back and outside touches are both disabled, so the dialog stays up until
            // LoadingDialogClose dismisses it.
            LoadingDialog.setCanceledOnTouchOutside(false);
            LoadingDialog.setCancelable(false);
            LoadingDialog.show();

            return LoadingDialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 关闭正在加载Dialog
     * @param LoadingDialog LoadingDialog
     */
    public static void LoadingDialogClose(Dialog LoadingDialog) {
        // Exceptions from dismiss are caught, and a null or already hidden dialog is a no-op, so
        // this can be called more than once or after LoadingDialogShow returned null.
        try {
            if (LoadingDialog != null) {
                if (LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单选对话框弹出
     * @param context
     * @param datas 资源
     * @param title 标题
     */
    public static void dialogSelect(Context context, final String[] datas, String title, final TextView textView){
        // Item 0 is shown as checked when the dialog opens, but nothing is written to textView
        // until the user taps a row; cancelling leaves the TextView unchanged.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(R.mipmap.ico_selected)
                .setSingleChoiceItems(datas, 0, new android.content.DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        String item = datas[arg1];
                        textView.setText(item);
                        arg0.dismiss();
                    }
                })
                .show();
    }
    /**
     * 单选对话框弹出
     * @param context
     * @param resid 资源Id
     * @param title
     */
    public static void dialogSelect(Context context, int resid, String title,final TextView text,final TextView value){
        // The dialog index maps one to one onto the parsed list, so tapping row i writes item i's
        // text into text and its value into value; an array with no usable items shows no dialog.
        List<BeanSpinnerData> datas = getSpinnerDatasByRes(context,resid);
        if (datas == null || datas.size()<=0)return;
        String [] items = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            items[i] =datas.get(i).getText();
        }
        final List<BeanSpinnerData> finaldatas = datas;
        final String[] finalItems = items;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(R.mipmap.ico_selected)
                .setSingleChoiceItems(finalItems, 0, new android.content.DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        String item = finalItems[arg1];
                        text.setText(item);
                        value.setText(finaldatas.get(arg1).getValue());
                        arg0.dismiss();
                    }
                })
                .show();

    }
    /**
     * 单选对话框弹出
     * @param context
     * @param datas 数据
     * @param title
     */
    public static void dialogSelect(Context context, List<BeanSpinnerData> datas, String title,final TextView text,final TextView value){
        // Same as the resource overload but takes a ready list; a null or empty list returns
        // without showing anything.
        if (datas == null || datas.size()<=0)return;
        String [] items = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            items[i] =datas.get(i).getText();
        }
        final List<BeanSpinnerData> finaldatas = datas;
        final String[] finalItems = items;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(R.mipmap.ico_selected)
                .setSingleChoiceItems(finalItems, 0, new android.content.DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        String item = finalItems[arg1];
                        text.setText(item);
                        value.setText(finaldatas.get(arg1).getValue());
                        arg0.dismiss();
                    }
                })
                .show();

    }

    /**
     * 单选对话框弹出
     * @param context
     * @param datas 数据
     * @param title
     */
    public static void dialogSelect(Context context, List<BeanSpinnerData> datas, String title,final TextView text,final TextView value,final TextView textViewTwo){
        // Also copies each bean's getDes() into textViewTwo on selection; the description array is
        // built in the same order as the text array, so one tap index selects all three fields of
        // one bean.
        if (datas == null || datas.size()<=0)return;
        String [] items = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            items[i] =datas.get(i).getText();
        }
        String [] itemsTwo = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            itemsTwo[i] =datas.get(i).getDes();
        }
        final List<BeanSpinnerData> finaldatas = datas;
        final String[] finalItems = items;
        final String[] finalItemsTwo = itemsTwo;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(R.mipmap.ico_selected)
                .setSingleChoiceItems(finalItems, 0, new android.content.DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        String item = finalItems[arg1];

                        String itemTwo = finalItemsTwo[arg1];
                        text.setText(item);
                        value.setText(finaldatas.get(arg1).getValue());
                        textViewTwo.setText(itemTwo);
                        arg0.dismiss();
                    }
                })
                .show();

    }


    /**
     * 跳转到登陆页
     * @param context
     */
    public static void ToLogin(Activity context){
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task; the
        // current activity is not finished here.
        Intent Page = new Intent();
        Bundle bundle = new Bundle();
        Page.putExtras(bundle);
        Page.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Page.setClass(context, LoginActivity.class);
        context.startActivity(Page);
        // Build.VERSION.SDK is the API level as a string; overridePendingTransition is only called
        // from level 5 upward.
        if(Integer.valueOf(Build.VERSION.SDK) >= 5) {
            context.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }
    }
    /**
     * 跳转到目标页
     * @param activity
     * @param clazz
     */
    public static void ToPage(Activity activity, Class<?> clazz){
        // Finishes the current activity after starting the target; this overload uses the
        // left-in/right-out pair, the reverse of the Bundle overload below.
        Intent Page = new Intent();
        Page.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Page.setClass(activity, clazz);
        activity.startActivity(Page);
        activity.finish();


        if(Integer.valueOf(Build.VERSION.SDK) >= 5) {
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }
    /**
     * 跳转到目标页
     * @param activity
     * @param clazz
     */
    public static void ToPage(Activity activity, Class<?> clazz,Bundle bundle){
        // The bundle is copied into the intent's extras, so the target reads it from
        // getIntent().getExtras(); the current activity is finished.
        Intent Page = new Intent();
        Page.putExtras(bundle);
        Page.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Page.setClass(activity, clazz);
        activity.startActivity(Page);
        activity.finish();
        if(Integer.valueOf(Build.VERSION.SDK) >= 5) {
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }
    }
    /**
     * 跳转到目标页(不关闭本页)
     * @param activity
     * @param clazz
     */
    public static void ToNextPage(Activity activity, Class<?> clazz){
        // Leaves the current activity on the back stack and sets no intent flags; the animation is
        // applied without the API-level check the other helpers use.
        Intent Page = new Intent(activity, clazz);
        activity.startActivity(Page);

        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);

    }
    /**
     * 跳转到目标页(不关闭本页)
     * @param activity
     * @param clazz
     */
    public static void ToNextPage(Activity activity, Class<?> clazz, Bundle bundle){
        Intent Page = new Intent(activity, clazz);
        Page.putExtras(bundle);
        activity.startActivity(Page);

        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);

    }
    /**
     * 带返回值跳转
     * @param activity
     * @param clazz
     * @param requestCode
     */
    public static void ToPageResult(Activity activity, Class<?> clazz, int requestCode, String type){
        // The type string is put under the extra key "type"; the result comes back to
        // activity.onActivityResult with the given requestCode.
        Intent i = new Intent(activity, clazz);//点击跳转到相应的界面
        i.putExtra("type",type);
        activity.startActivityForResult(i,requestCode);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
    /**
     * 跳转到目标页(等待返回数据)
     * @param context
     *
     */
    @SuppressWarnings("deprecation")
    public static void ToPageResult(Activity context, Class<?> Class, int requestCode) {
        // An empty Bundle is attached so the target always finds non-null extras.
        Intent Page = new Intent();
        Bundle bundle = new Bundle();
        Page.putExtras(bundle);
        Page.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Page.setClass(context, Class);
        context.startActivityForResult(Page,requestCode);
        if(Integer.valueOf(Build.VERSION.SDK) >= 5) {
            context.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }
    }


    /**
     * 跳转到目标页(等待返回数据)
     * @param context
     *
     */
    @SuppressWarnings("deprecation")
    public static void ToPageResult(Activity context, Class<?> Class, int RequestCode, Bundle bundle) {
        // Same as the overload above but carries the caller's bundle; it parses the SDK string
        // with parseInt, giving the same number.
        Intent Page = new Intent();
        Page.putExtras(bundle);
        Page.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Page.setClass(context, Class);
        context.startActivityForResult(Page, RequestCode);
        if(Integer.parseInt(Build.VERSION.SDK) >= 5) {
            context.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }
    }

    /**
     * 结束当前页，返回参数(带数据返回)
     * @param context
     */
    @SuppressWarnings("deprecation")
    public static void PageCloseResult(Activity context, int ResultCode) {
        // setResult must run before finish, otherwise the caller would receive no result code; the
        // attached Bundle is empty.
        Intent IntentResult = new Intent();
        Bundle bundle = new Bundle();
        IntentResult.putExtras(bundle);
        IntentResult.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        context.setResult(ResultCode, IntentResult);
        context.finish();
        if(Integer.valueOf(Build.VERSION.SDK) >= 5) {
            context.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }

    /**
     * 结束当前页，返回参数(带数据返回)
     * @param context 当前Activity
     * @param ResultCode 返回码
     * @param bundle 参数
     */
    @SuppressWarnings("deprecation")
    public static void PageCloseResult(Activity context, int ResultCode, Bundle bundle) {
        // The bundle travels back in the result Intent, so the calling activity reads it from the
        // Intent passed to onActivityResult.
        Intent IntentResult = new Intent();
        IntentResult.putExtras(bundle);
        IntentResult.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        context.setResult(ResultCode, IntentResult);
        context.finish();
        if(Integer.valueOf(Build.VERSION.SDK) >= 5) {
            context.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }
    /**
     * 居中显示
     * @param context
     */
    public static void ToastCenter(Context context, String msg) {
        // Null or empty messages are silently dropped, so callers can pass a server message
        // without checking it first.
        if (TextUtils.isEmpty(msg)) {

        } else {
            Toast mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            mToast.show();
        }
    }
    /**
     * Bottom-default short toast; like the centered variant, it shows nothing for a null or empty
     * message.
     */
    public static void Toast(Context context, String msg) {
        if (TextUtils.isEmpty(msg)){

        }else{
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * gravity is any Gravity constant combination, used with zero x and y offsets.
     */
    public static void Toast(Context context, String msg, int gravity) {
        if (TextUtils.isEmpty(msg)){

        }else{
            Toast mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            mToast.setGravity(gravity, 0, 0);
            mToast.show();
        }
    }
    /**
     * 固定位置位置显示
     * @param context
     */
    public static void ToastLongCenter(Context context, String msg) {
        // Unlike ToastCenter this does not check msg, and it uses the long duration.
        Toast mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        mToast.show();
    }

    /**
     * 选中焦点
     * @param editText 文本输入框
     */
    public static void setEditViewSelected(ClearEditText editText) {
        // The focusable flags must be set before requestFocus, which fails on a view that is not
        // focusable; requestFocusFromTouch also puts the view into touch mode focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();
    }
    /**
     * 选中焦点
     * @param editText 文本输入框
     */
    public static void setEditViewSelected(ClearEditTextBottom editText) {
        // Identical steps for the bottom-border custom field type.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();
    }
    /**
     * 选中焦点
     * @param editText 文本输入框
     */
    public static void setEditViewSelected(EditText editText) {
        // Identical steps for a plain EditText.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();
    }
    /**
     * 关闭程序
     */
    public static void closeApp() {
        // Ends the process with exit status 0.
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Whether a page the pay site finished is its return to the callback address: the URL starts
     * with a non-empty callback address.
     */
    public static boolean isPayCallback(String url, String callbackUrl) {
        return !TextUtils.isEmpty(callbackUrl) && url != null && url.startsWith(callbackUrl);
    }

    /**
     * 设置系统栏的颜色
     */
    public static void initSystemBar(Activity activity) {
        // Below KitKat nothing changes; from KitKat up the status bar is made translucent and
        // SystemBarTintManager draws the text_color_gray_five colour behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            // 使用颜色资源
            tintManager.setStatusBarTintResource(R.color.text_color_gray_five);

        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void initSystemStatusBar(Activity activity) {
        // 6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Marshmallow and later the bar colour is set directly and
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes its icons dark; setSystemUiVisibility replaces
            // all earlier visibility flags. KitKat to Lollipop fall back to the tint library with
            // text_color_gray_new; older versions are left unchanged.
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.text_color_gray_five));
            window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4
            setTranslucentStatus(activity, true);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            // 使用颜色资源
            tintManager.setStatusBarTintResource(R.color.text_color_gray_new);
        }
    }
    /**
     * Sets or clears only the translucent-status bit and keeps the other window flags: with on the
     * bit is ORed in, otherwise it is masked out with its complement, then the attributes are
     * reapplied.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     *   获取状态文字颜色
     * @param context
     * @param status
     * @return
     */
    public static int getTextColorByStatus(Context context,String status){
        // The first matching branch wins and orange is the default; some branches use contains, so
        // any status that includes the status_ys or status_wx text matches, while the others need
        // an exact match. status must be non-null because contains and equals are called on it.
        int color = context.getResources().getColor(R.color.text_color_orange);
        if (status.contains(context.getString(R.string.status_ys)) || context.getString(R.string.states_xd).equals(status)) {
            color = context.getResources().getColor(R.color.text_color_blue);
        }else if (status.equals(context.getString(R.string.status_ycp)) || status.equals(context.getString(R.string.status_yfk)) || status.equals(context.getString(R.string.status_yzf)) || status.equals(context.getString(R.string.states_ywc))) {
            color = context.getResources().getColor(R.color.text_color_green);
        }else if (status.equals(context.getString(R.string.status_wfk)) || status.equals(context.getString(R.string.status_wzf)) || context.getString(R.string.states_tqld).equals(status)) {
            color = context.getResources().getColor(R.color.text_color_red);
        }else if (status.equals(context.getString(R.string.status_yqx)) || status.contains(context.getString(R.string.status_wx))) {
            color = context.getResources().getColor(R.color.text_color_one);
        }
        return color;
    }
    /**
     * Default is blue; cancelled-like statuses turn grey and the second group turns text_color. A
     * status that matches both groups gets grey because that branch is tested first.
     */
    public static int getTextColorByStatusNew(Context context,String status){
        int color = context.getResources().getColor(R.color.text_color_blue);
        if (status.contains(context.getString(R.string.status_yqx)) || context.getString(R.string.status_wx).equals(status) || context.getString(R.string.states_tqld).equals(status) || context.getString(R.string.status_wxdd).equals(status) ) {
            color = context.getResources().getColor(R.color.text_color_gray_b6b6b6);
        }else if (status.contains(context.getString(R.string.status_ys)) || context.getString(R.string.states_xd).equals(status)|| context.getString(R.string.states_yqr).equals(status)|| status.equals(context.getString(R.string.status_ycp))|| context.getString(R.string.states_zcld).equals(status)) {
            color = context.getResources().getColor(R.color.text_color);
        }
        return color;
    }
    /**
     * Statuses longer than 12 characters become their first 9 characters plus "...": a
     * 13-character status becomes 12 characters, while one of exactly 12 is returned unchanged.
     */
    public static String GetNewStatus(String status){
        String newStatus = status;
        if (status.length()>12){
            newStatus = status.substring(0,9)+"...";
        }
        return newStatus;
    }
    /**
     * Long toast with no empty-message check and default position.
     */
    public static void ToastLong(Context context, String msg) {
        Toast mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        mToast.show();
    }
    /**
     *   获取用户类型
     * @return
     */
    public static boolean GetUserType(){
        // true only when MyApp's user type is exactly "1"; the user type must be non-null since
        // equals is called on it.
        if (MyApp.getInstance().getUserType().equals("1")){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 判断是否是快速点击 默认0.5秒内是快速点击
     * @return
     */
    private static long lastClickTime;
    /**
     * lastClickTime is one static value shared by every caller, so a click on one screen can
     * suppress a click on another within 500 ms. Rejected clicks do not update it: with an
     * accepted click at 1000 ms, a call at 1300 returns true and one at 1600 returns false and
     * becomes the new reference. A difference of 0 or a negative one, such as after a clock
     * change, is treated as a normal click.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 500 ) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * 获取默认图片设置
     *
     * @param memoryCache 是否缓存内存
     * @param diskCache 是否缓存到磁盘
     * @return
     */
    public static DisplayImageOptions getDisplayImageOptions(boolean memoryCache,
                                                             boolean diskCache) {
        // The same icon_null image is used while loading, for an empty URI and on failure; RGB_565
        // stores 2 bytes per pixel instead of 4 for ARGB_8888, and IN_SAMPLE_INT decodes
        // downscaled by an integer factor to save memory.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.icon_null)
                .showImageForEmptyUri(R.mipmap.icon_null).showImageOnFail(R.mipmap.icon_null)
                .cacheInMemory(memoryCache).cacheOnDisc(diskCache)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        return options;
    }
    public static DisplayImageOptions getDisplayImageOptions(boolean memoryCache,
                                                             boolean diskCache,int res) {
        // Same options with the placeholder, empty-URI and failure image all set to res.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(res)
                .showImageForEmptyUri(res).showImageOnFail(res)
                .cacheInMemory(memoryCache).cacheOnDisc(diskCache)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        return options;
    }
    /**
     * 初始化ImageLoader
     *
     * @param mContext
     * @return
     */
    public static ImageLoader initImageLoader(Context mContext) {
        // The configuration is applied only on the first call; later calls return the existing
        // singleton and ignore their context. Defaults are memory and disk caching, 3 loader
        // threads and a WeakMemoryCache whose entries can be reclaimed by the garbage collector.
        ImageLoader imageLoader = null;
        if(!ImageLoader.getInstance().isInited()){
            MyLog.I("*****************新初始化的ImageLoader对象***************");
            DisplayImageOptions options = Common.getDisplayImageOptions(true,
                    true);
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    mContext)
                    .threadPoolSize(3)
                    .memoryCache(new WeakMemoryCache())
                    .defaultDisplayImageOptions(options).build();
            ImageLoader.getInstance().init(config);
            imageLoader=ImageLoader.getInstance();
        }else{
            MyLog.I("*****************使用已初始化的ImageLoader对象***************");
            imageLoader=ImageLoader.getInstance();
        }
        return imageLoader;
    }

    /**
     * 查询带分页列表跳转（关闭当前页面跳转）
     * @param activity 上下文对象
     * @param clazz 跳转页面
     */
    public static void ToListPage(Activity activity, Class<?> clazz, Bundle bundle){
        // Same as the Bundle overload of ToPage except that it uses the left-in/right-out
        // animation.
        Intent Page = new Intent();
        Page.putExtras(bundle);
        Page.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Page.setClass(activity, clazz);
        activity.startActivity(Page);
        activity.finish();
        if(Integer.valueOf(Build.VERSION.SDK) >= 5) {
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }
    public static String GetTicketUpdateCode(Activity activity) {
        // The update code is kept on the MyApp singleton, not in SharedPreferences; the activity
        // argument does not affect it.
        return MyApp.getInstance().getTicketUpdateCode();
    }

    public static void SetTicketUpdateCode(Activity activity, String code) {
        MyApp.getInstance().setTicketUpdateCode(code);
    }

    /**
     * Works only where the window class has setExtraFlags and MiuiWindowManager$LayoutParams
     * exists; anywhere else the reflection throws, the exception is caught and false is returned.
     * setExtraFlags(value, mask) with the flag as mask touches only that bit: darkmode passes the
     * flag to set it, otherwise 0 to clear it.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {

        Class<? extends Window> clazz = activity.getWindow().getClass();

        try {

            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");

            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

            int darkModeFlag = field.getInt(layoutParams);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);

            return true;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return false;

    }
    /**
     * 设置状态栏颜色
     */
    public static void setAndroidStatusBarDark(Activity activity) {
        // 6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same as the Marshmallow branch of initSystemStatusBar; older versions are left
            // unchanged.
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.text_color_gray_five));
            window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Resolves a mipmap resource id from its field name by reflection, for example a name chosen
     * at run time from server data. When no such field exists or access fails, it falls back to a
     * fixed literal id.
     */
    public static int getBigIconResourceId(String name) {
        R.mipmap mipmap =new R.mipmap();
        try {
            Field mipmapID;
            mipmapID= R.mipmap.class.getField(name);
            return mipmapID.getInt(mipmap);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // 默认图标资源Id
        return 2130903136;
    }
    /**
     * Reads versionName for the running package; returns "" if the lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Builds value/text pairs from R.array.hkgscode (without the '#' cut the other parsers apply)
     * and returns the text of the first entry whose value occurs anywhere in code. With an entry
     * "Name@AB", code "AB123" returns "Name". Because this is a containment test, array order
     * decides ties when several values occur in code, and no match gives "".
     */
    public static String getHkgsName(Context context,String code){
        if (TextUtils.isEmpty(code))
            return "";
        String[] stringArray = context.getResources().getStringArray(R.array.hkgscode);
        ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(stringArray));
        List<BeanSpinnerData> datas = new LinkedList<BeanSpinnerData>();
        for (int i = 0; i < arrayList.size(); i++) {
            String s = arrayList.get(i);
            if (s.contains("@")){
                BeanSpinnerData bean = new BeanSpinnerData(s.substring(s.indexOf("@")+1),s.substring(0,s.indexOf("@")));
                datas.add(bean);
            }
        }
        for (int i = 0; i < datas.size(); i++) {
            if (code.contains(datas.get(i).getValue())){
                return datas.get(i).getText();
            }
        }
        return "";
    }
    /**
     * The longer suffix "国际机场" has to be checked first: removing only "机场" from a name ending in
     * "国际机场" would leave "国际" behind. Every occurrence of the matched word is removed, not just a
     * trailing one.
     */
    public static String filtrateAirName(String str){
        if (TextUtils.isEmpty(str))
            return "";
        if (str.contains("国际机场"))
            return str.replace("国际机场","");
        else if (str.contains("机场"))
            return str.replace("机场","");
        else
            return str;
    }

    /**
     * Posted to the TabLayout's queue so it runs after layout, when the tab text views have real
     * widths. It reads the private strip field mTabStrip and each tab's mTextView by reflection.
     * If a field is missing, the NoSuchFieldException is caught and the tabs are left as they
     * were.
     */
    public static void reflex(final TabLayout tabLayout){

        //线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    int dp10 = Util.dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab's width equals its text width, and the
                        // spacing is added as margins instead.
                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            // A text view not yet laid out reports width 0; measure(0, 0) passes
                            // UNSPECIFIED specs, so the measured width is the text's natural
                            // width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这里不能使用Padding 因为线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Setting the tab view's width to the text width makes the indicator,
                        // which follows the tab view, as wide as the text; the 10dp on each side
                        // comes from margins, which the indicator does not include.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Same as reflex but reads the strip from slidingTabIndicator and the text from textView, the
     * field names in other TabLayout builds; with the wrong names it does nothing beyond logging.
     */
    public static void reflex1(final TabLayout tabLayout){

        //线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的slidingTabIndicator属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    int dp10 = Util.dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的textView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这里不能使用Padding 因为线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * 利用反射设置tablayout线的宽度
     *
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public static void setTabLine(Context context,TabLayout tabs, int leftDip, int rightDip) {
        // Runs immediately rather than posted. Each tab gets width 0 and weight 1, so all tabs
        // share the strip equally, with leftDip and rightDip converted to pixels as start and end
        // margins that shrink the indicator. It reads the mTabStrip field, so with other field
        // names only the logged exception results.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);

            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabs);

            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);

                // 去除TabView的实际宽度
                child.setPadding(0, 0, 0, 0);

                // 重置宽度，按权重平分并加上左右边距
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

                // setMarginStart and setMarginEnd follow the layout direction, so in right-to-left
                // layouts the left and right values swap sides.
                params.setMarginStart(Util.dip2px(context, leftDip));
                params.setMarginEnd(Util.dip2px(context, rightDip));
                child.setLayoutParams(params);

                child.invalidate(); // 更新视图
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Log.e("", e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("", e.toString());
        }
    }


    public static void showRuleDlg(Activity activity, CharSequence content, String title){
        // Not cancelable, so back and outside taps do nothing; only a tap on the footer's iv_close
        // view dismisses it.
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.dlg_change_rule))
                .setCancelable(false)
                .setInAnimation(R.anim.push_bottom_in)
                .setOutAnimation(R.anim.push_bottom_out)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setFooter(R.layout.dlg_footer)
                .setContentBackgroundResource(R.drawable.bg_transprrent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dialog.show();

        // The title and content views are looked up from the holder view after show(); a null or
        // empty content shows "暂无" followed by the title.
        TextView tvWindowTitle = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_title);
        tvWindowTitle.setText(title);
        TextView tvContent = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_content);
        if(TextUtils.isEmpty(content)) {
            tvContent.setText("暂无" + title);
        }else{
            tvContent.setText(content);
        }
    }
    public static void showDBDlg(Activity activity, CharSequence content, String title){
        // Same behaviour as showRuleDlg, using the dlg_db_rule content layout.
        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.dlg_db_rule))
                .setCancelable(false)
                .setInAnimation(R.anim.push_bottom_in)
                .setOutAnimation(R.anim.push_bottom_out)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setFooter(R.layout.dlg_footer)
                .setContentBackgroundResource(R.drawable.bg_transprrent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dialog.show();

        TextView tvWindowTitle = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_title);
        tvWindowTitle.setText(title);
        TextView tvContent = (TextView) dialog.getHolderView().findViewById(R.id.tv_window_content);
        if(TextUtils.isEmpty(content)) {
            tvContent.setText("暂无" + title);
        }else{
            tvContent.setText(content);
        }
    }


    public static SpannableStringBuilder formatText(String refundRules, String endorseRules, String conditions ) {

        // Each block begins with a two-character label coloured transparent (span 0 to 2), so the
        // label takes up room as an indent but is not visible. A null refundRules or conditions
        // shows as the text "null"; endorseRules must be non-null because replace is called on it.
        SpannableStringBuilder t1 = new SpannableStringBuilder("退票"+"" + refundRules);
        t1.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // "%%" in the endorsement text is collapsed to a single "%".
        SpannableStringBuilder t2 = new SpannableStringBuilder("更改"+"" + endorseRules.replace("%%","%"));
        t2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder t3 = new SpannableStringBuilder("签转"+""+conditions );
        t3.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Output layout: the three visible headings, each followed by a newline and its indented
        // rule text, with a newline between blocks.
        ssb.append("退票规定：\n").append(t1).append("\n").append("更改规定：\n").append(t2).append("\n").append("签转条件：\n").append(t3);
        return ssb;
    }
    /**
     * Returns null when the string is not valid Base64 (the exception is caught) or when the
     * decoded bytes are not an image BitmapFactory can read.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    public static String bitmapToString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT inserts line
        // breaks in the output, which stringToBitmap's decoder accepts.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * Returns null for an empty path or when the file cannot be opened or read; the stream is
     * closed in finally on every path that opened it.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data,Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }

    /**
     * 获取应用版本号
     */
    public static int getVersion(Context context) {
        // Same result as getVercode but for the running package name and catching any exception;
        // returns -1 on failure.
        int version = -1;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * 添加酒店设施
     * @param context
     * @param mHotelSS
     * @param image
     * @return
     */
    public static View addSSView(Context context,LinearLayout mHotelSS,String image){
        // The view is inflated against mHotelSS only to resolve layout params and is not attached,
        // so the caller must add it; its params are then replaced with full-width, wrap-height and
        // zero margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_sheshi_img, mHotelSS, false);
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        ImageView imageInfo = (ImageView) view.findViewById(R.id.item_hotel_sheshi_img_id);
        // Codes "1" to "14" each pick one facility icon; any other code leaves the layout's
        // default image. image must be non-null because a switch on a null String throws.
        switch ( image ) {
            case "1":
                imageInfo.setImageResource(R.mipmap.icon_wifi_free);
                break;
            case "2":
                imageInfo.setImageResource(R.mipmap.icon_wifi_charge);
                break;
            case "3":
                imageInfo.setImageResource(R.mipmap.icon_broadband_free);
                break;
            case "4":
                imageInfo.setImageResource(R.mipmap.icon_broadband_charge);
                break;
            case "5":
                imageInfo.setImageResource(R.mipmap.icon_park_free);
                break;
            case "6":
                imageInfo.setImageResource(R.mipmap.icon_park_charge);
                break;
            case "7":
                imageInfo.setImageResource(R.mipmap.ico_plane_free);
                break;
            case "8":
                imageInfo.setImageResource(R.mipmap.ico_plane_charge);
                break;
            case "9":
                imageInfo.setImageResource(R.mipmap.icon_swim_inside);
                break;
            case "10":
                imageInfo.setImageResource(R.mipmap.icon_swim_outside);
                break;
            case "11":
                imageInfo.setImageResource(R.mipmap.icon_exercise);
                break;
            case "12":
                imageInfo.setImageResource(R.mipmap.icon_businesscenter);
                break;
            case "13":
                imageInfo.setImageResource(R.mipmap.icon_conferenceroom);
                break;
            case "14":
                imageInfo.setImageResource(R.mipmap.icon_dinner);
                break;
            default:
                break;
        }
        return view;
    }
    /**
     * 添加酒店设施更多
     * @param context
     * @param mHotelSS
     * @return
     */
    public static View addSSMoreView(Context context,LinearLayout mHotelSS){
        // Same inflate and params as addSSView, always with the "more" icon; the caller adds it to
        // the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_sheshi_img, mHotelSS, false);
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        ImageView imageInfo = (ImageView) view.findViewById(R.id.item_hotel_sheshi_img_id);
        imageInfo.setImageResource(R.mipmap.icon_jiudian_gengduo);
        return view;
    }

    /**
     * 是否运行车次
     * @return true运行 false非运行
     */
    public static boolean trainIsOperate(String startTimeStr){
        //比较基准时间
        long currentTime = 0;
        // Both limits are parsed with the same shared formatter as the input, so all three values
        // share one reference date. A start after 23:30:00 or before 5:00:00 returns false, for
        // example "01:00:00"; "23:30:00" and "5:00:00" themselves count as operating. An
        // unparseable string leaves isOperate true.
        long startTimeLimit = 0;
        long endTimeLimit = 0;
        boolean isOperate = true;
        try {
            SimpleDateFormat sdf = TimeUtils.DATE_FORMAT_TIME;
            currentTime = sdf.parse(startTimeStr).getTime();
            startTimeLimit = sdf.parse("23:30:00").getTime();
            endTimeLimit = sdf.parse("5:00:00").getTime();
            if (startTimeLimit < currentTime || currentTime < endTimeLimit) {
                isOperate = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isOperate;
    }

    /**
     * 获取改退签规则数据
     * @param context
     * @param resid 资源Id
     * @return
     */
    public static List<IPlaneBaseOutData> getIPlaneBaseDataByRes(Context context, int resid){
        // Same "text@value#suffix" parse as getSpinnerDatasByRes: the part after '@' becomes the
        // dict code and the part before it the dict value.
        String[] stringArray = context.getResources().getStringArray(resid);
        ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(stringArray));
        List<IPlaneBaseOutData> dataList = new LinkedList<IPlaneBaseOutData>();
        for (int i = 0; i < arrayList.size(); i++) {
            String s = arrayList.get(i);
            if (s.contains("#")){
                s = s.substring(0,s.indexOf("#"));
            }
            if (s.contains("@")){
                IPlaneBaseOutData bean = new IPlaneBaseOutData();
                bean.setDictCode(s.substring(s.indexOf("@")+1));
                bean.setDictValue(s.substring(0,s.indexOf("@")));
                dataList.add(bean);
            }
        }
        return dataList;
    }

    /**
     * 获取行李数据
     * Type 0不计件 1计件
     * 计件：每人1件；5KG每件；
     * 不计件：每人20KG；轻便行李额限制112CM
     */
    public static String getShippingData(JourneyListBean.BaggageListBean baggageBean){
        // Returns "" for a null bean. When the description is non-empty and the unit is not "KG",
        // it is split on spaces: the last token containing "KG" is the per-piece weight and the
        // last containing "CM" (with every 'L' removed) is the size. Example: number 1, unit "PC",
        // description "23KG L115CM" gives "每人1PC，每PC23KG，每PC长宽高之和≤115CM"; unit "KG" and number 20
        // give "每人20KG".
        String shppingData = "";
        if (baggageBean != null){

            String discription[] = null;
            if(!TextUtils.isEmpty(baggageBean.getDescription()))
            discription = baggageBean.getDescription().split(" ");
            if (discription != null && discription.length > 0 &&!"KG".equals(baggageBean.getUnit())){
                String kg = "",cm ="";
                for (String str:discription) {
                    if (str.contains("KG"))
                        kg = str;
                    if (str.contains("CM"))
                        cm = str.replace("L","");
                }
                // If no token contains "KG" or "CM", that part is left empty but its surrounding
                // text is still written.
                shppingData = "每人"+baggageBean.getNumber()+baggageBean.getUnit()+"，每"+baggageBean.getUnit()+kg+"，每"+baggageBean.getUnit()+"长宽高之和≤"+cm;
            }else{
                shppingData = "每人"+baggageBean.getNumber()+baggageBean.getUnit();
            }
        }
        return shppingData;
    }
    /**
     * 获取携行数据
     * Type 0不计件 1计件
     * 计件：每人1件；5KG每件；
     * 不计件：每人20KG；轻便行李额限制112CM
     */
    public static String getPortableData(JourneyListBean.FreeBaggageListBean baggageBean){
        // Same format as getShippingData for free carry-on baggage, except that "CARRY" is also
        // stripped from the weight token, so "CARRY7KG" becomes "7KG".
        String shppingData = "";
        if (baggageBean != null){

            String discription[] = null;
            if(!TextUtils.isEmpty(baggageBean.getDescription()))
                discription = baggageBean.getDescription().split(" ");
            if (discription != null && discription.length > 0 &&!"KG".equals(baggageBean.getUnit())){
                String kg = "",cm ="";
                for (String str:discription) {
                    if (str.contains("KG"))
                        kg = str.replace("CARRY","");
                    if (str.contains("CM"))
                        cm = str.replace("L","");
                }
                shppingData = "每人"+baggageBean.getNumber()+baggageBean.getUnit()+"，每"+baggageBean.getUnit()+kg+"，每"+baggageBean.getUnit()+"长宽高之和≤"+cm;
            }else{
                shppingData = "每人"+baggageBean.getNumber()+baggageBean.getUnit();
            }
        }
        return shppingData;
    }

    /**
     * 获取用户标识
     */
    public static String getCrID(Context context){
        // The "" passed as the default also tells AppSharedUtil.get which type to read; the result
        // is cast to String.
        String crID = "";
        return (String)AppSharedUtil.get(context,"crID",crID);
    }

    /**
     * 重铸编号
     */
    public static String GetNewNo(String no){
        // Returns the number exactly as given.
        return no;
    }

}
