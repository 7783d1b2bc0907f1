/*
 * Registers three Spring beans: a default RestTemplate, a MyRestTemplate wrapper and a
 * ReadyApplicationListener. Spring fills the myRestTemplate method's parameter with the
 * RestTemplate bean from buildRestTemplate.
 */
package com.cysabex.helper.common;

import com.cysabex.helper.common.mvc.MyRestTemplate;
import com.cysabex.helper.common.mvc.ReadyApplicationListener;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * 配置类
 *
 */
@Configuration
public class CysabexHelperConfig {
	
	@Bean
	public MyRestTemplate myRestTemplate(RestTemplate restTemplate){
		MyRestTemplate myRestTemplate = new MyRestTemplate();
		// The wrapper gets the singleton RestTemplate bean, so both beans use one instance.
		myRestTemplate.setRestTemplate(restTemplate);
		return myRestTemplate;
	}
	
	@Bean
	public RestTemplate buildRestTemplate() throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException
	{
		// Plain template with default settings and default message converters.
		RestTemplate restTemplate = new RestTemplate();

		return restTemplate;
	}

	@Bean
	public ReadyApplicationListener readyApplicationListener() {
		// Registering the listener as a bean lets Spring deliver application events to it.
		return new ReadyApplicationListener();
	}

}
