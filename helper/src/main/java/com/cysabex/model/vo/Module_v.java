/*
 * Mutable bean with a single string id.
 */
package com.cysabex.model.vo;

/**
 * 模块视窗
 *
 */
public class Module_v {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
