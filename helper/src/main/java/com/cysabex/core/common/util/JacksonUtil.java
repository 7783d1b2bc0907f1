/*
 * Serialises any object to a JSON string through one shared ObjectMapper. Jackson's checked
 * processing exception is turned into an unchecked MisException that carries only its message.
 */
package com.cysabex.core.common.util;

import com.cysabex.core.common.MisException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON工具类
 *
 */
public class JacksonUtil {

	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	public static String bean2json(Object bean) {
		try {
			return OBJECT_MAPPER.writeValueAsString(bean);
		} catch (JsonProcessingException e) {
			throw new MisException(e.getMessage());
		}
	}
}
