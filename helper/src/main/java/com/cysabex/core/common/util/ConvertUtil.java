/*
 * Null-tolerant conversion of any object to a String or a boolean.
 */
package com.cysabex.core.common.util;

/**
 * 类型转换工具类
 *
 */
public class ConvertUtil {

	public static String createString(Object value) {
		return value == null ? null : value.toString();
	}

	public static boolean createBoolean(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		// Other values are true only when their text is "true", ignoring case; "yes" and 1 give
		// false.
		return value != null && Boolean.parseBoolean(value.toString());
	}
}
