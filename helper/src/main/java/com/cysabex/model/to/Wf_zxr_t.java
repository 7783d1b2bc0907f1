/*
 * Mutable bean exposing only a string id.
 */
package com.cysabex.model.to;

/**
 * 执行人
 *
 */
public class Wf_zxr_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
