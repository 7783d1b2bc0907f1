/*
 * Issues each access token as a fresh 32-character hex string from UuidUtil; nothing is stored
 * here.
 */
package com.cysabex.core.common.util.token;

import com.cysabex.core.common.util.UuidUtil;

/**
 * 访问令牌工具类
 *
 */
public class TokenUtils {

	/**
	 * 每次调用生成新的令牌
	 * @return
	 */
	public static String createToken() {
		return UuidUtil.random32();
	}
}
