/*
 * Hashes text as UTF-8 bytes with MD5 and returns the hex digest. Any failure, null text included,
 * is logged and gives null.
 */
package com.telnelor.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import com.telnelor.Des.ExceptionLog;
import com.telnelor.util.EncryptUtil;

/**
 * MD5摘要
 */
public class Md5Util {

	/** 返回text的MD5，32位小写十六进制串 */
	public static String getMD5String(String text) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// parseByte2HexStr writes uppercase, so the lowercase result depends on this case
			// change.
			return EncryptUtil.parseByte2HexStr(md5.digest(text.getBytes(StandardCharsets.UTF_8))).toLowerCase();
		} catch (Throwable e) {
			ExceptionLog.procException("Md5Util getMD5String exception", e);
		}
		return null;
	}
}
