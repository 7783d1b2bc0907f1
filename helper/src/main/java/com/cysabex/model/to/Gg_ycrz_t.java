/*
 * Mutable bean holding a single string field, msg.
 */
package com.cysabex.model.to;

/**
 * 异常日志
 *
 */
public class Gg_ycrz_t {

	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
