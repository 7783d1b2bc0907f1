/*
 * Returns a random UUID as 32 lowercase hex characters, with the hyphens removed.
 */
package com.cysabex.core.common.util;

import java.util.UUID;

/**
 * UUID工具类
 *
 */
public class UuidUtil {

	/**
	 * 32位UUID（无连字符）
	 * @return
	 */
	public static String random32() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
