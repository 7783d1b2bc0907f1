/*
 * Mutable bean exposing only a string id.
 */
package com.cysabex.model.to;

/**
 * 信息通知模板
 *
 */
public class Gg_fmtemplate_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
