/*
 * Appends timestamped messages and exception details to encrypt_err.log under the working
 * directory. Each call opens the file, writes one entry and closes it, so no stream is held
 * between calls. If the file cannot be opened, the entry goes to System.err instead.
 */
package com.telnelor.Des;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.SQLException;
import java.util.Date;

/**
 * 异常时记录日志文件
 */
public class ExceptionLog {
	/** 日志文件名 */
	private static String logFileName;

	// 静态初始化日志文件名
	static {
		String workpath = System.getProperty("user.dir");
		logFileName = workpath + "/encrypt_err.log";
	}

	/** 获取日志文件输出流 */
	private static PrintStream getLogOut() {
		try {
			return new PrintStream(new FileOutputStream(logFileName, true));
		} catch (Exception e) {
			// 无法打开日志文件，则定向到错误输出流
			return System.err;
		}
	}

	/** 记录一般消息 */
	public static void writeLog(String msg) {
		PrintStream out = getLogOut();
		out.print(">>>>>>>>" + new Date() + ": ");
		out.println(msg);
		// System.err is left open so that later error output still works.
		if (out != System.err) out.close();
	}

	/** 记录异常信息 */
	public static void procException(String msg, Throwable e) {
		PrintStream out = getLogOut();
		out.println(">>>>>>>>" + new Date() + "<<<<<<<<<");
		try {
			byte[] msgBytes = msg.getBytes("");
			out.write(msgBytes, 0, msgBytes.length);
		} catch (Exception e1) {
			// If writing the message as bytes fails, it is printed as text instead.
			out.println(msg);
		}
		// For SQL exceptions the error code is written before the message and stack trace.
		if (e instanceof SQLException) { // 如果SQLException异常记录SQL错误代码
			out.println("SQLErrorCode=[" + ((SQLException) e).getErrorCode() + "]");
		}
		if (e.getMessage() != null) {
			out.println(e.getMessage());
		}
		e.printStackTrace(out);
		out.println("-------------------------------------------");
		if (out != System.err) out.close();
	}
}
