/*
 * Checks TymbHelper against a mocked server. Each test first queues the expected POST calls, with
 * their exact form bodies and canned replies. It then calls the helper methods in the same order
 * and asserts on what they return or throw.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.base.TymbHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * TymbHelper
 */
class TymbHelperTest extends HelperTestBase {

	@Autowired
	TymbHelper tymbHelper;

	@Test
	void generalTemplatesAndTheirHtml() throws Exception {
		expect(POST, BASE + "/api/tymb/getTymbList.json").andExpect(content().string("")).andRespond(ok(Arrays.asList(Collections.singletonMap("id", "T1"))));
		// An error reply here makes the by-category overload throw MisException rather than hand
		// back a list.
		expect(POST, BASE + "/api/tymb/getTymbListByLb.json").andExpect(content().string("gg_tymb_lb=L1")).andRespond(error("无类别"));
		// The two-argument call puts the column argument into xtwwdzColumn and sends paramStr as a
		// bare key with no value.
		expect(POST, BASE + "/api/tymb/getTymbHtml.json").andExpect(content().string("gg_tymb_id=T1&xtwwdzColumn=xtwwdz&paramStr")).andRespond(ok("<p/>"));
		assertEquals("T1", tymbHelper.getTymbList().get(0).get("id"));
		assertThrows(MisException.class, () -> tymbHelper.getTymbList("L1"));
		assertEquals("<p/>", tymbHelper.getTymbHtml("T1", "xtwwdz"));
	}
}
