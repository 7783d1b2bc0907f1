/*
 * Base for the helper tests. It starts a Spring Boot context that scans the library packages as a
 * host would, supplies the host-side workflow callback beans, and binds a MockRestServiceServer to
 * the library's RestTemplate before each test. Subclasses register requests through expect, which
 * demands a 32-hex-digit token after the URL, and build replies with ok, error or json, the first
 * two in a state/text/data envelope. After each test the server checks that every expected request
 * was made.
 */
package com.cysabex.helper;

import static org.hamcrest.Matchers.matchesPattern;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.helper.model.wf.iface.ActorGetter;
import com.cysabex.helper.model.wf.iface.BizidChanger;
import com.cysabex.helper.model.wf.iface.DataTabChecker;
import com.cysabex.helper.model.wf.iface.EventListener;
import com.cysabex.helper.model.wf.iface.ValueGetter;
import com.cysabex.model.vo.Actor;
import com.cysabex.model.vo.ProcessContext;
import com.cysabex.model.vo.ProcessInstance;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.hamcrest.Matcher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.client.ResponseActions;
import org.springframework.test.web.client.response.DefaultResponseCreator;
import org.springframework.web.client.RestTemplate;

/**
 * 测试基类：按宿主方式启动（扫描com.cysabex），MockRestServiceServer绑定库的RestTemplate
 */
@SpringBootTest(classes = HelperTestBase.TestHost.class)
@AutoConfigureMockMvc
public abstract class HelperTestBase {

	/**
	 * Addresses that the subsystem requests are expected at.
	 */
	protected static final String BASE = "http://base.test";
	protected static final String WF = "http://wf.test";
	protected static final String FILES = "http://files.test";
	protected static final String CONFIG = "http://config.test";
	/**
	 * Shared Jackson mapper that writes every mocked reply body.
	 */
	protected static final ObjectMapper JSON = new ObjectMapper();

	/**
	 * 测试宿主：扫描com.cysabex，并像宿主一样声明工作流回调Bean
	 */
	@SpringBootApplication(scanBasePackages = "com.cysabex")
	static class TestHost {
		@Bean
		ValueGetter valueGetter() {
			// Returns a map holding only the context's bizid.
			return context -> Collections.singletonMap("bizid", context.getBizid());
		}

		@Bean
		ActorGetter actorGetter() {
			// An rwsz whose zxrdyjg is bad makes the getter throw, so tests can reach the failure
			// path. Otherwise it returns one actor whose id joins bizid, orgid, rwsz id, zxrdyjg
			// and zxrbz with slashes, e.g. b/o/r/j/z.
			return (context, rwsz) -> {
				if ("bad".equals(rwsz.getZxrdyjg())) {
					throw new IllegalStateException("no actor");
				}
				Actor actor = new Actor();
				actor.setId(context.getBizid() + "/" + context.getOrgid() + "/" + rwsz.getId() + "/" + rwsz.getZxrdyjg() + "/" + rwsz.getZxrbz());
				return Collections.singletonList(actor);
			};
		}

		@Bean
		EventListener eventListener() {
			// Each event answers success with its name and the bizid, such as enter B1, so a test
			// can tell which callback ran.
			return new EventListener() {
				public ReturnValue enter(ProcessContext context) {
					return ReturnValue.newSuccessInstance("enter " + context.getBizid());
				}

				public ReturnValue leave(ProcessContext context) {
					return ReturnValue.newSuccessInstance("leave " + context.getBizid());
				}

				public ReturnValue back(ProcessContext context) {
					return ReturnValue.newSuccessInstance("back " + context.getBizid());
				}
			};
		}

		@Bean
		DataTabChecker dataTabChecker() {
			// Always reports an error naming the bizid, so this check never passes.
			return context -> ReturnValue.newErrorInstance("incomplete " + context.getBizid());
		}

		@Bean
		BizidChanger bizidChanger() {
			// Lookup by bizid gives null; lookup by xmid gives an instance whose bizid is biz-
			// plus the xmid, e.g. X1 becomes biz-X1.
			return new BizidChanger() {
				public ProcessInstance getXmidByBizid(String bizid) {
					return null;
				}

				public ProcessInstance getBizidByXmid(String xmid) {
					ProcessInstance processInstance = new ProcessInstance();
					processInstance.setBizid("biz-" + xmid);
					return processInstance;
				}
			};
		}
	}

	/**
	 * The library's RestTemplate; binding the mock server to it sends all its requests to the
	 * expectations.
	 */
	@Autowired
	RestTemplate restTemplate;

	protected MockRestServiceServer server;

	@BeforeEach
	void bindServer() throws InterruptedException {
		// 子系统信息由启动监听器在后台加载
		for (int i = 0; i < 50 && !ZxtxxUtil.MAP_GG_ZXTXX_T.containsKey("base"); i++) {
			Thread.sleep(100);
		}
		// A fresh server for each test; order is ignored, so calls may run in any order against
		// their expectations.
		server = MockRestServiceServer.bindTo(restTemplate).ignoreExpectOrder(true).build();
	}

	@AfterEach
	void verifyServer() {
		// Fails the test if any registered request was never made.
		server.verify();
	}

	/**
	 * 期望一次请求：方法与地址，地址后须带token
	 */
	protected ResponseActions expect(HttpMethod httpMethod, String url) {
		// Only URL and method are matched here; callers add body checks on the returned actions.
		return server.expect(requestTo(startsWithToken(url))).andExpect(method(httpMethod));
	}

	protected static Matcher<String> startsWithToken(String url) {
		return matchesPattern(Pattern.quote(url) + "[?&]token=[0-9a-f]{32}");
	}

	/**
	 * 按键值对构造Map
	 */
	@SuppressWarnings("unchecked")
	protected static <V> Map<String, V> map(Object... keyValues) {
		// Arguments must alternate key and value; keys are cast to String and insertion order is
		// kept.
		Map<String, V> map = new LinkedHashMap<String, V>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], (V) keyValues[i + 1]);
		}
		return map;
	}

	protected static DefaultResponseCreator ok(Object data) throws Exception {
		// Success envelope with null text.
		return answer(ReturnValue.SUCCESS, null, data);
	}

	protected static DefaultResponseCreator error(String text) throws Exception {
		return answer(ReturnValue.ERROR, text, null);
	}

	protected static DefaultResponseCreator json(Object body) throws Exception {
		return withSuccess(JSON.writeValueAsString(body), MediaType.APPLICATION_JSON);
	}

	/**
	 * Builds the state, text and data map and writes it as a 200 JSON reply; Jackson keeps null
	 * entries by default, so all three keys appear.
	 */
	private static DefaultResponseCreator answer(int state, String text, Object data) throws Exception {
		return json(map("state", state, "text", text, "data", data));
	}
}
