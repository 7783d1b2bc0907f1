/*
 * Mutable bean with three strings: id, zxrdyjg and zxrbz.
 */
package com.cysabex.model.to;

/**
 * 执行人定义
 *
 */
public class Wf_zxrdy_t {

	private String id;

	private String zxrdyjg;

	private String zxrbz;

	/**
	 * No-argument constructor, needed for reflective creation once the other constructor exists.
	 */
	public Wf_zxrdy_t() {
	}

	/**
	 * Sets only the id; zxrdyjg and zxrbz stay null.
	 */
	public Wf_zxrdy_t(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getZxrdyjg() {
		return zxrdyjg;
	}

	public void setZxrdyjg(String zxrdyjg) {
		this.zxrdyjg = zxrdyjg;
	}

	public String getZxrbz() {
		return zxrbz;
	}

	public void setZxrbz(String zxrbz) {
		this.zxrbz = zxrbz;
	}
}
