/*
 * On refresh of the root application context, loads subsystem information in a background thread
 * into the static maps of ZxtxxUtil. Readers of those maps see their initial empty contents until
 * that thread finishes.
 */
package com.cysabex.helper.common.mvc;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cysabex.helper.common.Constants_helper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * 监听器（spring上下文初始化完毕后，加载）
 *
 */
public class ReadyApplicationListener implements ApplicationListener<ContextRefreshedEvent> {

	@Autowired
	Constants_helper constants_helper;
	
	private static final Logger logger = LoggerFactory.getLogger(ReadyApplicationListener.class);

	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		// 加载子系统信息
		if (event.getApplicationContext().getParent() == null) {
			//root application context 没有parent，他就是老大.
			loadZxtxx();
		}

	}
	public void loadZxtxx(){
		// Loading runs on a separate thread, so the refresh event returns at once.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					logger.info("子系统信息加载开始。");
					// Waits one second before reading the configuration; an interrupt during this
					// wait ends the load with only a log entry.
					Thread.sleep(1000);
					ZxtxxUtil.SELF_APP_NAME = constants_helper.getAppName();
					ObjectMapper objectMapper = new ObjectMapper();
					// The configured JSON text is parsed into a map keyed by subsystem name, and
					// the whole reference is replaced in one assignment, which the volatile field
					// makes visible to other threads.
					ZxtxxUtil.MAP_GG_ZXTXX_T = objectMapper.readValue(constants_helper.CUSTOM_ZXTXX, HashMap.class);
					// Each subsystem's "XTMC" value is copied into the dropdown map; entries are
					// put without clearing, so a repeated load overwrites existing keys.
					for(Map.Entry<String, Map<String, String>> entry :ZxtxxUtil.MAP_GG_ZXTXX_T.entrySet()){
						ZxtxxUtil.SELECT_GG_ZXTXX.put(entry.getKey(), entry.getValue().get("XTMC"));
					}
                    logger.info("子系统信息加载完成。");
				} catch (InterruptedException ie) {
					logger.error("子系统信息加载异常", ie);
				} catch (IOException ie) {
					logger.error("子系统信息加载异常", ie);
				}
			}
		}).start();
	}
}
