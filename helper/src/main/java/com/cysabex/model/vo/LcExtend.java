/*
 * Mutable bean exposing only a string id.
 */
package com.cysabex.model.vo;

/**
 * 流程定义查询
 *
 */
public class LcExtend {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
