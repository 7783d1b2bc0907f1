/*
 * Mutable bean with a single string id.
 */
package com.cysabex.model.to;

/**
 * 报表打印信息
 *
 */
public class Gg_bbdyxx_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
