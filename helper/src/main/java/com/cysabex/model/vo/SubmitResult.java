/*
 * Mutable bean holding only a string id.
 */
package com.cysabex.model.vo;

/**
 * 提交结果
 *
 */
public class SubmitResult {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
