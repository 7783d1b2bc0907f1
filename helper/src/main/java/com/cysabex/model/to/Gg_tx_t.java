/*
 * Mutable bean with three string fields, bt, cjrmc and jsrmc, each with a plain getter and setter.
 */
package com.cysabex.model.to;

/**
 * 待办
 *
 */
public class Gg_tx_t {

	private String bt;

	private String cjrmc;

	private String jsrmc;

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getCjrmc() {
		return cjrmc;
	}

	public void setCjrmc(String cjrmc) {
		this.cjrmc = cjrmc;
	}

	public String getJsrmc() {
		return jsrmc;
	}

	public void setJsrmc(String jsrmc) {
		this.jsrmc = jsrmc;
	}
}
