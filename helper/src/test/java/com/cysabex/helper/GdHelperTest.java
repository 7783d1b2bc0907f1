/*
 * Checks that GdHelper rejects a null or empty request without calling out, and posts to the base
 * subsystem only once pzbs is set, reading the returned id from the wrapped result.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.model.base.GdHelper;
import com.cysabex.model.vo.GdRequestInstance;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * GdHelper
 */
class GdHelperTest extends HelperTestBase {

	@Autowired
	GdHelper gdHelper;

	@Test
	void execGdAndItsEmptyRequestCheck() throws Exception {
		GdRequestInstance request = new GdRequestInstance();
		// Only one POST is registered, so the first two calls below must return without sending
		// anything.
		expect(POST, BASE + "/api/gd/execGd.json").andExpect(content().json("{\"pzbs\":\"P1\"}")).andRespond(ok(Collections.singletonMap("id", "R1")));
		assertEquals(ReturnValue.ERROR, gdHelper.execGd(null).getState());
		// An empty request gets the error text instead of a request.
		assertEquals("请求参数错误！", gdHelper.execGd(request).getText());
		request.setPzbs("P1");
		assertEquals("R1", gdHelper.execGd(request).getData().getId());
	}
}
