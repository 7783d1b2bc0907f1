/*
 * Mutable bean exposing a single string id.
 */
package com.cysabex.model.vo;

/**
 * 节点模板查询
 *
 */
public class SxmbExtend {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
