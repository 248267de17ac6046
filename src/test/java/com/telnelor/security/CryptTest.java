/*
 * Checks Crypt's console path and its staff-password hash. main reads one line from standard input
 * and prints "加密密文:" followed by hex, and decryptForDB must turn that hex back into the input.
 */
package com.telnelor.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CryptTest {

	@Test
	public void consoleCipherTextDecryptsBack() throws Exception {
		// Saves the real streams so the finally block can restore them even if main throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream("密码secret\n".getBytes()));
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			Crypt.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		// trim removes the line ending that printing adds before the pattern match.
		String line = printed.toString(StandardCharsets.UTF_8).trim();
		assertTrue(line, line.matches("加密密文:[0-9A-F]+"));
		assertEquals("密码secret", Crypt.decryptForDB(line.substring("加密密文:".length())));
	}

	@Test
	public void staffPasswordIsMd5() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Crypt.encryptForOp("abc"));
	}
}
