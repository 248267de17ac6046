/*
 * Static helpers that encode database connection values and decode them again. Each helper passes
 * the value to the shared EncryptUtil instance with a fixed imported key. User names go through
 * DES and URLs through XOR. Passwords are layered, DES first and then AES. The RSA helpers take
 * hex-encoded keys and return or read hex text.
 */
package com.telnelor.db;

import static com.telnelor.util.KeyValue.AESKEY_128_01;
import static com.telnelor.util.KeyValue.DESKEY_56_01;
import static com.telnelor.util.KeyValue.URLKEY;
import static com.telnelor.util.KeyValue.USERNAMEKEY;

import com.telnelor.util.EncryptUtil;

public class DBEncrypt {

	/**
	 * This only calls setKeysizeDes(56) on the shared instance; nothing is encoded or printed.
	 */
	public static void main(String[] args) {
		EncryptUtil e = EncryptUtil.getInstance();
		e.setKeysizeDes(56);
	}

	public static String enCodeUserName(String userName) {
		EncryptUtil e = EncryptUtil.getInstance();
		return e.DESencode(userName, USERNAMEKEY);
	}

	public static String deCodeUserName(String username) {
		EncryptUtil e = EncryptUtil.getInstance();
		return e.DESdecode(username, USERNAMEKEY);
	}

	public static String enCodeurl(String url) {
		EncryptUtil e = EncryptUtil.getInstance();
		return e.XORencode(url, URLKEY);
	}

	public static String deCodeurl(String url) {
		EncryptUtil e = EncryptUtil.getInstance();
		return e.XORdecode(url, URLKEY);
	}

	private static String desEncodePassWord(String password) {
		EncryptUtil e = EncryptUtil.getInstance();
		return e.DESencode(password, DESKEY_56_01);
	}
	
	private static String desDecodePassWord(String password) {
		EncryptUtil e = EncryptUtil.getInstance();
		return e.DESdecode(password, DESKEY_56_01);
	}

	private static String aesEncodePassWord(String password) {
		EncryptUtil e = EncryptUtil.getInstance();
		return e.AESencode(password, AESKEY_128_01);
	}

	private static String aesDecodePassWord(String password) {
		EncryptUtil e = EncryptUtil.getInstance();
		return e.AESdecode(password, AESKEY_128_01);
	}

	/**
	 * The DES output becomes the AES input, so a stored password is only recoverable through
	 * decodePassWord, which peels the layers in reverse order with the same two keys.
	 */
	public static String encodePassWord(String password) {
		//对称加密
		String des = desEncodePassWord(password);
		return aesEncodePassWord(des);
	}

	public static String decodePassWord(String password) {
		//对称解密
		String aes = aesDecodePassWord(password);
		return desDecodePassWord(aes);
	}
	
	public static String encodeRSA(String text,String keyValue){
		// getBytes() and new String(value) in decodeRSA both use the platform default charset, so
		// a round trip needs the same default at both ends.
		byte[] bt = text.getBytes();
		byte[] pubkey = EncryptUtil.parseHexStr2Byte(keyValue);
		byte[] value = EncryptUtil.asymmetricEncrypt(bt, pubkey, "RSA");
		return EncryptUtil.parseByte2HexStr(value);
	}
	
	/**
	 * hex must be output of encodeRSA, and keyValue the hex private key matching the public key
	 * used there.
	 */
	public static String decodeRSA(String hex,String keyValue){
		byte[] bt = EncryptUtil.parseHexStr2Byte(hex);
		byte[] prikey = EncryptUtil.parseHexStr2Byte(keyValue);
		byte[] value = EncryptUtil.asymmetricDecrypt(bt, prikey, "RSA");
		return new String(value);
	}
}
