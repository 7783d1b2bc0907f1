/*
 * Checks XtggHelper's announcement calls. The paged list request is sent as the SplitRequest JSON,
 * and the single fetch is sent as the announcement JSON.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.helper.model.base.XtggHelper;
import com.cysabex.model.to.Gg_xtgg_t;
import com.cysabex.model.vo.SplitRequest;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * XtggHelper
 */
class XtggHelperTest extends HelperTestBase {

	@Autowired
	XtggHelper xtggHelper;

	@Test
	void announcements() throws Exception {
		SplitRequest splitRequest = new SplitRequest();
		splitRequest.setPageno(1);
		Gg_xtgg_t xtgg = new Gg_xtgg_t();
		xtgg.setId("G1");
		expect(POST, BASE + "/api/xtgg/getXtggList.json").andExpect(content().json("{\"pageno\":1}"))
				.andRespond(ok(Collections.singletonMap("rows", Arrays.asList(Collections.singletonMap("bt", "公告")))));
		// The reply is the same object that was sent, so its id must survive the round trip
		// through JSON.
		expect(POST, BASE + "/api/xtgg/getXtgg.json").andExpect(content().json("{\"id\":\"G1\"}")).andRespond(ok(xtgg));
		assertEquals("公告", xtggHelper.getXtggList(splitRequest).getData().getRows().get(0).get("bt"));
		assertEquals("G1", xtggHelper.getXtgg(xtgg).getData().getId());
	}
}
