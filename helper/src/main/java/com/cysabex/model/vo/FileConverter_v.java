/*
 * Mutable bean holding one string id.
 */
package com.cysabex.model.vo;

/**
 * 文档转换
 *
 */
public class FileConverter_v {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
