/*
 * Sends a request string to a .NET SOAP web service and returns the decrypted reply, or a short
 * error code. RunService checks for a network, encrypts the data with a fixed key and puts it in
 * one named parameter. CallService sends it over HTTPS to the host, port and path taken from
 * Constant. RunService then returns "-2" for no network, "-1" for a failed call and "-3" for an
 * empty or undecryptable reply.
 */
package com.ellefen.api.net;

import android.content.Context;

import com.ellefen.common.MyLog;
import com.ellefen.common.Util;
import com.ellefen.common.config.Constant;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpsTransportSE;

public class HttpHelper {
	private static HttpHelper http;

	private static final String networkExCode = "-2";
	private static final String key = "12345678";

	private HttpHelper() {
	}

	public static HttpHelper getInstance() {
		if (http == null) {
			http = new HttpHelper();
		}
		return http;
	}

	private static final String namespace = "http://tempuri.org/";// 命名空间

	/* https发布的url */
	private static final String serverUrl = Constant.at("https://android.server.example/App_Security/App.asmx");
	private static final String jsonParamsName = "strInData";

	/**
	 * WEBservice Get/Post 数据请求（使用默认命名空间、地址和参数名）
	 * 
	 * @param context
	 * @param methodName
	 *            方法名
	 * @param data
	 *            参数格式{}
	 * @return 返回数据
	 */
	public String RunService(Context context, String methodName, String data) {
		// A zero from Util.getNetworkType is treated as no network; the longer overload checks
		// this again itself.
		if (Util.getNetworkType(context) != 0) {
			return RunService(context, namespace, methodName, serverUrl,
					jsonParamsName, data);
		}
		return networkExCode;
	}

	/**
	 * WEBservice Get/Post 数据请求
	 * 
	 * @param context
	 * @param namespace
	 *            命名空间
	 * @param methodName
	 *            方法名
	 * @param url
	 *            url地址
	 * @param data
	 *            参数格式{}
	 * @return 返回数据
	 */
	public String RunService(Context context, String namespace,
			String methodName, String url, String jsonParamsName, String data) {
		String results = "";
		int network_result = Util.getNetworkType(context);
		if (network_result == 0) {
			results = networkExCode;
		} else {

			BeanKsoap2 ksoap = GetBeanKsoap2(namespace, methodName, url);
			SoapObject bodyOut = new SoapObject(ksoap.getNameSpace(),
					ksoap.getMethodName());
			try {
				MyLog.D(data);
				// The comma split only picks a log label. With more than two fields, the second
				// field is used, or the third if the second mentions Version; for example
				// {"a":1,"Version":"2","m":"x"} yields "m":"x"}.
				String[] fields = data.split(",");
				String logLabel = "";
				if (fields.length > 2) {
					logLabel = fields[1];
					if (logLabel.contains("Version")) {
						logLabel = fields[2];
					}
				}
				// If encryption throws, the catch leaves data as the plain request text, and it is
				// sent that way.
				data = Util.EncryptAsDoNet(data, key);
				MyLog.I(logLabel + ": " + data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			bodyOut.addProperty(jsonParamsName, data);
			// The "" prefix turns a null response into the string "null", which the next check
			// maps to "-3".
			results = "" + CallService(ksoap, bodyOut);

			if (results.equals("null") || results.equals("")) {
				return "-3";
			}
			// A "-1" from CallService marks a failed call and is returned without decryption.
			if (results.equals("-1")) {
				return results;
			}

			try {
				results = Util.DecryptDoNet(results, key);
			} catch (Exception e) {
				e.printStackTrace();
				results = "-3";
			}
			MyLog.I(results);
		}
		return results;
	}

	/**
	 * 取得WebService连接实体
	 * 
	 * @param namespace
	 *            命名空间
	 * @param methodName
	 *            方法名
	 * @param url
	 *            url地址
	 * @return BeanKsoap2
	 */
	private BeanKsoap2 GetBeanKsoap2(String namespace, String methodName,
			String url) {
		BeanKsoap2 ksoap = new BeanKsoap2();
		ksoap.setNameSpace(namespace);
		ksoap.setMethodName(methodName);
		// The SOAP action is the namespace with the method name appended directly, with no
		// separator added.
		ksoap.setSoapAction(namespace + methodName);
		ksoap.setUrl(url);
		return ksoap;
	}

	/**
	 * 调用WebService
	 * 
	 * @param rpc
	 * @param bodyOut
	 * @return
	 */
	private String CallService(BeanKsoap2 rpc, SoapObject bodyOut) {
		String res = "";

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// SOAP 1.1 with dotNet set, so the envelope is built in the form ASP.NET services expect.
		envelope.dotNet = true;
		envelope.bodyOut = bodyOut;
		envelope.setOutputSoapObject(bodyOut);

		try {
			/**
			 * timeOut为超时时间 host 服务器地址 fileurl webservice的路径
			 */
			String host = Constant.SERVER == null ? "android.server.example" : Constant.SERVER.substring(0, Constant.SERVER.lastIndexOf(':'));
			String fileurl = Constant.WS_OPS;
			int port = Constant.PORT;
			int timeOut = 50000;
			HttpsTransportSE httpsTransport = new HttpsTransportSE(host,
					port, fileurl, timeOut);
			httpsTransport.debug = true;
			httpsTransport.call(rpc.getSoapAction(), envelope);
			Object response = envelope.getResponse();
			// A null response throws here and likewise ends as "-1".
			res = response.toString();
		} catch (Exception e) {
			if (e instanceof SocketTimeoutException) {
				MyLog.I("******连接服务器超时，请检查网络******");
			} else if (e instanceof SocketException) {
				MyLog.I("******连接服务器超时，请检查网络******");
			} else if (e instanceof UnknownHostException) {
				MyLog.I("******未知服务器，请检查配置******");
			}
			e.printStackTrace();
			/** 错误，返回-1 */
			res = "-1";
		}
		return res;
	}

}
