/*
 * Mutable bean with one string field, opcontent, and its accessors.
 */
package com.cysabex.model.to;

/**
 * 系统日志
 *
 */
public class Gg_xtrz_t {

	private String opcontent;

	public String getOpcontent() {
		return opcontent;
	}

	public void setOpcontent(String opcontent) {
		this.opcontent = opcontent;
	}
}
