/*
 * Mutable bean with one string id property.
 */
package com.cysabex.model.to;

/**
 * 文件转换记录
 *
 */
public class Gg_wjzhjl_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
