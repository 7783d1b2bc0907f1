/*
 * Mutable bean exposing a single string id.
 */
package com.cysabex.model.to;

/**
 * 流程定义
 *
 */
public class Wf_lcdy_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
