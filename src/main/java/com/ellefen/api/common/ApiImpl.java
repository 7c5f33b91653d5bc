/*
 * Runs a remote call through HttpHelper and folds its outcomes into an ApiResponse carrying one of
 * six status codes. The cached overloads first return any object found under cacheKey. Otherwise
 * each method asks BaseApi.checkNetwork for connectivity, calls RunService, and maps its literal
 * replies "-1", "-2" and "-3" to error responses. It then inspects the body for FAG markers and
 * parses the rest into type with JsonHelper. The run overloads reject empty bodies and the "-1",
 * "0" and "2" markers, while runNotFlag only looks for "0", and any exception is returned as "-3"
 * rather than thrown.
 */
package com.ellefen.api.common;

import android.content.Context;

import com.ellefen.api.ApiResponse;
import com.ellefen.api.net.HttpHelper;
import com.ellefen.common.JsonHelper;
import com.ellefen.common.MyLog;

import java.io.Serializable;
import java.lang.reflect.Type;

public class ApiImpl<T> extends BaseApi implements Api<T> {

	/**
	 * One HttpHelper singleton serves every call made through this instance.
	 */
	private HttpHelper httpHelper = HttpHelper.getInstance();

	/**
	 * Must stay "1", because ApiResponse.isSuccess compares fag against that literal.
	 */
	private static final String successCode = "1";
	private static final String successMsg = "成功";

	private static final String methodExCode = "-3";
	private static final String methodExMsg = "调用接口失败";

	private static final String methodNullCode = "2";
	private static final String methodNullMsg = "未查询到数据";

	private static final String methodTokenCode = "0";
	private static final String methodTokenMsg = "用户会话失效,请重新登录";

	/**
	 * The codes "-1", "-2" and "-3" are also raw replies from RunService, matched in the switch
	 * labels below. As static final literals they are compile-time constants, which a String
	 * switch requires.
	 */
	private static final String serverExCode = "-1";
	private static final String serverExMsg = "连接服务器失败";

	private static final String networkExCode = "-2";
	private static final String networkExMsg = "当前设备未联网,请先打开网络连接";

	@Override
	public ApiResponse<T> run(Context context, String url, String params, String cacheKey, int cacheTime, Type type) {

		try {

			// The cache is read before the network check, so a hit is returned even when the
			// device is offline.
			T cacheResult = super.getCacheDataObj(context, cacheKey, type);

			if (cacheResult != null) {
				return new ApiResponse<T>(cacheResult, successCode, successMsg);
			} else {

				// Zero is the network type BaseApi logs as not connected.
				if (super.checkNetwork(context) == 0) {
					return new ApiResponse<T>(networkExCode, networkExMsg);
				} else {

					String dataStr = httpHelper.RunService(context, url, params);

					// Switching on a null reply throws NullPointerException, which the outer catch
					// turns into "-3". For example, RunService returning "-2" yields the offline
					// message even though checkNetwork passed.
					switch (dataStr) {
					case serverExCode:
						return new ApiResponse<T>(serverExCode, serverExMsg);
					case networkExCode:
						return new ApiResponse<T>(networkExCode, networkExMsg);
					case methodExCode:
						return new ApiResponse<T>(methodExCode, methodExMsg);
					default:

						try {
							T result;
							if (dataStr.isEmpty()) {
								MyLog.I("调用接口失败");
								return new ApiResponse<T>(methodExCode, methodExMsg);
							} else {
								// Markers are matched as exact substrings with one space after the
								// colon. A body containing {"FAG":"-1"} without that space is not
								// caught here and goes on to JSON parsing.
								if (dataStr.contains("{\"FAG\": \"-1\"")) {
									MyLog.I("调用接口失败");
									return new ApiResponse<T>(methodExCode, methodExMsg);
								} else {
									if (dataStr.contains("{\"FAG\": \"0\"")) {
										MyLog.I("会话失效");
										return new ApiResponse<T>(methodTokenCode, methodTokenMsg);
									} else {
										if (dataStr.contains("{\"FAG\": \"2\"")) {
											MyLog.I("未查询到数据");
											return new ApiResponse<T>(methodNullCode, methodNullMsg);
										} else {
											// A null parse result is treated as a call failure,
											// not as empty data.
											result = JsonHelper.jsonToObject(dataStr, type);
											if (result == null) {
												MyLog.I("接口执行错误");
												return new ApiResponse<T>(methodExCode, methodExMsg);
											} else {
												// Only a parsed, non-null result is stored, under
												// cacheKey for cacheTime, before the success
												// response is built.
												super.setCacheDataObj(context, cacheKey, (Serializable) result, cacheTime);
												return new ApiResponse<T>(result, successCode, successMsg);
											}
										}
									}
								}
							}
						} catch (Exception e) {
							// Only this inner catch prints the stack trace; failures outside it
							// return "-3" silently.
							e.printStackTrace();
							return new ApiResponse<T>(methodExCode, methodExMsg);
						}
					}
				}
			}
		} catch (Exception e) {
			return new ApiResponse<T>(methodExCode, methodExMsg);
		}
	}

	/**
	 * Same flow as the cached run, without reading or writing the cache.
	 */
	@Override
	public ApiResponse<T> run(Context context, String url, String params, Type type) {

		try {

			if (super.checkNetwork(context) == 0) {
				return new ApiResponse<T>(networkExCode, networkExMsg);
			} else {

				String dataStr = httpHelper.RunService(context, url, params);

				switch (dataStr) {
				case serverExCode:
					return new ApiResponse<T>(serverExCode, serverExMsg);
				case networkExCode:
					return new ApiResponse<T>(networkExCode, networkExMsg);
				case methodExCode:
					return new ApiResponse<T>(methodExCode, methodExMsg);
				default:

					try {
						T result;
						if (dataStr.isEmpty()) {
							MyLog.I("调用接口失败");
							return new ApiResponse<T>(methodExCode, methodExMsg);
						} else {
							if (dataStr.contains("{\"FAG\": \"-1\"")) {
								MyLog.I("调用接口失败");
								return new ApiResponse<T>(methodExCode, methodExMsg);
							} else {
								if (dataStr.contains("{\"FAG\": \"0\"")) {
									MyLog.I("会话失效");
									return new ApiResponse<T>(methodTokenCode, methodTokenMsg);
								} else {
									if (dataStr.contains("{\"FAG\": \"2\"")) {
										MyLog.I("未查询到数据");
										return new ApiResponse<T>(methodNullCode, methodNullMsg);
									} else {
										result = JsonHelper.jsonToObject(dataStr, type);
										if (result == null) {
											MyLog.I("接口执行错误");
											return new ApiResponse<T>(methodExCode, methodExMsg);
										} else {
											return new ApiResponse<T>(result, successCode, successMsg);
										}
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						return new ApiResponse<T>(methodExCode, methodExMsg);
					}
				}
			}
		} catch (Exception e) {
			return new ApiResponse<T>(methodExCode, methodExMsg);
		}
	}

	/**
	 * Unlike run, this checks only the session marker {"FAG": "0". An empty body, or one with the
	 * "-1" or "2" marker, is handed to the parser and ends as "-3" only if parsing yields null or
	 * throws; otherwise it is a success.
	 */
	public ApiResponse<T> runNotFlag(Context context, String url, String params, String cacheKey, int cacheTime, Type type) {

		try {

			T cacheResult = super.getCacheDataObj(context, cacheKey, type);

			if (cacheResult != null) {
				return new ApiResponse<T>(cacheResult, successCode, successMsg);
			} else {

				if (super.checkNetwork(context) == 0) {
					return new ApiResponse<T>(networkExCode, networkExMsg);
				} else {

					String dataStr = httpHelper.RunService(context, url, params);

					switch (dataStr) {
					case serverExCode:
						return new ApiResponse<T>(serverExCode, serverExMsg);
					case networkExCode:
						return new ApiResponse<T>(networkExCode, networkExMsg);
					case methodExCode:
						return new ApiResponse<T>(methodExCode, methodExMsg);
					default:

						try {

							T result;

							if (dataStr.contains("{\"FAG\": \"0\"")) {
								System.out.println("会话失效");
								return new ApiResponse<T>(methodTokenCode, methodTokenMsg);
							} else {
								result = JsonHelper.jsonToObject(dataStr, type);
								if (result == null) {
									MyLog.I("接口执行错误");
									return new ApiResponse<T>(methodExCode, methodExMsg);
								}
								// Only non-null results are cached; a
								// non-Serializable T throws here and is returned as "-3".
								super.setCacheDataObj(context, cacheKey, (Serializable) result, cacheTime);
								return new ApiResponse<T>(result, successCode, successMsg);
							}

						} catch (Exception e) {
							e.printStackTrace();
							return new ApiResponse<T>(methodExCode, methodExMsg);
						}
					}
				}
			}
		} catch (Exception e) {
			return new ApiResponse<T>(methodExCode, methodExMsg);
		}
	}

	/**
	 * Uncached form of runNotFlag: same checks and parsing, nothing stored.
	 */
	public ApiResponse<T> runNotFlag(Context context, String url, String params, Type type) {

		try {

			if (super.checkNetwork(context) == 0) {
				return new ApiResponse<T>(networkExCode, networkExMsg);
			} else {

				String dataStr = httpHelper.RunService(context, url, params);

				switch (dataStr) {
				case serverExCode:
					return new ApiResponse<T>(serverExCode, serverExMsg);
				case networkExCode:
					return new ApiResponse<T>(networkExCode, networkExMsg);
				case methodExCode:
					return new ApiResponse<T>(methodExCode, methodExMsg);
				default:

					try {

						T result;

						if (dataStr.contains("{\"FAG\": \"0\"")) {
							MyLog.I("会话失效");
							return new ApiResponse<T>(methodTokenCode, methodTokenMsg);
						} else {

							result = JsonHelper.jsonToObject(dataStr, type);
							if (result == null) {
								MyLog.I("接口执行错误");
								return new ApiResponse<T>(methodExCode, methodExMsg);
							}

							return new ApiResponse<T>(result, successCode, successMsg);
						}

					} catch (Exception e) {
						e.printStackTrace();
						return new ApiResponse<T>(methodExCode, methodExMsg);
					}
				}
			}
		} catch (Exception e) {
			return new ApiResponse<T>(methodExCode, methodExMsg);
		}
	}
}
