/*
 * Mutable bean holding only a string id.
 */
package com.cysabex.model.to;

/**
 * 组织性质
 *
 */
public class Gg_zzxz_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
