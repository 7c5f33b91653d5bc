/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the handler that
 * was there before. On a crash it builds a text report in sbuffer (app version, two saved user
 * fields, three Build fields and the stack trace), writes it to crashLog.txt on external storage
 * and then sends it with the crash time through a server call. It then opens LoginActivity in a
 * new task and kills the process two seconds later. The report and the time are fields that
 * collectInfoToSDCard fills and upLoadErrorFileToServer reads, so collection must run before the
 * upload.
 */
package com.ellefen.newtmc.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.google.gson.reflect.TypeToken;
import com.ellefen.common.MyLog;
import com.ellefen.core.callback.ActionCallbackListener;
import com.ellefen.core.common.ActionCommonImpl;
import com.ellefen.model.BeanOutString;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.Common.Common;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
*
* @ClassName: CrashHandlerUtil
* @Description:异常处理，上传异常信息给服务器
*/
public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {

	private Context mContext;
	//系统异常处理器默认的
	private Thread.UncaughtExceptionHandler defaultUncaught;
	//存储异常文件的位置
	private File logFile = new File(Environment.getExternalStorageDirectory(), "crashLog.txt");
	/**
	 * Report text shared between collectInfoToSDCard, which appends to it, and handlelException
	 * and upLoadErrorFileToServer, which read it whole.
	 */
	private StringBuffer sbuffer=new StringBuffer();
	private ActionCommonImpl action;
	//异常发生时间
	private String time="";
	/**
	 * Creating an instance is enough to take over crash handling, because the constructor
	 * registers it right away.
	 */
	public CrashHandlerUtil(Context mContext) {
		this.mContext = mContext;
		// Saved before replacing it, so a crash this class cannot record can still go to the
		// earlier handler.
		defaultUncaught = Thread.getDefaultUncaughtExceptionHandler();
		//设置默认捕获处理器的Hanlde位为当前处理类
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable e) {		
		// The earlier handler gets the crash only when writing the report fails and an earlier
		// handler exists. If writing fails and there is none, control still goes on to the upload
		// and restart below.
		e.printStackTrace();
		// 未处理时交给系统默认处理器
		if(!handlelException(e)&&defaultUncaught!=null){
			defaultUncaught.uncaughtException(thread, e);
			return;
		}
		upLoadErrorFileToServer();
		Intent intent=new Intent(mContext, LoginActivity.class);
		// The context may not be an Activity, and starting an activity from such a context needs a
		// new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
		// The delay gives the upload and the login screen two seconds to start before the process
		// is killed.
		Timer timer=new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}, 2000);
	}
	
	/**
	* 上传错误日志给服务器
	 */
	private void upLoadErrorFileToServer(){
		// Fills the query template held in the string resource with an empty first argument, the
		// report, a fixed client label and the crash time set during collection.
		String sql=String.format(mContext.getString(R.string.add_system_error_log),
				"", sbuffer.toString(), "Android-示例", time);
		MyLog.E(sql);
		// The response is parsed as BeanOutString, and only a failure is logged.
		action=new ActionCommonImpl<BeanOutString>(mContext,new TypeToken<BeanOutString>(){}.getType());
		action.run(mContext.getString(R.string.methodname_system), 
				sql, new ActionCallbackListener<BeanOutString>() {

					@Override
					public void onSuccess(BeanOutString data) {
					}

					@Override
					public void onFailure(String errorEvent, String message) {
						MyLog.I("接口失败-添加日志-fag:"+errorEvent+"msg:"+message);
					}
				});
	} 
	/**
	* 处理捕获到的异常信息,并收集到SD卡
	*/
	private boolean handlelException(Throwable e) {  
		// Returns true only when the report was collected and written to the file. Any exception
		// during collection or writing gives false.
		if (e == null) {  
			return false;  
		}  
		try {  
			//创建异常文件
			if(!logFile.exists()){
				logFile.createNewFile();
			}
			// Opening the PrintWriter replaces what the file held, so it keeps one report and not
			// a history.
			PrintWriter printWriter = new PrintWriter(logFile);  
			collectInfoToSDCard(printWriter, e);  
			printWriter.print(sbuffer.toString());
			printWriter.close();  
		} catch (Exception error) {  
			error.printStackTrace();  
			return false;
		}  
		return true;  
	}

	/**
	* 收集APP版本信息、用户信息、设备信息和异常堆栈到sbuffer中
	*/

	private void collectInfoToSDCard(PrintWriter printWriter, Throwable e)  
			throws PackageManager.NameNotFoundException, IllegalAccessException,  
			IllegalArgumentException {
		  
		//拿到包管理对象
		PackageManager pm = mContext.getPackageManager();  
		// Throws NameNotFoundException if the package cannot be found, which makes
		// handlelException return false.
		PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);  
		//拿到Build类的所有字段
		Field[] fields = Build.class.getDeclaredFields();  
		// Local time with seconds, for example "2024-01-05 14:03:27". It is kept for the upload.
		time=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
				.format(new Date())+"";
		sbuffer.append("versionCode: ").append(packageInfo.versionCode).append("\n");
		sbuffer.append("versionName: ").append(packageInfo.versionName).append("\n");
		sbuffer.append("公司编号: ").append(Common.SPGet(mContext, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NO")).append("\n");
		sbuffer.append("用户名: ").append(Common.SPGet(mContext, Context.MODE_PRIVATE, "NEWTMC_USER_INFO", "USER_NAME")).append("\n");
		// Reads BRAND, FINGERPRINT and MODEL out of all fields Build declares. They are static,
		// which is why get is passed null.
		for (Field field : fields) {
			field.setAccessible(true);
			String name = field.getName();
			if ("BRAND".equals(name) || "FINGERPRINT".equals(name)
					|| "MODEL".equals(name)) {
				sbuffer.append(field.getName()).append(" : ");
				sbuffer.append(field.get(null).toString()).append("\n");
			}
		}
		// The stack trace is printed into a StringWriter, so it can be appended to the report as
		// text.
		StringWriter stringWriter = new StringWriter();  
		PrintWriter printWriter2 = new PrintWriter(stringWriter);  
		e.printStackTrace(printWriter2);  
		String result = stringWriter.toString();
		sbuffer.append(result);
	}
}
