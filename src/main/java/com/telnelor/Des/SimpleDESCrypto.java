/*
 * Builds one DES cipher in ECB mode and sets it to encrypt in the constructor, then reuses it for
 * each encrypt call.
 */
package com.telnelor.Des;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 单DES(ECB)加密，使用密钥的前8个字节
 */
public class SimpleDESCrypto {

	private final Cipher cipher;

	/**
	 * @param key 密钥，至少8个字节，构造时复制
	 * @param padding 是否填充(PKCS5)，否则数据须为8字节的整数倍
	 */
	public SimpleDESCrypto(byte[] key, boolean padding) throws GeneralSecurityException {
		cipher = Cipher.getInstance(padding ? "DES/ECB/PKCS5Padding" : "DES/ECB/NoPadding");
		// DESKeySpec takes the first 8 bytes of key and throws InvalidKeyException when fewer than
		// 8 are present.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new DESKeySpec(key).getKey(), "DES"));
	}

	/** 加密data[offset, offset+len) */
	public byte[] encrypt(byte[] data, int offset, int len) throws GeneralSecurityException {
		// doFinal returns the cipher to its initialized state, so the shared instance is ready for
		// the next call.
		return cipher.doFinal(data, offset, len);
	}
}
