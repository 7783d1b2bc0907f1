/*
 * Mutable bean with three string fields, ywid, lcslmc and ywsj. ywsj is plain text, and nothing
 * here checks or parses it.
 */
package com.cysabex.model.to;

/**
 * 流程实例
 *
 */
public class Wf_lcsl_t {

	private String ywid;

	private String lcslmc;

	private String ywsj;

	public String getYwid() {
		return ywid;
	}

	public void setYwid(String ywid) {
		this.ywid = ywid;
	}

	public String getLcslmc() {
		return lcslmc;
	}

	public void setLcslmc(String lcslmc) {
		this.lcslmc = lcslmc;
	}

	public String getYwsj() {
		return ywsj;
	}

	public void setYwsj(String ywsj) {
		this.ywsj = ywsj;
	}
}
