/*
 * Computes an 8-character MAC by chaining cipher blocks over the UTF-8 bytes of the content,
 * starting from an all-zero block. checkMac recomputes the MAC and compares it with a supplied
 * value. Failures are logged through ExceptionLog and yield null or false.
 */
package com.telnelor.Des;

/**
 * cbc加密， MAC密钥 ，初始化向量全部为0.
 * 
 * 
 */
public class DesUtil {

	public static String genMac(String mac_key, String content) {
		byte ch[] = new byte[8];
		byte macs[] = null;
		byte cmds[] = null;
		try {
			macs = mac_key.getBytes("UTF-8");
			cmds = content.getBytes("UTF-8");
			for (int i = 0; i < 8; i++) {
				ch[i] = 0x00;
			}

			SimpleDESCrypto des = new SimpleDESCrypto(macs, false);
			// The key array is reused as the chaining block, so its first 8 bytes are zeroed after
			// the cipher is built; a key shorter than 8 bytes fails here and returns null.
			for (int i = 0; i < 8; i++) {
				macs[i] = 0x00;
			}
			for (int i = 0; i < cmds.length; i = i + 8) {
				// A trailing partial block keeps zeros in ch past the copied bytes, so 10 bytes
				// give one full block, then 2 bytes plus 6 zeros.
				if (cmds.length - i < 8) {
					System.arraycopy(cmds, i, ch, 0, cmds.length - i);
					for (int j = 0; j < 8; j++) {
						macs[j] = (byte) (macs[j] ^ ch[j]);
					}
					macs = des.encrypt(macs, 0, 8);
				} else {
					for (int j = 0; j < 8; j++) {
						macs[j] = (byte) (macs[j] ^ cmds[i + j]);
					}
					macs = des.encrypt(macs, 0, 8);
				}
			}
			byte[] output = EncodeTransfer.fromBCDToASCII(macs, 0, 16, false);
			String mac = new String(output);
			return mac.substring(0, 8);
		} catch (Throwable e) {
			ExceptionLog.procException("DesUtil genMac exception", e);
			e.printStackTrace();
		}
		return null;
	}


	public static boolean checkMac(String mac_key, String content, String mac) {
		try {
			String calu_mac = genMac(mac_key, content);
			// A null result from genMac throws here and is reported as false.
			if (calu_mac.equals(mac)) {
				return true;
			} else {
				return false;
			}
		} catch (Throwable e) {
			ExceptionLog.procException("DesUtil checkMac exception", e);
			e.printStackTrace();
		}
		return false;
	}
}
