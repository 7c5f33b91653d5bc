/*
 * Gives the app V/D/I/W/E logging calls, each with and without a tag. Every method body is empty,
 * so each call does nothing.
 */
package com.ellefen.common;

/**
 * 调试log函数类（当前版本中所有输出均已关闭）
 */
public class MyLog {

	public static final boolean all = false;

	private static final boolean v = true;
	private static final boolean d = true;
	private static final boolean i = true;
	private static final boolean w = true;
	private static final boolean e = true;
	private static int LOG_MAXLENGTH = 2000;
	private static final String TAG = "newtmc";

	/**
	 * Callers still build the arguments, so string concatenation passed in, as in HttpHelper,
	 * still runs.
	 */
	public static void V(String msg) {
	}

	public static void V(String tag, String msg) {
	}

	public static void D(String msg) {
	}

	public static void D(String tag, String msg) {
	}

	public static void I(String msg) {
	}

	public static void I(String tag, String msg) {
	}

	public static void W(String msg) {
	}

	public static void W(String tag, String msg) {
	}

	public static void E(String msg) {
	}

	public static void E(String tag, String msg) {
	}

}
