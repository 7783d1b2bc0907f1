/*
 * Checks that a configuration file is fetched from the base subsystem by its mark, sent as the
 * pzwjbz form field, with the id read from the wrapped result.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.helper.model.base.PzwjHelper;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * PzwjHelper
 */
class PzwjHelperTest extends HelperTestBase {

	@Autowired
	PzwjHelper pzwjHelper;

	@Test
	void configurationFileByMark() throws Exception {
		expect(POST, BASE + "/api/pzwj/getPzwjByBz.json").andExpect(content().string("pzwjbz=P1")).andRespond(ok(Collections.singletonMap("id", "W1")));
		assertEquals("W1", pzwjHelper.getPzwjByBz("P1").getData().getId());
	}
}
