/*
 * Mutable bean with one string id.
 */
package com.cysabex.model.to;

/**
 * 任务生成定义
 *
 */
public class Wf_rwsczdy_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
