/*
 * Mutable bean with one string id.
 */
package com.cysabex.model.to;

/**
 * 类别权限
 *
 */
public class Gg_lbqx_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
