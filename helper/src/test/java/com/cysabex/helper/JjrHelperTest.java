/*
 * Checks the two workday calls against the base subsystem: one posts a start day and a day count
 * and returns the resulting date, the other posts a range and returns its count.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.helper.model.base.JjrHelper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * JjrHelper
 */
class JjrHelperTest extends HelperTestBase {

	@Autowired
	JjrHelper jjrHelper;

	@Test
	void workDays() throws Exception {
		// The answers are fixed values, so the test checks the parameters sent and the
		// pass-through of results, not any calendar arithmetic.
		expect(POST, BASE + "/api/jjr/getAfterWorkDay.json").andExpect(content().string("nowDay=2026-12-17&afterDay=3")).andRespond(ok("2026-12-22"));
		expect(POST, BASE + "/api/jjr/getCountWorkDay.json").andExpect(content().string("beginDay=2026-12-17&endDay=2026-12-22")).andRespond(ok(4));
		assertEquals("2026-12-22", jjrHelper.getAfterWorkDay("2026-12-17", 3));
		assertEquals(4, jjrHelper.getCountWorkDay("2026-12-17", "2026-12-22"));
	}
}
