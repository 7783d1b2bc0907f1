/*
 * Mutable bean with three string fields: id, bizid and evenUrl.
 */
package com.cysabex.model.vo;

/**
 * 流程实例
 *
 */
public class ProcessInstance {

	private String id;

	private String bizid;

	private String evenUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	public String getEvenUrl() {
		return evenUrl;
	}

	/**
	 * A caller can pass one instance to another method and read back the evenUrl set there.
	 */
	public void setEvenUrl(String evenUrl) {
		this.evenUrl = evenUrl;
	}
}
