/*
 * Mutable bean with only a string id.
 */
package com.cysabex.model.vo;

/**
 * Gd执行结果
 *
 */
public class GdResultInstance {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
