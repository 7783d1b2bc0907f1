/*
 * Mutable bean holding only a string id.
 */
package com.cysabex.model.to;

/**
 * 流程角色
 *
 */
public class Wf_role_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
