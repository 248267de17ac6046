/*
 * Static helpers that encrypt and decrypt database passwords through DES3 under one key held in a
 * static field, and hash staff passwords through Md5Util. main reads one line from standard input
 * and prints its database cipher text.
 */
package com.telnelor.security;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 加密算法的工具类
 */
public class Crypt {
	
	/**
	 * encryptForDB and decryptForDB both use these same key bytes, so changing them stops earlier
	 * cipher text from decrypting.
	 */
	private static final byte[] key="PLACEHOLDER-KEY-00".getBytes();
	
	public static void main(String args[]) throws IOException{
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		String src = reader.readLine();
		
		System.out.println("加密密文:" + encryptForDB(src));

	}
	
	/**
	 * 为数据库密码加密
	 * 采用3DES加密算法
	 * @param password
	 * @return	加密后的密文
	 */
	public static String encryptForDB(String password){
		DES3 des3 = new  DES3();		
		return des3.cipher2(key, password, password.length());		
	}
	
	/**
	 * 为数据库密码解密
	 * 采用3DES解密算法
	 * @param password
	 * @return	解密后的明文
	 */
	public static String decryptForDB(String password){
		DES3 des3 = new  DES3();	
		return des3.decipher2(key, password, password.length());
	}
	
	/**
	 * 为员工密码加密
	 * 采用MD5加密算法
	 * @param password
	 * @return	加密后的密文
	 */
	public static String encryptForOp(String password){
		return Md5Util.getMD5String(password);
	}
}
