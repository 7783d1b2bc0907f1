/*
 * Gives static access to beans by name. Spring hands the application context to this component at
 * startup, and the component stores it in a static field for getBean to use.
 */
package com.cysabex.core.common.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 按名称获取Spring Bean
 *
 */
@Component
public class SpringBeanUtil implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) {
		applicationContext = context;
	}

	/**
	 * The field is null until that injection happens, so calling getBean earlier throws
	 * NullPointerException.
	 */
	public static Object getBean(String name) {
		return applicationContext.getBean(name);
	}
}
