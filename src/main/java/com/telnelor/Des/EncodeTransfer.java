/*
 * Converts packed BCD bytes into ASCII hex-digit bytes by way of EncryptUtil's uppercase hex
 * encoding.
 */
package com.telnelor.Des;

import java.util.Arrays;

import com.telnelor.util.EncryptUtil;

/**
 * 编码转换
 */
public class EncodeTransfer {

	/**
	 * BCD码转ASCII：bcd从offset起每半个字节转为一个十六进制字符('0'-'9','A'-'F')，共asciiLen个
	 */
	public static byte[] fromBCDToASCII(byte[] bcd, int offset, int asciiLen, boolean flag) {
		// An odd asciiLen rounds up. For example, asciiLen 3 copies 2 bytes, and 0x12 0x3F become
		// "123F", which is then cut to "123".
		byte[] digits = Arrays.copyOfRange(bcd, offset, offset + (asciiLen + 1) / 2);
		return EncryptUtil.parseByte2HexStr(digits).substring(0, asciiLen).getBytes();
	}
}
