/*
 * Shared base for helper classes: subclasses get a logger named after their concrete class, the
 * injected MyRestTemplate and Constants_helper, two values read from application properties, and a
 * string-truncation utility.
 */
package com.cysabex.helper.common;

import com.cysabex.helper.common.mvc.MyRestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public class BaseHelper {

	protected final Logger log = LoggerFactory.getLogger(getClass());
	
	@Autowired
	protected MyRestTemplate restTemplate;
	
	@Autowired
	protected Constants_helper constants_helper;
	
	/**  系统标识  **/
	@Value("${spring.application.name}")
	private String app_name;
	
	/**  敏捷配置服务器地址地址  **/
	@Value("${eps.config.url}")
	private String config_url;
	
	public String getApp_name() {
		return app_name;
	}

	public String getConfig_url() {
		return config_url;
	}

	public void setRestTemplate(MyRestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}
	
	/**
	 * 最大字符串处理，超出截取连接3个点。
	 * @param src
	 * @param maxlength
	 * @return
	 */
	protected static String max(String src,int maxlength){
		// A null src yields null; a string no longer than maxlength is returned as is; a longer
		// one is cut to maxlength-3 characters plus "...", so the result has exactly maxlength
		// characters. For example, max("abcdefghij", 8) gives "abcde...". When truncation happens,
		// maxlength must be at least 3 or substring throws.
		if(null != src){
			if(src.length() > maxlength){
				return src.substring(0,maxlength-3)+"...";
			}else{
				return src;
			}
		}else{
			return null;
		}
	}
	
}
