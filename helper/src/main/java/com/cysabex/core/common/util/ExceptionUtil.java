/*
 * Captures an exception's printed stack trace, including any causes, as a String through an
 * in-memory writer.
 */
package com.cysabex.core.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常工具类
 *
 */
public class ExceptionUtil {

	public static String getStackTrace(Exception exception) {
		StringWriter writer = new StringWriter();
		exception.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
