/*
 * Provides an MD5 hex digest of a string and a reversible XOR transform of its characters.
 */
package com.ellefen.common;

import java.security.MessageDigest;

/**
 * ************************************************************************
 * APP 接口加密
 * 
 */
public class MD5Util {

	/**
	 * 数据加密
	 * 
	 * @param s
	 * @return
	 */
	public static String string2MD5(String s) {
		MessageDigest mdTemp;
		try {
			mdTemp = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			return "";
		}
		char[] charArray = s.toCharArray();
		byte[] strTemp = new byte[charArray.length];
		// 每个字符只取低8位
		for (int i = 0; i < charArray.length; i++) {
			// The cast keeps only the low 8 bits, so characters above 255 are not hashed as their
			// UTF-8 bytes would be.
			strTemp[i] = (byte) charArray[i];
		}
		// 使用MD5创建消息摘要
		byte[] md = mdTemp.digest(strTemp);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md.length; i++) {
			int val = md[i] & 0xff;
			// Pads each byte to two hex digits, so 0x0a gives "0a" and a digest string is 32
			// lowercase characters.
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

	/**
	 * 数据解密
	 * 
	 * @param data
	 * @return
	 */
	public static String convertMD5(String data) {
		char[] temp = data.toCharArray();
		for (int i = 0; i < temp.length; i++) {
			// XOR with 't' is its own inverse, so calling convertMD5 twice returns the original
			// text.
			temp[i] = (char) (temp[i] ^ 't');
		}
		return new String(temp);
	}

}
