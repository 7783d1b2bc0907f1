/*
 * Mutable bean with a single string id property.
 */
package com.cysabex.model.to;

/**
 * 子系统信息
 *
 */
public class Gg_zxtxx_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
