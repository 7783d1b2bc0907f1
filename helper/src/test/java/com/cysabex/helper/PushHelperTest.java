/*
 * Checks PushHelper sending: the users are joined with commas and posted with the content as JSON
 * to the configured push address, empty content is rejected, and nothing is sent while pushing is
 * disabled. A second test runs PushHelper.main against a local JDK HTTP server, points it there
 * through a system property, and checks that the body carries the test text.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.helper.model.push.PushHelper;
import com.cysabex.helper.model.push.PushProperties;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StreamUtils;

/**
 * PushHelper
 */
class PushHelperTest extends HelperTestBase {

	@Autowired
	PushHelper pushHelper;

	@Autowired
	PushProperties pushProperties;

	@Test
	void sendPush() throws Exception {
		// Strict match: the body must have exactly users and content.
		expect(POST, "http://push.test/push").andExpect(content().json("{\"users\":\"u1,u2\",\"content\":\"消息\"}", true))
				.andRespond(json(Collections.singletonMap("code", "0")));
		pushHelper.sendPush(Arrays.asList("u1", "u2"), "消息");
		// Only one push is registered, so this must fail with IllegalArgumentException before
		// sending.
		assertThrows(IllegalArgumentException.class, () -> pushHelper.sendPush(null, ""));
		// PushProperties is a shared bean; the finally block turns it back on so later tests still
		// send.
		pushProperties.setEnable(false);
		try {
			// With pushing off, null users pass and no request is made, so no expectation is
			// needed.
			pushHelper.sendPush(null, "未开启时不发送");
		} finally {
			pushProperties.setEnable(true);
		}
	}

	@Test
	void mainSendsATestPushToTheConfiguredAddress() throws Exception {
		AtomicReference<String> received = new AtomicReference<>();
		// Port 0 lets the system pick a free port, which is read back to build the address.
		HttpServer pushServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pushServer.createContext("/push", exchange -> {
			// Keeps the raw body for the assertion made after the server stops.
			received.set(StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8));
			byte[] answer = "{\"code\":\"0\"}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		pushServer.start();
		System.setProperty("eps.push.server_http", "http://127.0.0.1:" + pushServer.getAddress().getPort() + "/push");
		try {
			PushHelper.main(new String[0]);
		} finally {
			// Cleared so the property does not leak into other tests.
			System.clearProperty("eps.push.server_http");
			pushServer.stop(0);
		}
		assertTrue(received.get().contains("\"content\":\"测试推送内容"));
	}
}
