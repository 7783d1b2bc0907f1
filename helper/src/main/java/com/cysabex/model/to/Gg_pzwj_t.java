/*
 * Mutable bean exposing only a string id.
 */
package com.cysabex.model.to;

/**
 * 配置文件
 *
 */
public class Gg_pzwj_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
