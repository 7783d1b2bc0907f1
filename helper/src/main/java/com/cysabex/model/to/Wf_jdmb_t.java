/*
 * Mutable bean with one string id.
 */
package com.cysabex.model.to;

/**
 * 节点模板
 *
 */
public class Wf_jdmb_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
