/*
 * Mutable bean with a single string id property.
 */
package com.cysabex.model.to;

/**
 * 人员关键信息
 *
 */
public class Gg_keyinfo_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
