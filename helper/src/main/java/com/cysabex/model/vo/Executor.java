/*
 * Mutable bean with a single string id.
 */
package com.cysabex.model.vo;

/**
 * 执行信息
 *
 */
public class Executor {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
