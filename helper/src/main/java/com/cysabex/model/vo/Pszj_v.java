/*
 * Mutable bean with a single string id.
 */
package com.cysabex.model.vo;

/**
 * 配送主体
 *
 */
public class Pszj_v {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
