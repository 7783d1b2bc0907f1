/*
 * Tests ConfigHelper and ConfigUtils against the config service. Value lookups all post to one
 * endpoint keyed by csbz. The reply carries found and value, and value is converted to a string,
 * number, bytes, map or list. A missing record or a failed call yields null. contains and the name
 * listing use GET routes, where an HTTP error propagates.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withServerError;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.common.utils.ConfigUtils;
import com.cysabex.helper.model.config.ConfigHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.test.web.client.response.DefaultResponseCreator;
import org.springframework.web.client.RestClientException;

/**
 * ConfigHelper、ConfigUtils
 */
class ConfigHelperTest extends HelperTestBase {

	@Autowired
	ConfigHelper configHelper;

	/**
	 * Matches only the csbz field, so zz id and app name may be anything.
	 */
	private void expectConfig(String csbz, DefaultResponseCreator response) {
		expect(HttpMethod.POST, CONFIG + "/api/config/getConfig.json")
				.andExpect(content().formDataContains(Collections.singletonMap("gg_pzcs_csbz", csbz))).andRespond(response);
	}

	/**
	 * Wraps a value in the found=true envelope the lookups expect.
	 */
	private static DefaultResponseCreator config(Object value) throws Exception {
		return ok(map("found", true, "value", value));
	}

	/**
	 * Two jian/zhi rows; maps take jian as key and zhi as value, and lists take zhi alone.
	 */
	private static List<Map<String, String>> rows() {
		return Arrays.asList(map("jian", "a", "zhi", "1"), map("jian", "b", "zhi", "2"));
	}

	@Test
	void valuesByType() throws Exception {
		expect(HttpMethod.POST, CONFIG + "/api/config/getConfig.json")
				.andExpect(content().string("gg_zz_id&app_name=self&gg_pzcs_csbz=title")).andRespond(config("标题"));
		expectConfig("count", config("12"));
		// 12345678901 is beyond the int range, so it is read through getLong.
		expectConfig("big", config("12345678901"));
		// File values are Base64 text, which getFileBytes decodes back to the original UTF-8
		// bytes.
		expectConfig("file", config(Base64.encodeBase64String("内容".getBytes("UTF-8"))));

		assertEquals("标题", ConfigUtils.getString("title"));
		assertEquals(12, configHelper.getInteger("zz1", "self", "count"));
		assertEquals(12345678901L, configHelper.getLong("big"));
		assertArrayEquals("内容".getBytes("UTF-8"), configHelper.getFileBytes("file"));
	}

	@Test
	void mapAndListFromJianZhiRows() throws Exception {
		expectConfig("map", config(rows()));
		expectConfig("list", config(rows()));
		expectConfig("text", config("x"));
		Map<String, String> map = configHelper.getMap("map");
		// Keys keep the row order a, b, so the map preserves insertion order.
		assertEquals(Arrays.asList("a", "b"), Arrays.asList(map.keySet().toArray()));
		assertEquals("2", map.get("b"));
		assertEquals(Arrays.asList("1", "2"), configHelper.getList("list"));
		// A plain string is not a list of rows, so getList throws MisException.
		assertThrows(MisException.class, () -> configHelper.getList("text"));
	}

	@Test
	void recordNotFoundGivesNull() throws Exception {
		expectConfig("none", ok(Collections.singletonMap("found", false)));
		expectConfig("failed", error("配置服务异常"));
		// found=false and an error response both give null instead of throwing.
		assertNull(configHelper.getInteger("none"));
		assertNull(configHelper.getString("failed"));
	}

	@Test
	void containsAndNames() throws Exception {
		expect(HttpMethod.GET, CONFIG + "/api/config/contains/self/k1.json").andRespond(json(true));
		expect(HttpMethod.GET, CONFIG + "/api/config/contains/self/k2.json").andRespond(withServerError());
		expect(HttpMethod.GET, CONFIG + "/api/config/pzcses/self.json").andRespond(json(Arrays.asList("k1")));
		assertTrue(configHelper.contains("k1"));
		// A server error on contains is not wrapped: the client's RestClientException reaches the
		// caller.
		assertThrows(RestClientException.class, () -> configHelper.contains("k2"));
		assertEquals(Arrays.asList("k1"), configHelper.propertyNames());
	}

	@Test
	void subsystemsAndDataSources() throws Exception {
		expect(HttpMethod.GET, CONFIG + "/api/config/getAllZxtxx.json").andRespond(ok(Arrays.asList(Collections.singletonMap("id", "base"))));
		// getDynamicDataSource posts its argument as the form field lj.
		expect(HttpMethod.POST, CONFIG + "/api/config/getDynamicDataSource.json")
				.andExpect(content().string("lj=ds")).andRespond(ok(Arrays.asList(Collections.singletonMap("url", "jdbc:x"))));
		assertEquals("base", configHelper.getAllZxtxx().get(0).get("id"));
		assertEquals("jdbc:x", configHelper.getDynamicDataSource("ds").get(0).get("url"));
	}
}
