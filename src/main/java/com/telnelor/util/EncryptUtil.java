/*
 * Provides string encryption with DES, AES and repeating-key XOR, public/private-key encryption of
 * byte arrays, random key generation, and conversion between bytes and uppercase hex. Symmetric
 * and XOR ciphertext is returned as hex and parsed back from hex before decryption. DES and AES
 * keys come from a key string through a seeded SHA1PRNG in makeKey, so encoding and decoding with
 * the same string reach the same key. Most public methods catch any Throwable, log it through
 * ExceptionLog and return null, so callers test for null instead of catching exceptions.
 */
package com.telnelor.util;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import com.telnelor.Des.ExceptionLog;

/**
 * 对称(DES/AES)、异或及非对称(RSA)加解密工具类，密文以十六进制串表示
 */
public class EncryptUtil {

	/**
	 * Shared singleton. keysizeDes lives on this one instance, so setKeysizeDes changes the DES
	 * key size for every caller of DESencode and DESdecode.
	 */
	private static final EncryptUtil instance = new EncryptUtil();

	/**
	 * Bit size passed to the DES KeyGenerator. Encoding and decoding must use the same value, or
	 * they derive different keys.
	 */
	private int keysizeDes = 56;

	public static EncryptUtil getInstance() {
		return instance;
	}

	public void setKeysizeDes(int keysizeDes) {
		this.keysizeDes = keysizeDes;
	}

	public String DESencode(String text, String key) {
		return symmetricEncode(text, key, "DES", keysizeDes);
	}

	public String DESdecode(String hex, String key) {
		return symmetricDecode(hex, key, "DES", keysizeDes);
	}

	public String AESencode(String text, String key) {
		return symmetricEncode(text, key, "AES", 128);
	}

	public String AESdecode(String hex, String key) {
		return symmetricDecode(hex, key, "AES", 128);
	}

	public String XORencode(String text, String key) {
		// This method has no try block, so a null text or key throws to the caller instead of
		// returning null.
		return parseByte2HexStr(xor(text.getBytes(StandardCharsets.UTF_8), key));
	}

	public String XORdecode(String hex, String key) {
		try {
			return new String(xor(parseHexStr2Byte(hex), key), StandardCharsets.UTF_8);
		} catch (Throwable e) {
			ExceptionLog.procException("EncryptUtil XORdecode exception", e);
		}
		return null;
	}

	/**
	 * Changes data in place and returns the same array, with data index i using key byte i %
	 * k.length. XOR undoes itself: 0x61 with key byte 0x6B gives 0x0A, and 0x0A with 0x6B gives
	 * 0x61 again.
	 */
	private static byte[] xor(byte[] data, String key) {
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (data[i] ^ k[i % k.length]);
		}
		return data;
	}

	/**
	 * 由密钥串生成密钥：SHA1PRNG在首次取值前设种子时输出固定，同一密钥串在任何JVM中得到同一密钥
	 */
	private static Key makeKey(String key, String algorithm, int size) throws Exception {
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
		random.setSeed(key.getBytes(StandardCharsets.UTF_8));
		KeyGenerator generator = KeyGenerator.getInstance(algorithm);
		generator.init(size, random);
		return generator.generateKey();
	}

	private static String symmetricEncode(String text, String key, String algorithm, int size) {
		try {
			// Only the algorithm name is given, so the provider's default mode and padding apply.
			// Decoding must pass the same name to match.
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, makeKey(key, algorithm, size));
			return parseByte2HexStr(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Throwable e) {
			ExceptionLog.procException("EncryptUtil " + algorithm + "encode exception", e);
		}
		return null;
	}

	private static String symmetricDecode(String hex, String key, String algorithm, int size) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, makeKey(key, algorithm, size));
			// A wrong key or bad hex ends in a caught exception and null. With bad hex,
			// parseHexStr2Byte logs and returns null, doFinal then rejects the null input, and a
			// second log entry follows.
			return new String(cipher.doFinal(parseHexStr2Byte(hex)), StandardCharsets.UTF_8);
		} catch (Throwable e) {
			ExceptionLog.procException("EncryptUtil " + algorithm + "decode exception", e);
		}
		return null;
	}

	public static byte[] asymmetricEncrypt(byte[] data, byte[] publicKey, String algorithm) {
		try {
			// publicKey holds X.509 DER bytes, as PublicKey.getEncoded returns them. algorithm
			// names both the KeyFactory and the Cipher, for example "RSA".
			Key key = KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(publicKey));
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (Throwable e) {
			ExceptionLog.procException("EncryptUtil asymmetricEncrypt exception", e);
		}
		return null;
	}

	public static byte[] asymmetricDecrypt(byte[] data, byte[] privateKey, String algorithm) {
		try {
			// privateKey holds PKCS#8 DER bytes, as PrivateKey.getEncoded returns them.
			Key key = KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(privateKey));
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (Throwable e) {
			ExceptionLog.procException("EncryptUtil asymmetricDecrypt exception", e);
		}
		return null;
	}

	/**
	 * 生成一个新的随机密钥，以十六进制串返回
	 */
	public static String getKey(String algorithm, int size) {
		try {
			KeyGenerator generator = KeyGenerator.getInstance(algorithm);
			// Unlike makeKey, this uses the default randomness, so each call gives a different
			// key. A DES key of size 56 encodes to 8 bytes, which is 16 hex characters.
			generator.init(size);
			return parseByte2HexStr(generator.generateKey().getEncoded());
		} catch (Throwable e) {
			ExceptionLog.procException("EncryptUtil getKey exception", e);
		}
		return null;
	}

	/** 二进制转十六进制串(大写) */
	public static String parseByte2HexStr(byte[] buf) {
		StringBuilder sb = new StringBuilder();
		for (byte b : buf) {
			// %02X formats a byte as unsigned, so -1 gives "FF" and every byte becomes exactly two
			// characters.
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	/** 十六进制串转二进制 */
	public static byte[] parseHexStr2Byte(String hex) {
		try {
			// A trailing odd character is dropped, so "ABC" yields the single byte 0xAB. Pairs
			// parse in either case, and a non-hex pair is logged and gives null.
			byte[] result = new byte[hex.length() / 2];
			for (int i = 0; i < result.length; i++) {
				result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
			}
			return result;
		} catch (Throwable e) {
			ExceptionLog.procException("EncryptUtil parseHexStr2Byte exception", e);
		}
		return null;
	}
}
