/*
 * Tests CgmbHelper reading one template and its detail rows. Details can be fetched by an integer
 * carried in the path or by a query object posted as a JSON body. Each call wraps the server data
 * in a result whose getData holds typed objects.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.helper.model.base.CgmbHelper;
import com.cysabex.model.to.Xbj_xjxmbmx_t;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * CgmbHelper
 */
class CgmbHelperTest extends HelperTestBase {

	@Autowired
	CgmbHelper cgmbHelper;

	@Test
	void templatesAndDetails() throws Exception {
		Xbj_xjxmbmx_t query = new Xbj_xjxmbmx_t();
		query.setId("q");
		expect(POST, BASE + "/api/cgmb/mb/M1.json").andRespond(ok(Collections.singletonMap("id", "M1")));
		// The integer argument becomes the last path segment, here 1.
		expect(POST, BASE + "/api/cgmb/mbmxlist/M1/1.json").andRespond(ok(Arrays.asList(Collections.singletonMap("id", "D1"))));
		// The query overload posts the object as JSON to the fixed query path; the default JSON
		// match is lenient, so fields other than id may be present.
		expect(POST, BASE + "/api/cgmb/mbmxlist/M1/query.json").andExpect(content().json("{\"id\":\"q\"}"))
				.andRespond(ok(Arrays.asList(Collections.singletonMap("id", "D2"))));
		assertEquals("M1", cgmbHelper.getXbj_xjxmbxx("M1").getData().getId());
		assertEquals("D1", cgmbHelper.getXbj_xjxmbmx_tList("M1", 1).getData().get(0).getId());
		assertEquals("D2", cgmbHelper.getXbj_xjxmbmx_tList("M1", query).getData().get(0).getId());
	}
}
