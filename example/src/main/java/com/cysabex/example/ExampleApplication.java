/*
 * Boots a Spring application that scans every com.cysabex package and, once the context is ready,
 * runs a single demonstration pass before continuing to serve requests. The pass waits on a shared
 * static map for a "base" entry. It then prints a config value, a code name and an organisation
 * name, starts a workflow for one business id, reads a file group and pushes a message to two
 * users. The four helpers used are field-injected beans.
 */
package com.cysabex.example;

import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.helper.common.utils.CodeUtils;
import com.cysabex.helper.common.utils.ConfigUtils;
import com.cysabex.helper.model.base.ZzqxHelper;
import com.cysabex.helper.model.files.FilesHelper;
import com.cysabex.helper.model.push.PushHelper;
import com.cysabex.helper.model.wf.WorkFlowHelper;
import com.cysabex.model.vo.ProcessInstance;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例宿主应用：扫描com.cysabex，子系统信息加载后调用几个助手并打印结果，之后继续提供api/biz服务
 */
@SpringBootApplication(scanBasePackages = "com.cysabex")
public class ExampleApplication implements ApplicationRunner {

	@Autowired
	ZzqxHelper zzqxHelper;

	@Autowired
	WorkFlowHelper workFlowHelper;

	@Autowired
	FilesHelper filesHelper;

	@Autowired
	PushHelper pushHelper;

	/**
	 * Builds and refreshes the context; Spring then calls run below on this same thread.
	 */
	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	/**
	 * Startup does not complete until the loop sees "base" in the map, and there is no timeout, so
	 * run keeps waiting for as long as that key is absent.
	 */
	@Override
	public void run(ApplicationArguments args) throws Exception {
		// 等待子系统信息加载完成
		while (!ZxtxxUtil.MAP_GG_ZXTXX_T.containsKey("base")) {
			// Checks the map again every 200 ms.
			Thread.sleep(200);
		}
		System.out.println("配置值 example.title: " + ConfigUtils.getString("example.title"));
		System.out.println("代码名称 XB/1: " + CodeUtils.getDmmcByDmbsAndLbbs("1", "XB"));
		System.out.println("组织名称 ZZ001: " + zzqxHelper.getJgmc("ZZ001"));
		ProcessInstance process = new ProcessInstance();
		process.setBizid("YW001");
		// The same ProcessInstance object is read again for its event URL after start returns, so
		// whatever start sets on it is what gets printed.
		String zxrid = workFlowHelper.start(process);
		System.out.println("启动流程 YW001，执行人id: " + zxrid + "，事件地址: " + process.getEvenUrl());
		// getFile is called separately from getFiles, and its result is dereferenced directly, so
		// a null return would raise NullPointerException here.
		System.out.println("文件组 FG001 文件数: " + filesHelper.getFiles("FG001").size() + "，首个文件id: " + filesHelper.getFile("FG001").getId());
		pushHelper.sendPush(Arrays.asList("u1", "u2"), "示例推送");
		System.out.println("推送已发送");
	}
}
