/*
 * Holds userid and querys as strings, and pageno and rowno as boxed Integers.
 */
package com.cysabex.model.vo;

/**
 * 待办请求
 *
 */
public class DbRequest {

	private String userid;

	/**
	 * A boxed Integer, so an unset page number is null rather than 0, and unboxing it to int would
	 * throw.
	 */
	private Integer pageno;

	private String querys;

	private Integer rowno;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Integer getPageno() {
		return pageno;
	}

	public void setPageno(Integer pageno) {
		this.pageno = pageno;
	}

	public String getQuerys() {
		return querys;
	}

	public void setQuerys(String querys) {
		this.querys = querys;
	}

	public Integer getRowno() {
		return rowno;
	}

	public void setRowno(Integer rowno) {
		this.rowno = rowno;
	}
}
