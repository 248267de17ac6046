/*
 * Drives the real Swing window. It starts EncryptApp on the event thread, types a password into
 * each of two tabs, clicks the button and reads the text area. The first tab's output must decrypt
 * back with Crypt.decryptForDB, and the second must equal the MD5 hex that CryptTest expects for
 * "abc".
 */
package com.telnelor.main;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.telnelor.security.Crypt;

/** 需要显示器(Xvfb) */
public class EncryptAppTest {

	/**
	 * Searches only direct children and returns the first match, so each tab panel must hold its
	 * field, button and text area at the top level.
	 */
	private static <T> T find(Container parent, Class<T> type) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** 在标签页中输入密码并点击加密，返回文本区内容 */
	private static String encrypt(JTabbedPane tabs, int index, String password) {
		tabs.setSelectedIndex(index);
		JPanel panel = (JPanel) tabs.getComponentAt(index);
		find(panel, JTextField.class).setText(password);
		find(panel, JButton.class).doClick();
		return find(panel, JTextArea.class).getText();
	}

	@Test
	public void bothTabsEncrypt() throws Exception {
		String[] results = new String[2];
		// invokeAndWait runs the Swing work on the event thread and blocks until it finishes, so
		// results is filled before the asserts run.
		SwingUtilities.invokeAndWait(() -> {
			EncryptApp.main(new String[0]);
			for (Frame frame : Frame.getFrames()) {
				// Frame.getFrames lists every frame the JVM has created, so hidden ones are
				// skipped and each frame used is disposed.
				if (frame instanceof EncryptFrame && frame.isVisible()) {
					JTabbedPane tabs = find(((EncryptFrame) frame).getContentPane(), JTabbedPane.class);
					results[0] = encrypt(tabs, 0, "dbPass1");
					results[1] = encrypt(tabs, 1, "abc");
					frame.dispose();
				}
			}
		});
		assertEquals("dbPass1", Crypt.decryptForDB(results[0]));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", results[1]);
	}
}
