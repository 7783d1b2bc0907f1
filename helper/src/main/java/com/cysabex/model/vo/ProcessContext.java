/*
 * Mutable bean of four string fields: processid, bizid, orgid and initiator.
 */
package com.cysabex.model.vo;

/**
 * 流程上下文
 *
 */
public class ProcessContext {

	private String processid;

	private String bizid;

	private String orgid;

	private String initiator;

	/**
	 * No-argument constructor for reflective creation; it leaves every field null.
	 */
	public ProcessContext() {
	}

	/**
	 * Sets only bizid; processid, orgid and initiator stay null.
	 */
	public ProcessContext(String bizid) {
		this.bizid = bizid;
	}

	/**
	 * Every parameter is a String, so arguments passed in the wrong order still compile. The order
	 * is processid, bizid, orgid, initiator.
	 */
	public ProcessContext(String processid, String bizid, String orgid, String initiator) {
		this.processid = processid;
		this.bizid = bizid;
		this.orgid = orgid;
		this.initiator = initiator;
	}

	public String getProcessid() {
		return processid;
	}

	public void setProcessid(String processid) {
		this.processid = processid;
	}

	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	public String getOrgid() {
		return orgid;
	}

	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}

	public String getInitiator() {
		return initiator;
	}

	public void setInitiator(String initiator) {
		this.initiator = initiator;
	}
}
