/*
 * Mutable bean with a string id and a string zzmc; the two are set independently.
 */
package com.cysabex.model.to;

/**
 * 组织
 *
 */
public class Gg_zz_t {

	private String id;

	private String zzmc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getZzmc() {
		return zzmc;
	}

	public void setZzmc(String zzmc) {
		this.zzmc = zzmc;
	}
}
