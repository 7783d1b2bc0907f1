/*
 * Mutable bean with a single string id.
 */
package com.cysabex.model.to;

/**
 * 系统脚本
 *
 */
public class Gg_script_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
