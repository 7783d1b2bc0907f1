/*
 * Holds a string id, a boxed Integer zsxs that may be null, and a string sjnrmjz, with plain
 * accessors.
 */
package com.cysabex.model.to;

/**
 * 扩展字段
 *
 */
public class Gg_kzzd_t {

	private String id;

	private Integer zsxs;

	private String sjnrmjz;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getZsxs() {
		return zsxs;
	}

	public void setZsxs(Integer zsxs) {
		this.zsxs = zsxs;
	}

	public String getSjnrmjz() {
		return sjnrmjz;
	}

	public void setSjnrmjz(String sjnrmjz) {
		this.sjnrmjz = sjnrmjz;
	}
}
