/*
 * Mutable bean carrying one string id.
 */
package com.cysabex.model.to;

/**
 * 值对类型父类
 *
 */
public class Gg_zdlxfl_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
