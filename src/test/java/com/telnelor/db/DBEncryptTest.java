/*
 * Checks that DBEncrypt's encoders round-trip, that fixed stored ciphertexts still decode, and
 * that a wrong key or bad hex gives null. It also checks that RSA works with a freshly generated
 * key pair and that KeyValue produces new random keys on each call.
 */
package com.telnelor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;

import com.telnelor.util.EncryptUtil;
import com.telnelor.util.KeyValue;

public class DBEncryptTest {

	@Test
	public void userNameRoundTripsAndStoredValueStillDecodes() {
		// The test only needs main to return without throwing.
		DBEncrypt.main(new String[0]);
		assertEquals("用户admin", DBEncrypt.deCodeUserName(DBEncrypt.enCodeUserName("用户admin")));
		// A fixed ciphertext must keep decoding, so any change in how the user-name key is derived
		// breaks this assertion.
		assertEquals("root", DBEncrypt.deCodeUserName("77E800E86D594718"));
	}

	@Test
	public void urlRoundTrips() {
		String url = "jdbc:mysql://localhost:3306/db";
		String encoded = DBEncrypt.enCodeurl(url);
		assertNotEquals(url, encoded);
		assertEquals(url, DBEncrypt.deCodeurl(encoded));
	}

	@Test
	public void passwordRoundTripsAndStoredValueStillDecodes() {
		assertEquals("数据库密码123", DBEncrypt.decodePassWord(DBEncrypt.encodePassWord("数据库密码123")));
		assertEquals("p@ss", DBEncrypt.decodePassWord("5282E99BB0539AABE6BBDDCD459250E7410BF7BC2F5965BDB1F615123DC4282A"));
	}

	@Test
	public void wrongKeyOrBadCipherTextGivesNull() {
		// A user-name ciphertext decoded with KeyValue.DESKEY_56_01 must give null.
		assertNull(EncryptUtil.getInstance().DESdecode(DBEncrypt.enCodeUserName("root"), KeyValue.DESKEY_56_01));
		// "XYZ" is not valid hex, so decoding it must end in null.
		assertNull(DBEncrypt.decodePassWord("XYZ"));
	}

	@Test
	public void rsaRoundTripsWithMatchingKeyPair() throws Exception {
		// A 512-bit RSA modulus gives 64 ciphertext bytes, which is 128 hex characters.
		assertTrue(DBEncrypt.encodeRSA("text", KeyValue.RSA_PUBLIC_KEY_512).matches("[0-9A-F]{128}"));
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// A freshly generated 1024-bit pair leaves room for the 10 UTF-8 bytes of the text under
		// RSA padding.
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		String cipher = DBEncrypt.encodeRSA("文本text", EncryptUtil.parseByte2HexStr(pair.getPublic().getEncoded()));
		assertEquals("文本text", DBEncrypt.decodeRSA(cipher, EncryptUtil.parseByte2HexStr(pair.getPrivate().getEncoded())));
	}

	@Test
	public void keyValueMakesNewRandomKeys() {
		String des = KeyValue.getDesKey(56);
		assertTrue(des.matches("[0-9A-F]{16}"));
		// Two calls must give different keys, which shows they are random rather than derived.
		assertNotEquals(des, KeyValue.getDesKey(56));
		// A 128-bit AES key is 16 bytes, which is 32 hex characters.
		assertTrue(KeyValue.getAesKey(128).matches("[0-9A-F]{32}"));
	}
}
