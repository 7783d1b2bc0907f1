/*
 * Holds a string id and a boxed Integer pageno, which is null when unset.
 */
package com.cysabex.model.vo;

/**
 * 分页请求
 *
 */
public class SplitRequest {

	private String id;

	private Integer pageno;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getPageno() {
		return pageno;
	}

	public void setPageno(Integer pageno) {
		this.pageno = pageno;
	}
}
