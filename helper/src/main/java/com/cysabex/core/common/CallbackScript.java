/*
 * Mutable bean carrying one string id with a getter and setter.
 */
package com.cysabex.core.common;

/**
 * 回调脚本（随文档转换请求以JSON发送）
 *
 */
public class CallbackScript {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
