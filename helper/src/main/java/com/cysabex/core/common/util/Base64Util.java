/*
 * Turns a string's UTF-8 bytes into Base64 text, in either standard or URL-safe form.
 */
package com.cysabex.core.common.util;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64编码工具类（UTF-8）
 *
 */
public class Base64Util {

	/**
	 * The URL-safe form uses - and _ and leaves out = padding. A null src throws
	 * NullPointerException.
	 */
	public static String encodeBase64URLSafe(String src) {
		return Base64.encodeBase64URLSafeString(src.getBytes(StandardCharsets.UTF_8));
	}

	public static String encodeBase64String(String src) {
		return Base64.encodeBase64String(src.getBytes(StandardCharsets.UTF_8));
	}
}
