/*
 * Entry point that opens the password-setting window centered on the screen.
 */
package com.telnelor.main;

/**
 * 密码设置窗口的启动类
 */
public class EncryptApp {

	public static void main(String[] args) {
		EncryptFrame frame = new EncryptFrame();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
