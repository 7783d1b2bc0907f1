/*
 * Carries the fields of one notification message as a mutable bean, plus an ordered map of
 * attachments from file name to Base64 text. Callers fill the fields through setters and add
 * attachments one at a time with attach. getAttachments returns the live map held by the message,
 * so changes made through it show in the message.
 */
package com.cysabex.model.vo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通知消息
 *
 */
public class TzMessage_v {

	private String zzid;

	private String ywbh;

	private String ywmc;

	private String mbbs;

	private String receive_address;

	private Map<String, Object> paramMap;

	private int type;

	/**  附件：文件名 -> Base64内容  **/
	private Map<String, String> attachments = new LinkedHashMap<String, String>();

	/**
	 * 添加附件
	 * @param name 文件名
	 * @param base64Text Base64内容
	 */
	public void attach(String name, String base64Text) {
		// The LinkedHashMap keeps attachments in insertion order; attaching the same name twice
		// replaces the earlier content but keeps its first position.
		attachments.put(name, base64Text);
	}

	public String getZzid() {
		return zzid;
	}

	public void setZzid(String zzid) {
		this.zzid = zzid;
	}

	public String getYwbh() {
		return ywbh;
	}

	public void setYwbh(String ywbh) {
		this.ywbh = ywbh;
	}

	public String getYwmc() {
		return ywmc;
	}

	public void setYwmc(String ywmc) {
		this.ywmc = ywmc;
	}

	public String getMbbs() {
		return mbbs;
	}

	public void setMbbs(String mbbs) {
		this.mbbs = mbbs;
	}

	public String getReceive_address() {
		return receive_address;
	}

	public void setReceive_address(String receive_address) {
		this.receive_address = receive_address;
	}

	public Map<String, Object> getParamMap() {
		return paramMap;
	}

	public void setParamMap(Map<String, Object> paramMap) {
		this.paramMap = paramMap;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Map<String, String> getAttachments() {
		return attachments;
	}

	/**
	 * Replaces the whole attachment map, which drops everything attached before; after a null is
	 * set here, attach throws NullPointerException.
	 */
	public void setAttachments(Map<String, String> attachments) {
		this.attachments = attachments;
	}
}
