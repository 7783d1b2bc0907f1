/*
 * Mutable bean with one string field, xm.
 */
package com.cysabex.model.to;

/**
 * 人员
 *
 */
public class Gg_ry_t {

	private String xm;

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}
}
