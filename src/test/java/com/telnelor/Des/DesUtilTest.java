/*
 * Checks DesUtil's MAC and the ExceptionLog file. The MAC must equal a reference built with the
 * JCE, a short key must give null plus a log entry, and log entries must append in order along
 * with the exception text.
 */
package com.telnelor.Des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class DesUtilTest {

	@Test
	public void macIsCbcMacWithZeroIvAndZeroPadding() throws Exception {
		String content = "abcdefgh12345";
		Cipher des = Cipher.getInstance("DES/CBC/NoPadding");
		des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("12345678".getBytes(), "DES"), new IvParameterSpec(new byte[8]));
		// Copying to 16 bytes zero-pads the 13-byte content to two DES blocks. With CBC and a zero
		// IV, the last block carries the chain, and its first four bytes (indexes 8-11) make the
		// 8-hex expected MAC.
		byte[] cbc = des.doFinal(Arrays.copyOf(content.getBytes(), 16));
		String expected = String.format("%02X%02X%02X%02X", cbc[8], cbc[9], cbc[10], cbc[11]);

		assertEquals(expected, DesUtil.genMac("12345678", content));
		assertTrue(DesUtil.checkMac("12345678", content, expected));
		// Changing one character of the content must change the MAC.
		assertFalse(DesUtil.checkMac("12345678", "abcdefgh12346", expected));
	}

	@Test
	public void shortKeyGivesNullAndIsLogged() throws Exception {
		assertNull(DesUtil.genMac("1234", "abcdefgh"));
		// ExceptionLog writes encrypt_err.log in the working directory, so the test must run from
		// there.
		String log = new String(Files.readAllBytes(Paths.get("encrypt_err.log")), StandardCharsets.UTF_8);
		assertTrue(log.contains("DesUtil genMac exception"));
	}

	@Test
	public void logAppendsMessageAndException() throws Exception {
		ExceptionLog.writeLog("first message");
		ExceptionLog.procException("second message", new IllegalStateException("the cause"));
		String log = new String(Files.readAllBytes(Paths.get("encrypt_err.log")), StandardCharsets.UTF_8);
		// The log appends, so lastIndexOf still passes when earlier runs left the same text in the
		// file.
		assertTrue(log.indexOf("first message") < log.lastIndexOf("second message"));
		assertTrue(log.contains("java.lang.IllegalStateException: the cause"));
	}
}
