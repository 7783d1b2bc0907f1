/*
 * Mutable bean with two independent string fields, sxlzxt and sxl, and their accessors.
 */
package com.cysabex.model.to;

/**
 * 工作交接模板
 *
 */
public class Gg_gzjjmb_t {

	private String sxlzxt;

	private String sxl;

	public String getSxlzxt() {
		return sxlzxt;
	}

	public void setSxlzxt(String sxlzxt) {
		this.sxlzxt = sxlzxt;
	}

	public String getSxl() {
		return sxl;
	}

	public void setSxl(String sxl) {
		this.sxl = sxl;
	}
}
