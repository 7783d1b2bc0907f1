/*
 * Mutable bean holding only a string id.
 */
package com.cysabex.model.vo;

/**
 * 数据标签
 *
 */
public class DataTab {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
