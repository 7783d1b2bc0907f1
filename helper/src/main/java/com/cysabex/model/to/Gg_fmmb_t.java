/*
 * Mutable bean holding one string field, nr.
 */
package com.cysabex.model.to;

/**
 * 模板
 *
 */
public class Gg_fmmb_t {

	private String nr;

	public String getNr() {
		return nr;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}
}
