/*
 * Mutable bean holding a single string id.
 */
package com.cysabex.model.to;

/**
 * 任务实例
 *
 */
public class Wf_rwsl_t {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
