/*
 * Mutable bean with one string id property.
 */
package com.cysabex.model.vo;

/**
 * 流程按钮
 *
 */
public class LcButton {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
