/*
 * Holds an id, fjd and sxh. sxh is a boxed Integer, so it may be null, and unboxing a null value
 * to int throws.
 */
package com.cysabex.model.to;

/**
 * 代码内容
 *
 */
public class Gg_dmnr_t {

	private String id;

	private String fjd;

	private Integer sxh;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFjd() {
		return fjd;
	}

	public void setFjd(String fjd) {
		this.fjd = fjd;
	}

	public Integer getSxh() {
		return sxh;
	}

	public void setSxh(Integer sxh) {
		this.sxh = sxh;
	}
}
