/*
 * Mutable bean with three string fields, yjrbh, jsrbh and ywcs, each with a plain getter and
 * setter that does no validation.
 */
package com.cysabex.model.to;

/**
 * 工作交接
 *
 */
public class Gg_gzjj_t {

	private String yjrbh;

	private String jsrbh;

	private String ywcs;

	public String getYjrbh() {
		return yjrbh;
	}

	public void setYjrbh(String yjrbh) {
		this.yjrbh = yjrbh;
	}

	public String getJsrbh() {
		return jsrbh;
	}

	public void setJsrbh(String jsrbh) {
		this.jsrbh = jsrbh;
	}

	public String getYwcs() {
		return ywcs;
	}

	public void setYwcs(String ywcs) {
		this.ywcs = ywcs;
	}
}
