/*
 * Tests DocmbHelper fetching document templates by zz id and a single template by id. Arguments
 * are posted as JSON bodies that must match exactly. The returned objects are read through
 * getData.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.helper.model.base.DocmbHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * DocmbHelper
 */
class DocmbHelperTest extends HelperTestBase {

	@Autowired
	DocmbHelper docmbHelper;

	@Test
	void documentTemplates() throws Exception {
		// The strict match (true) means the body holds only zzid; the empty second argument of
		// getGg_wdmb_tList is left out.
		expect(POST, BASE + "/api/docmb/getWdmblistByMblx.json").andExpect(content().json("{\"zzid\":\"Z1\"}", true))
				.andRespond(ok(Arrays.asList(Collections.singletonMap("id", "W1"))));
		// getGg_wdmb_tById posts its argument under the key mbid.
		expect(POST, BASE + "/api/docmb/getWdmbById.json").andExpect(content().json("{\"mbid\":\"W1\"}", true))
				.andRespond(ok(Collections.singletonMap("id", "W1")));
		assertEquals("W1", docmbHelper.getGg_wdmb_tList("Z1", "").getData().get(0).getId());
		assertEquals("W1", docmbHelper.getGg_wdmb_tById("W1").getData().getId());
	}
}
