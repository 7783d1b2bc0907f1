/*
 * Mutable bean with one string id.
 */
package com.cysabex.model.vo;

/**
 * 提交任务
 *
 */
public class SubmitTask {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
