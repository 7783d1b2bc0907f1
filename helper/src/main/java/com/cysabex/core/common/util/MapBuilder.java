/*
 * Fluent builder that chains put calls into a map which keeps insertion order.
 */
package com.cysabex.core.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map构造器
 *
 */
public class MapBuilder {

	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public static MapBuilder create() {
		return new MapBuilder();
	}

	public MapBuilder put(String key, Object value) {
		map.put(key, value);
		return this;
	}

	public Map<String, Object> build() {
		// Returns the builder's own map, not a copy, so any later put also changes a map that was
		// already returned.
		return map;
	}
}
