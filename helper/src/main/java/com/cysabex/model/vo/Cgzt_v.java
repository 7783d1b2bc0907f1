/*
 * Mutable bean with a single string id.
 */
package com.cysabex.model.vo;

/**
 * 存管主体
 *
 */
public class Cgzt_v {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
