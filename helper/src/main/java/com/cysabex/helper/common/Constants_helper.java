/*
 * Spring component holding host configuration: the application name and the sub-system JSON as
 * instance fields, and the run mode as a static field. The two values without defaults must be
 * configured, or the bean cannot be created.
 */
package com.cysabex.helper.common;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 常量类（取值来自宿主应用的配置）
 *
 */
@Component
public class Constants_helper {

	/**  调试模式  **/
	public static final String SERVER_MODE_DEBUG = "debug";

	/**  运行模式，默认非调试  **/
	private static String SERVER_MODE = "release";

	/**  系统标识  **/
	@Value("${spring.application.name}")
	private String appName;

	/**  子系统信息（JSON文本）  **/
	@Value("${eps.custom_zxtxx}")
	public String CUSTOM_ZXTXX;

	public String getAppName() {
		return appName;
	}

	public static String getSERVER_MODE() {
		return SERVER_MODE;
	}

	/**
	 * Spring calls this setter on the bean, and it writes the static field. getSERVER_MODE
	 * therefore returns "release" until the bean is initialised, and the configured value after
	 * that.
	 */
	@Value("${eps.server_mode:release}")
	public void setSERVER_MODE(String server_mode) {
		SERVER_MODE = server_mode;
	}
}
