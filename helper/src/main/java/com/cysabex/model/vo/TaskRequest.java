/*
 * Mutable bean with two independent strings, taskId and bizid, each with a plain getter and
 * setter.
 */
package com.cysabex.model.vo;

/**
 * 待办详情请求
 *
 */
public class TaskRequest {

	private String taskId;

	private String bizid;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}
}
