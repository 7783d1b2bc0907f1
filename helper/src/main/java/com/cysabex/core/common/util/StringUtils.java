/*
 * String helpers: emptiness checks plus a test for whether text parses as a JSON object or array.
 */
package com.cysabex.core.common.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 字符串工具类
 *
 */
public class StringUtils {

	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 是否为JSON对象或数组
	 * @param str
	 * @return
	 */
	public static boolean isJSON(String str) {
		try {
			JsonNode node = OBJECT_MAPPER.readTree(str);
			// Scalars such as "42" parse but are not containers, so they return false. Any
			// exception thrown while parsing also gives false.
			return node != null && node.isContainerNode();
		} catch (Exception e) {
			return false;
		}
	}
}
