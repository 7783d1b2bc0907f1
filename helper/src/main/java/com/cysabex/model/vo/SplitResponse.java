/*
 * Generic holder for a single rows value of any type T.
 */
package com.cysabex.model.vo;

/**
 * 分页响应
 *
 */
public class SplitResponse<T> {

	private T rows;

	public T getRows() {
		return rows;
	}

	public void setRows(T rows) {
		this.rows = rows;
	}
}
