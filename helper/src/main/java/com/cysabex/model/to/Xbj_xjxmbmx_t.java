/*
 * Mutable bean with one string id.
 */
package com.cysabex.model.to;

/**
 * 询价项目模板明细
 *
 */
public class Xbj_xjxmbmx_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
