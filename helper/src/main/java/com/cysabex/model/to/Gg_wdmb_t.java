/*
 * Mutable bean holding only a string id.
 */
package com.cysabex.model.to;

/**
 * 文档模板
 *
 */
public class Gg_wdmb_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
