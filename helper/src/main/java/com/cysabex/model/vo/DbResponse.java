/*
 * Mutable bean with one string id.
 */
package com.cysabex.model.vo;

/**
 * 待办响应
 *
 */
public class DbResponse {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
