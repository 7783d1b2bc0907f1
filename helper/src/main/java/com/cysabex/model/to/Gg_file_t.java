/*
 * Mutable bean with a single string id.
 */
package com.cysabex.model.to;

/**
 * 文件
 *
 */
public class Gg_file_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
