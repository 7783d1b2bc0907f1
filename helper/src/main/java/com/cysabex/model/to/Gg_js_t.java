/*
 * Mutable bean holding only a string id.
 */
package com.cysabex.model.to;

/**
 * 角色
 *
 */
public class Gg_js_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
