/*
 * Mutable bean exposing only a string id.
 */
package com.cysabex.model.vo;

/**
 * 桌面
 *
 */
public class Desktop_v {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
