/*
 * Holds a single string id, with a plain getter and setter.
 */
package com.cysabex.model.vo;

/**
 * 待办详情响应
 *
 */
public class TaskResponse {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
