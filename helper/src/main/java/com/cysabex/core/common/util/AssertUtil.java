/*
 * Throws MisException with the given message when the string is null or zero-length;
 * whitespace-only text such as "  " passes.
 */
package com.cysabex.core.common.util;

import com.cysabex.core.common.MisException;

/**
 * 断言工具类
 *
 */
public class AssertUtil {

	/**
	 * 值为空时抛出MisException
	 * @param message
	 * @param value
	 */
	public static void notEmpty(String message, String value) {
		if (StringUtils.isEmpty(value)) {
			throw new MisException(message);
		}
	}
}
