/*
 * Mutable bean with one string field, pzbs.
 */
package com.cysabex.model.vo;

/**
 * Gd执行请求
 *
 */
public class GdRequestInstance {

	private String pzbs;

	public String getPzbs() {
		return pzbs;
	}

	public void setPzbs(String pzbs) {
		this.pzbs = pzbs;
	}
}
