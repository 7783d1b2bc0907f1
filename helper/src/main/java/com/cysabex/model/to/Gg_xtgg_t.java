/*
 * Mutable bean exposing a single string id.
 */
package com.cysabex.model.to;

/**
 * 系统公告
 *
 */
public class Gg_xtgg_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
