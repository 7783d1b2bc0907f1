/*
 * Mutable bean with only a string id.
 */
package com.cysabex.model.vo;

/**
 * 任务
 *
 */
public class Task {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
