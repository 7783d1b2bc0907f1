/*
 * Mutable bean with three string fields, id, ryid and nr, each with a plain getter and setter.
 */
package com.cysabex.model.to;

/**
 * 常用语
 *
 */
public class Gg_cyy_t {

	private String id;

	private String ryid;

	private String nr;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRyid() {
		return ryid;
	}

	public void setRyid(String ryid) {
		this.ryid = ryid;
	}

	public String getNr() {
		return nr;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}
}
