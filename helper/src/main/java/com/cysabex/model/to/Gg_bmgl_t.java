/*
 * Mutable bean holding only a string id.
 */
package com.cysabex.model.to;

/**
 * 别名管理
 *
 */
public class Gg_bmgl_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
