/*
 * Static helpers for an Android app. They cover date arithmetic and formatting on "yyyy-MM-dd"
 * strings, countdowns against the current clock, string masking and splitting, display and device
 * queries, and intents for dialing, mail and browsing. There is also DES-with-Base64 string
 * encryption and lookup tables that turn short codes into display labels. Most date helpers parse
 * through stringToDate and dateToString, swallow ParseException, and return an empty, -1, zero or
 * unchanged result instead. Shared state lives in the public static fields and in one private
 * preferences file written by saveWXPayCode and read by getWXPayCode.
 */
package com.ellefen.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Util {

	/**
	 * Screen size holders that this class declares but never writes, so they read 0 until a caller
	 * assigns them.
	 */
	public static int windowWidth;
	public static int windowHeight;
	/**
	 * Minute count that CalculateDownTime reads as its countdown limit; when empty or not an
	 * integer the limit stays at 15 minutes.
	 */
	public static String time = "";

	/**
	 * Values returned by getNetworkType; 0 stands for no active network or an unrecognised one.
	 */
	public static final int NETTYPE_WIFI = 0x01;// wifi联网
	public static final int NETTYPE_CMWAP = 0x02;// wap联网
	public static final int NETTYPE_CMNET = 0x03;// net联网

	/**
	 * Draws an opaque rounded rectangle on a transparent bitmap of the same size, then draws the
	 * source with SRC_IN so only pixels inside the rectangle survive. The result is a new bitmap;
	 * the source is not modified.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int roundPixels) {
		Bitmap roundConcerImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundConcerImage);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = roundPixels;

		paint.setAntiAlias(true);
		// Clears to fully transparent so the corners outside the rounded rectangle stay
		// transparent after the SRC_IN pass.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the destination already has alpha, which is inside
		// the rectangle drawn just above; the order of the two draws matters.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundConcerImage;
	}

	/**
	 * A null date falls back to the current day because the Calendar keeps its initial "now"
	 * value.
	 */
	public static String getWeekOfDate(Date dt) {
		String[] weekDays = {"周日", "周一", "周二", "周三", "周四","周五", "周六"};
		Calendar cal = Calendar.getInstance();
		if (dt != null) {
			cal.setTime(dt);
		}
		// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 gives indexes 0 to 6 into
		// weekDays, which starts with Sunday.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}
		return weekDays[w];
	}

	// 获取指定日期所在一周的星期几
	public static String getWeekOfString(String time) {
		String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		Calendar cal = Calendar.getInstance();
		Date date = null;
		try {
			// On a parse failure date stays null and the weekday of today is returned instead.
			date = stringToDate(time, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (date != null) {
			cal.setTime(date);
		}
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}
		return weekDays[w];
	}

	// 两日期相差的天数（第二个日期减去第一个日期）
	public static int daysBetween(Date big, Date small) {
		// Result is small minus big in whole days; the long division truncates toward zero, so 47
		// hours gives 1 and minus 47 hours gives -1.
		Calendar cal = Calendar.getInstance();
		cal.setTime(big);
		long time1 = cal.getTimeInMillis();
		cal.setTime(small);
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);
		// Going through a String makes a value outside int range throw NumberFormatException
		// rather than wrap.
		return Integer.parseInt(String.valueOf(between_days));
	}
	
	// 两日期相差的天数（第一个日期减去第二个日期）
	public static int daysBetweenNew(Date big, Date small) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(big);
		long time1 = cal.getTimeInMillis();
		cal.setTime(small);
		long time2 = cal.getTimeInMillis();
		// Same truncating division as daysBetween with the operands swapped, so a later first date
		// gives a positive count.
		long between_days = (time1 - time2) / (1000 * 3600 * 24);
		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * Parses both strings as "yyyy-MM-dd" and delegates to daysBetween(Date, Date); any parse
	 * failure returns 1, not an error value.
	 */
	public static int daysBetween(String big, String small) {
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
		Date before = null, after = null;
		try {
			before = formater.parse(big);
			after = formater.parse(small);
		} catch (ParseException e) {
			return 1;
		}

		return daysBetween(before, after);
	}

	// 获得两时间相差的小时
	public static String hourBetween(Date big, Date small) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(big);
		long time1 = cal.getTimeInMillis();
		cal.setTime(small);
		long time2 = cal.getTimeInMillis();
		// Both parts come from the millisecond difference small minus big: 150 minutes gives hour
		// 2 and min 30, shown as "2小时30分". A whole number of hours drops the minute part.
		long hour = (time2 - time1) / 3600 / 1000;
		long min = ((time2 - time1) -(3600 * hour * 1000)) / 60000;
		if (min == 0) {
			return hour + "小时";
		}
		return hour + "小时" + min + "分";
	}

	public static String dateToString(Date time, SimpleDateFormat formatType) {
		return formatType.format(time);
	}

	public static Date stringToDate(String time, SimpleDateFormat formatType) throws ParseException {
		return formatType.parse(time);
	}

	// 分钟数转为“x小时x分”
	public static String CalculateTime(String time) {
		String resultTime = "";
		// Null, empty and "0" give an empty string; any other non-numeric text makes parseInt
		// throw, and the exception is not caught here.
		if (time == null || "".equals(time) || "0".equals(time)) {
			return resultTime;
		} else {
			int nowTime = Integer.parseInt(time);
			// Example: "125" gives "2小时5分", "120" gives "2小时", "45" stays "45分" with the original
			// text reused.
			if (nowTime >= 60) {
				int hour = nowTime / 60;
				int min = nowTime % 60;
				if (min == 0)
					return (hour + "小时");
				else
					return (hour + "小时" + min + "分");
			} else
				return (time + "分");
		}
	}

	/**
	 * Returns the seconds left in a countdown that starts at the given "yyyy-MM-dd HH:mm:ss"
	 * timestamp and lasts maxSecond seconds. It returns -1 when the input is empty, fails to
	 * parse, falls on a different calendar day than now, or is already past the limit.
	 */
	public static int CalculateDownTime(String time) {
		int maxSecond = 15 * 60;
		if (Util.time != null && !"".equals(Util.time)) {
			try {
				// Util.time is in minutes, so "30" gives a 1800-second limit.
				maxSecond = Integer.parseInt(Util.time) * 60;
			} catch (Exception e) {
				// 无法解析时保留默认的15分钟
			}
		}
		int resultTime = -1;
		Date nowTime = new Date();
		if (time == null || "".equals(time)) {
			return resultTime;
		}
		try {
			Date orderDate = Util.stringToDate(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
			String newTime = Util.dateToString(orderDate, new SimpleDateFormat("yyyy-MM-dd"));
			String presentTime = Util.dateToString(nowTime, new SimpleDateFormat("yyyy-MM-dd"));
			// Comparing the formatted day strings restricts the countdown to timestamps on today's
			// date in the default time zone.
			if (!presentTime.equals(newTime)) {
				return resultTime;
			}
			// The absolute value makes a timestamp slightly in the future count the same as one in
			// the past. Example: ordered 5 minutes ago with the default limit gives 900 - 300 =
			// 600.
			long newValuse = Math.abs(nowTime.getTime() - orderDate.getTime()) / 1000;
			if (newValuse > maxSecond) {
				return resultTime;
			} else {
				resultTime = maxSecond - (int) newValuse;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return resultTime;
	}

	/**
	 * Returns whole seconds from now until the given "yyyy-MM-dd HH:mm:ss" deadline, or -1 when
	 * the input is empty, equal to the fixed placeholder timestamp, unparseable or already passed.
	 */
	public static int CalculateTicketDownTime(String time) {
		Date nowTime = new Date();
		int resultTime = -1;
		if (time == null || "".equals(time) || "0001-01-01 00:00:00".equals(time)) {
			return resultTime;
		}
		try {
			Date orderDate = Util.stringToDate(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
			if (nowTime.getTime() > orderDate.getTime()) {
				return resultTime;
			}
			long newValuse = Math.abs(orderDate.getTime() - nowTime.getTime()) / 1000;
			// Narrowing to int keeps the value correct only for spans under about 68 years of
			// seconds.
			resultTime = (int) newValuse;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return resultTime;
	}

	// 字符串字符变*
	public static String ReplaceSubString(String oldString, int length) {
		// Replaces the last length characters with '*' when the string is longer than length.
		// Example: "abcdef" with 2 gives "abcd**". Shorter or equal strings come back unchanged; a
		// null input is caught and returned as null.
		try {
			if (oldString.length() > length) {
				oldString = oldString.substring(0, oldString.length() - length);
				StringBuffer psw = new StringBuffer();
				for (int i = 0; i < length; i++) {
					psw.append("*");
				}
				oldString += psw.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return oldString;
	}

	/**
	 * Masks the characters from position start to end, both 1-based and inclusive. Example:
	 * "13812345678" with start 4 and end 7 gives "138****5678". If either bound exceeds the length
	 * the text is returned unchanged. A start of 0 or an end below start - 1 throws inside the
	 * try, and the unmasked copy made first is returned.
	 */
	public static String ReplaceSubString(String oldString, int start, int end) {
		StringBuilder newString = new StringBuilder(oldString);
		try {
			if (oldString.length() >= end && oldString.length() >= start) {
				String startStr = oldString.substring(0, start - 1);
				String endStr = oldString.substring(end, oldString.length());
				StringBuffer psw = new StringBuffer();
				for (int i = 0; i < (end - start + 1); i++) {
					psw.append("*");
				}
				newString = new StringBuilder();
				newString.append(startStr);
				newString.append(psw);
				newString.append(endStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newString.toString();
	}

	/**
	 * 拨打电话
	 * 
	 * @param context
	 * @param num
	 */
	public static void SendPhone(Context context, String num) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
		// the call.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + num);
		intent.setData(data);
		context.startActivity(intent);
	}

	/**
	 * 发送邮件
	 * 
	 * @param context
	 * @param email
	 */
	public static void SendEmail(Context context, String email) {
		// ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle mail addresses.
		Uri uri = Uri.parse("mailto:" + email);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		context.startActivity(Intent.createChooser(it, "请选择邮件类应用"));
	}

	/**
	 * 
	 * 发送浏览器
	 * 
	 * @param context
	 * @param webAddress
	 */

	public static void SendBrowser(Context context, String webAddress) {
		// The scheme is prepended here, so webAddress must be passed without one.
		Uri uri = Uri.parse("https://" + webAddress);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(it);
	}

	/**
	 * Joins the elements with separator between them and none at the ends: ["a","b","c"] with ","
	 * gives "a,b,c". An empty list gives "" and a null list gives null.
	 */
	public static String ListToString(List<String> list, String separator) {
		if (list == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// Despite its name the flag means "an element has been written"; it turns true after the
		// first element so the separator goes only before later ones.
		boolean first = false;
		for (String string : list) {
			if (first) {
				sb.append(separator);
			} else {
				first = true;
			}
			sb.append(string);
		}
		return sb.toString();
	}

	/**
	 * 获取网络类型
	 * 
	 * @param context
	 * @return
	 */
	public static int getNetworkType(Context context) {
		// Returns 0 when there is no active network, when a mobile network has no extra info, or
		// when the type is neither mobile nor Wi-Fi.
		int i = 0;
		NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (networkInfo == null)
			return i;
		if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if ((extraInfo == null) || ("".equals(extraInfo))) {
				return i;
			} else if (extraInfo.toLowerCase().equals("cmnet")) {
				return NETTYPE_CMNET;
			} else {
				return NETTYPE_CMWAP;
			}
		} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETTYPE_WIFI;
		}
		return i;
	}

	/**
	 * GET_META_DATA makes the returned metaData bundle populated; null is returned if the package
	 * lookup fails.
	 */
	public static ApplicationInfo getApplicationInfo(Context ctx) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		return appInfo;
	}

	/**
	 * Looks up this app's own package with GET_CONFIGURATIONS; null is returned if the lookup
	 * fails.
	 */
	public static PackageInfo getPackageInfo(Context ctx) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		return packageInfo;
	}

	/** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results half up: 10dp at density 2.75 is
		// 27.5 + 0.5, which becomes 28px.
		return (int) (dpValue * scale + 0.5f);
	}

	/** 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same half-up rounding as dip2px, dividing by density instead of multiplying.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 获取顶部状态栏高度
	 * 
	 */
	public static int getStatusHeight(Activity activity) {
		// The visible display frame's top edge equals the status bar height once the window has
		// been laid out. It reads 0 before layout or when no status bar is shown, which triggers
		// the fallback below.
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusHeight = frame.top;
		if (statusHeight == 0) {
			try {
				// Fallback reads the framework's internal status_bar_height dimension id through
				// reflection and resolves it to pixels; any listed failure leaves the result at 0.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(obj).toString());
				statusHeight = activity.getResources().getDimensionPixelSize(x);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}

		return statusHeight;
	}

	/**
	 * 获取顶部状态栏高度
	 * 
	 */
	public static int getStatusBarHeight(Context context) {
		// Always uses the reflective lookup of the framework's status_bar_height dimension, unlike
		// getStatusHeight, which first measures the window; on any listed failure it returns 0.
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			return context.getResources().getDimensionPixelSize(x);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 根据Android版本返回顶部状态栏高度
	 * 
	 */
	public static int getTopHeight(Activity activity) {
		// Below API 19 the method reports 0 and skips the measurement entirely.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return 0;
		} else {
			return getStatusHeight(activity);
		}
	}
	
	/**
	 * 根据Android版本返回顶部状态栏高度
	 * 
	 */
	public static int getTopBarHeight(Context context) {
		// Same API 19 cut-off as getTopHeight, but it delegates to the reflection-only
		// getStatusBarHeight, so it needs only a Context.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return 0;
		} else {
			return getStatusBarHeight(context);
		}
	}

	/**
	 * Matches packageName against running process names, which by default equal the package name.
	 * It logs the outcome under the "NotificationLaunch" tag either way.
	 */
	public static boolean isAppAlive(Context context, String packageName) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
		for (int i = 0; i < processInfos.size(); i++) {
			if (processInfos.get(i).processName.equals(packageName)) {
				Log.i("NotificationLaunch", String.format("the %s is running, isAppAlive return true", packageName));
				return true;
			}
		}
		Log.i("NotificationLaunch", String.format("the %s is not running, isAppAlive return false", packageName));
		return false;
	}

	/**
	 * Height of the default display in pixels as reported by the window manager.
	 */
	public static int getWindowHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}
	
	/**
	 * Width of the default display in pixels as reported by the window manager.
	 */
	public static int getWindowWidth(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}
	
	
	/**
	 * 将 baseDay 顺延 startDay 到 endDay 相差的天数
	 */
	public static String getSignEDate(String endDay,String startDay,String baseDay){
		
		// Only endDay is checked for emptiness; startDay and baseDay must also parse as
		// "yyyy-MM-dd" or the catch below returns "".
		if ("".equals(endDay) || endDay == null) {
			return "";
		}
		String finalday = "";
		try {
			Date endDate = Util.stringToDate(endDay, new SimpleDateFormat("yyyy-MM-dd"));
			Date startDate = Util.stringToDate(startDay, new SimpleDateFormat("yyyy-MM-dd"));
			Date baseDate = Util.stringToDate(baseDay, new SimpleDateFormat("yyyy-MM-dd"));
			// Example: an end three days after the start makes days 3, so baseDay moves three days
			// forward; a negative span moves it backward.
			int days=daysBetween(startDate, endDate);
			Calendar calendar = Calendar.getInstance();
		    calendar.setTime(baseDate);
		    calendar.add(Calendar.DAY_OF_MONTH, days);
		    finalday=dateToString(calendar.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		return finalday;
	}
	
	public static boolean isEven(int num) { 
	    // Negative odd numbers give a remainder of -1, which still compares unequal to 0, so the
	    // result stays correct for negatives.
	    return num % 2 == 0;
	}
	
	/** 
     * 检查是否存在虚拟按键栏 
     *   
     * @param context 
     * @return true 存在 
     */  
    public static boolean checkDeviceHasNavigationBar(Context context) {  
        // Starts from the framework resource config_showNavigationBar, then lets the
        // qemu.hw.mainkeys system property override it: "1" means hardware keys (no bar), "0"
        // forces a bar.
        boolean hasNavigationBar = false;  
        Resources rs = context.getResources();  
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");  
        if (id > 0) {  
            hasNavigationBar = rs.getBoolean(id);  
        }  
        try {  
            // SystemProperties is not public API, so it is reached by reflection; the first invoke
            // argument is ignored because get is static.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");  
            Method m = systemPropertiesClass.getMethod("get", String.class);  
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");  
            if ("1".equals(navBarOverride)) {  
                hasNavigationBar = false;  
            } else if ("0".equals(navBarOverride)) {  
                hasNavigationBar = true;  
            }  
        } catch (Exception e) {  
            // 读取系统属性失败时沿用资源配置的结果
        }  
        return hasNavigationBar;  
  
    }  
    
    /**
     * Splits on commas and removes repeats while keeping each first occurrence: "a,b,a,c,b" gives
     * [a, b, c]. String.split drops trailing empty strings, so "a,b," gives [a, b].
     */
    public static List<String> ArrayToList(String arr) {
    	List<String> fixedList = Arrays.asList(arr.split(","));  
        // The elements are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and its remove would throw.
        List<String> str = new ArrayList<String>();
    	for (int i = 0; i < fixedList.size(); i++) {
    		str.add(fixedList.get(i));
		}
    	for (int i = 0; i < str.size() - 1; i++) {
    		// Scanning j from the end down toward i means a removal only shifts elements already
    		// checked, so no index is skipped.
    		for (int j = str.size() - 1; j > i; j--) {
    			if (str.get(j).equals(str.get(i))) {
    				str.remove(j);
    			}
			}
			
		}
    	return str;
    }
    
    public static boolean VerifyCode(String code) {
    	
    	// Fixed list of 24 five-digit strings; the method returns true only on an exact match with
    	// one of them.
    	String[] binCard = {"63053", "63071", "63072", "63073", "63074", "63075", "63076", "63077", "63078", "63079", "63080", "63083", "63084",
    		 "63085", "63086", "63087", "63088", "63089", "63090", "63091", "63092", "63001", "63130", "63137"};
    	
    	if ("".equals(code)) {
			return false;
		}
    	
    	for (int i = 0; i < binCard.length; i++) {
    		
			if (code.equals(binCard[i])) {
				return true;
			}
		}
    	
    	return false;
    }
    
    public static void saveWXPayCode(Activity context, String code) {
    	// Stored in a private preferences file; code + "" writes the text "null" when code is
    	// null. commit() writes synchronously and blocks until the value is on disk.
    	SharedPreferences.Editor edit = context.getSharedPreferences("wxcode", context.MODE_PRIVATE).edit();
    	edit.putString("code", code + "");
    	edit.commit();
    }
    
    public static String getWXPayCode(Activity context) {
    	SharedPreferences sharedPreferences = context.getSharedPreferences("wxcode", context.MODE_PRIVATE);
		// Returns "" when no code has been saved yet.
		return sharedPreferences.getString("code", "");
    }
    
    /**
     * Pads 0 to 9 to two digits, for example 7 becomes "07". Negative numbers and values of 10 or
     * more are returned as plain digits.
     */
    public static String unitFormat(int i){  
        String retStr = null;  
        if(i>=0 && i<10)  
            retStr = "0" + Integer.toString(i);
        else  
            retStr = "" + i;  
        return retStr;  
    }
    
    /** 
	 * 
	 * 加密 
	 *  DES+Base64 
	 * @param strPing 
	 * @param myKey      
	 * 8 
	 * @return 
	 * @throws Exception 
	 */  
   public static String EncryptAsDoNet(String strPing, String myKey)throws Exception{  
         // The key's UTF-8 bytes serve as both DES key and CBC IV. DESKeySpec reads the first 8
         // bytes, and the IV must be exactly 8 bytes, so the key has to encode to exactly 8 bytes
         // or cipher.init fails.
         Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");  
         byte[] raw = myKey.getBytes("UTF-8");  
         DESKeySpec dks = new DESKeySpec(raw);  
          
         SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");  
         javax.crypto.SecretKey desKey = keyFactory.generateSecret(dks);  
         IvParameterSpec iv = new IvParameterSpec(myKey.getBytes("UTF-8"));  
         cipher.init(Cipher.ENCRYPT_MODE, desKey,iv);  
          
         // The plaintext is encoded with the platform default charset, while the key uses UTF-8.
         byte[] inBytes = strPing.getBytes();  
         byte[] cipherByte = cipher.doFinal(inBytes);  
          
         // Base64.DEFAULT wraps lines at 76 characters and appends a newline, so long results
         // contain line breaks.
         return new String(Base64.encode(cipherByte, Base64.DEFAULT));  
   }  
     
     
      
   /** 
	 * 
	 * 解密DES+Base64 
	 *  
	 * @param strPing 
	 * @param myKey  
	 * 8 
	 * @return 
	 * @throws Exception 
	 */  
	public static String DecryptDoNet(String strPing, String myKey)throws Exception{  
		// Reverses EncryptAsDoNet: Base64-decodes, then decrypts with the same 8-byte key and IV
		// rule. Wrong keys or damaged input throw from doFinal, and this method passes the
		// exception on.
		byte[] byteMi = Base64.decode(strPing.getBytes(), Base64.DEFAULT);  
	    Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");  
	    byte[] raw = myKey.getBytes("UTF-8");  
	     
	    DESKeySpec dks = new DESKeySpec(raw);  
	    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");  
	    javax.crypto.SecretKey desKey = keyFactory.generateSecret(dks);  
	    IvParameterSpec iv = new IvParameterSpec(myKey.getBytes("UTF-8"));  
	    cipher.init(Cipher.DECRYPT_MODE, desKey,iv);  
	     
	    byte[] cipherByte= cipher.doFinal(byteMi);  
	    
	    // The plaintext bytes are turned back into text with the platform default charset,
	    // matching the encoding used in EncryptAsDoNet.
	    return new String(cipherByte);  
	 }
	
	public static boolean isContainAll(String str) {
		boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
		boolean isLowerCase = false;// 定义一个boolean值，用来表示是否包含小写字母
		boolean isUpperCase = false;// 定义一个boolean值，用来表示是否包含大写字母
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i))) {// 用char包装类中的判断数字的方法判断每一个字符
				isDigit = true;
			} else if (Character.isLowerCase(str.charAt(i))) {// 用char包装类中的判断大小写的方法判断每一个字符
				isLowerCase = true;
			} else if (Character.isUpperCase(str.charAt(i))) {
				isUpperCase = true;
			}
		}

		// The regex requires at least one character, all of them ASCII letters or digits, so
		// "abc123" passes while "123456", "abc_12" and "" fail. The loop flags alone would accept
		// non-ASCII letters and digits, which the regex then rejects.
		String regex = "^[a-zA-Z0-9]+$";
		if (isDigit && (isLowerCase || isUpperCase) && str.matches(regex)) {
			return true;
		}
		return false;

	}
	
	/**
	 * Exact label match only; any other text, including null, gives 0.
	 */
	public static int checkTime(String type) {
		if ("30天".equals(type)) {
			return 30;
		}
		if ("90天".equals(type)) {
			return 90;
		}
		if ("180天".equals(type)) {
			return 180;
		}
		return 0;
	}
	
	// 酒店营业时间 时间格式化
	public static String unitDateRange(String time) {
		String resultTime = "";
		if (time == null || "".equals(time)) {
			return resultTime;
		}
		// The part after the dot is multiplied by 6 to get minutes. Example: "1.5" gives
		// "1小时30分钟", "0.5" gives "30分钟" because a zero hour is dropped, and "2" gives "2小时".
		if (time.contains(".")) {
			String[] split = time.split("\\.");
			String hour = split[0];
			String second = "" + Integer.parseInt(split[1]) * 6;
			if ("0".equals(hour)) {
				return resultTime = second + "分钟";
			}
			return resultTime = hour + "小时" + second + "分钟";
		} else {
			return resultTime = time + "小时";
		}
	}
	
	//将图片转化为字符串
	public static String Bitmap2StrByBase64(Bitmap bit){  
	    ByteArrayOutputStream bos=new ByteArrayOutputStream();  
	    // JPEG at quality 40 drops any alpha channel; the Base64 text uses DEFAULT flags, so it
	    // contains line breaks.
	    bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
	    byte[] bytes=bos.toByteArray();  
	    return Base64.encodeToString(bytes,Base64.DEFAULT);  
	}
	
	/**
	 * Turns "yyyy-MM-dd" into zero-padded "MM-dd"; Calendar.MONTH is 0-based, hence the +1. On a
	 * parse failure the input comes back unchanged.
	 */
	public static String dateStrFormat(String day) {
		try {
			Date date = stringToDate(day, new SimpleDateFormat("yyyy-MM-dd"));
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int month = calendar.get(Calendar.MONTH)+1;
			int dayOfMonth = calendar.get(Calendar.DATE);
			day = unitFormat(month)+"-"+unitFormat(dayOfMonth);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return day;
	}
	
	/**
	 * Same as dateStrFormat but builds "MM月dd日"; unparseable input is returned as given.
	 */
	public static String dateStrFormatHan(String day) {
		try {
			Date date = stringToDate(day, new SimpleDateFormat("yyyy-MM-dd"));
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int month = calendar.get(Calendar.MONTH)+1;
			int dayOfMonth = calendar.get(Calendar.DATE);
			day = unitFormat(month)+"月"+unitFormat(dayOfMonth)+"日";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return day;
	}
	
	/**
	 * Checks letters in a fixed order and the first found wins. contains matches a letter
	 * anywhere, so "G123" gives "高铁". Text with none of the letters gives "其它".
	 */
	public static String trainNumToType(String num) {
		if (num.isEmpty()) {
			return "";
		}
		if (num.contains("G")) {
			return "高铁";
		} else if (num.contains("C")) {
			return "城际";
		} else if (num.contains("D")) {
			return "动车";
		} else if (num.contains("Z")) {
			return "直达";
		} else if (num.contains("T")) {
			return "特快";
		} else if (num.contains("K")) {
			return "快速";
		} else 
			return "其它";
	}
	
	public static boolean useList(String[] arr, String targetValue) { 
	    // A null or empty array gives false before any search; otherwise the lookup uses equals,
	    // so a null target matches a null element.
	    return arr != null && arr.length != 0 && Arrays.asList(arr).contains(targetValue); 
	}
	
	/**
	 * Encrypts with EncryptAsDoNet under a fixed 8-character key. Empty input gives "", and any
	 * encryption failure returns the plaintext unchanged.
	 */
	public static String EncryptAsDoNetParams(String strPing){
		if(TextUtils.isEmpty(strPing)){
			return "";
		}
		try {
			return EncryptAsDoNet(strPing,"12345678");
		} catch (Exception e) {
			e.printStackTrace();
			return strPing;
		}
	}
	
	/**
	 * month must be 0-based as in Calendar.MONTH (0 to 11) while day is 1-based. Empty or
	 * unparseable time gives false.
	 */
	public static boolean isSelectDate(String time, int year, int month, int day) {
		if (TextUtils.isEmpty(time)) {
			return false;
		}
		try {
			Date date = stringToDate(time, new SimpleDateFormat("yyyy-MM-dd"));
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int y = calendar.get(Calendar.YEAR);
			int m = calendar.get(Calendar.MONTH);
			int d = calendar.get(Calendar.DAY_OF_MONTH);
			if (y == year && m == month && d == day) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean isShowTrainSeat(String trainNum, String type) {
		if (TextUtils.isEmpty(trainNum) || TextUtils.isEmpty(type)) {
			return false;
		}
		// Only train numbers containing G, D or C qualify, and then only the four listed seat
		// codes return true.
		if (!(trainNum.contains("G") || trainNum.contains("D") || trainNum.contains("C"))) {
			return false;
		}
		return type.equals("rz1") || type.equals("rz2") || type.equals("swz") || type.equals("tdz");
	}
	
	/**
	 * Maps paired grade codes to star counts 5, 4 or 3; any other non-empty code falls to 2, and
	 * empty gives 0.
	 */
	public static int getTTYHotelGrade(String grade) {
		if (TextUtils.isEmpty(grade)) {
			return 0;
		}
		int star = 0;
		switch (grade) {
		case "19":
		case "29":
			star = 5;
			break;
		case "39":
		case "49":
			star = 4;
			break;
		case "59":
		case "64":
			star = 3;
			break;
		default:
			star = 2;
			break;
		}
		return star;
	}
	
	/**
	 * Expands each comma-separated star level into its pair of grade codes, each followed by a
	 * comma: "3,5" gives "59,64,19,29,". An unrecognised level appends "79" with no comma after
	 * it.
	 */
	public static String numToGrade(String code) {
		if (TextUtils.isEmpty(code)) {
			return "";
		}
		String[] split = code.split(",");
		StringBuilder sb = new StringBuilder();
		for (String string : split) {
			switch (string) {
			case "2": //二星
				sb.append("69,66,");
				break;
			case "3": //三星
				sb.append("59,64,");
				break;
			case "4": //四星
				sb.append("39,49,");
				break;
			case "5": //五星
				sb.append("19,29,");
				break;

			default:
				sb.append("79");
				break;
			}
		}
		return sb.toString();
	}
	
	/**
	 * An amount as shown to the user: a whole amount without decimals ("4752"), otherwise with its
	 * fraction ("358.8").
	 */
	public static String amount(double value) {
		// BigDecimal.valueOf goes through Double.toString, so 358.8 is not widened into a long
		// binary fraction. toPlainString is needed because stripTrailingZeros turns 4750.0 into
		// scale -1, which toString would print as "4.75E+3".
		return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static String breakfastNum(String num) {
		String breakfast = "";
		if (TextUtils.isEmpty(num)) {
			return breakfast;
		}
		// Codes outside -1 to 10 match no case and leave the empty string.
		switch (num) {
		case "-1":
			breakfast = "床位早";
			break;
		case "0":
			breakfast = "无早";
			break;
		case "1":
			breakfast = "单早";
			break;
		case "2":
			breakfast = "双早";
			break;
		case "3":
			breakfast = "三早";
			break;
		case "4":
			breakfast = "四早";
			break;
		case "5":
			breakfast = "五早";
			break;
		case "6":
			breakfast = "六早";
			break;
		case "7":
			breakfast = "七早";
			break;
		case "8":
			breakfast = "八早";
			break;
		case "9":
			breakfast = "九早";
			break;
		case "10":
			breakfast = "多早";
			break;
		}
		return breakfast;
	}
	
	public static String getBedType(String code) {
		if (TextUtils.isEmpty(code)) {
			return "";
		}
		String bedType = "";
		// Each code is accepted with or without one trailing comma; anything else gives "".
		switch (code) {
		case "1000000":
		case "1000000,":
			bedType = "大床";
			break;
		case "2000000":
		case "2000000,":
			bedType = "双床";
			break;
		case "3000000":
		case "3000000,":
			bedType = "三床";
			break;
		case "4000000":
		case "4000000,":
			bedType = "四床";
			break;
		case "A000000":
		case "A000000,":
			bedType = "单人床";
			break;
		case "B000000":
		case "B000000,":
			bedType = "上下铺";
			break;
		case "C000000":
		case "C000000,":
			bedType = "通铺";
			break;
		case "D000000":
		case "D000000,":
			bedType = "榻榻米";
			break;
		case "E000000":
		case "E000000,":
			bedType = "水床";
			break;
		case "F000000":
		case "F000000,":
			bedType = "圆床";
			break;
		case "G000000":
		case "G000000,":
			bedType = "拼床";
			break;
		case "H000000":
		case "H000000,":
			bedType = "炕";
			break;
		}
		return bedType;
	}
	
	public static String getCancelRule(String type, String daytime, String time) {
		String hour = "";
		String minute = "";
		String day = "";
		if (!TextUtils.isEmpty(time)) {
			// time is an HHMM integer: "1830" gives hour "18" and minute "30". A zero minute
			// becomes "00", but other single-digit minutes are not padded, so "1805" shows "18:5".
			// Non-numeric time makes parseInt throw.
			int intTime = Integer.parseInt(time);
			hour = "" + intTime / 100;
			int i = intTime % 100;
			minute = i == 0 ? "00" : ""+i;
		}
		// A daytime of "0" means the check-in day itself; any other value is shown as that many
		// days before.
		day = "0".equals(daytime) ? "当" : "前" +daytime;
		String cancelRule = "";
		// Types other than "1", "2" and "3" give an empty rule; an empty time still leaves a bare
		// ":" in the text.
		switch (type) {
		case "1": //不可取消
			cancelRule = "订单一经预订，不可取消、修改。未入住或取消订单，全部或部分房费不予退还。";
			break;
		case "2": //可取消
			cancelRule = "如需取消、修改订单，请在入住"+day+"天"+hour+":"+minute+"点前通知远航旅行，否则我们将扣除您全额或部分房费。过时取消请联系线下客服，以跟酒店沟通结果为准。";
			break;
		case "3": //定制取消
			cancelRule = "如需取消、修改订单，请在入住"+day+"天"+hour+":"+minute+"点前通知远航旅行，否则我们将扣除您全额或部分房费。";
			break;
		}
		return cancelRule;
	}
	
	public static String getTTYHotelPayent(String payment) {
		if (TextUtils.isEmpty(payment)) {
			return "";
		}
		String payType = "月结";
		// Only "1" maps to 现付; every other non-empty value, including "0", maps to 月结.
		if (TextUtils.equals(payment, "0")) {
			payType = "月结";
		} else if (TextUtils.equals(payment, "1")) {
			payType = "现付";
		} else {
			payType = "月结";
		}
		
		return payType;
	}
	
	public static boolean isAliPayInstalled(Context context) {  
	    // Builds a VIEW intent for a fixed custom-scheme URI and reports whether any installed
	    // activity resolves it.
	    Uri uri = Uri.parse("alipays://platformapi/startApp");
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
	    ComponentName componentName = intent.resolveActivity(context.getPackageManager());  
	    return componentName != null;  
	}
	
	/**
	 * month is 1-based. Returns true when a 31-day month gets weekday 5 or 6, or a 30-day month
	 * gets weekday 6. February is fixed at 28 days here, so it always returns false.
	 */
	public static boolean getCalendarLine(int weekday, int month) {
		int daynum[] = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		if (daynum[month - 1] == 31) {
			if (weekday == 6 || weekday == 5) {
				return true;
			}
		} else if (daynum[month - 1] == 30){
			if (weekday == 6) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 获取两个日期之间（含首尾）的所有日期
	 */
	public static List<String> getDays(String startTime, String endTime) {

        // 返回的日期集合
		List<String> days = new ArrayList<String>();
		
		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
			return days;
		}
		
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
			Date start;
			try {
				start = dateFormat.parse(startTime);
				Date end = dateFormat.parse(endTime);

				Calendar tempStart = Calendar.getInstance();
				tempStart.setTime(start);

				Calendar tempEnd = Calendar.getInstance();
				tempEnd.setTime(end);
				// Moving the end one day forward and looping while before it makes the range
				// inclusive: the 1st to the 3rd yields three strings. An end before the start
				// yields an empty list.
				tempEnd.add(Calendar.DATE, +1);// 日期加1(包含结束)
				while (tempStart.before(tempEnd)) {
					days.add(dateFormat.format(tempStart.getTime()));
					tempStart.add(Calendar.DAY_OF_YEAR, 1);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

        return days;
    }
	
	/**
	 * Strictly earlier only: equal dates, empty strings or parse failures all give false.
	 */
	public static boolean isDateBefore(String startTime, String endTime) {
		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
			return false;
		}
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date start;
		try {
			start = dateFormat.parse(startTime);
			Date end = dateFormat.parse(endTime);

			Calendar tempStart = Calendar.getInstance();
			tempStart.setTime(start);

			Calendar tempEnd = Calendar.getInstance();
			tempEnd.setTime(end);
			if (tempStart.before(tempEnd)) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static String getTrainName(String name) {
		if (TextUtils.isEmpty(name)) {
			return "";
		}
		// Names containing one of the listed cities collapse to that city, checked in order; any
		// other name is returned unchanged.
		if (name.contains("北京")) {
			return "北京";
		} else if (name.contains("上海")){
			return "上海";
		} else if (name.contains("成都")){
			return "成都";
		} else if (name.contains("遵义")){
			return "遵义";
		} else {
			return name;
		}
	}
	
	public static int isUpdateStation(String time) {
		if (TextUtils.isEmpty(time)) {
			return 0;
		}
		long hour;
		try {
			// Whole hours from now until time, truncated toward zero: 90 minutes ahead gives 1,
			// and anything under an hour either way gives 0. Past times give negative values.
			hour = (new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() - System.currentTimeMillis()) / 1000 / 3600;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return (int) hour;
	}
	
	/**
	 * Collects the map's values, cast to String, in HashMap iteration order, which is unspecified.
	 * An empty map, or a single value that is "", returns null.
	 */
	public static List<String> getScreenParam(HashMap<Integer, Object> hashMap) {
		if (hashMap == null || hashMap.size() == 0) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		for (Integer integer : hashMap.keySet()) {
			list.add((String) hashMap.get(integer));
		}
		if (list.size() == 1 && list.get(0).equals("")) {
			return null;
		}
		return list;
	}
	
	/**
	 * Unlike getScreenParam, an empty or null map gives an empty list, never null.
	 */
	public static List<Integer> getScreenCheckParam(HashMap<Integer, Object> hashMap) {
		if (hashMap == null || hashMap.size() == 0) {
			return new ArrayList<Integer>();
		}
		return new ArrayList<Integer>(hashMap.keySet());
	}
	
	public static String getDeliveryType(String code, String value) {
		if (TextUtils.isEmpty(code)) {
			return "";
		}
		// code must be "1" to "8" to index this array; non-numeric text or values out of range
		// throw. Codes "5" and "6" append value after two spaces, with "号" added after value for
		// "6".
		String[] deliveryTypes = { "即时配送", "自取", "无需配送", "隔天配送", "每周配送", "每月配送", "半月配送", "其他" };
		if ("5".equals(code)) {
			return deliveryTypes[Integer.parseInt(code)-1] + "  " + value;
		} else if ("6".equals(code)) {
			return deliveryTypes[Integer.parseInt(code)-1] + "  " + value + "号";
		}
		return deliveryTypes[Integer.parseInt(code)-1];
	}
	
	
}
