/*
 * Mutable bean holding only a string id.
 */
package com.cysabex.model.to;

/**
 * 询价项目模板信息
 *
 */
public class Xbj_xjxmbxx_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
