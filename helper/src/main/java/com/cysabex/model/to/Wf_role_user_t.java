/*
 * Mutable bean with eight string fields that form four id/mc pairs by name: czy, bm, zz and lcjs.
 * Each field has its own plain getter and setter.
 */
package com.cysabex.model.to;

/**
 * 流程角色人员
 *
 */
public class Wf_role_user_t {

	/**
	 * Each id and its matching mc are separate fields. Setting czyid leaves czymc unchanged, so a
	 * caller must fill both members of a pair.
	 */
	private String czyid;

	private String czymc;

	private String bmid;

	private String bmmc;

	private String zzid;

	private String zzmc;

	private String lcjsid;

	private String lcjsmc;

	public String getCzyid() {
		return czyid;
	}

	public void setCzyid(String czyid) {
		this.czyid = czyid;
	}

	public String getCzymc() {
		return czymc;
	}

	public void setCzymc(String czymc) {
		this.czymc = czymc;
	}

	public String getBmid() {
		return bmid;
	}

	public void setBmid(String bmid) {
		this.bmid = bmid;
	}

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	public String getZzid() {
		return zzid;
	}

	public void setZzid(String zzid) {
		this.zzid = zzid;
	}

	public String getZzmc() {
		return zzmc;
	}

	public void setZzmc(String zzmc) {
		this.zzmc = zzmc;
	}

	public String getLcjsid() {
		return lcjsid;
	}

	public void setLcjsid(String lcjsid) {
		this.lcjsid = lcjsid;
	}

	public String getLcjsmc() {
		return lcjsmc;
	}

	public void setLcjsmc(String lcjsmc) {
		this.lcjsmc = lcjsmc;
	}
}
