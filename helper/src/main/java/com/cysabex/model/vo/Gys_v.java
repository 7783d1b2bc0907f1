/*
 * Mutable bean holding a single string id.
 */
package com.cysabex.model.vo;

/**
 * 供应商
 *
 */
public class Gys_v {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
