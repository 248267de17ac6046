/*
 * Encrypts and decrypts strings with Triple DES, giving the ciphertext as uppercase hex through
 * EncryptUtil and reading it back from hex. Each call builds a fresh Cipher from the 24-byte key
 * that makeKey expands. Any failure is logged through ExceptionLog, and the call then returns
 * null.
 */
package com.telnelor.security;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.telnelor.Des.ExceptionLog;
import com.telnelor.util.EncryptUtil;

/**
 * 3DES加解密，密文以十六进制串表示
 */
public class DES3 {

	/** 3DES密钥为24字节，由给定密钥重复填满 */
	private static SecretKeySpec makeKey(byte[] key) {
		byte[] key24 = new byte[24];
		for (int i = 0; i < key24.length; i++) {
			// The key is repeated in a cycle. A 16-byte key gives bytes 0-15 and then bytes 0-7
			// again, and an 8-byte key is copied three times.
			key24[i] = key[i % key.length];
		}
		return new SecretKeySpec(key24, "DESede");
	}

	/**
	 * 加密data的前len个字符
	 */
	public String cipher2(byte[] key, String data, int len) {
		try {
			Cipher cipher = Cipher.getInstance("DESede");
			cipher.init(Cipher.ENCRYPT_MODE, makeKey(key));
			// len counts characters before UTF-8 encoding, so a multibyte character adds more than
			// one byte to the plaintext.
			byte[] bytes = data.substring(0, len).getBytes(StandardCharsets.UTF_8);
			return EncryptUtil.parseByte2HexStr(cipher.doFinal(bytes));
		} catch (Throwable e) {
			ExceptionLog.procException("DES3 cipher2 exception", e);
		}
		return null;
	}

	/**
	 * 解密十六进制密文hex的前len个字符
	 */
	public String decipher2(byte[] key, String hex, int len) {
		try {
			Cipher cipher = Cipher.getInstance("DESede");
			cipher.init(Cipher.DECRYPT_MODE, makeKey(key));
			// len counts hex characters, two per ciphertext byte, so only the first len/2 bytes
			// are decrypted.
			byte[] bytes = cipher.doFinal(EncryptUtil.parseHexStr2Byte(hex.substring(0, len)));
			return new String(bytes, StandardCharsets.UTF_8);
		} catch (Throwable e) {
			ExceptionLog.procException("DES3 decipher2 exception", e);
		}
		return null;
	}
}
