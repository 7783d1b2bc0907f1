/*
 * Mutable bean with one string id property.
 */
package com.cysabex.model.to;

/**
 * 代码类别
 *
 */
public class Gg_dmlb_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
